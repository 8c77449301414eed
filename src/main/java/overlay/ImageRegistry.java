package overlay;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import unnamed.ImageLoader;
import unnamed.ResourceLocation;

/**
 * Overlay images by owner uuid. An image is asked for through the game's image loading; once the
 * game has loaded it, its registration puts the uuid and location into entries.
 */
public final class ImageRegistry {
    /** Owner uuid to the location of its loaded image. */
    public static final Map<UUID, ResourceLocation> entries = new ConcurrentHashMap<>();

    /** Hands the game a registration for this owner's image at this location. */
    public static void request(UUID uuid, ResourceLocation location) {
        ImageLoader.loadImage(location, new FilterRegistration(uuid, location));
    }
}
