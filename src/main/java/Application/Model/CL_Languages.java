/*
 * Reads LANGUAGES.XML into one bean per RECORD each time it is called; nothing is cached, so every
 * lookup parses the file again. selectByCode and selectByID scan the list from selectAll and fall
 * back to its first entry, or to an empty bean when the file gave none.
 */
package Application.Model;

import Bean.CL_BeanLanguage;

import Constants.CL_Constants;

import Util.CL_Convert;
import Util.CL_OptionPane;
import Util.CL_Path;

import java.io.File;
import java.util.ArrayList;

import org.w3c.dom.NodeList;

/**
 * Static access to LANGUAGES.XML (LAN_INDEX, LAN_CODE, LAN_COUNTRY). The IDs run from 0 in file
 * order: the language lists are filled in that order and their index is the ID.
 */
public class CL_Languages implements CL_Constants
{
	private static String XMLFILE = CL_Path.getDefault() + "XML/LANGUAGES.XML";

	// ==============================================================================
	public static ArrayList<CL_BeanLanguage> selectAll()
	{
		ArrayList<CL_BeanLanguage> al = new ArrayList<CL_BeanLanguage>();

		try
		{
			NodeList records = CL_Parameters.readDoc(XMLFILE).getDocumentElement().getElementsByTagName("RECORD");

			for (int k = 0; k < records.getLength(); k++)
			{
				NodeList recordChildren = records.item(k).getChildNodes();
				CL_BeanLanguage bl = new CL_BeanLanguage();

				for (int l = 0; l < recordChildren.getLength(); l++)
				{
					// Children other than the three tags, such as whitespace text nodes, are
					// skipped; a missing tag leaves that field unset.
					if (recordChildren.item(l).getNodeName().equals("LAN_INDEX")) bl.setID(CL_Convert.StoI(recordChildren.item(l).getTextContent()));
					if (recordChildren.item(l).getNodeName().equals("LAN_CODE")) bl.setCode(recordChildren.item(l).getTextContent().trim());
					if (recordChildren.item(l).getNodeName().equals("LAN_COUNTRY")) bl.setCountry(recordChildren.item(l).getTextContent().trim());
				}
				// A bean is added for every record, even one without any of the tags.
				al.add(bl);
			}
		}
		catch(Exception e)
		{
			// Any exception shows a message naming the file; the list keeps the records added
			// before it.
			CL_OptionPane.showMessageDialog((javax.swing.JFrame)null, e.getMessage() + " [" + new File(XMLFILE).getName() + "]", "Perf", 0);
		}
		return al;
	}

	// ==============================================================================
	/** The language of _sCode, else the first one. */
	public static CL_BeanLanguage selectByCode(String _sCode)
	{
		ArrayList<CL_BeanLanguage> al = selectAll();

		// The code must match exactly, case included, and the first matching record wins.
		for (int i = 0; i < al.size(); i++)
			if (al.get(i).getCode().equals(_sCode)) return al.get(i);

		return al.isEmpty() ? new CL_BeanLanguage() : al.get(0);
	}

	// ==============================================================================
	/** The language of _iID, else the first one. */
	public static CL_BeanLanguage selectByID(int _iID)
	{
		ArrayList<CL_BeanLanguage> al = selectAll();

		// The first record with an equal ID wins.
		for (int i = 0; i < al.size(); i++)
			if (al.get(i).getID() == _iID) return al.get(i);

		return al.isEmpty() ? new CL_BeanLanguage() : al.get(0);
	}
}
