/*
 * Prepares the caller's chooser before showing it. The accept-all filter is turned off, so only
 * the given filters are offered. The title and the preselected file are set, and the dialog opens
 * with the given approve text.
 */
package Util;

import java.awt.Component;
import java.io.File;
import java.util.ArrayList;

import javax.swing.JFileChooser;

/**
 * Save dialog with file filters.
 */
public class CL_OptionSavePane
{
	/** The chosen file, _defaultFile preselected; null on cancel. */
	public static File showSaveDialogFileWithFilters(Component _parent, JFileChooser _chooser, ArrayList<CL_Filter> _alFilters, String _sTitle, String _sApproveText, File _defaultFile)
	{
		_chooser.setAcceptAllFileFilterUsed(false);
		for (int i = 0; i < _alFilters.size(); i++)
			_chooser.addChoosableFileFilter(_alFilters.get(i));
		_chooser.setDialogTitle(_sTitle);
		_chooser.setSelectedFile(_defaultFile);

		// Any result but approval, such as cancel or a dialog error, gives null.
		if (_chooser.showDialog(_parent, _sApproveText) != JFileChooser.APPROVE_OPTION) return null;

		return _chooser.getSelectedFile();
	}
}
