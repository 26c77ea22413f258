/*
 * Hosts the game window and runs one loop, pump, that every input goes through: the roll button,
 * answers given in modal dialogs and timer-driven AI steps each call an engine method and then
 * call pump again. pump copies the engine's log to the sidebar, repaints, and branches on the
 * engine phase. A human phase either opens a modal dialog and feeds the result back, or enables
 * the roll button and waits. An AI phase schedules a delayed step instead. The engine field is
 * shared state that each new game replaces, and delayed AI steps compare against it so that a step
 * left over from an old game does nothing.
 */
package trivial.gui;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

import trivial.engine.TrivialPursuitAiPlayer;
import trivial.engine.TrivialPursuitEngine;
import trivial.model.Category;
import trivial.model.Player;
import trivial.model.PlayerColor;

/**
 * The main window of the Trivial Pursuit game. It renders the
 * {@link TrivialPursuitEngine} state, reacts to UI events and drives the
 * engine; the game rules live in the engine and the AI choices in
 * {@link TrivialPursuitAiPlayer}.
 */
public class MainFrame extends JFrame {

    private static final long serialVersionUID = 1L;

    /** Short delay keeps AI play readable. */
    private static final int AI_STEP_DELAY_MS = 500;

    private final BoardPanel boardPanel = new BoardPanel();
    private final SidebarPanel sidebar = new SidebarPanel();
    /**
     * The three choice dialogs are built once here and reused for every question and choice in
     * every game.
     */
    private final QuestionDialog questionDialog;
    private final DirectionChoiceDialog directionDialog;
    private final CategoryChoiceDialog categoryDialog;

    /**
     * Stays null until the first setup is confirmed, and is replaced by a new instance on each new
     * game; scheduleAiStep compares it by identity.
     */
    private TrivialPursuitEngine engine;
    /**
     * Random source for AI decisions only, separate from the seed handed to the engine.
     */
    private final Random aiRandom = new Random();

    public MainFrame() {
        super("Trivial Pursuit");
        setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        getContentPane().setBackground(Theme.BG_TOP);
        setLayout(new BorderLayout());

        add(boardPanel, BorderLayout.CENTER);
        add(sidebar, BorderLayout.EAST);

        setSize(1280, 860);
        setMinimumSize(new Dimension(980, 680));
        setLocationRelativeTo(null);

        questionDialog = new QuestionDialog(this);
        directionDialog = new DirectionChoiceDialog(this);
        categoryDialog = new CategoryChoiceDialog(this);

        wireButtons();

        // Deferred so the constructor returns and main's setVisible(true) runs first, letting the
        // modal setup dialog open over an already visible frame.
        SwingUtilities.invokeLater(new Runnable() {
            @Override
            public void run() {
                startNewGame();
            }
        });
    }

    /** Starts the program: creates the main window on the Swing event thread and shows it. */
    public static void main(String[] args) {
        SwingUtilities.invokeLater(new Runnable() {
            @Override
            public void run() {
                new MainFrame().setVisible(true);
            }
        });
    }

    /**
     * Connects the two sidebar buttons; AI turns and dialog answers are driven from pump, not from
     * here.
     */
    private void wireButtons() {
        sidebar.getRollButton().addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                try {
                    engine.rollDie();
                } catch (IllegalStateException ex) {
                    JOptionPane.showMessageDialog(MainFrame.this, ex.getMessage(),
                            "Action impossible", JOptionPane.WARNING_MESSAGE);
                }
                // Runs even after a refusal so the view and the next step always follow the
                // engine's current phase.
                pump();
            }
        });

        sidebar.getNewGameButton().addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                int confirm = JOptionPane.showConfirmDialog(MainFrame.this,
                        "Démarrer une nouvelle partie ? La partie en cours sera perdue.",
                        "Nouvelle partie", JOptionPane.YES_NO_OPTION);
                if (confirm == JOptionPane.YES_OPTION) {
                    startNewGame();
                }
            }
        });
    }

    /** Shows the setup dialog and starts a fresh game. */
    private void startNewGame() {
        SetupDialog dlg = new SetupDialog(this);
        dlg.setVisible(true); // modal — blocks until closed
        // Cancelling after a game already exists leaves the running game and its engine untouched.
        if (!dlg.isConfirmed()) {
            if (engine == null) {
                System.exit(0); // first launch and user cancelled
            }
            return;
        }

        List<Player> players = new ArrayList<>();
        PlayerColor[] colors = PlayerColor.values();
        int i = 0;
        for (SetupDialog.PlayerSetup setup : dlg.getPlayerSetups()) {
            // Colours follow seat order and wrap with modulo, the same rule SetupDialog uses for
            // its swatches, so each row's dot matches the player's colour.
            players.add(new Player(setup.name, colors[i % colors.length], setup.ai));
            i++;
        }

        // A fresh seed each game, so successive games differ.
        long seed = new Random().nextLong();
        engine = new TrivialPursuitEngine(players, seed);
        boardPanel.setEngine(engine);
        sidebar.initPlayers(players);
        sidebar.clearLog();
        sidebar.appendLog("Nouvelle partie avec " + players.size() + " joueurs.");
        pump();
    }

    /**
     * Single driver of the game loop: handles the current phase then schedules
     * the next one, so the UI, the GUI dialogs and the AI all flow through the
     * same entry point.
     */
    private void pump() {
        drainLogToSidebar();
        refreshAll();

        // Game over is checked first so no dialog or AI step is started for a finished game.
        TrivialPursuitEngine.Phase phase = engine.getPhase();
        if (phase == TrivialPursuitEngine.Phase.GAME_OVER) {
            onGameOver();
            return;
        }

        // The final category is chosen by another player, so the AI check uses the chooser rather
        // than the current player.
        if (phase == TrivialPursuitEngine.Phase.CHOOSE_FINAL_CATEGORY) {
            Player chooser = engine.getChooserPlayer();
            Player active = engine.getCurrentPlayer();
            sidebar.setStatus(chooser.getName()
                    + " doit choisir la catégorie de la question finale de " + active.getName() + ".");
            setRollEnabled(false);
            if (chooser.isAi()) {
                scheduleAiStep();
            } else {
                Category cat = categoryDialog.open(chooser.getName()
                        + ", choisissez la catégorie de la question finale de " + active.getName() + ".");
                // Feeding the answer back and calling pump again nests the call; the chain unwinds
                // once a phase waits for the roll button or hands over to the AI timer.
                engine.chooseFinalCategory(cat);
                pump();
            }
            return;
        }

        Player cur = engine.getCurrentPlayer();
        sidebar.setStatus(statusMessage(cur, phase));

        if (cur.isAi()) {
            // The button is disabled during AI turns so a human click cannot act for the computer.
            setRollEnabled(false);
            scheduleAiStep();
            return;
        }

        switch (phase) {
            case CHOOSE_DIRECTION: {
                boolean enter = directionDialog.open(engine.getDirectionChoiceCategory());
                engine.chooseDirection(enter);
                pump();
                break;
            }
            case CHOOSE_EXIT_SPOKE: {
                Category cat = categoryDialog.open("Choisissez le rayon par lequel repartir du hub.");
                engine.chooseExitSpoke(cat);
                pump();
                break;
            }
            // The only human phase that returns to the event loop without a dialog; the roll
            // button's handler resumes the loop.
            case ROLL:
                setRollEnabled(true);
                break;
            case QUESTION: {
                boolean correct = questionDialog.open(engine.getCurrentQuestion(),
                        engine.currentQuestionAwardsWedge());
                engine.resolveQuestion(correct);
                pump();
                break;
            }
            case FINAL_QUESTION: {
                // A final question is shown without the wedge label.
                boolean correct = questionDialog.open(engine.getCurrentQuestion(), false);
                engine.resolveFinalQuestion(correct);
                pump();
                break;
            }
            // Any other phase leaves the loop idle, with nothing scheduled.
            default:
                break;
        }
    }

    /** Defers the next AI step so each move is visible before the next one. */
    private void scheduleAiStep() {
        // Captures which game this step belongs to, for the identity check when the timer fires.
        final TrivialPursuitEngine scheduledFor = engine;
        Timer t = new Timer(AI_STEP_DELAY_MS, new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                // A step scheduled by a game that a new game has since replaced is dropped.
                if (engine == scheduledFor) {
                    performAiAction();
                }
            }
        });
        // Fires once; a repeating timer would perform an extra AI action every 500 ms.
        t.setRepeats(false);
        t.start();
    }

    /** One automatic choice/action delegated to the shared AI player API. */
    private void performAiAction() {
        // Hands a finished game to pump, which shows the end-of-game status and message.
        if (engine.getPhase() == TrivialPursuitEngine.Phase.GAME_OVER) {
            pump();
            return;
        }
        try {
            switch (engine.getPhase()) {
                case CHOOSE_DIRECTION: {
                    Player cur = engine.getCurrentPlayer();
                    boolean enter = TrivialPursuitAiPlayer.chooseEnterSpoke(engine, cur);
                    engine.chooseDirection(enter);
                    break;
                }
                case CHOOSE_EXIT_SPOKE: {
                    Player cur = engine.getCurrentPlayer();
                    Category cat = TrivialPursuitAiPlayer.chooseExitSpoke(engine, cur, aiRandom);
                    engine.chooseExitSpoke(cat);
                    break;
                }
                case ROLL:
                    engine.rollDie();
                    break;
                case QUESTION: {
                    boolean correct = TrivialPursuitAiPlayer.answersCorrectly(aiRandom);
                    engine.resolveQuestion(correct);
                    break;
                }
                case CHOOSE_FINAL_CATEGORY: {
                    // Unlike the other AI choices, the final category is drawn from the random
                    // source alone, without the engine or a player.
                    Category cat = TrivialPursuitAiPlayer.chooseFinalCategory(aiRandom);
                    engine.chooseFinalCategory(cat);
                    break;
                }
                case FINAL_QUESTION: {
                    boolean correct = TrivialPursuitAiPlayer.answersCorrectly(aiRandom);
                    engine.resolveFinalQuestion(correct);
                    break;
                }
                default:
                    break;
            }
        } catch (IllegalStateException ex) {
            // AI refusals are only logged, never shown as a dialog; pump below then schedules
            // another step if an AI still has to act.
            sidebar.appendLog("(IA) action ignorée : " + ex.getMessage());
        }
        pump();
    }

    private void onGameOver() {
        setRollEnabled(false);
        Player winner = engine.getWinner();
        // With no winner reported, a generic end message is shown.
        String msg = winner != null
                ? winner.getName() + " répond correctement à la question finale et remporte la partie !"
                : "La partie est terminée.";
        sidebar.setStatus(msg);
        JOptionPane.showMessageDialog(this, msg, "Fin de la partie", JOptionPane.INFORMATION_MESSAGE);
    }

    private void setRollEnabled(boolean enabled) {
        sidebar.getRollButton().setEnabled(enabled);
    }

    private String statusMessage(Player cur, TrivialPursuitEngine.Phase phase) {
        // AI players are marked in every status line.
        String who = cur.getName() + (cur.isAi() ? " (ordinateur)" : "");
        switch (phase) {
            case CHOOSE_DIRECTION:
                return who + " : choisissez une direction à l'entrée du rayon.";
            case CHOOSE_EXIT_SPOKE:
                return who + " : choisissez le rayon par lequel repartir du hub.";
            case ROLL:
                return "Au tour de " + who + " : lancez le dé.";
            case QUESTION:
                // Reads the category of the current question, so this branch relies on the engine
                // having a question in this phase.
                return who + " répond à une question de "
                        + engine.getCurrentQuestion().getCategory().getLabel() + ".";
            case FINAL_QUESTION:
                return who + " tente la question finale !";
            default:
                return who;
        }
    }

    private void refreshAll() {
        boardPanel.repaint();
        sidebar.refreshPlayers(engine);
    }

    /**
     * Copies each line returned by the engine's drainLog into the sidebar, in order; pump calls it
     * first so the messages from the last action appear before the new status.
     */
    private void drainLogToSidebar() {
        for (String line : engine.drainLog()) {
            sidebar.appendLog(line);
        }
    }
}
