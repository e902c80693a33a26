/*
 * Builds the stored date from the clicked CL_Day and lays out one labelled row per field through
 * CL_PerformanceDialog.addRow. It then loads the day's measurement and enables Add, or Save and
 * Delete, from whether that record has a date. In actionPerformed, Add and Save run controls first
 * and then write a bean built from the fields, while Delete removes the record by date alone. Each
 * of the three writes then goes through changed, which closes the dialog and refreshes the right
 * panel.
 */
package Calendar;

import Application.CL_Application;
import Application.Controller.CL_Controller;
import Application.Model.CL_Measurements;
import Application.Model.CL_Parameters;
import Application.Model.CL_Users;

import Bean.CL_BeanMeasurement;

import Constants.CL_Constants;

import Util.CL_AWT;
import Util.CL_Convert;
import Util.CL_Date;
import Util.CL_Fcts;
import Util.CL_OptionPane;
import Util.CL_Path;

import java.awt.BorderLayout;
import java.awt.GridBagLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Entry of a day's measurement: shows it when the day has one, adds it when the day has none,
 * saves or deletes it, then refreshes the calendar and its right panel.
 */
@SuppressWarnings({"rawtypes"})
public class CL_MeasurementDialog extends JDialog implements ActionListener, CL_Constants
{
	private static final long serialVersionUID = 1L;

	private CL_Controller		m_controller	= null;
	private CL_Day				m_day			= null;

	/** The clicked day as stored, dd/MM/yyyy. */
	private String				m_sDate			= null;

	/** The day's measurement; its date is null when the day has none. */
	private CL_BeanMeasurement	m_bm			= null;

	// Boutons
	private JButton				m_btnAdd		= null;
	private JButton				m_btnSave		= null;
	private JButton				m_btnDelete		= null;
	private JButton				m_btnCancel		= null;

	// Champs
	private JComboBox			m_cboMoment		= null;
	private JTextField			m_txtWeight		= null;
	private JTextField			m_txtTaille		= null;
	private JTextField			m_txtTourTaille	= null;
	private JTextField			m_txtTgc		= null;
	private JTextField			m_txtImc		= null;
	private JTextField			m_txtH2O		= null;
	private JTextField			m_txtMuscles	= null;
	private JTextField			m_txtComment	= null;

	public CL_MeasurementDialog(CL_Controller _controller, CL_Day _day)
	{
		super(_controller, true);

		m_controller = _controller;
		m_day = _day;
		// Day 5 of month 3 of 2024 gives 05/03/2024. This stored form is what selectByDay,
		// addRecord and deleteRecordFromDay receive; the title and Save use CL_Date.inv of it
		// instead.
		m_sDate = CL_Fcts.addZero(_day.getDay()) + "/" + CL_Fcts.addZero(_day.getMonth()) + "/" + _day.getYear();

		setFont(FONT_ARIAL_PLAIN_13);
		setTitle(tr(12) + " - " + CL_Date.inv(m_sDate));
		setIconImage(Toolkit.getDefaultToolkit().getImage(CL_Path.getDefault() + "Images/perf.gif"));

		// Moments 0 (none) to 3, as the calendar names them.
		m_cboMoment = CL_AWT.createCombo120(new String[] { " ", tr(267), tr(268), tr(269) });

		// One unit suffix serves both the height and waist rows.
		final String sLong = " (" + CL_Parameters.get("LONGUNIT") + ")";
		final JPanel pnlC = new JPanel(new GridBagLayout());
		int y = 0;
		// Each addRow takes y and then increments it, so rows fall on grid rows 0, 1, 2 and on in
		// the order written here.
		CL_PerformanceDialog.addRow(pnlC, y++, tr(121), CL_AWT.createLabel120B(CL_Date.inv(m_sDate)));
		CL_PerformanceDialog.addRow(pnlC, y++, tr(266), m_cboMoment);
		CL_PerformanceDialog.addRow(pnlC, y++, tr(99) + " (" + CL_Parameters.get("WEIGHTUNIT") + ")", m_txtWeight = CL_AWT.createTextField90());
		CL_PerformanceDialog.addRow(pnlC, y++, tr(100) + sLong, m_txtTaille = CL_AWT.createTextField90());
		CL_PerformanceDialog.addRow(pnlC, y++, tr(101) + sLong, m_txtTourTaille = CL_AWT.createTextField90());
		CL_PerformanceDialog.addRow(pnlC, y++, tr(102) + " (%)", m_txtTgc = CL_AWT.createTextField90());
		CL_PerformanceDialog.addRow(pnlC, y++, tr(103), m_txtImc = CL_AWT.createTextField90());
		CL_PerformanceDialog.addRow(pnlC, y++, tr(224), m_txtH2O = CL_AWT.createTextField90());
		CL_PerformanceDialog.addRow(pnlC, y++, tr(225), m_txtMuscles = CL_AWT.createTextField90());
		CL_PerformanceDialog.addRow(pnlC, y++, tr(291), m_txtComment = CL_AWT.createTextField300());
		getContentPane().add(pnlC, BorderLayout.CENTER);

		final JPanel pnlS = new JPanel();
		pnlS.add(m_btnAdd    = CL_AWT.createButton120(this, tr(115)));
		pnlS.add(m_btnSave   = CL_AWT.createButton120(this, tr(43)));
		pnlS.add(m_btnDelete = CL_AWT.createButton120(this, tr(1)));
		pnlS.add(m_btnCancel = CL_AWT.createButton120(this, tr(297)));
		getContentPane().add(pnlS, BorderLayout.SOUTH);

		// The result is used without a null check, so a day with no record still yields a bean,
		// and its null date is the only sign of absence. Add is enabled only then, and Save and
		// Delete only when a record exists, so m_bm.getID() on Save always names a stored
		// measurement.
		m_bm = CL_Measurements.selectByDay(m_sDate);
		if (m_bm.getDate() != null) display(m_bm);
		m_btnAdd.setEnabled(m_bm.getDate() == null);
		m_btnSave.setEnabled(m_bm.getDate() != null);
		m_btnDelete.setEnabled(m_bm.getDate() != null);

		pack();
		setLocationRelativeTo(_controller);
		setResizable(false);
	}

	private static String tr(int _iID)
	{
		return CL_PerformanceDialog.tr(_iID);
	}

	private void display(CL_BeanMeasurement _bm)
	{
		// The clamp keeps setSelectedIndex inside the four items, which it requires. A stored 7
		// shows as 3 and a stored -1 as 0.
		m_cboMoment.setSelectedIndex(Math.min(Math.max(_bm.getMoment(), 0), 3));
		m_txtWeight.setText(CL_Fcts.md(_bm.getWeight() + "", 2));
		m_txtTaille.setText(CL_Fcts.md(_bm.getTaille() + "", 2));
		m_txtTourTaille.setText(CL_Fcts.md(_bm.getTourTaille() + "", 2));
		m_txtTgc.setText(CL_Fcts.md(_bm.getTgc() + "", 2));
		m_txtImc.setText(CL_Fcts.md(_bm.getImc() + "", 2));
		m_txtH2O.setText(CL_Fcts.md(_bm.getH2O() + "", 2));
		m_txtMuscles.setText(CL_Fcts.md(_bm.getMuscles() + "", 2));
		m_txtComment.setText(_bm.getComment());
	}

	/** Checks every number field and marks the wrong ones red. */
	private boolean controls()
	{
		// The comment field is free text and the moment comes from the combo, so neither needs
		// checking.
		final JTextField[] fields = { m_txtWeight, m_txtTaille, m_txtTourTaille, m_txtTgc, m_txtImc, m_txtH2O, m_txtMuscles };
		boolean bOK = true;
		// Using &= rather than && lets every call run, so each bad field turns red even after an
		// earlier failure. isNumber accepts an empty field.
		for (int i = 0; i < fields.length; i++) bOK &= CL_PerformanceDialog.isNumber(fields[i], true);

		// One warning covers all marked fields.
		if (!bOK) CL_OptionPane.showMessageDialog(this, tr(52), tr(12), JOptionPane.WARNING_MESSAGE);
		return bOK;
	}

	/** The fields as a measurement of the day, with that ID and date. */
	private CL_BeanMeasurement bean(int _iID, String _sDate)
	{
		// The moment is stored as the combo index, 0 to 3, the same range that display clamps to.
		return new CL_BeanMeasurement(_iID,
		                              m_cboMoment.getSelectedIndex(),
		                              _sDate,
		                              CL_Convert.StoF(m_txtWeight.getText()),
		                              CL_Convert.StoF(m_txtTaille.getText()),
		                              CL_Convert.StoF(m_txtTourTaille.getText()),
		                              CL_Convert.StoF(m_txtImc.getText()),
		                              CL_Convert.StoF(m_txtTgc.getText()),
		                              CL_Convert.StoF(m_txtH2O.getText()),
		                              CL_Convert.StoF(m_txtMuscles.getText()),
		                              m_txtComment.getText());
	}

	/** After a change: the year, the user's flag for the period figures, then the views. */
	private void changed()
	{
		CL_PerformanceDialog.addYear(m_day.getYear());
		// The flag is written to the user's record at once, not only set in memory.
		CL_Application.m_bp.setIsMeasChanged(true);
		CL_Users.updateRecord(CL_Application.m_bp);

		// The dialog closes before the right panel is refreshed.
		dispose();
		m_controller.getView().getViewRight().refresh();
	}

	@Override
	public void actionPerformed(ActionEvent e)
	{
		// Cancel writes nothing.
		if (e.getSource() == m_btnCancel)
		{
			dispose();
		}
		else
		if (e.getSource() == m_btnAdd)
		{
			if (controls())
			{
				// A new record gets ID 0 and the stored dd/MM/yyyy date, while Save passes the
				// inverted date.
				CL_Measurements.addRecord(bean(0, m_sDate));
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
				// The ID comes from the measurement loaded in the constructor. Save is only
				// enabled when that measurement exists.
				CL_Measurements.updateRecord(bean(m_bm.getID(), CL_Date.inv(m_sDate)));
				changed();
			}
		}
		else
		if (e.getSource() == m_btnDelete)
		{
			// Delete skips controls and asks for no confirmation. It removes by the day's date,
			// not by ID.
			CL_Measurements.deleteRecordFromDay(m_sDate);
			changed();
		}
	}
}
