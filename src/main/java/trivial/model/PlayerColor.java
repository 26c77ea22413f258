package trivial.model;

/**
 * Grande connaissance des Reves. Couleur d'un joueur/pion.
 */
public enum PlayerColor {
    ROSE(0xD8347A),
    BLEU(0x1E6FD9),
    JAUNE(0xE0B020),
    VERT(0x2E9E4C),
    ORANGE(0xE07020),
    VIOLET(0x8E44AD);

    /**
     * Packed as 0xRRGGBB with no alpha byte.
     */
    private final int rgb;

    PlayerColor(int rgb) {
        this.rgb = rgb;
    }

    /** Valeur RGB de la couleur (0xRRGGBB). */
    public int getRgb() {
        return rgb;
    }
}
