/*
 * Stand-in for the client of the remote activation server, which cannot be had: it records nothing
 * and always refuses (the count 999999 means the server cannot be reached).
 */
package IP;

public class CL_IP
{
	public static void install(String _user, String _code)
	{
	}

	public static int getCount()
	{
		return 999999;
	}

	public static int getMax()
	{
		return 9999;
	}
}
