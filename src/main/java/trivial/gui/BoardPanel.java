package trivial.gui;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.geom.Arc2D;
import java.awt.geom.Ellipse2D;
import java.awt.geom.Line2D;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JPanel;

import trivial.engine.TrivialPursuitEngine;
import trivial.model.Board;
import trivial.model.Category;
import trivial.model.Player;
import trivial.model.Position;

/**
 * SWING panel that paints the Trivial Pursuit board from an {@code engine}.
 *
 * <p>Coordinates: we compute the board in a fixed "virtual" size (see the
 * geometry constants below) and scale it to the panel size.  That keeps the
 * geometry simple regardless of how big the window is.
 */
public class BoardPanel extends JPanel {

    private static final long serialVersionUID = 1L;

    // --- board geometry in VIRTUAL coordinates ------------------------------
    private static final int VIRT_SIZE = 700;     // Board size in virtual px
    /**
     * The board centre is (350, 350) in virtual px, and every ring, spoke and hub position is
     * measured from it.
     */
    private static final double CX = VIRT_SIZE / 2.0;
    private static final double CY = VIRT_SIZE / 2.0;
    private static final double R_HUB = 70.0;     // hub rim radius
    private static final double R_RING = 300.0;   // ring radius
    /**
     * Cell radius in virtual px: 17 px on screen at scale 1, and 8.5 px when the panel's smaller
     * side is 350 px.
     */
    private static final double CELL_R = 17;   

    private TrivialPursuitEngine engine;

    // current on-screen scale + offsets, recomputed in paintComponent()
    private double scale = 1.0;
    /**
     * These offsets centre the scaled square board on the unused axis when the panel is not
     * square.
     */
    private double offsetX;
    private double offsetY;

    public BoardPanel() {
        setOpaque(true);
        setBackground(Theme.BOARD_BG);
    }

    /** Bind the engine so we can read positions/categories. */
    public void setEngine(TrivialPursuitEngine engine) {
        this.engine = engine;
        repaint();
    }

    // ---------------- coordinate transform ---------------------------------

    /** Compute scale so the whole virtual board fits, centered. */
    private void computeTransform() {
        // A uniform scale from the smaller side keeps the board round. For example, a 1050x700
        // panel gives fit 1.0, offsetX 175 and offsetY 0.
        double fit = Math.min(getWidth() / (double) VIRT_SIZE,
                              getHeight() / (double) VIRT_SIZE);
        this.scale = fit;
        this.offsetX = (getWidth() - VIRT_SIZE * fit) / 2.0;
        this.offsetY = (getHeight() - VIRT_SIZE * fit) / 2.0;
    }

    /** Map a virtual x/y to screen pixels. */
    private double sx(double vx) { return offsetX + vx * scale; }
    /**
     * This mapping is valid only after computeTransform() has run, so it must not be used before
     * the first paint.
     */
    private double sy(double vy) { return offsetY + vy * scale; }

    /** Angle (radians) for a ring index, index 0 at the top, clockwise (Y DOWN). */
    private static double angleRad(int ringIndex) {
        // 24 cells -> 15 degrees apart, start at the top (12 o'clock).
        double deg = -90.0 + ringIndex * 15.0;
        return Math.toRadians(deg);
    }

    /** Virtual center of a ring cell. */
    private double[] ringCenter(int ringIndex) {
        double a = angleRad(ringIndex);
        // For example, index 0 maps to (350, 50) at 12 o'clock, and index 6 maps to (650, 350) at
        // 3 o'clock.
        return new double[] { CX + R_RING * Math.cos(a),
                              CY + R_RING * Math.sin(a) };
    }

    /** Virtual center of a spoke cell (camembert). */
    private double[] spokeCenter(Category cat, int step) {
        int entrance = Board.spokeEntranceRingIndex(cat);
        // The spoke shares its entrance cell's angle, so its cells sit on the guide line drawn in
        // paintTrackAndSpokeLines.
        double a = angleRad(entrance);
        // step 1 is closer to the entrance (just inward of the ring),
        // step 2 is nearer the hub.
        double r = (step == 1) ? (R_HUB + (R_RING - R_HUB) * 2.0 / 3.0) :
                                 (R_HUB + (R_RING - R_HUB) / 3.0);
        // This splits the 230 px between the hub rim and the ring into thirds. Step 1 sits at r ≈
        // 223.3, and any other step value at r ≈ 146.7.
        return new double[] { CX + r * Math.cos(a),
                              CY + r * Math.sin(a) };
    }

    // ---------------- painting ---------------------------------------------

    @Override
    protected void paintComponent(Graphics g) {
        super.paintComponent(g);
        // Without an engine, only the background that super painted is shown.
        if (engine == null) {
            return;
        }
        // The transform is recomputed on every paint, so resizing takes effect without a listener.
        computeTransform();

        // A copy keeps the hints and strokes set below from reaching the caller's Graphics. It is
        // released by dispose() at the end.
        Graphics2D g2 = (Graphics2D) g.create();
        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
                RenderingHints.VALUE_ANTIALIAS_ON);

        // Paint order is the layering: guides at the bottom, then hub, ring, spokes, and tokens on
        // top.
        paintTrackAndSpokeLines(g2);
        paintHub(g2);
        paintRingCells(g2);
        paintSpokeCells(g2);
        paintTokens(g2);
        g2.dispose();
    }

    /** Thin guide line from the hub to each spoke entrance + the ring track. */
    private void paintTrackAndSpokeLines(Graphics2D g2) {
        g2.setColor(new Color(255, 255, 255, 40));
        // The stroke scales with the board but never drops below 1 px.
        g2.setStroke(new BasicStroke(Math.max(1, (float) (1.5 * scale))));
        // ring track
        g2.draw(new Ellipse2D.Double(
                sx(CX - R_RING), sy(CY - R_RING),
                (2 * R_RING) * scale, (2 * R_RING) * scale));
        // spoke guides
        for (Category c : Category.values()) {
            double a = angleRad(Board.spokeEntranceRingIndex(c));
            double x2 = CX + R_RING * Math.cos(a);
            double y2 = CY + R_RING * Math.sin(a);
            g2.draw(new Line2D.Double(sx(CX), sy(CY), sx(x2), sy(y2)));
        }
    }

    /** The hub: one colored wedge slice per category. */
    private void paintHub(Graphics2D g2) {
        Category[] cats = Category.values();
        // With six categories each wedge sweeps 60°. Wedge 0 spans -150° to -90° and wedge 1 spans
        // -210° to -150°, in Arc2D's counter-clockwise degrees.
        double sweep = 360.0 / cats.length;
        for (int i = 0; i < cats.length; i++) {
            Color color = Theme.forRgb(cats[i].getRgb());
            g2.setColor(color);
            // Arc2D.PIE fills a wedge; angles are in degrees, counter-clockwise from 3 o'clock.
            Arc2D.Double wedge = new Arc2D.Double(
                    sx(CX - R_HUB), sy(CY - R_HUB),                    /* x, y */
                    2 * R_HUB * scale,  2 * R_HUB * scale,             /* w, h */
                    -90 - (i + 1) * sweep, sweep, Arc2D.PIE);
            g2.fill(wedge);
        }
        // Hub rim
        g2.setColor(Theme.HUB_RING);
        g2.setStroke(new BasicStroke(Math.max(1, (float) (2.5 * scale))));
        g2.draw(new Ellipse2D.Double(sx(CX - R_HUB), sy(CY - R_HUB),
                2 * R_HUB * scale, 2 * R_HUB * scale));
        // "HUB" label
        g2.setFont(Theme.headingFont().deriveFont(
                (float) (13 * Math.max(scale, 0.7))));
        g2.setColor(Color.WHITE);
        String label = "HUB";
        FontMetrics fm = g2.getFontMetrics();
        // The baseline is dropped by half the ascent (minus 2 px) so the text sits roughly centred
        // on the hub.
        g2.drawString(label,
                (float) (sx(CX) - fm.stringWidth(label) / 2.0),
                (float) (sy(CY) + fm.getAscent() / 2.0 - 2));
    }

    /** The 24 ring cells, colored by their category. */
    private void paintRingCells(Graphics2D g2) {
        // There are 24 cells here because angleRad spaces them 15° apart (24 * 15 = 360).
        for (int i = 0; i < Board.RING_LENGTH; i++) {
            double[] p = ringCenter(i);
            Board.SpaceKind kind =  Board.kindAt(i);
            Category cat = Board.categoryAt(i);
            // ROLL_AGAIN cells get a neutral grey, so their category is used only for other kinds.
            Color fill = (kind == Board.SpaceKind.ROLL_AGAIN)
                    ? new Color(200, 206, 214)            // neutral for non-category
                    : Theme.forRgb(cat.getRgb());
            drawCell(g2, p[0], p[1], CELL_R, fill, kind);
        }
    }

    /** Spoke cells (2 per spoke), drawn inside camembert segments. */
    private void paintSpokeCells(Graphics2D g2) {
        for (Category c : Category.values()) {
            for (int step = 1; step <= Board.SPOKE_LENGTH; step++) {
                double[] p = spokeCenter(c, step);
                // Spoke cells are slightly smaller and always get the plain dark border.
                drawCell(g2, p[0], p[1], CELL_R * 0.85,
                        Theme.forRgb(c.getRgb()), Board.SpaceKind.NORMAL);
            }
        }
    }

    /** Draw one circular cell at virtual (vx, vy) with radius vr. */
    private void drawCell(Graphics2D g2, double vx, double vy, double vr,
                          Color fill, Board.SpaceKind kind) {
        double r = vr * scale;
        double cx = sx(vx), cy = sy(vy);
        g2.setColor(fill);
        Ellipse2D.Double circle = new Ellipse2D.Double(cx - r, cy - r, 2 * r, 2 * r);
        g2.fill(circle);

        // Border: wedge cells get an accent ring, spoke entrances a white one,
        // plain/camembert cells a dark one.
        if (kind == Board.SpaceKind.WEDGE) {
            g2.setColor(Theme.ACCENT);
            g2.setStroke(new BasicStroke(Math.max(2, (float) (3 * scale))));
        } else if (kind == Board.SpaceKind.SPOKE_ENTRANCE) {
            g2.setColor(Color.WHITE);
            g2.setStroke(new BasicStroke(Math.max(2, (float) (2.4 * scale))));
        } else {
            g2.setColor(new Color(0, 0, 0, 160));
            g2.setStroke(new BasicStroke(Math.max(1, (float) (1.1 * scale))));
        }
        g2.draw(circle);
        // The stroke goes back to 1 px after each cell, but the colour is left as the border
        // colour.
        g2.setStroke(new BasicStroke(1f));
    }

    /** Draw every player token on top of the board. */
    private void paintTokens(Graphics2D g2) {
        if (engine == null) {
            return;
        }
        // Grouping needs Position to implement equals and hashCode by value. Otherwise players on
        // the same square fall into separate groups and their tokens are drawn on top of each
        // other.
        Map<Position, List<Player>> byPos = new HashMap<>();
        for (Player p : engine.getPlayers()) {
            Position pos = engine.getPosition(p);
            List<Player> list = byPos.get(pos);
            if (list == null) {
                list = new ArrayList<>();
                byPos.put(pos, list);
            }
            list.add(p);
        }
        for (Map.Entry<Position, List<Player>> entry : byPos.entrySet()) {
            double[] center = centerFor(entry.getKey());
            List<Player> here = entry.getValue();
            int n = here.size();
            for (int i = 0; i < n; i++) {
                // Small ring offset so co-located tokens don't overlap.
                double ang = (2 * Math.PI * i) / Math.max(1, n);
                double dx = n > 1 ? 12 * Math.cos(ang) : 0;
                double dy = n > 1 ? 12 * Math.sin(ang) : 0;
                paintToken(g2, center[0] + dx, center[1] + dy, here.get(i));
            }
        }
    }

    /** Virtual center for a position. */
    private double[] centerFor(Position pos) {
        // HUB, and any zone not listed, is drawn at the board centre.
        switch (pos.getZone()) {
        case RING:
            return ringCenter(pos.getRingIndex());
        case SPOKE:
            return spokeCenter(pos.getSpokeCategory(), pos.getSpokeStep());
        case HUB:
        default:
            return new double[] { CX, CY };
        }
    }

    /** Draw a single player token at virtual (vx, vy). */
    private void paintToken(Graphics2D g2, double vx, double vy, Player p) {
        // The token radius is 10 virtual px, smaller than the 17 px ring cell, so the cell's
        // border stays visible.
        double r = 10 * scale;
        double cx = sx(vx), cy = sy(vy);
        g2.setColor(Theme.forRgb(p.getColor().getRgb()));
        Ellipse2D.Double token = new Ellipse2D.Double(cx - r, cy - r, 2 * r, 2 * r);
        g2.fill(token);
        g2.setColor(Color.BLACK);
        g2.setStroke(new BasicStroke(Math.max(1, (float) (1.2 * scale))));
        g2.draw(token);
    }
}
