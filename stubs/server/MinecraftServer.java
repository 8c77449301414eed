// Stand-in for the game engine's server, written from how this mod calls it.
package server;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.ChatComponent;
import unnamed.CommandSender;
import unnamed.PlayerList;
import unnamed.World;

public class MinecraftServer implements CommandSender {
    private static MinecraftServer instance;

    private final boolean dedicated;
    private final PlayerList playerList = new PlayerList();
    public World[] worlds = new World[0];
    public boolean broadcastConsoleToOps = true;
    /** What the server console has printed, in order. */
    public final List<ChatComponent> messages = Collections.synchronizedList(new ArrayList<>());

    /** Creates the server; it becomes the one getServer returns. */
    public MinecraftServer(boolean dedicated) {
        this.dedicated = dedicated;
        instance = this;
    }

    public static MinecraftServer getServer() {
        return instance;
    }

    public boolean isDedicatedServer() {
        return dedicated;
    }

    public boolean broadcastsConsoleToOps() {
        return broadcastConsoleToOps;
    }

    public boolean broadcastsRconToOps() {
        // This stub always returns true, while the game's dedicated server reads this setting from
        // its server properties.
        return true;
    }

    public PlayerList getPlayerList() {
        return playerList;
    }

    @Override
    public String getName() {
        return "Server";
    }

    @Override
    public void sendMessage(ChatComponent message) {
        messages.add(message);
    }

    @Override
    public boolean sendCommandFeedback() {
        return true;
    }

    @Override
    public boolean canUseCommand(String commandName) {
        return true;
    }
}
