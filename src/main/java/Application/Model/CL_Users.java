/*
 * Reads and writes USERS.XML with the DOM helpers of CL_Parameters; every call parses the file
 * again, and updateRecord writes the whole file back. selectAll turns each RECORD into a bean,
 * getDefaultUser picks one from that list, and updateRecord copies a bean's fields into the record
 * that has its index.
 */
package Application.Model;

import Bean.CL_BeanUser;

import Constants.CL_Constants;

import Util.CL_Convert;
import Util.CL_OptionPane;
import Util.CL_Path;

import java.io.File;
import java.util.ArrayList;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Static access to USERS.XML. USE_TRI is the prefix of the user's data files; the user whose
 * USE_ISSELECTED is true is the current one.
 */
public class CL_Users implements CL_Constants
{
	private static String XMLFILE = CL_Path.getDefault() + "XML/USERS.XML";

	// ==============================================================================
	public static ArrayList<CL_BeanUser> selectAll()
	{
		ArrayList<CL_BeanUser> al = new ArrayList<CL_BeanUser>();

		try
		{
			NodeList records = CL_Parameters.readDoc(XMLFILE).getDocumentElement().getElementsByTagName("RECORD");

			for (int k = 0; k < records.getLength(); k++)
			{
				NodeList recordChildren = records.item(k).getChildNodes();
				CL_BeanUser bu = new CL_BeanUser();

				for (int l = 0; l < recordChildren.getLength(); l++)
				{
					String sName = recordChildren.item(l).getNodeName();
					// Every child is trimmed, whitespace text nodes included; their name is
					// "#text", which matches no tag, so they are dropped.
					String sValue = recordChildren.item(l).getTextContent().trim();

					if (sName.equals("USE_INDEX")) bu.setID(CL_Convert.StoI(sValue));
					if (sName.equals("USE_NAME")) bu.setName(sValue);
					if (sName.equals("USE_DATENAISSANCE")) bu.setDateNaissance(sValue);
					if (sName.equals("USE_TRI")) bu.setTri(sValue);
					// Boolean.parseBoolean gives true only for "true" in any case, and false for
					// anything else, including "".
					if (sName.equals("USE_ISSELECTED")) bu.setIsSelected(Boolean.parseBoolean(sValue));
					if (sName.equals("USE_MOMENT")) bu.setMoment(CL_Convert.StoI(sValue));
					if (sName.equals("USE_TAILLE")) bu.setTaille(sValue);
					if (sName.equals("USE_ISMAN")) bu.setIsMan(Boolean.parseBoolean(sValue));
					if (sName.equals("USE_ISPERFCHANGED")) bu.setIsPerfChanged(Boolean.parseBoolean(sValue));
					if (sName.equals("USE_ISMEASCHANGED")) bu.setIsMeasChanged(Boolean.parseBoolean(sValue));
				}
				// A bean is added for every record, even one missing some tags.
				al.add(bu);
			}
		}
		catch(Exception e)
		{
			// Any exception shows a message naming the file, and the users read before it are
			// still returned.
			CL_OptionPane.showMessageDialog((javax.swing.JFrame)null, e.getMessage() + " [" + new File(XMLFILE).getName() + "]", "Perf", 0);
		}
		return al;
	}

	// ==============================================================================
	/** The selected user, else the first one. */
	public static CL_BeanUser getDefaultUser()
	{
		ArrayList<CL_BeanUser> al = selectAll();

		// When several users are flagged as selected, the first in file order wins.
		for (int i = 0; i < al.size(); i++)
			if (al.get(i).getIsSelected()) return al.get(i);

		// An empty file or a failed read yields a new empty bean, never null.
		return al.isEmpty() ? new CL_BeanUser() : al.get(0);
	}

	// ==============================================================================
	/** Writes every field of the user whose USE_INDEX is _bu's ID. */
	public static void updateRecord(CL_BeanUser _bu)
	{
		try
		{
			Document doc = CL_Parameters.readDoc(XMLFILE);
			NodeList records = doc.getDocumentElement().getElementsByTagName("RECORD");

			for (int k = 0; k < records.getLength(); k++)
			{
				NodeList recordChildren = records.item(k).getChildNodes();
				// ok is reset for each record and turns true only at a matching USE_INDEX, so only
				// the tags after it in that record are written; USE_INDEX must therefore come
				// before the other tags.
				boolean ok = false;

				for (int l = 0; l < recordChildren.getLength(); l++)
				{
					Node item = recordChildren.item(l);
					String sName = item.getNodeName();

					// The ID is compared as text: ID 3 matches "3" but not "03".
					if (sName.equals("USE_INDEX")) ok = item.getTextContent().trim().equals(_bu.getID() + "");
					if (!ok) continue;

					if (sName.equals("USE_NAME")) item.setTextContent(_bu.getName());
					if (sName.equals("USE_DATENAISSANCE")) item.setTextContent(_bu.getDateNaissance());
					if (sName.equals("USE_TRI")) item.setTextContent(_bu.getTri());
					if (sName.equals("USE_ISSELECTED")) item.setTextContent(_bu.getIsSelected() + "");
					if (sName.equals("USE_MOMENT")) item.setTextContent(_bu.getMoment() + "");
					if (sName.equals("USE_TAILLE")) item.setTextContent(_bu.getTaille());
					if (sName.equals("USE_ISMAN")) item.setTextContent(_bu.getIsMan() + "");
					if (sName.equals("USE_ISPERFCHANGED")) item.setTextContent(_bu.getIsPerfChanged() + "");
					if (sName.equals("USE_ISMEASCHANGED")) item.setTextContent(_bu.getIsMeasChanged() + "");
				}
			}

			// The file is written even when no record matched, and then it holds what was read.
			CL_Parameters.writeDoc(doc, XMLFILE);
		}
		catch(Exception e)
		{
			// On failure a message names the file and nothing is written.
			CL_OptionPane.showMessageDialog((javax.swing.JFrame)null, e.getMessage() + " [" + new File(XMLFILE).getName() + "]", "Perf", 0);
		}
	}
}
