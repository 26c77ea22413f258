/*
 * Collects the interface's shared colours as constants, plus factory methods for its fonts, so
 * every panel draws from one palette. The class cannot be instantiated and is used only through
 * its static members. Each font method builds a new Font on every call, using the logical
 * SansSerif or Monospaced families that Java maps to installed fonts.
 */
package trivial.gui;

import java.awt.Color;
import java.awt.Font;

// Central place for the application's visual template: colours and fonts.
public final class Theme {

    private Theme() {}

    // Background gradients
    public static final Color BG_TOP = new Color(20, 27, 46);
    public static final Color BG_BOTTOM = new Color(11, 16, 28);

    public static final Color BOARD_BG = new Color(16, 22, 38);

    // Panels
    public static final Color PANEL_BG = new Color(22, 30, 46);
    public static final Color PANEL_BG_LIGHT = new Color(34, 45, 66);

    // Text
    public static final Color TEXT_LIGHT = new Color(238, 242, 247);
    public static final Color TEXT_MUTED = new Color(169, 180, 198);
    public static final Color TEXT_DARK = new Color(26, 26, 26);

    // Accents
    public static final Color ACCENT = new Color(224, 176, 32);
    public static final Color DANGER = new Color(216, 52, 42);
    public static final Color SUCCESS = new Color(46, 158, 76);
    public static final Color HUB_RING = new Color(58, 58, 58);

    /**
     * new Color(int) reads red, green and blue from the low 24 bits and always makes the colour
     * opaque, ignoring the top byte; for example, 0xE0B020 gives (224, 176, 32).
     */
    public static Color forRgb(int rgb) { return new Color(rgb); }

    // Fonts
    public static Font titleFont() { return new Font("SansSerif", Font.BOLD, 26); }
    public static Font headingFont() { return new Font("SansSerif", Font.BOLD, 15); }
    public static Font bodyFont() { return new Font("SansSerif", Font.PLAIN, 13); }
    public static Font bodyBoldFont() { return new Font("SansSerif", Font.BOLD, 13); }
    public static Font smallFont() { return new Font("SansSerif", Font.PLAIN, 11); }
    public static Font questionFont() { return new Font("SansSerif", Font.BOLD, 18); }
    public static Font logFont() { return new Font("Monospaced", Font.PLAIN, 12); }
}
