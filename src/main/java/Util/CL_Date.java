package Util;

import Application.Model.CL_Parameters;

import java.text.DateFormat;
import java.text.ParsePosition;

/**
 * Dates between the stored order dd/MM/yyyy and the display order of the parameter DATES.
 */
public class CL_Date
{
	/** Swaps day and month when dates are shown as MM/dd/yyyy; its own inverse. */
	public static String inv(String _sDate)
	{
		// With DATEFORMAT_IS_FR true, dates are already in the stored order and come back
		// unchanged.
		if (_sDate == null || Boolean.parseBoolean(CL_Parameters.get("DATEFORMAT_IS_FR"))) return _sDate;

		final String[] s = _sDate.split("/", 3);
		// A limit of 3 keeps any rest with the year; a text with fewer than two slashes comes back
		// unchanged.
		return s.length < 3 ? _sDate : s[1] + "/" + s[0] + "/" + s[2];
	}

	/** True when the whole text is a real date of that format. */
	public static boolean isValid(String _sDate, DateFormat _format)
	{
		// A clone, so the caller's format keeps its leniency.
		final DateFormat format = (DateFormat) _format.clone();
		format.setLenient(false);
		final ParsePosition pos = new ParsePosition(0);
		// The index check rejects text left after the date; null means no date at the start.
		return format.parse(_sDate, pos) != null && pos.getIndex() == _sDate.length();
	}
}
