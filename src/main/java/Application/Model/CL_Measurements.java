/*
 * Stores body measurements as XML, one file per user tri code per month, and lets callers read,
 * search, summarise, edit and maintain those files. Each method builds a file path from a tri
 * code, month and year, parses the file with a DOM parser and walks the RECORD children of its
 * root; writes then send the whole document back through transformXml. Sixteen methods use the
 * user held in CL_Application.m_bp, so that must be set before they run; makeBak and reIDAll
 * instead loop over every user from CL_Users, and getStats, searchRecordNearDay and deleteAllFiles
 * take the tri code as an argument. Most failures show a dialog and are swallowed, so callers get
 * an empty, partial or default result rather than an exception. MEN_INDEX values are numbered per
 * month file by maxID and renumbered by reIDAll.
 */
package Application.Model;

import Application.CL_Application;

import Bean.CL_BeanMeasurement;
import Bean.CL_BeanReportMeasurement;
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
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.GregorianCalendar;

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

/**
 * Implementing CL_Constants supplies the DATEFORMATddMMyyyy, DATEFORMATMMyyyy and DATEFORMATyyyy
 * formats used throughout. Dates are stored in the files as text. Each method compares them only
 * after parsing them with DATEFORMATddMMyyyy, so two spellings that parse to the same Date count
 * as equal.
 */
public class CL_Measurements implements CL_Constants
{
	/**
	 * This is the template that maxID, addRecord and addRecordInFile copy to create a month file
	 * that does not exist yet. New records are appended to the copy's first child node, so the
	 * template must begin with its root element.
	 */
	private static String			XMLEMPTY			= CL_Path.getDefault() + "XML/MEASEMPTY.XML";
	
	
	/**
	 * Walks the CL_Years range for every user and parses each existing month file. A file that
	 * parses is copied to the same name plus .bak, so the backup holds a version that parsed. A
	 * file that fails to parse brings up an error dialog and then a confirm dialog, and the answer
	 * decides between ending the program and restoring from the backup.
	 */
	public static void makeBak()
	{
		// All users are covered here, not only the one in CL_Application.m_bp, so this can run
		// before any user is selected.
		ArrayList<CL_BeanUser> alPers = CL_Users.selectAll();
		
		for ( int p = 0; p < alPers.size(); p++ )
		{
			// The year bounds are inclusive on both ends. For example, minYear 2020 and maxYear
			// 2022 visit 36 month names per user, whether or not the files exist.
			for ( int year = CL_Years.minYear(); year <= CL_Years.maxYear(); year++ )
			{
				for ( int month = 1; month <= 12; month++ )
				{
					// This is the name pattern every method shares: the XML folder, then the tri
					// code, then MEAS, then the month text from CL_Fcts.addZero, then the year and
					// .XML. Methods that build the month part with DATEFORMATMMyyyy instead must
					// produce the same text for the same month, or they address a different file.
					String XMLFILE = CL_Path.getDefault() + "XML/" + alPers.get( p ).getTri() + "MEAS" + CL_Fcts.addZero( month ) + year + ".XML";
					
					// A missing month file is passed over.
					if ( !new File( XMLFILE ).exists() ) continue;
					
					FileInputStream fis = null;
					
					try
					{
						// Parsing is the only check applied. A file counts as good when the DOM
						// parser reads it without an exception, whatever records it holds.
						fis = new FileInputStream( new File( XMLFILE ) );
						InputSource src = new InputSource( fis );
						
						DOMParser prsr = new DOMParser();
						prsr.parse( src );
						
						Document doc = prsr.getDocument();
						doc.getDocumentElement().getChildNodes();
						
						// The stream is closed before CL_File.copy so the source file is not held
						// open while it is copied. It is then set to null so the finally block
						// does not close it a second time.
						if ( fis != null )
						{
							try { fis.close(); } catch ( Exception e ) {}
							fis = null;
						}
						
						// Archive
						//
						CL_File.copy( new File( XMLFILE ), new File( XMLFILE + ".bak" ) );
					}
					catch ( Exception e )
					{
						if ( fis != null )
						{
							try { fis.close(); } catch ( Exception e1 ) {}
							fis = null;
						}
						
						CL_OptionPane.showMessageDialog( null, "[" + new File( XMLFILE ).getPath() + "]" + "[.bak]", "Perf", JOptionPane.ERROR_MESSAGE );
						
						// RESTORE ?
						
						int iAnswer = CL_OptionPane.showConfirmDialog( null, "[" + new File( XMLFILE ).getName() + ".bak]>>>[" + new File( XMLFILE ).getName() + "] ?", "Perf", JOptionPane.ERROR_MESSAGE );
						
						// An answer of 1 ends the whole application through System.exit(0) without
						// restoring anything. Every other answer copies the .bak file back over
						// the file that failed to parse.
						if ( 1 == iAnswer )
						{
							System.exit( 0 );
						}
						else
							CL_File.copy( new File( XMLFILE + ".bak" ), new File( XMLFILE ) );
					}
					finally
					{
						if ( fis != null )
						{
							try { fis.close(); } catch ( Exception e ) {}
						}
					}
					
				} // for;
			} // for
			
		} // for
		
	}
	
	
	/**
	 * Deletes every month file of the given tri code in the CL_Years range without parsing it.
	 * Months with no file are skipped. Files ending in .bak are left in place, because only names
	 * ending in .XML are built.
	 */
	public static void deleteAllFiles( String _sTri )
	{
		for ( int year = CL_Years.minYear(); year <= CL_Years.maxYear(); year++ )
		{
			for ( int month = 1; month <= 12; month++ )
			{
				String XMLFILE = CL_Path.getDefault() + "XML/" + _sTri + "MEAS" + CL_Fcts.addZero( month ) + year + ".XML";
				if ( new File( XMLFILE ).exists() ) new File( XMLFILE ).delete();
			}
		}
	}
	
	
	/**
	 * Renumbers the records of every month file of every user to 1..n, with a progress dialog.
	 * Each file is read in full, deleted and rebuilt one record at a time. A file whose readable
	 * record count does not match its RECORD count is left as it is, so a damaged file is never
	 * rebuilt from partial data.
	 */
	public static void reIDAll()
	{
		ArrayList<CL_BeanUser> alPers = CL_Users.selectAll();
		// The dialog's total is users × (maxYear − minYear) × 12; for example, 2 users and years
		// 2020 to 2022 give 2 × 2 × 12 = 48. inc() is then called once for each month the loops
		// visit, whether or not a file exists.
		CL_MaintenanceDialog m = new CL_MaintenanceDialog( alPers.size() * ( CL_Years.maxYear() - CL_Years.minYear() ) * 12 );
		m.setVisible( true );
		for ( int p = 0; p < alPers.size(); p++ )
		{
			for ( int year = CL_Years.minYear(); year <= CL_Years.maxYear(); year++ )
			{
				for ( int month = 1; month <= 12; month++ )
				{
					m.inc();
					m.setTheTitle( "Perf" + " - " + alPers.get( p ).getName() + " - MEAS" + CL_Fcts.addZero( month ) + year + ".XML" );
					
					String XMLFILE = CL_Path.getDefault() + "XML/" + alPers.get( p ).getTri() + "MEAS" + CL_Fcts.addZero( month ) + year + ".XML";
					if ( new File( XMLFILE ).exists() )
					{
						// The list comes back sorted by CL_BeanMeasurement's own ordering through
						// Collections.sort, so the new IDs follow that order and not the old IDs.
						ArrayList<CL_BeanMeasurement> al = selectAllFromFile( XMLFILE );
						// A file that could not be read in full is left untouched.
						if ( al.size() != countRecords( XMLFILE ) ) continue;
						if ( al.size() > 0 )
						{
							// The file is deleted first so the first addRecordInFile call
							// recreates it from XMLEMPTY. Each record is then appended with i + 1
							// as its ID; for example, records once numbered 3, 7 and 9 become 1, 2
							// and 3.
							new File( XMLFILE ).delete();
							for ( int i = 0; i < al.size(); i++ )
							{
								addRecordInFile( XMLFILE, i + 1, al.get( i ) );
							}
						}
						else
						{
							// A readable file with no RECORD elements gives an empty list and a
							// count of 0, which match, and such a file is removed instead of being
							// rebuilt.
							new File( XMLFILE ).delete();
						}
					}
				}
			}
		}
		m.setVisible( false );
	}
	
	
	/**
	 * Returns the next MEN_INDEX for the current user's month file: the largest stored value plus
	 * one. _iMonthYear is the month-and-year text of the file name, as DATEFORMATMMyyyy produces
	 * it in addRecord. With no records the result is 1; with IDs 2, 5 and 4 it is 6. A parse error
	 * shows a dialog and still returns a value, 1 when nothing was read.
	 */
	public static int maxID( String _iMonthYear )
	{
		String XMLFILE = CL_Path.getDefault() + "XML/" + CL_Application.m_bp.getTri() + "MEAS" + _iMonthYear + ".XML";
		
		// Calling this creates the month file from the template when it is missing, so even a
		// lookup leaves a file behind.
		if ( !new File( XMLFILE ).exists() )
		{
			CL_File.copy( new File( XMLEMPTY ), new File( XMLFILE ) );
		}
		
		int iMaxID = 0;
		
		FileInputStream fis = null;
		
		try
		{
			fis = new FileInputStream( new File( XMLFILE ) );
			InputSource src = new InputSource( fis );
			
			DOMParser prsr = new DOMParser();
			prsr.parse( src );
			
			Document doc = prsr.getDocument();
			NodeList yearsChildren = doc.getDocumentElement().getChildNodes();
			
			for ( int k = 0; k < yearsChildren.getLength(); k++ )
			{
				if ( yearsChildren.item( k ).getNodeName().equals( "RECORD" ) )
				{
					Node recordNode = yearsChildren.item( k );
					NodeList recordChildren = recordNode.getChildNodes();
					
					for ( int l = 0; l < recordChildren.getLength(); l++ )
					{
						// Only the highest value matters, so gaps below it left by deleted records
						// are never reused. IDs keep rising until reIDAll renumbers the file.
						if ( recordChildren.item( l ).getNodeName().equals( "MEN_INDEX" ) )
							if ( iMaxID < CL_Convert.StoI( recordChildren.item( l ).getTextContent() ) )
							{
								iMaxID = CL_Convert.StoI( recordChildren.item( l ).getTextContent() );
							}
					} // for
					
				} // if
				
			} // for
			
		}
		catch ( Exception e )
		{
			CL_OptionPane.showMessageDialog( null, e.getMessage() + " [" + new File( XMLFILE ).getName() + "]", "Perf", JOptionPane.ERROR_MESSAGE );
		}
		finally
		{
			if ( fis != null )
			{
				try { fis.close(); } catch ( Exception e ) {}
				fis = null;
			}
		}
		
		return ( iMaxID + 1 );
	}
	
	
	/**
	 * Reports whether the current user's file for the day's month holds at least one record dated
	 * that day. The day is rebuilt as day/month/year text without padding and parsed with the same
	 * format as the stored date, so equality is tested on the parsed Date values. A missing file
	 * gives false, and a parse error shows a dialog and also gives false.
	 */
	public static boolean exists( CL_Day _day )
	{
		String XMLFILE = CL_Path.getDefault() + "XML/" + CL_Application.m_bp.getTri() + "MEAS" + CL_Fcts.addZero( _day.getMonth() ) + _day.getYear() + ".XML";
		FileInputStream fis = null;
		
		try
		{
			if ( new File( XMLFILE ).exists() )
			{
				fis = new FileInputStream( new File( XMLFILE ) );
				InputSource src = new InputSource( fis );
				
				DOMParser prsr = new DOMParser();
				prsr.parse( src );
				
				Document doc = prsr.getDocument();
				NodeList CategoriessChildren = doc.getDocumentElement().getChildNodes();
				
				// Only elements named RECORD are examined. The whitespace text nodes that the
				// parser keeps between records are skipped by the name test.
				for ( int k = 0; k < CategoriessChildren.getLength(); k++ )
				{
					if ( CategoriessChildren.item( k ).getNodeName().equals( "RECORD" ) )
					{
						Node recordNode = CategoriessChildren.item( k );
						NodeList recordChildren = recordNode.getChildNodes();
						
						for ( int l = 0; l < recordChildren.getLength(); l++ )
						{
							if ( recordChildren.item( l ).getNodeName().equals( "MEN_DATE" ) )
								if ( DATEFORMATddMMyyyy.parse( recordChildren.item( l ).getTextContent() ).equals( DATEFORMATddMMyyyy.parse( _day.getDay() + "/" + _day.getMonth() + "/"
										+ _day.getYear() ) ) ) { if ( fis != null )
									{
										try { fis.close(); } catch ( Exception e ) {}
										fis = null;
									}
									return true;
								}
								
						} // for
						
					} // if
					
				} // for
				
			} // if
			
		}
		catch ( Exception e )
		{
			CL_OptionPane.showMessageDialog( null, e.getMessage() + " [" + new File( XMLFILE ).getName() + "]", "Perf", JOptionPane.ERROR_MESSAGE );
		}
		
		if ( fis != null )
		{
			try { fis.close(); } catch ( Exception e ) {}
			fis = null;
		}
		return false;
	}
	
	
	/**
	 * Runs the same test as the CL_Day overload, but for a java.util.Date. GregorianCalendar's
	 * MONTH field counts from zero, which is why one is added before the month goes into the file
	 * name. Records are matched on the day, month and year fields alone, so a Date at 18:30 on
	 * 05/03/2021 still matches a record dated 05/03/2021.
	 */
	public static boolean exists( Date _dDate )
	{
		Calendar c = new GregorianCalendar();
		c.setTime( _dDate );
		
		String XMLFILE = CL_Path.getDefault() + "XML/" + CL_Application.m_bp.getTri() + "MEAS" + CL_Fcts.addZero( c.get( Calendar.MONTH ) + 1 ) + c.get( Calendar.YEAR ) + ".XML";
		FileInputStream fis = null;
		
		try
		{
			if ( new File( XMLFILE ).exists() )
			{
				fis = new FileInputStream( new File( XMLFILE ) );
				InputSource src = new InputSource( fis );
				
				DOMParser prsr = new DOMParser();
				prsr.parse( src );
				
				Document doc = prsr.getDocument();
				NodeList CategoriessChildren = doc.getDocumentElement().getChildNodes();
				
				for ( int k = 0; k < CategoriessChildren.getLength(); k++ )
				{
					if ( CategoriessChildren.item( k ).getNodeName().equals( "RECORD" ) )
					{
						Node recordNode = CategoriessChildren.item( k );
						NodeList recordChildren = recordNode.getChildNodes();
						
						for ( int l = 0; l < recordChildren.getLength(); l++ )
						{
							if ( recordChildren.item( l ).getNodeName().equals( "MEN_DATE" ) )
							{
								Calendar c2 = new GregorianCalendar();
								// Each stored date gets its own calendar, so its fields can be
								// compared one by one with those of the argument's calendar c.
								c2.setTime( DATEFORMATddMMyyyy.parse( recordChildren.item( l ).getTextContent() ) );
								if ( c2.get( Calendar.DAY_OF_MONTH ) == c.get( Calendar.DAY_OF_MONTH ) && c2.get( Calendar.MONTH ) == c.get( Calendar.MONTH ) && c2.get( Calendar.YEAR ) == c.get( Calendar.YEAR ) )
								{
									if ( fis != null )
									{
										try { fis.close(); } catch ( Exception e ) {}
										fis = null;
									}
									return true;
								}
							}
						} // for
						
					} // if
					
				} // for
				
			} // if
			
		}
		catch ( Exception e )
		{
			CL_OptionPane.showMessageDialog( null, e.getMessage() + " [" + new File( XMLFILE ).getName() + "]", "Perf", JOptionPane.ERROR_MESSAGE );
		}
		
		if ( fis != null )
		{
			try { fis.close(); } catch ( Exception e ) {}
			fis = null;
		}
		return false;
	}
	
	
	/**
	 * Counts the records in the current user's month file dated exactly the given day, using the
	 * same parsed-date test as exists(CL_Day). A missing file gives 0. A parse error shows a
	 * dialog and also gives 0, so a result of 0 does not tell an empty day from an unreadable
	 * file.
	 */
	public static int getNumberOfMeasurements( CL_Day _day )
	{
		int i = 0;
		
		String XMLFILE = CL_Path.getDefault() + "XML/" + CL_Application.m_bp.getTri() + "MEAS" + CL_Fcts.addZero( _day.getMonth() ) + _day.getYear() + ".XML";
		FileInputStream fis = null;
		
		try
		{
			if ( new File( XMLFILE ).exists() )
			{
				fis = new FileInputStream( new File( XMLFILE ) );
				InputSource src = new InputSource( fis );
				
				DOMParser prsr = new DOMParser();
				prsr.parse( src );
				
				Document doc = prsr.getDocument();
				NodeList CategoriessChildren = doc.getDocumentElement().getChildNodes();
				
				for ( int k = 0; k < CategoriessChildren.getLength(); k++ )
				{
					if ( CategoriessChildren.item( k ).getNodeName().equals( "RECORD" ) )
					{
						Node recordNode = CategoriessChildren.item( k );
						NodeList recordChildren = recordNode.getChildNodes();
						
						for ( int l = 0; l < recordChildren.getLength(); l++ )
						{
							if ( recordChildren.item( l ).getNodeName().equals( "MEN_DATE" ) )
								if ( DATEFORMATddMMyyyy.parse( recordChildren.item( l ).getTextContent() ).equals( DATEFORMATddMMyyyy.parse( _day.getDay() + "/" + _day.getMonth() + "/"
										+ _day.getYear() ) ) ) {
									i++;
								}
						} // for
						
					} // if
					
				} // for
				
			} // if
			
			if ( fis != null )
			{
				try { fis.close(); } catch ( Exception e ) {}
				fis = null;
			}
			return i;
		}
		catch ( Exception e )
		{
			CL_OptionPane.showMessageDialog( null, e.getMessage() + " [" + new File( XMLFILE ).getName() + "]", "Perf", JOptionPane.ERROR_MESSAGE );
		}
		if ( fis != null )
		{
			try { fis.close(); } catch ( Exception e ) {}
			fis = null;
		}
		return 0;
	}
	
	
	/**
	 * Gathers every record of the current user from all month files in the CL_Years range into one
	 * list, and Collections.sort orders it with CL_BeanMeasurement's own comparison. Each file is
	 * parsed on its own. A failure shows a dialog naming the file, keeps the records already read
	 * from it and moves on to the next month.
	 */
	public static ArrayList<CL_BeanMeasurement> selectAll()
	{
		ArrayList<CL_BeanMeasurement> al = new ArrayList<CL_BeanMeasurement>();
		
		for ( int year = CL_Years.minYear(); year <= CL_Years.maxYear(); year++ )
		{
			for ( int month = 1; month <= 12; month++ )
			{
				String XMLFILE = CL_Path.getDefault() + "XML/" + CL_Application.m_bp.getTri() + "MEAS" + CL_Fcts.addZero( month ) + year + ".XML";
				FileInputStream fis = null;
				
				try
				{
					if ( new File( XMLFILE ).exists() )
					{
						fis = new FileInputStream( new File( XMLFILE ) );
						InputSource src = new InputSource( fis );
						
						DOMParser prsr = new DOMParser();
						prsr.parse( src );
						
						Document doc = prsr.getDocument();
						NodeList CategoriessChildren = doc.getDocumentElement().getChildNodes();
						
						for ( int k = 0; k < CategoriessChildren.getLength(); k++ )
						{
							if ( CategoriessChildren.item( k ).getNodeName().equals( "RECORD" ) )
							{
								Node recordNode = CategoriessChildren.item( k );
								NodeList recordChildren = recordNode.getChildNodes();
								
								CL_BeanMeasurement bm = new CL_BeanMeasurement();
								
								// Child elements are matched by name, so their order inside a
								// RECORD does not matter. An element that is missing leaves that
								// field of the new bean unset.
								for ( int l = 0; l < recordChildren.getLength(); l++ )
								{
									if ( recordChildren.item( l ).getNodeName().equals( "MEN_INDEX" ) )
										bm.setID( CL_Convert.StoI( recordChildren.item( l ).getTextContent() ) );
									
									// MEN_MOMENT goes through Integer.parseInt, so empty or
									// non-numeric text throws NumberFormatException. The per-file
									// catch handles it and ends the reading of this file.
									if ( recordChildren.item( l ).getNodeName().equals( "MEN_MOMENT" ) )
										bm.setMoment( Integer.parseInt( recordChildren.item( l ).getTextContent() ) );
									
									if ( recordChildren.item( l ).getNodeName().equals( "MEN_DATE" ) )
										bm.setDate( recordChildren.item( l ).getTextContent() );
									
									if ( recordChildren.item( l ).getNodeName().equals( "MEN_POIDS" ) )
										bm.setWeight( CL_Convert.StoF( recordChildren.item( l ).getTextContent() ) );
									
									if ( recordChildren.item( l ).getNodeName().equals( "MEN_TAILLE" ) )
										bm.setTaille( CL_Convert.StoF( recordChildren.item( l ).getTextContent() ) );
									
									if ( recordChildren.item( l ).getNodeName().equals( "MEN_TOURTAILLE" ) )
										bm.setTourTaille( CL_Convert.StoF( recordChildren.item( l ).getTextContent() ) );
									
									if ( recordChildren.item( l ).getNodeName().equals( "MEN_IMC" ) )
										bm.setImc( CL_Convert.StoF( recordChildren.item( l ).getTextContent() ) );
									
									if ( recordChildren.item( l ).getNodeName().equals( "MEN_TGC" ) )
										bm.setTgc( CL_Convert.StoF( recordChildren.item( l ).getTextContent() ) );
									
									if ( recordChildren.item( l ).getNodeName().equals( "MEN_H2O" ) )
										bm.setH2O( CL_Convert.StoF( recordChildren.item( l ).getTextContent() ) );
									
									if ( recordChildren.item( l ).getNodeName().equals( "MEN_MUSCLES" ) )
										bm.setMuscles( CL_Convert.StoF( recordChildren.item( l ).getTextContent() ) );
									
									if ( recordChildren.item( l ).getNodeName().equals( "MEN_COMMENT" ) )
										bm.setComment( recordChildren.item( l ).getTextContent() );
								} // for
								
								// A bean is added for every RECORD element, even one missing some
								// or all of its fields.
								al.add( bm );
								
							} // if
							
						} // for
						
					} // if
					
				}
				catch ( Exception e )
				{
					CL_OptionPane.showMessageDialog( null, e.getMessage() + " [" + new File( XMLFILE ).getName() + "]", "Perf", JOptionPane.ERROR_MESSAGE );
				}
				finally
				{
					if ( fis != null )
					{
						try { fis.close(); } catch ( Exception e ) {}
						fis = null;
					}
				}
			} // for
			
		} // for
		
		Collections.sort( al );
		
		return al;
	}
	
	
	/**
	 * Reads every RECORD of one explicit file path into a sorted list, whichever user is current.
	 * reIDAll compares this list's size with countRecords. A missing file gives an empty list, and
	 * a failure part-way gives the records read so far plus an error dialog.
	 */
	public static ArrayList<CL_BeanMeasurement> selectAllFromFile( String _XMLFILE )
	{
		ArrayList<CL_BeanMeasurement> al = new ArrayList<CL_BeanMeasurement>();
		
		FileInputStream fis = null;
		try
		{
			if ( new File( _XMLFILE ).exists() )
			{
				fis = new FileInputStream( new File( _XMLFILE ) );
				InputSource src = new InputSource( fis );
				
				DOMParser prsr = new DOMParser();
				prsr.parse( src );
				
				Document doc = prsr.getDocument();
				NodeList CategoriessChildren = doc.getDocumentElement().getChildNodes();
				
				for ( int k = 0; k < CategoriessChildren.getLength(); k++ )
				{
					if ( CategoriessChildren.item( k ).getNodeName().equals( "RECORD" ) )
					{
						Node recordNode = CategoriessChildren.item( k );
						NodeList recordChildren = recordNode.getChildNodes();
						
						CL_BeanMeasurement bm = new CL_BeanMeasurement();
						
						for ( int l = 0; l < recordChildren.getLength(); l++ )
						{
							if ( recordChildren.item( l ).getNodeName().equals( "MEN_INDEX" ) )
								bm.setID( CL_Convert.StoI( recordChildren.item( l ).getTextContent() ) );
							
							if ( recordChildren.item( l ).getNodeName().equals( "MEN_MOMENT" ) )
								bm.setMoment( Integer.parseInt( recordChildren.item( l ).getTextContent() ) );
							
							if ( recordChildren.item( l ).getNodeName().equals( "MEN_DATE" ) )
								bm.setDate( recordChildren.item( l ).getTextContent() );
							
							if ( recordChildren.item( l ).getNodeName().equals( "MEN_POIDS" ) )
								bm.setWeight( CL_Convert.StoF( recordChildren.item( l ).getTextContent() ) );
							
							if ( recordChildren.item( l ).getNodeName().equals( "MEN_TAILLE" ) )
								bm.setTaille( CL_Convert.StoF( recordChildren.item( l ).getTextContent() ) );
							
							if ( recordChildren.item( l ).getNodeName().equals( "MEN_TOURTAILLE" ) )
								bm.setTourTaille( CL_Convert.StoF( recordChildren.item( l ).getTextContent() ) );
							
							if ( recordChildren.item( l ).getNodeName().equals( "MEN_IMC" ) )
								bm.setImc( CL_Convert.StoF( recordChildren.item( l ).getTextContent() ) );
							
							if ( recordChildren.item( l ).getNodeName().equals( "MEN_TGC" ) )
								bm.setTgc( CL_Convert.StoF( recordChildren.item( l ).getTextContent() ) );
							
							if ( recordChildren.item( l ).getNodeName().equals( "MEN_H2O" ) )
								bm.setH2O( CL_Convert.StoF( recordChildren.item( l ).getTextContent() ) );
							
							if ( recordChildren.item( l ).getNodeName().equals( "MEN_MUSCLES" ) )
								bm.setMuscles( CL_Convert.StoF( recordChildren.item( l ).getTextContent() ) );
							
							if ( recordChildren.item( l ).getNodeName().equals( "MEN_COMMENT" ) )
								bm.setComment( recordChildren.item( l ).getTextContent() );
						} // for
						
						al.add( bm );
						
					} // if
					
				} // for
				
			} // if
			
		}
		catch ( Exception e )
		{
			CL_OptionPane.showMessageDialog( null, e.getMessage() + " [" + new File( _XMLFILE ).getName() + "]", "Perf", JOptionPane.ERROR_MESSAGE );
		}
		finally
		{
			if ( fis != null )
			{
				try { fis.close(); } catch ( Exception e ) {}
				fis = null;
			}
		}
		
		Collections.sort( al );
		
		return al;
	}
	
	
	/**
	 * Parses the same way as selectAll, but from the single file MEASUREMENTS.XML in the XML
	 * folder instead of the per-user month files. The user in CL_Application.m_bp plays no part
	 * here.
	 */
	public static ArrayList<CL_BeanMeasurement> selectAllOld()
	{
		ArrayList<CL_BeanMeasurement> al = new ArrayList<CL_BeanMeasurement>();
		
		String XMLFILE = CL_Path.getDefault() + "XML/" + "MEASUREMENTS.XML";
		FileInputStream fis = null;
		
		try
		{
			if ( new File( XMLFILE ).exists() )
			{
				fis = new FileInputStream( new File( XMLFILE ) );
				InputSource src = new InputSource( fis );
				
				DOMParser prsr = new DOMParser();
				prsr.parse( src );
				
				Document doc = prsr.getDocument();
				NodeList CategoriessChildren = doc.getDocumentElement().getChildNodes();
				
				for ( int k = 0; k < CategoriessChildren.getLength(); k++ )
				{
					if ( CategoriessChildren.item( k ).getNodeName().equals( "RECORD" ) )
					{
						Node recordNode = CategoriessChildren.item( k );
						NodeList recordChildren = recordNode.getChildNodes();
						
						CL_BeanMeasurement bm = new CL_BeanMeasurement();
						
						for ( int l = 0; l < recordChildren.getLength(); l++ )
						{
							if ( recordChildren.item( l ).getNodeName().equals( "MEN_INDEX" ) )
								bm.setID( CL_Convert.StoI( recordChildren.item( l ).getTextContent() ) );
							
							if ( recordChildren.item( l ).getNodeName().equals( "MEN_MOMENT" ) )
								bm.setMoment( Integer.parseInt( recordChildren.item( l ).getTextContent() ) );
							
							if ( recordChildren.item( l ).getNodeName().equals( "MEN_DATE" ) )
								bm.setDate( recordChildren.item( l ).getTextContent() );
							
							if ( recordChildren.item( l ).getNodeName().equals( "MEN_POIDS" ) )
								bm.setWeight( CL_Convert.StoF( recordChildren.item( l ).getTextContent() ) );
							
							if ( recordChildren.item( l ).getNodeName().equals( "MEN_TAILLE" ) )
								bm.setTaille( CL_Convert.StoF( recordChildren.item( l ).getTextContent() ) );
							
							if ( recordChildren.item( l ).getNodeName().equals( "MEN_TOURTAILLE" ) )
								bm.setTourTaille( CL_Convert.StoF( recordChildren.item( l ).getTextContent() ) );
							
							if ( recordChildren.item( l ).getNodeName().equals( "MEN_IMC" ) )
								bm.setImc( CL_Convert.StoF( recordChildren.item( l ).getTextContent() ) );
							
							if ( recordChildren.item( l ).getNodeName().equals( "MEN_TGC" ) )
								bm.setTgc( CL_Convert.StoF( recordChildren.item( l ).getTextContent() ) );
							
							if ( recordChildren.item( l ).getNodeName().equals( "MEN_H2O" ) )
								bm.setH2O( CL_Convert.StoF( recordChildren.item( l ).getTextContent() ) );
							
							if ( recordChildren.item( l ).getNodeName().equals( "MEN_MUSCLES" ) )
								bm.setMuscles( CL_Convert.StoF( recordChildren.item( l ).getTextContent() ) );
							
							if ( recordChildren.item( l ).getNodeName().equals( "MEN_COMMENT" ) )
								bm.setComment( recordChildren.item( l ).getTextContent() );
						} // for
						
						al.add( bm );
						
					} // if
					
				} // for
				
			} // if
			
		}
		catch ( Exception e )
		{
			CL_OptionPane.showMessageDialog( null, e.getMessage() + " [" + new File( XMLFILE ).getName() + "]", "Perf", JOptionPane.ERROR_MESSAGE );
		}
		finally
		{
			if ( fis != null )
			{
				try { fis.close(); } catch ( Exception e ) {}
				fis = null;
			}
		}
		
		Collections.sort( al );
		
		return al;
	}
	
	
	/**
	 * Reads the twelve month files of one year for the current user and keeps only the records
	 * dated within that calendar year. _sYear is inserted as text into both the file names and the
	 * bounds 01/01/_sYear and 31/12/_sYear, so it must be a four-digit year string.
	 */
	public static ArrayList<CL_BeanMeasurement> selectAllByYear( String _sYear )
	{
		ArrayList<CL_BeanMeasurement> al = new ArrayList<CL_BeanMeasurement>();
		
		for ( int month = 1; month <= 12; month++ )
		{
			String XMLFILE = CL_Path.getDefault() + "XML/" + CL_Application.m_bp.getTri() + "MEAS" + CL_Fcts.addZero( month ) + _sYear + ".XML";
			FileInputStream fis = null;
			
			try
			{
				if ( new File( XMLFILE ).exists() )
				{
					fis = new FileInputStream( new File( XMLFILE ) );
					InputSource src = new InputSource( fis );
					
					DOMParser prsr = new DOMParser();
					prsr.parse( src );
					
					Document doc = prsr.getDocument();
					NodeList CategoriessChildren = doc.getDocumentElement().getChildNodes();
					
					// Unlike selectAll, children are not filtered by name here. A whitespace text
					// node has no children, so its ok flag stays false and it adds nothing.
					for ( int k = 0; k < CategoriessChildren.getLength(); k++ )
					{
						Node recordNode = CategoriessChildren.item( k );
						NodeList recordChildren = recordNode.getChildNodes();
						
						boolean ok = false;
						CL_BeanMeasurement bm = new CL_BeanMeasurement();
						
						for ( int l = 0; l < recordChildren.getLength(); l++ )
						{
							if ( recordChildren.item( l ).getNodeName().equals( "MEN_INDEX" ) )
								bm.setID( CL_Convert.StoI( recordChildren.item( l ).getTextContent() ) );
							
							if ( recordChildren.item( l ).getNodeName().equals( "MEN_DATE" ) )
							{
								bm.setDate( recordChildren.item( l ).getTextContent() );
								
								// ['01/01/yyyy', '31/12/yyyy']
								//
								if ( DATEFORMATddMMyyyy.parse( bm.getDate() ).after( DATEFORMATddMMyyyy.parse( "01/01/" + _sYear ) ) && DATEFORMATddMMyyyy.parse( bm.getDate() ).before( DATEFORMATddMMyyyy.parse( "31/12/" + _sYear ) ) )
								{
									ok = true;
								}
								// after and before both exclude the bounds, so this second test
								// adds records dated exactly 01/01 or 31/12 of the year, which
								// makes the range inclusive. Both bounds parse to midnight, so a
								// stored 31/12 date is caught here by equality.
								if ( DATEFORMATddMMyyyy.parse( bm.getDate() ).equals( DATEFORMATddMMyyyy.parse( "01/01/" + _sYear ) ) || DATEFORMATddMMyyyy.parse( bm.getDate() ).equals( DATEFORMATddMMyyyy.parse( "31/12/" + _sYear ) ) )
								{
									ok = true;
								}
							}
							
							if ( recordChildren.item( l ).getNodeName().equals( "MEN_MOMENT" ) )
								bm.setMoment( Integer.parseInt( recordChildren.item( l ).getTextContent() ) );
							
							if ( recordChildren.item( l ).getNodeName().equals( "MEN_POIDS" ) )
								bm.setWeight( CL_Convert.StoF( recordChildren.item( l ).getTextContent() ) );
							
							if ( recordChildren.item( l ).getNodeName().equals( "MEN_TAILLE" ) )
								bm.setTaille( CL_Convert.StoF( recordChildren.item( l ).getTextContent() ) );
							
							if ( recordChildren.item( l ).getNodeName().equals( "MEN_TOURTAILLE" ) )
								bm.setTourTaille( CL_Convert.StoF( recordChildren.item( l ).getTextContent() ) );
							
							if ( recordChildren.item( l ).getNodeName().equals( "MEN_IMC" ) )
								bm.setImc( CL_Convert.StoF( recordChildren.item( l ).getTextContent() ) );
							
							if ( recordChildren.item( l ).getNodeName().equals( "MEN_TGC" ) )
								bm.setTgc( CL_Convert.StoF( recordChildren.item( l ).getTextContent() ) );
							
							if ( recordChildren.item( l ).getNodeName().equals( "MEN_H2O" ) )
								bm.setH2O( CL_Convert.StoF( recordChildren.item( l ).getTextContent() ) );
							
							if ( recordChildren.item( l ).getNodeName().equals( "MEN_MUSCLES" ) )
								bm.setMuscles( CL_Convert.StoF( recordChildren.item( l ).getTextContent() ) );
							
							if ( recordChildren.item( l ).getNodeName().equals( "MEN_COMMENT" ) )
								bm.setComment( recordChildren.item( l ).getTextContent() );
						} // for
						
						if ( ok ) al.add( bm );
						
					} // for
					
				} // if
				
			}
			catch ( Exception e )
			{
				CL_OptionPane.showMessageDialog( null, e.getMessage() + " [" + new File( XMLFILE ).getName() + "]", "Perf", JOptionPane.ERROR_MESSAGE );
			}
			finally
			{
				if ( fis != null )
				{
					try { fis.close(); } catch ( Exception e ) {}
					fis = null;
				}
			}
		} // for
		
		// The result is sorted even though it is built month by month. Records from a month file
		// whose date falls outside the year are dropped by the flag, not by the file choice.
		Collections.sort( al );
		
		return al;
	}
	
	
	/**
	 * Returns the first record of the current user dated _sDate (day/month/year), looking only in
	 * that date's month file. With no match, a missing file or any error, the result is a new,
	 * empty CL_BeanMeasurement. Callers therefore cannot tell "not found" from "failed" by the
	 * return value alone.
	 */
	public static CL_BeanMeasurement selectByDay( String _sDate )
	{
		CL_BeanMeasurement bm = new CL_BeanMeasurement();
		
		try
		{
			// The month file is chosen by reformatting the parsed date with DATEFORMATMMyyyy. An
			// unparsable _sDate never reaches the file and lands in the outer ParseException
			// catch.
			String XMLFILE = CL_Path.getDefault() + "XML/" + CL_Application.m_bp.getTri() + "MEAS" + DATEFORMATMMyyyy.format( DATEFORMATddMMyyyy.parse( _sDate ) ) + ".XML";
			FileInputStream fis = null;
			
			try
			{
				if ( new File( XMLFILE ).exists() )
				{
					fis = new FileInputStream( new File( XMLFILE ) );
					InputSource src = new InputSource( fis );
					
					DOMParser prsr = new DOMParser();
					prsr.parse( src );
					
					Document doc = prsr.getDocument();
					NodeList CategoriessChildren = doc.getDocumentElement().getChildNodes();
					
					for ( int k = 0; k < CategoriessChildren.getLength(); k++ )
					{
						Node recordNode = CategoriessChildren.item( k );
						NodeList recordChildren = recordNode.getChildNodes();
						
						boolean ok = false;
						
						for ( int l = 0; l < recordChildren.getLength(); l++ )
						{
							if ( recordChildren.item( l ).getNodeName().equals( "MEN_INDEX" ) )
								bm.setID( CL_Convert.StoI( recordChildren.item( l ).getTextContent() ) );
							
							if ( recordChildren.item( l ).getNodeName().equals( "MEN_DATE" ) )
							{
								bm.setDate( recordChildren.item( l ).getTextContent() );
								
								if ( DATEFORMATddMMyyyy.parse( bm.getDate() ).equals( DATEFORMATddMMyyyy.parse( _sDate ) ) )
								{
									ok = true;
								}
							}
							
							if ( recordChildren.item( l ).getNodeName().equals( "MEN_MOMENT" ) )
								bm.setMoment( Integer.parseInt( recordChildren.item( l ).getTextContent() ) );
							
							if ( recordChildren.item( l ).getNodeName().equals( "MEN_POIDS" ) )
								bm.setWeight( CL_Convert.StoF( recordChildren.item( l ).getTextContent() ) );
							
							if ( recordChildren.item( l ).getNodeName().equals( "MEN_TAILLE" ) )
								bm.setTaille( CL_Convert.StoF( recordChildren.item( l ).getTextContent() ) );
							
							if ( recordChildren.item( l ).getNodeName().equals( "MEN_TOURTAILLE" ) )
								bm.setTourTaille( CL_Convert.StoF( recordChildren.item( l ).getTextContent() ) );
							
							if ( recordChildren.item( l ).getNodeName().equals( "MEN_IMC" ) )
								bm.setImc( CL_Convert.StoF( recordChildren.item( l ).getTextContent() ) );
							
							if ( recordChildren.item( l ).getNodeName().equals( "MEN_TGC" ) )
								bm.setTgc( CL_Convert.StoF( recordChildren.item( l ).getTextContent() ) );
							
							if ( recordChildren.item( l ).getNodeName().equals( "MEN_H2O" ) )
								bm.setH2O( CL_Convert.StoF( recordChildren.item( l ).getTextContent() ) );
							
							if ( recordChildren.item( l ).getNodeName().equals( "MEN_MUSCLES" ) )
								bm.setMuscles( CL_Convert.StoF( recordChildren.item( l ).getTextContent() ) );
							
							if ( recordChildren.item( l ).getNodeName().equals( "MEN_COMMENT" ) )
								bm.setComment( recordChildren.item( l ).getTextContent() );
						} // for
						
						// Returning from inside the try still runs the finally block, so the
						// stream is closed on this path too.
						if ( ok ) return bm;
						
					} // for
					
				} // if
				
			}
			catch ( Exception e )
			{
				CL_OptionPane.showMessageDialog( null, e.getMessage() + " [" + new File( XMLFILE ).getName() + "]", "Perf", JOptionPane.ERROR_MESSAGE );
			}
			finally
			{
				if ( fis != null )
				{
					try { fis.close(); } catch ( Exception e ) {}
					fis = null;
				}
			}
		}
		catch ( ParseException e )
		{
			CL_OptionPane.showMessageDialog( null, e.getMessage(), "Perf", JOptionPane.ERROR_MESSAGE );
		}
		
		return new CL_BeanMeasurement();
	}
	
	
	/**
	 * Collects the records of user _sUser dated from _sDate1 to _sDate2 inclusive, sorted. Whole
	 * years are scanned, from January of the first date's year to December of the second's. For
	 * example, 15/11/2020 to 10/02/2021 opens up to 24 month files, and the date tests drop the
	 * records outside the range. If _sDate1's year is later than _sDate2's the loop never runs; an
	 * unparsable bound shows a dialog and returns what was gathered so far.
	 */
	public static ArrayList<CL_BeanMeasurement> searchRecordNearDay( String _sUser, String _sDate1, String _sDate2 )
	{
		ArrayList<CL_BeanMeasurement> al = new ArrayList<CL_BeanMeasurement>();
		
		try
		{
			for ( int year = Integer.parseInt( DATEFORMATyyyy.format( DATEFORMATddMMyyyy.parse( _sDate1 ) ) ); year <= Integer.parseInt( DATEFORMATyyyy.format( DATEFORMATddMMyyyy.parse( _sDate2 ) ) ); year++ )
			{
				for ( int month = 1; month <= 12; month++ )
				{
					String XMLFILE = CL_Path.getDefault() + "XML/" + _sUser + "MEAS" + CL_Fcts.addZero( month ) + year + ".XML";
					
					FileInputStream fis = null;
					
					try
					{
						if ( new File( XMLFILE ).exists() )
						{
							fis = new FileInputStream( new File( XMLFILE ) );
							InputSource src = new InputSource( fis );
							
							DOMParser prsr = new DOMParser();
							prsr.parse( src );
							
							Document doc = prsr.getDocument();
							NodeList CategoriessChildren = doc.getDocumentElement().getChildNodes();
							
							for ( int k = 0; k < CategoriessChildren.getLength(); k++ )
							{
								Node recordNode = CategoriessChildren.item( k );
								NodeList recordChildren = recordNode.getChildNodes();
								
								boolean ok1 = false;
								boolean ok2 = false;
								CL_BeanMeasurement bm = new CL_BeanMeasurement();
								
								for ( int l = 0; l < recordChildren.getLength(); l++ )
								{
									if ( recordChildren.item( l ).getNodeName().equals( "MEN_INDEX" ) )
										bm.setID( CL_Convert.StoI( recordChildren.item( l ).getTextContent() ) );
									
									if ( recordChildren.item( l ).getNodeName().equals( "MEN_DATE" ) )
									{
										bm.setDate( recordChildren.item( l ).getTextContent() );
										
										// ok1 means on or after the start and ok2 means on or
										// before the end. Only a record with both set is kept, and
										// a record with no MEN_DATE keeps neither.
										if ( DATEFORMATddMMyyyy.parse( bm.getDate() ).after( DATEFORMATddMMyyyy.parse( _sDate1 ) ) || DATEFORMATddMMyyyy.parse( bm.getDate() ).equals( DATEFORMATddMMyyyy.parse( _sDate1 ) ) )
										{
											ok1 = true;
										}
										if ( DATEFORMATddMMyyyy.parse( bm.getDate() ).before( DATEFORMATddMMyyyy.parse( _sDate2 ) ) || DATEFORMATddMMyyyy.parse( bm.getDate() ).equals( DATEFORMATddMMyyyy.parse( _sDate2 ) ) )
										{
											ok2 = true;
										}
									}
									
									if ( recordChildren.item( l ).getNodeName().equals( "MEN_MOMENT" ) )
										bm.setMoment( Integer.parseInt( recordChildren.item( l ).getTextContent() ) );
									
									if ( recordChildren.item( l ).getNodeName().equals( "MEN_POIDS" ) )
										bm.setWeight( CL_Convert.StoF( recordChildren.item( l ).getTextContent() ) );
									
									if ( recordChildren.item( l ).getNodeName().equals( "MEN_TAILLE" ) )
										bm.setTaille( CL_Convert.StoF( recordChildren.item( l ).getTextContent() ) );
									
									if ( recordChildren.item( l ).getNodeName().equals( "MEN_TOURTAILLE" ) )
										bm.setTourTaille( CL_Convert.StoF( recordChildren.item( l ).getTextContent() ) );
									
									if ( recordChildren.item( l ).getNodeName().equals( "MEN_IMC" ) )
										bm.setImc( CL_Convert.StoF( recordChildren.item( l ).getTextContent() ) );
									
									if ( recordChildren.item( l ).getNodeName().equals( "MEN_TGC" ) )
										bm.setTgc( CL_Convert.StoF( recordChildren.item( l ).getTextContent() ) );
									
									if ( recordChildren.item( l ).getNodeName().equals( "MEN_H2O" ) )
										bm.setH2O( CL_Convert.StoF( recordChildren.item( l ).getTextContent() ) );
									
									if ( recordChildren.item( l ).getNodeName().equals( "MEN_MUSCLES" ) )
										bm.setMuscles( CL_Convert.StoF( recordChildren.item( l ).getTextContent() ) );
									
									if ( recordChildren.item( l ).getNodeName().equals( "MEN_COMMENT" ) )
										bm.setComment( recordChildren.item( l ).getTextContent() );
								} // for
								
								if ( ok1 && ok2 ) al.add( bm );
								
							} // for
							
						} // if
						
					}
					catch ( Exception e )
					{
						CL_OptionPane.showMessageDialog( null, e.getMessage() + " [" + new File( XMLFILE ).getName() + "]", "Perf", JOptionPane.ERROR_MESSAGE );
					}
					finally
					{
						if ( fis != null )
						{
							try { fis.close(); } catch ( Exception e ) {}
							fis = null;
						}
					}
				} // for
				
			} // year
			
		}
		catch ( ParseException e )
		{
			CL_OptionPane.showMessageDialog( null, e.getMessage(), "Perf", JOptionPane.ERROR_MESSAGE );
		}
		
		Collections.sort( al );
		
		return al;
	}
	
	
	/**
	 * Appends the bean as a new RECORD in the current user's month file for its date, creating the
	 * file from XMLEMPTY when it is absent, and then rewrites the whole file. The stored MEN_INDEX
	 * always comes from maxID, so any ID already in the bean is ignored, unlike in importRecord.
	 */
	public static void addRecord( CL_BeanMeasurement _bm )
	{
		try
		{
			// The bean's date must be day/month/year text. An unparsable date goes straight to the
			// outer catch and nothing is written.
			String XMLFILE = CL_Path.getDefault() + "XML/" + CL_Application.m_bp.getTri() + "MEAS" + DATEFORMATMMyyyy.format( DATEFORMATddMMyyyy.parse( _bm.getDate() ) ) + ".XML";
			FileInputStream fis = null;
			
			try
			{
				if ( !new File( XMLFILE ).exists() )
				{
					CL_File.copy( new File( XMLEMPTY ), new File( XMLFILE ) );
				}
				fis = new FileInputStream( new File( XMLFILE ) );
				InputSource src = new InputSource( fis );
				
				DOMParser prsr = new DOMParser();
				prsr.parse( src );
				
				Document doc = prsr.getDocument();
				Node itemChild = doc.createElement( "RECORD" );
				
				Node item = doc.createElement( "MEN_INDEX" );
				itemChild.appendChild( item );
				// maxID reads the file on disk, which does not yet hold this record, so it returns
				// one more than the highest stored ID. This parses the file a second time, and
				// because the file already exists at this point, maxID makes no template copy.
				Node value = doc.createTextNode( "" + maxID( DATEFORMATMMyyyy.format( DATEFORMATddMMyyyy.parse( _bm.getDate() ) ) ) );
				item.appendChild( value );
				
				item = doc.createElement( "MEN_MOMENT" );
				itemChild.appendChild( item );
				value = doc.createTextNode( _bm.getMoment() + "" );
				item.appendChild( value );
				
				item = doc.createElement( "MEN_DATE" );
				itemChild.appendChild( item );
				value = doc.createTextNode( _bm.getDate() );
				item.appendChild( value );
				
				item = doc.createElement( "MEN_POIDS" );
				itemChild.appendChild( item );
				// Each numeric field goes through CL_Fcts.saveNumber and then CL_Fcts.md with 2
				// before it is stored. The readers turn the text back into floats with
				// CL_Convert.StoF.
				value = doc.createTextNode( CL_Fcts.md( CL_Fcts.saveNumber( _bm.getWeight() ) + "", 2 ) );
				item.appendChild( value );
				
				item = doc.createElement( "MEN_TAILLE" );
				itemChild.appendChild( item );
				value = doc.createTextNode( CL_Fcts.md( CL_Fcts.saveNumber( _bm.getTaille() ) + "", 2 ) );
				item.appendChild( value );
				
				item = doc.createElement( "MEN_TOURTAILLE" );
				itemChild.appendChild( item );
				value = doc.createTextNode( CL_Fcts.md( CL_Fcts.saveNumber( _bm.getTourTaille() ) + "", 2 ) );
				item.appendChild( value );
				
				item = doc.createElement( "MEN_IMC" );
				itemChild.appendChild( item );
				value = doc.createTextNode( CL_Fcts.md( CL_Fcts.saveNumber( _bm.getImc() ) + "", 2 ) );
				item.appendChild( value );
				
				item = doc.createElement( "MEN_TGC" );
				itemChild.appendChild( item );
				value = doc.createTextNode( CL_Fcts.md( CL_Fcts.saveNumber( _bm.getTgc() ) + "", 2 ) );
				item.appendChild( value );
				
				item = doc.createElement( "MEN_H2O" );
				itemChild.appendChild( item );
				value = doc.createTextNode( CL_Fcts.md( CL_Fcts.saveNumber( _bm.getH2O() ) + "", 2 ) );
				item.appendChild( value );
				
				item = doc.createElement( "MEN_MUSCLES" );
				itemChild.appendChild( item );
				value = doc.createTextNode( CL_Fcts.md( CL_Fcts.saveNumber( _bm.getMuscles() ) + "", 2 ) );
				item.appendChild( value );
				
				item = doc.createElement( "MEN_COMMENT" );
				itemChild.appendChild( item );
				value = doc.createTextNode( _bm.getComment() );
				item.appendChild( value );
				
				// The record is attached to the document's first child. That child is the root
				// element only when nothing, such as a comment or a doctype, comes before it in
				// the file.
				Node recordChild = doc.getFirstChild();
				recordChild.appendChild( itemChild );
				
				// normalize merges adjacent text nodes under the root before the document is
				// written back.
				doc.getDocumentElement().normalize();
				transformXml( doc, XMLFILE );
			}
			catch ( Exception e )
			{
				CL_OptionPane.showMessageDialog( null, e.getMessage() + " [" + new File( XMLFILE ).getName() + "]", "Perf", JOptionPane.ERROR_MESSAGE );
			}
			finally
			{
				if ( fis != null )
				{
					try { fis.close(); } catch ( Exception e ) {}
					fis = null;
				}
			}
		}
		catch ( ParseException e )
		{
			CL_OptionPane.showMessageDialog( null, e.getMessage(), "Perf", JOptionPane.ERROR_MESSAGE );
		}
	}
	
	
	/**
	 * Appends a record with an ID chosen by the caller to an explicit file path, creating the file
	 * from XMLEMPTY when it is absent. reIDAll calls this once per record with IDs 1..n, and every
	 * call parses and rewrites the whole file, so n records cost n read-and-write cycles. On
	 * failure a dialog is shown and the record is not written.
	 */
	public static void addRecordInFile( String _XMLFILE, int _iID, CL_BeanMeasurement _bm )
	{
		FileInputStream fis = null;
		
		try
		{
			if ( !new File( _XMLFILE ).exists() )
			{
				CL_File.copy( new File( XMLEMPTY ), new File( _XMLFILE ) );
			}
			fis = new FileInputStream( new File( _XMLFILE ) );
			InputSource src = new InputSource( fis );
			
			DOMParser prsr = new DOMParser();
			prsr.parse( src );
			
			Document doc = prsr.getDocument();
			Node itemChild = doc.createElement( "RECORD" );
			
			Node item = doc.createElement( "MEN_INDEX" );
			itemChild.appendChild( item );
			Node value = doc.createTextNode( "" + _iID );
			item.appendChild( value );
			
			item = doc.createElement( "MEN_MOMENT" );
			itemChild.appendChild( item );
			value = doc.createTextNode( _bm.getMoment() + "" );
			item.appendChild( value );
			
			item = doc.createElement( "MEN_DATE" );
			itemChild.appendChild( item );
			value = doc.createTextNode( _bm.getDate() );
			item.appendChild( value );
			
			item = doc.createElement( "MEN_POIDS" );
			itemChild.appendChild( item );
			value = doc.createTextNode( CL_Fcts.md( CL_Fcts.saveNumber( _bm.getWeight() ) + "", 2 ) );
			item.appendChild( value );
			
			item = doc.createElement( "MEN_TAILLE" );
			itemChild.appendChild( item );
			value = doc.createTextNode( CL_Fcts.md( CL_Fcts.saveNumber( _bm.getTaille() ) + "", 2 ) );
			item.appendChild( value );
			
			item = doc.createElement( "MEN_TOURTAILLE" );
			itemChild.appendChild( item );
			value = doc.createTextNode( CL_Fcts.md( CL_Fcts.saveNumber( _bm.getTourTaille() ) + "", 2 ) );
			item.appendChild( value );
			
			item = doc.createElement( "MEN_IMC" );
			itemChild.appendChild( item );
			value = doc.createTextNode( CL_Fcts.md( CL_Fcts.saveNumber( _bm.getImc() ) + "", 2 ) );
			item.appendChild( value );
			
			item = doc.createElement( "MEN_TGC" );
			itemChild.appendChild( item );
			value = doc.createTextNode( CL_Fcts.md( CL_Fcts.saveNumber( _bm.getTgc() ) + "", 2 ) );
			item.appendChild( value );
			
			item = doc.createElement( "MEN_H2O" );
			itemChild.appendChild( item );
			value = doc.createTextNode( CL_Fcts.md( CL_Fcts.saveNumber( _bm.getH2O() ) + "", 2 ) );
			item.appendChild( value );
			
			item = doc.createElement( "MEN_MUSCLES" );
			itemChild.appendChild( item );
			value = doc.createTextNode( CL_Fcts.md( CL_Fcts.saveNumber( _bm.getMuscles() ) + "", 2 ) );
			item.appendChild( value );
			
			item = doc.createElement( "MEN_COMMENT" );
			itemChild.appendChild( item );
			value = doc.createTextNode( _bm.getComment() );
			item.appendChild( value );
			
			Node recordChild = doc.getFirstChild();
			recordChild.appendChild( itemChild );
			
			doc.getDocumentElement().normalize();
			
			transformXml( doc, _XMLFILE );
		}
		catch ( Exception e )
		{
			CL_OptionPane.showMessageDialog( null, e.getMessage() + " [" + new File( _XMLFILE ).getName() + "]", "Perf", JOptionPane.ERROR_MESSAGE );
		}
		finally
		{
			if ( fis != null )
			{
				try { fis.close(); } catch ( Exception e ) {}
				fis = null;
			}
		}
	}
	
	
	/**
	 * Appends the bean with its own ID, field for field as addRecord does, but only when the month
	 * file already exists. Otherwise nothing is written and no message appears. The ID is not
	 * checked against the IDs already in the file.
	 */
	public static void importRecord( CL_BeanMeasurement _bm )
	{
		try
		{
			String XMLFILE = CL_Path.getDefault() + "XML/" + CL_Application.m_bp.getTri() + "MEAS" + DATEFORMATMMyyyy.format( DATEFORMATddMMyyyy.parse( _bm.getDate() ) ) + ".XML";
			FileInputStream fis = null;
			
			try
			{
				if ( new File( XMLFILE ).exists() )
				{
					fis = new FileInputStream( new File( XMLFILE ) );
					InputSource src = new InputSource( fis );
					
					DOMParser prsr = new DOMParser();
					prsr.parse( src );
					
					Document doc = prsr.getDocument();
					Node itemChild = doc.createElement( "RECORD" );
					
					Node item = doc.createElement( "MEN_INDEX" );
					itemChild.appendChild( item );
					Node value = doc.createTextNode( "" + _bm.getID() );
					item.appendChild( value );
					
					item = doc.createElement( "MEN_MOMENT" );
					itemChild.appendChild( item );
					value = doc.createTextNode( _bm.getMoment() + "" );
					item.appendChild( value );
					
					item = doc.createElement( "MEN_DATE" );
					itemChild.appendChild( item );
					value = doc.createTextNode( _bm.getDate() );
					item.appendChild( value );
					
					item = doc.createElement( "MEN_POIDS" );
					itemChild.appendChild( item );
					value = doc.createTextNode( CL_Fcts.md( CL_Fcts.saveNumber( _bm.getWeight() ) + "", 2 ) );
					item.appendChild( value );
					
					item = doc.createElement( "MEN_TAILLE" );
					itemChild.appendChild( item );
					value = doc.createTextNode( CL_Fcts.md( CL_Fcts.saveNumber( _bm.getTaille() ) + "", 2 ) );
					item.appendChild( value );
					
					item = doc.createElement( "MEN_TOURTAILLE" );
					itemChild.appendChild( item );
					value = doc.createTextNode( CL_Fcts.md( CL_Fcts.saveNumber( _bm.getTourTaille() ) + "", 2 ) );
					item.appendChild( value );
					
					item = doc.createElement( "MEN_IMC" );
					itemChild.appendChild( item );
					value = doc.createTextNode( CL_Fcts.md( CL_Fcts.saveNumber( _bm.getImc() ) + "", 2 ) );
					item.appendChild( value );
					
					item = doc.createElement( "MEN_TGC" );
					itemChild.appendChild( item );
					value = doc.createTextNode( CL_Fcts.md( CL_Fcts.saveNumber( _bm.getTgc() ) + "", 2 ) );
					item.appendChild( value );
					
					item = doc.createElement( "MEN_H2O" );
					itemChild.appendChild( item );
					value = doc.createTextNode( CL_Fcts.md( CL_Fcts.saveNumber( _bm.getH2O() ) + "", 2 ) );
					item.appendChild( value );
					
					item = doc.createElement( "MEN_MUSCLES" );
					itemChild.appendChild( item );
					value = doc.createTextNode( CL_Fcts.md( CL_Fcts.saveNumber( _bm.getMuscles() ) + "", 2 ) );
					item.appendChild( value );
					
					item = doc.createElement( "MEN_COMMENT" );
					itemChild.appendChild( item );
					value = doc.createTextNode( _bm.getComment() );
					item.appendChild( value );
					
					Node recordChild = doc.getFirstChild();
					recordChild.appendChild( itemChild );
					
					doc.getDocumentElement().normalize();
					transformXml( doc, XMLFILE );
				}
			}
			catch ( Exception e )
			{
				CL_OptionPane.showMessageDialog( null, e.getMessage() + " [" + new File( XMLFILE ).getName() + "]", "Perf", JOptionPane.ERROR_MESSAGE );
			}
			finally
			{
				if ( fis != null )
				{
					try { fis.close(); } catch ( Exception e ) {}
					fis = null;
				}
			}
		}
		catch ( ParseException e )
		{
			CL_OptionPane.showMessageDialog( null, e.getMessage(), "Perf", JOptionPane.ERROR_MESSAGE );
		}
	}
	
	
	/**
	 * Rewrites the fields of the record whose MEN_INDEX text equals the bean's ID in the current
	 * user's month file. The bean's date passes through CL_Date.inv both to pick the file and to
	 * fill MEN_DATE. The file is therefore chosen from the bean's current date, and the record is
	 * found only if it already lives in that month's file.
	 */
	public static void updateRecord( CL_BeanMeasurement _bm )
	{
		try
		{
			String XMLFILE = CL_Path.getDefault() + "XML/" + CL_Application.m_bp.getTri() + "MEAS" + DATEFORMATMMyyyy.format( DATEFORMATddMMyyyy.parse( CL_Date.inv( _bm.getDate() ) ) ) + ".XML";
			FileInputStream fis = null;
			
			try
			{
				if ( new File( XMLFILE ).exists() )
				{
					fis = new FileInputStream( new File( XMLFILE ) );
					InputSource src = new InputSource( fis );
					
					DOMParser prsr = new DOMParser();
					prsr.parse( src );
					
					Document doc = prsr.getDocument();
					NodeList messagesChildren = doc.getDocumentElement().getChildNodes();
					
					for ( int k = 0; k < messagesChildren.getLength(); k++ )
					{
						if ( messagesChildren.item( k ).getNodeName().equals( "RECORD" ) )
						{
							Node recordNode = messagesChildren.item( k );
							NodeList recordChildren = recordNode.getChildNodes();
							
							boolean ok = false;
							
							for ( int l = 0; l < recordChildren.getLength(); l++ )
							{
								// ok becomes true only once MEN_INDEX is reached, so only the
								// elements after it are updated; addRecord writes MEN_INDEX first,
								// so every field it writes follows. The ID is compared as text, so
								// a stored value such as 05 would not match ID 5. ok starts false
								// for each RECORD, so non-matching records are left alone.
								if ( recordChildren.item( l ).getNodeName().equals( "MEN_INDEX" ) ) if ( recordChildren.item( l ).getTextContent().equals( _bm.getID() + "" ) ) ok = true;
								if ( ok && recordChildren.item( l ).getNodeName().equals( "MEN_MOMENT" ) ) recordChildren.item( l ).setTextContent( _bm.getMoment() + "" );
								if ( ok && recordChildren.item( l ).getNodeName().equals( "MEN_DATE" ) ) recordChildren.item( l ).setTextContent( CL_Date.inv( _bm.getDate() ) );
								
								// Values here are written with plain string concatenation, for
								// example 72.5 as 72.5, not through the saveNumber and md
								// formatting used when adding.
								if ( ok && recordChildren.item( l ).getNodeName().equals( "MEN_IMC" ) ) recordChildren.item( l ).setTextContent( "" + _bm.getImc() );
								if ( ok && recordChildren.item( l ).getNodeName().equals( "MEN_TGC" ) ) recordChildren.item( l ).setTextContent( "" + _bm.getTgc() );
								if ( ok && recordChildren.item( l ).getNodeName().equals( "MEN_H2O" ) ) recordChildren.item( l ).setTextContent( "" + _bm.getH2O() );
								if ( ok && recordChildren.item( l ).getNodeName().equals( "MEN_MUSCLES" ) ) recordChildren.item( l ).setTextContent( "" + _bm.getMuscles() );
								
								if ( ok && recordChildren.item( l ).getNodeName().equals( "MEN_TAILLE" ) ) recordChildren.item( l ).setTextContent( "" + _bm.getTaille() );
								if ( ok && recordChildren.item( l ).getNodeName().equals( "MEN_TOURTAILLE" ) ) recordChildren.item( l ).setTextContent( "" + _bm.getTourTaille() );
								if ( ok && recordChildren.item( l ).getNodeName().equals( "MEN_POIDS" ) ) recordChildren.item( l ).setTextContent( "" + _bm.getWeight() );
								
								if ( ok && recordChildren.item( l ).getNodeName().equals( "MEN_COMMENT" ) ) recordChildren.item( l ).setTextContent( _bm.getComment() );
								
							} // for
							
						} // if
						
					} // for
					
					// The file is written back even when no record matched the ID.
					transformXml( doc, XMLFILE );
				}
			}
			catch ( Exception e )
			{
				CL_OptionPane.showMessageDialog( null, e.getMessage() + " [" + new File( XMLFILE ).getName() + "]", "Perf", JOptionPane.ERROR_MESSAGE );
			}
			finally
			{
				if ( fis != null )
				{
					try { fis.close(); } catch ( Exception e ) {}
					fis = null;
				}
			}
		}
		catch ( ParseException e )
		{
			CL_OptionPane.showMessageDialog( null, e.getMessage(), "Perf", JOptionPane.ERROR_MESSAGE );
		}
	}
	
	
	/**
	 * Deletes the record behind each selected row of the table. Column 1 of a row holds date text,
	 * which is passed through CL_Date.inv to find the month file. _lTable maps a table row index
	 * to the record's MEN_INDEX: with row 4 selected and _lTable[4] equal to 12, the RECORD whose
	 * ID text is 12 is removed. Each selected row costs one parse and one rewrite, and a date that
	 * fails to parse ends the whole loop through the outer catch.
	 */
	public static void deleteRecord( JTable _table, int _lTable[] )
	{
		try
		{
			for ( int row = 0; row < _table.getSelectedRowCount(); row++ )
			{
				String XMLFILE = CL_Path.getDefault() + "XML/" + CL_Application.m_bp.getTri() + "MEAS" + DATEFORMATMMyyyy.format( DATEFORMATddMMyyyy.parse( CL_Date.inv( (String) _table.getValueAt( _table.getSelectedRows()[row], 1 ) ) ) ) + ".XML";
				FileInputStream fis = null;
				
				try
				{
					if ( new File( XMLFILE ).exists() )
					{
						fis = new FileInputStream( new File( XMLFILE ) );
						InputSource src = new InputSource( fis );
						
						DOMParser prsr = new DOMParser();
						prsr.parse( src );
						
						Document doc = prsr.getDocument();
						NodeList messagesChildren = doc.getDocumentElement().getChildNodes();
						
						for ( int k = 0; k < messagesChildren.getLength(); k++ )
						{
							// Records are matched on MEN_INDEX within the chosen month file only,
							// so a record with the same ID in another month is untouched.
							if ( messagesChildren.item( k ).getNodeName().equals( "RECORD" ) )
							{
								Node recordNode = messagesChildren.item( k );
								NodeList recordChildren = recordNode.getChildNodes();
								
								for ( int l = 0; l < recordChildren.getLength(); l++ )
								{
									if ( recordChildren.item( l ).getNodeName().equals( "MEN_INDEX" ) )
									{
										if ( recordChildren.item( l ).getTextContent().equals( _lTable[_table.getSelectedRows()[row]] + "" ) )
										{
											messagesChildren.item( k ).getParentNode().removeChild( messagesChildren.item( k ) );
										}
									}
								} // for
								
							} // if
							
						} // for
						
						transformXml( doc, XMLFILE );
					}
				}
				catch ( Exception e )
				{
					CL_OptionPane.showMessageDialog( null, e.getMessage() + " [" + new File( XMLFILE ).getName() + "]", "Perf", JOptionPane.ERROR_MESSAGE );
				}
				finally
				{
					if ( fis != null )
					{
						try { fis.close(); } catch ( Exception e ) {}
						fis = null;
					}
				}
			} // for;
			
		}
		catch ( ParseException e )
		{
			CL_OptionPane.showMessageDialog( null, e.getMessage(), "Perf", JOptionPane.ERROR_MESSAGE );
		}
		
	}
	
	
	/**
	 * Removes from the current user's month file every record whose MEN_DATE parses to the same
	 * Date as _sDate, then rewrites the file. A missing file is left alone.
	 */
	public static void deleteRecordFromDay( String _sDate )
	{
		try
		{
			String XMLFILE = CL_Path.getDefault() + "XML/" + CL_Application.m_bp.getTri() + "MEAS" + DATEFORMATMMyyyy.format( DATEFORMATddMMyyyy.parse( _sDate ) ) + ".XML";
			FileInputStream fis = null;
			
			try
			{
				if ( new File( XMLFILE ).exists() )
				{
					fis = new FileInputStream( new File( XMLFILE ) );
					InputSource src = new InputSource( fis );
					
					DOMParser prsr = new DOMParser();
					prsr.parse( src );
					
					Document doc = prsr.getDocument();
					NodeList messagesChildren = doc.getDocumentElement().getChildNodes();
					
					for ( int k = 0; k < messagesChildren.getLength(); k++ )
					{
						if ( messagesChildren.item( k ).getNodeName().equals( "RECORD" ) )
						{
							Node recordNode = messagesChildren.item( k );
							NodeList recordChildren = recordNode.getChildNodes();
							
							for ( int l = 0; l < recordChildren.getLength(); l++ )
							{
								if ( recordChildren.item( l ).getNodeName().equals( "MEN_DATE" ) )
								{
									if ( DATEFORMATddMMyyyy.parse( recordChildren.item( l ).getTextContent() ).equals( DATEFORMATddMMyyyy.parse( _sDate ) ) )
									{
										messagesChildren.item( k ).getParentNode().removeChild( messagesChildren.item( k ) );
									}
								}
							} // for
							
						} // if
						
					} // for
					
					transformXml( doc, XMLFILE );
				}
			}
			catch ( Exception e )
			{
				CL_OptionPane.showMessageDialog( null, e.getMessage() + " [" + new File( XMLFILE ).getName() + "]", "Perf", JOptionPane.ERROR_MESSAGE );
			}
			finally
			{
				if ( fis != null )
				{
					try { fis.close(); } catch ( Exception e ) {}
					fis = null;
				}
			}
		}
		catch ( ParseException e )
		{
			CL_OptionPane.showMessageDialog( null, e.getMessage(), "Perf", JOptionPane.ERROR_MESSAGE );
		}
	}
	
	
	/**
	 * Builds averages for user _sUser over the records dated from _sDate1 to _sDate2 inclusive,
	 * scanning whole years as searchRecordNearDay does. Each average uses only values above zero,
	 * so zero stands for "not measured": weights of 70, 0 and 72 give (70 + 72) / 2 = 71. A field
	 * with no positive value gives 0 / 0, which is NaN in float arithmetic. The count covers every
	 * record in range, zeros included, and an unparsable bound returns null.
	 */
	public static CL_BeanReportMeasurement getStats( String _sUser, String _sDate1, String _sDate2 )
	{
		int iImcCount = 0;
		int iTgcCount = 0;
		int iTh2OCount = 0;
		int iTmmCount = 0;
		int iWeightCount = 0;
		int iWaistCount = 0;
		int iTailleCount = 0;
		
		float fSUMImc = 0;
		float fSUMTgc = 0;
		float fSUMTH2O = 0;
		float fSUMTMM = 0;
		float fSUMWeight = 0;
		float fSUMWaist = 0;
		float fSUMTaille = 0;
		
		ArrayList<CL_BeanMeasurement> al = new ArrayList<CL_BeanMeasurement>();
		
		try
		{
			for ( int iYear = Integer.parseInt( DATEFORMATyyyy.format( DATEFORMATddMMyyyy.parse( _sDate1 ) ) ); iYear <= Integer.parseInt( DATEFORMATyyyy.format( DATEFORMATddMMyyyy.parse( _sDate2 ) ) ); iYear++ )
			{
				for ( int month = 1; month <= 12; month++ )
				{
					String XMLFILE = CL_Path.getDefault() + "XML/" + _sUser + "MEAS" + CL_Fcts.addZero( month ) + iYear + ".XML";
					FileInputStream fis = null;
					
					try
					{
						if ( new File( XMLFILE ).exists() )
						{
							fis = new FileInputStream( new File( XMLFILE ) );
							InputSource src = new InputSource( fis );
							
							DOMParser prsr = new DOMParser();
							prsr.parse( src );
							
							Document doc = prsr.getDocument();
							NodeList CategoriessChildren = doc.getDocumentElement().getChildNodes();
							
							for ( int k = 0; k < CategoriessChildren.getLength(); k++ )
							{
								// No name filter is applied here either. Text nodes have no
								// children, so both flags stay false for them and they are never
								// added.
								Node recordNode = CategoriessChildren.item( k );
								NodeList recordChildren = recordNode.getChildNodes();
								
								CL_BeanMeasurement bm = new CL_BeanMeasurement();
								boolean ok1 = false;
								boolean ok2 = false;
								
								for ( int l = 0; l < recordChildren.getLength(); l++ )
								{
									if ( recordChildren.item( l ).getNodeName().equals( "MEN_INDEX" ) )
										bm.setID( CL_Convert.StoI( recordChildren.item( l ).getTextContent() ) );
									
									if ( recordChildren.item( l ).getNodeName().equals( "MEN_MOMENT" ) )
										bm.setMoment( Integer.parseInt( recordChildren.item( l ).getTextContent() ) );
									
									if ( recordChildren.item( l ).getNodeName().equals( "MEN_DATE" ) )
									{
										bm.setDate( recordChildren.item( l ).getTextContent() );
										
										if ( DATEFORMATddMMyyyy.parse( bm.getDate() ).after( DATEFORMATddMMyyyy.parse( _sDate1 ) ) || DATEFORMATddMMyyyy.parse( bm.getDate() ).equals( DATEFORMATddMMyyyy.parse( _sDate1 ) ) )
										{
											ok1 = true;
										}
										if ( DATEFORMATddMMyyyy.parse( bm.getDate() ).before( DATEFORMATddMMyyyy.parse( _sDate2 ) ) || DATEFORMATddMMyyyy.parse( bm.getDate() ).equals( DATEFORMATddMMyyyy.parse( _sDate2 ) ) )
										{
											ok2 = true;
										}
									}
									
									if ( recordChildren.item( l ).getNodeName().equals( "MEN_POIDS" ) )
										bm.setWeight( CL_Convert.StoF( recordChildren.item( l ).getTextContent() ) );
									
									if ( recordChildren.item( l ).getNodeName().equals( "MEN_TAILLE" ) )
										bm.setTaille( CL_Convert.StoF( recordChildren.item( l ).getTextContent() ) );
									
									if ( recordChildren.item( l ).getNodeName().equals( "MEN_TOURTAILLE" ) )
										bm.setTourTaille( CL_Convert.StoF( recordChildren.item( l ).getTextContent() ) );
									
									if ( recordChildren.item( l ).getNodeName().equals( "MEN_IMC" ) )
										bm.setImc( CL_Convert.StoF( recordChildren.item( l ).getTextContent() ) );
									
									if ( recordChildren.item( l ).getNodeName().equals( "MEN_TGC" ) )
										bm.setTgc( CL_Convert.StoF( recordChildren.item( l ).getTextContent() ) );
									
									if ( recordChildren.item( l ).getNodeName().equals( "MEN_H2O" ) )
										bm.setH2O( CL_Convert.StoF( recordChildren.item( l ).getTextContent() ) );
									
									if ( recordChildren.item( l ).getNodeName().equals( "MEN_MUSCLES" ) )
										bm.setMuscles( CL_Convert.StoF( recordChildren.item( l ).getTextContent() ) );
								} // for
								
								if ( ok1 && ok2 ) al.add( bm );
								
							} // for
							
						} // if
						
					}
					catch ( Exception e )
					{
						CL_OptionPane.showMessageDialog( null, e.getMessage() + " [" + new File( XMLFILE ).getName() + "]", "Perf", JOptionPane.ERROR_MESSAGE );
					}
					finally
					{
						if ( fis != null )
						{
							try { fis.close(); } catch ( Exception e ) {}
							fis = null;
						}
					}
				} // for
				
			} // for
			
			// Each field keeps its own sum and count, so each average has its own denominator; one
			// record can count toward the weight average but not toward the waist average.
			for ( int i = 0; i < al.size(); i++ )
			{
				if ( al.get( i ).getWeight() > 0 )
				{
					fSUMWeight = al.get( i ).getWeight() + fSUMWeight;
					iWeightCount++;
				}
				if ( al.get( i ).getTaille() > 0 )
				{
					fSUMTaille = al.get( i ).getTaille() + fSUMTaille;
					iTailleCount++;
				}
				if ( al.get( i ).getTourTaille() > 0 )
				{
					fSUMWaist = al.get( i ).getTourTaille() + fSUMWaist;
					iWaistCount++;
				}
				if ( al.get( i ).getImc() > 0 )
				{
					fSUMImc = al.get( i ).getImc() + fSUMImc;
					iImcCount++;
				}
				if ( al.get( i ).getTgc() > 0 )
				{
					fSUMTgc = al.get( i ).getTgc() + fSUMTgc;
					iTgcCount++;
				}
				if ( al.get( i ).getH2O() > 0 )
				{
					fSUMTH2O = al.get( i ).getH2O() + fSUMTH2O;
					iTh2OCount++;
				}
				if ( al.get( i ).getMuscles() > 0 )
				{
					fSUMTMM = al.get( i ).getMuscles() + fSUMTMM;
					iTmmCount++;
				}
			} // for
			
			CL_BeanReportMeasurement stats = new CL_BeanReportMeasurement();
			stats.setWeightMoy( fSUMWeight / iWeightCount );
			stats.setTailleMoy( fSUMTaille / iTailleCount );
			stats.setTourTailleMoy( fSUMWaist / iWaistCount );
			stats.setImcMoy( fSUMImc / iImcCount );
			stats.setTgcMoy( fSUMTgc / iTgcCount );
			stats.setH2OMoy( fSUMTH2O / iTh2OCount );
			stats.setMusclesMoy( fSUMTMM / iTmmCount );
			stats.setCount( al.size() );
			
			return stats;
			
		}
		catch ( ParseException e )
		{
			CL_OptionPane.showMessageDialog( null, e.getMessage(), "Perf", JOptionPane.ERROR_MESSAGE );
		}
		return null;
	}
	
	
	/**
	 * Returns the current user's record, dated within the inclusive range, with the highest
	 * positive value of the field chosen by _iMeasurement. The codes are 1 getImc, 2 getTgc, 3
	 * getH2O, 4 getMuscles, 5 getTaille, 6 getTourTaille and 7 getWeight. Any other code, an empty
	 * range or the absence of any positive value leaves iID at -1, and a new empty bean is
	 * returned, as it is on a parse error.
	 */
	public static CL_BeanMeasurement getBetter( String _sDate1, String _sDate2, int _iMeasurement )
	{
		ArrayList<CL_BeanMeasurement> al = new ArrayList<CL_BeanMeasurement>();
		
		try
		{
			for ( int year = Integer.parseInt( DATEFORMATyyyy.format( DATEFORMATddMMyyyy.parse( _sDate1 ) ) ); year <= Integer.parseInt( DATEFORMATyyyy.format( DATEFORMATddMMyyyy.parse( _sDate2 ) ) ); year++ )
			{
				for ( int month = 1; month <= 12; month++ )
				{
					String XMLFILE = CL_Path.getDefault() + "XML/" + CL_Application.m_bp.getTri() + "MEAS" + CL_Fcts.addZero( month ) + year + ".XML";
					FileInputStream fis = null;
					
					try
					{
						if ( new File( XMLFILE ).exists() )
						{
							fis = new FileInputStream( new File( XMLFILE ) );
							InputSource src = new InputSource( fis );
							
							DOMParser prsr = new DOMParser();
							prsr.parse( src );
							
							Document doc = prsr.getDocument();
							NodeList CategoriessChildren = doc.getDocumentElement().getChildNodes();
							
							for ( int k = 0; k < CategoriessChildren.getLength(); k++ )
							{
								if ( CategoriessChildren.item( k ).getNodeName().equals( "RECORD" ) )
								{
									Node recordNode = CategoriessChildren.item( k );
									NodeList recordChildren = recordNode.getChildNodes();
									
									boolean ok1 = false;
									boolean ok2 = false;
									CL_BeanMeasurement bm = new CL_BeanMeasurement();
									
									for ( int l = 0; l < recordChildren.getLength(); l++ )
									{
										if ( recordChildren.item( l ).getNodeName().equals( "MEN_INDEX" ) )
											bm.setID( CL_Convert.StoI( recordChildren.item( l ).getTextContent() ) );
										
										if ( recordChildren.item( l ).getNodeName().equals( "MEN_MOMENT" ) )
											bm.setMoment( Integer.parseInt( recordChildren.item( l ).getTextContent() ) );
										
										if ( recordChildren.item( l ).getNodeName().equals( "MEN_DATE" ) )
										{
											bm.setDate( recordChildren.item( l ).getTextContent() );
											
											if ( DATEFORMATddMMyyyy.parse( bm.getDate() ).after( DATEFORMATddMMyyyy.parse( _sDate1 ) ) || DATEFORMATddMMyyyy.parse( bm.getDate() ).equals( DATEFORMATddMMyyyy.parse( _sDate1 ) ) )
											{
												ok1 = true;
											}
											if ( DATEFORMATddMMyyyy.parse( bm.getDate() ).before( DATEFORMATddMMyyyy.parse( _sDate2 ) ) || DATEFORMATddMMyyyy.parse( bm.getDate() ).equals( DATEFORMATddMMyyyy.parse( _sDate2 ) ) )
											{
												ok2 = true;
											}
										}
										
										if ( recordChildren.item( l ).getNodeName().equals( "MEN_POIDS" ) )
											bm.setWeight( CL_Convert.StoF( recordChildren.item( l ).getTextContent() ) );
										
										if ( recordChildren.item( l ).getNodeName().equals( "MEN_TAILLE" ) )
											bm.setTaille( CL_Convert.StoF( recordChildren.item( l ).getTextContent() ) );
										
										if ( recordChildren.item( l ).getNodeName().equals( "MEN_TOURTAILLE" ) )
											bm.setTourTaille( CL_Convert.StoF( recordChildren.item( l ).getTextContent() ) );
										
										if ( recordChildren.item( l ).getNodeName().equals( "MEN_IMC" ) )
											bm.setImc( CL_Convert.StoF( recordChildren.item( l ).getTextContent() ) );
										
										if ( recordChildren.item( l ).getNodeName().equals( "MEN_TGC" ) )
											bm.setTgc( CL_Convert.StoF( recordChildren.item( l ).getTextContent() ) );
										
										if ( recordChildren.item( l ).getNodeName().equals( "MEN_H2O" ) )
											bm.setH2O( CL_Convert.StoF( recordChildren.item( l ).getTextContent() ) );
										
										if ( recordChildren.item( l ).getNodeName().equals( "MEN_MUSCLES" ) )
											bm.setMuscles( CL_Convert.StoF( recordChildren.item( l ).getTextContent() ) );
									} // for
									
									if ( ok1 && ok2 ) al.add( bm );
									
								} // if RECORD
								
							} // for
							
						} // if
						
					}
					catch ( Exception e )
					{
						CL_OptionPane.showMessageDialog( null, e.getMessage() + " [" + new File( XMLFILE ).getName() + "]", "Perf", JOptionPane.ERROR_MESSAGE );
					}
					finally
					{
						if ( fis != null )
						{
							try { fis.close(); } catch ( Exception e ) {}
							fis = null;
						}
					}
				} // for month
				
			} // for year
			
			int iID = -1;
			
			if ( _iMeasurement == 1 )
			{
				float fMax = 0;
				for ( int i = 0; i < al.size(); i++ )
				{
					// The comparison is strict, so among equal highest values the first in the
					// list wins. The list is not sorted here, so "first" means month order, then
					// order within the file.
					if ( al.get( i ).getImc() > fMax && al.get( i ).getImc() > 0 )
					{
						fMax = al.get( i ).getImc();
						iID = i;
					}
				} // for
			}
			else if ( _iMeasurement == 2 )
			{
				float fMax = 0;
				for ( int i = 0; i < al.size(); i++ )
				{
					if ( al.get( i ).getTgc() > fMax && al.get( i ).getTgc() > 0 )
					{
						fMax = al.get( i ).getTgc();
						iID = i;
					}
				} // for
			}
			else if ( _iMeasurement == 3 )
			{
				float fMax = 0;
				for ( int i = 0; i < al.size(); i++ )
				{
					if ( al.get( i ).getH2O() > fMax && al.get( i ).getH2O() > 0 )
					{
						fMax = al.get( i ).getH2O();
						iID = i;
					}
				} // for
			}
			else if ( _iMeasurement == 4 )
			{
				float fMax = 0;
				for ( int i = 0; i < al.size(); i++ )
				{
					if ( al.get( i ).getMuscles() > fMax && al.get( i ).getMuscles() > 0 )
					{
						fMax = al.get( i ).getMuscles();
						iID = i;
					}
				} // for
			}
			else if ( _iMeasurement == 5 )
			{
				float fMax = 0;
				for ( int i = 0; i < al.size(); i++ )
				{
					if ( al.get( i ).getTaille() > fMax && al.get( i ).getTaille() > 0 )
					{
						fMax = al.get( i ).getTaille();
						iID = i;
					}
				} // for
			}
			else if ( _iMeasurement == 6 )
			{
				float fMax = 0;
				for ( int i = 0; i < al.size(); i++ )
				{
					if ( al.get( i ).getTourTaille() > fMax && al.get( i ).getTourTaille() > 0 )
					{
						fMax = al.get( i ).getTourTaille();
						iID = i;
					}
				} // for
			}
			else if ( _iMeasurement == 7 )
			{
				float fMax = 0;
				for ( int i = 0; i < al.size(); i++ )
				{
					if ( al.get( i ).getWeight() > fMax && al.get( i ).getWeight() > 0 )
					{
						fMax = al.get( i ).getWeight();
						iID = i;
					}
				} // for
			}
			
			// iID can only be set inside a loop over al, so once it is above -1 the list is
			// non-empty and the index is in range.
			if ( al.size() > 0 )
			{
				if ( iID > -1 )
				{
					return al.get( iID );
				}
			}
			
		}
		catch ( ParseException e )
		{
			CL_OptionPane.showMessageDialog( null, e.getMessage(), "Perf", JOptionPane.ERROR_MESSAGE );
		}
		
		return new CL_BeanMeasurement();
	}
	
	
	/**
	 * Mirrors getBetter but returns the lowest positive value of the chosen field. It uses the
	 * same codes 1 to 7, and falls back to the same empty bean when nothing qualifies or a bound
	 * fails to parse.
	 */
	public static CL_BeanMeasurement getWorse( String _sDate1, String _sDate2, int _iMeasurement )
	{
		ArrayList<CL_BeanMeasurement> al = new ArrayList<CL_BeanMeasurement>();
		CL_BeanMeasurement bm;
		try
		{
			for ( int year = Integer.parseInt( DATEFORMATyyyy.format( DATEFORMATddMMyyyy.parse( _sDate1 ) ) ); year <= Integer.parseInt( DATEFORMATyyyy.format( DATEFORMATddMMyyyy.parse( _sDate2 ) ) ); year++ )
			{
				for ( int month = 1; month <= 12; month++ )
				{
					String XMLFILE = CL_Path.getDefault() + "XML/" + CL_Application.m_bp.getTri() + "MEAS" + CL_Fcts.addZero( month ) + year + ".XML";
					FileInputStream fis = null;
					
					try
					{
						if ( new File( XMLFILE ).exists() )
						{
							fis = new FileInputStream( new File( XMLFILE ) );
							InputSource src = new InputSource( fis );
							
							DOMParser prsr = new DOMParser();
							prsr.parse( src );
							
							Document doc = prsr.getDocument();
							NodeList CategoriessChildren = doc.getDocumentElement().getChildNodes();
							
							for ( int k = 0; k < CategoriessChildren.getLength(); k++ )
							{
								if ( CategoriessChildren.item( k ).getNodeName().equals( "RECORD" ) )
								{
									Node recordNode = CategoriessChildren.item( k );
									NodeList recordChildren = recordNode.getChildNodes();
									
									boolean ok1 = false;
									boolean ok2 = false;
									bm = new CL_BeanMeasurement();
									
									for ( int l = 0; l < recordChildren.getLength(); l++ )
									{
										if ( recordChildren.item( l ).getNodeName().equals( "MEN_INDEX" ) )
											bm.setID( CL_Convert.StoI( recordChildren.item( l ).getTextContent() ) );
										
										if ( recordChildren.item( l ).getNodeName().equals( "MEN_MOMENT" ) )
											bm.setMoment( Integer.parseInt( recordChildren.item( l ).getTextContent() ) );
										
										if ( recordChildren.item( l ).getNodeName().equals( "MEN_DATE" ) )
										{
											bm.setDate( recordChildren.item( l ).getTextContent() );
											
											if ( DATEFORMATddMMyyyy.parse( bm.getDate() ).after( DATEFORMATddMMyyyy.parse( _sDate1 ) ) || DATEFORMATddMMyyyy.parse( bm.getDate() ).equals( DATEFORMATddMMyyyy.parse( _sDate1 ) ) )
											{
												ok1 = true;
											}
											if ( DATEFORMATddMMyyyy.parse( bm.getDate() ).before( DATEFORMATddMMyyyy.parse( _sDate2 ) ) || DATEFORMATddMMyyyy.parse( bm.getDate() ).equals( DATEFORMATddMMyyyy.parse( _sDate2 ) ) )
											{
												ok2 = true;
											}
										}
										
										if ( recordChildren.item( l ).getNodeName().equals( "MEN_POIDS" ) )
											bm.setWeight( CL_Convert.StoF( recordChildren.item( l ).getTextContent() ) );
										
										if ( recordChildren.item( l ).getNodeName().equals( "MEN_TAILLE" ) )
											bm.setTaille( CL_Convert.StoF( recordChildren.item( l ).getTextContent() ) );
										
										if ( recordChildren.item( l ).getNodeName().equals( "MEN_TOURTAILLE" ) )
											bm.setTourTaille( CL_Convert.StoF( recordChildren.item( l ).getTextContent() ) );
										
										if ( recordChildren.item( l ).getNodeName().equals( "MEN_IMC" ) )
											bm.setImc( CL_Convert.StoF( recordChildren.item( l ).getTextContent() ) );
										
										if ( recordChildren.item( l ).getNodeName().equals( "MEN_TGC" ) )
											bm.setTgc( CL_Convert.StoF( recordChildren.item( l ).getTextContent() ) );
										
										if ( recordChildren.item( l ).getNodeName().equals( "MEN_H2O" ) )
											bm.setH2O( CL_Convert.StoF( recordChildren.item( l ).getTextContent() ) );
										
										if ( recordChildren.item( l ).getNodeName().equals( "MEN_MUSCLES" ) )
											bm.setMuscles( CL_Convert.StoF( recordChildren.item( l ).getTextContent() ) );
									} // for
									
									if ( ok1 && ok2 ) al.add( bm );
									
								} // if
								
							} // for
							
						} // if
						
					}
					catch ( Exception e )
					{
						CL_OptionPane.showMessageDialog( null, e.getMessage() + " [" + new File( XMLFILE ).getName() + "]", "Perf", JOptionPane.ERROR_MESSAGE );
					}
					finally
					{
						if ( fis != null )
						{
							try { fis.close(); } catch ( Exception e ) {}
							fis = null;
						}
					}
				} // for
				
			} // for year
			
			int iID = -1;
			if ( _iMeasurement == 1 )
			{
				// The search starts from 999999, so a value at or above it is never chosen. Zero
				// and negative values are skipped as unmeasured; for example, weights of 0, 71 and
				// 69 pick the record with 69.
				float fMin = 999999;
				for ( int i = 0; i < al.size(); i++ )
				{
					if ( al.get( i ).getImc() < fMin && al.get( i ).getImc() > 0 )
					{
						fMin = al.get( i ).getImc();
						iID = i;
					}
				} // for
			}
			else if ( _iMeasurement == 2 )
			{
				float fMin = 999999;
				for ( int i = 0; i < al.size(); i++ )
				{
					if ( al.get( i ).getTgc() < fMin && al.get( i ).getTgc() > 0 )
					{
						fMin = al.get( i ).getTgc();
						iID = i;
					}
				} // for
			}
			else if ( _iMeasurement == 3 )
			{
				float fMin = 999999;
				for ( int i = 0; i < al.size(); i++ )
				{
					if ( al.get( i ).getH2O() < fMin && al.get( i ).getH2O() > 0 )
					{
						fMin = al.get( i ).getH2O();
						iID = i;
					}
				} // for
			}
			else if ( _iMeasurement == 4 )
			{
				float fMin = 999999;
				for ( int i = 0; i < al.size(); i++ )
				{
					if ( al.get( i ).getMuscles() < fMin && al.get( i ).getMuscles() > 0 )
					{
						fMin = al.get( i ).getMuscles();
						iID = i;
					}
				} // for
			}
			else if ( _iMeasurement == 5 )
			{
				float fMin = 999999;
				for ( int i = 0; i < al.size(); i++ )
				{
					if ( al.get( i ).getTaille() < fMin && al.get( i ).getTaille() > 0 )
					{
						fMin = al.get( i ).getTaille();
						iID = i;
					}
				} // for
			}
			else if ( _iMeasurement == 6 )
			{
				float fMin = 999999;
				for ( int i = 0; i < al.size(); i++ )
				{
					if ( al.get( i ).getTourTaille() < fMin && al.get( i ).getTourTaille() > 0 )
					{
						fMin = al.get( i ).getTourTaille();
						iID = i;
					}
				} // for
			}
			else if ( _iMeasurement == 7 )
			{
				float fMin = 999999;
				for ( int i = 0; i < al.size(); i++ )
				{
					if ( al.get( i ).getWeight() < fMin && al.get( i ).getWeight() > 0 )
					{
						fMin = al.get( i ).getWeight();
						iID = i;
					}
				} // for
			}
			
			if ( al.size() > 0 )
			{
				if ( iID > -1 )
				{
					return al.get( iID );
				}
			}
			
		}
		catch ( ParseException e )
		{
			CL_OptionPane.showMessageDialog( null, e.getMessage(), "Perf", JOptionPane.ERROR_MESSAGE );
		}
		
		return new CL_BeanMeasurement();
	}
	
	
	/**
	 * Returns the current user's records in the inclusive date range whose comment matches
	 * _sComment, in month order and unsorted. A record with no MEN_COMMENT element never matches.
	 * If a bound fails to parse, the records gathered so far are returned.
	 */
	public static ArrayList<CL_BeanMeasurement> searchComment( String _sDate1, String _sDate2, String _sComment )
	{
		ArrayList<CL_BeanMeasurement> al = new ArrayList<CL_BeanMeasurement>();
		
		try
		{
			for ( int year = Integer.parseInt( DATEFORMATyyyy.format( DATEFORMATddMMyyyy.parse( _sDate1 ) ) ); year <= Integer.parseInt( DATEFORMATyyyy.format( DATEFORMATddMMyyyy.parse( _sDate2 ) ) ); year++ )
			{
				for ( int month = 1; month <= 12; month++ )
				{
					String XMLFILE = CL_Path.getDefault() + "XML/" + CL_Application.m_bp.getTri() + "MEAS" + CL_Fcts.addZero( month ) + year + ".XML";
					FileInputStream fis = null;
					
					try
					{
						if ( new File( XMLFILE ).exists() )
						{
							fis = new FileInputStream( new File( XMLFILE ) );
							InputSource src = new InputSource( fis );
							
							DOMParser prsr = new DOMParser();
							prsr.parse( src );
							
							Document doc = prsr.getDocument();
							NodeList CategoriessChildren = doc.getDocumentElement().getChildNodes();
							
							for ( int k = 0; k < CategoriessChildren.getLength(); k++ )
							{
								if ( CategoriessChildren.item( k ).getNodeName().equals( "RECORD" ) )
								{
									Node recordNode = CategoriessChildren.item( k );
									NodeList recordChildren = recordNode.getChildNodes();
									
									boolean ok1 = false;
									boolean ok2 = false;
									boolean ok3 = false;
									CL_BeanMeasurement bm = new CL_BeanMeasurement();
									
									for ( int l = 0; l < recordChildren.getLength(); l++ )
									{
										if ( recordChildren.item( l ).getNodeName().equals( "MEN_INDEX" ) )
											bm.setID( CL_Convert.StoI( recordChildren.item( l ).getTextContent() ) );
										
										if ( recordChildren.item( l ).getNodeName().equals( "MEN_MOMENT" ) )
											bm.setMoment( Integer.parseInt( recordChildren.item( l ).getTextContent() ) );
										
										if ( recordChildren.item( l ).getNodeName().equals( "MEN_DATE" ) )
										{
											bm.setDate( recordChildren.item( l ).getTextContent() );
											
											if ( DATEFORMATddMMyyyy.parse( bm.getDate() ).after( DATEFORMATddMMyyyy.parse( _sDate1 ) ) || DATEFORMATddMMyyyy.parse( bm.getDate() ).equals( DATEFORMATddMMyyyy.parse( _sDate1 ) ) )
											{
												ok1 = true;
											}
											
											if ( DATEFORMATddMMyyyy.parse( bm.getDate() ).before( DATEFORMATddMMyyyy.parse( _sDate2 ) ) || DATEFORMATddMMyyyy.parse( bm.getDate() ).equals( DATEFORMATddMMyyyy.parse( _sDate2 ) ) )
											{
												ok2 = true;
											}
										}
										
										if ( recordChildren.item( l ).getNodeName().equals( "MEN_POIDS" ) )
											bm.setWeight( CL_Convert.StoF( recordChildren.item( l ).getTextContent() ) );
										
										if ( recordChildren.item( l ).getNodeName().equals( "MEN_TAILLE" ) )
											bm.setTaille( CL_Convert.StoF( recordChildren.item( l ).getTextContent() ) );
										
										if ( recordChildren.item( l ).getNodeName().equals( "MEN_TOURTAILLE" ) )
											bm.setTourTaille( CL_Convert.StoF( recordChildren.item( l ).getTextContent() ) );
										
										if ( recordChildren.item( l ).getNodeName().equals( "MEN_IMC" ) )
											bm.setImc( CL_Convert.StoF( recordChildren.item( l ).getTextContent() ) );
										
										if ( recordChildren.item( l ).getNodeName().equals( "MEN_TGC" ) )
											bm.setTgc( CL_Convert.StoF( recordChildren.item( l ).getTextContent() ) );
										
										if ( recordChildren.item( l ).getNodeName().equals( "MEN_H2O" ) )
											bm.setH2O( CL_Convert.StoF( recordChildren.item( l ).getTextContent() ) );
										
										if ( recordChildren.item( l ).getNodeName().equals( "MEN_MUSCLES" ) )
											bm.setMuscles( CL_Convert.StoF( recordChildren.item( l ).getTextContent() ) );
										
										if ( recordChildren.item( l ).getNodeName().equals( "MEN_COMMENT" ) )
										{
											bm.setComment( recordChildren.item( l ).getTextContent() );
											// A trailing * makes this a prefix search on trimmed
											// text, so run* matches "running late". Otherwise the
											// trimmed comment must equal the trimmed pattern. Both
											// tests are case-sensitive. A pattern of only * leaves
											// an empty prefix and so matches every comment.
											if ( _sComment.endsWith( "*" ) )
											{
												if ( bm.getComment().trim().startsWith( _sComment.trim().substring( 0, _sComment.trim().length() - 1 ) ) ) ok3 = true;
											}
											else if ( bm.getComment().trim().equals( _sComment.trim() ) ) ok3 = true;
										}
									} // for
									
									if ( ok1 && ok2 && ok3 ) al.add( bm );
									
								} // if
								
							} // for
						} // if
					}
					catch ( Exception e )
					{
						CL_OptionPane.showMessageDialog( null, e.getMessage() + " [" + new File( XMLFILE ).getName() + "]", "Perf", JOptionPane.ERROR_MESSAGE );
					}
					finally
					{
						if ( fis != null )
						{
							try { fis.close(); } catch ( Exception e ) {}
							fis = null;
						}
					}
				} // for
				
			} // for
			
			return al;
			
		}
		catch ( ParseException e )
		{
			CL_OptionPane.showMessageDialog( null, e.getMessage(), "Perf", JOptionPane.ERROR_MESSAGE );
		}
		
		return al;
	}
	
	
	/**
	 * Empties each month file of the current user in the CL_Years range by removing its RECORD
	 * elements and rewriting it. The files themselves are kept, unlike in deleteAllFiles, and
	 * anything else under the root stays in place.
	 */
	public static void deleteAll()
	{
		for ( int year = CL_Years.minYear(); year <= CL_Years.maxYear(); year++ )
		{
			for ( int month = 1; month <= 12; month++ )
			{
				String XMLFILE = CL_Path.getDefault() + "XML/" + CL_Application.m_bp.getTri() + "MEAS" + CL_Fcts.addZero( month ) + year + ".XML";
				FileInputStream fis = null;
				
				try
				{
					if ( new File( XMLFILE ).exists() )
					{
						fis = new FileInputStream( new File( XMLFILE ) );
						InputSource src = new InputSource( fis );
						
						DOMParser prsr = new DOMParser();
						prsr.parse( src );
						
						Document doc = prsr.getDocument();
						NodeList connectionsChildren = doc.getDocumentElement().getChildNodes();
						
						// The loop runs backwards because the NodeList from getChildNodes is live:
						// removing a node shifts the indices after it, and walking from the end
						// keeps the indices not yet visited valid.
						for ( int k = connectionsChildren.getLength() - 1; k >= 0; k-- )
						{
							if ( connectionsChildren.item( k ).getNodeName().equals( "RECORD" ) )
							{
								connectionsChildren.item( k ).getParentNode().removeChild( connectionsChildren.item( k ) );
							}
						} // for
						
						transformXml( doc, XMLFILE );
					}
				}
				catch ( Exception e )
				{
					CL_OptionPane.showMessageDialog( null, e.getMessage() + " [" + new File( XMLFILE ).getName() + "]", "Perf", JOptionPane.ERROR_MESSAGE );
				}
				finally
				{
					if ( fis != null )
					{
						try { fis.close(); } catch ( Exception e ) {}
						fis = null;
					}
				}
			} // for month
			
		} // for year
		
	}
	
	
	/**
	 * Empties one explicit file the same way deleteAll does. A missing file is left alone.
	 */
	public static void deleteAllFromFile( String _XMLFILE )
	{
		FileInputStream fis = null;
		
		try
		{
			if ( new File( _XMLFILE ).exists() )
			{
				fis = new FileInputStream( new File( _XMLFILE ) );
				InputSource src = new InputSource( fis );
				
				DOMParser prsr = new DOMParser();
				prsr.parse( src );
				
				Document doc = prsr.getDocument();
				NodeList connectionsChildren = doc.getDocumentElement().getChildNodes();
				
				for ( int k = connectionsChildren.getLength() - 1; k >= 0; k-- )
				{
					if ( connectionsChildren.item( k ).getNodeName().equals( "RECORD" ) )
					{
						connectionsChildren.item( k ).getParentNode().removeChild( connectionsChildren.item( k ) );
					}
				} // for
				
				transformXml( doc, _XMLFILE );
			}
		}
		catch ( Exception e )
		{
			CL_OptionPane.showMessageDialog( null, e.getMessage() + " [" + new File( _XMLFILE ).getName() + "]", "Perf", JOptionPane.ERROR_MESSAGE );
		}
		finally
		{
			if ( fis != null )
			{
				try { fis.close(); } catch ( Exception e ) {}
				fis = null;
			}
		}
	}
	
	
	////   U T I L  /////////////////////
	
	/**
	 * Returns the number of RECORD elements in the file, or -1 if the file cannot be parsed.
	 */
	static int countRecords( String _XMLFILE )
	{
		// A missing file also ends in the catch, because the FileInputStream constructor throws,
		// so it too gives -1. Unlike the other readers, this shows no dialog, so reIDAll can skip
		// a bad file without prompting.
		FileInputStream fis = null;
		try
		{
			fis = new FileInputStream( new File( _XMLFILE ) );
			DOMParser prsr = new DOMParser();
			prsr.parse( new InputSource( fis ) );
			NodeList children = prsr.getDocument().getDocumentElement().getChildNodes();
			int n = 0;
			for ( int k = 0; k < children.getLength(); k++ )
			{
				if ( children.item( k ).getNodeName().equals( "RECORD" ) ) n++;
			}
			return n;
		}
		catch ( Exception e )
		{
			return -1;
		}
		finally
		{
			if ( fis != null )
			{
				try { fis.close(); } catch ( Exception e ) {}
			}
		}
	}
	
	/**
	 * Serialises the whole DOM over the given file with indentation and UTF-8 output, so the file
	 * is replaced, not appended to. Every write method in this class ends here. A failure shows a
	 * dialog and is not passed on, so callers carry on as if the write had succeeded.
	 */
	public static void transformXml( Document _document, String _XMLFILE )
	{
		// Writes the DOM document to the given XML file
		//
		try
		{
			Source source = new DOMSource( _document );
			File file = new File( _XMLFILE );
			Result resultat = new StreamResult( file );
			TransformerFactory fabrique = TransformerFactory.newInstance();
			Transformer transformer = fabrique.newTransformer();
			
			// Preparing output
			//
			transformer.setOutputProperty( OutputKeys.INDENT, "yes" );
			transformer.setOutputProperty( OutputKeys.ENCODING, "UTF-8" );
			
			// Running transformation
			transformer.transform( source, resultat );
		}
		catch ( Exception e )
		{
			CL_OptionPane.showMessageDialog( null, e.getMessage() + " [" + new File( _XMLFILE ).getName() + "]", "Perf", JOptionPane.ERROR_MESSAGE );
		}
	}
	
}
