// Stand-in for the game engine's game rules, written from how this mod calls it.
package unnamed;

import java.util.HashMap;
import java.util.Map;

public class GameRules {
    private final Map<String, Boolean> rules = new HashMap<>();

    /** false for a rule never set. */
    public boolean getBoolean(String name) { return rules.getOrDefault(name, false); }

    public void setBoolean(String name, boolean value) { rules.put(name, value); }
}
