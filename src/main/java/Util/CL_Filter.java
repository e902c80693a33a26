/*
 * Lets directories through so the user can still browse. Other files pass only when their
 * extension equals m_sExtension, ignoring case; for example, "Data.XML" passes for "xml".
 */
package Util;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/**
 * File chooser filter on one extension.
 */
public class CL_Filter extends FileFilter
{
	private String m_sExtension = null;
	private String m_sDescription = null;

	public CL_Filter(String _sExtension, String _sDescription)
	{
		m_sExtension = _sExtension;
		m_sDescription = _sDescription;
	}

	public boolean accept(File _file)
	{
		return _file.isDirectory() || CL_File.getExtension(_file).equalsIgnoreCase(m_sExtension);
	}

	public String getDescription()
	{
		return m_sDescription;
	}
}
