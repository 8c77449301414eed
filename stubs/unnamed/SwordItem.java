// Stand-in for the game engine's sword item, written from how this mod calls it.
package unnamed;

public class SwordItem extends Item {
}
