package Util;

import java.io.File;

/**
 * Where the data folder (XML/ and Images/) of this run lies: the system property perf.data, else
 * target/data, the working copy that the build makes of src/main/data.
 */
public class CL_Path
{
	public static String getDefault()
	{
		String sPath = System.getProperty("perf.data", "target/data");
		// A trailing separator lets a file name be appended directly: "target/data" becomes
		// "target/data/" on Unix.
		return sPath.endsWith(File.separator) ? sPath : sPath + File.separator;
	}
}
