package Graphic;

import Application.CL_Application;
import Application.Controller.CL_Controller;
import Application.Model.CL_Parameters;
import Application.Model.CL_Sport;
import Application.Model.CL_Translations;
import Bean.CL_BeanPerformance;

import Constants.CL_Constants;
import Util.CL_Date;
import Util.CL_Fcts;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.event.ActionListener;
import java.awt.print.Pageable;
import java.awt.print.Printable;
import java.util.ArrayList;
import javax.swing.JPanel;

// Graph canvas: draws the measurement and performance curves with their averages,
// and the info panels for the point under the cursor.
public class CL_GraphCanvas extends JPanel implements ActionListener, CL_Constants, Pageable, Printable {

	private CL_Controller m_controller = null;

	private CL_GraphCanvas m_this = null;

	private String m_sSport1 = "";
	private String m_sSport2 = "";
	private String m_sSport3 = "";
	private String m_sSport4 = "";

	private String m_sUser1 = "";
	private String m_sUser2 = "";
	private String m_sUser3 = "";
	private String m_sUser4 = "";

	private String m_sUserMeasurement1 = "";
	private String m_sUserMeasurement2 = "";
	private String m_sUserMeasurement3 = "";
	private String m_sUserMeasurement4 = "";

	/**
	 * Per-curve unit settings, passed to the drawing method together with each curve.
	 */
	private int m_iUnitDistance = 0;
	private int m_iUnitTime = 0;
	private int m_iUnitPulsation = 0;
	private int m_iUnitCible = 0;
	private int m_iUnitConsom = 0;
	private int m_iUnitForme = 0;
	private int m_iUnitSpeed = 0;
	private int m_iUnitSpeedMax = 0;
	private int m_iUnitIMC = 0;
	private int m_iUnitTGC = 0;
	private int m_iUnitTH2O = 0;
	private int m_iUnitTMM = 0;
	private int m_iUnitTaille = 0;
	private int m_iUnitTourTaille = 0;
	private int m_iUnitWeight = 0;

	private int m_iUnitDistanceMoy = 0;
	private int m_iUnitTimeMoy = 0;
	private int m_iUnitPulsationMoy = 0;
	private int m_iUnitCibleMoy = 0;
	private int m_iUnitKcalMoy = 0;
	private int m_iUnitFormeMoy = 0;
	private int m_iUnitSpeedMoy = 0;
	private int m_iUnitSpeedMaxMoy = 0;

	private int m_iUnitIMCMoy = 0;
	private int m_iUnitTGCMoy = 0;
	private int m_iUnitTH2OMoy = 0;
	private int m_iUnitTMMMoy = 0;
	private int m_iUnitTailleMoy = 0;
	private int m_iUnitTourTailleMoy = 0;
	private int m_iUnitWeightMoy = 0;

	private int m_iUnitDistanceTot = 0;
	private int m_iUnitTimeTot = 0;
	private int m_iUnitCibleTot = 0;
	private int m_iUnitKcalTot = 0;

	/**
	 * Selects which base curves are drawn. The Moy and Tot groups below select the average and
	 * cumulative curves.
	 */
	private boolean m_bDistance = false;
	private boolean m_bTime = false;
	private boolean m_bPulsation = false;
	private boolean m_bCible = false;
	private boolean m_bConsommation = false;
	private boolean m_bForme = false;
	private boolean m_bSpeed = false;
	private boolean m_bSpeedMax = false;

	private boolean m_bIMC = false;
	private boolean m_bTGC = false;
	private boolean m_bTH2O = false;
	private boolean m_bTMM = false;
	private boolean m_bTaille = false;
	private boolean m_bTourTaille = false;
	private boolean m_bWeight = false;

	private boolean m_bDistanceMoy = false;
	private boolean m_bTimeMoy = false;
	private boolean m_bPulsationMoy = false;
	private boolean m_bCibleMoy = false;
	private boolean m_bKcalMoy = false;
	private boolean m_bFormeMoy = false;
	private boolean m_bSpeedMoy = false;
	private boolean m_bSpeedMaxMoy = false;

	private boolean m_bDistanceTot = false;
	private boolean m_bTimeTot = false;
	private boolean m_bCibleTot = false;
	private boolean m_bKcalTot = false;

	private boolean m_bIMCMoy = false;
	private boolean m_bTGCMoy = false;
	private boolean m_bTH2OMoy = false;
	private boolean m_bTMMMoy = false;
	private boolean m_bTailleMoy = false;
	private boolean m_bTourTailleMoy = false;
	private boolean m_bWeightMoy = false;

	/**
	 * Averages used for the dashed mean lines. A value of 0 suppresses the line.
	 */
	private float m_fDistanceMoy = 0F;
	private float m_fTimeMoy = 0F;
	private float m_fPulsationMoy = 0F;
	private float m_fCibleMoy = 0F;
	private float m_fConsomMoy = 0F;
	private float m_fFormeMoy = 0F;
	private float m_fSpeedMoy = 0F;
	private float m_fSpeedMaxMoy = 0F;

	private float m_fImcMoy = 0F;
	private float m_fTgcMoy = 0F;
	private float m_fTH2OMoy = 0F;
	private float m_fTMMMoy = 0F;
	private float m_fTailleMoy = 0F;
	private float m_fTourTailleMoy = 0F;
	private float m_fWeightMoy = 0F;

	private String m_dateOfStart = null;
	private String m_dateOfEnd = null;
	/**
	 * Number of time divisions on the X axis. paint divides by it, so it must not be zero.
	 */
	private int m_iDivisionTime = 12;
	private double m_douScaleTextX = 0;
	private double m_douScaleTextY = 0;
	private int m_thisWidth = 0;
	private int m_thisHeight = 0;
	private int m_iPositionText = 0;

	private int m_iDiffDays = 0;

	/**
	 * When set, paint draws the cursor marker and the info panels.
	 */
	private boolean m_bLine = false;

	/**
	 * Performances near the cursor; paint shows only the first entry.
	 */
	private ArrayList<CL_BeanPerformance> m_alPerformancesNear = new ArrayList<CL_BeanPerformance>();

	/**
	 * When set, averages are recomputed per slot and dashed mean lines are drawn over the base
	 * curves.
	 */
	private boolean m_bTraceMoys = false;

	private int[] m_iSport = null;


	/** Draws the whole graph. */
	@Override
	public void paint(Graphics g) {
		// Cleared at the start of every paint.
		m_bOnceTraceFreq = false;

		// Sport ids and users are rebuilt from the current selections on every paint.
		m_iSport = new int[4];
		m_iSport[0] = CL_Sport.selectIDBySport(m_sSport1);
		m_iSport[1] = CL_Sport.selectIDBySport(m_sSport2);
		m_iSport[2] = CL_Sport.selectIDBySport(m_sSport3);
		m_iSport[3] = CL_Sport.selectIDBySport(m_sSport4);

		m_sUsers = new String[4];
		m_sUsers[0] = m_sUser1;
		m_sUsers[1] = m_sUser2;
		m_sUsers[2] = m_sUser3;
		m_sUsers[3] = m_sUser4;

		// Keeps a 50-pixel margin on the right and bottom. The axes start 30 pixels in from the
		// left and top.
		m_thisWidth = m_this.getWidth() - 50;
		m_thisHeight = m_this.getHeight() - 50;
		// Both quotients are integer divisions and are truncated before they become doubles. A
		// panel 850 wide gives m_thisWidth 800 and a step of (800 - 30) / 12 = 64, not 64.17. A
		// height of 650 gives (600 - 30) / 10 = 57.
		m_douScaleTextX = (m_thisWidth - 30) / m_iDivisionTime;
		m_douScaleTextY = (m_thisHeight - 30) / 10;

		Graphics2D g2D = (Graphics2D) g;
		g2D.setFont(FONT_ARIAL_PLAIN_13);
		g2D.setColor(Color.WHITE);
		// Fills the dialog's canvas white so nothing from the previous frame remains.
		g2D.fillRect(0, 0, m_controller.getGraphDlg().getCanvas().getWidth(), m_controller.getGraphDlg().getCanvas()
		.getHeight());

		// Reset before any curve or text is drawn on this paint.
		m_iPositionText = -1;

		m_dateOfStart = m_controller.getGraphDlg().getOptionDlg().getStartDate();
		m_dateOfEnd = m_controller.getGraphDlg().getOptionDlg().getEndDate();

		try {
			m_iDiffDays = calculateDifference(DATEFORMATddMMyyyy.parse(CL_Date.inv(m_dateOfStart)), DATEFORMATddMMyyyy
					.parse(CL_Date.inv(m_dateOfEnd)));
		} catch (Exception e) {
			// An unparsable start or end date leaves the span at zero days.
			m_iDiffDays = 0;
		}

		// Grid lines go down first so every curve is painted over them.
		if (m_bTraceHori) {
			drawHorizontals(g2D);
		}
		if (m_bTraceVert) {
			drawVerticals(g2D);
		}

		for (int k = 0; k < 4; k++) {
			String aUser = null;
			boolean bY = false;
			// Only the first slot passes bY = true to the drawing methods.
			if (k == 0) {
				aUser = m_sUserMeasurement1;
				bY = true;
			} else if (k == 1) {
				aUser = m_sUserMeasurement2;
			} else if (k == 2) {
				aUser = m_sUserMeasurement3;
			} else if (k == 3) {
				aUser = m_sUserMeasurement4;
			}
			// "---" marks an unused measurement slot. The user fields start as "" rather than
			// null, which equals needs.
			if (!aUser.equals("---")) {
				// Averages are computed per slot, just before that slot is drawn, and only when
				// mean lines are enabled.
				if (m_bTraceMoys) {
					computeValuesMoyMeasurements(aUser, m_dateOfStart, m_dateOfEnd);
				}

				// Moyennes mesurements
				if (m_bWeightMoy) {
					// The period-average variant takes the axis label before the key ("p(...)",
					// "poidsmoy"). graphicMeasurements below takes the key first ("poids",
					// "p(...)").
					graphicMeasurementsMT(bY, aUser, g2D, m_iUnitWeightMoy, "p(" + CL_Parameters.get("WEIGHTUNIT") + ")",
					"poidsmoy");
				}
				if (m_bTailleMoy) {
					graphicMeasurementsMT(bY, aUser, g2D, m_iUnitTailleMoy, "t(" + CL_Parameters.get("LONGUNIT") + ")",
					"taillemoy");
				}
				if (m_bTourTailleMoy) {
					graphicMeasurementsMT(bY, aUser, g2D, m_iUnitTourTailleMoy, "tt("
							+ CL_Parameters.get("LONGUNIT") + ")", "tourtaillemoy");
				}
				if (m_bIMCMoy) {
					graphicMeasurementsMT(bY, aUser, g2D, m_iUnitIMCMoy, "imc", "imcmoy");
				}
				if (m_bTGCMoy) {
					graphicMeasurementsMT(bY, aUser, g2D, m_iUnitTGCMoy, "tgc(%)", "tgcmoy");
				}
				if (m_bTH2OMoy) {
					graphicMeasurementsMT(bY, aUser, g2D, m_iUnitTH2OMoy, "th2o(%)", "th2omoy");
				}
				if (m_bTMMMoy) {
					graphicMeasurementsMT(bY, aUser, g2D, m_iUnitTMMMoy, "tmm(%)", "tmmmoy");
				}

				//Mesurements
				if (m_bIMC) {
					int unit = graphicMeasurements(bY, aUser, g2D, m_iUnitIMC, "imc", "imc");
					if (m_fImcMoy != 0 && m_bTraceMoys) {
						// A single dash length gives equal 10-pixel dashes and gaps. The stroke
						// stays set on g2D after this block, so later drawing keeps it unless that
						// drawing sets its own.
						float[] dash1 = { 10.0f };
						g2D.setStroke(new BasicStroke(2f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 10.0f, dash1, 0.0f));
						// The mean is placed on the same scale as its curve: y = m_thisHeight -
						// mean * m_douScaleTextY / unit, where unit is the value
						// graphicMeasurements returned. With height 600, step 57, unit 5 and a
						// mean of 25, the line sits at 600 - 285 = 315.
						g2D.drawLine(30, (int) (m_thisHeight - m_fImcMoy * m_douScaleTextY / unit), m_thisWidth,
								(int) (m_thisHeight - m_fImcMoy * m_douScaleTextY / unit));
						g2D.drawString("" + m_fImcMoy, m_thisWidth - 20,
								(int) (m_thisHeight - m_fImcMoy * m_douScaleTextY / unit));
					}
				}
				if (m_bTGC) {
					int unit = graphicMeasurements(bY, aUser, g2D, m_iUnitTGC, "tgc", "tgc(%)");
					if (m_fTgcMoy != 0 && m_bTraceMoys) {
						float[] dash1 = { 10.0f };
						g2D.setStroke(new BasicStroke(2f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 10.0f, dash1, 0.0f));
						g2D.drawLine(30, (int) (m_thisHeight - m_fTgcMoy * m_douScaleTextY / unit), m_thisWidth,
								(int) (m_thisHeight - m_fTgcMoy * m_douScaleTextY / unit));
						g2D.drawString("" + m_fTgcMoy, m_thisWidth - 20,
								(int) (m_thisHeight - m_fTgcMoy * m_douScaleTextY / unit));
					}
				}
				if (m_bTH2O) {
					int unit = graphicMeasurements(bY, aUser, g2D, m_iUnitTH2O, "th2o", "th2o(%)");
					if (m_fTH2OMoy != 0 && m_bTraceMoys) {
						float[] dash1 = { 10.0f };
						g2D.setStroke(new BasicStroke(2f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 10.0f, dash1, 0.0f));
						g2D.drawLine(30, (int) (m_thisHeight - m_fTH2OMoy * m_douScaleTextY / unit), m_thisWidth,
								(int) (m_thisHeight - m_fTH2OMoy * m_douScaleTextY / unit));
						g2D.drawString("" + m_fTH2OMoy, m_thisWidth - 20,
								(int) (m_thisHeight - m_fTH2OMoy * m_douScaleTextY / unit));
					}
				}
				if (m_bTMM) {
					int unit = graphicMeasurements(bY, aUser, g2D, m_iUnitTMM, "tmm", "tmm(%)");
					if (m_fTMMMoy != 0 && m_bTraceMoys) {
						float[] dash1 = { 10.0f };
						g2D.setStroke(new BasicStroke(2f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 10.0f, dash1, 0.0f));
						g2D.drawLine(30, (int) (m_thisHeight - m_fTMMMoy * m_douScaleTextY / unit), m_thisWidth,
								(int) (m_thisHeight - m_fTMMMoy * m_douScaleTextY / unit));
						g2D.drawString("" + m_fTMMMoy, m_thisWidth - 20,
								(int) (m_thisHeight - m_fTMMMoy * m_douScaleTextY / unit));
					}
				}
				if (m_bTaille) {
					int unit = graphicMeasurements(bY, aUser, g2D, m_iUnitTaille, "taille", "t("
							+ CL_Parameters.get("LONGUNIT") + ")");
					if (m_fTailleMoy != 0 && m_bTraceMoys) {
						float[] dash1 = { 10.0f };
						g2D.setStroke(new BasicStroke(2f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 10.0f, dash1, 0.0f));
						g2D.drawLine(30, (int) (m_thisHeight - m_fTailleMoy * m_douScaleTextY / unit), m_thisWidth,
								(int) (m_thisHeight - m_fTailleMoy * m_douScaleTextY / unit));
						g2D.drawString("" + m_fTailleMoy, m_thisWidth - 20,
								(int) (m_thisHeight - m_fTailleMoy * m_douScaleTextY / unit));
					}
				}
				if (m_bTourTaille) {
					int unit = graphicMeasurements(bY, aUser, g2D, m_iUnitTourTaille, "tourtaille", "tt("
							+ CL_Parameters.get("LONGUNIT") + ")");
					if (m_fTourTailleMoy != 0 && m_bTraceMoys) {
						float[] dash1 = { 10.0f };
						g2D.setStroke(new BasicStroke(2f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 10.0f, dash1, 0.0f));
						g2D.drawLine(30, (int) (m_thisHeight - m_fTourTailleMoy * m_douScaleTextY / unit), m_thisWidth,
								(int) (m_thisHeight - m_fTourTailleMoy * m_douScaleTextY / unit));
						g2D.drawString("" + m_fTourTailleMoy, m_thisWidth - 20,
								(int) (m_thisHeight - m_fTourTailleMoy * m_douScaleTextY / unit));
					}
				}
				if (m_bWeight) {
					int unit = graphicMeasurements(bY, aUser, g2D, m_iUnitWeight, "poids", "p("
							+ CL_Parameters.get("WEIGHTUNIT") + ")");
					if (m_fWeightMoy != 0 && m_bTraceMoys) {
						float[] dash1 = { 10.0f };
						g2D.setStroke(new BasicStroke(2f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 10.0f, dash1, 0.0f));
						g2D.drawLine(30, (int) (m_thisHeight - m_fWeightMoy * m_douScaleTextY / unit), m_thisWidth,
								(int) (m_thisHeight - m_fWeightMoy * m_douScaleTextY / unit));
						g2D.drawString("" + m_fWeightMoy, m_thisWidth - 20,
								(int) (m_thisHeight - m_fWeightMoy * m_douScaleTextY / unit));
					}
				}
			}
		}

		// Performance slots are drawn after measurement slots, so performance curves paint over
		// measurement curves. Within a slot, cumulative totals come first, then averages, then the
		// base curves with their mean lines on top.
		for (int k = 0; k < 4; k++) {
			String aSport = null;
			String aUser = null;
			boolean bY = false;
			// As with measurements, only the first slot passes bY = true.
			if (k == 0) {
				aSport = m_sSport1;
				aUser = m_sUser1;
				bY = true;
			} else if (k == 1) {
				aSport = m_sSport2;
				aUser = m_sUser2;
			} else if (k == 2) {
				aSport = m_sSport3;
				aUser = m_sUser3;
			} else if (k == 3) {
				aSport = m_sSport4;
				aUser = m_sUser4;
			}
			// A sport selection starting with "----" marks an unused slot.
			if (aSport != null && !aSport.startsWith("----")) {
				if (m_bTraceMoys) {
					computeValuesMoyPerformances(aUser, aSport, m_dateOfStart, m_dateOfEnd);
				}

				//Moyennes cumulées
				if (m_bDistanceTot) {
					// graphicPerformancessMT takes the axis label before the key, and
					// graphicPerformances takes the key first. Both receive the 1-based slot
					// number k + 1.
					graphicPerformancessMT(g2D, m_iUnitDistanceTot,
							"d(" + CL_Parameters.get("DISTANCEUNIT") + ")", "distancetot",
							aSport, aUser, bY, (k + 1));
				}
				if (m_bTimeTot) {
					graphicPerformancessMT(g2D, m_iUnitTimeTot, "t(min)", "tempstot", aSport, aUser, bY,
							(k + 1));
				}
				if (m_bCibleTot) {
					graphicPerformancessMT(g2D, m_iUnitCibleTot, "z(min)", "cibletot", aSport, aUser,
							bY, (k + 1));
				}
				if (m_bKcalTot) {
					graphicPerformancessMT(g2D, m_iUnitKcalTot, "c(kcal)", "kcaltot", aSport, aUser,
							bY, (k + 1));
				}

				//Moyennes
				if (m_bDistanceMoy) {
					graphicPerformancessMT(g2D, m_iUnitDistanceMoy, "d("
							+ CL_Parameters.get("DISTANCEUNIT") + ")", "distancemoy", aSport, aUser, bY,
							(k + 1));
				}
				if (m_bTimeMoy) {
					graphicPerformancessMT(g2D, m_iUnitTimeMoy, "t(min)", "tempsmoy", aSport, aUser,
							bY, (k + 1));
				}
				if (m_bPulsationMoy) {
					graphicPerformancessMT(g2D, m_iUnitPulsationMoy, "bpm", "pulsationmoy", aSport, aUser,
							bY, (k + 1));
				}
				if (m_bCibleMoy) {
					graphicPerformancessMT(g2D, m_iUnitCibleMoy, "z(min)", "ciblemoy", aSport,
							aUser, bY, (k + 1));
				}
				if (m_bKcalMoy) {
					graphicPerformancessMT(g2D, m_iUnitKcalMoy, "c(kcal)", "kcalmoy", aSport, aUser,
							bY, (k + 1));
				}
				if (m_bFormeMoy) {
					graphicPerformancessMT(g2D, m_iUnitFormeMoy, "f", "formemoy", aSport, aUser, bY,
							(k + 1));
				}
				if (m_bSpeedMoy) {
					graphicPerformancessMT(g2D, m_iUnitSpeedMoy, "v("
							+ CL_Parameters.get("SPEEDUNIT") + ")", "vitessemoy", aSport, aUser, bY, (k + 1));
				}
				if (m_bSpeedMaxMoy) {
					graphicPerformancessMT(g2D, m_iUnitSpeedMaxMoy, "vm("
							+ CL_Parameters.get("SPEEDUNIT") + ")", "vitmaxmoy", aSport, aUser, bY, (k + 1));
				}

				//Graphiques de base
				if (m_bDistance) {
					int unit = graphicPerformances(g2D, m_iUnitDistance, "distance", "d("
							+ CL_Parameters.get("DISTANCEUNIT") + ")", aSport, aUser, bY, (k + 1));
					if (m_fDistanceMoy != 0 && m_bTraceMoys) {
						float[] dash1 = { 10.0f };
						g2D.setStroke(new BasicStroke(2f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 10.0f, dash1, 0.0f));
						g2D.drawLine(30, (int) (m_thisHeight - m_fDistanceMoy * m_douScaleTextY / unit), m_thisWidth,
								(int) (m_thisHeight - m_fDistanceMoy * m_douScaleTextY / unit));
						g2D.drawString("" + m_fDistanceMoy, m_thisWidth - 20,
								(int) (m_thisHeight - m_fDistanceMoy * m_douScaleTextY / unit));
					}
				}

				if (m_bTime) {
					int unit = graphicPerformances(g2D, m_iUnitTime, "temps", "t(min)", aSport, aUser, bY,
							(k + 1));
					if (m_fTimeMoy != 0 && m_bTraceMoys) {
						float[] dash1 = { 10.0f };
						g2D.setStroke(new BasicStroke(2f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 10.0f, dash1, 0.0f));
						g2D.drawLine(30, (int) (m_thisHeight - m_fTimeMoy * m_douScaleTextY / unit), m_thisWidth,
								(int) (m_thisHeight - m_fTimeMoy * m_douScaleTextY / unit));
						g2D.drawString("" + m_fTimeMoy, m_thisWidth - 20,
								(int) (m_thisHeight - m_fTimeMoy * m_douScaleTextY / unit));
					}
				}
				if (m_bPulsation) {
					int unit = graphicPerformances(g2D, m_iUnitPulsation, "pulsation", "bpm", aSport, aUser,
							bY, (k + 1));
					if (m_fPulsationMoy != 0 && m_bTraceMoys) {
						float[] dash1 = { 10.0f };
						g2D.setStroke(new BasicStroke(2f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 10.0f, dash1, 0.0f));
						g2D.drawLine(30, (int) (m_thisHeight - m_fPulsationMoy * m_douScaleTextY / unit), m_thisWidth,
								(int) (m_thisHeight - m_fPulsationMoy * m_douScaleTextY / unit));
						g2D.drawString("" + m_fPulsationMoy, m_thisWidth - 20,
								(int) (m_thisHeight - m_fPulsationMoy * m_douScaleTextY / unit));
					}
				}
				if (m_bCible) {
					int unit = graphicPerformances(g2D, m_iUnitCible, "zonecible", "z(min)", aSport, aUser, bY,
							(k + 1));
					if (m_fCibleMoy != 0 && m_bTraceMoys) {
						float[] dash1 = { 10.0f };
						g2D.setStroke(new BasicStroke(2f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 10.0f, dash1, 0.0f));
						g2D.drawLine(30, (int) (m_thisHeight - m_fCibleMoy * m_douScaleTextY / unit), m_thisWidth,
								(int) (m_thisHeight - m_fCibleMoy * m_douScaleTextY / unit));
						g2D.drawString("" + m_fCibleMoy, m_thisWidth - 20,
								(int) (m_thisHeight - m_fCibleMoy * m_douScaleTextY / unit));
					}
				}
				if (m_bConsommation) {
					int unit = graphicPerformances(g2D, m_iUnitConsom, "consommation", "c(kcal)", aSport,
							aUser, bY, (k + 1));
					if (m_fConsomMoy != 0 && m_bTraceMoys) {
						float[] dash1 = { 10.0f };
						g2D.setStroke(new BasicStroke(2f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 10.0f, dash1, 0.0f));
						g2D.drawLine(30, (int) (m_thisHeight - m_fConsomMoy * m_douScaleTextY / unit), m_thisWidth,
								(int) (m_thisHeight - m_fConsomMoy * m_douScaleTextY / unit));
						g2D.drawString("" + m_fConsomMoy, m_thisWidth - 20,
								(int) (m_thisHeight - m_fConsomMoy * m_douScaleTextY / unit));
					}
				}
				if (m_bForme) {
					int unit = graphicPerformances(g2D, m_iUnitForme, "forme", "f", aSport, aUser, bY,
							(k + 1));
					if (m_fFormeMoy != 0 && m_bTraceMoys) {
						float[] dash1 = { 10.0f };
						g2D.setStroke(new BasicStroke(2f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 10.0f, dash1, 0.0f));
						g2D.drawLine(30, (int) (m_thisHeight - m_fFormeMoy * m_douScaleTextY / unit), m_thisWidth,
								(int) (m_thisHeight - m_fFormeMoy * m_douScaleTextY / unit));
						g2D.drawString("" + m_fFormeMoy, m_thisWidth - 20,
								(int) (m_thisHeight - m_fFormeMoy * m_douScaleTextY / unit));
					}
				}
				if (m_bSpeed) {
					int unit = graphicPerformances(g2D, m_iUnitSpeed, "vitesse", "v("
							+ CL_Parameters.get("SPEEDUNIT") + ")", aSport, aUser, bY, (k + 1));
					if (m_fSpeedMoy != 0 && m_bTraceMoys) {
						float[] dash1 = { 10.0f };
						g2D.setStroke(new BasicStroke(2f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 10.0f, dash1, 0.0f));
						g2D.drawLine(30, (int) (m_thisHeight - m_fSpeedMoy * m_douScaleTextY / unit), m_thisWidth,
								(int) (m_thisHeight - m_fSpeedMoy * m_douScaleTextY / unit));
						g2D.drawString("" + m_fSpeedMoy, m_thisWidth - 20,
								(int) (m_thisHeight - m_fSpeedMoy * m_douScaleTextY / unit));
					}
				}
				if (m_bSpeedMax) {
					int unit = graphicPerformances(g2D, m_iUnitSpeedMax, "vitessemax", "vm("
							+ CL_Parameters.get("SPEEDUNIT") + ")", aSport, aUser, bY, (k + 1));
					if (m_fSpeedMaxMoy != 0 && m_bTraceMoys){
						float[] dash1 = { 10.0f };
						g2D.setStroke(new BasicStroke(2f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 10.0f, dash1, 0.0f));
						g2D.drawLine(30, (int) (m_thisHeight - m_fSpeedMaxMoy * m_douScaleTextY / unit), m_thisWidth,
								(int) (m_thisHeight - m_fSpeedMaxMoy * m_douScaleTextY / unit));
						g2D.drawString("" + m_fSpeedMaxMoy, m_thisWidth - 20,
								(int) (m_thisHeight - m_fSpeedMaxMoy * m_douScaleTextY / unit));
					}
				}
			}
		}

		// The axes are drawn after the curves so they stay visible over them. The origin is (30,
		// m_thisHeight), and each axis ends in a 5-pixel arrowhead.
		drawZoomText(g2D);
		drawTimeAxe(g2D);

		g2D.setPaint(Color.black);
		g2D.setStroke(new BasicStroke(3));
		//Tracer Y
		g2D.drawLine(30, 30, 30, m_thisHeight);
		g2D.drawLine(30, 30, 35, 35);
		g2D.drawLine(30, 30, 25, 35);
		//Tracer X
		g2D.drawLine(30, m_thisHeight, m_thisWidth, m_thisHeight);
		g2D.drawLine(m_thisWidth, m_thisHeight, m_thisWidth - 5, m_thisHeight - 5);
		g2D.drawLine(m_thisWidth, m_thisHeight, m_thisWidth - 5, m_thisHeight + 5);

		drawTitle(g2D);

		// Draws the cursor marker and the info panels. The pointed date comes from the first
		// non-empty list in this order: single performance, single measurement, performance
		// period, measurement period. Only the periods set an end date.
		if (m_bLine) {
			int intX = m_thisWidth - 90;
			int intY = 20;
			int intInterval = 13;

			String datPointed1 = null;
			String datPointed2 = null;
			int x = 0;

			if (m_alMeasurementsNear.size() > 0 || m_alMeasurementsMTNear.size() > 0
					|| m_alPerformancesNear.size() > 0 || m_alPerformancesMTNear.size() > 0) {
				if (m_alPerformancesNear.size() > 0) {
					datPointed1 = m_alPerformancesNear.get(0).getDate();
				} else if (m_alMeasurementsNear.size() > 0) {
					datPointed1 = m_alMeasurementsNear.get(0).getDate();
				} else if(m_alPerformancesMTNear.size() > 0){
					datPointed1 = m_alPerformancesMTNear.get(0).getStartDate();
					datPointed2 = m_alPerformancesMTNear.get(0).getEndDate();
				}else if(m_alMeasurementsMTNear.size() > 0){
					datPointed1 = m_alMeasurementsMTNear.get(0).getStartDate();
					datPointed2 = m_alMeasurementsMTNear.get(0).getEndDate();
				}
				if(datPointed1 != null){
					int intDiffDays = 0;
					try {
						// The bean date is parsed unchanged, while the option start date goes
						// through CL_Date.inv first.
						intDiffDays = calculateDifference(DATEFORMATddMMyyyy.parse(CL_Date.inv(m_dateOfStart)),
								DATEFORMATddMMyyyy.parse(datPointed1));
					} catch (Exception e) {
					}
					// Days map linearly onto the axis between x = 30 and m_thisWidth. Multiplying
					// before dividing keeps integer precision: day 73 of a 365-day span gives 30 +
					// 770 * 73 / 365 = 184. A date that fails to parse leaves intDiffDays at 0,
					// which puts the marker on the Y axis.
					x = 30 + (m_thisWidth - 30) * intDiffDays / m_iDiffDays;

					g2D.setColor(Color.BLACK);
					// The pattern 20 on, 5 off, 5 on, 5 off gives a dash-dot line.
					float[] dash1 = { 20.0f, 5.0f, 5.0f, 5.0f };
					g2D.setStroke(new BasicStroke(5.0f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 1.0f, dash1, 1.0f));
					g2D.drawLine(x, 30, x, m_thisHeight);
				}
				// A period is shown as a translucent grey band from its start (x1) to its end (x),
				// with the dash-dot marker at the end.
				if(datPointed2 != null){
					int intDiffDays1 = 0;
					try {
						intDiffDays1 = calculateDifference(DATEFORMATddMMyyyy.parse(CL_Date.inv(m_dateOfStart)),
								DATEFORMATddMMyyyy.parse(datPointed1));
					} catch (Exception e) {
					}
					int x1 = 30 + (m_thisWidth - 30) * intDiffDays1 / m_iDiffDays;

					int intDiffDays = 0;
					try {
						intDiffDays = calculateDifference(DATEFORMATddMMyyyy.parse(CL_Date.inv(m_dateOfStart)),
								DATEFORMATddMMyyyy.parse(datPointed2));
					} catch (Exception e) {
					}
					x = 30 + (m_thisWidth - 30) * intDiffDays / m_iDiffDays;

					g2D.setColor(new Color(99, 99, 99, 120));
					g2D.fillRect(x1, 30, Math.abs(x - x1), m_thisHeight - 30);

					g2D.setColor(Color.BLACK);
					float[] dash1 = { 20.0f, 5.0f, 5.0f, 5.0f };
					g2D.setStroke(new BasicStroke(5.0f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 1.0f, dash1, 1.0f));
					g2D.drawLine(x, 30, x, m_thisHeight);
				}

				g2D.setStroke(new BasicStroke(5));
				// The upper panel holds single-record values. It sits at the top right, from y = 2
				// with height 251, and starts with a date line plus, for performances, the sport
				// name. Only the first entry of each list is shown.
				if (m_alPerformancesNear.size() > 0 || m_alMeasurementsNear.size() > 0) {
					g2D.setPaint(Color.LIGHT_GRAY);
					g2D.fillRect(m_thisWidth - 100, 2, 105, 251);
					g2D.setPaint(Color.black);
					g2D.drawRect(m_thisWidth - 100, 2, 105, 251);

					g2D.setFont(FONT_ARIAL_BOLD_13);
					g2D.drawString(CL_Date.inv(datPointed1), intX, intY);
					intY += intInterval;
					if (m_alPerformancesNear.size() > 0) {
						g2D.drawString(CL_Sport.selectSportByID(m_alPerformancesNear.get(0).getSport()), intX, intY);
					}
					g2D.setFont(FONT_ARIAL_PLAIN_13);
					intY += intInterval;
					// Six extra pixels separate the header from the value lines.
					intY += 6;
				}

				// Time and target-zone values go through CL_Fcts.floatTohhmmss; the others go
				// through CL_Fcts.md with a unit suffix.
				if (m_alPerformancesNear.size() > 0) {
					g2D.drawString("d= " + CL_Fcts.md("" + m_alPerformancesNear.get(0).getDistance(), 3) + " "
							+ CL_Parameters.get("DISTANCEUNIT"), intX, intY);
					intY += intInterval;
					g2D.drawString("t= " + CL_Fcts.floatTohhmmss(m_alPerformancesNear.get(0).getTime()), intX, intY);
					intY += intInterval;
					g2D.drawString("bpm= " + CL_Fcts.md("" + m_alPerformancesNear.get(0).getPulsation(), 0), intX, intY);
					intY += intInterval;
					g2D.drawString("z= " + CL_Fcts.floatTohhmmss(m_alPerformancesNear.get(0).getCible()), intX, intY);
					intY += intInterval;
					g2D.drawString("c= " + CL_Fcts.md("" + m_alPerformancesNear.get(0).getConsommation(), 0) + " kcal", intX, intY);
					intY += intInterval;
					g2D.drawString("f= " + CL_Fcts.md("" + m_alPerformancesNear.get(0).getForme(), 0), intX, intY);
					intY += intInterval;
					g2D.drawString("v= " + CL_Fcts.md("" + m_alPerformancesNear.get(0).getSpeed(), 3) + " "
							+ CL_Parameters.get("SPEEDUNIT"), intX, intY);
					intY += intInterval;
					g2D.drawString("vm= " + CL_Fcts.md("" + m_alPerformancesNear.get(0).getSpeedMax(), 3) + " "
							+ CL_Parameters.get("SPEEDUNIT"), intX, intY);
					intY += intInterval;
					intY += intInterval;
				}

				if (m_alMeasurementsNear.size() > 0) {
					g2D.drawString("imc= " + CL_Fcts.md("" + m_alMeasurementsNear.get(0).getImc(), 2), intX, intY);
					intY += intInterval;
					g2D.drawString("tgc= " + CL_Fcts.md("" + m_alMeasurementsNear.get(0).getTgc(), 2) + " %", intX, intY);
					intY += intInterval;
					g2D.drawString("th2o= " + CL_Fcts.md("" + m_alMeasurementsNear.get(0).getH2O(), 2) + " %", intX, intY);
					intY += intInterval;
					g2D.drawString("tmm= " + CL_Fcts.md("" + m_alMeasurementsNear.get(0).getMuscles(), 2) + " %", intX, intY);
					intY += intInterval;
					g2D.drawString("t= " + CL_Fcts.md("" + m_alMeasurementsNear.get(0).getTaille(), 2) + " "
							+ CL_Parameters.get("LONGUNIT"), intX, intY);
					intY += intInterval;
					g2D.drawString("tt= " + CL_Fcts.md("" + m_alMeasurementsNear.get(0).getTourTaille(), 2) + " "
							+ CL_Parameters.get("LONGUNIT"), intX, intY);
					intY += intInterval;
					g2D.drawString("p= " + CL_Fcts.md("" + m_alMeasurementsNear.get(0).getWeight(), 2) + " "
							+ CL_Parameters.get("WEIGHTUNIT"), intX, intY);
					intY += intInterval;
					intY += intInterval;
				}

				// The lower panel starts at a fixed position whatever space the upper one used.
				// Its box begins at y = 257, four pixels below the upper box's end at 253, and its
				// first text line is at 273.
				intY = 273;
				if (m_alPerformancesMTNear.size() > 0 || m_alMeasurementsMTNear.size() > 0) {
					g2D.setPaint(Color.LIGHT_GRAY);
					g2D.fillRect(m_thisWidth - 100, 257, 105, 393);
					g2D.setPaint(Color.black);
					g2D.drawRect(m_thisWidth - 100, 257, 105, 393);

					g2D.setFont(FONT_ARIAL_BOLD_13);
					if(m_alPerformancesMTNear.size() > 0){
						g2D.drawString(CL_Date.inv(m_alPerformancesMTNear.get(0).getStartDate()), intX, intY);
						intY += intInterval;
						g2D.drawString(CL_Date.inv(m_alPerformancesMTNear.get(0).getEndDate()), intX, intY);
						intY += intInterval;
						intY += 5;
						g2D.setColor(Color.BLACK);
						// The sport name is drawn light grey on a black 96 by 25 block.
						g2D.fillRect(intX - 5, intY - 10, 96, 25);
						g2D.setColor(Color.LIGHT_GRAY);
						g2D.drawString(CL_Sport.selectSportByID(m_alPerformancesMTNear.get(0).getSport()), intX + 5, intY + 8);
						g2D.setColor(Color.BLACK);
						intY += 15;
					}else if(m_alMeasurementsMTNear.size() > 0){
						g2D.drawString(CL_Date.inv(m_alMeasurementsMTNear.get(0).getStartDate()), intX, intY);
						intY += intInterval;
						g2D.drawString(CL_Date.inv(m_alMeasurementsMTNear.get(0).getEndDate()), intX, intY);
					}
					intY += intInterval;
					intY += 6;
					// Heading 151 precedes the period averages; heading 152 precedes the totals
					// further down.
					g2D.drawString(CL_Translations.translateByID(151, CL_Application.m_sLang), intX, intY);
					g2D.setFont(FONT_ARIAL_PLAIN_13);
					intY += intInterval;
					intY += 6;
				}

				if (m_alPerformancesMTNear.size() > 0) {
					g2D.drawString("d= " + CL_Fcts.md("" + m_alPerformancesMTNear.get(0).getDistanceMoy(), 3) + " "
							+ CL_Parameters.get("DISTANCEUNIT"), intX, intY);
					intY += intInterval;
					g2D.drawString("t= " + CL_Fcts.floatTohhmmss(m_alPerformancesMTNear.get(0).getTimeMoy()), intX, intY);
					intY += intInterval;
					g2D.drawString("bpm= " + CL_Fcts.md("" + m_alPerformancesMTNear.get(0).getPulsationMoy(), 3), intX, intY);
					intY += intInterval;
					g2D.drawString("z= " + CL_Fcts.floatTohhmmss(m_alPerformancesMTNear.get(0).getCibleMoy()), intX, intY);
					intY += intInterval;
					g2D.drawString("c= " + CL_Fcts.md("" + m_alPerformancesMTNear.get(0).getConsommationMoy(), 3)
							+ " kcal", intX, intY);
					intY += intInterval;
					g2D.drawString("f= " + CL_Fcts.md("" + m_alPerformancesMTNear.get(0).getFormeMoy(), 3), intX, intY);
					intY += intInterval;
					g2D.drawString("v= " + CL_Fcts.md("" + m_alPerformancesMTNear.get(0).getSpeedMoy(), 3) + " "
							+ CL_Parameters.get("SPEEDUNIT"), intX, intY);
					intY += intInterval;
					g2D.drawString("vm= " + CL_Fcts.md("" + m_alPerformancesMTNear.get(0).getSpeedMaxMoy(), 3) + " "
							+ CL_Parameters.get("SPEEDUNIT"), intX, intY);
					intY += intInterval;
					intY += intInterval;
				}

				if (m_alMeasurementsMTNear.size() > 0) {
					g2D.drawString("imc= " + CL_Fcts.md("" + m_alMeasurementsMTNear.get(0).getImcMoy(), 3), intX, intY);
					intY += intInterval;
					g2D.drawString("tgc= " + CL_Fcts.md("" + m_alMeasurementsMTNear.get(0).getTgcMoy(), 3) + " %",
							intX, intY);
					intY += intInterval;
					g2D.drawString("th2o= " + CL_Fcts.md("" + m_alMeasurementsMTNear.get(0).getH2OMoy(), 3) + " %",
							intX, intY);
					intY += intInterval;
					g2D.drawString("tmm= " + CL_Fcts.md("" + m_alMeasurementsMTNear.get(0).getMusclesMoy(), 3) + " %",
							intX, intY);
					intY += intInterval;
					g2D.drawString("t= " + CL_Fcts.md("" + m_alMeasurementsMTNear.get(0).getTailleMoy(), 3) + " "
							+ CL_Parameters.get("LONGUNIT"), intX, intY);
					intY += intInterval;
					g2D.drawString("tt= " + CL_Fcts.md("" + m_alMeasurementsMTNear.get(0).getTourTailleMoy(), 3) + " "
							+ CL_Parameters.get("LONGUNIT"), intX, intY);
					intY += intInterval;
					g2D.drawString("p= " + CL_Fcts.md("" + m_alMeasurementsMTNear.get(0).getWeightMoy(), 3) + " "
							+ CL_Parameters.get("WEIGHTUNIT"), intX, intY);
					intY += intInterval;
					intY += intInterval;
				}

				// Totals exist only for performance periods, so this block has no measurement
				// counterpart.
				if (m_alPerformancesMTNear.size() > 0) {
					g2D.setFont(FONT_ARIAL_BOLD_13);
					g2D.drawString(CL_Translations.translateByID(152, CL_Application.m_sLang), intX, intY);
					g2D.setFont(FONT_ARIAL_PLAIN_13);
					intY += intInterval;
					intY += 6;

					g2D.drawString("d= " + CL_Fcts.md("" + m_alPerformancesMTNear.get(0).getDistanceTot(), 3) + " "
							+ CL_Parameters.get("DISTANCEUNIT"), intX, intY);
					intY += intInterval;
					g2D.drawString("t= " + CL_Fcts.floatTohhmmss(m_alPerformancesMTNear.get(0).getTimeTot()), intX, intY);
					intY += intInterval;
					g2D.drawString("z= " + CL_Fcts.floatTohhmmss(m_alPerformancesMTNear.get(0).getCibleTot()), intX, intY);
					intY += intInterval;
					g2D.drawString("c= " + CL_Fcts.md("" + m_alPerformancesMTNear.get(0).getConsommationTot(), 0)
							+ " kcal", intX, intY);
				}
			}
		}

		// Arrows and text come last so they are drawn over everything else.
		drawArrows(g2D);
		drawText(g2D);
	}

}
