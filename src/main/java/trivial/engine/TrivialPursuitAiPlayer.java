package trivial.engine;

import java.util.List;
import java.util.Random;

import trivial.model.Category;
import trivial.model.Player;

/**
 * Decision-making rules for an automated Trivial Pursuit player.
 *
 * <p>This class is stateless: every decision it exposes is a function of the engine state
 * (and, for randomised choices, of an externally supplied {@link Random}).</p>
 *
 * <p>Decision rules:</p>
 * <ol>
 *   <li><b>Entering a spoke</b> ({@link
 *       #chooseEnterSpoke(trivial.engine.TrivialPursuitEngine, trivial.model.Player) whether to
 *       take a spoke instead of continuing on the outer ring}) — the AI enters only when it
 *       already holds all six camembert wedges; otherwise it stays on the outer ring.</li>
 *   <li><b>Choosing the spoke to leave the hub by</b> — {@link
 *       #chooseExitSpoke(trivial.engine.TrivialPursuitEngine, trivial.model.Player, Random)}
 *       picks uniformly at random among the categories whose wedge the player is still missing;</li>
 *   <li><b>Choosing the final question's category</b> — {@link
 *       #chooseFinalCategory(Random)} picks uniformly at random among all categories;</li>
 *   <li><b>Answering questions</b> — {@link #answersCorrectly(Random)} succeeds 60% of the time.</li>
 * </ol>
 */
public final class TrivialPursuitAiPlayer {

    /** Probability that the AI answers a question correctly. */
    public static final double CORRECT_PROBABILITY = 0.6;

    /**
     * Only static decision methods exist, so instances are never created.
     */
    private TrivialPursuitAiPlayer() {
    }

    /**
     * The AI enters a spoke only once it holds all six wedges; otherwise it keeps going on the
     * outer ring.
     */
    public static boolean chooseEnterSpoke(TrivialPursuitEngine engine, Player player) {
        return player.hasAllWedges();
    }

    /**
     * Picks a random spoke (hub exit direction) among those the leaving player does not already
     * hold. Relies on the engine only offering this choice when {@code player} is missing at
     * least one wedge; should that invariant ever be broken, a spoke is still picked uniformly
     * at random among all six so this method never throws.
     */
    public static Category chooseExitSpoke(TrivialPursuitEngine engine, Player player, Random random) {
        List<Category> missing = engine.getMissingWedges(player);
        // Random.nextInt needs a positive bound, so an empty list must be handled before the
        // missing.size() call below.
        if (missing.isEmpty()) {
            Category[] all = Category.values();
            // nextInt(length) yields 0 to length-1, so every category has the same chance.
            return all[random.nextInt(all.length)];
        }
        return missing.get(random.nextInt(missing.size()));
    }

    /**
     * Picks a uniformly random category for the final question.
     */
    public static Category chooseFinalCategory(Random random) {
        Category[] all = Category.values();
        // Same uniform draw as the hub-exit fallback, with no preference for the player's own
        // wedges.
        return all[random.nextInt(all.length)];
    }

    /**
     * Decides whether the AI answers a question correctly, succeeding {@link
     * #CORRECT_PROBABILITY} of the time.
     */
    public static boolean answersCorrectly(Random random) {
        // nextDouble is in [0, 1), so a value of 0 never answers correctly and 1 always does.
        return random.nextDouble() < CORRECT_PROBABILITY;
    }
}
