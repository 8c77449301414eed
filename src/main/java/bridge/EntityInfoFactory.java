package bridge;

import model.EntityInfo;
import unnamed.Entity;

/** Turns a game entity into the mod's EntityInfo. */
public final class EntityInfoFactory {
    /** The entity's id and kind (its class name); null for no entity. */
    public static EntityInfo toEntityInfo(Entity entity) {
        if (entity == null)
            return null;
        return new EntityInfo(entity.getEntityId(), entity.getClass().getSimpleName());
    }
}
