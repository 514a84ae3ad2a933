import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

/**
 * Text field document that lets in only the digits 0-9; any other text is dropped.
 */
public class PositiveIntegerNumberDoc extends PlainDocument {

	public void insertString(int offset, String str, AttributeSet attr)
			throws BadLocationException {
		if (str != null && str.matches("[0-9]*"))
			super.insertString(offset, str, attr);
	}
}
