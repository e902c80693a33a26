/*
 * Shows a modal dialog that takes a height and a sex choice and displays the ideal weight from
 * CL_Compute.computeWeightIdeal. The constructor lays out the fields and leaves the dialog hidden
 * for the caller to open. Compute checks the height; a bad value turns the field red, resets the
 * result to "0,0" and stops the handler. Otherwise the formula is called with the height and
 * whether "man" is selected. Cancel clears the fields through reset and hides the dialog.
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
 * IdealWeight Lorentz
 */
public class CL_IdealWeightLorentzDialog extends JDialog implements CL_Constants, ActionListener, Serializable {
	private static final long serialVersionUID = 4790804931016682934L;
	
	// Buttons
	private JButton m_btnCompute						= null;
	private JButton m_btnCancel							= null;
	
	// Decimals
	private JFormattedTextField m_txtTaille				= null;
	/**
	 * Read-only output label; any rejected height sets it back to "0,0" so no stale weight stays
	 * on screen.
	 */
	private JLabel m_txtWeightIdeal						= null;
	
	// Radio buttons
	private JRadioButton m_radMan						= null;
	/**
	 * Only m_radMan's state reaches the formula; selecting the woman option simply makes that flag
	 * false.
	 */
	private JRadioButton m_radWoman						= null;

	/**
	 * Constructor
	 */
	public CL_IdealWeightLorentzDialog(CL_Controller _controller) {
		// Initialization
		setFont(FONT_ARIAL_PLAIN_13);
		
		// Title
		setTitle(CL_Translations.translateByID(29, CL_Application.m_sLang) + " - LORENTZ");
		
		// Icon
		setIconImage(Toolkit.getDefaultToolkit().getImage(CL_Path.getDefault() + "Images/perf.gif"));

		// Modal
		setModal(true);

		// Panel
		JPanel pnlC = new JPanel();

		// Layout
		pnlC.setLayout(new GridBagLayout());
		// GridBagLayout copies the constraints on each add, so the same object is reused and only
		// gridx and gridy change.
		GridBagConstraints c = new GridBagConstraints();
		c.fill		= GridBagConstraints.NONE;
		c.anchor	= GridBagConstraints.WEST;
		c.ipadx		= 5;
		c.ipady		= 5;

		// Size
		c.gridx		= 0;
		c.gridy		= 0;
		// The unit label comes from LONGUNIT, but the 1 to 300 bound is applied to the bare
		// number.
		pnlC.add(CL_AWT.createLabel300B(CL_Translations.translateByID(100, CL_Application.m_sLang) + "(" + CL_Parameters.get("LONGUNIT") + ")"), c);
		c.gridx		= 1;
		c.gridy		= 0;
		pnlC.add(m_txtTaille = CL_AWT.createDecimal50("0.0", "0,0"), c);

		// Radio / Sex
		c.gridx		= 0;
		c.gridy		= 1;
		// This option sits in column 0, where the other rows put their labels, so the two sex
		// choices share row 1 side by side.
		pnlC.add(m_radWoman = CL_AWT.createRadio200(CL_Translations.translateByID(104, CL_Application.m_sLang), false), c);
		c.gridx		= 1;
		c.gridy		= 1;
		pnlC.add(m_radMan = CL_AWT.createRadio120(CL_Translations.translateByID(105, CL_Application.m_sLang), true), c);

		// Button group
		ButtonGroup buttonGroup = new ButtonGroup();
		// Grouping makes the two options exclusive, so the flag passed to computeWeightIdeal
		// matches the visible choice.
		buttonGroup.add(m_radWoman);
		buttonGroup.add(m_radMan);

		// Label
		c.gridx		= 0;
		c.gridy		= 2;
		pnlC.add(new JLabel(" "), c);

		// Value ideal weight
		c.gridx		= 0;
		c.gridy		= 3;
		pnlC.add(CL_AWT.createLabel300B24(CL_Translations.translateByID(110, CL_Application.m_sLang) + "(" + CL_Parameters.get("WEIGHTUNIT") + ") = "), c);
		c.gridx		= 1;
		c.gridy		= 3;
		pnlC.add(m_txtWeightIdeal = CL_AWT.createLabel120B24("0,0"), c);

		// Label
		c.gridx		= 0;
		c.gridy		= 4;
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
		// Packing first gives the real size for centring on the controller; the dialog is modal,
		// so a later setVisible(true) blocks the caller until it is hidden.
		setLocationRelativeTo(_controller);
		setResizable(false);
		setVisible(false);
	}

	/**
	 * Reacts only to the two stored buttons, matched by event source.
	 */
	@Override
	public void actionPerformed(ActionEvent e) {
		// Button compute
		if (e.getSource() == m_btnCompute) {
			// Reset background
			m_txtTaille.setBackground(Color.WHITE);
			
			// Check size
            if (m_txtTaille.getText().equals("")) {
                // Tested before parsing, since Float.parseFloat rejects an empty string with
                // NumberFormatException.
                m_txtTaille.setBackground(Color.RED);
                m_txtWeightIdeal.setText("0,0");
                return;
            }

            // Check size
            if (Float.parseFloat(CL_Fcts.commaToPoint(m_txtTaille.getText())) < 1) {
                // Heights under 1 are refused; for example 0.5 stops here.
                m_txtTaille.setBackground(Color.RED);
                m_txtWeightIdeal.setText("0,0");
                return;
            }

            // Check size
            if (Float.parseFloat(CL_Fcts.commaToPoint(m_txtTaille.getText())) > 300) {
                // The bound is strict, so 300 is accepted and 300.5 is refused.
                m_txtTaille.setBackground(Color.RED);
                m_txtWeightIdeal.setText("0,0");
                return;
            }
			
			// Check number
            if (CL_Fcts.isFloat(CL_Fcts.commaToPoint(m_txtTaille.getText()))) {
                // Value
                m_txtWeightIdeal.setText(CL_Fcts.md(CL_Fcts.pointToComma(CL_Compute.computeWeightIdeal(CL_Fcts.commaToPoint(m_txtTaille.getText()), m_radMan.isSelected()) + "") + "", 2));
            }
		}
		// Button cancel
		else if (e.getSource() == m_btnCancel) {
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

		// Resets values
		m_txtTaille.setText("0,0");
		// Puts back the constructor's defaults; the sex choice is not reset and keeps its last
		// selection.
		m_txtWeightIdeal.setText("0,0");
	}
}
