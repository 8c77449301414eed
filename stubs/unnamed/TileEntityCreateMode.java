// Stand-in for the game engine's tile entity lookup modes, written from how this mod calls it.
package unnamed;

public enum TileEntityCreateMode { CHECK, IMMEDIATE, QUEUED }
