package Util;

import java.awt.Component;

import javax.swing.JOptionPane;

/**
 * Message, confirmation and input boxes; the parent may be null.
 */
public class CL_OptionPane
{
	public static void showMessageDialog(Component _parent, Object _message, String _sTitle, int _iType)
	{
		JOptionPane.showMessageDialog(_parent, _message, _sTitle, _iType);
	}

	public static int showConfirmDialog(Component _parent, Object _message, String _sTitle, int _iOptionType)
	{
		return JOptionPane.showConfirmDialog(_parent, _message, _sTitle, _iOptionType);
	}

	/** The text entered, cut to _iMaxLength characters; null on cancel. */
	public static String showInputDialog(Component _parent, String _sTitle, Object _message, String _sInitial, int _iMaxLength)
	{
		// With no selection values the box shows a free text field, prefilled with _sInitial.
		final Object o = JOptionPane.showInputDialog(_parent, _message, _sTitle, JOptionPane.QUESTION_MESSAGE, null, null, _sInitial);
		if (o == null) return null;
		final String s = o.toString();
		// Longer text is cut, not refused: with _iMaxLength 5, "abcdefg" gives "abcde".
		return s.length() > _iMaxLength ? s.substring(0, _iMaxLength) : s;
	}
}
