// Stand-in for the game engine's image loading, written from how this mod calls it.
package unnamed;

import java.awt.image.BufferedImage;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ImageLoader {
    private static final Map<ResourceLocation, ImageFilter> pending = new ConcurrentHashMap<>();

    /** Asks for the image at this location; the filter sees it once it has loaded. */
    public static void loadImage(ResourceLocation location, ImageFilter filter) {
        pending.put(location, filter);
    }

    /** The image for this location has arrived: its filter reworks it, then is told it is in place. */
    public static BufferedImage imageLoaded(ResourceLocation location, BufferedImage image) {
        ImageFilter filter = pending.remove(location);
        if (filter == null)
            return image;
        BufferedImage result = filter.filter(image);
        filter.register();
        return result;
    }
}
