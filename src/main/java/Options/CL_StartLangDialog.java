/*
 * Asks for the interface language with a single combo box and a Save button. It preselects the
 * language stored under LANG. On Save it stores the chosen language's code, sets FIRSTSTART to
 * "false", hides the dialog and calls start on the application it was given. As in the preferences
 * dialog, the combo index doubles as the language ID.
 */
package Options;

import Application.CL_Application;
import Application.Model.CL_Languages;
import Application.Model.CL_Parameters;
import Application.Model.CL_Translations;

import Bean.CL_BeanLanguage;

import Constants.CL_Constants;

import Util.CL_AWT;
import Util.CL_Path;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.Serializable;
import java.util.ArrayList;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JPanel;

public class CL_StartLangDialog extends JDialog implements CL_Constants, ActionListener, Serializable
{
	private static final long serialVersionUID = 4790804931016682934L;

	/**
	 * The application is kept so that Save can call its start method.
	 */
	private CL_Application m_application = null;
	private JButton m_btnSave = null;
	private JComboBox m_cboLang = null;

	public CL_StartLangDialog(CL_Application _application)
	{
		super();

		setFont(FONT_ARIAL_PLAIN_13);
		setTitle(CL_Translations.translateByID(265, CL_Application.m_sLang));
		setIconImage(Toolkit.getDefaultToolkit().getImage(CL_Path.getDefault() + "Images/splashimage.gif"));

		// save parameter
		m_application = _application;

		// create datas panel
		final JPanel pnlDatas = new JPanel();
		// A one-row grid puts the label on the left and the combo on the right.
		pnlDatas.setLayout(new GridLayout(1, 2, 3, 3));
		pnlDatas.add(CL_AWT.createLabel120(CL_Translations.translateByID(210, CL_Application.m_sLang)));

		m_cboLang = CL_AWT.createCombo120();
		final ArrayList<CL_BeanLanguage> al = CL_Languages.selectAll();

		for (int i = 0; i < al.size(); i++)
			m_cboLang.addItem(al.get(i).getCountry());

		pnlDatas.add(m_cboLang);
		getContentPane().add(pnlDatas, BorderLayout.CENTER);

		// create buttons panel
		final JPanel pnlButtons = new JPanel();
		pnlButtons.add(m_btnSave = CL_AWT.createButton120(this, CL_Translations.translateByID(43, CL_Application.m_sLang)));
		getContentPane().add(pnlButtons, BorderLayout.SOUTH);

		// The stored language is selected before the dialog is sized and shown.
		restoreParameters();

		pack();
		setResizable(false);
		// Passing null centres the dialog on the screen.
		setLocationRelativeTo(null);
		// The dialog is created hidden and, unlike the preferences dialog, is not made modal here.
		setVisible(false);
	}

	/*
	 * restore all parameters
	 */
	private void restoreParameters()
	{
		// The stored language code is mapped to its ID, and that ID is used as the combo index.
		m_cboLang.setSelectedIndex(CL_Languages.selectByCode(CL_Parameters.get("LANG")).getID());
	}

	/*
	 * update parameters
	 */
	private void updateParameters()
	{
		CL_Parameters.set("LANG", CL_Languages.selectByID(m_cboLang.getSelectedIndex()).getCode());
		// Setting FIRSTSTART to "false" records that the first-start language choice has been
		// made.
		CL_Parameters.set("FIRSTSTART", "false");
	}

	public void actionPerformed(ActionEvent e)
	{
		if (e.getSource() == m_btnSave)
		{
			updateParameters();
			setVisible(false);
			// start is called only after the new LANG and FIRSTSTART values have been stored and
			// the dialog is hidden.
			m_application.start();
		}
	}
}
