/*
 * Provides a panel of ten check boxes, each tied to a fixed numeric data code from 1 to 10 for the
 * ID it is given. restore ticks a box when CL_Cat_Don reports a count of exactly 1 for that ID and
 * code. save adds one CL_BeanCatDon record for each ticked box. controls rejects a selection of
 * more than seven boxes. setColorRED marks the ticked boxes in red, and setColorBLACK resets all
 * of them to black.
 */
package Options;

import Application.CL_Application;
import Application.Model.CL_Cat_Don;
import Application.Model.CL_Translations;

import Bean.CL_BeanCatDon;

import Util.CL_AWT;

import java.awt.Color;
import java.awt.GridLayout;

import javax.swing.JCheckBox;
import javax.swing.JPanel;

public class CL_pnlCheck extends JPanel
{
	private static final long serialVersionUID = 6040558798982267093L;

	// data
	private JCheckBox m_chkTime = null; // 1
	private JCheckBox m_chkDistance = null; // 2
	private JCheckBox m_chkElapsedTime = null; // 3
	private JCheckBox m_chkConsom = null; // 6
	private JCheckBox m_chkCible = null; // 5
	private JCheckBox m_chkForme = null; // 7
	private JCheckBox m_chkAverageSpeed = null; // 8
	private JCheckBox m_chkSpeedMax = null; // 9
	private JCheckBox m_chkPulse = null; // 4
	private JCheckBox m_chkComment = null; // 10

	public CL_pnlCheck()
	{
		super();

		// The ten boxes fill the grid row by row in the order they are added, two per row, which
		// leaves the sixth row empty.
		setLayout(new GridLayout(6, 2, 3, 3));
		add(m_chkTime = CL_AWT.createCheckBox200(CL_Translations.translateByID(95, CL_Application.m_sLang)));
		add(m_chkDistance = CL_AWT.createCheckBox200(CL_Translations.translateByID(80, CL_Application.m_sLang)));
		add(m_chkElapsedTime = CL_AWT.createCheckBox200(CL_Translations.translateByID(81, CL_Application.m_sLang)));
		add(m_chkPulse = CL_AWT.createCheckBox200(CL_Translations.translateByID(82, CL_Application.m_sLang)));
		add(m_chkCible = CL_AWT.createCheckBox200(CL_Translations.translateByID(83, CL_Application.m_sLang)));
		add(m_chkConsom = CL_AWT.createCheckBox200(CL_Translations.translateByID(84, CL_Application.m_sLang)));
		add(m_chkForme = CL_AWT.createCheckBox200(CL_Translations.translateByID(85, CL_Application.m_sLang)));
		add(m_chkAverageSpeed = CL_AWT.createCheckBox200(CL_Translations.translateByID(86, CL_Application.m_sLang)));
		add(m_chkSpeedMax = CL_AWT.createCheckBox200(CL_Translations.translateByID(87, CL_Application.m_sLang)));
		add(m_chkComment = CL_AWT.createCheckBox200(CL_Translations.translateByID(291, CL_Application.m_sLang)));
	}

	/**
	 * A box is ticked only when the count is exactly 1; a count of 0, or anything above 1, leaves
	 * it unticked.
	 */
	public void restore(long _lngID)
	{
		// The given ID is passed as the first argument of selectCountBySportByDonnees, and the
		// box's data code as the second.
		m_chkTime.setSelected(CL_Cat_Don.selectCountBySportByDonnees(_lngID, 1) == 1);
		m_chkDistance.setSelected(CL_Cat_Don.selectCountBySportByDonnees(_lngID, 2) == 1);
		m_chkElapsedTime.setSelected(CL_Cat_Don.selectCountBySportByDonnees(_lngID, 3) == 1);
		m_chkPulse.setSelected(CL_Cat_Don.selectCountBySportByDonnees(_lngID, 4) == 1);
		m_chkCible.setSelected(CL_Cat_Don.selectCountBySportByDonnees(_lngID, 5) == 1);
		m_chkConsom.setSelected(CL_Cat_Don.selectCountBySportByDonnees(_lngID, 6) == 1);
		m_chkForme.setSelected(CL_Cat_Don.selectCountBySportByDonnees(_lngID, 7) == 1);
		m_chkAverageSpeed.setSelected(CL_Cat_Don.selectCountBySportByDonnees(_lngID, 8) == 1);
		m_chkSpeedMax.setSelected(CL_Cat_Don.selectCountBySportByDonnees(_lngID, 9) == 1);
		m_chkComment.setSelected(CL_Cat_Don.selectCountBySportByDonnees(_lngID, 10) == 1);
	}

	/**
	 * One record is added for each ticked box, and none are removed, so unticked boxes leave any
	 * existing records unchanged.
	 */
	public void save(long _lngID)
	{
		if (m_chkTime.isSelected())
			CL_Cat_Don.addRecord(new CL_BeanCatDon(_lngID, 1L));

		if (m_chkDistance.isSelected())
			CL_Cat_Don.addRecord(new CL_BeanCatDon(_lngID, 2L));

		if (m_chkElapsedTime.isSelected())
			CL_Cat_Don.addRecord(new CL_BeanCatDon(_lngID, 3L));

		if (m_chkPulse.isSelected())
			CL_Cat_Don.addRecord(new CL_BeanCatDon(_lngID, 4L));

		if (m_chkCible.isSelected())
			CL_Cat_Don.addRecord(new CL_BeanCatDon(_lngID, 5L));

		if (m_chkConsom.isSelected())
			CL_Cat_Don.addRecord(new CL_BeanCatDon(_lngID, 6L));

		if (m_chkForme.isSelected())
			CL_Cat_Don.addRecord(new CL_BeanCatDon(_lngID, 7L));

		if (m_chkAverageSpeed.isSelected())
			CL_Cat_Don.addRecord(new CL_BeanCatDon(_lngID, 8L));

		if (m_chkSpeedMax.isSelected())
			CL_Cat_Don.addRecord(new CL_BeanCatDon(_lngID, 9L));

		if (m_chkComment.isSelected())
			CL_Cat_Don.addRecord(new CL_BeanCatDon(_lngID, 10L));
	}

	public boolean controls()
	{
		// intN counts the ticked boxes, from 0 up to 10.
		int intN = 0;

		if (m_chkTime.isSelected())
			intN++;

		if (m_chkDistance.isSelected())
			intN++;

		if (m_chkElapsedTime.isSelected())
			intN++;

		if (m_chkPulse.isSelected())
			intN++;

		if (m_chkCible.isSelected())
			intN++;

		if (m_chkConsom.isSelected())
			intN++;

		if (m_chkForme.isSelected())
			intN++;

		if (m_chkAverageSpeed.isSelected())
			intN++;

		if (m_chkSpeedMax.isSelected())
			intN++;

		if (m_chkComment.isSelected())
			intN++;

		// The limit is seven, e.g. eight ticked boxes give false, while seven or fewer, including
		// none, give true.
		if (intN > 7)
			return false;

		return true;
	}

	/**
	 * Only ticked boxes are turned red, and unticked boxes keep whatever colour they already had.
	 */
	public void setColorRED()
	{
		if (m_chkTime.isSelected())
			m_chkTime.setForeground(Color.RED);

		if (m_chkDistance.isSelected())
			m_chkDistance.setForeground(Color.RED);

		if (m_chkElapsedTime.isSelected())
			m_chkElapsedTime.setForeground(Color.RED);

		if (m_chkPulse.isSelected())
			m_chkPulse.setForeground(Color.RED);

		if (m_chkCible.isSelected())
			m_chkCible.setForeground(Color.RED);

		if (m_chkConsom.isSelected())
			m_chkConsom.setForeground(Color.RED);

		if (m_chkForme.isSelected())
			m_chkForme.setForeground(Color.RED);

		if (m_chkAverageSpeed.isSelected())
			m_chkAverageSpeed.setForeground(Color.RED);

		if (m_chkSpeedMax.isSelected())
			m_chkSpeedMax.setForeground(Color.RED);

		if (m_chkComment.isSelected())
			m_chkComment.setForeground(Color.RED);
	}

	/**
	 * Every box is reset, whether it is ticked or not, which undoes the effect of setColorRED.
	 */
	public void setColorBLACK()
	{
		m_chkTime.setForeground(Color.BLACK);
		m_chkDistance.setForeground(Color.BLACK);
		m_chkElapsedTime.setForeground(Color.BLACK);
		m_chkPulse.setForeground(Color.BLACK);
		m_chkCible.setForeground(Color.BLACK);
		m_chkConsom.setForeground(Color.BLACK);
		m_chkForme.setForeground(Color.BLACK);
		m_chkAverageSpeed.setForeground(Color.BLACK);
		m_chkSpeedMax.setForeground(Color.BLACK);
		m_chkComment.setForeground(Color.BLACK);
	}
}
