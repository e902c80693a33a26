/*
 * Keeps licensing state in the user-root java.util.prefs store. This covers the first-run day and
 * year of the trial, a permanent expiry marker, and the pirate and HTTP flags written as "BLOCK"
 * or "OK". insertKEYS must run before verifyKEYS, which parses the stored start values.
 */
package Licence;

import Constants.CL_Constants;

import java.util.GregorianCalendar;
import java.util.prefs.Preferences;

public class CL_Registry implements CL_Constants
{		
	/**
	 * Stores the first start day and year, if not stored yet.
	 */
	public static void insertKEYS()
	{
		final GregorianCalendar calendar  = new GregorianCalendar();
		final Preferences p = Preferences.userRoot();
		
		// Each key is written only when absent, so later starts keep the first recorded day and
		// year.
		if(p.get("PFKEY","").equals(""))
		{
			p.put("PFKEY",calendar.get(GregorianCalendar.DAY_OF_YEAR)+"");
		}
		if(p.get("PFYEARKEY","").equals(""))
		{
			p.put("PFYEARKEY",calendar.get(GregorianCalendar.YEAR)+"");
		}
	}

	/**
	 * 30 DAY
	 * 
	 * @return remaining trial days, 0 once expired
	 */
	public static int verifyKEYS()
	{
		final GregorianCalendar calendar  = new GregorianCalendar();
		final int NowDay = calendar.get(GregorianCalendar.DAY_OF_YEAR);
		final Preferences p = Preferences.userRoot();
		
		if(p.get("PFOKKEY","").equals("BLOCK")) return 0;
	
		// In the same year the result is 30 - today + start, so start 100 and today 110 gives 20.
		// In any later year, 365 is added to today, so start 350 and today 5 gives 10.
		if(calendar.get(GregorianCalendar.YEAR)==Integer.parseInt(p.get("PFYEARKEY",""))
		&& 30-NowDay+Integer.parseInt(p.get("PFKEY",""))>0)
		{
			return (30-NowDay+Integer.parseInt(p.get("PFKEY","")));		
		}
		else if(calendar.get(GregorianCalendar.YEAR)>Integer.parseInt(p.get("PFYEARKEY","")) 
		&& 30-(NowDay+365)+Integer.parseInt(p.get("PFKEY",""))>0)
		{
			return (30-(NowDay+365)+Integer.parseInt(p.get("PFKEY","")));							
		}
		
		// Once no days remain, the marker is stored, so later calls return 0 at once even if the
		// dates change.
		p.put("PFOKKEY","BLOCK");
		
		return 0;

	}

	public static boolean isPirate()
	{
		final Preferences p = Preferences.userRoot();;
		if(p.get("PFPIRATEKEY","").equals("BLOCK") )
		{	
			return true;
		}
		
		return false;
	}

	public static void unblockPirate() 
	{
		final Preferences p = Preferences.userRoot();
		p.put("PFPIRATEKEY","OK");
	}	

	public static void blockPirate() 
	{
		final Preferences p = Preferences.userRoot();
		p.put("PFPIRATEKEY","BLOCK");
	}

	public static void blockHTTP()
	{
		final Preferences p = Preferences.userRoot();; 
		p.put("PFHTTPKEY","BLOCK");
	}

	public static void unblockHTTP()
	{
		final Preferences p = Preferences.userRoot();
		p.put("PFHTTPKEY","OK");
	}
	
	public static boolean isBlockHTTP() 
	{
		final Preferences p = Preferences.userRoot();
		if(p.get("PFHTTPKEY","").equals("BLOCK"))
		{
			return true;
		}
		
		return false;
	}
}
