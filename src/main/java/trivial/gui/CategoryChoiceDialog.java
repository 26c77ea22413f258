package trivial.gui;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;

import trivial.model.Category;

/**
 * Asks a player to pick one of the six {@link Category} values.
 * It owns no game rules: it only collects a choice.
 */
public class CategoryChoiceDialog extends JDialog {

    private static final long serialVersionUID = 1L;

    private final JLabel titleLabel = new JLabel("", SwingConstants.CENTER);

    /** The category the user picked, or null while no choice has been made. */
    private Category chosen;

    public CategoryChoiceDialog(Frame owner) {
        // The dialog is modal, which is what makes setVisible(true) in open() block.
        super(owner, "Choisir une catégorie", true);
        // The window close button is ignored, so normally only a category button dismisses the
        // dialog.
        setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
        getContentPane().setBackground(Theme.PANEL_BG);
        ((JPanel) getContentPane()).setBorder(new EmptyBorder(18, 22, 18, 22));
        setLayout(new BorderLayout(0, 14));

        titleLabel.setFont(Theme.headingFont());
        titleLabel.setForeground(Theme.TEXT_LIGHT);

        // Three rows by two columns fit the six categories. GridLayout keeps 3 rows and adds
        // columns if there are more.
        JPanel grid = new JPanel(new GridLayout(3, 2, 10, 10));
        grid.setOpaque(false);
        for (final Category c : Category.values()) {
            RoundButton b = new RoundButton(c.getLabel(), Theme.forRgb(c.getRgb()));
            b.setForeground(Theme.TEXT_LIGHT);
            b.addActionListener(new ActionListener() {
                @Override
                public void actionPerformed(ActionEvent e) {
                    // The choice is stored before hiding, because hiding releases the blocked
                    // open() call, which then returns it.
                    chosen = c;
                    setVisible(false);
                }
            });
            grid.add(b);
        }

        add(titleLabel, BorderLayout.NORTH);
        add(grid, BorderLayout.CENTER);
        setResizable(false);
        // The minimum width is fixed at 420, while the height of 10 leaves sizing to pack().
        setMinimumSize(new Dimension(420, 10));
    }

    /**
     * Open the dialog with a prompt and block until the user chooses.
     *
     * @param message what to ask, e.g. "Le hub vous appelle — pour quelle catégorie ?"
     * @return the chosen Category, or null if the dialog was hidden without a choice
     */
    public Category open(String message) {
        // The message is treated as HTML so it wraps. Markup characters in it are interpreted.
        titleLabel.setText("<html>" + message + "</html>");
        // This is cleared first so a choice from an earlier opening is never returned.
        chosen = null;
        pack();
        setLocationRelativeTo(getOwner());
        setVisible(true); // blocks (modal) until a button is pressed
        return chosen;
    }
}
