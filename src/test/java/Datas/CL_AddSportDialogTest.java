/*
 * Checks the add-sport dialog reached from the sports list. An empty submit marks the label and
 * sport fields red. A red of 300 is refused and marks only that field. A valid entry is stored
 * with the next id and shows up in the list. The shipped data starts with four sports.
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

public class CL_AddSportDialogTest
{
	@Test
	public void emptyFieldsAndColour300AreRefusedThenTheSportIsListed() throws Exception
	{
		final CL_Controller ctrl = start();
		click(button(ctrl, tr(14)));
		final JDialog sports = waitWindow(JDialog.class, d -> d.getTitle().equals(tr(14)));
		final JTable table = find(sports, JTable.class, t -> true).get(0);
		// The shipped data holds four sports, so the new one must make five.
		assertEquals(4, (int) onEdt(() -> table.getRowCount()));

		click(button(sports, tr(115)));
		final JDialog add = waitWindow(JDialog.class, d -> d.getTitle().equals(tr(96)));
		// Label, sport, red, green, blue
		final List<JTextField> f = find(add, JTextField.class, t -> true);

		click(button(add, tr(115)));
		waitFor(() -> f.get(0).getBackground().equals(Color.RED) && f.get(1).getBackground().equals(Color.RED));

		onEdt(() -> { f.get(0).setText("Rowing boat"); f.get(1).setText("Rowing"); f.get(2).setText("300"); f.get(4).setText("200"); return null; });
		click(button(add, tr(115)));
		waitFor(() -> f.get(2).getBackground().equals(Color.RED));
		assertEquals(Color.WHITE, onEdt(() -> f.get(1).getBackground()));
		// selectIDBySport gives 0 for a sport that isn't stored, so 0 proves the refused entry was
		// not saved.
		assertEquals(0, CL_Sport.selectIDBySport("Rowing"));

		// Accepted: the fields shown for it come next, and the list holds it by name.
		onEdt(() -> { f.get(2).setText("100"); return null; });
		click(button(add, tr(115)));
		// After acceptance, a second dialog titled tr(15) opens. It is closed with button tr(297)
		// before the test waits on the list.
		click(button(waitWindow(JDialog.class, d -> d.getTitle().equals(tr(15))), tr(297)));
		// The new sport shows at row 1 of the five rows, not at the end, while its id, checked
		// next, is 5: one past the four shipped sports.
		waitFor(() -> table.getRowCount() == 5 && "Rowing".equals(table.getValueAt(1, 0)));
		assertEquals(5, CL_Sport.selectIDBySport("Rowing"));
		// The stored red is the corrected 100, not the refused 300.
		assertEquals(100, CL_Sport.selectBySport("Rowing").get(0).getR());
	}
}
