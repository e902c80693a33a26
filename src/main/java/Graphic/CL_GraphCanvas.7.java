package Graphic;

import Application.CL_Application;
import Application.Controller.CL_Controller;
import Application.Model.CL_Graphic;
import Application.Model.CL_Measurements;
import Application.Model.CL_Performances;
import Application.Model.CL_Sport;
import Application.Model.CL_Translations;
import Bean.CL_BeanReportMeasurement;
import Bean.CL_BeanReportPerformance;

import Constants.CL_Constants;

import Util.CL_AWT;
import Util.CL_Fcts;
import Util.CL_OptionPane;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.print.PageFormat;
import java.awt.print.Pageable;
import java.awt.print.Printable;
import javax.swing.Action;
import javax.swing.JMenuItem;
import javax.swing.JPanel;

/**
 * Graph panel that handles its own popup menu commands and prints itself as a single Pageable and
 * Printable page.
 */
public class CL_GraphCanvas extends JPanel
							implements ActionListener,
									   CL_Constants,
									   Pageable,
									   Printable
{
	// controller
	private	CL_Controller			m_controller=null;
	
	// graph scales dialog
	private	CL_GraphScalesDialog	m_scalesDlg=null;
	
	// graph zones dialog
	private	CL_GraphZonesDialog		m_zonesDlg=null;
	
	// zones
	private	int						m_iZone1b=0,m_iZone2b=0,m_iZone3b=0,m_iZone4b=0;
	/**
	 * Zone bounds copied from the zones dialog only when the frequency trace is added, so later
	 * edits in that dialog are not drawn until Add is chosen again.
	 */
	private	int						m_iZone1h=0,m_iZone2h=0,m_iZone3h=0,m_iZone4h=0;

	// traces ?
	private	boolean					m_bTraceFreq=false;
	/**
	 * Per-value trace flags; each one decides whether the matching average below is computed or
	 * left at 0.
	 */
	private	boolean					m_bDistance=false;
	private	boolean					m_bTime=false;
	private	boolean					m_bPulsation=false;
	private	boolean					m_bCible=false;
	private	boolean					m_bConsommation=false;
	private	boolean					m_bForme=false;
	private	boolean					m_bSpeed=false;
	private	boolean					m_bSpeedMax=false;
	private	boolean					m_bIMC=false;
	private	boolean					m_bTGC=false;
	private	boolean					m_bTH2O=false;
	private	boolean					m_bTMM=false;
	private	boolean					m_bTaille=false;
	private	boolean					m_bTourTaille=false;
	private	boolean					m_bWeight=false;
	
	// moyens
	private	float					m_fDistanceMoy=0;
	private	float					m_fTimeMoy=0;
	private	float					m_fPulsationMoy=0;
	private	float					m_fCibleMoy=0;
	private	float					m_fConsomMoy=0;
	private	float					m_fFormeMoy=0;
	private	float					m_fSpeedMoy=0;
	private	float					m_fSpeedMaxMoy=0;
	private	float					m_fImcMoy=0;
	private	float					m_fTgcMoy=0;
	private	float					m_fTH2OMoy=0;
	private	float					m_fTMMMoy=0;
	private	float					m_fTailleMoy=0;
	private	float					m_fTourTailleMoy=0;
	private	float					m_fWeightMoy=0;

	// menu
	private	JMenuItem				m_mnuScales=null;
	private	JMenuItem				m_mnuZones=null;
	private	JMenuItem				m_munAddMoys=null;
	private	JMenuItem				m_mnuDeleteMoys=null;
	private	JMenuItem				m_mnuAddFreq=null;
	private	JMenuItem				m_mnuDeleteFreq=null;
	private	JMenuItem				m_mnuGraph1=null;
	private	JMenuItem				m_mnuGraph2=null;
	private	JMenuItem				m_mnuGraph3=null;
	private	JMenuItem				m_mnuGraph4=null;
	private	JMenuItem				m_mnuGraph5=null;
	private	JMenuItem				m_mnuGraph6=null;
	private	JMenuItem				m_mnuGraph7=null;
	private	JMenuItem				m_mnuGraph8=null;
	private	JMenuItem				m_mnuGraph9=null;
	private	JMenuItem				m_mnuGraph10=null;
	private	JMenuItem				m_mnuAddHori=null;
	private	JMenuItem				m_mnuDeleteHori=null;
	private	JMenuItem				m_mnuAddVert=null;
	private	JMenuItem				m_mnuDeleteVert=null;
	
	// traces moys, .. ?
	private	boolean					m_bTraceMoys=false;
	private	boolean					m_bTraceHori=false;
	private	boolean					m_bTraceVert=false;
	
	// title
	private	String					m_sTitle="";

	/**
	* Menu actions.
	*/
	public void actionPerformed(ActionEvent e)
	{
		if(e.getSource()==m_mnuScales)
		{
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
			// The zone values are read once here, when the trace is enabled, not on every repaint.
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
			// Graph items 1 to 10 share one pattern: the slot number n is passed to CL_Graphic.get
			// and updateGraphic, and the caption uses translation ID 175+n, e.g. slot 4 uses 179.
			String sTitle=CL_OptionPane.showInputDialog(m_controller.getGraphDlg(),CL_Translations.translateByID(176,CL_Application.m_sLang),CL_AWT.createLabel(CL_Translations.translateByID(88,CL_Application.m_sLang)+" : 1"),CL_Graphic.get(1).getTitle(),50);
			// A null result means the dialog was cancelled, and then nothing is saved or
			// relabelled.
			if(sTitle!=null)
			{
				// Saves the new title together with the current overlay flags, so this slot takes
				// whatever overlays are showing now.
				m_controller.getGraphDlg().updateGraphic(1,sTitle,m_bTraceMoys,m_bTraceHori,m_bTraceVert,m_bTraceFreq);
				m_controller.getGraphDlg().getMnuGraph1().putValue(Action.SHORT_DESCRIPTION,sTitle);
				// Only the menu text is passed through cut; the tooltip and the stored title keep
				// the full string.
				m_mnuGraph1.setText(CL_Translations.translateByID(176,CL_Application.m_sLang)+" ("+cut(sTitle,30)+")");
				m_sTitle=sTitle;
				repaint();
			} // if
		} // else if
		else if(e.getSource()==m_mnuGraph2)
		{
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
		// One stats query serves all eight averages; values whose flag is off are ignored and
		// reset.
		CL_BeanReportPerformance bean=CL_Performances.getStats(_sUser,CL_Sport.selectIDBySport(_sSport),date1,date2);
		// Each average goes through text, CL_Fcts.md with 3, then back to float. Float.parseFloat
		// throws NumberFormatException if md returns text it cannot parse.
		if(m_bDistance)
			m_fDistanceMoy=Float.parseFloat(CL_Fcts.md(bean.getDistanceMoy()+"",3));
		else
			m_fDistanceMoy=0;
		// Time is divided by 60 before formatting, e.g. a bean value of 5400 becomes 90.0.
		if(m_bTime)
			m_fTimeMoy=Float.parseFloat(CL_Fcts.md(bean.getTimeMoy()/60f+"",3));
		else
			m_fTimeMoy=0;
		if(m_bPulsation)
			m_fPulsationMoy=Float.parseFloat(CL_Fcts.md(bean.getPulsationMoy()+"",3));
		else
			m_fPulsationMoy=0;
		// Cible is divided by 60 in the same way as time, e.g. 1800 becomes 30.0, unlike the other
		// performance values.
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
		// Measurement averages follow the same flag-or-zero rule as the performance averages, with
		// no division.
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
        // The graph always prints as exactly one page, whatever its size.
        return(1);
	} // getNumberOfPages()
	
	/**
	* Return page format.
	* @param pageIndex	page index.
	* @return page format.
	*/
	public PageFormat getPageFormat(int pageIndex) throws IndexOutOfBoundsException
	{
        // pageIndex is ignored because only one page exists. A new PageFormat starts in portrait,
        // so an orientation string other than the two checked below leaves it in portrait.
        PageFormat pageFormat=new PageFormat();
        // The setting is read from the page setup dialog on every call, so a change there applies
        // to the next print without any extra step. The comparison is exact and case-sensitive.
        if(m_controller.getGraphDlg().getPrintGraphicPageSetupDlg().getOrientation().equals("PORTRAIT"))
            pageFormat.setOrientation(PageFormat.PORTRAIT);
        if(m_controller.getGraphDlg().getPrintGraphicPageSetupDlg().getOrientation().equals("LANDSCAPE"))
            pageFormat.setOrientation(PageFormat.LANDSCAPE);
        return(pageFormat);
	} // getPageFormat()
} // class CL_GraphCanvas
