// Stand-in for the game engine's octave noise, written from how this mod calls it: plain seeded
// value noise, one hashed value per whole-number sample point.
package unnamed;

import java.util.Random;

public class NoiseGeneratorOctaves {
    private final long seed;
    private final double amplitude;

    /** Draws its seed from the random; values lie within +-2^octaves. */
    public NoiseGeneratorOctaves(Random random, int octaves) {
        this.seed = random.nextLong();
        this.amplitude = Math.pow(2, octaves);
    }

    /**
     * Fills sizeX*sizeY*sizeZ values, index (i * sizeZ + k) * sizeY + j (y fastest), for the sample
     * points (x+i, y+j, z+k); the scales are not used. Allocates when the array is null or short.
     */
    public double[] generateNoiseOctaves(double[] out, int x, int y, int z, int sizeX, int sizeY, int sizeZ,
                                         double scaleX, double scaleY, double scaleZ) {
        if (out == null || out.length < sizeX * sizeY * sizeZ) out = new double[sizeX * sizeY * sizeZ];
        for (int i = 0; i < sizeX; i++)
            for (int k = 0; k < sizeZ; k++)
                for (int j = 0; j < sizeY; j++)
                    out[(i * sizeZ + k) * sizeY + j] = value(x + i, y + j, z + k);
        return out;
    }

    private double value(int x, int y, int z) {
        long h = seed ^ x * 0x9E3779B97F4A7C15L ^ y * 0xC2B2AE3D27D4EB4FL ^ z * 0x165667B19E3779F9L;
        h = (h ^ h >>> 31) * 0xBF58476D1CE4E5B9L;
        h = (h ^ h >>> 29) * 0x94D049BB133111EBL;
        h ^= h >>> 32;
        return ((h >>> 11) * 0x1.0p-53 * 2.0 - 1.0) * amplitude;
    }
}
