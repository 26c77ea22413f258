package trivial.model;

/**
 * The six question categories. The declaration order places each category on the board
 * (see {@link Board#categoryAt(int)} and {@link Board#spokeEntranceRingIndex(Category)}).
 */
public enum Category {
    GEOGRAPHIE("Géographie", 0x1E6FD9),
    DIVERTISSEMENT("Divertissement", 0xD8347A),
    HISTOIRE("Histoire", 0xB8860B),
    ARTS_LITTERATURE("Arts et Littérature", 0x8B5A2B),
    SCIENCES_NATURE("Sciences et Nature", 0x2E9E4C),
    SPORT_LOISIRS("Sport et Loisirs", 0xE06A10);

    private final String label;
    /**
     * Packed as 0xRRGGBB with no alpha byte.
     */
    private final int rgb;

    Category(String label, int rgb) {
        this.label = label;
        this.rgb = rgb;
    }

    /** French display name of the category. */
    public String getLabel() {
        return label;
    }

    /** RGB value of the category's colour (0xRRGGBB). */
    public int getRgb() {
        return rgb;
    }
}
