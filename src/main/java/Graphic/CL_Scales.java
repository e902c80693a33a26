package Graphic;

/**
 * Units of the Y axis when the scales are automatic.
 */
public class CL_Scales
{
	/**
	 * The step of one of the 10 ticks: 1, 2 or 5 times a power of 10, so that 10 steps reach
	 * _iMaxValue. With no value to show, the current unit stays (1 when it is not positive).
	 */
	public static int autoScale(int _iMaxValue, int _iCurrentUnit)
	{
		if (_iMaxValue <= 0) return _iCurrentUnit > 0 ? _iCurrentUnit : 1;

		// For 37, steps 1 and 2 fall short and 5 reaches it, so the step is 5; for 120 the step is
		// 20. The long product keeps iPower * 50 from overflowing int.
		for (int iPower = 1; ; iPower *= 10)
			for (int iStep : new int[] { 1, 2, 5 })
				if (10L * iStep * iPower >= _iMaxValue) return iStep * iPower;
	}
}
