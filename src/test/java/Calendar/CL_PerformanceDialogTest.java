package Calendar;

import static Application.CL_Gui.*;
import static Calendar.CL_CalendarGui.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import Application.CL_Application;
import Application.Controller.CL_Controller;
import Application.Model.CL_Performances;
import Application.Model.CL_Sport;
import Application.Model.CL_Users;
import Application.Model.CL_Years;
import Application.View.CL_ViewRight;

import Bean.CL_BeanPerformance;

import java.awt.Rectangle;
import java.util.ArrayList;

import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JTextField;

import org.junit.Test;

public class CL_PerformanceDialogTest
{
	@Test
	public void performancesAreEnteredSwitchedChangedAndDeleted() throws Exception
	{
		final CL_Controller controller = start();
		final CL_Calendar calendar = controller.getView().getCalendar();
		final String d8 = date(calendar, 8), d10 = date(calendar, 10);

		// Two sports on day 8 (hour, distance, time, target, pulse, kcal, speed, max speed,
		// comment), one on day 10.
		JDialog dlg = open(calendar, 8, 11);
		fill(dlg, "18:00", "10", "00:50:00", "", "155", "", "", "", "tempo");
		select(dlg, 0, "Running");
		press(dlg, 115);
		dlg = open(calendar, 8, 11);
		// Times are stored in seconds (01:00:00 gives 3600.0, 00:20:00 gives 1200.0); "12,5" with
		// a comma reads as 12.5.
		fill(dlg, "07:30", "12.5", "01:00:00", "00:20:00", "140", "600", "12,5", "30", "easy");
		select(dlg, 0, "Cycling");
		press(dlg, 115);
		dlg = open(calendar, 10, 11);
		fill(dlg, "12:15", "2,5", "00:45:00", "", "", "", "", "", "");
		select(dlg, 0, "Swimming");
		press(dlg, 115);

		// The test expects the 07:30 ride first and the 18:00 run second.
		ArrayList<CL_BeanPerformance> al = CL_Performances.selectByDay(d8);
		assertEquals(2, al.size());
		final CL_BeanPerformance bp = al.get(0);
		assertEquals("07:30 12.5 3600.0 1200.0 140 600 12.5 30.0 easy " + CL_Sport.selectIDBySport("Cycling"),
		             bp.getHour() + " " + bp.getDistance() + " " + bp.getTime() + " " + bp.getCible() + " " + bp.getPulsation() + " " + bp.getConsommation()
		             + " " + bp.getSpeed() + " " + bp.getSpeedMax() + " " + bp.getComment() + " " + bp.getSport());
		assertEquals(CL_Sport.selectIDBySport("Running"), al.get(1).getSport());
		assertEquals(2.5f, CL_Performances.selectByDay(d10).get(0).getDistance(), 0.001);
		final CL_Day day8 = day(8);
		assertEquals(2, day8.getNBPerfs());
		assertEquals("Swimming", day(10).getSport());
		assertTrue(CL_Application.m_bp.getIsPerfChanged() && CL_Users.getDefaultUser().getIsPerfChanged());
		assertTrue(CL_Years.selectAll().stream().anyMatch(y -> y.getYear() == calendar.getYear()));

		// Best and worst distance of the month; the best day shows its best performance.
		assertEquals(d8 + " " + d10, CL_ViewRight.bpMost.getDate() + " " + CL_ViewRight.bpLess.getDate());
		assertEquals("Cycling", day8.getSport());

		// Its second marker shows the run, on the best day too.
		final Rectangle r = day8.getBounds();
		// 8 px in from the right edge and 30 px below the top: the second marker of the cell.
		clickAt(calendar, r.x + r.width - 8, r.y + 6 + 16 + 8);
		waitFor(() -> "Running".equals(day8.getSport()));

		// With the panel on swimming, day 8 is neither best nor worst: the run stays shown.
		onEdt(() -> {
			// The panel's sport combo is the one whose first item is tr(22).
			find(controller.getView().getViewRight(), JComboBox.class, c -> c.getItemCount() > 0 && c.getItemAt(0).equals(tr(22))).get(0).setSelectedItem("Swimming");
			return null;
		});
		assertEquals("Running", day(8).getSport());

		// The dialog shows and changes the run.
		dlg = open(calendar, 8, 11);
		assertEquals("18:00", find(dlg, JTextField.class, t -> true).get(0).getText());
		// null keeps the hour; the second field, the distance, becomes 11.
		fill(dlg, null, "11");
		press(dlg, 43);
		al = CL_Performances.selectByDay(d8);
		assertEquals(2, al.size());
		// The run is the second record of the day.
		assertEquals(11f, al.get(1).getDistance(), 0.001);
		assertEquals(11f, day(8).getDistance(), 0.001);

		// Deleting the run shows the ride; deleting the ride leaves the day empty at once.
		press(open(calendar, 8, 11), 1);
		assertEquals("Cycling", day(8).getSport());
		press(open(calendar, 8, 11), 1);
		assertEquals(0, CL_Performances.selectByDay(d8).size());
		assertEquals(0, day(8).getNBPerfs());
		assertNull(day(8).getSport());
	}
}
