// Stand-in for the game engine's network connection, written from how this mod calls it.
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class NetworkManager {
    /** Packets sent, in order (the stand-in has no remote end). */
    public final List<Packet> sent = Collections.synchronizedList(new ArrayList<>());

    public void sendPacket(Packet packet) {
        sent.add(packet);
    }

    /** The stand-in's channel never closes, and no packets are received. */
    public boolean isChannelOpen() {
        return true;
    }

    public void processReceivedPackets() {
    }

    public void checkDisconnected() {
    }
}
