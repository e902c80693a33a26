package Calendar;

import static Application.CL_Gui.*;

import Application.CL_Application;

import Util.CL_Fcts;

import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JTextField;

/**
 * Drives the calendar in the tests: a day of the shown month, a click on it, its entry dialog.
 */
public class CL_CalendarGui
{
	/** Day _iDay of the month the calendar shows. */
	public static CL_Day day(int _iDay)
	{
		// The days list starts at index 0 for day 1; it is read on the event thread.
		return onEdt(() -> month(CL_Application.m_controller).getVector().get(_iDay - 1));
	}

	/** Day _iDay of the shown month as stored, dd/MM/yyyy. */
	public static String date(CL_Calendar _calendar, int _iDay)
	{
		// Day and month go through addZero; the year is used as it is.
		return CL_Fcts.addZero(_iDay) + "/" + CL_Fcts.addZero(_calendar.getMonth()) + "/" + _calendar.getYear();
	}

	/** A click at _x, _y of the calendar; it may open a modal dialog. */
	public static void clickAt(CL_Calendar _calendar, int _x, int _y)
	{
		// Queued rather than awaited: a modal dialog opened by the click would block
		// invokeAndWait.
		later(() -> _calendar.dispatchEvent(new MouseEvent(_calendar, MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(), 0, _x, _y, 1, false)));
	}

	/** Clicks day _iDay away from its markers; returns the entry dialog of title _iTitle it opens. */
	public static JDialog open(CL_Calendar _calendar, int _iDay, int _iTitle)
	{
		final Rectangle r = day(_iDay).getBounds();
		// 20 px in from the left edge, at half height, away from the markers at the right of the
		// cell.
		clickAt(_calendar, r.x + 20, r.y + r.height / 2);
		// The title continues after " - " with text that changes, so only its start is compared.
		return waitWindow(JDialog.class, d -> d.getTitle().startsWith(tr(_iTitle) + " - "));
	}

	/** Sets the text fields of _dlg in their order; null leaves one as it is. */
	public static void fill(JDialog _dlg, String... _texts)
	{
		final List<JTextField> l = find(_dlg, JTextField.class, t -> true);
		onEdt(() -> {
			// Fields past the end of _texts keep their text as well.
			for (int i = 0; i < _texts.length; i++) if (_texts[i] != null) l.get(i).setText(_texts[i]);
			return null;
		});
	}

	/** Selects _item in combo _i of _dlg. */
	public static void select(JDialog _dlg, int _i, String _item)
	{
		onEdt(() -> { find(_dlg, JComboBox.class, c -> true).get(_i).setSelectedItem(_item); return null; });
	}

	/** Clicks button _iID of _dlg and waits until the dialog is closed. */
	public static void press(JDialog _dlg, int _iID)
	{
		click(button(_dlg, tr(_iID)));
		waitFor(() -> !_dlg.isShowing());
	}
}
