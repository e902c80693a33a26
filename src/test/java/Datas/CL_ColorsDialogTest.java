/*
 * Checks the colours dialog. The green of today's outline colour is edited in its table cell, and
 * Update is clicked while the cell editor is still open. The value must then reach both storage
 * and the painted calendar. Only green is set, so the expected (255, 0, 0) relies on the shipped
 * red and blue of "datedujour".
 */
package Datas;

import static Application.CL_Gui.*;
import static org.junit.Assert.assertEquals;

import Application.Controller.CL_Controller;
import Application.Model.CL_Colors;

import Bean.CL_BeanColorData;

import java.awt.Color;
import java.awt.Rectangle;
import java.util.GregorianCalendar;

import javax.swing.JDialog;
import javax.swing.JSpinner;
import javax.swing.JTable;

import org.junit.Test;

public class CL_ColorsDialogTest
{
	@Test
	public void aChangedColourIsSavedAndDrawn() throws Exception
	{
		final CL_Controller ctrl = start();
		click(button(ctrl, tr(19)));
		final JDialog colors = waitWindow(JDialog.class, d -> d.getTitle().equals(tr(19)));
		final JTable table = find(colors, JTable.class, t -> true).get(0);
		final String sToday = CL_Colors.selectBySport("datedujour").get(0).getLabel();

		// Green of today's outline to 0 in its spinner, then Update while the cell is still edited.
		onEdt(() -> {
			int row = 0;
			while (!table.getValueAt(row, 0).equals(sToday)) row++;
			table.editCellAt(row, 2);
			((JSpinner) table.getEditorComponent()).setValue("0");
			return null;
		});
		// The editor is still open here, so the wait after the click shows that Update ended the
		// edit.
		click(button(colors, tr(123)));
		waitFor(() -> !table.isEditing());
		click(button(colors, tr(106)));
		waitFor(() -> !colors.isShowing());

		final CL_BeanColorData bc = CL_Colors.selectBySport("datedujour").get(0);
		assertEquals(new Color(255, 0, 0), new Color(bc.getR(), bc.getG(), bc.getB()));
		// Today's cell is found by day of month. Its pixel at x + 1, halfway down, lies on the
		// outline.
		final Rectangle r = CL_CalendarShot.day(ctrl, new GregorianCalendar().get(GregorianCalendar.DAY_OF_MONTH));
		assertEquals(new Color(255, 0, 0), new Color(CL_CalendarShot.paint(ctrl).getRGB(r.x + 1, r.y + r.height / 2)));
	}
}
