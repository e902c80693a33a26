package Util;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/**
 * File helpers.
 */
public class CL_File
{
	/** Copies _src over _dst; a missing source copies nothing. */
	public static void copy(File _src, File _dst)
	{
		try
		{
			// REPLACE_EXISTING overwrites _dst; without it an existing target would throw.
			if (_src.exists()) Files.copy(_src.toPath(), _dst.toPath(), StandardCopyOption.REPLACE_EXISTING);
		}
		catch (Exception e)
		{
			// Errors are shown in a dialog naming the target and not thrown, so the caller goes
			// on.
			CL_OptionPane.showMessageDialog(null, e.getMessage() + " [" + _dst.getName() + "]", "Perf", 0);
		}
	}

	/** The extension without its dot, "" when there is none. */
	public static String getExtension(File _file)
	{
		final String sName = _file.getName();
		final int i = sName.lastIndexOf('.');
		// Only the last dot counts: "a.tar.gz" gives "gz", ".profile" gives "profile".
		return i < 0 ? "" : sName.substring(i + 1);
	}
}
