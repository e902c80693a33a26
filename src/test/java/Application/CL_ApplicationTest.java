/*
 * GUI tests of start-up and menus, driven through CL_Gui on the event thread. The first test
 * starts on first-start data and passes the dialog titled tr(265). It then checks that the licence
 * dialog refuses an empty save and a wrong code, takes the trial, and expects the main window on
 * the current month with one status bar showing. The second test clicks each listed menu item and
 * hides the dialog it opens.
 */
package Application;

import static Application.CL_Gui.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import Application.Controller.CL_Controller;
import Application.Model.CL_Parameters;
import Application.View.CL_StatusBar;

import Calendar.CL_Calendar;

import java.util.GregorianCalendar;

import javax.swing.JDialog;
import javax.swing.JTextField;

import org.junit.Test;

public class CL_ApplicationTest
{
	@Test
	public void firstStartAsksTheLanguageThenTheTrialOpensTheMainWindow() throws Exception
	{
		fresh(true);
		CL_Application.main(new String[0]);

		click(button(waitWindow(JDialog.class, d -> d.getTitle().equals(tr(265))), tr(43)));
		final JDialog licence = waitWindow(JDialog.class, d -> d.getTitle().equals(tr(39)));
		// FIRSTSTART is stored false as soon as the licence dialog is up.
		assertEquals("false", CL_Parameters.get("FIRSTSTART"));

		// Save with an empty field does nothing; a wrong code is refused and the dialog stays.
		click(button(licence, tr(43)));
		final java.util.List<JTextField> fields = find(licence, JTextField.class, f -> true);
		// The first two text fields in component order take the name and a code that must be
		// refused.
		onEdt(() -> { fields.get(0).setText("SOMEONE"); fields.get(1).setText("1-2-3-4"); return null; });
		click(button(licence, tr(43)));
		assertEquals(tr(253), answer("OK"));
		assertTrue(licence.isShowing());

		// The trial button's text is "30 " plus tr(42); demo in CL_Gui finds it by that ending.
		click(button(licence, "30 " + tr(42)));
		waitFor(() -> CL_Application.m_controller != null && CL_Application.m_controller.isShowing());
		final CL_Controller controller = CL_Application.m_controller;
		final CL_Calendar calendar = controller.getView().getCalendar();
		final GregorianCalendar today = new GregorianCalendar();
		assertEquals(today.get(GregorianCalendar.MONTH) + 1, calendar.getMonth());
		assertEquals(today.get(GregorianCalendar.YEAR), calendar.getYear());
		assertTrue(calendar.isShowing() && controller.getView().getViewRight().isShowing());
		// Walking the component tree runs on the event thread, like every other read of Swing
		// state here.
		assertTrue(onEdt(() -> find(controller, CL_StatusBar.class, b -> b.isShowing()).size() == 1));
	}

	@Test
	public void eachMenuItemOpensItsDialog() throws Exception
	{
		final CL_Controller controller = start();
		final String sIdeal = tr(29) + " - ";

		for (String sItem : new String[] { tr(10), tr(20), tr(27), tr(28), tr(33), tr(35), tr(30), sIdeal + "CREFF", sIdeal + "LORENTZ", sIdeal + "MONNEROT-DUMAINE", tr(107), tr(302), tr(129), tr(19), tr(14), tr(49) })
		{
			click(button(controller, sItem));
			// waitWindow takes any showing dialog, so each one is hidden before the next click, or
			// it would be found again.
			final JDialog dlg = waitWindow(JDialog.class);
			onEdt(() -> { dlg.setVisible(false); return null; });
		}
	}
}
