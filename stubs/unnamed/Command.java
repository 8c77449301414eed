// Stand-in for the game engine's server command, written from how this mod calls it.
package unnamed;

public interface Command {
    String getName();

    boolean canUse(CommandSender sender);
}
