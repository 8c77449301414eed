// Stand-in for the game engine's list of a block's states, written from how this mod calls it.
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class BlockStateContainer {
    private final List<BlockState> states;

    BlockStateContainer(Collection<BlockState> states) { this.states = new ArrayList<>(states); }

    public Collection<BlockState> getStates() { return states; }
}
