package app.model;

import java.awt.Color;

/** The GUI colour: the main colour and a darker shade for gradients. */
public class ColorScheme {
    private final Color color;

    public ColorScheme(Color color) {
        this.color = color;
    }

    public Color getColor() {
        return color;
    }

    public Color getDarker() {
        return color.darker();
    }
}
