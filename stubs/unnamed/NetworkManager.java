// Stand-in for the game engine's network connection, written from how this mod calls it.
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

public class NetworkManager {
    /** Packets sent, in order (the stand-in has no remote end). */
    public final List<Packet> sent = Collections.synchronizedList(new ArrayList<>());
    /** Work from received packets, run on the game thread by processReceivedPackets. */
    public final Queue<Runnable> received = new ConcurrentLinkedQueue<>();
    public boolean channelOpen = true;
    public boolean disconnected;

    public void sendPacket(Packet packet) {
        sent.add(packet);
    }

    public boolean isChannelOpen() {
        return channelOpen;
    }

    public void processReceivedPackets() {
        for (Runnable task; (task = received.poll()) != null; )
            task.run();
    }

    public void checkDisconnected() {
        if (!channelOpen)
            disconnected = true;
    }
}
