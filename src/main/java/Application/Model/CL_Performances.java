/*
 * Stores each user's training performances as XML files, one file per user, month and year, and
 * offers reads, searches, statistics, best and worst picks, inserts, updates, deletions and
 * maintenance over them. Each file name is built from a user prefix, "PERF", the month and the
 * year. Every operation opens the matching file, parses it into a DOM with a fresh parser from
 * createParser, walks the RECORD children of the root element and maps their PER_* child elements
 * onto CL_BeanPerformance fields. Writes change the DOM in memory and hand it to transformXml,
 * which rewrites the whole file. Most methods take the file prefix from CL_Application.m_bp, so
 * that current user must be set before they are called; errors are reported through CL_OptionPane
 * dialogs instead of being thrown.
 */
package Application.Model;

import Application.CL_Application;

import Bean.CL_BeanPerformance;
import Bean.CL_BeanReportPerformance;
import Bean.CL_BeanUser;

import Calendar.CL_Day;

import Constants.CL_Constants;

import Maintenance.CL_MaintenanceDialog;

import Util.CL_Convert;
import Util.CL_Date;
import Util.CL_Fcts;
import Util.CL_File;
import Util.CL_OptionPane;
import Util.CL_Path;

import com.sun.org.apache.xerces.internal.parsers.DOMParser;

import java.io.File;
import java.io.FileInputStream;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Collections;

import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Result;
import javax.xml.transform.Source;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * Holds only static members and no per-instance state; DATEFORMATddMMyyyy, DATEFORMATMMyyyy and
 * DATEFORMATyyyy are used unqualified and are not declared here, so they come from the implemented
 * CL_Constants interface and drive both file naming and every date comparison below.
 */
public class CL_Performances implements CL_Constants
{
	/**
	 * Template file copied to create a month file that does not exist yet, so that the following
	 * parse finds a root element to append RECORD nodes to; maxID, addRecord and addRecordInFile
	 * depend on it being present and well formed.
	 */
	private static String XMLEMPTY          = CL_Path.getDefault() + "XML/PERFEMPTY.XML";

	// analyseur XML sans résolution des entités externes
	private static DOMParser createParser() throws SAXException
	{
		// A new parser is built on every call, so no parse state is shared between files or
		// between methods; if either feature is not recognized the SAXException reaches the
		// caller's general catch block and its error dialog.
		DOMParser prsr = new DOMParser();
		prsr.setFeature("http://xml.org/sax/features/external-general-entities", false);
		prsr.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		return prsr;
	}

	/**
	 * Validates and backs up every month file of every user. Each existing file is parsed, and
	 * only when the parse succeeds is it copied over its '.bak' sibling, so the backup always
	 * holds the last copy that parsed. A parse failure shows the file path, then asks whether to
	 * restore from the backup: a dialog result of 1 ends the application, any other result copies
	 * the '.bak' file back over the damaged one.
	 */
	public static void makeBak()
	{
		// prendre chaque personne
		ArrayList<CL_BeanUser> alPers = CL_Users.selectAll();
		
		// The outer loop visits users, the inner ones each year from CL_Years.minYear to maxYear
		// inclusive and months 1 to 12, so a range of two years gives 24 candidate files per user.
		for(int p=0;p<alPers.size();p++)
		{	
			for (int year=CL_Years.minYear(); year<=CL_Years.maxYear(); year++)
			{
				for (int month=1; month<=12; month++)
				{
					// The prefix is the visited user's getTri value, not the current user's, so
					// the files of all users are processed.
					String XMLFILE = CL_Path.getDefault() + "XML/" + alPers.get(p).getTri() + "PERF" + CL_Fcts.addZero(month) + year + ".XML";
					// Absent months are skipped; this method never creates a month file.
					if (!new File(XMLFILE).exists())
					{
						continue;
					}
		
					// Declared outside the try so the catch and finally blocks can both close it.
					FileInputStream fis = null;
			    	try
			    	{
				    	fis = new FileInputStream (new File(XMLFILE));
				    	InputSource src = new InputSource(fis);
				    	DOMParser prsr = createParser();
				    	// The features from createParser are in place before this parse, so a
				    	// DOCTYPE naming external entities does not pull them in during
				    	// validation.
				    	prsr.parse(src);
				    	Document doc = prsr.getDocument();
				    	// The parsed tree is not walked; the parse only serves as the validity
				    	// check that gates the copy below.
				    	NodeList yearsChildren = doc.getDocumentElement().getChildNodes();
										
						// The stream is closed and cleared before the copy, so the finally block
						// sees null and does not close it a second time.
						if (fis != null)
						{
							try { fis.close(); } catch (Exception ecl) {}
							fis = null;
						}		
		    			// Runs only after a successful parse, so a file that fails to parse never
		    			// overwrites its existing backup.
		    			CL_File.copy (new File(XMLFILE), new File(XMLFILE + ".bak"));
			    	}
			    	catch (Exception e)
			    	{
						// Same early close as on the success path, so the restore copy below
						// targets a file this method no longer holds open.
						if (fis != null)
						{
							try { fis.close(); } catch (Exception ecl) {}
							fis = null;
						}		
		    			CL_OptionPane.showMessageDialog((JFrame) null,"[" + new File(XMLFILE).getPath() + "][.bak]", "Perf",JOptionPane.ERROR_MESSAGE);
						// The message names the '.bak' file and the target file; a result of 1
						// ends the whole process through System.exit(0), skipping every remaining
						// user and month.
						if (1==CL_OptionPane.showConfirmDialog((JFrame) null,"[" + new File(XMLFILE).getName() + ".bak]>>>[" + new File(XMLFILE).getName() + "] ?", "Perf",JOptionPane.ERROR_MESSAGE))
						{
			    			System.exit(0);
						}
		    			else
		    			{
		    				// Restoring replaces the damaged month file with its last good backup;
		    				// what happens when no backup exists is left to CL_File.copy.
		    				CL_File.copy (new File(XMLFILE + ".bak"), new File(XMLFILE));
		    			}
			    	}
			    	finally
			    	{
						// Acts only if fis was left open by some other exit; both main paths above
						// already set it to null.
						if (fis != null)
						{
							try { fis.close(); } catch (Exception ecl) {}
						}		
			    	}
				}
			}
		}
	}

	/**
	 * Removes every month file for the given prefix over the CL_Years range, deleting the files
	 * themselves rather than their records; unlike deleteAll it does not depend on the current
	 * user and leaves no empty shell file behind. Missing files are skipped and the result of
	 * delete is not checked.
	 */
	public static void deleteAllFiles(String _si)
	{
		for (int year=CL_Years.minYear(); year<=CL_Years.maxYear(); year++)
		{
			for (int month=1; month<=12; month++)
			{
				String XMLFILE = CL_Path.getDefault() + "XML/" + _si + "PERF" + CL_Fcts.addZero(month) + year + ".XML";
				
				if (new File(XMLFILE).exists()) new File(XMLFILE).delete();
			}
		}
	}

	/**
	 * Renumbers the records of every user's month files so that PER_INDEX runs 1, 2, 3 and so on
	 * in the order selectAllFromFile sorts them. Each file is read fully into beans, deleted, then
	 * rebuilt record by record through addRecordInFile, which recreates it from the empty template
	 * on the first call. Example: a file holding indexes 4, 9 and 12 comes back with indexes 1, 2
	 * and 3. A file with no records is deleted.
	 */
	public static void reIDAll()
	{
		// prendre chaque personne
		ArrayList<CL_BeanUser> alPers = CL_Users.selectAll();
		
		// indiquer la progression
		CL_MaintenanceDialog m = new CL_MaintenanceDialog(alPers.size() * (CL_Years.maxYear()-CL_Years.minYear())*12);
		m.setVisible(true);
		
		// traverser personnes, années et mois
		for (int p=0;p<alPers.size();p++)
		{
			for (int year=CL_Years.minYear(); year<=CL_Years.maxYear(); year++)
			{
				for (int month=1; month<=12; month++)
				{
					// Advanced before the existence check, so the bar moves for missing files too
					// and its steps follow loop iterations rather than files found.
					m.inc();
					// The title shows the user's name and the month file name without its folder
					// or prefix.
					m.setTheTitle("Perf - " + alPers.get(p).getName() + " - " + "PERF" + CL_Fcts.addZero(month) + year + ".XML");
					
					String XMLFILE = CL_Path.getDefault() + "XML/" + alPers.get(p).getTri() + "PERF" + CL_Fcts.addZero(month) + year + ".XML";
					
					if (new File(XMLFILE).exists())
					{
						// The list comes back sorted, and that order decides the new numbering.
						ArrayList<CL_BeanPerformance> al = selectAllFromFile(XMLFILE);
						// A file that could not be read in full is left untouched.
						if (al.size() != CL_Measurements.countRecords(XMLFILE)) continue;
						// Deleting first matters: addRecordInFile appends to whatever file exists,
						// so without the delete the renumbered records would be added after the
						// old ones and every record would appear twice.
						if (al.size() > 0)
						{	
							new File(XMLFILE).delete();
							// i + 1 gives the first record index 1, the same value maxID returns
							// for a file with no records.
							for (int i=0;i<al.size();i++)
							{
								addRecordInFile(XMLFILE, i + 1, al.get(i));
							}
						}
						else
						{
							// A file that exists but holds no RECORD elements, with a count that
							// agrees, is removed rather than kept as an empty shell.
							new File(XMLFILE).delete();
						}
				    }
				}
			}
		}
		
		// Hidden only after every user is processed; the loops have no early exit, so the dialog
		// stays up for the whole run.
		m.setVisible(false);
	}

	/**
	 * Reports whether any month file of the current user holds a record whose PER_CAT_INDEX text
	 * equals _sSport exactly. The test is a plain string comparison on the stored text, so the
	 * caller must pass the sport id in the textual form the writers use, an int turned into a
	 * string. The search stops at the first match, and a file that fails to parse is reported and
	 * skipped.
	 */
	public static boolean existOneSport(String _sSport)
	{
		for (int year=CL_Years.minYear(); year<=CL_Years.maxYear(); year++)
		{
			for (int month=1; month<=12; month++)
			{
				// The prefix comes from the current user in CL_Application.m_bp, so only that
				// user's files are searched.
				String XMLFILE = CL_Path.getDefault() + "XML/" + CL_Application.m_bp.getTri() + "PERF" + CL_Fcts.addZero(month) + year + ".XML";
				FileInputStream fis = null;
		    	try
		    	{
			    	if (new File(XMLFILE).exists())
			    	{
				    	fis = new FileInputStream (new File(XMLFILE));
				    	InputSource src = new InputSource(fis);
				    	DOMParser prsr = createParser();
				    	prsr.parse(src);
				    	Document doc = prsr.getDocument();
				    	NodeList yearsChildren = doc.getDocumentElement().getChildNodes();
					
						for (int k=0; k<yearsChildren.getLength();k++)
						{
							// Only RECORD elements are inspected; whitespace text nodes between
							// them are passed over by the name check.
							if (yearsChildren.item(k).getNodeName().equals("RECORD"))
							{
								Node recordNode = yearsChildren.item(k);
		                        NodeList recordChildren = recordNode.getChildNodes();
								for (int l=0;l<recordChildren.getLength();l++)
								{
									if (recordChildren.item(l).getNodeName().equals("PER_CAT_INDEX")&&recordChildren.item(l).getTextContent().equals(_sSport))
									{				
										// Closed here because the early return leaves before the
										// close that follows the try block.
										if (fis != null)
										{
											try { fis.close(); } catch (Exception ecl) {}
											fis = null;
										}		
										return true;
									}
								}
							}
						}
			    	}
				}
				catch (Exception e)
				{
					// The error is shown and the loop goes on with the next month, so one damaged
					// file does not end the search.
					CL_OptionPane.showMessageDialog((JFrame) null,e.getMessage() + " [" + new File(XMLFILE).getName() + "]", "Perf",JOptionPane.ERROR_MESSAGE);
				}
				// This close after the try and catch covers both the normal end of a file and the
				// error path.
				if (fis != null)
				{
					try { fis.close(); } catch (Exception ecl) {}
					fis = null;
				}		
			}
		}
		
		return false;
	}

	/**
	 * Returns the next free PER_INDEX for the current user's file of the given month, computed as
	 * the highest stored PER_INDEX plus one. Example: stored indexes 3, 7 and 5 give 8; a file
	 * with no records gives 1.
	 */
	public static int maxID(String _iMonthYear)
	{
		// _iMonthYear must already be the month-and-year text used in file names, as addRecord
		// builds it with DATEFORMATMMyyyy. A missing file is created from the template just below,
		// so even this lookup leaves a new file on disk.
		String XMLFILE = CL_Path.getDefault() + "XML/" + CL_Application.m_bp.getTri() + "PERF" + _iMonthYear + ".XML";
		// si nom du fichier n'existe pas
		if (!new File(XMLFILE).exists())
		{
			// copier XML vide depuis sources
			CL_File.copy (new File(XMLEMPTY), new File(XMLFILE));
		}
		
		// quand pas enregistrement ID=0
		int iMaxID = 0;
		
		// The file always exists at this point because of the template copy, unless that copy
		// failed.
		FileInputStream fis = null;
    	try
    	{
	    	fis = new FileInputStream (new File(XMLFILE));
	    	InputSource src = new InputSource(fis);
	    	DOMParser prsr = createParser();
	    	prsr.parse(src);
	    	Document doc = prsr.getDocument();
	    	NodeList yearsChildren = doc.getDocumentElement().getChildNodes();
				
			for (int k=0; k<yearsChildren.getLength();k++)
			{
				if (yearsChildren.item(k).getNodeName().equals("RECORD"))
				{
					Node recordNode = yearsChildren.item(k);
                    NodeList recordChildren = recordNode.getChildNodes();
                    
                   	for (int l=0;l<recordChildren.getLength();l++)
					{
						// Values are compared as numbers through CL_Convert.StoI, not as text, so
						// "10" wins over "9"; the kept value is converted a second time when
						// stored.
						if (recordChildren.item(l).getNodeName().equals("PER_INDEX") && iMaxID < CL_Convert.StoI(recordChildren.item(l).getTextContent()))
						{
							iMaxID = CL_Convert.StoI(recordChildren.item(l).getTextContent());
						}
					}
				}
			}
    	}
    	catch (Exception e)
    	{
			// After a parse error the dialog is shown and the method still returns the maximum
			// reached so far plus one, which is 1 when nothing was read.
			CL_OptionPane.showMessageDialog((JFrame) null,e.getMessage() + " [" + new File(XMLFILE).getName() + "]", "Perf",JOptionPane.ERROR_MESSAGE);
    	}
    	finally
    	{
			if (fis != null)
			{
				try { fis.close(); } catch (Exception ecl) {}
				fis = null;
			}
    	}
    	
    	// retourner +1
    	return iMaxID+1;
	}

	/**
	 * Counts the current user's records dated on _day and returns true when there are at least _i
	 * of them. Example: two records on that day give true for _i of 1 or 2 and false for 3. With
	 * _i of 0 or less it returns true even for a missing file, since the count of 0 is not below
	 * _i. Any exception, including a date that fails to parse, gives false after a dialog.
	 */
	public static boolean exists(CL_Day _day, int _i)
	{
		int i=0;
		
		// The file is chosen from the day's month and year, so only that month is scanned.
		String XMLFILE = CL_Path.getDefault() + "XML/" + CL_Application.m_bp.getTri() + "PERF" + CL_Fcts.addZero(_day.getMonth()) + _day.getYear() + ".XML";
		FileInputStream fis = null;
    	try
    	{
	    	// A missing month file leaves the count at 0.
	    	if (new File(XMLFILE).exists())
	    	{
		    	fis = new FileInputStream (new File(XMLFILE));
		    	InputSource src = new InputSource(fis);
		    	DOMParser prsr = createParser();
		    	prsr.parse(src);
		    	Document doc = prsr.getDocument();
		    	NodeList CategoriessChildren = doc.getDocumentElement().getChildNodes();
		    	
				for (int k=0; k<CategoriessChildren.getLength();k++)
				{
					if (CategoriessChildren.item(k).getNodeName().equals("RECORD"))
					{
						Node recordNode = CategoriessChildren.item(k);
                        NodeList recordChildren = recordNode.getChildNodes();
                        
						for (int l=0;l<recordChildren.getLength();l++)
						{
							// Both sides go through the same formatter before comparing, so the
							// stored text and the built day/month/year string need not be padded
							// alike as long as DATEFORMATddMMyyyy accepts both; each matching
							// PER_DATE child adds one to the count.
							if (recordChildren.item(l).getNodeName().equals("PER_DATE") &&
								DATEFORMATddMMyyyy.parse(recordChildren.item(l).getTextContent()).equals(DATEFORMATddMMyyyy.parse(_day.getDay()+"/"+_day.getMonth()+"/"+_day.getYear())))
							{
								i++;
							}
						}
					}
				}
	    	}
			// Closed here because both return statements below leave the try block before the
			// trailing close can run.
			if (fis != null)
			{
				try { fis.close(); } catch (Exception ecl) {}
				fis = null;
			}
			// At least _i matching records gives true.
			if (i<_i)
				return false;
			else
				return true;
		}
		catch (Exception e)
		{
			CL_OptionPane.showMessageDialog((JFrame) null,e.getMessage() + " [" + new File(XMLFILE).getName() + "]", "Perf",JOptionPane.ERROR_MESSAGE);
		}
		if (fis != null)
		{
			try { fis.close(); } catch (Exception ecl) {}
			fis = null;
		}
		return false;
	}

	/**
	 * Same count and test as exists, written as i >= _i, so for the same arguments both methods
	 * return the same value. Example: with three records on the day, _i of 3 gives true and _i of
	 * 4 gives false; errors give false after a dialog.
	 */
	public static boolean getPerfsFromDay(CL_Day _day, int _i)
	{
		int i=0;
		
		String XMLFILE = CL_Path.getDefault() + "XML/" + CL_Application.m_bp.getTri() + "PERF" + CL_Fcts.addZero(_day.getMonth()) + _day.getYear() + ".XML";
		FileInputStream fis = null;
    	try
    	{
	    	if (new File(XMLFILE).exists())
	    	{
		    	fis = new FileInputStream (new File(XMLFILE));
		    	InputSource src = new InputSource(fis);
		    	DOMParser prsr = createParser();
		    	prsr.parse(src);
		    	Document doc = prsr.getDocument();
		    	NodeList CategoriessChildren = doc.getDocumentElement().getChildNodes();
		    	
				for (int k=0; k<CategoriessChildren.getLength();k++)
				{
					if (CategoriessChildren.item(k).getNodeName().equals("RECORD"))
					{
						Node recordNode = CategoriessChildren.item(k);
                        NodeList recordChildren = recordNode.getChildNodes();
						for (int l=0;l<recordChildren.getLength();l++)
						{
							// Dates are compared as parsed values, so two texts for the same
							// calendar day count as a match.
							if (recordChildren.item(l).getNodeName().equals("PER_DATE") &&
								DATEFORMATddMMyyyy.parse(recordChildren.item(l).getTextContent()).equals(DATEFORMATddMMyyyy.parse(_day.getDay()+"/"+_day.getMonth()+"/"+_day.getYear())))
							{
								i++;
							}
						}
					}
				}
	    	}
			if (fis != null)
			{
				try { fis.close(); } catch (Exception ecl) {}
				fis = null;
			}
			if (i>=_i)
				return true;
			else
				return false;
		}
		catch (Exception e)
		{
			CL_OptionPane.showMessageDialog((JFrame) null,e.getMessage() + " [" + new File(XMLFILE).getName() + "]", "Perf",JOptionPane.ERROR_MESSAGE);
		}
		if (fis != null)
		{
			try { fis.close(); } catch (Exception ecl) {}
			fis = null;
		}
		return false;
	}

	/**
	 * Returns how many records of the current user fall on _day, and 0 when the month file is
	 * missing. If an error occurs after some records were counted, that partial count is dropped
	 * and 0 is returned instead.
	 */
	public static int getNumberOfPerformances(CL_Day _day)
	{
		int i = 0;
		
		String XMLFILE= CL_Path.getDefault() + "XML/" + CL_Application.m_bp.getTri() + "PERF" + CL_Fcts.addZero(_day.getMonth()) + _day.getYear() + ".XML";
		FileInputStream fis = null;
    	try
    	{
	    	if (new File(XMLFILE).exists())
	    	{
		    	fis = new FileInputStream (new File(XMLFILE));
		    	InputSource src = new InputSource(fis);
		    	DOMParser prsr = createParser();
		    	prsr.parse(src);
		    	Document doc = prsr.getDocument();
		    	NodeList CategoriessChildren = doc.getDocumentElement().getChildNodes();
		    	
				for (int k=0; k<CategoriessChildren.getLength();k++)
				{
					if (CategoriessChildren.item(k).getNodeName().equals("RECORD"))
					{
						Node recordNode = CategoriessChildren.item(k);
                        NodeList recordChildren = recordNode.getChildNodes();
						for (int l=0;l<recordChildren.getLength();l++)
						{
							// Each PER_DATE child that parses to the same day adds one.
							if (recordChildren.item(l).getNodeName().equals("PER_DATE") &&
								DATEFORMATddMMyyyy.parse(recordChildren.item(l).getTextContent()).equals(DATEFORMATddMMyyyy.parse(_day.getDay()+"/"+_day.getMonth()+"/"+_day.getYear())))
							{
								i++;
							}
						}
					}
				}
	    	}
			if (fis != null)
			{
				try { fis.close(); } catch (Exception ecl) {}
				fis = null;
			}
			
			// The count is returned only after the stream is closed.
			return i;
		}
		catch (Exception e)
		{
			CL_OptionPane.showMessageDialog((JFrame) null,e.getMessage() + " [" + new File(XMLFILE).getName() + "]", "Perf",JOptionPane.ERROR_MESSAGE);
		}
		if (fis != null)
		{
			try { fis.close(); } catch (Exception ecl) {}
			fis = null;
		}
			
		return 0;
	}

	/**
	 * Returns the largest number of records falling on any single day of the given month for the
	 * current user. The parsed document is reused for 31 passes, one per day number, each
	 * recounting every record. Example: two records on the 3rd and four on the 17th give 4; a
	 * missing file gives 0.
	 */
	public static int getNumberMaxOfPerformances(int _iMonth, int _iYear)
	{
		int i    = 0;
		int iMax = 0;
		
		String XMLFILE= CL_Path.getDefault() + "XML/" + CL_Application.m_bp.getTri() + "PERF" + CL_Fcts.addZero(_iMonth) + _iYear + ".XML";
		FileInputStream fis = null;
    	try
    	{
	    	if (new File(XMLFILE).exists())
	    	{
		    	fis = new FileInputStream (new File(XMLFILE));
		    	InputSource src = new InputSource(fis);
		    	DOMParser prsr = createParser();
		    	prsr.parse(src);
		    	Document doc = prsr.getDocument();
		    	NodeList CategoriessChildren = doc.getDocumentElement().getChildNodes();
		    	
		    	for (int iDay=1;iDay<=31;iDay++)
		    	{
		    		// The counter restarts for each day while iMax keeps the highest count seen so
		    		// far.
		    		i = 0;
					for (int k=0; k<CategoriessChildren.getLength();k++)
					{
						if (CategoriessChildren.item(k).getNodeName().equals("RECORD"))
						{
							Node recordNode = CategoriessChildren.item(k);
	                        NodeList recordChildren = recordNode.getChildNodes();
							for (int l=0;l<recordChildren.getLength();l++)
							{
								// The target date is built from the loop's day number and the
								// given month and year, then parsed with the same formatter as the
								// stored date.
								if (recordChildren.item(l).getNodeName().equals("PER_DATE") &&
									DATEFORMATddMMyyyy.parse(recordChildren.item(l).getTextContent()).equals(DATEFORMATddMMyyyy.parse(iDay+"/"+_iMonth+"/"+_iYear)))
								{
									i++;
								}
							}
						}
					}
					if (i>iMax)
						iMax=i;
		    	}
	    	}
			if (fis != null)
			{
				try { fis.close(); } catch (Exception ecl) {}
				fis = null;
			}
			
			return iMax;
		}
		catch (Exception e)
		{
			CL_OptionPane.showMessageDialog((JFrame) null,e.getMessage() + " [" + new File(XMLFILE).getName() + "]", "Perf",JOptionPane.ERROR_MESSAGE);
		}
		if (fis != null)
		{
			try { fis.close(); } catch (Exception ecl) {}
			fis = null;
		}
			
		return 0;
	}

	/**
	 * Loads every record of the current user across all years from CL_Years.minYear to maxYear and
	 * all twelve months into one list sorted by the bean's natural order. Child elements are
	 * matched by name, so their order inside a record does not matter, and an element that is
	 * absent leaves the bean's default value. A file that fails to parse is reported and the scan
	 * goes on with the next file.
	 */
	public static ArrayList<CL_BeanPerformance> selectAll()
	{
		ArrayList<CL_BeanPerformance> al = new ArrayList<CL_BeanPerformance>();
		
		for (int year=CL_Years.minYear(); year<=CL_Years.maxYear(); year++)
		{
			for (int month=1; month<=12; month++)
			{
				String XMLFILE= CL_Path.getDefault() + "XML/" + CL_Application.m_bp.getTri() + "PERF" + CL_Fcts.addZero(month) + year + ".XML";
				FileInputStream fis = null;
		    	try
		    	{
			    	if (new File(XMLFILE).exists())
			    	{
				    	fis = new FileInputStream (new File(XMLFILE));
				    	InputSource src = new InputSource(fis);
				    	DOMParser prsr = createParser();
				    	prsr.parse(src);
				    	Document doc = prsr.getDocument();
				    	// Only direct children of the root are read; anything nested deeper is not
				    	// treated as a record.
				    	NodeList CategoriessChildren = doc.getDocumentElement().getChildNodes();
				    	
						for (int k=0; k<CategoriessChildren.getLength();k++)
						{
							if (CategoriessChildren.item(k).getNodeName().equals("RECORD"))
							{
								Node recordNode = CategoriessChildren.item(k);
                                NodeList recordChildren = recordNode.getChildNodes();
                                
								// One new bean per RECORD; every setter below is chosen by the
								// element's name.
								CL_BeanPerformance bm = new CL_BeanPerformance();
								for (int l=0;l<recordChildren.getLength();l++)
								{
									// Numeric fields go through CL_Convert.StoI or StoF, so how
									// empty or non-numeric text is turned into a number is decided
									// by those helpers.
									if (recordChildren.item(l).getNodeName().equals("PER_INDEX")) {bm.setID(CL_Convert.StoI(recordChildren.item(l).getTextContent()));}
									if (recordChildren.item(l).getNodeName().equals("PER_DATE")) {bm.setDate(recordChildren.item(l).getTextContent());}
									if (recordChildren.item(l).getNodeName().equals("PER_HEURE")) {bm.setHour(recordChildren.item(l).getTextContent());}
									
					    			if (recordChildren.item(l).getNodeName().equals("PER_DISTANCE")) { bm.setDistance(CL_Convert.StoF(recordChildren.item(l).getTextContent()));}
					    			if (recordChildren.item(l).getNodeName().equals("PER_DUREE_TIME")) { bm.setTime(CL_Convert.StoF(recordChildren.item(l).getTextContent()));}
					    			if (recordChildren.item(l).getNodeName().equals("PER_PULSATION")) {bm.setPulse(CL_Convert.StoI(recordChildren.item(l).getTextContent()));}
					    			
									if (recordChildren.item(l).getNodeName().equals("PER_DUREE_CIBLE")) {bm.setCible(CL_Convert.StoF(recordChildren.item(l).getTextContent()));}
									if (recordChildren.item(l).getNodeName().equals("PER_CONSOM")) { bm.setConso(CL_Convert.StoI(recordChildren.item(l).getTextContent()));}
									if (recordChildren.item(l).getNodeName().equals("PER_FORME")) { bm.setForme(CL_Convert.StoI(recordChildren.item(l).getTextContent()));}
									
									if (recordChildren.item(l).getNodeName().equals("PER_VITESSE")) { bm.setSpeed(CL_Convert.StoF(recordChildren.item(l).getTextContent()));}
									if (recordChildren.item(l).getNodeName().equals("PER_VITMAX"))  { bm.setSpeedMax(CL_Convert.StoF(recordChildren.item(l).getTextContent()));}
									
									if (recordChildren.item(l).getNodeName().equals("PER_CAT_INDEX")) { bm.setSport(CL_Convert.StoI(recordChildren.item(l).getTextContent())); }
									if (recordChildren.item(l).getNodeName().equals("PER_COMMENT")) {bm.setComment(recordChildren.item(l).getTextContent()); }
								}
								// Added unconditionally: this method applies no date or sport
								// filter.
								al.add(bm);
							}
						}
			    	}
				}
				catch (Exception e)
				{
					CL_OptionPane.showMessageDialog((JFrame) null,e.getMessage() + " [" + new File(XMLFILE).getName() + "]", "Perf",JOptionPane.ERROR_MESSAGE);
				}
				finally
				{
					if (fis != null)
					{
						try { fis.close(); } catch (Exception ecl) {}
						fis = null;
					}
				}
			}
		}
		
		// Sorting after all files are read merges the months into the single order defined by
		// CL_BeanPerformance.
		Collections.sort(al);
		
		return al;
	}

	/**
	 * Reads every RECORD of one given file into beans, sorted; a missing file yields an empty
	 * list. reIDAll relies on it returning every record in sorted order before renumbering, and on
	 * its size to detect a partial read.
	 */
	public static ArrayList<CL_BeanPerformance> selectAllFromFile(String _XMLFILE)
	{
		ArrayList<CL_BeanPerformance> al = new ArrayList<CL_BeanPerformance>();
		
		FileInputStream fis = null;
    	try
    	{
	    	if (new File(_XMLFILE).exists())
	    	{
		    	fis = new FileInputStream (new File(_XMLFILE));
		    	InputSource src = new InputSource(fis);
		    	DOMParser prsr = createParser();
		    	prsr.parse(src);
		    	Document doc = prsr.getDocument();
		    	NodeList CategoriessChildren = doc.getDocumentElement().getChildNodes();
		    	
				for (int k=0; k<CategoriessChildren.getLength();k++)
				{
					if (CategoriessChildren.item(k).getNodeName().equals("RECORD"))
					{
						Node recordNode = CategoriessChildren.item(k);
                        NodeList recordChildren = recordNode.getChildNodes();
                        
						CL_BeanPerformance bm = new CL_BeanPerformance();
						for (int l=0;l<recordChildren.getLength();l++)
						{
							if (recordChildren.item(l).getNodeName().equals("PER_INDEX")) {bm.setID(CL_Convert.StoI(recordChildren.item(l).getTextContent()));}
							if (recordChildren.item(l).getNodeName().equals("PER_DATE")) {bm.setDate(recordChildren.item(l).getTextContent());}
							if (recordChildren.item(l).getNodeName().equals("PER_HEURE")) {bm.setHour(recordChildren.item(l).getTextContent());}
							
			    			if (recordChildren.item(l).getNodeName().equals("PER_DISTANCE")) { bm.setDistance(CL_Convert.StoF(recordChildren.item(l).getTextContent()));}
			    			if (recordChildren.item(l).getNodeName().equals("PER_DUREE_TIME")) { bm.setTime(CL_Convert.StoF(recordChildren.item(l).getTextContent()));}
			    			if (recordChildren.item(l).getNodeName().equals("PER_PULSATION")) {bm.setPulse(CL_Convert.StoI(recordChildren.item(l).getTextContent()));}
			    			
							if (recordChildren.item(l).getNodeName().equals("PER_DUREE_CIBLE")) {bm.setCible(CL_Convert.StoF(recordChildren.item(l).getTextContent()));}
							if (recordChildren.item(l).getNodeName().equals("PER_CONSOM")) { bm.setConso(CL_Convert.StoI(recordChildren.item(l).getTextContent()));}
							if (recordChildren.item(l).getNodeName().equals("PER_FORME")) { bm.setForme(CL_Convert.StoI(recordChildren.item(l).getTextContent()));}
							
							if (recordChildren.item(l).getNodeName().equals("PER_VITESSE")) { bm.setSpeed(CL_Convert.StoF(recordChildren.item(l).getTextContent()));}
							if (recordChildren.item(l).getNodeName().equals("PER_VITMAX"))  { bm.setSpeedMax(CL_Convert.StoF(recordChildren.item(l).getTextContent()));}
							
							if (recordChildren.item(l).getNodeName().equals("PER_CAT_INDEX")) { bm.setSport(CL_Convert.StoI(recordChildren.item(l).getTextContent())); }
							if (recordChildren.item(l).getNodeName().equals("PER_COMMENT")) {bm.setComment(recordChildren.item(l).getTextContent()); }
						}
						al.add(bm);
					}
				}
	    	}
		}
		catch (Exception e)
		{
			// After an error the returned list can be shorter than the number of records in the
			// file.
			CL_OptionPane.showMessageDialog((JFrame) null,e.getMessage() + " [" + new File(_XMLFILE).getName() + "]", "Perf",JOptionPane.ERROR_MESSAGE);
		}
		finally
		{
			if (fis != null)
			{
				try { fis.close(); } catch (Exception ecl) {}
				fis = null;
			}
		}
			
		Collections.sort(al);
		
		return al;
	}

	/**
	 * Reads records from a single file named PERFORMANCES.XML in the XML folder, using the same
	 * field mapping as selectAll; a missing file gives an empty list.
	 */
	public static ArrayList<CL_BeanPerformance> selectAllOld()
	{
		ArrayList<CL_BeanPerformance> al = new ArrayList<CL_BeanPerformance>();
		
		// The name carries no user prefix and no month, so the same file is read whoever the
		// current user is.
		String XMLFILE= CL_Path.getDefault() + "XML/" + "PERFORMANCES.XML";
		FileInputStream fis = null;
    	try
    	{
	    	if (new File(XMLFILE).exists())
	    	{
		    	fis = new FileInputStream (new File(XMLFILE));
		    	InputSource src = new InputSource(fis);
		    	DOMParser prsr = createParser();
		    	prsr.parse(src);
		    	Document doc = prsr.getDocument();
		    	NodeList CategoriessChildren = doc.getDocumentElement().getChildNodes();
		    	
				for (int k=0; k<CategoriessChildren.getLength();k++)
				{
					if (CategoriessChildren.item(k).getNodeName().equals("RECORD"))
					{
						Node recordNode = CategoriessChildren.item(k);
                        NodeList recordChildren = recordNode.getChildNodes();
                        
						CL_BeanPerformance bm = new CL_BeanPerformance();
						for (int l=0;l<recordChildren.getLength();l++)
						{
							if (recordChildren.item(l).getNodeName().equals("PER_INDEX")) {bm.setID(CL_Convert.StoI(recordChildren.item(l).getTextContent()));}
							if (recordChildren.item(l).getNodeName().equals("PER_DATE")) {bm.setDate(recordChildren.item(l).getTextContent());}
							if (recordChildren.item(l).getNodeName().equals("PER_HEURE")) {bm.setHour(recordChildren.item(l).getTextContent());}
							
			    			if (recordChildren.item(l).getNodeName().equals("PER_DISTANCE")) { bm.setDistance(CL_Convert.StoF(recordChildren.item(l).getTextContent()));}
			    			if (recordChildren.item(l).getNodeName().equals("PER_DUREE_TIME")) { bm.setTime(CL_Convert.StoF(recordChildren.item(l).getTextContent()));}
			    			if (recordChildren.item(l).getNodeName().equals("PER_PULSATION")) {bm.setPulse(CL_Convert.StoI(recordChildren.item(l).getTextContent()));}
			    			
							if (recordChildren.item(l).getNodeName().equals("PER_DUREE_CIBLE")) {bm.setCible(CL_Convert.StoF(recordChildren.item(l).getTextContent()));}
							if (recordChildren.item(l).getNodeName().equals("PER_CONSOM")) { bm.setConso(CL_Convert.StoI(recordChildren.item(l).getTextContent()));}
							if (recordChildren.item(l).getNodeName().equals("PER_FORME")) { bm.setForme(CL_Convert.StoI(recordChildren.item(l).getTextContent()));}
							
							if (recordChildren.item(l).getNodeName().equals("PER_VITESSE")) { bm.setSpeed(CL_Convert.StoF(recordChildren.item(l).getTextContent()));}
							if (recordChildren.item(l).getNodeName().equals("PER_VITMAX"))  { bm.setSpeedMax(CL_Convert.StoF(recordChildren.item(l).getTextContent()));}
							
							if (recordChildren.item(l).getNodeName().equals("PER_CAT_INDEX")) { bm.setSport(CL_Convert.StoI(recordChildren.item(l).getTextContent())); }
							if (recordChildren.item(l).getNodeName().equals("PER_COMMENT")) {bm.setComment(recordChildren.item(l).getTextContent()); }
						}
						al.add(bm);
					}
				}
	    	}
		}
		catch (Exception e)
		{
			CL_OptionPane.showMessageDialog((JFrame) null,e.getMessage() + " [" + new File(XMLFILE).getName() + "]", "Perf",JOptionPane.ERROR_MESSAGE);
		}
		finally
		{
			if (fis != null)
			{
				try { fis.close(); } catch (Exception ecl) {}
				fis = null;
			}
		}
			
		Collections.sort(al);
		
		return al;
	}

	/**
	 * Collects the current user's records from the twelve month files of _sYear whose date lies in
	 * that year, 1 January and 31 December included, sorted. _sYear is inserted as text both into
	 * the file names and into the two boundary dates, so it must be a year the formatter can
	 * parse.
	 */
	public static ArrayList<CL_BeanPerformance> selectAllByYear(String _sYear)
	{
		ArrayList<CL_BeanPerformance> al = new ArrayList<CL_BeanPerformance>();
		
		for (int month=1; month<=12; month++)
		{
			// Only the twelve files of the given year are opened.
			String XMLFILE= CL_Path.getDefault() + "XML/" + CL_Application.m_bp.getTri() + "PERF" + CL_Fcts.addZero(month) + _sYear + ".XML";
			FileInputStream fis = null;
	    	try
	    	{
		    	if (new File(XMLFILE).exists())
		    	{
			    	fis = new FileInputStream (new File(XMLFILE));
			    	InputSource src = new InputSource(fis);
			    	DOMParser prsr = createParser();
			    	prsr.parse(src);
			    	Document doc = prsr.getDocument();
			    	NodeList CategoriessChildren = doc.getDocumentElement().getChildNodes();
			    	
					// Every child of the root is visited, not only RECORD elements; whitespace
					// text nodes have no children, so ok stays false and they are never added.
					for (int k=0; k<CategoriessChildren.getLength();k++)
					{
						Node recordNode = CategoriessChildren.item(k);
                        NodeList recordChildren = recordNode.getChildNodes();
                        
						CL_BeanPerformance bm = new CL_BeanPerformance();
						boolean ok = false;
						for (int l=0;l<recordChildren.getLength();l++)
						{
							if (recordChildren.item(l).getNodeName().equals("PER_INDEX")) {bm.setID(CL_Convert.StoI(recordChildren.item(l).getTextContent()));}
							if (recordChildren.item(l).getNodeName().equals("PER_DATE"))
							{
								// after and before are strict, so the two boundary days pass only
								// through the equality test that follows. Example: a record dated
								// 31/12 of the year fails before but matches the second test.
								bm.setDate(recordChildren.item(l).getTextContent());
								
								// comparator les dates tri--------------------------------------------------
								if (( DATEFORMATddMMyyyy.parse(bm.getDate()).after(DATEFORMATddMMyyyy.parse("01/01/"+_sYear)))
								  &&( DATEFORMATddMMyyyy.parse(bm.getDate()).before(DATEFORMATddMMyyyy.parse("31/12/"+_sYear))))
								{
									ok = true;
								}
								if  (( DATEFORMATddMMyyyy.parse(bm.getDate()).equals(DATEFORMATddMMyyyy.parse("01/01/"+_sYear)))
								  || ( DATEFORMATddMMyyyy.parse(bm.getDate()).equals(DATEFORMATddMMyyyy.parse("31/12/"+_sYear))))
								{
									ok = true;
								}
							}
							if (recordChildren.item(l).getNodeName().equals("PER_HEURE")) {bm.setHour(recordChildren.item(l).getTextContent());}
							
			    			if (recordChildren.item(l).getNodeName().equals("PER_DISTANCE")) { bm.setDistance(CL_Convert.StoF(recordChildren.item(l).getTextContent()));}
			    			if (recordChildren.item(l).getNodeName().equals("PER_DUREE_TIME")) { bm.setTime(CL_Convert.StoF(recordChildren.item(l).getTextContent()));}
			    			if (recordChildren.item(l).getNodeName().equals("PER_PULSATION")) {bm.setPulse(CL_Convert.StoI(recordChildren.item(l).getTextContent()));}
			    			
							if (recordChildren.item(l).getNodeName().equals("PER_DUREE_CIBLE")) {bm.setCible(CL_Convert.StoF(recordChildren.item(l).getTextContent()));}
							if (recordChildren.item(l).getNodeName().equals("PER_CONSOM")) { bm.setConso(CL_Convert.StoI(recordChildren.item(l).getTextContent()));}
							if (recordChildren.item(l).getNodeName().equals("PER_FORME")) { bm.setForme(CL_Convert.StoI(recordChildren.item(l).getTextContent()));}
							
							if (recordChildren.item(l).getNodeName().equals("PER_VITESSE")) { bm.setSpeed(CL_Convert.StoF(recordChildren.item(l).getTextContent()));}
							if (recordChildren.item(l).getNodeName().equals("PER_VITMAX"))  { bm.setSpeedMax(CL_Convert.StoF(recordChildren.item(l).getTextContent()));}
							
							if (recordChildren.item(l).getNodeName().equals("PER_CAT_INDEX")) { bm.setSport(CL_Convert.StoI(recordChildren.item(l).getTextContent())); }
							if (recordChildren.item(l).getNodeName().equals("PER_COMMENT")) {bm.setComment(recordChildren.item(l).getTextContent()); }
						}
						// Only records whose PER_DATE falls inside the year pass; a record with no
						// PER_DATE is dropped.
						if (ok) al.add(bm);
					}
		    	}
			}
			catch (Exception e)
			{
				CL_OptionPane.showMessageDialog((JFrame) null,e.getMessage() + " [" + new File(XMLFILE).getName() + "]", "Perf",JOptionPane.ERROR_MESSAGE);
			}
			finally
			{
				if (fis != null)
				{
					try { fis.close(); } catch (Exception ecl) {}
					fis = null;
				}
			}
		}
		
		Collections.sort(al);
		
		return al;
	}

	/**
	 * Returns the current user's records dated exactly _sDate, sorted. The month file is found by
	 * reformatting _sDate with DATEFORMATMMyyyy, so only that one file is read; an unparsable
	 * _sDate shows a dialog and returns an empty list.
	 */
	public static ArrayList<CL_BeanPerformance> selectByDay(String _sDate)
	{
		String XMLFILE;
		ArrayList<CL_BeanPerformance> al = new ArrayList<CL_BeanPerformance>();
		
		try
		{
			// The file name is computed before any input is opened, so a bad date stops the method
			// before a stream exists.
			XMLFILE= CL_Path.getDefault() + "XML/" + CL_Application.m_bp.getTri() + "PERF" + DATEFORMATMMyyyy.format(DATEFORMATddMMyyyy.parse(_sDate)) + ".XML";
		}
		catch (ParseException pe)
		{
			// The message carries only the parser's text, since no file name is known yet.
			CL_OptionPane.showMessageDialog((JFrame) null,pe.getMessage(), "Perf",JOptionPane.ERROR_MESSAGE);
			return al;
		}
		
		FileInputStream fis = null;
    	try
    	{
	    	// A missing month file means no records for that day and an empty list.
	    	if (new File(XMLFILE).exists())
	    	{
		    	fis = new FileInputStream (new File(XMLFILE));
		    	InputSource src = new InputSource(fis);
		    	DOMParser prsr = createParser();
		    	prsr.parse(src);
		    	Document doc = prsr.getDocument();
		    	NodeList CategoriessChildren = doc.getDocumentElement().getChildNodes();
		    	
				for (int k=0; k<CategoriessChildren.getLength();k++)
				{
					Node recordNode = CategoriessChildren.item(k);
                    NodeList recordChildren = recordNode.getChildNodes();
                    
					CL_BeanPerformance bm = new CL_BeanPerformance();
					boolean ok = false;
					for (int l=0;l<recordChildren.getLength();l++)
					{
						if (recordChildren.item(l).getNodeName().equals("PER_INDEX")) {bm.setID(CL_Convert.StoI(recordChildren.item(l).getTextContent()));}
						if (recordChildren.item(l).getNodeName().equals("PER_DATE"))
						{
							bm.setDate(recordChildren.item(l).getTextContent());
							// comparator les dates tri--------------------------------------------------
							if  (DATEFORMATddMMyyyy.parse(bm.getDate()).equals(DATEFORMATddMMyyyy.parse(_sDate)))
							{
								ok = true;
							}
						}
						if (recordChildren.item(l).getNodeName().equals("PER_HEURE")) {bm.setHour(recordChildren.item(l).getTextContent());}
						
		    			if (recordChildren.item(l).getNodeName().equals("PER_DISTANCE")) { bm.setDistance(CL_Convert.StoF(recordChildren.item(l).getTextContent()));}
		    			if (recordChildren.item(l).getNodeName().equals("PER_DUREE_TIME")) { bm.setTime(CL_Convert.StoF(recordChildren.item(l).getTextContent()));}
		    			if (recordChildren.item(l).getNodeName().equals("PER_PULSATION")) {bm.setPulse(CL_Convert.StoI(recordChildren.item(l).getTextContent()));}
		    			
						if (recordChildren.item(l).getNodeName().equals("PER_DUREE_CIBLE")) {bm.setCible(CL_Convert.StoF(recordChildren.item(l).getTextContent()));}
						if (recordChildren.item(l).getNodeName().equals("PER_CONSOM")) { bm.setConso(CL_Convert.StoI(recordChildren.item(l).getTextContent()));}
						if (recordChildren.item(l).getNodeName().equals("PER_FORME")) { bm.setForme(CL_Convert.StoI(recordChildren.item(l).getTextContent()));}
						
						if (recordChildren.item(l).getNodeName().equals("PER_VITESSE")) { bm.setSpeed(CL_Convert.StoF(recordChildren.item(l).getTextContent()));}
						if (recordChildren.item(l).getNodeName().equals("PER_VITMAX"))  { bm.setSpeedMax(CL_Convert.StoF(recordChildren.item(l).getTextContent()));}
						
						if (recordChildren.item(l).getNodeName().equals("PER_CAT_INDEX")) { bm.setSport(CL_Convert.StoI(recordChildren.item(l).getTextContent())); }
						if (recordChildren.item(l).getNodeName().equals("PER_COMMENT")) {bm.setComment(recordChildren.item(l).getTextContent()); }
					}
					// The sorted order of this list is the one deleteRecordFromDayAndPerf uses to
					// pick a record by position.
					if (ok) al.add(bm);
				}
	    	}
		}
		catch (Exception e)
		{
			CL_OptionPane.showMessageDialog((JFrame) null,e.getMessage() + " [" + new File(XMLFILE).getName() + "]", "Perf",JOptionPane.ERROR_MESSAGE);
		}
		finally
		{
			if (fis != null)
			{
				try { fis.close(); } catch (Exception ecl) {}
				fis = null;
			}
		}
		
		Collections.sort(al);
		
		return al;
	}

	/**
	 * Returns the records of the user whose file prefix is _sUser dated from _sDate1 to _sDate2,
	 * both ends included, sorted. It uses _sUser instead of the current user. Example: 15/11/2019
	 * to 10/02/2020 opens all 24 month files of 2019 and 2020, and the date tests keep only
	 * records between those two days.
	 */
	public static ArrayList<CL_BeanPerformance> searchRecordNearDay(String _sUser, String _sDate1, String _sDate2)
	{
		ArrayList<CL_BeanPerformance> al = new ArrayList<CL_BeanPerformance>();
		
		try
		{
			// The year bounds come from the two dates; when _sDate2's year is before _sDate1's,
			// the loop does not run and the list is empty.
			for (int year=Integer.parseInt(DATEFORMATyyyy.format(DATEFORMATddMMyyyy.parse(_sDate1))); year<=Integer.parseInt(DATEFORMATyyyy.format(DATEFORMATddMMyyyy.parse(_sDate2))); year++)
			{
				for (int month=1; month<=12; month++)
				{
					// File names use _sUser directly as prefix, which lets callers read another
					// user's files.
					String XMLFILE= CL_Path.getDefault() + "XML/" + _sUser + "PERF" + CL_Fcts.addZero(month) + year + ".XML";
					FileInputStream fis = null;
			    	try
			    	{
				    	if (new File(XMLFILE).exists())
				    	{
					    	fis = new FileInputStream (new File(XMLFILE));
					    	InputSource src = new InputSource(fis);
					    	DOMParser prsr = createParser();
					    	prsr.parse(src);
					    	Document doc = prsr.getDocument();
					    	NodeList CategoriessChildren = doc.getDocumentElement().getChildNodes();
					    	
							for (int k=0; k<CategoriessChildren.getLength();k++)
							{
								// Non-RECORD nodes are visited too; they carry no PER_DATE child,
								// so ok1 and ok2 stay false for them.
								Node recordNode = CategoriessChildren.item(k);
		                        NodeList recordChildren = recordNode.getChildNodes();
		                        
		                        boolean ok1 = false;
		                        boolean ok2 = false;
								CL_BeanPerformance bm = new CL_BeanPerformance();
								for (int l=0;l<recordChildren.getLength();l++)
								{
									if (recordChildren.item(l).getNodeName().equals("PER_INDEX")) {bm.setID(CL_Convert.StoI(recordChildren.item(l).getTextContent()));}
									if (recordChildren.item(l).getNodeName().equals("PER_DATE"))
									{
										// The lower bound is inclusive through after or equals,
										// and the upper bound through before or equals, so a
										// record on either end date is kept.
										bm.setDate(recordChildren.item(l).getTextContent());
										
										// comparator les dates tri--------------------------------------------------
										if (( DATEFORMATddMMyyyy.parse(bm.getDate()).after(DATEFORMATddMMyyyy.parse(_sDate1)))
										  ||( DATEFORMATddMMyyyy.parse(bm.getDate()).equals(DATEFORMATddMMyyyy.parse(_sDate1))))
										{
											ok1 = true;
										}
										if (( DATEFORMATddMMyyyy.parse(bm.getDate()).before(DATEFORMATddMMyyyy.parse(_sDate2)))
										  ||( DATEFORMATddMMyyyy.parse(bm.getDate()).equals(DATEFORMATddMMyyyy.parse(_sDate2))))
										{
											ok2 = true;
										}
									}
									if (recordChildren.item(l).getNodeName().equals("PER_HEURE")) {bm.setHour(recordChildren.item(l).getTextContent());}
									
					    			if (recordChildren.item(l).getNodeName().equals("PER_DISTANCE")) { bm.setDistance(CL_Convert.StoF(recordChildren.item(l).getTextContent()));}
					    			if (recordChildren.item(l).getNodeName().equals("PER_DUREE_TIME")) { bm.setTime(CL_Convert.StoF(recordChildren.item(l).getTextContent()));}
					    			if (recordChildren.item(l).getNodeName().equals("PER_PULSATION")) {bm.setPulse(CL_Convert.StoI(recordChildren.item(l).getTextContent()));}
					    			
									if (recordChildren.item(l).getNodeName().equals("PER_DUREE_CIBLE")) {bm.setCible(CL_Convert.StoF(recordChildren.item(l).getTextContent()));}
									if (recordChildren.item(l).getNodeName().equals("PER_CONSOM")) { bm.setConso(CL_Convert.StoI(recordChildren.item(l).getTextContent()));}
									if (recordChildren.item(l).getNodeName().equals("PER_FORME")) { bm.setForme(CL_Convert.StoI(recordChildren.item(l).getTextContent()));}
									
									if (recordChildren.item(l).getNodeName().equals("PER_VITESSE")) { bm.setSpeed(CL_Convert.StoF(recordChildren.item(l).getTextContent()));}
									if (recordChildren.item(l).getNodeName().equals("PER_VITMAX"))  { bm.setSpeedMax(CL_Convert.StoF(recordChildren.item(l).getTextContent()));}
									
									if (recordChildren.item(l).getNodeName().equals("PER_CAT_INDEX")) { bm.setSport(CL_Convert.StoI(recordChildren.item(l).getTextContent())); }
									if (recordChildren.item(l).getNodeName().equals("PER_COMMENT")) {bm.setComment(recordChildren.item(l).getTextContent()); }
								}
								// Both flags must hold; a record with no PER_DATE is never added.
								if (ok1 && ok2) al.add(bm);
							}
				    	}
					}
					catch (Exception e)
					{
						CL_OptionPane.showMessageDialog((JFrame) null,e.getMessage() + " [" + new File(XMLFILE).getName() + "]", "Perf",JOptionPane.ERROR_MESSAGE);
					}
					finally
					{
						if (fis != null)
						{
							try { fis.close(); } catch (Exception ecl) {}
							fis = null;
						}
					}
				}
			}
		}
		catch (ParseException pe)
		{
			// Reached when either bound fails to parse in the loop condition, which is checked
			// before any file is opened, so an empty list is returned.
			CL_OptionPane.showMessageDialog((JFrame) null,pe.getMessage(), "Perf",JOptionPane.ERROR_MESSAGE);
		}
				
		Collections.sort(al);
		
		return al;
	}

	/**
	 * Same date-range search as searchRecordNearDay, with an extra filter that keeps a record when
	 * its sport id equals one of the first four entries of _iSport. Only positive entries take
	 * part, so unused slots are passed as 0. Example: {2, 5, 0, 0} keeps records of sport 2 or 5
	 * only.
	 */
	public static ArrayList<CL_BeanPerformance> searchRecordNearDayBySport(String _sUser, String _sDate1, String _sDate2, int[] _iSport)
	{
		ArrayList<CL_BeanPerformance> al = new ArrayList<CL_BeanPerformance>();
		
		try
		{
			for (int year=Integer.parseInt(DATEFORMATyyyy.format(DATEFORMATddMMyyyy.parse(_sDate1))); year<=Integer.parseInt(DATEFORMATyyyy.format(DATEFORMATddMMyyyy.parse(_sDate2))); year++)
			{
				for (int month=1; month<=12; month++)
				{
					String XMLFILE= CL_Path.getDefault() + "XML/" + _sUser + "PERF" + CL_Fcts.addZero(month) + year + ".XML";
					FileInputStream fis = null;
			    	try
			    	{
				    	if (new File(XMLFILE).exists())
				    	{
					    	fis = new FileInputStream (new File(XMLFILE));
					    	InputSource src = new InputSource(fis);
					    	DOMParser prsr = createParser();
					    	prsr.parse(src);
					    	Document doc = prsr.getDocument();
					    	NodeList CategoriessChildren = doc.getDocumentElement().getChildNodes();
					    	
							for (int k=0; k<CategoriessChildren.getLength();k++)
							{
								Node recordNode = CategoriessChildren.item(k);
		                        NodeList recordChildren = recordNode.getChildNodes();
		                        
		                        CL_BeanPerformance bm = new CL_BeanPerformance();
		                        boolean ok1 = false;
		                        boolean ok2 = false;
		                        boolean ok3 = false;
								for (int l=0;l<recordChildren.getLength();l++)
								{
									if (recordChildren.item(l).getNodeName().equals("PER_INDEX")) {bm.setID(CL_Convert.StoI(recordChildren.item(l).getTextContent()));}
									if (recordChildren.item(l).getNodeName().equals("PER_DATE"))
									{
										// Same inclusive range test as in searchRecordNearDay.
										bm.setDate(recordChildren.item(l).getTextContent());
										
										// comparator les dates tri--------------------------------------------------
										if (( DATEFORMATddMMyyyy.parse(bm.getDate()).after(DATEFORMATddMMyyyy.parse(_sDate1)))
										  ||( DATEFORMATddMMyyyy.parse(bm.getDate()).equals(DATEFORMATddMMyyyy.parse(_sDate1))))
										{
											ok1 = true;
										}
										if (( DATEFORMATddMMyyyy.parse(bm.getDate()).before(DATEFORMATddMMyyyy.parse(_sDate2)))
										  ||( DATEFORMATddMMyyyy.parse(bm.getDate()).equals(DATEFORMATddMMyyyy.parse(_sDate2))))
										{
											ok2 = true;
										}
									}
									if (recordChildren.item(l).getNodeName().equals("PER_HEURE")) {bm.setHour(recordChildren.item(l).getTextContent());}
									
					    			if (recordChildren.item(l).getNodeName().equals("PER_DISTANCE")) { bm.setDistance(CL_Convert.StoF(recordChildren.item(l).getTextContent()));}
					    			if (recordChildren.item(l).getNodeName().equals("PER_DUREE_TIME")) { bm.setTime(CL_Convert.StoF(recordChildren.item(l).getTextContent()));}
					    			if (recordChildren.item(l).getNodeName().equals("PER_PULSATION")) {bm.setPulse(CL_Convert.StoI(recordChildren.item(l).getTextContent()));}
					    			
									if (recordChildren.item(l).getNodeName().equals("PER_DUREE_CIBLE")) {bm.setCible(CL_Convert.StoF(recordChildren.item(l).getTextContent()));}
									if (recordChildren.item(l).getNodeName().equals("PER_CONSOM")) { bm.setConso(CL_Convert.StoI(recordChildren.item(l).getTextContent()));}
									if (recordChildren.item(l).getNodeName().equals("PER_FORME")) { bm.setForme(CL_Convert.StoI(recordChildren.item(l).getTextContent()));}
									
									if (recordChildren.item(l).getNodeName().equals("PER_VITESSE")) { bm.setSpeed(CL_Convert.StoF(recordChildren.item(l).getTextContent()));}
									if (recordChildren.item(l).getNodeName().equals("PER_VITMAX"))  { bm.setSpeedMax(CL_Convert.StoF(recordChildren.item(l).getTextContent()));}
									
									if (recordChildren.item(l).getNodeName().equals("PER_CAT_INDEX"))
									{
										bm.setSport(CL_Convert.StoI(recordChildren.item(l).getTextContent()));
										// Exactly the indexes 0 to 3 are read, so _iSport must
										// hold at least four entries; a shorter array raises an
										// exception that the per-file handler reports.
										for (int o=0;o<4;o++)
										{
											if (_iSport[o]>0&&bm.getSport()==_iSport[o]) ok3 = true;
										}
									}
									if (recordChildren.item(l).getNodeName().equals("PER_COMMENT")) {bm.setComment(recordChildren.item(l).getTextContent()); }
								}
								// All three conditions must hold; a record without PER_CAT_INDEX
								// has ok3 false and is dropped.
								if (ok1 && ok2 && ok3) al.add(bm);
							}
				    	}
					}
					catch (Exception e)
					{
						CL_OptionPane.showMessageDialog((JFrame) null,e.getMessage() + " [" + new File(XMLFILE).getName() + "]", "Perf",JOptionPane.ERROR_MESSAGE);
					}
					finally
					{
						if (fis != null)
						{
							try { fis.close(); } catch (Exception ecl) {}
							fis = null;
						}
					}
				}
			}
		}
		catch (ParseException pe)
		{
			CL_OptionPane.showMessageDialog((JFrame) null,pe.getMessage(), "Perf",JOptionPane.ERROR_MESSAGE);
		}
				
		Collections.sort(al);
		
		return al;
	}

	/**
	 * Same date-range search for the user prefix _sUser, keeping only records whose sport id
	 * equals the id CL_Sport.selectIDBySport returns for the sport name _sSport.
	 */
	public static ArrayList<CL_BeanPerformance> searchRecordNearDayBySport(String _sUser, String _sDate1, String _sDate2, String _sSport)
	{
		ArrayList<CL_BeanPerformance> al = new ArrayList<CL_BeanPerformance>();
		
		try
		{
			for (int year=Integer.parseInt(DATEFORMATyyyy.format(DATEFORMATddMMyyyy.parse(_sDate1))); year<=Integer.parseInt(DATEFORMATyyyy.format(DATEFORMATddMMyyyy.parse(_sDate2))); year++)
			{
				for (int month=1; month<=12; month++)
				{
					String XMLFILE= CL_Path.getDefault() + "XML/" + _sUser + "PERF" + CL_Fcts.addZero(month) + year + ".XML";
					FileInputStream fis = null;
			    	try
			    	{
				    	if (new File(XMLFILE).exists())
				    	{
					    	fis = new FileInputStream (new File(XMLFILE));
					    	InputSource src = new InputSource(fis);
					    	DOMParser prsr = createParser();
					    	prsr.parse(src);
					    	Document doc = prsr.getDocument();
					    	NodeList CategoriessChildren = doc.getDocumentElement().getChildNodes();
					    	
							for (int k=0; k<CategoriessChildren.getLength();k++)
							{
								Node recordNode = CategoriessChildren.item(k);
		                        NodeList recordChildren = recordNode.getChildNodes();
		                        
		                        CL_BeanPerformance bm = new CL_BeanPerformance();
		                        boolean ok1 = false;
		                        boolean ok2 = false;
		                        boolean ok3 = false;
								for (int l=0;l<recordChildren.getLength();l++)
								{
									if (recordChildren.item(l).getNodeName().equals("PER_INDEX")) {bm.setID(CL_Convert.StoI(recordChildren.item(l).getTextContent()));}
									if (recordChildren.item(l).getNodeName().equals("PER_DATE"))
									{
										bm.setDate(recordChildren.item(l).getTextContent());
										
										// comparator les dates tri--------------------------------------------------
										if (( DATEFORMATddMMyyyy.parse(bm.getDate()).after(DATEFORMATddMMyyyy.parse(_sDate1)))
										  ||( DATEFORMATddMMyyyy.parse(bm.getDate()).equals(DATEFORMATddMMyyyy.parse(_sDate1))))
										{
											ok1 = true;
										}
										if (( DATEFORMATddMMyyyy.parse(bm.getDate()).before(DATEFORMATddMMyyyy.parse(_sDate2)))
										  ||( DATEFORMATddMMyyyy.parse(bm.getDate()).equals(DATEFORMATddMMyyyy.parse(_sDate2))))
										{
											ok2 = true;
										}
									}
									if (recordChildren.item(l).getNodeName().equals("PER_HEURE")) {bm.setHour(recordChildren.item(l).getTextContent());}
									
					    			if (recordChildren.item(l).getNodeName().equals("PER_DISTANCE")) { bm.setDistance(CL_Convert.StoF(recordChildren.item(l).getTextContent()));}
					    			if (recordChildren.item(l).getNodeName().equals("PER_DUREE_TIME")) { bm.setTime(CL_Convert.StoF(recordChildren.item(l).getTextContent()));}
					    			if (recordChildren.item(l).getNodeName().equals("PER_PULSATION")) {bm.setPulse(CL_Convert.StoI(recordChildren.item(l).getTextContent()));}
					    			
									if (recordChildren.item(l).getNodeName().equals("PER_DUREE_CIBLE")) {bm.setCible(CL_Convert.StoF(recordChildren.item(l).getTextContent()));}
									if (recordChildren.item(l).getNodeName().equals("PER_CONSOM")) { bm.setConso(CL_Convert.StoI(recordChildren.item(l).getTextContent()));}
									if (recordChildren.item(l).getNodeName().equals("PER_FORME")) { bm.setForme(CL_Convert.StoI(recordChildren.item(l).getTextContent()));}
									
									if (recordChildren.item(l).getNodeName().equals("PER_VITESSE")) { bm.setSpeed(CL_Convert.StoF(recordChildren.item(l).getTextContent()));}
									if (recordChildren.item(l).getNodeName().equals("PER_VITMAX"))  { bm.setSpeedMax(CL_Convert.StoF(recordChildren.item(l).getTextContent()));}
									
									if (recordChildren.item(l).getNodeName().equals("PER_CAT_INDEX"))
									{
										bm.setSport(CL_Convert.StoI(recordChildren.item(l).getTextContent()));
										// The lookup runs again for every record that reaches this
										// element, not once per search.
										if (bm.getSport()==CL_Sport.selectIDBySport(_sSport)) ok3 = true;
									}
									if (recordChildren.item(l).getNodeName().equals("PER_COMMENT")) {bm.setComment(recordChildren.item(l).getTextContent()); }
								}
								if (ok1 && ok2 && ok3 ) al.add(bm);
							}
				    	}
					}
					catch (Exception e)
					{
						CL_OptionPane.showMessageDialog((JFrame) null,e.getMessage() + " [" + new File(XMLFILE).getName() + "]", "Perf",JOptionPane.ERROR_MESSAGE);
					}
					finally
					{
						if (fis != null)
						{
							try { fis.close(); } catch (Exception ecl) {}
							fis = null;
						}
					}
				}
			}
		}
		catch (ParseException pe)
		{
			CL_OptionPane.showMessageDialog((JFrame) null,pe.getMessage(), "Perf",JOptionPane.ERROR_MESSAGE);
		}
				
		Collections.sort(al);
		
		return al;
	}

	/**
	 * Appends a new record for the current user to the month file of the bean's date, creating the
	 * file from the template when needed. The PER_INDEX comes from maxID for that month rather
	 * than from the bean, so any ID already set on _bp is ignored. Every field is written as text
	 * under fixed element names, with PER_INDEX first, which updateRecord depends on.
	 */
	public static void addRecord(CL_BeanPerformance _bp)
	{
		String XMLFILE;
		try
		{
			// The bean's date must parse with DATEFORMATddMMyyyy; otherwise the outer handler
			// shows a dialog and nothing is written.
			XMLFILE= CL_Path.getDefault() + "XML/" + CL_Application.m_bp.getTri() + "PERF" + DATEFORMATMMyyyy.format(DATEFORMATddMMyyyy.parse(_bp.getDate())) + ".XML";
			FileInputStream fis = null;
	    	try
	    	{
	    		// si nom du fichier n'existe pas
		    	if (!new File(XMLFILE).exists())
		    	{
		    		// copier XML vide depuis sources
		    		CL_File.copy (new File(XMLEMPTY), new File(XMLFILE));
		    	}
		    	
		    	// The file is parsed after the template copy, so a new month starts as the
		    	// template's root with no records.
		    	fis = new FileInputStream (new File(XMLFILE));
		    	InputSource src = new InputSource(fis);
		    	DOMParser prsr = createParser();
		    	prsr.parse(src);
		    	Document doc = prsr.getDocument();
				
		    	// Elements are created from doc so they belong to it and can be attached to its
		    	// tree.
		    	Node itemChild = doc.createElement("RECORD");
		    	
		    	Node item  = doc.createElement("PER_INDEX");   itemChild.appendChild(item); 
				// maxID parses the file again from disk, which still holds the records already
				// read into doc, so the new index is one above the highest stored one.
				Node value = doc.createTextNode(maxID(DATEFORMATMMyyyy.format(DATEFORMATddMMyyyy.parse(_bp.getDate()))) + ""); item.appendChild(value);
				item = doc.createElement("PER_DATE");          itemChild.appendChild(item); 
				value = doc.createTextNode(_bp.getDate());     item.appendChild(value);
				item = doc.createElement("PER_HEURE");         itemChild.appendChild(item); 
				value = doc.createTextNode(_bp.getHour());     item.appendChild(value);
				
				item = doc.createElement("PER_DISTANCE");      itemChild.appendChild(item); 
				// Distance, speed and maximum speed pass through CL_Fcts.saveNumber and then
				// CL_Fcts.md with 3, while the other numeric fields are written by plain string
				// concatenation.
				value = doc.createTextNode(CL_Fcts.md(CL_Fcts.saveNumber(_bp.getDistance())+"",3)); item.appendChild(value);
				item = doc.createElement("PER_DUREE_TIME");    itemChild.appendChild(item); 
				value = doc.createTextNode(_bp.getTime()+"");  item.appendChild(value);
				item = doc.createElement("PER_PULSATION");     itemChild.appendChild(item); 
				value = doc.createTextNode(_bp.getPulsation()+"");  item.appendChild(value);
				
				item = doc.createElement("PER_DUREE_CIBLE");   itemChild.appendChild(item); 
				value = doc.createTextNode(_bp.getCible()  +"");  item.appendChild(value);
				item = doc.createElement("PER_CONSOM");        itemChild.appendChild(item); 
				value = doc.createTextNode(_bp.getConsommation() +""); item.appendChild(value); item.appendChild(value);
				item = doc.createElement("PER_FORME");         itemChild.appendChild(item); 
				value = doc.createTextNode(_bp.getForme()+""); item.appendChild(value);
				
				item = doc.createElement("PER_VITESSE");       itemChild.appendChild(item); 
				value = doc.createTextNode(CL_Fcts.md(CL_Fcts.saveNumber(_bp.getSpeed())+"",3));    item.appendChild(value);
				item = doc.createElement("PER_VITMAX");        itemChild.appendChild(item); 
				value = doc.createTextNode(CL_Fcts.md(CL_Fcts.saveNumber(_bp.getSpeedMax())+"",3)); item.appendChild(value);
				item = doc.createElement("PER_CAT_INDEX");     itemChild.appendChild(item); 
				value = doc.createTextNode(_bp.getSport()+"");          item.appendChild(value);
				
				item = doc.createElement("PER_COMMENT");       itemChild.appendChild(item); 
				value = doc.createTextNode(_bp.getComment());           item.appendChild(value);
				
				// The new record is attached to the document's first child, which is the root
				// element as long as the template has no comment or processing instruction before
				// it.
				Node recordChild = doc.getFirstChild();
				recordChild.appendChild(itemChild);
				
				// normalize merges adjacent text nodes before the document is written.
				doc.getDocumentElement().normalize();
				
				// The whole document, old records plus the new one, is rewritten to the same path.
				transformXml(doc, XMLFILE);
		    	
			}
			catch (Exception e)
			{
				// Any failure while reading the file or building the record ends in this dialog,
				// and the record is then not saved.
				CL_OptionPane.showMessageDialog((JFrame) null,e.getMessage() + " [" + new File(XMLFILE).getName() + "]", "Perf",JOptionPane.ERROR_MESSAGE);
			}
			finally
			{
				if (fis != null)
				{
					try { fis.close(); } catch (Exception ecl) {}
					fis = null;
				}
			}
		}
		catch (ParseException pe)
		{
			// Reached when the bean's date cannot be parsed, before any file is touched.
			CL_OptionPane.showMessageDialog((JFrame) null,pe.getMessage(), "Perf",JOptionPane.ERROR_MESSAGE);
		}
	}

	/**
	 * Writes the same record layout as addRecord, but the file path and the PER_INDEX are given by
	 * the caller, so no date parsing and no maxID lookup take place. reIDAll uses it to rebuild a
	 * file with consecutive indexes; each call parses and rewrites the whole file, so n records
	 * cost n full read and write cycles.
	 */
	public static void addRecordInFile(String _XMLFILE, int _iID, CL_BeanPerformance _bp)
	{
		FileInputStream fis = null;
    	try
    	{
    		// si nom du fichier n'existe pas
	    	if (!new File(_XMLFILE).exists())
	    	{
	    		// copier XML vide depuis sources
	    		CL_File.copy (new File(XMLEMPTY), new File(_XMLFILE));
	    	}
	    	
	    	fis = new FileInputStream (new File(_XMLFILE));
	    	InputSource src = new InputSource(fis);
	    	DOMParser prsr = createParser();
	    	prsr.parse(src);
	    	Document doc = prsr.getDocument();
			
	    	Node itemChild = doc.createElement("RECORD");
	    	
	    	Node item  = doc.createElement("PER_INDEX");   itemChild.appendChild(item); 
			// The caller's id is written as is; keeping it unique within the file is up to the
			// caller.
			Node value = doc.createTextNode(_iID + "");    item.appendChild(value);
			item = doc.createElement("PER_DATE");          itemChild.appendChild(item); 
			value = doc.createTextNode(_bp.getDate());     item.appendChild(value);
			item = doc.createElement("PER_HEURE");         itemChild.appendChild(item); 
			value = doc.createTextNode(_bp.getHour());     item.appendChild(value);
			
			item = doc.createElement("PER_DISTANCE");      itemChild.appendChild(item); 
			value = doc.createTextNode(CL_Fcts.md(CL_Fcts.saveNumber(_bp.getDistance())+"",3)); item.appendChild(value);
			item = doc.createElement("PER_DUREE_TIME");    itemChild.appendChild(item); 
			value = doc.createTextNode(_bp.getTime()+"");  item.appendChild(value);
			item = doc.createElement("PER_PULSATION");     itemChild.appendChild(item); 
			value = doc.createTextNode(_bp.getPulsation()+"");  item.appendChild(value);
			
			item = doc.createElement("PER_DUREE_CIBLE");   itemChild.appendChild(item); 
			value = doc.createTextNode(_bp.getCible()  +"");  item.appendChild(value);
			item = doc.createElement("PER_CONSOM");        itemChild.appendChild(item); 
			value = doc.createTextNode(_bp.getConsommation() +""); item.appendChild(value); item.appendChild(value);
			item = doc.createElement("PER_FORME");         itemChild.appendChild(item); 
			value = doc.createTextNode(_bp.getForme()+""); item.appendChild(value);
			
			item = doc.createElement("PER_VITESSE");       itemChild.appendChild(item); 
			value = doc.createTextNode(CL_Fcts.md(CL_Fcts.saveNumber(_bp.getSpeed())+"",3)); item.appendChild(value);
			item = doc.createElement("PER_VITMAX");        itemChild.appendChild(item); 
			value = doc.createTextNode(CL_Fcts.md(CL_Fcts.saveNumber(_bp.getSpeedMax())+"",3)); item.appendChild(value);
			item = doc.createElement("PER_CAT_INDEX");     itemChild.appendChild(item); 
			value = doc.createTextNode(_bp.getSport()+"");          item.appendChild(value);
			
			item = doc.createElement("PER_COMMENT");       itemChild.appendChild(item); 
			value = doc.createTextNode(_bp.getComment());           item.appendChild(value);
			
			Node recordChild = doc.getFirstChild();
			recordChild.appendChild(itemChild);
			
			doc.getDocumentElement().normalize();
			
			transformXml(doc, _XMLFILE);
			
		}
		catch (Exception e)
		{
			CL_OptionPane.showMessageDialog((JFrame) null,e.getMessage() + " [" + new File(_XMLFILE).getName() + "]", "Perf",JOptionPane.ERROR_MESSAGE);
		}
		finally
		{
			if (fis != null)
			{
				try { fis.close(); } catch (Exception ecl) {}
				fis = null;
			}
		}
	}

	/**
	 * Appends a record that keeps the bean's own ID as PER_INDEX, and only to a month file that
	 * already exists; for a missing file nothing is written and no message is shown. No check
	 * against existing PER_INDEX values is made, so the caller decides whether the ID is free.
	 */
	public static void importRecord(CL_BeanPerformance _bp)
	{
		String XMLFILE;
		try
		{
			XMLFILE= CL_Path.getDefault() + "XML/" + CL_Application.m_bp.getTri() + "PERF" + DATEFORMATMMyyyy.format(DATEFORMATddMMyyyy.parse(_bp.getDate())) + ".XML";
			FileInputStream fis = null;
	    	try
	    	{
		    	// Unlike addRecord there is no template copy, so a month with no file yet is
		    	// skipped.
		    	if (new File(XMLFILE).exists())
		    	{
			    	fis = new FileInputStream (new File(XMLFILE));
			    	InputSource src = new InputSource(fis);
			    	DOMParser prsr = createParser();
			    	prsr.parse(src);
			    	Document doc = prsr.getDocument();
							    	
			    	Node itemChild = doc.createElement("RECORD");
			    	
			    	Node item  = doc.createElement("PER_INDEX");   itemChild.appendChild(item); 
					// The bean's own ID is kept, unlike addRecord, which asks maxID.
					Node value = doc.createTextNode(_bp.getID() + ""); item.appendChild(value);
					item = doc.createElement("PER_DATE");          itemChild.appendChild(item); 
					value = doc.createTextNode(_bp.getDate());     item.appendChild(value);
					item = doc.createElement("PER_HEURE");         itemChild.appendChild(item); 
					value = doc.createTextNode(_bp.getHour());     item.appendChild(value);
					
					item = doc.createElement("PER_DISTANCE");      itemChild.appendChild(item); 
					value = doc.createTextNode(CL_Fcts.md(CL_Fcts.saveNumber(_bp.getDistance())+"",3)); item.appendChild(value);
					item = doc.createElement("PER_DUREE_TIME");    itemChild.appendChild(item); 
					value = doc.createTextNode(_bp.getTime()+"");  item.appendChild(value);
					item = doc.createElement("PER_PULSATION");     itemChild.appendChild(item); 
					value = doc.createTextNode(_bp.getPulsation()+"");  item.appendChild(value);
					
					item = doc.createElement("PER_DUREE_CIBLE");   itemChild.appendChild(item); 
					value = doc.createTextNode(_bp.getCible()  +"");  item.appendChild(value);
					item = doc.createElement("PER_CONSOM");        itemChild.appendChild(item); 
					value = doc.createTextNode(_bp.getConsommation() +""); item.appendChild(value); item.appendChild(value);
					item = doc.createElement("PER_FORME");         itemChild.appendChild(item); 
					value = doc.createTextNode(_bp.getForme()+""); item.appendChild(value);
					
					item = doc.createElement("PER_VITESSE");       itemChild.appendChild(item); 
					value = doc.createTextNode(CL_Fcts.md(CL_Fcts.saveNumber(_bp.getSpeed())+"",3)); item.appendChild(value);
					item = doc.createElement("PER_VITMAX");        itemChild.appendChild(item); 
					value = doc.createTextNode(CL_Fcts.md(CL_Fcts.saveNumber(_bp.getSpeedMax())+"",3)); item.appendChild(value);
					item = doc.createElement("PER_CAT_INDEX");     itemChild.appendChild(item); 
					value = doc.createTextNode(_bp.getSport()+"");          item.appendChild(value);
					
					item = doc.createElement("PER_COMMENT");       itemChild.appendChild(item); 
					value = doc.createTextNode(_bp.getComment());           item.appendChild(value);
					
					Node recordChild = doc.getFirstChild();
					recordChild.appendChild(itemChild);
					
					doc.getDocumentElement().normalize();
					
					transformXml(doc, XMLFILE);	    	
		    	}
			}
			catch (Exception e)
			{
				CL_OptionPane.showMessageDialog((JFrame) null,e.getMessage() + " [" + new File(XMLFILE).getName() + "]", "Perf",JOptionPane.ERROR_MESSAGE);
			}
			finally
			{
				if (fis != null)
				{
					try { fis.close(); } catch (Exception ecl) {}
					fis = null;
				}
			}
		}
		catch (ParseException pe)
		{
			CL_OptionPane.showMessageDialog((JFrame) null,pe.getMessage(), "Perf",JOptionPane.ERROR_MESSAGE);
		}
	}

	/**
	 * Overwrites the fields of the record whose PER_INDEX equals the bean's ID in the current
	 * user's month file. The bean's date goes through CL_Date.inv before it is parsed and before
	 * it is stored, so _bp carries its date in the form CL_Date.inv converts into the file's form.
	 * The month file is chosen from that date, so the record is looked for only in the file of
	 * that date's month.
	 */
	public static void updateRecord(CL_BeanPerformance _bp)
	{
		String XMLFILE;
		try
		{
			// CL_Date.inv is applied before parsing here, unlike in addRecord and
			// deleteRecordByID.
			XMLFILE= CL_Path.getDefault() + "XML/" + CL_Application.m_bp.getTri() + "PERF" + DATEFORMATMMyyyy.format(DATEFORMATddMMyyyy.parse(CL_Date.inv(_bp.getDate()))) + ".XML";
			FileInputStream fis = null;
	    	try
	    	{
		    	if (new File(XMLFILE).exists())
		    	{
			    	fis = new FileInputStream (new File(XMLFILE));
			    	InputSource src = new InputSource(fis);
			    	DOMParser prsr = createParser();
			    	prsr.parse(src);
			    	Document doc = prsr.getDocument();
							    	
					NodeList messagesChildren = doc.getDocumentElement().getChildNodes();
					for (int k=0; k<messagesChildren.getLength();k++)
					{
						if (messagesChildren.item(k).getNodeName().equals("RECORD"))
						{
							Node recordNode = messagesChildren.item(k);
                            NodeList recordChildren = recordNode.getChildNodes();
                            // ok is reset for each record and becomes true only once this record's
                            // PER_INDEX matches, so only elements after PER_INDEX are rewritten;
                            // the writers put PER_INDEX first, so that covers every other field.
                            boolean ok = false;
							for (int l=0;l<recordChildren.getLength();l++)
							{
								// IDs are compared as text, so the stored PER_INDEX must read
								// exactly like the int turned into a string.
								if (recordChildren.item(l).getNodeName().equals("PER_INDEX") && recordChildren.item(l).getTextContent().equals(_bp.getID()+""))
								{
									ok = true;
								}
								// The stored date is the inverted text, the same value that was
								// parsed above to choose the file.
								if (ok && recordChildren.item(l).getNodeName().equals("PER_DATE")) {recordChildren.item(l).setTextContent(CL_Date.inv(_bp.getDate()));}
								if (ok && recordChildren.item(l).getNodeName().equals("PER_HEURE")) { recordChildren.item(l).setTextContent(_bp.getHour());}
								
				    			// Distance and the two speeds are formatted here with CL_Fcts.md
				    			// alone, without the CL_Fcts.saveNumber step the insert methods
				    			// use.
				    			if (ok && recordChildren.item(l).getNodeName().equals("PER_DISTANCE")) { recordChildren.item(l).setTextContent(CL_Fcts.md(_bp.getDistance()+"",3));}
				    			if (ok && recordChildren.item(l).getNodeName().equals("PER_DUREE_TIME")) { recordChildren.item(l).setTextContent(_bp.getTime() + "");}
				    			if (ok && recordChildren.item(l).getNodeName().equals("PER_PULSATION")) {recordChildren.item(l).setTextContent(_bp.getPulsation() + "");}
				    			
								if (ok && recordChildren.item(l).getNodeName().equals("PER_DUREE_CIBLE")) {recordChildren.item(l).setTextContent(_bp.getCible() + "");}
								if (ok && recordChildren.item(l).getNodeName().equals("PER_CONSOM")) { recordChildren.item(l).setTextContent(_bp.getConsommation()+ "");}
								if (ok && recordChildren.item(l).getNodeName().equals("PER_FORME")) { recordChildren.item(l).setTextContent(_bp.getForme()+ "");}
								
								if (ok && recordChildren.item(l).getNodeName().equals("PER_VITESSE")) { recordChildren.item(l).setTextContent(CL_Fcts.md(_bp.getSpeed()+"",3));}
								if (ok && recordChildren.item(l).getNodeName().equals("PER_VITMAX"))  { recordChildren.item(l).setTextContent(CL_Fcts.md(_bp.getSpeedMax()+"",3));}
								
								if (ok && recordChildren.item(l).getNodeName().equals("PER_CAT_INDEX")) { recordChildren.item(l).setTextContent(_bp.getSport()+""); }
								if (ok && recordChildren.item(l).getNodeName().equals("PER_COMMENT")) { recordChildren.item(l).setTextContent(_bp.getComment()); }
							}
						}
					}
					
					// The file is rewritten even when no record matched.
					transformXml(doc, XMLFILE);	    	
		    	}
			}
			catch (Exception e)
			{
				CL_OptionPane.showMessageDialog((JFrame) null,e.getMessage() + " [" + new File(XMLFILE).getName() + "]", "Perf",JOptionPane.ERROR_MESSAGE);
			}
			finally
			{
				if (fis != null)
				{
					try { fis.close(); } catch (Exception ecl) {}
					fis = null;
				}
			}
		}
		catch (ParseException pe)
		{
			CL_OptionPane.showMessageDialog((JFrame) null,pe.getMessage(), "Perf",JOptionPane.ERROR_MESSAGE);
		}
	}

	/**
	 * Deletes the records behind the selected rows of _table. Column 0 of each selected row holds
	 * the date, which goes through CL_Date.inv to find the month file, and _lTable maps a table
	 * row index to the record's PER_INDEX. Example: if row 4 is selected and _lTable[4] is 27, the
	 * record with PER_INDEX 27 is removed from that date's month file.
	 */
	public static void deleteRecord(JTable _table, int[] _lTable)
	{
		String XMLFILE;
		try
		{
			// getSelectedRows is read again on every pass, so the selection must stay the same
			// while this loop runs.
			for (int row=0;row<_table.getSelectedRowCount();row++)
			{
				// The month file is derived per row, so a selection spanning several months
				// touches several files.
				XMLFILE= CL_Path.getDefault() +
				         "XML/" +
				         CL_Application.m_bp.getTri() +
				         "PERF" +
				         DATEFORMATMMyyyy.format(DATEFORMATddMMyyyy.parse(CL_Date.inv((String)_table.getValueAt(_table.getSelectedRows()[row],0)))) +
				         ".XML";
						 
				FileInputStream fis = null;
		    	try
		    	{
			    	if (new File(XMLFILE).exists())
			    	{
				    	fis = new FileInputStream (new File(XMLFILE));
				    	InputSource src = new InputSource(fis);
				    	DOMParser prsr = createParser();
				    	prsr.parse(src);
				    	Document doc = prsr.getDocument();
								    	
						NodeList messagesChildren = doc.getDocumentElement().getChildNodes();
						for (int k=0; k<messagesChildren.getLength();k++)
						{
							if (messagesChildren.item(k).getNodeName().equals("RECORD"))
							{
								Node recordNode = messagesChildren.item(k);
                                NodeList recordChildren = recordNode.getChildNodes();
								for (int l=0;l<recordChildren.getLength();l++)
								{
									// Only records of the month file derived from this row's date
									// are searched.
									if (recordChildren.item(l).getNodeName().equals("PER_INDEX") && recordChildren.item(l).getTextContent().equals(_lTable[_table.getSelectedRows()[row]]+""))
									{
										// Removal goes through the record's parent, the root
										// element.
										messagesChildren.item(k).getParentNode().removeChild(messagesChildren.item(k));
									}
								}
							}
						}
						
						// Each selected row parses and rewrites its file separately, even when
						// several rows share one month.
						transformXml(doc, XMLFILE);	    	
			    	}
				}
				catch (Exception e)
				{
					CL_OptionPane.showMessageDialog((JFrame) null,e.getMessage() + " [" + new File(XMLFILE).getName() + "]", "Perf",JOptionPane.ERROR_MESSAGE);
				}
				finally
				{
					if (fis != null)
					{
						try { fis.close(); } catch (Exception ecl) {}
						fis = null;
					}
				}
			}
		}
		catch (ParseException pe)
		{
			CL_OptionPane.showMessageDialog((JFrame) null,pe.getMessage(), "Perf",JOptionPane.ERROR_MESSAGE);
		}
	}

	/**
	 * Removes the record whose PER_INDEX equals the bean's ID from the current user's month file
	 * of the bean's date. Unlike updateRecord and deleteRecord, the date is parsed as is, without
	 * CL_Date.inv, so _bp must carry the date in the file's form. A missing file leaves nothing to
	 * do.
	 */
	public static void deleteRecordByID(CL_BeanPerformance _bp)
	{
		String XMLFILE;
		try
		{
			// Parsed directly, so the bean's date must already be in the DATEFORMATddMMyyyy form.
			XMLFILE= CL_Path.getDefault() + "XML/" + CL_Application.m_bp.getTri() + "PERF" + DATEFORMATMMyyyy.format(DATEFORMATddMMyyyy.parse(_bp.getDate())) + ".XML";
					
			FileInputStream fis = null;
	    	try
	    	{
		    	if (new File(XMLFILE).exists())
		    	{
			    	fis = new FileInputStream (new File(XMLFILE));
			    	InputSource src = new InputSource(fis);
			    	DOMParser prsr = createParser();
			    	prsr.parse(src);
			    	Document doc = prsr.getDocument();
							    	
					NodeList messagesChildren = doc.getDocumentElement().getChildNodes();
					for (int k=0; k<messagesChildren.getLength();k++)
					{
						if (messagesChildren.item(k).getNodeName().equals("RECORD"))
						{
							Node recordNode = messagesChildren.item(k);
                            NodeList recordChildren = recordNode.getChildNodes();
							for (int l=0;l<recordChildren.getLength();l++)
							{
								// The ID is compared as text against the stored PER_INDEX.
								if (recordChildren.item(l).getNodeName().equals("PER_INDEX") && recordChildren.item(l).getTextContent().equals(_bp.getID()+""))
								{
									messagesChildren.item(k).getParentNode().removeChild(messagesChildren.item(k));
								}
							}
						}
					}
					
					transformXml(doc, XMLFILE);	    	
		    	}
			}
			catch (Exception e)
			{
				CL_OptionPane.showMessageDialog((JFrame) null,e.getMessage() + " [" + new File(XMLFILE).getName() + "]", "Perf",JOptionPane.ERROR_MESSAGE);
			}
			finally
			{
				if (fis != null)
				{
					try { fis.close(); } catch (Exception ecl) {}
					fis = null;
				}
			}
		}
		catch (ParseException pe)
		{
			CL_OptionPane.showMessageDialog((JFrame) null,pe.getMessage(), "Perf",JOptionPane.ERROR_MESSAGE);
		}
	}

	/**
	 * Removes every record of sport _iSport from all of the current user's month files in the
	 * CL_Years range.
	 */
	public static void deleteBySport(int _iSport)
	{
		for (int year=CL_Years.minYear(); year<=CL_Years.maxYear(); year++)
		{
			for (int month=1; month<=12; month++)
			{
				String XMLFILE = CL_Path.getDefault() + "XML/" + CL_Application.m_bp.getTri() + "PERF" + CL_Fcts.addZero(month) + year + ".XML";
						
				FileInputStream fis = null;
		    	try
		    	{
			    	if (new File(XMLFILE).exists())
			    	{
				    	fis = new FileInputStream (new File(XMLFILE));
				    	InputSource src = new InputSource(fis);
				    	DOMParser prsr = createParser();
				    	prsr.parse(src);
				    	Document doc = prsr.getDocument();
								    	
						NodeList messagesChildren = doc.getDocumentElement().getChildNodes();
						for (int k=0; k<messagesChildren.getLength();k++)
						{
							if (messagesChildren.item(k).getNodeName().equals("RECORD"))
							{
								Node recordNode = messagesChildren.item(k);
                                NodeList recordChildren = recordNode.getChildNodes();
								for (int l=0;l<recordChildren.getLength();l++)
								{
									// The sport id is matched as text against _iSport turned into
									// a string.
									if (recordChildren.item(l).getNodeName().equals("PER_CAT_INDEX") && recordChildren.item(l).getTextContent().equals(_iSport+""))
									{
										messagesChildren.item(k).getParentNode().removeChild(messagesChildren.item(k));
									}
								}
							}
						}
						
						// Every existing month file is rewritten, whether or not a record was
						// removed.
						transformXml(doc, XMLFILE);	    	
			    	}
				}
				catch (Exception e)
				{
					CL_OptionPane.showMessageDialog((JFrame) null,e.getMessage() + " [" + new File(XMLFILE).getName() + "]", "Perf",JOptionPane.ERROR_MESSAGE);
				}
				finally
				{
					if (fis != null)
					{
						try { fis.close(); } catch (Exception ecl) {}
						fis = null;
					}
				}
			}
		}
	}

	/**
	 * Deletes the _iPerf-th record of a day, counted from 1 in the sorted order returned by
	 * selectByDay. Example: with three records that day, _iPerf 2 deletes the second; _iPerf 4
	 * deletes nothing. _iPerf must be at least 1.
	 */
	public static void deleteRecordFromDayAndPerf(String _sDate, int _iPerf)
	{
		// selectByDay builds a sorted list; its order gives the positions.
		ArrayList<CL_BeanPerformance> al = selectByDay(_sDate);
				
		if (al!=null && al.size()>0)
		{
			// The size check stops positions past the end; the chosen bean's ID and date then
			// drive deleteRecordByID.
			if (al.size() >= _iPerf)
				deleteRecordByID(al.get(_iPerf-1));
		}
	}

	/**
	 * Builds a report over the records of user prefix _sUser dated from _sDate1 to _sDate2
	 * inclusive, for sport _iSport or for every sport when _iSport is 0. Each average counts only
	 * records whose value is above 0, while the overall count is the number of matched records.
	 * Example: distances 10, 0 and 5 give a total of 15, an average of 7.5 over two records and a
	 * count of 3. A date that fails to parse returns null after a dialog.
	 */
	public static CL_BeanReportPerformance getStats(String _sUser, int _iSport, String _sDate1, String _sDate2)
	{
		// One counter and one sum per measure; the counters are the divisors for the averages
		// below.
		int   iDistanceCount   = 0;
		int   iConsomCount     = 0;
		int   iCibleCount      = 0;
		int   iPulsationCount  = 0;
		int   iTimeCount       = 0;
		int   iFormeCount      = 0;
		int   iSpeedCount      = 0;
		int   iSpeedMaxCount   = 0;
		
		float fSUMDistance    = 0;
		float fSUMConsom      = 0;
		float fSUMCible       = 0;
		float fSUMPulsation   = 0;
		float fSUMTime        = 0;
		float fSUMForme       = 0;
		float fSUMSpeed       = 0;
		float fSUMSpeedMax    = 0; 
		
		ArrayList<CL_BeanPerformance> al = new ArrayList<CL_BeanPerformance>();
		
		String XMLFILE;
		try
		{
			// Every month of each year from the first date's year to the second's is opened; the
			// date tests narrow the result.
			for (int year=Integer.parseInt(DATEFORMATyyyy.format(DATEFORMATddMMyyyy.parse(_sDate1))); year<=Integer.parseInt(DATEFORMATyyyy.format(DATEFORMATddMMyyyy.parse(_sDate2))); year++)
			{
				for (int month=1; month<=12; month++)
				{
					// _sUser is used as the prefix, so statistics can be built for any user whose
					// prefix is known.
					XMLFILE= CL_Path.getDefault() +
					         "XML/" +
					         _sUser +
					         "PERF" +
					         CL_Fcts.addZero(month) + year +
					         ".XML";
					FileInputStream fis = null;
			    	try
			    	{
				    	if (new File(XMLFILE).exists())
				    	{
					    	fis = new FileInputStream (new File(XMLFILE));
					    	InputSource src = new InputSource(fis);
					    	DOMParser prsr = createParser();
					    	prsr.parse(src);
					    	Document doc = prsr.getDocument();
					    	NodeList CategoriessChildren = doc.getDocumentElement().getChildNodes();
					
							for (int k=0; k<CategoriessChildren.getLength();k++)
							{
								if (CategoriessChildren.item(k).getNodeName().equals("RECORD"))
								{
									Node recordNode = CategoriessChildren.item(k);
			                        NodeList recordChildren = recordNode.getChildNodes();
			                        
									CL_BeanPerformance bp = new CL_BeanPerformance();
									
					                boolean ok1 = false;
					                boolean ok2 = false;
					                boolean ok3 = false;
									for (int l=0;l<recordChildren.getLength();l++)
									{
										if (recordChildren.item(l).getNodeName().equals("PER_DATE"))
										{
											bp.setDate(recordChildren.item(l).getTextContent());
											
											// comparator les dates tri--------------------------------------------------
											if (( DATEFORMATddMMyyyy.parse(bp.getDate()).after(DATEFORMATddMMyyyy.parse(_sDate1)))
											  ||( DATEFORMATddMMyyyy.parse(bp.getDate()).equals(DATEFORMATddMMyyyy.parse(_sDate1))))
											{
												ok1 = true;
											}
											if (( DATEFORMATddMMyyyy.parse(bp.getDate()).before(DATEFORMATddMMyyyy.parse(_sDate2)))
											  ||( DATEFORMATddMMyyyy.parse(bp.getDate()).equals(DATEFORMATddMMyyyy.parse(_sDate2))))
											{
												ok2 = true;
											}
										}
										if (recordChildren.item(l).getNodeName().equals("PER_HEURE")) {bp.setHour(recordChildren.item(l).getTextContent());}
										
						    			if (recordChildren.item(l).getNodeName().equals("PER_DISTANCE")) { bp.setDistance(CL_Convert.StoF(recordChildren.item(l).getTextContent()));}
						    			if (recordChildren.item(l).getNodeName().equals("PER_DUREE_TIME")) { bp.setTime(CL_Convert.StoF(recordChildren.item(l).getTextContent()));}
						    			if (recordChildren.item(l).getNodeName().equals("PER_PULSATION")) {bp.setPulse(CL_Convert.StoI(recordChildren.item(l).getTextContent()));}
						    			
										if (recordChildren.item(l).getNodeName().equals("PER_DUREE_CIBLE")) {bp.setCible(CL_Convert.StoF(recordChildren.item(l).getTextContent()));}
										if (recordChildren.item(l).getNodeName().equals("PER_CONSOM")) { bp.setConso(CL_Convert.StoI(recordChildren.item(l).getTextContent()));}
										if (recordChildren.item(l).getNodeName().equals("PER_FORME")) { bp.setForme(CL_Convert.StoI(recordChildren.item(l).getTextContent()));}
										
										if (recordChildren.item(l).getNodeName().equals("PER_VITESSE")) { bp.setSpeed(CL_Convert.StoF(recordChildren.item(l).getTextContent()));}
										if (recordChildren.item(l).getNodeName().equals("PER_VITMAX"))  { bp.setSpeedMax(CL_Convert.StoF(recordChildren.item(l).getTextContent()));}

										if (recordChildren.item(l).getNodeName().equals("PER_CAT_INDEX"))
										{
											bp.setSport(CL_Convert.StoI(recordChildren.item(l).getTextContent()));
											// _iSport 0 acts as a wildcard that matches every
											// sport.
											if (bp.getSport()==_iSport||_iSport==0) ok3 = true;
										}
										if (recordChildren.item(l).getNodeName().equals("PER_COMMENT")) {bp.setComment(recordChildren.item(l).getTextContent()); }
									}
									if (ok1 && ok2 && ok3 ) al.add(bp);
								}
							}
				    	}
					}
					catch (Exception e)
					{
						CL_OptionPane.showMessageDialog((JFrame) null,e.getMessage() + " [" + new File(XMLFILE).getName() + "]", "Perf",JOptionPane.ERROR_MESSAGE);
					}
					finally
					{
						if (fis != null)
						{
							try { fis.close(); } catch (Exception ecl) {}
							fis = null;
						}
					}
				}
			}
			
			// Zero values count as not entered: they add neither to a sum nor to a count.
			for (int i=0;i<al.size();i++)
			{
			    if (al.get(i).getDistance()>0)
			    {
					fSUMDistance  = al.get(i).getDistance()   + fSUMDistance ;
			    	iDistanceCount++;
				}
				if (al.get(i).getTime()>0)
				{
					fSUMTime      = al.get(i).getTime()       + fSUMTime ;
					iTimeCount++;
				}
				if (al.get(i).getPulsation()>0)
				{
					fSUMPulsation = al.get(i).getPulsation()  + fSUMPulsation ;
					iPulsationCount++;
				}
				if (al.get(i).getCible()>0)
				{
					fSUMCible     = al.get(i).getCible()      + fSUMCible ;
					iCibleCount++;
				}
				if (al.get(i).getConsommation()>0)
				{
					fSUMConsom    = al.get(i).getConsommation()  + fSUMConsom ;
					iConsomCount++;
				}
				if (al.get(i).getForme()>0)
				{
					fSUMForme     = al.get(i).getForme()      + fSUMForme ;
					iFormeCount++;
				}
				if (al.get(i).getSpeed()>0)
				{
					fSUMSpeed     = al.get(i).getSpeed()      + fSUMSpeed ;
					iSpeedCount++;
				}
				if (al.get(i).getSpeedMax()>0)
				{
					fSUMSpeedMax  = al.get(i).getSpeedMax()   + fSUMSpeedMax ;
					iSpeedMaxCount++;
				}
				
			}
		    CL_BeanReportPerformance stats = new CL_BeanReportPerformance();
		    // Totals are set only for distance, time, Cible and consumption; pulse, forme, speed
		    // and maximum speed get averages only.
		    stats.setDistanceMoy     (fSUMDistance  / iDistanceCount);
		    stats.setDistanceTot     (fSUMDistance);
		    stats.setTimeMoy         (fSUMTime      / iTimeCount);
		    stats.setTimeTot         (fSUMTime);
		    stats.setPulsationMoy    (fSUMPulsation / iPulsationCount);
		    stats.setCibleMoy        (fSUMCible     / iCibleCount);
		    stats.setCibleTot        (fSUMCible);
		    stats.setConsommationMoy (fSUMConsom    / iConsomCount);
		    stats.setConsommationTot (fSUMConsom);
		    stats.setFormeMoy        (fSUMForme     / iFormeCount);
		    stats.setSpeedMoy        (fSUMSpeed     / iSpeedCount);
		    stats.setSpeedMaxMoy     (fSUMSpeedMax  / iSpeedMaxCount);
		    // The count includes records whose measures are all zero, so it can be larger than
		    // every per-measure counter.
		    stats.setCount           (al.size());
		    
		    return stats;
		}
		catch (ParseException pe)
		{
			CL_OptionPane.showMessageDialog((JFrame) null,pe.getMessage(), "Perf",JOptionPane.ERROR_MESSAGE);
			// Null, not an empty report, tells the caller a date could not be parsed.
			return null;
		}
	}

	/**
	 * Returns the current user's best record between _sDate1 and _sDate2 inclusive, over all
	 * sports, for the criterion _iSport selects from 1 to 8 as the branch comments name them.
	 * Records are gathered first, then one branch scans the list for the highest value. With no
	 * match or an unknown code an empty CL_BeanPerformance is returned, never null.
	 */
	public static CL_BeanPerformance getBetter(String _sDate1, String _sDate2, int _iSport)
	{
		ArrayList<CL_BeanPerformance> al = new ArrayList<CL_BeanPerformance>();
		
		try
		{
			for (int year=Integer.parseInt(DATEFORMATyyyy.format(DATEFORMATddMMyyyy.parse(_sDate1))); year<=Integer.parseInt(DATEFORMATyyyy.format(DATEFORMATddMMyyyy.parse(_sDate2))); year++)
			{
				for (int month=1; month<=12; month++)
				{
					String XMLFILE = CL_Path.getDefault() + "XML/" + CL_Application.m_bp.getTri() + "PERF" + CL_Fcts.addZero(month) + year + ".XML";
					FileInputStream fis = null;
			    	try
			    	{
				    	if (new File(XMLFILE).exists())
				    	{
					    	fis = new FileInputStream (new File(XMLFILE));
					    	InputSource src = new InputSource(fis);
					    	DOMParser prsr = createParser();
					    	prsr.parse(src);
					    	Document doc = prsr.getDocument();
					    	NodeList CategoriessChildren = doc.getDocumentElement().getChildNodes();
					    	
							for (int k=0; k<CategoriessChildren.getLength();k++)
							{
								if (CategoriessChildren.item(k).getNodeName().equals("RECORD"))
								{
									Node recordNode = CategoriessChildren.item(k);
			                        NodeList recordChildren = recordNode.getChildNodes();
			                        
									CL_BeanPerformance bm = new CL_BeanPerformance();
									boolean ok1 = false;
									boolean ok2 = false;
									for (int l=0;l<recordChildren.getLength();l++)
									{
										if (recordChildren.item(l).getNodeName().equals("PER_INDEX")) {bm.setID(CL_Convert.StoI(recordChildren.item(l).getTextContent()));}
										if (recordChildren.item(l).getNodeName().equals("PER_DATE"))
										{
											bm.setDate(recordChildren.item(l).getTextContent());
											
											// comparator les dates tri--------------------------------------------------
											if (( DATEFORMATddMMyyyy.parse(bm.getDate()).after(DATEFORMATddMMyyyy.parse(_sDate1)))
											  ||( DATEFORMATddMMyyyy.parse(bm.getDate()).equals(DATEFORMATddMMyyyy.parse(_sDate1))))
											{
												ok1 = true;
											}
											if (( DATEFORMATddMMyyyy.parse(bm.getDate()).before(DATEFORMATddMMyyyy.parse(_sDate2)))
											  ||( DATEFORMATddMMyyyy.parse(bm.getDate()).equals(DATEFORMATddMMyyyy.parse(_sDate2))))
											{
												ok2 = true;
											}
										}
										if (recordChildren.item(l).getNodeName().equals("PER_HEURE")) {bm.setHour(recordChildren.item(l).getTextContent());}
										
						    			if (recordChildren.item(l).getNodeName().equals("PER_DISTANCE")) { bm.setDistance(CL_Convert.StoF(recordChildren.item(l).getTextContent()));}
						    			if (recordChildren.item(l).getNodeName().equals("PER_DUREE_TIME")) { bm.setTime(CL_Convert.StoF(recordChildren.item(l).getTextContent()));}
						    			if (recordChildren.item(l).getNodeName().equals("PER_PULSATION")) {bm.setPulse(CL_Convert.StoI(recordChildren.item(l).getTextContent()));}
						    			
										if (recordChildren.item(l).getNodeName().equals("PER_DUREE_CIBLE")) {bm.setCible(CL_Convert.StoF(recordChildren.item(l).getTextContent()));}
										// PER_PULSATIONMOY feeds the same pulse field as
										// PER_PULSATION; when a record has both, the one appearing
										// later in the record wins.
										if (recordChildren.item(l).getNodeName().equals("PER_PULSATIONMOY")) {bm.setPulse(CL_Convert.StoI(recordChildren.item(l).getTextContent()));}
										if (recordChildren.item(l).getNodeName().equals("PER_CONSOM")) { bm.setConso(CL_Convert.StoI(recordChildren.item(l).getTextContent()));}
										if (recordChildren.item(l).getNodeName().equals("PER_FORME")) { bm.setForme(CL_Convert.StoI(recordChildren.item(l).getTextContent()));}
										
										if (recordChildren.item(l).getNodeName().equals("PER_VITESSE")) { bm.setSpeed(CL_Convert.StoF(recordChildren.item(l).getTextContent()));}
										if (recordChildren.item(l).getNodeName().equals("PER_VITMAX"))  { bm.setSpeedMax(CL_Convert.StoF(recordChildren.item(l).getTextContent()));}
										
										if (recordChildren.item(l).getNodeName().equals("PER_CAT_INDEX")) { bm.setSport(CL_Convert.StoI(recordChildren.item(l).getTextContent()));}
					    				if (recordChildren.item(l).getNodeName().equals("PER_COMMENT")) {bm.setComment(recordChildren.item(l).getTextContent());}
										
									}
									if (ok1 && ok2) al.add(bm);
								}
							}
				    	}
					}
					catch (Exception e)
					{
						CL_OptionPane.showMessageDialog((JFrame) null,e.getMessage() + " [" + new File(XMLFILE).getName() + "]", "Perf",JOptionPane.ERROR_MESSAGE);
					}
					finally
					{
						if (fis != null)
						{
							try { fis.close(); } catch (Exception ecl) {}
							fis = null;
						}
					}
				}
			}
					
			// analyser la valeur maximale-----------------------------------------
			int iID = -1;
	    	// Distance: the first pass finds the largest positive distance, the second picks among
	    	// records with exactly that distance the one with the smallest time below 9999.
	    	// Example: distances 10, 12 and 12 with times 50, 48 and 55 give a maximum of 12 and
	    	// then the record with time 48.
	    	if (_iSport==1) // distance
	    	{
	    		float fMax = 0;
				for (int i=0;i<al.size();i++) if (fMax < al.get(i).getDistance()) { fMax = al.get(i).getDistance(); iID = i;}
				float fMinTime = 9999;
				// The start value 9999 means a tied record with a time of 9999 or more is not
				// chosen by the second pass, and the first pass's pick then remains.
				for (int i=0;i<al.size();i++) if (fMax == al.get(i).getDistance() && al.get(i).getTime()<fMinTime) { fMinTime = al.get(i).getTime(); iID = i;}
			}
			else if (_iSport==2) // time
			{
	    		float fMax = 0;
				// Time: largest time, with ties broken by the smallest distance below 9999.
				for (int i=0;i<al.size();i++) if (fMax < al.get(i).getTime()) { fMax = al.get(i).getTime(); iID = i;}
				float fMin = 9999;
				for (int i=0;i<al.size();i++) if (fMax == al.get(i).getTime() && al.get(i).getDistance() < fMin) { fMin = al.get(i).getDistance(); iID = i;}
			}
			else if (_iSport==3) // pulsation
			{
	    		float fMax = 0;
				// A single pass with a strict greater-than, so among equal highest pulses the
				// earliest record in the sorted list wins.
				for (int i=0;i<al.size();i++) if (al.get(i).getPulsation()>fMax && al.get(i).getPulsation()>0) { fMax = al.get(i).getPulsation(); iID = i;}
			}
			else if (_iSport==4) // cible
			{
	    		float fMax = 0;
				// Cible: largest value, with ties broken by the smallest distance.
				for (int i=0;i<al.size();i++) if (fMax < al.get(i).getCible()) { fMax = al.get(i).getCible(); iID = i;}
				float fMin = 9999;
				for (int i=0;i<al.size();i++) if (fMax == al.get(i).getCible() && al.get(i).getDistance() < fMin) { fMin = al.get(i).getDistance(); iID = i;}
			}
			else if (_iSport==5) // consommation
			{
	    		float fMax = 0;
				// Consumption: largest positive value, earliest record on ties.
				for (int i=0;i<al.size();i++) if (al.get(i).getConsommation()>fMax && al.get(i).getConsommation()>0) { fMax = al.get(i).getConsommation(); iID = i;}
			}
			else if (_iSport==6) // forme
			{
	    		float fMax = 0;
				// Forme here has no tie-break, unlike getBetterBySport.
				for (int i=0;i<al.size();i++) if (al.get(i).getForme()>fMax && al.get(i).getForme()>0) { fMax = al.get(i).getForme(); iID = i;}
			}
			else if (_iSport==7) // speed
			{
				float fMax = 0;
				// Speed: largest positive value, earliest record on ties; maximum speed below
				// follows the same rule.
				for (int i=0;i<al.size();i++) if (al.get(i).getSpeed()>fMax && al.get(i).getSpeed()>0) { fMax = al.get(i).getSpeed(); iID = i;}
			}
			else if (_iSport==8) // speedmax
			{
				float fMax = 0;
				for (int i=0;i<al.size();i++) if (al.get(i).getSpeedMax()>fMax && al.get(i).getSpeedMax()>0) { fMax = al.get(i).getSpeedMax(); iID = i;}
			}
			
		    // iID stays -1 when a branch found nothing, for example criterion 3 with no positive
		    // pulse, or a code outside 1 to 8.
		    if (al.size() > 0 && iID > -1)
		    {
		    	return al.get(iID);
			}
			else
			{
		    	// An empty bean rather than null, so callers can read its fields without a null
		    	// check.
		    	return new CL_BeanPerformance();
			}
		}
		catch (ParseException pe)
		{
			CL_OptionPane.showMessageDialog((JFrame) null,pe.getMessage(), "Perf",JOptionPane.ERROR_MESSAGE);
		}
		
		// Also reached after a bad date, through the ParseException handler.
		return new CL_BeanPerformance();
	}

	/**
	 * Same as getBetter but limited to records of the sport named _sSport, resolved through
	 * CL_Sport.selectIDBySport, while _iSport again selects the criterion. The tie-breaks differ
	 * from getBetter: for time the largest distance wins, and for Cible and forme the largest time
	 * wins.
	 */
	public static CL_BeanPerformance getBetterBySport(String _sSport, String _sDate1, String _sDate2, int _iSport)
	{
		ArrayList<CL_BeanPerformance> al = new ArrayList<CL_BeanPerformance>();
		
		try
		{
			for (int year=Integer.parseInt(DATEFORMATyyyy.format(DATEFORMATddMMyyyy.parse(_sDate1))); year<=Integer.parseInt(DATEFORMATyyyy.format(DATEFORMATddMMyyyy.parse(_sDate2))); year++)
			{
				for (int month=1; month<=12; month++)
				{
					String XMLFILE = CL_Path.getDefault() + "XML/" + CL_Application.m_bp.getTri() + "PERF" + CL_Fcts.addZero(month) + year + ".XML";
					FileInputStream fis = null;
			    	try
			    	{
				    	if (new File(XMLFILE).exists())
				    	{
					    	fis = new FileInputStream (new File(XMLFILE));
					    	InputSource src = new InputSource(fis);
					    	DOMParser prsr = createParser();
					    	prsr.parse(src);
					    	Document doc = prsr.getDocument();
					    	NodeList CategoriessChildren = doc.getDocumentElement().getChildNodes();
					    	
							for (int k=0; k<CategoriessChildren.getLength();k++)
							{
								if (CategoriessChildren.item(k).getNodeName().equals("RECORD"))
								{
									Node recordNode = CategoriessChildren.item(k);
			                        NodeList recordChildren = recordNode.getChildNodes();
			                        
									CL_BeanPerformance bm = new CL_BeanPerformance();
									boolean ok1 = false;
									boolean ok2 = false;
									boolean ok3 = false;
									for (int l=0;l<recordChildren.getLength();l++)
									{
										if (recordChildren.item(l).getNodeName().equals("PER_INDEX")) {bm.setID(CL_Convert.StoI(recordChildren.item(l).getTextContent()));}
										if (recordChildren.item(l).getNodeName().equals("PER_DATE"))
										{
											bm.setDate(recordChildren.item(l).getTextContent());
											
											// comparator les dates tri--------------------------------------------------
											if (( DATEFORMATddMMyyyy.parse(bm.getDate()).after(DATEFORMATddMMyyyy.parse(_sDate1)))
											  ||( DATEFORMATddMMyyyy.parse(bm.getDate()).equals(DATEFORMATddMMyyyy.parse(_sDate1))))
											{
												ok1 = true;
											}
											if (( DATEFORMATddMMyyyy.parse(bm.getDate()).before(DATEFORMATddMMyyyy.parse(_sDate2)))
											  ||( DATEFORMATddMMyyyy.parse(bm.getDate()).equals(DATEFORMATddMMyyyy.parse(_sDate2))))
											{
												ok2 = true;
											}
										}
										if (recordChildren.item(l).getNodeName().equals("PER_HEURE")) {bm.setHour(recordChildren.item(l).getTextContent());}
										
						    			if (recordChildren.item(l).getNodeName().equals("PER_DISTANCE")) { bm.setDistance(CL_Convert.StoF(recordChildren.item(l).getTextContent()));}
						    			if (recordChildren.item(l).getNodeName().equals("PER_DUREE_TIME")) { bm.setTime(CL_Convert.StoF(recordChildren.item(l).getTextContent()));}
						    			if (recordChildren.item(l).getNodeName().equals("PER_PULSATION")) {bm.setPulse(CL_Convert.StoI(recordChildren.item(l).getTextContent()));}
						    			
										if (recordChildren.item(l).getNodeName().equals("PER_DUREE_CIBLE")) {bm.setCible(CL_Convert.StoF(recordChildren.item(l).getTextContent()));}
										if (recordChildren.item(l).getNodeName().equals("PER_PULSATIONMOY")) {bm.setPulse(CL_Convert.StoI(recordChildren.item(l).getTextContent()));}
										if (recordChildren.item(l).getNodeName().equals("PER_CONSOM")) { bm.setConso(CL_Convert.StoI(recordChildren.item(l).getTextContent()));}
										if (recordChildren.item(l).getNodeName().equals("PER_FORME")) { bm.setForme(CL_Convert.StoI(recordChildren.item(l).getTextContent()));}
										
										if (recordChildren.item(l).getNodeName().equals("PER_VITESSE")) { bm.setSpeed(CL_Convert.StoF(recordChildren.item(l).getTextContent()));}
										if (recordChildren.item(l).getNodeName().equals("PER_VITMAX"))  { bm.setSpeedMax(CL_Convert.StoF(recordChildren.item(l).getTextContent()));}
										
										if (recordChildren.item(l).getNodeName().equals("PER_CAT_INDEX"))
										{
											bm.setSport(CL_Convert.StoI(recordChildren.item(l).getTextContent()));
											// The sport filter uses the id looked up for _sSport
											// on each record.
											if (bm.getSport()==CL_Sport.selectIDBySport(_sSport)) ok3 = true;
										}
					    				if (recordChildren.item(l).getNodeName().equals("PER_COMMENT")) {bm.setComment(recordChildren.item(l).getTextContent());}
										
									}
									if (ok1 && ok2 && ok3 ) al.add(bm);
								}
							}
				    	}
					}
					catch (Exception e)
					{
						CL_OptionPane.showMessageDialog((JFrame) null,e.getMessage() + " [" + new File(XMLFILE).getName() + "]", "Perf",JOptionPane.ERROR_MESSAGE);
					}
					finally
					{
						if (fis != null)
						{
							try { fis.close(); } catch (Exception ecl) {}
							fis = null;
						}
					}
				}
			}
					
			// analyser la valeur maximale-----------------------------------------
			int iID = -1;
	    	if (_iSport==1) // distance
	    	{
	    		float fMax = 0;
				for (int i=0;i<al.size();i++) if (fMax < al.get(i).getDistance()) { fMax = al.get(i).getDistance(); iID = i;}
				float fMinTime = 9999;
				// Distance: same rule as getBetter, smallest time below 9999 among records sharing
				// the largest distance.
				for (int i=0;i<al.size();i++) if (fMax == al.get(i).getDistance() && al.get(i).getTime()<fMinTime) { fMinTime = al.get(i).getTime(); iID = i;}
			}
			else if (_iSport==2) // time
			{
	    		float fMax = 0;
				for (int i=0;i<al.size();i++) if (fMax < al.get(i).getTime()) { fMax = al.get(i).getTime(); iID = i;}
				float fMax2 = 0;
				// Example: two records with the top time of 60 and distances 8 and 9 give the one
				// with 9.
				for (int i=0;i<al.size();i++) if (fMax == al.get(i).getTime() && fMax2 < al.get(i).getDistance()) { fMax2 = al.get(i).getDistance(); iID = i;}
			}
			else if (_iSport==3) // pulsation
			{
	    		float fMax = 0;
				for (int i=0;i<al.size();i++) if (al.get(i).getPulsation()>fMax && al.get(i).getPulsation()>0) { fMax = al.get(i).getPulsation(); iID = i;}
			}
			else if (_iSport==4) // cible
			{
	    		float fMax = 0;
				for (int i=0;i<al.size();i++) if (fMax < al.get(i).getCible()) { fMax = al.get(i).getCible(); iID = i;}
				float fMax2 = 0;
				// Cible: largest value, then among ties the largest time.
				for (int i=0;i<al.size();i++) if (fMax == al.get(i).getCible() && fMax2 < al.get(i).getTime()) { fMax2 = al.get(i).getTime(); iID = i;}
			}
			else if (_iSport==5) // consommation
			{
	    		float fMax = 0;
				for (int i=0;i<al.size();i++) if (al.get(i).getConsommation()>fMax && al.get(i).getConsommation()>0) { fMax = al.get(i).getConsommation(); iID = i;}
			}
			else if (_iSport==6) // forme
			{
	    		float fMax = 0;
				// Forme: largest positive value, then among records sharing it the one with the
				// largest time.
				for (int i=0;i<al.size();i++) if (al.get(i).getForme()>fMax && al.get(i).getForme()>0) { fMax = al.get(i).getForme(); iID = i;}
				float fMax2 = 0;
				for (int i=0;i<al.size();i++) if (fMax == al.get(i).getForme() && fMax2 < al.get(i).getTime()) { fMax2 = al.get(i).getTime(); iID = i;}
			}
			else if (_iSport==7) // speed
			{
				float fMax = 0;
				for (int i=0;i<al.size();i++) if (al.get(i).getSpeed()>fMax && al.get(i).getSpeed()>0) { fMax = al.get(i).getSpeed(); iID = i;}
			}
			else if (_iSport==8) // speedmax
			{
				float fMax = 0;
				for (int i=0;i<al.size();i++) if (al.get(i).getSpeedMax()>fMax && al.get(i).getSpeedMax()>0) { fMax = al.get(i).getSpeedMax(); iID = i;}
			}
			
		    if (al.size() > 0 && iID > -1)
		    {
		    	return al.get(iID);
			}
			else
			{
		    	return new CL_BeanPerformance();
			}
		}
		catch (ParseException pe)
		{
			CL_OptionPane.showMessageDialog((JFrame) null,pe.getMessage(), "Perf",JOptionPane.ERROR_MESSAGE);
		}
		
		return new CL_BeanPerformance();
	}

	/**
	 * Mirror of getBetter that returns the weakest record of the current user in the date range
	 * for criterion _iSport, over all sports. Distance, time and Cible minima include zero values,
	 * while pulse, consumption, forme, speed and maximum speed only consider values above 0. An
	 * empty bean comes back when nothing is picked.
	 */
	public static CL_BeanPerformance getWorse(String _sDate1, String _sDate2, int _iSport)
	{
		ArrayList<CL_BeanPerformance> al = new ArrayList<CL_BeanPerformance>();
		
		try
		{
			for (int year=Integer.parseInt(DATEFORMATyyyy.format(DATEFORMATddMMyyyy.parse(_sDate1))); year<=Integer.parseInt(DATEFORMATyyyy.format(DATEFORMATddMMyyyy.parse(_sDate2))); year++)
			{
				for (int month=1; month<=12; month++)
				{
					String XMLFILE = CL_Path.getDefault() + "XML/" + CL_Application.m_bp.getTri() + "PERF" + CL_Fcts.addZero(month) + year + ".XML";
					FileInputStream fis = null;
			    	try
			    	{
				    	if (new File(XMLFILE).exists())
				    	{
					    	fis = new FileInputStream (new File(XMLFILE));
					    	InputSource src = new InputSource(fis);
					    	DOMParser prsr = createParser();
					    	prsr.parse(src);
					    	Document doc = prsr.getDocument();
					    	NodeList CategoriessChildren = doc.getDocumentElement().getChildNodes();
					    	
							for (int k=0; k<CategoriessChildren.getLength();k++)
							{
								if (CategoriessChildren.item(k).getNodeName().equals("RECORD"))
								{
									Node recordNode = CategoriessChildren.item(k);
			                        NodeList recordChildren = recordNode.getChildNodes();
			                        
									CL_BeanPerformance bm = new CL_BeanPerformance();
									boolean ok1 = false;
									boolean ok2 = false;
									for (int l=0;l<recordChildren.getLength();l++)
									{
										if (recordChildren.item(l).getNodeName().equals("PER_INDEX")) {bm.setID(CL_Convert.StoI(recordChildren.item(l).getTextContent()));}
										if (recordChildren.item(l).getNodeName().equals("PER_DATE"))
										{
											bm.setDate(recordChildren.item(l).getTextContent());
											
											// comparator les dates tri--------------------------------------------------
											if (( DATEFORMATddMMyyyy.parse(bm.getDate()).after(DATEFORMATddMMyyyy.parse(_sDate1)))
											  ||( DATEFORMATddMMyyyy.parse(bm.getDate()).equals(DATEFORMATddMMyyyy.parse(_sDate1))))
											{
												ok1 = true;
											}
											if (( DATEFORMATddMMyyyy.parse(bm.getDate()).before(DATEFORMATddMMyyyy.parse(_sDate2)))
											  ||( DATEFORMATddMMyyyy.parse(bm.getDate()).equals(DATEFORMATddMMyyyy.parse(_sDate2))))
											{
												ok2 = true;
											}
										}
										if (recordChildren.item(l).getNodeName().equals("PER_HEURE")) {bm.setHour(recordChildren.item(l).getTextContent());}
										
						    			if (recordChildren.item(l).getNodeName().equals("PER_DISTANCE")) { bm.setDistance(CL_Convert.StoF(recordChildren.item(l).getTextContent()));}
						    			if (recordChildren.item(l).getNodeName().equals("PER_DUREE_TIME")) { bm.setTime(CL_Convert.StoF(recordChildren.item(l).getTextContent()));}
						    			if (recordChildren.item(l).getNodeName().equals("PER_PULSATION")) {bm.setPulse(CL_Convert.StoI(recordChildren.item(l).getTextContent()));}
						    			
										if (recordChildren.item(l).getNodeName().equals("PER_DUREE_CIBLE")) {bm.setCible(CL_Convert.StoF(recordChildren.item(l).getTextContent()));}
										if (recordChildren.item(l).getNodeName().equals("PER_PULSATIONMOY")) {bm.setPulse(CL_Convert.StoI(recordChildren.item(l).getTextContent()));}
										if (recordChildren.item(l).getNodeName().equals("PER_CONSOM")) { bm.setConso(CL_Convert.StoI(recordChildren.item(l).getTextContent()));}
										if (recordChildren.item(l).getNodeName().equals("PER_FORME")) { bm.setForme(CL_Convert.StoI(recordChildren.item(l).getTextContent()));}
										
										if (recordChildren.item(l).getNodeName().equals("PER_VITESSE")) { bm.setSpeed(CL_Convert.StoF(recordChildren.item(l).getTextContent()));}
										if (recordChildren.item(l).getNodeName().equals("PER_VITMAX"))  { bm.setSpeedMax(CL_Convert.StoF(recordChildren.item(l).getTextContent()));}
										
										if (recordChildren.item(l).getNodeName().equals("PER_CAT_INDEX")) { bm.setSport(CL_Convert.StoI(recordChildren.item(l).getTextContent()));}
					    				if (recordChildren.item(l).getNodeName().equals("PER_COMMENT")) {bm.setComment(recordChildren.item(l).getTextContent());}
										
									}
									if (ok1 && ok2) al.add(bm);
								}
							}
				    	}
					}
					catch (Exception e)
					{
						CL_OptionPane.showMessageDialog((JFrame) null,e.getMessage() + " [" + new File(XMLFILE).getName() + "]", "Perf",JOptionPane.ERROR_MESSAGE);
					}
					finally
					{
						if (fis != null)
						{
							try { fis.close(); } catch (Exception ecl) {}
							fis = null;
						}
					}
				}
			}
					
			// analyser la valeur minimale-----------------------------------------
			int iID = -1;
	    	if (_iSport==1) // distance
	    	{
	    		// Distance: smallest distance, 0 included, then among ties the largest time.
	    		// Example: distances 5, 3 and 3 with times 20, 25 and 30 pick the record with
	    		// distance 3 and time 30.
	    		float fMin = 1000000000;
				for (int i=0;i<al.size();i++) if (fMin > al.get(i).getDistance()) { fMin = al.get(i).getDistance(); iID = i;}
				float fMax = 0;
				for (int i=0;i<al.size();i++) if (fMin == al.get(i).getDistance() && al.get(i).getTime()>fMax) { fMax = al.get(i).getTime(); iID = i;}
			}
			else if (_iSport==2) // time
			{
	    		float fMin = 1000000000;
				// Time: smallest time, then among ties the smallest distance.
				for (int i=0;i<al.size();i++) if (fMin > al.get(i).getTime()) { fMin = al.get(i).getTime(); iID = i;}
				float fMin2 = 1000000000;
				for (int i=0;i<al.size();i++) if (fMin == al.get(i).getTime() && al.get(i).getDistance()<fMin2) { fMin2 = al.get(i).getDistance(); iID = i;}
			}
			else if (_iSport==3) // pulsation
			{
	    		float fMin = 999999;
				// Pulse: smallest positive value; any positive pulse below the start value of
				// 999999 replaces it, and zeros are skipped as not entered.
				for (int i=0;i<al.size();i++) if (al.get(i).getPulsation()<fMin && al.get(i).getPulsation()>0) { fMin = al.get(i).getPulsation(); iID = i;}
			}
			else if (_iSport==4) // cible
			{
	    		float fMin = 1000000000;
				// Cible: smallest value, 0 included, then among ties the smallest time.
				for (int i=0;i<al.size();i++) if (fMin > al.get(i).getCible()) { fMin = al.get(i).getCible(); iID = i;}
				float fMin2 = 1000000000;
				for (int i=0;i<al.size();i++) if (fMin == al.get(i).getCible() && al.get(i).getTime()<fMin2) { fMin2 = al.get(i).getTime(); iID = i;}
			}
			else if (_iSport==5) // consommation
			{
	    		float fMin = 999999;
				// Consumption: smallest positive value, earliest record on ties.
				for (int i=0;i<al.size();i++) if (al.get(i).getConsommation()<fMin && al.get(i).getConsommation()>0) { fMin = al.get(i).getConsommation(); iID = i;}
			}
			else if (_iSport==6) // forme
			{
	    		float fMin = 999999;
				// Forme: smallest positive value, then among ties the smallest time.
				for (int i=0;i<al.size();i++) if (al.get(i).getForme()<fMin && al.get(i).getForme()>0) { fMin = al.get(i).getForme(); iID = i;}
				float fMin2 = 1000000000;
				for (int i=0;i<al.size();i++) if (fMin == al.get(i).getForme() && al.get(i).getTime()<fMin2) { fMin2 = al.get(i).getTime(); iID = i;}
			}
			else if (_iSport==7) // speed
			{
				float fMin = 999999;
				// Speed: smallest positive value; maximum speed below follows the same rule.
				for (int i=0;i<al.size();i++) if (al.get(i).getSpeed()<fMin && al.get(i).getSpeed()>0) { fMin = al.get(i).getSpeed(); iID = i;}
			}
			else if (_iSport==8) // speedmax
			{
				float fMin = 999999;
				for (int i=0;i<al.size();i++) if (al.get(i).getSpeedMax()<fMin && al.get(i).getSpeedMax()>0) { fMin = al.get(i).getSpeedMax(); iID = i;}
			}
			
		    if (al.size() > 0 && iID > -1)
		    {
		    	return al.get(iID);
			}
			else
			{
		    	return new CL_BeanPerformance();
			}
		}
		catch (ParseException pe)
		{
			CL_OptionPane.showMessageDialog((JFrame) null,pe.getMessage(), "Perf",JOptionPane.ERROR_MESSAGE);
		}
		
		return new CL_BeanPerformance();
	}

	/**
	 * Same selection rules as getWorse, restricted to the sport named _sSport through
	 * CL_Sport.selectIDBySport; the tie-breaks match getWorse case for case.
	 */
	public static CL_BeanPerformance getWorseBySport(String _sSport, String _sDate1, String _sDate2, int _iSport)
	{
		ArrayList<CL_BeanPerformance> al = new ArrayList<CL_BeanPerformance>();
		
		try
		{
			for (int year=Integer.parseInt(DATEFORMATyyyy.format(DATEFORMATddMMyyyy.parse(_sDate1))); year<=Integer.parseInt(DATEFORMATyyyy.format(DATEFORMATddMMyyyy.parse(_sDate2))); year++)
			{
				for (int month=1; month<=12; month++)
				{
					String XMLFILE = CL_Path.getDefault() + "XML/" + CL_Application.m_bp.getTri() + "PERF" + CL_Fcts.addZero(month) + year + ".XML";
					FileInputStream fis = null;
			    	try
			    	{
				    	if (new File(XMLFILE).exists())
				    	{
					    	fis = new FileInputStream (new File(XMLFILE));
					    	InputSource src = new InputSource(fis);
					    	DOMParser prsr = createParser();
					    	prsr.parse(src);
					    	Document doc = prsr.getDocument();
					    	NodeList CategoriessChildren = doc.getDocumentElement().getChildNodes();
					    	
							for (int k=0; k<CategoriessChildren.getLength();k++)
							{
								if (CategoriessChildren.item(k).getNodeName().equals("RECORD"))
								{
									Node recordNode = CategoriessChildren.item(k);
			                        NodeList recordChildren = recordNode.getChildNodes();
			                        
									CL_BeanPerformance bm = new CL_BeanPerformance();
									boolean ok1 = false;
									boolean ok2 = false;
									boolean ok3 = false;
									for (int l=0;l<recordChildren.getLength();l++)
									{
										if (recordChildren.item(l).getNodeName().equals("PER_INDEX")) {bm.setID(CL_Convert.StoI(recordChildren.item(l).getTextContent()));}
										if (recordChildren.item(l).getNodeName().equals("PER_DATE"))
										{
											bm.setDate(recordChildren.item(l).getTextContent());
											
											// comparator les dates tri--------------------------------------------------
											if (( DATEFORMATddMMyyyy.parse(bm.getDate()).after(DATEFORMATddMMyyyy.parse(_sDate1)))
											  ||( DATEFORMATddMMyyyy.parse(bm.getDate()).equals(DATEFORMATddMMyyyy.parse(_sDate1))))
											{
												ok1 = true;
											}
											if (( DATEFORMATddMMyyyy.parse(bm.getDate()).before(DATEFORMATddMMyyyy.parse(_sDate2)))
											  ||( DATEFORMATddMMyyyy.parse(bm.getDate()).equals(DATEFORMATddMMyyyy.parse(_sDate2))))
											{
												ok2 = true;
											}
										}
										if (recordChildren.item(l).getNodeName().equals("PER_HEURE")) {bm.setHour(recordChildren.item(l).getTextContent());}
										
						    			if (recordChildren.item(l).getNodeName().equals("PER_DISTANCE")) { bm.setDistance(CL_Convert.StoF(recordChildren.item(l).getTextContent()));}
						    			if (recordChildren.item(l).getNodeName().equals("PER_DUREE_TIME")) { bm.setTime(CL_Convert.StoF(recordChildren.item(l).getTextContent()));}
						    			if (recordChildren.item(l).getNodeName().equals("PER_PULSATION")) {bm.setPulse(CL_Convert.StoI(recordChildren.item(l).getTextContent()));}
						    			
										if (recordChildren.item(l).getNodeName().equals("PER_DUREE_CIBLE")) {bm.setCible(CL_Convert.StoF(recordChildren.item(l).getTextContent()));}
										if (recordChildren.item(l).getNodeName().equals("PER_PULSATIONMOY")) {bm.setPulse(CL_Convert.StoI(recordChildren.item(l).getTextContent()));}
										if (recordChildren.item(l).getNodeName().equals("PER_CONSOM")) { bm.setConso(CL_Convert.StoI(recordChildren.item(l).getTextContent()));}
										if (recordChildren.item(l).getNodeName().equals("PER_FORME")) { bm.setForme(CL_Convert.StoI(recordChildren.item(l).getTextContent()));}
										
										if (recordChildren.item(l).getNodeName().equals("PER_VITESSE")) { bm.setSpeed(CL_Convert.StoF(recordChildren.item(l).getTextContent()));}
										if (recordChildren.item(l).getNodeName().equals("PER_VITMAX"))  { bm.setSpeedMax(CL_Convert.StoF(recordChildren.item(l).getTextContent()));}
										
										if (recordChildren.item(l).getNodeName().equals("PER_CAT_INDEX"))
										{
											bm.setSport(CL_Convert.StoI(recordChildren.item(l).getTextContent()));
											if (bm.getSport()==CL_Sport.selectIDBySport(_sSport)) ok3 = true;
										}
					    				if (recordChildren.item(l).getNodeName().equals("PER_COMMENT")) {bm.setComment(recordChildren.item(l).getTextContent());}
										
									}
									if (ok1 && ok2 && ok3 ) al.add(bm);
								}
							}
				    	}
					}
					catch (Exception e)
					{
						CL_OptionPane.showMessageDialog((JFrame) null,e.getMessage() + " [" + new File(XMLFILE).getName() + "]", "Perf",JOptionPane.ERROR_MESSAGE);
					}
					finally
					{
						if (fis != null)
						{
							try { fis.close(); } catch (Exception ecl) {}
							fis = null;
						}
					}
				}
			}
					
			// analyser la valeur minimale-----------------------------------------
			int iID = -1;
	    	if (_iSport==1) // distance
	    	{
	    		float fMin = 1000000000;
				// Distance: smallest distance including 0, then the largest time among ties, as in
				// getWorse.
				for (int i=0;i<al.size();i++) if (fMin > al.get(i).getDistance()) { fMin = al.get(i).getDistance(); iID = i;}
				float fMax = 0;
				for (int i=0;i<al.size();i++) if (fMin == al.get(i).getDistance() && al.get(i).getTime()>fMax) { fMax = al.get(i).getTime(); iID = i;}
			}
			else if (_iSport==2) // time
			{
	    		float fMin = 1000000000;
				for (int i=0;i<al.size();i++) if (fMin > al.get(i).getTime()) { fMin = al.get(i).getTime(); iID = i;}
				float fMin2 = 1000000000;
				for (int i=0;i<al.size();i++) if (fMin == al.get(i).getTime() && al.get(i).getDistance()<fMin2) { fMin2 = al.get(i).getDistance(); iID = i;}
			}
			else if (_iSport==3) // pulsation
			{
	    		float fMin = 999999;
				for (int i=0;i<al.size();i++) if (al.get(i).getPulsation()<fMin && al.get(i).getPulsation()>0) { fMin = al.get(i).getPulsation(); iID = i;}
			}
			else if (_iSport==4) // cible
			{
	    		float fMin = 1000000000;
				for (int i=0;i<al.size();i++) if (fMin > al.get(i).getCible()) { fMin = al.get(i).getCible(); iID = i;}
				float fMin2 = 1000000000;
				for (int i=0;i<al.size();i++) if (fMin == al.get(i).getCible() && al.get(i).getTime()<fMin2) { fMin2 = al.get(i).getTime(); iID = i;}
			}
			else if (_iSport==5) // consommation
			{
	    		float fMin = 999999;
				for (int i=0;i<al.size();i++) if (al.get(i).getConsommation()<fMin && al.get(i).getConsommation()>0) { fMin = al.get(i).getConsommation(); iID = i;}
			}
			else if (_iSport==6) // forme
			{
	    		float fMin = 999999;
				for (int i=0;i<al.size();i++) if (al.get(i).getForme()<fMin && al.get(i).getForme()>0) { fMin = al.get(i).getForme(); iID = i;}
				float fMin2 = 1000000000;
				for (int i=0;i<al.size();i++) if (fMin == al.get(i).getForme() && al.get(i).getTime()<fMin2) { fMin2 = al.get(i).getTime(); iID = i;}
			}
			else if (_iSport==7) // speed
			{
				float fMin = 999999;
				for (int i=0;i<al.size();i++) if (al.get(i).getSpeed()<fMin && al.get(i).getSpeed()>0) { fMin = al.get(i).getSpeed(); iID = i;}
			}
			else if (_iSport==8) // speedmax
			{
				float fMin = 999999;
				for (int i=0;i<al.size();i++) if (al.get(i).getSpeedMax()<fMin && al.get(i).getSpeedMax()>0) { fMin = al.get(i).getSpeedMax(); iID = i;}
			}
			
		    if (al.size() > 0 && iID > -1)
		    {
		    	return al.get(iID);
			}
			else
			{
		    	return new CL_BeanPerformance();
			}
		}
		catch (ParseException pe)
		{
			CL_OptionPane.showMessageDialog((JFrame) null,pe.getMessage(), "Perf",JOptionPane.ERROR_MESSAGE);
		}
		
		return new CL_BeanPerformance();
	}

	/**
	 * Finds the current user's records in the date range whose comment matches _sComment after
	 * trimming both sides. A trailing '*' turns the test into a prefix match. The result keeps
	 * file order, by year, month and position in the file, because it is not sorted.
	 */
	public static ArrayList<CL_BeanPerformance> searchComment(String _sDate1, String _sDate2, String _sComment)
	{
		ArrayList<CL_BeanPerformance> al = new ArrayList<CL_BeanPerformance>();
		
		try
		{
			// Year range and inclusive date tests as in the other range searches.
			for (int year=Integer.parseInt(DATEFORMATyyyy.format(DATEFORMATddMMyyyy.parse(_sDate1))); year<=Integer.parseInt(DATEFORMATyyyy.format(DATEFORMATddMMyyyy.parse(_sDate2))); year++)
			{
				for (int month=1; month<=12; month++)
				{
					String XMLFILE = CL_Path.getDefault() + "XML/" + CL_Application.m_bp.getTri() + "PERF" + CL_Fcts.addZero(month) + year + ".XML";
					FileInputStream fis = null;
			    	try
			    	{
				    	if (new File(XMLFILE).exists())
				    	{
					    	fis = new FileInputStream (new File(XMLFILE));
					    	InputSource src = new InputSource(fis);
					    	DOMParser prsr = createParser();
					    	prsr.parse(src);
					    	Document doc = prsr.getDocument();
					    	NodeList CategoriessChildren = doc.getDocumentElement().getChildNodes();
					    	
							for (int k=0; k<CategoriessChildren.getLength();k++)
							{
								if (CategoriessChildren.item(k).getNodeName().equals("RECORD"))
								{
									Node recordNode = CategoriessChildren.item(k);
			                        NodeList recordChildren = recordNode.getChildNodes();
			                        
									CL_BeanPerformance bm = new CL_BeanPerformance();
									boolean ok1 = false;
									boolean ok2 = false;
									boolean ok3 = false;
									for (int l=0;l<recordChildren.getLength();l++)
									{
										if (recordChildren.item(l).getNodeName().equals("PER_INDEX")) {bm.setID(CL_Convert.StoI(recordChildren.item(l).getTextContent()));}
										if (recordChildren.item(l).getNodeName().equals("PER_DATE"))
										{
											bm.setDate(recordChildren.item(l).getTextContent());
											
											// comparator les dates tri--------------------------------------------------
											if (( DATEFORMATddMMyyyy.parse(bm.getDate()).after(DATEFORMATddMMyyyy.parse(_sDate1)))
											  ||( DATEFORMATddMMyyyy.parse(bm.getDate()).equals(DATEFORMATddMMyyyy.parse(_sDate1))))
											{
												ok1 = true;
											}
											if (( DATEFORMATddMMyyyy.parse(bm.getDate()).before(DATEFORMATddMMyyyy.parse(_sDate2)))
											  ||( DATEFORMATddMMyyyy.parse(bm.getDate()).equals(DATEFORMATddMMyyyy.parse(_sDate2))))
											{
												ok2 = true;
											}
										}
										if (recordChildren.item(l).getNodeName().equals("PER_HEURE")) {bm.setHour(recordChildren.item(l).getTextContent());}
										
						    			if (recordChildren.item(l).getNodeName().equals("PER_DISTANCE")) { bm.setDistance(CL_Convert.StoF(recordChildren.item(l).getTextContent()));}
						    			if (recordChildren.item(l).getNodeName().equals("PER_DUREE_TIME")) { bm.setTime(CL_Convert.StoF(recordChildren.item(l).getTextContent()));}
						    			if (recordChildren.item(l).getNodeName().equals("PER_PULSATION")) {bm.setPulse(CL_Convert.StoI(recordChildren.item(l).getTextContent()));}
						    			
										if (recordChildren.item(l).getNodeName().equals("PER_DUREE_CIBLE")) {bm.setCible(CL_Convert.StoF(recordChildren.item(l).getTextContent()));}
										if (recordChildren.item(l).getNodeName().equals("PER_PULSATIONMOY")) {bm.setPulse(CL_Convert.StoI(recordChildren.item(l).getTextContent()));}
										if (recordChildren.item(l).getNodeName().equals("PER_CONSOM")) { bm.setConso(CL_Convert.StoI(recordChildren.item(l).getTextContent()));}
										if (recordChildren.item(l).getNodeName().equals("PER_FORME")) { bm.setForme(CL_Convert.StoI(recordChildren.item(l).getTextContent()));}
										
										if (recordChildren.item(l).getNodeName().equals("PER_VITESSE")) { bm.setSpeed(CL_Convert.StoF(recordChildren.item(l).getTextContent()));}
										if (recordChildren.item(l).getNodeName().equals("PER_VITMAX"))  { bm.setSpeedMax(CL_Convert.StoF(recordChildren.item(l).getTextContent()));}
										
										if (recordChildren.item(l).getNodeName().equals("PER_CAT_INDEX")) { bm.setSport(CL_Convert.StoI(recordChildren.item(l).getTextContent()));}
					    				if (recordChildren.item(l).getNodeName().equals("PER_COMMENT"))
					    				{
					    					// The comment is stored on the bean whether or not it
					    					// matches.
					    					bm.setComment(recordChildren.item(l).getTextContent());
					    					// '*' final : recherche par préfixe
					    					if (_sComment.endsWith("*"))
					    					{
							    				// Example: "  run* " trims to "run*", the final '*'
							    				// is dropped and "run" becomes the prefix, so the
							    				// comment "running hills" matches; matching is
							    				// case-sensitive.
							    				if (bm.getComment().trim().startsWith(_sComment.trim().substring(0,_sComment.trim().length()-1))) 
							    					ok3 = true;
					    					}
					    					else
					    					{
							    				// Without a trailing '*', the trimmed texts must be
							    				// equal, case included.
							    				if (bm.getComment().trim().equals(_sComment.trim())) 
							    					ok3 = true;
					    					}
					    				}
									}
									if (ok1 && ok2 && ok3 ) al.add(bm);
								}
							}
				    	}
					}
					catch (Exception e)
					{
						CL_OptionPane.showMessageDialog((JFrame) null,e.getMessage() + " [" + new File(XMLFILE).getName() + "]", "Perf",JOptionPane.ERROR_MESSAGE);
					}
					finally
					{
						if (fis != null)
						{
							try { fis.close(); } catch (Exception ecl) {}
							fis = null;
						}
					}
				}
			}
		}
		catch (ParseException pe)
		{
			CL_OptionPane.showMessageDialog((JFrame) null,pe.getMessage(), "Perf",JOptionPane.ERROR_MESSAGE);
		}
				
		// No Collections.sort here, unlike the other search methods.
		return al;
	}

	/**
	 * Like searchComment with a sport filter through CL_Sport.selectIDBySport, but only exact
	 * trimmed equality is supported, so a trailing '*' is compared literally. Results are not
	 * sorted.
	 */
	public static ArrayList<CL_BeanPerformance> searchCommentBySport(String _sSport, String _sDate1, String _sDate2, String _sComment)
	{
		ArrayList<CL_BeanPerformance> al = new ArrayList<CL_BeanPerformance>();
		
		try
		{
			for (int year=Integer.parseInt(DATEFORMATyyyy.format(DATEFORMATddMMyyyy.parse(_sDate1))); year<=Integer.parseInt(DATEFORMATyyyy.format(DATEFORMATddMMyyyy.parse(_sDate2))); year++)
			{
				for (int month=1; month<=12; month++)
				{
					String XMLFILE = CL_Path.getDefault() + "XML/" + CL_Application.m_bp.getTri() + "PERF" + CL_Fcts.addZero(month) + year + ".XML";
					FileInputStream fis = null;
			    	try
			    	{
				    	if (new File(XMLFILE).exists())
				    	{
					    	fis = new FileInputStream (new File(XMLFILE));
					    	InputSource src = new InputSource(fis);
					    	DOMParser prsr = createParser();
					    	prsr.parse(src);
					    	Document doc = prsr.getDocument();
					    	NodeList CategoriessChildren = doc.getDocumentElement().getChildNodes();
					    	
							for (int k=0; k<CategoriessChildren.getLength();k++)
							{
								if (CategoriessChildren.item(k).getNodeName().equals("RECORD"))
								{
									Node recordNode = CategoriessChildren.item(k);
			                        NodeList recordChildren = recordNode.getChildNodes();
			                        
									CL_BeanPerformance bm = new CL_BeanPerformance();
									boolean ok1 = false;
									boolean ok2 = false;
									boolean ok3 = false;
									boolean ok4 = false;
									for (int l=0;l<recordChildren.getLength();l++)
									{
										if (recordChildren.item(l).getNodeName().equals("PER_INDEX")) {bm.setID(CL_Convert.StoI(recordChildren.item(l).getTextContent()));}
										if (recordChildren.item(l).getNodeName().equals("PER_DATE"))
										{
											bm.setDate(recordChildren.item(l).getTextContent());
											
											// comparator les dates tri--------------------------------------------------
											if (( DATEFORMATddMMyyyy.parse(bm.getDate()).after(DATEFORMATddMMyyyy.parse(_sDate1)))
											  ||( DATEFORMATddMMyyyy.parse(bm.getDate()).equals(DATEFORMATddMMyyyy.parse(_sDate1))))
											{
												ok1 = true;
											}
											if (( DATEFORMATddMMyyyy.parse(bm.getDate()).before(DATEFORMATddMMyyyy.parse(_sDate2)))
											  ||( DATEFORMATddMMyyyy.parse(bm.getDate()).equals(DATEFORMATddMMyyyy.parse(_sDate2))))
											{
												ok2 = true;
											}
										}
										if (recordChildren.item(l).getNodeName().equals("PER_HEURE")) {bm.setHour(recordChildren.item(l).getTextContent());}
										
						    			if (recordChildren.item(l).getNodeName().equals("PER_DISTANCE")) { bm.setDistance(CL_Convert.StoF(recordChildren.item(l).getTextContent()));}
						    			if (recordChildren.item(l).getNodeName().equals("PER_DUREE_TIME")) { bm.setTime(CL_Convert.StoF(recordChildren.item(l).getTextContent()));}
						    			if (recordChildren.item(l).getNodeName().equals("PER_PULSATION")) {bm.setPulse(CL_Convert.StoI(recordChildren.item(l).getTextContent()));}
						    			
										if (recordChildren.item(l).getNodeName().equals("PER_DUREE_CIBLE")) {bm.setCible(CL_Convert.StoF(recordChildren.item(l).getTextContent()));}
										if (recordChildren.item(l).getNodeName().equals("PER_PULSATIONMOY")) {bm.setPulse(CL_Convert.StoI(recordChildren.item(l).getTextContent()));}
										if (recordChildren.item(l).getNodeName().equals("PER_CONSOM")) { bm.setConso(CL_Convert.StoI(recordChildren.item(l).getTextContent()));}
										if (recordChildren.item(l).getNodeName().equals("PER_FORME")) { bm.setForme(CL_Convert.StoI(recordChildren.item(l).getTextContent()));}
										
										if (recordChildren.item(l).getNodeName().equals("PER_VITESSE")) { bm.setSpeed(CL_Convert.StoF(recordChildren.item(l).getTextContent()));}
										if (recordChildren.item(l).getNodeName().equals("PER_VITMAX"))  { bm.setSpeedMax(CL_Convert.StoF(recordChildren.item(l).getTextContent()));}
										
										if (recordChildren.item(l).getNodeName().equals("PER_CAT_INDEX"))
										{
											bm.setSport(CL_Convert.StoI(recordChildren.item(l).getTextContent()));
											if (bm.getSport()==CL_Sport.selectIDBySport(_sSport)) ok3 = true;
										}
					    				if (recordChildren.item(l).getNodeName().equals("PER_COMMENT"))
					    				{
					    					bm.setComment(recordChildren.item(l).getTextContent());
				    						// Trimmed exact comparison, case-sensitive, with no
				    						// '*' handling.
				    						if (bm.getComment().trim().equals(_sComment.trim())) 
						    					ok4 = true;
					    				}
									}
									if (ok1 && ok2 && ok3 && ok4) al.add(bm);
								}
							}
				    	}
					}
					catch (Exception e)
					{
						CL_OptionPane.showMessageDialog((JFrame) null,e.getMessage() + " [" + new File(XMLFILE).getName() + "]", "Perf",JOptionPane.ERROR_MESSAGE);
					}
					finally
					{
						if (fis != null)
						{
							try { fis.close(); } catch (Exception ecl) {}
							fis = null;
						}
					}
				}
			}
		}
		catch (ParseException pe)
		{
			CL_OptionPane.showMessageDialog((JFrame) null,pe.getMessage(), "Perf",JOptionPane.ERROR_MESSAGE);
		}
				
		return al;
	}

	/**
	 * Empties every month file of the current user in the CL_Years range by removing all RECORD
	 * elements and rewriting the file, which keeps the root element so later inserts can append
	 * without the template.
	 */
	public static void deleteAll()
	{
		for (int year=CL_Years.minYear(); year<=CL_Years.maxYear(); year++)
		{
			for (int month=1; month<=12; month++)
			{
				String XMLFILE = CL_Path.getDefault() + "XML/" + CL_Application.m_bp.getTri() + "PERF" + CL_Fcts.addZero(month) + year + ".XML";
				FileInputStream fis = null;
		    	try
		    	{
		    		if (new File(XMLFILE).exists())
		    		{
				    	fis = new FileInputStream (new File(XMLFILE));
				    	InputSource src = new InputSource(fis);
				    	DOMParser prsr = createParser();
				    	prsr.parse(src);
				    	Document doc = prsr.getDocument();
										    	
						NodeList connectionsChildren = doc.getDocumentElement().getChildNodes();
		                // Walking backwards keeps the indexes of unvisited children valid, because
		                // the child list is live and shrinks as records are removed.
		                for (int k=connectionsChildren.getLength()-1;k>=0;k--)
		                {
		                    if (connectionsChildren.item(k).getNodeName().equals("RECORD"))
		                    {
		                        connectionsChildren.item(k).getParentNode().removeChild(connectionsChildren.item(k));
		                    }
		                }
		                // Rewritten even when it held no records.
		                transformXml(doc, XMLFILE);
		    		}
		    	}
		    	catch (Exception e)
		    	{
		    		CL_OptionPane.showMessageDialog((JFrame) null,e.getMessage() + " [" + new File(XMLFILE).getName() + "]", "Perf",JOptionPane.ERROR_MESSAGE);
		    	}
		    	finally
		    	{
					if (fis != null)
					{
						try { fis.close(); } catch (Exception ecl) {}
						fis = null;
					}
		    	}
	    	}
	    }
	}

	/**
	 * Same emptying as deleteAll for one given path; a missing file stays missing.
	 */
	public static void deleteAllFromFile(String _XMLFILE)
	{
		FileInputStream fis = null;
    	try
    	{
    		if (new File(_XMLFILE).exists())
    		{
		    	fis = new FileInputStream (new File(_XMLFILE));
		    	InputSource src = new InputSource(fis);
		    	DOMParser prsr = createParser();
		    	prsr.parse(src);
		    	Document doc = prsr.getDocument();
								    	
				NodeList connectionsChildren = doc.getDocumentElement().getChildNodes();
                for (int k=connectionsChildren.getLength()-1;k>=0;k--)
                {
                    if (connectionsChildren.item(k).getNodeName().equals("RECORD"))
                    {
                        connectionsChildren.item(k).getParentNode().removeChild(connectionsChildren.item(k));
                    }
                }
                transformXml(doc, _XMLFILE);
    		}
    	}
    	catch (Exception e)
    	{
    		CL_OptionPane.showMessageDialog((JFrame) null,e.getMessage() + " [" + new File(_XMLFILE).getName() + "]", "Perf",JOptionPane.ERROR_MESSAGE);
    	}
    	finally
    	{
			if (fis != null)
			{
				try { fis.close(); } catch (Exception ecl) {}
				fis = null;
			}
    	}
    }

	/**
	 * Serializes the whole DOM to _XMLFILE through a Transformer made without a stylesheet, which
	 * copies the tree unchanged, replacing the file's content. Every write method in this class
	 * ends by calling it, so it is where files are written back; errors are shown in a dialog and
	 * not passed to the caller.
	 */
	public static void transformXml(Document _document, String _XMLFILE)
	{
		try
		{
			Transformer transformer;
			// The DOMSource wraps the document held in memory; nothing is read again from disk.
			Source source = new DOMSource(_document);
			File file;
			file = new File(_XMLFILE);
	        Result resultat = new StreamResult(file);
	        TransformerFactory fabrique = TransformerFactory.newInstance();
			transformer = fabrique.newTransformer();
			// INDENT adds line breaks between elements; readers still work because the resulting
			// whitespace text nodes fail the RECORD name checks or have no children.
			transformer.setOutputProperty(OutputKeys.INDENT, "yes");
			transformer.setOutputProperty(OutputKeys.ENCODING,"UTF-8");
			// The StreamResult on a File replaces the existing content at that path.
			transformer.transform(source, resultat);
		}
		catch (Exception e)
		{
			CL_OptionPane.showMessageDialog((JFrame) null,e.getMessage() + " [" + new File(_XMLFILE).getName() + "]", "Perf",JOptionPane.ERROR_MESSAGE);
		}
	}
}
