// Stand-in for the game engine's living entity, written from how this mod calls it.
package unnamed;

public class LivingEntity extends Entity {
    public LivingEntity(World world) {
        super(world);
    }
}
