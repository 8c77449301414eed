package miner;

import static miner.GameWorld.*;
import static org.junit.Assert.*;

import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;

import app.client.PathFinder;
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
        assertEquals(expected.toString(), actual.toString());
    }

    @Test
    public void walksAroundAWall() {
        fill(2, 2, 10, 12, -3, 3, STONE.getDefaultState());
        ArrayList<Vec3> path = path(new PathFinder(new Vec3(0.5, 10, 0.5), new Vec3(4, 10, 0)));
        assertAt(new Vec3(4, 10, 0), path.get(path.size() - 1));
        for (Vec3 step : path)
            assertFalse("through the wall at " + step, step.x == 2 && Math.abs(step.z) <= 3 && step.y < 13);
    }

    @Test
    public void stepsOneBlockUpAndDown() {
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
        double last = path.get(path.size() - 1).distanceSquared(new Vec3(8, 10, 0));
        assertTrue(last <= 9 && last > 0);
    }

    @Test
    public void unreachableGoalGivesNothingOrTheClosestPoint() {
        Vec3 start = new Vec3(0, 10, 0), goal = new Vec3(20, 10, 0);
        assertTrue(path(new PathFinder(start, goal)).isEmpty());
        PathFinder finder = new PathFinder(start, goal);
        finder.setReturnClosest(true);
        ArrayList<Vec3> path = path(finder);
        assertAt(new Vec3(8, 10, 0), path.get(path.size() - 1));
    }

    @Test
    public void climbingModeTakesNoDiagonalSteps() {
        Vec3 start = new Vec3(0, 10, 0), goal = new Vec3(3, 10, 3);
        assertEquals(4, path(new PathFinder(start, goal)).size());
        PathFinder climbing = new PathFinder(start, goal);
        climbing.setClimbing(true);
        assertEquals(7, path(climbing).size());
    }

    @Test
    public void climbsALadderToAnUpperFloor() {
        fill(2, 8, 10, 13, -8, 8, STONE.getDefaultState());
        Biome ladder = new Biome(LADDER, Material.PLANTS);
        fill(1, 1, 10, 14, 0, 0, ladder.getDefaultState());
        ArrayList<Vec3> path = path(new PathFinder(new Vec3(0, 10, 0), new Vec3(4, 14, 0)));
        assertAt(new Vec3(4, 14, 0), path.get(path.size() - 1));
        assertTrue(path.toString().contains(new Vec3(1, 14, 0).toString()));
        fill(1, 1, 10, 14, 0, 0, STONE.getDefaultState());
        assertTrue(path(new PathFinder(new Vec3(0, 10, 0), new Vec3(4, 14, 0))).isEmpty());
    }
}
