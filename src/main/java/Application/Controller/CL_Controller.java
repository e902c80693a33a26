/*
 * The main window builds its view and its reused dialogs in the constructor, then a menu bar whose
 * items all report to actionPerformed, which compares the event source with each stored item and
 * opens, refreshes, recomputes or prints. Other dialogs are made anew at each click. The current
 * user and language are read from the static fields of CL_Application. The two print methods share
 * attributes and print: the set-up dialog saves its parameters, the job gets a printer, copies and
 * paper, and then prints.
 */
package Application.Controller;

import Application.CL_Application;
import Application.Model.CL_Measurements;
import Application.Model.CL_Parameters;
import Application.Model.CL_Performances;
import Application.Model.CL_Translations;
import Application.View.CL_View;

import Bean.CL_BeanUser;

import Calendar.CL_Day;

import Compute.CL_FatDialog;
import Compute.CL_IdealWeightCreffDialog;
import Compute.CL_IdealWeightLorentzDialog;
import Compute.CL_IdealWeightMonnerotDialog;
import Compute.CL_ImcImgDialog;
import Compute.CL_MBHarrisBenedictDialog;

import Constants.CL_Constants;

import Datas.CL_ColorsDialog;
import Datas.CL_SportsDialog;

import Graphic.CL_GraphDialog;

import Options.CL_DisplayDialog;
import Options.CL_ParametersDialog;

import Printing.CL_PrintCalendarPageSetupDialog;
import Printing.CL_PrintGraphicPageSetupDialog;

import Reports.CL_ComputeMTDialog;
import Reports.CL_ReportDialog;
import Reports.CL_ReportMTDialog;
import Reports.CL_YearsMTDialog;

import Search.CL_SearchDialog;

import Util.CL_Path;

import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.print.PageFormat;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;

import javax.print.PrintService;
import javax.print.attribute.HashPrintRequestAttributeSet;
import javax.print.attribute.PrintRequestAttributeSet;
import javax.print.attribute.standard.Copies;
import javax.print.attribute.standard.MediaSizeName;
import javax.print.attribute.standard.OrientationRequested;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.SwingUtilities;

/**
 * Main window: the calendar with its right panel and status bar, the menus that open every
 * dialog, and the prints of the calendar and of the graph.
 */
public class CL_Controller extends JFrame implements CL_Constants, ActionListener
{
	private static final long serialVersionUID = 1L;

	/**
	 * Dialogs built once in the constructor and shown again at each menu click; the getters at the
	 * end hand the same instances to other classes.
	 */
	private CL_ParametersDialog m_parameterDlg = null;
	private CL_View m_view = null;
	private CL_ComputeMTDialog m_computeMTDlg = null;
	private CL_GraphDialog m_graphDlg = null;
	private CL_SportsDialog m_sportDlg = null;
	private CL_SearchDialog m_searchDlg = null;
	private CL_PrintCalendarPageSetupDialog m_printCalendarDlg = null;

	/**
	 * Kept as fields so that actionPerformed can tell which item fired by comparing the event
	 * source with each one.
	 */
	private JMenuItem m_mnuExit, m_mnuPrevious, m_mnuNext, m_mnuPerfs, m_mnuMeas, m_mnuPrintCalendar;
	private JMenuItem m_mnuSearch, m_mnuReport, m_mnuReportMT, m_mnuYearsMT, m_mnuGraphs;
	private JMenuItem m_mnuFat, m_mnuCreff, m_mnuLorentz, m_mnuMonnerot, m_mnuImc, m_mnuHarris;
	private JMenuItem m_mnuParameters, m_mnuColors, m_mnuSports, m_mnuDisplay, m_mnuReID;

	public CL_Controller()
	{
		// Set before the view and the dialogs are built, because CL_Application.m_controller is
		// only assigned after this constructor returns and would still be null while they are
		// made.
		CL_Application.m_controller = this;

		// CL_Application.m_bp must already be set; initializeApplication sets it before it builds
		// this window.
		setTitle("Perf - " + CL_Application.m_bp.getName());
		setIconImage(Toolkit.getDefaultToolkit().getImage(CL_Path.getDefault() + "Images/perf.gif"));
		setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);

		// The first day of the month asks this dialog for the first day of the week while the
		// calendar is built.
		m_parameterDlg = new CL_ParametersDialog(this);
		m_view = new CL_View(this);
		// The dialog gets the user as it is now; computeMT sets the user again before each run.
		m_computeMTDlg = new CL_ComputeMTDialog(this, CL_Application.m_bp);
		m_graphDlg = new CL_GraphDialog(this);
		m_sportDlg = new CL_SportsDialog(this);
		m_searchDlg = new CL_SearchDialog(this);
		m_printCalendarDlg = new CL_PrintCalendarPageSetupDialog(this);

		// Each menu() call adds a menu titled by a translation ID and returns it, so the items
		// that follow go into that menu until the next call.
		final JMenuBar menuBar = new JMenuBar();
		JMenu mnu = menu(menuBar, 3);
		m_mnuExit = item(mnu, tr(4));
		mnu = menu(menuBar, 5);
		m_mnuPrevious = item(mnu, tr(6));
		m_mnuNext = item(mnu, tr(7));
		mnu.addSeparator();
		m_mnuPerfs = item(mnu, tr(8));
		m_mnuMeas = item(mnu, tr(9));
		mnu.addSeparator();
		m_mnuPrintCalendar = item(mnu, tr(10));
		mnu = menu(menuBar, 18);
		m_mnuSearch = item(mnu, tr(20));
		mnu = menu(menuBar, 26);
		m_mnuReport = item(mnu, tr(27));
		m_mnuReportMT = item(mnu, tr(28));
		m_mnuYearsMT = item(mnu, tr(33));
		mnu = menu(menuBar, 57);
		m_mnuGraphs = item(mnu, tr(35));
		mnu = menu(menuBar, 56);
		m_mnuFat = item(mnu, tr(30));
		// The three ideal-weight items share text 29 and differ only by the formula name appended
		// to it.
		m_mnuCreff = item(mnu, tr(29) + " - CREFF");
		m_mnuLorentz = item(mnu, tr(29) + " - LORENTZ");
		m_mnuMonnerot = item(mnu, tr(29) + " - MONNEROT-DUMAINE");
		m_mnuImc = item(mnu, tr(107));
		m_mnuHarris = item(mnu, tr(302));
		mnu = menu(menuBar, 55);
		m_mnuParameters = item(mnu, tr(129));
		m_mnuColors = item(mnu, tr(19));
		m_mnuSports = item(mnu, tr(14));
		m_mnuDisplay = item(mnu, tr(49));
		mnu = menu(menuBar, 23);
		m_mnuReID = item(mnu, tr(24));
		setJMenuBar(menuBar);

		// Size and position are read from the parameters as text; a missing key gives "" and
		// Integer.parseInt throws NumberFormatException, so these four keys must be present in
		// PARAMETERS.XML.
		setSize(Integer.parseInt(CL_Parameters.get("APPWIDTH")), Integer.parseInt(CL_Parameters.get("APPHEIGHT")));
		setLocation(Integer.parseInt(CL_Parameters.get("APPX")), Integer.parseInt(CL_Parameters.get("APPY")));

		// The first refresh finds the best and worst of the shown month and draws the calendar, so
		// the window opens with them filled in.
		m_view.getViewRight().refresh();
	}

	/**
	 * Text of a translation ID in the current language; an ID without a text gives "#" followed by
	 * the ID.
	 */
	private static String tr(int _iID)
	{
		return CL_Translations.translateByID(_iID, CL_Application.m_sLang);
	}

	/**
	 * JMenuBar.add returns the menu it was given, so the new menu comes back ready for its items.
	 */
	private static JMenu menu(JMenuBar _menuBar, int _iID)
	{
		return _menuBar.add(new JMenu(tr(_iID)));
	}

	/**
	 * Registers this window as the listener of every item, which routes all menu clicks to
	 * actionPerformed.
	 */
	private JMenuItem item(JMenu _menu, String _sText)
	{
		final JMenuItem mnu = _menu.add(new JMenuItem(_sText));
		mnu.addActionListener(this);
		return mnu;
	}

	/**
	 * The source is compared by identity with each item field; an event from anything else falls
	 * through every branch and does nothing.
	 */
	public void actionPerformed(ActionEvent e)
	{
		final Object o = e.getSource();

		if (o == m_mnuExit) System.exit(0);
		else if (o == m_mnuPrevious) m_view.getCalendar().previousMonth();
		else if (o == m_mnuNext) m_view.getCalendar().nextMonth();
		else if (o == m_mnuPerfs || o == m_mnuMeas)
		{
			// True for the performances item, false for the measurements item; CL_Day reads this
			// static flag.
			CL_Day.m_bPerfs = (o == m_mnuPerfs);
			// The right panel refreshes the calendar after its best and worst.
			m_view.getViewRight().refresh();
		}
		else if (o == m_mnuPrintCalendar) m_printCalendarDlg.setVisible(true);
		else if (o == m_mnuSearch) m_searchDlg.setVisible(true);
		else if (o == m_mnuReport)
		{
			final CL_ReportDialog dlg = new CL_ReportDialog(this);
			dlg.initialize();
			dlg.setVisible(true);
		}
		else if (o == m_mnuReportMT)
		{
			// The period figures are brought up to date before the report dialog is built;
			// computeMT returns at once when nothing changed.
			computeMT(CL_Application.m_bp);
			final CL_ReportMTDialog dlg = new CL_ReportMTDialog(this);
			dlg.initialize();
			dlg.setVisible(true);
		}
		else if (o == m_mnuYearsMT)
		{
			final CL_YearsMTDialog dlg = new CL_YearsMTDialog(this);
			dlg.setLocationRelativeTo(this);
			dlg.setVisible(true);
		}
		else if (o == m_mnuGraphs) m_graphDlg.setVisible(true);
		else if (o == m_mnuFat) new CL_FatDialog(this).setVisible(true);
		else if (o == m_mnuCreff) new CL_IdealWeightCreffDialog(this).setVisible(true);
		else if (o == m_mnuLorentz) new CL_IdealWeightLorentzDialog(this).setVisible(true);
		else if (o == m_mnuMonnerot) new CL_IdealWeightMonnerotDialog(this).setVisible(true);
		else if (o == m_mnuImc) new CL_ImcImgDialog(this).setVisible(true);
		else if (o == m_mnuHarris) new CL_MBHarrisBenedictDialog(this).setVisible(true);
		else if (o == m_mnuParameters) m_parameterDlg.setVisible(true);
		else if (o == m_mnuColors)
		{
			final CL_ColorsDialog dlg = new CL_ColorsDialog(this);
			dlg.displayAll();
			dlg.setVisible(true);
			// The calendar is redrawn once setVisible returns, so that the colour changes appear.
			m_view.getCalendar().refresh();
		}
		else if (o == m_mnuSports)
		{
			// The reused sports dialog lists the sports again before each showing, since they may
			// have changed since the last one.
			m_sportDlg.displayAll();
			m_sportDlg.setVisible(true);
		}
		else if (o == m_mnuDisplay)
		{
			final CL_DisplayDialog dlg = new CL_DisplayDialog(this);
			dlg.setLocationRelativeTo(this);
			dlg.setVisible(true);
		}
		else if (o == m_mnuReID)
		{
			// Both wait while their progress dialog shows, so they run beside the event thread.
			new Thread()
			{
				public void run()
				{
					// reIDAll runs for the performances and then for the measurements on this one
					// thread, never both at once.
					CL_Performances.reIDAll();
					CL_Measurements.reIDAll();
				}
			}.start();
		}
	}

	/**
	 * Recomputes the period figures of _bu when his performances or measurements changed; the
	 * progress dialog shows until they are written.
	 */
	public void computeMT(CL_BeanUser _bu)
	{
		// Returns without showing anything when neither changed-flag of _bu is set.
		if (!_bu.getIsPerfChanged() && !_bu.getIsMeasChanged()) return;

		// The reused dialog is pointed at _bu before each run.
		m_computeMTDlg.setUser(_bu);
		// Started once the modal dialog shows, which the thread hides at its end.
		SwingUtilities.invokeLater(new Runnable()
		{
			public void run()
			{
				m_computeMTDlg.start();
			}
		});
		m_computeMTDlg.setVisible(true);
	}

	/**
	 * Prints the calendar with the printer, orientation, paper and copies of its print set-up.
	 */
	public void printCalendar()
	{
		final CL_PrintCalendarPageSetupDialog dlg = m_printCalendarDlg;
		dlg.saveParameters();

		final PrinterJob job = PrinterJob.getPrinterJob();
		final PrintRequestAttributeSet attrs = attributes(job, dlg.getPrinterName(), dlg.getPaperFormat(), dlg.getCopies());
		// Orientation is added here because attributes() only sets copies and paper; any value
		// other than "LANDSCAPE" prints portrait.
		attrs.add(dlg.getOrientation().equals("LANDSCAPE") ? OrientationRequested.LANDSCAPE : OrientationRequested.PORTRAIT);
		// getPageFormat turns the attributes into the page format passed along with the calendar
		// as the Printable, so the calendar is laid out for that paper and orientation.
		final PageFormat pf = job.getPageFormat(attrs);
		job.setPrintable(m_view.getCalendar(), pf);
		print(job, attrs);
	}

	/**
	 * Prints the graph with the printer, paper and copies of its print set-up; the canvas gives the
	 * orientation.
	 */
	public void printGraphic()
	{
		// The graph's print set-up dialog belongs to the graph dialog, not to this window.
		final CL_PrintGraphicPageSetupDialog dlg = m_graphDlg.getPrintGraphicPageSetupDlg();
		dlg.saveParameters();

		final PrinterJob job = PrinterJob.getPrinterJob();
		final PrintRequestAttributeSet attrs = attributes(job, dlg.getPrinterName(), dlg.getPaperFormat(), dlg.getCopies());
		// setPageable lets the canvas give each page its own format, so no orientation attribute
		// is added here.
		job.setPageable(m_graphDlg.getCanvas());
		print(job, attrs);
	}

	/**
	 * Points the job at the printer named and gives the copies and paper (the print preview prints
	 * with it too).
	 */
	public static PrintRequestAttributeSet attributes(PrinterJob _job, String _sPrinter, String _sPaper, int _iCopies)
	{
		// The printer is matched by its exact name; when no service matches, or setPrintService
		// throws, the job keeps the printer it had. With several services of the same name, the
		// last one is set.
		final PrintService[] ps = PrinterJob.lookupPrintServices();
		for (int i = 0; i < ps.length; i++)
			if (ps[i].getName().equals(_sPrinter))
				try { _job.setPrintService(ps[i]); } catch (PrinterException e) {}

		final PrintRequestAttributeSet attrs = new HashPrintRequestAttributeSet();
		// Copies is added as given; the Copies constructor throws IllegalArgumentException below
		// 1.
		attrs.add(new Copies(_iCopies));
		// Only the exact texts "Paper A4" and "Paper A3" choose a paper; any other text adds no
		// media attribute.
		if ("Paper A4".equals(_sPaper)) attrs.add(MediaSizeName.ISO_A4);
		if ("Paper A3".equals(_sPaper)) attrs.add(MediaSizeName.ISO_A3);
		return attrs;
	}

	/** Prints the job; a failure is told. */
	public static void print(PrinterJob _job, PrintRequestAttributeSet _attrs)
	{
		try
		{
			_job.print(_attrs);
		}
		catch (PrinterException e)
		{
			// Only a PrinterException is caught, and its message is shown over
			// CL_Application.m_controller.
			Util.CL_OptionPane.showMessageDialog(CL_Application.m_controller, e.getMessage(), "Perf", javax.swing.JOptionPane.ERROR_MESSAGE);
		}
	}

	/**
	 * Each getter returns the same instance built in the constructor on every call.
	 */
	public CL_ParametersDialog getParameterDlg() { return m_parameterDlg; }
	public CL_View getView() { return m_view; }
	public CL_ComputeMTDialog getComputeMTDlg() { return m_computeMTDlg; }
	public CL_GraphDialog getGraphDlg() { return m_graphDlg; }
	public CL_SportsDialog getSportDlg() { return m_sportDlg; }
	public CL_SearchDialog getSearchDlg() { return m_searchDlg; }
}
