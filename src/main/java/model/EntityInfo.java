package model;

/**
 * What the mod keeps about a game entity: its id, kind and position. Two infos with the same id
 * and kind describe the same entity.
 */
public final class EntityInfo {
    public final int id;
    public final String kind;
    public final double x;
    public final double y;
    public final double z;

    public EntityInfo(int id, String kind, double x, double y, double z) {
        this.id = id;
        this.kind = kind;
        this.x = x;
        this.y = y;
        this.z = z;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof EntityInfo && ((EntityInfo) o).id == id && ((EntityInfo) o).kind.equals(kind);
    }

    @Override
    public int hashCode() {
        return 31 * id + kind.hashCode();
    }

    @Override
    public String toString() {
        return kind + "#" + id + " at " + x + "," + y + "," + z;
    }
}
