/*
 * Keeps a list of years, each with a selected flag, in one XML file: the root element holds RECORD
 * elements, and each RECORD has a YEA_YEAR child and a YEA_ISSELECTED child. Every public method
 * opens and parses the whole file again with a DOM parser that has external entities turned off,
 * so no years are cached in memory between calls. Readers walk the RECORD children of the root and
 * build CL_BeanYear beans or a number. Writers change the parsed tree and hand it to transformXml,
 * which overwrites the file. Errors are shown in a dialog instead of being thrown, so callers get
 * a partial or default result.
 */
package Application.Model;

import Bean.CL_BeanYear;

import Constants.CL_Constants;

import Util.CL_Convert;
import Util.CL_File;
import Util.CL_OptionPane;
import Util.CL_Path;

import com.sun.org.apache.xerces.internal.parsers.DOMParser;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.Collections;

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
 * Has no instance state: all methods are static and share only the XMLFILE path, so the file on
 * disk is the only state they have in common.
 */
public class CL_Years implements CL_Constants
{
    /**
     * Built once when the class loads from CL_Path.getDefault(), so changing the default path
     * later does not move this file; makeBak adds ".bak" to it for the backup copy.
     */
    private static String XMLFILE = CL_Path.getDefault() + "XML/YEARS.XML";

    // ##############################################################################
    public static void makeBak()
    {
        // With no data file there is nothing to check or back up, so the method returns quietly
        // without showing a dialog.
        if ( ! (new File(XMLFILE).exists())) return;

        FileInputStream fis = null;
        try
        {
            fis = new FileInputStream(new File(XMLFILE));
            InputSource src = new InputSource(fis);
            DOMParser prsr = new DOMParser();
            prsr.setFeature("http://xml.org/sax/features/external-general-entities", false);
            prsr.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            
            // The parse is the validity test: any parse or read error jumps to the catch before
            // the copy, so a damaged file never replaces the existing backup.
            prsr.parse(src);
            
            Document doc = prsr.getDocument();
            
            //Get all record elements
            doc.getDocumentElement().getChildNodes();
            
            // Closing and nulling the stream here means the finally block does not close it a
            // second time.
            if(fis != null) try { fis.close(); } catch(Exception ex) {} fis = null;
            
            // Reached only when the file parsed without error, so the ".bak" file always holds the
            // last copy that parsed.
            CL_File.copy(new File(XMLFILE), new File(XMLFILE + ".bak"));
        }
        catch(Exception e) 
        { 
            if(fis != null) try { fis.close(); } catch(Exception ex) {} fis = null;
            
            // Names the file path and the backup suffix so the user knows which file failed to
            // load.
            CL_OptionPane.showMessageDialog((javax.swing.JFrame)null, "[" + new File(XMLFILE).getPath() + "][.bak]", "Perf", 0);
            // A dialog result of 1 ends the program at once. Any other result copies the backup
            // over the unreadable file, so the next load reads the last good copy.
            if ( 1 == CL_OptionPane.showConfirmDialog((javax.swing.JFrame)null, "[" + new File(XMLFILE).getName() + ".bak]>>>[" + new File(XMLFILE).getName() + "] ?", "Perf", 0))
            {
                System.exit(0) ;
            }
            else CL_File.copy(new File(XMLFILE + ".bak"), new File(XMLFILE));
        }
        finally 
        { 
            if(fis != null) try { fis.close(); } catch(Exception ex) {} 
        }
    }
    
    // ==============================================================================
    public static boolean containsDate(String _sDate)
    {
        // Reparses the file on every call and keeps only records whose flag is true.
        ArrayList<CL_BeanYear> alYears = selectAllSelected();
        
        for(int i = 0; i < alYears.size(); i++)
        {
            // A suffix test on the year's decimal text, so for example "15/03/2021" matches a
            // selected year 2021. When no year is selected the loop never reads _sDate and the
            // method returns false.
            if (_sDate.endsWith(alYears.get(i).getYear() + "")) return true;
        }
        
        return false;
    }

    // ==============================================================================
    public static void addRecord(CL_BeanYear _by)
    {
        FileInputStream fis = null;
        
        try
        {
            // The file must already exist. If it is missing, opening it throws, the catch shows a
            // dialog, and nothing is written.
            fis = new FileInputStream(new File(XMLFILE));
            InputSource src = new InputSource(fis);
            DOMParser prsr = new DOMParser();
            prsr.setFeature("http://xml.org/sax/features/external-general-entities", false);
            prsr.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            
            prsr.parse(src);
            
            Document doc = prsr.getDocument();
            
            // Builds RECORD with YEA_YEAR first and YEA_ISSELECTED second. updateRecord depends on
            // this order, and the flag is written as "true" or "false" so Boolean.parseBoolean
            // reads it back.
            Node itemChild = doc.createElement("RECORD");
            
            Node item = doc.createElement("YEA_YEAR");
            itemChild.appendChild(item);
            Node value = doc.createTextNode(_by.getYear() + "");
            item.appendChild(value);
            
            item = doc.createElement("YEA_ISSELECTED");
            itemChild.appendChild(item);
            value = doc.createTextNode(_by.getIsSelected() + "");
            item.appendChild(value);
            
            //Append the new record to the document's first node
            Node recordChild = doc.getFirstChild();
            // Appends after any records already there. Years are not checked for duplicates, so
            // adding a year that is already stored creates a second RECORD for it.
            recordChild.appendChild(itemChild);
            
            //For transform
            doc.getDocumentElement().normalize();
            // transformXml handles its own errors, so a failed write shows its dialog and this
            // method's catch is not reached.
            transformXml(doc);
        }
        catch(Exception e) 
        { 
            CL_OptionPane.showMessageDialog((javax.swing.JFrame)null, e.getMessage() + " [" + new File(XMLFILE).getName() + "]", "Perf", 0);
        }
        finally 
        { 
            if(fis != null) try { fis.close(); } catch(Exception ex) {} fis = null;
        }
    }
    
    // ==============================================================================
    public static ArrayList<CL_BeanYear> selectAllSelected()
    {
        // The list is created outside the try so the catch can return whatever records were
        // collected before the failure.
        ArrayList<CL_BeanYear> al = new ArrayList<CL_BeanYear>();
        
        FileInputStream fis = null;
        
        try
        {
            fis = new FileInputStream(new File(XMLFILE));
            InputSource src = new InputSource(fis);
            DOMParser prsr = new DOMParser();
            prsr.setFeature("http://xml.org/sax/features/external-general-entities", false);
            prsr.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            
            prsr.parse(src);
            
            Document doc = prsr.getDocument();
            
            //Get all record elements
            NodeList yearsChildren = doc.getDocumentElement().getChildNodes();
            
            for( int k = 0; k < yearsChildren.getLength(); k++)
            {
                // Only RECORD elements count; text nodes such as indentation between records have
                // other node names and are skipped.
                if ( yearsChildren.item(k).getNodeName().equals("RECORD"))
                {
                    Node recordNode = yearsChildren.item(k);
                    NodeList recordChildren = recordNode.getChildNodes();
                    
                    CL_BeanYear bm = new CL_BeanYear();
                    // Reset for each record, so a record with no YEA_ISSELECTED child is never
                    // added.
                    boolean ok = false;
                    
                    for (int l = 0; l < recordChildren.getLength(); l++)
                    {
                        if ( recordChildren.item(l).getNodeName().equals("YEA_YEAR"))
                            bm.setYear(CL_Convert.StoI(recordChildren.item(l).getTextContent()));
                        
                        if ( recordChildren.item(l).getNodeName().equals("YEA_ISSELECTED"))
                        {
                            // parseBoolean gives true only for "true" in any letter case; any
                            // other text, including an empty one, makes the record unselected.
                            bm.setIsSelected(Boolean.parseBoolean(recordChildren.item(l).getTextContent()));
                            ok = bm.getIsSelected();
                        }
                    }
                    
                    if(ok) al.add(bm);
                }
            }
            // Records come back in file order; unlike selectAll, this list is not sorted.
            return al;
        }
        catch(Exception e) 
        { 
            CL_OptionPane.showMessageDialog((javax.swing.JFrame)null, e.getMessage() + " [" + new File(XMLFILE).getName() + "]", "Perf", 0);
            return al; 
        } 
        finally 
        { 
            if(fis != null) try { fis.close(); } catch(Exception ex) {} fis = null;
        } 
    }
    
    // ==============================================================================
    public static ArrayList<CL_BeanYear> selectAll()
    {
        ArrayList<CL_BeanYear> al = new ArrayList<CL_BeanYear>();
        
        FileInputStream fis = null;
        
        try
        {
            fis = new FileInputStream(new File(XMLFILE));
            InputSource src = new InputSource(fis);
            DOMParser prsr = new DOMParser();
            prsr.setFeature("http://xml.org/sax/features/external-general-entities", false);
            prsr.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            
            prsr.parse(src);
            
            Document doc = prsr.getDocument();
            
            //Get all record elements
            NodeList yearsChildren = doc.getDocumentElement().getChildNodes();
            
            for( int k = 0; k < yearsChildren.getLength(); k++)
            {
                if ( yearsChildren.item(k).getNodeName().equals("RECORD"))
                {
                    Node recordNode = yearsChildren.item(k);
                    NodeList recordChildren = recordNode.getChildNodes();
                    
                    CL_BeanYear bm = new CL_BeanYear();
                    
                    for (int l = 0; l < recordChildren.getLength(); l++)
                    {
                        if ( recordChildren.item(l).getNodeName().equals("YEA_YEAR"))
                            bm.setYear(CL_Convert.StoI(recordChildren.item(l).getTextContent()));
                        
                        if ( recordChildren.item(l).getNodeName().equals("YEA_ISSELECTED")) bm.setIsSelected(Boolean.parseBoolean(recordChildren.item(l).getTextContent()));
                    }
                    
                    // Each RECORD is added even if a child is missing, in which case the bean
                    // keeps whatever values a new CL_BeanYear starts with.
                    al.add(bm);
                }
            }
            
            // Sorts by CL_BeanYear's natural ordering. If an error happens before this line, the
            // catch returns the list in file order.
            Collections.sort(al);
            
            return al;
        }
        catch(Exception e) 
        { 
            CL_OptionPane.showMessageDialog((javax.swing.JFrame)null, e.getMessage() + " [" + new File(XMLFILE).getName() + "]", "Perf", 0);
            return al; 
        } 
        finally 
        { 
            if(fis != null) try { fis.close(); } catch(Exception ex) {} fis = null;
        } 
    }
    
    // ==============================================================================
    public static int maxYear()
    {
        // Starts at 0, so the result is 0 when there are no records or all years are 0 or below.
        // If an error occurs before any record is read, 0 is also returned after the dialog.
        int iMaxYear = 0;
        
        FileInputStream fis = null;
        
        try
        {
            fis = new FileInputStream(new File(XMLFILE));
            InputSource src = new InputSource(fis);
            DOMParser prsr = new DOMParser();
            prsr.setFeature("http://xml.org/sax/features/external-general-entities", false);
            prsr.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            
            prsr.parse(src);
            
            Document doc = prsr.getDocument();
            
            //Get all record elements
            NodeList yearsChildren = doc.getDocumentElement().getChildNodes();
            
            for( int k = 0; k < yearsChildren.getLength(); k++)
            {
                if ( yearsChildren.item(k).getNodeName().equals("RECORD"))
                {
                    Node recordNode = yearsChildren.item(k);
                    NodeList recordChildren = recordNode.getChildNodes();
                    
                    for (int l = 0; l < recordChildren.getLength(); l++)
                    {
                        // Raises the running maximum one record at a time: for years 2019, 2023
                        // and 2021 it goes 0, 2019, 2023 and stays at 2023.
                        if ( recordChildren.item(l).getNodeName().equals("YEA_YEAR") && iMaxYear < CL_Convert.StoI(recordChildren.item(l).getTextContent())) 
                            iMaxYear = CL_Convert.StoI(recordChildren.item(l).getTextContent());
                    }
                }
            }
            
            return iMaxYear;
        }
        catch(Exception e) 
        { 
            CL_OptionPane.showMessageDialog((javax.swing.JFrame)null, e.getMessage() + " [" + new File(XMLFILE).getName() + "]", "Perf", 0);
            return iMaxYear; 
        } 
        finally 
        { 
            if(fis != null) try { fis.close(); } catch(Exception ex) {} fis = null;
        } 
    }
    
    // ==============================================================================
    public static int minYear()
    {
        int iMinYear = 0;
        
        FileInputStream fis = null;
        
        try
        {
            fis = new FileInputStream(new File(XMLFILE));
            InputSource src = new InputSource(fis);
            DOMParser prsr = new DOMParser();
            prsr.setFeature("http://xml.org/sax/features/external-general-entities", false);
            prsr.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            
            // This method's own parse runs first, so an unreadable file fails here before maxYear
            // is called.
            prsr.parse(src);
            
            Document doc = prsr.getDocument();
            
            //Get all record elements
            NodeList yearsChildren = doc.getDocumentElement().getChildNodes();
            
            // Starts from the largest year and then lowers it, so an empty list gives 0 without a
            // separate check. maxYear parses the file a second time, and if that call fails it
            // shows its own dialog and returns 0, which makes this method return 0 as well.
            iMinYear = maxYear();
            
            for( int k = 0; k < yearsChildren.getLength(); k++)
            {
                if ( yearsChildren.item(k).getNodeName().equals("RECORD"))
                {
                    Node recordNode = yearsChildren.item(k);
                    NodeList recordChildren = recordNode.getChildNodes();
                    
                    for (int l = 0; l < recordChildren.getLength(); l++)
                    {
                        // For years 2019, 2023 and 2021 the value starts at 2023, drops to 2019,
                        // and 2021 leaves it there.
                        if ( recordChildren.item(l).getNodeName().equals("YEA_YEAR") && iMinYear > CL_Convert.StoI(recordChildren.item(l).getTextContent())) 
                            iMinYear = CL_Convert.StoI(recordChildren.item(l).getTextContent());
                    }
                }
            }
            
            return iMinYear;
        }
        catch(Exception e) 
        { 
            CL_OptionPane.showMessageDialog((javax.swing.JFrame)null, e.getMessage() + " [" + new File(XMLFILE).getName() + "]", "Perf", 0);
            return iMinYear; 
        } 
        finally 
        { 
            if(fis != null) try { fis.close(); } catch(Exception ex) {} fis = null;
        } 
    }
    
    // ==============================================================================
    public static void updateRecord(CL_BeanYear _by)
    {
        FileInputStream fis = null;
        
        try
        {
            fis = new FileInputStream(new File(XMLFILE));
            InputSource src = new InputSource(fis);
            DOMParser prsr = new DOMParser();
            prsr.setFeature("http://xml.org/sax/features/external-general-entities", false);
            prsr.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            
            prsr.parse(src);
            
            Document doc = prsr.getDocument();
            
            //Get all record elements
            final NodeList messagesChildren = doc.getDocumentElement().getChildNodes();
            
            for (int k = 0; k < messagesChildren.getLength(); k++)
            {
                if ( messagesChildren.item(k).getNodeName().equals("RECORD"))
                {
                    final Node recordNode = messagesChildren.item(k);
                    final NodeList recordChildren = recordNode.getChildNodes();
                    
                    // Reset for each record, so a match in one record never unlocks the flag of
                    // the next record.
                    boolean ok = false;
                    
                    for( int l = 0; l < recordChildren.getLength(); l++)
                    {
                        // Matches by exact text against the year's decimal form, so "2021" matches
                        // but text with surrounding spaces does not.
                        if( recordChildren.item(l).getNodeName().equals("YEA_YEAR") && recordChildren.item(l).getTextContent().equals(_by.getYear() + "")) ok = true;
                        // Only a YEA_ISSELECTED that comes after the matching YEA_YEAR in the same
                        // record is changed. Every record with that year is updated, not just the
                        // first.
                        if ( ok && recordChildren.item(l).getNodeName().equals("YEA_ISSELECTED")) recordChildren.item(l).setTextContent(_by.getIsSelected() + "");
                    }
                }
            }
            
            // Writes the file even when no record matched; the content is unchanged but the file
            // is rewritten and re-indented.
            transformXml(doc);
        }
        catch(Exception e) 
        { 
            CL_OptionPane.showMessageDialog((javax.swing.JFrame)null, e.getMessage() + " [" + new File(XMLFILE).getName() + "]", "Perf", 0);
        }
        finally 
        { 
            if(fis != null) try { fis.close(); } catch(Exception ex) {} fis = null;
        }
    }
    
    // ==============================================================================
    public static void deleteAll()
    {
        FileInputStream fis = null;
        
        try
        {
            fis = new FileInputStream(new File(XMLFILE));
            InputSource src = new InputSource(fis);
            DOMParser prsr = new DOMParser();
            prsr.setFeature("http://xml.org/sax/features/external-general-entities", false);
            prsr.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            
            prsr.parse(src);
            
            Document doc = prsr.getDocument();
            
            //Get all record elements
            NodeList connectionsChildren = doc.getDocumentElement().getChildNodes();
            
            //The node list is live, so walk it backwards while removing
            for( int k = connectionsChildren.getLength() - 1; k >= 0; k--)
            {
                // Removes only RECORD children of the root; the root itself and any other child
                // nodes stay, so the file still has a root that addRecord can append to.
                if ( connectionsChildren.item(k).getNodeName().equals("RECORD")) connectionsChildren.item(k).getParentNode().removeChild(connectionsChildren.item(k));
            }
            
            // Writes the emptied tree back; later readers get an empty list, and maxYear and
            // minYear return 0.
            transformXml(doc);
        }
        catch(Exception e) 
        { 
            CL_OptionPane.showMessageDialog((javax.swing.JFrame)null, e.getMessage() + " [" + new File(XMLFILE).getName() + "]", "Perf", 0);
        }
        finally 
        { 
            if(fis != null) try { fis.close(); } catch(Exception ex) {} fis = null;
        }
    }
    
    // ==============================================================================
    public static void transformXml(Document _document)
    {
        try
        {
            //File
            Source source = new DOMSource(_document);
            // Writes directly over the data file, so an interrupted write can leave a damaged file
            // that makeBak would later detect.
            File file = new File(XMLFILE);
            Result resultat = new StreamResult(file);
            
            //Create transformer
            TransformerFactory fabrique = TransformerFactory.newInstance();
            // A transformer with no stylesheet copies the DOM tree to the file as it is.
            Transformer transformer = fabrique.newTransformer();
            
            //Parameters
            transformer.setOutputProperty(OutputKeys.INDENT, "yes");
            // Indented output is what produces the whitespace text nodes between elements that the
            // readers skip by checking node names.
            transformer.setOutputProperty(OutputKeys.ENCODING, "UTF-8");
            
            //transform
            transformer.transform(source, resultat);
        }
        catch(Exception e) 
        { 
            // Failures are only shown, never rethrown, so callers such as addRecord and
            // updateRecord cannot tell whether the write succeeded.
            CL_OptionPane.showMessageDialog((javax.swing.JFrame)null, e.getMessage() + " [" + new File(XMLFILE).getName() + "]", "Perf", 0);
        }
    }
}
