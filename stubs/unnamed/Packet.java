// Stand-in for the game engine's network packet, written from how this mod calls it.
package unnamed;

/** A packet sent to the server. */
public interface Packet {
}
