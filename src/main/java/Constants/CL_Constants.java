/*
 * The font and date format fields are static final and shared through the interface. Each date
 * format comes from shared, an anonymous SimpleDateFormat subclass whose core format and parse
 * lock the instance. A plain SimpleDateFormat keeps parse state in its own calendar and is not
 * safe to use from several threads.
 */
package Constants;

import java.awt.Font;
import java.text.FieldPosition;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Fonts and date formats shared by the classes that implement it.
 */
public interface CL_Constants
{
	public static final Font FONT_ARIAL_PLAIN_13 = new Font("Arial", Font.PLAIN, 13);
	public static final Font FONT_ARIAL_BOLD_10 = new Font("Arial", Font.BOLD, 10);
	public static final Font FONT_ARIAL_BOLD_13 = new Font("Arial", Font.BOLD, 13);
	public static final Font FONT_ARIAL_BOLD_16 = new Font("Arial", Font.BOLD, 16);
	public static final Font FONT_ARIAL_BOLD_20 = new Font("Arial", Font.BOLD, 20);
	public static final Font FONT_ARIAL_BOLD_24 = new Font("Arial", Font.BOLD, 24);
	public static final Font FONT_ARIAL_BOLD_28 = new Font("Arial", Font.BOLD, 28);
	public static final Font FONT_ARIAL_ITALIC_10 = new Font("Arial", Font.ITALIC, 10);
	public static final Font FONT_ARIAL_ITALIC_11 = new Font("Arial", Font.ITALIC, 11);

	// Stored dates; lenient, so 1/2/2024 and 31/2/2024 parse too.
	public static final SimpleDateFormat DATEFORMATddMMyyyy = shared("dd/MM/yyyy");
	public static final SimpleDateFormat DATEFORMATMMyyyy = shared("MMyyyy");
	public static final SimpleDateFormat DATEFORMATyyyy = shared("yyyy");
	public static final SimpleDateFormat DATEFORMATHHmm = shared("HH:mm");

	/** A format that threads share: the period computations parse while the calendar draws. */
	private static SimpleDateFormat shared(String _sPattern)
	{
		// DateFormat's format(Date) and parse(String) delegate to the two methods overridden here,
		// so those calls also run under the lock.
		return new SimpleDateFormat(_sPattern)
		{
			private static final long serialVersionUID = 1L;

			// The lock is on this format object only, so separate formats never block one another.
			public synchronized StringBuffer format(Date _date, StringBuffer _sb, FieldPosition _pos)
			{
				return super.format(_date, _sb, _pos);
			}

			public synchronized Date parse(String _s, ParsePosition _pos)
			{
				return super.parse(_s, _pos);
			}
		};
	}
}
