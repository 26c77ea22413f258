package trivial.model;

import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * La banque de questions : la totalite des questions de chaque categorie
 * (QuestionData). Elle les distribue via une pioche melangee que l'on ne
 * re-remplit et re-melange que quand elle est vide.
 */
public final class QuestionBank {

    private final Map<Category, List<Question>> allQuestions;
    /**
     * Piles start empty and are filled on the first draw of each category.
     */
    private final Map<Category, List<Question>> drawPiles = new EnumMap<>(Category.class);
    private final Random random;

    public QuestionBank(long seed) {
        this.allQuestions = QuestionData.buildAll();
        // The same seed gives the same shuffle and draw order.
        this.random = new Random(seed);
        for (Category c : Category.values()) {
            drawPiles.put(c, new ArrayList<Question>());
        }
    }

    /** Tire la question suivante de la categorie (re-melange si la pioche est vide). */
    public Question draw(Category category) {
        List<Question> pile = drawPiles.get(category);
        // A category with no questions stays empty, and the remove below then throws.
        if (pile.isEmpty()) {
            pile.addAll(allQuestions.get(category));
            Collections.shuffle(pile, random);
        }
        // Taking from the end, each question comes out once before any repeats.
        return pile.remove(pile.size() - 1);
    }
}
