package trivial.model;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.junit.jupiter.api.Test;

class ModelTest {

    @Test
    void boardRingHasItsSpaceKindsAndCategoriesInPlace() {
        Board.SpaceKind[] band = {
            Board.SpaceKind.NORMAL, Board.SpaceKind.NORMAL, Board.SpaceKind.ROLL_AGAIN,
            Board.SpaceKind.NORMAL, Board.SpaceKind.NORMAL, Board.SpaceKind.ROLL_AGAIN,
        };
        for (int i = 0; i < Board.RING_LENGTH; i++) {
            Board.SpaceKind expected = i < 6 || (i >= 12 && i < 18) ? band[i % 6]
                    : i < 12 ? Board.SpaceKind.WEDGE : Board.SpaceKind.SPOKE_ENTRANCE;
            assertEquals(expected, Board.kindAt(i), "space " + i);
            assertSame(Category.values()[i % 6], Board.categoryAt(i), "space " + i);
        }
        assertSame(Board.categoryAt(23), Board.categoryAt(-1));
        assertSame(Board.kindAt(1), Board.kindAt(25));
        for (Category c : Category.values()) {
            int entrance = Board.spokeEntranceRingIndex(c);
            assertEquals(Board.SpaceKind.SPOKE_ENTRANCE, Board.kindAt(entrance));
            assertSame(c, Board.categoryAt(entrance));
        }
    }

    @Test
    void questionBankGivesEveryQuestionOfACategoryOnceBeforeAnyRepeats() {
        Map<Category, List<Question>> all = QuestionData.buildAll();
        QuestionBank bank = new QuestionBank(3L);
        for (Category c : Category.values()) {
            int size = all.get(c).size();
            assertEquals(25, size);
            Set<String> seen = new HashSet<>();
            for (int i = 0; i < size; i++) {
                Question q = bank.draw(c);
                assertSame(c, q.getCategory());
                assertTrue(seen.add(q.getText()), "repeated: " + q.getText());
            }
            assertTrue(seen.contains(bank.draw(c).getText()));
        }
    }

    @Test
    void positionsCompareByValueSoTokensOnOneSpaceGroupTogether() {
        assertEquals(Position.ring(1), Position.ring(25));
        assertEquals(Position.ring(23), Position.ring(-1));
        assertEquals(Position.spoke(Category.HISTOIRE, 1), Position.spoke(Category.HISTOIRE, 1));
        assertNotEquals(Position.spoke(Category.HISTOIRE, 1), Position.spoke(Category.HISTOIRE, 2));
        assertNotEquals(Position.spoke(Category.HISTOIRE, 1), Position.spoke(Category.SPORT_LOISIRS, 1));
        assertNotEquals(Position.ring(0), Position.hub());

        Map<Position, Integer> byPos = new HashMap<>();
        Position[] tokens = {Position.ring(25), Position.ring(1), Position.hub(), Position.hub(),
            Position.spoke(Category.HISTOIRE, 2), Position.spoke(Category.HISTOIRE, 2)};
        for (Position p : tokens) {
            Integer n = byPos.get(p);
            byPos.put(p, n == null ? 1 : n + 1);
        }
        assertEquals(3, byPos.size());
    }
}
