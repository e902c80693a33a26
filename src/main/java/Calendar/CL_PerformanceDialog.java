package Calendar;

import Application.CL_Application;
import Application.Controller.CL_Controller;
import Application.Model.CL_Parameters;
import Application.Model.CL_Performances;
import Application.Model.CL_Sport;
import Application.Model.CL_Translations;
import Application.Model.CL_Users;
import Application.Model.CL_Years;

import Bean.CL_BeanPerformance;
import Bean.CL_BeanSport;
import Bean.CL_BeanYear;

import Constants.CL_Constants;

import Util.CL_AWT;
import Util.CL_Convert;
import Util.CL_Date;
import Util.CL_Fcts;
import Util.CL_OptionPane;
import Util.CL_Path;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Entry of a day's performances: shows the one the day displays (empty fields when it has none),
 * adds another (4 a day at most), saves the shown one or deletes it, then refreshes the calendar
 * and its right panel.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public class CL_PerformanceDialog extends JDialog implements ActionListener, CL_Constants
{
	private static final long serialVersionUID = 1L;

	private CL_Controller		m_controller	= null;
	private CL_Day				m_day			= null;

	/** The clicked day as stored, dd/MM/yyyy. */
	private String				m_sDate			= null;

	/** The performance shown, null when the day has none. */
	private CL_BeanPerformance	m_bp			= null;

	// Boutons
	private JButton				m_btnAdd		= null;
	private JButton				m_btnSave		= null;
	private JButton				m_btnDelete		= null;
	private JButton				m_btnCancel		= null;

	// Champs
	private JTextField			m_txtHour		= null;
	private JComboBox			m_cboSport		= null;
	private JTextField			m_txtDistance	= null;
	private JTextField			m_txtTime		= null;
	private JTextField			m_txtCible		= null;
	private JTextField			m_txtPulse		= null;
	private JTextField			m_txtKcal		= null;
	private JComboBox			m_cboForme		= null;
	private JTextField			m_txtSpeed		= null;
	private JTextField			m_txtSpeedMax	= null;
	private JTextField			m_txtComment	= null;

	public CL_PerformanceDialog(CL_Controller _controller, CL_Day _day)
	{
		super(_controller, true);

		m_controller = _controller;
		m_day = _day;
		// The key in the stored dd/MM/yyyy order; selectByDay and Add use it as it is, while Save
		// passes it through CL_Date.inv.
		m_sDate = CL_Fcts.addZero(_day.getDay()) + "/" + CL_Fcts.addZero(_day.getMonth()) + "/" + _day.getYear();

		setFont(FONT_ARIAL_PLAIN_13);
		// The title and the date row show the date inverted by CL_Date.inv, in display order, not
		// the stored one.
		setTitle(tr(11) + " - " + CL_Date.inv(m_sDate));
		setIconImage(Toolkit.getDefaultToolkit().getImage(CL_Path.getDefault() + "Images/perf.gif"));

		m_cboSport = CL_AWT.createCombo120();
		final ArrayList<CL_BeanSport> alSport = CL_Sport.selectAll();
		for (int i = 0; i < alSport.size(); i++) m_cboSport.addItem(alSport.get(i).getText());

		// Form 1 to 5, shown as the calendar draws it.
		m_cboForme = CL_AWT.createCombo120(new String[] { "*", "**", "***", "****", "*****" });
		// A new performance starts at form 3; display changes this only for a stored form of 1 to
		// 5.
		m_cboForme.setSelectedIndex(2);

		final JPanel pnlC = new JPanel(new GridBagLayout());
		int y = 0;
		addRow(pnlC, y++, tr(121), CL_AWT.createLabel120B(CL_Date.inv(m_sDate)));
		addRow(pnlC, y++, tr(95) + " (HH:mm)", m_txtHour = CL_AWT.createTextField60());
		addRow(pnlC, y++, tr(94), m_cboSport);
		addRow(pnlC, y++, tr(80) + " (" + CL_Parameters.get("DISTANCEUNIT") + ")", m_txtDistance = CL_AWT.createTextField90());
		addRow(pnlC, y++, tr(81) + " (hh:mm:ss)", m_txtTime = CL_AWT.createTextField90());
		addRow(pnlC, y++, tr(83) + " (hh:mm:ss)", m_txtCible = CL_AWT.createTextField90());
		addRow(pnlC, y++, tr(82), m_txtPulse = CL_AWT.createTextField60());
		addRow(pnlC, y++, tr(84) + " (kcal)", m_txtKcal = CL_AWT.createTextField60());
		addRow(pnlC, y++, tr(85), m_cboForme);
		addRow(pnlC, y++, tr(86) + " (" + CL_Parameters.get("SPEEDUNIT") + ")", m_txtSpeed = CL_AWT.createTextField90());
		addRow(pnlC, y++, tr(87) + " (" + CL_Parameters.get("SPEEDUNIT") + ")", m_txtSpeedMax = CL_AWT.createTextField90());
		addRow(pnlC, y++, tr(291), m_txtComment = CL_AWT.createTextField300());
		getContentPane().add(pnlC, BorderLayout.CENTER);

		final JPanel pnlS = new JPanel();
		pnlS.add(m_btnAdd    = CL_AWT.createButton120(this, tr(115)));
		pnlS.add(m_btnSave   = CL_AWT.createButton120(this, tr(43)));
		pnlS.add(m_btnDelete = CL_AWT.createButton120(this, tr(1)));
		pnlS.add(m_btnCancel = CL_AWT.createButton120(this, tr(297)));
		getContentPane().add(pnlS, BorderLayout.SOUTH);

		// The performance the day displays: the one picked with its markers.
		final ArrayList<CL_BeanPerformance> al = CL_Performances.selectByDay(m_sDate);
		// getPerf() counts from 1. When the day holds fewer performances than that, none is shown,
		// m_bp stays null and the fields keep their empty defaults.
		if (_day.getPerf() <= al.size()) display(m_bp = al.get(_day.getPerf() - 1));
		// Save and Delete act on the shown performance, so on a day without one only Add works.
		m_btnSave.setEnabled(m_bp != null);
		m_btnDelete.setEnabled(m_bp != null);

		pack();
		setLocationRelativeTo(_controller);
		setResizable(false);
	}

	static String tr(int _iID)
	{
		return CL_Translations.translateByID(_iID, CL_Application.m_sLang);
	}

	/** A label and its field on row _y. */
	static void addRow(JPanel _pnl, int _y, String _sLabel, Component _field)
	{
		final GridBagConstraints c = new GridBagConstraints();
		c.anchor = GridBagConstraints.WEST;
		c.ipadx = 5;
		c.ipady = 5;
		c.gridy = _y;
		c.gridx = 0;
		_pnl.add(CL_AWT.createLabel200(_sLabel), c);
		c.gridx = 1;
		_pnl.add(_field, c);
	}

	private void display(CL_BeanPerformance _bp)
	{
		m_txtHour.setText(_bp.getHour());
		m_cboSport.setSelectedItem(CL_Sport.selectSportByID(_bp.getSport()));
		m_txtDistance.setText(CL_Fcts.md(_bp.getDistance() + "", 3));
		m_txtTime.setText(CL_Fcts.floatTohhmmss(_bp.getTime()));
		m_txtCible.setText(CL_Fcts.floatTohhmmss(_bp.getCible()));
		m_txtPulse.setText(_bp.getPulsation() + "");
		m_txtKcal.setText(_bp.getConsommation() + "");
		// A form outside 1 to 5 leaves the combo where it is, which is three stars in a fresh
		// dialog.
		if (_bp.getForme() >= 1 && _bp.getForme() <= 5) m_cboForme.setSelectedIndex(_bp.getForme() - 1);
		m_txtSpeed.setText(CL_Fcts.md(_bp.getSpeed() + "", 3));
		m_txtSpeedMax.setText(CL_Fcts.md(_bp.getSpeedMax() + "", 3));
		m_txtComment.setText(_bp.getComment());
	}

	/**
	 * True when the field holds nothing or a number (decimals with a point or a comma when
	 * _bDecimal); otherwise it is marked red.
	 */
	static boolean isNumber(JTextField _txt, boolean _bDecimal)
	{
		// With _bDecimal, "", "12", "12.", "12,5" and ".5" pass while "1.2.3" and "-1" fail;
		// without it, only digits or nothing pass. Spaces around the text are ignored.
		final boolean bOK = _txt.getText().trim().matches(_bDecimal ? "(\\d+([.,]\\d*)?|[.,]\\d+)?" : "\\d*");
		_txt.setBackground(bOK ? Color.WHITE : Color.RED);
		return bOK;
	}

	/** Seconds of a "hh:mm:ss" field, 0 when empty, -1 (marked red) when not valid. */
	private static float seconds(JTextField _txt)
	{
		final String s = _txt.getText().trim();
		_txt.setBackground(Color.WHITE);
		if (s.equals("")) return 0;
		if (!s.matches("\\d+:[0-5]\\d:[0-5]\\d"))
		{
			_txt.setBackground(Color.RED);
			return -1;
		}
		final String[] hms = s.split(":");
		// Hours may have any number of digits, minutes and seconds two digits up to 59: "1:05:30"
		// gives 3600 + 300 + 30 = 3930, while "1:5:30" is refused.
		return Integer.parseInt(hms[0]) * 3600 + Integer.parseInt(hms[1]) * 60 + Integer.parseInt(hms[2]);
	}

	/** Checks every field and marks the wrong ones red; the first fault is told. */
	private boolean controls()
	{
		final String sHour = m_txtHour.getText().trim();
		// The pattern demands two digits on each side, so 07:30 passes and 7:30 does not;
		// CL_Date.isValid then checks the text against HH:mm.
		final boolean bHour = sHour.matches("\\d\\d:\\d\\d") && CL_Date.isValid(sHour, DATEFORMATHHmm);
		m_txtHour.setBackground(bHour ? Color.WHITE : Color.RED);

		// Every field is checked, so that all faults are marked at once.
		boolean bNumbers = isNumber(m_txtDistance, true);
		// seconds returns -1 only for a wrong entry; an empty field gives 0 and passes.
		bNumbers &= seconds(m_txtTime) >= 0;
		bNumbers &= seconds(m_txtCible) >= 0;
		bNumbers &= isNumber(m_txtPulse, false);
		bNumbers &= isNumber(m_txtKcal, false);
		bNumbers &= isNumber(m_txtSpeed, true);
		bNumbers &= isNumber(m_txtSpeedMax, true);

		// Only one message shows, and a wrong hour is told before wrong numbers.
		if (!bHour) CL_OptionPane.showMessageDialog(this, tr(51), tr(11), JOptionPane.WARNING_MESSAGE);
		else if (!bNumbers) CL_OptionPane.showMessageDialog(this, tr(52), tr(11), JOptionPane.WARNING_MESSAGE);

		return bHour && bNumbers;
	}

	/** The fields as a performance of the day, with that ID and date. */
	private CL_BeanPerformance bean(int _iID, String _sDate)
	{
		// Empty time fields are stored as 0 seconds. The form is stored as 1 to 5, the combo index
		// plus one.
		return new CL_BeanPerformance(_iID,
		                              _sDate,
		                              m_txtHour.getText().trim(),
		                              CL_Convert.StoF(m_txtDistance.getText()),
		                              seconds(m_txtTime),
		                              CL_Convert.StoI(m_txtPulse.getText()),
		                              seconds(m_txtCible),
		                              CL_Convert.StoI(m_txtKcal.getText()),
		                              m_cboForme.getSelectedIndex() + 1,
		                              CL_Convert.StoF(m_txtSpeed.getText()),
		                              CL_Convert.StoF(m_txtSpeedMax.getText()),
		                              CL_Sport.selectIDBySport((String) m_cboSport.getSelectedItem()),
		                              m_txtComment.getText());
	}

	/** Adds year _iYear, selected, to the years of the period reports when it is not there. */
	static void addYear(int _iYear)
	{
		final ArrayList<CL_BeanYear> al = CL_Years.selectAll();
		// A year already listed is left as it is, selected or not.
		for (int i = 0; i < al.size(); i++) if (al.get(i).getYear() == _iYear) return;

		final CL_BeanYear by = new CL_BeanYear(_iYear);
		by.setIsSelected(true);
		CL_Years.addRecord(by);
		// The period reports' dialog is reached through the application's controller so that it
		// lists the new year.
		CL_Application.m_controller.getComputeMTDlg().refreshYears();
	}

	/** After a change: the year, the user's flag for the period figures, then the views. */
	private void changed()
	{
		// Runs after every add, save or delete. The flag is written back through CL_Users, so the
		// user record carries it.
		addYear(m_day.getYear());
		CL_Application.m_bp.setIsPerfChanged(true);
		CL_Users.updateRecord(CL_Application.m_bp);

		dispose();
		m_controller.getView().getViewRight().refresh();
	}

	@Override
	public void actionPerformed(ActionEvent e)
	{
		if (e.getSource() == m_btnCancel)
		{
			dispose();
		}
		else
		if (e.getSource() == m_btnAdd)
		{
			// The count is read again from the store rather than taken from the list the
			// constructor loaded; a fifth performance is refused.
			if (CL_Performances.selectByDay(m_sDate).size() >= 4)
			{
				CL_OptionPane.showMessageDialog(this, tr(60), tr(11), JOptionPane.WARNING_MESSAGE);
			}
			else
			if (controls())
			{
				// Added with ID 0 and the date in stored order, unlike Save.
				CL_Performances.addRecord(bean(0, m_sDate));
				changed();
			}
		}
		else
		if (e.getSource() == m_btnSave)
		{
			// updateRecord takes the date in the display order and finds the record by its ID in
			// that day's month file.
			if (controls())
			{
				CL_Performances.updateRecord(bean(m_bp.getID(), CL_Date.inv(m_sDate)));
				changed();
			}
		}
		else
		if (e.getSource() == m_btnDelete)
		{
			// Delete asks for no confirmation and runs no field checks.
			m_day.deletePerformance(m_day.getPerf());
			// The day goes back to its first performance, so getPerf() never points past the end
			// when the last one was deleted.
			m_day.setPerf(1);
			changed();
		}
	}
}
