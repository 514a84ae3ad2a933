import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.KeyEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JApplet;
import javax.swing.JOptionPane;
import javax.swing.border.BevelBorder;

/**
 * Applet with two modes, number design and addition. Addition goes through put together, manual
 * addition and a result check. Its buttons pass BasicPanel's modes to bp and ResultPanel's to rp.
 */
public class ElectronicCalculator extends JApplet implements ActionListener {
    
    /**
     * initComponents must run first, because every field used below except Bhold is created there.
     */
    public ElectronicCalculator() {
	initComponents();
	
	// Set toggle button's icon, border and add listener
	Bhold.setFont(new Font("Tahoma", Font.BOLD, 12));
	Bhold.setIcon(new TextIcon(new String[] {"Εμφάνιση", "κρατουμένων"}));
	Bhold.setBorder(new BevelBorder(BevelBorder.RAISED));
	Bhold.addActionListener(this);
	
	// Bhold is created with its field, not in initComponents, so it is placed here. Row 6 puts it
	// between BaddManual (row 5) and Bresult (row 7) in the button column.
	GridBagConstraints gbc = new GridBagConstraints();
	gbc.gridx = 1;
	gbc.gridy = 6;
	gbc.fill = GridBagConstraints.HORIZONTAL;
	gbc.ipadx = 10;
	gbc.ipady = 5;
	gbc.anchor = GridBagConstraints.NORTH;
	gbc.weighty = 0;
	gbc.insets = new Insets(0, 5, 5, 5);
	getContentPane().add(Bhold,gbc);
	
	// Accept only positive integers
	numOfDigitsTF.setDocument(new PositiveIntegerNumberDoc());
	// Set default value
	numOfDigitsTF.setText("2");
	// setDocument replaces the text along with the document, so each setText must follow its
	// setDocument. This is why the "0" set in initComponents does not survive.
	numberTF.setDocument(new PositiveIntegerNumberDoc());
	numberTF.setText("0");
	
	// Set several JButton's icons
	BdesignMode.setIcon(new TextIcon(new String[] {"Σχηματισμός", "αριθμών"}));
	BaddMode.setIcon(new TextIcon(new String[] {"Πρόσθεση", "αριθμών"}));
	// Addition-only controls start hidden; setMode shows them again for mode 2.
	BputTogether.setVisible(false);
	BaddManual.setVisible(false);
	Bhold.setVisible(false);
	Bresult.setVisible(false);
	BdesignNumber.setIcon(new TextIcon(new String[] {"Σχημάτισε", "τον αριθμό"}));
	
	// Add listener in ActionListener
	BdesignMode.addActionListener(this);
	BaddMode.addActionListener(this);
	BputTogether.addActionListener(this);
	BaddManual.addActionListener(this);
	Bresult.addActionListener(this);
	BdesignNumber.addActionListener(this);
	
	// Add listener to Panel for all error properties that will be fired
	PropertyChangeListener propertyChangeListener = new PropertyChangeListener() {
		public void propertyChange(PropertyChangeEvent e) {
		    // The property name (ERROR1 to ERROR6) is used as an applet parameter name, so each
		    // message text comes from the page parameters.
		    JOptionPane.showMessageDialog(JOptionPane.getFrameForComponent(ElectronicCalculator.this), getParameter(e.getPropertyName()), "Σφάλμα!", JOptionPane.ERROR_MESSAGE);
		}
	    };
	// Only these six names reach the dialog; any other error property bp fires goes unseen.
	bp.addPropertyChangeListener("ERROR1", propertyChangeListener);
	bp.addPropertyChangeListener("ERROR2", propertyChangeListener);
	bp.addPropertyChangeListener("ERROR3", propertyChangeListener);
	bp.addPropertyChangeListener("ERROR4", propertyChangeListener);
	bp.addPropertyChangeListener("ERROR5", propertyChangeListener);
	bp.addPropertyChangeListener("ERROR6", propertyChangeListener);
	
	// Add listener to Panel for "number" property that will be fired
	bp.addPropertyChangeListener("number", new PropertyChangeListener() {
		// In DESIGN and ADD1 only the first number is copied and rp is put in ONE. ADD2 copies
		// both numbers but leaves rp's mode as set by BputTogether. MANUAL copies only the
		// carries.
		public void propertyChange(PropertyChangeEvent e) {
		    // If mode is "Formation of Numbers" or "Adding", set firstNumber to ResultPanel
		    if ( (bp.getMode()==BasicPanel.DESIGN) || (bp.getMode()==BasicPanel.ADD1) ) {
			rp.setFirstNumber( bp.getFirstNumber() );
			rp.setMode(ResultPanel.ONE);
		    } else if ( bp.getMode()==BasicPanel.ADD2 ) {
			// If mode is "Put together", set firstNumber and secondNumber to ResultPanel
			rp.setFirstNumber( bp.getFirstNumber() );
			rp.setSecondNumber( bp.getSecondNumber() );
		    } else if ( bp.getMode()==BasicPanel.MANUAL ) {
			// If mode is "Addition", set the carries from BasicPanel's columns
			rp.setCarriesFrom( bp.getColumns() );
		    }
		    rp.repaint();
		}
	    });
    }
    
    /**
     * doClick goes through actionPerformed, so startup sets up design mode exactly like a user
     * click, including button colors and hidden controls.
     */
    public void init() {
	BdesignMode.doClick();
    }
    
    /**
     * Dispatches on the event source; each button belongs to one step of the flow.
     */
    public void actionPerformed(ActionEvent ae) {
	// Called every time an action is performed
	
	Object source = ae.getSource();
	if (source==BdesignMode) {
	    // Set mode to number design
	    setMode(BasicPanel.DESIGN);
	    rp.setCheck(false);
	} else if (source==BaddMode) {
	    // Set mode to adding
	    setMode(BasicPanel.ADD1);
	    
	    // Enable buttons
	    BputTogether.setEnabled(true);
	    // Disable buttons
	    BaddManual.setEnabled(false);
	    // Addition runs in order: put together enables BaddManual, and BaddManual in turn enables
	    // Bresult and Bhold and disables BputTogether.
	    Bresult.setEnabled(false);
	    Bhold.setEnabled(false);
	    rp.setCheck(false);
	} else if (source==BdesignNumber) {
	    // Form a number with digits
	    
	    // Could be errors if number of typed digits is greater than the limit
	    try {
		// The length check runs before parsing, so leading zeros count as digits: "007" is
		// rejected with 2 digits. Empty text fails parseInt and is ignored.
		if (numberTF.getText().length() > bp.getNumOfDigits())
		    JOptionPane.showMessageDialog(JOptionPane.getFrameForComponent(this), "ΕΠΕΛΕΞΕ ΚΑΤΑΛΛΗΛΟ ΠΛΗΘΟΣ ΤΩΝ ΨΗΦΙΩΝ.", "Σφάλμα!", JOptionPane.ERROR_MESSAGE);
		else {
		    int n = Integer.parseInt(numberTF.getText());
		    // In MANUAL the number is parsed but not stored anywhere.
		    if ( (bp.getMode()==BasicPanel.DESIGN) || (bp.getMode()==BasicPanel.ADD1) ) {
			// Form a number for Number Design Mode or Adding Mode
			bp.setFirstNumber(n);
		    } else if (bp.getMode()==BasicPanel.ADD2) {
			// Form a number for Put Together Mode
			bp.setSecondNumber(n);
		    }
		}
	    } catch (NumberFormatException nfe) {}
	} else if (source==BputTogether) {
	    // Enable buttons
	    BaddManual.setEnabled(true);
	    // Set mode to put together
	    bp.setMode(BasicPanel.ADD2);
	    // bp goes to ADD2 and rp to BOTH; both are repainted so the two numbers show together.
	    bp.repaint();
	    rp.setMode(ResultPanel.BOTH);
	    rp.repaint();
	} else if (source==BaddManual) {
	    // Disable and enable buttons
	    BputTogether.setEnabled(false);
	    Bresult.setEnabled(true);
	    Bhold.setEnabled(true);
	    // If mode is already manual addition, reInit BasicPanel data, else set mode to manual addition
	    if (bp.getMode()==BasicPanel.MANUAL)
		bp.reInitManual();
	    else
		bp.setMode(BasicPanel.MANUAL);
	    bp.repaint();
	    // Set ResultPanel to manual addition
	    rp.setCarriesFrom( bp.getColumns() );
	    rp.setMode(ResultPanel.ADDMANUAL);
	    rp.repaint();
	} else if (source==Bhold) {
	    // Set paintHolds property and repaint BasicPanel
	    bp.setPaintHolds(Bhold.isSelected());
	    bp.repaint();
	} else if (source==Bresult) {
	    // Could be errors if result is greater than the limit
	    if ( String.valueOf( rp.getFirstNumber()+rp.getSecondNumber() ).length() > bp.getNumOfDigits() ) {
		JOptionPane.showMessageDialog(JOptionPane.getFrameForComponent(this), "ΕΠΕΛΕΞΕ ΚΑΤΑΛΛΗΛΟ ΠΛΗΘΟΣ ΤΩΝ ΨΗΦΙΩΝ.", "Σφάλμα!", JOptionPane.ERROR_MESSAGE);
		return;
	    } else
		rp.setCheck(true);
	}
    }
    
    /**
     * Only called with DESIGN or ADD1; any other value gets the addition layout. The active mode
     * button is drawn brighter, the other darker.
     */
    private void setMode(int mode) {
	// Set mode for BasicPanel and reset ResultPanel
	bp.setMode(mode);
	bp.repaint();
	rp.reset();
	
	if (mode==BasicPanel.DESIGN) {
	    BdesignMode.setBackground( getBackground().brighter() );
	    BaddMode.setBackground( getBackground().darker() );
	    
	    // Hide buttons
	    BputTogether.setVisible(false);
	    BaddManual.setVisible(false);
	    Bhold.setVisible(false);
	    Bresult.setVisible(false);
	} else {
	    BdesignMode.setBackground( getBackground().darker() );
	    BaddMode.setBackground( getBackground().brighter() );
	    
	    BputTogether.setVisible(true);
	    BaddManual.setVisible(true);
	    Bhold.setVisible(true);
	    Bresult.setVisible(true);
	}
    }
    
    /**
     * bp fills column 0, rows 0-7, and rp fills rows 8-9 below it. The label and all controls sit
     * in column 1.
     */
    private void initComponents() {
        bp = new BasicPanel();
        numOfDigitsL = new javax.swing.JLabel();
        numOfDigitsTF = new javax.swing.JTextField();
        BdesignMode = new javax.swing.JButton();
        BaddMode = new javax.swing.JButton();
        rp = new ResultPanel();
        BdesignNumber = new javax.swing.JButton();
        numberTF = new javax.swing.JTextField();
        BputTogether = new javax.swing.JButton();
        BaddManual = new javax.swing.JButton();
        Bresult = new javax.swing.JButton();

        getContentPane().setLayout(new java.awt.GridBagLayout());

        java.awt.GridBagConstraints gridBagConstraints1;

        bp.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 11));

        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridheight = 8;
        gridBagConstraints1.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints1.weightx = 1.0D;
        gridBagConstraints1.weighty = 1.0D;
        gridBagConstraints1.insets = new java.awt.Insets(5, 5, 5, 0);
        // bp leaves gridx and gridy relative and is added first, so it lands at column 0, row 0.
        // The label then follows it on row 0.
        getContentPane().add(bp, gridBagConstraints1);

        numOfDigitsL.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 12));
        numOfDigitsL.setText("Πλήθος ψηφίων");
        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.insets = new java.awt.Insets(5, 5, 5, 5);
        getContentPane().add(numOfDigitsL, gridBagConstraints1);

        numOfDigitsTF.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 12));
        numOfDigitsTF.setHorizontalAlignment(javax.swing.JTextField.CENTER);
        numOfDigitsTF.setText("0");
        numOfDigitsTF.addFocusListener(new NumOfDigitsFocusListener(this));
        numOfDigitsTF.addKeyListener(new NumOfDigitsKeyListener(this));
        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.ipadx = 30;
        gridBagConstraints1.ipady = 5;
        gridBagConstraints1.insets = new java.awt.Insets(0, 5, 5, 5);
        getContentPane().add(numOfDigitsTF, gridBagConstraints1);

        BdesignMode.setFont(new java.awt.Font("Tahoma", java.awt.Font.BOLD, 12));
        BdesignMode.setBorder(new javax.swing.border.BevelBorder(javax.swing.border.BevelBorder.RAISED));
        BdesignMode.setRequestFocusEnabled(false);
        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 2;
        gridBagConstraints1.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.ipadx = 10;
        gridBagConstraints1.ipady = 5;
        gridBagConstraints1.insets = new java.awt.Insets(5, 5, 0, 5);
        getContentPane().add(BdesignMode, gridBagConstraints1);

        BaddMode.setFont(new java.awt.Font("Tahoma", java.awt.Font.BOLD, 12));
        BaddMode.setBorder(new javax.swing.border.BevelBorder(javax.swing.border.BevelBorder.RAISED));
        BaddMode.setRequestFocusEnabled(false);
        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 3;
        gridBagConstraints1.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.ipadx = 10;
        gridBagConstraints1.ipady = 5;
        gridBagConstraints1.anchor = java.awt.GridBagConstraints.NORTH;
        // BaddMode and Bresult are the only rows with weighty, so they take the spare height,
        // anchored north to stay at the top of their cells.
        gridBagConstraints1.weighty = 1.0D;
        gridBagConstraints1.insets = new java.awt.Insets(5, 5, 0, 5);
        getContentPane().add(BaddMode, gridBagConstraints1);

        rp.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 11));
        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 8;
        gridBagConstraints1.gridheight = 2;
        gridBagConstraints1.fill = java.awt.GridBagConstraints.BOTH;
        // ipady 90 gives rp its minimum height, since its rows have no weighty.
        gridBagConstraints1.ipady = 90;
        gridBagConstraints1.weightx = 1.0D;
        gridBagConstraints1.insets = new java.awt.Insets(0, 5, 5, 0);
        getContentPane().add(rp, gridBagConstraints1);

        BdesignNumber.setFont(new java.awt.Font("Tahoma", java.awt.Font.BOLD, 12));
        BdesignNumber.setBorder(new javax.swing.border.BevelBorder(javax.swing.border.BevelBorder.RAISED));
        BdesignNumber.setRequestFocusEnabled(false);
        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 8;
        gridBagConstraints1.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.ipadx = 10;
        gridBagConstraints1.ipady = 5;
        gridBagConstraints1.anchor = java.awt.GridBagConstraints.SOUTH;
        gridBagConstraints1.insets = new java.awt.Insets(0, 5, 5, 5);
        getContentPane().add(BdesignNumber, gridBagConstraints1);

        numberTF.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 14));
        numberTF.setHorizontalAlignment(javax.swing.JTextField.CENTER);
        numberTF.addKeyListener(new NumberKeyListener(this));
        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 9;
        gridBagConstraints1.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints1.ipady = 20;
        gridBagConstraints1.insets = new java.awt.Insets(0, 5, 5, 5);
        gridBagConstraints1.anchor = java.awt.GridBagConstraints.NORTH;
        getContentPane().add(numberTF, gridBagConstraints1);

        BputTogether.setFont(new java.awt.Font("Tahoma", java.awt.Font.BOLD, 12));
        BputTogether.setText("Βάλε μαζί");
        BputTogether.setBorder(new javax.swing.border.BevelBorder(javax.swing.border.BevelBorder.RAISED));
        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 4;
        gridBagConstraints1.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.ipadx = 10;
        gridBagConstraints1.ipady = 5;
        gridBagConstraints1.insets = new java.awt.Insets(0, 5, 5, 5);
        getContentPane().add(BputTogether, gridBagConstraints1);

        BaddManual.setFont(new java.awt.Font("Tahoma", java.awt.Font.BOLD, 12));
        BaddManual.setText("Πρόσθεση");
        BaddManual.setBorder(new javax.swing.border.BevelBorder(javax.swing.border.BevelBorder.RAISED));
        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 5;
        gridBagConstraints1.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.ipadx = 10;
        gridBagConstraints1.ipady = 5;
        gridBagConstraints1.insets = new java.awt.Insets(0, 5, 5, 5);
        getContentPane().add(BaddManual, gridBagConstraints1);

        Bresult.setFont(new java.awt.Font("Tahoma", java.awt.Font.BOLD, 12));
        Bresult.setText("Έλεγχος");
        Bresult.setBorder(new javax.swing.border.BevelBorder(javax.swing.border.BevelBorder.RAISED));
        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 7;
        gridBagConstraints1.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.ipadx = 10;
        gridBagConstraints1.ipady = 5;
        gridBagConstraints1.anchor = java.awt.GridBagConstraints.NORTH;
        gridBagConstraints1.weighty = 1.0D;
        gridBagConstraints1.insets = new java.awt.Insets(0, 5, 0, 5);
        getContentPane().add(Bresult, gridBagConstraints1);

    }
    
    /**
     * Enter in numberTF acts like pressing BdesignNumber.
     */
    final void numberTFKeyPressed(KeyEvent keyEvent) {
	if (keyEvent.getKeyCode() == KeyEvent.VK_ENTER)
	    BdesignNumber.doClick();
    }
    
    /**
     * Selecting everything lets the next keystroke replace the value.
     */
    final void numOfDigitsTFFocusGained(FocusEvent focusEvent) {
	numOfDigitsTF.selectAll();
    }
    
    /**
     * Runs on every key release, so each keystroke is checked at once. Empty or unparsable text
     * throws and is ignored.
     */
    final void numOfDigitsTFKeyReleased(KeyEvent keyEvent) {
	// Check to input correct number of digits
	// Must be between 1 and 9
	
	try {
	    int n = Integer.parseInt(numOfDigitsTF.getText());
	    if (n==0) {
		JOptionPane.showMessageDialog(JOptionPane.getFrameForComponent(this), "ΔΕ ΜΠΟΡΕΙΣ ΝΑ ΕΧΕΙΣ 0 ΣΤΗΛΕΣ.", "Σφάλμα!", JOptionPane.ERROR_MESSAGE);
		// Clearing the field makes the next release parse "" and be ignored, so the dialog is not
		// repeated.
		numOfDigitsTF.setText("");
	    } else if (n>9) {
		JOptionPane.showMessageDialog(JOptionPane.getFrameForComponent(this), "ΔΕ ΜΠΟΡΕΙΣ ΝΑ ΕΧΕΙΣ ΠΑΝΩ ΑΠΟ 9 ΣΤΗΛΕΣ.", "Σφάλμα!", JOptionPane.ERROR_MESSAGE);
		numOfDigitsTF.setText("");
	    } else {
		if (n>bp.getNumOfDigits()) {
		    // Add digits to the left of BasicPanel if needed
		    int numOfDigits = bp.getNumOfDigits();
		    // Growing adds columns one at a time on the left, e.g. 2 to 5 calls addDigitLeft three
		    // times. Shrinking sets the count directly.
		    for (int i=0; i<n-numOfDigits; i++)
			bp.addDigitLeft();
		} else
		    bp.setNumOfDigits(n);
		bp.repaint();
	    }
	} catch (NumberFormatException nfe) {}
    }
    
    private javax.swing.JButton BaddManual;
    private javax.swing.JButton BaddMode;
    private javax.swing.JButton BdesignMode;
    private javax.swing.JButton BdesignNumber;
    private javax.swing.JButton BputTogether;
    javax.swing.JToggleButton Bhold = new javax.swing.JToggleButton();
    private javax.swing.JButton Bresult;
    private BasicPanel bp;
    private javax.swing.JTextField numOfDigitsTF;
    private javax.swing.JLabel numOfDigitsL;
    private javax.swing.JTextField numberTF;
    private ResultPanel rp;
    
}
