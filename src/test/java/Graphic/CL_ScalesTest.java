/*
 * Checks CL_Scales.autoScale(maximum, unit): the expected steps are a tenth of the maximum rounded
 * up to 1, 2 or 5 times a power of ten.
 */
package Graphic;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class CL_ScalesTest
{
	@Test
	public void theStepIsRoundReachesTheMaximumInTenTicksAndIsNeverZero()
	{
		assertEquals(1, CL_Scales.autoScale(7, 200));
		assertEquals(2, CL_Scales.autoScale(11, 200));
		assertEquals(5, CL_Scales.autoScale(50, 1));
		// 51 / 10 = 5.1 is past 5, so the step goes up to 10, while 50 / 10 is exactly 5 and keeps
		// it.
		assertEquals(10, CL_Scales.autoScale(51, 1));
		assertEquals(20, CL_Scales.autoScale(179, 1));
		assertEquals(500, CL_Scales.autoScale(4321, 1));
		// Nothing to show: the unit stays, 1 when it is not positive.
		assertEquals(15, CL_Scales.autoScale(0, 15));
		assertEquals(1, CL_Scales.autoScale(-3, 0));
	}
}
