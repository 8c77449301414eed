// Stand-in for the game engine's block materials, written from how this mod calls it.
package unnamed;

/**
 * Fixed material constants holding two flags, blocksMovement and liquid; the lowercase names alias
 * the same objects.
 */
public class Material {
    public static final Material AIR = new Material(false, false);
    public static final Material air = AIR;
    public static final Material ROCK = new Material(true, false);
    public static final Material GROUND = new Material(true, false);
    public static final Material SAND = new Material(true, false);
    public static final Material WATER = new Material(false, true);
    public static final Material LAVA = new Material(false, true);
    public static final Material PLANTS = new Material(false, false);
    public static final Material LEAVES = new Material(true, false);
    public static final Material leaves = LEAVES;

    private final boolean blocksMovement, liquid;

    private Material(boolean blocksMovement, boolean liquid) {
        this.blocksMovement = blocksMovement;
        this.liquid = liquid;
    }

    public boolean blocksMovement() { return blocksMovement; }
    public boolean isLiquid() { return liquid; }
}
