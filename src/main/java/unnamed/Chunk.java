/*
 * Holds one 16 by 16 column of the world as sixteen vertical sections of 16 blocks each, plus
 * per-column height data, biome bytes, a block-entity map and sixteen entity buckets. Block reads
 * go through the section array and give air where a section is null. setBlockState writes a block,
 * then updates the height map and sky light either incrementally through updateNeighborLight or by
 * a full recalculation, and flags columns for gap rechecks. tick later drains those gap rechecks
 * and the queued block-entity creation, and it starts checkLightPopulated, while
 * performBlockUpdates advances a cursor a few columns per call. The dirty flag, the entity-change
 * flag and lastSaveTime together feed needsSaving.
 */
package unnamed;

import com.google.common.base.Predicate;
import com.google.common.collect.Maps;
import com.google.common.collect.Queues;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentLinkedQueue;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class Chunk {
   private static final Logger LOGGER = LogManager.getLogger();
   /**
    * Sixteen sections indexed by y >> 4; a null entry holds no blocks and every read treats it as
    * air.
    */
   private final ChunkSection[] sections;
   /**
    * One byte per column at index z << 4 | x. The constructor fills it with -1, which reads as
    * unsigned 255, so getBiome asks the provider on first use and caches the answer.
    */
   private final byte[] biomes;
   // Per-column precipitation heights; -999 marks a column that still has to be computed.
   private final int[] heightMapCache;
   /**
    * Per-column flags at index x + z * 16 (the same slot as z << 4 | x) naming columns whose sky
    * light still has to be spread to neighbours; markForGapRecheck also raises needsGapCheck.
    */
   private final boolean[] pendingGapChecks;
   /**
    * Set by onChunkLoad and cleared by onChunkUnload; addTileEntityToWorld and removeTileEntity
    * only touch the world's block-entity list while it is true.
    */
   private boolean loaded;
   private final World world;
   /**
    * For each column at index z << 4 | x, the y just above the highest block with nonzero light
    * opacity; canSeeSky and the light updates compare against it. Every entry starts at 0.
    */
   private final int[] heightMap;
   public final int xPosition;
   public final int zPosition;
   /**
    * True while any pendingGapChecks flag may be set; recheckGaps clears it only after a complete
    * pass.
    */
   private boolean needsGapCheck;
   /**
    * Block entities keyed by BlockPos; getTileEntityMap hands out this live map.
    */
   private final Map tileEntities;
   /**
    * Sixteen buckets, one per 16-block vertical slice, chosen from floor(posY / 16) clamped to
    * 0..15.
    */
   private final EntityBucket[] entityLists;
   private boolean terrainPopulated;
   private boolean lightPopulated;
   /**
    * Set on the first tick; isFullyLoaded needs it together with terrainPopulated and
    * lightPopulated.
    */
   private boolean lightReady;
   private boolean dirty;
   /**
    * Raised by addEntity; needsSaving weighs it against the time since lastSaveTime.
    */
   private boolean hasEntityChanges;
   private long lastSaveTime;
   /**
    * Smallest height-map value; the recalculation methods reset it to Integer.MAX_VALUE, so it
    * stays at that value when no column holds an opaque block.
    */
   private int lowestHeight;
   private long inhabitedTime;
   // 4096 means no relight checks are pending.
   private int updateCursor = 4096;
   /**
    * Positions requested in QUEUED mode by getTileEntityAt; tick polls them and creates block
    * entities that are still missing.
    */
   private ConcurrentLinkedQueue tileEntityPosQueue = Queues.newConcurrentLinkedQueue();

   /**
    * Builds an empty chunk with no sections, every biome unknown, every precipitation height
    * uncomputed and sixteen empty entity buckets. The height map stays all zero, so canSeeSky is
    * true everywhere until a recalculation or setHeightMap fills it.
    */
   public Chunk(World world, int x, int z) {
      this.sections = new ChunkSection[16];
      this.biomes = new byte[256];
      this.heightMapCache = new int[256];
      this.pendingGapChecks = new boolean[256];
      this.tileEntities = Maps.newHashMap();
      this.entityLists = new EntityBucket[16];
      this.world = world;
      this.xPosition = x;
      this.zPosition = z;
      this.heightMap = new int[256];

      for(int slice = 0; slice < this.entityLists.length; ++slice) {
         this.entityLists[slice] = new EntityBucket(Entity.class);
      }

      Arrays.fill(this.heightMapCache, -999);
      Arrays.fill(this.biomes, (byte)-1);
   }

   /**
    * Copies every non-air block from the primer into sections created on demand; the height map
    * and light are left for a later recalculation.
    */
   public Chunk(World world, ChunkPrimer primer, int x, int z) {
      this(world, x, z);
      int height = 256;
      boolean hasSkyLight = world.provider.hasSkyLight();

      for(int localX = 0; localX < 16; ++localX) {
         for(int localZ = 0; localZ < 16; ++localZ) {
            for(int y = 0; y < height; ++y) {
               // The primer index is localX * 4096 + localZ * 256 + y, so localX 1, localZ 2, y 3
               // reads entry 4096 + 512 + 3 = 4611.
               BlockState state = primer.getBlockState(localX * height * 16 | localZ * height | y);
               if(state.getBlock().getMaterial() != Material.AIR) {
                  int sectionIndex = y >> 4;
                  if(this.sections[sectionIndex] == null) {
                     // A section is created only when its first non-air block arrives, with base y
                     // sectionIndex << 4, so all-air layers stay null.
                     this.sections[sectionIndex] = new ChunkSection(sectionIndex << 4, hasSkyLight);
                  }

                  this.sections[sectionIndex].setBlockState(localX, y & 15, localZ, state);
               }
            }
         }
      }
   }

   public boolean isAtPosition(int x, int z) {
      return x == this.xPosition && z == this.zPosition;
   }

   public int getHeight(BlockPos pos) {
      // Only the low four bits of x and z are used, so world coordinates map onto this chunk's
      // local column.
      return this.getHeightAt(pos.getX() & 15, pos.getZ() & 15);
   }

   public int getHeightAt(int x, int z) {
      return this.heightMap[z << 4 | x];
   }

   /**
    * Gives the base y of the highest non-null section, for example 64 when section 4 is the top
    * one, or 0 when every section is null; callers add 16 to scan from that section's top.
    */
   public int getTopFilledSegment() {
      for(int index = this.sections.length - 1; index >= 0; --index) {
         if(this.sections[index] != null) {
            return this.sections[index].getYLocation();
         }
      }

      return 0;
   }

   public ChunkSection[] getSections() {
      return this.sections;
   }

   /**
    * Rebuilds the height map without touching light: each column is scanned from top + 16
    * downward, and the first y whose block at y - 1 has nonzero opacity is stored. With top 64 the
    * scan checks blocks 79 down to 0; a column with no opaque block keeps its previous value.
    * Every precipitation height is also invalidated.
    */
   protected void recalculateHeightMap() {
      int top = this.getTopFilledSegment();
      this.lowestHeight = Integer.MAX_VALUE;

      for(int x = 0; x < 16; ++x) {
         for(int z = 0; z < 16; ++z) {
            this.heightMapCache[x + (z << 4)] = -999;

            for(int y = top + 16; y > 0; --y) {
               if(this.getBlockInternal(x, y - 1, z).getLightOpacity() != 0) {
                  this.heightMap[z << 4 | x] = y;
                  if(y < this.lowestHeight) {
                     this.lowestHeight = y;
                  }

                  break;
               }
            }
         }
      }

      this.dirty = true;
   }

   /**
    * Does the same height scan and, when the world has sky light, rewrites each column's sky light
    * from the top down and reports every written position to the world.
    */
   public void recalculateHeightMapAndLight() {
      int top = this.getTopFilledSegment();
      this.lowestHeight = Integer.MAX_VALUE;

      for(int x = 0; x < 16; ++x) {
         for(int z = 0; z < 16; ++z) {
            this.heightMapCache[x + (z << 4)] = -999;

            for(int y = top + 16; y > 0; --y) {
               if(this.getOpacityAt(x, y - 1, z) != 0) {
                  this.heightMap[z << 4 | x] = y;
                  if(y < this.lowestHeight) {
                     this.lowestHeight = y;
                  }

                  break;
               }
            }

            // Light starts at 15 at y = top + 15 and drops by each block's opacity; the pass stops
            // once it reaches 0, and y = 0 is never written.
            if(this.world.provider.hasSkyLight()) {
               int light = 15;

               int y;
               for(y = top + 16 - 1; y > 0; --y) {
                  int opacity = this.getOpacityAt(x, y, z);
                  // Transparent blocks cost nothing while light is still full but cost 1 once an
                  // earlier block dimmed it; under a leaf of opacity 1 the light runs 14, 13, 12
                  // through the air below.
                  if(opacity == 0 && light != 15) {
                     opacity = 1;
                  }

                  light -= opacity;
                  if(light > 0) {
                     ChunkSection section = this.sections[y >> 4];
                     // Null sections are skipped, so light for an all-air layer is not stored
                     // here.
                     if(section != null) {
                        section.setSkyLight(x, y & 15, z, light);
                        this.world.notifyLightSet(new BlockPos((this.xPosition << 4) + x, y, (this.zPosition << 4) + z));
                     }
                  }

                  if(light <= 0) {
                     break;
                  }
               }
            }
         }
      }

      this.dirty = true;
   }

   /**
    * Flags one local column for recheckGaps; the next tick with sky light runs the recheck.
    */
   private void markForGapRecheck(int x, int z) {
      this.pendingGapChecks[x + z * 16] = true;
      this.needsGapCheck = true;
   }

   /**
    * Spreads sky light across column boundaries for flagged columns, and only while the area
    * within 16 blocks of the chunk centre is loaded; otherwise the flags stay set for a later
    * call. With onlyOne true the method returns after the first flagged column and leaves
    * needsGapCheck set, so later calls continue the work.
    */
   private void recheckGaps(boolean onlyOne) {
      this.world.profiler.startSection("recheckGaps");
      if(this.world.isAreaLoaded(new BlockPos(this.xPosition * 16 + 8, 0, this.zPosition * 16 + 8), 16)) {
         for(int x = 0; x < 16; ++x) {
            for(int z = 0; z < 16; ++z) {
               if(this.pendingGapChecks[x + z * 16]) {
                  // The flag is cleared before the updates, so a column is processed once per
                  // raise.
                  this.pendingGapChecks[x + z * 16] = false;
                  int height = this.getHeightAt(x, z);
                  int worldX = this.xPosition * 16 + x;
                  int worldZ = this.zPosition * 16 + z;
                  int lowest = Integer.MAX_VALUE;

                  Direction direction;
                  // Walks the four horizontal directions and keeps the smallest lowest-horizon
                  // value the world reports for the neighbouring columns.
                  for(Iterator iterator = DirectionPlane.HORIZONTAL.iterator(); iterator.hasNext(); lowest = Math.min(lowest, this.world.getChunksLowestHorizon(worldX + direction.getXOffset(), worldZ + direction.getZOffset()))) {
                     direction = (Direction)iterator.next();
                  }

                  // This column is rechecked between that neighbour minimum and its own world
                  // height, then each neighbour column is rechecked against this column's height.
                  this.updateSkyLightColumn(worldX, worldZ, lowest);
                  Iterator neighbors = DirectionPlane.HORIZONTAL.iterator();

                  while(neighbors.hasNext()) {
                     Direction neighbor = (Direction)neighbors.next();
                     this.updateSkyLightColumn(worldX + neighbor.getXOffset(), worldZ + neighbor.getZOffset(), height);
                  }

                  if(onlyOne) {
                     this.world.profiler.endSection();
                     return;
                  }
               }
            }
         }

         this.needsGapCheck = false;
      }

      this.world.profiler.endSection();
   }

   /**
    * Rechecks sky light over the span between the given height and the world's height at this
    * column, both ends included. World height 70 and height 64 check y 64 to 70; equal heights
    * check nothing.
    */
   private void updateSkyLightColumn(int x, int z, int height) {
      int worldHeight = this.world.getHeight(new BlockPos(x, 0, z)).getY();
      if(worldHeight > height) {
         this.fillSkyLight(x, z, height, worldHeight + 1);
      } else if(worldHeight < height) {
         this.fillSkyLight(x, z, worldHeight, height + 1);
      }

   }

   /**
    * endY is exclusive, and nothing happens when the span is empty or the area around the column
    * is not loaded; only a run that does checks marks the chunk dirty.
    */
   private void fillSkyLight(int x, int z, int startY, int endY) {
      if(endY > startY && this.world.isAreaLoaded(new BlockPos(x, 0, z), 16)) {
         for(int y = startY; y < endY; ++y) {
            this.world.checkLightFor(LightType.SKY, new BlockPos(x, y, z));
         }

         this.dirty = true;
      }

   }

   /**
    * Brings one column's height and sky light up to date after a change; y is a candidate new
    * height. Starting from the larger of the old height and y, the method walks down over
    * zero-opacity blocks to the new height. Placing an opaque block at y 70 over an old height of
    * 64 passes y 71, finds block 70 opaque and stores 71, darkening y 64 to 70.
    */
   private void updateNeighborLight(int x, int y, int z) {
      // The stored height is masked to 0..255 before use.
      int oldHeight = this.heightMap[z << 4 | x] & 255;
      int newHeight = oldHeight;
      if(y > oldHeight) {
         newHeight = y;
      }

      while(newHeight > 0 && this.getOpacityAt(x, newHeight - 1, z) == 0) {
         --newHeight;
      }

      // Nothing is written when the height did not move, so repeated calls with the same column
      // cost only the downward walk.
      if(newHeight != oldHeight) {
         this.world.markBlocksDirtyVertical(x + this.xPosition * 16, z + this.zPosition * 16, newHeight, oldHeight);
         this.heightMap[z << 4 | x] = newHeight;
         int worldX = this.xPosition * 16 + x;
         int worldZ = this.zPosition * 16 + z;
         if(this.world.provider.hasSkyLight()) {
            int lightY;
            ChunkSection section;
            // A lowered top opens y newHeight up to the old height to full sky light of 15; a
            // raised top sets y oldHeight up to the new height to 0.
            if(newHeight < oldHeight) {
               for(lightY = newHeight; lightY < oldHeight; ++lightY) {
                  section = this.sections[lightY >> 4];
                  if(section != null) {
                     section.setSkyLight(x, lightY & 15, z, 15);
                     this.world.notifyLightSet(new BlockPos((this.xPosition << 4) + x, lightY, (this.zPosition << 4) + z));
                  }
               }
            } else {
               for(lightY = oldHeight; lightY < newHeight; ++lightY) {
                  section = this.sections[lightY >> 4];
                  if(section != null) {
                     section.setSkyLight(x, lightY & 15, z, 0);
                     this.world.notifyLightSet(new BlockPos((this.xPosition << 4) + x, lightY, (this.zPosition << 4) + z));
                  }
               }
            }

            int light = 15;

            // Below the new top, light drops by each block's opacity, at least 1 per block, and
            // clamps at 0. A leaf of opacity 1 leaves 14 under it, while a block of opacity 255
            // gives 0 and ends the loop.
            while(newHeight > 0 && light > 0) {
               --newHeight;
               int opacity = this.getOpacityAt(x, newHeight, z);
               if(opacity == 0) {
                  opacity = 1;
               }

               light -= opacity;
               if(light < 0) {
                  light = 0;
               }

               section = this.sections[newHeight >> 4];
               if(section != null) {
                  section.setSkyLight(x, newHeight & 15, z, light);
               }
            }
         }

         // The changed span is ordered low to high because fillSkyLight treats its end as
         // exclusive and does nothing for an inverted range.
         int height = this.heightMap[z << 4 | x];
         int minY = oldHeight;
         int maxY = height;
         if(height < oldHeight) {
            minY = height;
            maxY = oldHeight;
         }

         // lowestHeight is only ever lowered here, never raised, so it can trail the true minimum
         // until a full recalculation.
         if(height < this.lowestHeight) {
            this.lowestHeight = height;
         }

         if(this.world.provider.hasSkyLight()) {
            Iterator iterator = DirectionPlane.HORIZONTAL.iterator();

            while(iterator.hasNext()) {
               Direction direction = (Direction)iterator.next();
               // Neighbour columns are rechecked over the same span, since their side faces now
               // see a different amount of sky.
               this.fillSkyLight(worldX + direction.getXOffset(), worldZ + direction.getZOffset(), minY, maxY);
            }

            this.fillSkyLight(worldX, worldZ, minY, maxY);
         }

         this.dirty = true;
      }

   }

   public int getOpacity(BlockPos pos) {
      return this.getBlock(pos).getLightOpacity();
   }

   private int getOpacityAt(int x, int y, int z) {
      return this.getBlockInternal(x, y, z).getLightOpacity();
   }

   /**
    * Reads a block by local coordinates; a negative y, a y above the top section or a null section
    * gives Blocks.AIR. Any throwable from the section is wrapped in a crash report, and the public
    * wrappers add the location before rethrowing.
    */
   private Biome getBlockInternal(int x, int y, int z) {
      Biome block = Blocks.AIR;
      if(y >= 0 && y >> 4 < this.sections.length) {
         ChunkSection section = this.sections[y >> 4];
         if(section != null) {
            try {
               block = section.getBlock(x, y & 15, z);
            } catch (Throwable throwable) {
               CrashContext report = CrashContext.makeCrashReport(throwable, "Getting block");
               throw new ReportingException(report);
            }
         }
      }

      return block;
   }

   public Biome getBlockAt(int x, int y, int z) {
      try {
         // x and z are masked to local range while y is passed unmasked, so y picks the section.
         return this.getBlockInternal(x & 15, y, z & 15);
      } catch (ReportingException exception) {
         exception.getCrashReport().makeCategory("Block being got").addDetail("Location", new BlockLocation(this, x, y, z));
         throw exception;
      }
   }

   public Biome getBlock(BlockPos pos) {
      try {
         return this.getBlockInternal(pos.getX() & 15, pos.getY(), pos.getZ() & 15);
      } catch (ReportingException exception) {
         exception.getCrashReport().makeCategory("Block being got").addDetail("Location", new BlockPosLocation(this, pos));
         throw exception;
      }
   }

   /**
    * In the DEBUG world type stored sections are ignored: y 60 gives the debug floor, y 70 gives a
    * pattern state from the x and z coordinates, and every other y gives air.
    */
   public BlockState getBlockState(BlockPos pos) {
      if(this.world.getWorldType() == WorldType.DEBUG) {
         BlockState state = null;
         if(pos.getY() == 60) {
            state = Blocks.DEBUG_FLOOR.getDefaultState();
         }

         if(pos.getY() == 70) {
            state = DebugLevelSource.getPatternState(pos.getX(), pos.getZ());
         }

         return state == null?Blocks.AIR.getDefaultState():state;
      } else {
         try {
            if(pos.getY() >= 0 && pos.getY() >> 4 < this.sections.length) {
               ChunkSection section = this.sections[pos.getY() >> 4];
               if(section != null) {
                  return section.getBlockState(pos.getX() & 15, pos.getY() & 15, pos.getZ() & 15);
               }
            }

            return Blocks.AIR.getDefaultState();
         } catch (Throwable throwable) {
            CrashContext report = CrashContext.makeCrashReport(throwable, "Getting block state");
            report.makeCategory("Block being got").addDetail("Location", new BlockStateLocation(this, pos));
            throw new ReportingException(report);
         }
      }
   }

   /**
    * Gives metadata 0 for a y above the top section or a null section.
    */
   private int getMetadataInternal(int x, int y, int z) {
      if(y >> 4 >= this.sections.length) {
         return 0;
      } else {
         ChunkSection section = this.sections[y >> 4];
         return section != null?section.getMetadata(x, y & 15, z):0;
      }
   }

   public int getMetadata(BlockPos pos) {
      return this.getMetadataInternal(pos.getX() & 15, pos.getY(), pos.getZ() & 15);
   }

   /**
    * Writes a state and returns the previous one, or null when nothing changed: the same state
    * again, air into a null section, or a block that differs from the requested one after the
    * write (for instance when breakBlock replaced it). The section is written first, then the old
    * block is broken, then height and light are updated, then onBlockAdded runs, and the block
    * entity is created last.
    */
   public BlockState setBlockState(BlockPos pos, BlockState state) {
      int x = pos.getX() & 15;
      int y = pos.getY();
      int z = pos.getZ() & 15;
      int index = z << 4 | x;
      // A change at or above one below the cached precipitation height invalidates it; with a
      // cache of 65, any y of 64 or more resets it.
      if(y >= this.heightMapCache[index] - 1) {
         this.heightMapCache[index] = -999;
      }

      // The height is read before the write so the light code can compare the new block with the
      // old top.
      int height = this.heightMap[index];
      BlockState oldState = this.getBlockState(pos);
      if(oldState == state) {
         return null;
      } else {
         Biome block = state.getBlock();
         Biome oldBlock = oldState.getBlock();
         ChunkSection section = this.sections[y >> 4];
         boolean createdSection = false;
         if(section == null) {
            if(block == Blocks.AIR) {
               return null;
            }

            section = this.sections[y >> 4] = new ChunkSection(y >> 4 << 4, this.world.provider.hasSkyLight());
            // A new section at or above the old top triggers a full height and light recalculation
            // instead of the incremental update.
            createdSection = y >= height;
         }

         section.setBlockState(x, y & 15, z, state);
         if(oldBlock != block) {
            // The server side calls breakBlock on the old block, while the remote side only drops
            // the old block entity.
            if(!this.world.isRemote) {
               oldBlock.breakBlock(this.world, pos, oldState);
            } else if(oldBlock instanceof EntityBlock) {
               this.world.removeTileEntity(pos);
            }
         }

         if(section.getBlock(x, y & 15, z) != block) {
            return null;
         } else {
            if(createdSection) {
               this.recalculateHeightMapAndLight();
            } else {
               int opacity = block.getLightOpacity();
               int oldOpacity = oldBlock.getLightOpacity();
               // An opaque block at or above the top raises it through y + 1, and a transparent
               // block at the old top position height - 1 lets the walk in updateNeighborLight
               // lower it.
               if(opacity > 0) {
                  if(y >= height) {
                     this.updateNeighborLight(x, y + 1, z);
                  }
               } else if(y == height - 1) {
                  this.updateNeighborLight(x, y, z);
               }

               // A gap recheck is queued when opacity changed and either it fell or the position
               // already held sky or block light.
               if(opacity != oldOpacity && (opacity < oldOpacity || this.getLightFor(LightType.SKY, pos) > 0 || this.getLightFor(LightType.BLOCK, pos) > 0)) {
                  this.markForGapRecheck(x, z);
               }
            }

            TileEntity tileEntity;
            // A surviving block entity of the old block refreshes its cached block information
            // after the change.
            if(oldBlock instanceof EntityBlock) {
               tileEntity = this.getTileEntityAt(pos, TileEntityCreateMode.CHECK);
               if(tileEntity != null) {
                  tileEntity.updateContainingBlockInfo();
               }
            }

            if(!this.world.isRemote && oldBlock != block) {
               block.onBlockAdded(this.world, pos, state);
            }

            // A block entity is created only when none exists at the position, and it is
            // registered through the world instead of the map directly.
            if(block instanceof EntityBlock) {
               tileEntity = this.getTileEntityAt(pos, TileEntityCreateMode.CHECK);
               if(tileEntity == null) {
                  tileEntity = ((EntityBlock)block).createNewTileEntity(this.world, block.getMetaFromState(state));
                  this.world.setTileEntity(pos, tileEntity);
               }

               if(tileEntity != null) {
                  tileEntity.updateContainingBlockInfo();
               }
            }

            this.dirty = true;
            return oldState;
         }
      }
   }

   /**
    * A null section gives the type's default light when the position is at or above the column
    * height and 0 otherwise; sky light is always 0 in a world without sky light.
    */
   public int getLightFor(LightType type, BlockPos pos) {
      int x = pos.getX() & 15;
      int y = pos.getY();
      int z = pos.getZ() & 15;
      ChunkSection section = this.sections[y >> 4];
      if(section == null) {
         return this.canSeeSky(pos)?type.defaultLightValue:0;
      } else if(type == LightType.SKY) {
         return !this.world.provider.hasSkyLight()?0:section.getSkyLight(x, y & 15, z);
      } else if(type == LightType.BLOCK) {
         return section.getBlockLight(x, y & 15, z);
      } else {
         return type.defaultLightValue;
      }
   }

   public void setLightFor(LightType type, BlockPos pos, int value) {
      int x = pos.getX() & 15;
      int y = pos.getY();
      int z = pos.getZ() & 15;
      ChunkSection section = this.sections[y >> 4];
      // A missing section is created and the whole chunk relit before the value is written, so
      // that recalculation cannot overwrite the value set below.
      if(section == null) {
         section = this.sections[y >> 4] = new ChunkSection(y >> 4 << 4, this.world.provider.hasSkyLight());
         this.recalculateHeightMapAndLight();
      }

      this.dirty = true;
      if(type == LightType.SKY) {
         if(this.world.provider.hasSkyLight()) {
            section.setSkyLight(x, y & 15, z, value);
         }
      } else if(type == LightType.BLOCK) {
         section.setBlockLight(x, y & 15, z, value);
      }

   }

   /**
    * Combines sky light lowered by amount with block light and keeps the larger. Sky 15, amount 11
    * and block light 6 give max(4, 6) = 6. A null section gives the sky default minus amount when
    * the world has sky light and amount is smaller, else 0.
    */
   public int getLightWithDecay(BlockPos pos, int amount) {
      int x = pos.getX() & 15;
      int y = pos.getY();
      int z = pos.getZ() & 15;
      ChunkSection section = this.sections[y >> 4];
      if(section == null) {
         return this.world.provider.hasSkyLight() && amount < LightType.SKY.defaultLightValue?LightType.SKY.defaultLightValue - amount:0;
      } else {
         int light = (!this.world.provider.hasSkyLight()?0:section.getSkyLight(x, y & 15, z)) - amount;
         int blockLight = section.getBlockLight(x, y & 15, z);
         if(blockLight > light) {
            light = blockLight;
         }

         return light;
      }
   }

   /**
    * Files an entity in the bucket of its vertical slice and records the chunk and slice on the
    * entity so removeEntity can find it later. An entity whose position maps to another chunk is
    * logged and marked dead but is still added.
    */
   public void addEntity(Entity entity) {
      this.hasEntityChanges = true;
      int chunkX = MathHelper.floor(entity.posX / 16.0D);
      int chunkZ = MathHelper.floor(entity.posZ / 16.0D);
      if(chunkX != this.xPosition || chunkZ != this.zPosition) {
         LOGGER.warn("Wrong location! (" + chunkX + ", " + chunkZ + ") should be (" + this.xPosition + ", " + this.zPosition + "), " + entity, new Object[]{entity});
         entity.setDead();
      }

      // The slice is floor(posY / 16) clamped to the bucket range: posY -5 gives -1 and clamps to
      // 0, and posY 300 gives 18 and clamps to 15.
      int slice = MathHelper.floor(entity.posY / 16.0D);
      if(slice < 0) {
         slice = 0;
      }

      if(slice >= this.entityLists.length) {
         slice = this.entityLists.length - 1;
      }

      entity.addedToChunk = true;
      entity.chunkCoordX = this.xPosition;
      entity.chunkCoordY = slice;
      entity.chunkCoordZ = this.zPosition;
      this.entityLists[slice].add(entity);
   }

   /**
    * Uses the slice recorded by addEntity, not the entity's current height.
    */
   public void removeEntity(Entity entity) {
      this.removeEntityFromSlice(entity, entity.chunkCoordY);
   }

   /**
    * The slice is clamped the same way addEntity clamps it, so an out-of-range value lands in the
    * bottom or top bucket.
    */
   public void removeEntityFromSlice(Entity entity, int slice) {
      if(slice < 0) {
         slice = 0;
      }

      if(slice >= this.entityLists.length) {
         slice = this.entityLists.length - 1;
      }

      this.entityLists[slice].remove(entity);
   }

   /**
    * Compares only against the stored column height, without reading any light.
    */
   public boolean canSeeSky(BlockPos pos) {
      int x = pos.getX() & 15;
      int y = pos.getY();
      int z = pos.getZ() & 15;
      return y >= this.heightMap[z << 4 | x];
   }

   /**
    * Gives null when the block at pos has no block entity; the cast relies on every block
    * reporting hasTileEntity being an EntityBlock.
    */
   private TileEntity createTileEntity(BlockPos pos) {
      Biome block = this.getBlock(pos);
      if(!block.hasTileEntity()) {
         return null;
      } else {
         EntityBlock entityBlock = (EntityBlock)block;
         return entityBlock.createNewTileEntity(this.world, this.getMetadata(pos));
      }
   }

   /**
    * CHECK only looks up the map, IMMEDIATE creates a block entity and registers it with the
    * world, and QUEUED enqueues the position for tick and returns null for now. A stored block
    * entity marked invalid is dropped from the map and reported as null.
    */
   public TileEntity getTileEntityAt(BlockPos pos, TileEntityCreateMode mode) {
      TileEntity tileEntity = (TileEntity)this.tileEntities.get(pos);
      if(tileEntity == null) {
         if(mode == TileEntityCreateMode.IMMEDIATE) {
            tileEntity = this.createTileEntity(pos);
            this.world.setTileEntity(pos, tileEntity);
         } else if(mode == TileEntityCreateMode.QUEUED) {
            this.tileEntityPosQueue.add(pos);
         }
      } else if(tileEntity.isInvalid()) {
         this.tileEntities.remove(pos);
         return null;
      }

      return tileEntity;
   }

   /**
    * The world's block-entity list is updated only while the chunk is loaded; otherwise only the
    * map here changes.
    */
   public void addTileEntityToWorld(TileEntity tileEntity) {
      this.addTileEntity(tileEntity.getPos(), tileEntity);
      if(this.loaded) {
         this.world.addTileEntity(tileEntity);
      }

   }

   /**
    * World and position are set in every case, but the map only takes the block entity when the
    * block at pos is an EntityBlock; an existing entry at the same position is invalidated first.
    */
   public void addTileEntity(BlockPos pos, TileEntity tileEntity) {
      tileEntity.setWorld(this.world);
      tileEntity.setPos(pos);
      if(this.getBlock(pos) instanceof EntityBlock) {
         if(this.tileEntities.containsKey(pos)) {
            ((TileEntity)this.tileEntities.get(pos)).invalidate();
         }

         tileEntity.validate();
         this.tileEntities.put(pos, tileEntity);
      }
   }

   /**
    * Does nothing while the chunk is not loaded.
    */
   public void removeTileEntity(BlockPos pos) {
      if(this.loaded) {
         TileEntity tileEntity = (TileEntity)this.tileEntities.remove(pos);
         if(tileEntity != null) {
            tileEntity.invalidate();
         }
      }

   }

   /**
    * Marks the chunk loaded, registers its block entities with the world, and notifies each entity
    * before its bucket is handed to the world.
    */
   public void onChunkLoad() {
      this.loaded = true;
      this.world.addTileEntities(this.tileEntities.values());

      for(int slice = 0; slice < this.entityLists.length; ++slice) {
         Iterator iterator = this.entityLists[slice].iterator();

         while(iterator.hasNext()) {
            Entity entity = (Entity)iterator.next();
            entity.onChunkLoad();
         }

         this.world.loadEntities(this.entityLists[slice]);
      }

   }

   /**
    * Block entities stay in the map; the world only marks them for removal.
    */
   public void onChunkUnload() {
      this.loaded = false;
      Iterator iterator = this.tileEntities.values().iterator();

      while(iterator.hasNext()) {
         TileEntity tileEntity = (TileEntity)iterator.next();
         this.world.markTileEntityForRemoval(tileEntity);
      }

      for(int slice = 0; slice < this.entityLists.length; ++slice) {
         this.world.unloadEntities(this.entityLists[slice]);
      }

   }

   public void setModified() {
      this.dirty = true;
   }

   public void setHasEntityChanges(boolean hasEntityChanges) {
      this.hasEntityChanges = hasEntityChanges;
   }

   /**
    * Gathers intersecting entities other than excluded, together with their intersecting parts.
    * Slices are widened by 2 blocks each way, so minY 30 and maxY 33 scan slices floor(28 / 16) =
    * 1 to floor(35 / 16) = 2, catching entities filed in a neighbouring slice.
    */
   public void getEntitiesWithinAABBExcludingEntity(Entity excluded, BoundingBox box, List result, Predicate filter) {
      int minSlice = MathHelper.floor((box.minY - 2.0D) / 16.0D);
      int maxSlice = MathHelper.floor((box.maxY + 2.0D) / 16.0D);
      minSlice = MathHelper.clamp(minSlice, 0, this.entityLists.length - 1);
      maxSlice = MathHelper.clamp(maxSlice, 0, this.entityLists.length - 1);

      for(int slice = minSlice; slice <= maxSlice; ++slice) {
         if(!this.entityLists[slice].isEmpty()) {
            Iterator iterator = this.entityLists[slice].iterator();

            while(iterator.hasNext()) {
               Entity entity = (Entity)iterator.next();
               if(entity.getBoundingBox().intersects(box) && entity != excluded) {
                  if(filter == null || filter.apply(entity)) {
                     result.add(entity);
                  }

                  // Parts are examined only when the parent itself intersects the box, and each
                  // part must pass the box, exclusion and filter tests on its own.
                  Entity[] parts = entity.getParts();
                  if(parts != null) {
                     for(int index = 0; index < parts.length; ++index) {
                        entity = parts[index];
                        if(entity != excluded && entity.getBoundingBox().intersects(box) && (filter == null || filter.apply(entity))) {
                           result.add(entity);
                        }
                     }
                  }
               }
            }
         }
      }

   }

   /**
    * Uses the same 2-block slice widening but lets each bucket pre-select entities by class.
    */
   public void getEntitiesOfTypeWithinAABB(Class type, BoundingBox box, List result, Predicate filter) {
      int minSlice = MathHelper.floor((box.minY - 2.0D) / 16.0D);
      int maxSlice = MathHelper.floor((box.maxY + 2.0D) / 16.0D);
      minSlice = MathHelper.clamp(minSlice, 0, this.entityLists.length - 1);
      maxSlice = MathHelper.clamp(maxSlice, 0, this.entityLists.length - 1);

      for(int slice = minSlice; slice <= maxSlice; ++slice) {
         Iterator iterator = this.entityLists[slice].getByClass(type).iterator();

         while(iterator.hasNext()) {
            Entity entity = (Entity)iterator.next();
            if(entity.getBoundingBox().intersects(box) && (filter == null || filter.apply(entity))) {
               result.add(entity);
            }
         }
      }

   }

   /**
    * A forced check saves when entity changes exist and the world time differs from lastSaveTime,
    * or when dirty. An unforced check saves entity changes only after 600 ticks: last save 1000
    * saves at 1600 and not at 1599; otherwise dirty decides.
    */
   public boolean needsSaving(boolean force) {
      if(force) {
         if(this.hasEntityChanges && this.world.getTotalWorldTime() != this.lastSaveTime || this.dirty) {
            return true;
         }
      } else if(this.hasEntityChanges && this.world.getTotalWorldTime() >= this.lastSaveTime + 600L) {
         return true;
      }

      return this.dirty;
   }

   public Random getRandomWithSeed(long seed) {
      // By Java precedence the sums are added first and the XOR with seed applies to the whole
      // sum, so the same world seed, chunk position and seed always give the same sequence.
      return new Random(this.world.getSeed() + this.xPosition * this.xPosition * 4987142 + this.xPosition * 5947611 + this.zPosition * this.zPosition * 4392871L + this.zPosition * 389711 ^ seed);
   }

   public boolean isEmpty2() {
      // Gives false for every chunk.
      return false;
   }

   /**
    * Each of the four chunks that has this chunk in its 2 by 2 square (itself plus its east, south
    * and south-east neighbours) is populated once all four chunks of that square exist. A chunk
    * not yet terrain-populated goes through populate, and one already populated goes through
    * populateChunk.
    */
   public void populateNeighbors(LevelSource provider, LevelSource generator, int x, int z) {
      boolean north = provider.chunkExists(x, z - 1);
      boolean east = provider.chunkExists(x + 1, z);
      boolean south = provider.chunkExists(x, z + 1);
      boolean west = provider.chunkExists(x - 1, z);
      boolean northWest = provider.chunkExists(x - 1, z - 1);
      boolean southEast = provider.chunkExists(x + 1, z + 1);
      boolean southWest = provider.chunkExists(x - 1, z + 1);
      boolean northEast = provider.chunkExists(x + 1, z - 1);
      Chunk neighbor;
      if(east && south && southEast) {
         if(!this.terrainPopulated) {
            provider.populate(generator, x, z);
         } else {
            provider.populateChunk(generator, this, x, z);
         }
      }

      if(west && south && southWest) {
         neighbor = provider.getChunk(x - 1, z);
         if(!neighbor.terrainPopulated) {
            provider.populate(generator, x - 1, z);
         } else {
            provider.populateChunk(generator, neighbor, x - 1, z);
         }
      }

      if(north && east && northEast) {
         neighbor = provider.getChunk(x, z - 1);
         if(!neighbor.terrainPopulated) {
            provider.populate(generator, x, z - 1);
         } else {
            provider.populateChunk(generator, neighbor, x, z - 1);
         }
      }

      if(northWest && north && west) {
         neighbor = provider.getChunk(x - 1, z - 1);
         if(!neighbor.terrainPopulated) {
            provider.populate(generator, x - 1, z - 1);
         } else {
            provider.populateChunk(generator, neighbor, x - 1, z - 1);
         }
      }

   }

   /**
    * Gives, per column, the y just above the highest block that blocks movement or is liquid, and
    * caches it. The scan starts at the top of the highest section and stops before y 0, so a
    * column with nothing found caches -1, which is not rescanned because only -999 marks a missing
    * value.
    */
   public BlockPos getPrecipitationHeight(BlockPos pos) {
      int index = pos.getX() & 15 | (pos.getZ() & 15) << 4;
      if(this.heightMapCache[index] == -999) {
         int top = this.getTopFilledSegment() + 15;
         BlockPos current = new BlockPos(pos.getX(), top, pos.getZ());
         int height = -1;

         while(current.getY() > 0 && height == -1) {
            Material material = this.getBlock(current).getMaterial();
            if(!material.blocksMovement() && !material.isLiquid()) {
               current = current.down();
            } else {
               height = current.getY() + 1;
            }
         }

         this.heightMapCache[index] = height;
      }

      return new BlockPos(pos.getX(), this.heightMapCache[index], pos.getZ());
   }

   public void tick(boolean skipRecheckGaps) {
      // The remote side rechecks only one column per tick, while other sides do the full pass.
      if(this.needsGapCheck && this.world.provider.hasSkyLight() && !skipRecheckGaps) {
         this.recheckGaps(this.world.isRemote);
      }

      this.lightReady = true;
      // Light population waits until terrain population has happened and then runs on the next
      // tick.
      if(!this.lightPopulated && this.terrainPopulated) {
         this.checkLightPopulated();
      }

      while(!this.tileEntityPosQueue.isEmpty()) {
         BlockPos pos = (BlockPos)this.tileEntityPosQueue.poll();
         // A queued position is skipped when a block entity already exists there or the block no
         // longer has one.
         if(this.getTileEntityAt(pos, TileEntityCreateMode.CHECK) == null && this.getBlock(pos).hasTileEntity()) {
            TileEntity tileEntity = this.createTileEntity(pos);
            this.world.setTileEntity(pos, tileEntity);
            this.world.markBlockRangeForRenderUpdate(pos, pos);
         }
      }

   }

   public boolean isFullyLoaded() {
      return this.lightReady && this.terrainPopulated && this.lightPopulated;
   }

   public ChunkPos getChunkCoordIntPair() {
      return new ChunkPos(this.xPosition, this.zPosition);
   }

   /**
    * Gives true only when each section the stepped range touches is null or empty; y is clamped to
    * 0..255 and advances 16 at a time from startY.
    */
   public boolean isAreaLoaded(int startY, int endY) {
      if(startY < 0) {
         startY = 0;
      }

      if(endY >= 256) {
         endY = 255;
      }

      for(int y = startY; y <= endY; y += 16) {
         ChunkSection section = this.sections[y >> 4];
         if(section != null && !section.isEmpty()) {
            return false;
         }
      }

      return true;
   }

   /**
    * Copies section references one by one; a length mismatch is logged and leaves the sections
    * unchanged.
    */
   public void setStorageArrays(ChunkSection[] newSections) {
      if(this.sections.length != newSections.length) {
         LOGGER.warn("Could not set level chunk sections, array length is " + newSections.length + " instead of " + this.sections.length);
      } else {
         for(int index = 0; index < this.sections.length; ++index) {
            this.sections[index] = newSections[index];
         }

      }
   }

   /**
    * Reads sections from a byte stream in a fixed order: block data for every masked section, then
    * block light for those sections, then sky light when the world has sky light, then the biome
    * bytes for a full chunk. The offset advances through the groups in that order, so the sender
    * must write them in the same order. A full chunk clears any section whose mask bit is 0.
    */
   public void fillFromPacket(byte[] data, int sectionMask, boolean fullChunk) {
      int offset = 0;
      boolean hasSkyLight = this.world.provider.hasSkyLight();

      int index;
      for(index = 0; index < this.sections.length; ++index) {
         if((sectionMask & 1 << index) != 0) {
            if(this.sections[index] == null) {
               this.sections[index] = new ChunkSection(index << 4, hasSkyLight);
            }

            char[] blockData = this.sections[index].getData();

            // Block data arrives as little-endian 16-bit values.
            for(int dataIndex = 0; dataIndex < blockData.length; ++dataIndex) {
               // Two bytes form one char, low byte first: the bytes 0x34 then 0x12 give 0x1234.
               blockData[dataIndex] = (char)((data[offset + 1] & 255) << 8 | data[offset] & 255);
               offset += 2;
            }
         } else if(fullChunk && this.sections[index] != null) {
            this.sections[index] = null;
         }
      }

      for(index = 0; index < this.sections.length; ++index) {
         if((sectionMask & 1 << index) != 0 && this.sections[index] != null) {
            NibbleBuffer blockLight = this.sections[index].getBlockLightArray();
            System.arraycopy(data, offset, blockLight.getData(), 0, blockLight.getData().length);
            offset += blockLight.getData().length;
         }
      }

      if(hasSkyLight) {
         for(index = 0; index < this.sections.length; ++index) {
            if((sectionMask & 1 << index) != 0 && this.sections[index] != null) {
               NibbleBuffer skyLight = this.sections[index].getSkyLightArray();
               System.arraycopy(data, offset, skyLight.getData(), 0, skyLight.getData().length);
               offset += skyLight.getData().length;
            }
         }
      }

      if(fullChunk) {
         System.arraycopy(data, offset, this.biomes, 0, this.biomes.length);
         offset += this.biomes.length;
      }

      for(index = 0; index < this.sections.length; ++index) {
         if(this.sections[index] != null && (sectionMask & 1 << index) != 0) {
            // Reference counts are rebuilt only for sections that were just filled.
            this.sections[index].recalculateRefCounts();
         }
      }

      // The chunk counts as populated and lit because the stream already carries light; the height
      // map is recomputed from the new blocks.
      this.dirty = true;
      this.terrainPopulated = true;
      this.lightPopulated = true;
      this.recalculateHeightMap();
      Iterator iterator = this.tileEntities.values().iterator();

      while(iterator.hasNext()) {
         TileEntity tileEntity = (TileEntity)iterator.next();
         tileEntity.updateContainingBlockInfo();
      }

   }

   /**
    * A biome byte of 255 asks the provider and caches the result; an id with no registered biome
    * falls back to BiomeBlock.DEFAULT.
    */
   public BiomeBlock getBiome(BlockPos pos, BiomeProvider provider) {
      int x = pos.getX() & 15;
      int z = pos.getZ() & 15;
      int id = this.biomes[z << 4 | x] & 255;
      if(id == 255) {
         id = provider.getBiome(pos, BiomeBlock.DEFAULT).id;
         this.biomes[z << 4 | x] = (byte)(id & 255);
      }

      BiomeBlock biome = BiomeBlock.getBiome(id);
      return biome == null?BiomeBlock.DEFAULT:biome;
   }

   public byte[] getBiomeArray() {
      return this.biomes;
   }

   /**
    * Copies bytes into the existing array; a length mismatch is logged and leaves the biomes
    * unchanged.
    */
   public void setBiomeArray(byte[] newBiomes) {
      if(this.biomes.length != newBiomes.length) {
         LOGGER.warn("Could not set level chunk biomes, array length is " + newBiomes.length + " instead of " + this.biomes.length);
      } else {
         for(int index = 0; index < this.biomes.length; ++index) {
            this.biomes[index] = newBiomes[index];
         }

      }
   }

   public void resetRelightChecks() {
      // Setting the cursor to 0 restarts the sweep in performBlockUpdates.
      this.updateCursor = 0;
   }

   /**
    * Handles up to eight cursor positions per call, so a full sweep of 4096 positions takes 512
    * calls. Each position decodes as section cursor % 16, x cursor / 16 % 16 and z cursor / 256;
    * cursor 300 gives section 12, x 2 and z 1.
    */
   public void performBlockUpdates() {
      BlockPos origin = new BlockPos(this.xPosition << 4, 0, this.zPosition << 4);

      for(int step = 0; step < 8; ++step) {
         if(this.updateCursor >= 4096) {
            return;
         }

         int sectionIndex = this.updateCursor % 16;
         int localX = this.updateCursor / 16 % 16;
         int localZ = this.updateCursor / 256;
         ++this.updateCursor;

         for(int localY = 0; localY < 16; ++localY) {
            BlockPos pos = origin.add(localX, (sectionIndex << 4) + localY, localZ);
            boolean onEdge = localY == 0 || localY == 15 || localX == 0 || localX == 15 || localZ == 0 || localZ == 15;
            // A null section only has its edge blocks rechecked, while an existing section has its
            // air blocks rechecked; light-emitting neighbours are rechecked before the position
            // itself.
            if(this.sections[sectionIndex] == null && onEdge || this.sections[sectionIndex] != null && this.sections[sectionIndex].getBlock(localX, localY, localZ).getMaterial() == Material.AIR) {
               Direction[] directions = Direction.values();
               int count = directions.length;

               for(int dirIndex = 0; dirIndex < count; ++dirIndex) {
                  Direction direction = directions[dirIndex];
                  BlockPos neighbor = pos.offset(direction);
                  if(this.world.getBlockState(neighbor).getBlock().getLightValue() > 0) {
                     this.world.checkLight(neighbor);
                  }
               }

               this.world.checkLight(pos);
            }
         }
      }

   }

   /**
    * Sets both populated flags first, then clears lightPopulated when the area from one block
    * outside the chunk up to sea level is not loaded or any column check fails; a world without
    * sky light keeps it true. On success each horizontal neighbour checks its edge facing this
    * chunk, and then every column gets a gap recheck.
    */
   public void checkLightPopulated() {
      this.terrainPopulated = true;
      this.lightPopulated = true;
      BlockPos origin = new BlockPos(this.xPosition << 4, 0, this.zPosition << 4);
      if(this.world.provider.hasSkyLight()) {
         if(!this.world.isAreaLoadedBetween(origin.add(-1, 0, -1), origin.add(16, this.world.getSeaLevel(), 16))) {
            this.lightPopulated = false;
            return;
         }

         columns:
         for(int x = 0; x < 16; ++x) {
            for(int z = 0; z < 16; ++z) {
               if(!this.checkColumnLight(x, z)) {
                  this.lightPopulated = false;
                  break columns;
               }
            }
         }

         if(this.lightPopulated) {
            Iterator iterator = DirectionPlane.HORIZONTAL.iterator();

            while(iterator.hasNext()) {
               Direction direction = (Direction)iterator.next();
               // From the chunk's minimum corner, 16 blocks reaches the east or south neighbour
               // and 1 block the west or north one.
               int distance = direction.getAxisDirection() == AxisPolarity.POSITIVE?16:1;
               this.world.getChunkFromBlockCoords(origin.offsetBy(direction, distance)).checkEdgeLight(direction.getOpposite());
            }

            this.recheckAllGaps();
         }
      }

   }

   private void recheckAllGaps() {
      // Flags every column before a full gap pass instead of marking them one by one.
      for(int index = 0; index < this.pendingGapChecks.length; ++index) {
         this.pendingGapChecks[index] = true;
      }

      this.recheckGaps(false);
   }

   /**
    * Rechecks the one column strip along the given side, only for a terrain-populated chunk; the
    * results of the checks are ignored.
    */
   private void checkEdgeLight(Direction side) {
      if(this.terrainPopulated) {
         int index;
         if(side == Direction.EAST) {
            for(index = 0; index < 16; ++index) {
               this.checkColumnLight(15, index);
            }
         } else if(side == Direction.WEST) {
            for(index = 0; index < 16; ++index) {
               this.checkColumnLight(0, index);
            }
         } else if(side == Direction.SOUTH) {
            for(index = 0; index < 16; ++index) {
               this.checkColumnLight(index, 15);
            }
         } else if(side == Direction.NORTH) {
            for(index = 0; index < 16; ++index) {
               this.checkColumnLight(index, 0);
            }
         }

      }
   }

   /**
    * Scans from the top of the highest section downward, staying above sea level and then
    * continuing toward 0 until a block of opacity 255 is seen below sea level. Every transparent
    * block below the first opaque one is rechecked, and the first recheck that returns false makes
    * the method return false.
    */
   private boolean checkColumnLight(int x, int z) {
      int top = this.getTopFilledSegment();
      boolean foundOpaque = false;
      boolean foundSolidBelowSea = false;
      MutablePos pos = new MutablePos((this.xPosition << 4) + x, 0, (this.zPosition << 4) + z);

      int y;
      for(y = top + 16 - 1; y > this.world.getSeaLevel() || y > 0 && !foundSolidBelowSea; --y) {
         pos.set(pos.getX(), y, pos.getZ());
         int opacity = this.getOpacity(pos);
         if(opacity == 255 && pos.getY() < this.world.getSeaLevel()) {
            foundSolidBelowSea = true;
         }

         if(!foundOpaque && opacity > 0) {
            foundOpaque = true;
         } else if(foundOpaque && opacity == 0 && !this.world.checkLight(pos)) {
            return false;
         }
      }

      // The second pass starts at the last y the first pass set, or 0 when it never ran, and
      // rechecks light-emitting blocks down to y 1.
      for(y = pos.getY(); y > 0; --y) {
         pos.set(pos.getX(), y, pos.getZ());
         if(this.getBlock(pos).getLightValue() > 0) {
            this.world.checkLight(pos);
         }
      }

      return true;
   }

   public boolean isLoaded() {
      return this.loaded;
   }

   public void setLoaded(boolean loaded) {
      this.loaded = loaded;
   }

   public World getWorld() {
      return this.world;
   }

   /**
    * Hands out the live array, so writes by the caller change this chunk's height map.
    */
   public int[] getHeightMap() {
      return this.heightMap;
   }

   /**
    * Copies values into the existing array; a length mismatch is logged and leaves the height map
    * unchanged.
    */
   public void setHeightMap(int[] newHeightMap) {
      if(this.heightMap.length != newHeightMap.length) {
         LOGGER.warn("Could not set level chunk heightmap, array length is " + newHeightMap.length + " instead of " + this.heightMap.length);
      } else {
         for(int index = 0; index < this.heightMap.length; ++index) {
            this.heightMap[index] = newHeightMap[index];
         }

      }
   }

   public Map getTileEntityMap() {
      return this.tileEntities;
   }

   public EntityBucket[] getEntityLists() {
      return this.entityLists;
   }

   public boolean isTerrainPopulated() {
      return this.terrainPopulated;
   }

   public void setTerrainPopulated(boolean terrainPopulated) {
      this.terrainPopulated = terrainPopulated;
   }

   public boolean isLightPopulated() {
      return this.lightPopulated;
   }

   public void setLightPopulated(boolean lightPopulated) {
      this.lightPopulated = lightPopulated;
   }

   public void setDirty(boolean dirty) {
      this.dirty = dirty;
   }

   public void setLastSaveTime(long lastSaveTime) {
      this.lastSaveTime = lastSaveTime;
   }

   public int getLowestHeight() {
      return this.lowestHeight;
   }

   public long getInhabitedTime() {
      return this.inhabitedTime;
   }

   public void setInhabitedTime(long inhabitedTime) {
      this.inhabitedTime = inhabitedTime;
   }
}
