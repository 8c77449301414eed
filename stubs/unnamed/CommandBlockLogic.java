// Stand-in for the game engine's command block, written from how this mod calls it: the mod only
// tests senders for it (instanceof) and asks whether it tracks its output.
package unnamed;

public abstract class CommandBlockLogic implements CommandSender {
    public abstract boolean shouldTrackOutput();
}
