/*
 * Searches a grid of whole-number block cells for a route from a floored start to a floored goal,
 * asking the launcher profile what each cell holds. search runs best-first rounds: it sorts the
 * open set by heuristic plus total cost, moves up to a set number of the cheapest nodes to the
 * closed set, and tries each kind of move from them. Every move helper feeds relax or relaxPath,
 * which add or rewrite nodes and return true once the goal or the search radius is reached, ending
 * the whole search. The route is read from getPath, and the setters apply to the next search.
 */
package app.client;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

import app.model.PackedBlockPos;
import app.model.Vec3;
import app.text.LocaleStrings;

public class PathFinder
{
    private Vec3 start;
    private Vec3 goal;
    /**
     * Result route as a list of Vec3 cells from the start; cleared at each search and left empty
     * when no goal is reached and returnClosest is off.
     */
    private ArrayList path = new ArrayList();
    private ArrayList closedSet = new ArrayList();
    private ArrayList openSet = new ArrayList();
    /**
     * Zero means only the exact goal cell ends the search; otherwise it holds the square of the
     * radius given to setSearchRadius.
     */
    private double searchRadiusSq = 0.0D;
    private boolean climbing = false;
    private boolean returnClosest = false;
    /**
     * Four horizontal unit steps; vertical moves are tried separately.
     */
    private static Vec3[] directions = new Vec3[] { new Vec3(1.0D, 0.0D, 0.0D), new Vec3(-1.0D, 0.0D, 0.0D), new Vec3(0.0D, 0.0D, 1.0D), new Vec3(0.0D, 0.0D, -1.0D) };

    public PathFinder(Vec3 startPos, Vec3 goalPos)
    {
        this.start = startPos.floor();
        this.goal = goalPos.floor();
    }

    public ArrayList getPath()
    {
        return this.path;
    }

    public void findPath()
    {
        // Up to 1000 rounds of at most 4 expansions each, so at most 4000 nodes are expanded.
        search(1000, 4);
    }

    public void search(int maxIterations, int maxOpenPerPoint)
    {
        this.path.clear();
        this.openSet.clear();
        this.closedSet.clear();
        ArrayList startPath = new ArrayList();
        startPath.add(this.start);
        // Start node: its path holds only the start, its heuristic is the squared distance to the
        // goal, and both costs are zero.
        this.openSet.add(new PathNode(this, this.start, null, startPath, this.start.distanceSquared(this.goal), 0.0D, 0.0D));
        int iterations = 0;

        searchLoop:
        while (iterations < maxIterations)
        {
            // Sorted every round because relax appends new nodes unsorted and may change the costs
            // of existing ones.
            Collections.sort(this.openSet, new NodeComparator(this));
            int it = 0;

            if (this.openSet.size() == 0)
            {
                break;
            }

            // expand at most maxOpenPerPoint of the cheapest open nodes per iteration
            Iterator openSetNodes = new ArrayList(this.openSet).iterator();

            // Iterates a copy because the loop removes from openSet and relax adds to it;
            // iterating the live list would throw ConcurrentModificationException.
            while (openSetNodes.hasNext())
            {
                PathNode node = (PathNode)openSetNodes.next();
                ++it;

                if (it > maxOpenPerPoint)
                {
                    break;
                }

                // The node moves to the closed set before its moves are tried, so findNodeAt still
                // finds it and no second node is added for this cell.
                this.openSet.remove(node);
                this.closedSet.add(node);
                Vec3 newPosition;

                // In climbing mode only the four horizontal steps plus one up and one down are
                // tried, all with the loose check, and continue skips the ground moves below.
                if (this.climbing)
                {
                    for (Vec3 direction : directions)
                    {
                        newPosition = node.getPosition().plus(direction).floor();

                        if (isPassable(newPosition, false, this.climbing) && relax(node, newPosition, 0))
                        {
                            break searchLoop;
                        }
                    }

                    newPosition = node.getPosition().plus(0.0D, 1.0D, 0.0D).floor();

                    if (isPassable(newPosition, false, this.climbing) && relax(node, newPosition, 0.0D))
                    {
                        break searchLoop;
                    }

                    newPosition = node.getPosition().plus(0.0D, -1.0D, 0.0D).floor();

                    if (isPassable(newPosition, false, this.climbing) && relax(node, newPosition, 0.0D))
                    {
                        break searchLoop;
                    }

                    continue;
                }

                // Ground moves: straight steps, then diagonals, jumps, drops and the block-name
                // moves. Each helper returns true only when its relax reached the goal, so the
                // chain tries every move until that happens.
                for (Vec3 direction : directions)
                {
                    newPosition = node.getPosition().plus(direction).floor();

                    if (isPassable(newPosition, true, this.climbing) && relax(node, newPosition, 0.0D))
                    {
                        break searchLoop;
                    }
                }

                if (tryStep(node, 1, 1) || tryStep(node, -1, 1) || tryStep(node, -1, -1) || tryStep(node, 1, -1) || checkStepDown(node, 1, 0) || checkStepDown(node, -1, 0) || checkStepDown(node, 0, -1) || checkStepDown(node, 0, 1) || tryJump(node, 1, 1, 0) || tryJump(node, -1, 1, 0) || tryJump(node, 0, 1, -1) || tryJump(node, 0, 1, 1) || tryDescend(node, 1, -10, 0) || tryDescend(node, -1, -10, 0) || tryDescend(node, 0, -10, -1) || tryDescend(node, 0, -10, 1) || tryLadder(node, 1, 0) || tryLadder(node, -1, 0) || tryLadder(node, 0, -1) || tryLadder(node, 0, 1))
                {
                    break searchLoop;
                }
            }

            ++iterations;
        }

        // Also runs after a successful search, so the found route is replaced by the path of the
        // closed node with the lowest heuristic plus cost. The start node is in closedSet only
        // once a round has run, so maxIterations must be at least 1 here.
        if (this.returnClosest)
        {
            Collections.sort(this.closedSet, new NodeComparator(this));
            this.path = ((PathNode)this.closedSet.get(0)).getPath();
        }
    }

    /**
     * Diagonal move at cost 0. The target and both orthogonal cells between must pass the full
     * check, so the move cannot cut a corner. Example: offX 1 and offZ -1 from (0,y,0) checks
     * (1,y,-1), (1,y,0) and (0,y,-1).
     */
    public boolean tryStep(PathNode node, int offX, int offZ)
    {
        Vec3 newPosition = node.getPosition().plus(offX, 0.0D, offZ).floor();

        if (isPassable(newPosition, true, this.climbing))
        {
            Vec3 adjacentPosition = node.getPosition().plus(offX, 0.0D, 0.0D).floor();
            Vec3 adjacentPosition2 = node.getPosition().plus(0.0D, 0.0D, offZ).floor();

            if (isPassable(adjacentPosition, true, this.climbing) && isPassable(adjacentPosition2, true, this.climbing))
            {
                if (relax(node, newPosition, 0.0D))
                {
                    return true;
                }
            }
        }

        return false;
    }

    public boolean checkStepDown(PathNode node, int offX, int offZ)
    {
        return false;
    }

    /**
     * Moves up offY cells and then sideways, relaxed as a two-cell path at cost 15. The cell
     * straight above needs the loose check and the landing cell the full one. Example: from
     * (2,5,3) with offX 1 and offY 1 the path is (2,6,3), then (3,6,3).
     */
    public boolean tryJump(PathNode node, int offX, int offY, int offZ)
    {
        Vec3 oldPosition = node.getPosition().floor();
        Vec3 newPosition = oldPosition.plus(offX, offY, offZ);

        if (isPassable(newPosition, true, this.climbing))
        {
            Vec3 straightPosition = oldPosition.plus(0.0D, offY, 0.0D);

            if (isPassable(straightPosition, false, this.climbing))
            {
                ArrayList movePath = new ArrayList();
                movePath.add(straightPosition);
                movePath.add(newPosition);

                if (relaxPath(node, movePath, 15.0D))
                {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Requires the cell below the neighbour to pass the loose check first. It then scans down from
     * the neighbour for at most |offY| cells (10 from search). It stops at the first cell
     * failing the loose check and relaxes at the first passing the full one, at cost i, the cells
     * scanned.
     */
    public boolean tryDescend(PathNode node, int offX, int offY, int offZ)
    {
        Vec3 oldPosition = node.getPosition().floor();

        if (isPassable(oldPosition.plus(offX, -1.0D, offZ), false, this.climbing))
        {
            Vec3 newPosition = oldPosition.plus(offX, 0.0D, offZ);
            ArrayList movePath = new ArrayList();
            movePath.add(newPosition);

            for (int i = 0; i < Math.abs(offY); ++i)
            {
                if (!isPassable(newPosition, false, this.climbing))
                {
                    break;
                }

                // Example: if the neighbour fails the full check but the cell below it passes, i
                // is 1 and the relaxed path is the neighbour, then that cell, at cost 1.
                if (isPassable(newPosition, true, this.climbing))
                {
                    movePath.add(newPosition);

                    if (relaxPath(node, movePath, i))
                    {
                        return true;
                    }

                    // A landing cell whose relax does not reach the goal still ends the scan;
                    // lower cells are not tried.
                    break;
                }

                newPosition = newPosition.plus(0.0D, -1.0D, 0.0D);
            }
        }

        return false;
    }

    /**
     * Runs only when the profile's block name at the horizontal neighbour equals a translated
     * string. It then relaxes at cost 0 to the first level that has a horizontally adjacent cell
     * passing the full check, scanning down from the neighbour first and then up.
     */
    public boolean tryLadder(PathNode node, int offX, int offZ)
    {
        Vec3 oldPosition = node.getPosition().floor();
        Vec3 newPosition = oldPosition.plus(offX, 0.0D, offZ);

        if (LauncherManager.getInstance().getProfile().getBlock(new PackedBlockPos((int)newPosition.x, (int)newPosition.y, (int)newPosition.z)).equals(LocaleStrings.getInstance().translate("ZTFiZTlkMjM0OTFiMTU4OGJkNWVkMzRkYmNjOTRkMTE5")))
        {
            ArrayList movePath = new ArrayList();
            movePath.add(newPosition);

            // Walks down while each cell has that block name; each path copied for an exit ends at
            // the level where that exit was found.
            for (; LauncherManager.getInstance().getProfile().getBlock(new PackedBlockPos((int)newPosition.x, (int)newPosition.y, (int)newPosition.z)).equals(LocaleStrings.getInstance().translate("ZTFiZTlkMjM0OTFiMTU4OGJkNWVkMzRkYmNjOTRkMTE5")); newPosition = newPosition.plus(0.0D, -1.0D, 0.0D))
            {
                for (Vec3 direction : directions)
                {
                    if (isPassable(newPosition.plus(direction), true, this.climbing))
                    {
                        ArrayList movePath2 = new ArrayList(movePath);
                        movePath2.add(newPosition);

                        if (relaxPath(node, movePath2, 0.0D))
                        {
                            return true;
                        }
                    }
                }
            }

            // The second pass restarts at the neighbour and climbs, moving up before it checks, so
            // the first level tested is one above the neighbour.
            movePath.clear();
            newPosition = oldPosition.plus(offX, 0.0D, offZ);
            movePath.add(newPosition);

            while (LauncherManager.getInstance().getProfile().getBlock(new PackedBlockPos((int)newPosition.x, (int)newPosition.y, (int)newPosition.z)).equals(LocaleStrings.getInstance().translate("ZTFiZTlkMjM0OTFiMTU4OGJkNWVkMzRkYmNjOTRkMTE5")))
            {
                newPosition = newPosition.plus(0.0D, 1.0D, 0.0D);

                for (Vec3 direction : directions)
                {
                    if (isPassable(newPosition.plus(direction), true, this.climbing))
                    {
                        ArrayList movePath2 = new ArrayList(movePath);
                        movePath2.add(newPosition);

                        if (this.relaxPath(node, movePath2, 0.0D))
                        {
                            return true;
                        }
                    }
                }
            }
        }

        return false;
    }

    /**
     * True when the profile reports the cell and the one above as blocking and the cell below as
     * solid. needsAdjacent also requires the cell below to be non-blocking, and when needsLandable
     * is false the cell below must also be non-hazardous. Callers pass needsAdjacent true for the
     * full check and false for the loose one.
     */
    private static boolean isClearAt(int x, int y, int z, boolean needsAdjacent, boolean needsLandable)
    {
        PackedBlockPos position = new PackedBlockPos(x, y, z);
        PackedBlockPos above = new PackedBlockPos(x, y + 1, z);
        PackedBlockPos below = new PackedBlockPos(x, y - 1, z);
        return !isFree(position) && !isFree(above) && (isFree(below) || !needsAdjacent) && (needsLandable || isStandable(below)) && LauncherManager.getInstance().getProfile().isSolid(below);
    }

    private static boolean isFree(PackedBlockPos position)
    {
        return !LauncherManager.getInstance().getProfile().isBlocking(position);
    }

    private static boolean isStandable(PackedBlockPos position)
    {
        return !LauncherManager.getInstance().getProfile().isHazardous(position) && LauncherManager.getInstance().getProfile().isSolid(position);
    }

    /**
     * The int casts truncate, and every position passed in this class is already floored to whole
     * numbers, so no cell is skipped.
     */
    public static boolean isPassable(Vec3 position, boolean needsAdjacent, boolean needsLandable)
    {
        return isClearAt((int)position.x, (int)position.y, (int)position.z, needsAdjacent, needsLandable);
    }

    /**
     * A new cell gets totalCost equal to the parent's total plus costToMove, and costToMove is
     * stored as its gCost.
     */
    public boolean relax(PathNode parent, Vec3 newPosition, double costToMove)
    {
        PathNode oldNode = this.findNodeAt(newPosition);
        double totalCost = costToMove;

        if (parent != null)
        {
            totalCost = costToMove + parent.getTotalCost();
        }

        if (oldNode == null)
        {
            // Example with radius 3, so searchRadiusSq is 9: a cell at squared distance 10 is
            // queued, and one at 9 ends the search.
            if ((newPosition.x != this.goal.x || newPosition.y != this.goal.y || newPosition.z != this.goal.z) && (this.searchRadiusSq == 0.0D || newPosition.distanceSquared(this.goal) > this.searchRadiusSq))
            {
                // The parent's path is copied so that sibling nodes never share one list.
                ArrayList newPath = new ArrayList(parent.getPath());
                newPath.add(newPosition);
                this.openSet.add(new PathNode(this, newPosition, parent, newPath, newPosition.distanceSquared(this.goal), costToMove, totalCost));
            }
            else
            {
                this.path.clear();
                // Assigns the parent's own list rather than a copy, so the appended cell also
                // shows up in the parent's path.
                this.path = parent.getPath();
                this.path.add(newPosition);
                return true;
            }
        }
        else if (oldNode.getGCost() > costToMove)
        {
            oldNode.setPosition(newPosition);
            oldNode.setParent(parent);
            oldNode.setPath(new ArrayList(parent.getPath()));
            oldNode.getPath().add(newPosition);
            oldNode.setHeuristic(newPosition.distanceSquared(this.goal));
            oldNode.setGCost(costToMove);
            oldNode.setTotalCost(totalCost);
        }

        return false;
    }

    /**
     * Same as relax for a multi-cell move: the last cell of droppedPath decides the goal test and
     * the existing-node lookup, and the whole list is appended to the parent's path.
     */
    public boolean relaxPath(PathNode parent, ArrayList droppedPath, double costToMove)
    {
        Vec3 newPosition = (Vec3)droppedPath.get(droppedPath.size() - 1);
        PathNode oldNode = this.findNodeAt(newPosition);
        double totalCost = costToMove;

        if (parent != null)
        {
            totalCost = costToMove + parent.getTotalCost();
        }

        if (oldNode == null)
        {
            if ((newPosition.x != this.goal.x || newPosition.y != this.goal.y || newPosition.z != this.goal.z) && (this.searchRadiusSq == 0.0D || newPosition.distanceSquared(this.goal) > this.searchRadiusSq))
            {
                ArrayList newPath = new ArrayList(parent.getPath());
                newPath.addAll(droppedPath);
                this.openSet.add(new PathNode(this, newPosition, parent, newPath, newPosition.distanceSquared(this.goal), costToMove, totalCost));
            }
            else
            {
                this.path.clear();
                this.path = parent.getPath();
                this.path.addAll(droppedPath);
                return true;
            }
        }
        else if (oldNode.getGCost() > costToMove)
        {
            oldNode.setPosition(newPosition);
            oldNode.setParent(parent);
            oldNode.setPath(new ArrayList(parent.getPath()));
            oldNode.getPath().addAll(droppedPath);
            oldNode.setHeuristic(newPosition.distanceSquared(this.goal));
            oldNode.setGCost(costToMove);
            oldNode.setTotalCost(totalCost);
        }

        return false;
    }

    /**
     * Linear scan of the closed set, then the open set, by exact coordinates; returns null when
     * neither holds the cell, and every relax pays for this scan.
     */
    public PathNode findNodeAt(Vec3 nodePosition)
    {
        Iterator iterator = this.closedSet.iterator();
        PathNode pathNode;

        while (iterator.hasNext())
        {
            pathNode = (PathNode)iterator.next();

            if (pathNode.getPosition().x == nodePosition.x && pathNode.getPosition().y == nodePosition.y && pathNode.getPosition().z == nodePosition.z)
            {
                return pathNode;
            }
        }

        iterator = this.openSet.iterator();

        while (iterator.hasNext())
        {
            pathNode = (PathNode)iterator.next();

            if (pathNode.getPosition().x == nodePosition.x && pathNode.getPosition().y == nodePosition.y && pathNode.getPosition().z == nodePosition.z)
            {
                return pathNode;
            }
        }

        return null;
    }

    public void setReturnClosest(boolean b)
    {
        this.returnClosest = b;
    }

    public void setClimbing(boolean b)
    {
        this.climbing = b;
    }

    /**
     * Stores the square so relax can compare it directly with distanceSquared; 0 turns the radius
     * off.
     */
    public void setSearchRadius(double rad)
    {
        this.searchRadiusSq = rad * rad;
    }
}
