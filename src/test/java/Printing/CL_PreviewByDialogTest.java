package Printing;

import static Application.CL_Gui.*;
import static org.junit.Assert.assertTrue;

import Application.Controller.CL_Controller;

import Reports.CL_Records;

import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;

import org.junit.Test;

public class CL_PreviewByDialogTest
{
	@Test
	public void thePageCountFollowsTheChangeOfPaper() throws Exception
	{
		final CL_Controller controller = start();
		for (int i = 0; i < 100; i++)
			CL_Records.perf(String.format("%02d/%02d/2026", 1 + i % 28, 1 + i / 28), 10, 3600, 1);

		click(button(controller, tr(27)));
		final JDialog report = waitWindow(JDialog.class, d -> d.getTitle().equals(tr(250)));
		click(button(report, tr(147)));
		CL_Records.column(report, 0, 100);
		click(button(report, tr(233)));
		final CL_PreviewByDialog preview = waitWindow(CL_PreviewByDialog.class, d -> d.getTitle().equals(tr(233)));

		final int iA4 = onEdt(() -> preview.getEditorPanePrinter().getNumberOfPages());
		// A3, taller: fewer pages, and the page counter shows the new total.
		onEdt(() -> { find(preview, JComboBox.class, c -> "Paper A4".equals(c.getSelectedItem())).get(0).setSelectedItem("Paper A3"); return null; });
		final int iA3 = onEdt(() -> preview.getEditorPanePrinter().getNumberOfPages());
		assertTrue(iA3 < iA4);
		waitFor(() -> !find(preview, JLabel.class, l -> l.getText().equals(tr(316) + " 1 / " + iA3)).isEmpty());
	}
}
