/*
 * Orders PathNode objects lowest first by heuristic plus accumulated cost, so sorting puts the
 * cheapest candidates first.
 */
package app.client;

import java.util.Comparator;

public class NodeComparator implements Comparator
{
	final PathFinder pathFinder;
    public NodeComparator(PathFinder pathFinder) {
		this.pathFinder = pathFinder;
	}
	/**
	 * Orders by heuristic plus totalCost.
	 */
	public int compareNodes(PathNode o1, PathNode o2)
    {
        // signum keeps small differences: 5.5 against 5.2 gives 1, where a plain int cast of 0.3
        // would give 0.
        return (int)Math.signum(o1.getHeuristic() + o1.getTotalCost() - (o2.getHeuristic() + o2.getTotalCost()));
    }
	@Override
	public int compare(Object obj, Object obj1) {
		return this.compareNodes((PathNode)obj, (PathNode)obj1);
	}

}
