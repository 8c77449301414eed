// Stand-in for the game engine's remote console, written from how this mod calls it.
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class RconSource implements CommandSender {
    public final List<ChatComponent> messages = new ArrayList<>();

    @Override
    public String getName() {
        return "Rcon";
    }

    @Override
    public void sendMessage(ChatComponent message) {
        messages.add(message);
    }

    @Override
    public boolean sendCommandFeedback() {
        return true;
    }

    @Override
    public boolean canUseCommand(String commandName) {
        return true;
    }
}
