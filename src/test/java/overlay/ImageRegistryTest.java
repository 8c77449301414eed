/*
 * Checks that ImageRegistry.request records a UUID's location only once ImageLoader reports that
 * image as loaded, and that imageLoaded returns the same image it was given.
 */
package overlay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import java.awt.image.BufferedImage;
import java.util.UUID;

import org.junit.Test;

import unnamed.ImageLoader;
import unnamed.ResourceLocation;

public class ImageRegistryTest {
    /** The game's image loading runs the registration ImageRegistry handed it. */
    @Test
    public void gameLoadingTheImageRegistersTheUuid() {
        UUID uuid = UUID.randomUUID();
        ResourceLocation location = new ResourceLocation("overlay/" + uuid + ".png");
        ImageRegistry.request(uuid, location);
        // Nothing is registered yet at request time.
        assertNull(ImageRegistry.entries.get(uuid));

        BufferedImage image = new BufferedImage(8, 8, BufferedImage.TYPE_INT_ARGB);
        assertSame(image, ImageLoader.imageLoaded(location, image));
        assertEquals(location, ImageRegistry.entries.get(uuid));
    }
}
