/*
 * Gives the text of an ID in a language, loading every text of that language from TRANSLATIONS.XML
 * on its first request and keeping them in a map by language. Later calls for that language read
 * only the map, so the file is not read again for it while the program runs.
 */
package Application.Model;

import Constants.CL_Constants;

import Util.CL_Convert;
import Util.CL_OptionPane;
import Util.CL_Path;

import java.io.File;
import java.util.HashMap;

import org.w3c.dom.NodeList;

/**
 * Texts of TRANSLATIONS.XML (TRA_INDEX, TRA_LANG, TRA_TEXT), read once per language.
 */
public class CL_Translations implements CL_Constants
{
	private static String XMLFILE = CL_Path.getDefault() + "XML/TRANSLATIONS.XML";

	/**
	 * Language code to a map from ID to text; a language whose load failed stays cached with
	 * whatever was read.
	 */
	private static HashMap<String, HashMap<Integer, String>> m_texts = new HashMap<String, HashMap<Integer, String>>();

	// ==============================================================================
	/** The text _iID in _sLang, "#" and the ID when it has none. */
	public static synchronized String translateByID(int _iID, String _sLang)
	{
		// synchronized makes the check and the load happen once per language, even when several
		// threads ask.
		if (!m_texts.containsKey(_sLang)) m_texts.put(_sLang, load(_sLang));

		String sText = m_texts.get(_sLang).get(_iID);
		// An ID without a text, for example 5, gives "#5", so the gap shows on screen instead of a
		// blank.
		return sText == null ? "#" + _iID : sText;
	}

	// ==============================================================================
	private static HashMap<Integer, String> load(String _sLang)
	{
		HashMap<Integer, String> texts = new HashMap<Integer, String>();

		try
		{
			NodeList records = CL_Parameters.readDoc(XMLFILE).getDocumentElement().getElementsByTagName("RECORD");

			for (int k = 0; k < records.getLength(); k++)
			{
				NodeList recordChildren = records.item(k).getChildNodes();
				// Defaults for a record lacking a tag: ID 0, no language, no text; a record
				// without TRA_LANG or TRA_TEXT is skipped.
				int iID = 0;
				String sLang = "";
				String sText = null;

				for (int l = 0; l < recordChildren.getLength(); l++)
				{
					if (recordChildren.item(l).getNodeName().equals("TRA_INDEX")) iID = CL_Convert.StoI(recordChildren.item(l).getTextContent());
					if (recordChildren.item(l).getNodeName().equals("TRA_LANG")) sLang = recordChildren.item(l).getTextContent().trim();
					// The text is not trimmed, unlike the language code, so its spaces are kept.
					if (recordChildren.item(l).getNodeName().equals("TRA_TEXT")) sText = recordChildren.item(l).getTextContent();
				}

				// A later record with the same language and ID replaces an earlier one.
				if (sLang.equals(_sLang) && sText != null) texts.put(iID, sText);
			}
		}
		catch(Exception e)
		{
			CL_OptionPane.showMessageDialog((javax.swing.JFrame)null, e.getMessage() + " [" + new File(XMLFILE).getName() + "]", "Perf", 0);
		}
		return texts;
	}
}
