// Stand-in for the game engine's math helpers, written from how this mod calls it.
package unnamed;

public class MathHelper {
    /**
     * This uses Math.sin directly, whereas the game's MathHelper reads a precomputed sine table,
     * so results can differ slightly.
     */
    public static float sin(float a) { return (float) Math.sin(a); }
    public static float cos(float a) { return (float) Math.cos(a); }
    public static float sqrt(float a) { return (float) Math.sqrt(a); }
    public static int ceil(float a) { return (int) Math.ceil(a); }
    public static int abs(int a) { return Math.abs(a); }
    public static int floor(double a) { return (int) Math.floor(a); }
    public static int clamp(int v, int min, int max) { return v < min ? min : Math.min(v, max); }
    public static float clamp(float v, float min, float max) { return v < min ? min : Math.min(v, max); }
    public static double clamp(double v, double min, double max) { return v < min ? min : Math.min(v, max); }
}
