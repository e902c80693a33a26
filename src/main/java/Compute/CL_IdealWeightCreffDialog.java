/*
 * Shows a modal dialog that takes a height, an age and one of three body-type options, checks
 * them, and displays the ideal weight from CL_Compute.computeWeightIdealCreff. The constructor
 * builds the layout and leaves the dialog hidden, so the caller decides when to show it. Compute
 * checks the fields in a fixed order; the first bad field turns red, the result goes back to "0,0"
 * and the handler stops. Cancel clears the fields through reset and hides the dialog.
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

/*
 * IdealWeight Creff
 */
public class CL_IdealWeightCreffDialog extends JDialog implements CL_Constants, ActionListener, Serializable {
	private static final long serialVersionUID = 4790804931016682934L;
	
	// Buttons
	private JButton m_btnCompute						= null;
	private JButton m_btnCancel							= null;
	
	// Decimals
	private JFormattedTextField m_txtTaille				= null;
	private JFormattedTextField m_txtAge				= null;
	/**
	 * Read-only result display; each rejected input sets it back to "0,0", so a weight from an
	 * earlier computation never sits beside a red field.
	 */
	private JLabel m_txtWeightIdeal						= null;
	
	// Radio buttons
	private JRadioButton m_radMince						= null;
	/**
	 * Body-type choices; their three selection states go to the Creff formula as separate
	 * booleans.
	 */
	private JRadioButton m_radNormale					= null;
	private JRadioButton m_radLarge						= null;

	/**
	 * Constructor
	 */
	public CL_IdealWeightCreffDialog(CL_Controller _controller) {
		// Initialization
		setFont(FONT_ARIAL_PLAIN_13);
		
		// Title
		setTitle(CL_Translations.translateByID(29, CL_Application.m_sLang) + " - CREFF");
		
		// Icon
		setIconImage(Toolkit.getDefaultToolkit().getImage(CL_Path.getDefault() + "Images/perf.gif"));

		// Modal
		setModal(true);

		// Panel
		JPanel pnlC = new JPanel();

		// Layout
		pnlC.setLayout(new GridBagLayout());
		// One constraints object serves every cell, because GridBagLayout keeps its own copy on
		// each add; only gridx and gridy change between adds.
		GridBagConstraints c = new GridBagConstraints();
		c.fill		= GridBagConstraints.NONE;
		c.anchor	= GridBagConstraints.WEST;
		c.ipadx		= 5;
		c.ipady		= 5;

		// Size
		c.gridx		= 0;
		c.gridy		= 0;
		// The unit suffix comes from the LONGUNIT parameter, but the 1 to 300 check in
		// actionPerformed applies to the bare number whatever the unit.
		pnlC.add(CL_AWT.createLabel300B(CL_Translations.translateByID(100, CL_Application.m_sLang) + "(" + CL_Parameters.get("LONGUNIT") + ")"), c);
		c.gridx		= 1;
		c.gridy		= 0;
		pnlC.add(m_txtTaille = CL_AWT.createDecimal50("0.0", "0,0"), c);

		// Age
		c.gridx		= 0;
		c.gridy		= 1;
		pnlC.add(CL_AWT.createLabel300B(CL_Translations.translateByID(247, CL_Application.m_sLang)), c);
		c.gridx		= 1;
		c.gridy		= 1;
		pnlC.add(m_txtAge = CL_AWT.createDecimal50("0", "0"), c);

		// Radio / Type
		c.gridx		= 0;
		c.gridy		= 2;
		pnlC.add(CL_AWT.createLabel300B(CL_Translations.translateByID(243, CL_Application.m_sLang)), c);
		c.gridx		= 1;
		c.gridy		= 2;
		pnlC.add(m_radMince = CL_AWT.createRadio120(CL_Translations.translateByID(244, CL_Application.m_sLang), false), c);
		c.gridx		= 1;
		c.gridy		= 3;
		pnlC.add(m_radNormale = CL_AWT.createRadio120(CL_Translations.translateByID(245, CL_Application.m_sLang), true), c);
		c.gridx		= 1;
		c.gridy		= 4;
		pnlC.add(m_radLarge = CL_AWT.createRadio120(CL_Translations.translateByID(246, CL_Application.m_sLang), false), c);

		// Button group
		ButtonGroup buttonGroup = new ButtonGroup();
		// Grouping makes the options exclusive, so at most one of the booleans sent to
		// computeWeightIdealCreff is true.
		buttonGroup.add(m_radMince);
		buttonGroup.add(m_radNormale);
		buttonGroup.add(m_radLarge);

		// Label
		c.gridx		= 0;
		c.gridy		= 5;
		pnlC.add(new JLabel(" "), c);

		// Value ideal weight
		c.gridx		= 0;
		c.gridy		= 6;
		pnlC.add(CL_AWT.createLabel300B24(CL_Translations.translateByID(110, CL_Application.m_sLang) + "(" + CL_Parameters.get("WEIGHTUNIT") + ") = "), c);
		c.gridx		= 1;
		c.gridy		= 6;
		pnlC.add(m_txtWeightIdeal = CL_AWT.createLabel120B24("0,0"), c);

		// Label
		c.gridx		= 0;
		c.gridy		= 7;
		pnlC.add(new JLabel(" "), c);

		// Set panel to dialog
		getContentPane().add(pnlC, BorderLayout.CENTER);

		// Panel
		JPanel pnlS = new JPanel();

		// Buttons
		pnlS.add(m_btnCompute = CL_AWT.createButton120(this, CL_Translations.translateByID(36, CL_Application.m_sLang)));
		pnlS.add(m_btnCancel = CL_AWT.createButton120(this, CL_Translations.translateByID(106, CL_Application.m_sLang)));

		// Set panel to dialog
		getContentPane().add(pnlS, BorderLayout.SOUTH);

		// Pack, position, keep hidden
		pack();
		// pack runs first so the final size is known when centring on the controller. Because the
		// dialog is modal, a later setVisible(true) blocks the caller until the dialog is hidden.
		setLocationRelativeTo(_controller);
		setResizable(false);
		setVisible(false);
	}

	/**
	 * Tells the two buttons apart by comparing the event source with the stored fields; any other
	 * source is ignored.
	 */
	@Override
	public void actionPerformed(ActionEvent e) {
		// Get source
		Object source = e.getSource();
	
		// Button compute
		if (source == m_btnCompute) {
			// Reset background
			m_txtTaille.setBackground(Color.WHITE);
			// Whitening both fields first clears a red mark left by an earlier failed attempt once
			// the value is corrected.
			m_txtAge.setBackground(Color.WHITE);
			
			// Check size
            if (m_txtTaille.getText().equals("")) {
                // Emptiness is tested before parsing because Float.parseFloat throws
                // NumberFormatException on an empty string.
                m_txtTaille.setBackground(Color.RED);
                m_txtWeightIdeal.setText("0,0");
                return;
            }

            // Check size
            if (Float.parseFloat(CL_Fcts.commaToPoint(m_txtTaille.getText())) < 1) {
                // A height of 0.5 is rejected here, while 175 goes on to the upper bound.
                m_txtTaille.setBackground(Color.RED);
                m_txtWeightIdeal.setText("0,0");
                return;
            }

            // Check size
            if (Float.parseFloat(CL_Fcts.commaToPoint(m_txtTaille.getText())) > 300) {
                // The test is strictly greater, so 300 passes and 301 is rejected.
                m_txtTaille.setBackground(Color.RED);
                m_txtWeightIdeal.setText("0,0");
                return;
            }
			
			// Check age
            if (m_txtAge.getText().equals("")) {
                // Age is checked only after the height passes, so at most one field is red at a
                // time.
                m_txtAge.setBackground(Color.RED);
                m_txtWeightIdeal.setText("0,0");
                return;
            }

			// Check age
            if (Float.parseFloat(CL_Fcts.commaToPoint(m_txtAge.getText())) < 1) {
            	m_txtAge.setBackground(Color.RED);
                m_txtWeightIdeal.setText("0,0");
                return;
            }

			// Check age
            if (Float.parseFloat(CL_Fcts.commaToPoint(m_txtAge.getText())) > 120) {
            	// Ages from 1 to 120 inclusive are accepted; 121 is refused.
            	m_txtAge.setBackground(Color.RED);
                m_txtWeightIdeal.setText("0,0");
                return;
            }
			
			// Check number
            if (CL_Fcts.isFloat(CL_Fcts.commaToPoint(m_txtTaille.getText()))) {
                // Value
                m_txtWeightIdeal.setText(CL_Fcts.md(CL_Fcts.pointToComma(CL_Compute.computeWeightIdealCreff(CL_Fcts.commaToPoint(m_txtTaille.getText()), CL_Fcts.commaToPoint(m_txtAge.getText()), m_radMince.isSelected(), m_radNormale.isSelected(), m_radLarge.isSelected()) + "") + "", 2));
            }
		}
		// Button cancel
		else if (source == m_btnCancel) {
			// Reset
			reset();
			
			// Hide
			this.setVisible(false);
		}
	}
	
	/**
	 * Reset
	 */
	public void reset() {
		// Reset backgrounds
		m_txtTaille.setBackground(Color.WHITE);
		// Restores the constructor's defaults so the next opening starts clean; the radio
		// selection is left untouched and keeps the last choice.
		m_txtAge.setBackground(Color.WHITE);

		// Resets values
		m_txtTaille.setText("0,0");
		m_txtAge.setText("0");
		m_txtWeightIdeal.setText("0,0");
	}
}
