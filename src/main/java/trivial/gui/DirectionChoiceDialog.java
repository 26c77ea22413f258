package trivial.gui;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;

import trivial.model.Category;

/**
 * Lets a player on a spoke's entrance pick which way to go:
 * stay on the ring, or take the spoke toward the hub.
 */
public class DirectionChoiceDialog extends JDialog {

    private static final long serialVersionUID = 1L;

    private final JLabel titleLabel = new JLabel("", SwingConstants.CENTER);

    /**
     * True if the user chose "enter the spoke", false if they chose
     * "continue on the ring".
     */
    private boolean enterSpoke;

    public DirectionChoiceDialog(Frame owner) {
        super(owner, "Choix de direction", true);
        // The window close button does nothing, so the user must press one of the two buttons.
        setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
        getContentPane().setBackground(Theme.PANEL_BG);
        ((JPanel) getContentPane()).setBorder(new EmptyBorder(18, 22, 18, 22));
        setLayout(new BorderLayout(0, 14));

        titleLabel.setFont(Theme.headingFont());
        titleLabel.setForeground(Theme.TEXT_LIGHT);

        RoundButton ringButton = new RoundButton("Continuer sur l'anneau",
                Theme.PANEL_BG_LIGHT);
        RoundButton spokeButton = new RoundButton("Emprunter le rayon",
                Theme.ACCENT);
        ringButton.setForeground(Theme.TEXT_LIGHT);
        spokeButton.setForeground(Theme.TEXT_DARK);

        ringButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                // The flag is set before hiding, because hiding releases the blocked open() call,
                // which reads it.
                enterSpoke = false;
                setVisible(false);
            }
        });
        spokeButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                // This is the same ordering as the ring button: store true, then hide.
                enterSpoke = true;
                setVisible(false);
            }
        });

        // The panel holds two side-by-side buttons with 12 px between them.
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.CENTER, 12, 6));
        buttons.setOpaque(false);
        buttons.add(ringButton);
        buttons.add(spokeButton);

        add(titleLabel, BorderLayout.NORTH);
        add(buttons, BorderLayout.CENTER);
        setResizable(false);
        setMinimumSize(new Dimension(420, 10));
    }

    /**
     * Open the dialog describing which spoke is at the entrance, and block
     * until the user chooses.
     *
     * @param spokeCategory the category of the spoke you are standing on
     * @return {@code true} to enter the spoke, {@code false} to
     *         stay on the ring
     */
    public boolean open(Category spokeCategory) {
        // spokeCategory must be non-null because its label is read here. The HTML wrapper lets
        // <br> split the prompt onto two lines.
        titleLabel.setText("<html>Vous êtes sur l'entrée du rayon "
                + spokeCategory.getLabel()
                + "." + "<br>Continuer sur l'anneau, ou vous engager vers le hub ?</html>");
        // The dialog is re-packed each time because label lengths differ between categories.
        pack();
        setLocationRelativeTo(getOwner());
        setVisible(true); // blocks until a button is pressed
        // This returns whatever a button last stored. A newly built dialog starts at false,
        // meaning stay on the ring.
        return enterSpoke;
    }
}
