// Stand-in for the game engine's client network handler, written from how this mod calls it.
package unnamed;

import java.util.List;

public class ClientPlayHandler {
    public Minecraft client;
    public final NetworkManager netManager = new NetworkManager();
    /** Every packet given to addToSendQueue or to the network manager, in order. */
    public final List<Packet> sent = netManager.sent;

    public ClientPlayHandler(Minecraft client) {
        this.client = client;
    }

    public void addToSendQueue(Packet packet) {
        netManager.sendPacket(packet);
    }

    public NetworkManager getNetworkManager() {
        return netManager;
    }
}
