// Stand-in for the game engine's command base class, written from how this mod calls it.
package unnamed;

public class CommandBase implements Command {
    static AdminCommandListener adminCommander;

    private final String name;

    /** Each command carries its name: its class name without "Command", in lower case. */
    protected CommandBase() {
        String simple = getClass().getSimpleName();
        name = simple.substring(0, simple.length() - "Command".length()).toLowerCase();
    }

    /** Where commands report what they did to the operators. */
    public static void setAdminCommander(AdminCommandListener listener) {
        adminCommander = listener;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public boolean canUse(CommandSender sender) {
        return sender.canUseCommand(name);
    }
}
