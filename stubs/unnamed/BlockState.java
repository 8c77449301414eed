// Stand-in for the game engine's block state, written from how this mod calls it.
package unnamed;

import java.util.Map;

public interface BlockState {
    Biome getBlock();

    /** The value of a property, null when the state has none by that name. */
    String getValue(String property);

    /** The state of the same block with one property changed (states are shared, so == compares them). */
    BlockState withProperty(String property, String value);

    Map<String, String> getProperties();
}
