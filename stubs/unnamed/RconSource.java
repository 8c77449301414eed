// Stand-in for the game engine's remote console, written from how this mod calls it: the mod only
// tests senders for it (instanceof), so it has no members of its own.
package unnamed;

public abstract class RconSource implements CommandSender {
}
