// Stand-in for the game engine's axis direction, written from how this mod calls it.
package unnamed;

public enum AxisPolarity { POSITIVE, NEGATIVE }
