package trivial.engine;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;
import java.util.Random;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.function.Executable;

import trivial.model.Category;
import trivial.model.Player;
import trivial.model.PlayerColor;
import trivial.model.Position;

class TrivialPursuitEngineTest {

    private final Player anne = new Player("Anne", PlayerColor.ROSE, false);
    private final Player bruno = new Player("Bruno", PlayerColor.BLEU, false);
    private final TrivialPursuitEngine engine = new TrivialPursuitEngine(Arrays.asList(anne, bruno), 42L);

    /** Plays one plain turn for the current player: a roll of 1 from ring 0 and a wrong answer. */
    private void playPlainTurn(Player p) {
        engine.debugSetPosition(p, Position.ring(0));
        engine.debugForceNextRolls(1);
        engine.rollDie();
        engine.resolveQuestion(false);
    }

    private void giveAllWedges(Player p) {
        for (Category c : Category.values()) {
            p.awardWedge(c);
        }
    }

    @Test
    void rollMovesAlongTheRingAndDrawsAQuestionOfThatSpace() {
        engine.debugForceNextRolls(4);
        engine.rollDie();
        assertEquals(Position.ring(4), engine.getPosition(anne));
        assertEquals(TrivialPursuitEngine.Phase.QUESTION, engine.getPhase());
        assertEquals(Category.SCIENCES_NATURE, engine.getCurrentQuestion().getCategory());
        assertFalse(engine.currentQuestionAwardsWedge());
    }

    @Test
    void rollAgainSpaceRollsAgainInTheSameCall() {
        engine.debugForceNextRolls(2, 1);
        engine.rollDie();
        assertEquals(Position.ring(3), engine.getPosition(anne));
        assertEquals(1, engine.getLastDieRoll());
        assertEquals(Category.ARTS_LITTERATURE, engine.getCurrentQuestion().getCategory());
        assertEquals(TrivialPursuitEngine.Phase.QUESTION, engine.getPhase());
    }

    @Test
    void rightAnswerOnAWedgeSpaceAwardsTheWedgeAndAWrongOneDoesNot() {
        engine.debugForceNextRolls(6);
        engine.rollDie();
        assertTrue(engine.currentQuestionAwardsWedge());
        engine.resolveQuestion(true);
        assertTrue(anne.hasWedge(Category.GEOGRAPHIE));
        assertSame(bruno, engine.getCurrentPlayer());
        assertEquals(TrivialPursuitEngine.Phase.ROLL, engine.getPhase());

        engine.debugForceNextRolls(7);
        engine.rollDie();
        engine.resolveQuestion(false);
        assertEquals(0, bruno.wedgeCount());
        assertSame(anne, engine.getCurrentPlayer());
    }

    @Test
    void rightAnswerOnAPlainSpaceAwardsNoWedge() {
        engine.debugForceNextRolls(1);
        engine.rollDie();
        engine.resolveQuestion(true);
        assertEquals(0, anne.wedgeCount());
    }

    @Test
    void stoppingOnASpokeEntranceOffersTheSpokeAtTheNextTurn() {
        engine.debugSetPosition(anne, Position.ring(15));
        engine.debugForceNextRolls(5);
        engine.rollDie();
        engine.resolveQuestion(false);
        playPlainTurn(bruno);

        assertEquals(TrivialPursuitEngine.Phase.CHOOSE_DIRECTION, engine.getPhase());
        assertEquals(Category.HISTOIRE, engine.getDirectionChoiceCategory());
        engine.chooseDirection(true);
        engine.debugForceNextRolls(1);
        engine.rollDie();
        assertEquals(Position.spoke(Category.HISTOIRE, 1), engine.getPosition(anne));
        assertEquals(Category.HISTOIRE, engine.getCurrentQuestion().getCategory());
    }

    @Test
    void continuingOnTheRingWalksPastTheEntrance() {
        engine.debugSetPosition(anne, Position.ring(20));
        engine.debugSetPhase(TrivialPursuitEngine.Phase.CHOOSE_DIRECTION);
        engine.chooseDirection(false);
        engine.debugForceNextRolls(4);
        engine.rollDie();
        assertEquals(Position.ring(0), engine.getPosition(anne));
    }

    @Test
    void spokeStepsReachTheHubWhenTheRollCoversTheDistance() {
        engine.debugSetPosition(anne, Position.ring(18));
        engine.debugSetAwaitingBranchChoice(anne, true);
        engine.debugSetPhase(TrivialPursuitEngine.Phase.CHOOSE_DIRECTION);
        engine.chooseDirection(true);
        engine.debugForceNextRolls(5);
        engine.rollDie();
        assertEquals(Position.hub(), engine.getPosition(anne));

        engine.debugSetPosition(bruno, Position.spoke(Category.HISTOIRE, 1));
        engine.debugForceNextRolls(1);
        engine.rollDie();
        assertEquals(Position.spoke(Category.HISTOIRE, 2), engine.getPosition(bruno));
    }

    @Test
    void reachingTheHubWithoutSixWedgesEndsTheTurnThenAsksForAnExitSpoke() {
        engine.debugSetPosition(anne, Position.spoke(Category.HISTOIRE, 2));
        engine.debugForceNextRolls(1);
        engine.rollDie();
        assertEquals(Position.hub(), engine.getPosition(anne));
        assertSame(bruno, engine.getCurrentPlayer());
        assertEquals(TrivialPursuitEngine.Phase.ROLL, engine.getPhase());
        playPlainTurn(bruno);

        assertEquals(TrivialPursuitEngine.Phase.CHOOSE_EXIT_SPOKE, engine.getPhase());
        assertThrows(IllegalStateException.class, new Executable() {
            @Override
            public void execute() {
                engine.chooseExitSpoke(null);
            }
        });
        assertEquals(TrivialPursuitEngine.Phase.CHOOSE_EXIT_SPOKE, engine.getPhase());
    }

    @Test
    void hubExitRollsLandWhereTheRulesSay() {
        int[] rolls = {1, 2, 3, 4};
        Position[] expected = {
            Position.spoke(Category.SPORT_LOISIRS, 2),
            Position.spoke(Category.SPORT_LOISIRS, 1),
            Position.ring(23),
            Position.ring(0),
        };
        for (int i = 0; i < rolls.length; i++) {
            engine.debugSetCurrentPlayer(anne);
            engine.debugSetPosition(anne, Position.hub());
            engine.debugSetPhase(TrivialPursuitEngine.Phase.CHOOSE_EXIT_SPOKE);
            engine.chooseExitSpoke(Category.SPORT_LOISIRS);
            engine.debugForceNextRolls(rolls[i]);
            engine.rollDie();
            assertEquals(expected[i], engine.getPosition(anne), "roll " + rolls[i]);
            assertEquals(TrivialPursuitEngine.Phase.QUESTION, engine.getPhase());
        }
    }

    @Test
    void aPlayerWhoLeftTheHubKeepsHeadingOutAlongTheSpoke() {
        engine.debugSetPosition(anne, Position.hub());
        engine.debugSetPhase(TrivialPursuitEngine.Phase.CHOOSE_EXIT_SPOKE);
        engine.chooseExitSpoke(Category.HISTOIRE);
        engine.debugForceNextRolls(1);
        engine.rollDie();
        engine.resolveQuestion(false);
        playPlainTurn(bruno);

        engine.debugForceNextRolls(1);
        engine.rollDie();
        assertEquals(Position.spoke(Category.HISTOIRE, 1), engine.getPosition(anne));
        engine.resolveQuestion(false);
        playPlainTurn(bruno);

        engine.debugForceNextRolls(2);
        engine.rollDie();
        assertEquals(Position.ring(21), engine.getPosition(anne));
    }

    @Test
    void finalQuestionIsChosenByTheNextPlayerAndRetriedAfterAWrongAnswer() {
        giveAllWedges(anne);
        engine.debugSetPosition(anne, Position.spoke(Category.HISTOIRE, 2));
        engine.debugForceNextRolls(1);
        engine.rollDie();
        assertEquals(TrivialPursuitEngine.Phase.CHOOSE_FINAL_CATEGORY, engine.getPhase());
        assertSame(bruno, engine.getChooserPlayer());
        assertSame(anne, engine.getCurrentPlayer());

        engine.chooseFinalCategory(Category.SPORT_LOISIRS);
        assertEquals(TrivialPursuitEngine.Phase.FINAL_QUESTION, engine.getPhase());
        assertEquals(Category.SPORT_LOISIRS, engine.getCurrentQuestion().getCategory());
        engine.resolveFinalQuestion(false);
        assertSame(bruno, engine.getCurrentPlayer());
        assertEquals(TrivialPursuitEngine.Phase.ROLL, engine.getPhase());
        playPlainTurn(bruno);

        assertEquals(TrivialPursuitEngine.Phase.CHOOSE_FINAL_CATEGORY, engine.getPhase());
        assertSame(bruno, engine.getChooserPlayer());
        engine.chooseFinalCategory(Category.GEOGRAPHIE);
        engine.resolveFinalQuestion(true);
        assertEquals(TrivialPursuitEngine.Phase.GAME_OVER, engine.getPhase());
        assertSame(anne, engine.getWinner());
    }

    @Test
    void computerPlayersPlayAGameToItsEnd() {
        Player[] ais = {
            new Player("IA 1", PlayerColor.ROSE, true),
            new Player("IA 2", PlayerColor.BLEU, true),
            new Player("IA 3", PlayerColor.JAUNE, true),
        };
        TrivialPursuitEngine game = new TrivialPursuitEngine(Arrays.asList(ais), 7L);
        Random random = new Random(7L);
        int steps = 0;
        while (game.getPhase() != TrivialPursuitEngine.Phase.GAME_OVER && steps < 100000) {
            Player cur = game.getCurrentPlayer();
            switch (game.getPhase()) {
                case CHOOSE_DIRECTION:
                    game.chooseDirection(TrivialPursuitAiPlayer.chooseEnterSpoke(game, cur));
                    break;
                case CHOOSE_EXIT_SPOKE:
                    game.chooseExitSpoke(TrivialPursuitAiPlayer.chooseExitSpoke(game, cur, random));
                    break;
                case ROLL:
                    game.rollDie();
                    break;
                case QUESTION:
                    game.resolveQuestion(TrivialPursuitAiPlayer.answersCorrectly(random));
                    break;
                case CHOOSE_FINAL_CATEGORY:
                    game.chooseFinalCategory(TrivialPursuitAiPlayer.chooseFinalCategory(random));
                    break;
                default:
                    game.resolveFinalQuestion(TrivialPursuitAiPlayer.answersCorrectly(random));
                    break;
            }
            steps++;
        }
        assertEquals(TrivialPursuitEngine.Phase.GAME_OVER, game.getPhase());
        assertTrue(game.getWinner().hasAllWedges());
        assertEquals(Position.hub(), game.getPosition(game.getWinner()));
    }

    @Test
    void computerTakesASpokeOnlyWithSixWedgesAndLeavesTheHubByAMissingCategory() {
        assertFalse(TrivialPursuitAiPlayer.chooseEnterSpoke(engine, anne));
        for (Category c : Category.values()) {
            if (c != Category.HISTOIRE) {
                anne.awardWedge(c);
            }
        }
        Random random = new Random(1L);
        for (int i = 0; i < 20; i++) {
            assertEquals(Category.HISTOIRE, TrivialPursuitAiPlayer.chooseExitSpoke(engine, anne, random));
        }
        anne.awardWedge(Category.HISTOIRE);
        assertTrue(TrivialPursuitAiPlayer.chooseEnterSpoke(engine, anne));
    }

    @Test
    void actionsOutOfTheirPhaseAreRefused() {
        Executable[] refused = {
            new Executable() {
                @Override
                public void execute() {
                    engine.resolveQuestion(true);
                }
            },
            new Executable() {
                @Override
                public void execute() {
                    engine.chooseDirection(true);
                }
            },
            new Executable() {
                @Override
                public void execute() {
                    engine.chooseExitSpoke(Category.HISTOIRE);
                }
            },
            new Executable() {
                @Override
                public void execute() {
                    engine.chooseFinalCategory(Category.HISTOIRE);
                }
            },
            new Executable() {
                @Override
                public void execute() {
                    engine.resolveFinalQuestion(true);
                }
            },
        };
        for (Executable action : refused) {
            assertThrows(IllegalStateException.class, action);
        }
        engine.debugForceNextRolls(1);
        engine.rollDie();
        IllegalStateException e = assertThrows(IllegalStateException.class, new Executable() {
            @Override
            public void execute() {
                engine.rollDie();
            }
        });
        assertTrue(e.getMessage().startsWith("Action impossible"));
    }
}
