package Application;

import Application.Controller.CL_Controller;
import Application.Model.CL_Cat_Don;
import Application.Model.CL_Colors;
import Application.Model.CL_Measurements;
import Application.Model.CL_Parameters;
import Application.Model.CL_Performances;
import Application.Model.CL_ReportMeasurements;
import Application.Model.CL_ReportPerformances;
import Application.Model.CL_Sport;
import Application.Model.CL_Users;
import Application.Model.CL_Years;

import Bean.CL_BeanUser;

import Calendar.CL_Day;

import Licence.CL_LicenceDialog;

import Options.CL_StartLangDialog;

import javax.swing.SwingUtilities;
import javax.swing.UIManager;

/**
 * Start of the program: the look and feel, the first-start language choice, the trial and licence
 * dialog, then the main window.
 */
public class CL_Application
{
	/** Language code of every text. */
	public static String m_sLang = "ENG";

	/** Current user; his tri code prefixes his data files. */
	public static CL_BeanUser m_bp = null;

	/** Main window. */
	public static CL_Controller m_controller = null;

	public static void main(String[] args)
	{
		m_sLang = CL_Parameters.get("LANG");

		// Set before any window is built, since Swing components take the look in effect when they
		// are created.
		setLookAndFeel(CL_Parameters.get("STYLE"));

		// The data files are backed up once they parse (or restored from their backup).
		CL_Cat_Don.makeBak();
		CL_Colors.makeBak();
		CL_Sport.makeBak();
		CL_Years.makeBak();
		CL_Performances.makeBak();
		CL_Measurements.makeBak();
		CL_ReportPerformances.makeBak();
		CL_ReportMeasurements.makeBak();

		SwingUtilities.invokeLater(new Runnable()
		{
			public void run()
			{
				CL_Application app = new CL_Application();

				if (CL_Parameters.get("FIRSTSTART").equals("true"))
					new CL_StartLangDialog(app).setVisible(true);
				else
					app.start();
			}
		});
	}

	/**
	 * Style of the parameter STYLE; the default stays when it does not exist on this system.
	 */
	private static void setLookAndFeel(String _sStyle)
	{
		String sClass = null;

		// Only these six names choose a class; any other STYLE value leaves sClass null and the
		// default look in place.
		if (_sStyle.equals("Java")) sClass = "javax.swing.plaf.metal.MetalLookAndFeel";
		if (_sStyle.equals("Windows")) sClass = "com.sun.java.swing.plaf.windows.WindowsLookAndFeel";
		if (_sStyle.equals("Motif")) sClass = "com.sun.java.swing.plaf.motif.MotifLookAndFeel";
		if (_sStyle.equals("GTK")) sClass = "com.sun.java.swing.plaf.gtk.GTKLookAndFeel";
		if (_sStyle.equals("Kunststoff")) sClass = "com.incors.plaf.kunststoff.KunststoffLookAndFeel";
		if (_sStyle.equals("MacOS")) sClass = "com.apple.laf.AquaLookAndFeel";

		try
		{
			if (sClass != null) UIManager.setLookAndFeel(sClass);
		}
		catch (Exception e)
		{
		}
	}

	/**
	 * Goes on after the language is known: the licence dialog decides whether the main window
	 * opens.
	 */
	public void start()
	{
		// Read again, since on a first start the language dialog is shown after main read LANG.
		m_sLang = CL_Parameters.get("LANG");

		new CL_LicenceDialog(this).start();
	}

	/**
	 * Builds and shows the main window for the selected user.
	 */
	public void initializeApplication()
	{
		// The user and the mode must be set before the controller is built: its constructor puts
		// the user's name in the title and hands the user to the period dialog. Any MODE other
		// than "true", ignoring case, gives false.
		m_bp = CL_Users.getDefaultUser();
		CL_Day.m_bPerfs = Boolean.parseBoolean(CL_Parameters.get("MODE"));

		m_controller = new CL_Controller();
		m_controller.setVisible(true);
	}
}
