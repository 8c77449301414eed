// Stand-in for the game engine's horse, written from how this mod calls it.
package unnamed;

public class Horse extends LivingEntity {
    public Horse(World world) {
        super(world);
    }
}
