/*
 * Runs the calendar in measurement mode from start to finish. It starts the application and
 * switches the mode, then enters measurements on days 9 and 20 through the day dialog. It then
 * checks the stored values and which days the right panel ranks best and worst by BMI. Later steps
 * reopen the dialog on day 20 to change and then delete its record. Each step reads records
 * created by the ones before it, so the order of steps cannot change.
 */
package Calendar;

import static Application.CL_Gui.*;
import static Calendar.CL_CalendarGui.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import Application.Controller.CL_Controller;
import Application.Model.CL_Measurements;
import Application.View.CL_ViewRight;

import Bean.CL_BeanMeasurement;

import javax.swing.JDialog;
import javax.swing.JTextField;

import org.junit.Test;

public class CL_MeasurementDialogTest
{
	@Test
	public void measurementsAreEnteredChangedAndDeletedInMeasurementMode() throws Exception
	{
		final CL_Controller controller = start();
		final CL_Calendar calendar = controller.getView().getCalendar();
		final String d9 = date(calendar, 9), d20 = date(calendar, 20);
		click(button(controller, tr(9)));
		// The rest of the test assumes the calendar has left performance mode, so it waits for
		// CL_Day.m_bPerfs to turn false before opening any dialog.
		waitFor(() -> !CL_Day.m_bPerfs);

		// Weight, height, waist, TGC, IMC, H2O, muscles, comment.
		JDialog dlg = open(calendar, 9, 12);
		fill(dlg, "72.5", "178", "84", "18", "22.9", "", "", "after run");
		select(dlg, 0, tr(267));
		press(dlg, 115);
		dlg = open(calendar, 20, 12);
		fill(dlg, "71,8", "178", "", "", "22.6", "55", "40", "");
		press(dlg, 115);

		CL_BeanMeasurement bm = CL_Measurements.selectByDay(d9);
		// Numbers come back as floats, so a typed 178 reads 178.0. The item chosen in the first
		// combo is stored as moment 1.
		assertEquals("1 72.5 178.0 84.0 18.0 22.9 after run", bm.getMoment() + " " + bm.getWeight() + " " + bm.getTaille() + " " + bm.getTourTaille()
		             + " " + bm.getTgc() + " " + bm.getImc() + " " + bm.getComment());
		assertEquals(55f, CL_Measurements.selectByDay(d20).getH2O(), 0.001);
		// Best and worst BMI of the month.
		assertEquals(d9 + " " + d20, CL_ViewRight.bmMost.getDate() + " " + CL_ViewRight.bmLess.getDate());

		// The dialog shows the day's measurement and changes it, then deletes it.
		dlg = open(calendar, 20, 12);
		// Field index 4 is the fifth entry in fill order, the IMC, so the dialog reloaded the
		// stored 22.6.
		assertEquals("22.6", find(dlg, JTextField.class, t -> true).get(4).getText());
		// Only the first field, the weight, is rewritten. IMC keeps 22.6, which is checked after
		// the change.
		fill(dlg, "70");
		press(dlg, 43);
		assertEquals(70f, CL_Measurements.selectByDay(d20).getWeight(), 0.001);
		assertEquals(22.6f, CL_Measurements.selectByDay(d20).getImc(), 0.001);
		press(open(calendar, 20, 12), 1);
		// After deletion, selectByDay still returns a bean, but with a null date, so the date is
		// what is checked.
		assertNull(CL_Measurements.selectByDay(d20).getDate());
		// With day 20 gone, day 9 holds the only measurement of the month and is also the worst.
		assertEquals(d9, CL_ViewRight.bmLess.getDate());
	}
}
