import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/*
 * NumberKeyListener.java
 */

class NumberKeyListener extends KeyAdapter {
    /**
     * Forwards key presses so Enter can trigger BdesignNumber.
     */
    private final ElectronicCalculator adaptee;
    NumberKeyListener(ElectronicCalculator adaptee) {
	this.adaptee = adaptee;
    }
    // This listener is needed to simulate the press of button
    public void keyPressed(KeyEvent e) {
	adaptee.numberTFKeyPressed(e);
    }
}
