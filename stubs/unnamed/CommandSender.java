// Stand-in for the game engine's command sender, written from how this mod calls it.
package unnamed;

public interface CommandSender {
    String getName();

    void sendMessage(ChatComponent message);

    /** Whether others should hear about the commands this sender runs. */
    boolean sendCommandFeedback();

    boolean canUseCommand(String commandName);
}
