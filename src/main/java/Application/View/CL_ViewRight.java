/*
 * Keeps the best and worst performance and measurement of the month the calendar shows in four
 * static fields, and shows them as text under three combo boxes. A change in any combo box, or a
 * call from the main window, runs refresh, which fills the sport list again, asks CL_Performances
 * and CL_Measurements for the extremes of the month by the chosen criterion, sets the labels and
 * then redraws the calendar. The statics are set before that redraw.
 */
package Application.View;

import Application.CL_Application;
import Application.Controller.CL_Controller;
import Application.Model.CL_Measurements;
import Application.Model.CL_Performances;
import Application.Model.CL_Sport;
import Application.Model.CL_Translations;

import Bean.CL_BeanMeasurement;
import Bean.CL_BeanPerformance;
import Bean.CL_BeanSport;

import Constants.CL_Constants;

import Util.CL_AWT;
import Util.CL_Date;
import Util.CL_Fcts;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Right panel: the best and the worst performance of the displayed month for a criterion and a
 * sport, and its best and worst measurement; the calendar outlines those days green and red.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public class CL_ViewRight extends JPanel implements CL_Constants, ActionListener
{
	private static final long serialVersionUID = 1L;

	/** Best and worst performance of the displayed month. */
	public static CL_BeanPerformance bpMost = null;
	// Null until the first refresh; text() treats null and a bean without a date alike, as having
	// no result.
	public static CL_BeanPerformance bpLess = null;

	/** Best and worst measurement of the displayed month. */
	public static CL_BeanMeasurement bmMost = null;
	// Same rules as the performance pair above.
	public static CL_BeanMeasurement bmLess = null;

	private CL_Controller m_controller = null;

	private JComboBox m_cboPerf = null;
	private JComboBox m_cboSport = null;
	private JComboBox m_cboMeas = null;
	private JLabel m_lblPerfMost = null;
	private JLabel m_lblPerfLess = null;
	private JLabel m_lblMeasMost = null;
	private JLabel m_lblMeasLess = null;

	public CL_ViewRight(CL_Controller _controller)
	{
		m_controller = _controller;

		// Criteria in the order of CL_Performances.getBetter (1 distance … 8 max speed) and of
		// CL_Measurements.getBetter (1 BMI … 7 weight).
		m_cboPerf = CL_AWT.createCombo120(new String[] { tr(80), tr(81), tr(82), tr(83), tr(84), tr(85), tr(86), tr(87) });
		// Empty here; fillSports adds the all-sports entry at index 0 and then each sport.
		m_cboSport = CL_AWT.createCombo120();
		m_cboMeas = CL_AWT.createCombo120(new String[] { tr(103), tr(102), tr(224), tr(225), tr(100), tr(101), tr(99) });
		fillSports();

		final JPanel pnl = new JPanel(new GridLayout(0, 1, 3, 3));
		setLayout(new BorderLayout());
		add(pnl, BorderLayout.NORTH);
		pnl.add(CL_AWT.createLabel120B(tr(127)));
		pnl.add(CL_AWT.createLabel120(tr(45)));
		pnl.add(m_cboPerf);
		pnl.add(CL_AWT.createLabel120(tr(94)));
		pnl.add(m_cboSport);
		pnl.add(CL_AWT.createLabel120B(tr(37)));
		pnl.add(m_lblPerfMost = CL_AWT.createLabel200(""));
		pnl.add(CL_AWT.createLabel120B(tr(44)));
		pnl.add(m_lblPerfLess = CL_AWT.createLabel200(""));
		pnl.add(new JLabel(" "));
		pnl.add(CL_AWT.createLabel120B(tr(126)));
		pnl.add(CL_AWT.createLabel120(tr(45)));
		pnl.add(m_cboMeas);
		pnl.add(CL_AWT.createLabel120B(tr(37)));
		pnl.add(m_lblMeasMost = CL_AWT.createLabel200(""));
		pnl.add(CL_AWT.createLabel120B(tr(44)));
		pnl.add(m_lblMeasLess = CL_AWT.createLabel200(""));
		m_lblPerfMost.setForeground(new Color(0, 130, 0));
		m_lblMeasMost.setForeground(new Color(0, 130, 0));
		m_lblPerfLess.setForeground(Color.RED);
		m_lblMeasLess.setForeground(Color.RED);

		// Listeners are added last, so that the items added while the combo boxes are filled do
		// not start a refresh before the labels exist.
		m_cboPerf.addActionListener(this);
		m_cboSport.addActionListener(this);
		m_cboMeas.addActionListener(this);
	}

	private static String tr(int _iID)
	{
		return CL_Translations.translateByID(_iID, CL_Application.m_sLang);
	}

	private void fillSports()
	{
		final ArrayList<CL_BeanSport> al = CL_Sport.selectAll();
		// Entry 0 is the all-sports text; refresh tests index 0 for it, so the sports start at
		// index 1.
		m_cboSport.addItem(tr(22));
		for (int i = 0; i < al.size(); i++)
			m_cboSport.addItem(al.get(i).getText());
	}

	public void actionPerformed(ActionEvent e)
	{
		// Every combo box, whichever changed, recomputes all four results.
		refresh();
	}

	/**
	 * Looks for the best and worst of the month the calendar shows, then draws the calendar again.
	 */
	public void refresh()
	{
		// The sports may have changed: the list is filled again, keeping the choice.
		final Object sport = m_cboSport.getSelectedItem();
		// Removing the listener keeps removeAllItems and the refill from running refresh again
		// from inside refresh.
		m_cboSport.removeActionListener(this);
		m_cboSport.removeAllItems();
		fillSports();
		// The choice is found again by equal text; if that sport is gone, the check below falls
		// back to entry 0, all sports.
		m_cboSport.setSelectedItem(sport);
		if (m_cboSport.getSelectedIndex() < 0) m_cboSport.setSelectedIndex(0);
		m_cboSport.addActionListener(this);

		final int iMonth = m_controller.getView().getCalendar().getMonth();
		final int iYear = m_controller.getView().getCalendar().getYear();
		// The range runs from day 01 to the day count of the month as day/month/year text, for
		// example days 01 to 30 for month 4.
		final String sDate1 = "01/" + CL_Fcts.addZero(iMonth) + "/" + iYear;
		final String sDate2 = CL_Fcts.getNumberOfDaysInMonth(iMonth, iYear) + "/" + CL_Fcts.addZero(iMonth) + "/" + iYear;
		// Combo index 0 is criterion 1, matching the 1-based numbers that the getters and text()
		// use.
		final int iPerf = m_cboPerf.getSelectedIndex() + 1;
		final int iMeas = m_cboMeas.getSelectedIndex() + 1;

		if (m_cboSport.getSelectedIndex() == 0)
		{
			bpMost = CL_Performances.getBetter(sDate1, sDate2, iPerf);
			bpLess = CL_Performances.getWorse(sDate1, sDate2, iPerf);
		}
		else
		{
			// The sport is passed by the text shown in the combo box.
			bpMost = CL_Performances.getBetterBySport(m_cboSport.getSelectedItem().toString(), sDate1, sDate2, iPerf);
			bpLess = CL_Performances.getWorseBySport(m_cboSport.getSelectedItem().toString(), sDate1, sDate2, iPerf);
		}
		bmMost = CL_Measurements.getBetter(sDate1, sDate2, iMeas);
		bmLess = CL_Measurements.getWorse(sDate1, sDate2, iMeas);

		m_lblPerfMost.setText(text(bpMost, iPerf));
		m_lblPerfLess.setText(text(bpLess, iPerf));
		m_lblMeasMost.setText(text(bmMost, iMeas));
		m_lblMeasLess.setText(text(bmLess, iMeas));

		// The calendar is redrawn last, once the four statics hold this month's results.
		m_controller.getView().getCalendar().refresh();
	}

	private String text(CL_BeanPerformance _bp, int _iPerf)
	{
		// Without a result, the label shows text 48.
		if (_bp == null || _bp.getDate() == null) return tr(48);

		// The index is the criterion minus 1; slots 2 and 4 hold 0 because those criteria are
		// times, formatted below instead. For example, criterion 3 shows the pulsation with two
		// decimals, while criterion 2 shows getTime as hh:mm:ss.
		final float[] values = { _bp.getDistance(), 0, _bp.getPulsation(), 0, _bp.getConsommation(), _bp.getForme(), _bp.getSpeed(), _bp.getSpeedMax() };
		String sValue = CL_Fcts.md(values[_iPerf - 1] + "", 2);
		if (_iPerf == 2) sValue = CL_Fcts.floatTohhmmss(_bp.getTime());
		if (_iPerf == 4) sValue = CL_Fcts.floatTohhmmss(_bp.getCible());

		// The date goes through CL_Date.inv, and the sport ID is looked up through
		// CL_Sport.selectSportByID.
		return CL_Date.inv(_bp.getDate()) + " " + CL_Sport.selectSportByID(_bp.getSport()) + " : " + sValue;
	}

	private String text(CL_BeanMeasurement _bm, int _iMeas)
	{
		if (_bm == null || _bm.getDate() == null) return tr(48);

		// Criterion 1 reads getImc and criterion 7 reads getWeight; the value is shown with two
		// decimals and no sport.
		final float[] values = { _bm.getImc(), _bm.getTgc(), _bm.getH2O(), _bm.getMuscles(), _bm.getTaille(), _bm.getTourTaille(), _bm.getWeight() };
		return CL_Date.inv(_bm.getDate()) + " : " + CL_Fcts.md(values[_iMeas - 1] + "", 2);
	}
}
