/*
 * Shows a modal form for adding a sport reference with a descriptive label and a red, green and
 * blue colour. The colour can be typed or picked with a colour chooser. A key listener trims the
 * reference to eight characters. When the add button is pressed, controls() marks every invalid
 * field red, and only a fully valid form is stored through CL_Sport.addRecord. After that the
 * dialog hides, the controller's sport dialog, calendar, right view and search dialog refresh, and
 * a display dialog opens with the new reference selected.
 */
package Datas;

import Application.CL_Application;
import Application.Controller.CL_Controller;
import Application.Model.CL_Sport;
import Application.Model.CL_Translations;

import Bean.CL_BeanSport;

import Constants.CL_Constants;

import Options.CL_DisplayDialog;

import Util.CL_AWT;
import Util.CL_Convert;
import Util.CL_Path;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.JButton;
import javax.swing.JColorChooser;
import javax.swing.JDialog;
import javax.swing.JFormattedTextField;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Ajoute une référence sportive.
 */

public class CL_AddSportDialog extends JDialog implements ActionListener, 
														  CL_Constants
{
	// ---------------------------------------------------------------------
	// Constantes
	// ---------------------------------------------------------------------
	
	private static final long serialVersionUID = -7821497888177722419L;
	
	// ---------------------------------------------------------------------
	// Membres
	// ---------------------------------------------------------------------
		
	private CL_Controller m_controller = null;
	
	// Boutons
	private JButton				m_btnAdd		= null;
	private JButton				m_btnCancel		= null;
	private JButton				m_btnRGB		= null;
	
	// Champs
	private JTextField			m_txtSport		= null;
	private JTextField			m_txtLabel		= null;
	private JFormattedTextField	m_txtR			= null;
	private JFormattedTextField	m_txtG			= null;
	private JFormattedTextField	m_txtB			= null;
	/**
	 * The dialog itself, used as the parent window of the colour chooser opened from
	 * actionPerformed.
	 */
	private CL_AddSportDialog	m_this			= null;

	// Constructeur
	public CL_AddSportDialog(CL_Controller _controller) 
	{
		setFont(FONT_ARIAL_PLAIN_13);
		
		setTitle(CL_Translations.translateByID(96, CL_Application.m_sLang));
		
		setIconImage(Toolkit.getDefaultToolkit().getImage(CL_Path.getDefault() + "Images/perf.gif"));
		
		// Being modal, the dialog blocks its caller from the moment it is shown until it is hidden
		// again.
		setModal(true);
		
		// Initialisations
		m_controller	= _controller;
		m_this			= this;
		
		// Layout principal
		JPanel pnlC = new JPanel();
		// Two-column grid with labels in column 0 and fields in column 1, on rows 0 to 4: label,
		// reference, R, G and B.
		pnlC.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.fill   = GridBagConstraints.NONE;
		c.anchor = GridBagConstraints.WEST;
		c.ipadx  = 5; 
		c.ipady  = 5; 

		c.gridx = 0;
		c.gridy = 0;
		pnlC.add(CL_AWT.createLabel120(CL_Translations.translateByID(111, CL_Application.m_sLang)), c);

		c.gridx = 1;
		c.gridy = 0;
		pnlC.add(m_txtLabel = CL_AWT.createTextField300(), c);
				
		c.gridx = 0;
		c.gridy = 1;
		pnlC.add(CL_AWT.createLabel120(CL_Translations.translateByID(94, CL_Application.m_sLang)), c);
	
		c.gridx = 1;
		c.gridy = 1;
		pnlC.add(m_txtSport = CL_AWT.createTextField90(), c);

		// Limite à 8 caractères max (référence sportive) ...
		m_txtSport.addKeyListener(new KeyListener()
			{

				@Override
				public void keyPressed(KeyEvent e) { }

				@Override
				public void keyReleased(KeyEvent e) 
				{
					// The check runs on key release, so a ninth typed or keyboard-pasted character
					// appears briefly and is then cut back. For example "ABCDEFGHI" becomes
					// "ABCDEFGH" with a beep.
					if (m_txtSport.getText().length() > 8)
					{
						m_txtSport.setText(m_txtSport.getText().substring(0,8));
						Toolkit.getDefaultToolkit().beep();
					}
				}

				@Override
				public void keyTyped(KeyEvent e) { }
			});
		
		c.gridx = 0;
		c.gridy = 2;
		pnlC.add(CL_AWT.createLabel120(CL_Translations.translateByID(112, CL_Application.m_sLang)), c);

		c.gridx = 1;
		c.gridy = 2;
		pnlC.add(m_txtR = CL_AWT.createDecimal50("0","0"), c);
		
		c.gridx = 0;
		c.gridy = 3;
		pnlC.add(CL_AWT.createLabel120(CL_Translations.translateByID(113, CL_Application.m_sLang)), c);

		c.gridx = 1;
		c.gridy = 3;
		pnlC.add(m_txtG = CL_AWT.createDecimal50("0","0"), c);

		c.gridx = 0;
		c.gridy = 4;
		pnlC.add(CL_AWT.createLabel120(CL_Translations.translateByID(114, CL_Application.m_sLang)), c);

		c.gridx = 1;
		c.gridy = 4;
		pnlC.add(m_txtB = CL_AWT.createDecimal50("0","0"), c);
				
		getContentPane().add(pnlC, BorderLayout.CENTER);
		
		// Panel South
		JPanel pnlS = new JPanel();
		// All three buttons report to this dialog, and actionPerformed tells them apart by their
		// source.
		pnlS.add(m_btnRGB    = CL_AWT.createButton120(this, "RVB / RGB"));
		pnlS.add(m_btnAdd    = CL_AWT.createButton120(this, CL_Translations.translateByID(115, CL_Application.m_sLang)));
		pnlS.add(m_btnCancel = CL_AWT.createButton120(this, CL_Translations.translateByID(106, CL_Application.m_sLang)));
		getContentPane().add(pnlS, BorderLayout.SOUTH);
		
		pack();
		
		// Centres the dialog on the controller window; it stays hidden until the caller shows it.
		setLocationRelativeTo(_controller);
		
		setResizable(false);
		
		setVisible(false);
		
		// Starting backgrounds; controls() resets them to white before each check so that a
		// corrected field loses its red mark.
		m_txtSport.setBackground(Color.WHITE);
		m_txtLabel.setBackground(Color.WHITE);
		m_txtR.setBackground(Color.WHITE);
		m_txtG.setBackground(Color.WHITE);
		m_txtB.setBackground(Color.WHITE);
	}
	
	// Vérification des contrôles avant mise à jour.
	private boolean controls()
	{
		// Every check runs even after a failure, so all bad fields turn red at once rather than
		// one per attempt.
		boolean bOK = true;
		
		m_txtSport.setBackground(Color.WHITE);
		m_txtLabel.setBackground(Color.WHITE);
		m_txtR.setBackground(Color.WHITE);
		m_txtG.setBackground(Color.WHITE);
		m_txtB.setBackground(Color.WHITE);
		
		// Référence sportive
		if (m_txtSport.getText().toString().equals(""))
		{
			m_txtSport.setBackground(Color.RED);
			bOK = false;
		}
		
		// Libellé descriptif du sport
		if (m_txtLabel.getText().toString().equals(""))
		{
			m_txtLabel.setBackground(Color.RED);
			bOK = false;
		}
		
		// Vérification colonne R
		if (m_txtR.getText().toString().equals(""))
		{
			m_txtR.setBackground(Color.RED);
			bOK = false;
		}
		else
		{
			// A value such as 300 fails here and -5 fails the next test; either result only turns
			// the field red and clears bOK.
			if (CL_Convert.StoI(m_txtR.getText()) > 255)
			{
				m_txtR.setBackground(Color.RED);
				bOK = false;
			}

			if (CL_Convert.StoI(m_txtR.getText()) < 0)
			{
				m_txtR.setBackground(Color.RED);
				bOK = false;
			}
		}

		// Vérification colonne G
		if (m_txtG.getText().toString().equals(""))
		{
			m_txtG.setBackground(Color.RED);
			bOK = false;
		}
		else
		{
			if (CL_Convert.StoI(m_txtG.getText()) > 255)
			{
				m_txtG.setBackground(Color.RED);
				bOK = false;
			}

			if (CL_Convert.StoI(m_txtG.getText()) < 0)
			{
				m_txtG.setBackground(Color.RED);
				bOK = false;
			}
		}

		// Vérification colonne B
		if (m_txtB.getText().toString().equals(""))
		{
			m_txtB.setBackground(Color.RED);
			bOK = false;
		}
		else
		{
			if (CL_Convert.StoI(m_txtB.getText()) > 255)
			{
				m_txtB.setBackground(Color.RED);
				bOK = false;
			}

			if (CL_Convert.StoI(m_txtB.getText()) < 0)
			{
				m_txtB.setBackground(Color.RED);
				bOK = false;
			}
		}
		
		return bOK;
	}
	
	// Actions associées aux boutons.
	@Override
	public void actionPerformed(ActionEvent e) 
	{
		// Cancel only hides the dialog and clears nothing, so the fields keep their content the
		// next time it is shown.
		if (e.getSource() == m_btnCancel)
		{
			setVisible(false);
		}
		else
		if (e.getSource() == m_btnRGB)
		{
			// The chooser opens with no initial colour and returns null when cancelled, in which
			// case the three fields are left as they were.
			Color color =JColorChooser.showDialog(m_this, "RVB / RGB", null);
			if (color != null)
			{
				m_txtR.setText(color.getRed() + "");
				m_txtG.setText(color.getGreen() + "");
				m_txtB.setText(color.getBlue() + "");
			}
		}
		else 
		if (e.getSource() == m_btnAdd)
		{
			// Ajout d'un sport
			if (controls())
			{
				// The record is built with ID 0 and the label as its last argument; the R, G and B
				// texts are converted with the same StoI used in controls().
				CL_Sport.addRecord(new CL_BeanSport(0,
						                           m_txtSport.getText(),
						                           CL_Convert.StoI(m_txtR.getText()),
						                           CL_Convert.StoI(m_txtG.getText()),
						                           CL_Convert.StoI(m_txtB.getText()),
						                           m_txtLabel.getText()));
				// The dialog hides before the views refresh; its fields are not cleared, so
				// m_txtSport still holds the new reference below.
				setVisible(false);
				
				// Rafraichissement de toutes les composantes concernées
				m_controller.getSportDlg().displayAll();
				
				// Each open view that shows sports is refreshed so that the new reference appears
				// in them without a reload.
				m_controller.getView().getCalendar().refresh();
				
				m_controller.getView().getViewRight().refresh();
				
				m_controller.getSearchDlg().refresh();
							
				CL_DisplayDialog m_dlgDisplay = new CL_DisplayDialog(m_controller);

				m_dlgDisplay.setLocationRelativeTo(m_controller);

				// Preselects the newly added reference in the display dialog by the text still in
				// the sport field.
				m_dlgDisplay.setSelected(m_txtSport.getText());
				
				m_dlgDisplay.setVisible(true);
			}
		}
	}
}
