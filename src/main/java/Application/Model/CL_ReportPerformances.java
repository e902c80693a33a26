/*
 * Stores performance report records in one XML file per user and reads them back as
 * CL_BeanReportPerformance beans. Each file's path is the default path, the XML folder, the user's
 * tri and REPORTPERF.XML. Files are created from the REPORTPERFEMPTY.XML template on demand.
 * Records are built as RECORD elements with fixed RAP_* children and saved by rewriting the whole
 * file through transformXml, while makeBak keeps a .bak copy per user that can replace a file that
 * no longer parses. Every query parses the whole file with a DOM parser, walks the root's
 * children, fills a fresh bean from each child's RAP_* elements, keeps it only when that method's
 * flags all come out true, and returns the kept beans sorted. Failures in the queries are shown in
 * a dialog instead of propagating; getDoc is the one reader that lets its exceptions reach the
 * caller.
 */
package Application.Model;

import Application.CL_Application;

import Bean.CL_BeanReportPerformance;
import Bean.CL_BeanUser;

import Constants.CL_Constants;

import Util.CL_Convert;
import Util.CL_Fcts;
import Util.CL_File;
import Util.CL_OptionPane;
import Util.CL_Path;

import com.sun.org.apache.xerces.internal.parsers.DOMParser;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.Collections;

import javax.swing.JFrame;
import javax.swing.JOptionPane;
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
 * Implementing CL_Constants brings DATEFORMATddMMyyyy into scope unqualified; the date filters
 * below use it to parse both the stored text and the caller's bounds.
 */
public class CL_ReportPerformances implements CL_Constants 
{
	//Gestion du Backup du fichier
	public static void makeBak() 
	{
		// Every user CL_Users returns is handled by the loop below, so one call checks and backs
		// up the files of all users in a single pass.
		ArrayList<CL_BeanUser> alPers = CL_Users.selectAll();
	    
  		// Users are handled one after another; a restore for one user does not stop the loop, but
  		// refusing a restore ends the program before later users are reached.
  		for(int p=0;p<alPers.size();p++)
		{
			// The backup path is this same name with .bak appended, so each user has exactly one
			// backup next to the live file.
			String XMLFILE       = CL_Path.getDefault() + "XML/" + alPers.get(p).getTri() + "REPORTPERF.XML";
		    
			// A user without a report file is passed over.
			if(!(new File(XMLFILE).exists()))
			{
				continue; 
			}
		        
		    // Declared outside the try so both the catch and the finally can close the stream
		    // whatever step failed.
		    FileInputStream fis = null;
		    try
		    {
		        fis = new FileInputStream(new File(XMLFILE));
		         
		        InputSource src = new InputSource(fis); 
		        DOMParser prsr = new DOMParser();
		        // A full DOM parse is the readability test: any I/O or XML error jumps to the
		        // catch and starts the restore dialogs.
		        prsr.parse(src);
		        Document doc = prsr.getDocument();
			    	
		        doc.getDocumentElement().getChildNodes();
		            
		        // The stream is closed and set to null before the copy so the file is not held
		        // open while it is duplicated, and so the finally block finds nothing left to
		        // close.
		        if(fis != null) {try {fis.close();} catch (Exception ex){} fis = null;}
		            
		        // The file is readable: refresh its backup
		        CL_File.copy(new File(XMLFILE), new File(XMLFILE + ".bak"));
		    }
		    catch(Exception e)
		    {
		    	// Closed before the dialogs so the damaged file is free to be overwritten by the
		    	// restore copy below.
		    	if(fis != null) {try {fis.close();} catch (Exception ex){} fis = null;}
		    			    		
		    	// The first dialog names the failing file and the .bak suffix; the next one asks
		    	// whether to copy the backup over it.
		    	CL_OptionPane.showMessageDialog(null, "[" + new File(XMLFILE).getPath() + "][.bak]", "Perf", JOptionPane.OK_OPTION);
		             
		    	int iVal = CL_OptionPane.showConfirmDialog(null, "[" + new File(XMLFILE).getName() + ".bak]>>>[" + new File(XMLFILE).getName() + "] ?", "Perf", JOptionPane.YES_NO_OPTION);
		    			 
		    	// Refusing the restore from the backup quits the application
		    	if(JOptionPane.NO_OPTION == iVal)
				{
			   	    // System.exit ends the whole JVM at once, so users later in the list are
			   	    // neither checked nor backed up.
			   	    System.exit(0);
			    }
		    	else
		    	{
		    		// Any value other than NO_OPTION lands here and copies the backup over the
		    		// file; the restored copy is not parsed again before the loop moves on to the
		    		// next user.
		    		CL_File.copy(new File(XMLFILE + ".bak"), new File(XMLFILE));
		    	}
		     }
		     finally
		     {
		    	// Closes fis only if an earlier step left it open; both branches above normally
		    	// close it and set it to null first, so this usually does nothing.
		    	if(fis != null) {try {fis.close();} catch (Exception ex){}}
		     }
		}
	}
    
    /**
     * Makes sure the user's report file exists by copying the shared template when it is missing;
     * an existing file is left untouched, so repeated calls are harmless. getDoc and the
     * file-writing addRecord call it before parsing, so a new user starts from the template's root
     * element instead of failing on a missing file.
     */
    public static void createFile(String _sTri)
    {
    	String XMLFILE      = CL_Path.getDefault() + "XML/" + _sTri + "REPORTPERF.XML";
    	// One template serves every user; its content is what each new user's file starts with.
    	String XMLEMPTY     = CL_Path.getDefault() + "XML/" + "REPORTPERFEMPTY.XML";
    	
    	if(!(new File(XMLFILE).exists()))
		{
    		CL_File.copy(new File(XMLEMPTY), new File(XMLFILE));
		}
    	
    	return;
    }
    
    /**
     * Removes the user's report file if present; the .bak written by makeBak is a separate file
     * and stays in place.
     */
    public static void deleteFile(String _sTri) 
    { 
    	String XMLFILE      = CL_Path.getDefault() + "XML/" + _sTri + "REPORTPERF.XML";
    	
    	if((new File(XMLFILE).exists()))
		{
    		// The boolean returned by delete is not checked, and the next createFile call for this
    		// tri will start again from the template.
    		new File(XMLFILE).delete();
		}
    }
    
    /**
     * Returns the parsed DOM of the user's file, creating the file from the template first, and
     * lets any parse or I/O exception reach the caller. A caller can append records with the
     * Document-taking addRecord and then save the tree with transformXml(_sTri, doc), which writes
     * to the same path.
     */
    public static Document getDoc(String _sTri) throws java.lang.Exception
    {
        String sXMLFILE = CL_Path.getDefault() + "XML/" + _sTri + "REPORTPERF.XML";
        Document doc    = null;
        
		// Must run before the stream is opened; otherwise a user without a file would make the
		// FileInputStream constructor throw FileNotFoundException.
		createFile(_sTri);

		// This stream is handed to the parser and not closed in this method.
		FileInputStream fis = new FileInputStream(new File(sXMLFILE));
           
		InputSource src    = new InputSource(fis); 
		DOMParser    prsr  = new DOMParser();
		prsr.parse(src);
		doc                = prsr.getDocument();
		return doc;
    }
	
    
    /**
     * Appends one RECORD built from the arguments to an already parsed document, in memory only:
     * nothing reaches disk until the caller passes the document to transformXml. Several records
     * can therefore be added and then written with a single save. _sTri plays no part in building
     * the element.
     */
    public static void addRecord(String  _sTri,
    		                     String  _sStartDate, 
                                 String  _sEndDate, 
                                 int     _iSport,
                                 float   _fltDistanceMoy, 
                                 float   _fltDistanceTot, 
                                 float   _fltTimeMoy, 
                                 float   _fltTimeTot, 
                                 float   _fltPulsationMoy, 
                                 float   _fltCibleMoy, 
                                 float   _fltCibleTot, 
                                 float   _fltConsommationMoy,
                                 float   _fltConsommationTot,
                                 float   _fltFormeMoy, 
                             	 float   _fltSpeedMoy,
                              	 float   _fltSpeedMaxMoy,
                                 int     _iPeriod,
                                 Document _doc)
    {
 	    // The child order set here is the order written to the file, but the readers match
 	    // children by name, so they do not depend on it.
 	    Node itemChild = _doc.createElement("RECORD");
 	    Node item = _doc.createElement("RAP_STARTDATE"); itemChild.appendChild(item);
 	    // Dates are stored exactly as passed; the date filters later parse this text with
 	    // DATEFORMATddMMyyyy, so it must be in the form that format reads or those queries fail on
 	    // this record.
 	    Node value = _doc.createTextNode(_sStartDate); item.appendChild(value);
 	    item = _doc.createElement("RAP_ENDDATE"); itemChild.appendChild(item);
	    value = _doc.createTextNode(_sEndDate); item.appendChild(value);
	    item = _doc.createElement("RAP_CAT_INDEX"); itemChild.appendChild(item);
	    // Sport and period are written as plain decimal ints because the filters compare the
	    // stored text with "" + value; a period of 3 is stored as "3" and is found only by that
	    // exact text.
	    value = _doc.createTextNode("" + _iSport); item.appendChild(value);
	    item = _doc.createElement("RAP_DISTANCEMOY"); itemChild.appendChild(item);
	    // Float fields are written through CL_Fcts.saveNumber and parsed back by the readers with
	    // CL_Convert.StoF, so the text saveNumber produces is what StoF has to accept.
	    value = _doc.createTextNode("" + CL_Fcts.saveNumber(_fltDistanceMoy)); item.appendChild(value);
	    item = _doc.createElement("RAP_DISTANCETOT"); itemChild.appendChild(item);
	    value = _doc.createTextNode("" + CL_Fcts.saveNumber(_fltDistanceTot)); item.appendChild(value);
	    item = _doc.createElement("RAP_DUREE_TIMEMOY"); itemChild.appendChild(item);
	    value = _doc.createTextNode("" + CL_Fcts.saveNumber(_fltTimeMoy)); item.appendChild(value);
	    item = _doc.createElement("RAP_DUREE_TIMETOT"); itemChild.appendChild(item);
	    value = _doc.createTextNode("" + CL_Fcts.saveNumber(_fltTimeTot)); item.appendChild(value);
	    item = _doc.createElement("RAP_PULSATIONMOY"); itemChild.appendChild(item);
	    value = _doc.createTextNode("" + CL_Fcts.saveNumber(_fltPulsationMoy)); item.appendChild(value);
	    item = _doc.createElement("RAP_DUREE_CIBLEMOY"); itemChild.appendChild(item);
	    value = _doc.createTextNode("" + CL_Fcts.saveNumber(_fltCibleMoy)); item.appendChild(value);
	    item = _doc.createElement("RAP_DUREE_CIBLETOT"); itemChild.appendChild(item);
	    value = _doc.createTextNode("" + CL_Fcts.saveNumber(_fltCibleTot)); item.appendChild(value);
	    item = _doc.createElement("RAP_CONSOMOY"); itemChild.appendChild(item);
	    value = _doc.createTextNode("" + CL_Fcts.saveNumber(_fltConsommationMoy)); item.appendChild(value);
	    item = _doc.createElement("RAP_CONSOTOT"); itemChild.appendChild(item);
	    value = _doc.createTextNode("" + CL_Fcts.saveNumber(_fltConsommationTot)); item.appendChild(value);
	    item = _doc.createElement("RAP_FORMEMOY"); itemChild.appendChild(item);
	    value = _doc.createTextNode("" + CL_Fcts.saveNumber(_fltFormeMoy)); item.appendChild(value);
	    item = _doc.createElement("RAP_VITESSEMOY"); itemChild.appendChild(item);
	    value = _doc.createTextNode("" + CL_Fcts.saveNumber(_fltSpeedMoy)); item.appendChild(value);
	    item = _doc.createElement("RAP_VITMAXMOY"); itemChild.appendChild(item);
	    value = _doc.createTextNode("" + CL_Fcts.saveNumber(_fltSpeedMaxMoy)); item.appendChild(value);
	    // RAP_PERIOD comes last; selectAll and getPoints treat its presence as the sign that a
	    // root child is a complete record.
	    item = _doc.createElement("RAP_PERIOD"); itemChild.appendChild(item);
	    value = _doc.createTextNode("" + _iPeriod); item.appendChild(value);
          
 	    // The record is appended under the document's first child, while every reader iterates
 	    // getDocumentElement; the two are the same node when the root element is the first node of
 	    // the file.
 	    Node recordChild = _doc.getFirstChild();
 	    recordChild.appendChild(itemChild);   
        // normalize merges adjacent text nodes under the root, so each RAP_* element holds a
        // single text node when the tree is saved.
        _doc.getDocumentElement().normalize();    
    }
    
    /**
     * Reads every record of the current application user, whose tri comes from
     * CL_Application.m_bp, and returns them in the bean's natural order. A root child counts as a
     * record when it has a RAP_PERIOD element, whatever its value. A missing or unparsable file
     * gives a dialog and an empty list.
     */
    public static ArrayList<CL_BeanReportPerformance> selectAll()
    {
    	ArrayList<CL_BeanReportPerformance> al = new ArrayList<CL_BeanReportPerformance>();
    	
		int k;
		
		// The user comes from shared application state rather than a parameter, so m_bp must be
		// set before any select method is called.
		String XMLFILE      = CL_Path.getDefault() + "XML/" + CL_Application.m_bp.getTri() + "REPORTPERF.XML";
		 
		FileInputStream fis = null;
		
		try
		{
			fis               = new FileInputStream(new File(XMLFILE));
			InputSource src   = new InputSource(fis); 
			DOMParser prsr    = new DOMParser();
			prsr.parse(src);
			Document doc      = prsr.getDocument();
			
			// When the file was written with indentation, the root's children include whitespace
			// text nodes; those have no children, so their flag stays false and they are dropped.
			NodeList CategoriessChildren = doc.getDocumentElement().getChildNodes();
			
			for(k=0; k<CategoriessChildren.getLength(); k++)
			{
				Node recordNode     = CategoriessChildren.item(k);
				// Each child's own child list is searched linearly; the RAP_* names decide which
				// setter receives the text.
				NodeList recordChildren = recordNode.getChildNodes();
				
				// A fresh bean for each child; a field whose element is missing keeps whatever
				// default the bean's constructor gives it.
				CL_BeanReportPerformance bm = new CL_BeanReportPerformance();
				
				boolean ok = false;
				
				for(int l=0; l<recordChildren.getLength(); l++)
				{
					// The name tests are independent ifs, so an element holding the same RAP_*
					// child twice keeps the value read last.
					if(recordChildren.item(l).getNodeName().equals("RAP_STARTDATE")) 
					{
						bm.setStartDate(recordChildren.item(l).getTextContent());
					}	
					if(recordChildren.item(l).getNodeName().equals("RAP_ENDDATE"))
					{
						bm.setEndDate(recordChildren.item(l).getTextContent());
					}
					if(recordChildren.item(l).getNodeName().equals("RAP_CAT_INDEX"))
					{
						// The bean receives the sport parsed as an int, while the filtering
						// methods compare the raw text, so the two can differ for text such as "
						// 2".
						bm.setSport(CL_Convert.StoI(recordChildren.item(l).getTextContent()));
					}
					if( recordChildren.item(l).getNodeName().equals("RAP_DISTANCEMOY"))
					{
						bm.setDistanceMoy(CL_Convert.StoF(recordChildren.item(l).getTextContent()));
					}
					if( recordChildren.item(l).getNodeName().equals("RAP_DISTANCETOT"))
					{
						bm.setDistanceTot(CL_Convert.StoF(recordChildren.item(l).getTextContent()));
					}
				    if( recordChildren.item(l).getNodeName().equals("RAP_DUREE_TIMEMOY"))
				    {
				    	bm.setTimeMoy(CL_Convert.StoF(recordChildren.item(l).getTextContent()));
				    }
				    if( recordChildren.item(l).getNodeName().equals("RAP_DUREE_TIMETOT"))
				    {
				    	bm.setTimeTot(CL_Convert.StoF(recordChildren.item(l).getTextContent()));
				    }    
				    if( recordChildren.item(l).getNodeName().equals("RAP_PULSATIONMOY"))
				    {
				    	bm.setPulsationMoy(CL_Convert.StoF(recordChildren.item(l).getTextContent()));
				     }
				    if( recordChildren.item(l).getNodeName().equals("RAP_DUREE_CIBLEMOY"))
				    {
				    	bm.setCibleMoy(CL_Convert.StoF(recordChildren.item(l).getTextContent()));
				     }   
				    if( recordChildren.item(l).getNodeName().equals("RAP_DUREE_CIBLETOT"))
				    {
				    	bm.setCibleTot(CL_Convert.StoF(recordChildren.item(l).getTextContent()));
				    } 
				    if( recordChildren.item(l).getNodeName().equals("RAP_CONSOMOY"))
				    {
				    	bm.setConsommationMoy(CL_Convert.StoF(recordChildren.item(l).getTextContent()));
				    }
				    if( recordChildren.item(l).getNodeName().equals("RAP_CONSOTOT"))
				    {
				    	bm.setConsommationTot(CL_Convert.StoF(recordChildren.item(l).getTextContent()));
				    }
				    if( recordChildren.item(l).getNodeName().equals("RAP_FORMEMOY"))
				    {
				    	bm.setFormeMoy(CL_Convert.StoF(recordChildren.item(l).getTextContent()));
				    }
				    if( recordChildren.item(l).getNodeName().equals("RAP_VITESSEMOY"))
				    {
				    	bm.setSpeedMoy(CL_Convert.StoF(recordChildren.item(l).getTextContent()));
				    }
				    if( recordChildren.item(l).getNodeName().equals("RAP_VITMAXMOY"))
				    {
				    	bm.setSpeedMaxMoy(CL_Convert.StoF(recordChildren.item(l).getTextContent()));
				    }
				    if( recordChildren.item(l).getNodeName().equals("RAP_PERIOD"))
				    {
				    	ok = true;
				    }	
				}
				// Only elements carrying RAP_PERIOD are kept; the period's value plays no part
				// here.
				if(ok)
				{
				   al.add(bm);
				}
			}
		}
		catch(Exception e)
		{
			// Any exception, a missing file included, ends the scan here; the beans already added
			// are still sorted and returned, so after an error the list may be partial.
			CL_OptionPane.showMessageDialog(null, e.getMessage() + " [" + new File(XMLFILE).getName() + "]", "Perf", JOptionPane.OK_OPTION);
		} 
		finally 
		{
	    	if(fis != null) {try {fis.close();} catch (Exception ex){} fis = null;}
	    }
		// Collections.sort relies on CL_BeanReportPerformance being Comparable; the resulting
		// order is whatever its compareTo defines.
		Collections.sort(al);
		return al;
    }
    
    /**
     * Returns the current user's records whose RAP_PERIOD text equals _iPeriod and whose
     * RAP_CAT_INDEX text equals the id CL_Sport.selectIDBySport gives for _sSport. Both tests are
     * exact string comparisons, so _iPeriod 2 matches "2" but not "02".
     */
    public static ArrayList<CL_BeanReportPerformance> selectByPeriodBySport(int _iPeriod, String _sSport)
    {
    	ArrayList<CL_BeanReportPerformance> al = new ArrayList<CL_BeanReportPerformance>();
    	
		int k;
		
		String XMLFILE      = CL_Path.getDefault() + "XML/" + CL_Application.m_bp.getTri() + "REPORTPERF.XML";
		 
		FileInputStream fis = null;
		
		try
		{
			fis               = new FileInputStream(new File(XMLFILE));
			InputSource src   = new InputSource(fis); 
			DOMParser prsr    = new DOMParser();
			prsr.parse(src);
			Document doc      = prsr.getDocument();
			
			NodeList CategoriessChildren = doc.getDocumentElement().getChildNodes();
			
			for(k=0; k<CategoriessChildren.getLength(); k++)
			{
				Node recordNode         = CategoriessChildren.item(k);
				NodeList recordChildren = recordNode.getChildNodes();
				
				CL_BeanReportPerformance bm = new CL_BeanReportPerformance();
				
				// ok1 tracks the sport match and ok2 the period match; both start false so an
				// element lacking either child is rejected.
				boolean ok1 = false;
				boolean ok2 = false;
				
				for(int i=0; i<recordChildren.getLength(); i++)
				{
					if(recordChildren.item(i).getNodeName().equals("RAP_STARTDATE")) 
					{
						bm.setStartDate(recordChildren.item(i).getTextContent());
					}	
					if(recordChildren.item(i).getNodeName().equals("RAP_ENDDATE"))
					{
						bm.setEndDate(recordChildren.item(i).getTextContent());
					}
					if(recordChildren.item(i).getNodeName().equals("RAP_CAT_INDEX"))
					{
						bm.setSport(CL_Convert.StoI(recordChildren.item(i).getTextContent()));
						// The sport id is looked up again each time a RAP_CAT_INDEX element is met
						// and turned into text with "" + id before the comparison.
						if(recordChildren.item(i).getTextContent().equals("" + CL_Sport.selectIDBySport(_sSport)))
						{
							ok1 = true;
						}	
					}
					if( recordChildren.item(i).getNodeName().equals("RAP_DISTANCEMOY"))
					{
						bm.setDistanceMoy(CL_Convert.StoF(recordChildren.item(i).getTextContent()));
					}
					if( recordChildren.item(i).getNodeName().equals("RAP_DISTANCETOT"))
					{
						bm.setDistanceTot(CL_Convert.StoF(recordChildren.item(i).getTextContent()));
					}
				    if( recordChildren.item(i).getNodeName().equals("RAP_DUREE_TIMEMOY"))
				    {
				    	bm.setTimeMoy(CL_Convert.StoF(recordChildren.item(i).getTextContent()));
				    }
				    if( recordChildren.item(i).getNodeName().equals("RAP_DUREE_TIMETOT"))
				    {
				    	bm.setTimeTot(CL_Convert.StoF(recordChildren.item(i).getTextContent()));
				    }    
				    if( recordChildren.item(i).getNodeName().equals("RAP_PULSATIONMOY"))
				    {
				    	bm.setPulsationMoy(CL_Convert.StoF(recordChildren.item(i).getTextContent()));
				     }
				    if( recordChildren.item(i).getNodeName().equals("RAP_DUREE_CIBLEMOY"))
				    {
				    	bm.setCibleMoy(CL_Convert.StoF(recordChildren.item(i).getTextContent()));
				     }   
				    if( recordChildren.item(i).getNodeName().equals("RAP_DUREE_CIBLETOT"))
				    {
				    	bm.setCibleTot(CL_Convert.StoF(recordChildren.item(i).getTextContent()));
				    } 
				    if( recordChildren.item(i).getNodeName().equals("RAP_CONSOMOY"))
				    {
				    	bm.setConsommationMoy(CL_Convert.StoF(recordChildren.item(i).getTextContent()));
				    }
				    if( recordChildren.item(i).getNodeName().equals("RAP_CONSOTOT"))
				    {
				    	bm.setConsommationTot(CL_Convert.StoF(recordChildren.item(i).getTextContent()));
				    }
				    if( recordChildren.item(i).getNodeName().equals("RAP_FORMEMOY"))
				    {
				    	bm.setFormeMoy(CL_Convert.StoF(recordChildren.item(i).getTextContent()));
				    }
				    if( recordChildren.item(i).getNodeName().equals("RAP_VITESSEMOY"))
				    {
				    	bm.setSpeedMoy(CL_Convert.StoF(recordChildren.item(i).getTextContent()));
				    }
				    if( recordChildren.item(i).getNodeName().equals("RAP_VITMAXMOY"))
				    {
				    	bm.setSpeedMaxMoy(CL_Convert.StoF(recordChildren.item(i).getTextContent()));
				    }
				    if( recordChildren.item(i).getNodeName().equals("RAP_PERIOD"))
				    {
				    	// The period is compared as text against "" + _iPeriod, so the stored
				    	// value must be the plain decimal form written by addRecord.
				    	if(recordChildren.item(i).getTextContent().equals("" + _iPeriod))
				    	{
				           ok2 = true;
				    	}
				    }	
				}
				// Both the sport and the period must have matched; a record lacking either element
				// is dropped.
				if(ok1 && ok2)
				{
				   al.add(bm);
				}
			}
		}
		catch(Exception e)
		{
			// Same failure rule as selectAll: a dialog naming the file, then the records gathered
			// before the error are returned.
			CL_OptionPane.showMessageDialog(null, e.getMessage() + " [" + new File(XMLFILE).getName() + "]", "Perf", JOptionPane.OK_OPTION);
		} 
		finally 
		{
	    	if(fis != null) {try {fis.close();} catch (Exception ex){} fis = null;}
	    }
		Collections.sort(al);
		return al;
    }
    
    /**
     * Current user's records whose RAP_PERIOD equals _iPeriod, for any sport. The reading loop is
     * that of selectAll, with the period's value now tested instead of its mere presence.
     */
    public static ArrayList<CL_BeanReportPerformance> selectByPeriod(int _iPeriod)
    {
    	ArrayList<CL_BeanReportPerformance> al = new ArrayList<CL_BeanReportPerformance>();
    	
		int k;
		
		String XMLFILE      = CL_Path.getDefault() + "XML/" + CL_Application.m_bp.getTri() + "REPORTPERF.XML";
		 
		FileInputStream fis = null;
		
		try
		{
			fis               = new FileInputStream(new File(XMLFILE));
			InputSource src   = new InputSource(fis); 
			DOMParser prsr    = new DOMParser();
			prsr.parse(src);
			Document doc      = prsr.getDocument();
			
			NodeList CategoriessChildren = doc.getDocumentElement().getChildNodes();
			
			for(k=0; k<CategoriessChildren.getLength(); k++)
			{
				Node recordNode         = CategoriessChildren.item(k);
				NodeList recordChildren = recordNode.getChildNodes();
				
				// The single flag is set only by an exact period match, so whitespace nodes and
				// elements of other periods are both left out.
				boolean ok1 = false;
				
				CL_BeanReportPerformance bm = new CL_BeanReportPerformance();
				
				for(int i=0; i<recordChildren.getLength(); i++)
				{
					if(recordChildren.item(i).getNodeName().equals("RAP_STARTDATE")) 
					{
						bm.setStartDate(recordChildren.item(i).getTextContent());	
					}	
					if(recordChildren.item(i).getNodeName().equals("RAP_ENDDATE"))
					{
						bm.setEndDate(recordChildren.item(i).getTextContent());
					}
					if(recordChildren.item(i).getNodeName().equals("RAP_CAT_INDEX"))
					{
						bm.setSport(CL_Convert.StoI(recordChildren.item(i).getTextContent()));
					}
					if( recordChildren.item(i).getNodeName().equals("RAP_DISTANCEMOY"))
					{
						bm.setDistanceMoy(CL_Convert.StoF(recordChildren.item(i).getTextContent()));
					}
					if( recordChildren.item(i).getNodeName().equals("RAP_DISTANCETOT"))
					{
						bm.setDistanceTot(CL_Convert.StoF(recordChildren.item(i).getTextContent()));
					}
				    if( recordChildren.item(i).getNodeName().equals("RAP_DUREE_TIMEMOY"))
				    {
				    	bm.setTimeMoy(CL_Convert.StoF(recordChildren.item(i).getTextContent()));
				    }
				    if( recordChildren.item(i).getNodeName().equals("RAP_DUREE_TIMETOT"))
				    {
				    	bm.setTimeTot(CL_Convert.StoF(recordChildren.item(i).getTextContent()));
				    }    
				    if( recordChildren.item(i).getNodeName().equals("RAP_PULSATIONMOY"))
				    {
				    	bm.setPulsationMoy(CL_Convert.StoF(recordChildren.item(i).getTextContent()));
				     }
				    if( recordChildren.item(i).getNodeName().equals("RAP_DUREE_CIBLEMOY"))
				    {
				    	bm.setCibleMoy(CL_Convert.StoF(recordChildren.item(i).getTextContent()));
				     }   
				    if( recordChildren.item(i).getNodeName().equals("RAP_DUREE_CIBLETOT"))
				    {
				    	bm.setCibleTot(CL_Convert.StoF(recordChildren.item(i).getTextContent()));
				    } 
				    if( recordChildren.item(i).getNodeName().equals("RAP_CONSOMOY"))
				    {
				    	bm.setConsommationMoy(CL_Convert.StoF(recordChildren.item(i).getTextContent()));
				    }
				    if( recordChildren.item(i).getNodeName().equals("RAP_CONSOTOT"))
				    {
				    	bm.setConsommationTot(CL_Convert.StoF(recordChildren.item(i).getTextContent()));
				    }
				    if( recordChildren.item(i).getNodeName().equals("RAP_FORMEMOY"))
				    {
				    	bm.setFormeMoy(CL_Convert.StoF(recordChildren.item(i).getTextContent()));
				    }
				    if( recordChildren.item(i).getNodeName().equals("RAP_VITESSEMOY"))
				    {
				    	bm.setSpeedMoy(CL_Convert.StoF(recordChildren.item(i).getTextContent()));
				    }
				    if( recordChildren.item(i).getNodeName().equals("RAP_VITMAXMOY"))
				    {
				    	bm.setSpeedMaxMoy(CL_Convert.StoF(recordChildren.item(i).getTextContent()));
				    }
				    if( recordChildren.item(i).getNodeName().equals("RAP_PERIOD"))
				    {
				    	// Exact text match; a period stored with spaces or leading zeros would not
				    	// be found.
				    	if(recordChildren.item(i).getTextContent().equals("" + _iPeriod))
				    	{
				          ok1 = true;
				    	}
				    }	
				}
				if(ok1)
				{
				   al.add(bm);
				}
			}
		}
		catch(Exception e)
		{
			CL_OptionPane.showMessageDialog(null, e.getMessage() + " [" + new File(XMLFILE).getName() + "]", "Perf", JOptionPane.OK_OPTION);
		} 
		finally 
		{
	    	if(fis != null) {try {fis.close();} catch (Exception ex){} fis = null;}
	    }
		// Sorting happens after the loop, so the file's own record order does not matter to
		// callers.
		Collections.sort(al);
		return al;
    }
    
    /**
     * Current user's records of one sport across all periods. Unlike the other queries it does not
     * look at RAP_PERIOD at all, so any root child whose RAP_CAT_INDEX text matches the sport's id
     * is returned.
     */
    public static ArrayList<CL_BeanReportPerformance> selectBySport(String _sSport)
    {
    	ArrayList<CL_BeanReportPerformance> al = new ArrayList<CL_BeanReportPerformance>();
    	
		int k;
		
		String XMLFILE      = CL_Path.getDefault() + "XML/" + CL_Application.m_bp.getTri() + "REPORTPERF.XML";
		 
		FileInputStream fis = null;
		
		try
		{
			fis               = new FileInputStream(new File(XMLFILE));
			InputSource src   = new InputSource(fis); 
			DOMParser prsr    = new DOMParser();
			prsr.parse(src);
			Document doc      = prsr.getDocument();
			
			NodeList CategoriessChildren = doc.getDocumentElement().getChildNodes();
			
			for(k=0; k<CategoriessChildren.getLength(); k++)
			{
				Node recordNode         = CategoriessChildren.item(k);
				NodeList recordChildren = recordNode.getChildNodes();
				
				// The only flag here is the sport match; dates and period are read into the bean
				// but never tested.
				boolean ok1 = false;
				CL_BeanReportPerformance bm = new CL_BeanReportPerformance();
				
				for(int i=0; i<recordChildren.getLength(); i++)
				{
					if(recordChildren.item(i).getNodeName().equals("RAP_STARTDATE")) 
					{
						bm.setStartDate(recordChildren.item(i).getTextContent());	
					}	
					if(recordChildren.item(i).getNodeName().equals("RAP_ENDDATE"))
					{
						bm.setEndDate(recordChildren.item(i).getTextContent());
					}
					if(recordChildren.item(i).getNodeName().equals("RAP_CAT_INDEX"))
					{
						bm.setSport(CL_Convert.StoI(recordChildren.item(i).getTextContent()));
						// The id from selectIDBySport is turned into text with "" + id and
						// compared with the stored text, so both sides must use the same decimal
						// form.
						if(recordChildren.item(i).getTextContent().equals("" + CL_Sport.selectIDBySport(_sSport)))
						{
							ok1 = true;
						}	
					}
					if( recordChildren.item(i).getNodeName().equals("RAP_DISTANCEMOY"))
					{
						bm.setDistanceMoy(CL_Convert.StoF(recordChildren.item(i).getTextContent()));
					}
					if( recordChildren.item(i).getNodeName().equals("RAP_DISTANCETOT"))
					{
						bm.setDistanceTot(CL_Convert.StoF(recordChildren.item(i).getTextContent()));
					}
				    if( recordChildren.item(i).getNodeName().equals("RAP_DUREE_TIMEMOY"))
				    {
				    	bm.setTimeMoy(CL_Convert.StoF(recordChildren.item(i).getTextContent()));
				    }
				    if( recordChildren.item(i).getNodeName().equals("RAP_DUREE_TIMETOT"))
				    {
				    	bm.setTimeTot(CL_Convert.StoF(recordChildren.item(i).getTextContent()));
				    }    
				    if( recordChildren.item(i).getNodeName().equals("RAP_PULSATIONMOY"))
				    {
				    	bm.setPulsationMoy(CL_Convert.StoF(recordChildren.item(i).getTextContent()));
				     }
				    if( recordChildren.item(i).getNodeName().equals("RAP_DUREE_CIBLEMOY"))
				    {
				    	bm.setCibleMoy(CL_Convert.StoF(recordChildren.item(i).getTextContent()));
				     }   
				    if( recordChildren.item(i).getNodeName().equals("RAP_DUREE_CIBLETOT"))
				    {
				    	bm.setCibleTot(CL_Convert.StoF(recordChildren.item(i).getTextContent()));
				    } 
				    if( recordChildren.item(i).getNodeName().equals("RAP_CONSOMOY"))
				    {
				    	bm.setConsommationMoy(CL_Convert.StoF(recordChildren.item(i).getTextContent()));
				    }
				    if( recordChildren.item(i).getNodeName().equals("RAP_CONSOTOT"))
				    {
				    	bm.setConsommationTot(CL_Convert.StoF(recordChildren.item(i).getTextContent()));
				    }
				    if( recordChildren.item(i).getNodeName().equals("RAP_FORMEMOY"))
				    {
				    	bm.setFormeMoy(CL_Convert.StoF(recordChildren.item(i).getTextContent()));
				    }
				    if( recordChildren.item(i).getNodeName().equals("RAP_VITESSEMOY"))
				    {
				    	bm.setSpeedMoy(CL_Convert.StoF(recordChildren.item(i).getTextContent()));
				    }
				    if( recordChildren.item(i).getNodeName().equals("RAP_VITMAXMOY"))
				    {
				    	bm.setSpeedMaxMoy(CL_Convert.StoF(recordChildren.item(i).getTextContent()));
				    }
				}
				// An element with no RAP_CAT_INDEX child never sets the flag and is left out.
				if(ok1)
				{
				   al.add(bm);
				}
			}
		}
		catch(Exception e)
		{
			CL_OptionPane.showMessageDialog(null, e.getMessage() + " [" + new File(XMLFILE).getName() + "]", "Perf", JOptionPane.OK_OPTION);
		} 
		finally 
		{
	    	if(fis != null) {try {fis.close();} catch (Exception ex){} fis = null;}
	    }
		Collections.sort(al);
		return al;
    }
    
	/**
	 * This method returns the given user's records for a period whose start and end both fall
	 * inside the date window, bounds included.
	 */
	public static ArrayList<CL_BeanReportPerformance> searchRecordNearDay(String _User, String _sDate1, String _sDate2, int _iPeriod) 
	{
		ArrayList<CL_BeanReportPerformance> al = new ArrayList<CL_BeanReportPerformance>();
		
		int k;
		
		// Unlike the select methods, the user's tri is a parameter here instead of coming from
		// CL_Application.m_bp, so any user's file can be queried.
		String XMLFILE      = CL_Path.getDefault() + "XML/" + _User + "REPORTPERF.XML";
		 
		FileInputStream fis = null;
		
		try
		{
			fis               = new FileInputStream(new File(XMLFILE));
			InputSource src   = new InputSource(fis); 
			DOMParser prsr    = new DOMParser();
			prsr.parse(src);
			Document doc      = prsr.getDocument();
			
			NodeList CategoriessChildren = doc.getDocumentElement().getChildNodes();
			
			for(k=0; k<CategoriessChildren.getLength(); k++)
			{
				Node recordNode         = CategoriessChildren.item(k);
				NodeList recordChildren = recordNode.getChildNodes();
				
				// ok1 is the start bound, ok2 the end bound and ok4 the period; all three must be
				// true at the end.
				boolean ok1 = false;
				boolean ok2 = false;
				boolean ok4 = false;
				
				CL_BeanReportPerformance bm = new CL_BeanReportPerformance();
				
				for(int i=0; i<recordChildren.getLength(); i++)
				{
					if(recordChildren.item(i).getNodeName().equals("RAP_STARTDATE")) 
					{
						bm.setStartDate(recordChildren.item(i).getTextContent());
						
						// after() or equals() makes the lower bound inclusive: a record starting
						// exactly on _sDate1 passes, one starting the day before does not. Text
						// that DATEFORMATddMMyyyy cannot parse throws ParseException, which ends
						// the whole scan in the catch below.
						if(DATEFORMATddMMyyyy.parse(recordChildren.item(i).getTextContent()).after(DATEFORMATddMMyyyy.parse(_sDate1)) 
								     ||
							DATEFORMATddMMyyyy.parse(recordChildren.item(i).getTextContent()).equals(DATEFORMATddMMyyyy.parse(_sDate1)))
						{
							ok1 = true;
						}	
					}
					if(recordChildren.item(i).getNodeName().equals("RAP_ENDDATE"))
					{
						bm.setEndDate(recordChildren.item(i).getTextContent());
						
						// The upper bound is inclusive through the equals test as well; the window
						// applies to the whole record span, so a record that starts inside the
						// window but ends after _sDate2 is left out.
						if(DATEFORMATddMMyyyy.parse(recordChildren.item(i).getTextContent()).before(DATEFORMATddMMyyyy.parse(_sDate2)) 
							 ||
							DATEFORMATddMMyyyy.parse(recordChildren.item(i).getTextContent()).equals(DATEFORMATddMMyyyy.parse(_sDate2)))
						{
							ok2 = true;
						}	
					}
					if(recordChildren.item(i).getNodeName().equals("RAP_CAT_INDEX"))
					{
						bm.setSport(CL_Convert.StoI(recordChildren.item(i).getTextContent()));
					}
					if( recordChildren.item(i).getNodeName().equals("RAP_DISTANCEMOY"))
					{
						bm.setDistanceMoy(CL_Convert.StoF(recordChildren.item(i).getTextContent()));
					}
					if( recordChildren.item(i).getNodeName().equals("RAP_DISTANCETOT"))
					{
						bm.setDistanceTot(CL_Convert.StoF(recordChildren.item(i).getTextContent()));
					}
				    if( recordChildren.item(i).getNodeName().equals("RAP_DUREE_TIMEMOY"))
				    {
				    	bm.setTimeMoy(CL_Convert.StoF(recordChildren.item(i).getTextContent()));
				    }
				    if( recordChildren.item(i).getNodeName().equals("RAP_DUREE_TIMETOT"))
				    {
				    	bm.setTimeTot(CL_Convert.StoF(recordChildren.item(i).getTextContent()));
				    }    
				    if( recordChildren.item(i).getNodeName().equals("RAP_PULSATIONMOY"))
				    {
				    	bm.setPulsationMoy(CL_Convert.StoF(recordChildren.item(i).getTextContent()));
				     }
				    if( recordChildren.item(i).getNodeName().equals("RAP_DUREE_CIBLEMOY"))
				    {
				    	bm.setCibleMoy(CL_Convert.StoF(recordChildren.item(i).getTextContent()));
				     }   
				    if( recordChildren.item(i).getNodeName().equals("RAP_DUREE_CIBLETOT"))
				    {
				    	bm.setCibleTot(CL_Convert.StoF(recordChildren.item(i).getTextContent()));
				    } 
				    if( recordChildren.item(i).getNodeName().equals("RAP_CONSOMOY"))
				    {
				    	bm.setConsommationMoy(CL_Convert.StoF(recordChildren.item(i).getTextContent()));
				    }
				    if( recordChildren.item(i).getNodeName().equals("RAP_CONSOTOT"))
				    {
				    	bm.setConsommationTot(CL_Convert.StoF(recordChildren.item(i).getTextContent()));
				    }
				    if( recordChildren.item(i).getNodeName().equals("RAP_FORMEMOY"))
				    {
				    	bm.setFormeMoy(CL_Convert.StoF(recordChildren.item(i).getTextContent()));
				    }
				    if( recordChildren.item(i).getNodeName().equals("RAP_VITESSEMOY"))
				    {
				    	bm.setSpeedMoy(CL_Convert.StoF(recordChildren.item(i).getTextContent()));
				    }
				    if( recordChildren.item(i).getNodeName().equals("RAP_VITMAXMOY"))
				    {
				    	bm.setSpeedMaxMoy(CL_Convert.StoF(recordChildren.item(i).getTextContent()));
				    }
				    if( recordChildren.item(i).getNodeName().equals("RAP_PERIOD"))
				    {
				    	if(recordChildren.item(i).getTextContent().equals("" + _iPeriod))
				    	{
				    		ok4 = true;
				    	}
				    }
				}
				// All three flags must be set; the sport is read into the bean but not filtered
				// on.
				if(ok1 && ok2 && ok4)
				{
				    al.add(bm);
				}
			}
		}
		catch(Exception e)
		{
			// A ParseException from a malformed stored date or window bound also lands here, so
			// one bad record stops the scan for all records after it.
			CL_OptionPane.showMessageDialog(null, e.getMessage() + " [" + new File(XMLFILE).getName() + "]", "Perf", JOptionPane.OK_OPTION);
		} 
		finally 
		{
	    	if(fis != null) {try {fis.close();} catch (Exception ex){} fis = null;}
	    }
		Collections.sort(al);
		return al;
	}
	
	/**
	 * Same inclusive window and period filter as searchRecordNearDay, plus an exact match of
	 * RAP_CAT_INDEX against the id of the named sport. Example: for a window from day A to day B,
	 * a record of that sport and period running from A to B is kept, while the same record under
	 * another sport is not.
	 */
	public static ArrayList<CL_BeanReportPerformance> searchRecordNearDayBySport(String _sTri, String _sDate1, String _sDate2, int _iPeriod, String _sSport) 
	{
		ArrayList<CL_BeanReportPerformance> al = new ArrayList<CL_BeanReportPerformance>();
		
		int k;
		
		String XMLFILE      = CL_Path.getDefault() + "XML/" + _sTri + "REPORTPERF.XML";
		 
		FileInputStream fis = null;
		
		try
		{
			fis               = new FileInputStream(new File(XMLFILE));
			InputSource src   = new InputSource(fis); 
			DOMParser prsr    = new DOMParser();
			prsr.parse(src);
			Document doc      = prsr.getDocument();
			
			NodeList CategoriessChildren = doc.getDocumentElement().getChildNodes();
			
			for(k=0; k<CategoriessChildren.getLength(); k++)
			{
				Node recordNode         = CategoriessChildren.item(k);
				NodeList recordChildren = recordNode.getChildNodes();
				
				boolean ok1 = false;
				boolean ok2 = false;
				// ok3 is the extra sport flag; the others keep the meaning they have in
				// searchRecordNearDay.
				boolean ok3 = false;
				boolean ok4 = false;
				
				CL_BeanReportPerformance bm = new CL_BeanReportPerformance();
				
				for(int i=0; i<recordChildren.getLength(); i++)
				{
					if(recordChildren.item(i).getNodeName().equals("RAP_STARTDATE")) 
					{
						bm.setStartDate(recordChildren.item(i).getTextContent());
						
						// Both sides are parsed again for the after test and for the equals test,
						// and _sDate1 is parsed even when the record date alone would decide.
						if(DATEFORMATddMMyyyy.parse(recordChildren.item(i).getTextContent()).after(DATEFORMATddMMyyyy.parse(_sDate1)) 
							 ||
							DATEFORMATddMMyyyy.parse(recordChildren.item(i).getTextContent()).equals(DATEFORMATddMMyyyy.parse(_sDate1)))
						{
							ok1 = true;
						}	
					}
					if(recordChildren.item(i).getNodeName().equals("RAP_ENDDATE"))
					{
						bm.setEndDate(recordChildren.item(i).getTextContent());
						
						if(DATEFORMATddMMyyyy.parse(recordChildren.item(i).getTextContent()).before(DATEFORMATddMMyyyy.parse(_sDate2))
						   ||
						   DATEFORMATddMMyyyy.parse(recordChildren.item(i).getTextContent()).equals(DATEFORMATddMMyyyy.parse(_sDate2)))
						{
							ok2 = true;
						}	
					}
					if(recordChildren.item(i).getNodeName().equals("RAP_CAT_INDEX"))
					{
						bm.setSport(CL_Convert.StoI(recordChildren.item(i).getTextContent()));
						// The sport comparison is on text, as in selectByPeriodBySport.
						if(recordChildren.item(i).getTextContent().equals("" + CL_Sport.selectIDBySport(_sSport)))
						{
							ok3 = true;
						}	
					}
					if( recordChildren.item(i).getNodeName().equals("RAP_DISTANCEMOY"))
					{
						bm.setDistanceMoy(CL_Convert.StoF(recordChildren.item(i).getTextContent()));
					}
					if( recordChildren.item(i).getNodeName().equals("RAP_DISTANCETOT"))
					{
						bm.setDistanceTot(CL_Convert.StoF(recordChildren.item(i).getTextContent()));
					}
				    if( recordChildren.item(i).getNodeName().equals("RAP_DUREE_TIMEMOY"))
				    {
				    	bm.setTimeMoy(CL_Convert.StoF(recordChildren.item(i).getTextContent()));
				    }
				    if( recordChildren.item(i).getNodeName().equals("RAP_DUREE_TIMETOT"))
				    {
				    	bm.setTimeTot(CL_Convert.StoF(recordChildren.item(i).getTextContent()));
				    }    
				    if( recordChildren.item(i).getNodeName().equals("RAP_PULSATIONMOY"))
				    {
				    	bm.setPulsationMoy(CL_Convert.StoF(recordChildren.item(i).getTextContent()));
				     }
				    if( recordChildren.item(i).getNodeName().equals("RAP_DUREE_CIBLEMOY"))
				    {
				    	bm.setCibleMoy(CL_Convert.StoF(recordChildren.item(i).getTextContent()));
				     }   
				    if( recordChildren.item(i).getNodeName().equals("RAP_DUREE_CIBLETOT"))
				    {
				    	bm.setCibleTot(CL_Convert.StoF(recordChildren.item(i).getTextContent()));
				    } 
				    if( recordChildren.item(i).getNodeName().equals("RAP_CONSOMOY"))
				    {
				    	bm.setConsommationMoy(CL_Convert.StoF(recordChildren.item(i).getTextContent()));
				    }
				    if( recordChildren.item(i).getNodeName().equals("RAP_CONSOTOT"))
				    {
				    	bm.setConsommationTot(CL_Convert.StoF(recordChildren.item(i).getTextContent()));
				    }
				    if( recordChildren.item(i).getNodeName().equals("RAP_FORMEMOY"))
				    {
				    	bm.setFormeMoy(CL_Convert.StoF(recordChildren.item(i).getTextContent()));
				    }
				    if( recordChildren.item(i).getNodeName().equals("RAP_VITESSEMOY"))
				    {
				    	bm.setSpeedMoy(CL_Convert.StoF(recordChildren.item(i).getTextContent()));
				    }
				    if( recordChildren.item(i).getNodeName().equals("RAP_VITMAXMOY"))
				    {
				    	bm.setSpeedMaxMoy(CL_Convert.StoF(recordChildren.item(i).getTextContent()));
				    }
				    if( recordChildren.item(i).getNodeName().equals("RAP_PERIOD"))
				    {
				    	if(recordChildren.item(i).getTextContent().equals("" + _iPeriod))
				    	{
				    		ok4 = true;
				    	}
				    }
				}
				// A record must pass the start bound, the end bound, the sport and the period to
				// be returned.
				if(ok1 && ok2 && ok3 && ok4)
				{
					al.add(bm);
				}
			}
		}
		catch(Exception e)
		{
			CL_OptionPane.showMessageDialog(null, e.getMessage() + " [" + new File(XMLFILE).getName() + "]", "Perf", JOptionPane.OK_OPTION);
		} 
		finally 
		{
	    	if(fis != null) {try {fis.close();} catch (Exception ex){} fis = null;}
	    }
		Collections.sort(al);
		return al;
	}
	
	/**
	 * Overload that accepts a record whose sport id matches any of the first four entries of
	 * _iSport, with the same inclusive window and period tests as the String version.
	 */
	public static ArrayList<CL_BeanReportPerformance> searchRecordNearDayBySport(String _sTri, String _sDate1, String _sDate2, int _iPeriod, int []_iSport) 
	{
		ArrayList<CL_BeanReportPerformance> al = new ArrayList<CL_BeanReportPerformance>();
		
		int k;
		
		String XMLFILE      = CL_Path.getDefault() + "XML/" + _sTri + "REPORTPERF.XML";
		 
		FileInputStream fis = null;
		
		try
		{
			fis               = new FileInputStream(new File(XMLFILE));
			InputSource src   = new InputSource(fis); 
			DOMParser prsr    = new DOMParser();
			prsr.parse(src);
			Document doc      = prsr.getDocument();
			
			NodeList CategoriessChildren = doc.getDocumentElement().getChildNodes();
			
			for(k=0; k<CategoriessChildren.getLength(); k++)
			{
				Node recordNode         = CategoriessChildren.item(k);
				NodeList recordChildren = recordNode.getChildNodes();
				
				boolean ok1 = false;
				boolean ok2 = false;
				boolean ok3 = false;
				boolean ok4 = false;
				
				CL_BeanReportPerformance bm = new CL_BeanReportPerformance();
				
				for(int i=0; i<recordChildren.getLength(); i++)
				{
					if(recordChildren.item(i).getNodeName().equals("RAP_STARTDATE")) 
					{
						bm.setStartDate(recordChildren.item(i).getTextContent());
						
						if(DATEFORMATddMMyyyy.parse(recordChildren.item(i).getTextContent()).after(DATEFORMATddMMyyyy.parse(_sDate1)) 
							 ||
							DATEFORMATddMMyyyy.parse(recordChildren.item(i).getTextContent()).equals(DATEFORMATddMMyyyy.parse(_sDate1)))
						{
							ok1 = true;
						}	
					}
					if(recordChildren.item(i).getNodeName().equals("RAP_ENDDATE"))
					{
						bm.setEndDate(recordChildren.item(i).getTextContent());
						
						if(DATEFORMATddMMyyyy.parse(recordChildren.item(i).getTextContent()).before(DATEFORMATddMMyyyy.parse(_sDate2))
						   ||
						   DATEFORMATddMMyyyy.parse(recordChildren.item(i).getTextContent()).equals(DATEFORMATddMMyyyy.parse(_sDate2)))
						{
							ok2 = true;
						}	
					}
					if(recordChildren.item(i).getNodeName().equals("RAP_CAT_INDEX"))
					{
						bm.setSport(CL_Convert.StoI(recordChildren.item(i).getTextContent()));
						// The loop reads indexes 0 to 3 unconditionally, so _iSport needs at least
						// four entries: a shorter array throws ArrayIndexOutOfBoundsException on
						// the first RAP_CAT_INDEX met, which the outer catch turns into a dialog
						// and a partial list. Entries beyond index 3 are never looked at.
						for(int j=0; j<4; j++)
						{
							// Each slot is compared as text, so an id listed twice only sets ok3
							// again.
							if(recordChildren.item(i).getTextContent().equals("" + _iSport[j]))
							{
								ok3 = true;
							}	
						}
					}
					if( recordChildren.item(i).getNodeName().equals("RAP_DISTANCEMOY"))
					{
						bm.setDistanceMoy(CL_Convert.StoF(recordChildren.item(i).getTextContent()));
					}
					if( recordChildren.item(i).getNodeName().equals("RAP_DISTANCETOT"))
					{
						bm.setDistanceTot(CL_Convert.StoF(recordChildren.item(i).getTextContent()));
					}
				    if( recordChildren.item(i).getNodeName().equals("RAP_DUREE_TIMEMOY"))
				    {
				    	bm.setTimeMoy(CL_Convert.StoF(recordChildren.item(i).getTextContent()));
				    }
				    if( recordChildren.item(i).getNodeName().equals("RAP_DUREE_TIMETOT"))
				    {
				    	bm.setTimeTot(CL_Convert.StoF(recordChildren.item(i).getTextContent()));
				    }    
				    if( recordChildren.item(i).getNodeName().equals("RAP_PULSATIONMOY"))
				    {
				    	bm.setPulsationMoy(CL_Convert.StoF(recordChildren.item(i).getTextContent()));
				     }
				    if( recordChildren.item(i).getNodeName().equals("RAP_DUREE_CIBLEMOY"))
				    {
				    	bm.setCibleMoy(CL_Convert.StoF(recordChildren.item(i).getTextContent()));
				     }   
				    if( recordChildren.item(i).getNodeName().equals("RAP_DUREE_CIBLETOT"))
				    {
				    	bm.setCibleTot(CL_Convert.StoF(recordChildren.item(i).getTextContent()));
				    } 
				    if( recordChildren.item(i).getNodeName().equals("RAP_CONSOMOY"))
				    {
				    	bm.setConsommationMoy(CL_Convert.StoF(recordChildren.item(i).getTextContent()));
				    }
				    if( recordChildren.item(i).getNodeName().equals("RAP_CONSOTOT"))
				    {
				    	bm.setConsommationTot(CL_Convert.StoF(recordChildren.item(i).getTextContent()));
				    }
				    if( recordChildren.item(i).getNodeName().equals("RAP_FORMEMOY"))
				    {
				    	bm.setFormeMoy(CL_Convert.StoF(recordChildren.item(i).getTextContent()));
				    }
				    if( recordChildren.item(i).getNodeName().equals("RAP_VITESSEMOY"))
				    {
				    	bm.setSpeedMoy(CL_Convert.StoF(recordChildren.item(i).getTextContent()));
				    }
				    if( recordChildren.item(i).getNodeName().equals("RAP_VITMAXMOY"))
				    {
				    	bm.setSpeedMaxMoy(CL_Convert.StoF(recordChildren.item(i).getTextContent()));
				    }
				    if( recordChildren.item(i).getNodeName().equals("RAP_PERIOD"))
				    {
				    	if(recordChildren.item(i).getTextContent().equals("" + _iPeriod))
				    	{
				    		ok4 = true;
				    	}
				    }
				}
				// As in the String overload, all four tests must pass; the sport test succeeds
				// when any one of the four slots matched.
				if(ok1 && ok2 && ok3 && ok4)
				{
					al.add(bm);
				}
			}
		}
		catch(Exception e)
		{
			CL_OptionPane.showMessageDialog(null, e.getMessage() + " [" + new File(XMLFILE).getName() + "]", "Perf", JOptionPane.OK_OPTION);
		} 
		finally 
		{
	    	if(fis != null) {try {fis.close();} catch (Exception ex){} fis = null;}
	    }
		Collections.sort(al);
		return al;
	}
	
	
	/**
	 * Returns the records of the given period whose span strictly contains _sDate1: the start must
	 * be before it and the end after it. Both tests are strict, so a record that starts or ends on
	 * _sDate1 itself is not returned, unlike the inclusive bounds of searchRecordNearDay.
	 */
	public static ArrayList<CL_BeanReportPerformance> searchRecordInDay(String  _sTri, String _sDate1, int _iPeriod)
	{
		ArrayList<CL_BeanReportPerformance> al = new ArrayList<CL_BeanReportPerformance>();
		
		int k;
		
		String XMLFILE      = CL_Path.getDefault() + "XML/" + _sTri + "REPORTPERF.XML";
		 
		FileInputStream fis = null;
		
		try
		{
			fis               = new FileInputStream(new File(XMLFILE));
			InputSource src   = new InputSource(fis); 
			DOMParser prsr    = new DOMParser();
			prsr.parse(src);
			Document doc      = prsr.getDocument();
			
			NodeList CategoriessChildren = doc.getDocumentElement().getChildNodes();
			
			for(k=0; k<CategoriessChildren.getLength(); k++)
			{
				Node recordNode         = CategoriessChildren.item(k);
				NodeList recordChildren = recordNode.getChildNodes();
				
				boolean ok1 = false;
				boolean ok2 = false;
				boolean ok4 = false;
				
				CL_BeanReportPerformance bm = new CL_BeanReportPerformance();
				
				for(int i=0; i<recordChildren.getLength(); i++)
				{
					if(recordChildren.item(i).getNodeName().equals("RAP_STARTDATE")) 
					{
						bm.setStartDate(recordChildren.item(i).getTextContent());
						// Example: for a record running from day 1 to day 7 and _sDate1 on day 4,
						// the start is before and the end after, so ok1 and ok2 are set; with
						// _sDate1 on day 1, before() is false and the record is skipped.
						if(DATEFORMATddMMyyyy.parse(recordChildren.item(i).getTextContent()).before(DATEFORMATddMMyyyy.parse(_sDate1))) 
						{
							ok1 = true;
						}	
					}
					if(recordChildren.item(i).getNodeName().equals("RAP_ENDDATE"))
					{
						bm.setEndDate(recordChildren.item(i).getTextContent());
						// A record that ends on _sDate1 fails here, because after() is false for
						// equal dates.
						if(DATEFORMATddMMyyyy.parse(recordChildren.item(i).getTextContent()).after(DATEFORMATddMMyyyy.parse(_sDate1)))
						{
							ok2 = true;
						}	
					}
					if(recordChildren.item(i).getNodeName().equals("RAP_CAT_INDEX"))
					{
						bm.setSport(CL_Convert.StoI(recordChildren.item(i).getTextContent()));
					}
					if( recordChildren.item(i).getNodeName().equals("RAP_DISTANCEMOY"))
					{
						bm.setDistanceMoy(CL_Convert.StoF(recordChildren.item(i).getTextContent()));
					}
					if( recordChildren.item(i).getNodeName().equals("RAP_DISTANCETOT"))
					{
						bm.setDistanceTot(CL_Convert.StoF(recordChildren.item(i).getTextContent()));
					}
				    if( recordChildren.item(i).getNodeName().equals("RAP_DUREE_TIMEMOY"))
				    {
				    	bm.setTimeMoy(CL_Convert.StoF(recordChildren.item(i).getTextContent()));
				    }
				    if( recordChildren.item(i).getNodeName().equals("RAP_DUREE_TIMETOT"))
				    {
				    	bm.setTimeTot(CL_Convert.StoF(recordChildren.item(i).getTextContent()));
				    }    
				    if( recordChildren.item(i).getNodeName().equals("RAP_PULSATIONMOY"))
				    {
				    	bm.setPulsationMoy(CL_Convert.StoF(recordChildren.item(i).getTextContent()));
				     }
				    if( recordChildren.item(i).getNodeName().equals("RAP_DUREE_CIBLEMOY"))
				    {
				    	bm.setCibleMoy(CL_Convert.StoF(recordChildren.item(i).getTextContent()));
				     }   
				    if( recordChildren.item(i).getNodeName().equals("RAP_DUREE_CIBLETOT"))
				    {
				    	bm.setCibleTot(CL_Convert.StoF(recordChildren.item(i).getTextContent()));
				    } 
				    if( recordChildren.item(i).getNodeName().equals("RAP_CONSOMOY"))
				    {
				    	bm.setConsommationMoy(CL_Convert.StoF(recordChildren.item(i).getTextContent()));
				    }
				    if( recordChildren.item(i).getNodeName().equals("RAP_CONSOTOT"))
				    {
				    	bm.setConsommationTot(CL_Convert.StoF(recordChildren.item(i).getTextContent()));
				    }
				    if( recordChildren.item(i).getNodeName().equals("RAP_FORMEMOY"))
				    {
				    	bm.setFormeMoy(CL_Convert.StoF(recordChildren.item(i).getTextContent()));
				    }
				    if( recordChildren.item(i).getNodeName().equals("RAP_VITESSEMOY"))
				    {
				    	bm.setSpeedMoy(CL_Convert.StoF(recordChildren.item(i).getTextContent()));
				    }
				    if( recordChildren.item(i).getNodeName().equals("RAP_VITMAXMOY"))
				    {
				    	bm.setSpeedMaxMoy(CL_Convert.StoF(recordChildren.item(i).getTextContent()));
				    }
				    if( recordChildren.item(i).getNodeName().equals("RAP_PERIOD"))
				    {
				    	if(recordChildren.item(i).getTextContent().equals("" + _iPeriod))
				    	{
				    		ok4 = true;
				    	}
				    }
				}
				// Start, end and period must all match; the sport is read but not tested.
				if(ok1 && ok2 && ok4)
				{
					al.add(bm);
				}
 			}
		}
		catch(Exception e)
		{
			CL_OptionPane.showMessageDialog(null, e.getMessage() + " [" + new File(XMLFILE).getName() + "]", "Perf", JOptionPane.OK_OPTION);
		} 
		finally 
		{
	    	if(fis != null) {try {fis.close();} catch (Exception ex){} fis = null;}
	    }
		Collections.sort(al);
		return al;
	}
	
	/**
	 * Combines the strict one-day containment of searchRecordInDay with the four-slot sport list
	 * of the int[] overload of searchRecordNearDayBySport.
	 */
	public static ArrayList<CL_BeanReportPerformance> searchRecordInDayBySport(String  _sTri, String _sDate1, int _iPeriod, int []_iSport)
	{
		ArrayList<CL_BeanReportPerformance> al = new ArrayList<CL_BeanReportPerformance>();
		
		int k;
		
		String XMLFILE      = CL_Path.getDefault() + "XML/" + _sTri + "REPORTPERF.XML";
		 
		FileInputStream fis = null;
		
		try
		{
			fis               = new FileInputStream(new File(XMLFILE));
			InputSource src   = new InputSource(fis); 
			DOMParser prsr    = new DOMParser();
			prsr.parse(src);
			Document doc      = prsr.getDocument();
			
			NodeList CategoriessChildren = doc.getDocumentElement().getChildNodes();
			
			for(k=0; k<CategoriessChildren.getLength(); k++)
			{
				Node recordNode         = CategoriessChildren.item(k);
				NodeList recordChildren = recordNode.getChildNodes();
				
				boolean ok1 = false;
				boolean ok2 = false;
				boolean ok3 = false;
				boolean ok4 = false;
				
				CL_BeanReportPerformance bm = new CL_BeanReportPerformance();
				
				for(int i=0; i<recordChildren.getLength(); i++)
				{
					if(recordChildren.item(i).getNodeName().equals("RAP_STARTDATE")) 
					{
						bm.setStartDate(recordChildren.item(i).getTextContent());
						// Strict, as in searchRecordInDay: a record that starts on _sDate1 does
						// not count as containing it.
						if(DATEFORMATddMMyyyy.parse(recordChildren.item(i).getTextContent()).before(DATEFORMATddMMyyyy.parse(_sDate1))) 
						{
							ok1 = true;
						}	
					}
					if(recordChildren.item(i).getNodeName().equals("RAP_ENDDATE"))
					{
						bm.setEndDate(recordChildren.item(i).getTextContent());
						if(DATEFORMATddMMyyyy.parse(recordChildren.item(i).getTextContent()).after(DATEFORMATddMMyyyy.parse(_sDate1)))
						{
							ok2 = true;
						}	
					}
					if(recordChildren.item(i).getNodeName().equals("RAP_CAT_INDEX"))
					{
						bm.setSport(CL_Convert.StoI(recordChildren.item(i).getTextContent()));
						// Same four-entry requirement on _iSport as the other array overload:
						// indexes 0 to 3 are always read.
						for(int j=0; j<4; j++)
						{
							if(recordChildren.item(i).getTextContent().equals("" + _iSport[j]))
							{
								ok3 = true;
							}
						}	
					}
					if( recordChildren.item(i).getNodeName().equals("RAP_DISTANCEMOY"))
					{
						bm.setDistanceMoy(CL_Convert.StoF(recordChildren.item(i).getTextContent()));
					}
					if( recordChildren.item(i).getNodeName().equals("RAP_DISTANCETOT"))
					{
						bm.setDistanceTot(CL_Convert.StoF(recordChildren.item(i).getTextContent()));
					}
				    if( recordChildren.item(i).getNodeName().equals("RAP_DUREE_TIMEMOY"))
				    {
				    	bm.setTimeMoy(CL_Convert.StoF(recordChildren.item(i).getTextContent()));
				    }
				    if( recordChildren.item(i).getNodeName().equals("RAP_DUREE_TIMETOT"))
				    {
				    	bm.setTimeTot(CL_Convert.StoF(recordChildren.item(i).getTextContent()));
				    }    
				    if( recordChildren.item(i).getNodeName().equals("RAP_PULSATIONMOY"))
				    {
				    	bm.setPulsationMoy(CL_Convert.StoF(recordChildren.item(i).getTextContent()));
				     }
				    if( recordChildren.item(i).getNodeName().equals("RAP_DUREE_CIBLEMOY"))
				    {
				    	bm.setCibleMoy(CL_Convert.StoF(recordChildren.item(i).getTextContent()));
				     }   
				    if( recordChildren.item(i).getNodeName().equals("RAP_DUREE_CIBLETOT"))
				    {
				    	bm.setCibleTot(CL_Convert.StoF(recordChildren.item(i).getTextContent()));
				    } 
				    if( recordChildren.item(i).getNodeName().equals("RAP_CONSOMOY"))
				    {
				    	bm.setConsommationMoy(CL_Convert.StoF(recordChildren.item(i).getTextContent()));
				    }
				    if( recordChildren.item(i).getNodeName().equals("RAP_CONSOTOT"))
				    {
				    	bm.setConsommationTot(CL_Convert.StoF(recordChildren.item(i).getTextContent()));
				    }
				    if( recordChildren.item(i).getNodeName().equals("RAP_FORMEMOY"))
				    {
				    	bm.setFormeMoy(CL_Convert.StoF(recordChildren.item(i).getTextContent()));
				    }
				    if( recordChildren.item(i).getNodeName().equals("RAP_VITESSEMOY"))
				    {
				    	bm.setSpeedMoy(CL_Convert.StoF(recordChildren.item(i).getTextContent()));
				    }
				    if( recordChildren.item(i).getNodeName().equals("RAP_VITMAXMOY"))
				    {
				    	bm.setSpeedMaxMoy(CL_Convert.StoF(recordChildren.item(i).getTextContent()));
				    }
				    if( recordChildren.item(i).getNodeName().equals("RAP_PERIOD"))
				    {
				    	if(recordChildren.item(i).getTextContent().equals("" + _iPeriod))
				    	{
				    		ok4 = true;
				    	}
				    }
				}
				// All four flags are needed: strictly before, strictly after, a sport in the list,
				// and the exact period.
				if(ok1 && ok2 && ok3 && ok4)
				{
					al.add(bm);
				}
			}
		}
		catch(Exception e)
		{
			CL_OptionPane.showMessageDialog(null, e.getMessage() + " [" + new File(XMLFILE).getName() + "]", "Perf", JOptionPane.OK_OPTION);
		} 
		finally 
		{
	    	if(fis != null) {try {fis.close();} catch (Exception ex){} fis = null;}
	    }
		Collections.sort(al);
		return al;
	}
	
	/**
	 * Saving counterpart of the Document-taking addRecord: it makes sure the file exists, parses
	 * it, appends one RECORD with the same element layout and rewrites the whole file through
	 * transformXml. Each call costs one full read and one full write, while getDoc plus the other
	 * overload can add many records with a single save.
	 */
	public static void addRecord(String  _sTri,
		                         String  _sStartDate,
	                             String  _sEndDate, 
	                             int     _iSport,
	                             float   _fltDistanceMoy, 
	                             float   _fltDistanceTot, 
	                             float   _fltTimeMoy, 
	                             float   _fltTimeTot, 
	                             float   _fltPulsationMoy, 
	                             float   _fltCibleMoy,
	                             float   _fltCibleTot,
	                             float   _fltConsommationMoy,
	                             float   _fltConsommationTot,
	                             float   _fltFormeMoy, 
	                          	 float   _fltSpeedMoy,
	                          	 float   _fltSpeedMaxMoy,
	                             int     _iPeriod)
    {
		// createFile runs first so a new user starts from the template instead of hitting
		// FileNotFoundException.
		createFile(_sTri);
		String XMLFILE      = CL_Path.getDefault() + "XML/" + _sTri + "REPORTPERF.XML";

		Node recordChild;
     
		FileInputStream fis = null;
		try
		{
			fis               = new FileInputStream(new File(XMLFILE));
			InputSource src   = new InputSource(fis); 
			DOMParser prsr    = new DOMParser();
			prsr.parse(src);
			Document doc      = prsr.getDocument();

 	        // This element list must stay the same as in the Document-taking overload, since the
 	        // readers parse both by element name.
 	        Node itemChild = doc.createElement("RECORD");
 	        Node item = doc.createElement("RAP_STARTDATE"); itemChild.appendChild(item);
 	        Node value = doc.createTextNode(_sStartDate); item.appendChild(value);
 	        item = doc.createElement("RAP_ENDDATE"); itemChild.appendChild(item);
 	        value = doc.createTextNode(_sEndDate); item.appendChild(value);
 	        item = doc.createElement("RAP_CAT_INDEX"); itemChild.appendChild(item);
 	        value = doc.createTextNode("" + _iSport); item.appendChild(value);
 	        item = doc.createElement("RAP_DISTANCEMOY"); itemChild.appendChild(item);
 	        value = doc.createTextNode("" + CL_Fcts.saveNumber(_fltDistanceMoy)); item.appendChild(value);
 	        item = doc.createElement("RAP_DISTANCETOT"); itemChild.appendChild(item);
 	        value = doc.createTextNode("" + CL_Fcts.saveNumber(_fltDistanceTot)); item.appendChild(value);
 	        item = doc.createElement("RAP_DUREE_TIMEMOY"); itemChild.appendChild(item);
 	        value = doc.createTextNode("" + CL_Fcts.saveNumber(_fltTimeMoy)); item.appendChild(value);
 	        item = doc.createElement("RAP_DUREE_TIMETOT"); itemChild.appendChild(item);
 	        value = doc.createTextNode("" + CL_Fcts.saveNumber(_fltTimeTot)); item.appendChild(value);
 	        item = doc.createElement("RAP_PULSATIONMOY"); itemChild.appendChild(item);
 	        value = doc.createTextNode("" + CL_Fcts.saveNumber(_fltPulsationMoy)); item.appendChild(value);
 	        item = doc.createElement("RAP_DUREE_CIBLEMOY"); itemChild.appendChild(item);
 	        value = doc.createTextNode("" + CL_Fcts.saveNumber(_fltCibleMoy)); item.appendChild(value);
 	        item = doc.createElement("RAP_DUREE_CIBLETOT"); itemChild.appendChild(item);
 	        value = doc.createTextNode("" + CL_Fcts.saveNumber(_fltCibleTot)); item.appendChild(value);
 	        item = doc.createElement("RAP_CONSOMOY"); itemChild.appendChild(item);
 	        value = doc.createTextNode("" + CL_Fcts.saveNumber(_fltConsommationMoy)); item.appendChild(value);
 	        item = doc.createElement("RAP_CONSOTOT"); itemChild.appendChild(item);
 	        value = doc.createTextNode("" + CL_Fcts.saveNumber(_fltConsommationTot)); item.appendChild(value);
 	        item = doc.createElement("RAP_FORMEMOY"); itemChild.appendChild(item);
 	        value = doc.createTextNode("" + CL_Fcts.saveNumber(_fltFormeMoy)); item.appendChild(value);
 	        item = doc.createElement("RAP_VITESSEMOY"); itemChild.appendChild(item);
 	        value = doc.createTextNode("" + CL_Fcts.saveNumber(_fltSpeedMoy)); item.appendChild(value);
 	        item = doc.createElement("RAP_VITMAXMOY"); itemChild.appendChild(item);
 	        value = doc.createTextNode("" + CL_Fcts.saveNumber(_fltSpeedMaxMoy)); item.appendChild(value);
 	        item = doc.createElement("RAP_PERIOD"); itemChild.appendChild(item);
 	        value = doc.createTextNode("" + _iPeriod); item.appendChild(value);
          
 	        // Appended under the first child, as in the other overload.
 	        recordChild = doc.getFirstChild();
 	        recordChild.appendChild(itemChild);   
 	        doc.getDocumentElement().normalize();    
 	        
 	        // The whole tree is written back over the file; if the transform fails, transformXml
 	        // shows its own dialog and this method carries on without knowing.
 	        transformXml(doc, XMLFILE);
 		}
 		catch(Exception e)
 		{
 			// Reached for parse or I/O errors before the write; the file is then left as it was.
 			CL_OptionPane.showMessageDialog(null, e.getMessage() + " [" + new File(XMLFILE).getName() + "]", "Perf", JOptionPane.OK_OPTION);
 		} finally {if(fis != null){try{fis.close();}catch(Exception e){}fis=null;}}
    }

	/**
	 * Returns one sport's records dated within the calendar year _sYear, sorted. The year bounds
	 * are built from "01/01/" and "31/12/" plus _sYear and compared strictly, so a record starting
	 * on January 1 or ending on December 31 is not returned.
	 */
	public static ArrayList<CL_BeanReportPerformance> getPoints(String _sTri, int _iPeriod, String _sYear, String _sSport)
	{
		ArrayList<CL_BeanReportPerformance> al = new ArrayList<CL_BeanReportPerformance>();
		
		int k;
		
		String XMLFILE      = CL_Path.getDefault() + "XML/" + _sTri + "REPORTPERF.XML";
		 
		FileInputStream fis = null;
		
		try
		{
			fis               = new FileInputStream(new File(XMLFILE));
			InputSource src   = new InputSource(fis); 
			DOMParser prsr    = new DOMParser();
			prsr.parse(src);
			Document doc      = prsr.getDocument();
			
			NodeList CategoriessChildren = doc.getDocumentElement().getChildNodes();
			
			for(k=0; k<CategoriessChildren.getLength(); k++)
			{
				Node recordNode         = CategoriessChildren.item(k);
				NodeList recordChildren = recordNode.getChildNodes();
				
				// All four flags start as false. The year, sport and period tests below set
				// each flag only when its test passes.
				boolean ok1 = false;
				boolean ok2 = false;
				boolean ok3 = false;
				boolean ok4 = false;
				
				CL_BeanReportPerformance bm = new CL_BeanReportPerformance();
				
				for(int i=0; i<recordChildren.getLength(); i++)
				{
					if(recordChildren.item(i).getNodeName().equals("RAP_STARTDATE")) 
					{
						bm.setStartDate(recordChildren.item(i).getTextContent());
						
						// The lower bound is rebuilt and parsed for every RAP_STARTDATE met; only
						// the record's start is tested against it.
						if(DATEFORMATddMMyyyy.parse(recordChildren.item(i).getTextContent()).after(DATEFORMATddMMyyyy.parse("01/01/" + _sYear)))
						{
							ok1 = true;
						}	
					}
					if(recordChildren.item(i).getNodeName().equals("RAP_ENDDATE"))
					{
						bm.setEndDate(recordChildren.item(i).getTextContent());
						
						// Only the record's end is tested against the year's last day, so a record
						// is kept when it lies inside the year as a whole.
						if(DATEFORMATddMMyyyy.parse(recordChildren.item(i).getTextContent()).before(DATEFORMATddMMyyyy.parse("31/12/" + _sYear)))
						{
							ok2 = true;
						}	
					}
					if(recordChildren.item(i).getNodeName().equals("RAP_CAT_INDEX"))
					{
						bm.setSport(CL_Convert.StoI(recordChildren.item(i).getTextContent()));
						// The sport is matched against the id of the named sport as text, as in
						// selectBySport.
						if(recordChildren.item(i).getTextContent().equals("" + CL_Sport.selectIDBySport(_sSport)))
						{
							ok3 = true;
						}	
					}
					if( recordChildren.item(i).getNodeName().equals("RAP_DISTANCEMOY"))
					{
						bm.setDistanceMoy(CL_Convert.StoF(recordChildren.item(i).getTextContent()));
					}
					if( recordChildren.item(i).getNodeName().equals("RAP_DISTANCETOT"))
					{
						bm.setDistanceTot(CL_Convert.StoF(recordChildren.item(i).getTextContent()));
					}
				    if( recordChildren.item(i).getNodeName().equals("RAP_DUREE_TIMEMOY"))
				    {
				    	bm.setTimeMoy(CL_Convert.StoF(recordChildren.item(i).getTextContent()));
				    }
				    if( recordChildren.item(i).getNodeName().equals("RAP_DUREE_TIMETOT"))
				    {
				    	bm.setTimeTot(CL_Convert.StoF(recordChildren.item(i).getTextContent()));
				    }    
				    if( recordChildren.item(i).getNodeName().equals("RAP_PULSATIONMOY"))
				    {
				    	bm.setPulsationMoy(CL_Convert.StoF(recordChildren.item(i).getTextContent()));
				     }
				    if( recordChildren.item(i).getNodeName().equals("RAP_DUREE_CIBLEMOY"))
				    {
				    	bm.setCibleMoy(CL_Convert.StoF(recordChildren.item(i).getTextContent()));
				     }   
				    if( recordChildren.item(i).getNodeName().equals("RAP_DUREE_CIBLETOT"))
				    {
				    	bm.setCibleTot(CL_Convert.StoF(recordChildren.item(i).getTextContent()));
				    } 
				    if( recordChildren.item(i).getNodeName().equals("RAP_CONSOMOY"))
				    {
				    	bm.setConsommationMoy(CL_Convert.StoF(recordChildren.item(i).getTextContent()));
				    }
				    if( recordChildren.item(i).getNodeName().equals("RAP_CONSOTOT"))
				    {
				    	bm.setConsommationTot(CL_Convert.StoF(recordChildren.item(i).getTextContent()));
				    }
				    if( recordChildren.item(i).getNodeName().equals("RAP_FORMEMOY"))
				    {
				    	bm.setFormeMoy(CL_Convert.StoF(recordChildren.item(i).getTextContent()));
				    }
				    if( recordChildren.item(i).getNodeName().equals("RAP_VITESSEMOY"))
				    {
				    	bm.setSpeedMoy(CL_Convert.StoF(recordChildren.item(i).getTextContent()));
				    }
				    if( recordChildren.item(i).getNodeName().equals("RAP_VITMAXMOY"))
				    {
				    	bm.setSpeedMaxMoy(CL_Convert.StoF(recordChildren.item(i).getTextContent()));
				    }
				    if( recordChildren.item(i).getNodeName().equals("RAP_PERIOD"))
				    {
				    	// As in selectAll, the presence of RAP_PERIOD is the only period test
				    	// here.
				    	ok4 = true;
				    }
				}
				// Year start, year end, sport and the RAP_PERIOD marker must all be present.
				if(ok1 && ok2 && ok3 && ok4)
				{
					al.add(bm);
				}
			}
		}
		catch(Exception e)
		{
			CL_OptionPane.showMessageDialog(null, e.getMessage() + " [" + new File(XMLFILE).getName() + "]", "Perf", JOptionPane.OK_OPTION);
		} 
		finally 
		{
	    	if(fis != null) {try {fis.close();} catch (Exception ex){} fis = null;}
	    }
		Collections.sort(al);
		return al;		
	}
	
	/**
	 * Removes every RECORD element from the user's file but keeps the root and any other children,
	 * then rewrites the file. Unlike addRecord it does not call createFile, so a missing file only
	 * produces the error dialog.
	 */
	public static void deleteAll(String _sTri) 
	{
		String XMLFILE          = CL_Path.getDefault() + "XML/" + _sTri + "REPORTPERF.XML";

		NodeList connectionsChildren = null;
       
		FileInputStream fis = null;
		
		try
		{
			fis               = new FileInputStream(new File(XMLFILE));
			InputSource src   = new InputSource(fis); 
			DOMParser prsr    = new DOMParser();
			prsr.parse(src);
			Document doc1     = prsr.getDocument();
			
			connectionsChildren = doc1.getDocumentElement().getChildNodes();
			
			// The child list is live: walk it backwards so removals do not skip nodes
			for(int k=connectionsChildren.getLength()-1; k>=0; k--)
			{
				// Only RECORD elements are removed; whitespace text nodes and elements with any
				// other name under the root survive the rewrite.
				if(connectionsChildren.item(k).getNodeName().equals("RECORD"))
				{
					connectionsChildren.item(k).getParentNode().removeChild(connectionsChildren.item(k));
				}
			}	     

			// The file is written only after every removal, so a failure while parsing leaves it
			// unchanged.
			transformXml(doc1, XMLFILE);	

		} 
		catch(Exception e)
		{
			CL_OptionPane.showMessageDialog(null, e.getMessage() + " [" + new File(XMLFILE).getName() + "]", "Perf", JOptionPane.OK_OPTION);
		} 
		finally 
		{
	    	if(fis != null) {try {fis.close();} catch (Exception ex){} fis = null;}
	    }
	}		

	/**
	 * Writes the whole document over the given path with indentation and UTF-8, replacing its
	 * previous content. Errors are shown in a dialog and not rethrown, so callers such as
	 * addRecord and deleteAll carry on as if the save had worked.
	 */
	public static void transformXml(Document _document, String _XMLFILE)
	{
		try
		{
			Source source     = new DOMSource(_document);
			File file          = new File(_XMLFILE);
			Result resultat   = new StreamResult(file);

			TransformerFactory fabrique  = TransformerFactory.newInstance();
			// A new factory and transformer are made on every call, so calls share no state.
			Transformer transformer      = fabrique.newTransformer();
	    
			// Indentation puts whitespace text nodes between elements when the file is read again;
			// the readers cope because those nodes carry no RAP_* children.
			transformer.setOutputProperty(OutputKeys.INDENT, "yes");
			// The encoding set here is also the one declared at the head of the written file,
			// which is what the parser reads when the file is opened again.
			transformer.setOutputProperty(OutputKeys.ENCODING, "UTF-8");
			transformer.transform(source, resultat);

		}
		catch(Exception e) 
		{
			CL_OptionPane.showMessageDialog(null, e.getMessage() + " [" + new File(_XMLFILE).getName() + "]", "Perf", JOptionPane.OK_OPTION);
		}
	}
	
	/**
	 * Same serialisation as the path overload, with the path built from the tri by the naming rule
	 * used throughout; this is the save step for a Document obtained from getDoc.
	 */
	public static void transformXml(String _sTri, Document _document)
	{
		// The File is built outside the try so the catch can name it in the dialog.
		File file = new File(CL_Path.getDefault() + "XML/" + _sTri + "REPORTPERF.XML");
		
		try
		{
			Source source     = new DOMSource(_document);
			Result resultat   = new StreamResult(file);

			TransformerFactory fabrique  = TransformerFactory.newInstance();
			Transformer transformer      = fabrique.newTransformer();
	    
			transformer.setOutputProperty(OutputKeys.INDENT, "yes");
			transformer.setOutputProperty(OutputKeys.ENCODING, "UTF-8");
			transformer.transform(source, resultat);
		}
		catch(Exception e) 
		{
			CL_OptionPane.showMessageDialog(null, e.getMessage() + " [" + file.getName() + "]", "Perf", JOptionPane.OK_OPTION);
		}
	}
}
