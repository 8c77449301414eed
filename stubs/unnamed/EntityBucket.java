// Stand-in for the game engine's per-slice entity list, written from how this mod calls it.
package unnamed;

import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class EntityBucket extends AbstractCollection<Entity> {
    private final Class<?> baseClass;
    private final List<Entity> entities = new ArrayList<>();

    public EntityBucket(Class<?> baseClass) { this.baseClass = baseClass; }

    @Override
    public boolean add(Entity entity) { return baseClass.isInstance(entity) && entities.add(entity); }

    public boolean remove(Entity entity) { return entities.remove(entity); }

    @Override
    public Iterator<Entity> iterator() { return entities.iterator(); }

    @Override
    public int size() { return entities.size(); }

    /** The entities that are instances of the class. */
    public Iterable<Entity> getByClass(Class<?> type) {
        List<Entity> found = new ArrayList<>();
        for (Entity e : entities) if (type.isInstance(e)) found.add(e);
        return found;
    }
}
