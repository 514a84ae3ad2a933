/*
 * Paints an array of text lines as a Swing Icon, either centred within the widest line or
 * left-aligned, with an optional gray copy one pixel down and right as a shadow. Icon width and
 * height come from Toolkit metrics for the font, while paintIcon measures with the Graphics it is
 * given. Constructors and setText copy the array, but getText returns the internal one.
 */
import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Toolkit;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.UIManager;

/**
 * Displays Strings onto Swing labels and buttons.
 *
 */

public class TextIcon extends JComponent implements Icon {
	/**
	 * Added per line in getIconHeight; paintIcon advances by the font height alone.
	 */
	protected int yGap = 5;

	protected Font defaultFont = new Font("Tahoma", Font.BOLD, 12);

	protected String[] lines;

	/**
	 * Refreshed from the Graphics for each painted line.
	 */
	protected FontMetrics metrics;

	protected boolean leftJustify;

	/* Add a shadow effect */
	protected boolean shadow;

	public TextIcon(String[] text) {
		this(text, null, false, false);
	}

	public TextIcon(String[] text, Font font) {
		this(text, font, false, false);
	}

	public TextIcon(String[] text, boolean zLeftJustify,
			boolean zShadowed) {
		this(text, null, zLeftJustify, zShadowed);
	}

	public TextIcon(String[] text, boolean zLeftJustify) {
		this(text, null, zLeftJustify, false);
	}

	public TextIcon(String[] text, Font font, boolean zLeftJustify,
			boolean zShadowed) {
		if (font != null)
			this.defaultFont = font;
		int n = text.length;
		lines = new String[n];
		for (int i = 0; i < n; i++) {
			lines[i] = text[i];
		}
		leftJustify = zLeftJustify;
		shadow = zShadowed;
	}

	public void paintIcon(Component c, Graphics g, int x, int y) {
		int w = getIconWidth();

		g.setFont(defaultFont);
		for (int i = 0; i < lines.length; i++) {
			metrics = g.getFontMetrics();
			// The first baseline is one font height below y, so line i is drawn at y + height * (i
			// + 1).
			int y2 = y + metrics.getHeight();
			int yAdv = metrics.getHeight();
			int width = metrics.stringWidth(lines[i]);
			// Left-justified lines start at x, the others are centred in the icon.
			int x2 = leftJustify ? x : x + (w - width) / 2;
			int y3 = y2 + yAdv * i;
			// The shadow is drawn first so the main text covers it.
			if (shadow) {
				g.setColor(Color.gray);
				g.drawString(lines[i], x2 + 1, y3 + 1);
			}
			// Disabled components use the look and feel's disabled button text colour.
			g.setColor(c.isEnabled() ? c.getForeground()
					: (Color) UIManager.get("Button.disabledText"));
			g.drawString(lines[i], x2, y3);
		}
	}

	public int getIconWidth() {
		Toolkit toolkit = Toolkit.getDefaultToolkit();
		FontMetrics metrics = toolkit.getFontMetrics(defaultFont);
		int max = 0;
		for (int i = 0; i < lines.length; i++) {
			max = Math.max(max, metrics.stringWidth(lines[i]));
		}
		return max;
	}

	public int getIconHeight() {
		Toolkit toolkit = Toolkit.getDefaultToolkit();
		FontMetrics metrics = toolkit.getFontMetrics(defaultFont);
		return (metrics.getHeight() + yGap) * lines.length;
	}

	public void setText(String[] text) {
		int n = text.length;
		lines = new String[n];
		for (int i = 0; i < n; i++)
			lines[i] = text[i];
	}

	public String[] getText() {
		return lines;
	}
}
