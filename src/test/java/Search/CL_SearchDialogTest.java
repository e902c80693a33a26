/*
 * Seeds four performances and one measurement in 2025, then opens the search dialog once for both
 * tests. search picks the record kind and types 01/01/2025 to 31/12/2025 in display order. It then
 * sets the sport combo and the text, runs the search and turns each listed entry back into a
 * dd/MM/yyyy date. The second test picks a found record and checks that the calendar moves to its
 * month and lets the record go.
 */
package Search;

import static Application.CL_Gui.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import Application.Controller.CL_Controller;
import Application.Model.CL_Measurements;
import Application.Model.CL_Performances;
import Application.Model.CL_Sport;

import Bean.CL_BeanMeasurement;
import Bean.CL_BeanPerformance;

import Calendar.CL_Calendar;
import Calendar.CL_Day;

import Util.CL_Date;

import java.awt.Window;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFormattedTextField;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JTextField;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Searches the comments through the search dialog of the running program, then shows a found day.
 */
public class CL_SearchDialogTest
{
	/**
	 * The controller and dialog are static and shared, so each search overwrites whatever the
	 * previous one left in the fields.
	 */
	private static CL_Controller controller;
	private static CL_SearchDialog dlg;

	@BeforeClass
	public static void startWithComments() throws Exception
	{
		controller = start();
		// "Easy run" appears twice, once under sport 1 and once under sport 2; "Hill repeats" and
		// "Hilly ride" share the prefix Hill, in different months.
		CL_Performances.addRecord(new CL_BeanPerformance(0, "05/03/2025", "08:00", 10, 3600, 140, 0, 500, 3, 10, 12, 1, "Easy run"));
		CL_Performances.addRecord(new CL_BeanPerformance(0, "12/03/2025", "18:00", 30, 5400, 130, 0, 800, 4, 20, 35, 2, "Easy run"));
		CL_Performances.addRecord(new CL_BeanPerformance(0, "20/03/2025", "07:30", 8, 2400, 160, 0, 450, 2, 12, 16, 1, "Hill repeats"));
		CL_Performances.addRecord(new CL_BeanPerformance(0, "22/04/2025", "09:00", 40, 7200, 135, 0, 1000, 3, 20, 40, 2, "Hilly ride"));
		CL_Measurements.addRecord(new CL_BeanMeasurement(0, 0, "06/03/2025", 70, 175, 80, 22, 15, 55, 40, "Morning weigh-in"));
		click(button(controller, tr(20)));
		dlg = waitWindow(CL_SearchDialog.class);
	}

	/** Searches the performances (or the measurements) of 2025 and gives the dates found. */
	private static List<String> search(boolean _bPerfs, String _sSport, String _sText)
	{
		click(button(dlg, tr(_bPerfs ? 127 : 126)));
		onEdt(() -> {
			final List<JFormattedTextField> dates = find(dlg, JFormattedTextField.class, f -> true);
			// inv puts the dates in the display order in use, so the date fields read them
			// correctly whatever format is set.
			dates.get(0).setText(CL_Date.inv("01/01/2025"));
			dates.get(1).setText(CL_Date.inv("31/12/2025"));
			find(dlg, JComboBox.class, c -> true).get(0).setSelectedItem(_sSport);
			// The date fields are JFormattedTextFields, so leaving them out finds the plain text
			// field for the search words.
			find(dlg, JTextField.class, f -> !(f instanceof JFormattedTextField)).get(0).setText(_sText);
			return null;
		});
		click(button(dlg, tr(18)));
		return onEdt(() -> {
			final JList<?> list = find(dlg, JList.class, l -> true).get(0);
			final List<String> found = new ArrayList<String>();
			for (int i = 0; i < list.getModel().getSize(); i++)
				found.add(CL_Date.inv(list.getModel().getElementAt(i).toString().substring(0, 10)));
			return found;
		});
	}

	@Test
	public void exactPrefixSportAndNoMatchFindTheirRecords()
	{
		// With the tr(22) item both sports match, so both "Easy run" records are found.
		assertEquals(Arrays.asList("05/03/2025", "12/03/2025"), search(true, tr(22), "Easy run"));
		// The leading blanks are dropped and the star makes "Hill" a prefix, so both Hill comments
		// match.
		assertEquals(Arrays.asList("20/03/2025", "22/04/2025"), search(true, tr(22), "  Hill*"));
		// Choosing sport 2 keeps only its "Easy run".
		assertEquals(Arrays.asList("12/03/2025"), search(true, CL_Sport.selectSportByID(2), "Easy run"));
		// A prefix after blanks in the measurements (their length once counted the blanks).
		assertEquals(Arrays.asList("06/03/2025"), search(false, tr(22), "  Morning*"));
		assertEquals(Arrays.asList(), search(true, tr(22), "Tempo"));
		// No search above left an option pane showing, not even the one that found nothing.
		assertTrue(onEdt(() -> Arrays.stream(Window.getWindows()).noneMatch(w -> w.isShowing() && w instanceof JDialog && !find((JDialog) w, JOptionPane.class, p -> true).isEmpty())));
	}

	@Test
	public void choosingARecordShowsItsMonthAndOutlinesItsDay()
	{
		click(button(controller, tr(9)));
		// The calendar now shows measurements, so the check below proves that choosing a record
		// switches it back.
		waitFor(() -> !CL_Day.m_bPerfs);
		search(true, tr(22), "Hilly ride");

		// The selection and the read of CL_SearchDialog.m_bp happen in the same event-thread task,
		// before the day can clear it.
		final CL_BeanPerformance bp = onEdt(() -> {
			find(dlg, JList.class, l -> true).get(0).setSelectedIndex(0);
			return CL_SearchDialog.m_bp;
		});
		final CL_Calendar calendar = controller.getView().getCalendar();
		assertEquals("22/04/2025", bp.getDate());
		assertTrue(CL_Day.m_bPerfs);
		// The calendar moved to the found record's month, April 2025.
		assertEquals(4, calendar.getMonth());
		assertEquals(2025, calendar.getYear());
		// The day draws its yellow outline once, then lets the found record go.
		waitFor(() -> CL_SearchDialog.m_bp == null);
	}
}
