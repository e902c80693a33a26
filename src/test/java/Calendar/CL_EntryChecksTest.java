/*
 * Checks that entry dialogs refuse bad input and store nothing. In the performance dialog on day
 * 20, an empty first field and then "1a0" in the fifth field each give a message and turn that
 * field red. Four performances added straight to the model make day 21 refuse a fifth. In the
 * measurement view, "7O" is refused. After each case the dialog is closed with tr(297), and the
 * model is checked to hold no new record.
 */
package Calendar;

import static Application.CL_Gui.*;
import static Calendar.CL_CalendarGui.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import Application.Controller.CL_Controller;
import Application.Model.CL_Measurements;
import Application.Model.CL_Performances;

import Bean.CL_BeanPerformance;

import java.awt.Color;
import java.util.List;

import javax.swing.JDialog;
import javax.swing.JTextField;

import org.junit.Test;

public class CL_EntryChecksTest
{
	@Test
	public void aBadHourOrNumberAndAFifthPerformanceAreRefused() throws Exception
	{
		final CL_Controller controller = start();
		final CL_Calendar calendar = controller.getView().getCalendar();
		final String d20 = date(calendar, 20), d21 = date(calendar, 21);

		// Performance: an empty hour, then a letter in the pulse; both marked red.
		JDialog dlg = open(calendar, 20, 11);
		final List<JTextField> fields = find(dlg, JTextField.class, t -> true);
		// Only the first field is empty, so the first message concerns it alone.
		fill(dlg, "", "12");
		click(button(dlg, tr(115)));
		assertEquals(tr(51), answer("OK"));
		assertEquals(Color.RED, fields.get(0).getBackground());
		// null leaves fields 1 to 3 as already typed; only the first and the fifth change.
		fill(dlg, "10:00", null, null, null, "1a0");
		click(button(dlg, tr(115)));
		assertEquals(tr(52), answer("OK"));
		// The corrected first field is white again, so each save check recolours every field.
		assertEquals(Color.WHITE, fields.get(0).getBackground());
		assertEquals(Color.RED, fields.get(4).getBackground());
		press(dlg, 297);
		assertEquals(0, CL_Performances.selectByDay(d20).size());

		// A fifth performance on a day.
		for (int i = 0; i < 4; i++) CL_Performances.addRecord(new CL_BeanPerformance(0, d21, "0" + i + ":00", 5, 0, 0, 0, 0, 3, 0, 0, 1, ""));
		// Day 21 already holds four records from the model, so this save must be refused with
		// tr(60) and the count stays 4.
		dlg = open(calendar, 21, 11);
		fill(dlg, "10:00");
		click(button(dlg, tr(115)));
		assertEquals(tr(60), answer("OK"));
		press(dlg, 297);
		assertEquals(4, CL_Performances.selectByDay(d21).size());

		// Measurement: a letter in the weight.
		click(button(controller, tr(9)));
		dlg = open(calendar, 20, 12);
		// A letter O, not a zero: the weight is refused with tr(52), the same message as the
		// letter in the pulse.
		fill(dlg, "7O");
		click(button(dlg, tr(115)));
		assertEquals(tr(52), answer("OK"));
		press(dlg, 297);
		// A null date means no measurement was stored for day 20.
		assertNull(CL_Measurements.selectByDay(d20).getDate());
	}
}
