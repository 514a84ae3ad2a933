/*
 * Forwards each key release in the digit-count field to ElectronicCalculator, which re-reads the
 * count and resizes its panel.
 */
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/*
 * NumOfDigitsKeyListener.java
 */

class NumOfDigitsKeyListener extends KeyAdapter {
    private final ElectronicCalculator adaptee;
    NumOfDigitsKeyListener(ElectronicCalculator adaptee) {
	this.adaptee = adaptee;
    }
    /**
     * Release rather than press, so the field's text already includes the typed character.
     */
    public void keyReleased(KeyEvent e) {
	adaptee.numOfDigitsTFKeyReleased(e);
    }
}
