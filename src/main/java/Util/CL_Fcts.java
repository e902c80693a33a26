package Util;

import java.math.BigDecimal;
import java.util.GregorianCalendar;

/**
 * Number and text helpers.
 */
public class CL_Fcts
{
	/** 3 gives "03". */
	public static String addZero(int _i)
	{
		// Negative numbers and numbers above 9 get no zero.
		return (_i < 10 ? "0" : "") + _i;
	}

	/**
	 * The number with at most _n decimals, rounded, written with the separator it came with; a
	 * text that is not a finite number comes back as it is.
	 */
	public static String md(String _sNumber, int _n)
	{
		final boolean bComma = _sNumber.indexOf(',') >= 0;
		try
		{
			// Rounded half up, then trailing zeros dropped: "2.50" with 1 gives "2.5", "2.96" with
			// 1 gives "3".
			final String s = new BigDecimal(_sNumber.trim().replace(',', '.')).setScale(_n, BigDecimal.ROUND_HALF_UP).stripTrailingZeros().toPlainString();
			return bComma ? s.replace('.', ',') : s;
		}
		catch (Exception e)
		{
			return _sNumber;
		}
	}

	/** A float that can be stored: NaN and infinities become 0. */
	public static float saveNumber(float _f)
	{
		return Float.isNaN(_f) || Float.isInfinite(_f) ? 0 : _f;
	}

	/** Seconds as "hh:mm:ss". */
	public static String floatTohhmmss(float _fSeconds)
	{
		final long l = Math.round(_fSeconds);
		// Hours don't wrap: 90061 seconds give "25:01:01".
		return addZero((int) (l / 3600)) + ":" + addZero((int) (l / 60 % 60)) + ":" + addZero((int) (l % 60));
	}

	/** _iMonth from 1 to 12. */
	public static int getNumberOfDaysInMonth(int _iMonth, int _iYear)
	{
		// Calendar months start at 0, hence _iMonth - 1; a leap-year February gives 29.
		return new GregorianCalendar(_iYear, _iMonth - 1, 1).getActualMaximum(GregorianCalendar.DAY_OF_MONTH);
	}

	public static String commaToPoint(String _s)
	{
		return _s.replace(',', '.');
	}

	public static String pointToComma(String _s)
	{
		return _s.replace('.', ',');
	}

	public static boolean isFloat(String _s)
	{
		try
		{
			// Also true for forms such as "1e3", "NaN" or "1f"; null gives false.
			Float.parseFloat(_s);
			return true;
		}
		catch (Exception e)
		{
			return false;
		}
	}
}
