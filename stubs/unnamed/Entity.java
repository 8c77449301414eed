// Stand-in for the game engine's entity, written from how this mod calls it.
package unnamed;

public class Entity {
    private static int nextId;

    private final int entityId = ++nextId;
    public World world;
    public double posX;
    public double posY;
    public double posZ;
    public float width = 0.6F;
    public float height = 1.8F;
    public Entity ridingEntity;
    public boolean isDead;
    public boolean addedToChunk;
    public int chunkCoordX;
    public int chunkCoordY;
    public int chunkCoordZ;

    public Entity(World world) {
        this.world = world;
    }

    public int getEntityId() {
        return entityId;
    }

    public void setPosition(double x, double y, double z) {
        posX = x;
        posY = y;
        posZ = z;
    }

    public void setDead() {
        isDead = true;
    }

    public void onChunkLoad() {
    }

    public boolean isRiding() {
        return ridingEntity != null;
    }

    public BoundingBox getBoundingBox() {
        double half = width / 2.0D;
        return new BoundingBox(posX - half, posY, posZ - half, posX + half, posY + height, posZ + half);
    }

    /** Sub-entities of a multi-part entity; a plain entity has none. */
    public Entity[] getParts() {
        return null;
    }

    /** A player right-clicks this entity at a point relative to it; plain entities do not react. */
    public boolean interactAt(Player player, Vec3 hit) {
        return false;
    }
}
