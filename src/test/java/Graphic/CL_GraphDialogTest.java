/*
 * Exercises the graph dialog on a fresh data set built once before the tests. The data holds
 * performance and measurement files for ME, a user YO appended to USERS.XML with both changed
 * flags set, and empty report files for YO. The dialog, its canvas and the canvas popup menu sit
 * in static fields shared by every test, so each test starts by drawing a preset. Checks read
 * pixels from an image painted off screen. x() and y() turn a day of 2026 and a value into canvas
 * coordinates.
 */
package Graphic;

import static Application.CL_Gui.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import Application.CL_Application;
import Application.Model.CL_Colors;
import Application.Model.CL_Graphic;
import Application.Model.CL_Measurements;
import Application.Model.CL_Parameters;
import Application.Model.CL_Performances;
import Application.Model.CL_ReportPerformances;
import Application.Model.CL_Users;

import Bean.CL_BeanColorData;
import Bean.CL_BeanMeasurement;
import Bean.CL_BeanPerformance;
import Bean.CL_BeanUser;

import Util.CL_Path;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.List;

import javax.imageio.ImageIO;
import javax.swing.AbstractButton;
import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFormattedTextField;
import javax.swing.JPopupMenu;
import javax.swing.JTextField;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The graph dialog as it runs, with two users: ME (selected) and YO, whose data changed.
 * Performances of 2026 (the shipped presets cover 2026), distance unit 2.
 */
public class CL_GraphDialogTest
{
	/**
	 * Set once in startWithTwoUsers and shared by every test; the state left by one test carries
	 * into the next.
	 */
	private static CL_GraphDialog m_dlg;
	private static CL_GraphCanvas m_canvas;
	private static JPopupMenu m_popup;

	@BeforeClass
	public static void startWithTwoUsers() throws Exception
	{
		fresh(false);
		// Distance unit 2 is the unit the tests pass to y() for distances.
		CL_Parameters.set("SCAALLDISTANCE", "2");
		// The stored printer doesn't exist, which printMakesAPdf relies on.
		CL_Parameters.set("PRINTSERVICE", "No such printer");
		final String xml = CL_Path.getDefault() + "XML/";
		perf(xml + "MEPERF112026.XML", 1, "20/11/2026", 8, 145);
		perf(xml + "MEPERF122026.XML", 1, "05/12/2026", 10, 150);
		// The two December performances of ME share one file, with ids 1 and 2.
		perf(xml + "MEPERF122026.XML", 2, "10/12/2026", 12, 155);
		perf(xml + "YOPERF122026.XML", 1, "06/12/2026", 6, 140);
		CL_Measurements.addRecordInFile(xml + "MEMEAS122026.XML", 1, new CL_BeanMeasurement(1, 0, "01/12/2026", 70, 175, 80, 22.9f, 20, 55, 40, ""));
		final Path users = Paths.get(xml + "USERS.XML");
		// YO is inserted by replacing the closing USERS tag with a new record plus the tag. Both
		// changed flags are true and YO is not selected.
		Files.write(users, new String(Files.readAllBytes(users), StandardCharsets.UTF_8).replace("</USERS>",
				"<RECORD><USE_INDEX>2</USE_INDEX><USE_NAME>You</USE_NAME><USE_DATENAISSANCE>01/06/1990</USE_DATENAISSANCE>"
				+ "<USE_TRI>YO</USE_TRI><USE_ISSELECTED>false</USE_ISSELECTED><USE_MOMENT>0</USE_MOMENT><USE_TAILLE>180</USE_TAILLE>"
				+ "<USE_ISMAN>false</USE_ISMAN><USE_ISPERFCHANGED>true</USE_ISPERFCHANGED><USE_ISMEASCHANGED>true</USE_ISMEASCHANGED></RECORD>\n</USERS>")
				.getBytes(StandardCharsets.UTF_8));
		// Files.copy without REPLACE_EXISTING throws if the target exists, so the data folder must
		// be fresh.
		Files.copy(Paths.get(xml + "REPORTPERFEMPTY.XML"), Paths.get(xml + "YOREPORTPERF.XML"));
		Files.copy(Paths.get(xml + "REPORTMEASEMPTY.XML"), Paths.get(xml + "YOREPORTMEAS.XML"));

		// The graph dialog opens from button tr(35) of the window demo() returns.
		click(button(demo(), tr(35)));
		m_dlg = waitWindow(CL_GraphDialog.class);
		m_canvas = m_dlg.getCanvas();
		// The popup menu is found among the canvas's components and kept for item().
		m_popup = find(m_canvas, JPopupMenu.class, p -> true).get(0);
	}

	private static void perf(String _sFile, int _iID, String _sDate, float _fDistance, int _iPulse)
	{
		// Every record is dated _sDate at 08:00 with a time argument of 3600. _fDistance is passed
		// as the distance and as both later float arguments, and 1 is the sport argument.
		CL_Performances.addRecordInFile(_sFile, _iID, new CL_BeanPerformance(_iID, _sDate, "08:00", _fDistance, 3600, _iPulse, 0, 500, 3, _fDistance, _fDistance, 1, ""));
	}

	/** Draws the preset of that toolbar action (its users' data unchanged: nothing to recompute). */
	private static void preset(Action _action)
	{
		click(find(m_dlg, JButton.class, b -> b.getAction() == _action).get(0));
		// An empty task on the event thread returns only after the events the click queued,
		// including the drawing, have run.
		onEdt(() -> null);
	}

	/** What the canvas draws now. */
	private static BufferedImage image()
	{
		return onEdt(() -> {
			final BufferedImage img = new BufferedImage(m_canvas.getWidth(), m_canvas.getHeight(), BufferedImage.TYPE_INT_RGB);
			final Graphics2D g = img.createGraphics();
			m_canvas.paint(g);
			g.dispose();
			return img;
		});
	}

	private static int rgb(BufferedImage _img, int _x, int _y)
	{
		// The alpha byte is masked off so pixels compare as plain 24-bit RGB.
		return _img.getRGB(_x, _y) & 0xFFFFFF;
	}

	private static int color(String _sKey)
	{
		final CL_BeanColorData c = CL_Colors.selectBySport(_sKey).get(0);
		// The stored colour gets the same mask, so it can equal a pixel from rgb().
		return new Color(c.getR(), c.getG(), c.getB()).getRGB() & 0xFFFFFF;
	}

	/** X of a day of 2026 on the 01/01-31/12 axis (the canvas keeps 30 px left, 50 px right). */
	private static int x(int _iDayOfYear)
	{
		// Day 1 maps to x 30 and day 365 to width - 50. With a width of 1080, day 339 gives 30 +
		// 1000 * 338 / 364 = 30 + 928 = 958 in integer arithmetic.
		return 30 + (m_canvas.getWidth() - 80) * (_iDayOfYear - 1) / 364;
	}

	/** Y of a value: 10 ticks of (height - 80) / 10 px, one unit each. */
	private static int y(double _dValue, int _iUnit)
	{
		final int h = m_canvas.getHeight() - 50;
		// The integer division rounds the tick height down. With a height of 530, h is 480 and a
		// tick is 45 px, so the value 10 at unit 2 lies 225 px up, at y 255.
		return h - (int) (_dValue * ((h - 30) / 10) / _iUnit);
	}

	private static AbstractButton item(String _sText)
	{
		// Items are matched by the start of their text, because some labels carry a suffix or a
		// prefix.
		return find(m_popup, AbstractButton.class, b -> b.getText().startsWith(_sText)).get(0);
	}

	@Test
	public void aPresetDrawsThePerformancesOfItsRange() throws Exception
	{
		preset(m_dlg.getMnuGraph1());
		final BufferedImage img = image();
		// 05/12 (day 339) 10 km and 10/12 (day 344) 12 km of ME, none at 14 km.
		assertEquals(color("distance1"), rgb(img, x(339), y(10, 2)));
		// The first distance colour is drawn at each of ME's December points.
		assertEquals(color("distance1"), rgb(img, x(344), y(12, 2)));
		// A point above the 12 km value, at 14 km, must not carry the curve colour.
		assertNotEquals(color("distance1"), rgb(img, x(344), y(14, 2)));
	}

	@Test
	public void optionsTraceRecomputesTheChangedUserThenDrawsHim() throws Exception
	{
		preset(m_dlg.getMnuGraph1());
		// The second user listed is YO.
		final CL_BeanUser yo = CL_Users.selectAll().get(1);
		yo.setIsPerfChanged(true);
		// The stored flag is set again so the trace must recompute YO. Its clearing is what the
		// wait below detects.
		CL_Users.updateRecord(yo);

		click(button(m_dlg, tr(13)));
		final JDialog options = waitWindow(JDialog.class, d -> d.getTitle().equals(tr(13)));
		onEdt(() -> {
			// The second curve is running distance for YO.
			m_dlg.getOptionDlg().setSport2("Running");
			m_dlg.getOptionDlg().setUser2("YO");
			m_dlg.getOptionDlg().setIsDistance(true);
			return null;
		});
		click(button(options, tr(187)));
		// The cleared flag shows that YO's report was rebuilt before drawing.
		waitFor(() -> !options.isShowing() && !CL_Users.selectAll().get(1).getIsPerfChanged());

		// YO's rebuilt report holds his one December performance of sport 1.
		assertEquals(1, CL_ReportPerformances.searchRecordNearDay("YO", "01/12/2026", "31/12/2026", 1).size());
		// 06/12 (day 340) 6 km of YO, second curve.
		assertEquals(color("distance2"), rgb(image(), x(340), y(6, 2)));
	}

	@Test
	public void averagesDrawTheMeanOfTheRange() throws Exception
	{
		preset(m_dlg.getMnuGraph3());
		// Heart rate 145, 150, 155: the dashed mean at 150 (unit 20); a dash runs from x 290.
		click(item(tr(169)));
		// getMoys turns true once the averages item has taken effect.
		waitFor(() -> m_canvas.getMoys());
		assertEquals(color("pulsation1"), rgb(image(), 295, y(150, 20)));

		click(item(tr(170)));
		waitFor(() -> !m_canvas.getMoys());
		// With the averages hidden, the same pixel is back to the white background.
		assertEquals(0xFFFFFF, rgb(image(), 295, y(150, 20)));
	}

	@Test
	public void canvasMenuShowsAndHidesZonesAndGrids() throws Exception
	{
		preset(m_dlg.getMnuGraph3());
		// The menu opens on the press of the popup button.
		onEdt(() -> {
			// A right-button press at (300, 300) with the popup-trigger flag set.
			m_canvas.dispatchEvent(new MouseEvent(m_canvas, MouseEvent.MOUSE_PRESSED, 0, InputEvent.BUTTON3_DOWN_MASK, 300, 300, 1, true, MouseEvent.BUTTON3));
			return null;
		});
		waitFor(() -> m_popup.isVisible());
		onEdt(() -> { m_popup.setVisible(false); return null; });

		// ME is 45 at the start of 2026: maximum 175 bpm; zone 1 runs from 50 to 60 %.
		click(item("**" + tr(288)));
		waitFor(() -> m_canvas.getFreq());
		BufferedImage img = image();
		// At a maximum of 175 bpm, 175 * .55 = 96.25 bpm lies inside zone 1 and is coloured, while
		// 175 * .45 = 78.75 bpm is below it and stays white.
		assertNotEquals(0xFFFFFF, rgb(img, 200, y(175 * .55, 20)));
		assertEquals(0xFFFFFF, rgb(img, 200, y(175 * .45, 20)));

		click(item(tr(290)));
		final JDialog zones = waitWindow(JDialog.class, d -> d.getTitle().equals(tr(290)));
		final List<JTextField> edges = find(zones, JTextField.class, f -> true);
		// With only zone 1 changed to 40-55 %, the save is refused with message tr(63). It is
		// accepted once field 2 also reads 55.
		onEdt(() -> { edges.get(0).setText("40"); edges.get(1).setText("55"); return null; });
		click(button(zones, tr(43)));
		assertEquals(tr(63), answer("OK"));
		onEdt(() -> { edges.get(2).setText("55"); return null; });
		click(button(zones, tr(43)));
		waitFor(() -> !zones.isShowing());
		// 78.75 bpm now lies in the widened zone 1, so it is coloured.
		assertNotEquals(0xFFFFFF, rgb(image(), 200, y(175 * .45, 20)));

		click(item("**" + tr(289)));
		waitFor(() -> !m_canvas.getFreq());
		// With the zones hidden, the same point is white again.
		assertEquals(0xFFFFFF, rgb(image(), 200, y(175 * .45, 20)));

		// The preset has the horizontal grid: its first line is gray, then gone.
		assertEquals(Color.GRAY.getRGB() & 0xFFFFFF, rgb(image(), 200, y(20, 20)));
		// y(20, 20) is the first tick, where the horizontal grid draws its gray line.
		click(item(tr(172)));
		waitFor(() -> !m_canvas.getHori());
		assertEquals(0xFFFFFF, rgb(image(), 200, y(20, 20)));
		click(item(tr(173)));
		waitFor(() -> m_canvas.getVert());
		// The vertical grid has a line at width - 50, the right end of the axis.
		assertEquals(Color.GRAY.getRGB() & 0xFFFFFF, rgb(image(), m_canvas.getWidth() - 50, 300));
	}

	@Test
	public void aScaleChangeIsDrawnAndKept() throws Exception
	{
		preset(m_dlg.getMnuGraph6());
		click(item(tr(175)));
		final JDialog scales = waitWindow(JDialog.class, d -> d.getTitle().equals(tr(153)));
		// Fields row by row (plain, average, total): the plain weight is the 33rd.
		onEdt(() -> { find(scales, JTextField.class, f -> true).get(32).setText("10"); return null; });
		// The weight unit field, index 32 when the fields are counted from 0, was set to 10 above.
		click(button(scales, tr(43)));
		waitFor(() -> !scales.isShowing());

		// The new unit is stored as the SCAALLWEIGHT parameter.
		assertEquals("10", CL_Parameters.get("SCAALLWEIGHT"));
		// 01/12 (day 335) 70 kg of ME at unit 10.
		assertEquals(color("poids"), rgb(image(), x(335), y(70, 10)));
		// As at the next start, a new dialog reads the stored unit.
		assertEquals(10, (int) onEdt(() -> new CL_GraphScalesDialog(CL_Application.m_controller).getWeightUnit()));
	}

	@Test
	public void theGraphSavedAsAPresetKeepsItsTitle() throws Exception
	{
		preset(m_dlg.getMnuGraph3());
		// The save item's text is tr(180), then " (" and the current title; once saved, it carries
		// the new title.
		click(item(tr(180) + " ("));
		final JDialog input = waitWindow(JDialog.class, d -> d.getTitle().equals(tr(180)));
		onEdt(() -> { find(input, JTextField.class, f -> true).get(0).setText("My heart rate"); return null; });
		click(button(input, "OK"));
		waitFor(() -> !input.isShowing());

		// The graph goes into preset 5 with the new title and keeps the pulse flag of preset 3.
		assertEquals("My heart rate", CL_Graphic.get(5).getTitle());
		assertTrue(CL_Graphic.get(5).getPulsation());
		// The toolbar action for preset 5 shows the title as its tooltip text.
		assertEquals("My heart rate", m_dlg.getMnuGraph5().getValue(Action.SHORT_DESCRIPTION));
		assertTrue(item(tr(180)).getText().contains("My heart rate"));

		preset(m_dlg.getMnuGraph1());
		// Leaving for preset 1 and returning to preset 5 shows that the preset restores pulse
		// without distance.
		preset(m_dlg.getMnuGraph5());
		waitFor(() -> m_canvas.getIsPulsation() && !m_canvas.getIsDistance());
	}

	@Test
	public void exportWritesAJpegThenAGifInTheRememberedFolder() throws Exception
	{
		preset(m_dlg.getMnuGraph1());
		final File folder = Files.createTempDirectory("graph").toFile();
		// Two exports in a row: the first sets the remembered folder and the second checks it.
		for (String sName : Arrays.asList("graph.jpg", "graph.gif"))
		{
			click(button(m_dlg, tr(189)));
			final JDialog save = waitWindow(JDialog.class, d -> d.getTitle().equals(tr(190)));
			final JFileChooser chooser = find(save, JFileChooser.class, c -> true).get(0);
			final File file = new File(folder, sName);
			// The second chooser opens in the folder of the first export. Canonical files make the
			// two paths compare equal.
			if (sName.endsWith("gif")) assertEquals(folder.getCanonicalFile(), chooser.getCurrentDirectory().getCanonicalFile());
			onEdt(() -> { chooser.setSelectedFile(file); chooser.approveSelection(); return null; });
			// The file's length turns positive once the export has written it.
			waitFor(() -> file.length() > 0);

			final BufferedImage img = ImageIO.read(file);
			assertEquals(m_canvas.getWidth(), img.getWidth());
			// The folder of the last export is stored as EXPORT_GRAPHIC.
			assertEquals(folder.getPath(), CL_Parameters.get("EXPORT_GRAPHIC"));
		}
	}

	@Test
	public void printMakesAPdf() throws Exception
	{
		preset(m_dlg.getMnuGraph1());
		// Printing counts as done when a new file appears in the PDF folder of the user's home.
		final File pdf = new File(System.getProperty("user.home"), "PDF");
		// File.list gives null for a folder that doesn't exist, so that case counts as empty.
		final List<String> before = Arrays.asList(pdf.list() == null ? new String[0] : pdf.list());

		click(button(m_dlg, tr(148)));
		final JDialog setup = waitWindow(JDialog.class, d -> d.getTitle().equals(tr(148)));
		// The stored printer does not exist: the first printer is taken, with its papers.
		assertTrue(button(setup, tr(148)).isEnabled());
		click(button(setup, tr(148)));
		waitFor(() -> !setup.isShowing() && pdf.list() != null && Arrays.stream(pdf.list()).anyMatch(f -> !before.contains(f)));
	}

	/** Preset 1, then Trace from its options with those dates; returns the options dialog. */
	private static JDialog trace(String _sStart, String _sEnd)
	{
		// Every trace starts from preset 1, so a preset range is in place before the dates change.
		preset(m_dlg.getMnuGraph1());
		click(button(m_dlg, tr(13)));
		final JDialog options = waitWindow(JDialog.class, d -> d.getTitle().equals(tr(13)));
		final List<JFormattedTextField> dates = find(options, JFormattedTextField.class, f -> true);
		// The first two formatted fields are the start and end dates.
		onEdt(() -> { dates.get(0).setText(_sStart); dates.get(1).setText(_sEnd); return null; });
		click(button(options, tr(187)));
		return options;
	}

	@Test
	public void aStartAfterTheEndIsMarkedAndNothingTraced() throws Exception
	{
		final JDialog options = trace("31/12/2026", "01/12/2026");
		final JFormattedTextField start = find(options, JFormattedTextField.class, f -> true).get(0);

		// A start after the end marks the start field red and keeps the dialog open.
		waitFor(() -> Color.RED.equals(start.getBackground()));
		assertTrue(options.isShowing());
		// The canvas still starts on 01/01/2026, the start of preset 1, so nothing was traced.
		assertEquals("01/01/2026", m_canvas.getStartDate());
		// Button tr(106) closes the options without tracing, leaving the shared dialog free for
		// the next test.
		click(button(options, tr(106)));
		waitFor(() -> !options.isShowing());
	}

	@Test
	public void aRangeOfOneDayIsDrawn() throws Exception
	{
		final JDialog options = trace("05/12/2026", "05/12/2026");
		// A one-day range is accepted: the options close and the canvas ends on that day.
		waitFor(() -> !options.isShowing() && "05/12/2026".equals(m_canvas.getEndDate()));
		// Painting must not throw with the start equal to the end; the image itself isn't checked.
		image();
	}
}
