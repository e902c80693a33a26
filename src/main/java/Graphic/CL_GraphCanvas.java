package Graphic;

import Application.CL_Application;
import Application.Controller.CL_Controller;
import Application.Model.CL_Graphic;
import Application.Model.CL_Translations;
import Bean.CL_BeanMeasurement;
import Bean.CL_BeanPerformance;
import Bean.CL_BeanReportMeasurement;
import Bean.CL_BeanReportPerformance;

import Constants.CL_Constants;

import Util.CL_AWT;
import Util.CL_Path;
import java.awt.Point;
import java.awt.event.ActionListener;
import java.awt.print.Pageable;
import java.awt.print.Printable;
import java.util.ArrayList;

import javax.swing.ImageIcon;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;

/**
 * @desc This class is responsible for handling the canvas on which the various graphs are drawn.
 */
public class CL_GraphCanvas extends JPanel implements ActionListener, CL_Constants,
        Pageable, Printable
{
    /**
     * Shared with the scales and zones dialogs, which both receive it when they are built.
     */
    private CL_Controller m_controller = null;
    /** The dialog box responsible for the Y axis scale */
    private CL_GraphScalesDialog m_scalesDlg = null;
    private CL_GraphZonesDialog m_zonesDlg = null;

    /**
     * Set to this in the constructor, so it is never null once construction ends.
     */
    private CL_GraphCanvas m_this = null;

    //
    // Given datas
    //
    private int m_iPeriod = 0;
    /**
     * Sport and user fields start as empty strings rather than null.
     */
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

    //
    // Graph parameters
    //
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

    // Unit for the measurements averages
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

    // Unit for the totals on the period
    private int m_iUnitDistanceTot = 0;
    private int m_iUnitTimeTot = 0;
    private int m_iUnitCibleTot = 0;
    private int m_iUnitKcalTot = 0;

    // Lower resp. superior limits of the different zones of performances
    private int m_iZone1b = 0;
    private int m_iZone2b = 0;
    private int m_iZone3b = 0;
    private int m_iZone4b = 0;
    private int m_iZone1h = 0;
    private int m_iZone2h = 0;
    private int m_iZone3h = 0;
    private int m_iZone4h = 0;

    // Display the different curves and charts ?
    private boolean m_bTraceFreq = false;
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
    private boolean m_bTimeTot = false;
    private boolean m_bCibleTot = false;
    private boolean m_bKcalTot = false;

    /**
     * Averages start at zero, which is also what they hold when no data has been given.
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
     * Start and end dates stay null until a period is given.
     */
    private String m_dateOfStart = null;
    private String m_dateOfEnd = null;

    /**
     * Defaults to 12 until it is assigned elsewhere.
     */
    private int m_iDivisionTime = 12;

    private double m_douScaleTextX = 0d;
    private double m_douScaleTextY = 0d;
    private int m_thisWidth = 0;
    private int m_thisHeight = 0;
    private int m_iPositionText = 0;
    private int m_iDiffDays = 0;

    /**
     * Created as the field is initialised, so it already exists when the constructor adds items to
     * it.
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
     * Zoom flags start false, so no zoom is in progress on a new canvas.
     */
    private boolean m_isZooming = false;
    private boolean m_isZoomStart = false;
    private boolean m_bLine = false;
    /**
     * These lists of nearby items start empty and are never null here. Each one holds only its own
     * bean type.
     */
    private ArrayList<CL_BeanPerformance> m_alPerformancesNear = new ArrayList<CL_BeanPerformance>();
    private ArrayList<CL_BeanReportPerformance> m_alPerformancesMTNear = new ArrayList<CL_BeanReportPerformance>();
    private ArrayList<CL_BeanMeasurement> m_alMeasurementsNear = new ArrayList<CL_BeanMeasurement>();
    private ArrayList<CL_BeanReportMeasurement> m_alMeasurementsMTNear = new ArrayList<CL_BeanReportMeasurement>();

    private boolean m_bTraceMoys = false;
    private boolean m_bTraceHori = false;
    private boolean m_bTraceVert = false;
    private boolean m_bOnceTraceFreq = false;

    private String m_sTitle = "";

    /**
     * Null until sports and users are supplied.
     */
    private int[] m_iSport = null;
    private String[] m_sUsers = null;

    /**
     * JPanel is serializable. Changing this value stops instances serialized with the old value
     * from being read back.
     */
    private static final long serialVersionUID = 3307290273117723833L;

    //
    // C'tor
    //
    public CL_GraphCanvas(final CL_Controller _controller)
    {
        super();
        // Assign the controller first. Both dialogs are built from m_controller, and moving this
        // line below them would pass them null.
        m_controller = _controller;
        m_this = this;
        // The zones dialog must exist before the zone limits are copied at the end of the
        // constructor. It is created from m_controller, so it has to come after the assignment
        // above.
        m_zonesDlg = new CL_GraphZonesDialog(m_controller);

        // Declare the listeners for the mouse events
        final MouseHandler mouseHandle = new MouseHandler();
        // A single handler receives both button and motion events, so press, drag and release all
        // share the same zoom state.
        addMouseListener(mouseHandle);
        addMouseMotionListener(mouseHandle);

        // The item returned by add is kept because icons are set on these fields further down. The
        // order of the add calls is the order of the menu, and separators group each add/delete
        // pair.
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
        // The "**" prefix becomes part of the visible label of both frequency items.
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
        // These labels are built once, here. A graph title that changes later is not shown until a
        // new canvas is built. CL_Graphic.get must return an object for every index from 1 to 10,
        // or the constructor fails.
        m_mnuGraph1 = m_GraphicMenu.add(CL_AWT.createMenuItem11(this,
                CL_Translations.translateByID(176, CL_Application.m_sLang) + " ("
                        + cut(CL_Graphic.get(1).getTitle(), 30) + ")"));
        // Translation IDs 176 to 185 follow graph indices 1 to 10 in the same order. Keep the two
        // in step when adding or removing an entry, or items will pair one graph's label with
        // another graph's title.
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

        // A missing image file does not make ImageIcon throw; the item just appears without an
        // icon.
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
        this.add(m_GraphicMenu);

        // Creation of the scale settings dialog box
        m_scalesDlg = new CL_GraphScalesDialog(m_controller);
        // These are copies of the dialog's current values. A later change in the dialog reaches
        // the canvas only when they are read again.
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
        // Average units are kept apart from the plain curve units above, so a curve and its
        // average can use different scales.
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
        // Totals exist only for distance, time, target and kcal. There are no total fields for the
        // other measures.
        m_iUnitTimeTot = m_scalesDlg.getTimeTotUnit();
        m_iUnitCibleTot = m_scalesDlg.getCibleTotUnit();
        m_iUnitKcalTot = m_scalesDlg.getKcalTotUnit();

        // Settings for the graphs mesuring the performance
        m_iZone1b = m_zonesDlg.getZone1b();
        // The b and h limits are copied as four separate pairs. Nothing here checks that a lower
        // limit is at most its upper limit.
        m_iZone2b = m_zonesDlg.getZone2b();
        m_iZone3b = m_zonesDlg.getZone3b();
        m_iZone4b = m_zonesDlg.getZone4b();
        m_iZone1h = m_zonesDlg.getZone1h();
        m_iZone2h = m_zonesDlg.getZone2h();
        m_iZone3h = m_zonesDlg.getZone3h();
        m_iZone4h = m_zonesDlg.getZone4h();
    }

}
