/*
 * Builds a flat showcase world: each chunk gets a filler floor at y=60 and, at y=70, block states
 * laid out on a grid that covers every state gathered from all biomes in the static initializer.
 * getChunk fills a primer, wraps it in a chunk and then copies biome ids from the world's chunk
 * manager, while getChunkAt maps a block position to its chunk. The other level-source operations
 * do nothing or return fixed answers.
 */
package unnamed;

import com.google.common.collect.Lists;

import java.util.List;

public class DebugLevelSource implements LevelSource
{
   /**
    * The static block below fills this list, and it runs after this initializer because static
    * initializers run in textual order.
    */
   private static final List<BlockState> blockStates = Lists.newArrayList();
   private static final int gridWidth;
   private static final int gridHeight;
   private final World world;

   public DebugLevelSource(World world)
   {
      this.world = world;
   }

   @Override
   public Chunk getChunk(int x, int z)
   {
      ChunkPrimer primer = new ChunkPrimer();
      for (int localX = 0; localX < 16; ++localX)
      {
         for (int localZ = 0; localZ < 16; ++localZ)
         {
            int worldX = x * 16 + localX;
            int worldZ = z * 16 + localZ;

            primer.setBlockState(localX, 60, localZ, Blocks.filler.getDefaultState());
            BlockState state = getPatternState(worldX, worldZ);
            if (state != null) primer.setBlockState(localX, 70, localZ, state);
         }
      }
      Chunk chunk = new Chunk(world, primer, x, z);
      chunk.recalculateHeightMapAndLight();
      BiomeBlock[] biomes = this.world.getChunkManager().getBiomeBlocks(null, x * 16, z * 16, 16, 16);
      byte[] bytes = chunk.getBiomeArray();

      // This loop needs the manager to return at least bytes.length entries, and the byte cast
      // keeps only the low 8 bits of each id.
      for (int index = 0; index < bytes.length; ++index)
      {
         bytes[index] = (byte) biomes[index].biomeId;
      }
      chunk.recalculateHeightMapAndLight();
      return chunk;
   }

   static
   {
      for (Biome biome : Biome.biomes)
      {
         blockStates.addAll(biome.getBlocks().getStates());
      }
      // The grid is close to square: with 10 states, sqrt is about 3.16, so gridWidth is 4 and
      // gridHeight is ceil(10 / 4) = 3.
      gridWidth = MathHelper.ceil(MathHelper.sqrt((float) blockStates.size()));
      gridHeight = MathHelper.ceil((float) blockStates.size() / gridWidth);
   }

   // Places every known state on a grid, one state on each odd x/z coordinate pair.
   public static BlockState getPatternState(int x, int z)
   {
      BlockState state = null;
      if (x > 0 && z > 0 && x % 2 != 0 && z % 2 != 0)
      {
         // Halving maps odd coordinates 1, 3, 5 to grid cells 0, 1, 2, so the even rows and
         // columns between states stay empty.
         x /= 2;
         z /= 2;
         if (x <= gridWidth && z <= gridHeight)
         {
            // Example with 10 states: (x, z) = (5, 3) becomes cell (2, 1) and index 2 * 4 + 1 = 9,
            // which is the last state, while any index at or beyond the list size leaves state
            // null.
            int index = MathHelper.abs(x * gridWidth + z);
            if (index < blockStates.size()) state = blockStates.get(index);
         }
      }
      return state;
   }

   @Override
   public boolean chunkExists(int x, int z)
   {
      return true;
   }

   @Override
   public void populate(LevelSource level, int x, int z)
   {

   }

   @Override
   public boolean populateChunk(LevelSource level, Chunk chunk, int x, int z)
   {
      return false;
   }

   @Override
   public boolean isChunkLoaded(boolean flush, Random2 progress)
   {
      return true;
   }

   @Override
   public void clear()
   {

   }

   @Override
   public boolean tick()
   {
      return false;
   }

   @Override
   public boolean isEmpty()
   {
      return true;
   }

   @Override
   public String makeString()
   {
      return "DebugLevelSource";
   }

   @Override
   public List getPossibleCreatures(EnumCreatureType creatureType, BlockPos pos)
   {
      return world.getBiome(pos).getSpawnableList(creatureType);
   }

   @Override
   public BlockPos findStructure(World worldIn, String name, BlockPos pos)
   {
      return null;
   }

   @Override
   public int getLoadedChunkCount()
   {
      return 0;
   }

   @Override
   public void recreateStructures(Chunk chunk, int x, int z)
   {

   }

   @Override
   public Chunk getChunkAt(BlockPos pos)
   {
      // The arithmetic shift rounds down, so block x = -1 maps to chunk -1 and not to 0.
      return getChunk(pos.getX() >> 4, pos.getZ() >> 4);
   }
}
