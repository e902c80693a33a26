/*
 * Unit checks on data reset before each test. They cover the growth of arrays in CL_Array, the
 * formatting and parsing of numbers in CL_Fcts and CL_Convert, and date order and validity.
 */
package Util;

import static org.junit.Assert.assertEquals;

import Application.CL_TestData;
import Application.Model.CL_Parameters;

import org.junit.Before;
import org.junit.Test;

public class CL_UtilTest
{
	@Before
	public void data() throws Exception
	{
		CL_TestData.reset();
	}

	@Test
	public void arrayExpandKeepsTheRowTypeAndAWideEnoughRow()
	{
		// Expanding zero rows gives a row 0 wide enough for index 11.
		String[][] s = CL_Array.arrayExpand(new String[0][12]);
		s[0][11] = "x";
		s = CL_Array.arrayExpand(s);
		assertEquals(15, s[1].length);
		// The runtime type is String[][], so storing "y" in the expanded array must not fail.
		Object[][] o = CL_Array.arrayExpand((Object[][]) new String[0][5]);
		o[0][4] = "y";
		assertEquals(2, CL_Array.arrayExpand(new int[1]).length);
	}

	@Test
	public void numbersKeepTheirSeparatorAndNeverThrow()
	{
		// Rounding goes half up and keeps the input's separator: 1.2351 becomes 1.24 and 2,005
		// becomes 2,01.
		assertEquals("1.24", CL_Fcts.md("1.2351", 2));
		assertEquals("2,01", CL_Fcts.md("2,005", 2));
		assertEquals("145", CL_Fcts.md("145", 0));
		assertEquals("NaN", CL_Fcts.md("NaN", 2));
		assertEquals(0, CL_Convert.StoI(" x "));
		assertEquals(1.0E-4f, CL_Convert.StoF("1.0E-4"), 0);
		// 0f / 0f is NaN, which saveNumber turns into 0.
		assertEquals(0f, CL_Fcts.saveNumber(0f / 0f), 0);
		// 3665 s is 1 h, 1 min and 5 s.
		assertEquals("01:01:05", CL_Fcts.floatTohhmmss(3665));
		// 2024 is a leap year, so February has 29 days and 29/02/2024 is valid.
		assertEquals(29, CL_Fcts.getNumberOfDaysInMonth(2, 2024));
	}

	@Test
	public void datesFollowTheDisplayOrder()
	{
		assertEquals("03/04/2024", CL_Date.inv("03/04/2024"));
		CL_Parameters.set("DATEFORMAT_IS_FR", "false");
		// With day-first display turned off, inv swaps the first two fields.
		assertEquals("04/03/2024", CL_Date.inv("03/04/2024"));
		assertEquals(false, CL_Date.isValid("31/02/2024", CL_Dateformat.getddMMyyyy()));
		assertEquals(true, CL_Date.isValid("29/02/2024", CL_Dateformat.getddMMyyyy()));
	}
}
