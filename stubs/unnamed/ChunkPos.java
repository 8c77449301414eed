// Stand-in for the game engine's chunk position, written from how this mod calls it.
package unnamed;

public class ChunkPos {
    public final int x, z;

    public ChunkPos(int x, int z) {
        this.x = x;
        this.z = z;
    }

    /** Packs both coordinates into one long (x low 32 bits, z high), one key per chunk. */
    public static long asLong(int x, int z) {
        return (x & 0xFFFFFFFFL) | (z & 0xFFFFFFFFL) << 32;
    }
}
