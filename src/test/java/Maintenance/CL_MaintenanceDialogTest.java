/*
 * Drives the renumbering of month files in the running program. The test writes a March
 * performance file and a March measurement file for the latest year, with gaps in their IDs. It
 * records what each file should hold once renumbered, starts the demo, and adds an April file that
 * cannot be parsed. It then starts the work, closes the error dialog, and waits until the
 * measurements are renumbered and the maintenance dialog is gone. records turns a file into one
 * bar-joined line per record, and renumbered rewrites only the leading ID of each line.
 */
package Maintenance;

import static Application.CL_Gui.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import Application.Controller.CL_Controller;
import Application.Model.CL_Years;

import Util.CL_Path;

import java.awt.Window;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JDialog;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Test;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Renumbers the month files through the Maintenance menu of the running program.
 */
public class CL_MaintenanceDialogTest
{
	/**
	 * Five placeholders, in order: the index, the date, the PER_DISTANCE value, the PER_CAT_INDEX
	 * value and the comment; the trailing newline puts one record per line.
	 */
	private static final String PERF = "<RECORD><PER_INDEX>%d</PER_INDEX><PER_DATE>%s</PER_DATE><PER_HEURE>08:00</PER_HEURE>"
		+ "<PER_DISTANCE>%s</PER_DISTANCE><PER_DUREE_TIME>3600.0</PER_DUREE_TIME><PER_PULSATION>140</PER_PULSATION>"
		+ "<PER_DUREE_CIBLE>0.0</PER_DUREE_CIBLE><PER_CONSOM>500</PER_CONSOM><PER_FORME>3</PER_FORME><PER_VITESSE>10</PER_VITESSE>"
		+ "<PER_VITMAX>12.5</PER_VITMAX><PER_CAT_INDEX>%d</PER_CAT_INDEX><PER_COMMENT>%s</PER_COMMENT></RECORD>\n";
	/**
	 * Four placeholders, in order: the index, the date, the MEN_POIDS value and the comment.
	 */
	private static final String MEAS = "<RECORD><MEN_INDEX>%d</MEN_INDEX><MEN_MOMENT>0</MEN_MOMENT><MEN_DATE>%s</MEN_DATE>"
		+ "<MEN_POIDS>%s</MEN_POIDS><MEN_TAILLE>175</MEN_TAILLE><MEN_TOURTAILLE>80</MEN_TOURTAILLE><MEN_IMC>22</MEN_IMC>"
		+ "<MEN_TGC>15</MEN_TGC><MEN_H2O>55</MEN_H2O><MEN_MUSCLES>40</MEN_MUSCLES><MEN_COMMENT>%s</MEN_COMMENT></RECORD>\n";

	/** The fields of each record of that file, as "1|05/03/2026|…": its ID comes first. */
	private static List<String> records(File _file)
	{
		final List<String> al = new ArrayList<String>();
		try
		{
			// getElementsByTagName gives every RECORD descendant in document order, so the list
			// order matches the file order.
			final NodeList l = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(_file).getElementsByTagName("RECORD");
			for (int i = 0; i < l.getLength(); i++)
			{
				String s = "";
				// Only element children are joined, so the whitespace text between tags adds
				// nothing, and the first bar ends the ID field.
				for (Node n = l.item(i).getFirstChild(); n != null; n = n.getNextSibling())
					if (n.getNodeType() == Node.ELEMENT_NODE) s += n.getTextContent() + "|";
				al.add(s);
			}
		}
		catch (Exception e)
		{
			// being written
		}
		// A parse failure throws before any record is added, so an unreadable or half-written file
		// gives an empty list and a polled check simply comes out false.
		return al;
	}

	private static File write(String _sName, String _sRoot, String _sRecords) throws Exception
	{
		// Files.writeString creates the file or truncates an existing one under the program's XML
		// folder.
		final File file = new File(CL_Path.getDefault() + "XML/" + _sName);
		Files.writeString(file.toPath(), "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<" + _sRoot + ">\n" + _sRecords + "</" + _sRoot + ">\n");
		return file;
	}

	/** The same records numbered 1, 2, 3… */
	private static List<String> renumbered(List<String> _records)
	{
		final List<String> al = new ArrayList<String>();
		// Keeps everything from the first bar on and prefixes the 1-based position, so "9|20/03/…"
		// in third place becomes "3|20/03/…"; an entry without a bar would make substring(-1)
		// throw.
		for (int i = 0; i < _records.size(); i++) al.add((i + 1) + _records.get(i).substring(_records.get(i).indexOf('|')));
		return al;
	}

	@Test
	public void renumberingNumbersEachMonthFileFromOneAndKeepsItsRecords() throws Exception
	{
		fresh(false);
		final int year = CL_Years.maxYear();
		// IDs 3, 7 and 9, which renumbering should turn into 1, 2 and 3.
		final File perf = write("MEPERF03" + year + ".XML", "PERFORMANCES", String.format(PERF, 3, "05/03/" + year, "10", 1, "Easy run")
			+ String.format(PERF, 7, "12/03/" + year, "30", 2, "Long ride") + String.format(PERF, 9, "20/03/" + year, "8", 1, "Hills"));
		// IDs 2 and 5, expected as 1 and 2.
		final File meas = write("MEMEAS03" + year + ".XML", "MEASUREMENTS", String.format(MEAS, 2, "06/03/" + year, "70.5", "Morning")
			+ String.format(MEAS, 5, "15/03/" + year, "70.1", "Evening"));
		// The expected lists are taken from the files as written, before the program starts and
		// can rewrite them.
		final List<String> perfs = renumbered(records(perf));
		final List<String> meass = renumbered(records(meas));
		// The demo is started only after both files exist, which the backup check below relies on.
		final CL_Controller controller = demo();
		// The start backs up the measurements of March though January has none.
		assertTrue(new File(meas.getPath() + ".bak").exists());

		// A file cut short cannot be read: it is kept as it is.
		final File cut = new File(CL_Path.getDefault() + "XML/MEPERF04" + year + ".XML");
		// There is no closing root tag, so parsing fails and records(cut) gives an empty list.
		final String sCut = "<PERFORMANCES>\n" + String.format(PERF, 4, "02/04/" + year, "10", 1, "Cut");
		Files.writeString(cut.toPath(), sCut);
		click(button(controller, tr(24)));
		// The unreadable April file raises a dialog titled Perf, and the test answers it with its
		// first button.
		final JDialog error = waitWindow(JDialog.class, d -> d.getTitle().equals("Perf"));
		click(find(error, JButton.class, b -> true).get(0));
		// The wait covers both conditions, so the checks below run only after the measurements are
		// renumbered and the dialog has closed.
		waitFor(() -> records(meas).equals(meass) && Arrays.stream(Window.getWindows()).noneMatch(w -> w instanceof CL_MaintenanceDialog && w.isShowing()));
		// The March performances are still renumbered even though the April file failed.
		assertEquals(perfs, records(perf));
		// The April file is compared as text, character for character, with what was written.
		assertEquals(sCut, Files.readString(cut.toPath()));
	}
}
