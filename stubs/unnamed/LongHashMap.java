// Stand-in for the game engine's long-keyed map, written from how this mod calls it.
package unnamed;

import java.util.HashMap;
import java.util.Map;

public class LongHashMap {
    private final Map<Long, Object> map = new HashMap<>();

    public void put(long key, Object value) { map.put(key, value); }
    /** null for an unknown key. */
    public Object get(long key) { return map.get(key); }
    public Object remove(long key) { return map.remove(key); }
    public int size() { return map.size(); }
}
