// Stand-in for the game engine's progress callback type (only passed around), written from how this mod calls it.
package unnamed;

public class Random2 {
}
