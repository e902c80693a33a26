package Util;

import Application.Model.CL_Parameters;

import java.text.SimpleDateFormat;

/**
 * Date formats in the display order of the parameter DATES.
 */
public class CL_Dateformat
{
	public static SimpleDateFormat getddMMyyyy()
	{
		// A new format on each call, so callers may change it without affecting each other.
		return new SimpleDateFormat(CL_Parameters.get("DATES"));
	}

	public static SimpleDateFormat getddMMyyyyHHmm()
	{
		return new SimpleDateFormat(CL_Parameters.get("DATES") + " HH:mm");
	}
}
