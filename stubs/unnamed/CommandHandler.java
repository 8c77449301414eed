// Stand-in for the game engine's command registry, written from how this mod calls it.
package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

public class CommandHandler {
    private final Map<String, Command> commands = new LinkedHashMap<>();

    public Command registerCommand(Command command) {
        commands.put(command.getName(), command);
        return command;
    }

    /** The registered commands by name, in registration order. */
    public Map<String, Command> getCommands() {
        return commands;
    }
}
