package Maintenance;

import Application.CL_Application;
import Application.Model.CL_Translations;

import Util.CL_Path;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Toolkit;

import javax.swing.JDialog;
import javax.swing.JProgressBar;
import javax.swing.SwingUtilities;

/**
 * Progress of a maintenance run over the data files; the run goes on beside it, on its own thread.
 */
public class CL_MaintenanceDialog extends JDialog
{
	private static final long serialVersionUID = 1L;

	private JProgressBar m_progressBar = null;

	public CL_MaintenanceDialog(int _iMax)
	{
		setTitle(CL_Translations.translateByID(50, CL_Application.m_sLang));
		setIconImage(Toolkit.getDefaultToolkit().getImage(CL_Path.getDefault() + "Images/perf.gif"));

		// The maximum is at least 1, so a run with nothing to do still gets a range.
		m_progressBar = new JProgressBar(0, Math.max(_iMax, 1));
		m_progressBar.setPreferredSize(new Dimension(400, 25));
		m_progressBar.setStringPainted(true);
		getContentPane().add(m_progressBar, BorderLayout.CENTER);

		pack();
		setResizable(false);
		setLocationRelativeTo(CL_Application.m_controller);
	}

	/** One step more; past the maximum the bar stays full. */
	public void inc()
	{
		// Called from the maintenance thread. The bar changes only on the event thread, where the
		// read and the increment run together, so no step is lost.
		SwingUtilities.invokeLater(new Runnable()
		{
			public void run()
			{
				m_progressBar.setValue(m_progressBar.getValue() + 1);
			}
		});
	}

	public void setTheTitle(String _sTitle)
	{
		// Queued to the event thread like inc.
		SwingUtilities.invokeLater(new Runnable()
		{
			public void run()
			{
				setTitle(_sTitle);
			}
		});
	}
}
