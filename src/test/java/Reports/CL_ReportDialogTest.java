/*
 * Sets the detail report's filters through its combos and checks the dates listed. With 2025
 * ticked and six performances over sports 1 to 3, Running first lists its four runs of both years.
 * With 2026 chosen it lists three, with a count label. The measurements for 2025 list one.
 */
package Reports;

import static Application.CL_Gui.*;
import static Reports.CL_Records.*;
import static org.junit.Assert.assertEquals;

import Application.Controller.CL_Controller;

import java.util.Arrays;

import javax.swing.JDialog;
import javax.swing.JLabel;

import org.junit.Test;

public class CL_ReportDialogTest
{
	@Test
	public void listsTheRecordsOfTheYearAndSportChosen() throws Exception
	{
		final CL_Controller controller = start();
		year(2025);
		perf("15/06/2025", 21.1f, 6300, 1);
		perf("02/11/2026", 10, 3000, 1);
		perf("05/11/2026", 12, 3600, 1);
		perf("12/11/2026", 40, 5400, 2);
		perf("03/12/2026", 8, 2400, 1);
		perf("08/12/2026", 2, 2400, 3);
		meas("20/05/2025", 75);
		meas("03/11/2026", 70);

		click(button(controller, tr(27)));
		final JDialog dlg = waitWindow(JDialog.class, d -> d.getTitle().equals(tr(250)));
		choose(dlg, 2, "Running");
		click(button(dlg, tr(147)));
		// Only the sport 1 records, in date order; the sport 2 and sport 3 records are left out.
		assertEquals(Arrays.asList("15/06/2025", "02/11/2026", "05/11/2026", "03/12/2026"), column(dlg, 0, 4));

		choose(dlg, 1, "2026");
		click(button(dlg, tr(147)));
		assertEquals(Arrays.asList("02/11/2026", "05/11/2026", "03/12/2026"), column(dlg, 0, 3));
		// The label shows the row count followed by translation 149.
		waitFor(() -> !find(dlg, JLabel.class, l -> l.getText().equals("3 " + tr(149))).isEmpty());

		// Measurements are filtered by year only.
		choose(dlg, 0, tr(126));
		choose(dlg, 1, "2025");
		click(button(dlg, tr(147)));
		// In the measurement table the date is in column 1, and the 2026 measurement is dropped.
		assertEquals(Arrays.asList("20/05/2025"), column(dlg, 1, 1));
	}
}
