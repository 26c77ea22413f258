package trivial.model;

/**
 * Position d'un pion sur le plateau. Soit sur l'anneau, soit sur un rayon,
 * soit sur le moyeu partage par tout les rayons.
 */
public final class Position {

    /** Zone du plateau ou se trouve un pion : l'anneau, un rayon ou le moyeu. */
    public enum Zone { RING, SPOKE, HUB }

    private final Zone zone;
    private final int ringIndex;
    private final Category spokeCategory;
    private final int spokeStep;

    /**
     * Fields unused by a zone hold fixed fillers (-1, null, 0), so equal positions compare equal.
     */
    private Position(Zone zone, int ringIndex, Category spokeCategory, int spokeStep) {
        this.zone = zone;
        this.ringIndex = ringIndex;
        this.spokeCategory = spokeCategory;
        this.spokeStep = spokeStep;
    }

    /** Une case de l'anneau par son index (ramene dans l'anneau). */
    public static Position ring(int index) {
        // Wrapped so that ring(25) and ring(1) are the same case and compare equal.
        int i = ((index % Board.RING_LENGTH) + Board.RING_LENGTH) % Board.RING_LENGTH;
        return new Position(Zone.RING, i, null, 0);
    }

    /** Une case du rayon de la categorie donnee, a l'etape donnee. */
    public static Position spoke(Category category, int step) {
        // The step is stored as given, with no wrapping or range check.
        return new Position(Zone.SPOKE, -1, category, step);
    }

    /** Le moyeu central. */
    public static Position hub() {
        return new Position(Zone.HUB, -1, null, 0);
    }

    public Zone getZone() { return zone; }

    /** Index d'anneau, uniquement significatif pour Zone.RING. */
    public int getRingIndex() { return ringIndex; }

    /** Categoree du rayon, uniquement significative pour Zone.SPOKE */
    public Category getSpokeCategory() { return spokeCategory; }

    /** Etape du rayon, uniquement significative pour Zone.SPOKE. */
    public int getSpokeStep() { return spokeStep; }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof Position)) return false;
        Position p = (Position) o;
        // Every field is compared, so the filler values must stay fixed per zone.
        return zone == p.zone && ringIndex == p.ringIndex && spokeCategory == p.spokeCategory && spokeStep == p.spokeStep;    }

    @Override
    public int hashCode() {
        // Uses the same fields as equals, so equal positions share a hash.
        return zone.hashCode() * 31 * 31 + ringIndex * 31 + spokeStep + (spokeCategory == null ? 0 : spokeCategory.hashCode())    ;
    }

    @Override
    public String toString() {
        switch (zone) {
            case RING: return "Anneau[" + ringIndex + "]";
            case SPOKE: return "Rayon[" + spokeCategory + "," + spokeStep + "]";
            // Covers HUB.
            default: return "Hub";
        }
    }
}
