package Reports;

import static Application.CL_Gui.*;
import static org.junit.Assert.assertEquals;

import Application.Controller.CL_Controller;

import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.util.Arrays;
import java.util.List;

import javax.swing.JDialog;
import javax.swing.JTable;
import javax.swing.table.JTableHeader;

import org.junit.Test;

public class CL_ReportSortTest
{
	@Test
	public void sortsAColumnWithEqualValuesBothWays() throws Exception
	{
		final CL_Controller controller = start();
		// 40 days whose distances repeat 5, 10, 15: enough rows for the merge sort to check its order.
		for (int i = 0; i < 40; i++)
			CL_Records.perf(String.format("%02d/%02d/2026", 1 + i % 28, 1 + i / 28), 5 + 5 * (i % 3), 3600, 1);

		click(button(controller, tr(27)));
		final JDialog dlg = waitWindow(JDialog.class, d -> d.getTitle().equals(tr(250)));
		// A header clicked before Select has nothing to sort.
		clickHeader(dlg, 1);
		click(button(dlg, tr(147)));
		// Waits for all 40 rows before sorting.
		CL_Records.column(dlg, 2, 40);

		// First click: the longest first; second click: the shortest first.
		clickHeader(dlg, 2);
		List<String> l = CL_Records.column(dlg, 2, 40);
		// Ties may come in any order, so only the two ends are checked.
		assertEquals(Arrays.asList("15 km", "5 km"), Arrays.asList(l.get(0), l.get(39)));
		clickHeader(dlg, 2);
		l = CL_Records.column(dlg, 2, 40);
		assertEquals(Arrays.asList("5 km", "15 km"), Arrays.asList(l.get(0), l.get(39)));
	}

	private static void clickHeader(JDialog _dlg, int _iCol)
	{
		final JTableHeader h = find(_dlg, JTable.class, t -> true).get(0).getTableHeader();
		onEdt(() -> {
			final Rectangle r = h.getHeaderRect(_iCol);
			// Only a release is sent, 5 px inside the column's header cell, and the sort must
			// react to that alone.
			h.dispatchEvent(new MouseEvent(h, MouseEvent.MOUSE_RELEASED, System.currentTimeMillis(), 0, r.x + 5, r.y + 5, 1, false));
			return null;
		});
	}
}
