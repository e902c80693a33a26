package Util;

/**
 * The letter form of a computed code: each digit becomes the letter at its place in the alphabet
 * (0 = A), other characters stay.
 */
public class CL_ABC
{
	public static String convert(String _s)
	{
		final StringBuilder sb = new StringBuilder();
		for (int i = 0; i < _s.length(); i++)
		{
			final char c = _s.charAt(i);
			// '0' to '9' give 'A' to 'J': "4-07" gives "E-AH".
			sb.append(Character.isDigit(c) ? (char) ('A' + c - '0') : c);
		}
		return sb.toString();
	}
}
