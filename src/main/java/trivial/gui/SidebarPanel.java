/*
 * Builds the game's right-hand side panel, with a title, a status line, one row per player, a
 * scrolling log, and the roll and new-game buttons stacked into the north, center and south
 * regions of a BorderLayout. initPlayers must run before refreshPlayers, because refreshPlayers
 * walks the players list by index and reads the label and row built at that same index. Callers
 * update the panel through setStatus, appendLog and clearLog. They reach the two buttons through
 * getters so they can attach their own actions.
 */
package trivial.gui;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.border.EmptyBorder;

import trivial.engine.TrivialPursuitEngine;
import trivial.model.Category;
import trivial.model.Player;

// Side panel. Shows the current status, players
// (with collected wedges), the action buttons and a scrolling game log.
public class SidebarPanel extends JPanel {

    private static final long serialVersionUID = 1L;

    private final JLabel statusLabel = new JLabel("", JLabel.LEFT);
    private final JPanel playersPanel = new JPanel();
    private final JTextArea logArea = new JTextArea();
    private final RoundButton rollButton = new RoundButton("Lancer le dé", Theme.ACCENT);
    private final RoundButton newGameButton = new RoundButton("Nouvelle partie", Theme.PANEL_BG_LIGHT);

    /**
     * The player, its label and its row share an index across these three lists; initPlayers fills
     * all three together so the indexes stay aligned.
     */
    private final List<Player> players = new ArrayList<>();
    private final List<JLabel> playerLabels = new ArrayList<>();
    private final List<JPanel> playerRows = new ArrayList<>();

    public SidebarPanel() {
        setLayout(new BorderLayout(0, 8));
        setBorder(new EmptyBorder(14, 12, 14, 12));
        setOpaque(true);
        setBackground(Theme.PANEL_BG);
        // A height of 0 leaves the vertical size to the parent layout, while the width stays fixed
        // at 380.
        setPreferredSize(new Dimension(380, 0));

        // Header
        JLabel title = new JLabel("Trivial Pursuit", JLabel.LEFT);
        title.setFont(Theme.titleFont());
        title.setForeground(Theme.TEXT_LIGHT);
        title.setBorder(new EmptyBorder(0, 0, 8, 0));

        statusLabel.setFont(Theme.bodyBoldFont());
        statusLabel.setForeground(Theme.ACCENT);
        statusLabel.setBorder(new EmptyBorder(4, 0, 10, 0));

        // Players
        playersPanel.setOpaque(false);
        playersPanel.setLayout(new BoxLayout(playersPanel, BoxLayout.Y_AXIS));

        JPanel top = new JPanel();
        top.setOpaque(false);
        top.setLayout(new BoxLayout(top, BoxLayout.Y_AXIS));
        title.setAlignmentX(Component.LEFT_ALIGNMENT);
        statusLabel.setAlignmentX(Component.LEFT_ALIGNMENT);
        playersPanel.setAlignmentX(Component.LEFT_ALIGNMENT);
        top.add(title);
        top.add(statusLabel);
        top.add(playersPanel);

        // Log
        JLabel journalLabel = new JLabel("Journal de la partie");
        journalLabel.setFont(Theme.headingFont());
        journalLabel.setForeground(Theme.TEXT_LIGHT);
        journalLabel.setBorder(new EmptyBorder(6, 0, 4, 0));

        logArea.setEditable(false);
        logArea.setLineWrap(true);
        logArea.setWrapStyleWord(true);
        logArea.setFont(Theme.logFont());
        logArea.setBackground(Theme.PANEL_BG_LIGHT);
        logArea.setForeground(Theme.TEXT_LIGHT);
        logArea.setBorder(new EmptyBorder(8, 8, 8, 8));
        JScrollPane logScroll = new JScrollPane(logArea);
        logScroll.setBorder(BorderFactory.createLineBorder(new Color(0, 0, 0, 60)));
        logScroll.getVerticalScrollBar().setUnitIncrement(16);

        JPanel center = new JPanel(new BorderLayout());
        center.setOpaque(false);
        center.add(journalLabel, BorderLayout.NORTH);
        center.add(logScroll, BorderLayout.CENTER);

        // Action buttons
        JPanel buttons = new JPanel(new GridLayout(0, 1, 6, 6));
        buttons.setOpaque(false);
        rollButton.setForeground(Theme.TEXT_DARK);
        buttons.add(rollButton);

        JPanel footer = new JPanel(new FlowLayout(FlowLayout.CENTER));
        footer.setOpaque(false);
        newGameButton.setForeground(Theme.TEXT_LIGHT);
        footer.add(newGameButton);

        JPanel south = new JPanel(new BorderLayout(0, 6));
        south.setOpaque(false);
        south.add(buttons, BorderLayout.NORTH);
        south.add(footer, BorderLayout.SOUTH);

        add(top, BorderLayout.NORTH);
        add(center, BorderLayout.CENTER);
        add(south, BorderLayout.SOUTH);
    }

    /**
     * Copies the given players and rebuilds one row per player from scratch, clearing any earlier
     * rows first. Each info label starts empty, so nothing but the colour dot shows until
     * refreshPlayers sets its text.
     */
    public void initPlayers(List<Player> players) {
        this.players.clear();
        this.players.addAll(players);
        playersPanel.removeAll();
        playerLabels.clear();
        playerRows.clear();
        for (Player p : players) {
            JPanel row = new JPanel(new BorderLayout(8, 0));
            row.setOpaque(false);
            row.setBorder(new EmptyBorder(4, 4, 4, 4));
            row.setAlignmentX(Component.LEFT_ALIGNMENT);
            // A wide maximum size lets the vertical BoxLayout stretch each row to the panel's
            // width instead of capping it at its preferred width.
            row.setMaximumSize(new Dimension(2000, Integer.MAX_VALUE));

            JLabel swatch = new JLabel("\u25CF");
            // The dot takes the player's own colour, built from its RGB value through
            // Theme.forRgb.
            swatch.setForeground(Theme.forRgb(p.getColor().getRgb()));
            swatch.setFont(Theme.headingFont());

            JLabel info = new JLabel();
            info.setFont(Theme.bodyFont());
            info.setForeground(Theme.TEXT_LIGHT);

            row.add(swatch, BorderLayout.WEST);
            row.add(info, BorderLayout.CENTER);
            playersPanel.add(row);
            playerLabels.add(info);
            playerRows.add(row);
        }
        playersPanel.revalidate();
        playersPanel.repaint();
    }

    // Refresh players info + wedges, highlighting the player whose turn it is.
    public void refreshPlayers(TrivialPursuitEngine engine) {
        for (int i = 0; i < players.size(); i++) {
            Player p = players.get(i);
            StringBuilder wedges = new StringBuilder();
            for (Category c : Category.values()) {
                String dot = p.hasWedge(c) ? "\u25CF" : "\u25CB";
                // %06X prints the category's RGB as six upper-case hex digits, so 0x00FF00 becomes
                // "00FF00", which is valid inside an HTML colour attribute.
                wedges.append("<font color='#").append(String.format("%06X", c.getRgb())).append("'>")
                      .append(dot).append("</font> ");
            }
            String text = "<html>"
                + p.getName() + (p.isAi() ? " (IA)" : "") + "<br>"
                + wedges + "&nbsp;(" + p.wedgeCount() + "/6)</html>";
            playerLabels.get(i).setText(text);
            // This is a reference comparison, so it only matches when the engine holds the same
            // Player instances that were passed to initPlayers.
            boolean current = (engine.getCurrentPlayer() == p);
            // Rows that are not current become transparent, and their background is cleared so the
            // panel colour shows through.
            playerRows.get(i).setOpaque(current);
            playerRows.get(i).setBackground(current ? Theme.PANEL_BG_LIGHT : null);
        }
        // New HTML text can change label heights, so layout is recomputed for the whole sidebar as
        // well as the players panel.
        revalidate();
        playersPanel.revalidate();
        playersPanel.repaint();
    }

    public void setStatus(String text) {
        // The html wrapper lets long status text wrap inside the label, and any markup in the text
        // is rendered rather than shown literally.
        statusLabel.setText("<html>" + text + "</html>");
    }

    public void appendLog(String line) {
        logArea.append(line + "\n");
        // Moving the caret to the end of the document makes the scroll pane follow the newest
        // line.
        logArea.setCaretPosition(logArea.getDocument().getLength());
    }

    public void clearLog() { logArea.setText(""); }

    /**
     * Exposed so the owner can attach listeners; the panel itself adds none.
     */
    public RoundButton getRollButton() { return rollButton; }
    public RoundButton getNewGameButton() { return newGameButton; }
}
