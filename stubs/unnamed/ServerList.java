// Stand-in for the game engine's saved server list, written from how this mod calls it.
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ServerList {
    /** The saved entries (the stand-in keeps them in memory instead of a file). */
    public static final List<ServerData> servers = Collections.synchronizedList(new ArrayList<>());

    /** Saves a copy of one entry, replacing a saved entry with the same address; null saves nothing. */
    public static void saveSingleServer(ServerData data) {
        if (data == null)
            return;
        ServerData copy = new ServerData(data.name, data.ip);
        copy.setResourceMode(data.getResourceMode());
        synchronized (servers) {
            servers.removeIf(s -> s.ip.equals(data.ip));
            servers.add(copy);
        }
    }
}
