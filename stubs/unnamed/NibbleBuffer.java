// Stand-in for the game engine's 4-bit-per-entry array, written from how this mod calls it.
package unnamed;

public class NibbleBuffer {
    private final byte[] data;

    public NibbleBuffer(int entries) { data = new byte[entries / 2]; }

    public byte[] getData() { return data; }

    public int get(int index) { return data[index >> 1] >> ((index & 1) * 4) & 15; }

    public void set(int index, int value) {
        int shift = (index & 1) * 4;
        data[index >> 1] = (byte) (data[index >> 1] & ~(15 << shift) | (value & 15) << shift);
    }
}
