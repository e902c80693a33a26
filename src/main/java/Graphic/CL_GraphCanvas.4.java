package Graphic;
import Application.Model.CL_Colors;
import Application.Model.CL_ReportMeasurements;
import Application.Model.CL_ReportPerformances;

import Bean.CL_BeanColorData;
import Bean.CL_BeanReportMeasurement;
import Bean.CL_BeanReportPerformance;

import Constants.CL_Constants;
import Util.CL_Date;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.event.ActionListener;
import java.awt.print.Pageable;
import java.awt.print.Printable;
import java.text.ParseException;
import java.util.ArrayList;
import javax.swing.JPanel;

/**
 * Panel that draws a performance or measurement history as bars over a date range, with a grid and
 * one labelled vertical scale per series. It is also printable and pageable.
 */
public class CL_GraphCanvas extends JPanel implements ActionListener, CL_Constants, Pageable, Printable 
{

  private CL_GraphScalesDialog           m_scalesDlg=null;
  private int                            m_iPeriod=0;
  private String                         m_dateOfStart=null;
  private String                         m_dateOfEnd=null;
  /**
   * Number of vertical grid lines drawn by drawVerticals.
   */
  private int                            m_iDivisionTime=12;
  private double                         m_douScaleTextX=0;
  private double                         m_douScaleTextY=0;
  private int                            m_thisWidth=0;
  private int                            m_thisHeight=0;
  private int                            m_iPositionText=0;
  private int                            m_iDiffDays=0;
	private int[]                          m_iSport=null;
	
	/****************************************************************************/
	/* drawHorizontals                                                          */
	/****************************************************************************/
	
  private void drawHorizontals(Graphics2D _g2D)
  {
  
    _g2D.setPaint(Color.GRAY);       
    _g2D.setStroke(new BasicStroke(1));
  	
  	// Ten lines, m_douScaleTextY apart, upward from the bottom edge, matching the ten tick labels
  	// drawn by the graph methods.
  	for (int i=0;i<10;i++)
      _g2D.drawLine(30,(int)(m_thisHeight-((double)m_douScaleTextY)*i),(int)m_thisWidth,(int)(m_thisHeight-((double)m_douScaleTextY)*i));
  	
    // Restores black so later drawing is not gray.
    _g2D.setPaint(Color.black);    
  }
	
	/****************************************************************************/
	/* drawVerticals                                                            */
	/****************************************************************************/
	
  private void drawVerticals(Graphics2D _g2D)
  {
  
    _g2D.setPaint(Color.GRAY);       
    _g2D.setStroke(new BasicStroke(1));
  	
  	// Lines run leftward from the right edge, m_douScaleTextX apart, m_iDivisionTime of them.
  	for (int i=0;i<m_iDivisionTime;i++)
      _g2D.drawLine((int)(m_thisWidth-((double)m_douScaleTextX)*i),30,(int)(m_thisWidth-((double)m_douScaleTextX)*i),m_thisHeight);
  	
    _g2D.setPaint(Color.black);   
  }

	/****************************************************************************/
	/* graphicPerformancessMT                                                   */
	/****************************************************************************/
	
  private void graphicPerformancessMT(Graphics2D _g2D,int _unit,String _scaleText,String _sColor,String _sSport,String _sUser,boolean _bY,int _r)
  {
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
  	
  	// Counted before drawing, once per call that draws a vertical scale.
  	if (_bY) m_iPositionText++;
  	
    _g2D.setFont(FONT_ARIAL_BOLD_13);
  	_g2D.setStroke(new BasicStroke(2));
  	
  	// On recherche les couleurs correspondant au paramètre passé //
  	
  	alColor=CL_Colors.selectBySport(_sColor+_r);
    // Each row overwrites the paint, so the last color returned wins. The same color is reused
    // below for the legend and the scale labels.
    for (i=0;i<alColor.size();i++)
    {
      color=new Color(alColor.get(i).getR(),alColor.get(i).getG(),alColor.get(i).getB());
      _g2D.setPaint(color); 
    }
    
    // Recherche du max du graphique //
    
    if (m_scalesDlg.getAutoScales())
    {
    	al=null;
    	if (_sSport.equals("*")) al=CL_ReportPerformances.searchRecordNearDay(_sUser,CL_Date.inv(m_dateOfStart),CL_Date.inv(m_dateOfEnd),m_iPeriod);
    	else al=CL_ReportPerformances.searchRecordNearDayBySport(_sUser,CL_Date.inv(m_dateOfStart),CL_Date.inv(m_dateOfEnd),m_iPeriod,m_iSport);
	    for (i=0;i<al.size();i++)
	    {
	      // Time and target values are divided by 60 in both passes, so the maximum and the bars
	      // use the same scale.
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
      	// The running maximum starts at 0, so negative values never raise it.
      	if (fPoint>fPointMax) fPointMax=fPoint; 
	    }
	       
	    // Auto-Calcul du pas d'échelle verticale //
	    
	    _unit=CL_Scales.autoScale((int)fPointMax,_unit);
    }
    
    // Trace les rectangles //
  	
  	al=null;
  	// Same search as the auto-scale pass, run again so the bars are drawn from a fresh list.
  	if (_sSport.equals("*")) al=CL_ReportPerformances.searchRecordNearDay(_sUser,CL_Date.inv(m_dateOfStart),CL_Date.inv(m_dateOfEnd),m_iPeriod);
  	else al=CL_ReportPerformances.searchRecordNearDayBySport(_sUser,CL_Date.inv(m_dateOfStart),CL_Date.inv(m_dateOfEnd),m_iPeriod,_sSport);
    for (i=0;i<al.size();i++)
    {
    	// Reset so a record whose metric matches none of the keys plots at zero.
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
      // Records missing either date are skipped and leave X1, X2 and Y unchanged.
      if ((sDate1!=null) && (sDate2!=null))
      {
        // Bar top in pixels, with the baseline at m_thisHeight. For a height of 400, a step of 40
        // px, _unit 10 and a value of 25, this gives 400-(int)(25*40/10) = 300.
        Y=m_thisHeight-(int)(fPoint*((double)m_douScaleTextY)/_unit);
        try 
        {
          // On a ParseException, diffDays1 keeps the previous record's value (0 for the first), so
          // the bar reuses the old position.
          diffDays1=calculateDifference(DATEFORMATddMMyyyy.parse(sDate1),DATEFORMATddMMyyyy.parse(CL_Date.inv(m_dateOfStart))); 
        } 
        catch(ParseException e) {}
        // Must have m_iDiffDays nonzero. The product is taken before the integer division to keep
        // precision: width 630, 15 days into a 30-day range gives 30+600*15/30 = 330.
        X1=30+((m_thisWidth-30)*diffDays1/m_iDiffDays);
        try 
        {
          diffDays2=calculateDifference(DATEFORMATddMMyyyy.parse(sDate2),DATEFORMATddMMyyyy.parse(CL_Date.inv(m_dateOfStart))); 
        } 
        catch(ParseException e) {}
        X2=30+((m_thisWidth-30)*diffDays2/m_iDiffDays);
        // Width is the day span between the two dates. Height reaches down to the baseline.
        _g2D.fillRect(X1,Y,X2-X1,m_thisHeight-Y);
      }
    }
    // The legend is placed just above the last bar drawn, using that record's X1 and Y.
    if (al.size()>0)
    {
      _g2D.setColor(color);
      _g2D.drawString(_sSport+" - "+_scaleText+" *"+_sUser+"*",X1+5,Y-5);
    }
    
    // Trace les lignes d'échelle horizontale //
    
    if (_bY)
    {
      for (i=0;i<10;i++)
      {
      	if (_sColor.equals("pulsationmoy"))
      	{
      	  // Pulse labels are drawn only while the tick value stays below 221. Higher ticks are
      	  // left blank.
      	  if (_unit*i<221)
      	  {
            _g2D.setColor(Color.BLACK);    
            _g2D.drawLine(30,(int)(m_thisHeight-((double)m_douScaleTextY)*i),35,(int)(m_thisHeight-((double)m_douScaleTextY)*i));
            _g2D.setColor(color);       
            // A 40x14 box in the series color sits just above the tick line, with the white value
            // drawn over it.
            _g2D.fillRect(computePositionTextX(),(int)(m_thisHeight-12-((double)m_douScaleTextY)*i),40,14);
            _g2D.setColor(Color.WHITE);    
            _g2D.drawString(_unit*i+"",computePositionTextX(),(int)(m_thisHeight-((double)m_douScaleTextY)*i));
      	  }
      	}
      	else if (_sColor.equals("formemoy"))
      	{
      	  // Form labels are drawn only while the tick value stays below 6.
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
      // Splits the scale name at "(" into two lines, the second 10 px lower: "Poids (kg)" becomes
      // "Poids " and "(kg)". A ")" must follow the "(", or the second substring throws.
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
  	
  	// Counted before drawing, once per call that draws a vertical scale.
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
    if (al.size()>0)
    {
      _g2D.setColor(color);
      _g2D.drawString(_scaleText+" *"+_sUser+"*",X1+5,Y-5);
    }
    
    // Trace les lignes d'échelle horizontale //
    
    if (_bY)
    {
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
      // Same two-line split as for performances. A "(" without a following ")" makes substring
      // throw.
      if (_scaleText.contains("("))
      {
      	_g2D.drawString(_scaleText.substring(0,_scaleText.indexOf("(")),computePositionTextX(),(int)(m_thisHeight-((double)m_douScaleTextY)*10));
      	_g2D.drawString(_scaleText.substring(_scaleText.indexOf("("),_scaleText.indexOf(")")+1),computePositionTextX(),(int)(m_thisHeight-(((double)m_douScaleTextY)*(double)10.)+(double)10.));
      }
      else _g2D.drawString(_scaleText,computePositionTextX(),(int)(m_thisHeight-(((double)m_douScaleTextY)*(double)10.)));
    }
  }
}
