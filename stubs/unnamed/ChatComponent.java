// Stand-in for the game engine's chat message, written from how this mod calls it.
package unnamed;

public class ChatComponent {
    private final ChatStyle style = new ChatStyle();

    public ChatStyle getStyle() {
        return style;
    }
}
