import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Point;
import java.awt.RenderingHints;
import java.awt.Toolkit;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;

import javax.swing.JPanel;

public class BasicPanel extends JPanel implements MouseListener,
		MouseMotionListener {

	private int numOfDigits; // number of columns

	private Column[] cols; // all columns

	private int mode; // game mode

	private boolean paintHolds; // used in the last levels, to show which
								// numbers ask for rearrangement

	private static final String[] tooltips = { "μονάδες", "δεκάδες",
			"εκατοντάδες", "χιλιάδες", "δεκάδες χιλιάδες",
			"εκατοντάδες χιλιάδες", "εκατομμύρια", "δεκάδες εκκατομμύρια",
			"εκατοντάδες εκατομμύρια", "δισεκατομμύρια" };

	private static final Font basicFont = new Font("Tahoma", Font.PLAIN, 12);

	private static final int MARGIN = 5, SPACE = 10, BOXHEIGHT = 20,
			BOXWIDTH = 60, R = 16;

	private static final Image blueImg = Toolkit.getDefaultToolkit()
			.createImage(
					BasicPanel.class.getResource("/icons/blue.gif"));

	private static final Image redImg = Toolkit.getDefaultToolkit()
			.createImage(
					BasicPanel.class.getResource("/icons/red.gif"));

	private static final Image yellowImg = Toolkit.getDefaultToolkit()
			.createImage(
					BasicPanel.class.getResource("/icons/yellow.gif"));

	private static final Image greenImg = Toolkit.getDefaultToolkit()
			.createImage(
					BasicPanel.class.getResource("/icons/green.gif"));

	/**
	 * Assigned only in paintComponent but read by click handling, so both are 0 until the first
	 * paint. Being static, they are shared by every panel.
	 */
	private static int MIDDLE1, MIDDLE2;

	public static final int DESIGN = 1;
	public static final int ADD1 = 2, ADD2 = 3;
	public static final int MANUAL = 4;

	/**
	 * Default
	 */
	public BasicPanel() {
		setBackground(Color.gray);

		mode = DESIGN;
		numOfDigits = 2;
		paintHolds = false;

		addMouseListener(this);
		addMouseMotionListener(this);
	}

	/**
	 * @return number of digits
	 */
	public int getNumOfDigits() {
		return numOfDigits;
	}

	/**
	 * Set number of columns, and create columns.
	 * 
	 * @param numOfDigits
	 */
	public void setNumOfDigits(int numOfDigits) {
		this.numOfDigits = numOfDigits;
		createColumns();
	}

	/**
	 * Get first number
	 * 
	 * @return
	 */
	public int getFirstNumber() {
		int total = 0;
		// Column 0 is the most significant digit, so tops 3, 4 give 34. The double from Math.pow
		// is narrowed back to int by +=.
		for (int digitIndex = 0; digitIndex < numOfDigits; digitIndex++)
			total += getDigit(digitIndex, true)
					* Math.pow(10, numOfDigits - digitIndex - 1);
		return total;
	}

	/**
	 * Set first number
	 * 
	 * @param number
	 */
	public void setFirstNumber(int number) {
		for (int c = 0; c < cols.length; c++)
			cols[c].setTop(0);

		String digits = String.valueOf(number);
		for (int k = 0; k < digits.length(); k++) {
			// Digits are right-aligned, so 42 on 3 columns gives tops 0, 4, 2. Columns must exist,
			// and the number must be non-negative with no more digits than columns.
			int colIndex = cols.length - (digits.length() - k);
			cols[colIndex].setTop(Character.getNumericValue(digits.charAt(k)));
		}

		repaint();
		firePropertyChange("number", null, null);
	}

	/**
	 * Get second number
	 * 
	 * @return
	 */
	public int getSecondNumber() {
		int total = 0;
		for (int digitIndex = 0; digitIndex < numOfDigits; digitIndex++)
			total += getDigit(digitIndex, false)
					* Math.pow(10, numOfDigits - digitIndex - 1);
		return total;
	}

	/**
	 * Set second number
	 * 
	 * @param number
	 */
	public void setSecondNumber(int number) {
		for (int c = 0; c < cols.length; c++)
			cols[c].setMiddle(0);

		String digits = String.valueOf(number);
		for (int k = 0; k < digits.length(); k++) {
			// Right-aligned like setFirstNumber, with the same limits on the number.
			int colIndex = cols.length - (digits.length() - k);
			cols[colIndex].setMiddle(Character.getNumericValue(digits
					.charAt(k)));
		}

		repaint();
		firePropertyChange("number", null, null);
	}

	private int getDigit(int digitIndex, boolean isTop) {
		return (isTop) ? cols[digitIndex].getTop() : cols[digitIndex]
				.getMiddle();
	}

	private int getDigitIndex(int index) {
		return index;
	}

	public int getMode() {
		return mode;
	}

	/**
	 * Any mode except MANUAL and ADD2 rebuilds the columns and clears both numbers. ADD2 keeps the
	 * first number, and MANUAL merges top and middle in place.
	 */
	public void setMode(int mode) {
		this.mode = mode;
		if (mode == MANUAL)
			prepareManual();
		else if (mode != ADD2)
			createColumns();
	}

	/**
	 * Moves each column total into top, records it in sumInTop and sets shouldStayBehind to max(0,
	 * sum - 10). E.g. 7 + 8 gives top 15 and shouldStayBehind 5.
	 */
	private void prepareManual() {
		for (int c = 0; c < cols.length; c++) {
			int sum = cols[c].getTop() + cols[c].getMiddle();
			cols[c].setSumInTop(sum);
			cols[c].setShouldStayBehind(Math.max(0, sum - 10));

			cols[c].setTop(sum);
			cols[c].setMiddle(0);
		}
	}

	/**
	 * Takes back from sumInTop the units carried in from the right, then resets each top to
	 * sumInTop and clears middle.
	 */
	public void reInitManual() {
		for (int c = 0; c < cols.length; c++) {
			// the carry from the column on the right, which is reset after this one, goes back
			if (c + 1 < cols.length
					&& cols[c + 1].getSumInTop() - cols[c + 1].getTop() == 10)
				cols[c].setSumInTop(cols[c].getSumInTop() - 1
						- (cols[c].isMovedUp() ? 1 : 0));
			cols[c].setMovedUp(false);
			cols[c].setShouldStayBehind(Math.max(0, cols[c].getSumInTop() - 10));
			cols[c].setTop(cols[c].getSumInTop());
			cols[c].setMiddle(0);
		}
	}

	public void mouseDragged(MouseEvent event) {
	}

	public void mouseMoved(MouseEvent event) {
		// get current point
		Point point = event.getPoint();

		// find active column, if any
		int col = -1;
		for (int c = 0; c < cols.length; c++) {
			if (Math.abs(point.x - cols[c].getX()) <= 8) {
				col = c;
				break;
			}
		}

		// show tooltip, if any
		setToolTipText(null);
		if (col != -1) {
			// tooltips runs from the units place upward, so the rightmost column uses index 0.
			// A carry out of 9 columns adds the tenth.
			int index = numOfDigits - col - 1;
			setToolTipText(tooltips[index]);
		}
	}

	public void mouseEntered(MouseEvent event) {
	}

	public void mouseExited(MouseEvent event) {
	}

	public void mouseReleased(MouseEvent event) {
	}

	public void mouseClicked(MouseEvent event) {
		/* nothing here */
	}

	public void mousePressed(MouseEvent event) {
		if (mode == MANUAL) {
			mousePressedInManualMode(event);
			return;
		}

		Point point = event.getPoint();

		// get out if needed
		if (point.y < MARGIN + BOXHEIGHT || point.y > getHeight() - MARGIN) {
			return;
		}

		// find active column, if any
		int col = -1;
		for (int c = 0; c < cols.length; c++) {
			if (Math.abs(point.x - cols[c].getX()) <= 8) {
				col = c;
				break;
			}
		}

		// click in top
		if (point.y > MARGIN + BOXHEIGHT && point.y < MIDDLE1) {

			if (col == -1)
				return;

			// Top units are drawn downward from y = MARGIN + BOXHEIGHT. (y - 25) / R is the index of
			// the clicked unit, and top is cut to the units above it. E.g. top 5 and y 60 give top 2.
			if (point.y - BOXHEIGHT - MARGIN < R * cols[col].getTop()) {
				int top = (point.y - BOXHEIGHT - MARGIN) / R;

				cols[col].setTop(top);
			}
		} else if (point.y > MIDDLE1 && point.y < MIDDLE2) {
			// Extension level

			if (col == -1)
				return;

			// Same cut as for top, measured from MIDDLE1.
			if (point.y > MIDDLE1 && point.y - MIDDLE1 < R * cols[col].getMiddle()) {
				int middle = (point.y - MIDDLE1) / R;

				cols[col].setMiddle(middle);
			}
		} else if (point.y > MIDDLE2 && point.y < getHeight() - MARGIN) {
			if (mode != DESIGN) {
				// addition, moving units up from the bottom area

				// find active columns, if any
				int twinCol = -1;
				for (int c = 0; c < cols.length; c++) {
					if (Math.abs(point.x - cols[c].getX()) <= 21) {
						twinCol = c;
						break;
					}
				}

				if (twinCol == -1)
					return;

				// find active column in twinCol, if any
				final int LEFT = 0, RIGHT = 1;
				int side = -1; // neither left nor right

				// paintBottom centres the two 16 px bottom stacks at x - 13 and x + 13, which is
				// why the tolerances are 21 around the column and 8 around each stack.
				if (Math.abs(point.x - (cols[twinCol].getX() - 13)) <= 8) {
					side = LEFT;
				} else if (Math.abs(point.x - (cols[twinCol].getX() + 13)) <= 8) {
					side = RIGHT;
				}

				if (side == -1)
					return;

				// get bottom
				int bottom = getBottomTwins(twinCol)[side];

				if (mode == ADD1) {
					// height > bottom => top
					if (point.y > getHeight() - MARGIN - R * bottom) {
						// Moves the clicked unit and all above it into top, so top must stay at or
						// below 9.
						int steps = bottom
								- (getHeight() - MARGIN - point.y) / R;

						// make sure we don't smash limits
						if (steps + cols[twinCol].getTop() > 9) {
							firePropertyChange("ERROR1", null, null);
							return;
						}

						cols[twinCol].setTop(cols[twinCol].getTop() + steps);
					}
				} else if (mode == ADD2) {
					// Extension level

					// height > bottom => top
					if (point.y > getHeight() - MARGIN - R * bottom) {
						int steps = bottom
								- (getHeight() - MARGIN - point.y) / R;

						// make sure we don't smash limits
						if (steps + cols[twinCol].getMiddle() > 9) {
							firePropertyChange("ERROR1", null, null);
							return;
						}

						cols[twinCol].setMiddle(cols[twinCol].getMiddle()
								+ steps);
					}
				}
			} else {
				// setting the result, design mode

				if (col == -1)
					return;

				// click in bottom area
				if (point.y > getHeight() - MARGIN - R * (10 - cols[col].getTop())) {
					// maybe clicked at least one box?
					int steps = (getHeight() - MARGIN - point.y) / R;
					// steps counts the units strictly below the click, which stay put, and the
					// rest rise, so top becomes 10 - steps. E.g. top 3 with a click on the third
					// unit from the floor gives steps 2 and top 8. Clicking the lowest unit would
					// make top 10, so it fires ERROR1 instead.
					if (steps == 0) {
						firePropertyChange("ERROR1", null, null);
					} else {
						cols[col].setTop(10 - steps);
					}
				}
			}
		}

		// Reached by every click inside the frame that did not return early, including clicks that
		// changed nothing.
		firePropertyChange("number", null, null);
		repaint();
	}

	private void mousePressedInManualMode(MouseEvent event) {
		Point point = event.getPoint();

		// get out if needed
		if (point.y < BOXHEIGHT + MARGIN || point.y > getHeight() - MARGIN) {
			return;
		}

		// find active column, if any
		int col = -1;
		for (int c = 0; c < cols.length; c++) {
			if (Math.abs(point.x - cols[c].getX()) <= 8) {
				col = c;
				break;
			}
		}

		// click in top
		if (point.y > BOXHEIGHT + MARGIN && point.y < MIDDLE2) {
			if (col == -1)
				return;

			// cursor upwards.. hence if smaller, then we have moved the cursor
			// up
			if (point.y - BOXHEIGHT - MARGIN < R * cols[col].getTop()) {
				int top = (point.y - BOXHEIGHT - MARGIN) / R;

				// Together with the next check, this accepts a click only when it leaves exactly
				// sumInTop - 10 units. Fewer removed raises ERROR6 and more raises ERROR2. E.g.
				// sumInTop 15 accepts only top 5.
				if (cols[col].getSumInTop() - top < 10) {
					// we made too much pressure upwards
					firePropertyChange("ERROR6", null, null);
					return;
				}

				if (top < cols[col].getShouldStayBehind()) {
					firePropertyChange("ERROR2", null, null);
					return;
				}

				// Removing ten carries one unit into the column to the left, raising its top and
				// sumInTop. A click on the leftmost column first inserts a new zero column, so the
				// clicked one moves to index 1.
				if (cols[col].getSumInTop() - top == 10) {
					// we are at the top and want to move up
					// => move 1 left and up one to the next left column.
					if (col == 0) {
						addDigitLeft();
						// the clicked column has shifted one place right
						col++;
					}

					cols[col - 1].setTop(cols[col - 1].getTop() + 1);
					cols[col - 1].setSumInTop(cols[col - 1].getSumInTop() + 1);
					cols[col - 1]
							.setShouldStayBehind(Math.max(
									0,
									cols[col - 1].getSumInTop() - 10));
				}
				cols[col].setTop(top);
			}
		} else if (point.y > MIDDLE2 && point.y < getHeight() - MARGIN) {
			// click in bottom area

			// find active columns, if any
			int twinCol = -1;
			for (int c = 0; c < cols.length; c++) {
				if (Math.abs(point.x - cols[c].getX()) <= 21) {
					twinCol = c;
					break;
				}
			}

			if (twinCol == -1)
				return;

			// find active column in twinCol, if any
			final int LEFT = 0, RIGHT = 1;
			int side = -1; // neither left nor right

			if (Math.abs(point.x - (cols[twinCol].getX() - 13)) <= 8) {
				side = LEFT;
			} else if (Math.abs(point.x - (cols[twinCol].getX() + 13)) <= 8) {
				side = RIGHT;
			}

			if (side == -1)
				return;

			// get bottom
			int bottom = getBottomTwins(twinCol)[side];

			// height > bottom => top
			if (point.y > getHeight() - MARGIN - R * bottom) {
				// steps counts the clicked unit and every unit above it in that stack. E.g. bottom
				// 6 with a click in the second unit from the floor gives 6 - 1 = 5.
				int steps = bottom - (getHeight() - MARGIN - point.y) / R;

				// A click inside a stack always gives steps of at least 1, so only the topmost
				// unit of a bottom stack can move. After this, the column to the right must have
				// given up exactly ten units (sumInTop - top == 10), which lets one unit up only,
				// and top may not pass 19.
				if (steps > 1) {
					// we can move for one only at time
					firePropertyChange("ERROR3", null, null);
					return;
				}

				// go for it
				if (twinCol == cols.length - 1) {
					// we need to remove from the previous, but there aren't
					// any:
					firePropertyChange("ERROR4", null, null);
					return;
				}

				// if the previous column isn't all at the bottom... that is if
				// the number of units in the bottom
				// isn't 10, then I can't remove (at all) and I can't proceed.
				if (cols[twinCol + 1].getSumInTop()
						- cols[twinCol + 1].getTop() != 10 || cols[twinCol].isMovedUp()) {
					// we need 10 units in the previous column if we are to
					// remove some of them
					firePropertyChange("ERROR4", null, null);
					return;
				}

				// make sure we don't smash limits
				if (steps + cols[twinCol].getTop() > 19) {
					firePropertyChange("ERROR5", null, null);
					return;
				}

				// go for it
				cols[twinCol].setTop(cols[twinCol].getTop() + steps);
				// sumInTop grows with top because steps is 1 here. shouldStayBehind is then
				// recomputed as max(0, sumInTop - 10).
				cols[twinCol].setSumInTop(cols[twinCol].getSumInTop() + 1);
				cols[twinCol]
						.setShouldStayBehind(Math.max(
						0, cols[twinCol].getSumInTop() - 10));
				cols[twinCol].setMovedUp(true);
			}
		}

		firePropertyChange("number", null, null);
		repaint();
	}

	/**
	 * Every column is replaced by a zero Column, so both numbers are discarded. While the panel
	 * has no width nothing changes and cols keeps its old value, which is null before the first
	 * layout. E.g. width 400 and 2 digits give centres 105 and 305.
	 */
	private void createColumns() {
		// find columns width
		int width = (int) Math.rint((float) getWidth() / (float) numOfDigits);

		if (width <= 0)
			return;

		cols = new Column[numOfDigits];
		for (int c = 0; c < numOfDigits; c++) {
			int x = (2 * c + 1) * width / 2 + MARGIN;
			cols[c] = new Column(x, 0, 0);
		}

		// display operation
		repaint();
	}

	/**
	 * Add zero to the left
	 */
	public void addDigitLeft() {
		// The new zero column goes at index 0, and the existing Column objects shift right with
		// their values. rearrangeColumns then recomputes every x.
		numOfDigits += 1;
		Column[] columns = new Column[numOfDigits];
		columns[0] = new Column(0, 0, 0);
		for (int c = 1; c < columns.length; c++)
			columns[c] = cols[c - 1];
		cols = columns;
		rearrangeColumns();
		repaint();
	}

	private void rearrangeColumns() {
		// find columns width
		int width = (int) Math.rint((float) getWidth() / (float) numOfDigits);

		if (width <= 0)
			return;

		for (int c = 0; c < numOfDigits; c++) {
			int x = (2 * c + 1) * width / 2 + MARGIN;
			cols[c].setX(x);
		}
	}

	/**
	 * Showing the panel rebuilds the columns, so digits set earlier are lost.
	 */
	public void setVisible(boolean visible) {
		if (visible)
			createColumns();
		super.setVisible(visible);
	}

	public void paintComponent(Graphics graphics) {
		super.paintComponent(graphics);

		Graphics2D g2 = (Graphics2D) graphics;
		g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
				RenderingHints.VALUE_ANTIALIAS_ON);

		g2.setFont(basicFont);
		FontMetrics fontMetrics = g2.getFontMetrics(basicFont);

		// add basic area in which the digits will be painted
		g2.setColor(Color.white);
		g2.fillRect(MARGIN, MARGIN + BOXHEIGHT, getWidth() - 2 * MARGIN, getHeight()
				- BOXHEIGHT - 2 * MARGIN);
		g2.setColor(Color.black);
		g2.drawRect(MARGIN, MARGIN + BOXHEIGHT, getWidth() - 2 * MARGIN, getHeight()
				- BOXHEIGHT - 2 * MARGIN);

		// Until columns exist only the frame is drawn, and MIDDLE1 and MIDDLE2 are not updated.
		if (cols == null || cols.length == 0)
			return;

		// Recomputed on every paint, so column positions follow the current width.
		rearrangeColumns();

		// height of the bottom area
		int squareLen = (int) Math.rint(R * 10.5);

		MIDDLE2 = getHeight() - MARGIN - squareLen;
		MIDDLE1 = (MIDDLE2 + BOXHEIGHT + MARGIN) / 2;

		// start paintings
		for (int c = 0; c < numOfDigits; c++) {
			int x = cols[c].getX();

			// paint one long grey line
			g2.setColor(Color.gray);
			if (mode == DESIGN) {
				g2.drawLine(x, MIDDLE2, x, getHeight() - MARGIN);
			} else {
				g2.setColor(Color.lightGray);
				g2.fillRect(x - 13, MARGIN + BOXHEIGHT + 1, 26,
						getHeight() - 2 * MARGIN - BOXHEIGHT - 2);

				g2.setColor(Color.gray);
				g2
						.drawLine(x - 13, MIDDLE2, x - 13,
								getHeight() - MARGIN);
				g2.drawLine(x + 13, MIDDLE2, x + 13,
						getHeight() - MARGIN);
			}

			g2.drawLine(x, MARGIN + BOXHEIGHT, x, MIDDLE2);

			// draw the upper box
			g2.setColor(Color.white);
			g2.fillRect(x - BOXWIDTH / 2, MARGIN, BOXWIDTH, BOXHEIGHT - 1);
			g2.setColor(Color.black);
			g2.drawRect(x - BOXWIDTH / 2, MARGIN, BOXWIDTH, BOXHEIGHT - 1);
			g2.setColor(Color.black);

			// write the upper box
			String prefix = "1";
			// One zero per column to the right, e.g. column 0 of 3 gets "100" before the suffix.
			for (int j = 1; j <= numOfDigits - c - 1; j++)
				prefix += "0";
			String label = prefix + "δες";
			g2.drawString(label, x - BOXWIDTH / 2
					+ (BOXWIDTH - fontMetrics.stringWidth(label)) / 2, MARGIN
					+ (BOXHEIGHT + fontMetrics.getHeight()) / 2 - 2);
		}

		g2.setColor(Color.gray);
		if (mode == ADD1 || mode == MANUAL) {
			// draw one long grey line above the bottom area
			g2.drawLine(MARGIN, MIDDLE2, getWidth() - 2 * MARGIN, MIDDLE2);
		} else if (mode == ADD2) {
			// Extension level

			// 2 long grey lines
			// one above the middle area, one above the bottom area
			g2.drawLine(MARGIN, MIDDLE2, getWidth() - 2 * MARGIN, MIDDLE2);
			g2.drawLine(MARGIN, MIDDLE1, getWidth() - 2 * MARGIN, MIDDLE1);
		}

		// paint the first number
		paintFirstNumber(g2);

		if (mode == ADD2) {
			// Extension level
			// paint the second number
			paintSecondNumber(g2);
		}

		// paint the bottom area
		paintBottom(g2);
	}

	private void paintFirstNumber(Graphics2D g2) {
		for (int c = 0; c < cols.length; c++) {
			int top = cols[c].getTop();

			for (int k = 1; k <= top; k++) {
				// find icon
				Image image = null;
				if (mode == DESIGN) {
					// general rule: if units > 5 then print red,
					image = (k > 5) ? redImg : greenImg;
				} else {
					// With paintHolds on and ten or more units, the last ten (k > top - 10) are
					// blue. E.g. top 14 paints units 5 to 14 blue.
					if (paintHolds && top >= 10 && top - k < 10) {
						image = blueImg;
					} else {
						// units beyond 9 are printed red
						image = (k > 9) ? redImg : greenImg;
					}
				}

				// print icon
				g2.drawImage(image, cols[c].getX() - R / 2, MARGIN + BOXHEIGHT
						+ (k - 1) * R, R, R, this);
			}
		}
	}

	private void paintSecondNumber(Graphics2D g2) {
		for (int c = 0; c < cols.length; c++) {
			int top = cols[c].getTop();
			int middle = cols[c].getMiddle();

			for (int k = 1; k <= middle; k++) {
				// units beyond 10 in the column total are printed red
				Image image = (top + k > 10) ? redImg : greenImg;
				g2.drawImage(image, cols[c].getX() - R / 2, MIDDLE1
						+ (k - 1) * R, R, R, this);
			}
		}
	}

	private void paintBottom(Graphics2D g2) {
		if (mode == DESIGN) {
			// paint like: number of holds is 10
			for (int c = 0; c < cols.length; c++) {
				int total = 10 - cols[c].getTop() - cols[c].getMiddle();
				for (int k = 1; k <= total; k++) {
					Image image = (k <= 5) ? redImg : greenImg;
					g2.drawImage(image, cols[c].getX() - R / 2,
							getHeight() - MARGIN - k * R, R, R, this);
				}
			}
		} else {
			// paint the bottom units of each column split in two halves
			for (int c = 0; c < cols.length; c++) {
				int[] bottomTwins = getBottomTwins(c);

				// paint left
				for (int k = 1; k <= bottomTwins[0]; k++) {
					Image image = (k <= 5) ? redImg : greenImg;
					g2.drawImage(image, cols[c].getX() - MARGIN
							- R, getHeight() - MARGIN - k * R, R,
							R, this);
				}

				// paint right
				for (int k = 1; k <= bottomTwins[1]; k++) {
					Image image = (k <= 5) ? redImg : greenImg;
					g2.drawImage(image, cols[c].getX() + MARGIN,
							getHeight() - MARGIN - k * R, R, R, this);
				}
			}

		}
	}

	/**
	 * A column holds 20 units in all. Whatever is not in top or middle sits in the bottom, split
	 * into two stacks with the left one taking the odd unit. E.g. top 7 leaves 13, split 7 and 6.
	 */
	private int[] getBottomTwins(int col) {
		// find number of units in bottom
		int total = 20 - cols[col].getTop() - cols[col].getMiddle();

		int up = (int) Math.ceil(total / 2F);
		int down = (int) Math.floor(total / 2F);

		// recall the C style: I don't return any Structure, but an Array.
		return new int[] { up, down };

	}

	public Column[] getColumns() {
		return cols;
	}

	public void setPaintHolds(boolean paintHolds) {
		this.paintHolds = paintHolds;
	}

	public boolean getPaintHolds() {
		return paintHolds;
	}
}
