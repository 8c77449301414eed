// Stand-in for the game engine's BLOCK class (this mod calls the block type Biome), written from how this mod calls it.
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class Biome extends Block {
    /** The block registry: the blocks in Blocks, in the order they are declared. */
    public static final Iterable<Biome> biomes = () -> Blocks.ALL.iterator();
    private static final List<BlockState> STATE_IDS = new ArrayList<>();

    static {
        Blocks.init(); // air is made first, so its default state has id 0
    }

    public SoundType soundType;
    private final String name;
    private final Material material;
    private final Map<Map<String, String>, BlockState> states = new LinkedHashMap<>();
    private float hardness = 1.0F;
    private int lightOpacity;
    int lightValue;

    /** defaultProperties: property, value, property, value... of the default state (a crop's "age", "0"). */
    public Biome(String name, Material material, String... defaultProperties) {
        this.name = name;
        this.material = material;
        this.soundType = new SoundType(name, 1.0F, 1.0F);
        this.lightOpacity = !material.blocksMovement() ? (material.isLiquid() ? 3 : 0) : material == Material.LEAVES ? 1 : 255;
        Map<String, String> defaults = new TreeMap<>();
        for (int i = 0; i + 1 < defaultProperties.length; i += 2)
            defaults.put(defaultProperties[i], defaultProperties[i + 1]);
        state(defaults);
    }

    public static int getStateId(BlockState state) { return ((State) state).id; }

    /** The state with this id; null for an unknown id. */
    static BlockState byStateId(int id) { return id >= 0 && id < STATE_IDS.size() ? STATE_IDS.get(id) : null; }

    public String getName() { return name; }
    public Material getMaterial() { return material; }
    @Override public boolean isSolid() { return material.blocksMovement(); }
    public BlockState getDefaultState() { return states.values().iterator().next(); }
    public BlockStateContainer getBlocks() { return new BlockStateContainer(states.values()); }
    public int getLightOpacity() { return lightOpacity; }
    public int getLightValue() { return lightValue; }
    public boolean hasTileEntity() { return this instanceof EntityBlock; }

    /** The index of the state among this block's states, 0 for the default state. */
    public int getMetaFromState(BlockState state) { return new ArrayList<>(states.values()).indexOf(state); }

    /** 0 breaks at once, a negative hardness never breaks. */
    public Biome setHardness(float hardness) { this.hardness = hardness; return this; }

    /** The share of the block one hit breaks: the held item's destroy speed (1 by hand) over hardness * 30. */
    public float getBreakProgress(Player player, World world, BlockPos pos) {
        ItemStack held = player.getHeldItem();
        float speed = held == null ? 1.0F : held.getItem().getDestroySpeed(held, this);
        return hardness < 0 ? 0.0F : hardness == 0 ? 1.0F : speed / (hardness * 30.0F);
    }

    public void breakBlock(World world, BlockPos pos, BlockState state) {}
    public void onBlockAdded(World world, BlockPos pos, BlockState state) {}
    public void onDestroyedByPlayer(World world, BlockPos pos, BlockState state) {}
    public void onClicked(World world, BlockPos pos, Player player) {}

    public boolean onActivated(World world, BlockPos pos, BlockState state, Player player, Direction side, float x, float y, float z) {
        return false;
    }

    private BlockState state(Map<String, String> props) {
        return states.computeIfAbsent(props, p -> new State(this, p));
    }

    private static final class State implements BlockState {
        final Biome block;
        final Map<String, String> props;
        final int id;

        State(Biome block, Map<String, String> props) {
            this.block = block;
            this.props = Collections.unmodifiableMap(new TreeMap<>(props));
            this.id = STATE_IDS.size();
            STATE_IDS.add(this);
        }

        @Override public Biome getBlock() { return block; }
        @Override public String getValue(String property) { return props.get(property); }
        @Override public Map<String, String> getProperties() { return props; }

        @Override
        public BlockState withProperty(String property, String value) {
            Map<String, String> next = new TreeMap<>(props);
            next.put(property, value);
            return block.state(next);
        }
    }
}
