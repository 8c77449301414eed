package unnamed;

// Border whose center is scaled down by 8 for the nether
class NetherWorldBorder extends WorldBorder {
    final NetherDimension dimension;

    /**
     * Only the center getters are overridden; all other border values are inherited.
     */
    NetherWorldBorder(NetherDimension dimension) {
        super();
        this.dimension = dimension;
    }

    @Override
    public double getCenterX() {
        return super.getCenterX() / 8.0D;
    }

    @Override
    public double getCenterZ() {
        return super.getCenterZ() / 8.0D;
    }
}
