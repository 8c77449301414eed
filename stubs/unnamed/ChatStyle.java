// Stand-in for the game engine's chat style, written from how this mod calls it.
package unnamed;

public class ChatStyle {
    public ChatFormatting color;
    public Boolean italic;

    public ChatStyle setColor(ChatFormatting color) {
        this.color = color;
        return this;
    }

    public ChatStyle setItalic(Boolean italic) {
        this.italic = italic;
        return this;
    }
}
