/*
 * Checks the print preview of the detail report. The test lists 100 performances and opens the
 * preview. It then compares the page count on A4 with the count after the paper combo switches to
 * A3. It also checks the paper size spinners and that the page label shows the new total.
 */
package Printing;

import static Application.CL_Gui.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import Application.Controller.CL_Controller;

import Reports.CL_Records;

import java.util.Arrays;

import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;

import org.junit.Test;

public class CL_PreviewByDialogTest
{
	@Test
	public void thePageCountFollowsTheChangeOfPaper() throws Exception
	{
		final CL_Controller controller = start();
		// The day is 1 + i % 28 and the month is 1 + i / 28, so i = 0 gives 01/01/2026 and i = 99
		// gives 16/04/2026; every day stays at or below 28.
		for (int i = 0; i < 100; i++)
			CL_Records.perf(String.format("%02d/%02d/2026", 1 + i % 28, 1 + i / 28), 10, 3600, 1);

		click(button(controller, tr(27)));
		final JDialog report = waitWindow(JDialog.class, d -> d.getTitle().equals(tr(250)));
		click(button(report, tr(147)));
		// Waits until all 100 rows are listed, so the preview is built from the full table.
		CL_Records.column(report, 0, 100);
		click(button(report, tr(233)));
		final CL_PreviewByDialog preview = waitWindow(CL_PreviewByDialog.class, d -> d.getTitle().equals(tr(233)));
		// The copies read back from the parameters go up by one.
		final JSpinner copies = find(preview, JSpinner.class, s -> Integer.valueOf(10).equals(((SpinnerNumberModel) s.getModel()).getMaximum())).get(0);
		assertEquals(2, onEdt(() -> copies.getNextValue()));

		// The count is read on the event thread before the paper changes.
		final int iA4 = onEdt(() -> preview.getEditorPanePrinter().getNumberOfPages());
		// A3, taller: fewer pages, and the page counter shows the new total.
		onEdt(() -> { find(preview, JComboBox.class, c -> "Paper A4".equals(c.getSelectedItem())).get(0).setSelectedItem("Paper A3"); return null; });
		final int iA3 = onEdt(() -> preview.getEditorPanePrinter().getNumberOfPages());
		// Its size in points, portrait
		assertEquals(Arrays.asList(842, 1191), onEdt(() -> Arrays.asList(find(preview, JSpinner.class,
				s -> Integer.valueOf(2000).equals(((SpinnerNumberModel) s.getModel()).getMaximum())).stream().map(JSpinner::getValue).toArray())));
		assertTrue(iA3 < iA4);
		// The label is awaited rather than read at once, as it must read tr(316) + " 1 / " + the
		// A3 total.
		waitFor(() -> !find(preview, JLabel.class, l -> l.getText().equals(tr(316) + " 1 / " + iA3)).isEmpty());
	}
}
