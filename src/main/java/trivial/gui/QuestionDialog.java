/*
 * Modal dialog reused for every question. open fills in the labels, resets the view to the
 * unrevealed state, then blocks in setVisible(true) until one of the two marking buttons hides the
 * dialog, and returns the mark those buttons stored. The reveal button replaces itself with the
 * two marking buttons, so an answer can only be marked after it has been shown. correct and
 * pendingAnswer hold the state of the current question; open sets them and the button listeners
 * read or write them.
 */
package trivial.gui;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;

import trivial.model.Question;

/**
 * Modal dialog that presents a question: the category, the question text and a
 * two-step reveal so the player can think before showing the answer.
 */
public class QuestionDialog extends JDialog {

    private static final long serialVersionUID = 1L;

    private final JLabel categoryLabel = new JLabel("", SwingConstants.CENTER);
    private final JLabel questionLabel = new JLabel("", SwingConstants.CENTER);
    /**
     * A single space instead of empty text keeps the label one line tall before the answer is
     * shown.
     */
    private final JLabel answerLabel = new JLabel(" ", SwingConstants.CENTER);

    private final RoundButton revealButton = new RoundButton("Révéler la réponse", Theme.PANEL_BG_LIGHT);
    private final RoundButton correctButton = new RoundButton("Bonne réponse", Theme.SUCCESS);
    private final RoundButton incorrectButton = new RoundButton("Mauvaise réponse", Theme.DANGER);

    private final JPanel answerButtons = new JPanel(new FlowLayout(FlowLayout.CENTER, 12, 6));

    /**
     * Written by the marking buttons, then returned by open once the modal wait ends.
     */
    private boolean correct;
    /**
     * Stored by open and shown only when reveal is pressed.
     */
    private String pendingAnswer;

    public QuestionDialog(Frame owner) {
        super(owner, "Question", true);
        // Closing the window does not hide it, so the dialog is only left through the two marking
        // buttons.
        setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
        getContentPane().setBackground(Theme.PANEL_BG);
        ((JPanel) getContentPane()).setBorder(new EmptyBorder(20, 24, 20, 24));
        setLayout(new BorderLayout(0, 14));

        categoryLabel.setFont(Theme.headingFont());
        categoryLabel.setForeground(Theme.ACCENT);

        questionLabel.setFont(Theme.questionFont());
        questionLabel.setForeground(Theme.TEXT_LIGHT);

        answerLabel.setFont(Theme.bodyBoldFont());
        answerLabel.setForeground(Theme.SUCCESS);

        JPanel top = new JPanel();
        top.setOpaque(false);
        top.setLayout(new BoxLayout(top, BoxLayout.Y_AXIS));

        categoryLabel.setAlignmentX(Component.CENTER_ALIGNMENT);
        questionLabel.setAlignmentX(Component.CENTER_ALIGNMENT);
        answerLabel.setAlignmentX(Component.CENTER_ALIGNMENT);

        top.add(categoryLabel);
        top.add(Box.createVerticalStrut(10));
        top.add(questionLabel);
        top.add(Box.createVerticalStrut(10));
        top.add(answerLabel);

        JPanel revealRow = new JPanel(new FlowLayout(FlowLayout.CENTER));
        revealRow.setOpaque(false);
        revealRow.add(revealButton);

        answerButtons.setOpaque(false);
        answerButtons.add(correctButton);
        answerButtons.add(incorrectButton);
        // Hidden until the answer is revealed; open hides them again for each new question.
        answerButtons.setVisible(false);

        revealButton.setForeground(Theme.TEXT_LIGHT);
        correctButton.setForeground(Theme.TEXT_DARK);
        incorrectButton.setForeground(Theme.TEXT_LIGHT);

        revealButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                reveal();
            }
        });
        correctButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                correct = true;
                // Hiding, not disposing, ends the blocking call in open and keeps the dialog ready
                // for the next question.
                setVisible(false);
            }
        });
        incorrectButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                correct = false;
                setVisible(false);
            }
        });

        JPanel bottom = new JPanel();
        bottom.setOpaque(false);
        bottom.setLayout(new BoxLayout(bottom, BoxLayout.Y_AXIS));
        revealRow.setAlignmentX(Component.CENTER_ALIGNMENT);
        answerButtons.setAlignmentX(Component.CENTER_ALIGNMENT);
        bottom.add(revealRow);
        bottom.add(answerButtons);

        add(top, BorderLayout.CENTER);
        add(bottom, BorderLayout.SOUTH);

        setResizable(false);
        // Fixes only the minimum width; the height of 10 leaves the real height to pack.
        setMinimumSize(new Dimension(460, 10));
    }

    /**
     * Shows the question and returns after the player has marked their answer.
     *
     * @param question    the question to display
     * @param forWedge    whether a correct answer awards a "Camembert" wedge
     * @return true when the answer was marked correct
     */
    public boolean open(Question question, boolean forWedge) {
        categoryLabel.setText(question.getCategory().getLabel().toUpperCase()
                + (forWedge ? "  —  case Camembert !" : ""));
        // A fixed 380px HTML block makes long questions wrap instead of widening the dialog.
        questionLabel.setText("<html><div style='width:380px;text-align:center'>"
                + question.getText() + "</div></html>");
        // Clears the answer shown for the previous question.
        answerLabel.setText(" ");
        pendingAnswer = question.getAnswer();

        revealButton.setVisible(true);
        answerButtons.setVisible(false);

        // Reset before showing so a mark left from the previous question is never returned.
        correct = false;
        // Sized after the texts are set, so the dialog fits this question.
        pack();
        setLocationRelativeTo(getOwner());
        setVisible(true); // modal — blocks until setVisible(false) from a button
        return correct;
    }

    /**
     * Swaps the reveal button for the marking buttons and packs again, since the answer line and
     * button row change the dialog's height.
     */
    private void reveal() {
        answerLabel.setText("Réponse : " + pendingAnswer);
        revealButton.setVisible(false);
        answerButtons.setVisible(true);
        pack();
    }
}
