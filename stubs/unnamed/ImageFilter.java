// Stand-in for the game engine's downloaded-image hook, written from how this mod calls it.
package unnamed;

import java.awt.image.BufferedImage;

public interface ImageFilter {
    /** Reworks the loaded image before it is used. */
    BufferedImage filter(BufferedImage image);

    /** The filtered image is in place. */
    void register();
}
