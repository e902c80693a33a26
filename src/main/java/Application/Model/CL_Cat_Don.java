/*
 * Keeps an XML store of RECORD elements in one file under the default path, each record pairing a
 * CAT_INDEX value with a DON_INDEX value. makeBak, the counting method, addRecord and deleteAll
 * each open the file and parse it into a DOM with external entities turned off. The counting
 * method only reads the tree, while addRecord and deleteAll edit it and hand the whole tree to
 * transformXml, which overwrites the file. makeBak checks that the file parses and refreshes a
 * .bak copy, or offers to restore from that copy when parsing fails. Errors are shown in dialogs
 * rather than thrown, so callers never get an exception from these methods.
 */
package Application.Model;

import Bean.CL_BeanCatDon;

import Constants.CL_Constants;

import Util.CL_File;
import Util.CL_OptionPane;
import Util.CL_Path;

import com.sun.org.apache.xerces.internal.parsers.DOMParser;

import java.io.File;
import java.io.FileInputStream;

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

public class CL_Cat_Don implements CL_Constants
{
  /**
   * Shared by every method here; it is static and not final, and each call re-reads the file from
   * disk, so no DOM is kept between calls.
   */
  private static String XMLFILE = CL_Path.getDefault() + "XML/CAT_DON.XML";
  public static void makeBak()
  {
    // A missing file is neither backed up nor restored; the method just returns and leaves any
    // existing .bak alone.
    if (!new File(XMLFILE).exists())
      return; // le fichier n'existe pas

    FileInputStream fis = null;
    try
    {
      File fichier = new File(XMLFILE); // Contient le fichier
      InputSource src = null;
      fis = new FileInputStream(fichier);
      src = new InputSource(fis);
      // On extrait les données grâce à DomParser
      DOMParser prsr = new DOMParser();
      // pas d'entités externes
      prsr.setFeature("http://xml.org/sax/features/external-general-entities", false);
      prsr.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
      prsr.parse(src);
      Document doc = prsr.getDocument();
      // le fichier est lisible : on peut en faire une sauvegarde
      doc.getDocumentElement().getChildNodes();
      // The stream is closed and nulled before copying, so the file is not held open during the
      // copy and the finally block does not close it a second time.
      if (fis != null)
      {
        try
        {
          fis.close();
        }
        catch (Exception f)
        {
        }
        fis = null;
      }
      // Only a file that parsed is copied, so a file that fails to parse never overwrites the .bak
      // here.
      CL_File.copy(new File(XMLFILE), new File(XMLFILE + ".bak"));
    }
    catch (Exception e)
    {
      if (fis != null)
      {
        try
        {
          fis.close();
        }
        catch (Exception f)
        {
        }
        fis = null;
      }
      // Reached when parsing or the copy fails; the message shows the full path of the file
      // followed by [.bak].
      CL_OptionPane.showMessageDialog(
        (JFrame) null,
        "[" + new File(XMLFILE).getPath() + "][.bak]",
        "Perf",
        JOptionPane.ERROR_MESSAGE
      );
      // Any answer other than NO_OPTION restores the file from .bak; NO_OPTION ends the whole
      // program with status 0 and leaves the unreadable file in place.
      if (
        JOptionPane.NO_OPTION
          == CL_OptionPane.showConfirmDialog(
            (JFrame) null,
            "["
              + new File(XMLFILE).getName()
              + ".bak]>>>["
              + new File(XMLFILE).getName()
              + "] ?",
            "Perf",
            JOptionPane.ERROR_MESSAGE
          )
      )
        System.exit(0);
      CL_File.copy(new File(XMLFILE + ".bak"), new File(XMLFILE));
    }
    finally
    {
      if (fis != null)
      {
        try
        {
          fis.close();
        }
        catch (Exception e)
        {
        }
      }
    }
  }
  /**
   * Counts RECORD elements whose CAT_INDEX text equals _lSport and whose DON_INDEX text equals
   * _iDonID, both compared exactly as decimal strings without trimming: with 3 and 12, a record
   * holding 3 and 12 counts, but one holding 03 or " 3" does not.
   */
  public static int selectCountBySportByDonnees(long _lSport, int _iDonID)
  {
    boolean _ok1 = false;
    boolean _ok2 = false;
    int _iNbLines = 0;
    FileInputStream fis = null;
    try
    {
      File fichier = new File(XMLFILE); // Contient le fichier
      InputSource src = null;
      fis = new FileInputStream(fichier);
      src = new InputSource(fis);
      // On extrait les données grace à DomParser
      DOMParser prsr = new DOMParser();
      // pas d'entités externes
      prsr.setFeature("http://xml.org/sax/features/external-general-entities", false);
      prsr.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
      prsr.parse(src);
      Document doc = prsr.getDocument();
      Node recordNode;
      NodeList recordChildren;
      NodeList parameterChildren;
      parameterChildren = doc.getDocumentElement().getChildNodes();
      for (int k = 0; k < parameterChildren.getLength(); k++)
      {
        if (parameterChildren.item(k).getNodeName().equals("RECORD"))
        {
          recordNode = parameterChildren.item(k);
          recordChildren = recordNode.getChildNodes();

          // Both flags are reset for each record, so a match in one record never combines with a
          // match in another, and a record lacking either element is never counted.
          _ok1 = false;
          _ok2 = false;
          for (int l = 0; l < recordChildren.getLength(); l++)
          {
            if (
              recordChildren.item(l).getNodeName().equals("CAT_INDEX")
                && recordChildren
                  .item(l)
                  .getTextContent()
                  .equals("" + _lSport)
            )
              _ok1 = true;
            if (
              recordChildren.item(l).getNodeName().equals("DON_INDEX")
                && recordChildren
                  .item(l)
                  .getTextContent()
                  .equals("" + _iDonID)
            )
              _ok2 = true;
          }
          if (_ok1 && _ok2)
            _iNbLines++;
        }
      }
      return _iNbLines;
    }
    catch (Exception e)
    {
      CL_OptionPane.showMessageDialog(
        (JFrame) null,
        e.getMessage() + " [" + new File(XMLFILE).getName() + "]",
        "Perf",
        JOptionPane.ERROR_MESSAGE
      );
    }
    finally
    {
      if (fis != null)
      {
        try
        {
          fis.close();
        }
        catch (Exception f)
        {
        }
        fis = null;
      }
    }
    // After a failure the dialog is shown and the count reached so far is returned, which is 0
    // when the file could not be opened or parsed.
    return _iNbLines; // on retourne les résultats
  }
  /**
   * Appends one RECORD with CAT_INDEX from getSport() and DON_INDEX from getDonID(), then rewrites
   * the file. No check for an existing identical pair is made, so adding the same pair twice makes
   * the counting method return 2 for it.
   */
  public static void addRecord(CL_BeanCatDon _bcd)
  {
    FileInputStream fis = null;
    try
    {
      // Contient le fichier
      File fichier = new File(XMLFILE);
      // Balise(s) à ajouter
      Node Text, Element;
      InputSource src = null;
      fis = new FileInputStream(fichier);
      src = new InputSource(fis);
      // On cree un parser
      DOMParser prsr = new DOMParser();
      // pas d'entités externes
      prsr.setFeature("http://xml.org/sax/features/external-general-entities", false);
      prsr.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
      // on lit le parser resultant du fichier
      prsr.parse(src);
      Document doc = prsr.getDocument();
      // cration des éléments
      /*
         <RECORD>
          <CAT_INDEX>1</CAT_INDEX>
          <DON_INDEX>1</DON_INDEX>
         </RECORD>
      */
      Node record = doc.createElement("RECORD");
      Element = doc.createElement("CAT_INDEX");
      record.appendChild(Element);
      Text = doc.createTextNode("" + _bcd.getSport());
      Element.appendChild(Text);
      Element = doc.createElement("DON_INDEX");
      record.appendChild(Element);
      Text = doc.createTextNode("" + _bcd.getDonID());
      Element.appendChild(Text);
      // on prend le premier element
      Node root = doc.getFirstChild();
      // on lui rajoute l'element
      root.appendChild(record);
      // The record went to the document's first child, which is the root element only when nothing
      // such as a comment or DOCTYPE precedes it; normalize then merges adjacent text nodes before
      // writing.
      doc.getDocumentElement().normalize();
      // transformXml handles its own errors, so a failed write shows a dialog there and never
      // reaches the catch below.
      transformXml(doc);
    }
    catch (Exception e)
    {
      CL_OptionPane.showMessageDialog(
        (JFrame) null,
        e.getMessage() + " [" + new File(XMLFILE).getName() + "]",
        "Perf",
        JOptionPane.ERROR_MESSAGE
      );
    }
    finally
    {
      if (fis != null)
      {
        try
        {
          fis.close();
        }
        catch (Exception f)
        {
        }
        fis = null;
      }
    }
  }
  /**
   * Removes every RECORD directly under the root and writes the file back; other root children,
   * such as whitespace text between records, are kept, so the file ends with an empty root element
   * rather than being empty.
   */
  public static void deleteAll()
  {
    FileInputStream fis = null;
    try
    {
      File fichier = new File(XMLFILE);
      InputSource src = null;
      fis = new FileInputStream(fichier);
      src = new InputSource(fis);
      // On extrait les données grâce à DomParser
      DOMParser prsr = new DOMParser();
      // pas d'entités externes
      prsr.setFeature("http://xml.org/sax/features/external-general-entities", false);
      prsr.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
      prsr.parse(src);
      Document doc = prsr.getDocument();
      NodeList connectionsChildren;
      connectionsChildren = doc.getDocumentElement().getChildNodes();
      for (int k = 0; k < connectionsChildren.getLength(); k++)
      {
        if (connectionsChildren.item(k).getNodeName().equals("RECORD"))
        {
          connectionsChildren
            .item(k)
            .getParentNode()
            .removeChild(connectionsChildren.item(k));
          // la liste est vivante : le noeud suivant prend l'indice k
          k--;
        }
      }
      transformXml(doc);
    }
    catch (Exception e)
    {
      CL_OptionPane.showMessageDialog(
        (JFrame) null,
        e.getMessage() + " [" + new File(XMLFILE).getName() + "]",
        "Perf",
        JOptionPane.ERROR_MESSAGE
      );
    }
    finally
    {
      if (fis != null)
      {
        try
        {
          fis.close();
        }
        catch (Exception f)
        {
        }
        fis = null;
      }
    }
  }
  /**
   * Serialises the whole given tree over XMLFILE, indented and in UTF-8, so anything not in the
   * tree is gone from the file afterwards; errors are shown in a dialog and not passed on.
   */
  public static void transformXml(Document _document)
  {
    try
    {
      Source source;
      Result resultat;
      source = new DOMSource(_document);
      File file = new File(XMLFILE);
      resultat = new StreamResult(file);
      // prepartion de la transformation
      TransformerFactory fabrique = TransformerFactory.newInstance();
      Transformer transformer = fabrique.newTransformer();
      transformer.setOutputProperty(OutputKeys.INDENT, "yes");
      transformer.setOutputProperty(OutputKeys.ENCODING, "UTF-8");
      // Transformer l'arbre DOM en un fichier XML
      transformer.transform(source, resultat);
    }
    catch (Exception e)
    {
      CL_OptionPane.showMessageDialog(
        (JFrame) null,
        e.getMessage() + " [" + new File(XMLFILE).getName() + "]",
        "Perf",
        JOptionPane.ERROR_MESSAGE
      );
    }
  }
}
