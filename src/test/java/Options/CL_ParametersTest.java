/*
 * Drives the parameters dialog. The first test changes six combos and saves. It then disposes
 * every window, clears the static controller and starts again through demo(), and reads each
 * setting back from the restarted program. The second test starts fresh through main and checks
 * that the language picked in the first dialog becomes CL_Application.m_sLang.
 */
package Options;

import static Application.CL_Gui.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import Application.CL_Application;
import Application.Controller.CL_Controller;
import Application.Model.CL_Parameters;
import Application.Model.CL_Translations;

import Calendar.CL_Day;

import Util.CL_Date;
import Util.CL_Dateformat;

import java.awt.Window;
import java.util.GregorianCalendar;
import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.UIManager;

import org.junit.Test;

@SuppressWarnings("rawtypes")
public class CL_ParametersTest
{
	@Test
	public void savedParametersApplyAfterARestart() throws Exception
	{
		final CL_Controller controller = start();
		click(button(controller, tr(129)));
		final JDialog dlg = waitWindow(JDialog.class, d -> d.getTitle().equals(tr(129)));
		final List<JComboBox> cbo = find(dlg, JComboBox.class, c -> true);
		onEdt(() -> {
			cbo.get(0).setSelectedIndex(1);          // weeks start on Monday
			cbo.get(1).setSelectedIndex(0);          // the calendar opens on measurements
			cbo.get(2).setSelectedItem("mil");
			cbo.get(6).setSelectedIndex(1);          // French
			cbo.get(7).setSelectedItem("Kunststoff");
			cbo.get(8).setSelectedItem("MM/dd/yyyy");
			return null;
		});
		click(button(dlg, tr(43)));
		// Saving answers with a message whose text is translation 194.
		assertEquals(tr(194), answer("OK"));

		// Restart.
		onEdt(() -> { for (Window w : Window.getWindows()) w.dispose(); return null; });
		CL_Application.m_controller = null;
		final CL_Controller restarted = demo();

		assertEquals("FRA", CL_Application.m_sLang);
		// Looking up the button by its FRA text for ID 3 checks that the restarted interface was
		// built in the saved language.
		button(restarted, CL_Translations.translateByID(3, "FRA"));
		assertFalse(CL_Day.m_bPerfs);
		assertEquals("mil", CL_Parameters.get("DISTANCEUNIT"));
		// With the month-first format saved, inv swaps day and month, so 03/04/2026 becomes
		// 04/03/2026.
		assertEquals("04/03/2026", CL_Date.inv("03/04/2026"));
		assertEquals("MM/dd/yyyy", CL_Dateformat.getddMMyyyy().toPattern());
		assertEquals("com.incors.plaf.kunststoff.KunststoffLookAndFeel", UIManager.getLookAndFeel().getClass().getName());
		// Day 1 stands in the column of its weekday, Monday first.
		final GregorianCalendar first = new GregorianCalendar();
		first.set(GregorianCalendar.DAY_OF_MONTH, 1);
		// DAY_OF_WEEK runs from Sunday = 1 to Saturday = 7, so (d + 5) % 7 gives Monday 0,
		// Saturday 5 and Sunday 6.
		final int iColumn = (first.get(GregorianCalendar.DAY_OF_WEEK) + 5) % 7;
		final CL_Day day1 = month(restarted).getVector().get(0);
		// For example, x is 45 in the Monday column and 45 + 135 × 6 = 855 in the Sunday column.
		assertEquals(45 + 135 * iColumn, day1.getBounds().x);
	}

	@Test
	public void theFirstStartLanguageIsTheProgramsLanguage() throws Exception
	{
		fresh(true);
		CL_Application.main(new String[0]);
		// Index 1 of the first combo in the first-start dialog is the language that must end up as
		// FRA.
		final JDialog dlg = waitWindow(JDialog.class, d -> d.getTitle().equals(tr(265)));
		onEdt(() -> { find(dlg, JComboBox.class, c -> true).get(0).setSelectedIndex(1); return null; });
		click(button(dlg, tr(43)));
		// The test waits for a dialog titled in French before reading m_sLang, so the choice has
		// already been applied.
		waitWindow(JDialog.class, d -> d.getTitle().equals(CL_Translations.translateByID(39, "FRA")));
		assertEquals("FRA", CL_Application.m_sLang);
	}
}
