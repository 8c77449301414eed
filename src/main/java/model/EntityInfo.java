package model;

/**
 * What the mod keeps about a game entity: its id and kind. Two infos with the same id and kind
 * describe the same entity.
 */
public final class EntityInfo {
    public final int id;
    public final String kind;

    public EntityInfo(int id, String kind) {
        this.id = id;
        this.kind = kind;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof EntityInfo && ((EntityInfo) o).id == id && ((EntityInfo) o).kind.equals(kind);
    }

    @Override
    public int hashCode() {
        return 31 * id + kind.hashCode();
    }
}
