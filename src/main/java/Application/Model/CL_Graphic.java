/*
 * Reads and rewrites per-graphic settings kept as RECORD elements in one XML file under the
 * default path. Each record is identified by its GRA_INDEX text and holds a title, dates, four
 * sport indexes, four user texts, four user measurements, a period and many fields that get reads
 * as booleans. get builds a CL_BeanGraphic from the matching record; updateRecord overwrites the
 * matching record's existing elements from a bean and then calls transformXml to rewrite the whole
 * file. Both parse the file afresh with external entities turned off and keep no DOM between
 * calls. Failures are shown in a dialog and not thrown, so get may return a partly filled bean.
 */
package Application.Model;

import Bean.CL_BeanGraphic;

import Constants.CL_Constants;

import Util.CL_Convert;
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

public class CL_Graphic implements CL_Constants {
  /**
   * Read by get and updateRecord and overwritten in full by transformXml; it is static and not
   * final.
   */
  private static String XMLFILE =
      CL_Path.getDefault() + "XML/GRAPHICSALL3.XML";

  /**
   * Within each RECORD, children are scanned in document order and every record carrying the
   * bean's ID is updated. Elements that come before GRA_INDEX in a record are left unchanged, and
   * the file is rewritten even when no record matches.
   */
  public static void updateRecord(CL_BeanGraphic _bg) {
    FileInputStream fis = null;
    try {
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
      NodeList connectionsChildren;
      connectionsChildren = doc.getDocumentElement().getChildNodes();
      for (int k = 0; k < connectionsChildren.getLength(); k++) {
        if (connectionsChildren.item(k).getNodeName().equals("RECORD")) {
          Node recordNode = connectionsChildren.item(k);
          // on parcoure les records jusqu'a trouver l'id
          NodeList recordChildren = recordNode.getChildNodes();
          // Declared per record, so a match in one record never carries into the next; within a
          // record it only turns true and never back to false.
          boolean ok = false;
          for (int l = 0; l < recordChildren.getLength(); l++) {
            // Unlike get, the text is not trimmed: with ID 5, "5" matches but " 5 " does not, so
            // get can read a record that this method cannot update.
            if ((recordChildren.item(l).getNodeName().equals("GRA_INDEX"))
                && (recordChildren.item(l).getTextContent().equals("" + _bg.getID())))
              ok = true;
            // Only elements already present in the record are overwritten; a field absent from the
            // record is not created, so that bean value is simply not stored.
            if ((ok) && (recordChildren.item(l).getNodeName().equals("GRA_TITLE"))) {
              recordChildren.item(l).setTextContent(_bg.getTitle());
            }
            if ((ok) && (recordChildren.item(l).getNodeName().equals("GRA_STARTDATE"))) {
              recordChildren.item(l).setTextContent(_bg.getStartDate());
            }
            if ((ok) && (recordChildren.item(l).getNodeName().equals("GRA_ENDDATE"))) {
              recordChildren.item(l).setTextContent(_bg.getEndDate());
            }
            // Values are written as "" + value; get reads these elements with
            // Boolean.parseBoolean, so only the text true, in any case, reads back as true.
            if ((ok) && (recordChildren.item(l).getNodeName().equals("GRA_DISTANCE"))) {
              recordChildren.item(l).setTextContent("" + _bg.getDistance());
            }
            if ((ok) && (recordChildren.item(l).getNodeName().equals("GRA_TEMPS"))) {
              recordChildren.item(l).setTextContent("" + _bg.getTime());
            }
            if ((ok) && (recordChildren.item(l).getNodeName().equals("GRA_PULSATION"))) {
              recordChildren.item(l).setTextContent("" + _bg.getPulsation());
            }
            if ((ok) && (recordChildren.item(l).getNodeName().equals("GRA_CIBLE"))) {
              recordChildren.item(l).setTextContent("" + _bg.getCible());
            }
            if ((ok) && (recordChildren.item(l).getNodeName().equals("GRA_CONSOM"))) {
              recordChildren.item(l).setTextContent("" + _bg.getConsommation());
            }
            if ((ok) && (recordChildren.item(l).getNodeName().equals("GRA_FORME"))) {
              recordChildren.item(l).setTextContent("" + _bg.getForme());
            }
            if ((ok) && (recordChildren.item(l).getNodeName().equals("GRA_SPEED"))) {
              recordChildren.item(l).setTextContent("" + _bg.getSpeed());
            }
            if ((ok) && (recordChildren.item(l).getNodeName().equals("GRA_SPEEDMAX"))) {
              recordChildren.item(l).setTextContent("" + _bg.getSpeedMax());
            }
            if ((ok) && (recordChildren.item(l).getNodeName().equals("GRA_IMC"))) {
              recordChildren.item(l).setTextContent("" + _bg.getImc());
            }
            if ((ok) && (recordChildren.item(l).getNodeName().equals("GRA_TGC"))) {
              recordChildren.item(l).setTextContent("" + _bg.getTgc());
            }
            if ((ok) && (recordChildren.item(l).getNodeName().equals("GRA_TH2O"))) {
              recordChildren.item(l).setTextContent("" + _bg.getTH2O());
            }
            if ((ok) && (recordChildren.item(l).getNodeName().equals("GRA_TMM"))) {
              recordChildren.item(l).setTextContent("" + _bg.getTMM());
            }
            if ((ok) && (recordChildren.item(l).getNodeName().equals("GRA_TOURTAILLE"))) {
              recordChildren.item(l).setTextContent("" + _bg.getTourTaille());
            }
            if ((ok) && (recordChildren.item(l).getNodeName().equals("GRA_POIDS"))) {
              recordChildren.item(l).setTextContent("" + _bg.getWeight());
            }
            // The four sport indexes are written as their decimal text and read back by get
            // through CL_Convert.StoI.
            if ((ok) && (recordChildren.item(l).getNodeName().equals("GRA_CAT_INDEX1"))) {
              recordChildren.item(l).setTextContent("" + _bg.getSport1());
            }
            if ((ok) && (recordChildren.item(l).getNodeName().equals("GRA_CAT_INDEX2"))) {
              recordChildren.item(l).setTextContent("" + _bg.getSport2());
            }
            if ((ok) && (recordChildren.item(l).getNodeName().equals("GRA_CAT_INDEX3"))) {
              recordChildren.item(l).setTextContent("" + _bg.getSport3());
            }
            if ((ok) && (recordChildren.item(l).getNodeName().equals("GRA_CAT_INDEX4"))) {
              recordChildren.item(l).setTextContent("" + _bg.getSport4());
            }
            // User texts are written as given, without the "" + prefix; setTextContent replaces
            // all of the element's children with the new text.
            if ((ok) && (recordChildren.item(l).getNodeName().equals("GRA_USER1"))) {
              recordChildren.item(l).setTextContent(_bg.getUser1());
            }
            if ((ok) && (recordChildren.item(l).getNodeName().equals("GRA_USER2"))) {
              recordChildren.item(l).setTextContent(_bg.getUser2());
            }
            if ((ok) && (recordChildren.item(l).getNodeName().equals("GRA_USER3"))) {
              recordChildren.item(l).setTextContent(_bg.getUser3());
            }
            if ((ok) && (recordChildren.item(l).getNodeName().equals("GRA_USER4"))) {
              recordChildren.item(l).setTextContent(_bg.getUser4());
            }
            if ((ok) && (recordChildren.item(l).getNodeName().equals("GRA_USERMEASUREMENT1"))) {
              recordChildren.item(l).setTextContent(_bg.getUserMeasurement1());
            }
            if ((ok) && (recordChildren.item(l).getNodeName().equals("GRA_USERMEASUREMENT2"))) {
              recordChildren.item(l).setTextContent(_bg.getUserMeasurement2());
            }
            if ((ok) && (recordChildren.item(l).getNodeName().equals("GRA_USERMEASUREMENT3"))) {
              recordChildren.item(l).setTextContent(_bg.getUserMeasurement3());
            }
            if ((ok) && (recordChildren.item(l).getNodeName().equals("GRA_USERMEASUREMENT4"))) {
              recordChildren.item(l).setTextContent(_bg.getUserMeasurement4());
            }

            // MOYS, HORI, VERT and FREQ follow the same written-as-text rule and are read back by
            // get as booleans.
            if ((ok) && (recordChildren.item(l).getNodeName().equals("GRA_MOYS"))) {
              recordChildren.item(l).setTextContent("" + _bg.getMoys());
            }
            if ((ok) && (recordChildren.item(l).getNodeName().equals("GRA_HORI"))) {
              recordChildren.item(l).setTextContent("" + _bg.getHori());
            }
            if ((ok) && (recordChildren.item(l).getNodeName().equals("GRA_VERT"))) {
              recordChildren.item(l).setTextContent("" + _bg.getVert());
            }
            if ((ok) && (recordChildren.item(l).getNodeName().equals("GRA_FREQ"))) {
              recordChildren.item(l).setTextContent("" + _bg.getFreq());
            }

            // This group mirrors the plain fields above element for element, each with its own
            // getter, and get reads each one as a boolean.
            if ((ok) && (recordChildren.item(l).getNodeName().equals("GRA_DISTANCEMOY"))) {
              recordChildren.item(l).setTextContent("" + _bg.getDistanceMoy());
            }
            if ((ok) && (recordChildren.item(l).getNodeName().equals("GRA_TEMPSMOY"))) {
              recordChildren.item(l).setTextContent("" + _bg.getTimeMoy());
            }
            if ((ok) && (recordChildren.item(l).getNodeName().equals("GRA_PULSATIONMOY"))) {
              recordChildren.item(l).setTextContent("" + _bg.getPulseMoy());
            }
            if ((ok) && (recordChildren.item(l).getNodeName().equals("GRA_CIBLEMOY"))) {
              recordChildren.item(l).setTextContent("" + _bg.getCibleMoy());
            }
            if ((ok) && (recordChildren.item(l).getNodeName().equals("GRA_CONSOMMOY"))) {
              recordChildren.item(l).setTextContent("" + _bg.getConsommationMoy());
            }
            if ((ok) && (recordChildren.item(l).getNodeName().equals("GRA_FORMEMOY"))) {
              recordChildren.item(l).setTextContent("" + _bg.getFormeMoy());
            }
            if ((ok) && (recordChildren.item(l).getNodeName().equals("GRA_SPEEDMOY"))) {
              recordChildren.item(l).setTextContent("" + _bg.getSpeedMoy());
            }
            if ((ok) && (recordChildren.item(l).getNodeName().equals("GRA_SPEEDMAXMOY"))) {
              recordChildren.item(l).setTextContent("" + _bg.getSpeedMaxMoy());
            }
            if ((ok) && (recordChildren.item(l).getNodeName().equals("GRA_IMCMOY"))) {
              recordChildren.item(l).setTextContent("" + _bg.getImcMoy());
            }
            if ((ok) && (recordChildren.item(l).getNodeName().equals("GRA_TGCMOY"))) {
              recordChildren.item(l).setTextContent("" + _bg.getTgcMoy());
            }
            if ((ok) && (recordChildren.item(l).getNodeName().equals("GRA_TH2OMOY"))) {
              recordChildren.item(l).setTextContent("" + _bg.getTH2OMoy());
            }
            if ((ok) && (recordChildren.item(l).getNodeName().equals("GRA_TMMMOY"))) {
              recordChildren.item(l).setTextContent("" + _bg.getTMMMoy());
            }
            if ((ok) && (recordChildren.item(l).getNodeName().equals("GRA_TOURTAILLEMOY"))) {
              recordChildren.item(l).setTextContent("" + _bg.getTourTailleMoy());
            }
            if ((ok) && (recordChildren.item(l).getNodeName().equals("GRA_POIDSMOY"))) {
              recordChildren.item(l).setTextContent("" + _bg.getWeightMoy());
            }

            // Only four TOT elements exist, and get reads them back as booleans too.
            if ((ok) && (recordChildren.item(l).getNodeName().equals("GRA_DISTANCETOT"))) {
              recordChildren.item(l).setTextContent("" + _bg.getDistanceTot());
            }
            if ((ok) && (recordChildren.item(l).getNodeName().equals("GRA_TEMPSTOT"))) {
              recordChildren.item(l).setTextContent("" + _bg.getTimeTot());
            }
            if ((ok) && (recordChildren.item(l).getNodeName().equals("GRA_CIBLETOT"))) {
              recordChildren.item(l).setTextContent("" + _bg.getCibleTot());
            }
            if ((ok) && (recordChildren.item(l).getNodeName().equals("GRA_CONSOMTOT"))) {
              recordChildren.item(l).setTextContent("" + _bg.getConsommationTot());
            }
            // The period is written as text and read back by get through CL_Convert.StoI, like the
            // sport indexes.
            if ((ok) && (recordChildren.item(l).getNodeName().equals("GRA_PERIOD"))) {
              recordChildren.item(l).setTextContent("" + _bg.getPeriod());
            }
          }
        }
      }
      // Called after the scan whether or not a record matched, so the file is re-serialised,
      // indented, from the parsed tree on every call.
      transformXml(doc);
    } catch (Exception e) {
      CL_OptionPane.showMessageDialog((JFrame) null, e.getMessage() + " [" + new File(XMLFILE).getName() + "]", "Perf", JOptionPane.ERROR_MESSAGE);
    } finally {
      if (fis != null) {
        try {
          fis.close();
        } catch (Exception f) {}
        fis = null;
      }
    }
  }

  /**
   * Reads the record whose GRA_INDEX is _id. A missing record or field leaves the bean's defaults,
   * with empty title and dates.
   */
  public static CL_BeanGraphic get(int _id) {
    // The ID comes from the argument, not the file, so the returned bean carries _id whether or
    // not a record was found.
    CL_BeanGraphic bg = new CL_BeanGraphic();
    bg.setID(_id);
    bg.setTitle("");
    bg.setStartDate("");
    bg.setEndDate("");
    FileInputStream fis = null;
    try {
      fis = new FileInputStream(new File(XMLFILE));
      InputSource src = new InputSource(fis);
      DOMParser prsr = new DOMParser();
      prsr.setFeature("http://xml.org/sax/features/external-general-entities", false);
      prsr.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
      prsr.parse(src);
      Document doc = prsr.getDocument();
      NodeList connectionsChildren = doc.getDocumentElement().getChildNodes();
      for (int k = 0; k < connectionsChildren.getLength(); k++) {
        if (connectionsChildren.item(k).getNodeName().equals("RECORD")) {
          NodeList recordChildren = connectionsChildren.item(k).getChildNodes();
          // Reset for each record; ok follows the last GRA_INDEX seen in the record, so fields are
          // read only after a matching GRA_INDEX and stop being read after a non-matching one.
          boolean ok = false;
          for (int l = 0; l < recordChildren.getLength(); l++) {
            String sName = recordChildren.item(l).getNodeName();
            // Trimming lets indentation inside an element still match: " 5 " reads as 5.
            String sValue = recordChildren.item(l).getTextContent().trim();
            // Computed for every child; parseBoolean never throws and gives true only for the text
            // true in any case, so "1" or "yes" reads as false.
            boolean bValue = Boolean.parseBoolean(sValue);
            if (sName.equals("GRA_INDEX")) ok = sValue.equals("" + _id);
            if (!ok) continue;
            // Whitespace text nodes between elements are named #text and fall to the default
            // branch, as do GRA_INDEX itself and any unknown element.
            switch (sName) {
              // Title and dates keep the trimmed text as it is.
              case "GRA_TITLE": bg.setTitle(sValue); break;
              case "GRA_STARTDATE": bg.setStartDate(sValue); break;
              case "GRA_ENDDATE": bg.setEndDate(sValue); break;
              // From here the flag fields take bValue; a field absent from the record keeps the
              // value the new bean started with.
              case "GRA_DISTANCE": bg.setDistance(bValue); break;
              case "GRA_TEMPS": bg.setTime(bValue); break;
              case "GRA_PULSATION": bg.setPulse(bValue); break;
              case "GRA_CIBLE": bg.setCible(bValue); break;
              case "GRA_CONSOM": bg.setConso(bValue); break;
              case "GRA_FORME": bg.setForme(bValue); break;
              case "GRA_SPEED": bg.setSpeed(bValue); break;
              case "GRA_SPEEDMAX": bg.setSpeedMax(bValue); break;
              case "GRA_IMC": bg.setImc(bValue); break;
              case "GRA_TGC": bg.setTgc(bValue); break;
              case "GRA_TH2O": bg.setTH2O(bValue); break;
              case "GRA_TMM": bg.setTMM(bValue); break;
              case "GRA_TOURTAILLE": bg.setTourTaille(bValue); break;
              case "GRA_POIDS": bg.setWeight(bValue); break;
              // Sport indexes are converted from the trimmed text by CL_Convert.StoI.
              case "GRA_CAT_INDEX1": bg.setSport1(CL_Convert.StoI(sValue)); break;
              case "GRA_CAT_INDEX2": bg.setSport2(CL_Convert.StoI(sValue)); break;
              case "GRA_CAT_INDEX3": bg.setSport3(CL_Convert.StoI(sValue)); break;
              case "GRA_CAT_INDEX4": bg.setSport4(CL_Convert.StoI(sValue)); break;
              // User texts and user measurements are stored as the trimmed strings.
              case "GRA_USER1": bg.setUser1(sValue); break;
              case "GRA_USER2": bg.setUser2(sValue); break;
              case "GRA_USER3": bg.setUser3(sValue); break;
              case "GRA_USER4": bg.setUser4(sValue); break;
              case "GRA_USERMEASUREMENT1": bg.setUserMeasurement1(sValue); break;
              case "GRA_USERMEASUREMENT2": bg.setUserMeasurement2(sValue); break;
              case "GRA_USERMEASUREMENT3": bg.setUserMeasurement3(sValue); break;
              case "GRA_USERMEASUREMENT4": bg.setUserMeasurement4(sValue); break;
              case "GRA_MOYS": bg.setMoys(bValue); break;
              case "GRA_HORI": bg.setHori(bValue); break;
              case "GRA_VERT": bg.setVert(bValue); break;
              case "GRA_FREQ": bg.setFreq(bValue); break;
              case "GRA_DISTANCEMOY": bg.setDistanceMoy(bValue); break;
              case "GRA_TEMPSMOY": bg.setTimeMoy(bValue); break;
              case "GRA_PULSATIONMOY": bg.setPulseMoy(bValue); break;
              case "GRA_CIBLEMOY": bg.setCibleMoy(bValue); break;
              case "GRA_CONSOMMOY": bg.setConsommationMoy(bValue); break;
              case "GRA_FORMEMOY": bg.setFormeMoy(bValue); break;
              case "GRA_SPEEDMOY": bg.setSpeedMoy(bValue); break;
              case "GRA_SPEEDMAXMOY": bg.setSpeedMaxMoy(bValue); break;
              case "GRA_IMCMOY": bg.setImcMoy(bValue); break;
              case "GRA_TGCMOY": bg.setTgcMoy(bValue); break;
              case "GRA_TH2OMOY": bg.setTH2OMoy(bValue); break;
              case "GRA_TMMMOY": bg.setTMMMoy(bValue); break;
              case "GRA_TOURTAILLEMOY": bg.setTourTailleMoy(bValue); break;
              case "GRA_POIDSMOY": bg.setWeightMoy(bValue); break;
              // If several records share the ID, later ones overwrite fields set by earlier ones,
              // because scanning does not stop at the first match.
              case "GRA_DISTANCETOT": bg.setDistanceTot(bValue); break;
              case "GRA_TEMPSTOT": bg.setTimeTot(bValue); break;
              case "GRA_CIBLETOT": bg.setCibleTot(bValue); break;
              case "GRA_CONSOMTOT": bg.setConsommationTot(bValue); break;
              // The period goes through CL_Convert.StoI like the sport indexes.
              case "GRA_PERIOD": bg.setPeriod(CL_Convert.StoI(sValue)); break;
              default: break;
            }
          }
        }
      }
    } catch (Exception e) {
      // After any failure the bean is still returned, holding whatever was set before the error,
      // such as a title read while later fields keep their starting values.
      CL_OptionPane.showMessageDialog((JFrame) null, e.getMessage() + " [" + new File(XMLFILE).getName() + "]", "Perf", JOptionPane.ERROR_MESSAGE);
    } finally {
      if (fis != null) {
        try {
          fis.close();
        } catch (Exception f) {}
        fis = null;
      }
    }
    return bg;
  }

  /**
   * Same writer as in the category store but bound to this class's XMLFILE: it overwrites the file
   * with the whole given tree, indented in UTF-8, and reports errors by dialog instead of
   * throwing, so updateRecord cannot tell whether the write succeeded.
   */
  public static void transformXml(Document _document) {
    try {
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
    } catch (Exception e) {
      CL_OptionPane.showMessageDialog((JFrame) null, e.getMessage() + " [" + new File(XMLFILE).getName() + "]", "Perf", JOptionPane.ERROR_MESSAGE);
    }
  }
}
