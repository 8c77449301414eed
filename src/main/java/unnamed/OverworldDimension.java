/*
 * Dimension keeping every base default; only its name and empty save suffix differ.
 */
package unnamed;

public class OverworldDimension extends Dimension {
    public OverworldDimension() {
    }

    @Override
    public String getDimensionName() {
        return "Overworld";
    }

    @Override
    public String getSaveSuffix() {
        return "";
    }
}
