package Reports;

import Application.CL_Application;
import Application.Controller.CL_Controller;
import Application.Model.CL_Measurements;
import Application.Model.CL_Performances;
import Application.Model.CL_ReportMeasurements;
import Application.Model.CL_ReportPerformances;
import Application.Model.CL_Sport;
import Application.Model.CL_Translations;
import Application.Model.CL_Users;
import Application.Model.CL_Years;

import Bean.CL_BeanReportMeasurement;
import Bean.CL_BeanReportPerformance;
import Bean.CL_BeanSport;
import Bean.CL_BeanUser;
import Bean.CL_BeanYear;

import Constants.CL_Constants;

import Util.CL_Fcts;
import Util.CL_Path;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;

import javax.swing.JDialog;
import javax.swing.JProgressBar;
import javax.swing.WindowConstants;

import org.w3c.dom.Document;

/**
 * CL_ComputeMTDialog	: Boite de dialogue pour afficher la progression du calcul
 * des moyennes de chaque triathlon
 */
public class CL_ComputeMTDialog extends JDialog implements CL_Constants
{
	private static final long serialVersionUID = 4217886936314738368L;
	private CL_Controller m_controller 			= null;		// Controller
	private int m_iProgress 					= 0;		// Progression
	private JProgressBar m_progressBar 			= null;		// Barre de progression
	private CL_BeanUser m_bu 					= null;		// Triathlon
	private ArrayList<CL_BeanYear> m_alYears 	= null;		// ArrayList des années sélectionnées

	/**
	 * Constructeur
	 * @param _controller	Controller
	 * @param _bu			Triathlon
	 */
	public CL_ComputeMTDialog(CL_Controller _controller, CL_BeanUser _bu)
	{
		// Propriétés
		setFont(FONT_ARIAL_PLAIN_13);
		setTitle(_bu.getTri() + " - " + CL_Translations.translateByID(32, CL_Application.m_sLang));
		setIconImage(Toolkit.getDefaultToolkit().getImage(CL_Path.getDefault() + 
		"Images/perf.gif"));
		// Closing the window is ignored, so the dialog cannot be dismissed while the worker is
		// still writing the reports.
		setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
		setModal(true);
		
		m_controller = _controller;
		m_bu = _bu;
		
		// Récupération des années
		m_alYears = CL_Years.selectAllSelected();

		// Contenu
		m_progressBar = new JProgressBar(0, m_alYears.size() * 3);
		m_progressBar.setPreferredSize(new Dimension(400, 25));
		m_progressBar.setDoubleBuffered(true);
		m_progressBar.setStringPainted(true);
		getContentPane().add(m_progressBar, BorderLayout.CENTER);
		
		// Dimensions
		pack();
		
		setLocationRelativeTo(_controller);
		
		setResizable(false);
		setVisible(false);
	}
	
	/**
	 * Permet de rafraichir les années
	 */
	public void refreshYears()
	{
		// Récupération des années
		m_alYears = CL_Years.selectAllSelected();
		
		// Bornage
		m_progressBar.setMaximum(m_alYears.size() * 3);		
	}

	/**
	 * Modifier le triathlon
	 * @param _bu		Triathlon
	 */
	public void setUser(CL_BeanUser _bu)
	{
		// Takes effect only on the next start(), because the running thread reads m_bu at each
		// step.
		m_bu = _bu;
	}

	/**
	 * Lancer le thread
	 *
	 */
	public void start()
	{
		// Création d'un nouveau thread d'enregistrement
		new fillThread().start();
	}

	/**
	 * Thread de la boite de dialogue de progression
	 */
	public class fillThread extends Thread
	{
		private ArrayList<CL_BeanSport> m_alSport 	= null;		// ArrayList des sports
		private Document m_docPerf 					= null;		// Document Performances à enregistrer
		private Document m_docMeas 					= null;		// Document Mesures à enregistrer

		/**
		 * Runs outside the event thread. The report files are rebuilt only for the flags that are
		 * set, and each flag is cleared only after its XML has been written.
		 */
		public void run()
		{
			// Réinitialisation
			m_iProgress = 0;
			m_progressBar.setValue(m_iProgress);
			
			// Récupération des sports
			m_alSport = CL_Sport.selectAll();
			
			// Initialisation des documents
			if (m_bu.getIsPerfChanged())
			{
				// The old report file is deleted before the document is fetched, so the recomputed
				// records replace the previous ones instead of adding to them. If getDoc fails,
				// the dialog is closed and nothing is written.
				CL_ReportPerformances.deleteFile(m_bu.getTri());
				try
				{
					m_docPerf = CL_ReportPerformances.getDoc(m_bu.getTri());
				}
				catch (Exception e)
				{
					setVisible(false);
					return;
				}
			}
			if (m_bu.getIsMeasChanged())
			{
				CL_ReportMeasurements.deleteFile(m_bu.getTri());
				try
				{
					m_docMeas = CL_ReportMeasurements.getDoc(m_bu.getTri());
				}
				catch (Exception e)
				{
					setVisible(false);
					return;
				}
			}
			
			// Remplissage de la table ReportPerformances et ReportMeasurements
			fillTableperWeek(m_docPerf, m_docMeas);
			fillTableperMonth(m_docPerf, m_docMeas);
			fillTableperYear(m_docPerf, m_docMeas);
			
			// Enregistrement des XML
			if (m_bu.getIsPerfChanged())
			{
				CL_ReportPerformances.transformXml(m_bu.getTri(), m_docPerf);
				m_bu.setIsPerfChanged(false);
			}
			
			if (m_bu.getIsMeasChanged())
			{
				CL_ReportMeasurements.transformXml(m_bu.getTri(), m_docMeas);
				m_bu.setIsMeasChanged(false);
			}
			
			// Mise à jour du triathlon
			CL_Users.updateRecord(m_bu);
			
			// Fermeture
			setVisible(false);
		}
		
		/**
		 * Permet de remplir la table ReportMeasurements et ReportPerformances par semaine du triathlon
		 * @param _docPerf		Document Performance
		 * @param _docMeas		Document Mesures
		 */
		public void fillTableperWeek(Document _docPerf, Document _docMeas)
		{
			String sBDDateBegin 	= "";
			String sBDDateEnd 		= "";
			Calendar calendar 		= new GregorianCalendar();
			CL_BeanReportPerformance brPerf = null;
			CL_BeanReportMeasurement brMeas = null;
			
			// Années
			for (int y = 0; y < m_alYears.size(); y++)
			{
				// Semaines
				for (int w = 0; w < 53; w++)
				{
					setTitle(m_bu.getTri() + " - " + CL_Translations.translateByID(32, CL_Application.m_sLang) + 
					" - " + w + "/" + m_alYears.get(y).getYear());
					
					calendar.set(Calendar.YEAR, m_alYears.get(y).getYear());
					calendar.set(Calendar.WEEK_OF_YEAR, w);
					
					// When weeks start on Monday (first-day setting 1, the value of Calendar.SUNDAY)
					// and the calendar already sits on a Sunday, it steps back one week first.
					// Otherwise the shift below would skip to the following week.
					if ((m_controller.getParameterDlg().getFirstDayOfWeek() == Calendar.SUNDAY) && 
							(calendar.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY))
						calendar.add(Calendar.DAY_OF_YEAR, -7);
					
					// Moves the calendar back to the Sunday of the current week, then forward by
					// the first-day setting, so the begin date is the configured first day of that
					// week. The end date is six days later.
					calendar.add(Calendar.DAY_OF_YEAR, -calendar.get(Calendar.DAY_OF_WEEK) + 1);
					calendar.add(Calendar.DAY_OF_YEAR, m_controller.getParameterDlg().getFirstDayOfWeek());
					sBDDateBegin = CL_Fcts.addZero(calendar.get(Calendar.DAY_OF_MONTH)) + "/" + 
					CL_Fcts.addZero(calendar.get(Calendar.MONTH) + 1) + "/" + calendar.get(Calendar.YEAR);
					calendar.add(Calendar.DAY_OF_YEAR, 6);
					sBDDateEnd = CL_Fcts.addZero(calendar.get(Calendar.DAY_OF_MONTH)) + "/" + 
					CL_Fcts.addZero(calendar.get(Calendar.MONTH) + 1) + "/" + calendar.get(Calendar.YEAR);
					
					// Remplissage de la table ReportPerformances
					if (m_bu.getIsPerfChanged())
					{
						// Sports
						for (int i = 0; i < m_alSport.size(); i++)
						{
							// Statistiques
							int iSport = m_alSport.get(i).getID();
							brPerf = CL_Performances.getStats(m_bu.getTri(), iSport, sBDDateBegin, sBDDateEnd);
							
							// Enregistrer les performances
							if (brPerf.getFormeMoy() > 0)
								CL_ReportPerformances.addRecord(m_bu.getTri(), sBDDateBegin, sBDDateEnd, 
										iSport, brPerf.getDistanceMoy(), brPerf.getDistanceTot(),
										brPerf.getTimeMoy(), brPerf.getTimeTot(), 
										brPerf.getPulsationMoy(), brPerf.getCibleMoy(), brPerf.getCibleTot(),
										brPerf.getConsommationMoy(), brPerf.getConsommationTot(), brPerf.getFormeMoy(),
										brPerf.getSpeedMoy(), brPerf.getSpeedMaxMoy(), 0, _docPerf);
						}
					}
					
					// Remplissage de la table Measurements
					if (m_bu.getIsMeasChanged())
					{
						brMeas = CL_Measurements.getStats(m_bu.getTri(), sBDDateBegin, sBDDateEnd);
						// Measurements for a week are stored only when the average weight is
						// positive.
						if (brMeas.getWeightMoy() > 0)
						{
							// Enregistrer les mesures
							CL_ReportMeasurements.addRecord(m_bu.getTri(), new CL_BeanReportMeasurement(0, 
									brMeas.getWeightMoy(), brMeas.getTailleMoy(), brMeas.getTourTailleMoy(),
									brMeas.getImcMoy(), brMeas.getTgcMoy(), brMeas.getH2OMoy(), brMeas.getMusclesMoy(),
									0, sBDDateBegin, sBDDateEnd, 0), _docMeas);
						}
					}
				}
				
				// The counter advances once per year and not once per week, which keeps it within
				// the maximum set in the constructor.
				m_iProgress++;
				
				// Mise à jour
				m_progressBar.setValue(m_iProgress);
				// The bar is painted directly from this worker thread, so the progress shows while
				// the modal dialog blocks the event thread.
				m_progressBar.update(m_progressBar.getGraphics());
				Thread.yield();
			}
		}
		
		/**
		 * Permet de remplir la table ReportMeasurements et ReportPerformances par mois du triathlon
		 * @param _docPerf		Document Performance
		 * @param _docMeas		Document Mesures
		 */
		public void fillTableperMonth(Document _docPerf, Document _docMeas)
		{
			String sBDDateBegin = "";
			String sBDDateEnd = "";
			CL_BeanReportPerformance brPerf = null;
			CL_BeanReportMeasurement brMeas = null;

			// Années
			for (int y = 0; y < m_alYears.size(); y++)
			{
				// Mois
				for (int m = 1; m < 13; m++)
				{
					setTitle(m_bu.getTri() + " - " + CL_Translations.translateByID(32, CL_Application.m_sLang) + 
							" - " + m + "/" + m_alYears.get(y).getYear());
				
					// Each month runs from day 01 to the month's last day. For example, February
					// 2024 gives 01/02/2024 to 29/02/2024 if getNumberOfDaysInMonth accounts for
					// leap years.
					sBDDateBegin = "01/" + CL_Fcts.addZero(m) + "/" + m_alYears.get(y).getYear();
					// The end day is not padded with addZero, unlike the begin date. Month lengths
					// are always at least 28, so it still has two digits.
					sBDDateEnd = CL_Fcts.getNumberOfDaysInMonth(m, m_alYears.get(y).getYear()) +
					"/" + CL_Fcts.addZero(m) + "/" + m_alYears.get(y).getYear();
					
					// Remplissage de la table ReportPerformances
					if (m_bu.getIsPerfChanged())
					{
						// Sports
						for (int i = 0; i < m_alSport.size(); i++)
						{
							int iSport = m_alSport.get(i).getID();
							brPerf = CL_Performances.getStats(m_bu.getTri(), iSport, sBDDateBegin, sBDDateEnd);
							
							// Enregistrer les performances
							if (brPerf.getFormeMoy() > 0)
								CL_ReportPerformances.addRecord(m_bu.getTri(), sBDDateBegin, sBDDateEnd, 
										iSport, brPerf.getDistanceMoy(), brPerf.getDistanceTot(),
										brPerf.getTimeMoy(), brPerf.getTimeTot(), 
										brPerf.getPulsationMoy(), brPerf.getCibleMoy(), brPerf.getCibleTot(),
										brPerf.getConsommationMoy(), brPerf.getConsommationTot(), brPerf.getFormeMoy(),
										brPerf.getSpeedMoy(), brPerf.getSpeedMaxMoy(), 1, _docPerf);
						}
					}
					
					// Remplissage de la table Measurements
					if (m_bu.getIsMeasChanged())
					{
						brMeas = CL_Measurements.getStats(m_bu.getTri(), sBDDateBegin, sBDDateEnd);
						if (brMeas.getWeightMoy() > 0)
						{
							// Enregistrer les mesures
							CL_ReportMeasurements.addRecord(m_bu.getTri(), new CL_BeanReportMeasurement(0, 
									brMeas.getWeightMoy(), brMeas.getTailleMoy(), brMeas.getTourTailleMoy(),
									brMeas.getImcMoy(), brMeas.getTgcMoy(), brMeas.getH2OMoy(), brMeas.getMusclesMoy(),
									0, sBDDateBegin, sBDDateEnd, 1), _docMeas);
						}
					}
				}
				
				m_iProgress++;
	
				// Mise à jour
				m_progressBar.setValue(m_iProgress);
				m_progressBar.update(m_progressBar.getGraphics());
				Thread.yield();
			}
		}
		
		/**
		 * Permet de remplir la table ReportMeasurements et ReportPerformances par année du triathlon
		 * @param _docPerf		Document Performance
		 * @param _docMeas		Document Mesures
		 */
		public void fillTableperYear(Document _docPerf, Document _docMeas)
		{
			String sBDDateBegin = "";
			String sBDDateEnd = "";
			CL_BeanReportPerformance brPerf = null;
			CL_BeanReportMeasurement brMeas = null;

			// Années
			for (int y = 0; y < m_alYears.size(); y++)
			{
				setTitle(m_bu.getTri() + " - " + CL_Translations.translateByID(32, CL_Application.m_sLang) + 
						" - " + m_alYears.get(y).getYear());
			
				// The yearly pass covers the whole calendar year, 01/01 to 31/12, no matter which
				// first day of the week is set.
				sBDDateBegin = "01/01/" + m_alYears.get(y).getYear();
				sBDDateEnd = "31/12/" + m_alYears.get(y).getYear();
				
				// Remplissage de la table ReportPerformances
				if (m_bu.getIsPerfChanged())
				{
					// Sports
					for (int i = 0; i < m_alSport.size(); i++)
					{
						int iSport = m_alSport.get(i).getID();
						brPerf = CL_Performances.getStats(m_bu.getTri(), iSport, sBDDateBegin, sBDDateEnd);
						
						// Enregistrer les performances
						if (brPerf.getFormeMoy() > 0)
							CL_ReportPerformances.addRecord(m_bu.getTri(), sBDDateBegin, sBDDateEnd, 
									iSport, brPerf.getDistanceMoy(), brPerf.getDistanceTot(),
									brPerf.getTimeMoy(), brPerf.getTimeTot(), 
									brPerf.getPulsationMoy(), brPerf.getCibleMoy(), brPerf.getCibleTot(),
									brPerf.getConsommationMoy(), brPerf.getConsommationTot(), brPerf.getFormeMoy(),
									brPerf.getSpeedMoy(), brPerf.getSpeedMaxMoy(), 2, _docPerf);
					}
				}
				
				// Remplissage de la table Measurements
				if (m_bu.getIsMeasChanged())
				{
					brMeas = CL_Measurements.getStats(m_bu.getTri(), sBDDateBegin, sBDDateEnd);
					if (brMeas.getWeightMoy() > 0)
					{
						// Enregistrer les mesures
						CL_ReportMeasurements.addRecord(m_bu.getTri(), new CL_BeanReportMeasurement(0, 
								brMeas.getWeightMoy(), brMeas.getTailleMoy(), brMeas.getTourTailleMoy(),
								brMeas.getImcMoy(), brMeas.getTgcMoy(), brMeas.getH2OMoy(), brMeas.getMusclesMoy(),
								0, sBDDateBegin, sBDDateEnd, 2), _docMeas);
					}
				}
				
				m_iProgress++;

				// Mise à jour
				m_progressBar.setValue(m_iProgress);
				m_progressBar.update(m_progressBar.getGraphics());
				Thread.yield();
			}
		}
	}
}
