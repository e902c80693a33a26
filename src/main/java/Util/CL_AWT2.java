/*
 * Builds combos, buttons and labels whose font, foreground colour, width and height all come from
 * the caller. Each goes through size, which applies those three settings and returns the same
 * component typed as its own class. Buttons then get the listener, and combos their editable flag.
 */
package Util;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionListener;

import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;

/**
 * Swing components of the reports and print dialogs, with their font, colour and size given.
 */
@SuppressWarnings({"rawtypes"})
public class CL_AWT2
{
	// An editable combo also lets the user type a value that is not in its list.
	public static JComboBox createCombo(Font _font, Color _fg, int _iWidth, int _iHeight, boolean _bEditable)
	{
		final JComboBox cbo = size(new JComboBox(), _font, _fg, _iWidth, _iHeight);
		cbo.setEditable(_bEditable);
		return cbo;
	}

	public static JButton createButton(ActionListener _listener, Font _font, Color _fg, int _iWidth, int _iHeight, String _sText, Icon _icon)
	{
		final JButton btn = size(new JButton(_sText, _icon), _font, _fg, _iWidth, _iHeight);
		btn.addActionListener(_listener);
		return btn;
	}

	// _iHAlign is a SwingConstants horizontal alignment, handed to the JLabel constructor.
	public static JLabel createLabel(Font _font, Color _fg, int _iWidth, int _iHeight, int _iHAlign, String _sText)
	{
		return size(new JLabel(_sText, _iHAlign), _font, _fg, _iWidth, _iHeight);
	}

	private static <T extends JComponent> T size(T _c, Font _font, Color _fg, int _iWidth, int _iHeight)
	{
		_c.setFont(_font);
		_c.setForeground(_fg);
		_c.setPreferredSize(new Dimension(_iWidth, _iHeight));
		return _c;
	}
}
