/*
 * Draws performance and body-measurement data as a dated chart on a Swing panel, and can print it.
 * paint works out the plot geometry from the panel size and from the start and end dates held by
 * the controller's option dialog. It then calls graphicPerformances, graphicMeasurements and their
 * period-report counterparts for up to four sport/user slots; each queries the model classes, maps
 * dates to x and values to y, and may auto-scale its unit. The popup menu and actionPerformed
 * switch overlay flags and edit graph titles. MouseHandler either runs a two-click zoom that
 * rewrites the option dialog's dates, or handles a plain click that fills the *Near lists read by
 * the next paint's info panel. The setters only store values, so a repaint is needed before a
 * change shows.
 */
package Graphic;

import Application.CL_Application;
import Application.Controller.CL_Controller;
import Application.Model.CL_Graphic;
import Application.Model.CL_Translations;
import Application.Model.CL_Colors;
import Application.Model.CL_Measurements;
import Application.Model.CL_Parameters;
import Application.Model.CL_Performances;
import Application.Model.CL_ReportMeasurements;
import Application.Model.CL_ReportPerformances;
import Application.Model.CL_Sport;
import Bean.CL_BeanColorData;
import Bean.CL_BeanMeasurement;
import Bean.CL_BeanPerformance;
import Bean.CL_BeanReportMeasurement;
import Bean.CL_BeanReportPerformance;

import Constants.CL_Constants;

import Util.CL_AWT;
import Util.CL_Date;
import Util.CL_Dateformat;
import Util.CL_Fcts;
import Util.CL_OptionPane;
import Util.CL_Path;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Component;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Polygon;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.awt.geom.AffineTransform;
import java.awt.print.PageFormat;
import java.awt.print.Pageable;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import javax.swing.Action;

import javax.swing.ImageIcon;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.event.MouseInputAdapter;

/**
 * @desc This class is responsible for handling the canvas on which the various graphs are drawn.
 */
public class CL_GraphCanvas extends JPanel implements ActionListener, CL_Constants,
        Pageable, Printable
{
    /**
     * Source of the graph dialog. Its option dialog supplies the start and end dates on every
     * paint and receives the dates picked by a zoom.
     */
    private CL_Controller m_controller = null;
    /** The dialog box responsible for the Y axis scale */
    private CL_GraphScalesDialog m_scalesDlg = null;
    /**
     * Holds the lower (b) and upper (h) zone percentages. They are copied into the m_iZone fields
     * at construction and again whenever the add-frequency menu item is chosen, so edits made in
     * this dialog only show after that item is used.
     */
    private CL_GraphZonesDialog m_zonesDlg = null;

    /**
     * Self reference used by paint for the panel size and returned by getPrintable, so the printed
     * page comes from the same paint code as the screen.
     */
    private CL_GraphCanvas m_this = null;

    //
    // Given datas
    //
    private int m_iPeriod = 0;
    /**
     * Sport names for the four performance slots. paint skips a slot whose name is null or starts
     * with "----", and the name "*" makes the searches take records of every sport instead of
     * filtering by sport.
     */
    private String m_sSport1 = "";
    private String m_sSport2 = "";
    private String m_sSport3 = "";
    private String m_sSport4 = "";
    /**
     * User names paired with the sport slots by index. Only m_sUser1 is used by the click search
     * in MouseHandler.
     */
    private String m_sUser1 = "";
    private String m_sUser2 = "";
    private String m_sUser3 = "";
    private String m_sUser4 = "";
    /**
     * Users for the four measurement slots. The value "---" makes paint skip that slot.
     */
    private String m_sUserMeasurement1 = "";
    private String m_sUserMeasurement2 = "";
    private String m_sUserMeasurement3 = "";
    private String m_sUserMeasurement4 = "";

    //
    // Graph parameters
    //
    private int m_iUnitDistance = 0;
    /**
     * Like m_iUnitDistance above, each unit is the value per vertical grid step: a value v is
     * drawn m_douScaleTextY * v / unit pixels above the x axis. With auto scales on, the unit is
     * only the input to CL_Scales.autoScale, and paint uses the unit that call returns.
     */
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

    // Unit for the measurements averages
    private int m_iUnitDistanceMoy = 0;
    /**
     * Units for the period-average bar charts drawn by graphicPerformancessMT and
     * graphicMeasurementsMT.
     */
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

    // Unit for the totals on the period
    private int m_iUnitDistanceTot = 0;
    /**
     * Units for the period-total bar charts, which are also drawn by graphicPerformancessMT.
     */
    private int m_iUnitTimeTot = 0;
    private int m_iUnitCibleTot = 0;
    private int m_iUnitKcalTot = 0;

    // Lower resp. superior limits of the different zones of performances
    private int m_iZone1b = 0;
    /**
     * Zone bounds in percent of the value 220 minus the user's age. The b fields are the lower
     * edges and the h fields the upper edges of the four shaded pulsation bands.
     */
    private int m_iZone2b = 0;
    private int m_iZone3b = 0;
    private int m_iZone4b = 0;
    private int m_iZone1h = 0;
    private int m_iZone2h = 0;
    private int m_iZone3h = 0;
    private int m_iZone4h = 0;

    // Display the different curves and charts ?
    private boolean m_bTraceFreq = false;
    /**
     * Each flag enables one raw-series curve. The click search in MouseHandler also tests these
     * flags to decide which record lists to query.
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

    // Measurements averages
    private boolean m_bDistanceMoy = false;
    /**
     * Flags for the period-average bar charts. Any of the performance ones makes a click query the
     * performance report records.
     */
    private boolean m_bTimeMoy = false;
    private boolean m_bPulsationMoy = false;
    private boolean m_bCibleMoy = false;
    private boolean m_bKcalMoy = false;
    private boolean m_bFormeMoy = false;
    private boolean m_bSpeedMoy = false;
    private boolean m_bSpeedMaxMoy = false;
    private boolean m_bIMCMoy = false;
    private boolean m_bTGCMoy = false;
    private boolean m_bTH2OMoy = false;
    private boolean m_bTMMMoy = false;
    private boolean m_bTailleMoy = false;
    private boolean m_bTourTailleMoy = false;
    private boolean m_bWeightMoy = false;

    // Totals
    private boolean m_bDistanceTot = false;
    /**
     * Flags for the period-total bar charts. They are tested together with the average flags by
     * the click search.
     */
    private boolean m_bTimeTot = false;
    private boolean m_bCibleTot = false;
    private boolean m_bKcalTot = false;

    /**
     * Averages over the date range, recomputed per slot by computeValuesMoyPerformances and
     * computeValuesMoyMeasurements while averages are traced. A disabled series is set to 0, and 0
     * also suppresses its dashed average line. Each slot overwrites them, so each slot's dashed
     * line uses its own user's averages.
     */
    private float m_fDistanceMoy = 0f;
    private float m_fTimeMoy = 0f;
    private float m_fPulsationMoy = 0f;
    private float m_fCibleMoy = 0f;
    private float m_fConsomMoy = 0f;
    private float m_fFormeMoy = 0f;
    private float m_fSpeedMoy = 0f;
    private float m_fSpeedMaxMoy = 0f;
    private float m_fImcMoy = 0f;
    private float m_fTgcMoy = 0f;
    private float m_fTH2OMoy = 0f;
    private float m_fTMMMoy = 0f;
    private float m_fTailleMoy = 0f;
    private float m_fTourTailleMoy = 0f;
    private float m_fWeightMoy = 0f;
    /**
     * Start and end dates as returned by the option dialog. Most uses pass them through
     * CL_Date.inv before parsing with DATEFORMATddMMyyyy; the pulsation zones parse them directly
     * with CL_Dateformat.getddMMyyyy.
     */
    private String m_dateOfStart = null;
    private String m_dateOfEnd = null;

    /**
     * Number of time-axis divisions. It fixes the vertical grid lines, the date labels in
     * drawTimeAxe and the pixel width m_douScaleTextX.
     */
    private int m_iDivisionTime = 12;

    /**
     * Pixel size of one horizontal (X) and one vertical (Y) grid step, set in paint from the panel
     * size.
     */
    private double m_douScaleTextX = 0d;
    private double m_douScaleTextY = 0d;
    /**
     * Right and bottom edges of the plot area: the panel size minus 50 pixels, recomputed on every
     * paint.
     */
    private int m_thisWidth = 0;
    private int m_thisHeight = 0;
    /**
     * Index of the current Y-scale label column. paint resets it to -1, and every graphing call
     * with _bY true increments it before use, so the first scale labels sit at x=5 and each later
     * one moves 42 pixels right.
     */
    private int m_iPositionText = 0;
    /**
     * Days between the start and end dates, at least 1. It is the divisor when a date is mapped to
     * x.
     */
    private int m_iDiffDays = 0;

    /**
     * Popup menu opened from mouseReleased. Its items are told apart in actionPerformed by
     * comparing the event source with the fields below.
     */
    private JPopupMenu m_GraphicMenu = new JPopupMenu();
    private JMenuItem m_mnuScales = null;
    private JMenuItem m_mnuZones = null;
    private JMenuItem m_munAddMoys = null;
    private JMenuItem m_mnuDeleteMoys = null;
    private JMenuItem m_mnuAddFreq = null;
    private JMenuItem m_mnuDeleteFreq = null;
    private JMenuItem m_mnuGraph1 = null;
    private JMenuItem m_mnuGraph2 = null;
    private JMenuItem m_mnuGraph3 = null;
    private JMenuItem m_mnuGraph4 = null;
    private JMenuItem m_mnuGraph5 = null;
    private JMenuItem m_mnuGraph6 = null;
    private JMenuItem m_mnuGraph7 = null;
    private JMenuItem m_mnuGraph8 = null;
    private JMenuItem m_mnuGraph9 = null;
    private JMenuItem m_mnuGraph10 = null;
    private JMenuItem m_mnuAddHori = null;
    private JMenuItem m_mnuDeleteHori = null;
    private JMenuItem m_mnuAddVert = null;
    private JMenuItem m_mnuDeleteVert = null;

    // Managing the mouse events
    private Point m_pntStart = null, m_pntEnd = null;
    /**
     * m_isZoomStart is set by setZoomStart to arm the zoom, and m_isZooming becomes true after the
     * first left click. Both must be true for the selection to be drawn and for mouse moves to
     * update m_pntEnd.
     */
    private boolean m_isZooming = false;
    private boolean m_isZoomStart = false;
    /**
     * Set by a plain left click. It tells paint to draw the marker line and the info boxes from
     * the *Near lists.
     */
    private boolean m_bLine = false;
    /**
     * Records found around the last clicked day, filled by MouseHandler.mouseClicked. paint shows
     * only the first element of each list.
     */
    private ArrayList<CL_BeanPerformance> m_alPerformancesNear = new ArrayList<CL_BeanPerformance>();
    private ArrayList<CL_BeanReportPerformance> m_alPerformancesMTNear = new ArrayList<CL_BeanReportPerformance>();
    private ArrayList<CL_BeanMeasurement> m_alMeasurementsNear = new ArrayList<CL_BeanMeasurement>();
    private ArrayList<CL_BeanReportMeasurement> m_alMeasurementsMTNear = new ArrayList<CL_BeanReportMeasurement>();

    /**
     * Overlay flags switched by the popup menu: dashed averages, horizontal grid, vertical grid
     * and pulsation zone bands. They are also passed on when a graph title is saved.
     */
    private boolean m_bTraceMoys = false;
    private boolean m_bTraceHori = false;
    private boolean m_bTraceVert = false;
    /**
     * Keeps the pulsation zone bands to at most one drawing per paint, even when several slots
     * draw pulsation.
     */
    private boolean m_bOnceTraceFreq = false;

    /**
     * Drawn by drawTitle when not empty. It is set from the graph-title menu items or from
     * setGraphicTitle.
     */
    private String m_sTitle = "";

    /**
     * Rebuilt at the start of every paint: the sport IDs of the four slots, which are passed to
     * the by-sport searches, and the four user names.
     */
    private int[] m_iSport = null;
    private String[] m_sUsers = null;

    private static final long serialVersionUID = 3307290273117723833L;

    //
    // C'tor
    //
    public CL_GraphCanvas(final CL_Controller _controller)
    {
        super();
        m_controller = _controller;
        m_this = this;
        // The zones dialog is created here, before the zone fields are read from it at the end of
        // the constructor.
        m_zonesDlg = new CL_GraphZonesDialog(m_controller);

        // Declare the listeners for the mouse events
        final MouseHandler mouseHandle = new MouseHandler();
        // One handler serves both clicks and motion, because the zoom end point follows the mouse
        // between the two zoom clicks.
        addMouseListener(mouseHandle);
        addMouseMotionListener(mouseHandle);

        // Each item is created with this canvas as first argument, and actionPerformed identifies
        // the item by comparing the event source with these fields.
        m_munAddMoys = m_GraphicMenu.add(CL_AWT.createMenuItem11(this,
                CL_Translations.translateByID(169, CL_Application.m_sLang)));
        m_mnuDeleteMoys = m_GraphicMenu.add(CL_AWT.createMenuItem11(this,
                CL_Translations.translateByID(170, CL_Application.m_sLang)));
        m_GraphicMenu.addSeparator();
        m_mnuAddHori = m_GraphicMenu.add(CL_AWT.createMenuItem11(this,
                CL_Translations.translateByID(171, CL_Application.m_sLang)));
        m_mnuDeleteHori = m_GraphicMenu.add(CL_AWT.createMenuItem11(this,
                CL_Translations.translateByID(172, CL_Application.m_sLang)));
        m_GraphicMenu.addSeparator();
        m_mnuAddVert = m_GraphicMenu.add(CL_AWT.createMenuItem11(this,
                CL_Translations.translateByID(173, CL_Application.m_sLang)));
        m_mnuDeleteVert = m_GraphicMenu.add(CL_AWT.createMenuItem11(this,
                CL_Translations.translateByID(174, CL_Application.m_sLang)));
        m_GraphicMenu.addSeparator();
        // The two frequency-zone items carry a "**" prefix before their translated text.
        m_mnuAddFreq = m_GraphicMenu.add(CL_AWT.createMenuItem11(this, "**"
                + CL_Translations.translateByID(288, CL_Application.m_sLang)));
        m_mnuDeleteFreq = m_GraphicMenu.add(CL_AWT.createMenuItem11(this, "**"
                + CL_Translations.translateByID(289, CL_Application.m_sLang)));
        m_GraphicMenu.addSeparator();
        m_mnuScales = m_GraphicMenu.add(CL_AWT.createMenuItem11(this,
                CL_Translations.translateByID(175, CL_Application.m_sLang)));
        m_mnuZones = m_GraphicMenu.add(CL_AWT.createMenuItem11(this,
                CL_Translations.translateByID(290, CL_Application.m_sLang)));
        m_GraphicMenu.addSeparator();
        // The graph items show the stored title of graphic 1 to 10, cut to 30 characters.
        // actionPerformed refreshes this text when a title is edited.
        m_mnuGraph1 = m_GraphicMenu.add(CL_AWT.createMenuItem11(this,
                CL_Translations.translateByID(176, CL_Application.m_sLang) + " ("
                        + cut(CL_Graphic.get(1).getTitle(), 30) + ")"));
        m_mnuGraph2 = m_GraphicMenu.add(CL_AWT.createMenuItem11(this,
                CL_Translations.translateByID(177, CL_Application.m_sLang) + " ("
                        + cut(CL_Graphic.get(2).getTitle(), 30) + ")"));
        m_mnuGraph3 = m_GraphicMenu.add(CL_AWT.createMenuItem11(this,
                CL_Translations.translateByID(178, CL_Application.m_sLang) + " ("
                        + cut(CL_Graphic.get(3).getTitle(), 30) + ")"));
        m_mnuGraph4 = m_GraphicMenu.add(CL_AWT.createMenuItem11(this,
                CL_Translations.translateByID(179, CL_Application.m_sLang) + " ("
                        + cut(CL_Graphic.get(4).getTitle(), 30) + ")"));
        m_mnuGraph5 = m_GraphicMenu.add(CL_AWT.createMenuItem11(this,
                CL_Translations.translateByID(180, CL_Application.m_sLang) + " ("
                        + cut(CL_Graphic.get(5).getTitle(), 30) + ")"));
        m_mnuGraph6 = m_GraphicMenu.add(CL_AWT.createMenuItem11(this,
                CL_Translations.translateByID(181, CL_Application.m_sLang) + " ("
                        + cut(CL_Graphic.get(6).getTitle(), 30) + ")"));
        m_mnuGraph7 = m_GraphicMenu.add(CL_AWT.createMenuItem11(this,
                CL_Translations.translateByID(182, CL_Application.m_sLang) + " ("
                        + cut(CL_Graphic.get(7).getTitle(), 30) + ")"));
        m_mnuGraph8 = m_GraphicMenu.add(CL_AWT.createMenuItem11(this,
                CL_Translations.translateByID(183, CL_Application.m_sLang) + " ("
                        + cut(CL_Graphic.get(8).getTitle(), 30) + ")"));
        m_mnuGraph9 = m_GraphicMenu.add(CL_AWT.createMenuItem11(this,
                CL_Translations.translateByID(184, CL_Application.m_sLang) + " ("
                        + cut(CL_Graphic.get(9).getTitle(), 30) + ")"));
        m_mnuGraph10 = m_GraphicMenu.add(CL_AWT.createMenuItem11(this,
                CL_Translations.translateByID(185, CL_Application.m_sLang) + " ("
                        + cut(CL_Graphic.get(10).getTitle(), 30) + ")"));

        // Add and delete items share the same two icons. All paths are relative to
        // CL_Path.getDefault().
        m_munAddMoys.setIcon(new ImageIcon(CL_Path.getDefault() + "images/add.png"));
        m_mnuDeleteMoys.setIcon(new ImageIcon(CL_Path.getDefault() + "images/delete.png"));
        m_mnuAddHori.setIcon(new ImageIcon(CL_Path.getDefault() + "images/add.png"));
        m_mnuDeleteHori.setIcon(new ImageIcon(CL_Path.getDefault() + "images/delete.png"));
        m_mnuAddVert.setIcon(new ImageIcon(CL_Path.getDefault() + "images/add.png"));
        m_mnuDeleteVert.setIcon(new ImageIcon(CL_Path.getDefault() + "images/delete.png"));
        m_mnuAddFreq.setIcon(new ImageIcon(CL_Path.getDefault() + "images/add.png"));
        m_mnuDeleteFreq.setIcon(new ImageIcon(CL_Path.getDefault() + "images/delete.png"));
        m_mnuScales.setIcon(new ImageIcon(CL_Path.getDefault() + "images/scales.png"));
        m_mnuZones.setIcon(new ImageIcon(CL_Path.getDefault() + "images/zones.png"));
        m_mnuGraph1.setIcon(new ImageIcon(CL_Path.getDefault() + "images/graphique1.gif"));
        m_mnuGraph2.setIcon(new ImageIcon(CL_Path.getDefault() + "images/graphique2.gif"));
        m_mnuGraph3.setIcon(new ImageIcon(CL_Path.getDefault() + "images/graphique3.gif"));
        m_mnuGraph4.setIcon(new ImageIcon(CL_Path.getDefault() + "images/graphique4.gif"));
        m_mnuGraph5.setIcon(new ImageIcon(CL_Path.getDefault() + "images/graphique5.gif"));
        m_mnuGraph6.setIcon(new ImageIcon(CL_Path.getDefault() + "images/graphique6.gif"));
        m_mnuGraph7.setIcon(new ImageIcon(CL_Path.getDefault() + "images/graphique7.gif"));
        m_mnuGraph8.setIcon(new ImageIcon(CL_Path.getDefault() + "images/graphique8.gif"));
        m_mnuGraph9.setIcon(new ImageIcon(CL_Path.getDefault() + "images/graphique9.gif"));
        m_mnuGraph10.setIcon(new ImageIcon(CL_Path.getDefault() + "images/graphique10.gif"));
        // The popup is added as a child, but it is only shown from mouseReleased on a popup
        // trigger.
        this.add(m_GraphicMenu);

        // Creation of the scale settings dialog box
        m_scalesDlg = new CL_GraphScalesDialog(m_controller);
        // The starting units are copied from the dialog's current values. After this, the unit
        // fields change only through the setUnit* methods.
        m_iUnitDistance = m_scalesDlg.getDistanceUnit();
        m_iUnitTime = m_scalesDlg.getTimeUnit();
        m_iUnitPulsation = m_scalesDlg.getPulsationUnit();
        m_iUnitCible = m_scalesDlg.getCibleUnit();
        m_iUnitConsom = m_scalesDlg.getKcalUnit();
        m_iUnitForme = m_scalesDlg.getFormeUnit();
        m_iUnitSpeed = m_scalesDlg.getSpeedUnit();
        m_iUnitSpeedMax = m_scalesDlg.getSpeedMaxUnit();
        m_iUnitIMC = m_scalesDlg.getIMCUnit();
        m_iUnitTGC = m_scalesDlg.getTGCUnit();
        m_iUnitTH2O = m_scalesDlg.getTH2OUnit();
        m_iUnitTMM = m_scalesDlg.getTMMUnit();
        m_iUnitTaille = m_scalesDlg.getTailleUnit();
        m_iUnitTourTaille = m_scalesDlg.getTourTailleUnit();
        m_iUnitWeight = m_scalesDlg.getWeightUnit();

        // And for the measurements averages
        m_iUnitDistanceMoy = m_scalesDlg.getDistanceMoyUnit();
        m_iUnitTimeMoy = m_scalesDlg.getTimeMoyUnit();
        m_iUnitPulsationMoy = m_scalesDlg.getPulsationMoyUnit();
        m_iUnitCibleMoy = m_scalesDlg.getCibleMoyUnit();
        m_iUnitKcalMoy = m_scalesDlg.getKcalMoyUnit();
        m_iUnitFormeMoy = m_scalesDlg.getFormeMoyUnit();
        m_iUnitSpeedMoy = m_scalesDlg.getSpeedMoyUnit();
        m_iUnitSpeedMaxMoy = m_scalesDlg.getSpeedMaxMoyUnit();
        m_iUnitIMCMoy = m_scalesDlg.getIMCMoyUnit();
        m_iUnitTGCMoy = m_scalesDlg.getTGCMoyUnit();
        m_iUnitTH2OMoy = m_scalesDlg.getTH2OMoyUnit();
        m_iUnitTMMMoy = m_scalesDlg.getTMMMoyUnit();
        m_iUnitTailleMoy = m_scalesDlg.getTailleMoyUnit();
        m_iUnitTourTailleMoy = m_scalesDlg.getTourTailleMoyUnit();
        m_iUnitWeightMoy = m_scalesDlg.getWeightMoyUnit();

        // And for the total on the period
        m_iUnitDistanceTot = m_scalesDlg.getDistanceTotUnit();
        m_iUnitTimeTot = m_scalesDlg.getTimeTotUnit();
        m_iUnitCibleTot = m_scalesDlg.getCibleTotUnit();
        m_iUnitKcalTot = m_scalesDlg.getKcalTotUnit();

        // Settings for the graphs mesuring the performance
        m_iZone1b = m_zonesDlg.getZone1b();
        m_iZone2b = m_zonesDlg.getZone2b();
        m_iZone3b = m_zonesDlg.getZone3b();
        m_iZone4b = m_zonesDlg.getZone4b();
        m_iZone1h = m_zonesDlg.getZone1h();
        m_iZone2h = m_zonesDlg.getZone2h();
        m_iZone3h = m_zonesDlg.getZone3h();
        m_iZone4h = m_zonesDlg.getZone4h();
    }

	/** Draws the whole graph. */
	@Override
	public void paint(Graphics g) {
		// Cleared first so that the first pulsation call in this paint can draw the zone bands.
		m_bOnceTraceFreq = false;

		// Sport IDs are looked up on every paint, so a changed sport name takes effect at once.
		// The array is also passed to the by-sport searches in the mouse handler.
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

		// Plot area: the y axis sits at x=30 and the top at y=30, with 50 pixels kept on the right
		// and below for labels. A 650x450 panel gives m_thisWidth 600 and m_thisHeight 400, and
		// the integer divisions give (600-30)/12 = 47 and (400-30)/10 = 37 pixels per step.
		m_thisWidth = m_this.getWidth() - 50;
		m_thisHeight = m_this.getHeight() - 50;
		m_douScaleTextX = (m_thisWidth - 30) / m_iDivisionTime;
		m_douScaleTextY = (m_thisHeight - 30) / 10;

		// The whole area is cleared to white, using the size of the canvas held by the graph
		// dialog.
		Graphics2D g2D = (Graphics2D) g;
		g2D.setFont(FONT_ARIAL_PLAIN_13);
		g2D.setColor(Color.WHITE);
		g2D.fillRect(0, 0, m_controller.getGraphDlg().getCanvas().getWidth(), m_controller.getGraphDlg().getCanvas()
		.getHeight());

		// Reset to -1 so that the first _bY series increments it to column 0.
		m_iPositionText = -1;

		// Dates are re-read from the option dialog each time, so values stored through
		// setStartDate and setEndDate are replaced here.
		m_dateOfStart = m_controller.getGraphDlg().getOptionDlg().getStartDate();
		m_dateOfEnd = m_controller.getGraphDlg().getOptionDlg().getEndDate();

		// calculateDifference orders its two arguments itself, so the span is the same whichever
		// date is earlier.
		try {
			m_iDiffDays = calculateDifference(DATEFORMATddMMyyyy.parse(CL_Date.inv(m_dateOfStart)), DATEFORMATddMMyyyy
					.parse(CL_Date.inv(m_dateOfEnd)));
		} catch (Exception e) {
			// An unparsable start or end date gives a span of zero days, counted as one below.
			m_iDiffDays = 0;
		}
		// Every x mapping below divides by m_iDiffDays, so it must not stay 0.
		if (m_iDiffDays == 0) {
			m_iDiffDays = 1;
		}

		// Grid lines are drawn first so that every series paints over them.
		if (m_bTraceHori) {
			drawHorizontals(g2D);
		}
		if (m_bTraceVert) {
			drawVerticals(g2D);
		}

		// Measurement slots. Only slot 0 (bY true) draws Y scale labels; the other slots plot on
		// the same pixel grid without their own labels.
		for (int k = 0; k < 4; k++) {
			String aUser = null;
			boolean bY = false;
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
			if (!aUser.equals("---")) {
				// This user's averages are recomputed before the series, so the dashed lines below
				// use this slot's values.
				if (m_bTraceMoys) {
					computeValuesMoyMeasurements(aUser, CL_Date.inv(m_dateOfStart), CL_Date.inv(m_dateOfEnd));
				}

				// Moyennes mesurements
				if (m_bWeightMoy) {
					// Period-average bars are drawn before the raw curves, so points and lines
					// stay visible on top of the bars.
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
					// The returned unit is the one actually used for the curve, possibly
					// auto-scaled, so the dashed average line lands on the same scale. Example:
					// average 22.5, step 37 and unit 5 give 400 - 22.5*37/5 = 233.5, cast to 233.
					int unit = graphicMeasurements(bY, aUser, g2D, m_iUnitIMC, "imc", "imc");
					if (m_fImcMoy != 0 && m_bTraceMoys) {
						float[] dash1 = { 10.0f };
						// Dashes of 10 pixels on and 10 off, 2 pixels wide. The stroke stays set
						// on the Graphics2D until the next method replaces it.
						g2D.setStroke(new BasicStroke(2f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 10.0f, dash1, 0.0f));
						g2D.drawLine(30, (int) (m_thisHeight - m_fImcMoy * m_douScaleTextY / unit), m_thisWidth,
								(int) (m_thisHeight - m_fImcMoy * m_douScaleTextY / unit));
						// The average value is printed 20 pixels left of the right plot edge, at
						// the same height as its line.
						g2D.drawString("" + m_fImcMoy, m_thisWidth - 20,
								(int) (m_thisHeight - m_fImcMoy * m_douScaleTextY / unit));
					}
				}
				if (m_bTGC) {
					// The colour key comes before the axis text in every graphicMeasurements call:
					// "tgc" is the key and "tgc(%)" is the label.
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

		// Performance slots. The slot number k+1 is appended to each colour key, so the same
		// series draws in different colours for different slots.
		for (int k = 0; k < 4; k++) {
			String aSport = null;
			String aUser = null;
			boolean bY = false;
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
			// A null sport or one starting with "----" marks an empty slot.
			if (aSport != null && !aSport.startsWith("----")) {
				// Sport averages are recomputed per slot. With m_bTraceMoys off, the m_f*Moy
				// fields keep their old values, but the dashed lines are not drawn.
				if (m_bTraceMoys) {
					computeValuesMoyPerformances(aUser, aSport, CL_Date.inv(m_dateOfStart), CL_Date.inv(m_dateOfEnd));
				}

				//Moyennes cumulées
				if (m_bDistanceTot) {
					// Totals and averages are bar charts over report periods. They are drawn
					// before the point curves so the points stay on top.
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
					// As with the measurements, the returned unit keeps the dashed average aligned
					// with the curve it belongs to.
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
					// On its pulsation call, graphicPerformances also draws the zone bands when
					// m_bTraceFreq is set, at most once per paint.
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

		// The zoom banner and the time axis are drawn after every series so that no series covers
		// them.
		drawZoomText(g2D);
		drawTimeAxe(g2D);

		// Axes are drawn after the series, 3 pixels wide, each with a small two-stroke arrow head
		// at its far end.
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

		// The title box goes on top of the axes and series.
		drawTitle(g2D);

		// Info panel for the last clicked day, filled by the mouse handler. It stays until
		// setbLine(false) is called.
		if (m_bLine) {
			int intX = m_thisWidth - 90;
			int intY = 20;
			int intInterval = 13;

			String datPointed1 = null;
			String datPointed2 = null;
			int x = 0;

			// Nothing is drawn when all four lists are empty.
			if (m_alMeasurementsNear.size() > 0 || m_alMeasurementsMTNear.size() > 0
					|| m_alPerformancesNear.size() > 0 || m_alPerformancesMTNear.size() > 0) {
				// One date is picked in this order: a single performance, a single measurement,
				// then a performance or measurement report period, which also supplies an end
				// date.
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
				// Marks the day with a dashed vertical line, placed by the same date-to-x mapping
				// as the curves. If a date does not parse, the day offset stays 0 and the line
				// falls on the y axis.
				if(datPointed1 != null){
					int intDiffDays = 0;
					try {
						intDiffDays = calculateDifference(DATEFORMATddMMyyyy.parse(CL_Date.inv(m_dateOfStart)),
								DATEFORMATddMMyyyy.parse(datPointed1));
					} catch (Exception e) {
					}
					// With m_thisWidth 600, a 30-day span and a date 15 days after start: 30 +
					// 570*15/30 = 315.
					x = 30 + (m_thisWidth - 30) * intDiffDays / m_iDiffDays;

					g2D.setColor(Color.BLACK);
					float[] dash1 = { 20.0f, 5.0f, 5.0f, 5.0f };
					g2D.setStroke(new BasicStroke(5.0f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 1.0f, dash1, 1.0f));
					g2D.drawLine(x, 30, x, m_thisHeight);
				}
				// For a report period, the span is shaded translucent grey from the x of the first
				// date to the x of the end date, and the end is marked with the same dashed line.
				// Math.abs keeps the shaded width positive.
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

				// The upper grey box runs from y=2 to y=253 and holds the single performance and
				// measurement values. The date is shown in bold and, for a performance, the sport
				// name under it.
				g2D.setStroke(new BasicStroke(5));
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
					intY += 6;
				}

				if (m_alPerformancesNear.size() > 0) {
					// Values are formatted through CL_Fcts.md and times through
					// CL_Fcts.floatTohhmmss. Units come from the DISTANCEUNIT and SPEEDUNIT
					// parameters.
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

				// Measurement lines continue from the current intY, so they follow the performance
				// lines when both lists are filled.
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

				// The lower box starts at the fixed y 273 whatever was drawn above it. It holds
				// the report period's averages and, for performances, its totals, in a box 393
				// pixels high.
				intY = 273;
				if (m_alPerformancesMTNear.size() > 0 || m_alMeasurementsMTNear.size() > 0) {
					g2D.setPaint(Color.LIGHT_GRAY);
					g2D.fillRect(m_thisWidth - 100, 257, 105, 393);
					g2D.setPaint(Color.black);
					g2D.drawRect(m_thisWidth - 100, 257, 105, 393);

					g2D.setFont(FONT_ARIAL_BOLD_13);
					// For a performance period, the sport name is printed in light grey on a black
					// band below the two dates.
					if(m_alPerformancesMTNear.size() > 0){
						g2D.drawString(CL_Date.inv(m_alPerformancesMTNear.get(0).getStartDate()), intX, intY);
						intY += intInterval;
						g2D.drawString(CL_Date.inv(m_alPerformancesMTNear.get(0).getEndDate()), intX, intY);
						intY += intInterval;
						intY += 5;
						g2D.setColor(Color.BLACK);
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
					// Heading above the averages; the totals section further down uses a separate
					// translated heading.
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

				// Totals exist only for performance report records, so measurement periods show
				// averages only.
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

		// drawText must run last: it rotates the Graphics2D transform, and anything drawn after it
		// would be rotated too.
		drawArrows(g2D);
		drawText(g2D);
	}


	/**
	 * Shows a black "ZOOM" banner at a fixed spot while a zoom is armed or in progress.
	 */
	private void drawZoomText( Graphics2D _g2D)
	{
		if( m_isZoomStart || m_isZooming)
		{
			_g2D.setColor(Color.BLACK);
			_g2D.fillRect( 100, 50, 100, 30);
			_g2D.setColor(Color.WHITE);
			_g2D.setFont( FONT_ARIAL_BOLD_16);
			_g2D.drawString( "ZOOM", 125, 70);	
		}
	}
	
	/**
	 * Draws the zoom selection while both zoom flags are set: the date under each point, a cross
	 * at each point, a translucent band over the lower half of the plot between them, and its
	 * dashed outline.
	 */
	private void drawArrows( Graphics2D g2D)
	{
		Date ds = null;
		Date de = null;
		
		// Nothing is drawn until the first zoom click sets m_isZooming.
		if(m_isZooming && m_isZoomStart)
		{
			// Map the x position of the zoom points to dates between start and end
			try
			{
				// x is turned into a whole-day date: start + span*(x-30)/(m_thisWidth-30) days,
				// computed in int before the multiply by milliseconds per day. With a 30-day span,
				// x=315 and m_thisWidth 600: 30*285/570 = 15 days after start.
				ds = new Date( DATEFORMATddMMyyyy.parse( CL_Date.inv( m_dateOfStart)).getTime()
						+86400000L*(calculateDifference( DATEFORMATddMMyyyy.parse( CL_Date.inv( m_dateOfStart)), DATEFORMATddMMyyyy.parse( CL_Date.inv( m_dateOfEnd)))
								*(m_pntStart.x-30)/(m_thisWidth-30)));
			}
			catch(Exception e)
			{}
	
			try
			{
				de = new Date( DATEFORMATddMMyyyy.parse( CL_Date.inv( m_dateOfStart)).getTime()
						+86400000L*(calculateDifference( DATEFORMATddMMyyyy.parse( CL_Date.inv( m_dateOfStart)), DATEFORMATddMMyyyy.parse( CL_Date.inv( m_dateOfEnd)))
								*(m_pntEnd.x-30)/(m_thisWidth-30)));
			}
			catch(Exception e)
			{}
			
			g2D.setFont( FONT_ARIAL_BOLD_13);
			g2D.setColor(Color.BLACK);
			// The start date goes 10 pixels above the middle of the plot height and the end date
			// 20 pixels below it.
			g2D.drawString( CL_Date.inv( DATEFORMATddMMyyyy.format( ds)), (int)m_pntStart.getX(), (m_thisHeight/2)-10);
			g2D.drawString( CL_Date.inv( DATEFORMATddMMyyyy.format( de)), (int)m_pntEnd.getX(), (m_thisHeight/2)+20);
			
			g2D.setStroke(new BasicStroke(5));		
			// Each point is marked by two crossing 10-pixel diagonals drawn 5 pixels wide.
			g2D.drawLine( (int)m_pntStart.getX()+5, (m_thisHeight/2)+5, (int)m_pntStart.getX()-5, (m_thisHeight/2)-5);
			g2D.drawLine( (int)m_pntStart.getX()-5, (m_thisHeight/2)+5, (int)m_pntStart.getX()+5, (m_thisHeight/2)-5);

			g2D.setColor(new Color(99,99,99,120));
			float dash1[] = {20.0f, 5.0f, 5.0f, 5.0f};
			// The dashed stroke is used by the three outline lines drawn after the fill.
			g2D.setStroke(new BasicStroke( 5.0f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 1, dash1, 1));
			// The band's left edge is the smaller x, so a right-to-left selection still gets a
			// positive width.
			g2D.fillRect( (int)Math.min( m_pntStart.getX(), m_pntEnd.getX())
							, m_thisHeight/2
							, (int)Math.abs( m_pntEnd.getX()-m_pntStart.getX())
							, m_thisHeight/2);
			g2D.setColor(Color.BLACK);
			g2D.drawLine( (int)m_pntStart.getX(), m_thisHeight/2, (int)m_pntEnd.getX(), m_thisHeight/2);
			g2D.drawLine( (int)m_pntStart.getX(), m_thisHeight/2, (int)m_pntStart.getX(), m_thisHeight);
			g2D.drawLine( (int)m_pntEnd.getX(), m_thisHeight/2, (int)m_pntEnd.getX(), m_thisHeight);
			
			g2D.setStroke(new BasicStroke(5));	
			g2D.drawLine( (int)m_pntEnd.getX()+5, (m_thisHeight/2)+5, (int)m_pntEnd.getX()-5, (m_thisHeight/2)-5);
			g2D.drawLine( (int)m_pntEnd.getX()-5, (m_thisHeight/2)+5, (int)m_pntEnd.getX()+5, (m_thisHeight/2)-5); 
		}		
	}
	
	/**
	 * Draws m_sTitle in white bold text on a black box that starts at the horizontal middle of the
	 * plot, with the box width taken from the font metrics plus 5 pixels of margin on each side.
	 */
	private void drawTitle( Graphics2D g2D)
	{
		if( !m_sTitle.equals( ""))
		{
			g2D.setFont( FONT_ARIAL_BOLD_20);

			g2D.setColor(Color.BLACK);
			FontMetrics fm = g2D.getFontMetrics( FONT_ARIAL_BOLD_20);
			g2D.fillRect( (m_thisWidth/2)-5
					, 70
					, fm.stringWidth(m_sTitle)+10
					, 30);
			g2D.setColor( Color.WHITE);
			g2D.drawString( m_sTitle, (m_thisWidth/2)
					, 90);
		}
	}
	
	/**
	 * Writes a footer with the name from CL_Application.m_bp and the current time, rotated a
	 * quarter turn counter-clockwise around (200, 200). In device space it starts at (panel width
	 * - 10, 450) and runs upward along the right edge, and the rotation stays on the Graphics2D
	 * afterwards.
	 */
	private void drawText( Graphics2D g2D)
	{
		g2D.setFont( FONT_ARIAL_ITALIC_11);
		final AffineTransform at = new AffineTransform();
		at.setToRotation( -Math.PI/2, 200, 200); 
		g2D.transform( at);
		g2D.drawString(  " \ufffd Perf - " + CL_Application.m_bp.getName() + " - " + CL_Dateformat.getddMMyyyyHHmm().format( new Date()), -50, m_this.getWidth()-10);
	}
	
	/**
	 * Routes mouse input. A popup trigger opens the menu or cancels a zoom; left clicks drive the
	 * zoom or the record lookup; moves update the zoom end point.
	 */
	class MouseHandler
		extends MouseInputAdapter
	{
		@Override
		public void mousePressed( MouseEvent e)
		{
			// On some systems the popup trigger comes with the press, on others with the release.
			mouseReleased(e);
		}
		
		/**
		 * During a zoom, a popup trigger cancels it both here and in the graph dialog. Otherwise
		 * it opens the popup menu at the pointer.
		 */
		@Override
		public void mouseReleased( MouseEvent e)
		{
			if( m_isZooming && m_isZoomStart)
			{
				if(e.isPopupTrigger())
				{
					resetZoom();
					m_controller.getGraphDlg().resetZoomStart();
				}
			}
			else if( e.isPopupTrigger())
			{
				// The menu is shown on the component that fired the event, at the event's
				// coordinates.
				m_GraphicMenu.show( (Component)e.getSource(), e.getX(), e.getY());
			}
		}
		
		@Override
		public void mouseMoved( MouseEvent e)
		{
			// Moves only matter after the first zoom click. Each move repaints, so drawArrows
			// follows the pointer.
			if( m_isZooming && m_isZoomStart)
			{
				m_pntEnd = e.getPoint();
				repaint();
			}
		}
		
		@Override
		public void mouseClicked( MouseEvent e)
		{
			// Only the left button acts, tested through BUTTON1_MASK in getModifiers.
			if( ( e.getModifiers() & InputEvent.BUTTON1_MASK ) != 0)
			{
				if( m_isZoomStart)
				{
					// First zoom click: both points start at the click, so the band has zero width
					// until the pointer moves.
					if( !m_isZooming)
					{
						m_isZooming = true;
						m_pntStart = e.getPoint();
						m_pntEnd = e.getPoint();
					}
					else
					{
						// Second zoom click: both points are turned into dates with the same
						// whole-day mapping as drawArrows.
						m_isZooming = false;
						m_pntEnd = e.getPoint();

						Date ds = null;
						Date de = null;
						
						try
						{
							ds = new Date( DATEFORMATddMMyyyy.parse( CL_Date.inv( m_dateOfStart)).getTime()
									+86400000L*(calculateDifference( DATEFORMATddMMyyyy.parse( CL_Date.inv( m_dateOfStart)), DATEFORMATddMMyyyy.parse( CL_Date.inv( m_dateOfEnd)))
											*(m_pntStart.x-30)/(m_thisWidth-30)));
						}
						catch(Exception e1)
						{}
						
						try
						{
							de = new Date( DATEFORMATddMMyyyy.parse( CL_Date.inv( m_dateOfStart)).getTime()
									+86400000L*(calculateDifference( DATEFORMATddMMyyyy.parse( CL_Date.inv( m_dateOfStart)), DATEFORMATddMMyyyy.parse( CL_Date.inv( m_dateOfEnd)))
											*(m_pntEnd.x-30)/(m_thisWidth-30)));
						}
						catch(Exception e1)
						{}

						// If a date could not be computed, calculateDifference throws, diff stays
						// 0 and no dates are changed.
						int diff = 0;
						try
						{
							diff = calculateDifference( ds, de);
						}
						catch(Exception e1)
						{}
						
						// The selection must cover more than one day. The earlier date always
						// becomes the start, so a right-to-left selection works too.
						if( diff > 1)
						{
							if( ds.before( de))
							{
								m_controller.getGraphDlg().getOptionDlg().setStartDate( CL_Date.inv( DATEFORMATddMMyyyy.format( ds)));
								m_controller.getGraphDlg().getOptionDlg().setEndDate( CL_Date.inv( DATEFORMATddMMyyyy.format( de)));
							}
							else
							{
								m_controller.getGraphDlg().getOptionDlg().setStartDate( CL_Date.inv( DATEFORMATddMMyyyy.format( de)));
								m_controller.getGraphDlg().getOptionDlg().setEndDate( CL_Date.inv( DATEFORMATddMMyyyy.format( ds)));
							}
						}
						
						// The zoom ends whether or not dates were changed: the graph dialog and
						// this canvas are both reset, and the repaint below shows the result.
						m_controller.getGraphDlg().resetZoomStart();
						m_isZoomStart = false;
					}	
					repaint();
				}
				else
				{
					// Plain click: look up records near the clicked day. The previous results are
					// cleared first so stale entries never reach paint.
					Point pntLine = e.getPoint();
					
					m_alPerformancesNear.clear();
					m_alPerformancesMTNear.clear();
					m_alMeasurementsNear.clear();
					m_alMeasurementsMTNear.clear();					
					
					// The search window is the dates under x-1 and x+1, using millisecond
					// arithmetic here rather than whole days. With a 30-day span, m_thisWidth 600
					// and a click at x=315, the bounds are about 14.95 and 15.05 days after start.
					Date searchDate1 = null;
					Date searchDate2 = null;
					try
					{
						searchDate1 = new Date( DATEFORMATddMMyyyy.parse( CL_Date.inv( m_dateOfStart)).getTime()
								+86400000L*calculateDifference( DATEFORMATddMMyyyy.parse( CL_Date.inv( m_dateOfStart)), DATEFORMATddMMyyyy.parse( CL_Date.inv( m_dateOfEnd)))
										*(pntLine.x-30-1)/(m_thisWidth-30));
					}
					catch(Exception e1)
					{}
					try
					{
						searchDate2 = new Date( DATEFORMATddMMyyyy.parse( CL_Date.inv( m_dateOfStart)).getTime()
								+86400000L*calculateDifference( DATEFORMATddMMyyyy.parse( CL_Date.inv( m_dateOfStart)), DATEFORMATddMMyyyy.parse( CL_Date.inv( m_dateOfEnd)))
										*(pntLine.x-30+1)/(m_thisWidth-30));
					}
					catch(Exception e1)
					{}
					
					// Only slot 1 is searched. With sport "*", records of all sports are taken;
					// otherwise the search is given the m_iSport array holding all four slot IDs.
					if( m_sSport1.equals("*"))
					{
						// Single-record lists are queried only when a raw series is shown, and
						// report lists only when an average or total is shown, matching what paint
						// can display.
						if( m_bDistance || m_bTime || m_bPulsation || m_bCible || m_bConsommation || m_bForme || m_bSpeed || m_bSpeedMax)
						{
							m_alPerformancesNear = CL_Performances.searchRecordNearDay( m_sUser1, DATEFORMATddMMyyyy.format( searchDate1), DATEFORMATddMMyyyy.format( searchDate2));
						}
						if( m_bDistanceMoy || m_bTimeMoy || m_bPulsationMoy || m_bCibleMoy || m_bKcalMoy || m_bFormeMoy || m_bSpeedMoy || m_bSpeedMaxMoy
								|| m_bDistanceTot || m_bTimeTot || m_bCibleTot || m_bKcalTot)
						{
							m_alPerformancesMTNear = CL_ReportPerformances.searchRecordInDay( m_sUser1, DATEFORMATddMMyyyy.format( searchDate1), m_iPeriod);
						}
					}
					else
					{
						if( m_bDistance || m_bTime || m_bPulsation || m_bCible || m_bConsommation || m_bForme || m_bSpeed || m_bSpeedMax)
						{
							m_alPerformancesNear = CL_Performances.searchRecordNearDayBySport( m_sUser1, DATEFORMATddMMyyyy.format( searchDate1), DATEFORMATddMMyyyy.format( searchDate2), m_iSport);
						}
						if( m_bDistanceMoy || m_bTimeMoy || m_bPulsationMoy || m_bCibleMoy || m_bKcalMoy || m_bFormeMoy || m_bSpeedMoy || m_bSpeedMaxMoy
								|| m_bDistanceTot || m_bTimeTot || m_bCibleTot || m_bKcalTot)
						{
							m_alPerformancesMTNear = CL_ReportPerformances.searchRecordInDayBySport( m_sUser1, DATEFORMATddMMyyyy.format( searchDate1), m_iPeriod, m_iSport);
						}
					}
					
					// Measurement lookups use m_sUserMeasurement1 only; the report lookup below
					// takes no user argument.
					if( m_bIMC || m_bTGC || m_bTH2O || m_bTMM || m_bTourTaille || m_bTaille || m_bWeight)
					{
						m_alMeasurementsNear = CL_Measurements.searchRecordNearDay( m_sUserMeasurement1, DATEFORMATddMMyyyy.format( searchDate1), DATEFORMATddMMyyyy.format( searchDate2));
					}
					
					if( m_bIMCMoy || m_bTGCMoy || m_bTH2OMoy || m_bTMMMoy || m_bTourTailleMoy || m_bTailleMoy || m_bWeightMoy)
					{
						m_alMeasurementsMTNear = CL_ReportMeasurements.searchRecordInDay( DATEFORMATddMMyyyy.format( searchDate1), m_iPeriod);
					}				
					
					// Tells paint to draw the marker and info boxes from the lists just filled.
					m_bLine = true;
					repaint();
				}
			}			
		}
	}
	
	/****************************************************************************/
	/* drawHorizontals                                                          */
	/****************************************************************************/
	
  private void drawHorizontals(Graphics2D _g2D)
  {
  
    // Ten thin grey lines, one per Y step, from the x axis (i=0) upward. The paint is set back to
    // black for the next drawer.
    _g2D.setPaint(Color.GRAY);       
    _g2D.setStroke(new BasicStroke(1));
  	
  	for (int i=0;i<10;i++)
      _g2D.drawLine(30,(int)(m_thisHeight-((double)m_douScaleTextY)*i),(int)m_thisWidth,(int)(m_thisHeight-((double)m_douScaleTextY)*i));
  	
    _g2D.setPaint(Color.black);    
  }
	
	/****************************************************************************/
	/* drawVerticals                                                            */
	/****************************************************************************/
	
  private void drawVerticals(Graphics2D _g2D)
  {
  
    // One grey line per time division, stepping left from the right plot edge by m_douScaleTextX.
    // With step 47, the lines fall at x = 600, 553, and so on down to 83.
    _g2D.setPaint(Color.GRAY);       
    _g2D.setStroke(new BasicStroke(1));
  	
  	for (int i=0;i<m_iDivisionTime;i++)
      _g2D.drawLine((int)(m_thisWidth-((double)m_douScaleTextX)*i),30,(int)(m_thisWidth-((double)m_douScaleTextX)*i),m_thisHeight);
  	
    _g2D.setPaint(Color.black);   
  }

	/****************************************************************************/
	/* graphicPerformancessMT                                                   */
	/****************************************************************************/
	
  private void graphicPerformancessMT(Graphics2D _g2D,int _unit,String _scaleText,String _sColor,String _sSport,String _sUser,boolean _bY,int _r)
  {
  	// Draws report-period bars for one sport and user. Each record becomes a rectangle from the x
  	// of its start date to the x of its end date, rising to the value of the field picked by
  	// _sColor. With _bY it also draws the Y scale labels and the axis name; the colour key is
  	// _sColor plus the slot number _r.
  	int                                         i;
  	float                                       fPoint=0;
  	float                                       fPointMax=0;
  	String                                      sDate1=null;
  	String                                      sDate2=null;
    int                                         diffDays1=0;
    int                                         diffDays2=0;
    int                                         X1=0;
    int                                         X2=0;
    int                                         Y=0;
  	ArrayList<CL_BeanReportPerformance>         al=null;
  	ArrayList<CL_BeanColorData>                 alColor=null;
  	Color                                       color=null;
  	
  	// Only a call that draws the scale takes a new label column.
  	if (_bY) m_iPositionText++;
  	
    _g2D.setFont(FONT_ARIAL_BOLD_13);
  	_g2D.setStroke(new BasicStroke(2));
  	
  	// On recherche les couleurs correspondant au paramètre passé //
  	
  	alColor=CL_Colors.selectBySport(_sColor+_r);
    // The last colour row returned wins; with no rows, color stays null.
    for (i=0;i<alColor.size();i++)
    {
      color=new Color(alColor.get(i).getR(),alColor.get(i).getG(),alColor.get(i).getB());
      _g2D.setPaint(color); 
    }
    
    // Recherche du max du graphique //
    
    if (m_scalesDlg.getAutoScales())
    {
    	// Auto scale: the largest value over the whole range is found first and passed to
    	// CL_Scales.autoScale with the configured unit. The returned unit is used for every bar
    	// and label in this call.
    	al=null;
    	if (_sSport.equals("*")) al=CL_ReportPerformances.searchRecordNearDay(_sUser,CL_Date.inv(m_dateOfStart),CL_Date.inv(m_dateOfEnd),m_iPeriod);
    	else al=CL_ReportPerformances.searchRecordNearDayBySport(_sUser,CL_Date.inv(m_dateOfStart),CL_Date.inv(m_dateOfEnd),m_iPeriod,m_iSport);
	    for (i=0;i<al.size();i++)
	    {
	      // Time and cible fields are divided by 60 to match their (min) axis labels.
	      if (_sColor.equals("tempsmoy")) fPoint=(float)(al.get(i).getTimeMoy()/60.F);
	      if (_sColor.equals("tempstot")) fPoint=(float)(al.get(i).getTimeTot()/60.F);
	      if (_sColor.equals("ciblemoy")) fPoint=(float)(al.get(i).getCibleMoy()/60.F);
	      if (_sColor.equals("cibletot")) fPoint=(float)(al.get(i).getCibleTot()/60.F);
	      if (_sColor.equals("pulsationmoy")) fPoint=(float)(al.get(i).getPulsationMoy());
	      if (_sColor.equals("formemoy")) fPoint=(float)(al.get(i).getFormeMoy());
	      if (_sColor.equals("distancemoy")) fPoint=(float)(al.get(i).getDistanceMoy());
	      if (_sColor.equals("distancetot")) fPoint=(float)(al.get(i).getDistanceTot());
	      if (_sColor.equals("kcalmoy")) fPoint=(float)(al.get(i).getConsommationMoy());
	      if (_sColor.equals("kcaltot")) fPoint=(float)(al.get(i).getConsommationTot());
	      if (_sColor.equals("vitessemoy")) fPoint=(float)(al.get(i).getSpeedMoy());
	      if (_sColor.equals("vitmaxmoy")) fPoint=(float)(al.get(i).getSpeedMaxMoy());
      	// A value counts only if it is above the previous maximum, so with no records fPointMax
      	// stays 0.
      	if (fPoint>fPointMax) fPointMax=fPoint; 
	    }
	       
	    // Auto-Calcul du pas d'échelle verticale //
	    
	    _unit=CL_Scales.autoScale((int)fPointMax,_unit);
    }
    
    // Trace les rectangles //
  	
  	al=null;
  	if (_sSport.equals("*")) al=CL_ReportPerformances.searchRecordNearDay(_sUser,CL_Date.inv(m_dateOfStart),CL_Date.inv(m_dateOfEnd),m_iPeriod);
  	else al=CL_ReportPerformances.searchRecordNearDayBySport(_sUser,CL_Date.inv(m_dateOfStart),CL_Date.inv(m_dateOfEnd),m_iPeriod,_sSport);
    for (i=0;i<al.size();i++)
    {
    	// fPoint is reset for each record, so a record with no matching field draws a bar of
    	// height 0.
    	fPoint=0;
      sDate1=al.get(i).getStartDate();
      sDate2=al.get(i).getEndDate();
      if (_sColor.equals("tempsmoy")) fPoint=(float)(al.get(i).getTimeMoy()/60.F);
      if (_sColor.equals("tempstot")) fPoint=(float)(al.get(i).getTimeTot()/60.F);
      if (_sColor.equals("ciblemoy")) fPoint=(float)(al.get(i).getCibleMoy()/60.F);
      if (_sColor.equals("cibletot")) fPoint=(float)(al.get(i).getCibleTot()/60.F);
      if (_sColor.equals("pulsationmoy")) fPoint=(float)(al.get(i).getPulsationMoy());
      if (_sColor.equals("formemoy")) fPoint=(float)(al.get(i).getFormeMoy());
      if (_sColor.equals("distancemoy")) fPoint=(float)(al.get(i).getDistanceMoy());
      if (_sColor.equals("distancetot")) fPoint=(float)(al.get(i).getDistanceTot());
      if (_sColor.equals("kcalmoy")) fPoint=(float)(al.get(i).getConsommationMoy());
      if (_sColor.equals("kcaltot")) fPoint=(float)(al.get(i).getConsommationTot());
      if (_sColor.equals("vitessemoy")) fPoint=(float)(al.get(i).getSpeedMoy());
      if (_sColor.equals("vitmaxmoy")) fPoint=(float)(al.get(i).getSpeedMaxMoy());
      if ((sDate1!=null) && (sDate2!=null))
      {
        // Bar top: value 120, unit 20 and step 37 give 400 - (int)(120*37/20) = 400 - 222 = 178.
        Y=m_thisHeight-(int)(fPoint*((double)m_douScaleTextY)/_unit);
        try 
        {
          diffDays1=calculateDifference(DATEFORMATddMMyyyy.parse(sDate1),DATEFORMATddMMyyyy.parse(CL_Date.inv(m_dateOfStart))); 
        } 
        catch(ParseException e) {}
        // Start and end dates are mapped to x with the same formula as the curves; a parse failure
        // leaves the previous day count.
        X1=30+((m_thisWidth-30)*diffDays1/m_iDiffDays);
        try 
        {
          diffDays2=calculateDifference(DATEFORMATddMMyyyy.parse(sDate2),DATEFORMATddMMyyyy.parse(CL_Date.inv(m_dateOfStart))); 
        } 
        catch(ParseException e) {}
        X2=30+((m_thisWidth-30)*diffDays2/m_iDiffDays);
        // The width is the period length in pixels: a 1-day period in a 30-day range on a
        // 570-pixel axis is 19 pixels wide.
        _g2D.fillRect(X1,Y,X2-X1,m_thisHeight-Y);
      }
    }
    // The legend (sport, axis text and user) is placed just right of and above the last bar drawn.
    if (al.size()>0)
    {
      _g2D.setColor(color);
      _g2D.drawString(_sSport+" - "+_scaleText+" *"+_sUser+"*",X1+5,Y-5);
    }
    
    // Trace les lignes d'échelle horizontale //
    
    if (_bY)
    {
      // Ten tick marks with value labels, one per Y step, each label in a 40x14 box of the series
      // colour in this call's label column.
      for (i=0;i<10;i++)
      {
      	// For pulsation averages, labels whose value reaches 221 are skipped: with unit 30 they
      	// stop at 210. Forme averages stop below 6 in the same way.
      	if (_sColor.equals("pulsationmoy"))
      	{
      	  if (_unit*i<221)
      	  {
            _g2D.setColor(Color.BLACK);    
            _g2D.drawLine(30,(int)(m_thisHeight-((double)m_douScaleTextY)*i),35,(int)(m_thisHeight-((double)m_douScaleTextY)*i));
            _g2D.setColor(color);       
            _g2D.fillRect(computePositionTextX(),(int)(m_thisHeight-12-((double)m_douScaleTextY)*i),40,14);
            _g2D.setColor(Color.WHITE);    
            _g2D.drawString(_unit*i+"",computePositionTextX(),(int)(m_thisHeight-((double)m_douScaleTextY)*i));
      	  }
      	}
      	else if (_sColor.equals("formemoy"))
      	{
      	  if (_unit*i<6)
      	  {
            _g2D.setColor(Color.BLACK);    
            _g2D.drawLine(30,(int)(m_thisHeight-((double)m_douScaleTextY)*i),35,(int)(m_thisHeight-((double)m_douScaleTextY)*i));
            _g2D.setColor(color);       
            _g2D.fillRect(computePositionTextX(),(int)(m_thisHeight-12-((double)m_douScaleTextY)*i),40,14);
            _g2D.setColor(Color.WHITE);    
            _g2D.drawString(_unit*i+"",computePositionTextX(),(int)(m_thisHeight-((double)m_douScaleTextY)*i));
      	  }
      	}
      	else
      	{
          _g2D.setColor(Color.BLACK);    
          _g2D.drawLine(30,(int)(m_thisHeight-((double)m_douScaleTextY)*i),35,(int)(m_thisHeight-((double)m_douScaleTextY)*i));
          _g2D.setColor(color);       
          _g2D.fillRect(computePositionTextX(),(int)(m_thisHeight-12-((double)m_douScaleTextY)*i),40,14);
          _g2D.setColor(Color.WHITE);    
          _g2D.drawString(_unit*i+"",computePositionTextX(),(int)(m_thisHeight-((double)m_douScaleTextY)*i));
      	}
      }
      
      // Trace le nom de l'échelle //
      
      _g2D.setColor(color);   
      // An axis text such as "t(min)" is split: the part before "(" goes at the tenth step, and
      // the part in brackets 10 pixels below it.
      if (_scaleText.contains("("))
      {
      	_g2D.drawString(_scaleText.substring(0,_scaleText.indexOf("(")),computePositionTextX(),(int)(m_thisHeight-((double)m_douScaleTextY)*10));
      	_g2D.drawString(_scaleText.substring(_scaleText.indexOf("("),_scaleText.indexOf(")")+1),computePositionTextX(),(int)(m_thisHeight-(((double)m_douScaleTextY)*(double)10.)+(double)10.));
      }
      else _g2D.drawString(_scaleText,computePositionTextX(),(int)(m_thisHeight-(((double)m_douScaleTextY)*(double)10.)));
    }
  }	
  
	/****************************************************************************/
	/* graphicMeasurementsMT                                                    */
	/****************************************************************************/
	
  private void graphicMeasurementsMT(boolean _bY,String _sUser,Graphics2D _g2D,int _unit,String _scaleText,String _sColor)
  {
  	// Draws measurement report bars for one user, in the same way as graphicPerformancessMT. The
  	// colour key has no slot number, so every measurement slot uses the same colours, and one
  	// record list serves both the auto-scale pass and the drawing pass.
  	int                                              i;
  	float                                            fPoint=0;
  	float                                            fPointMax=0;
  	String                                           sDate1=null;
  	String                                           sDate2=null;
    int                                              diffDays1=0;
    int                                              diffDays2=0;
    int                                              X1=0;
    int                                              X2=0;
    int                                              Y=0;
  	ArrayList<CL_BeanReportMeasurement>              al=null;
  	ArrayList<CL_BeanColorData>                      alColor=null;
  	Color                                            color=null;
  	
  	// Only the slot drawing the scale takes a label column.
  	if (_bY) m_iPositionText++;
  	
    _g2D.setFont(FONT_ARIAL_BOLD_13);
  	_g2D.setStroke(new BasicStroke(2));
  	
  	// On recherche les couleurs correspondant au paramètre passé //
  	
  	alColor=CL_Colors.selectBySport(_sColor);
    for (i=0;i<alColor.size();i++)
    {
      color=new Color(alColor.get(i).getR(),alColor.get(i).getG(),alColor.get(i).getB());
      _g2D.setPaint(color); 
    }
    
    // Liste des coordonnées de chaque rectangle du graphe //
  	
  	al=CL_ReportMeasurements.searchRecordNearDay(_sUser,CL_Date.inv(m_dateOfStart),CL_Date.inv(m_dateOfEnd),m_iPeriod);
    
    // Recherche du max du graphique //
    
    if (m_scalesDlg.getAutoScales())
    {
	    for (i=0;i<al.size();i++)
	    {
	      if (_sColor.equals("poidsmoy")) fPoint=(float)(al.get(i).getWeightMoy());
	      if (_sColor.equals("taillemoy")) fPoint=(float)(al.get(i).getTailleMoy());
	      if (_sColor.equals("tourtaillemoy")) fPoint=(float)(al.get(i).getTourTailleMoy());
	      if (_sColor.equals("imcmoy")) fPoint=(float)(al.get(i).getImcMoy());
	      if (_sColor.equals("tgcmoy")) fPoint=(float)(al.get(i).getTgcMoy());
	      if (_sColor.equals("th2omoy")) fPoint=(float)(al.get(i).getH2OMoy());
	      if (_sColor.equals("tmmmoy")) fPoint=(float)(al.get(i).getMusclesMoy());
      	if (fPoint>fPointMax) fPointMax=fPoint; 
	    }
	       
	    // Auto-Calcul du pas d'échelle verticale //
	    
	    _unit=CL_Scales.autoScale((int)fPointMax,_unit);
    }
    
    // Trace les rectangles //
    
    for (i=0;i<al.size();i++)
    {
      sDate1=al.get(i).getStartDate();
      sDate2=al.get(i).getEndDate();
      if (_sColor.equals("poidsmoy")) fPoint=(float)(al.get(i).getWeightMoy());
      if (_sColor.equals("tourtaillemoy")) fPoint=(float)(al.get(i).getTourTailleMoy());
      if (_sColor.equals("taillemoy")) fPoint=(float)(al.get(i).getTailleMoy());
      if (_sColor.equals("imcmoy")) fPoint=(float)(al.get(i).getImcMoy());
      if (_sColor.equals("tgcmoy")) fPoint=(float)(al.get(i).getTgcMoy());
      if (_sColor.equals("th2omoy")) fPoint=(float)(al.get(i).getH2OMoy());
      if (_sColor.equals("tmmmoy")) fPoint=(float)(al.get(i).getMusclesMoy());
      if ((sDate1!=null) && (sDate2!=null))
      {
        // Bar top from the value, and sides from the period dates, using the same mappings as the
        // performance bars.
        Y=m_thisHeight-(int)(fPoint*((double)m_douScaleTextY)/_unit);
        try 
        {
          diffDays1=calculateDifference(DATEFORMATddMMyyyy.parse(sDate1),DATEFORMATddMMyyyy.parse(CL_Date.inv(m_dateOfStart))); 
        } 
        catch(ParseException e) {}
        X1=30+((m_thisWidth-30)*diffDays1/m_iDiffDays);
        try 
        {
          diffDays2=calculateDifference(DATEFORMATddMMyyyy.parse(sDate2),DATEFORMATddMMyyyy.parse(CL_Date.inv(m_dateOfStart))); 
        } 
        catch(ParseException e) {}
        X2=30+((m_thisWidth-30)*diffDays2/m_iDiffDays);
        _g2D.fillRect(X1,Y,X2-X1,m_thisHeight-Y);
      }
    }
    // The legend shows the axis text and the user next to the last bar.
    if (al.size()>0)
    {
      _g2D.setColor(color);
      _g2D.drawString(_scaleText+" *"+_sUser+"*",X1+5,Y-5);
    }
    
    // Trace les lignes d'échelle horizontale //
    
    if (_bY)
    {
      // Measurement scales label all ten steps, with no upper cap.
      for (i=0;i<10;i++)
      {
        _g2D.setColor(Color.BLACK);    
        _g2D.drawLine(30,(int)(m_thisHeight-((double)m_douScaleTextY)*i),35,(int)(m_thisHeight-((double)m_douScaleTextY)*i));
      	_g2D.setColor(color);       
        _g2D.fillRect(computePositionTextX(),(int)(m_thisHeight-12-((double)m_douScaleTextY)*i),40,14);
        _g2D.setColor(Color.WHITE);    
        _g2D.drawString(_unit*i+"",computePositionTextX(),(int)(m_thisHeight-((double)m_douScaleTextY)*i));
      }
      
      // Trace le nom de l'échelle //
      
      _g2D.setColor(color);  
      // Axis texts with a bracketed unit are split over two lines, as for the performance bars.
      if (_scaleText.contains("("))
      {
      	_g2D.drawString(_scaleText.substring(0,_scaleText.indexOf("(")),computePositionTextX(),(int)(m_thisHeight-((double)m_douScaleTextY)*10));
      	_g2D.drawString(_scaleText.substring(_scaleText.indexOf("("),_scaleText.indexOf(")")+1),computePositionTextX(),(int)(m_thisHeight-(((double)m_douScaleTextY)*(double)10.)+(double)10.));
      }
      else _g2D.drawString(_scaleText,computePositionTextX(),(int)(m_thisHeight-(((double)m_douScaleTextY)*(double)10.)));
    }
  }


	/**
	 * Plots one raw performance series for a sport and user as dots joined by lines, in the order
	 * of the returned list, and returns the unit it used so the caller can draw the average on the
	 * same scale. With m_bTraceFreq set, the pulsation call first shades the four zone bands.
	 */
	private int graphicPerformances(Graphics2D _g2D, int _iUnit, String _sColor, String _sScaleTop, String _sSport, String _sUser, boolean _bY, int _r)
	{
		float fPoint = 0;
		float fPointMax = 0;
		int intNumberPoints = 0;
		int intDiffDays = 0;
		int intX = 0;
		int intY = 0;
		int intXMem = 0;
		int intYMem = 0;
		Color color = null;
		// The label column is taken before any drawing, so the bands and the labels share the same
		// column.
		if(_bY) m_iPositionText++;
		
		_g2D.setFont(FONT_ARIAL_BOLD_13);
		_g2D.setStroke(new BasicStroke(2));
		// The colour key is _sColor plus the slot number, for example "distance1" for slot 1.
		ArrayList<CL_BeanColorData> alColor = CL_Colors.selectBySport(_sColor+_r);
		for (int i = 0 ; i < alColor.size() ; i++)
		{
			color = new Color(alColor.get(i).getR(), alColor.get(i).getG(), alColor.get(i).getB());
			_g2D.setPaint(color);
		}
		
		// Auto scale from the maximum over the same range, before anything is plotted.
		if(m_scalesDlg.getAutoScales())
		{
			ArrayList<CL_BeanPerformance> al = null;
			if (_sSport.equals("*"))
				al = CL_Performances.searchRecordNearDay(_sUser, CL_Date.inv(m_dateOfStart), CL_Date.inv(m_dateOfEnd));
			else
				al = CL_Performances.searchRecordNearDayBySport(_sUser, CL_Date.inv(m_dateOfStart), CL_Date.inv(m_dateOfEnd), m_iSport);
			for (int i = 0 ; i < al.size() ; i++)
			{
				// Time and cible are divided by 60 to match their (min) labels.
				if(_sColor.equals("temps"))			fPoint = al.get(i).getTime()/60F;
				if(_sColor.equals("zonecible"))		fPoint = al.get(i).getCible()/60F;
				if(_sColor.equals("pulsation"))		fPoint = al.get(i).getPulsation();
				if(_sColor.equals("forme"))			fPoint = al.get(i).getForme();
				if(_sColor.equals("distance"))		fPoint = al.get(i).getDistance();
				if(_sColor.equals("consommation"))	fPoint = al.get(i).getConsommation();
				if(_sColor.equals("vitesse"))		fPoint = al.get(i).getSpeed();
				if(_sColor.equals("vitessemax"))	fPoint = al.get(i).getSpeedMax();
				if(fPoint>fPointMax) fPointMax = fPoint;
			}
			_iUnit = CL_Scales.autoScale((int)fPointMax, _iUnit);
		}
		
		// The plotted list is fetched again after the auto-scale pass.
		ArrayList<CL_BeanPerformance> al = null;
		if (_sSport.equals("*"))
			al = CL_Performances.searchRecordNearDay(_sUser, CL_Date.inv(m_dateOfStart), CL_Date.inv(m_dateOfEnd));
		else
			al = CL_Performances.searchRecordNearDayBySport(_sUser, CL_Date.inv(m_dateOfStart), CL_Date.inv(m_dateOfEnd), _sSport);
		// Trace les zones de fréquence cardiaque 1, 2, 3 et 4
		if(_sColor.equals("pulsation") && m_bTraceFreq && !m_bOnceTraceFreq)
		{
			// Set before drawing so that later pulsation calls in the same paint skip the bands.
			m_bOnceTraceFreq = true;
			int iFmaxStart = 0;
			int iFmaxEnd = 0;
			try
			{
				// iFmaxStart and iFmaxEnd are 220 minus the age at the start and at the end date.
				// If a date does not parse, the value stays 0 and that side of every band
				// collapses onto the x axis.
				iFmaxStart = 220-computeAge(CL_Dateformat.getddMMyyyy().parse(CL_Application.m_bp.getDateNaissance()), CL_Dateformat.getddMMyyyy().parse(m_dateOfStart));
			}
			catch (ParseException e)	{}
			try
			{
				iFmaxEnd = 220-computeAge(CL_Dateformat.getddMMyyyy().parse(CL_Application.m_bp.getDateNaissance()), CL_Dateformat.getddMMyyyy().parse(m_dateOfEnd));
			}
			catch (ParseException e)	{}
			Color color2 = null;
			ArrayList<CL_BeanColorData> alColor2 = CL_Colors.selectBySport("zone1");
			for (int i = 0 ; i < alColor2.size() ; i++)
			{
				// Band colours come from the keys zone1 to zone4 with alpha 60 out of 255, so the
				// grid and earlier series show through.
				color2 = new Color(alColor2.get(i).getR(), alColor2.get(i).getG(), alColor2.get(i).getB(),60);
				_g2D.setPaint(color2);
			}
			Polygon p1 = new Polygon();
			// Each band is a four-sided shape: at x=30 it spans from the b to the h percent of
			// iFmaxStart, and at the right edge the same percentages of iFmaxEnd. Example:
			// iFmaxStart 190, 50 %, unit 20 and step 37 give 400 - 50*190*37/20/100 = 224.25, cast
			// to 224.
			p1.addPoint((int)30, (int)(m_thisHeight-(m_iZone1b*iFmaxStart*m_douScaleTextY/_iUnit/100)));
			p1.addPoint((int)30, (int)(m_thisHeight-(m_iZone1h*iFmaxStart*m_douScaleTextY/_iUnit/100)));
			p1.addPoint((int)m_thisWidth, (int)(m_thisHeight-(m_iZone1h*iFmaxEnd*m_douScaleTextY/_iUnit/100)));
			p1.addPoint((int)m_thisWidth, (int)(m_thisHeight-(m_iZone1b*iFmaxEnd*m_douScaleTextY/_iUnit/100)));
			_g2D.fillPolygon(p1 );
			
			// Percent labels go at the right edge. Zone 1 labels both its edges; the other zones
			// label only their upper edge.
			_g2D.drawString(""+m_iZone1h+"%", m_thisWidth, (int)(m_thisHeight-(m_iZone1h*iFmaxEnd*m_douScaleTextY/_iUnit/100)));
			_g2D.drawString(""+m_iZone1b+"%", m_thisWidth, (int)(m_thisHeight-(m_iZone1b*iFmaxEnd*m_douScaleTextY/_iUnit/100)));

			_g2D.setPaint(Color.GRAY);
			// The translated zone name is written in grey at two thirds of the plot width, at a
			// height derived from the band's start and end heights.
			_g2D.drawString(CL_Translations.translateByID(284, CL_Application.m_sLang), m_thisWidth*2/3, (int)(m_thisHeight-(m_iZone1h*iFmaxStart*m_douScaleTextY/_iUnit/100) + ((m_iZone1h*iFmaxEnd*m_douScaleTextY/_iUnit/100) - (m_iZone1b*iFmaxStart*m_douScaleTextY/_iUnit/100))/2));


			alColor2 = CL_Colors.selectBySport("zone2");
			for (int i = 0 ; i < alColor2.size() ; i++)
			{
				color2 = new Color(alColor2.get(i).getR(), alColor2.get(i).getG(), alColor2.get(i).getB(),60);
				_g2D.setPaint(color2);
			}
			Polygon p2 = new Polygon();
			p2.addPoint((int)30, (int)(m_thisHeight-(m_iZone2b*iFmaxStart*m_douScaleTextY/_iUnit/100)));
			p2.addPoint((int)30, (int)(m_thisHeight-(m_iZone2h*iFmaxStart*m_douScaleTextY/_iUnit/100)));
			p2.addPoint((int)m_thisWidth, (int)(m_thisHeight-(m_iZone2h*iFmaxEnd*m_douScaleTextY/_iUnit/100)));
			p2.addPoint((int)m_thisWidth, (int)(m_thisHeight-(m_iZone2b*iFmaxEnd*m_douScaleTextY/_iUnit/100)));
			_g2D.fillPolygon(p2 );

			_g2D.drawString(""+m_iZone2h+"%", m_thisWidth, (int)(m_thisHeight-(m_iZone2h*iFmaxEnd*m_douScaleTextY/_iUnit/100)));

			_g2D.setPaint(Color.GRAY);
			_g2D.drawString(CL_Translations.translateByID(285, CL_Application.m_sLang), m_thisWidth*2/3, (int)(m_thisHeight-(m_iZone2h*iFmaxStart*m_douScaleTextY/_iUnit/100) + ((m_iZone2h*iFmaxEnd*m_douScaleTextY/_iUnit/100) - (m_iZone2b*iFmaxStart*m_douScaleTextY/_iUnit/100))/2));


			alColor2 = CL_Colors.selectBySport("zone3");
			for (int i = 0 ; i < alColor2.size() ; i++)
			{
				color2 = new Color(alColor2.get(i).getR(), alColor2.get(i).getG(), alColor2.get(i).getB(),60);
				_g2D.setPaint(color2);
			}
			Polygon p3 = new Polygon();
			p3.addPoint((int)30, (int)(m_thisHeight-(m_iZone3b*iFmaxStart*m_douScaleTextY/_iUnit/100)));
			p3.addPoint((int)30, (int)(m_thisHeight-(m_iZone3h*iFmaxStart*m_douScaleTextY/_iUnit/100)));
			p3.addPoint((int)m_thisWidth, (int)(m_thisHeight-(m_iZone3h*iFmaxEnd*m_douScaleTextY/_iUnit/100)));
			p3.addPoint((int)m_thisWidth, (int)(m_thisHeight-(m_iZone3b*iFmaxEnd*m_douScaleTextY/_iUnit/100)));
			_g2D.fillPolygon(p3 );

			_g2D.drawString(""+m_iZone3h+"%", m_thisWidth, (int)(m_thisHeight-(m_iZone3h*iFmaxEnd*m_douScaleTextY/_iUnit/100)));

			_g2D.setPaint(Color.GRAY);
			_g2D.drawString(CL_Translations.translateByID(286, CL_Application.m_sLang), m_thisWidth*2/3, (int)(m_thisHeight-(m_iZone3h*iFmaxStart*m_douScaleTextY/_iUnit/100) + ((m_iZone3h*iFmaxEnd*m_douScaleTextY/_iUnit/100) - (m_iZone3b*iFmaxStart*m_douScaleTextY/_iUnit/100))/2));


			alColor2 = CL_Colors.selectBySport("zone4");
			for (int i = 0 ; i < alColor2.size() ; i++)
			{
				color2 = new Color(alColor2.get(i).getR(), alColor2.get(i).getG(), alColor2.get(i).getB(),60);
				_g2D.setPaint(color2);
			}
			Polygon p4 = new Polygon();
			p4.addPoint((int)30, (int)(m_thisHeight-(m_iZone4b*iFmaxStart*m_douScaleTextY/_iUnit/100)));
			p4.addPoint((int)30, (int)(m_thisHeight-(m_iZone4h*iFmaxStart*m_douScaleTextY/_iUnit/100)));
			p4.addPoint((int)m_thisWidth, (int)(m_thisHeight-(m_iZone4h*iFmaxEnd*m_douScaleTextY/_iUnit/100)));
			p4.addPoint((int)m_thisWidth, (int)(m_thisHeight-(m_iZone4b*iFmaxEnd*m_douScaleTextY/_iUnit/100)));
			_g2D.fillPolygon(p4 );

			_g2D.drawString(""+m_iZone4h+"%", m_thisWidth, (int)(m_thisHeight-(m_iZone4h*iFmaxEnd*m_douScaleTextY/_iUnit/100)));

			_g2D.setPaint(Color.GRAY);
			_g2D.drawString(CL_Translations.translateByID(287, CL_Application.m_sLang), m_thisWidth*2/3, (int)(m_thisHeight-(m_iZone4h*iFmaxStart*m_douScaleTextY/_iUnit/100) + ((m_iZone4h*iFmaxEnd*m_douScaleTextY/_iUnit/100) - (m_iZone4b*iFmaxStart*m_douScaleTextY/_iUnit/100))/2));
		}
		// The bands changed the paint, so the series colour is restored here.
		_g2D.setPaint(color);

		for (int i = 0 ; i < al.size() ; i++)
		{
			String sDatPerf = al.get(i).getDate();
			if(_sColor.equals("temps"))			fPoint = al.get(i).getTime()/60F;
			if(_sColor.equals("zonecible"))		fPoint = al.get(i).getCible()/60F;
			if(_sColor.equals("pulsation"))		fPoint = al.get(i).getPulsation();
			if(_sColor.equals("forme"))			fPoint = al.get(i).getForme();
			if(_sColor.equals("distance"))		fPoint = al.get(i).getDistance();
			if(_sColor.equals("consommation"))	fPoint = al.get(i).getConsommation();
			if(_sColor.equals("vitesse"))		fPoint = al.get(i).getSpeed();
			if(_sColor.equals("vitessemax"))	fPoint = al.get(i).getSpeedMax();
			// Values of 0 or less are skipped entirely, and each plotted point is joined to the
			// previous plotted one, so skipped records leave no gap in the line.
			if(fPoint>0)
			{
				intNumberPoints++;
				// Same mapping as the bars: value 42, step 37 and unit 10 give 400 - (int)(155.4)
				// = 245.
				intY = m_thisHeight-(int)(fPoint*m_douScaleTextY/_iUnit);
				try
				{
					intDiffDays = calculateDifference(
							DATEFORMATddMMyyyy.parse(sDatPerf),
							DATEFORMATddMMyyyy.parse(CL_Date.inv(m_dateOfStart)));
				}
				catch (ParseException e)		{}
				intX = 30+(((m_thisWidth)-30)*intDiffDays/m_iDiffDays);
				_g2D.setStroke(new BasicStroke(1));
				_g2D.fillOval(intX-4,intY-4,8,8);
				_g2D.setStroke(new BasicStroke(3));
				// The first plotted point has no predecessor, so lines start from the second one.
				if(intNumberPoints>1)	_g2D.drawLine(intX, intY, intXMem, intYMem);
				intXMem = intX;
				intYMem = intY;
			}
		}

		// The legend (sport, axis text and user) is placed just right of and above the last
		// plotted point.
		if(al.size()>0)
		{
			_g2D.setColor(color);
			_g2D.drawString(_sSport+" - "+_sScaleTop+" *"+_sUser+"*",intX+5, intY-5);
		}
		if(_bY)
		{
			for (int i = 0 ; i < 10 ; i++)
			{
				// Pulsation labels stop below 221 and forme labels below 6; the other series label
				// all ten steps.
				if(_sColor.equals("pulsation"))
				{
					if((_iUnit*i)<221)
					{
						_g2D.setColor(Color.BLACK);
						_g2D.drawLine(30, (int)(m_thisHeight-(m_douScaleTextY*i)), 35, (int)(m_thisHeight-(m_douScaleTextY*i)));
						_g2D.setColor(color);
						_g2D.fillRect(computePositionTextX(), (int)(m_thisHeight-12-(m_douScaleTextY*i)), 40,14);
						_g2D.setColor(Color.WHITE);
						_g2D.drawString(""+(_iUnit*i),computePositionTextX(),(int)(m_thisHeight-(m_douScaleTextY*i)));
					}
				}
				else if(_sColor.equals("forme"))
				{
					if((_iUnit*i)<6)
					{
						_g2D.setColor(Color.BLACK);
						_g2D.drawLine(30, (int)(m_thisHeight-(m_douScaleTextY*i)), 35, (int)(m_thisHeight-(m_douScaleTextY*i)));
						_g2D.setColor(color);
						_g2D.fillRect(computePositionTextX(), (int)(m_thisHeight-12-(m_douScaleTextY*i)), 40,14);
						_g2D.setColor(Color.WHITE);
						_g2D.drawString(""+(_iUnit*i),computePositionTextX(),(int)(m_thisHeight-(m_douScaleTextY*i)));
					}
				}
				else 
				{
					_g2D.setColor(Color.BLACK);
					_g2D.drawLine(30, (int)(m_thisHeight-(m_douScaleTextY*i)), 35, (int)(m_thisHeight-(m_douScaleTextY*i)));
					_g2D.setColor(color);
					_g2D.fillRect(computePositionTextX(), (int)(m_thisHeight-12-(m_douScaleTextY*i)), 40,14);
					_g2D.setColor(Color.WHITE);
					_g2D.drawString(""+(_iUnit*i),computePositionTextX(),(int)(m_thisHeight-(m_douScaleTextY*i)));
				}
			}
			_g2D.setColor(color);
			if (_sScaleTop.contains("(") )
			{
				_g2D.drawString(
						_sScaleTop.substring(0, _sScaleTop.indexOf("(")),
						computePositionTextX(),
						(int)(m_thisHeight-(m_douScaleTextY*10)));
				_g2D.drawString(
						_sScaleTop.substring(_sScaleTop.indexOf("("), _sScaleTop.indexOf(")")+1),
						computePositionTextX(),
						(int)((m_thisHeight-(m_douScaleTextY*10)+10)));
			}
			else
				_g2D.drawString(_sScaleTop, computePositionTextX(), (int)(m_thisHeight-(m_douScaleTextY*10)));
				
		}
		// The possibly auto-scaled unit goes back to paint for the dashed average line.
		return _iUnit;
	}




  
	// METHODS
	private int	graphicMeasurements(	boolean   _bY,
                                        String    _sUser,
	        						    Graphics2D _g2D,
	        						    int        _iUnit,
								        String     _sColor, 
								        String     _sScaleTop ) 
	{
		// INITIALIZE 
		float 	fPoint 		        = 0f;
		float 	fPointMax 	        = 0f;
		int    	intNumberPoints     = 0;
		int 	intDiffDays	        = 0;
		int 	intX 		        = 0;
		int 	intY 		        = 0;
		int 	intXMem 	        = 0;
		int 	intYmem 	        = 0;
		Color   color		        = null;
		
		// Plots one raw measurement series for a user as dots and lines, and returns the unit
		// used. Only the slot drawing the scale takes a label column.
		if (_bY) {
			m_iPositionText++;
		}
		
		// Scales. 
		_g2D.setFont( FONT_ARIAL_BOLD_13 );
        _g2D.setStroke( new BasicStroke( 2f ) );
        // set one stroke by color.
        ArrayList<CL_BeanColorData> alColor = CL_Colors.selectBySport( _sColor );
        // The colour key is _sColor alone, shared by every measurement slot. The last row wins,
        // and the stroke is 1 pixel after this loop.
        for( int i = 0 ; i < alColor.size() ; i++ ) {
        	color = new Color( alColor.get( i ).getR(),alColor.get( i ).getG(),alColor.get( i ).getB() );
        	_g2D.setStroke( new BasicStroke( 1f ) );
        	_g2D.setPaint( color );
        }
        
        // Display of the measurements. 
        ArrayList<CL_BeanMeasurement> al = CL_Measurements.searchRecordNearDay( _sUser, CL_Date.inv( m_dateOfStart ), CL_Date.inv( m_dateOfEnd ) );
        // Auto scale from the maximum over the same list that is plotted below.
        if (m_scalesDlg.getAutoScales() ) { 
    	    for (int i = 0; i < al.size(); i++) {
	    		if ( _sColor.equals( "poids" ) ) {
	    			fPoint = al.get(i).getWeight();
	    		}
	    		if ( _sColor.equals( "tourtaille" ) ) {
	    			fPoint = al.get(i).getTourTaille();
	    		}
	    		if ( _sColor.equals( "taille" ) ) {
	    			fPoint = al.get(i).getTaille();
	    		}
	    		if ( _sColor.equals( "imc" ) ) {
	    			fPoint = al.get(i).getImc();
	    		}
	    		if ( _sColor.equals( "tgc" ) ) {
	    			fPoint = al.get(i).getTgc();
	    		}
	    		if ( _sColor.equals( "th2o" ) ) {
	    			fPoint = al.get(i).getH2O();
	    		}
	    		if ( _sColor.equals( "tmm" ) ) {
	    			fPoint = al.get(i).getMuscles();
	    		}
	    		if (fPoint > fPointMax) {
	    			fPointMax = fPoint;
	    		}
    	    }
    	    _iUnit = CL_Scales.autoScale( (int)fPointMax , _iUnit );
        }

	    // With the imc series, averages traced and a non-zero average, four translucent bands are
	    // drawn across the plot. Each rectangle's top sits at value 25, 30, 35 or 40 and its
	    // height is 6.5 or 5 value units, so the bands cover 18.5–25, 25–30, 30–35 and 35–40 on
	    // the scale.
	    if ( _sColor.equals( "imc" ) && ( m_fImcMoy != 0f ) && m_bTraceMoys == true){
	    	_g2D.setColor( new Color(173, 255, 47, 120) );
	    	_g2D.fillRect( 30, (int)( m_thisHeight - ( 25 * m_douScaleTextY ) / _iUnit ), m_thisWidth -30, (int)((6.5 * m_douScaleTextY ) / _iUnit ) );
			_g2D.setColor( new Color(238, 238,  0, 120) );
			_g2D.fillRect( 30, (int)( m_thisHeight - ( 30 * m_douScaleTextY ) / _iUnit ), m_thisWidth -30, (int)((5 * m_douScaleTextY ) / _iUnit ) );
			_g2D.setColor( new Color(255, 165,  0, 120) );
			_g2D.fillRect( 30, (int)( m_thisHeight - ( 35 * m_douScaleTextY ) / _iUnit ), m_thisWidth -30, (int)((5 * m_douScaleTextY ) / _iUnit ) );
			_g2D.setColor( new Color(255,   0,  0, 120) );
			_g2D.fillRect( 30, (int)( m_thisHeight - ( 40 * m_douScaleTextY ) / _iUnit ), m_thisWidth -30, (int)((5 * m_douScaleTextY ) / _iUnit ) );
	    }

        for (int i = 0; i < al.size(); i++) {
    		String sDate = al.get(i).getDate();		
    		if ( _sColor.equals( "poids" ) ) {
    			fPoint = al.get(i).getWeight();
    		}
    		if ( _sColor.equals( "taille" ) ) {
    			fPoint = al.get(i).getTaille();
    		}
    		if ( _sColor.equals( "tourtaille" ) ) {
    			fPoint = al.get(i).getTourTaille();
    		}
    		if ( _sColor.equals( "imc" ) ){
    			fPoint = al.get(i).getImc();
    		}
    		if ( _sColor.equals( "tgc" ) ) {
    			fPoint = al.get(i).getTgc();
    		}
    		if ( _sColor.equals( "th2o" ) ) {
    			fPoint = al.get(i).getH2O();
    		}
    		if ( _sColor.equals( "tmm" ) ) {
    			fPoint = al.get(i).getMuscles();
    		}
    	
    		// Values of 0 or less are skipped, and lines join consecutive plotted points only.
    		if (fPoint > 0 ) {		
    			intNumberPoints++;
    			intY = m_thisHeight - (int)((fPoint * m_douScaleTextY ) / _iUnit );
    			
    			try {
    				intDiffDays = calculateDifference( DATEFORMATddMMyyyy.parse(sDate), DATEFORMATddMMyyyy.parse(CL_Date.inv( m_dateOfStart ) ) );
    			} catch (Exception e) {}
    			intX = 30 + ( ( m_thisWidth - 30 ) * intDiffDays / m_iDiffDays );

    			_g2D.setStroke( new BasicStroke( 1f ) );
    			_g2D.fillOval( ( intX -4 ), ( intY -4 ), 8, 8);
    			_g2D.setStroke(new BasicStroke( 3f ));
    			if (intNumberPoints > 1) {
    				_g2D.drawLine( intX , intY , intXMem , intYmem );
    			}
    			intXMem = intX;
    			intYmem = intY;
    		}
    	}
	    
	    // The legend (axis text and user) is drawn next to the last plotted point.
	    if ( al.size() > 0 ) {
	    	
	    	_g2D.setColor( color );
	    	_g2D.drawString( _sScaleTop + " *" + _sUser + "*", intX + 5 , intY - 5 );
	    	
	    }
	    
        if (_bY) {
        	// Drawing the Y scales. 
        	for (int i = 0 ; i < 10; i++){   
   	            _g2D.setColor( Color.BLACK );
   	            _g2D.drawLine( 30, (int)( m_thisHeight - ( m_douScaleTextY * i ) ), 35, (int)( m_thisHeight - ( m_douScaleTextY * i ) ) ); 
	            _g2D.setColor( color );
   	            _g2D.fillRect( computePositionTextX() , (int)( m_thisHeight - 12 - ( m_douScaleTextY * i ) ), 40, 14 );
   	            _g2D.setColor( Color.WHITE );
   	            _g2D.drawString( ""+(_iUnit * i), computePositionTextX(), (int)( m_thisHeight - ( m_douScaleTextY * i ) ) );
   	        }   	            	   
            _g2D.setColor( color );
            // All three exits return the same _iUnit. This one leaves right after the split axis
            // name is drawn.
            if (_sScaleTop.contains( "(" )) {
   	        	_g2D.drawString( _sScaleTop.substring( 0, _sScaleTop.indexOf( "(" ) ), computePositionTextX(), (int) ( m_thisHeight - ( m_douScaleTextY * 10 ) ) );
   	        	_g2D.drawString( _sScaleTop.substring( _sScaleTop.indexOf( "(" ), _sScaleTop.indexOf( ")" ) + 1 ), computePositionTextX(), (int) ( m_thisHeight - ( m_douScaleTextY * 10 ) + 10 ) );
   	        	return _iUnit;
	        }
   	        _g2D.drawString(  _sScaleTop , computePositionTextX(), (int) ( m_thisHeight - ( m_douScaleTextY * 10 ) ) );
   	        return _iUnit;
		}
        return _iUnit;
	}
	
	/**
	 * Labels the time axis with m_iDivisionTime dates. Division i shows the start date plus i
	 * parts of the span plus one day, in a black 75x16 box. The labels run left to right from
	 * x=30, while the small tick marks step left from the right edge. A 30-day span gives
	 * 216,000,000 ms, which is 2.5 days, per division.
	 */
	private void drawTimeAxe	( Graphics2D _g2D )
	{
		// initialize values. 
		_g2D.setPaint( Color.BLACK );
		_g2D.setStroke(new BasicStroke( 1f ));
		_g2D.setFont( FONT_ARIAL_BOLD_13 );
		Date dateStart = null;
		Date dateEnd   = null;
		try {
			dateStart = DATEFORMATddMMyyyy.parse( CL_Date.inv( m_dateOfStart ) );
		} catch (ParseException e) {}
		try {
			dateEnd = DATEFORMATddMMyyyy.parse( CL_Date.inv( m_dateOfEnd ) );
		} catch (ParseException e) {}
		// dateStart must parse, because the loop reads its time for every label.
		int diff          = calculateDifference(dateStart, dateEnd);
		long diffMilliSeconds = ( 86400000L * diff ) / m_iDivisionTime ;

		// Display time scales. 
		for (int i = 0; i < m_iDivisionTime; i++) {
			long Xl = (i * diffMilliSeconds ) + dateStart.getTime() + 86400000L;
			GregorianCalendar calendar = new GregorianCalendar();
			calendar.setTime( new Date(Xl) );
			_g2D.setPaint( Color.BLACK );
        	_g2D.drawLine( (int)( m_thisWidth - ( ( m_douScaleTextX * i )  ) ) , m_thisHeight , (int)( m_thisWidth - ( ( m_douScaleTextX * i )  ) ) , m_thisHeight - 5 );  
        	// The black box starts 2 pixels left of its label and 18 pixels below the axis; the
        	// white date text is written into it.
        	_g2D.fillRect( (int)( 28 + ( m_douScaleTextX * i ) ) , ( m_thisHeight + 5 ) + 13, 75, 16);
        	_g2D.setPaint( Color.WHITE );
    		// Calendar months are zero-based, hence the +1. The day/month/year string goes through
    		// CL_Date.inv like the other displayed dates.
    		_g2D.drawString( CL_Date.inv( CL_Fcts.addZero( calendar.get( Calendar.DAY_OF_MONTH ) ) +"/"+ CL_Fcts.addZero( calendar.get( Calendar.MONTH ) +1 ) +"/"+ calendar.get( Calendar.YEAR ) ) , (int)(30 + ( m_douScaleTextX * i ) ) , ( m_thisHeight + 5 ) + 25 );
		}   
	}

	/**
	 * Returns whole years between two dates. It takes the year difference, then subtracts one
	 * unless the birthday moved into today's year falls strictly before today, and never returns
	 * less than 0. Example: years differ by 30 and the birthday falls later in the year than
	 * today, so 29 is returned.
	 */
	public  int computeAge( Date birthday, Date today )
	{
        Calendar cBirthday          = new GregorianCalendar();
        Calendar cToday             = new GregorianCalendar();

        // Dates to calendar. 
		cBirthday.setTime( birthday );
		cToday.setTime( today );
 
		// Year difference. 
        int yearDiff = cToday.get( Calendar.YEAR ) - cBirthday.get( Calendar.YEAR );
 
		// if the date of birth still does not happen in the current year. 
		// to subtract a year 
        cBirthday.set( Calendar.YEAR, cToday.get( Calendar.YEAR ) );
        if( cBirthday.before( cToday ) ) {
            return yearDiff;
        } else {
            return Math.max(0 , yearDiff - 1);
        }
    }
	
	// Calculates the difference between two dates. 
	// @param first First date. 
	// @param second Second date. 
	// return The difference in days. 
	private int calculateDifference(Date first, Date second) 
	{
		// variables 
		int tempDifference       = 0;
		// Counts days between two dates in either order. While the years differ, it adds 365 days
		// per year of difference and moves the earlier calendar forward by that many days, then
		// adds the day-of-year difference. Example within one year: day 40 to day 75 gives 35.
		int difference          = 0;
		Calendar earlier      = Calendar.getInstance();
		Calendar later      = Calendar.getInstance();

		if (first.compareTo(second) < 0) {
			earlier.setTime(first);
			later.setTime(second);
		} else {
			earlier.setTime(second);
			later.setTime(first);
		}

		// The loop repeats until both calendars show the same year, and each pass uses the years
		// still left between them.
		while (earlier.get(Calendar.YEAR) != later.get(Calendar.YEAR)) {
			tempDifference = 365 * (later.get(Calendar.YEAR) - earlier.get(Calendar.YEAR));
			difference += tempDifference;

			earlier.add(Calendar.DAY_OF_YEAR, tempDifference);
		}

		if (earlier.get(Calendar.DAY_OF_YEAR) != later.get(Calendar.DAY_OF_YEAR)) {
			tempDifference = later.get(Calendar.DAY_OF_YEAR) - earlier.get(Calendar.DAY_OF_YEAR);
			difference += tempDifference;
		}
		return difference;
	}
	
	/**
	 * Left x of the current scale label column: 5, 47 and 89 for m_iPositionText 0, 1 and 2.
	 */
	private int computePositionTextX(){
		return (42 * m_iPositionText ) + 5;
	}


	/**
	* Menu actions.
	*/
	public void actionPerformed(ActionEvent e)
	{
		// Items are matched by identity against the fields filled in the constructor. Each overlay
		// item only sets its flag and repaints.
		if(e.getSource()==m_mnuScales)
		{
			// Showing the dialog does not touch the unit fields here; they change only in the
			// constructor and through the setUnit* methods.
			m_scalesDlg.setLocationRelativeTo(m_controller.getGraphDlg());
			m_scalesDlg.setVisible(true);
		} // if
		else if(e.getSource()==m_mnuZones)
		{
			m_zonesDlg.setLocationRelativeTo(m_controller.getGraphDlg());
			m_zonesDlg.setVisible(true);
		} // else if
		else if(e.getSource()==m_munAddMoys)
		{
			m_bTraceMoys=true;
			repaint();
		} // else if
		else if(e.getSource()==m_mnuAddFreq)
		{
			// Turning the zones on re-reads all eight bounds from the zones dialog, so edits made
			// there take effect.
			m_bTraceFreq=true;
			m_iZone1b=m_zonesDlg.getZone1b();
			m_iZone2b=m_zonesDlg.getZone2b();
			m_iZone3b=m_zonesDlg.getZone3b();
			m_iZone4b=m_zonesDlg.getZone4b();
			m_iZone1h=m_zonesDlg.getZone1h();
			m_iZone2h=m_zonesDlg.getZone2h();
			m_iZone3h=m_zonesDlg.getZone3h();
			m_iZone4h=m_zonesDlg.getZone4h();
			repaint();
		} // else if
		else if(e.getSource()==m_mnuDeleteMoys)
		{
			m_bTraceMoys=false;
			repaint();
		} // else if
		else if(e.getSource()==m_mnuDeleteFreq)
		{
			m_bTraceFreq=false;
			repaint();
		} // else if
		else if(e.getSource()==m_mnuAddHori)
		{
			m_bTraceHori=true;
			repaint();
		} // else if
		else if(e.getSource()==m_mnuDeleteHori)
		{
			m_bTraceHori=false;
			repaint();
		} // else if
		else if(e.getSource()==m_mnuAddVert)
		{
			m_bTraceVert=true;
			repaint();
		} // else if
		else if(e.getSource()==m_mnuDeleteVert)
		{
			m_bTraceVert=false;
			repaint();
		} // else if
		else if(e.getSource()==m_mnuGraph1)
		{
			// Asks for the title of graphic 1, with its stored title as default; cancel gives null
			// and changes nothing. On input, it saves the title with the current overlay flags
			// through updateGraphic, sets the tooltip of the dialog's matching graph action,
			// refreshes this menu text, shows the new title and repaints.
			String sTitle=CL_OptionPane.showInputDialog(m_controller.getGraphDlg(),CL_Translations.translateByID(176,CL_Application.m_sLang),CL_AWT.createLabel(CL_Translations.translateByID(88,CL_Application.m_sLang)+" : 1"),CL_Graphic.get(1).getTitle(),50);
			if(sTitle!=null)
			{
				m_controller.getGraphDlg().updateGraphic(1,sTitle,m_bTraceMoys,m_bTraceHori,m_bTraceVert,m_bTraceFreq);
				m_controller.getGraphDlg().getMnuGraph1().putValue(Action.SHORT_DESCRIPTION,sTitle);
				m_mnuGraph1.setText(CL_Translations.translateByID(176,CL_Application.m_sLang)+" ("+cut(sTitle,30)+")");
				m_sTitle=sTitle;
				repaint();
			} // if
		} // else if
		else if(e.getSource()==m_mnuGraph2)
		{
			// Same steps as graphic 1, for graphic 2.
			String sTitle=CL_OptionPane.showInputDialog(m_controller.getGraphDlg(),CL_Translations.translateByID(177,CL_Application.m_sLang),CL_AWT.createLabel(CL_Translations.translateByID(88,CL_Application.m_sLang)+" : 2"),CL_Graphic.get(2).getTitle(),50);
			if(sTitle!=null)
			{
				m_controller.getGraphDlg().updateGraphic(2,sTitle,m_bTraceMoys,m_bTraceHori,m_bTraceVert,m_bTraceFreq);
				m_controller.getGraphDlg().getMnuGraph2().putValue(Action.SHORT_DESCRIPTION,sTitle);
				m_mnuGraph2.setText(CL_Translations.translateByID(177,CL_Application.m_sLang)+" ("+cut(sTitle,30)+")");
				m_sTitle=sTitle;
				repaint();
			} // if
		} // else if
		else if(e.getSource()==m_mnuGraph3)
		{
			// Same steps as graphic 1, for graphic 3.
			String sTitle=CL_OptionPane.showInputDialog(m_controller.getGraphDlg(),CL_Translations.translateByID(178,CL_Application.m_sLang),CL_AWT.createLabel(CL_Translations.translateByID(88,CL_Application.m_sLang)+" : 3"),CL_Graphic.get(3).getTitle(),50);
			if(sTitle!=null)
			{
				m_controller.getGraphDlg().updateGraphic(3,sTitle,m_bTraceMoys,m_bTraceHori,m_bTraceVert,m_bTraceFreq);
				m_controller.getGraphDlg().getMnuGraph3().putValue(Action.SHORT_DESCRIPTION,sTitle);
				m_mnuGraph3.setText(CL_Translations.translateByID(178,CL_Application.m_sLang)+" ("+cut(sTitle,30)+")");
				m_sTitle=sTitle;
				repaint();
			} // if
		} // else if
		else if(e.getSource()==m_mnuGraph4)
		{
			// Same steps as graphic 1, for graphic 4.
			String sTitle=CL_OptionPane.showInputDialog(m_controller.getGraphDlg(),CL_Translations.translateByID(179,CL_Application.m_sLang),CL_AWT.createLabel(CL_Translations.translateByID(88,CL_Application.m_sLang)+" : 4"),CL_Graphic.get(4).getTitle(),50);
			if(sTitle!=null)
			{
				m_controller.getGraphDlg().updateGraphic(4,sTitle,m_bTraceMoys,m_bTraceHori,m_bTraceVert,m_bTraceFreq);
				m_controller.getGraphDlg().getMnuGraph4().putValue(Action.SHORT_DESCRIPTION,sTitle);
				m_mnuGraph4.setText(CL_Translations.translateByID(179,CL_Application.m_sLang)+" ("+cut(sTitle,30)+")");
				m_sTitle=sTitle;
				repaint();
			} // if
		} // else if
		else if(e.getSource()==m_mnuGraph5)
		{
			// Same steps as graphic 1, for graphic 5.
			String sTitle=CL_OptionPane.showInputDialog(m_controller.getGraphDlg(),CL_Translations.translateByID(180,CL_Application.m_sLang),CL_AWT.createLabel(CL_Translations.translateByID(88,CL_Application.m_sLang)+" : 5"),CL_Graphic.get(5).getTitle(),50);
			if(sTitle!=null)
			{
				m_controller.getGraphDlg().updateGraphic(5,sTitle,m_bTraceMoys,m_bTraceHori,m_bTraceVert,m_bTraceFreq);
				m_controller.getGraphDlg().getMnuGraph5().putValue(Action.SHORT_DESCRIPTION,sTitle);
				m_mnuGraph5.setText(CL_Translations.translateByID(180,CL_Application.m_sLang)+" ("+cut(sTitle,30)+")");
				m_sTitle=sTitle;
				repaint();
			} // if
		} // else if
		else if(e.getSource()==m_mnuGraph6)
		{
			// Same steps as graphic 1, for graphic 6.
			String sTitle=CL_OptionPane.showInputDialog(m_controller.getGraphDlg(),CL_Translations.translateByID(181,CL_Application.m_sLang),CL_AWT.createLabel(CL_Translations.translateByID(88,CL_Application.m_sLang)+" : 6"),CL_Graphic.get(6).getTitle(),50);
			if(sTitle!=null)
			{
				m_controller.getGraphDlg().updateGraphic(6,sTitle,m_bTraceMoys,m_bTraceHori,m_bTraceVert,m_bTraceFreq);
				m_controller.getGraphDlg().getMnuGraph6().putValue(Action.SHORT_DESCRIPTION,sTitle);
				m_mnuGraph6.setText(CL_Translations.translateByID(181,CL_Application.m_sLang)+" ("+cut(sTitle,30)+")");
				m_sTitle=sTitle;
				repaint();
			} // if
		} // else if
		else if(e.getSource()==m_mnuGraph7)
		{
			// Same steps as graphic 1, for graphic 7.
			String sTitle=CL_OptionPane.showInputDialog(m_controller.getGraphDlg(),CL_Translations.translateByID(182,CL_Application.m_sLang),CL_AWT.createLabel(CL_Translations.translateByID(88,CL_Application.m_sLang)+" : 7"),CL_Graphic.get(7).getTitle(),50);
			if(sTitle!=null)
			{
				m_controller.getGraphDlg().updateGraphic(7,sTitle,m_bTraceMoys,m_bTraceHori,m_bTraceVert,m_bTraceFreq);
				m_controller.getGraphDlg().getMnuGraph7().putValue(Action.SHORT_DESCRIPTION,sTitle);
				m_mnuGraph7.setText(CL_Translations.translateByID(182,CL_Application.m_sLang)+" ("+cut(sTitle,30)+")");
				m_sTitle=sTitle;
				repaint();
			} // if
		} // else if
		else if(e.getSource()==m_mnuGraph8)
		{
			// Same steps as graphic 1, for graphic 8.
			String sTitle=CL_OptionPane.showInputDialog(m_controller.getGraphDlg(),CL_Translations.translateByID(183,CL_Application.m_sLang),CL_AWT.createLabel(CL_Translations.translateByID(88,CL_Application.m_sLang)+" : 8"),CL_Graphic.get(8).getTitle(),50);
			if(sTitle!=null)
			{
				m_controller.getGraphDlg().updateGraphic(8,sTitle,m_bTraceMoys,m_bTraceHori,m_bTraceVert,m_bTraceFreq);
				m_controller.getGraphDlg().getMnuGraph8().putValue(Action.SHORT_DESCRIPTION,sTitle);
				m_mnuGraph8.setText(CL_Translations.translateByID(183,CL_Application.m_sLang)+" ("+cut(sTitle,30)+")");
				m_sTitle=sTitle;
				repaint();
			} // if
		} // else if
		else if(e.getSource()==m_mnuGraph9)
		{
			// Same steps as graphic 1, for graphic 9.
			String sTitle=CL_OptionPane.showInputDialog(m_controller.getGraphDlg(),CL_Translations.translateByID(184,CL_Application.m_sLang),CL_AWT.createLabel(CL_Translations.translateByID(88,CL_Application.m_sLang)+" : 9"),CL_Graphic.get(9).getTitle(),50);
			if(sTitle!=null)
			{
				m_controller.getGraphDlg().updateGraphic(9,sTitle,m_bTraceMoys,m_bTraceHori,m_bTraceVert,m_bTraceFreq);
				m_controller.getGraphDlg().getMnuGraph9().putValue(Action.SHORT_DESCRIPTION,sTitle);
				m_mnuGraph9.setText(CL_Translations.translateByID(184,CL_Application.m_sLang)+" ("+cut(sTitle,30)+")");
				m_sTitle=sTitle;
				repaint();
			} // if
		} // else if
		else if(e.getSource()==m_mnuGraph10)
		{
			// Same steps as graphic 1, for graphic 10.
			String sTitle=CL_OptionPane.showInputDialog(m_controller.getGraphDlg(),CL_Translations.translateByID(185,CL_Application.m_sLang),CL_AWT.createLabel(CL_Translations.translateByID(88,CL_Application.m_sLang)+" : 10"),CL_Graphic.get(10).getTitle(),50);
			if(sTitle!=null)
			{
				m_controller.getGraphDlg().updateGraphic(10,sTitle,m_bTraceMoys,m_bTraceHori,m_bTraceVert,m_bTraceFreq);
				m_controller.getGraphDlg().getMnuGraph10().putValue(Action.SHORT_DESCRIPTION,sTitle);
				m_mnuGraph10.setText(CL_Translations.translateByID(185,CL_Application.m_sLang)+" ("+cut(sTitle,30)+")");
				m_sTitle=sTitle;
				repaint();
			} // if
		} // else if
	} // actionPerformed()
	
	/**
	* Compute performances values moys.
	* @param _sUser		user.
	* @param _sSport	sport.
	* @param date1		first date.
	* @param date2		second date.
	*/
	private void computeValuesMoyPerformances(String _sUser,String _sSport,String date1,String date2)
	{
		// Statistics come from CL_Performances.getStats for the sport's ID. Each enabled series
		// stores its average formatted by CL_Fcts.md with 3 and parsed back to float, with time
		// and cible divided by 60 first. Each disabled series is set to 0, which makes paint skip
		// its dashed line.
		CL_BeanReportPerformance bean=CL_Performances.getStats(_sUser,CL_Sport.selectIDBySport(_sSport),date1,date2);
		if(m_bDistance)
			m_fDistanceMoy=Float.parseFloat(CL_Fcts.md(bean.getDistanceMoy()+"",3));
		else
			m_fDistanceMoy=0;
		if(m_bTime)
			m_fTimeMoy=Float.parseFloat(CL_Fcts.md(bean.getTimeMoy()/60f+"",3));
		else
			m_fTimeMoy=0;
		if(m_bPulsation)
			m_fPulsationMoy=Float.parseFloat(CL_Fcts.md(bean.getPulsationMoy()+"",3));
		else
			m_fPulsationMoy=0;
		if(m_bCible)
			m_fCibleMoy=Float.parseFloat(CL_Fcts.md(bean.getCibleMoy()/60f+"",3));
		else
			m_fCibleMoy=0;
		if(m_bConsommation)
			m_fConsomMoy=Float.parseFloat(CL_Fcts.md(bean.getConsommationMoy()+"",3));
		else
			m_fConsomMoy=0;
		if(m_bForme)
			m_fFormeMoy=Float.parseFloat(CL_Fcts.md(bean.getFormeMoy()+"",3));
		else
			m_fFormeMoy=0;
		if(m_bSpeed)
			m_fSpeedMoy=Float.parseFloat(CL_Fcts.md(bean.getSpeedMoy()+"",3));
		else
			m_fSpeedMoy=0;
		if(m_bSpeedMax)
			m_fSpeedMaxMoy=Float.parseFloat(CL_Fcts.md(bean.getSpeedMaxMoy()+"",3));
		else
			m_fSpeedMaxMoy=0;
	} // computeValuesMoyPerformances()
	
	/**
	* Compute measurements values moys.
	* @param _sUser		user.
	* @param date1		first date.
	* @param date2		second date.
	*/
	private void computeValuesMoyMeasurements(String _sUser,String date1,String date2)
	{
		// Same scheme as for performances, using CL_Measurements.getStats for the user over the
		// given dates.
		CL_BeanReportMeasurement bean=CL_Measurements.getStats(_sUser,date1,date2);
		if(m_bIMC)
			m_fImcMoy=Float.parseFloat(CL_Fcts.md(bean.getImcMoy()+"",3));
		else
			m_fImcMoy=0;
		if(m_bTGC)
			m_fTgcMoy=Float.parseFloat(CL_Fcts.md(bean.getTgcMoy()+"",3));
		else
			m_fTgcMoy=0;
		if(m_bTH2O)
			m_fTH2OMoy=Float.parseFloat(CL_Fcts.md(bean.getH2OMoy()+"",3));
		else
			m_fTH2OMoy=0;
		if(m_bTMM)
			m_fTMMMoy=Float.parseFloat(CL_Fcts.md(bean.getMusclesMoy()+"",3));
		else
			m_fTMMMoy=0;
		if(m_bTaille)
			m_fTailleMoy=Float.parseFloat(CL_Fcts.md(bean.getTailleMoy()+"",3));
		else
			m_fTailleMoy=0;
		if(m_bTourTaille)
			m_fTourTailleMoy=Float.parseFloat(CL_Fcts.md(bean.getTourTailleMoy()+"",3));
		else
			m_fTourTailleMoy=0;
		if(m_bWeight)
			m_fWeightMoy=Float.parseFloat(CL_Fcts.md(bean.getWeightMoy()+"",3));
		else
			m_fWeightMoy=0;
	} // computeValuesMoyMeasurements()
	
	/**
	* Return the number of pages.
	* @return the number of pages.
	*/
	public int getNumberOfPages()
	{
        // The chart always fills exactly one page; print refuses any other index.
        return(1);
	} // getNumberOfPages()
	
	/**
	* Return page format.
	* @param pageIndex	page index.
	* @return page format.
	*/
	public PageFormat getPageFormat(int pageIndex) throws IndexOutOfBoundsException
	{
        // Orientation follows the page setup dialog's "PORTRAIT" or "LANDSCAPE" string. Any other
        // value leaves the new PageFormat at its portrait default, and pageIndex is not used.
        PageFormat pageFormat=new PageFormat();
        if(m_controller.getGraphDlg().getPrintGraphicPageSetupDlg().getOrientation().equals("PORTRAIT"))
            pageFormat.setOrientation(PageFormat.PORTRAIT);
        if(m_controller.getGraphDlg().getPrintGraphicPageSetupDlg().getOrientation().equals("LANDSCAPE"))
            pageFormat.setOrientation(PageFormat.LANDSCAPE);
        return(pageFormat);
	} // getPageFormat()

	public int print(Graphics g, PageFormat pageFormat, int pageIndex)
			throws PrinterException
	{
		// Only page 0 exists.
		if (pageIndex > 0)
			return (NO_SUCH_PAGE);
		else
		{
			Graphics2D g2d = (Graphics2D)g;
			// Fit the component into the imageable area, keeping its aspect ratio
			Rectangle clip = getBounds();
			g2d.translate((int)pageFormat.getImageableX(),(int)pageFormat.getImageableY());
			// Example: an 800x600 panel on a 468x648 imageable area gives min(0.585, 1.08) =
			// 0.585.
			double scaleX = pageFormat.getImageableWidth()/clip.width;
			double scaleY = pageFormat.getImageableHeight()/clip.height;
			double scale = Math.min(scaleX,scaleY);
			g2d.scale(scale,scale);
			g2d.translate(-clip.x,-clip.y);
			// paint redraws the whole chart into the printer graphics, including the rotated
			// footer.
			paint(g);

			return (PAGE_EXISTS);
		}
	}

	/**
	 * Every page index gets this canvas.
	 */
	public Printable getPrintable(int pageIndex) throws IndexOutOfBoundsException
	{ return (m_this); }
	
	/*****************************
	 * Accessors for variables ***
	 *****************************/
	public void setStartDate(String _datStart) 
		{ m_dateOfStart = _datStart; }

	/**
	 * As with the start date, the value set here is replaced at the next paint by the option
	 * dialog's date.
	 */
	public void setEndDate(String _datEnd) 
		{ m_dateOfEnd = _datEnd; }
	
	public String getStartDate()
		{ return(m_dateOfStart); }
	
	public String getEndDate()
		{ return(m_dateOfEnd); }
	
	/**
	 * The flag setters only store the value; a repaint is needed to see the change.
	 */
	public void setIsDistance(boolean _bDistance)
		{ m_bDistance = _bDistance; }

	public void setIsTime(boolean _bTime)
		{ m_bTime = _bTime; }

	public void setIsPulsation(boolean _bPulsation)
		{ m_bPulsation = _bPulsation; }

	public void setIsCible(boolean _bCible)
		{ m_bCible = _bCible; }

	public void setIsKcal(boolean _bConsommation)
		{ m_bConsommation = _bConsommation; }
	
	public void setIsForme(boolean _bForme)
		{ m_bForme = _bForme; }
	
	public void setIsSpeed(boolean _bSpeed)
		{ m_bSpeed = _bSpeed; }
	
	public void setIsSpeedMax(boolean _bSpeedMax)
		{ m_bSpeedMax = _bSpeedMax; }

	public void setIsIMC(boolean _bIMC)
		{ m_bIMC = _bIMC; }

	public void setIsTGC(boolean _bTGC)
		{ m_bTGC = _bTGC; }

	public void setIsTH2O(boolean _bTH2O)
		{ m_bTH2O = _bTH2O; }

	public void setIsTMM(boolean _bTMM)
		{ m_bTMM = _bTMM; }

	public void setIsTaille(boolean _bTaille)
		{ m_bTaille = _bTaille; }

	public void setIsTourTaille(boolean _bTourTaille)
		{ m_bTourTaille = _bTourTaille; }

	public void setIsWeight(boolean _bWeight)
		{ m_bWeight = _bWeight; }

	/**
	 * Units set here become the fixed step, or the input to CL_Scales.autoScale when auto scales
	 * is on.
	 */
	public void setUnitDistance(int _iUnitDistance)
		{ m_iUnitDistance = _iUnitDistance; }

	public void setUnitTime(int _iUnitTime)
		{ m_iUnitTime = _iUnitTime; }

	public void setUnitPulsation(int _iUnitPulsation)
		{ m_iUnitPulsation = _iUnitPulsation; }

	public void setUnitCible(int _iUnitCible)
		{ m_iUnitCible = _iUnitCible; }

	public void setUnitKcal(int _iUnitConsom)
		{ m_iUnitConsom = _iUnitConsom; }

	public void setUnitForme(int _iUnitForme)
		{ m_iUnitForme = _iUnitForme; }

	public void setUnitSpeed(int _iUnitSpeed)
		{ m_iUnitSpeed = _iUnitSpeed; }

	public void setUnitSpeedMax(int _iUnitSpeedMax)
		{ m_iUnitSpeedMax = _iUnitSpeedMax; }

	public void setUnitIMC(int _iUnitIMC)
		{ m_iUnitIMC = _iUnitIMC; }

	public void setUnitTGC(int _iUnitTGC)
		{ m_iUnitTGC = _iUnitTGC; }

	public void setUnitTH2O(int _iUnitTH2O)
		{ m_iUnitTH2O = _iUnitTH2O; }

	public void setUnitTMM(int _iUnitTMM)
		{ m_iUnitTMM = _iUnitTMM; }

	public void setUnitTaille(int _iUnitTaille)
		{ m_iUnitTaille = _iUnitTaille; }

	public void setUnitTourTaille(int _iUnitTourTaille)
		{ m_iUnitTourTaille = _iUnitTourTaille; }

	public void setUnitWeight(int _iUnitWeight)
		{ m_iUnitWeight = _iUnitWeight; }

	public void setUnitIMCMoy(int _iUnitIMC)
		{ m_iUnitIMCMoy = _iUnitIMC; }

	public void setUnitTGCMoy(int _iUnitTGC)
		{ m_iUnitTGCMoy = _iUnitTGC; }

	public void setUnitTH2OMoy(int _iUnitTH2O)
		{ m_iUnitTH2OMoy = _iUnitTH2O; }

	public void setUnitTMMMoy(int _iUnitTMM)
		{ m_iUnitTMMMoy = _iUnitTMM; }

	public void setUnitTailleMoy(int _iUnitTaille)
		{ m_iUnitTailleMoy = _iUnitTaille; }

	public void setUnitTourTailleMoy(int _iUnitTourTaille)
		{ m_iUnitTourTailleMoy = _iUnitTourTaille; }

	public void setUnitWeightMoy(int _iUnitWeight)
		{ m_iUnitWeightMoy = _iUnitWeight; }

	/**
	 * These restore overlay flags without repainting, unlike the menu actions.
	 */
	public void setTraceMoys(boolean _bTraceMoys)
		{ m_bTraceMoys = _bTraceMoys; }

	public void setTraceHori(boolean _bTraceHori)
		{ m_bTraceHori = _bTraceHori; }

	public void setTraceVert(boolean _bTraceVert)
		{ m_bTraceVert = _bTraceVert; }

	public void setTraceFreq(boolean _bTraceFreq)
		{ m_bTraceFreq = _bTraceFreq; }

	public void setIsDistanceMoy(boolean isDistanceMoy)
		{ m_bDistanceMoy = isDistanceMoy; }

	public void setIsTimeMoy(boolean isTimeMoy)
		{ m_bTimeMoy = isTimeMoy; }

	public void setIsPulsationMoy(boolean isPulsationMoy)
		{ m_bPulsationMoy = isPulsationMoy; }

	public void setIsCibleMoy(boolean isCibleMoy)
		{ m_bCibleMoy = isCibleMoy; }

	public void setIsKcalMoy(boolean isKcalMoy)
		{ m_bKcalMoy = isKcalMoy; }

	public void setIsFormeMoy(boolean isFormeMoy)
		{ m_bFormeMoy = isFormeMoy; }

	public void setIsSpeedMoy(boolean isSpeedMoy)
		{ m_bSpeedMoy = isSpeedMoy; }

	public void setIsSpeedMaxMoy(boolean isSpeedMaxMoy)
		{ m_bSpeedMaxMoy = isSpeedMaxMoy; }

	public void setIsIMCMoy(boolean _bIMC)
		{ m_bIMCMoy = _bIMC; }

	public void setIsTGCMoy(boolean _bTGC)
		{ m_bTGCMoy = _bTGC; }

	public void setIsTH2OMoy(boolean _bTH2O)
		{ m_bTH2OMoy = _bTH2O; }

	public void setIsTMMMoy(boolean _bTMM)
		{ m_bTMMMoy = _bTMM; }

	public void setIsTailleMoy(boolean _bTaille)
		{ m_bTailleMoy = _bTaille; }

	public void setIsTourTailleMoy(boolean _bTourTaille)
		{ m_bTourTailleMoy = _bTourTaille; }

	public void setIsWeightMoy(boolean _bWeight)
		{ m_bWeightMoy = _bWeight; }

	public void setIsDistanceTot(boolean isDistanceTot)
		{ m_bDistanceTot = isDistanceTot; }

	public void setIsTimeTot(boolean isTimeTot)
		{ m_bTimeTot = isTimeTot; }

	public void setIsCibleTot(boolean isCibleTot)
		{ m_bCibleTot = isCibleTot; }

	public void setIsKcalTot(boolean isKcalTot)
		{ m_bKcalTot = isKcalTot; }

	public void setUnitDistanceMoy(int unitDistanceMoy)
		{ m_iUnitDistanceMoy = unitDistanceMoy; }

	public void setUnitTimeMoy(int unitTimeMoy)
		{ m_iUnitTimeMoy = unitTimeMoy; }

	public void setUnitPulsationMoy(int unitPulsationMoy)
		{ m_iUnitPulsationMoy = unitPulsationMoy; }

	public void setUnitCibleMoy(int unitCibleMoy)
		{ m_iUnitCibleMoy = unitCibleMoy; }

	public void setUnitKcalMoy(int unitKcalMoy)
		{ m_iUnitKcalMoy = unitKcalMoy; }

	public void setUnitFormeMoy(int unitFormeMoy)
		{ m_iUnitFormeMoy = unitFormeMoy; }

	public void setUnitSpeedMoy(int unitSpeedMoy)
		{ m_iUnitSpeedMoy = unitSpeedMoy; }

	public void setUnitSpeedMaxMoy(int unitSpeedMaxMoy)
		{ m_iUnitSpeedMaxMoy = unitSpeedMaxMoy; }

	public void setUnitDistanceTot(int unitDistanceTot)
		{ m_iUnitDistanceTot = unitDistanceTot; }

	public void setUnitTimeTot(int unitTimeTot)
		{ m_iUnitTimeTot = unitTimeTot; }

	public void setUnitCibleTot(int unitCibleTot)
		{ m_iUnitCibleTot = unitCibleTot; }

	public void setUnitKcalTot(int unitKcalTot)
		{ m_iUnitKcalTot = unitKcalTot; }

	/**
	 * Getters return the flags as last set; they do not reflect auto scaling or paint state.
	 */
	public boolean getIsDistance()
		{ return (m_bDistance); }

	public boolean getIsTime()
		{ return (m_bTime); }

	public boolean getIsPulsation()
		{ return (m_bPulsation); }

	public boolean getIsCible()
		{ return (m_bCible); }

	public boolean getIsConsommation()
		{ return (m_bConsommation); }

	public boolean getIsForme()
		{ return (m_bForme); }

	public boolean getIsSpeed()
		{ return (m_bSpeed); }

	public boolean getIsSpeedMax()
		{ return (m_bSpeedMax); }

	public boolean getIsImc()
		{ return (m_bIMC); }

	public boolean getIsTgc()
		{ return (m_bTGC); }

	public boolean getIsTH2O()
		{ return (m_bTH2O); }

	public boolean getIsTMM()
		{ return (m_bTMM); }

	public boolean getIsTaille()
		{ return (m_bTaille); }

	public boolean getIsTourTaille()
		{ return (m_bTourTaille); }

	public boolean getIsWeight()
		{ return (m_bWeight); }

	public boolean getIsDistanceMoy()
		{ return (m_bDistanceMoy); }

	public boolean getIsDistanceTot()
		{ return (m_bDistanceTot); }

	public boolean getIsTimeMoy()
		{ return (m_bTimeMoy); }

	public boolean getIsTimeTot()
		{ return (m_bTimeTot); }

	public boolean getIsPulseMoy()
		{ return (m_bPulsationMoy); }

	public boolean getIsCibleMoy()
		{ return (m_bCibleMoy); }

	public boolean getIsCibleTot()
		{ return (m_bCibleTot); }

	public boolean getIsConsommationMoy()
		{ return (m_bKcalMoy); }

	public boolean getIsConsommationTot()
		{ return (m_bKcalTot); }

	public boolean getIsFormeMoy()
		{ return (m_bFormeMoy); }

	public boolean getIsSpeedMoy()
		{ return (m_bSpeedMoy); }

	public boolean getIsSpeedMaxMoy()
		{ return (m_bSpeedMaxMoy); }

	public int getPeriod()
		{ return (m_iPeriod); }

	public boolean getIsImcMoy()
		{ return (m_bIMCMoy); }

	public boolean getIsTgcMoy()
		{ return (m_bTGCMoy); }

	public boolean getIsTH2OMoy()
		{ return (m_bTH2OMoy); }

	public boolean getIsTMMMoy()
		{ return (m_bTMMMoy); }

	public boolean getIsTailleMoy()
		{ return (m_bTailleMoy); }

	public boolean getIsTourTailleMoy()
		{ return (m_bTourTailleMoy); }

	public boolean getIsWeightMoy()
		{ return (m_bWeightMoy); }

	public boolean getMoys()
		{ return (m_bTraceMoys); }

	public boolean getHori()
		{ return (m_bTraceHori); }

	public boolean getVert()
		{ return (m_bTraceVert); }

	public boolean getFreq()
		{ return (m_bTraceFreq); }

	/**
	 * Slot 1 returns 0 for an empty name without asking CL_Sport; the other slots always look the
	 * name up.
	 */
	public int getSport1()
	{
		if(m_sSport1.equals(""))
			return(0);
		else
			return(CL_Sport.selectIDBySport(m_sSport1));
	}

	public int getSport2()
		{ return (CL_Sport.selectIDBySport(m_sSport2)); }

	public int getSport3()
		{ return (CL_Sport.selectIDBySport(m_sSport3)); }

	public int getSport4()
		{ return (CL_Sport.selectIDBySport(m_sSport4)); }

	public String getUser1()
		{ return (m_sUser1); }

	public String getUser2()
		{ return (m_sUser2); }

	public String getUser3()
		{ return (m_sUser3); }

	public String getUser4()
		{ return (m_sUser4); }

	public String getUserMeasurement1()
		{ return (m_sUserMeasurement1); }

	public String getUserMeasurement2()
		{ return (m_sUserMeasurement2); }

	public String getUserMeasurement3()
		{ return (m_sUserMeasurement3); }

	public String getUserMeasurement4()
		{ return (m_sUserMeasurement4); }

	public void setSport1(String _value)
		{ m_sSport1 = _value; }

	public void setSport2(String _value)
		{ m_sSport2 = _value; }

	public void setSport3(String _value)
		{ m_sSport3 = _value; }

	public void setSport4(String _value)
		{ m_sSport4 = _value; }

	public void setUser1(String _value)
		{ m_sUser1 = _value; }

	public void setUser2(String _value)
		{ m_sUser2 = _value; }

	public void setUser3(String _value)
		{ m_sUser3 = _value; }

	public void setUser4(String _value)
		{ m_sUser4 = _value; }

	public void setUserMeasurement1(String _value)
		{ m_sUserMeasurement1 = _value; }

	public void setUserMeasurement2(String _value)
		{ m_sUserMeasurement2 = _value; }

	public void setUserMeasurement3(String _value)
		{ m_sUserMeasurement3 = _value; }

	public void setUserMeasurement4(String _value)
		{ m_sUserMeasurement4 = _value; }

	/**
	 * Passed as the period argument to every report search in this class.
	 */
	public void setPeriod(int _value)
		{ m_iPeriod = _value; }

	/**
	 * Clearing it hides the click marker and info panel at the next paint; the *Near lists are
	 * kept.
	 */
	public void setbLine(boolean _value)
		{ m_bLine = _value; }

	/**
	 * These set zone bounds directly; choosing add-frequency from the menu overwrites them from
	 * the zones dialog.
	 */
	public void setZone1b(int _value)
		{ m_iZone1b = _value; }

	public void setZone2b(int _value)
		{ m_iZone2b = _value; }

	public void setZone3b(int _value)
		{ m_iZone3b = _value; }

	public void setZone4b(int _value)
		{ m_iZone4b = _value; }

	public void setZone1h(int _value)
		{ m_iZone1h = _value; }

	public void setZone2h(int _value)
		{ m_iZone2h = _value; }

	public void setZone3h(int _value)
		{ m_iZone3h = _value; }

	public void setZone4h(int _value)
		{ m_iZone4h = _value; }

	public void setGraphicTitle(String _s)
		{ m_sTitle = _s; }

	/**
	 * Arms the zoom: the next left click sets the first point instead of searching records, and
	 * the ZOOM banner shows from this repaint on.
	 */
	public void setZoomStart()
	{
		m_isZoomStart = true;
		repaint();
	}

	/**
	 * Cancels a zoom at any stage and hides the banner and the selection; the option dialog's
	 * dates are left as they are.
	 */
	public void resetZoom()
	{
		m_isZooming = false;
		m_isZoomStart = false;
		repaint();
	}

	/**
	 * Shortens menu titles. An empty string becomes "...", a string longer than _i keeps its first
	 * _i characters followed by "..." (a 35-character title with _i 30 shows 30 characters and the
	 * dots), and anything else is returned as is.
	 */
	private String cut(String _s,int _i)
	{
		String res = _s;

		if(_s.equals(""))
			res = "...";
		else
			if(_s.length() > _i)
				res = _s.substring(0,_i)+"...";

		return(res);
	}
}
