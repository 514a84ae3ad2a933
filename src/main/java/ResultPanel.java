/*
 * Draws a column addition on a gray panel, picked by mode: only the first number, both numbers
 * right-aligned over a rule, or that layout plus a row of carry boxes and a sum built from the
 * Column array. Callers set the numbers and mode, and must call setCarriesFrom before painting in
 * ADDMANUAL mode. setCheck adds a separately computed sum further right. Only reset, setCheck and
 * setCarriesFrom repaint, so the other setters show on the next repaint.
 */
import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

import javax.swing.JPanel;

public class ResultPanel extends JPanel {

	private int firstNumber;
	private int secondNumber;
	/**
	 * Holds ONE, BOTH or ADDMANUAL; any other value draws only the check sum, if check is on.
	 */
	private int mode;
	private boolean check = false;
	private Column cols[];

	private static final Font basicFont = new Font("Courier New", Font.PLAIN, 20);
	private static final Font labelFont = new Font("Courier New", Font.PLAIN, 16);
	private static final Font carryFont = new Font("Tahoma", Font.PLAIN, 10);

	public static final int ONE = 1;
	public static final int BOTH = 2;
	public static final int ADDMANUAL = 3;

	private static final int MARGIN = 30;

	public ResultPanel() {

		setBackground(Color.gray);
		reset();

	}

	/**
	 * Clears both numbers and returns to ONE mode; check and the column array keep their values.
	 */
	public void reset() {
		secondNumber = firstNumber = 0;
		mode = ONE;
		repaint();
	}

	public int getFirstNumber() {
		return firstNumber;
	}

	public void setFirstNumber(int n1) {
		firstNumber = n1;
	}

	public int getSecondNumber() {
		return secondNumber;
	}

	public void setSecondNumber(int n2) {
		secondNumber = n2;
	}

	public void setCheck(boolean c) {
		check = c;
		repaint();
	}

	public boolean getCheck() {
		return check;
	}

	public void setMode(int mode) {
		this.mode = mode;
	}

	public int getMode() {
		return mode;
	}

	/**
	 * Keeps a reference to the caller's array, so later changes to its Column objects show on the
	 * next repaint.
	 */
	public void setCarriesFrom(Column cols[]) {

		this.cols = cols;

		repaint();

	}

	public void paintComponent(Graphics g) {

		super.paintComponent(g);

		Graphics2D g2 = (Graphics2D) g;
		g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);

		g2.setFont(basicFont);
		FontMetrics fm = g2.getFontMetrics(basicFont);

		// Rows are spaced by the basic font's height, even after another font is set: carry label
		// on row 1, first number on row 2, second on row 3, sum on row 4.
		if (mode == ONE) {

			/* Draw the first number only */
			g2.drawString(String.valueOf(firstNumber), 120, 2 * fm.getHeight());

		} else if (mode == BOTH) {

			String num1 = String.valueOf(firstNumber);
			String num2 = "+   " + String.valueOf(secondNumber);
			// Both strings end at x 120 + max, so digits of equal place line up.
			int max = Math.max(fm.stringWidth(num1), fm.stringWidth(num2));

			g2.drawString(num1, 120 + max - fm.stringWidth(num1), 2 * fm.getHeight());

			g2.drawString(num2, 120 + max - fm.stringWidth(num2), 3 * fm.getHeight());
			g2.drawLine(120, (3 * fm.getHeight()) + 5, 120 + max, (3 * fm.getHeight()) + 5);

		} else if (mode == ADDMANUAL) {

			String num1 = String.valueOf(firstNumber);
			String num2 = "+   " + String.valueOf(secondNumber);
			int max = Math.max(fm.stringWidth(num1), fm.stringWidth(num2));

			g2.drawString(num1, 120 + max - fm.stringWidth(num1), 2 * fm.getHeight());

			g2.drawString(num2, 120 + max - fm.stringWidth(num2), 3 * fm.getHeight());
			g2.drawLine(120, (3 * fm.getHeight()) + 5, 120 + max, (3 * fm.getHeight()) + 5);

			/* Draw the labels and the boxes for the carries */
			g2.setColor(Color.white);

			g2.setFont(labelFont);

			g2.drawString("Κρατούμενα", 10, fm.getHeight());
			g2.drawString("Άθροισμα", 10, 4 * fm.getHeight());

			int square = fm.stringWidth(String.valueOf(0));

			// Each box is one digit wide, and x starts cols.length boxes left of the right edge,
			// so the last box ends over the last digit.
			int x = 120 + max - square * (cols.length) - 1;
			int y = 10;

			g2.setFont(carryFont);
			FontMetrics fm2 = g2.getFontMetrics(carryFont);

			int resultNum = 0;

			/* Fill in the carry boxes from the columns */
			// setCarriesFrom must have been called before painting in ADDMANUAL mode, since cols
			// is read here. Column i is weighted by 10^(length - 1 - i), so digits 1, 2, 3 give
			// 123.
			for (int i = 0; i < cols.length; i++) {

				g2.setColor(Color.white);
				g2.fillRect(x, y, square, square + 2);

				g2.setColor(Color.black);
				g2.drawRect(x, y, square, square + 2);

				// With a sum under ten there is no carry and the digit is the larger of top and
				// sum. With top 3 and sum 12, the digit is 2 and the carry is 10 - (12 - 3) = 1.
				// With top 15 and sum 12, the digit is 15 - 12 + 2 = 5 and the carry is 10.
				int top = cols[i].getTop();
				int carry;
				int digit;

				/* If the sum on top is less than ten, there is no carry */
				if (cols[i].getSumInTop() < 10) {

					carry = 0;
					digit = Math.max(top, cols[i].getSumInTop());

				} else if (top < cols[i].getSumInTop()) {

					digit = cols[i].getSumInTop() >= 10 ? cols[i].getSumInTop() - 10 : cols[i].getSumInTop();
					carry = 10 - (cols[i].getSumInTop() - top);

				} else {

					digit = top - cols[i].getSumInTop()
							+ (cols[i].getSumInTop() >= 10 ? cols[i].getSumInTop() - 10 : cols[i].getSumInTop());
					carry = 10;
				}

				// A zero carry leaves the box empty; other carries are centred in the box.
				String str = carry == 0 ? "" : String.valueOf(carry);

				g2.drawString(str, x + 1 + (square - fm2.stringWidth(str)) / 2, y - 2 + fm2.getHeight());

				x += square;

				/* Add the results */
				resultNum += digit * Math.pow(10, (cols.length - i - 1));

			}

			/* Print the result of the sum */
			g2.setFont(basicFont);

			String finalNum = String.valueOf(resultNum);

			g2.drawString(finalNum, 120 + max - fm.stringWidth(finalNum), 4 * fm.getHeight());
		}

		// Adds firstNumber + secondNumber directly, in any mode. Its max also covers the result,
		// so a longer sum still aligns.
		if (check) {

			String num1 = String.valueOf(firstNumber);
			String num2 = "+   " + String.valueOf(secondNumber);
			String result = String.valueOf(firstNumber + secondNumber);
			int max = Math.max(Math.max(fm.stringWidth(num1), fm.stringWidth(num2)), fm.stringWidth(result));

			g2.drawString(num1, 420 + max - fm.stringWidth(num1), 2 * fm.getHeight());

			g2.drawString(num2, 420 + max - fm.stringWidth(num2), 3 * fm.getHeight());
			g2.drawLine(420, (3 * fm.getHeight() + 5), 420 + max, (3 * fm.getHeight()) + 5);
			g2.drawString(result, 420 + max - fm.stringWidth(result), 4 * fm.getHeight());

			g2.setColor(Color.white);

			g2.setFont(labelFont);

			g2.drawString("Έλεγχος", 330, 3 * fm.getHeight());

		}

	}

}
