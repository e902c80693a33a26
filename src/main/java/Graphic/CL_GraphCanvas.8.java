package Graphic;
import Application.Model.CL_Sport;

import Constants.CL_Constants;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.event.ActionListener;
import java.awt.print.PageFormat;
import java.awt.print.Pageable;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import javax.swing.JPanel;

/**
 * Swing panel that holds the options for one graph: which series to draw, their units, sports,
 * users, zones, dates, title and zoom state. It prints itself as a single page, scaled to fit the
 * paper.
 */
public class CL_GraphCanvas extends JPanel implements ActionListener,
CL_Constants, Pageable, Printable
{
	/*
	 * Private control attributes.
	 */
	private CL_GraphCanvas		m_this = null;

	/**
	 * Every field starts at zero, false or empty, so a canvas that is never configured draws no
	 * series and has no sports, users or zones.
	 */
	private int					m_iPeriod = 0;
	/**
	 * An empty sport name means no sport chosen. Only getSport1 treats it as such without a
	 * lookup.
	 */
	private String				m_sSport1 = "";
	private String				m_sSport2 = "";
	private String				m_sSport3 = "";
	private String				m_sSport4 = "";

	private String				m_sUser1 = "";
	private String				m_sUser2 = "";
	private String				m_sUser3 = "";
	private String				m_sUser4 = "";
	private String				m_sUserMeasurement1 = "";
	private String				m_sUserMeasurement2 = "";
	private String				m_sUserMeasurement3 = "";
	private String				m_sUserMeasurement4 = "";

	/**
	 * The flags and units come in parallel families: per value, averages (Moy) and totals (Tot).
	 * Each show flag has its own unit field. Totals exist only for distance, time, cible and kcal.
	 */
	private int					m_iUnitDistance = 0;
	private int					m_iUnitTime = 0;
	private int					m_iUnitPulsation = 0;
	private int					m_iUnitCible = 0;
	/**
	 * Set through setUnitKcal. The kcal family is named Consom or Consommation in some accessors
	 * and Kcal in others, but they share these fields.
	 */
	private int					m_iUnitConsom = 0;
	private int					m_iUnitForme = 0;
	private int					m_iUnitSpeed = 0;
	private int					m_iUnitSpeedMax = 0;

	private int					m_iUnitIMC = 0;
	private int					m_iUnitTGC = 0;
	private int					m_iUnitTH2O = 0;
	private int					m_iUnitTMM = 0;
	private int					m_iUnitTaille = 0;
	private int					m_iUnitTourTaille = 0;
	private int					m_iUnitWeight = 0;

	private int					m_iUnitDistanceMoy = 0;
	private int					m_iUnitTimeMoy = 0;
	private int					m_iUnitPulsationMoy = 0;
	private int					m_iUnitCibleMoy = 0;
	private int					m_iUnitKcalMoy = 0;
	private int					m_iUnitFormeMoy = 0;
	private int					m_iUnitSpeedMoy = 0;
	private int					m_iUnitSpeedMaxMoy = 0;

	private int					m_iUnitIMCMoy = 0;
	private int					m_iUnitTGCMoy = 0;
	private int					m_iUnitTH2OMoy = 0;
	private int					m_iUnitTMMMoy = 0;
	private int					m_iUnitTailleMoy = 0;
	private int					m_iUnitTourTailleMoy = 0;
	private int					m_iUnitWeightMoy = 0;

	private int					m_iUnitDistanceTot = 0;
	private int					m_iUnitTimeTot = 0;
	private int					m_iUnitCibleTot = 0;
	private int					m_iUnitKcalTot = 0;

	private int					m_iZone1b = 0;
	private int					m_iZone2b = 0;
	private int					m_iZone3b = 0;
	private int					m_iZone4b = 0;
	private int					m_iZone1h = 0;
	private int					m_iZone2h = 0;
	private int					m_iZone3h = 0;
	private int					m_iZone4h = 0;

	private boolean				m_bTraceFreq = false;
	private boolean				m_bDistance = false;
	private boolean				m_bTime = false;
	private boolean				m_bPulsation = false;
	private boolean				m_bCible = false;
	private boolean				m_bConsommation = false;
	private boolean				m_bForme = false;
	private boolean				m_bSpeed = false;
	private boolean				m_bSpeedMax = false;

	private boolean				m_bIMC = false;
	private boolean				m_bTGC = false;
	private boolean				m_bTH2O = false;
	private boolean				m_bTMM = false;
	private boolean				m_bTaille = false;
	private boolean				m_bTourTaille = false;
	private boolean				m_bWeight = false;

	private boolean				m_bDistanceMoy = false;
	private boolean				m_bTimeMoy = false;
	private boolean				m_bPulsationMoy = false;
	private boolean				m_bCibleMoy = false;
	private boolean				m_bKcalMoy = false;
	private boolean				m_bFormeMoy = false;
	private boolean				m_bSpeedMoy = false;
	private boolean				m_bSpeedMaxMoy = false;

	private boolean				m_bDistanceTot = false;
	private boolean				m_bTimeTot = false;
	private boolean				m_bCibleTot = false;
	private boolean				m_bKcalTot = false;

	private boolean				m_bIMCMoy = false;
	private boolean				m_bTGCMoy = false;
	private boolean				m_bTH2OMoy = false;
	private boolean				m_bTMMMoy = false;
	private boolean				m_bTailleMoy = false;
	private boolean				m_bTourTailleMoy = false;
	private boolean				m_bWeightMoy = false;

	/**
	 * Stays null until set. getStartDate and getEndDate can return null.
	 */
	private String				m_dateOfStart = null;
	private String				m_dateOfEnd = null;

	/**
	 * Zoom state. setZoomStart raises the start flag and resetZoom clears both, each followed by a
	 * repaint.
	 */
	private boolean				m_isZooming = false;
	private boolean				m_isZoomStart = false;

	private boolean				m_bLine = false;
	private boolean				m_bTraceMoys = false;
	private boolean				m_bTraceHori = false;
	private boolean				m_bTraceVert = false;

	private String				m_sTitle = "";

	public int print(Graphics g, PageFormat pageFormat, int pageIndex)
			throws PrinterException
	{
		// Only page 0 exists. A print job asks for pages until it gets NO_SUCH_PAGE, so this ends
		// the job after one page.
		if (pageIndex > 0)
			return (NO_SUCH_PAGE);
		else
		{
			// paint is later called with the same object, so these transforms apply to that
			// drawing.
			Graphics2D g2d = (Graphics2D)g;
			// Fit the component into the imageable area, keeping its aspect ratio
			Rectangle clip = getBounds();
			// Moves to the printable origin before scaling, so the margin offset stays in paper
			// units.
			g2d.translate((int)pageFormat.getImageableX(),(int)pageFormat.getImageableY());
			double scaleX = pageFormat.getImageableWidth()/clip.width;
			double scaleY = pageFormat.getImageableHeight()/clip.height;
			// The smaller factor makes both sides fit. For example, a 600x400 panel on a 468x648
			// area gives scaleX 0.78 and scaleY 1.62, so 0.78 is used and the graph prints
			// 468x312.
			double scale = Math.min(scaleX,scaleY);
			g2d.scale(scale,scale);
			// getBounds is in parent coordinates. Undoing the panel's own offset after scaling
			// puts its top-left corner at the printable origin.
			g2d.translate(-clip.x,-clip.y);
			paint(g);

			return (PAGE_EXISTS);
		}
	}

	/**
	 * Returns the same Printable for every index. print itself rejects any index above zero.
	 */
	public Printable getPrintable(int pageIndex) throws IndexOutOfBoundsException
	{ return (m_this); }
	
	/*****************************
	 * Accessors for variables ***
	 *****************************/
	public void setStartDate(String _datStart) 
		{ m_dateOfStart = _datStart; }

	/**
	 * The date is stored as given, with no parsing or check that it comes after the start date.
	 */
	public void setEndDate(String _datEnd) 
		{ m_dateOfEnd = _datEnd; }
	
	public String getStartDate()
		{ return(m_dateOfStart); }
	
	public String getEndDate()
		{ return(m_dateOfEnd); }
	
	public void setIsDistance(boolean _bDistance)
		{ m_bDistance = _bDistance; }

	public void setIsTime(boolean _bTime)
		{ m_bTime = _bTime; }

	public void setIsPulsation(boolean _bPulsation)
		{ m_bPulsation = _bPulsation; }

	public void setIsCible(boolean _bCible)
		{ m_bCible = _bCible; }

	/**
	 * Sets m_bConsommation, which getIsConsommation reads back.
	 */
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

	public void setUnitDistance(int _iUnitDistance)
		{ m_iUnitDistance = _iUnitDistance; }

	public void setUnitTime(int _iUnitTime)
		{ m_iUnitTime = _iUnitTime; }

	public void setUnitPulsation(int _iUnitPulsation)
		{ m_iUnitPulsation = _iUnitPulsation; }

	public void setUnitCible(int _iUnitCible)
		{ m_iUnitCible = _iUnitCible; }

	/**
	 * Stores into m_iUnitConsom, the unit used with the kcal flag.
	 */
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

	/**
	 * Reads the flag set by setIsPulsationMoy.
	 */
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
	 * An empty name returns 0 here without calling CL_Sport.selectIDBySport.
	 */
	public int getSport1()
	{
		if(m_sSport1.equals(""))
			return(0);
		else
			return(CL_Sport.selectIDBySport(m_sSport1));
	}

	/**
	 * Unlike getSport1, an empty name is passed to the lookup as is.
	 */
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

	public void setPeriod(int _value)
		{ m_iPeriod = _value; }

	public void setbLine(boolean _value)
		{ m_bLine = _value; }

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
	 * Only raises the start flag. m_isZooming is left as it is.
	 */
	public void setZoomStart()
	{
		m_isZoomStart = true;
		repaint();
	}

	/**
	 * Clears both zoom flags so the next repaint draws without zoom.
	 */
	public void resetZoom()
	{
		m_isZooming = false;
		m_isZoomStart = false;
		repaint();
	}

	/**
	 * Shortens a label to at most _i characters followed by "...". For example, cut("Running", 3)
	 * gives "Run...", so the result can be up to _i + 3 characters long. _s must not be null, and
	 * _i must not be negative when _s is non-empty, or substring throws.
	 */
	private String cut(String _s,int _i)
	{
		String res = _s;

		// An empty label still shows "..." so its place on the graph is visible.
		if(_s.equals(""))
			res = "...";
		else
			if(_s.length() > _i)
				res = _s.substring(0,_i)+"...";

		return(res);
	}
}
