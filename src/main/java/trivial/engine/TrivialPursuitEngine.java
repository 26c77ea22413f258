package trivial.engine;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import trivial.model.Board;
import trivial.model.Category;
import trivial.model.Player;
import trivial.model.Position;
import trivial.model.Question;
import trivial.model.QuestionBank;

/**
 * Single source of truth for the rules of the game. Holds the player list, the question bank, the dice
 * and the turn/resolution state machine; contains no Swing or IO concepts.
 *
 * <p>Each call to {@link #rollDie()} moves the current player. Reaching the hub without all six wedges
 * ends the turn; reaching it with all six leads to the final question ({@link Phase#CHOOSE_FINAL_CATEGORY}).</p>
 */
public class TrivialPursuitEngine {

    /** What the engine expects from its caller next. */
    public enum Phase {
        /** Current player must choose a direction because they're on the spoke-entrance space. */
        CHOOSE_DIRECTION,
        /** Current player is on the hub; they choose a spoke (fewer than six wedges held). */
        CHOOSE_EXIT_SPOKE,
        /** Current player rolls the die. */
        ROLL,
        /** Engine has drawn a question to resolve by the player. */
        QUESTION,
        /** Engine has reached the final question, awaiting the next player's category choice. */
        CHOOSE_FINAL_CATEGORY,
        /** Engine has a final-question ready to resolve. */
        FINAL_QUESTION,
        /** Someone won the game. */
        GAME_OVER
    }

    private final List<Player> players;
    private final QuestionBank questionBank;
    private final Random random;

    private final Map<Player, Position> positions = new HashMap<>();
    /** True for a player who just landed on a spoke-entrance but has not yet chosen a direction this turn. */
    private final Map<Player, Boolean> awaitingBranchChoice = new HashMap<>();
    /** True for a player on a spoke who left the hub by it, and so moves outward toward the ring. */
    private final Map<Player, Boolean> headingOut = new HashMap<>();

    private int currentPlayerIndex;
    private Phase phase;
    /** Set by chooseDirection: whether the next roll moves the player onto the spoke instead of along the ring. */
    private boolean enterSpokeThisRoll;
    /** Hub-exit spoke chosen for the next roll. */
    private Category pendingExitCategory;

    private Question currentQuestion;
    private boolean currentQuestionAwardsWedge;
    private int lastDieRoll;
    /** When the hub is reached with six wedges, index of the player who picks the final category. */
    private int chooserIndex = -1;

    private Player winner;

    /** Human-readable event log (French), drained by callers through drainLog(). */
    private final List<String> pendingLog = new ArrayList<>();

    /** Forced dice rolls for tests or scripted scenarios — empty means random. */
    private final List<Integer> debugForcedRolls = new ArrayList<>();

    public TrivialPursuitEngine(List<Player> players, long seed) {
        // Copied so that turn order and player indices stay fixed even if the caller later changes
        // its list.
        this.players = new ArrayList<>(players);
        this.questionBank = new QuestionBank(seed);
        // The dice get their own Random, so with the same seed and the same sequence of actions
        // the rolls repeat.
        this.random = new Random(seed);
        for (Player p : players) {
            positions.put(p, Position.ring(0));
            awaitingBranchChoice.put(p, Boolean.FALSE);
        }
        this.currentPlayerIndex = 0;
        // An empty player list throws here, before any phase is set.
        log(this.players.get(0).getName() + " commence la partie, sur la case de départ.");
        // Everyone starts on ring 0 with no pending branch choice, so the opening phase is ROLL.
        startTurnPhase();
    }

    // ------------------------------------------------------------------ accessors

    public Phase getPhase() {
        return phase;
    }

    public Player getCurrentPlayer() {
        return players.get(currentPlayerIndex);
    }

    public List<Player> getPlayers() {
        return players;
    }

    public Position getPosition(Player p) {
        return positions.get(p);
    }

    public Question getCurrentQuestion() {
        return currentQuestion;
    }

    public boolean currentQuestionAwardsWedge() {
        return currentQuestionAwardsWedge;
    }

    public int getLastDieRoll() {
        return lastDieRoll;
    }

    public Category getDirectionChoiceCategory() {
        // Must be on a spoke-entrance space; returns the spoke the player could take.
        Position pos = positions.get(getCurrentPlayer());
        return Board.categoryAt(pos.getRingIndex());
    }

    public Player getChooserPlayer() {
        // Non-null only between reaching the hub with six wedges and resolving the final question.
        return chooserIndex < 0 ? null : players.get(chooserIndex);
    }

    public Player getWinner() {
        return winner;
    }

    /** Returns the wedges the given player still doesn't hold, in original category order. */
    public List<Category> getMissingWedges(Player p) {
        List<Category> missing = new ArrayList<>();
        for (Category c : Category.values()) {
            if (!p.hasWedge(c)) {
                missing.add(c);
            }
        }
        return missing;
    }

    /** Returns and clears the pending log. The engine never touches Swing components. */
    public List<String> drainLog() {
        // A copy is returned so the caller keeps its messages after the internal list is cleared.
        List<String> copy = new ArrayList<>(pendingLog);
        pendingLog.clear();
        return copy;
    }

    // ------------------------------------------------------------------ actions

    /** Resolves a {@link Phase#CHOOSE_DIRECTION} decision: whether to enter the spoke or stay outside. */
    public void chooseDirection(boolean enterSpoke) {
        requirePhase(Phase.CHOOSE_DIRECTION);
        this.enterSpokeThisRoll = enterSpoke;
        // Cleared so that this entrance does not ask again at a later turn start.
        awaitingBranchChoice.put(getCurrentPlayer(), Boolean.FALSE);
        if (enterSpoke) {
            log(getCurrentPlayer().getName() + " s'engage sur le rayon "
                    + getDirectionChoiceCategory().getLabel() + ".");
        } else {
            log(getCurrentPlayer().getName() + " continue sur l'anneau extérieur.");
        }
        this.phase = Phase.ROLL;
    }

    /** Resolves the hub-exit choice: which spoke the player leaves the hub by on their next die roll. */
    public void chooseExitSpoke(Category category) {
        requirePhase(Phase.CHOOSE_EXIT_SPOKE);
        // Checked before storing, because a roll from the hub builds its spoke position from this
        // category.
        if (category == null) {
            throw new IllegalStateException("Choisissez une catégorie de sortie.");
        }
        this.pendingExitCategory = category;
        log(getCurrentPlayer().getName() + " repart du hub par le rayon " + category.getLabel() + ".");
        this.phase = Phase.ROLL;
    }

    /**
     * Throws the die (again after landing on a roll-again space) and moves the current player. Then
     * either draws a question ({@link Phase#QUESTION}), hands the final category choice to the next
     * player ({@link Phase#CHOOSE_FINAL_CATEGORY}, hub reached with all six wedges), or ends the turn
     * (hub reached with wedges missing).
     */
    public void rollDie() {
        requirePhase(Phase.ROLL);

        // A roll-again space repeats the throw within this one call. Each throw moves from the new
        // position, and lastDieRoll keeps only the last throw.
        boolean again = true;
        while (again) {
            again = false;
            int roll = nextRoll();
            this.lastDieRoll = roll;
            Player cur = getCurrentPlayer();
            Position destination = computeDestination(cur, roll);
            headingOut.put(cur, destination.getZone() == Position.Zone.SPOKE
                    && (positions.get(cur).getZone() == Position.Zone.HUB
                            || Boolean.TRUE.equals(headingOut.get(cur))));
            // Both choices are spent by the first throw. Clearing them makes an extra throw from a
            // roll-again space walk along the ring instead of re-entering a spoke or reusing the
            // hub exit.
            this.enterSpokeThisRoll = false;
            this.pendingExitCategory = null;
            positions.put(cur, destination);
            log(cur.getName() + " lance le dé : " + roll + " — arrivée en " + destination + ".");

            if (destination.getZone() == Position.Zone.HUB) {
                if (cur.hasAllWedges()) {
                    // With 4 players and current index 3, the chooser is index 0. With a single
                    // player, that player picks their own final category.
                    chooserIndex = (currentPlayerIndex + 1) % players.size();
                    log(cur.getName() + " atteint le hub avec les six camemberts ! "
                            + getChooserPlayer().getName() + " choisit la catégorie de la question finale.");
                    phase = Phase.CHOOSE_FINAL_CATEGORY;
                } else {
                    log(cur.getName() + " atteint le hub, mais il lui manque des camemberts. Fin de son tour.");
                    endTurn();
                }
                // No question is drawn on the hub. The phase was set either just above or by
                // endTurn.
                return;
            }

            // On the ring the space decides the kind and category; spoke spaces are plain questions in
            // the spoke's category. Landing on a spoke entrance offers a direction choice next turn.
            Board.SpaceKind kind;
            Category cat;
            if (destination.getZone() == Position.Zone.RING) {
                kind = Board.kindAt(destination.getRingIndex());
                cat = Board.categoryAt(destination.getRingIndex());
            } else {
                kind = Board.SpaceKind.NORMAL;
                cat = destination.getSpokeCategory();
            }

            if (kind == Board.SpaceKind.ROLL_AGAIN) {
                log(cur.getName() + " tombe sur une case « Rejouez » : il relance le dé.");
                again = true;
                continue;
            }

            if (kind == Board.SpaceKind.SPOKE_ENTRANCE) {
                // Set only when the move stops exactly on an entrance, not when it passes one. It
                // is read at this player's next turn start, after the question.
                awaitingBranchChoice.put(cur, Boolean.TRUE);
            }
            currentQuestion = questionBank.draw(cat);
            // Only wedge spaces can award a camembert. Entrance and roll-again kinds never do.
            currentQuestionAwardsWedge = (kind == Board.SpaceKind.WEDGE);
            phase = Phase.QUESTION;
            return;
        }
    }

    public void resolveQuestion(boolean correct) {
        requirePhase(Phase.QUESTION);
        Player cur = getCurrentPlayer();
        if (correct) {
            log(cur.getName() + " répond correctement.");
            // An already-held wedge is not awarded again, so a correct answer there only logs.
            if (currentQuestionAwardsWedge && !cur.hasWedge(currentQuestion.getCategory())) {
                cur.awardWedge(currentQuestion.getCategory());
                log(cur.getName() + " remporte le camembert " + currentQuestion.getCategory().getLabel() + " !");
            }
        } else {
            log(cur.getName() + " se trompe.");
        }
        currentQuestion = null;
        // The turn passes after every question, right or wrong.
        endTurn();
    }

    /** Draws the final question in the chosen category. */
    public void chooseFinalCategory(Category category) {
        requirePhase(Phase.CHOOSE_FINAL_CATEGORY);
        // The hub player stays current and answers. The chooser only picks the category.
        currentQuestion = questionBank.draw(category);
        phase = Phase.FINAL_QUESTION;
    }

    /**
     * Resolves the final question. If correct, the current player wins the game. If not, the turn passes;
     * the player tries again on a later turn.
     */
    public void resolveFinalQuestion(boolean correct) {
        requirePhase(Phase.FINAL_QUESTION);
        Player cur = getCurrentPlayer();
        currentQuestion = null;
        // Reset so getChooserPlayer returns null again after the final question.
        chooserIndex = -1;
        if (correct) {
            winner = cur;
            phase = Phase.GAME_OVER;
            log(cur.getName() + " répond correctement à la question finale et remporte la partie !");
        } else {
            log(cur.getName() + " se trompe sur la question finale. Il devra réessayer à un prochain tour.");
            // When this player's turn comes back, startTurnPhase finds them on the hub with six
            // wedges and goes straight to the final category choice without rolling.
            endTurn();
        }
    }

    // ------------------------------------------------------------------ turn machinery

    private void endTurn() {
        // Wraps around: with 3 players, index 2 is followed by 0.
        currentPlayerIndex = (currentPlayerIndex + 1) % players.size();
        startTurnPhase();
    }

    private void startTurnPhase() {
        Player cur = getCurrentPlayer();
        Position pos = positions.get(cur);
        // A player on the hub never rolls until they have either chosen an exit spoke or been sent
        // to the final question.
        if (pos.getZone() == Position.Zone.HUB) {
            // On the hub: with all six wedges the next player picks the final category, otherwise the
            // player picks the spoke to leave by.
            if (cur.hasAllWedges()) {
                chooserIndex = (currentPlayerIndex + 1) % players.size();
                phase = Phase.CHOOSE_FINAL_CATEGORY;
            } else {
                phase = Phase.CHOOSE_EXIT_SPOKE;
            }
            return;
        }
        // Ring space that's a spoke-entrance and the player still owes a direction choice this turn
        // (they walked onto it during their previous turn's move and stopped).
        if (pos.getZone() == Position.Zone.RING
                && Board.kindAt(pos.getRingIndex()) == Board.SpaceKind.SPOKE_ENTRANCE
                && Boolean.TRUE.equals(awaitingBranchChoice.get(cur))) {
            // Boolean.TRUE.equals also treats a player missing from the map as owing no choice.
            phase = Phase.CHOOSE_DIRECTION;
            return;
        }
        phase = Phase.ROLL;
    }

    /**
     * Computes where a player lands on their next die roll:
     * <ul>
     *   <li>From the hub (after {@link #chooseExitSpoke}): 1 → spoke step 2, 2 → spoke step 1,
     *       3 → the spoke's entrance space on the ring, 4+ → further along the ring past the entrance.</li>
     *   <li>From a spoke step: the hub is reached when the roll covers the remaining distance
     *       (3 minus the step); otherwise the player moves further along the spoke. A player who
     *       left the hub by that spoke moves outward instead, and on along the ring past its entrance.</li>
     *   <li>From the ring: if {@link #enterSpokeThisRoll} is set, the player moves onto the spoke;
     *       otherwise the die simply advances along the ring.</li>
     * </ul>
     */
    private Position computeDestination(Player cur, int roll) {
        Position pos = positions.get(cur);
        if (pos.getZone() == Position.Zone.HUB) {
            // Set by chooseExitSpoke, which in normal play always precedes a roll from the hub.
            Category cat = pendingExitCategory;
            // Spoke steps count outward from the ring: step 1 is next to the entrance and step 2
            // is next to the hub.
            if (roll == 1) {
                return Position.spoke(cat, 2);
            }
            if (roll == 2) {
                return Position.spoke(cat, 1);
            }
            if (roll == 3) {
                return Position.ring(Board.spokeEntranceRingIndex(cat));
            }
            // A roll of 6 lands 3 spaces past the entrance. The index is passed on unreduced, even
            // beyond the last ring space.
            return Position.ring(Board.spokeEntranceRingIndex(cat) + (roll - 3));
        }
        if (pos.getZone() == Position.Zone.SPOKE) {
            int step = pos.getSpokeStep();
            if (Boolean.TRUE.equals(headingOut.get(cur))) {
                // Step 1 with a roll of 1 reaches the entrance; a roll of 3 goes 2 spaces past it.
                return roll < step ? Position.spoke(pos.getSpokeCategory(), step - roll)
                        : Position.ring(Board.spokeEntranceRingIndex(pos.getSpokeCategory()) + (roll - step));
            }
            // The hub need not be hit exactly. From step 1 (distance 2), any roll of 2 or more
            // stops on the hub.
            int distToHub = 3 - step;
            if (roll >= distToHub) {
                return Position.hub();
            }
            // Step 1 with a roll of 1 moves to step 2.
            return Position.spoke(pos.getSpokeCategory(), step + roll);
        }
        // On the ring. enterSpokeThisRoll is true when the player chose to take the spoke of the entrance
        // they stand on. Otherwise walk along the outer ring.
        if (enterSpokeThisRoll) {
            Category cat = Board.categoryAt(pos.getRingIndex());
            // From the entrance: roll 1 → step 1, 2 → step 2, 3 or more → the hub.
            int distToHub = 3;
            if (roll >= distToHub) {
                return Position.hub();
            }
            return Position.spoke(cat, roll);
        }
        // Ring index 10 with a roll of 4 gives 14. Any wrap-around is left to Position.ring.
        return Position.ring(pos.getRingIndex() + roll);
    }

    // ------------------------------------------------------------------ helpers

    private int nextRoll() {
        if (!debugForcedRolls.isEmpty()) {
            // Forced rolls are consumed first-in first-out and used as given, without a 1–6 check.
            return debugForcedRolls.remove(0);
        }
        // nextInt(6) gives 0 to 5, so the die shows 1 to 6.
        return 1 + random.nextInt(6);
    }

    private void requirePhase(Phase expected) {
        if (phase != expected) {
            throw new IllegalStateException("Action impossible dans la phase actuelle (" + phase + ").");
        }
    }

    private void log(String message) {
        pendingLog.add(message);
    }

    /**
     * Test hooks: force the next dice rolls and let a test reposition a player, so each rule can be
     * exercised deterministically.
     */
    void debugForceNextRolls(int... rolls) {
        for (int r : rolls) {
            debugForcedRolls.add(r);
        }
    }

    void debugSetPosition(Player p, Position pos) {
        positions.put(p, pos);
    }

    void debugSetAwaitingBranchChoice(Player p, boolean value) {
        awaitingBranchChoice.put(p, value);
    }

    void debugSetCurrentPlayer(Player p) {
        // An unknown player makes the index -1, and the next getCurrentPlayer call then throws.
        currentPlayerIndex = players.indexOf(p);
    }

    void debugSetPhase(Phase p) {
        // Only the phase changes. The question, chooser and pending choices stay as they were.
        this.phase = p;
    }
}
