package Util;

/**
 * Text to number conversions that never throw: a text that is not a number gives 0.
 */
public class CL_Convert
{
	public static int StoI(String _s)
	{
		// Spaces around the number are allowed; null gives 0.
		try { return Integer.parseInt(_s.trim()); }
		catch (Exception e) { return 0; }
	}

	public static float StoF(String _s)
	{
		// A comma counts as the decimal point: "2,5" gives 2.5.
		try { return Float.parseFloat(_s.trim().replace(',', '.')); }
		catch (Exception e) { return 0; }
	}
}
