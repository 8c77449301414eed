// Stand-in for the game engine's creature kinds, written from how this mod calls it.
package unnamed;

public enum EnumCreatureType { MONSTER, CREATURE }
