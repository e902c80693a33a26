package Constants;

import java.awt.Font;
import java.text.SimpleDateFormat;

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
	public static final SimpleDateFormat DATEFORMATddMMyyyy = new SimpleDateFormat("dd/MM/yyyy");
	public static final SimpleDateFormat DATEFORMATMMyyyy = new SimpleDateFormat("MMyyyy");
	public static final SimpleDateFormat DATEFORMATyyyy = new SimpleDateFormat("yyyy");
	public static final SimpleDateFormat DATEFORMATHHmm = new SimpleDateFormat("HH:mm");
}
