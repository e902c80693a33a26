/*
 * Drives the years dialog. Saving with no year ticked shows message 118 and keeps the dialog open.
 * Ticking 2025 and saving closes it and leaves 2025 as the only selected year. It also sets both
 * changed flags on the stored default user and on CL_Application.m_bp.
 */
package Reports;

import static Application.CL_Gui.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import Application.CL_Application;
import Application.Controller.CL_Controller;
import Application.Model.CL_Users;
import Application.Model.CL_Years;

import Bean.CL_BeanUser;

import javax.swing.JDialog;
import javax.swing.JTable;

import org.junit.Test;

public class CL_YearsMTDialogTest
{
	@Test
	public void refusesNoYearTickedAndSaveMarksTheUsersFiguresForRecomputing() throws Exception
	{
		final CL_Controller controller = start();
		CL_Records.year(2025);

		click(button(controller, tr(33)));
		final JDialog dlg = waitWindow(JDialog.class, d -> d.getTitle().equals(tr(116)));
		// This click comes before the first save, which must then find no year ticked.
		click(button(dlg, tr(120)));
		click(button(dlg, tr(43)));
		assertEquals(tr(118), answer("OK"));
		assertTrue(dlg.isShowing());

		// Only 2025 ticked
		final JTable table = find(dlg, JTable.class, t -> true).get(0);
		// The row is found by the year text in column 1, and its tick is in column 0, so the test
		// does not depend on row order.
		onEdt(() -> {
			for (int i = 0; i < table.getRowCount(); i++)
				if (table.getValueAt(i, 1).toString().equals("2025")) table.setValueAt(true, i, 0);
			return null;
		});
		click(button(dlg, tr(43)));
		waitFor(() -> !dlg.isShowing());

		assertEquals(1, CL_Years.selectAllSelected().size());
		assertEquals(2025, CL_Years.selectAllSelected().get(0).getYear());
		final CL_BeanUser stored = CL_Users.getDefaultUser();
		// The stored user is read back, so the flags must have been saved as well as set in
		// memory.
		assertTrue(stored.getIsPerfChanged() && stored.getIsMeasChanged());
		assertTrue(CL_Application.m_bp.getIsPerfChanged() && CL_Application.m_bp.getIsMeasChanged());
	}
}
