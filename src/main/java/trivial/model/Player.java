package trivial.model;

import java.util.EnumSet;
import java.util.Set;

/**
 * Un joueur : son nom, sa couleur, et les camemberts de categories qu'il a gagnes.
 */
public class Player {

    private final String name;
    private final PlayerColor color;
    private final boolean ai;

    /**
     * A set, so awarding the same category twice leaves the count unchanged.
     */
    private final Set<Category> wedges = EnumSet.noneOf(Category.class);

    public Player(String name, PlayerColor color, boolean ai) {
        this.name = name;
        this.color = color;
        this.ai = ai;
    }

    public String getName() { return name; }

    public PlayerColor getColor() { return color; }

    public boolean isAi() { return ai; }

    /** A-t-il gagne le camembert de cette categorie? */
    public boolean hasWedge(Category category) {
        return wedges.contains(category);
    }

    /** Lui attribue un camembert de la categorie donnee. */
    public void awardWedge(Category category) {
        // A repeated award is a no-op.
        wedges.add(category);
    }

    /** Le nombre de camemberts gagnes. */
    public int wedgeCount() {
        return wedges.size();
    }

    /** Possede-t-il un camembert de chaque categorie? */
    public boolean hasAllWedges() {
        // Counts only, which works because the set holds each category at most once.
        return wedges.size() == Category.values().length;
    }

    /** Les categories des camemberts gagnes (l'ensemble interne, modifiable). */
    public Set<Category> getWedges() {
        return wedges;
    }
}
