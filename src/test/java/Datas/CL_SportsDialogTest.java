/*
 * Checks deleting a sport that has a performance. The delete button asks for confirmation. No
 * keeps the sport and its performance. Yes removes both, along with that sport's displayed-field
 * links, and day 9 goes back to a white background. Links of the other sports stay.
 */
package Datas;

import static Application.CL_Gui.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import Application.Controller.CL_Controller;
import Application.Model.CL_Cat_Don;
import Application.Model.CL_Performances;
import Application.Model.CL_Sport;

import java.awt.Color;

import javax.swing.JDialog;
import javax.swing.JTable;
import javax.swing.UIManager;

import org.junit.Test;

public class CL_SportsDialogTest
{
	@Test
	public void deletingASportWithPerformancesWarnsThenRemovesBoth() throws Exception
	{
		final CL_Controller ctrl = start();
		// A performance of sport 4 on day 9 paints that cell in sport 4's colour, (60, 160, 60).
		CL_CalendarShot.addPerformance(ctrl, 9, 4);
		assertEquals(new Color(60, 160, 60), CL_CalendarShot.background(CL_CalendarShot.paint(ctrl), CL_CalendarShot.day(ctrl, 9)));
		click(button(ctrl, tr(14)));
		final JDialog sports = waitWindow(JDialog.class, d -> d.getTitle().equals(tr(14)));
		final JTable table = find(sports, JTable.class, t -> true).get(0);
		// Row 3 of the table is Walking, whose id is 4.
		assertEquals("Walking", onEdt(() -> { table.setRowSelectionInterval(3, 3); return table.getValueAt(3, 0); }));

		// No keeps everything.
		click(button(sports, tr(1)));
		// answer clicks the given option-pane button, and its returned value must be tr(17) for
		// both replies.
		assertEquals(tr(17), answer(UIManager.getString("OptionPane.noButtonText")));
		assertEquals(4, CL_Sport.selectIDBySport("Walking"));
		// existOneSport takes the sport id as a string.
		assertTrue(CL_Performances.existOneSport("4"));

		click(button(sports, tr(1)));
		assertEquals(tr(17), answer(UIManager.getString("OptionPane.yesButtonText")));
		// Yes leaves three rows, one fewer than the shipped four.
		waitFor(() -> table.getRowCount() == 3);
		assertEquals(0, CL_Sport.selectIDBySport("Walking"));
		assertFalse(CL_Performances.existOneSport("4"));
		// Its fields shown go, the others' stay.
		assertEquals(0, CL_Cat_Don.selectCountBySportByDonnees(4, 1));
		// Sport 3 keeps its link to field 1, so the deletion touches only sport 4.
		assertEquals(1, CL_Cat_Don.selectCountBySportByDonnees(3, 1));
		// The day is drawn empty again.
		assertEquals(Color.WHITE, CL_CalendarShot.background(CL_CalendarShot.paint(ctrl), CL_CalendarShot.day(ctrl, 9)));
	}
}
