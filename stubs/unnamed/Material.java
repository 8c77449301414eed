// Stand-in for the game engine's block materials, written from how this mod calls it.
package unnamed;

public class Material {
    public static final Material AIR = new Material("air", false, false);
    public static final Material air = AIR;
    public static final Material ROCK = new Material("rock", true, false);
    public static final Material GROUND = new Material("ground", true, false);
    public static final Material SAND = new Material("sand", true, false);
    public static final Material WATER = new Material("water", false, true);
    public static final Material LAVA = new Material("lava", false, true);
    public static final Material PLANTS = new Material("plants", false, false);
    public static final Material LEAVES = new Material("leaves", true, false);
    public static final Material leaves = LEAVES;

    private final String name;
    private final boolean blocksMovement, liquid;

    private Material(String name, boolean blocksMovement, boolean liquid) {
        this.name = name;
        this.blocksMovement = blocksMovement;
        this.liquid = liquid;
    }

    public boolean blocksMovement() { return blocksMovement; }
    public boolean isLiquid() { return liquid; }

    @Override
    public String toString() { return name; }
}
