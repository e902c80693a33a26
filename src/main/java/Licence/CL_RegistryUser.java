package Licence;

import java.util.prefs.Preferences;

/**
 * The registered user and code, kept in the user's Preferences beside the trial keys.
 */
public class CL_RegistryUser
{
	/**
	 * @return true when a stored user and code pass the licence check
	 */
	public static boolean verifyKEYS()
	{
		final Preferences p = Preferences.userRoot();
		final String sUser = p.get("PFUSERKEY", "");
		final String sCode = p.get("PFCODEKEY", "");

		// An empty user or code fails without reaching the licence check.
		if (sUser.equals("") || sCode.equals("")) return false;

		return CL_Licence.controlLicence(null, sUser, sCode);
	}

	public static void insertKEYS(String _sUser, String _sCode)
	{
		final Preferences p = Preferences.userRoot();
		// These are the same keys that verifyKEYS reads.
		p.put("PFUSERKEY", _sUser);
		p.put("PFCODEKEY", _sCode);
	}
}
