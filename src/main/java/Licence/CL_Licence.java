/*
 * Validates a user name and registration code pair. controlLicence picks one of four arithmetic
 * schemes from the date suffix at the end of the name, adds one term per character to each of four
 * running sums, joins the sums with hyphens and compares the text with the entered code.
 * isGreatherOrEqualThan2015 feeds that choice of scheme. A match on a name that does not start
 * with "PF" is handled as piracy: the pirate flag is stored through CL_Registry, a warning dialog
 * is shown for 30 seconds and the process exits.
 */
package Licence;

import Application.Model.CL_Parameters;

import Constants.CL_Constants;

import Pirates.CL_PiratesDlg;

import Util.CL_ABC;

public class CL_Licence implements CL_Constants
{
	/**
	 * _user must end with year
	 * 
	 * @param _user
	 * 
	 * @return true if the year at the end of _user is 2015 or later
	 */
	public static boolean isGreatherOrEqualThan2015(String _user)
	{
	    try
	    {
		// The year is the last four characters, so "PF1-AB-2016" gives 2016 and true. A null name,
		// a name shorter than four characters or a non-numeric tail lands in the empty catch and
		// gives false.
		int iYear = Integer.parseInt(_user.substring(_user.length()-4,_user.length()));
		
		if(iYear<2015)return false;
		
		return true;
	    }
	    catch(Exception e){}
	    
	    return false;
	}
	
	/**
	 * Computes the expected code from the user name (the scheme depends on the
	 * date suffix of the name) and compares it with the entered code.
	 * 
	 * @param _licenceDlg 
	 * @param _user 
	 * @param _code 
	 * 
	 * @return
	 */
	@SuppressWarnings("deprecation")
	public static boolean controlLicence(final CL_LicenceDialog _licenceDlg, final String _user, final String _code)
	{
		    // All four sums start at zero and gain one term per character. A name of 10 characters
		    // or fewer skips every scheme, and the method returns false.
		    String strCodeEntered="";
		    int intCodeEntered1=0;
		    int intCodeEntered2=0;
		    int intCodeEntered3=0;
		    int intCodeEntered4=0;
		  
		    if (_user.length() > 10)
		    {
		    	// The months 08 to 12 of 2014 and any year from 2015 take the modulo scheme in the
		    	// else branch, which also passes its result through CL_ABC.convert.
		    	if(!_user.endsWith("082014") && !_user.endsWith("092014") && !_user.endsWith("102014") && !_user.endsWith("112014") && !_user.endsWith("122014") && !isGreatherOrEqualThan2015(_user))
		    	{
			    	// Names ending in 2013 or in an earlier 2014 month use the same modulo sums
			    	// but skip the convert step. For 'A' (65) the four terms are 65%8*7+82=89,
			    	// 65%6*6+91=121, 65%4*4+73=77 and 65%3*9+67=85.
			    	if(_user.endsWith("2013") || _user.endsWith("2014"))
			    	{
						for (int i = 0; i < _user.length(); i++)
						{
						    int j = _user.charAt(i);
						    intCodeEntered1 = intCodeEntered1 + j % 8 * 7 + 82;
						}
						for (int i = 0; i < _user.length(); i++)
						{
						    int j = _user.charAt(i);
						    intCodeEntered2 = intCodeEntered2 + j % 6 * 6 + 91;
						}
						for (int i = 0; i < _user.length(); i++)
						{
						    int j = _user.charAt(i);
						    intCodeEntered3 = intCodeEntered3 + j % 4 * 4 + 73;
						}
						for (int i = 0; i < _user.length(); i++)
						{
						    int j = _user.charAt(i);
						    intCodeEntered4 = intCodeEntered4 + j % 3 * 9 + 67;
						}
						strCodeEntered = intCodeEntered1 + "-" + intCodeEntered2 + "-" + intCodeEntered3 + "-" + intCodeEntered4;
			    	}
			    				    
			    	// The else below binds to the 2012 month test, so 2013 and 2014 names reach
			    	// neither linear scheme and keep the code built above.
			    	if(!_user.endsWith("2013") && !_user.endsWith("2014"))
			    	if(_user.endsWith("062012")  || _user.endsWith("072012") || _user.endsWith("082012")  || _user.endsWith("092012") || _user.endsWith("102012")  || _user.endsWith("112012") || _user.endsWith("122012"))
			    	{
			    	    // This is the linear scheme for June to December 2012, with the offsets
			    	    // folded into each term. For 'A' the terms are 65*3-11=184, 65*5+90=415,
			    	    // 65*4+48=308 and 65*5+81=406.
			    	    for (int i = 0; i < _user.length(); i++)
			    	    {
			    	        int j = _user.charAt(i);
			    	        intCodeEntered1 = intCodeEntered1 + j * 3 - 3 - 8;
			    	    }
			    	    for (int i = 0; i < _user.length(); i++)
			    	    {
			    	        int j = _user.charAt(i);
			    	        intCodeEntered2 = intCodeEntered2 + j * 5 + 97 - 7;
			    	    }
			    	    for (int i = 0; i < _user.length(); i++)
			    	    {
			    	        int j = _user.charAt(i);
			    	        intCodeEntered3 = intCodeEntered3 + j * 4 + 54 - 6;
			    	    }
			    	    for (int i = 0; i < _user.length(); i++)
			    	    {
			    	        int j = _user.charAt(i);
			    	        intCodeEntered4 = intCodeEntered4 + j * 5 + 86 - 5;
			    	    }
			    	    strCodeEntered = intCodeEntered1 + "-" + intCodeEntered2 + "-" + intCodeEntered3 + "-" + intCodeEntered4;	
			    	}
			    	else
			    	{
				    	// Any other suffix uses these linear sums, so 'A' adds 192, 422, 314 and
				    	// 411.
				    	for (int i = 0; i < _user.length(); i++)
				    	{
				    	    int j = _user.charAt(i);
				    	    intCodeEntered1 = intCodeEntered1 + j * 3 - 3;
				    	}
				    	for (int i = 0; i < _user.length(); i++)
				    	{
				    	    int j = _user.charAt(i);
				    	    intCodeEntered2 = intCodeEntered2 + j * 5 + 97;
				    	}
				    	for (int i = 0; i < _user.length(); i++)
				    	{
				    	    int j = _user.charAt(i);
				    	    intCodeEntered3 = intCodeEntered3 + j * 4 + 54;
				    	}
				    	for (int i = 0; i < _user.length(); i++)
				    	{
				    	    int j = _user.charAt(i);
				    	    intCodeEntered4 = intCodeEntered4 + j * 5 + 86;
				    	}
				    	strCodeEntered = intCodeEntered1 + "-" + intCodeEntered2 + "-" + intCodeEntered3 + "-" + intCodeEntered4;	
			    	}
		    	}
		    	else
		    	{
			    			    
			    	for (int i = 0; i < _user.length(); i++)
			    	{
			    	    int j = _user.charAt(i);
			    	    intCodeEntered1 = intCodeEntered1 + j % 8 * 7 + 82;
			    	}
			    	for (int i = 0; i < _user.length(); i++)
			    	{
			    	    int j = _user.charAt(i);
			    	    intCodeEntered2 = intCodeEntered2 + j % 6 * 6 + 91;
			    	}
			    	for (int i = 0; i < _user.length(); i++)
			    	{
			    	    int j = _user.charAt(i);
			    	    intCodeEntered3 = intCodeEntered3 + j % 4 * 4 + 73;
			    	}
			    	for (int i = 0; i < _user.length(); i++)
			    	{
			    	    int j = _user.charAt(i);
			    	    intCodeEntered4 = intCodeEntered4 + j % 3 * 9 + 67;
			    	}
			       	strCodeEntered = intCodeEntered1 + "-" + intCodeEntered2 + "-" + intCodeEntered3 + "-" + intCodeEntered4;	
			       
			    	// For this newest scheme, the entered code must match the converted text, not
			    	// the raw joined sums.
			    	strCodeEntered = CL_ABC.convert(strCodeEntered);
		    	}     	
		    	// Concatenating with "" turns a null code into the text "null", so this comparison
		    	// does not throw.
		    	if ((""+_code).equals(strCodeEntered))
		    	{
		    	    // A correct code on a non-"PF" name sets TRYS and the persistent pirate flag,
		    	    // then hides the licence dialog. update paints the warning at once before the
		    	    // 30-second sleep and exit. As a result, true is returned only for "PF" names.
		    	    if (!_user.startsWith("PF"))
		    	    {
		    	    	CL_Parameters.set("TRYS","true");
		    	        CL_Registry.blockPirate();
		    	        
		    	        if (_licenceDlg != null) _licenceDlg.setVisible(false);
		    	        
		    	        CL_PiratesDlg thePiratesDialog = new CL_PiratesDlg();
		    	        thePiratesDialog.setVisible(true);
		    	        thePiratesDialog.update(thePiratesDialog.getGraphics());
		    	      	    	        
						try { Thread.sleep(30000);} catch (InterruptedException e) {}
		  
		    	        thePiratesDialog.setVisible(false);
		    	        System.exit(0);
		    	    }
		    	    return true;
		    	}
		    }
		return false;
	}
}
