// Stand-in for the game engine's flat world settings, written from how this mod calls it.
package unnamed;

public class FlatGeneratorInfo {
    private final int biomeId;

    private FlatGeneratorInfo(int biomeId) { this.biomeId = biomeId; }

    /** The biome id is the number after the last ';' ("layers;2" gives 2); -1 when there is none. */
    public static FlatGeneratorInfo parse(String text) {
        String last = text == null ? "" : text.substring(text.lastIndexOf(';') + 1).trim();
        try {
            return new FlatGeneratorInfo(text != null && text.contains(";") ? Integer.parseInt(last) : -1);
        } catch (NumberFormatException e) {
            return new FlatGeneratorInfo(-1);
        }
    }

    public int getBiomeId() { return biomeId; }
}
