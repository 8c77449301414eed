// Stand-in for the game engine's command block, written from how this mod calls it.
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class CommandBlockLogic implements CommandSender {
    public final List<ChatComponent> messages = new ArrayList<>();
    public boolean trackOutput = true;

    public boolean shouldTrackOutput() {
        return trackOutput;
    }

    @Override
    public String getName() {
        return "@";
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
