package trivial.model;

/**
 * Grande connaissance des Reves : le plateau statique.
 *
 * <ul>
 *   <li>L'anneau : {@value #RING_LENGTH} cases, les 6 categories x 4 cases.</li>
 *   <li>Le moyeu : une case unique, centrale, partagee par les 6 rayons.</li>
 *   <li>Les rayons : chacun relie le moyeu a une case d'entree sur l'anneau,
 *       porte par une categoree, et contient {@value #SPOKE_LENGTH} cases.</li>
 * </ul>
 *
 * Le layout de l'anneau (par tranches de 6 cases) :
 * cases 0-5 normales, cases 6-11 CAMEMBERT, cases 12-17 normales,
 * cases 18-23 ENTREE DE RAYON. Dans les tranches normales, les cases
 * de position 2 et 5 sont des relances. La categorie d'une case est
 * son index modulo 6.
 */
public final class Board {

    public static final int RING_LENGTH = 24;
    public static final int SPOKE_LENGTH = 2;

    /** Type d'une case de l'anneau. */
    public enum SpaceKind { NORMAL, WEDGE, SPOKE_ENTRANCE, ROLL_AGAIN }

    private Board() {}

    /** Categorie associee a une case de l'anneau (definie par son index). */
    public static Category categoryAt(int ringIndex) {
        // Double modulo so negative indexes wrap too: -1 gives 23 and 25 gives 1.
        int i = ((ringIndex % RING_LENGTH) + RING_LENGTH) % RING_LENGTH;
        // The category repeats every 6 cases, so 1, 7, 13 and 19 share the category of ordinal 1.
        return Category.values()[i % 6];
    }

    /** Type (camembert, entree de rayon...) de la case d'anneau donnee. */
    public static SpaceKind kindAt(int ringIndex) {
        int i = ((ringIndex % RING_LENGTH) + RING_LENGTH) % RING_LENGTH;
        // Index 14 gives band 2, m 2, hence ROLL_AGAIN. Band checks run first, so cases 8 and 11
        // stay WEDGE.
        int band = i / 6; // 0..3
        int m = i % 6;    // 0..5
        if (band == 1) return SpaceKind.WEDGE;                   // camembert
        if (band == 3) return SpaceKind.SPOKE_ENTRANCE;          // entree de rayon
        if (m == 2 || m == 5) return SpaceKind.ROLL_AGAIN;       // cases de relance
        return SpaceKind.NORMAL;
    }

    /** L'index de la case d'anneau servant d'entree au rayon de la categorie donnee. */
    public static int spokeEntranceRingIndex(Category category) {
        // For ordinals 0-5 this index maps back to the same category through categoryAt.
        return 18 + category.ordinal();
    }
}
