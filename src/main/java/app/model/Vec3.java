package app.model;

/** A position or offset in the world with double coordinates. Operations return new objects. */
public class Vec3 {
    public double x;
    public double y;
    public double z;

    public Vec3(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public Vec3(BlockPos pos) {
        this(pos.x(), pos.y(), pos.z());
    }

    public Vec3(PackedBlockPos pos) {
        this(pos.x(), pos.y(), pos.z());
    }

    public Vec3 plus(double dx, double dy, double dz) {
        return new Vec3(x + dx, y + dy, z + dz);
    }

    public Vec3 plus(Vec3 other) {
        return plus(other.x, other.y, other.z);
    }

    /** A new vector with each coordinate rounded down. */
    public Vec3 floor() {
        return new Vec3(Math.floor(x), Math.floor(y), Math.floor(z));
    }

    public double distanceSquared(Vec3 other) {
        double dx = x - other.x, dy = y - other.y, dz = z - other.z;
        return dx * dx + dy * dy + dz * dz;
    }

    public double distance(Vec3 other) {
        return Math.sqrt(distanceSquared(other));
    }

    @Override
    public String toString() {
        return "(" + x + ", " + y + ", " + z + ")";
    }
}
