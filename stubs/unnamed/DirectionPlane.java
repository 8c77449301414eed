// Stand-in for the game engine's direction planes, written from how this mod calls it.
package unnamed;

import java.util.Arrays;
import java.util.Iterator;

public enum DirectionPlane implements Iterable<Direction> {
    HORIZONTAL(Direction.NORTH, Direction.EAST, Direction.SOUTH, Direction.WEST);

    private final Direction[] directions;

    DirectionPlane(Direction... directions) { this.directions = directions; }

    @Override
    public Iterator<Direction> iterator() { return Arrays.asList(directions).iterator(); }
}
