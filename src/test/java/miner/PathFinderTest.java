/*
 * Checks PathFinder on the 17 by 17 stone floor at y 9 that floor() lays down, with walkers
 * standing at y 10. The tests cover detours, one-block steps, ladders, the search radius, the
 * closest-point fallback, climbing mode and reuse of a finder, as well as the two comparators.
 * path() runs findPath and then reads getPath, and points are compared by their toString.
 */
package miner;

import static miner.GameWorld.*;
import static org.junit.Assert.*;

import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;

import app.client.NodeComparator;
import app.client.PathFinder;
import app.client.PathNode;
import app.client.PositionComparator;
import app.model.Vec3;
import unnamed.Biome;
import unnamed.Material;

public class PathFinderTest {
    static final String LADDER = "ZTFiZTlkMjM0OTFiMTU4OGJkNWVkMzRkYmNjOTRkMTE5";

    @Before
    public void floor() {
        create();
        fill(-8, 8, 9, 9, -8, 8, STONE.getDefaultState());
    }

    static ArrayList<Vec3> path(PathFinder finder) {
        finder.findPath();
        return finder.getPath();
    }

    static void assertAt(Vec3 expected, Vec3 actual) {
        // The comparison is by text, so it is exact to how Vec3 prints its coordinates.
        assertEquals(expected.toString(), actual.toString());
    }

    @Test
    public void walksAroundAWall() {
        // A wall at x 2 from z -3 to 3, three blocks high; the path has to go round one of its
        // ends.
        fill(2, 2, 10, 12, -3, 3, STONE.getDefaultState());
        ArrayList<Vec3> path = path(new PathFinder(new Vec3(0.5, 10, 0.5), new Vec3(4, 10, 0)));
        assertAt(new Vec3(4, 10, 0), path.get(path.size() - 1));
        for (Vec3 step : path)
            assertFalse("through the wall at " + step, step.x == 2 && Math.abs(step.z) <= 3 && step.y < 13);
    }

    @Test
    public void stepsOneBlockUpAndDown() {
        // Raises x 2 to 8 by one block, so the goal at y 11 needs a step up and the way back needs
        // a step down.
        fill(2, 8, 10, 10, -8, 8, STONE.getDefaultState());
        ArrayList<Vec3> up = path(new PathFinder(new Vec3(0, 10, 0), new Vec3(4, 11, 0)));
        assertAt(new Vec3(4, 11, 0), up.get(up.size() - 1));
        ArrayList<Vec3> down = path(new PathFinder(new Vec3(4, 11, 0), new Vec3(0, 10, 0)));
        assertAt(new Vec3(0, 10, 0), down.get(down.size() - 1));
    }

    @Test
    public void searchRadiusStopsNearTheGoal() {
        PathFinder finder = new PathFinder(new Vec3(0, 10, 0), new Vec3(8, 10, 0));
        finder.setSearchRadius(3);
        ArrayList<Vec3> path = path(finder);
        // With radius 3 the search ends once it is within 3 of the goal, so the last point's
        // squared distance is above 0 and at most 9.
        double last = path.get(path.size() - 1).distanceSquared(new Vec3(8, 10, 0));
        assertTrue(last <= 9 && last > 0);
    }

    @Test
    public void unreachableGoalGivesNothingOrTheClosestPoint() {
        Vec3 start = new Vec3(0, 10, 0), goal = new Vec3(20, 10, 0);
        // The floor ends at x 8, so the goal at x 20 cannot be reached: without returnClosest the
        // path is empty, and with it the path ends at the floor's edge, (8,10,0).
        assertTrue(path(new PathFinder(start, goal)).isEmpty());
        PathFinder finder = new PathFinder(start, goal);
        finder.setReturnClosest(true);
        ArrayList<Vec3> path = path(finder);
        assertAt(new Vec3(8, 10, 0), path.get(path.size() - 1));
    }

    @Test
    public void climbingModeTakesNoDiagonalSteps() {
        Vec3 start = new Vec3(0, 10, 0), goal = new Vec3(3, 10, 3);
        // The path includes its start. Three diagonal steps from (0,10,0) to (3,10,3) give 4
        // points, while six straight steps in climbing mode give 7.
        assertEquals(4, path(new PathFinder(start, goal)).size());
        PathFinder climbing = new PathFinder(start, goal);
        climbing.setClimbing(true);
        assertEquals(7, path(climbing).size());
    }

    @Test
    public void climbsALadderToAnUpperFloor() {
        // Raises x 2 to 8 up to y 13, so the upper floor is walked at y 14; the ladder column at x
        // 1 is the only way up, and once it is stone there is no path.
        fill(2, 8, 10, 13, -8, 8, STONE.getDefaultState());
        Biome ladder = new Biome(LADDER, Material.PLANTS);
        fill(1, 1, 10, 14, 0, 0, ladder.getDefaultState());
        ArrayList<Vec3> path = path(new PathFinder(new Vec3(0, 10, 0), new Vec3(4, 14, 0)));
        assertAt(new Vec3(4, 14, 0), path.get(path.size() - 1));
        assertTrue(path.toString().contains(new Vec3(1, 14, 0).toString()));
        fill(1, 1, 10, 14, 0, 0, STONE.getDefaultState());
        assertTrue(path(new PathFinder(new Vec3(0, 10, 0), new Vec3(4, 14, 0))).isEmpty());
    }

    @Test
    public void aNodeReachedAgainMoreCheaplyKeepsThePathFromTheStart() {
        fill(-5, -5, 10, 10, -1, 0, STONE.getDefaultState()); // a step up its first route takes
        Vec3 start = new Vec3(-7, 10, 1);
        ArrayList<Vec3> path = path(new PathFinder(start, new Vec3(7, 10, -2)));
        assertAt(start, path.get(0));
        // A squared distance of at most 3 is at most one block on each axis, so every step joins
        // neighbouring points back to the start.
        for (int i = 1; i < path.size(); i++)
            assertTrue(path.toString(), path.get(i).distanceSquared(path.get(i - 1)) <= 3);
    }

    @Test
    public void theSameFinderSearchesAgain() {
        PathFinder finder = new PathFinder(new Vec3(0, 10, 0), new Vec3(4, 10, 3));
        String first = path(finder).toString();
        // Running findPath twice gives the same path, so the search state is rebuilt on each run.
        assertEquals(first, path(finder).toString());
    }

    @Test
    public void comparatorsOrderValuesLessThanOneApart() {
        Vec3 origin = new Vec3(0, 0, 0);
        ArrayList<Vec3> positions = new ArrayList<>();
        positions.add(new Vec3(1, 1, 0));
        positions.add(new Vec3(1, 0.5, 0.5));
        positions.add(new Vec3(1, 0, 0));
        positions.sort(new PositionComparator(origin));
        // The squared distances from the origin are 1, 1.5 and 2, so differences below one must
        // still order the points.
        assertEquals("[(1.0, 0.0, 0.0), (1.0, 0.5, 0.5), (1.0, 1.0, 0.0)]", positions.toString());
        PathFinder finder = new PathFinder(origin, origin);
        ArrayList<PathNode> nodes = new ArrayList<>();
        for (double cost : new double[] { 1.2, 0.6, 0 })
            nodes.add(new PathNode(finder, origin, null, new ArrayList(), 0, cost, cost));
        nodes.sort(new NodeComparator(finder));
        assertEquals(0, nodes.get(0).getTotalCost(), 0);
        assertEquals(1.2, nodes.get(2).getTotalCost(), 0);
    }
}
