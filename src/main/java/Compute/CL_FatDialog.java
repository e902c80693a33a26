/*
 * Shows a modal dialog that asks for a length, a weight and a sex, then displays a fat percentage.
 * The constructor builds a two-column grid of labels and inputs, with Compute and Cancel buttons
 * below it, and leaves the dialog hidden. Compute checks both fields in turn, flags the first bad
 * one in red, and otherwise passes the comma-to-point converted texts to CL_Compute.computeFat.
 * Cancel calls reset and hides the dialog, so it opens in its default state the next time it is
 * shown.
 */
package Compute;

import Application.CL_Application;
import Application.Controller.CL_Controller;
import Application.Model.CL_Parameters;
import Application.Model.CL_Translations;

import Constants.CL_Constants;

import Util.CL_AWT;
import Util.CL_Fcts;
import Util.CL_Path;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.Serializable;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

/**
 * Compute the fat percent.
 */

public class CL_FatDialog extends JDialog implements CL_Constants, 
												   ActionListener, Serializable {


	/** Default serial version UID. */
	private static final long serialVersionUID = 4790804931016682934L;
	
	/** Compute button. */	
	private JButton m_btnCompute = null;
	
	/** Cancel button. */	
	private JButton m_btnCancel = null;
	
	/** Size text field. */	
	private JFormattedTextField m_txtTaille = null;
	
	/** Weight text field. */	
	private JFormattedTextField m_txtWeight = null;

	/** Fat percent text field.	 */
	private JLabel m_txtFat = null;
	
	/** Sex. */	
	private JRadioButton m_radMan = null;
	
	/** Sex. */	
	private JRadioButton m_radWoman = null;	
	
	
	/** Constructor.
	 * @param _controller controler of the program
	 */
	public CL_FatDialog(CL_Controller _controller) {

		setFont(FONT_ARIAL_PLAIN_13);		
		setTitle(CL_Translations.translateByID(30, CL_Application.m_sLang) + " - " +
				 CL_Translations.translateByID(89, CL_Application.m_sLang));
		setIconImage(Toolkit.getDefaultToolkit().getImage(CL_Path.getDefault() + "Images/perf.gif"));
		// Because the dialog is modal, a caller's setVisible(true) blocks until Cancel hides the
		// dialog again.
		setModal(true);
		
		// central panel
		JPanel pnlC = new JPanel();
		pnlC.setLayout(new GridBagLayout());
		
		// One constraints object is reused for every cell, and only gridx and gridy change, so
		// labels go in column 0 and inputs in column 1.
		GridBagConstraints c = new GridBagConstraints();
		c.fill = GridBagConstraints.NONE;
		c.anchor = GridBagConstraints.WEST;
		c.ipadx = 5;        
		c.ipady = 5;
		
		c.gridx = 0;
		c.gridy = 0;
		pnlC.add(CL_AWT.createLabel200B(CL_Translations.translateByID(101, CL_Application.m_sLang) + 
										"(" + CL_Parameters.get("LONGUNIT") + ")"), c);
		c.gridx = 1;
		c.gridy = 0;
		// computeFat receives this field as its waist argument; the unit shown in the label comes
		// from the same LONGUNIT parameter that computeFat reads to convert the value.
		pnlC.add(m_txtTaille = CL_AWT.createDecimal50("0.0","0,0"), c);
		
		c.gridx = 0;
		c.gridy = 1;
		pnlC.add(CL_AWT.createLabel200B(CL_Translations.translateByID(99, CL_Application.m_sLang) + 
										"(" + CL_Parameters.get("WEIGHTUNIT") + ")"), c);
		c.gridx = 1;
		c.gridy = 1;
		pnlC.add(m_txtWeight = CL_AWT.createDecimal50("0.0","0,0"), c);
	
		c.gridx = 0;
		c.gridy = 2;		
		pnlC.add(m_radWoman = CL_AWT.createRadio120(CL_Translations.translateByID(104, CL_Application.m_sLang), false), c);
		c.gridx = 1;
		c.gridy = 2;				
		pnlC.add(m_radMan = CL_AWT.createRadio120(CL_Translations.translateByID(105, CL_Application.m_sLang), true), c);
		// The group keeps the two radios exclusive; man starts selected, and m_radMan.isSelected()
		// picks which formula computeFat uses.
		ButtonGroup buttonGroup = new ButtonGroup();
		buttonGroup.add(m_radWoman);
		buttonGroup.add(m_radMan);
		
        c.gridx = 0;
        c.gridy = 3;
        // The blank labels in rows 3 and 5 act as vertical spacers around the result row.
        pnlC.add(new JLabel(" "), c);

        c.gridx = 0;
        c.gridy = 4;
        pnlC.add(CL_AWT.createLabel200B24(CL_Translations.translateByID(102, CL_Application.m_sLang) + "(%)="), c);
        c.gridx = 1;
        c.gridy = 4;
        pnlC.add(m_txtFat = CL_AWT.createLabel120B24("0,0"), c);
        
        c.gridx = 0;
        c.gridy = 5;
        pnlC.add(new JLabel(" "), c);        
        
		getContentPane().add(pnlC, BorderLayout.CENTER);
		
		// south panel
		JPanel pnlS = new JPanel();
		pnlS.add(m_btnCompute = CL_AWT.createButton120(this, CL_Translations.translateByID(36, CL_Application.m_sLang)));
		pnlS.add(m_btnCancel = CL_AWT.createButton120(this, CL_Translations.translateByID(106, CL_Application.m_sLang)));
		getContentPane().add(pnlS, BorderLayout.SOUTH);
		
		// layout
		pack();
		
		setLocationRelativeTo(_controller);
		setResizable(false);
		// The dialog is built hidden, so it must be shown by a setVisible(true) call made
		// elsewhere.
		setVisible(false);
        
		m_txtTaille.setBackground(Color.WHITE);
		m_txtWeight.setBackground(Color.WHITE);

	}

	/** Actions.
	 * @param e events
	 */
	@Override
	public void actionPerformed(ActionEvent e) {		
			
		if (e.getSource() == m_btnCompute) {	
			// Clears any red mark left by an earlier attempt before the fields are checked again.
			m_txtTaille.setBackground(Color.WHITE);
			m_txtWeight.setBackground(Color.WHITE);
			
			// The checks run in order and stop at the first failure, which turns that field red
			// and sets the result back to "0,0"; for example, a length of 350 passes the empty and
			// lower-bound checks but fails the 300 limit.
			if (m_txtTaille.getText().equals("")) {
				m_txtTaille.setBackground(Color.RED);
				m_txtFat.setText("0,0");
				return;
			}
			
			// Commas become points before parsing because Float.parseFloat only accepts a point as
			// the decimal separator; the bounds themselves pass, so 1 and 300 are both accepted.
			if (Float.parseFloat(CL_Fcts.commaToPoint(m_txtTaille.getText())) < 1.0f) {
				m_txtTaille.setBackground(Color.RED);
				m_txtFat.setText("0,0");
				return;
			}
        	
        	if (Float.parseFloat(CL_Fcts.commaToPoint(m_txtTaille.getText())) > 300.0f) {
        		m_txtTaille.setBackground(Color.RED);
				m_txtFat.setText("0,0");
        		return;
        	}
			
			if (m_txtWeight.getText().equals("")) {
				m_txtWeight.setBackground(Color.RED);
				m_txtFat.setText("0,0");
				return;
			}
			
			if (Float.parseFloat(CL_Fcts.commaToPoint(m_txtWeight.getText())) < 1.0f) {
				m_txtWeight.setBackground(Color.RED);
				m_txtFat.setText("0,0");
				return;
			}
        	
        	if (Float.parseFloat(CL_Fcts.commaToPoint(m_txtWeight.getText())) > 500.0f) {
        		m_txtWeight.setBackground(Color.RED);
				m_txtFat.setText("0,0");
        		return;
        	}			
			
			if (CL_Fcts.isFloat(CL_Fcts.commaToPoint(m_txtTaille.getText())) &&
				CL_Fcts.isFloat(CL_Fcts.commaToPoint(m_txtWeight.getText()))) {
				
				// The float result is turned into text, its point becomes a comma, and it goes
				// through CL_Fcts.md with 2 before it is shown.
				m_txtFat.setText(CL_Fcts.md(CL_Fcts.pointToComma("" + CL_Compute.computeFat(
									CL_Fcts.commaToPoint(m_txtTaille.getText()), 
									CL_Fcts.commaToPoint(m_txtWeight.getText()), m_radMan.isSelected()) + ""), 2));
							
			}
			
		}
		else if (e.getSource() == m_btnCancel) {	
			
			// Resetting before hiding means the next showing starts from the default values.
			reset();
			setVisible(false);

		}
		
	}
	
	/**
	 * Reset fields.
	 */
	public void reset() {
		
		m_txtTaille.setBackground(Color.WHITE);
		m_txtWeight.setBackground(Color.WHITE);			

		// The defaults use a comma, matching the "0,0" format that createDecimal50 was given.
		m_txtTaille.setText("0,0");
		m_txtWeight.setText("0,0");
		m_txtFat.setText("0,0");
		
	}
	
}
