import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/*
 * NumOfDigitsFocusListener.java
 */

class NumOfDigitsFocusListener extends FocusAdapter {
    /**
     * Forwards focus events to the applet method that handles them.
     */
    private final ElectronicCalculator adaptee;
    NumOfDigitsFocusListener(ElectronicCalculator adaptee) {
	this.adaptee = adaptee;
    }
    // This listener is needed to select all when focus is gained
    public void focusGained(FocusEvent e) {
	adaptee.numOfDigitsTFFocusGained(e);
    }
}
