// Stand-in for the game engine's feature generators, written from how this mod calls them: each
// changes at most the one block at the position it is given, through the world.
package unnamed;

import java.util.Random;

abstract class Feature {
    abstract boolean generate(World world, Random random, BlockPos pos);

    static boolean solid(World world, BlockPos pos) { return world.getBlockState(pos).getBlock().getMaterial().blocksMovement(); }

    static boolean open(World world, BlockPos pos) { return world.getBlockState(pos).getBlock() == Blocks.AIR; }
}

/** Clears a solid block. */
class CaveGenerator extends Feature {
    @Override
    boolean generate(World world, Random random, BlockPos pos) { return solid(world, pos) && world.setBlockToAir(pos); }
}

/** Clears a solid block. */
class RavineGenerator extends CaveGenerator {
}

/** Fills an open cell on solid ground with lava. */
class LakeGenerator extends Feature {
    @Override
    boolean generate(World world, Random random, BlockPos pos) {
        return open(world, pos) && solid(world, pos.down()) && world.setBlockState(pos, Blocks.lava.getDefaultState());
    }
}

/** Replaces a matching block with the ore (the vein size is not used). */
class OreGenerator extends Feature {
    private final BlockState ore;
    private final BlockMatcher target;

    OreGenerator(BlockState ore, int size, BlockMatcher target) {
        this.ore = ore;
        this.target = target;
    }

    @Override
    boolean generate(World world, Random random, BlockPos pos) {
        return target.test(world.getBlockState(pos)) && world.setBlockState(pos, ore);
    }
}

class OreGeneratorNether extends OreGenerator {
    OreGeneratorNether(BlockState ore, int size, BlockMatcher target) { super(ore, size, target); }
}

/** Enclosed: replaces a solid block; otherwise fills an open cell on solid ground. */
class LavaSpringGenerator extends Feature {
    private final Biome block;
    private final boolean enclosed;

    LavaSpringGenerator(Biome block, boolean enclosed) {
        this.block = block;
        this.enclosed = enclosed;
    }

    @Override
    boolean generate(World world, Random random, BlockPos pos) {
        boolean fits = enclosed ? solid(world, pos) : open(world, pos) && solid(world, pos.down());
        return fits && world.setBlockState(pos, block.getDefaultState());
    }
}

/** Puts its block on an open cell on solid ground. */
class FireGenerator extends Feature {
    private final Biome block;

    FireGenerator(Biome block) { this.block = block; }

    @Override
    boolean generate(World world, Random random, BlockPos pos) {
        return open(world, pos) && solid(world, pos.down()) && world.setBlockState(pos, block.getDefaultState());
    }
}

/** Carves no caves in the stand-in. */
class NetherCaveGenerator {
    void generate(LevelSource source, World world, int x, int z, ChunkPrimer primer) {}
}

class NetherCaveGeneratorImpl extends NetherCaveGenerator {
}
