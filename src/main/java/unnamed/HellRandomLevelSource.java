/*
 * Generates terrain that is solid at both floor and ceiling, with lava below a fixed level.
 * getChunk reseeds the shared Random from the chunk coordinates and runs buildTerrain, which turns
 * interpolated density noise into netherrack and lava. It then runs buildSurface, which lays top
 * and filler blocks plus bedrock bands over what buildTerrain wrote, then the cave generator and,
 * if enabled, the fortress generator, and finally copies biome ids. populate later places lakes,
 * fire, ore and springs with the same Random and does not reseed it, so its output depends on the
 * Random state earlier calls left. Noise buffers are fields that every call overwrites and reuses.
 */
package unnamed;

import java.util.List;
import java.util.Random;

public class HellRandomLevelSource implements LevelSource
{
   private final World world;
   private final boolean generateStructures;
   private final Random random;
   /**
    * These are output buffers for generateNoise: each call hands them back to the noise generators
    * and stores what those return.
    */
   double[] mainNoiseValues;
   double[] lowerNoiseValues;
   double[] upperNoiseValues;
   double[] scaleNoiseValues;
   double[] detailNoiseValues;
   /**
    * Each holds 16 x 16 per-column values for buildSurface, indexed xD + zD * 16.
    */
   private double[] sandNoise = new double[256];
   private double[] gravelNoise = new double[256];
   private double[] depthNoise = new double[256];
   /**
    * generateNoise allocates this on first use with 5 * 17 * 5 = 425 samples, and later chunks
    * reuse it.
    */
   private double[] noiseField;
   private final NoiseGeneratorOctaves lowerNoise;
   private final NoiseGeneratorOctaves upperNoise;
   private final NoiseGeneratorOctaves mainNoise;
   private final NoiseGeneratorOctaves surfaceNoise;
   private final NoiseGeneratorOctaves ceilingNoise;
   public final NoiseGeneratorOctaves scaleNoise;
   public final NoiseGeneratorOctaves detailNoise;
   private final CaveGenerator caveGenerator = new CaveGenerator();
   private final RavineGenerator ravineGenerator = new RavineGenerator();
   private final LakeGenerator lakeGenerator = new LakeGenerator();
   private final OreGenerator oreGenerator = new OreGeneratorNether(Blocks.oreBlock.getDefaultState(), 14, BlockMatcher.forBlock(Blocks.netherrack));
   private final LavaSpringGenerator lavaSpringGenerator = new LavaSpringGenerator(Blocks.springLava, true);
   private final LavaSpringGenerator lavaLakeGenerator = new LavaSpringGenerator(Blocks.springLava, false);
   private final FireGenerator fireGenerator = new FireGenerator(Blocks.glowstone);
   private final FireGenerator netherFireGenerator = new FireGenerator(Blocks.lavaFlowing);
   private final FortressGenerator fortress = new FortressGenerator();
   private final NetherCaveGenerator netherCaves = new NetherCaveGeneratorImpl();

   public HellRandomLevelSource(World world, boolean generateStructures, long seed)
   {
      this.world = world;
      this.generateStructures = generateStructures;
      // The seven noise generators below draw from this Random in the order shown, so the seed and
      // that order together fix the terrain shape.
      random = new Random(seed);
      lowerNoise = new NoiseGeneratorOctaves(random, 16);
      upperNoise = new NoiseGeneratorOctaves(random, 16);
      mainNoise = new NoiseGeneratorOctaves(random, 8);
      surfaceNoise = new NoiseGeneratorOctaves(random, 4);
      ceilingNoise = new NoiseGeneratorOctaves(random, 4);
      scaleNoise = new NoiseGeneratorOctaves(random, 10);
      detailNoise = new NoiseGeneratorOctaves(random, 16);
      // From this value buildTerrain derives lavaLevel = 63 / 2 + 1 = 32, and buildSurface uses 64
      // as its reference height.
      world.setSeaLevel(63);
   }

   public void buildTerrain(int x, int z, ChunkPrimer primer)
   {
      // The chunk is split into 4 x 16 x 4 cells of 4 x 8 x 4 blocks, and the noise grid has one
      // extra sample per axis (5 x 17 x 5) so every cell has corner values on both sides.
      int xzScale = 4;
      int lavaLevel = world.getSeaLevel() / 2 + 1;
      int noiseX = xzScale + 1;
      int noiseY = 17;
      int noiseZ = xzScale + 1;
      // Noise coordinates are in cell units, so chunk x = 2 starts at sample x = 8.
      noiseField = this.generateNoise(noiseField, x * xzScale, 0, z * xzScale, noiseX, noiseY, noiseZ);
      for (int xD = 0; xD < xzScale; ++xD)
      {
         for (int zD = 0; zD < xzScale; ++zD)
         {
            for (int yD = 0; yD < 16; ++yD)
            {
               double yStep = 0.125;
               // The index puts x outermost, then z, then y, which is the order generateNoise
               // writes; n0..n3 are the cell's four lower corners and s0..s3 their per-block
               // vertical increments, one eighth of the difference to the upper corner.
               double n0 = noiseField[((xD + 0) * noiseZ + zD + 0) * noiseY + yD + 0];
               double n1 = noiseField[((xD + 0) * noiseZ + zD + 1) * noiseY + yD + 0];
               double n2 = noiseField[((xD + 1) * noiseZ + zD + 0) * noiseY + yD + 0];
               double n3 = noiseField[((xD + 1) * noiseZ + zD + 1) * noiseY + yD + 0];
               double s0 = (noiseField[((xD + 0) * noiseZ + zD + 0) * noiseY + yD + 1] - n0) * yStep;
               double s1 = (noiseField[((xD + 0) * noiseZ + zD + 1) * noiseY + yD + 1] - n1) * yStep;
               double s2 = (noiseField[((xD + 1) * noiseZ + zD + 0) * noiseY + yD + 1] - n2) * yStep;
               double s3 = (noiseField[((xD + 1) * noiseZ + zD + 1) * noiseY + yD + 1] - n3) * yStep;

               for (int yD2 = 0; yD2 < 8; ++yD2)
               {
                  double xStep = 0.25;
                  double a0 = n0;
                  double a1 = n1;
                  // a0 and a1 move along x from the x+0 corners towards the x+1 corners, one
                  // quarter of the difference per block.
                  double da0 = (n2 - n0) * xStep;
                  double da1 = (n3 - n1) * xStep;

                  for (int xD2 = 0; xD2 < 4; ++xD2)
                  {
                     double zStep = 0.25;
                     double b0 = a0;
                     // b0 then moves along z from a0 towards a1, giving the trilinearly
                     // interpolated density for each block.
                     double db = (a1 - a0) * zStep;

                     for (int zD2 = 0; zD2 < 4; ++zD2)
                     {
                        BlockState state = null;
                        // Lava is set first and replaced when the density is positive, so rock
                        // wins even below lavaLevel; above lavaLevel, a density of 0 or less
                        // leaves state null.
                        if (yD * 8 + yD2 < lavaLevel) state = Blocks.lava.getDefaultState();
                        if (b0 > 0.0) state = Blocks.netherrack.getDefaultState();
                        primer.setBlockState(xD2 + xD * 4, yD2 + yD * 8, zD2 + zD * 4, state);
                        b0 += db;
                     }
                     a0 += da0;
                     a1 += da1;
                  }
                  n0 += s0;
                  n1 += s1;
                  n2 += s2;
                  n3 += s3;
               }
            }
         }
      }
   }

   public void buildSurface(int x, int z, ChunkPrimer primer)
   {
      // With sea level 63 this is 64, so the sand and gravel band below covers y 60 to 65.
      int seaLevel = this.world.getSeaLevel() + 1;
      double scale = 0.03125D;
      // The scale 0.03125 is 1/32 per block.
      sandNoise = surfaceNoise.generateNoiseOctaves(sandNoise, x * 16, z * 16, 0, 16, 16, 1, scale, scale, 1.0D);
      gravelNoise = surfaceNoise.generateNoiseOctaves(gravelNoise, x * 16, 109, z * 16, 16, 1, 16, scale, 1.0D, scale);
      depthNoise = ceilingNoise.generateNoiseOctaves(depthNoise, x * 16, z * 16, 0, 16, 16, 1, scale * 2.0D, scale * 2.0D, scale * 2.0D);
      for (int xD = 0; xD < 16; ++xD)
      {
         for (int zD = 0; zD < 16; ++zD)
         {
            // Each flag adds up to 0.2 of random jitter before the sign test, so noise slightly
            // below zero can still set the flag.
            int sandFlag = (sandNoise[xD + zD * 16] + random.nextDouble() * 0.2D > 0.0D) ? 1 : 0;
            int gravelFlag = (gravelNoise[xD + zD * 16] + random.nextDouble() * 0.2D > 0.0D) ? 1 : 0;
            // Example: depth noise 1.5 gives 0.5 + 3 + up to 0.25, which truncates to 3 filler
            // blocks under the top block; noise of about -9 or lower gives 0 or less and takes the
            // depth <= 0 case.
            int depth = (int) (depthNoise[xD + zD * 16] / 3.0D + 3.0D + random.nextDouble() * 0.25D);
            // A value of -1 means the downward scan is not inside a solid run, and air sets it
            // back so each run gets its own top block; surfaceBlock and fillerBlock are not reset
            // between runs, so a later run can keep choices made for an earlier one.
            int surfaceRun = -1;
            BlockState surfaceBlock = Blocks.netherrack.getDefaultState();
            BlockState fillerBlock = Blocks.netherrack.getDefaultState();

            for (int yD = 127; yD >= 0; --yD)
            {
               // Rows that fail this test become bedrock: y 127 and y 0 always do because
               // nextInt(5) is at least 0, and rows 123-126 and 1-4 depend on the draws; the
               // second draw only happens when the first comparison passes, which changes how many
               // values the Random consumes.
               if (yD < 127 - random.nextInt(5) && yD > random.nextInt(5))
               {
                  // The primer is read and written at (zD, yD, xD), so noise index xD + zD * 16
                  // lands at primer x = zD, z = xD.
                  BlockState state = primer.getBlockState(zD, yD, xD);
                  if (state.getBlock() != null && state.getBlock().getMaterial() != Material.AIR)
                  {
                     if (state.getBlock() == Blocks.netherrack)
                     {
                        if (surfaceRun == -1)
                        {
                           // Only the first solid block of a run picks the blocks; with depth <= 0
                           // no top block is picked, and below y 64 the next step turns that into
                           // lava.
                           if (depth <= 0)
                           {
                              surfaceBlock = null;
                              fillerBlock = Blocks.netherrack.getDefaultState();
                           }
                           else if (yD >= seaLevel - 4 && yD <= seaLevel + 1)
                           {
                              surfaceBlock = Blocks.netherrack.getDefaultState();
                              fillerBlock = Blocks.netherrack.getDefaultState();
                              if (gravelFlag != 0)
                              {
                                 surfaceBlock = Blocks.gravel.getDefaultState();
                                 fillerBlock = Blocks.netherrack.getDefaultState();
                              }

                              // Sand is tested after gravel, so when both flags are set, sand
                              // becomes both the top and the filler.
                              if (sandFlag != 0)
                              {
                                 surfaceBlock = Blocks.sand.getDefaultState();
                                 fillerBlock = Blocks.sand.getDefaultState();
                              }
                           }

                           if (yD < seaLevel && (surfaceBlock == null || surfaceBlock.getBlock().getMaterial() == Material.AIR))
                           {
                              surfaceBlock = Blocks.lava.getDefaultState();
                           }

                           surfaceRun = depth;
                           // Tops at y 63 and above get surfaceBlock and lower tops get
                           // fillerBlock, so the lava chosen above is only placed at y 63.
                           if (yD >= seaLevel - 1)
                           {
                              primer.setBlockState(zD, yD, xD, surfaceBlock);
                           }
                           else
                           {
                              primer.setBlockState(zD, yD, xD, fillerBlock);
                           }
                        }
                        else if (surfaceRun > 0)
                        {
                           // The run continues for depth more filler blocks, and deeper netherrack
                           // in the same run is left as buildTerrain made it.
                           --surfaceRun;
                           primer.setBlockState(zD, yD, xD, fillerBlock);
                        }
                     }
                  }
                  else
                  {
                     surfaceRun = -1;
                  }
               }
               else
               {
                  primer.setBlockState(zD, yD, xD, Blocks.bedrock.getDefaultState());
               }
            }
         }
      }
   }

   @Override
   public Chunk getChunk(int x, int z)
   {
      // Seeding from the chunk coordinates makes buildSurface's random draws repeat whenever this
      // instance generates the same chunk again.
      random.setSeed(x * 341873128712L + z * 132897987541L);
      ChunkPrimer primer = new ChunkPrimer();
      // buildSurface reads the blocks buildTerrain wrote, so these two calls must stay in this
      // order.
      buildTerrain(x, z, primer);
      buildSurface(x, z, primer);
      netherCaves.generate(this, world, x, z, primer);
      if (generateStructures)
      {
         fortress.generate(this, world, x, z, primer);
      }

      Chunk chunk = new Chunk(world, primer, x, z);

      BiomeBlock[] biomes = world.getChunkManager().getBiomeBlocks(null, x * 16, z * 16, 16, 16);
      byte[] bytes = chunk.getBiomeArray();

      for (int index = 0; index < bytes.length; ++index)
      {
         bytes[index] = (byte) biomes[index].biomeId;
      }
      chunk.resetRelightChecks();
      return chunk;
   }

   // Density field: blends lower/upper noise by the main noise, then fades towards -10 near the top and bottom.
   private double[] generateNoise(double[] noise, int x, int y, int z, int sizeX, int sizeY, int sizeZ)
   {
      // A new array is made only when none is passed in; the length of an existing one is not
      // checked, and buildTerrain always passes 5 x 17 x 5.
      if (noise == null)
      {
         noise = new double[sizeX * sizeY * sizeZ];
      }

      double coordScaleXZ = 684.412;
      double coordScaleY = 2053.236;

      scaleNoiseValues = this.scaleNoise.generateNoiseOctaves(scaleNoiseValues, x, y, z, sizeX, 1, sizeZ, 1.0, 0.0, 1.0);
      detailNoiseValues = this.detailNoise.generateNoiseOctaves(detailNoiseValues, x, y, z, sizeX, 1, sizeZ, 100.0, 0.0, 100.0);

      // Main noise uses the coordinate scales divided by 80 and 60, so it changes more slowly than
      // the lower and upper noise it blends.
      mainNoiseValues = this.mainNoise.generateNoiseOctaves(mainNoiseValues, x, y, z, sizeX, sizeY, sizeZ, coordScaleXZ / 80.0, coordScaleY / 60.0, coordScaleXZ / 80.0);
      lowerNoiseValues = this.lowerNoise.generateNoiseOctaves(lowerNoiseValues, x, y, z, sizeX, sizeY, sizeZ, coordScaleXZ, coordScaleY, coordScaleXZ);
      upperNoiseValues = this.upperNoise.generateNoiseOctaves(upperNoiseValues, x, y, z, sizeX, sizeY, sizeZ, coordScaleXZ, coordScaleY, coordScaleXZ);
      int index = 0;
      double[] offsets = new double[sizeY];

      for (int i = 0; i < sizeY; ++i)
      {
         // Three cosine periods over the column add a ripple of plus or minus 2, and within 4
         // samples of either end the cubic term dominates: at i = 0 the offset is 2 - 4^3 * 10 =
         // -638, which makes the density there strongly positive after value -= offset.
         offsets[i] = Math.cos(i * Math.PI * 6.0 / sizeY) * 2.0;
         double yDist = i;

         // Samples above the middle measure their distance from the top instead, so i = 16 counts
         // as 0 and i = 13 as 3.
         if (i > sizeY / 2)
         {
            yDist = sizeY - 1 - i;
         }

         if (yDist < 4.0)
         {
            yDist = 4.0 - yDist;
            offsets[i] -= yDist * yDist * yDist * 10.0;
         }
      }

      for (int xD = 0; xD < sizeX; ++xD)
      {
         for (int zD = 0; zD < sizeZ; ++zD)
         {
            double yFade = 0.0;

            for (int yD = 0; yD < sizeY; ++yD)
            {
               double fade = 0.0;
               double offset = offsets[yD];
               double lower = lowerNoiseValues[index] / 512.0;
               double upper = upperNoiseValues[index] / 512.0;
               // This maps main noise in [-10, 10] to a blend weight in [0, 1], and outside that
               // range the lower or upper value is used alone; for example, main noise 4 gives
               // 0.7, which is 70% upper.
               double blend = (mainNoiseValues[index] / 10.0 + 1.0) / 2.0;
               double value;

               if (blend < 0.0)
               {
                  value = lower;
               }
               else if (blend > 1.0)
               {
                  value = upper;
               }
               else
               {
                  value = lower + (upper - lower) * blend;
               }

               value -= offset;
               // Samples 14, 15 and 16 are pulled towards -10 with weights 1/3, 2/3 and 1, so the
               // top sample is exactly -10 whatever the noise.
               if (yD > sizeY - 4)
               {
                  fade = (yD - (sizeY - 4)) / 3.0F;
                  value = value * (1.0 - fade) + -10.0 * fade;
               }

               if (yD < yFade)
               {
                  fade = MathHelper.clamp((yFade - yD) / 4.0, 0.0, 1.0);
                  value = value * (1.0 - fade) + -10.0 * fade;
               }

               // Values are written in x, z, y order, which is the layout buildTerrain's index
               // formula expects.
               noise[index] = value;
               ++index;
            }
         }
      }

      return noise;
   }

   @Override
   public boolean chunkExists(int x, int z)
   {
      return true;
   }

   @Override
   public void populate(LevelSource level, int x, int z)
   {
      // The flag stays set while features are placed and is cleared only when the method returns
      // normally.
      GenerationFlags.populating = true;
      // Most placements below add 8 to x and z, so the chosen spot ranges over 8..23 and can fall
      // in the neighbouring chunks.
      BlockPos pos = new BlockPos(x * 16, 0, z * 16);
      ChunkPos chunkPos = new ChunkPos(x, z);

      // This uses the same Random, which populate never reseeds, so every placement below depends
      // on all draws made earlier on this instance.
      fortress.populate(world, random, chunkPos);

      int i;
      for (i = 0; i < 8; ++i)
      {
         // The random y here ranges over 4..123.
         lavaLakeGenerator.generate(world, random, pos.add(random.nextInt(16) + 8, random.nextInt(120) + 4, random.nextInt(16) + 8));
      }

      // The loop bound is drawn again at every check, which uses more Random values each time; the
      // bound is always at least 1, so the first pass always runs.
      for (i = 0; i < random.nextInt(random.nextInt(10) + 1) + 1; ++i)
      {
         caveGenerator.generate(world, random, pos.add(random.nextInt(16) + 8, random.nextInt(120) + 4, random.nextInt(16) + 8));
      }

      // Without the +1 this bound can be 0, so this loop may not run at all.
      for (i = 0; i < random.nextInt(random.nextInt(10) + 1); ++i)
      {
         ravineGenerator.generate(world, random, pos.add(random.nextInt(16) + 8, random.nextInt(120) + 4, random.nextInt(16) + 8));
      }

      for (i = 0; i < 10; ++i)
      {
         lakeGenerator.generate(world, random, pos.add(random.nextInt(16) + 8, random.nextInt(128), random.nextInt(16) + 8));
      }
      if (random.nextBoolean())
      {
         fireGenerator.generate(world, random, pos.add(random.nextInt(16) + 8, random.nextInt(128), random.nextInt(16) + 8));
      }
      if (random.nextBoolean())
      {
         netherFireGenerator.generate(world, random, pos.add(random.nextInt(16) + 8, random.nextInt(128), random.nextInt(16) + 8));
      }
      for (i = 0; i < 16; ++i)
      {
         // Ore and springs use offsets 0..15 with no +8, which keeps x and z inside this chunk,
         // and y ranges over 10..117.
         oreGenerator.generate(world, random, pos.add(random.nextInt(16), random.nextInt(108) + 10, random.nextInt(16)));
      }
      for (i = 0; i < 16; ++i)
      {
         lavaSpringGenerator.generate(world, random, pos.add(random.nextInt(16), random.nextInt(108) + 10, random.nextInt(16)));
      }
      GenerationFlags.populating = false;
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
      return "HellRandomLevelSource";
   }

   @Override
   public List getPossibleCreatures(EnumCreatureType creatureType, BlockPos pos)
   {
      // Monsters get the fortress list either inside a fortress structure or where a fortress is
      // found and the block below is nether brick, and every other case falls back to the biome's
      // list.
      if (creatureType == EnumCreatureType.MONSTER)
      {
         if (this.fortress.isPositionInFortress(pos))
         {
            return this.fortress.getSpawnList();
         }
         if (this.fortress.isFortressAt(this.world, pos) && this.world.getBlockState(pos.down()).getBlock() == Blocks.netherBrick)
         {
            return this.fortress.getSpawnList();
         }
      }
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
      // This runs whether or not generateStructures is set, and it passes no primer.
      fortress.generate(this, world, x, z, null);
   }

   @Override
   public Chunk getChunkAt(BlockPos pos)
   {
      // The arithmetic shift rounds down, so negative block coordinates map to the chunk that
      // contains them.
      return getChunk(pos.getX() >> 4, pos.getZ() >> 4);
   }
}
