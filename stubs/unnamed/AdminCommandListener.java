// Stand-in for the game engine's admin-feedback hook, written from how this mod calls it.
package unnamed;

public interface AdminCommandListener {
    void notifyOperators(CommandSender sender, Command command, int flags, String translatable, Object... args);
}
