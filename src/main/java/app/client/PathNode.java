/*
 * Holds one search node for PathFinder: its cell, its parent, the full list of cells from the
 * start, a heuristic, the cost of the last move and the accumulated cost. Every field but
 * pathFinder has a setter, so relax and relaxPath can rewrite a node in place when a cheaper move
 * reaches its cell, and NodeComparator orders nodes by heuristic plus totalCost.
 */
package app.client;

import java.util.ArrayList;

import app.model.Vec3;

public class PathNode
{
    private Vec3 position = null;
    private PathNode parent = null;
    /**
     * Whole route from the start to this cell, not just a parent link, so a finished search reads
     * it directly.
     */
    private ArrayList path;
    private double heuristic;
    /**
     * Cost of the move into this cell only; totalCost holds the sum along the route.
     */
    private double gCost;
    private double totalCost;
    final PathFinder pathFinder;

    public PathNode(PathFinder pathFinder, Vec3 nodePosition, PathNode nodeParent, ArrayList nodePath, double nodeHeuristic, double nodeGCost, double nodeTotalCost)
    {
    	this.pathFinder = pathFinder;
        this.position = nodePosition;
        this.parent = nodeParent;
        this.path = nodePath;
        this.heuristic = nodeHeuristic;
        this.gCost = nodeGCost;
        this.totalCost = nodeTotalCost;
    }

    public Vec3 getPosition()
    {
        return this.position;
    }

    public PathNode getParent()
    {
        return this.parent;
    }

    public ArrayList getPath()
    {
        return this.path;
    }

    public double getHeuristic()
    {
        return this.heuristic;
    }

    public double getGCost()
    {
        return this.gCost;
    }

    public void setPosition(Vec3 nodePosition)
    {
        this.position = nodePosition;
    }

    public void setParent(PathNode nodeParent)
    {
        this.parent = nodeParent;
    }

    public void setPath(ArrayList nodePath)
    {
        this.path = nodePath;
    }

    public void setHeuristic(double newH)
    {
        this.heuristic = newH;
    }

    public void setGCost(double newG)
    {
        this.gCost = newG;
    }

    public double getTotalCost()
    {
        return this.totalCost;
    }

    public void setTotalCost(double totalCost)
    {
        this.totalCost = totalCost;
    }
}
