/*
 * Pairs a UUID with a ResourceLocation: filter hands images back untouched, and register records
 * the pair in ImageRegistry.entries.
 */
package overlay;

import java.awt.image.BufferedImage;
import java.util.UUID;

import unnamed.ImageFilter;
import unnamed.ResourceLocation;

final class FilterRegistration
implements ImageFilter {
	final UUID uuid;
	
	final ResourceLocation value;
	
	FilterRegistration(UUID uuid, ResourceLocation value) {
		this.uuid = uuid;
		this.value = value;
	}
	
	@Override
	public BufferedImage filter(BufferedImage image)
	{
		return image;
	}
	
	@Override
	public void register() 
	{
		ImageRegistry.entries.put(uuid, value);
	}
}
