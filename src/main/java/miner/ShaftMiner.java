/*
 * Drives a bot that digs down to height 10, picks one of four horizontal directions by scoring the
 * blocks ahead, and tunnels along it while detouring to dig ore found nearby. run() first calls
 * clearSurfaceBlocks(), which may walk to a column solid at heights 9 to 11 and dig a shaft down,
 * storing the shaft's end in target, which mineNearbySurface() walks back to first. Every world
 * query goes through LauncherManager's profile and local store. Ore names come from oreNames,
 * either the six defaults or the caller's array. Direction scoring only reads block names and
 * safety flags; the tunnel phase after it mines, places blocks and moves.
 */
package miner;

import app.client.LauncherManager;
import app.client.PositionComparator;
import app.model.BlockPos;
import app.model.Vec3;
import app.text.LocaleStrings;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;

public class ShaftMiner extends Bot{
	
	/* A Shaft Miner is a bot that is optimized to mine veins of ore */
	
	private Vec3 target = null;
	
	/**
	 * Only source of randomness; it picks the tunnel length in run().
	 */
	private Random random = new Random();
	
	/**
	 * Defaults kept by the no-argument constructor; every ore match below is an exact equals
	 * against getBlockName.
	 */
	private String[] oreNames = new String[] {
		LocaleStrings.getInstance().translate("Y2NlNTNhOWMzNWM2Y2VlM2FlYzA0YzM1MTdlYWViYjc4"), 
	    LocaleStrings.getInstance().translate("NmQzNzE3MjZiNTUzMGE5YTEyNWE5ODUzYjc1ODZmZjRmY2UwYmU0"), 
	    LocaleStrings.getInstance().translate("NTEyMjY0YTAxNDYwN2E2Zjg4ZjRhOTJhNjMwMzc5ZWIwNTUyZTUxMWIw"), 
	    LocaleStrings.getInstance().translate("MTJhYjYyNWVkNDA1ZjBiZTYxMzVmMDlhNzBhODE0MDI2"), 
	    LocaleStrings.getInstance().translate("YmYwYzBiZDgxMTA1MGZmMTZlN2M2NDI0NGYwYmQ5ZjNiOGE1"), 
	    LocaleStrings.getInstance().translate("OTA1OWQ4YmE1MTJjNjFjMTdjOWFmMmIxMzM2ODkzN2ZiN2ZlNzY3MTcy")};

	private int depth = 0;
	
	private StopReason stopCondition = StopReason.NO_MORE_PICKAXE;
	private WakeMode wakeAction = WakeMode.NOTHING;
	private boolean sleepFirst = false;
	
	/**
	 * Keeps the caller's ore array itself rather than a copy, so later changes to it show up in
	 * the scans.
	 */
	public ShaftMiner(String[] oresToSearch, int depth, StopReason stopCondition, WakeMode wakeAction, boolean sleepFirst) {
		super();
		this.oreNames = oresToSearch;
		this.depth = depth;
		
		this.stopCondition = stopCondition;
		this.wakeAction = wakeAction;
		this.sleepFirst = sleepFirst;
	}
	
	/**
	 * Leaves every field at its default: six ore names, depth 0, NO_MORE_PICKAXE, NOTHING and no
	 * sleep first.
	 */
	public ShaftMiner() {

	}
	
	
	@Override
	public void run() {
		// Acts only above height 11, and may move the bot and dig a shaft before the descent
		// below.
		clearSurfaceBlocks();
		
		// Repeats until the reported height is 10 or more: each tick it mines the block two above
		// the floored position when isSolid reports it false, then presses the key pair and ticks.
		while(LauncherManager.getInstance().getLocalStore().getPosition().y < 10) {
			BlockPos posHead = new BlockPos(getPosition().floor().plus(0,2,0));
			if(!LauncherManager.getInstance().getProfile().isSolid(posHead)) {
				mineBlock(posHead);
			}
			pressKey(LocaleStrings.getInstance().translate("MmI2MTM0MjJhMzllYjJhMzU4OTIxYzA2YTY0ZmZjNmI2YWIyNzkzZTAxNjZj"), LocaleStrings.getInstance().translate("N2U1MGU5OTdjOTZjMGYyM2IwMzY2MzkwNTQxNjVhYTA3OTdhZDg0NGUx"));
			tick();
		}
		
		// Tunnelling starts only when the floored height is exactly 10; ending at 11 or higher
		// makes run() return with nothing more done.
		if(Math.floor(LauncherManager.getInstance().getLocalStore().getPosition().y) == 10) {
			int[] shaftIntersectionY = new int[] {8,9,10,11};
			
			Vec3[] dirs = new Vec3[] {
				new Vec3(1, 0, 0),
				new Vec3(-1, 0, 0),
				new Vec3(0, 0, 1),
				new Vec3(0, 0, -1)
			};
			
			// Gives 16 to 31 steps; the same length serves scoring and digging, so the scored
			// cells are the ones mined.
			int tunnelLength = random.nextInt(16)+16;
			Vec3 bestDir = null;
			int bestCost = Integer.MIN_VALUE;
			// Scores a direction by walking the full length from the floored position; any unsafe
			// block in the four-high column or within radius 4 of a step drops the direction
			// entirely.
			for(Vec3 dir : dirs) {

				
				// For each direction
				int currentCost = 0;
				
				Vec3 localCursor = getPosition();
				Vec3 localIntCursor = localCursor.floor();
				boolean isLavaOrWater = false;
				tunnel:
				for(int step=0; step<tunnelLength; step++) {
					localIntCursor = localIntCursor.plus(dir);					
					
					BlockPos checking = new BlockPos(localIntCursor.x, localIntCursor.y + 2, localIntCursor.z);
					BlockPos checking2 = new BlockPos(localIntCursor.x, localIntCursor.y + 1, localIntCursor.z);
					BlockPos checking3 = new BlockPos(localIntCursor.x, localIntCursor.y, localIntCursor.z);
					BlockPos checking4 = new BlockPos(localIntCursor.x, localIntCursor.y - 1, localIntCursor.z);
					
					String blockCheck = LauncherManager.getInstance().getProfile().getBlockName(checking);
					String blockCheck2 = LauncherManager.getInstance().getProfile().getBlockName(checking2);
					String blockCheck3 = LauncherManager.getInstance().getProfile().getBlockName(checking3);
					String blockCheck4 = LauncherManager.getInstance().getProfile().getBlockName(checking4);
					
					// Per-step example: a block two above matching either name (-100), air at foot
					// or body height (-10) and three aligned ores nearby (+30) add -80 to the
					// score.
					if(blockCheck.equals(LocaleStrings.getInstance().translate("OWU2YjE1ZTk1Mzg0MDdlM2UxNThiN2EyN2YzZGMwYmIyODY1OGY3")) || blockCheck.equals(LocaleStrings.getInstance().translate("YjBlOTgwZTlkZmRiNGYyMmYzMDY2YjZjOTY4ZTI1MzdiM2IzN2Ix"))) {
						currentCost -= 100;	
					}
					
					if(blockCheck2.equals("air") || blockCheck3.equals("air")) {
						currentCost -= 10;	
					}
					
					if(LauncherManager.getInstance().getProfile().isUnsafe(checking) || LauncherManager.getInstance().getProfile().isUnsafe(checking2) || LauncherManager.getInstance().getProfile().isUnsafe(checking3) || LauncherManager.getInstance().getProfile().isUnsafe(checking4)) {
						System.err.println(LocaleStrings.getInstance().translate("MTRkMmZiZTlhMWYxOTU5YmI3MDZiNDAzNmFlZWM1YjJhZDg0NWY0") + dir);
						isLavaOrWater = true;
						break;
					}
					
					// Check blocks around the cursor
					ArrayList<BlockPos> localBlocks = getNearbyBlocks(localIntCursor, 4);
					
					// Neighbourhoods of successive steps overlap, so an ore adds 10 once for each
					// step it is seen from, and again for each duplicate entry in oreNames.
					for(BlockPos block : localBlocks) {
						if(LauncherManager.getInstance().getProfile().isUnsafe(block)) {
							System.err.println(LocaleStrings.getInstance().translate("ODJhMWNkODQ2OWViMjFlY2FiZGRiNDI5NTc4NjBmMDNmYWU4") + dir);
							isLavaOrWater = true;
							break tunnel;
						}
						
						String blockName = LauncherManager.getInstance().getProfile().getBlockName(block);
	
						for(String oreName : oreNames) {
							
							// If the ore is within the axis of the walking direction (ahead/behind), then it's good!
							if(((dir.x!=0 && block.z() == localIntCursor.z) || (dir.z!=0 && block.x() == localIntCursor.x))) {
								if(oreName.equals(blockName)) {					
									currentCost += 10;
								}
							}
							
						}
					}
				}
				
					
				
				if(!isLavaOrWater) {
					System.out.println(LocaleStrings.getInstance().translate("ODc4YTg5ZmNiYTVlMmYyYWIwN2UxNDJiMjZmZjE2MDUwZmE3ZTBk") + dir.x + " " + dir.z + " " + currentCost);
					// Needs a strictly higher score, so on a tie the earlier entry of dirs (+x,
					// -x, +z, -z) is kept.
					if(bestDir == null || currentCost > bestCost) {
						bestDir = dir;
						bestCost = currentCost;
					}
				}
			}
			
			// bestDir stays null only when every direction met an unsafe block, and then nothing
			// is dug.
			if(bestDir != null) {
				System.out.println(LocaleStrings.getInstance().translate("NmEwYTExNGJmNjU1YjY2MDQ3YmZmYzk1MTljM2NjNDRlYjE4MTgx") + bestDir.x + " " + bestDir.z);
				Vec3 finalCursor = getPosition().floor();
				// Digs the chosen tunnel one cell at a time; air starts true and any mining or
				// placing clears it, which forces a move into the cell.
				for(int l=0; l<tunnelLength; l++) {
					finalCursor = finalCursor.plus(bestDir);
					
					BlockPos checking = new BlockPos(finalCursor.x, finalCursor.y + 2, finalCursor.z);
					String aboveHeadName = LauncherManager.getInstance().getProfile().getBlockName(checking);

					boolean air = true;
					
					BlockPos posHead = new BlockPos(finalCursor.x, finalCursor.y+1, finalCursor.z);
					if(!LauncherManager.getInstance().getProfile().isSolid(posHead)) {
						mineBlock(posHead);
						air = false;
					}
					
					// Pauses 800 ms when the block two above the cell matches either name
					// penalised in scoring, before the foot block is dug.
					if(aboveHeadName.equals(LocaleStrings.getInstance().translate("OWU2YjE1ZTk1Mzg0MDdlM2UxNThiN2EyN2YzZGMwYmIyODY1OGY3")) || aboveHeadName.equals(LocaleStrings.getInstance().translate("YjBlOTgwZTlkZmRiNGYyMmYzMDY2YjZjOTY4ZTI1MzdiM2IzN2Ix"))) {
						try {
							Thread.sleep(800L);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}	
					}
					BlockPos posLegs = new BlockPos(finalCursor.x, finalCursor.y, finalCursor.z);

					// Keeps mining the foot block until isSolid reports it true, re-reading the
					// head block's name and pausing again on each pass.
					while(!LauncherManager.getInstance().getProfile().isSolid(posLegs)){
						mineBlock(posLegs);
						air = false;
						String headName = LauncherManager.getInstance().getProfile().getBlockName(posHead);

						if(headName.equals(LocaleStrings.getInstance().translate("OWU2YjE1ZTk1Mzg0MDdlM2UxNThiN2EyN2YzZGMwYmIyODY1OGY3")) || headName.equals(LocaleStrings.getInstance().translate("YjBlOTgwZTlkZmRiNGYyMmYzMDY2YjZjOTY4ZTI1MzdiM2IzN2Ix"))) {
							try {
								Thread.sleep(800L);
							} catch (InterruptedException e) {
								e.printStackTrace();
							}
						}
					
					}
					
					BlockPos beneath = new BlockPos(finalCursor.x, finalCursor.y-1, finalCursor.z);
					// When the block beneath reports solid, the key pair is pressed and a block is
					// placed there.
					if(LauncherManager.getInstance().getProfile().isSolid(beneath)) {
						pressKey(LocaleStrings.getInstance().translate("MmI2MTM0MjJhMzllYjJhMzU4OTIxYzA2YTY0ZmZjNmI2YWIyNzkzZTAxNjZj"), LocaleStrings.getInstance().translate("N2U1MGU5OTdjOTZjMGYyM2IwMzY2MzkwNTQxNjVhYTA3OTdhZDg0NGUx"));		
						placeBlock(beneath);
						air = false;
					}
					
					boolean jumped = false;
					// Moves in if anything changed or the bot is over 5 away; otherwise no move
					// happens here, and jumped records which case occurred.
					if(!air || finalCursor.distance(getPosition()) > 5) {
						moveTo(finalCursor, true);
						jumped = true;
					}
					
					// Up to 8 rounds of looking for ore near the bot; a round that sees none ends
					// the search and the tunnel resumes.
					for(int t = 0; t<8; t++) {
						boolean seenSomething = false;
						ArrayList<BlockPos> localBlocks = getNearbyBlocks(8);
						
						Vec3 botPos = getPosition();
						for(BlockPos block : localBlocks) {
							Vec3 blockVec = new Vec3(block);
							// Cuts the radius-8 neighbours to squared distance 16, i.e. within 4
							// blocks of the bot.
							if(blockVec.distanceSquared(botPos) > 16) {
								continue;
							}
							String blockName = LauncherManager.getInstance().getProfile().getBlockName(block);
	
							for(String oreName : oreNames) {
								// Only ore at heights 10 to 16 is dug.
								if(oreName.equals(blockName) && block.y() >= 10 && block.y() <= 16) {					
									seenSomething = true;

									if(!jumped) {
										moveTo(finalCursor, true);
									}
									// Digs from the ore height clamped to 11..16 down to 10; ore
									// at 13 mines 13, 12, 11, 10, and ore at 10 starts at 11. A
									// block is left when the one above it matches either name.
									Vec3 cursor = new Vec3(block.x(), Math.min(Math.max(11, block.y()), 16), block.z());
									moveTo(cursor, true);
									
									while(cursor.y >= 10) {
										// Mine the block at the cursor unless the block above matches
										String upName = LauncherManager.getInstance().getProfile().getBlockName(new BlockPos((int)Math.floor(cursor.x),(int)Math.floor(cursor.y)+1,(int)Math.floor(cursor.z)));
										// This uses the same two names as the direction scoring: the
										// cursor block is left in place when the block above it
										// matches either one.
										if(!upName.equals(LocaleStrings.getInstance().translate("OWU2YjE1ZTk1Mzg0MDdlM2UxNThiN2EyN2YzZGMwYmIyODY1OGY3")) && !upName.equals(LocaleStrings.getInstance().translate("YjBlOTgwZTlkZmRiNGYyMmYzMDY2YjZjOTY4ZTI1MzdiM2IzN2Ix"))) {
											mineBlock(new BlockPos(cursor));
										}
										cursor = cursor.plus(0, -1, 0);
									}
									
									// The loop leaves cursor.y at 9, so it is set back to the
									// tunnel floor before walking there.
									cursor.y = 10;
									moveTo(cursor, true);
													
								}
							}
						}
						
						if(!seenSomething) {
							break;
						}
					}
					
				}
			}
		}
	}
	
	/**
	 * Collects digging targets in a 20 by 20 square around the bot, walks to a column solid at 9
	 * to 11 if one exists, then digs one shaft down and stores its end in target.
	 */
	private void clearSurfaceBlocks() {
		// Find the nearest clear column and mine it down to y=10
		if(LauncherManager.getInstance().getLocalStore().getPosition().y > 11) {
			ArrayList<Vec3> commands = new ArrayList<Vec3>();
			
			int maxDistance = 10;
			
			Vec3 outputSpot = null;
			
			// Lower bounds come from casting to int, so each axis spans the cast value minus 10 up
			// to, but not including, the position plus 10.
			for(int x = (int)LauncherManager.getInstance().getLocalStore().getPosition().x - maxDistance; x<LauncherManager.getInstance().getLocalStore().getPosition().x + maxDistance; x++) {
				for(int z = (int)LauncherManager.getInstance().getLocalStore().getPosition().z - maxDistance; z<LauncherManager.getInstance().getLocalStore().getPosition().z + maxDistance; z++) {
					// Climbs from height 10 through open space; a column solid or unsafe at the
					// current height adds nothing, and the first solid block above an open run is
					// recorded.
					for(int y2 = 10; y2<LauncherManager.getInstance().getLocalStore().getPosition().y + 2; y2++) {
						if(LauncherManager.getInstance().getProfile().isSolid(new BlockPos(x,y2,z)) || LauncherManager.getInstance().getProfile().isUnsafe(new BlockPos(x,y2,z))) {
							break;
						}
						// If the space next-highest is solid
						if(LauncherManager.getInstance().getProfile().isSolid(new BlockPos(x,y2+1,z)) || y2 > LauncherManager.getInstance().getLocalStore().getPosition().y + 2) {
							commands.add(new Vec3(x, y2+1, z).floor());
							break;
						}
					}
					
					// Look for a spot with solid blocks at y 9 to 11
					if(outputSpot == null) {
						// The first column in x-then-z scan order that is solid at 9, 10 and 11
						// becomes the spot to walk to.
						if(LauncherManager.getInstance().getProfile().isSolid(new BlockPos(x,10,z)) && 
							LauncherManager.getInstance().getProfile().isSolid(new BlockPos(x,11,z)) && 
							LauncherManager.getInstance().getProfile().isSolid(new BlockPos(x,9,z))) {
							outputSpot = new Vec3(x, 10, z);
						}
					}
				}
			}
			
			if(outputSpot != null) {
				moveTo(outputSpot, true);
			}
			
			// Sorted after the possible move, so PositionComparator orders targets from the new
			// position.
			Collections.sort(commands, new PositionComparator(getPosition()));

			
			if(LauncherManager.getInstance().getLocalStore().getPosition().y > 10) {
				// If some things to mine, only the nearest one is used
				for(Vec3 toMine : commands) {
					// Walks to the first target, then mines down from one below it while isSolid
					// reports false.
					moveTo(toMine, false);

					Vec3 cursor = toMine.plus(0, -1, 0);
					
					while(!LauncherManager.getInstance().getProfile().isSolid(new BlockPos(cursor.x, cursor.y, cursor.z))) {
						mineBlock(new BlockPos(cursor.x, cursor.y, cursor.z));
						
						// Caps the shaft at height 10 even if open space continues below.
						if(cursor.y == 10) {
							break;
						}
						
						cursor = cursor.plus(0, -1, 0);
					}
					
					System.out.println(LocaleStrings.getInstance().translate("NDNkNWNmNWNhMjkxZDA3ZTg2YTdhNWNlMTA1OGZlYTE5"));
					
					// Read by mineNearbySurface, which walks back here first.
					target = cursor;
					break;
				}
				
				// If nothing to mine
				if(commands.isEmpty()) {
					// Only logs; run() goes on to the descent loop either way.
					System.err.println(LocaleStrings.getInstance().translate("ZDY4ZDZlODg5YjU4ZTEyMThiNWRmZWVlODhlZmI3ZGQwYzAy"));
				}
			
			}
		}
	}
	
	/**
	 * Below height 60, returns to target if set, then finds columns in the same 20 by 20 square
	 * whose highest solid block can be reached straight up from the bot, and digs upward toward
	 * each in PositionComparator order.
	 */
	private void mineNearbySurface() {
		if(LauncherManager.getInstance().getLocalStore().getPosition().y < 60) {
			
			if(target != null) {
				moveTo(target, true);
			}
			
			ArrayList<Vec3> commands = new ArrayList<Vec3>();
			
			int maxDistance = 10;
			
			for(int x = (int)LauncherManager.getInstance().getLocalStore().getPosition().x - maxDistance; x<LauncherManager.getInstance().getLocalStore().getPosition().x + maxDistance; x++) {
				for(int z = (int)LauncherManager.getInstance().getLocalStore().getPosition().z - maxDistance; z<LauncherManager.getInstance().getLocalStore().getPosition().z + maxDistance; z++) {

					int realMax = 0;
					// realMax is the highest solid height found from 255 down to 1, or 0 if there
					// is none.
					for(int y=255; y>0; y--) {
						if(LauncherManager.getInstance().getProfile().isSolid(new BlockPos(x, y, z))) {
							realMax = y;
							break;
						}
					}
					
					
					
					// A column qualifies only if the climb from the floored height reaches realMax
					// with no unsafe block or either name on the way; a top below the bot is never
					// reached.
					for(int y2 = (int)Math.floor(LauncherManager.getInstance().getLocalStore().getPosition().y); y2<256; y2++) {
						
						BlockPos block = new BlockPos(x, y2, z);
						String name = LauncherManager.getInstance().getProfile().getBlockName(block);
						
						if(LauncherManager.getInstance().getProfile().isUnsafe(block) || name.equals(LocaleStrings.getInstance().translate("OWU2YjE1ZTk1Mzg0MDdlM2UxNThiN2EyN2YzZGMwYmIyODY1OGY3")) || name.equals(LocaleStrings.getInstance().translate("YjBlOTgwZTlkZmRiNGYyMmYzMDY2YjZjOTY4ZTI1MzdiM2IzN2Ix"))) {
							break;
						}
						// Reached the highest solid block of the column
						if(y2 == realMax) {
							commands.add(new Vec3(x, y2, z).floor());
							break;
						}
					}
				}
			}
			
			Vec3 startPos = getPosition();
			
			Collections.sort(commands, new PositionComparator(startPos));
			
			if(!commands.isEmpty()) {
				// If some things to mine
				for(Vec3 toMine : commands) {
					Vec3 targetLevel = toMine.plus(0,0,0);
					
					// Align to y level first
					toMine.y = LauncherManager.getInstance().getLocalStore().getPosition().y;
					moveTo(toMine, true);
					
					// If too far away
					if(toMine.distanceSquared(startPos) > 2.25) {
						// Targets over 1.5 blocks (2.25 squared) from the start position are
						// skipped after the move.
						continue;
					}
					
					// Clears the foot and head blocks, steps up two and jumps, leaving toMine four
					// above the starting height.
					mineBlock(new BlockPos(toMine));
					
					toMine = toMine.plus(0, 1, 0);				
					mineBlock(new BlockPos(toMine));
					
					toMine = toMine.plus(0, 1, 0);
					moveTo(toMine, true);
					
					jump();
					toMine = toMine.plus(0, 2, 0);
					
					// Mine upwards up to the target level
					while(toMine.y <= targetLevel.y + 2) {
						// Mines only up to the column top but presses keys and ticks two heights
						// past it; from 50 with top 57 it mines 54 to 57 and ticks at 54 through
						// 59.
						if(toMine.y <= targetLevel.y) {
							mineBlock(new BlockPos(toMine));
						}
						toMine = toMine.plus(0,1,0);
						
						pressKey(LocaleStrings.getInstance().translate("MmI2MTM0MjJhMzllYjJhMzU4OTIxYzA2YTY0ZmZjNmI2YWIyNzkzZTAxNjZj"), LocaleStrings.getInstance().translate("N2U1MGU5OTdjOTZjMGYyM2IwMzY2MzkwNTQxNjVhYTA3OTdhZDg0NGUx"));
						tick();
					}
				}
			
			}
		}
	}
	
	
	
	

}
