package Graphic;

import Application.CL_Application;
import Application.Controller.CL_Controller;
import Application.Model.CL_Measurements;
import Application.Model.CL_Performances;
import Application.Model.CL_ReportMeasurements;
import Application.Model.CL_ReportPerformances;
import Bean.CL_BeanMeasurement;
import Bean.CL_BeanPerformance;
import Bean.CL_BeanReportMeasurement;
import Bean.CL_BeanReportPerformance;

import Constants.CL_Constants;
import Util.CL_Date;
import Util.CL_Dateformat;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Component;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.awt.geom.AffineTransform;
import java.awt.print.Pageable;
import java.awt.print.Printable;
import java.util.ArrayList;
import java.util.Date;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.event.MouseInputAdapter;

public class CL_GraphCanvas
	extends JPanel
	implements ActionListener, CL_Constants, Pageable, Printable
{
	private CL_Controller m_controller		= null;
	private CL_GraphCanvas m_this			= null;

	private int m_iPeriod					= 0;
	
	private String m_sSport1				= "";
	private String m_sUser1					= ""; 
	private String m_sUserMeasurement1		= "";
	
	private boolean m_bDistance				= false;
	private boolean m_bTime					= false;
	private boolean m_bPulsation			= false;
	private boolean m_bCible				= false;
	private boolean m_bConsommation			= false;
	private boolean m_bForme				= false;
	private boolean m_bSpeed				= false;
	private boolean m_bSpeedMax				= false;

	private boolean m_bIMC					= false;
	private boolean m_bTGC					= false;
	private boolean m_bTH2O					= false;
	private boolean m_bTMM					= false;
	private boolean m_bTaille				= false;
	private boolean m_bTourTaille			= false;
	private boolean m_bWeight				= false;

	private boolean m_bDistanceMoy			= false;
	private boolean m_bTimeMoy				= false;
	private boolean m_bPulsationMoy			= false;
	private boolean m_bCibleMoy				= false;
	private boolean m_bKcalMoy				= false;
	private boolean m_bFormeMoy				= false;
	private boolean m_bSpeedMoy				= false;
	private boolean m_bSpeedMaxMoy			= false;

	private boolean m_bDistanceTot			= false;
	private boolean m_bTimeTot				= false;
	private boolean m_bCibleTot				= false;
	private boolean m_bKcalTot				= false;
	
	private boolean m_bIMCMoy				= false;
	private boolean m_bTGCMoy				= false;
	private boolean m_bTH2OMoy				= false;
	private boolean m_bTMMMoy				= false;
	private boolean m_bTailleMoy			= false;
	private boolean m_bTourTailleMoy		= false;
	private boolean m_bWeightMoy			= false;
	
	private String m_dateOfStart = null;
	private String m_dateOfEnd = null;
	
	private int m_thisWidth		= 0;
	private int m_thisHeight	= 0;
	
	private JPopupMenu m_GraphicMenu = new JPopupMenu();
	
	private Point m_pntStart = null;
	private Point m_pntEnd = null;
	
	/**
	 * m_isZooming is true between the first and second click of a zoom. m_isZoomStart marks zoom
	 * mode as armed.
	 */
	private boolean m_isZooming = false;
	private boolean m_isZoomStart = false;	
	
	private boolean m_bLine = false;
	
	/**
	 * These hold the records found near the last clicked position, one list per kind of series.
	 */
	private ArrayList<CL_BeanPerformance> m_alPerformancesNear = new ArrayList<CL_BeanPerformance>();	
	private ArrayList<CL_BeanReportPerformance> m_alPerformancesMTNear = new ArrayList<CL_BeanReportPerformance>();	
	private ArrayList<CL_BeanMeasurement> m_alMeasurementsNear = new ArrayList<CL_BeanMeasurement>();	
	private ArrayList<CL_BeanReportMeasurement> m_alMeasurementsMTNear = new ArrayList<CL_BeanReportMeasurement>();

	private String m_sTitle = "";
	
	private int[] m_iSport = null;

	private void drawZoomText( Graphics2D _g2D)
	{
		// The label shows both while zoom mode is armed and while a selection is in progress.
		if( m_isZoomStart || m_isZooming)
		{
			_g2D.setColor(Color.BLACK);
			_g2D.fillRect( 100, 50, 100, 30);
			_g2D.setColor(Color.WHITE);
			_g2D.setFont( FONT_ARIAL_BOLD_16);
			_g2D.drawString( "ZOOM", 125, 70);	
		}
	}
	
	private void drawArrows( Graphics2D g2D)
	{
		Date ds = null;
		Date de = null;
		
		if(m_isZooming && m_isZoomStart)
		{
			// Map the x position of the zoom points to dates between start and end
			try
			{
				// The x offset 30 is the left margin. The days between start and end are scaled by
				// (x-30)/(width-30) in int arithmetic, so the result is whole days. Example: 100
				// days, x=130, width=530 gives 100*100/500 = 20 days after the start date.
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
			g2D.drawString( CL_Date.inv( DATEFORMATddMMyyyy.format( ds)), (int)m_pntStart.getX(), (m_thisHeight/2)-10);
			g2D.drawString( CL_Date.inv( DATEFORMATddMMyyyy.format( de)), (int)m_pntEnd.getX(), (m_thisHeight/2)+20);
			
			g2D.setStroke(new BasicStroke(5));		
			g2D.drawLine( (int)m_pntStart.getX()+5, (m_thisHeight/2)+5, (int)m_pntStart.getX()-5, (m_thisHeight/2)-5);
			g2D.drawLine( (int)m_pntStart.getX()-5, (m_thisHeight/2)+5, (int)m_pntStart.getX()+5, (m_thisHeight/2)-5);

			// Alpha 120 keeps the band translucent so the curves under it stay visible.
			g2D.setColor(new Color(99,99,99,120));
			float dash1[] = {20.0f, 5.0f, 5.0f, 5.0f};
			// fillRect ignores the stroke. The dashed stroke applies to the three boundary lines
			// drawn after the fill.
			g2D.setStroke(new BasicStroke( 5.0f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 1, dash1, 1));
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
	
	private void drawTitle( Graphics2D g2D)
	{
		if( !m_sTitle.equals( ""))
		{
			g2D.setFont( FONT_ARIAL_BOLD_20);

			g2D.setColor(Color.BLACK);
			FontMetrics fm = g2D.getFontMetrics( FONT_ARIAL_BOLD_20);
			// The box starts 5 pixels left of the centre and is 10 pixels wider than the text.
			// This leaves a 5 pixel margin on each side of the left-aligned title.
			g2D.fillRect( (m_thisWidth/2)-5
					, 70
					, fm.stringWidth(m_sTitle)+10
					, 30);
			g2D.setColor( Color.WHITE);
			g2D.drawString( m_sTitle, (m_thisWidth/2)
					, 90);
		}
	}
	
	private void drawText( Graphics2D g2D)
	{
		g2D.setFont( FONT_ARIAL_ITALIC_11);
		// This rotates the text -90 degrees about (200,200) so it runs vertically. The transform
		// stays on g2D, so anything drawn with it afterwards is rotated too.
		final AffineTransform at = new AffineTransform();
		at.setToRotation( -Math.PI/2, 200, 200); 
		g2D.transform( at);
		g2D.drawString(  " \ufffd Perf - " + CL_Application.m_bp.getName() + " - " + CL_Dateformat.getddMMyyyyHHmm().format( new Date()), -50, m_this.getWidth()-10);
	}
	
	class MouseHandler
		extends MouseInputAdapter
	{
		@Override
		public void mousePressed( MouseEvent e)
		{
			
		}
		
		@Override
		public void mouseReleased( MouseEvent e)
		{
			if( m_isZooming && m_isZoomStart)
			{
				// A popup trigger while a zoom is in progress cancels the zoom instead of opening
				// the graphic menu.
				if(e.isPopupTrigger())
				{
					resetZoom();
					m_controller.getGraphDlg().resetZoomStart();
				}
			}
			else if( e.isPopupTrigger())
			{
				m_GraphicMenu.show( (Component)e.getSource(), e.getX(), e.getY());
			}
		}
		
		@Override
		public void mouseMoved( MouseEvent e)
		{
			// While a zoom is in progress the end point follows the cursor, so the band is redrawn
			// as the mouse moves.
			if( m_isZooming && m_isZoomStart)
			{
				m_pntEnd = e.getPoint();
				repaint();
			}
		}
		
		@Override
		public void mouseClicked( MouseEvent e)
		{
			if( ( e.getModifiers() & InputEvent.BUTTON1_MASK ) != 0)
			{
				// Zoom takes two clicks. The first fixes both points at the click. The second
				// fixes the end and applies the date range.
				if( m_isZoomStart)
				{
					if( !m_isZooming)
					{
						m_isZooming = true;
						m_pntStart = e.getPoint();
						m_pntEnd = e.getPoint();
					}
					else
					{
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

						int diff = 0;
						try
						{
							diff = calculateDifference( ds, de);
						}
						catch(Exception e1)
						{}
						
						// The zoom is applied only when calculateDifference reports more than one
						// day. Shorter selections just leave zoom mode.
						if( diff > 1)
						{
							// The user may drag in either direction, so the earlier date always
							// becomes the start.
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
						
						// The dialog's zoom state is reset along with the local flag, so both
						// leave zoom mode together.
						m_controller.getGraphDlg().resetZoomStart();
						m_isZoomStart = false;
					}	
					repaint();
				}
				else
				{
					Point pntLine = e.getPoint();
					
					// Old hits are cleared first, so a click only shows results for the series
					// that are currently displayed.
					m_alPerformancesNear.clear();
					m_alPerformancesMTNear.clear();
					m_alMeasurementsNear.clear();
					m_alMeasurementsMTNear.clear();					
					
					Date searchDate1 = null;
					Date searchDate2 = null;
					try
					{
						// Unlike the zoom mapping, this product is computed in long milliseconds
						// before dividing, so the date is not rounded to whole days. The x-1 and
						// x+1 pixels give a small window around the click.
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
					
					// "*" searches all sports. Any other value restricts the search to the codes
					// in m_iSport.
					if( m_sSport1.equals("*"))
					{
						if( m_bDistance || m_bTime || m_bPulsation || m_bCible || m_bConsommation || m_bForme || m_bSpeed || m_bSpeedMax)
						{
							m_alPerformancesNear = CL_Performances.searchRecordNearDay( m_sUser1, DATEFORMATddMMyyyy.format( searchDate1), DATEFORMATddMMyyyy.format( searchDate2));
						}
						// Averages and totals come from period reports, so these searches use
						// m_iPeriod and only the left date.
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
					
					if( m_bIMC || m_bTGC || m_bTH2O || m_bTMM || m_bTourTaille || m_bTaille || m_bWeight)
					{
						m_alMeasurementsNear = CL_Measurements.searchRecordNearDay( m_sUserMeasurement1, DATEFORMATddMMyyyy.format( searchDate1), DATEFORMATddMMyyyy.format( searchDate2));
					}
					
					if( m_bIMCMoy || m_bTGCMoy || m_bTH2OMoy || m_bTMMMoy || m_bTourTailleMoy || m_bTailleMoy || m_bWeightMoy)
					{
						m_alMeasurementsMTNear = CL_ReportMeasurements.searchRecordInDay( DATEFORMATddMMyyyy.format( searchDate1), m_iPeriod);
					}				
					
					// Tells the paint code to draw the inspection line at the click.
					m_bLine = true;
					repaint();
				}
			}			
		}
	}
}
