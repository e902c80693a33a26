/*
 * Keeps, for each tri, an XML file under CL_Path.getDefault()+"XML/" whose root holds RECORD
 * elements of report averages, and turns them into bean lists filtered by date window or period.
 * Every reader opens and parses the file on its own, walks the root's children and their child
 * tags by name, and reports failure in a "Perf" dialog instead of throwing, so callers get 1, 0,
 * false, null or an empty or partial list. Writers build a DOM and pass it to transformXml, which
 * rewrites the whole file. Readers never create the file, so createFile has to run first; makeBak
 * checks each user's file and keeps or restores a .bak copy.
 */
package Application.Model;

import Application.CL_Application;

import Bean.CL_BeanMeasurement;
import Bean.CL_BeanReportMeasurement;
import Bean.CL_BeanUser;

import Calendar.CL_Day;

import Constants.CL_Constants;

import Util.CL_Convert;
import Util.CL_Fcts;
import Util.CL_File;
import Util.CL_OptionPane;
import Util.CL_Path;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.Collections;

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
 * All members are static and there are no fields, so the file on disk is the only thing the
 * methods share; a change made by one method is seen by the others only after it has been written
 * through transformXml. Implementing CL_Constants is what makes DATEFORMATddMMyyyy usable here
 * without qualification.
 */
public class CL_ReportMeasurements implements CL_Constants
{
	//
	// 						Backup
	//
	
	public static void makeBak()
	{
		// Goes through every user returned by CL_Users.selectAll() and, for each existing file,
		// parses it before copying it to .bak. The .bak is therefore written only after the file
		// has parsed and shown a root element in this same pass.
		ArrayList<CL_BeanUser> alPers = CL_Users.selectAll();
		
		for(int p = 0 ; p < alPers.size() ; p++)
		{
			// Each user's path is built from their tri, e.g. tri ABC gives XML/ABCREPORTMEAS.XML
			// under the default folder.
			String XMLFILE = CL_Path.getDefault()+"XML/"+alPers.get(p).getTri()+"REPORTMEAS.XML";
			
			// A user without a report file is passed over.
			if(!new File(XMLFILE).exists()) continue;
	
			// Declared outside the try so that the catch and the finally blocks can both reach it
			// to close it.
			FileInputStream fis = null;
			
			try
			{
				fis = new FileInputStream(new File(XMLFILE));
				
			  	InputSource src = new InputSource(fis);
			  
			  	// The JDK's internal Xerces parser; a malformed or truncated file makes parse
			  	// throw, which sends control to the restore branch in the catch.
			  	com.sun.org.apache.xerces.internal.parsers.DOMParser prsr = new com.sun.org.apache.xerces.internal.parsers.DOMParser();
			  	prsr.parse(src);
			  
			  	Document doc = prsr.getDocument();
			  	
			  	// Fails when the document has no root element
			  	doc.getDocumentElement().getChildNodes();
			  	
				// The stream is closed before the copy, and then set to null so that the finally
				// block does not close it a second time.
				if(fis != null)	{ try { fis.close(); } catch(Exception e) {}; fis = null; }
				
				// The backup sits beside the original under the same name plus .bak, e.g.
				// ABCREPORTMEAS.XML.bak, and is overwritten on each successful pass.
				CL_File.copy(new File(XMLFILE),new File(XMLFILE+".bak")); // SRC > DST
			}
			catch (Exception e) 
			{
				// Closed here first, before the .bak is copied back over the same file.
				if(fis != null)	{ try { fis.close(); } catch(Exception e1) {}; fis = null; }

				// The user is shown the full path of the unreadable file, and then asked, using
				// the short file names, whether the .bak should replace it.
				CL_OptionPane.showMessageDialog(null,"["+new File(XMLFILE).getPath()+"][.bak]","Perf",JOptionPane.ERROR_MESSAGE);
				// A reply of 1 ends the program with status 0, which leaves the unreadable file as
				// it is and also skips every user not yet processed. Any other reply copies the
				// .bak over the file.
				if(1 == CL_OptionPane.showConfirmDialog(null,"["+new File(XMLFILE).getName()+".bak]>>>["+new File(XMLFILE).getName()+"] ?","Perf",JOptionPane.ERROR_MESSAGE)) 
						System.exit(0);
				else
                    CL_File.copy(new File(XMLFILE+".bak"),new File(XMLFILE)); // OVERWRITE
			}
			finally 
			{
				if(fis != null) { try { fis.close(); } catch(Exception e) {}; }
			}
		}
	}
	
	/**
	 * Seeds a tri's file from the shared template REPORTMEASEMPTY.XML in the same folder. An
	 * existing file is never touched, so calling this before every access keeps earlier records
	 * intact.
	 */
	public static void createFile(String _sTri)
	{
		final String XMLFILE = CL_Path.getDefault()+"XML/"+_sTri+"REPORTMEAS.XML";
		final String XMLEMPTY = CL_Path.getDefault()+"XML/REPORTMEASEMPTY.XML";
		
		if(!new File(XMLFILE).exists())
		{
			CL_File.copy(new File(XMLEMPTY),new File(XMLFILE));
		}
	}
	
	/**
	 * Removes only the tri's main file. Any .bak made by makeBak stays, and the boolean result of
	 * delete is not checked.
	 */
	public static void deleteFile(String _sTri)
	{
		final String XMLFILE = CL_Path.getDefault()+"XML/"+_sTri+"REPORTMEAS.XML";
		
		if(new File(XMLFILE).exists())
		{
			new File(XMLFILE).delete();
		}
	}

	/**
	 * Creates the file from the template when needed, then returns its parsed DOM. Unlike the
	 * other readers it throws rather than showing a dialog. The document is not tied to the file:
	 * edits, such as those made by the three-argument addRecord, reach disk only through
	 * transformXml(_sTri, doc).
	 */
	public static Document getDoc(String _sTri) throws Exception
	{
		String XMLFILE = CL_Path.getDefault()+"XML/"+_sTri+"REPORTMEAS.XML";
		
		createFile(_sTri);
		
		FileInputStream fis = new FileInputStream(new File(XMLFILE));
		
	  	InputSource src = new InputSource(fis);
	  	
	  	com.sun.org.apache.xerces.internal.parsers.DOMParser prsr = new com.sun.org.apache.xerces.internal.parsers.DOMParser();
	  	prsr.parse(src);
	  	
	  	if(fis != null)	{ try { fis.close(); } catch(Exception e) {}; fis = null; }
	  	
	  	// The stream is already closed at this point; the returned document lives entirely in
	  	// memory.
	  	return prsr.getDocument();
	}
	
	//
	// 						  Insert
	//
	
	public static void addRecord(String _sTri,CL_BeanReportMeasurement _bm,Document _doc)
	{
		// Appends one RECORD to a document the caller already holds and writes nothing. The usual
		// order is getDoc, then this method, then transformXml(_sTri, doc). The numbered comments
		// give the order of the child tags; readers match tags by name, so this order matters only
		// for how the file looks.
		Node itemChild = _doc.createElement("RECORD");
		Node item = _doc.createElement("RAP_STARTDATE"); // 0
		itemChild.appendChild(item);
		Node value = _doc.createTextNode(_bm.getStartDate());
		item.appendChild(value);
		item = _doc.createElement("RAP_ENDDATE"); // 1
		itemChild.appendChild(item);
		value = _doc.createTextNode(_bm.getEndDate());
		item.appendChild(value);
		item = _doc.createElement("RAP_WEIGHTMOY"); // 2
		itemChild.appendChild(item);
		// Each average goes through CL_Fcts.saveNumber, is turned into text, and then through
		// CL_Fcts.md with 2. The readers parse the result back with CL_Convert.StoF.
		value = _doc.createTextNode(CL_Fcts.md(CL_Fcts.saveNumber(_bm.getWeightMoy())+"",2));
		item.appendChild(value);
		item = _doc.createElement("RAP_TAILLEMOY"); // 3
		itemChild.appendChild(item);
		value = _doc.createTextNode(CL_Fcts.md(CL_Fcts.saveNumber(_bm.getTailleMoy())+"",2));
		item.appendChild(value);
		item = _doc.createElement("RAP_WAISTMOY"); // 4
		itemChild.appendChild(item);
		value = _doc.createTextNode(CL_Fcts.md(CL_Fcts.saveNumber(_bm.getTourTailleMoy())+"",2));
		item.appendChild(value);
		item = _doc.createElement("RAP_IMCMOY"); // 5
		itemChild.appendChild(item);
		value = _doc.createTextNode(CL_Fcts.md(CL_Fcts.saveNumber(_bm.getImcMoy())+"",2));
		item.appendChild(value);
		item = _doc.createElement("RAP_TGCMOY"); // 6
		itemChild.appendChild(item);
		value = _doc.createTextNode(CL_Fcts.md(CL_Fcts.saveNumber(_bm.getTgcMoy())+"",2));
		item.appendChild(value);
		item = _doc.createElement("RAP_TH2OMOY"); // 7
		itemChild.appendChild(item);
		value = _doc.createTextNode(CL_Fcts.md(CL_Fcts.saveNumber(_bm.getH2OMoy())+"",2));
		item.appendChild(value);
		item = _doc.createElement("RAP_TMMMOY"); // 8
		itemChild.appendChild(item);
		value = _doc.createTextNode(CL_Fcts.md(CL_Fcts.saveNumber(_bm.getMusclesMoy())+"",2));
		item.appendChild(value);
		item = _doc.createElement("RAP_PERIOD"); // 9
		itemChild.appendChild(item);
		// The period is stored as plain int text, e.g. 7 becomes "7". This is the exact text that
		// the period filters in searchRecordNearDay, searchRecordInDay and selectByPeriod compare
		// against.
		value = _doc.createTextNode(_bm.getPeriod()+"");
		item.appendChild(value);
		// The record is hung under the document's first child, so the file has to begin with its
		// root element, with nothing such as a comment placed before it.
		Node recordChild = _doc.getFirstChild();
		recordChild.appendChild(itemChild);
		// Merges any adjacent text nodes under the root, so that later scans see one text node
		// between each pair of elements.
		_doc.getDocumentElement().normalize();
	}
	
	//
	// 					Select
	//
	
	public static int maxID()
	{
		// Looks inside every RECORD under the root of the m_bp tri's file for MEN_INDEX values and
		// returns the largest plus one, e.g. indexes 3 and 8 give 9. With no MEN_INDEX found, or
		// when the file can't be opened or parsed, the result is 1.
		int iMaxID = 0;
		String XMLFILE = CL_Path.getDefault()+"XML/"+CL_Application.m_bp.getTri()+"REPORTMEAS.XML";
		FileInputStream fis = null;
		
		try
		{
			fis = new FileInputStream(new File(XMLFILE));
			
		  	InputSource src = new InputSource(fis);
		  
		  	com.sun.org.apache.xerces.internal.parsers.DOMParser prsr = new com.sun.org.apache.xerces.internal.parsers.DOMParser();
		  	prsr.parse(src);
		  
		  	Document doc = prsr.getDocument();
		  	
		  	NodeList yearsChildren = doc.getDocumentElement().getChildNodes();

			for(int k = 0;k < yearsChildren.getLength();k++)
			{
				// Only RECORD elements are looked into; whitespace text nodes between them are
				// passed over by this name test.
				if(yearsChildren.item(k).getNodeName().equals("RECORD"))
			  	{
					Node recordNode = yearsChildren.item(k);
					NodeList recordChildren = recordNode.getChildNodes();
					
					for(int l = 0;l < recordChildren.getLength();l++)
					{
						if(recordChildren.item(l).getNodeName().equals("MEN_INDEX"))
						{
							// A value that StoI turns into something not above the current maximum
							// leaves iMaxID unchanged, so duplicate indexes do no harm.
							if(iMaxID < CL_Convert.StoI(recordChildren.item(l).getTextContent()))
								iMaxID = CL_Convert.StoI(recordChildren.item(l).getTextContent());
						}
					}
			  	}
			}
		} 
		catch (Exception e) 
		{
			CL_OptionPane.showMessageDialog(null,e.getMessage()+" ["+new File(XMLFILE).getName()+"]","Perf",JOptionPane.ERROR_MESSAGE);
		}
		finally 
		{
			if(fis != null) { try { fis.close(); } catch(Exception e) {}; fis = null; }
		}
		
		return iMaxID+1;
	}
	
	public static int countByYear(int _iYear)
	{
		// Counts children of the root in the m_bp tri's file whose MEN_DATE falls within the given
		// year. Both comparisons are strict after and before checks against 01/01 and 31/12 of
		// that year, e.g. for 2020 a date of 15/03/2020 counts.
		int i = 0;
		String XMLFILE = CL_Path.getDefault()+"XML/"+CL_Application.m_bp.getTri()+"REPORTMEAS.XML";
		FileInputStream fis = null;
		
		try
		{
			fis = new FileInputStream(new File(XMLFILE));
			
		  	InputSource src = new InputSource(fis);
		  
		  	com.sun.org.apache.xerces.internal.parsers.DOMParser prsr = new com.sun.org.apache.xerces.internal.parsers.DOMParser();
		  	prsr.parse(src);
		  
		  	Document doc = prsr.getDocument();
		  	
		  	NodeList CategoriessChildren = doc.getDocumentElement().getChildNodes();

			for(int k = 0;k < CategoriessChildren.getLength();k++)
			{
				// Every child of the root is visited, not only RECORD elements. A whitespace text
				// node has no children, so the inner loop does nothing for it.
				Node recordNode = CategoriessChildren.item(k);
				NodeList recordChildren = recordNode.getChildNodes();
				
				for(int l = 0;l < recordChildren.getLength();l++)
				{
					if(recordChildren.item(l).getNodeName().equals("MEN_DATE"))
				  	{
					  	// Each date is parsed with the shared format; a text that fails to parse
					  	// throws and ends the whole count in the catch.
					  	if(   DATEFORMATddMMyyyy.parse(recordChildren.item(l).getTextContent()).after(DATEFORMATddMMyyyy.parse("01/01/"+_iYear))
							 && DATEFORMATddMMyyyy.parse(recordChildren.item(l).getTextContent()).before(DATEFORMATddMMyyyy.parse("31/12/"+_iYear)))
					  	{
					  		i++;
					  	}
				  	}
				}
			}
		} 
		catch (Exception e) 
		{
			CL_OptionPane.showMessageDialog(null,e.getMessage()+" ["+new File(XMLFILE).getName()+"]","Perf",JOptionPane.ERROR_MESSAGE);
			// On error the count reached so far is returned. The finally block still runs after
			// this return and closes the stream.
			return i;
		}
		finally 
		{
			if(fis != null) { try { fis.close(); } catch(Exception e) {}; fis = null; }
		}
        
	  	return i;
	}

    public static boolean exists(CL_Day _day,int _iNB)
	{
		// Counts records in the m_bp tri's file whose MEN_DATE parses to the given day, and
		// answers whether that count exceeds _iNB. For example, with _iNB 0 a single match gives
		// true, while with _iNB 1 two matches are needed. An unreadable file or an unparseable
		// date ends in a dialog and false.
		String XMLFILE = CL_Path.getDefault()+"XML/"+CL_Application.m_bp.getTri()+"REPORTMEAS.XML";
		FileInputStream fis = null;
		
		try
		{
			fis = new FileInputStream(new File(XMLFILE));
			
		  	InputSource src = new InputSource(fis);
		  
		  	com.sun.org.apache.xerces.internal.parsers.DOMParser prsr = new com.sun.org.apache.xerces.internal.parsers.DOMParser();
		  	prsr.parse(src);
		  
		  	Document doc = prsr.getDocument();
		  	
		  	NodeList CategoriessChildren = doc.getDocumentElement().getChildNodes();
		  	
		  	// i grows by one for each MEN_DATE that matches, so a record holding two such tags
		  	// would be counted twice.
		  	int i = 0;// Compteur + 1 par record existant à la date
		  	
			for(int k = 0;k < CategoriessChildren.getLength();k++)
			{
				Node recordNode = CategoriessChildren.item(k);
				NodeList recordChildren = recordNode.getChildNodes();
				
				for(int l = 0;l < recordChildren.getLength();l++)
				{
					if(recordChildren.item(l).getNodeName().equals("MEN_DATE"))
				  	{
					  	// The day is rebuilt as text from the CL_Day getters joined by '/', and
					  	// both sides are parsed with the same format, so the comparison is between
					  	// Date values and not between strings.
					  	if(DATEFORMATddMMyyyy.parse(recordChildren.item(l).getTextContent())
								.equals(DATEFORMATddMMyyyy.parse(_day.getDay()+"/"+_day.getMonth()+"/"+_day.getYear())))
					  	{
					  		i++;
					  	}
				  	}
				}
				
			}
			
			// Closed before returning; the null keeps the finally block from closing the stream
			// again.
			if(fis != null) { try { fis.close(); } catch(Exception e) {}; fis = null; }

			// The answer is given after every child of the root has been examined
		    if(i > _iNB) return true;
		    else return false;
		} 
		catch (Exception e) 
		{
			CL_OptionPane.showMessageDialog(null,e.getMessage()+" ["+new File(XMLFILE).getName()+"]","Perf",JOptionPane.ERROR_MESSAGE);
		}
		finally 
		{
			if(fis != null) { try { fis.close(); } catch(Exception e) {}; fis = null; }
		}
        
	  	// Reached only after the catch has shown its dialog.
	  	return false;
	}
    
	public static ArrayList<CL_BeanMeasurement> selectAllByDate(String _sYear)
    {
    	// Builds a CL_BeanMeasurement from the MEN_ tags of each child of the root in the m_bp
    	// tri's file, and keeps those that pass the year check on MEN_DATE. Because tags are
    	// matched by name, their order inside a record does not matter.
    	ArrayList<CL_BeanMeasurement> al = new ArrayList<CL_BeanMeasurement>();
    	String XMLFILE = CL_Path.getDefault()+"XML/"+CL_Application.m_bp.getTri()+"REPORTMEAS.XML";
		FileInputStream fis = null;
		
		try
		{
			fis = new FileInputStream(new File(XMLFILE));
			
		  	InputSource src = new InputSource(fis);
		  
		  	com.sun.org.apache.xerces.internal.parsers.DOMParser prsr = new com.sun.org.apache.xerces.internal.parsers.DOMParser();
		  	prsr.parse(src);
		  	
		  	Document doc = prsr.getDocument();
		  	
		  	NodeList CategoriessChildren = doc.getDocumentElement().getChildNodes();

			for(int k = 0;k < CategoriessChildren.getLength();k++)
			{
				Node recordNode = CategoriessChildren.item(k);
				NodeList recordChildren = recordNode.getChildNodes();
				
				// A fresh bean for each child, so values from one record never carry over into the
				// next.
				CL_BeanMeasurement bm = new CL_BeanMeasurement();
				// Only a MEN_DATE inside the year can set this flag. A child with no MEN_DATE,
				// such as a whitespace text node, is never added to the list.
				boolean ok = false;
				
				for(int l = 0;l < recordChildren.getLength();l++)
				{
					if(recordChildren.item(l).getNodeName().equals("MEN_INDEX"))
				  	{
				  		bm.setID(CL_Convert.StoI(recordChildren.item(l).getTextContent()));
				  	}
					
					if(recordChildren.item(l).getNodeName().equals("MEN_DATE"))
				  	{
						bm.setDate(recordChildren.item(l).getTextContent());
						
						if(   DATEFORMATddMMyyyy.parse(bm.getDate()).after(DATEFORMATddMMyyyy.parse("01/01"+_sYear)) 
						   && DATEFORMATddMMyyyy.parse(bm.getDate()).before(DATEFORMATddMMyyyy.parse("31/12"+_sYear)))
				  		{
							ok = true;
				  		}
				  	}
					
					if(recordChildren.item(l).getNodeName().equals("MEN_POIDS"))
				  	{
				  		bm.setWeight(CL_Convert.StoF(recordChildren.item(l).getTextContent()));
				  	}
					
					if(recordChildren.item(l).getNodeName().equals("MEN_TAILLE"))
				  	{
				  		bm.setTaille(CL_Convert.StoF(recordChildren.item(l).getTextContent()));
				  	}
					
					if(recordChildren.item(l).getNodeName().equals("MEN_TOURTAILLE"))
				  	{
				  		bm.setTourTaille(CL_Convert.StoF(recordChildren.item(l).getTextContent()));
				  	}
					
					if(recordChildren.item(l).getNodeName().equals("MEN_IMC"))
				  	{
				  		bm.setImc(CL_Convert.StoF(recordChildren.item(l).getTextContent()));
				  	}
					
					if(recordChildren.item(l).getNodeName().equals("MEN_TGC"))
				  	{
				  		bm.setTgc(CL_Convert.StoF(recordChildren.item(l).getTextContent()));
				  	}
					
					if(recordChildren.item(l).getNodeName().equals("MEN_H2O"))
				  	{
				  		bm.setH2O(CL_Convert.StoF(recordChildren.item(l).getTextContent()));
				  	}
					
					if(recordChildren.item(l).getNodeName().equals("MEN_MUSCLES"))
				  	{
				  		bm.setMuscles(CL_Convert.StoF(recordChildren.item(l).getTextContent()));
				  	}
				}
				
				if(ok)al.add(bm);
			}
		} 
		catch (Exception e) 
		{
			CL_OptionPane.showMessageDialog(null,e.getMessage()+" ["+new File(XMLFILE).getName()+"]","Perf",JOptionPane.ERROR_MESSAGE);
			// On error the list built so far is returned, and the finally block still closes the
			// stream.
			return al;
		}
		finally 
		{
			if(fis != null) { try { fis.close(); } catch(Exception e) {}; fis = null; }
		}
    	
    	return al;
    }

	public static CL_BeanMeasurement selectByDay(String _sDate)
    {
    	// Scans the m_bp tri's file in document order and returns the bean once it has read a
    	// record whose MEN_DATE parses to the same date as _sDate. It returns null when nothing
    	// matches or when the file or a date can't be parsed.
    	CL_BeanMeasurement bm = new CL_BeanMeasurement();
    	String XMLFILE = CL_Path.getDefault()+"XML/"+CL_Application.m_bp.getTri()+"REPORTMEAS.XML";
		FileInputStream fis = null;
		
		try
		{
			fis = new FileInputStream(new File(XMLFILE));
			
		  	InputSource src = new InputSource(fis);
		  
		  	com.sun.org.apache.xerces.internal.parsers.DOMParser prsr = new com.sun.org.apache.xerces.internal.parsers.DOMParser();
		  	prsr.parse(src);
		  	
		  	Document doc = prsr.getDocument();
		  	
		  	NodeList CategoriessChildren = doc.getDocumentElement().getChildNodes();

			for(int k = 0;k < CategoriessChildren.getLength();k++)
			{
				Node recordNode = CategoriessChildren.item(k);
				NodeList recordChildren = recordNode.getChildNodes();
				
				boolean ok = false;
				
				for(int l = 0;l < recordChildren.getLength();l++)
				{
					if(recordChildren.item(l).getNodeName().equals("MEN_INDEX"))
				  	{
				  		bm.setID(CL_Convert.StoI(recordChildren.item(l).getTextContent()));
				  	}
					
					if(recordChildren.item(l).getNodeName().equals("MEN_DATE"))
				  	{
						bm.setDate(recordChildren.item(l).getTextContent());
						// The dates are compared after parsing them with the shared format, not as
						// raw text.
						if(DATEFORMATddMMyyyy.parse(bm.getDate()).equals(DATEFORMATddMMyyyy.parse(_sDate))) ok = true;
				  	}
					
					if(recordChildren.item(l).getNodeName().equals("MEN_POIDS"))
				  	{
				  		bm.setWeight(CL_Convert.StoF(recordChildren.item(l).getTextContent()));
				  	}
					
					if(recordChildren.item(l).getNodeName().equals("MEN_TAILLE"))
				  	{
				  		bm.setTaille(CL_Convert.StoF(recordChildren.item(l).getTextContent()));
				  	}
					
					if(recordChildren.item(l).getNodeName().equals("MEN_TOURTAILLE"))
				  	{
				  		bm.setTourTaille(CL_Convert.StoF(recordChildren.item(l).getTextContent()));
				  	}
					
					if(recordChildren.item(l).getNodeName().equals("MEN_IMC"))
				  	{
				  		bm.setImc(CL_Convert.StoF(recordChildren.item(l).getTextContent()));
				  	}
					
					if(recordChildren.item(l).getNodeName().equals("MEN_TGC"))
				  	{
				  		bm.setTgc(CL_Convert.StoF(recordChildren.item(l).getTextContent()));
				  	}
					
					if(recordChildren.item(l).getNodeName().equals("MEN_H2O"))
				  	{
				  		bm.setH2O(CL_Convert.StoF(recordChildren.item(l).getTextContent()));
				  	}
					
					if(recordChildren.item(l).getNodeName().equals("MEN_MUSCLES"))
				  	{
				  		bm.setMuscles(CL_Convert.StoF(recordChildren.item(l).getTextContent()));
				  	}
				}
				
				if(ok)
				{
					// There is no finally in this method, so the early return has to close the
					// stream itself.
					if(fis != null) { try { fis.close(); } catch(Exception e) {}; fis = null; }

					return bm;
				}
			}
		} 
		catch (Exception e) 
		{
			CL_OptionPane.showMessageDialog(null,e.getMessage()+" ["+new File(XMLFILE).getName()+"]","Perf",JOptionPane.ERROR_MESSAGE);
		}
		
		// This close covers both the path where no record matched and the path taken through the
		// catch.
		if(fis != null) { try { fis.close(); } catch(Exception e) {}; fis = null; }

    	return null;
    }
	
	public static ArrayList<CL_BeanReportMeasurement> searchRecordNearDay(String _sTri,String _sDate1,String _sDate2,int _iPeriod)
    {
    	// Reads the named tri's file and keeps records that lie inside the window: start on or
    	// after _sDate1, end on or before _sDate2, and RAP_PERIOD equal to _iPeriod. For example,
    	// the window 01/03/2021 to 31/03/2021 keeps 05/03 to 12/03 but not 25/03 to 02/04.
    	ArrayList<CL_BeanReportMeasurement> al = new ArrayList<CL_BeanReportMeasurement>();
    	String XMLFILE = CL_Path.getDefault()+"XML/"+_sTri+"REPORTMEAS.XML";
		FileInputStream fis = null;
		
		try
		{
			fis = new FileInputStream(new File(XMLFILE));
			
		  	InputSource src = new InputSource(fis);
		  
		  	com.sun.org.apache.xerces.internal.parsers.DOMParser prsr = new com.sun.org.apache.xerces.internal.parsers.DOMParser();
		  	prsr.parse(src);
		  	
		  	Document doc = prsr.getDocument();
		  	
		  	NodeList CategoriessChildren = doc.getDocumentElement().getChildNodes();

			for(int k = 0;k < CategoriessChildren.getLength();k++)
			{
				Node recordNode = CategoriessChildren.item(k);
				NodeList recordChildren = recordNode.getChildNodes();
				
				CL_BeanReportMeasurement bm = new CL_BeanReportMeasurement();
				
				// Each flag is set by only one tag. A record missing any of those three tags keeps
				// that flag false and is left out.
				boolean ok1 = false;
				boolean ok2 = false;
				boolean ok3 = false;
				
				for(int l = 0;l < recordChildren.getLength();l++)
				{
					if(recordChildren.item(l).getNodeName().equals("RAP_STARTDATE"))
				  	{
						bm.setStartDate(recordChildren.item(l).getTextContent());
						
						// Combining after with equals makes the start bound inclusive, so a record
						// starting exactly on _sDate1 is kept.
						if(  DATEFORMATddMMyyyy.parse(bm.getStartDate()).after(DATEFORMATddMMyyyy.parse(_sDate1))
						  || DATEFORMATddMMyyyy.parse(recordChildren.item(l).getTextContent()).equals(DATEFORMATddMMyyyy.parse(_sDate1)))
							
							ok1 = true;
				  	}
					
					if(recordChildren.item(l).getNodeName().equals("RAP_ENDDATE"))
				  	{
						bm.setEndDate(recordChildren.item(l).getTextContent());
						
						// Likewise, before combined with equals makes the end bound inclusive at
						// _sDate2.
						if(  DATEFORMATddMMyyyy.parse(bm.getEndDate()).before(DATEFORMATddMMyyyy.parse(_sDate2))
						  || DATEFORMATddMMyyyy.parse(recordChildren.item(l).getTextContent()).equals(DATEFORMATddMMyyyy.parse(_sDate2)))
							
							ok2 = true;
				  	}
					
					if(recordChildren.item(l).getNodeName().equals("RAP_IMCMOY"))
				  	{
				  		bm.setImcMoy(CL_Convert.StoF(recordChildren.item(l).getTextContent()));
				  	}
					
					if(recordChildren.item(l).getNodeName().equals("RAP_TGCMOY"))
				  	{
				  		bm.setTgcMoy(CL_Convert.StoF(recordChildren.item(l).getTextContent()));
				  	}
					
					if(recordChildren.item(l).getNodeName().equals("RAP_TH2OMOY"))
				  	{
				  		bm.setH2OMoy(CL_Convert.StoF(recordChildren.item(l).getTextContent()));
				  	}
					
					if(recordChildren.item(l).getNodeName().equals("RAP_TMMMOY"))
				  	{
				  		bm.setMusclesMoy(CL_Convert.StoF(recordChildren.item(l).getTextContent()));
				  	}
					
					if(recordChildren.item(l).getNodeName().equals("RAP_TAILLEMOY"))
				  	{
				  		bm.setTailleMoy(CL_Convert.StoF(recordChildren.item(l).getTextContent()));
				  	}
					
					if(recordChildren.item(l).getNodeName().equals("RAP_WAISTMOY"))
				  	{
				  		bm.setTourTailleMoy(CL_Convert.StoF(recordChildren.item(l).getTextContent()));
				  	}
					
					if(recordChildren.item(l).getNodeName().equals("RAP_WEIGHTMOY"))
				  	{
				  		bm.setWeightMoy(CL_Convert.StoF(recordChildren.item(l).getTextContent()));
				  	}
					
					if(recordChildren.item(l).getNodeName().equals("RAP_PERIOD"))
				  	{
						// The period is compared as text. _iPeriod 7 matches "7" as written by
						// addRecord, but would not match "07".
						if(recordChildren.item(l).getTextContent().equals(_iPeriod+"")) ok3 = true;
				  	}
				}

				// Text nodes between records set none of the flags, so they never reach the list.
				if(ok1 && ok2 && ok3) al.add(bm);
			}
		} 
		catch (Exception e) 
		{
			// Whatever had been collected before the error is still sorted and returned below.
			CL_OptionPane.showMessageDialog(null,e.getMessage()+" ["+new File(XMLFILE).getName()+"]","Perf",JOptionPane.ERROR_MESSAGE);
		}
		finally 
		{
			if(fis != null) { try { fis.close(); } catch(Exception e) {}; fis = null; }
		}
        
        // The sort uses CL_BeanReportMeasurement's own compareTo, so the order of results does not
        // depend on their order in the file.
        Collections.sort(al);
        
        return al;
    }
	
	public static ArrayList<CL_BeanReportMeasurement> searchRecordInDay(String _sDate1,int _iPeriod)
    {
    	// Keeps records of the m_bp tri whose span covers _sDate1, with both ends inclusive, and
    	// whose period matches. For example, 10/05/2021 is covered by 10/05 to 16/05, by 04/05 to
    	// 10/05, and by 01/05 to 31/05.
    	ArrayList<CL_BeanReportMeasurement> al = new ArrayList<CL_BeanReportMeasurement>();
    	String XMLFILE = CL_Path.getDefault()+"XML/"+CL_Application.m_bp.getTri()+"REPORTMEAS.XML";
		FileInputStream fis = null;
		
		try
		{
			fis = new FileInputStream(new File(XMLFILE));
			
		  	InputSource src = new InputSource(fis);
		  
		  	com.sun.org.apache.xerces.internal.parsers.DOMParser prsr = new com.sun.org.apache.xerces.internal.parsers.DOMParser();
		  	prsr.parse(src);
		  	
		  	Document doc = prsr.getDocument();
		  	
		  	NodeList CategoriessChildren = doc.getDocumentElement().getChildNodes();

			for(int k = 0;k < CategoriessChildren.getLength();k++)
			{
				Node recordNode = CategoriessChildren.item(k);
				NodeList recordChildren = recordNode.getChildNodes();
				
				boolean ok1 = false;
				boolean ok2 = false;
				boolean ok3 = false;
				
				CL_BeanReportMeasurement bm = new CL_BeanReportMeasurement();
				
				for(int l = 0;l < recordChildren.getLength();l++)
				{
					if(recordChildren.item(l).getNodeName().equals("RAP_STARTDATE"))
				  	{
						bm.setStartDate(recordChildren.item(l).getTextContent());
						
						// The start must be on or before the day.
						if(  DATEFORMATddMMyyyy.parse(recordChildren.item(l).getTextContent()).before(DATEFORMATddMMyyyy.parse(_sDate1))
						  || DATEFORMATddMMyyyy.parse(recordChildren.item(l).getTextContent()).equals(DATEFORMATddMMyyyy.parse(_sDate1)))
							
							ok1 = true;
				  	}
					
					if(recordChildren.item(l).getNodeName().equals("RAP_ENDDATE"))
				  	{
						bm.setEndDate(recordChildren.item(l).getTextContent());
						
						// The end must be on or after the same day; both checks together place
						// _sDate1 inside the span.
						if(  DATEFORMATddMMyyyy.parse(recordChildren.item(l).getTextContent()).after(DATEFORMATddMMyyyy.parse(_sDate1))
						  || DATEFORMATddMMyyyy.parse(recordChildren.item(l).getTextContent()).equals(DATEFORMATddMMyyyy.parse(_sDate1)))
							
							ok2 = true;
				  	}
					
					if(recordChildren.item(l).getNodeName().equals("RAP_IMCMOY"))
				  	{
				  		bm.setImcMoy(CL_Convert.StoF(recordChildren.item(l).getTextContent()));
				  	}
					
					if(recordChildren.item(l).getNodeName().equals("RAP_TGCMOY"))
				  	{
				  		bm.setTgcMoy(CL_Convert.StoF(recordChildren.item(l).getTextContent()));
				  	}
					
					if(recordChildren.item(l).getNodeName().equals("RAP_TH2OMOY"))
				  	{
				  		bm.setH2OMoy(CL_Convert.StoF(recordChildren.item(l).getTextContent()));
				  	}
					
					if(recordChildren.item(l).getNodeName().equals("RAP_TMMMOY"))
				  	{
				  		bm.setMusclesMoy(CL_Convert.StoF(recordChildren.item(l).getTextContent()));
				  	}
					
					if(recordChildren.item(l).getNodeName().equals("RAP_TAILLEMOY"))
				  	{
				  		bm.setTailleMoy(CL_Convert.StoF(recordChildren.item(l).getTextContent()));
				  	}
					
					if(recordChildren.item(l).getNodeName().equals("RAP_WAISTMOY"))
				  	{
				  		bm.setTourTailleMoy(CL_Convert.StoF(recordChildren.item(l).getTextContent()));
				  	}
					
					if(recordChildren.item(l).getNodeName().equals("RAP_WEIGHTMOY"))
				  	{
				  		bm.setWeightMoy(CL_Convert.StoF(recordChildren.item(l).getTextContent()));
				  	}
					
					if(recordChildren.item(l).getNodeName().equals("RAP_PERIOD"))
				  	{
						if(recordChildren.item(l).getTextContent().equals(_iPeriod+"")) ok3 = true;
				  	}
				}
				
				// Si les 3 sont OK.
				if(ok1 && ok2 && ok3) al.add(bm);
			}
		} 
		catch (Exception e) 
		{
			CL_OptionPane.showMessageDialog(null,e.getMessage()+" ["+new File(XMLFILE).getName()+"]","Perf",JOptionPane.ERROR_MESSAGE);
		}
		finally 
		{
			if(fis != null) { try { fis.close(); } catch(Exception e) {}; fis = null; }
		}
		
		// The matches are sorted the same way as in searchRecordNearDay.
		Collections.sort(al);
		
		return al;
    }
	
	public static ArrayList<CL_BeanReportMeasurement> selectAll()
    {
    	// Reads every record of the m_bp tri's file with no date or period filter. RAP_PERIOD is
    	// not read, so the beans returned here carry whatever period the bean holds by default.
    	ArrayList<CL_BeanReportMeasurement> al = new ArrayList<CL_BeanReportMeasurement>();
    	String XMLFILE = CL_Path.getDefault()+"XML/"+CL_Application.m_bp.getTri()+"REPORTMEAS.XML";
		FileInputStream fis = null;
		
		try
		{
			fis = new FileInputStream(new File(XMLFILE));
			
		  	InputSource src = new InputSource(fis);
		  
		  	com.sun.org.apache.xerces.internal.parsers.DOMParser prsr = new com.sun.org.apache.xerces.internal.parsers.DOMParser();
		  	prsr.parse(src);
		  	
		  	Document doc = prsr.getDocument();
		  	
		  	NodeList CategoriessChildren = doc.getDocumentElement().getChildNodes();

			for(int k = 0;k < CategoriessChildren.getLength();k++)
			{
				Node recordNode = CategoriessChildren.item(k);
				NodeList recordChildren = recordNode.getChildNodes();
				
				CL_BeanReportMeasurement bm = new CL_BeanReportMeasurement();
				
				for(int l = 0;l < recordChildren.getLength();l++)
				{
					if(recordChildren.item(l).getNodeName().equals("RAP_STARTDATE"))
				  	{
						bm.setStartDate(recordChildren.item(l).getTextContent());
				  	}
					
					if(recordChildren.item(l).getNodeName().equals("RAP_ENDDATE"))
				  	{
						bm.setEndDate(recordChildren.item(l).getTextContent());
				  	}
					
					if(recordChildren.item(l).getNodeName().equals("RAP_IMCMOY"))
				  	{
				  		bm.setImcMoy(CL_Convert.StoF(recordChildren.item(l).getTextContent()));
				  	}
					
					if(recordChildren.item(l).getNodeName().equals("RAP_TGCMOY"))
				  	{
				  		bm.setTgcMoy(CL_Convert.StoF(recordChildren.item(l).getTextContent()));
				  	}
					
					if(recordChildren.item(l).getNodeName().equals("RAP_TH2OMOY"))
				  	{
				  		bm.setH2OMoy(CL_Convert.StoF(recordChildren.item(l).getTextContent()));
				  	}
					
					if(recordChildren.item(l).getNodeName().equals("RAP_TMMMOY"))
				  	{
				  		bm.setMusclesMoy(CL_Convert.StoF(recordChildren.item(l).getTextContent()));
				  	}
					
					if(recordChildren.item(l).getNodeName().equals("RAP_TAILLEMOY"))
				  	{
				  		bm.setTailleMoy(CL_Convert.StoF(recordChildren.item(l).getTextContent()));
				  	}
					
					if(recordChildren.item(l).getNodeName().equals("RAP_WAISTMOY"))
				  	{
				  		bm.setTourTailleMoy(CL_Convert.StoF(recordChildren.item(l).getTextContent()));
				  	}
					
					if(recordChildren.item(l).getNodeName().equals("RAP_WEIGHTMOY"))
				  	{
				  		bm.setWeightMoy(CL_Convert.StoF(recordChildren.item(l).getTextContent()));
				  	}
				}
				
				// Only records with an average weight above zero are kept. For example, a record
				// written with weight 0 is left out of this list even though the filtered searches
				// would return it.
				if(bm.getWeightMoy() > 0.0f) al.add(bm);
			}
		} 
		catch (Exception e) 
		{
			CL_OptionPane.showMessageDialog(null,e.getMessage()+" ["+new File(XMLFILE).getName()+"]","Perf",JOptionPane.ERROR_MESSAGE);
		}
		finally 
		{
			if(fis != null) { try { fis.close(); } catch(Exception e) {}; fis = null; }
		}
		
		Collections.sort(al);
        
        return al;
    }
	
	public static ArrayList<CL_BeanReportMeasurement> selectByPeriod(int _iPeriod)
    {
    	// Returns the records of the m_bp tri whose RAP_PERIOD text equals _iPeriod, with all
    	// their averages and dates filled in, sorted. Unlike selectAll it applies no weight check.
    	ArrayList<CL_BeanReportMeasurement> al = new ArrayList<CL_BeanReportMeasurement>();
    	String XMLFILE = CL_Path.getDefault()+"XML/"+CL_Application.m_bp.getTri()+"REPORTMEAS.XML";
		FileInputStream fis = null;
		
		try
		{
			fis = new FileInputStream(new File(XMLFILE));
			
		  	InputSource src = new InputSource(fis);
		  
		  	com.sun.org.apache.xerces.internal.parsers.DOMParser prsr = new com.sun.org.apache.xerces.internal.parsers.DOMParser();
		  	prsr.parse(src);
		  	
		  	Document doc = prsr.getDocument();
		  	
		  	NodeList CategoriessChildren = doc.getDocumentElement().getChildNodes();

			for(int k = 0;k < CategoriessChildren.getLength();k++)
			{
				Node recordNode = CategoriessChildren.item(k);
				NodeList recordChildren = recordNode.getChildNodes();
				
				CL_BeanReportMeasurement bm = new CL_BeanReportMeasurement();
				// Set only by a matching RAP_PERIOD, so children with no such tag are skipped.
				boolean ok1 = false;
				
				for(int l = 0;l < recordChildren.getLength();l++)
				{
					if(recordChildren.item(l).getNodeName().equals("RAP_STARTDATE"))
				  	{
						bm.setStartDate(recordChildren.item(l).getTextContent());
				  	}
					
					if(recordChildren.item(l).getNodeName().equals("RAP_ENDDATE"))
				  	{
						bm.setEndDate(recordChildren.item(l).getTextContent());
				  	}
					
					if(recordChildren.item(l).getNodeName().equals("RAP_IMCMOY"))
				  	{
				  		bm.setImcMoy(CL_Convert.StoF(recordChildren.item(l).getTextContent()));
				  	}
					
					if(recordChildren.item(l).getNodeName().equals("RAP_TGCMOY"))
				  	{
				  		bm.setTgcMoy(CL_Convert.StoF(recordChildren.item(l).getTextContent()));
				  	}
					
					if(recordChildren.item(l).getNodeName().equals("RAP_TH2OMOY"))
				  	{
				  		bm.setH2OMoy(CL_Convert.StoF(recordChildren.item(l).getTextContent()));
				  	}
					
					if(recordChildren.item(l).getNodeName().equals("RAP_TMMMOY"))
				  	{
				  		bm.setMusclesMoy(CL_Convert.StoF(recordChildren.item(l).getTextContent()));
				  	}
					
					if(recordChildren.item(l).getNodeName().equals("RAP_TAILLEMOY"))
				  	{
				  		bm.setTailleMoy(CL_Convert.StoF(recordChildren.item(l).getTextContent()));
				  	}
					
					if(recordChildren.item(l).getNodeName().equals("RAP_WAISTMOY"))
				  	{
				  		bm.setTourTailleMoy(CL_Convert.StoF(recordChildren.item(l).getTextContent()));
				  	}
					
					if(recordChildren.item(l).getNodeName().equals("RAP_WEIGHTMOY"))
				  	{
				  		bm.setWeightMoy(CL_Convert.StoF(recordChildren.item(l).getTextContent()));
				  	}
					
					if(recordChildren.item(l).getNodeName().equals("RAP_PERIOD"))
				  	{
						if(recordChildren.item(l).getTextContent().equals(_iPeriod+"")) ok1 = true;
				  	}
				}
				
				if(ok1) al.add(bm);
			}
		} 
		catch (Exception e) 
		{
			CL_OptionPane.showMessageDialog(null,e.getMessage()+" ["+new File(XMLFILE).getName()+"]","Perf",JOptionPane.ERROR_MESSAGE);
		}
		finally 
		{
			if(fis != null) { try { fis.close(); } catch(Exception e) {}; fis = null; }
		}
		
		Collections.sort(al);
        
        return al;
    }
	
	//
	// 						  Insert
	//
	
	public static void addRecord(String _sTri,CL_BeanReportMeasurement _bm)
	{
		// Stores one record: it makes sure the file exists, parses it, appends the same RECORD
		// layout as the three-argument form and rewrites the whole file. Each call costs one full
		// parse and one full write, whereas getDoc plus the three-argument form lets several
		// records share a single write.
		createFile(_sTri);

		String XMLFILE = CL_Path.getDefault()+"XML/"+_sTri+"REPORTMEAS.XML";
		FileInputStream fis = null;
		
		try 
		{			
			fis = new FileInputStream(new File(XMLFILE));
			
		  	InputSource src = new InputSource(fis);
		  
		  	com.sun.org.apache.xerces.internal.parsers.DOMParser prsr = new com.sun.org.apache.xerces.internal.parsers.DOMParser();
		  	prsr.parse(src);
		  	
		  	Document doc = prsr.getDocument();
			
			Node itemChild = doc.createElement("RECORD");
			Node item = doc.createElement("RAP_STARTDATE"); // 0
			itemChild.appendChild(item);
			Node value = doc.createTextNode(_bm.getStartDate());
			item.appendChild(value);
			item = doc.createElement("RAP_ENDDATE"); // 1
			itemChild.appendChild(item);
			value = doc.createTextNode(_bm.getEndDate());
			item.appendChild(value);
			item = doc.createElement("RAP_WEIGHTMOY"); // 2
			itemChild.appendChild(item);
			value = doc.createTextNode(CL_Fcts.md(CL_Fcts.saveNumber(_bm.getWeightMoy())+"",2));
			item.appendChild(value);
			item = doc.createElement("RAP_TAILLEMOY"); // 3
			itemChild.appendChild(item);
			value = doc.createTextNode(CL_Fcts.md(CL_Fcts.saveNumber(_bm.getTailleMoy())+"",2));
			item.appendChild(value);
			item = doc.createElement("RAP_WAISTMOY"); // 4
			itemChild.appendChild(item);
			value = doc.createTextNode(CL_Fcts.md(CL_Fcts.saveNumber(_bm.getTourTailleMoy())+"",2));
			item.appendChild(value);
			item = doc.createElement("RAP_IMCMOY"); // 5
			itemChild.appendChild(item);
			value = doc.createTextNode(CL_Fcts.md(CL_Fcts.saveNumber(_bm.getImcMoy())+"",2));
			item.appendChild(value);
			item = doc.createElement("RAP_TGCMOY"); // 6
			itemChild.appendChild(item);
			value = doc.createTextNode(CL_Fcts.md(CL_Fcts.saveNumber(_bm.getTgcMoy())+"",2));
			item.appendChild(value);
			item = doc.createElement("RAP_TH2OMOY"); // 7
			itemChild.appendChild(item);
			value = doc.createTextNode(CL_Fcts.md(CL_Fcts.saveNumber(_bm.getH2OMoy())+"",2));
			item.appendChild(value);
			item = doc.createElement("RAP_TMMMOY"); // 8
			itemChild.appendChild(item);
			value = doc.createTextNode(CL_Fcts.md(CL_Fcts.saveNumber(_bm.getMusclesMoy())+"",2));
			item.appendChild(value);
			item = doc.createElement("RAP_PERIOD"); // 9
			itemChild.appendChild(item);
			value = doc.createTextNode(_bm.getPeriod()+"");
			item.appendChild(value);
			// The same rule applies here: the root element must be the first child of the
			// document.
			Node recordChild = doc.getFirstChild();
			recordChild.appendChild(itemChild); // Insertion d'un enfant
			doc.getDocumentElement().normalize();
			// transformXml shows its own dialog on failure and returns normally, so the catch
			// below sees only parse and DOM errors.
			transformXml(doc,XMLFILE);
		}
		catch (Exception e) 
		{
			CL_OptionPane.showMessageDialog(null,e.getMessage()+" ["+new File(XMLFILE).getName()+"]","Perf",JOptionPane.ERROR_MESSAGE);
			// Even with this return, the finally block runs and closes the stream.
			return;
		}
		finally 
		{
			if(fis != null)	{	try { fis.close(); } catch(Exception e) {}; fis = null; }
		}           
	}
	
	//
	// 							Remove
	//
	
	public static void deleteAll(String _sTri)
	{
		// Strips every RECORD from a tri's file but keeps the root and any other children, then
		// rewrites the file. Unlike deleteFile, the file remains, so readers later find an empty
		// root rather than a missing file. A missing file here ends in a dialog and writes
		// nothing.
		String XMLFILE = CL_Path.getDefault()+"XML/"+_sTri+"REPORTMEAS.XML";
		FileInputStream fis = null;
		
		try
		{
			fis = new FileInputStream(new File(XMLFILE));
			
		  	InputSource src = new InputSource(fis);
		  
		  	com.sun.org.apache.xerces.internal.parsers.DOMParser prsr = new com.sun.org.apache.xerces.internal.parsers.DOMParser();
		  	prsr.parse(src);
		  	
		  	Document doc = prsr.getDocument();
		  	NodeList connectionsChildren = doc.getDocumentElement().getChildNodes();

			for(int k = connectionsChildren.getLength()-1;k >= 0;k--)
			{
				if(connectionsChildren.item(k).getNodeName().equals("RECORD"))
			  	{
					// Removing a child shortens the live NodeList, so the scan runs from the end
					// and the nodes still to visit keep their indices.
					connectionsChildren.item(k).getParentNode().removeChild(connectionsChildren.item(k));
			  	}
			}
				
		    // Written once, after all removals, so the file is never left half-emptied by this
		    // method.
		    transformXml(doc,XMLFILE);
		} 
		catch (Exception e) 
		{
			CL_OptionPane.showMessageDialog(null,e.getMessage()+" ["+new File(XMLFILE).getName()+"]","Perf",JOptionPane.ERROR_MESSAGE);
		}
		finally 
		{
			if(fis != null) { try { fis.close(); } catch(Exception e) {}; fis = null; }
		}
	}
	
	//
	//   							Transform Xml
	//
	
	public static void transformXml(Document _document,String _XMLFILE)
	{
		// Serialises the whole document over the given path, indented and in UTF-8, replacing the
		// previous content. Errors go to a dialog and are not rethrown, so callers cannot tell
		// whether the write succeeded.
		try 
		{
			Source source = new DOMSource(_document);
			File file = new File(_XMLFILE);
			Result resultat = new StreamResult(file);

			TransformerFactory fabrique = TransformerFactory.newInstance();
			// newTransformer() with no stylesheet copies the tree as it is; only the two output
			// properties below change how it is written.
			Transformer transformer = fabrique.newTransformer();
			transformer.setOutputProperty(OutputKeys.INDENT, "yes");
			transformer.setOutputProperty(OutputKeys.ENCODING, "UTF-8");
			transformer.transform(source, resultat);
		}
		catch (Exception e) 
		{
			CL_OptionPane.showMessageDialog(null,e.getMessage()+" ["+new File(_XMLFILE).getName()+"]","Perf",JOptionPane.ERROR_MESSAGE);
		}
	}
	
	public static void transformXml(String _sTri,Document _document)
	{
		// Performs the same write as the overload above, but builds the path from the tri, the
		// same way getDoc does, so the two form a read and write pair. The File is created outside
		// the try so that the catch can name it.
		File file = new File(CL_Path.getDefault()+"XML/"+_sTri+"REPORTMEAS.XML");
		
		try 
		{
			Source source = new DOMSource(_document);
			Result resultat = new StreamResult(file);

			TransformerFactory fabrique = TransformerFactory.newInstance();
			Transformer transformer = fabrique.newTransformer();
			transformer.setOutputProperty(OutputKeys.INDENT, "yes");
			transformer.setOutputProperty(OutputKeys.ENCODING, "UTF-8");
			transformer.transform(source, resultat);
		}
		catch (Exception e) 
		{
			CL_OptionPane.showMessageDialog(null,e.getMessage()+" ["+file.getName()+"]","Perf",JOptionPane.ERROR_MESSAGE);
		}
	}
}
