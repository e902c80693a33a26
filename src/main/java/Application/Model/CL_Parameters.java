package Application.Model;

import Constants.CL_Constants;

import Util.CL_OptionPane;
import Util.CL_Path;

import com.sun.org.apache.xerces.internal.parsers.DOMParser;

import java.io.File;
import java.io.FileInputStream;

import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/**
 * Static access to PARAMETERS.XML: one RECORD (PAR_KEY, PAR_VALUE) a key. The file ships with
 * every key and its default; every call re-reads it and a change is written at once.
 */
public class CL_Parameters implements CL_Constants
{
	private static String XMLFILE = CL_Path.getDefault() + "XML/PARAMETERS.XML";

	// ==============================================================================
	/** The value of _sKey, "" when the key is not in the file. */
	public static String get(String _sKey)
	{
		try
		{
			Node value = findValue(readDoc(XMLFILE), _sKey);
			// The answer is also "" when the key's record has no PAR_VALUE after its PAR_KEY.
			return value == null ? "" : value.getTextContent().trim();
		}
		catch(Exception e)
		{
			CL_OptionPane.showMessageDialog((javax.swing.JFrame)null, e.getMessage() + " [" + new File(XMLFILE).getName() + "]", "Perf", 0);
			// A file that can't be read looks like a missing key to callers, after the dialog.
			return "";
		}
	}

	// ==============================================================================
	/** Stores _sValue under _sKey, adding the key when the file lacks it. */
	public static void set(String _sKey, String _sValue)
	{
		try
		{
			Document doc = readDoc(XMLFILE);
			Node value = findValue(doc, _sKey);

			if (value == null)
			{
				Node itemChild = doc.createElement("RECORD");
				Node item = doc.createElement("PAR_KEY");
				item.appendChild(doc.createTextNode(_sKey));
				itemChild.appendChild(item);
				value = doc.createElement("PAR_VALUE");
				itemChild.appendChild(value);
				// The new record is appended last under the document's first child.
				doc.getFirstChild().appendChild(itemChild);
			}
			// Replaces whatever PAR_VALUE held with one text node.
			value.setTextContent(_sValue);

			// The whole document is rewritten for this one value.
			writeDoc(doc, XMLFILE);
		}
		catch(Exception e)
		{
			CL_OptionPane.showMessageDialog((javax.swing.JFrame)null, e.getMessage() + " [" + new File(XMLFILE).getName() + "]", "Perf", 0);
		}
	}

	// ==============================================================================
	/** The parsed document of the model file _sFile. */
	static Document readDoc(String _sFile) throws Exception
	{
		// Closed in the finally block whether parsing succeeds or throws.
		FileInputStream fis = new FileInputStream(new File(_sFile));
		try
		{
			DOMParser prsr = new DOMParser();
			// Entities declared with an external source are not read while parsing.
			prsr.setFeature("http://xml.org/sax/features/external-general-entities", false);
			prsr.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			prsr.parse(new InputSource(fis));
			return prsr.getDocument();
		}
		finally
		{
			fis.close();
		}
	}

	// ==============================================================================
	/**
	 * Writes _doc to the model file _sFile. The file keeps the indentation it has; indenting again
	 * would add blank lines each time.
	 */
	static void writeDoc(Document _doc, String _sFile) throws Exception
	{
		Transformer transformer = TransformerFactory.newInstance().newTransformer();
		transformer.setOutputProperty(OutputKeys.INDENT, "no");
		// The output and its XML declaration use UTF-8.
		transformer.setOutputProperty(OutputKeys.ENCODING, "UTF-8");
		transformer.transform(new DOMSource(_doc), new StreamResult(new File(_sFile)));
	}

	// ==============================================================================
	/** The PAR_VALUE element of the record of _sKey, null when there is none. */
	private static Node findValue(Document _doc, String _sKey)
	{
		NodeList records = _doc.getDocumentElement().getElementsByTagName("RECORD");

		for (int k = 0; k < records.getLength(); k++)
		{
			NodeList recordChildren = records.item(k).getChildNodes();
			boolean ok = false;

			for (int l = 0; l < recordChildren.getLength(); l++)
			{
				// ok follows the last PAR_KEY seen in this record, so only a PAR_VALUE after a
				// matching key counts; the first such record in the file wins.
				if (recordChildren.item(l).getNodeName().equals("PAR_KEY")) ok = recordChildren.item(l).getTextContent().trim().equals(_sKey);
				if (ok && recordChildren.item(l).getNodeName().equals("PAR_VALUE")) return recordChildren.item(l);
			}
		}
		return null;
	}
}
