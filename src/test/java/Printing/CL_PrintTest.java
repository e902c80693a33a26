/*
 * Counts the PDFs produced by printing from the reports. printDialog waits for the JDK print
 * dialog, and confirm presses its default button and waits for the given PDF count. The test goes
 * through a cancelled print and a confirmed print of the detail report, the preview's two print
 * buttons, and a print of the period report. After each confirmed print it expects one more PDF
 * than before.
 */
package Printing;

import static Application.CL_Gui.*;
import static org.junit.Assert.assertEquals;

import Application.CL_Application;
import Application.Controller.CL_Controller;

import Reports.CL_Records;

import java.awt.event.WindowEvent;

import javax.swing.JDialog;

import org.junit.Test;

public class CL_PrintTest
{
	/** The print dialog the report's Print shows. */
	private static JDialog printDialog()
	{
		// The JDK print dialog has no public type, so it is matched by its class name.
		return waitWindow(JDialog.class, d -> d.getClass().getName().equals("sun.print.ServiceDialog"));
	}

	private static void confirm(int _iPdfs) throws InterruptedException
	{
		final JDialog dlg = printDialog();
		click(dlg.getRootPane().getDefaultButton());
		waitPdfs(_iPdfs);
	}

	@Test
	public void aCancelledPrintPrintsNothingAndEachPrintMakesAPdf() throws Exception
	{
		final CL_Controller controller = start();
		CL_Records.perf("02/11/2026", 10, 3000, 1);
		CL_Records.perf("05/11/2026", 12, 3600, 1);
		CL_Application.m_bp.setIsPerfChanged(true);
		// The starting count makes every expected value relative, so PDFs left from earlier runs
		// do not matter.
		final int iPdfs = pdfs();

		// Detail report: a cancelled print dialog, then a confirmed one
		click(button(controller, tr(27)));
		final JDialog report = waitWindow(JDialog.class, d -> d.getTitle().equals(tr(250)));
		click(button(report, tr(147)));
		click(button(report, tr(148)));
		final JDialog cancelled = printDialog();
		// Closing through a WINDOW_CLOSING event acts like the window's close box, not a button.
		onEdt(() -> { cancelled.dispatchEvent(new WindowEvent(cancelled, WindowEvent.WINDOW_CLOSING)); return null; });
		waitFor(() -> !cancelled.isShowing());
		click(button(report, tr(148)));
		// Only one more than the start, so the cancelled print added nothing.
		confirm(iPdfs + 1);

		// Its preview: quick print, then the setup panel's print
		click(button(report, tr(233)));
		final JDialog preview = waitWindow(JDialog.class, d -> d.getTitle().equals(tr(233)));
		click(button(preview, tr(306)));
		waitPdfs(iPdfs + 2);
		click(button(preview, tr(148)));
		waitPdfs(iPdfs + 3);
		// The preview is disposed and the report hidden before the period report opens.
		onEdt(() -> { preview.dispose(); report.setVisible(false); return null; });

		// Period report
		click(button(controller, tr(28)));
		final JDialog period = waitWindow(JDialog.class, d -> d.getTitle().equals(tr(31)));
		click(button(period, tr(147)));
		click(button(period, tr(148)));
		confirm(iPdfs + 4);

		// No print of the cancelled dialog comes late.
		Thread.sleep(3000);
		// After the three-second pause the count must still be iPdfs + 4; a late job would raise
		// it.
		assertEquals(iPdfs + 4, pdfs());
	}
}
