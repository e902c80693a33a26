/*
 * Checks the period report's figures for one sport. The first test adds five performances, flags
 * them changed and reads November's row for Running. The second enters a performance through the
 * calendar in June 2025 and checks that the report gives it week, month and year rows.
 */
package Reports;

import static Application.CL_Gui.*;
import static Calendar.CL_CalendarGui.*;
import static Reports.CL_Records.*;
import static org.junit.Assert.assertEquals;

import Application.CL_Application;
import Application.Controller.CL_Controller;

import Calendar.CL_Calendar;

import java.util.Arrays;

import javax.swing.JDialog;

import org.junit.Test;

public class CL_ReportMTDialogTest
{
	@Test
	public void monthFiguresOfASportAreItsAveragesAndTotals() throws Exception
	{
		final CL_Controller controller = start();
		perf("02/11/2026", 10, 3000, 1);
		perf("05/11/2026", 12, 3600, 1);
		perf("09/11/2026", 10, 3000, 1);
		perf("12/11/2026", 40, 5400, 2);
		perf("03/12/2026", 8, 2400, 1);
		CL_Application.m_bp.setIsPerfChanged(true);

		// The figures are recomputed before the report opens.
		click(button(controller, tr(28)));
		final JDialog dlg = waitWindow(JDialog.class, d -> d.getTitle().equals(tr(31)));
		choose(dlg, 2, tr(145));
		choose(dlg, 3, "Running");
		click(button(dlg, tr(147)));

		// Running has two month rows, November and December, and the November row is found by its
		// date rather than by its position.
		final int i = column(dlg, 0, 2).indexOf("01/11/2026");
		// November: 10 + 12 + 10 km in 50 + 60 + 50 min
		assertEquals(Arrays.asList("10.667 km", "32 km", "00:53:20", "02:40:00"),
				Arrays.asList(column(dlg, 3, 2).get(i), column(dlg, 4, 2).get(i), column(dlg, 5, 2).get(i), column(dlg, 6, 2).get(i)));
	}

	@Test
	public void aYearFirstEnteredInTheCalendarGetsItsFigures() throws Exception
	{
		final CL_Controller controller = start();
		final CL_Calendar calendar = controller.getView().getCalendar();
		onEdt(() -> { calendar.showMonth(6, 2025); return null; });
		final JDialog perf = open(calendar, 16, 11);
		fill(perf, "08:00", "10", "00:50:00");
		select(perf, 0, "Running");
		press(perf, 115);

		click(button(controller, tr(28)));
		final JDialog dlg = waitWindow(JDialog.class, d -> d.getTitle().equals(tr(31)));
		choose(dlg, 1, "2025");
		choose(dlg, 3, "Running");
		click(button(dlg, tr(147)));

		// Its week, month and year
		assertEquals(Arrays.asList("10 km", "10 km", "10 km"), column(dlg, 4, 3));
	}
}
