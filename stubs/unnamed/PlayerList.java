// Stand-in for the game engine's server player list, written from how this mod calls it.
package unnamed;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

public class PlayerList {
    private final List<Player> players = new CopyOnWriteArrayList<>();
    private final Set<GameProfile> ops = new HashSet<>();

    public List<Player> getPlayers() {
        return players;
    }

    public void addPlayer(Player player) {
        players.add(player);
    }

    public void addOp(GameProfile profile) {
        ops.add(profile);
    }

    /** Operators may use commands. */
    public boolean canSendCommands(GameProfile profile) {
        return ops.contains(profile);
    }
}
