/*
 * Collects the player count and, for each seat, a name and an AI flag before a game starts. All
 * six seat rows are built up front; the count box only shows or hides them, and the start button
 * reads just the first n rows into result, sets confirmed and closes. The caller shows the dialog,
 * which blocks because it is modal, then reads isConfirmed and getPlayerSetups. If the dialog is
 * closed any other way, confirmed stays false and result stays empty.
 */
package trivial.gui;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BoxLayout;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;

import trivial.model.PlayerColor;

/**
 * Setup dialog shown before a game starts: the number of players (2 to 6) and,
 * for each seat, a name and whether it is controlled by the computer (AI).
 */
public class SetupDialog extends JDialog {

    private static final long serialVersionUID = 1L;

    /**
     * Number of seat rows built; it must not be lower than the largest count offered in the combo
     * box.
     */
    private static final int MAX_PLAYERS = 6;

    /** Result produced for each seat when the dialog is confirmed. */
    public static final class PlayerSetup {
        /**
         * Never blank: the start button replaces an empty name with a default.
         */
        public final String name;
        public final boolean ai;

        public PlayerSetup(String name, boolean ai) {
            this.name = name;
            this.ai = ai;
        }
    }

    /**
     * Set only by the start button.
     */
    private boolean confirmed = false;
    /**
     * Empty until the start button is pressed.
     */
    private List<PlayerSetup> result = new ArrayList<PlayerSetup>();

    /**
     * nameFields, aiChecks and rows are parallel arrays indexed by seat, filled in seat order.
     */
    private final JTextField[] nameFields = new JTextField[MAX_PLAYERS];
    private final JCheckBox[] aiChecks = new JCheckBox[MAX_PLAYERS];
    private final JPanel[] rows = new JPanel[MAX_PLAYERS];

    public SetupDialog(Frame owner) {
        super(owner, "Nouvelle partie — Trivial Pursuit", true);
        getContentPane().setBackground(Theme.PANEL_BG);
        setLayout(new BorderLayout(0, 12));
        ((JPanel) getContentPane()).setBorder(new EmptyBorder(20, 26, 20, 26));

        JPanel content = new JPanel();
        content.setOpaque(false);
        content.setLayout(new BoxLayout(content, BoxLayout.Y_AXIS));

        // Number of players selector.
        JLabel countTitle = sectionLabel("Nombre de joueurs");
        JComboBox<Integer> countBox = new JComboBox<Integer>(
                new Integer[] {2, 3, 4, 5, 6});
        // Must agree with the visibility loop below, which shows three rows by default.
        countBox.setSelectedItem(3);
        countBox.setMaximumSize(new Dimension(80, 28));
        JPanel countRow = new JPanel(new FlowLayout(FlowLayout.LEFT));
        countRow.setOpaque(false);
        countRow.add(countBox);

        // Per-player rows.
        JLabel playersTitle = sectionLabel("Joueurs (cochez « Ordinateur » pour une IA)");
        JPanel playersPanel = new JPanel();
        playersPanel.setOpaque(false);
        playersPanel.setLayout(new BoxLayout(playersPanel, BoxLayout.Y_AXIS));

        PlayerColor[] colors = PlayerColor.values();
        for (int i = 0; i < MAX_PLAYERS; i++) {
            // Colours wrap by seat index just as MainFrame assigns them, so each swatch shows the
            // colour that player will get.
            rows[i] = buildPlayerRow(i, colors[i % colors.length]);
            playersPanel.add(rows[i]);
        }

        countBox.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                int n = (Integer) countBox.getSelectedItem();
                for (int i = 0; i < MAX_PLAYERS; i++) {
                    // Hidden rows keep their name and AI setting; they are simply not read when
                    // the game starts.
                    rows[i].setVisible(i < n);
                }
                // Resizes the dialog to fit the rows now shown.
                pack();
            }
        });
        // Only the first three rows are shown by default.
        for (int i = 0; i < MAX_PLAYERS; i++) {
            rows[i].setVisible(i < 3);
        }

        content.add(countTitle);
        content.add(countRow);
        content.add(spacer());
        content.add(playersTitle);
        content.add(playersPanel);

        RoundButton startButton = new RoundButton("Commencer la partie", Theme.ACCENT);
        startButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                int n = (Integer) countBox.getSelectedItem();
                // A new list on each press, holding exactly n entries.
                result = new ArrayList<PlayerSetup>();
                for (int i = 0; i < n; i++) {
                    String name = nameFields[i].getText().trim();
                    if (name.isEmpty()) {
                        // A blank or space-only name falls back to the seat number, e.g. index 2
                        // gives "Joueur 3".
                        name = "Joueur " + (i + 1);
                    }
                    result.add(new PlayerSetup(name, aiChecks[i].isSelected()));
                }
                confirmed = true;
                // Hiding ends the caller's modal wait; the result fields stay readable after
                // dispose.
                setVisible(false);
                dispose();
            }
        });

        JPanel bottom = new JPanel(new FlowLayout(FlowLayout.CENTER));
        bottom.setOpaque(false);
        bottom.add(startButton);

        add(content, BorderLayout.CENTER);
        add(bottom, BorderLayout.SOUTH);

        setResizable(false);
        setMinimumSize(new Dimension(480, 10));
        pack();
        setLocationRelativeTo(owner);
    }

    private JPanel buildPlayerRow(int i, PlayerColor color) {
        JPanel row = new JPanel(new BorderLayout(8, 0));
        row.setOpaque(false);
        row.setBorder(new EmptyBorder(4, 0, 4, 0));
        // The small maximum height stops the vertical BoxLayout from stretching rows when the
        // dialog grows.
        row.setMaximumSize(new Dimension(2000, 34));
        row.setAlignmentX(Component.LEFT_ALIGNMENT);

        // Coloured dot showing this seat's player colour.
        JLabel swatch = new JLabel("●");
        swatch.setForeground(Theme.forRgb(color.getRgb()));
        swatch.setFont(Theme.titleFont());

        JTextField field = new JTextField("Joueur " + (i + 1));
        field.setFont(Theme.bodyFont());
        nameFields[i] = field;

        JCheckBox ai = new JCheckBox("Ordinateur");
        ai.setOpaque(false);
        ai.setForeground(Theme.TEXT_MUTED);
        ai.setFont(Theme.bodyFont());
        // Default: only the first player is human.
        ai.setSelected(i >= 1);
        aiChecks[i] = ai;

        row.add(swatch, BorderLayout.WEST);
        row.add(field, BorderLayout.CENTER);
        row.add(ai, BorderLayout.EAST);
        return row;
    }

    private JLabel sectionLabel(String text) {
        JLabel label = new JLabel(text);
        label.setFont(Theme.headingFont());
        label.setForeground(Theme.TEXT_LIGHT);
        label.setBorder(new EmptyBorder(6, 0, 4, 0));
        label.setAlignmentX(Component.LEFT_ALIGNMENT);
        return label;
    }

    private JPanel spacer() {
        JPanel panel = new JPanel();
        panel.setOpaque(false);
        // A 6-pixel gap between the count section and the player rows.
        panel.setPreferredSize(new Dimension(1, 6));
        return panel;
    }

    public boolean isConfirmed() {
        return confirmed;
    }

    /**
     * Returns the list the dialog holds, which stays empty unless the dialog was confirmed.
     */
    public List<PlayerSetup> getPlayerSetups() {
        return result;
    }
}
