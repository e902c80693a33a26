/*
 * Calendar tests sharing one program start. A stored printer name matches no printer. One test
 * moves a month ahead and enters a performance on day 5. It checks that the day counts it and that
 * its year is listed, then goes back and finds day 5 empty. The other prints from the dialog
 * titled tr(148) and waits for one more CUPS-PDF file.
 */
package Calendar;

import static Application.CL_Gui.*;
import static Calendar.CL_CalendarGui.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import Application.Controller.CL_Controller;
import Application.Model.CL_Parameters;
import Application.Model.CL_Years;

import javax.swing.JDialog;

import org.junit.BeforeClass;
import org.junit.Test;

public class CL_CalendarTest
{
	/**
	 * Shared by both tests, which therefore see each other's data; JUnit does not promise their
	 * order.
	 */
	private static CL_Controller m_controller = null;

	/** The program, with a stored printer that does not exist. */
	@BeforeClass
	public static void startIt() throws Exception
	{
		fresh(false);
		CL_Parameters.set("PRINTSERVICE", "NO SUCH PRINTER");
		m_controller = demo();
	}

	@Test
	public void nextAndPreviousMonthShowTheirOwnPerformances() throws Exception
	{
		final CL_Calendar calendar = m_controller.getView().getCalendar();
		final int iMonth = calendar.getMonth(), iYear = calendar.getYear();

		click(button(m_controller, tr(7)));
		// Wraps December to January: 12 % 12 + 1 = 1, and only then does the year grow by one.
		waitFor(() -> calendar.getMonth() == iMonth % 12 + 1);
		assertEquals(iMonth == 12 ? iYear + 1 : iYear, calendar.getYear());
		final JDialog dlg = open(calendar, 5, 11);
		fill(dlg, "10:00", "8");
		press(dlg, 115);
		assertEquals(calendar.getMonth(), day(5).getMonth());
		assertEquals(1, day(5).getNBPerfs());
		assertTrue(CL_Years.selectAll().stream().anyMatch(y -> y.getYear() == calendar.getYear()));

		click(button(m_controller, tr(6)));
		waitFor(() -> calendar.getMonth() == iMonth && calendar.getYear() == iYear);
		// A null sport shows that the performance stayed in the later month.
		assertNull(day(5).getSport());
	}

	@Test
	public void printSetupPrintsTheCalendarOnTheFirstPrinter() throws Exception
	{
		// Counting first lets the test expect just one more PDF, whatever earlier prints left.
		final int iPdfs = pdfs();

		click(button(m_controller, tr(10)));
		final JDialog dlg = waitWindow(JDialog.class, d -> d.getTitle().equals(tr(148)));
		click(button(dlg, tr(148)));
		waitFor(() -> !dlg.isShowing());
		waitPdfs(iPdfs + 1);
	}
}
