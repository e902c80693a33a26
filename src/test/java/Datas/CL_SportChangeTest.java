/*
 * Checks editing a sport from the sports dialog. A performance of sport 2 is placed on day 9, and
 * the first table row is selected. An empty label and a blue of 300 are then refused, with both
 * fields red and nothing stored. A full change renames the sport, keeps its id 2 and repaints day
 * 9 in the new colour.
 */
package Datas;

import static Application.CL_Gui.*;
import static org.junit.Assert.assertEquals;

import Application.Controller.CL_Controller;
import Application.Model.CL_Sport;

import java.awt.Color;
import java.util.List;

import javax.swing.JDialog;
import javax.swing.JTable;
import javax.swing.JTextField;

import org.junit.Test;

public class CL_SportChangeTest
{
	@Test
	public void aChangeIsCheckedThenSavedAndDrawn() throws Exception
	{
		final CL_Controller ctrl = start();
		// The performance gives day 9 a background in sport 2's colour, to be checked after the
		// change.
		CL_CalendarShot.addPerformance(ctrl, 9, 2);
		click(button(ctrl, tr(14)));
		final JDialog sports = waitWindow(JDialog.class, d -> d.getTitle().equals(tr(14)));
		final JTable table = find(sports, JTable.class, t -> true).get(0);
		// Sport, label, red, green, blue of the chosen sport
		final List<JTextField> f = find(sports, JTextField.class, t -> true);
		onEdt(() -> { table.setRowSelectionInterval(0, 0); return null; });
		// Selecting row 0 loads that sport, Cycling, into the edit fields.
		assertEquals("Cycling", onEdt(() -> f.get(0).getText()));

		onEdt(() -> { f.get(1).setText(""); f.get(4).setText("300"); return null; });
		click(button(sports, tr(16)));
		waitFor(() -> f.get(1).getBackground().equals(Color.RED) && f.get(4).getBackground().equals(Color.RED));
		// After the refusal, the stored label and blue still hold their shipped values.
		assertEquals("Bike", CL_Sport.selectBySport("Cycling").get(0).getLabel());
		assertEquals(220, CL_Sport.selectBySport("Cycling").get(0).getB());

		onEdt(() -> { f.get(0).setText("Biking"); f.get(1).setText("Road"); f.get(2).setText("250"); f.get(3).setText("200"); f.get(4).setText("0"); return null; });
		click(button(sports, tr(16)));
		waitFor(() -> "Biking".equals(table.getValueAt(0, 0)));
		// The rename keeps id 2, so the day-9 performance still points to the sport and takes its
		// new colour.
		assertEquals(2, CL_Sport.selectIDBySport("Biking"));
		assertEquals("Road", CL_Sport.selectBySport("Biking").get(0).getLabel());
		// The background is sampled near the cell's lower left corner, below the labels, where
		// (250, 200, 0) must show.
		assertEquals(new Color(250, 200, 0), CL_CalendarShot.background(CL_CalendarShot.paint(ctrl), CL_CalendarShot.day(ctrl, 9)));
	}
}
