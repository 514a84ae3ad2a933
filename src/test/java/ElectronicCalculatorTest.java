/*
 * Starts the calculator applet the way its host would from ElectronicCalculator.jnlp, then checks
 * how it reacts to a pupil's typing, clicks and mouse presses. The jnlp's applet parameters are
 * served through a stub, and private fields are reached by reflection. Every input goes through
 * act, which queues the input on the event thread and waits for that thread. Results are read in
 * three ways: the texts a panel draws, pixel colours in the painted image, and the title and
 * message of an open dialog. Once an input opens a dialog, the test must call dialog() to read it
 * and close it before giving further input.
 */
import static org.junit.Assert.*;
import static org.mockito.AdditionalAnswers.delegatesTo;
import static org.mockito.ArgumentMatchers.anyInt;
import static org.mockito.Mockito.*;

import java.applet.AppletContext;
import java.applet.AppletStub;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.MediaTracker;
import java.awt.Window;
import java.awt.event.FocusEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Field;
import java.net.URL;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.function.Consumer;

import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.mockito.ArgumentCaptor;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Starts the applet as its host does from ElectronicCalculator.jnlp, then works it as a pupil does.
 */
public class ElectronicCalculatorTest {

	/**
	 * R is the height of one unit in pixels, as used by top and floor; WHITE also serves as the
	 * 24-bit colour mask in rgb.
	 */
	private static final int R = 16, WHITE = 0xFFFFFF, BLUE = 0x0000FF;

	/**
	 * Filled from the jnlp. Both the stub's getParameter and error(n) read it.
	 */
	private final Map<String, String> params = new HashMap<>();
	private ElectronicCalculator applet;
	private JFrame frame;
	private BasicPanel bp;
	private ResultPanel rp;
	private JTextField digits, number;

	@Before
	public void start() throws Exception {
		// The first applet-desc element gives both the param list and the width and height used
		// below.
		Element desc = (Element) DocumentBuilderFactory.newInstance().newDocumentBuilder()
				.parse(new File("ElectronicCalculator.jnlp")).getElementsByTagName("applet-desc").item(0);
		NodeList list = desc.getElementsByTagName("param");
		for (int i = 0; i < list.getLength(); i++) {
			Element param = (Element) list.item(i);
			params.put(param.getAttribute("name"), param.getAttribute("value"));
		}
		// invokeAndWait makes sure init has finished before the reflection reads below.
		SwingUtilities.invokeAndWait(() -> {
			applet = new ElectronicCalculator();
			applet.setStub(new AppletStub() {
				public boolean isActive() { return true; }
				public URL getDocumentBase() { return null; }
				public URL getCodeBase() { return null; }
				public String getParameter(String name) { return params.get(name); }
				public AppletContext getAppletContext() { return null; }
				public void appletResize(int width, int height) {}
			});
			// pack gives the applet the jnlp size, and floor() measures from bp's resulting
			// height.
			applet.setPreferredSize(new Dimension(Integer.parseInt(desc.getAttribute("width")),
					Integer.parseInt(desc.getAttribute("height"))));
			frame = new JFrame();
			frame.add(applet);
			frame.pack();
			frame.setVisible(true);
			applet.init();
		});
		bp = field(applet, "bp");
		rp = field(applet, "rp");
		digits = field(applet, "numOfDigitsTF");
		number = field(applet, "numberTF");
		// field(null, …) reads static images of BasicPanel. Waiting up to 5 s for them keeps the
		// pixel checks from seeing a half-loaded image.
		MediaTracker icons = new MediaTracker(bp);
		for (String image : new String[] { "blueImg", "redImg", "greenImg" })
			icons.addImage(field(null, image), 0);
		icons.waitForAll(5000);
		paint(bp, bp::paintComponent);
	}

	@After
	public void stop() throws Exception {
		SwingUtilities.invokeAndWait(frame::dispose);
	}

	@Test
	public void startsInDesignModeWithTwoColumns() throws Exception {
		// Each column is drawn ten units high: the tenth unit from the floor is coloured and the
		// eleventh is white.
		assertEquals(BasicPanel.DESIGN, bp.getMode());
		assertEquals(Arrays.asList("10δες", "1δες"), paint(bp, bp::paintComponent));
		for (int c = 0; c < 2; c++) {
			assertNotEquals(WHITE, rgb(c, floor(10)));
			assertEquals(WHITE, rgb(c, floor(11)));
		}
		assertEquals(Arrays.asList("0"), paint(rp, rp::paintComponent));
		assertFalse(((AbstractButton) field(applet, "BputTogether")).isVisible());
	}

	@Test
	public void columnCountField() throws Exception {
		// The focus event selects the whole count "2", so typing 4 replaces it. Raising the count
		// keeps 42, while lowering it to 3 resets the first number to 0.
		act(number::selectAll);
		type(number, "42\n");
		act(() -> digits.dispatchEvent(new FocusEvent(digits, FocusEvent.FOCUS_GAINED)));
		assertEquals("2", digits.getSelectedText());
		type(digits, "4");
		assertEquals(4, bp.getNumOfDigits());
		assertEquals(42, bp.getFirstNumber());
		type(digits, "x");
		assertEquals("4", digits.getText());
		act(digits::selectAll);
		type(digits, "3");
		assertEquals(3, bp.getNumOfDigits());
		assertEquals(0, bp.getFirstNumber());
		act(digits::selectAll);
		type(digits, "0");
		assertEquals("Σφάλμα!: ΔΕ ΜΠΟΡΕΙΣ ΝΑ ΕΧΕΙΣ 0 ΣΤΗΛΕΣ.", dialog());
		type(digits, "12");
		assertEquals("Σφάλμα!: ΔΕ ΜΠΟΡΕΙΣ ΝΑ ΕΧΕΙΣ ΠΑΝΩ ΑΠΟ 9 ΣΤΗΛΕΣ.", dialog());
	}

	@Test
	public void designByClicking() throws Exception {
		// Pressing the third unit from the floor of the ones column leaves 8, and pressing the
		// fifth from the top leaves 4.
		press(1, 0, floor(3));
		assertEquals(8, rp.getFirstNumber());
		press(1, 0, top(5));
		assertEquals(4, rp.getFirstNumber());
		// Moving the mouse onto the left edge of the tens column brings up its place name as the
		// tooltip.
		act(() -> bp.dispatchEvent(new MouseEvent(bp, MouseEvent.MOUSE_MOVED, 0, 0, x(0, 0), 100, 0, false)));
		assertEquals("δεκάδες", bp.getToolTipText());
		press(0, 0, floor(1));
		assertEquals(error(1), dialog());
		assertEquals(4, bp.getFirstNumber());
	}

	@Test
	public void formTypedNumber() throws Exception {
		act(number::selectAll);
		// The 'a' is dropped, so 42 fills the two columns. The next "5" is added after the caret,
		// giving 425, which has more digits than there are columns.
		type(number, "4a2\n");
		assertEquals(4, bp.getColumns()[0].getTop());
		assertEquals(2, bp.getColumns()[1].getTop());
		assertEquals(42, rp.getFirstNumber());
		type(number, "5\n");
		assertEquals("Σφάλμα!: ΕΠΕΛΕΞΕ ΚΑΤΑΛΛΗΛΟ ΠΛΗΘΟΣ ΤΩΝ ΨΗΦΙΩΝ.", dialog());
		assertEquals(42, bp.getFirstNumber());
	}

	@Test
	public void additionFirstNumber() throws Exception {
		click("BaddMode");
		assertTrue(((AbstractButton) field(applet, "BputTogether")).isVisible());
		// An offset of -13 from a column's x gives a valid press, while +13 in the next press
		// raises ERROR1.
		press(1, -13, floor(8));
		assertEquals(3, rp.getFirstNumber());
		press(1, 13, floor(1));
		assertEquals(error(1), dialog());
		assertEquals(3, bp.getFirstNumber());
	}

	@Test
	public void putTogether() throws Exception {
		click("BaddMode");
		act(number::selectAll);
		type(number, "20\n");
		click("BputTogether");
		act(number::selectAll);
		type(number, "30\n");
		press(1, -13, floor(6));
		assertEquals(Arrays.asList("20", "+   35"), paint(rp, rp::paintComponent));
		press(1, 13, floor(1));
		assertEquals(error(1), dialog());
		assertEquals(35, rp.getSecondNumber());
	}

	@Test
	public void manualAddition() throws Exception {
		// 27+35 gives tens 2+3=5 and ones 7+5=12. Pressing the ones column carries ten units into
		// the tens, giving 6 and 2, which is 62.
		add("27", "35");
		assertEquals(Arrays.asList("27", "+   35", "Κρατούμενα", "Άθροισμα", "", "10", "52"),
				paint(rp, rp::paintComponent));
		press(1, 0, top(3));
		assertEquals(6, bp.getColumns()[0].getTop());
		assertEquals(2, bp.getColumns()[1].getTop());
		assertEquals(Arrays.asList("27", "+   35", "Κρατούμενα", "Άθροισμα", "", "", "62"),
				paint(rp, rp::paintComponent));
		press(0, -13, floor(7));
		press(0, -13, floor(7));
		assertEquals(error(4), dialog());
		// Pressing BaddManual again puts back the uncarried stacks of 5 and 12.
		click("BaddManual");
		assertEquals(5, bp.getColumns()[0].getTop());
		assertEquals(12, bp.getColumns()[1].getTop());
	}

	@Test
	public void showCarriesOfAColumnOfTen() throws Exception {
		// 3+7 leaves exactly ten units in the ones column, units 1 through 10 from the top.
		add("3", "7");
		click("Bhold");
		assertEquals(BLUE, rgb(1, top(1)));
		assertEquals(BLUE, rgb(1, top(10)));
		click("Bhold");
		assertNotEquals(BLUE, rgb(1, top(1)));
	}

	@Test
	public void checkTheSum() throws Exception {
		add("27", "35");
		click("Bresult");
		List<String> texts = paint(rp, rp::paintComponent);
		assertEquals(Arrays.asList("27", "+   35", "62", "Έλεγχος"), texts.subList(texts.size() - 4, texts.size()));
		// 99+99=198 needs three digits, but there are only two columns.
		add("99", "99");
		click("Bresult");
		assertEquals("Σφάλμα!: ΕΠΕΛΕΞΕ ΚΑΤΑΛΛΗΛΟ ΠΛΗΘΟΣ ΤΩΝ ΨΗΦΙΩΝ.", dialog());
	}

	@Test
	public void manualAdditionErrorsAndCarryIntoNewColumn() throws Exception {
		// Each column holds 9+9=18 units. Once the ones column is carried, pressing the top of the
		// tens column makes a third column, so the ones move to index 2.
		add("99", "99");
		press(1, 0, top(18));
		assertEquals(error(6), dialog());
		press(1, 0, top(1));
		assertEquals(error(2), dialog());
		press(0, -13, floor(1));
		assertEquals(error(4), dialog());
		press(1, 0, top(9));
		press(0, -13, floor(1));
		assertEquals(error(5), dialog());
		press(0, 0, top(10));
		assertEquals("[1, 9, 8]", Arrays.toString(bp.getColumns()));
		press(2, -13, floor(5));
		assertEquals(error(3), dialog());
		press(2, -13, floor(6));
		assertEquals(error(4), dialog());
	}

	@Test
	public void placeNameOfATenthColumn() throws Exception {
		act(digits::selectAll);
		type(digits, "9");
		// 500000000+500000000 puts ten units in the leftmost of nine columns. Carrying them opens
		// a tenth column.
		add("500000000", "500000000");
		press(0, 0, top(1));
		act(() -> bp.dispatchEvent(new MouseEvent(bp, MouseEvent.MOUSE_MOVED, 0, 0, x(0, 0), 100, 0, false)));
		assertEquals("δισεκατομμύρια", bp.getToolTipText());
	}

	/**
	 * Selecting all before each number replaces the field's previous text. BaddManual then starts
	 * the manual addition.
	 */
	private void add(String first, String second) throws Exception {
		click("BaddMode");
		act(number::selectAll);
		type(number, first + "\n");
		click("BputTogether");
		act(number::selectAll);
		type(number, second + "\n");
		click("BaddManual");
	}

	/**
	 * requireNonNull makes a missing ERRORn key fail at once instead of comparing against "null".
	 */
	private String error(int n) {
		return "Σφάλμα!: " + Objects.requireNonNull(params.get("ERROR" + n));
	}

	@SuppressWarnings("unchecked")
	private static <T> T field(Object owner, String name) throws Exception {
		// With a null owner, this reads a static field of BasicPanel. getDeclaredField looks only
		// in the owner's own class, not in its superclasses.
		Field field = (owner == null ? BasicPanel.class : owner.getClass()).getDeclaredField(name);
		field.setAccessible(true);
		return (T) field.get(owner);
	}

	/** Runs r on the event thread and waits until it is done or has opened a modal dialog. */
	private static void act(Runnable r) throws Exception {
		// invokeAndWait(r) would block until a modal dialog opened by r was closed. Instead, the
		// empty task runs inside the dialog's own event loop, so act returns while the dialog is
		// open.
		SwingUtilities.invokeLater(r);
		SwingUtilities.invokeAndWait(() -> {});
	}

	private void click(String button) throws Exception {
		// Runs through act so that a dialog opened by the click does not block the test.
		act(((AbstractButton) field(applet, button))::doClick);
	}

	private void type(JTextField field, String keys) throws Exception {
		act(() -> {
			// The '\n' key press is sent as VK_ENTER, which fires the field's action.
			for (char c : keys.toCharArray())
				for (int id : new int[] { KeyEvent.KEY_PRESSED, KeyEvent.KEY_TYPED, KeyEvent.KEY_RELEASED })
					field.dispatchEvent(new KeyEvent(field, id, 0, 0,
							id == KeyEvent.KEY_TYPED ? KeyEvent.VK_UNDEFINED : KeyEvent.getExtendedKeyCodeForChar(c), c));
		});
	}

	private int x(int col, int dx) {
		return bp.getColumns()[col].getX() + dx;
	}

	/** The k-th unit from the top, and from the floor. */
	private int top(int k) {
		// The centre of the k-th unit below a 25-pixel top margin. For example, top(3)=25+32+8=65.
		return 25 + (k - 1) * R + R / 2;
	}

	private int floor(int k) {
		// The centre of the k-th unit above a 5-pixel floor margin. For example, floor(1) is the
		// height minus 13.
		return bp.getHeight() - 5 - k * R + R / 2;
	}

	private void press(int col, int dx, int y) throws Exception {
		int x = x(col, dx);
		// A single press with click count 1, sent at column x plus dx.
		act(() -> bp.dispatchEvent(new MouseEvent(bp, MouseEvent.MOUSE_PRESSED, 0, 0, x, y, 1, false)));
	}

	/** Closes the open message dialog and gives its title and message. */
	private static String dialog() throws Exception {
		// Returns null when no dialog is showing, so the caller's assertEquals fails.
		for (Window window : Window.getWindows())
			if (window instanceof JDialog && window.isShowing()) {
				// Assumes the option pane is the first component of the dialog's content pane.
				JOptionPane pane = (JOptionPane) ((JDialog) window).getContentPane().getComponent(0);
				act(window::dispose);
				return ((JDialog) window).getTitle() + ": " + pane.getMessage();
			}
		return null;
	}

	/**
	 * Holds the image from the most recent paint, which rgb reads.
	 */
	private BufferedImage shot;

	/** Paints c into shot and gives the texts it draws. */
	private List<String> paint(JComponent c, Consumer<Graphics> painter) throws Exception {
		shot = new BufferedImage(c.getWidth(), c.getHeight(), BufferedImage.TYPE_INT_RGB);
		// The mock delegates every call to the real graphics, so the drawing lands in shot while
		// each call is also recorded.
		Graphics2D g = mock(Graphics2D.class, delegatesTo(shot.createGraphics()));
		SwingUtilities.invokeAndWait(() -> painter.accept(g));
		ArgumentCaptor<String> texts = ArgumentCaptor.forClass(String.class);
		// atLeast(0) captures every drawString(String, int, int) call in order, and allows there
		// to be none. Other overloads of drawString are not captured.
		verify(g, atLeast(0)).drawString(texts.capture(), anyInt(), anyInt());
		return texts.getAllValues();
	}

	private int rgb(int col, int y) throws Exception {
		paint(bp, bp::paintComponent);
		// The pixel is read 4 pixels right of the column's x. The mask drops the alpha bits that
		// getRGB adds, so the value can be compared with WHITE and BLUE.
		return shot.getRGB(x(col, 4), y) & WHITE;
	}
}
