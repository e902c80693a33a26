package Graphic;

import Application.CL_Application;
import Application.Model.CL_Colors;
import Application.Model.CL_Performances;
import Application.Model.CL_Translations;

import Bean.CL_BeanColorData;
import Bean.CL_BeanPerformance;

import Constants.CL_Constants;
import Util.CL_Date;
import Util.CL_Dateformat;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Polygon;
import java.awt.event.ActionListener;
import java.awt.print.Pageable;
import java.awt.print.Printable;
import java.text.ParseException;
import java.util.ArrayList;
import javax.swing.JPanel;

public class CL_GraphCanvas extends JPanel implements ActionListener, CL_Constants, Pageable, Printable
{
	private CL_GraphScalesDialog	m_scalesDlg	= null;

	/**
	 * Each b/h pair gives the two edges of one zone band, as percentages of the estimated maximum
	 * heart rate.
	 */
	private int	m_iZone1b	= 0;	// Heart rate training zone			
	private int	m_iZone2b	= 0;	// Heart rate training zone			
	private int	m_iZone3b	= 0;	// Heart rate training zone			
	private int	m_iZone4b	= 0;	// Heart rate training zone			
	private int	m_iZone1h	= 0;	// Heart rate training zone			
	private int	m_iZone2h	= 0;	// Heart rate training zone			
	private int	m_iZone3h	= 0;	// Heart rate training zone			
	private int	m_iZone4h	= 0;	// Heart rate training zone			
	
	private boolean m_bTraceFreq = false;	// To display the frequencies zones in the graphics



	private String m_dateOfStart	= null;
	private String m_dateOfEnd		= null;
	/**
	 * Pixels between two tick levels; one level equals _iUnit in data terms.
	 */
	private double m_douScaleTextY = 0.0;
	private int m_thisWidth = 0;
	private int m_thisHeight = 0;
	private int m_iPositionText = 0;
	/**
	 * Days spanned by the X axis; it divides every X position, so it must not be zero.
	 */
	private int m_iDiffDays = 0;
	private boolean m_bOnceTraceFreq = false;
	private int[] m_iSport = null;


	/**
	 * Draws one series of performance values over the date range and returns the unit per tick,
	 * which is recomputed when auto scaling is on. When _bY is set it also draws this series' Y
	 * axis labels.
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
		// Counted before anything is drawn, so each series that owns a Y axis gets its own label
		// column.
		if(_bY) m_iPositionText++;
		
		_g2D.setFont(FONT_ARIAL_BOLD_13);
		_g2D.setStroke(new BasicStroke(2));
		// Only the last colour in the list stays in effect; with an empty list the colour stays
		// null.
		ArrayList<CL_BeanColorData> alColor = CL_Colors.selectBySport(_sColor+_r);
		for (int i = 0 ; i < alColor.size() ; i++)
		{
			color = new Color(alColor.get(i).getR(), alColor.get(i).getG(), alColor.get(i).getB());
			_g2D.setPaint(color);
		}
		
		if(m_scalesDlg.getAutoScales())
		{
			ArrayList<CL_BeanPerformance> al = null;
			if (_sSport.equals("*"))
				al = CL_Performances.searchRecordNearDay(_sUser, CL_Date.inv(m_dateOfStart), CL_Date.inv(m_dateOfEnd));
			else
				al = CL_Performances.searchRecordNearDayBySport(_sUser, CL_Date.inv(m_dateOfStart), CL_Date.inv(m_dateOfEnd), m_iSport);
			for (int i = 0 ; i < al.size() ; i++)
			{
				// Time and target are divided by 60F, so 5400 is plotted as 90.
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
			// The maximum is cut to an int before the scale is chosen, so 179.8 is scaled as 179.
			_iUnit = CL_Scales.autoScale((int)fPointMax, _iUnit);
		}
		
		ArrayList<CL_BeanPerformance> al = null;
		if (_sSport.equals("*"))
			al = CL_Performances.searchRecordNearDay(_sUser, CL_Date.inv(m_dateOfStart), CL_Date.inv(m_dateOfEnd));
		else
			al = CL_Performances.searchRecordNearDayBySport(_sUser, CL_Date.inv(m_dateOfStart), CL_Date.inv(m_dateOfEnd), _sSport);
		// Trace les zones de fréquence cardiaque 1, 2, 3 et 4
		if(_sColor.equals("pulsation") && m_bTraceFreq && !m_bOnceTraceFreq)
		{
			// Set at once, so the bands are drawn at most once while this flag stays set, even if
			// several pulsation series are plotted.
			m_bOnceTraceFreq = true;
			int iFmaxStart = 0;
			int iFmaxEnd = 0;
			try
			{
				// Maximum rate is estimated as 220 minus age, so age 40 gives 180. A date that
				// fails to parse leaves 0, which flattens every band onto the bottom edge.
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
			for (int i = 0 ; i < alColor.size() ; i++)
			{
				// Alpha 60 of 255 keeps the bands see-through under the curves and labels.
				color2 = new Color(alColor2.get(i).getR(), alColor2.get(i).getG(), alColor2.get(i).getB(),60);
				_g2D.setPaint(color2);
			}
			Polygon p1 = new Polygon();
			// Edge height is zone% × max rate, scaled to pixels. With zone 60, max 180, 30 px per
			// level and unit 20, the edge is 162 px above the bottom. Start and end use the max
			// rate for their own dates, so the bands slope as age changes.
			p1.addPoint((int)30, (int)(m_thisHeight-(m_iZone1b*iFmaxStart*m_douScaleTextY/_iUnit/100)));
			p1.addPoint((int)30, (int)(m_thisHeight-(m_iZone1h*iFmaxStart*m_douScaleTextY/_iUnit/100)));
			p1.addPoint((int)m_thisWidth, (int)(m_thisHeight-(m_iZone1h*iFmaxEnd*m_douScaleTextY/_iUnit/100)));
			p1.addPoint((int)m_thisWidth, (int)(m_thisHeight-(m_iZone1b*iFmaxEnd*m_douScaleTextY/_iUnit/100)));
			_g2D.fillPolygon(p1 );
			
			_g2D.drawString(""+m_iZone1h+"%", m_thisWidth, (int)(m_thisHeight-(m_iZone1h*iFmaxEnd*m_douScaleTextY/_iUnit/100)));
			_g2D.drawString(""+m_iZone1b+"%", m_thisWidth, (int)(m_thisHeight-(m_iZone1b*iFmaxEnd*m_douScaleTextY/_iUnit/100)));

			_g2D.setPaint(Color.GRAY);
			_g2D.drawString(CL_Translations.translateByID(284, CL_Application.m_sLang), m_thisWidth*2/3, (int)(m_thisHeight-(m_iZone1h*iFmaxStart*m_douScaleTextY/_iUnit/100) + ((m_iZone1h*iFmaxEnd*m_douScaleTextY/_iUnit/100) - (m_iZone1b*iFmaxStart*m_douScaleTextY/_iUnit/100))/2));


			alColor2 = CL_Colors.selectBySport("zone2");
			for (int i = 0 ; i < alColor.size() ; i++)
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
			for (int i = 0 ; i < alColor.size() ; i++)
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
			for (int i = 0 ; i < alColor.size() ; i++)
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
		// Restores the series colour after the grey zone labels.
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
			// Only positive values are plotted; skipped records do not break the line, which joins
			// the next point to the last plotted one.
			if(fPoint>0)
			{
				intNumberPoints++;
				intY = m_thisHeight-(int)(fPoint*m_douScaleTextY/_iUnit);
				try
				{
					// If either date fails to parse, the previous point's day offset is reused.
					intDiffDays = calculateDifference(
							DATEFORMATddMMyyyy.parse(sDatPerf),
							DATEFORMATddMMyyyy.parse(CL_Date.inv(m_dateOfStart)));
				}
				catch (ParseException e)		{}
				// 30 px left margin. With width 630, a 30 day range and day 15, X is 30 + 600 × 15
				// / 30 = 330.
				intX = 30+(((m_thisWidth)-30)*intDiffDays/m_iDiffDays);
				_g2D.setStroke(new BasicStroke(1));
				_g2D.fillOval(intX-4,intY-4,8,8);
				_g2D.setStroke(new BasicStroke(3));
				// A segment needs a previous point, so drawing starts with the second plotted
				// value.
				if(intNumberPoints>1)	_g2D.drawLine(intX, intY, intXMem, intYMem);
				intXMem = intX;
				intYMem = intY;
			}
		}

		// The legend goes beside the last plotted point; if no value was positive it sits near the
		// origin.
		if(al.size()>0)
		{
			_g2D.setColor(color);
			_g2D.drawString(_sSport+" - "+_sScaleTop+" *"+_sUser+"*",intX+5, intY-5);
		}
		if(_bY)
		{
			// Ten tick levels, 0 to 9; level 10 is kept for the axis title.
			for (int i = 0 ; i < 10 ; i++)
			{
				if(_sColor.equals("pulsation"))
				{
					// Pulsation ticks stop below 221 and forme ticks below 6, so the axis stays
					// within those ranges.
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
			// The part from "(" moves to a second line 10 px lower. A ")" must follow, or the
			// substring end is invalid.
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
		// Callers get the unit actually used, which may differ from the one passed in when auto
		// scaling applies.
		return _iUnit;
	}




}
