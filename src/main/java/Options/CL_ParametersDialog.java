/*
 * Shows a modal preferences dialog with one combo box per setting: first day of week, start mode,
 * distance, weight, speed and length units, language, look-and-feel style and date pattern. It
 * reads and writes settings as strings through CL_Parameters. restoreParameters copies the stored
 * values into the combos, and updateParameters copies the combos back into storage. The
 * constructor builds the controls, then restores them, and leaves the dialog hidden for the caller
 * to show. Save stores the selections, and Cancel reloads the stored values so that edits made in
 * the dialog are dropped.
 */
package Options;

import Application.CL_Application;
import Application.Controller.CL_Controller;
import Application.Model.CL_Languages;
import Application.Model.CL_Parameters;
import Application.Model.CL_Translations;

import Bean.CL_BeanLanguage;

import Constants.CL_Constants;

import Util.CL_AWT;
import Util.CL_Path;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.Serializable;
import java.util.ArrayList;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

public class CL_ParametersDialog extends JDialog implements CL_Constants, ActionListener, Serializable
{
	private static final long serialVersionUID = 4790804931016682934L;

	/**
	 * Both buttons are kept as fields because actionPerformed tells them apart by comparing object
	 * identity with the event source.
	 */
	private JButton m_btnSave = null;
	private JButton m_btnCancel = null;
	private JComboBox m_cboStart = null;
	private JComboBox m_cboDistance = null;
	private JComboBox m_cboWeight = null;
	private JComboBox m_cboSpeed = null;
	private JComboBox m_cboLong = null;
	/**
	 * The position of each entry in this combo is treated as the language ID, both when restoring
	 * and when saving, so list order and IDs must agree.
	 */
	private JComboBox m_cboLang = null;
	private JComboBox m_cboStyle = null;
	private JComboBox m_cboDates = null;
	private JComboBox m_cboFirstDay = null;

	public CL_ParametersDialog(CL_Controller _controller)
	{
		super();

		setFont(FONT_ARIAL_PLAIN_13);
		setTitle(CL_Translations.translateByID(129, CL_Application.m_sLang));
		setIconImage(Toolkit.getDefaultToolkit().getImage(CL_Path.getDefault() + "Images/perf.gif"));
		// Because the dialog is modal, a call to setVisible(true) blocks the caller until Save or
		// Cancel hides the dialog again.
		setModal(true);

		// The index chosen here, 0 or 1, is what gets stored as FIRSTDAY and what
		// getFirstDayOfWeek returns.
		final String firstDayList[] = { CL_Translations.translateByID(295, CL_Application.m_sLang),
				CL_Translations.translateByID(294, CL_Application.m_sLang) };

		// Index 1 of this list corresponds to MODE "true", and index 0 to "false".
		final String startList[] = { CL_Translations.translateByID(126, CL_Application.m_sLang),
				CL_Translations.translateByID(127, CL_Application.m_sLang) };

		final String distanceList[] = new String[2];
		distanceList[0] = "km";
		distanceList[1] = "mil";

		final String weightList[] = new String[2];
		weightList[0] = "kg";
		weightList[1] = "lbs";

		final String speedList[] = new String[2];
		speedList[0] = "km/h";
		speedList[1] = "mph";

		final String longList[] = new String[2];
		longList[0] = "cm";
		longList[1] = "inch";

		// Style names are stored word for word as STYLE, so a stored value only selects an entry
		// if it matches one of these strings exactly.
		final String styleList[] = new String[6];
		styleList[0] = "Java";
		styleList[1] = "Windows";
		styleList[2] = "Motif";
		styleList[3] = "GTK";
		styleList[4] = "Kunststoff";
		styleList[5] = "MacOS";

		m_cboFirstDay = CL_AWT.createCombo120(firstDayList);
		m_cboStart = CL_AWT.createCombo120(startList);
		m_cboDistance = CL_AWT.createCombo120(distanceList);
		m_cboWeight = CL_AWT.createCombo120(weightList);
		m_cboSpeed = CL_AWT.createCombo120(speedList);
		m_cboLong = CL_AWT.createCombo120(longList);
		m_cboLang = CL_AWT.createCombo120();
		// Languages are added in the order selectAll returns them, and that order fixes the combo
		// index used as the language ID.
		final ArrayList<CL_BeanLanguage> al = CL_Languages.selectAll();

		for (int i = 0; i < al.size(); i++)
			m_cboLang.addItem(al.get(i).getCountry());

		m_cboStyle = CL_AWT.createCombo120(styleList);

		// create centre panel
		final JPanel pnlC = new JPanel();
		pnlC.setLayout(new GridBagLayout());
		final GridBagConstraints c = new GridBagConstraints();
		c.fill = GridBagConstraints.NONE;
		c.anchor = GridBagConstraints.WEST;
		c.ipadx = 5;
		c.ipady = 5;
		c.gridx = 0;
		c.gridy = 0;
		pnlC.add(CL_AWT.createLabel300(CL_Translations.translateByID(296, CL_Application.m_sLang)), c);
		c.gridx = 1;
		c.gridy = 0;
		pnlC.add(m_cboFirstDay, c);
		c.gridx = 0;
		c.gridy = 1;
		pnlC.add(CL_AWT.createLabel300(CL_Translations.translateByID(2, CL_Application.m_sLang)), c);
		c.gridx = 1;
		c.gridy = 1;
		pnlC.add(m_cboStart, c);
		c.gridx = 0;
		c.gridy = 2;
		pnlC.add(CL_AWT.createLabel300(CL_Translations.translateByID(156, CL_Application.m_sLang)), c);
		c.gridx = 1;
		c.gridy = 2;
		pnlC.add(m_cboDistance, c);
		c.gridx = 0;
		c.gridy = 3;
		pnlC.add(CL_AWT.createLabel300(CL_Translations.translateByID(192, CL_Application.m_sLang)), c);
		c.gridx = 1;
		c.gridy = 3;
		pnlC.add(m_cboWeight, c);
		c.gridx = 0;
		c.gridy = 4;
		pnlC.add(CL_AWT.createLabel300(CL_Translations.translateByID(162, CL_Application.m_sLang)), c);
		c.gridx = 1;
		c.gridy = 4;
		pnlC.add(m_cboSpeed, c);
		c.gridx = 0;
		c.gridy = 5;
		pnlC.add(CL_AWT.createLabel300(CL_Translations.translateByID(193, CL_Application.m_sLang)), c);
		c.gridx = 1;
		c.gridy = 5;
		pnlC.add(m_cboLong, c);
		c.gridx = 0;
		c.gridy = 6;
		pnlC.add(CL_AWT.createLabel300(CL_Translations.translateByID(210, CL_Application.m_sLang)), c);
		c.gridx = 1;
		c.gridy = 6;
		pnlC.add(m_cboLang, c);
		c.gridx = 0;
		c.gridy = 7;
		pnlC.add(CL_AWT.createLabel300(CL_Translations.translateByID(211, CL_Application.m_sLang)), c);
		c.gridx = 1;
		c.gridy = 7;
		pnlC.add(m_cboStyle, c);
		c.gridx = 0;
		c.gridy = 8;
		pnlC.add(CL_AWT.createLabel300(CL_Translations.translateByID(271, CL_Application.m_sLang)), c);
		c.gridx = 1;
		c.gridy = 8;
		// The order of the two date patterns matters: index 0 (dd/MM/yyyy) is what sets
		// DATEFORMAT_IS_FR to "true".
		pnlC.add(m_cboDates = CL_AWT.createCombo120(), c);

		m_cboDates.addItem("dd/MM/yyyy");
		m_cboDates.addItem("MM/dd/yyyy");

		getContentPane().add(pnlC, BorderLayout.CENTER);

		// create south panel
		final JPanel pnlS = new JPanel();
		pnlS.add(m_btnSave = CL_AWT.createButton120(this, CL_Translations.translateByID(43, CL_Application.m_sLang)));
		pnlS.add(m_btnCancel = CL_AWT.createButton120(this, CL_Translations.translateByID(297, CL_Application.m_sLang)));
		getContentPane().add(pnlS, BorderLayout.SOUTH);

		// This call must come after every combo exists, because it sets a selection on each one.
		restoreParameters();

		// The flag is derived again from the restored date combo, so it matches the stored DATES
		// value, e.g. "MM/dd/yyyy" gives index 1 and so "false".
		CL_Parameters.set("DATEFORMAT_IS_FR", m_cboDates.getSelectedIndex() == 0 ? "true" : "false");
		pack();
		setResizable(false);
		setLocationRelativeTo(_controller);
		// The dialog is built hidden, and the caller decides when to show it.
		setVisible(false);
	}

	private void restoreParameters()
	{
		// parseBoolean returns false for null and for any text other than "true" (ignoring case),
		// so those values select index 0.
		if (Boolean.parseBoolean(CL_Parameters.get("MODE")))
			m_cboStart.setSelectedIndex(1);
		else
			m_cboStart.setSelectedIndex(0);

		// Unit settings are stored as the display text itself, e.g. "km" or "mph", and selected by
		// matching that text.
		m_cboDistance.setSelectedItem(CL_Parameters.get("DISTANCEUNIT"));
		m_cboWeight.setSelectedItem(CL_Parameters.get("WEIGHTUNIT"));
		m_cboLong.setSelectedItem(CL_Parameters.get("LONGUNIT"));
		m_cboSpeed.setSelectedItem(CL_Parameters.get("SPEEDUNIT"));
		// The stored language code is looked up to get its ID, and that ID is used directly as the
		// combo index.
		m_cboLang.setSelectedIndex(CL_Languages.selectByCode(CL_Parameters.get("LANG")).getID());
		m_cboStyle.setSelectedItem(CL_Parameters.get("STYLE"));
		m_cboDates.setSelectedItem(CL_Parameters.get("DATES"));
		// FIRSTDAY must hold an integer string; if the value is missing or not a number, parseInt
		// throws NumberFormatException.
		m_cboFirstDay.setSelectedIndex(Integer.parseInt(CL_Parameters.get("FIRSTDAY")));
	}

	private void updateParameters()
	{
		// This mirrors restoreParameters, where index 1 is stored as "true" and anything else as
		// "false".
		if (m_cboStart.getSelectedIndex() == 1)
			CL_Parameters.set("MODE", "true");
		else
			CL_Parameters.set("MODE", "false");

		CL_Parameters.set("DISTANCEUNIT", m_cboDistance.getSelectedItem().toString());
		CL_Parameters.set("WEIGHTUNIT", m_cboWeight.getSelectedItem().toString());
		CL_Parameters.set("LONGUNIT", m_cboLong.getSelectedItem().toString());
		CL_Parameters.set("SPEEDUNIT", m_cboSpeed.getSelectedItem().toString());
		// The combo index is converted back to a language code through selectByID, which is the
		// reverse of the lookup in restoreParameters.
		CL_Parameters.set("LANG", CL_Languages.selectByID(m_cboLang.getSelectedIndex()).getCode());
		CL_Parameters.set("STYLE", m_cboStyle.getSelectedItem().toString());
		CL_Parameters.set("DATES", m_cboDates.getSelectedItem().toString());
		// The index is joined with an empty string to turn it into text, e.g. 1 becomes "1".
		CL_Parameters.set("FIRSTDAY", m_cboFirstDay.getSelectedIndex() + "");
		// The same rule as in the constructor is applied again, so the flag follows the pattern
		// that was just saved.
		CL_Parameters.set("DATEFORMAT_IS_FR", m_cboDates.getSelectedIndex() == 0 ? "true" : "false");
	}

	public void actionPerformed(ActionEvent e)
	{
		if (e.getSource() == m_btnSave)
		{
			// The settings are written before the confirmation message appears and before the
			// dialog is hidden.
			updateParameters();
			JOptionPane.showMessageDialog(CL_Application.m_controller, CL_AWT.createLabel(CL_Translations.translateByID(194, CL_Application.m_sLang)),
					"Perf", JOptionPane.INFORMATION_MESSAGE);
			setVisible(false);
		}
		else if (e.getSource() == m_btnCancel)
		{
			// Reloading the stored values throws away any unsaved changes, so the next time the
			// dialog opens it shows what is actually stored.
			restoreParameters();
			setVisible(false);
		}
	}

	/**
	 * This returns the current combo index, 0 or 1, which can differ from the stored FIRSTDAY
	 * while the dialog is open with unsaved edits.
	 */
	public int getFirstDayOfWeek()
	{
		return m_cboFirstDay.getSelectedIndex();
	}
}
