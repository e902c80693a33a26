/*
 * Checks the dialog that chooses the fields a sport shows in the calendar. With one performance on
 * day 9, the test picks Running and tries to save an eighth ticked field. That save leaves the
 * dialog open with the box in red and stores nothing. The test then saves fields 1, 2 and 8 and
 * checks the stored rows per field and the lines painted on day 9.
 */
package Options;

import static Application.CL_Gui.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import Application.Controller.CL_Controller;
import Application.Model.CL_Cat_Don;

import Datas.CL_CalendarShot;

import java.awt.Color;
import java.util.List;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;

import org.junit.Test;

public class CL_DisplayDialogTest
{
	@Test
	public void eightFieldsAreRefusedThreeAreSavedAndShown() throws Exception
	{
		final CL_Controller ctrl = start();
		CL_CalendarShot.addPerformance(ctrl, 9, 1);
		click(button(ctrl, tr(49)));
		final JDialog dlg = waitWindow(JDialog.class, d -> d.getTitle().equals(tr(15)));
		// Fields 1 to 10 of Running, which ships with 7 of them
		final List<JCheckBox> box = onEdt(() -> {
			find(dlg, JComboBox.class, c -> true).get(0).setSelectedItem("Running");
			return find(find(dlg, CL_pnlCheck.class, p -> p.isVisible()).get(0), JCheckBox.class, c -> true);
		});
		assertEquals(7, (long) onEdt(() -> box.stream().filter(c -> c.isSelected()).count()));

		// Index 7 is the eighth box, that is, field 8.
		onEdt(() -> { box.get(7).setSelected(true); return null; });
		click(button(dlg, tr(43)));
		waitFor(() -> box.get(7).getForeground().equals(Color.RED));
		assertTrue(dlg.isShowing());
		// Sport 1 still has no row for field 8, so the refused save wrote nothing.
		assertEquals(0, CL_Cat_Don.selectCountBySportByDonnees(1, 8));

		// Hour, distance, average speed
		onEdt(() -> { for (int i = 0; i < 10; i++) box.get(i).setSelected(i == 0 || i == 1 || i == 7); return null; });
		click(button(dlg, tr(43)));
		waitFor(() -> !dlg.isShowing());
		// Exactly one row for each ticked field and none for the rest, so the shipped fields that
		// were unticked lose their rows.
		for (int n = 1; n <= 10; n++)
			assertEquals("field " + n, n == 1 || n == 2 || n == 8 ? 1 : 0, CL_Cat_Don.selectCountBySportByDonnees(1, n));
		// Sport 2's field 3 keeps its row, so the save touches only the chosen sport.
		assertEquals(1, CL_Cat_Don.selectCountBySportByDonnees(2, 3));
		// The sport's line and those three
		assertEquals(4, CL_CalendarShot.labelLines(CL_CalendarShot.paint(ctrl), CL_CalendarShot.day(ctrl, 9)));
	}
}
