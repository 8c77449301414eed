// Stand-in for the game engine's player statistics file, written from how this mod calls it.
package unnamed;

public class StatsFile {
}
