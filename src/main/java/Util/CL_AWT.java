/*
 * Builds the Swing components of the dialogs with fixed fonts and preferred widths. Each text
 * button, check box, combo, label, radio and text field goes through size, which sets the font and
 * a preferred size of the given width. The height is HEIGHT, or twice it for a font above 20
 * points. Text buttons also go through button, which registers the listener first. The formatted
 * fields add input rules. The decimal field keeps the typed text as its value. The mask field
 * falls back to a plain field when the mask cannot be parsed.
 */
package Util;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionListener;
import java.text.ParseException;

import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.text.DefaultFormatter;
import javax.swing.text.MaskFormatter;

/**
 * Swing components of the dialogs: the number in a name is the width in pixels, B a bold font, 24
 * the large font of results. A given listener is registered on the component.
 */
@SuppressWarnings({"rawtypes"})
public class CL_AWT
{
	// Row height of sized components; size doubles it for fonts above 20 points, so FONT_B24
	// components are 50 pixels high.
	private static final int HEIGHT = 25;
	private static final Font FONT = new Font("Arial", Font.PLAIN, 13);
	private static final Font FONT_B = new Font("Arial", Font.BOLD, 13);
	private static final Font FONT_B24 = new Font("Arial", Font.BOLD, 24);

	public static JButton createButton120(ActionListener _listener, String _sText)
	{
		return button(_listener, new JButton(_sText), 120);
	}

	public static JButton createButton200(ActionListener _listener, String _sText)
	{
		return button(_listener, new JButton(_sText), 200);
	}

	// Unlike the text buttons, no font or preferred size is set here, so the button keeps Swing's
	// defaults for its icon.
	public static JButton createButton(ActionListener _listener, Icon _icon)
	{
		final JButton btn = new JButton(_icon);
		btn.addActionListener(_listener);
		return btn;
	}

	// An 11-point font and no preferred size: the menu lays the item out itself.
	public static JMenuItem createMenuItem11(ActionListener _listener, String _sText)
	{
		final JMenuItem mnu = new JMenuItem(_sText);
		mnu.setFont(new Font("Arial", Font.PLAIN, 11));
		mnu.addActionListener(_listener);
		return mnu;
	}

	public static JCheckBox createCheckBox120(String _sText)
	{
		return size(new JCheckBox(_sText), 120, FONT);
	}

	public static JCheckBox createCheckBox200(String _sText)
	{
		return size(new JCheckBox(_sText), 200, FONT);
	}

	public static JComboBox createCombo120()
	{
		return size(new JComboBox(), 120, FONT);
	}

	// The raw JComboBox constructor taking an array is an unchecked call.
	@SuppressWarnings("unchecked")
	public static JComboBox createCombo120(String[] _items)
	{
		return size(new JComboBox(_items), 120, FONT);
	}

	public static JComboBox createCombo60()
	{
		return size(new JComboBox(), 60, FONT);
	}

	/**
	 * A field that takes a number with a point or a comma, or nothing; its text keeps what was
	 * typed. _sPattern gives its decimals ("0", "0.0").
	 */
	public static JFormattedTextField createDecimal50(String _sPattern, String _sText)
	{
		// stringToValue accepts a blank text, or one that parses as a float once commas become
		// points. It returns the trimmed text, so the value stays a String. For example, "12,5" is
		// checked as "12.5" and kept as "12,5", while "1a" throws ParseException and is not
		// committed.
		final DefaultFormatter formatter = new DefaultFormatter()
		{
			private static final long serialVersionUID = 1L;

			public Object stringToValue(String _s) throws ParseException
			{
				if (!_s.trim().equals("") && !CL_Fcts.isFloat(CL_Fcts.commaToPoint(_s.trim()))) throw new ParseException(_s, 0);
				return _s.trim();
			}
		};
		// DefaultFormatter overwrites by default; off, typed characters are inserted.
		formatter.setOverwriteMode(false);
		final JFormattedTextField txt = size(new JFormattedTextField(formatter), 50, FONT);
		txt.setText(_sText);
		return txt;
	}

	// The mask's free positions show as '_'. A mask that MaskFormatter rejects gives a plain
	// formatted field of the same size.
	public static JFormattedTextField createFormattedTextField120(String _sMask)
	{
		try
		{
			final MaskFormatter formatter = new MaskFormatter(_sMask);
			formatter.setPlaceholderCharacter('_');
			return size(new JFormattedTextField(formatter), 120, FONT);
		}
		catch (ParseException e)
		{
			return size(new JFormattedTextField(), 120, FONT);
		}
	}

	// No font or size set: the label keeps Swing's defaults and sizes to its text.
	public static JLabel createLabel(String _sText)
	{
		return new JLabel(_sText);
	}

	public static JLabel createLabelB(String _sText)
	{
		final JLabel lbl = new JLabel(_sText);
		lbl.setFont(FONT_B);
		return lbl;
	}

	public static JLabel createLabel100B(String _sText)
	{
		return size(new JLabel(_sText), 100, FONT_B);
	}

	public static JLabel createLabel120(String _sText)
	{
		return size(new JLabel(_sText), 120, FONT);
	}

	public static JLabel createLabel120B(String _sText)
	{
		return size(new JLabel(_sText), 120, FONT_B);
	}

	public static JLabel createLabel120B24(String _sText)
	{
		return size(new JLabel(_sText), 120, FONT_B24);
	}

	public static JLabel createLabel200(String _sText)
	{
		return size(new JLabel(_sText), 200, FONT);
	}

	public static JLabel createLabel200B(String _sText)
	{
		return size(new JLabel(_sText), 200, FONT_B);
	}

	public static JLabel createLabel200B24(String _sText)
	{
		return size(new JLabel(_sText), 200, FONT_B24);
	}

	public static JLabel createLabel300(String _sText)
	{
		return size(new JLabel(_sText), 300, FONT);
	}

	public static JLabel createLabel300B(String _sText)
	{
		return size(new JLabel(_sText), 300, FONT_B);
	}

	public static JLabel createLabel300B24(String _sText)
	{
		return size(new JLabel(_sText), 300, FONT_B24);
	}

	public static JRadioButton createRadio120(String _sText, boolean _bSelected)
	{
		return size(new JRadioButton(_sText, _bSelected), 120, FONT);
	}

	public static JRadioButton createRadio200(String _sText, boolean _bSelected)
	{
		return size(new JRadioButton(_sText, _bSelected), 200, FONT);
	}

	public static JTextField createTextField60()
	{
		return size(new JTextField(), 60, FONT);
	}

	public static JTextField createTextField90()
	{
		return size(new JTextField(), 90, FONT);
	}

	public static JTextField createTextField300()
	{
		return size(new JTextField(), 300, FONT);
	}

	/** A 300 pixels field with a larger font, for codes. */
	public static JTextField createTextField300L()
	{
		// 16 points is under the 20-point threshold in size, so the height stays 25.
		return size(new JTextField(), 300, new Font("Arial", Font.PLAIN, 16));
	}

	private static JButton button(ActionListener _listener, JButton _btn, int _iWidth)
	{
		_btn.addActionListener(_listener);
		return size(_btn, _iWidth, FONT);
	}

	// Returns the component it was given, typed as its own class, so callers can chain. Height
	// example: FONT_B24 is 24 > 20, giving 2 * 25 = 50; FONT is 13, giving 25.
	private static <T extends javax.swing.JComponent> T size(T _c, int _iWidth, Font _font)
	{
		_c.setFont(_font);
		_c.setPreferredSize(new Dimension(_iWidth, _font.getSize() > 20 ? 2 * HEIGHT : HEIGHT));
		return _c;
	}
}
