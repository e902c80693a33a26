package Util;

import java.lang.reflect.Array;

/**
 * Arrays grown by one row or element.
 */
public class CL_Array
{
	// Callers start from new X[0][k], which does not keep k: an empty array gets rows this wide.
	private static final int MIN_WIDTH = 15;

	public static String[][] arrayExpand(String[][] _array)
	{
		return (String[][]) expand(_array);
	}

	public static Object[][] arrayExpand(Object[][] _array)
	{
		return (Object[][]) expand(_array);
	}

	public static int[] arrayExpand(int[] _array)
	{
		// The new last element is 0.
		final int[] newArray = new int[_array.length + 1];
		System.arraycopy(_array, 0, newArray, 0, _array.length);
		return newArray;
	}

	private static Object[] expand(Object[][] _array)
	{
		// The row type comes from the runtime class, so a String[][] stays a String[][] and the
		// cast in arrayExpand holds.
		final Class<?> rowType = _array.getClass().getComponentType();
		final Object[] newArray = (Object[]) Array.newInstance(rowType, _array.length + 1);
		System.arraycopy(_array, 0, newArray, 0, _array.length);
		// The new row is as wide as the last one and filled with nulls: 3 rows of 5 get a fourth
		// row of 5.
		final int width = _array.length == 0 ? MIN_WIDTH : _array[_array.length - 1].length;
		newArray[_array.length] = Array.newInstance(rowType.getComponentType(), width);
		return newArray;
	}
}
