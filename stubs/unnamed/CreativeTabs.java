// Stand-in for the game engine's creative inventory tabs, written from how this mod calls it.
package unnamed;

public class CreativeTabs {
    public static final CreativeTabs tools = new CreativeTabs();
}
