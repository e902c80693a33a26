/*
 * Shows a graph canvas in a fixed-size dialog, with a toolbar of ten preset graphs above it and a
 * row of command buttons below. Each preset button copies one stored graphic record into the
 * canvas and the options dialog, then calls the options dialog's trace(). The outer listener
 * handles the command buttons: zoom toggle, trace, clear, export to JPG or GIF, print setup,
 * options and close. The canvas and options dialog are built once in the constructor and shared by
 * the inner action class and the outer listener. m_bZoomToggle records whether the next Zoom click
 * starts a zoom (true) or resets it, and print, export and clear set it back to true.
 */
package Graphic;

import Application.CL_Application;
import Application.Controller.CL_Controller;
import Application.Model.CL_Graphic;
import Application.Model.CL_Parameters;
import Application.Model.CL_Sport;
import Application.Model.CL_Translations;

import Bean.CL_BeanGraphic;

import Constants.CL_Constants;

import Printing.CL_PrintGraphicPageSetupDialog;

import Util.CL_AWT;
import Util.CL_Date;
import Util.CL_File;
import Util.CL_Filter;
import Util.CL_OptionPane;
import Util.CL_OptionSavePane;
import Util.CL_Path;

import com.sun.image.codec.jpeg.JPEGCodec;
import com.sun.image.codec.jpeg.JPEGEncodeParam;
import com.sun.image.codec.jpeg.JPEGImageEncoder;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.io.Serializable;
import java.util.ArrayList;

import javax.imageio.ImageIO;
import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JToolBar;
import javax.swing.KeyStroke;

/**
 * <EM>
 * Create and manage the displayed graphic dialog
 * </EM>
 *
 */
public class CL_GraphDialog extends JDialog implements CL_Constants, ActionListener, Serializable {

	private static final long serialVersionUID = 4790804931016682934L;

	/**
	 * Owner passed to the print setup dialog, the options dialog and the canvas; export also uses
	 * it through getGraphDlg() to reach the canvas that gets saved.
	 */
	private CL_Controller m_controller;

	/**
	 * Shared by the preset actions, the command buttons, the export methods and updateGraphic,
	 * which reads its current selections back out to store them.
	 */
	private CL_GraphCanvas m_graphCanvas;
	/**
	 * Its trace() is called after a preset is loaded and when Trace is pressed.
	 */
	private CL_GraphOptionsDialog m_optionDlg;
	
	private JToolBar m_toolbar;
	
	private JButton m_btnTrace;
	private JButton m_btnOption;
	private JButton m_btnCancel;
	private JButton m_btnRaz;
	private JButton m_btnPrint;
	private JButton m_btnExport;
	private JButton m_btnZoom;
	
	/**
	 * Each action's NAME is the title of the graphic record with the same number;
	 * FileAction.actionPerformed compares against these names to find which record to load.
	 */
	private FileAction graph1Action;
	private FileAction graph2Action;
	private FileAction graph3Action;
	private FileAction graph4Action;
	private FileAction graph5Action;
	private FileAction graph6Action;
	private FileAction graph7Action;
	private FileAction graph8Action;
	private FileAction graph9Action;
	private FileAction graph10Action;
	
	/**
	 * Used as the parent component of the GIF export error dialog.
	 */
	private CL_GraphDialog m_this;
	/**
	 * true means the next Zoom click starts zoom selection; false means a zoom is active and the
	 * next click resets it.
	 */
	private boolean m_bZoomToggle;
	private CL_PrintGraphicPageSetupDialog m_PrintGraphicPageSetupDlg;

	/**
	 * Create the graphic window
	 * @param _controller application controller
	 */
	public CL_GraphDialog(CL_Controller _controller) {
		
		m_controller = null;
		m_graphCanvas = null;
		m_optionDlg = null;
		
		m_toolbar = null;
		
		m_btnTrace = null;
		m_btnOption = null;
		m_btnCancel = null;
		m_btnRaz = null;
		m_btnPrint = null;
		m_btnExport = null;
		m_btnZoom = null;
		
		graph1Action = null;
		graph2Action = null;
		graph3Action = null;
		graph4Action = null;
		graph5Action = null;
		graph6Action = null;
		graph7Action = null;
		graph8Action = null;
		graph9Action = null;
		graph10Action = null;
		
		m_this = null;
		// Starts true so the first Zoom click starts a zoom.
		m_bZoomToggle = true;
		m_PrintGraphicPageSetupDlg = null;
		
		this.setFont(FONT_ARIAL_PLAIN_13);
		// Visible texts are fetched from the translation table by numeric ID in the application's
		// current language.
		this.setTitle(CL_Translations.translateByID(197, CL_Application.m_sLang));
		this.setIconImage(Toolkit.getDefaultToolkit().getImage(CL_Path.getDefault() + "Images/perf.gif"));
		
		m_controller = _controller;
		m_this = this;
		
		// Built once here and only made visible by the Print button, so its settings stay between
		// uses.
		m_PrintGraphicPageSetupDlg = new CL_PrintGraphicPageSetupDialog(m_controller);
		
		JPanel pnlButtons = new JPanel();

		// this dialog is passed to every button, and actionPerformed tells the buttons apart by
		// comparing the event source with these fields, so each field must keep the button that
		// was added. The Zoom label is a fixed string, not a translation.
		pnlButtons.add(m_btnZoom = CL_AWT.createButton120(this, "ZOOM"));
		pnlButtons.add(m_btnTrace = CL_AWT.createButton120(this, CL_Translations.translateByID(187, CL_Application.m_sLang)));
		pnlButtons.add(m_btnRaz = CL_AWT.createButton120(this, CL_Translations.translateByID(188, CL_Application.m_sLang)));
		pnlButtons.add(m_btnExport = CL_AWT.createButton120(this, CL_Translations.translateByID(189, CL_Application.m_sLang)));
		pnlButtons.add(m_btnPrint = CL_AWT.createButton120(this, CL_Translations.translateByID(148, CL_Application.m_sLang)));
		pnlButtons.add(m_btnOption = CL_AWT.createButton120(this, CL_Translations.translateByID(13, CL_Application.m_sLang)));
		pnlButtons.add(m_btnCancel = CL_AWT.createButton120(this, CL_Translations.translateByID(106, CL_Application.m_sLang)));

		this.getContentPane().add(pnlButtons, BorderLayout.SOUTH);
		
		JPanel pnlCanvas = new JPanel();
		
		// Both must exist before any preset or command button can be clicked, because every
		// handler uses them without null checks.
		m_optionDlg = new CL_GraphOptionsDialog(m_controller);
		m_graphCanvas = new CL_GraphCanvas(m_controller);
		m_graphCanvas.setCursor(Cursor.getPredefinedCursor(Cursor.CROSSHAIR_CURSOR));
		// The canvas is 100 pixels shorter than the dialog to leave room for the toolbar and the
		// button row; for example APPWIDTH 800 and APPHEIGHT 600 give an 800 x 500 canvas. A
		// missing or non-numeric parameter makes Integer.parseInt throw and the dialog is not
		// built.
		m_graphCanvas.setPreferredSize(new Dimension(Integer.parseInt(CL_Parameters.get("APPWIDTH")), Integer.parseInt(CL_Parameters.get("APPHEIGHT"))-100));
		pnlCanvas.add(m_graphCanvas);
		this.getContentPane().add(pnlCanvas, BorderLayout.CENTER);
		
		// The record title serves as the action name and the tooltip. Because presets are found by
		// name, two records with the same title both load the lower-numbered one: if records 3 and
		// 7 are both titled "Weekly", clicking the seventh button matches graph3Action first and
		// loads record 3.
		graph1Action = new FileAction(CL_Graphic.get(1).getTitle(), null, CL_Graphic.get(1).getTitle());
		graph2Action = new FileAction(CL_Graphic.get(2).getTitle(), null, CL_Graphic.get(2).getTitle());
		graph3Action = new FileAction(CL_Graphic.get(3).getTitle(), null, CL_Graphic.get(3).getTitle());
		graph4Action = new FileAction(CL_Graphic.get(4).getTitle(), null, CL_Graphic.get(4).getTitle());
		graph5Action = new FileAction(CL_Graphic.get(5).getTitle(), null, CL_Graphic.get(5).getTitle());
		graph6Action = new FileAction(CL_Graphic.get(6).getTitle(), null, CL_Graphic.get(6).getTitle());
		graph7Action = new FileAction(CL_Graphic.get(7).getTitle(), null, CL_Graphic.get(7).getTitle());
		graph8Action = new FileAction(CL_Graphic.get(8).getTitle(), null, CL_Graphic.get(8).getTitle());
		graph9Action = new FileAction(CL_Graphic.get(9).getTitle(), null, CL_Graphic.get(9).getTitle());
		graph10Action = new FileAction(CL_Graphic.get(10).getTitle(), null, CL_Graphic.get(10).getTitle());

		// Icons come from the Images folder under the default path. They are the only thing shown
		// on the toolbar buttons, because addToolBarButton clears their text.
		graph1Action.putValue(Action.SMALL_ICON,  new ImageIcon(CL_Path.getDefault()+"Images/graphique1.gif"));
		graph2Action.putValue(Action.SMALL_ICON,  new ImageIcon(CL_Path.getDefault()+"Images/graphique2.gif"));
		graph3Action.putValue(Action.SMALL_ICON,  new ImageIcon(CL_Path.getDefault()+"Images/graphique3.gif"));
		graph4Action.putValue(Action.SMALL_ICON,  new ImageIcon(CL_Path.getDefault()+"Images/graphique4.gif"));
		graph5Action.putValue(Action.SMALL_ICON,  new ImageIcon(CL_Path.getDefault()+"Images/graphique5.gif"));
		graph6Action.putValue(Action.SMALL_ICON,  new ImageIcon(CL_Path.getDefault()+"Images/graphique6.gif"));
		graph7Action.putValue(Action.SMALL_ICON,  new ImageIcon(CL_Path.getDefault()+"Images/graphique7.gif"));
		graph8Action.putValue(Action.SMALL_ICON,  new ImageIcon(CL_Path.getDefault()+"Images/graphique8.gif"));
		graph9Action.putValue(Action.SMALL_ICON,  new ImageIcon(CL_Path.getDefault()+"Images/graphique9.gif"));
		graph10Action.putValue(Action.SMALL_ICON, new ImageIcon(CL_Path.getDefault()+"Images/graphique10.gif"));
		
		m_toolbar = new JToolBar();
		
		addToolBarButton(graph1Action );
		addToolBarButton(graph2Action );
		addToolBarButton(graph3Action );
		addToolBarButton(graph4Action );
		addToolBarButton(graph5Action );
		// Splits the ten presets into two groups of five.
		m_toolbar.addSeparator();
		addToolBarButton(graph6Action );
		addToolBarButton(graph7Action );
		addToolBarButton(graph8Action );
		addToolBarButton(graph9Action );
		addToolBarButton(graph10Action);
		
		m_toolbar.setBorder(BorderFactory.createCompoundBorder(
				BorderFactory.createLineBorder(Color.darkGray),
				BorderFactory.createEmptyBorder(2,2,4,2)));
		// Keeps the toolbar fixed at the top, so it cannot be dragged out of the dialog.
		m_toolbar.setFloatable(false);
		this.getContentPane().add(m_toolbar, BorderLayout.NORTH);
		
		// Sized to the application window and not resizable. It is centred on the controller and
		// stays hidden until a caller shows it.
		this.setSize(Integer.parseInt(CL_Parameters.get("APPWIDTH")), Integer.parseInt(CL_Parameters.get("APPHEIGHT")));
		this.setResizable(false);
		this.setLocationRelativeTo(_controller);
		this.setVisible(false);
	}
	
	/**
	 * JToolBar.add(Action) creates a button bound to the action. Setting the text to null leaves
	 * only the icon, and the title is still shown through the action's tooltip.
	 */
	private JButton addToolBarButton(Action _action){
		JButton button = m_toolbar.add(_action);
		button.setBorder(BorderFactory.createRaisedBevelBorder());
		button.setFont(FONT_ARIAL_PLAIN_13);
		button.setText(null);
		return button;
	}
	
	/**
	 * Modify the graphic dialog size
	 */
	public void resizeAll(){
		// Unlike the constructor, this places the dialog at the absolute APPX/APPY position
		// instead of centring it. The canvas gets a new preferred size, again 100 pixels shorter,
		// which layout uses on its next pass.
		this.setSize(Integer.parseInt(CL_Parameters.get("APPWIDTH")), Integer.parseInt(CL_Parameters.get("APPHEIGHT")));
		this.setLocation(Integer.parseInt(CL_Parameters.get("APPX")), Integer.parseInt(CL_Parameters.get("APPY")));
		m_graphCanvas.setPreferredSize(new Dimension(Integer.parseInt(CL_Parameters.get("APPWIDTH")), Integer.parseInt(CL_Parameters.get("APPHEIGHT"))-100));
	}
	
	/**
	 * Menu click management
	 *
	 */
	class FileAction extends AbstractAction {
		private static final long serialVersionUID = 2684659201641493276L;
		/**
		 * The action's display name, matched against the ten preset names to choose a record.
		 */
		private String nameAction;
		FileAction(String name, String tooltip) {
			super(name);
			nameAction = name;
			if (tooltip != null) {
				putValue(SHORT_DESCRIPTION, tooltip);
			}
		}
		/**
		 * An accelerator is set only for a non-null keyStroke; the constructor calls in this class
		 * all pass null.
		 */
		FileAction(String name, KeyStroke keyStroke, String tooltip) {
			this(name, tooltip);
			if (keyStroke != null) {
				putValue(ACCELERATOR_KEY, keyStroke);
			}
			if (tooltip != null) {
				putValue(SHORT_DESCRIPTION, tooltip);
			}
		}
		/**
		 * Affect defaults values from the selected graphic component
		 * 
		 * @param bg graphic object
		 */
		private void affectValues(CL_BeanGraphic bg){
			//Defaults values
			m_graphCanvas.setTraceMoys(bg.getMoys());
			// The trace-style flags and the period go straight to the canvas; everything after
			// this is set on the options dialog. actionPerformed calls trace() right after this
			// method, so values are always loaded before tracing.
			m_graphCanvas.setTraceHori(bg.getHori());
			m_graphCanvas.setTraceVert(bg.getVert());
			m_graphCanvas.setTraceFreq(bg.getFreq());
			m_graphCanvas.setPeriod(bg.getPeriod());
			// Stored dates pass through CL_Date.inv here, and updateGraphic passes canvas dates
			// through the same function before storing, so both directions use one conversion.
			m_optionDlg.setStartDate(CL_Date.inv(bg.getStartDate()));
			m_optionDlg.setEndDate(CL_Date.inv(bg.getEndDate()));
			m_optionDlg.setIsDistance(bg.getDistance());
			m_optionDlg.setIsTime(bg.getTime());
			m_optionDlg.setIsPulsation((bg.getPulsation()));
			m_optionDlg.setIsCible(bg.getCible());
			m_optionDlg.setIsKcal(bg.getConsommation());
			m_optionDlg.setIsForme(bg.getForme());
			m_optionDlg.setIsSpeed(bg.getSpeed());
			m_optionDlg.setIsSpeedMax(bg.getSpeedMax());
			//Affect Moys values
			m_optionDlg.setIsDistanceTot(bg.getDistanceTot());
			m_optionDlg.setIsDistanceMoy(bg.getDistanceMoy());
			m_optionDlg.setIsTimeTot(bg.getTimeTot());
			m_optionDlg.setIsTimeMoy(bg.getTimeMoy());
			m_optionDlg.setIsPulsationMoy(bg.getPulseMoy());
			m_optionDlg.setIsCibleTot(bg.getCibleTot());
			m_optionDlg.setIsCibleMoy(bg.getCibleMoy());
			m_optionDlg.setIsKcalTot(bg.getConsommationTot());
			m_optionDlg.setIsKcalMoy(bg.getConsommationMoy());
			m_optionDlg.setIsFormeMoy(bg.getFormeMoy());
			m_optionDlg.setIsSpeedMoy(bg.getSpeedMoy());
			m_optionDlg.setIsSpeedMaxMoy(bg.getSpeedMaxMoy());
			//User measurement options
			m_optionDlg.setIsIMC(bg.getImc());
			m_optionDlg.setIsTGC(bg.getTgc());
			m_optionDlg.setIsTH2O(bg.getTH2O());
			m_optionDlg.setIsTMM(bg.getTMM());
			m_optionDlg.setIsTourTaille(bg.getTourTaille());
			m_optionDlg.setIsWeight(bg.getWeight());
			m_optionDlg.setIsIMCMoy(bg.getImcMoy());
			m_optionDlg.setIsTGCMoy(bg.getTgcMoy());
			m_optionDlg.setIsTH2OMoy(bg.getTH2OMoy());
			m_optionDlg.setIsTMMMoy(bg.getTMMMoy());
			m_optionDlg.setIsTourTailleMoy(bg.getTourTailleMoy());
			m_optionDlg.setIsWeightMoy(bg.getWeightMoy());
			//Selected sport
			m_optionDlg.setSport1(CL_Sport.selectSportByID(bg.getSport1()));
			m_optionDlg.setSport2(CL_Sport.selectSportByID(bg.getSport2()));
			m_optionDlg.setSport3(CL_Sport.selectSportByID(bg.getSport3()));
			m_optionDlg.setSport4(CL_Sport.selectSportByID(bg.getSport4()));
			//Selected users
			m_optionDlg.setUser1(CL_Application.m_bp.getTri());
			m_optionDlg.setUser2(bg.getUser2());
			m_optionDlg.setUser3(bg.getUser3());
			m_optionDlg.setUser4(bg.getUser4());
			//Selected user measurement
			m_optionDlg.setUserMeasurement1(CL_Application.m_bp.getTri());
			if (bg.getUserMeasurement2().equals(CL_Application.m_bp.getTri())) {
				m_optionDlg.setUserMeasurement2("---");
			} else {
				m_optionDlg.setUserMeasurement2(bg.getUserMeasurement2());
			}
			if (bg.getUserMeasurement3().equals(CL_Application.m_bp.getTri())) {
				m_optionDlg.setUserMeasurement3("---");
			} else {
				m_optionDlg.setUserMeasurement3(bg.getUserMeasurement3());
			}
			if (bg.getUserMeasurement4().equals(CL_Application.m_bp.getTri())) {
				m_optionDlg.setUserMeasurement4("---");
			} else {
				m_optionDlg.setUserMeasurement4(bg.getUserMeasurement4());
			}
			// The period is set on both the canvas and the options dialog.
			m_optionDlg.setPeriod(bg.getPeriod());
		}
		
		/**
		 * Action to execute when clicking
		 */
		public void actionPerformed(ActionEvent e) {
			// Names are checked in order 1 to 10 and the first match wins. That preset's record is
			// loaded, its title goes on the canvas, and the graph is traced. An action whose name
			// matches none of the ten does nothing.
			if (nameAction.equals(graph1Action.getValue(Action.NAME))) {
				affectValues(CL_Graphic.get(1));			
				m_graphCanvas.setGraphicTitle(CL_Graphic.get(1).getTitle());
				m_optionDlg.trace();
			} else if (nameAction.equals(graph2Action.getValue(Action.NAME))) {
				affectValues(CL_Graphic.get(2));
				m_graphCanvas.setGraphicTitle(CL_Graphic.get(2).getTitle());
				m_optionDlg.trace();
			} else if (nameAction.equals(graph3Action.getValue(Action.NAME))) {
				affectValues(CL_Graphic.get(3));
				m_graphCanvas.setGraphicTitle(CL_Graphic.get(3).getTitle());
				m_optionDlg.trace();
			} else if (nameAction.equals(graph4Action.getValue(Action.NAME))) {
				affectValues(CL_Graphic.get(4));
				m_graphCanvas.setGraphicTitle(CL_Graphic.get(4).getTitle());
				m_optionDlg.trace();
			} else if (nameAction.equals(graph5Action.getValue(Action.NAME))) {
				affectValues(CL_Graphic.get(5));
				m_graphCanvas.setGraphicTitle(CL_Graphic.get(5).getTitle());
				m_optionDlg.trace();
			} else if (nameAction.equals(graph6Action.getValue(Action.NAME))) {
				affectValues(CL_Graphic.get(6));
				m_graphCanvas.setGraphicTitle(CL_Graphic.get(6).getTitle());
				m_optionDlg.trace();
			} else if (nameAction.equals(graph7Action.getValue(Action.NAME))) {
				affectValues(CL_Graphic.get(7));
				m_graphCanvas.setGraphicTitle(CL_Graphic.get(7).getTitle());
				m_optionDlg.trace();
			} else if (nameAction.equals(graph8Action.getValue(Action.NAME))) {
				affectValues(CL_Graphic.get(8));
				m_graphCanvas.setGraphicTitle(CL_Graphic.get(8).getTitle());
				m_optionDlg.trace();
			} else if (nameAction.equals(graph9Action.getValue(Action.NAME))) {
				affectValues(CL_Graphic.get(9));
				m_graphCanvas.setGraphicTitle(CL_Graphic.get(9).getTitle());
				m_optionDlg.trace();
			} else if (nameAction.equals(graph10Action.getValue(Action.NAME))) {
				affectValues(CL_Graphic.get(10));
				m_graphCanvas.setGraphicTitle(CL_Graphic.get(10).getTitle());
				m_optionDlg.trace();
			}
		}
	}
	
	/**
	 * Management of the event
	 */
	public void actionPerformed(ActionEvent e) {
		//Zoom button
		if(e.getSource() == m_btnZoom){
			// The click alternates between two states. With the flag true, it clears the flag,
			// starts zoom selection on the canvas and turns the button red. With the flag false,
			// it sets the flag back, resets the zoom and turns the button light grey.
			if (m_bZoomToggle){
				m_bZoomToggle = false;
				m_graphCanvas.setZoomStart();
				m_btnZoom.setBackground(Color.RED);
			}
			else{
				m_bZoomToggle = true;
				m_graphCanvas.resetZoom();
				m_btnZoom.setBackground(Color.LIGHT_GRAY);
			}
		}
		//Print button
		else if  (e.getSource() == m_btnPrint) {
			// The zoom is reset before the page setup dialog opens, so the full graph is what gets
			// printed.
			m_graphCanvas.resetZoom();
			m_bZoomToggle = true;
			m_PrintGraphicPageSetupDlg.setVisible(true);
		}
		//Export button
		else if  (e.getSource() == m_btnExport) {
			// The zoom is reset first so the exported image shows the whole graph.
			m_graphCanvas.resetZoom();
			m_bZoomToggle = true;
			// Only the jpg and gif extensions are offered; the suggested file is graphic.gif in
			// the last export folder.
			ArrayList<CL_Filter> alFiltersICMOUT = new ArrayList<CL_Filter>();
			alFiltersICMOUT.add(new CL_Filter("jpg", "JPG - Image"));
			alFiltersICMOUT.add(new CL_Filter("gif", "GIF - Image"));
			// A null result means the user cancelled the save dialog, and nothing is written.
			File file = CL_OptionSavePane.showSaveDialogFileWithFilters(m_controller.getGraphDlg(), new JFileChooser(), alFiltersICMOUT, CL_Translations.translateByID(190, CL_Application.m_sLang), CL_Translations.translateByID(189, CL_Application.m_sLang), new File(CL_Parameters.get("EXPORT_GRAPHIC")+File.separator+"graphic.gif"));
			if (null != file){
				//An existing file is kept unless the user confirms overwriting it
				if (file.exists() && JOptionPane.NO_OPTION == CL_OptionPane.showConfirmDialog(CL_Application.m_controller, CL_AWT.createLabel(file.getName()+" "+CL_Translations.translateByID(25, CL_Application.m_sLang)), CL_Translations.translateByID(36, CL_Application.m_sLang), JOptionPane.YES_NO_OPTION)){
					return;
				}
				// The chosen folder is remembered as the default location for the next export, and
				// is saved before the image is written.
				CL_Parameters.set("EXPORT_GRAPHIC", file.getParent());
				// The extension is compared case-insensitively, so "Run.JPG" goes to the JPEG
				// writer. Any other extension writes nothing, though EXPORT_GRAPHIC has already
				// been updated.
				if (CL_File.getExtension(file).toLowerCase().equals("jpg")){
					saveComponentAsJPEG(m_controller.getGraphDlg().getCanvas(), file.getPath());
				}
				if (CL_File.getExtension(file).toLowerCase().equals("gif")){
					saveComponentAsGIF(m_controller.getGraphDlg().getCanvas(), file.getPath());
				}
			}
		}
		//Trace button
		else if(e.getSource() == m_btnTrace) {
			// Redraws using the current settings of the options dialog, which may differ from the
			// last preset loaded.
			m_optionDlg.trace();			
		}
		//Clear button
		else if(e.getSource() == m_btnRaz) {
			razCanvas();			
		}
		//Cancel button
		else if(e.getSource() == m_btnCancel) {
			// The dialog is hidden rather than disposed, so the same instance keeps its canvas,
			// zoom and option state for the next showing.
			setVisible(false);
		}
		//Option button
		else if(e.getSource() == m_btnOption) {
			m_optionDlg.setVisible(true);
		}
	}
	
	/**
	 * Clear the graphical canvas
	 */
	public void razCanvas(){
		// Clears the title and every series flag, turns the line off, resets the zoom and the zoom
		// flag, then repaints. The options dialog and the stored records are left unchanged.
		m_graphCanvas.setGraphicTitle("");
		//Sport values
		m_graphCanvas.setIsDistance(false);
		m_graphCanvas.setIsDistanceMoy(false);
		m_graphCanvas.setIsDistanceTot(false);
		
		m_graphCanvas.setIsTime(false);
		m_graphCanvas.setIsTimeMoy(false);
		m_graphCanvas.setIsTimeTot(false);
		
		m_graphCanvas.setIsPulsation(false);
		m_graphCanvas.setIsPulsationMoy(false);
		
		m_graphCanvas.setIsCible(false);
		m_graphCanvas.setIsCibleMoy(false);
		m_graphCanvas.setIsCibleTot(false);
		
		m_graphCanvas.setIsKcal(false);
		m_graphCanvas.setIsKcalMoy(false);
		m_graphCanvas.setIsKcalTot(false);
		
		m_graphCanvas.setIsForme(false);
		m_graphCanvas.setIsFormeMoy(false);
		
		m_graphCanvas.setIsSpeed(false);
		m_graphCanvas.setIsSpeedMoy(false);
		
		m_graphCanvas.setIsSpeedMax(false);
		m_graphCanvas.setIsSpeedMaxMoy(false);
		
		//user measurement
		
		m_graphCanvas.setIsIMC(false);
		m_graphCanvas.setIsTGC(false);
		m_graphCanvas.setIsTH2O(false);
		m_graphCanvas.setIsTMM(false);
		m_graphCanvas.setIsTaille(false);
		m_graphCanvas.setIsTourTaille(false);
		m_graphCanvas.setIsWeight(false);
		//Moys
		m_graphCanvas.setIsIMCMoy(false);
		m_graphCanvas.setIsTGCMoy(false);
		m_graphCanvas.setIsTH2OMoy(false);
		m_graphCanvas.setIsTMMMoy(false);
		m_graphCanvas.setIsTailleMoy(false);
		m_graphCanvas.setIsTourTailleMoy(false);
		m_graphCanvas.setIsWeightMoy(false);
		
		// Turned off together with the series flags, so a cleared canvas draws no series.
		m_graphCanvas.setbLine(false);
		m_graphCanvas.resetZoom();
		m_bZoomToggle = true;
		m_graphCanvas.repaint();
	}
	
	/**
	 * Save the graphic in GIF format
	 * 
	 * @param myComponent graphic component
	 * @param filename name of the export file
	 */
	private void saveComponentAsGIF(Component myComponent, String filename) {
		// The image size is taken from m_graphCanvas rather than from myComponent, so the two
		// should be the same component. A canvas with zero width or height makes the BufferedImage
		// constructor throw before the try block is reached.
		Rectangle dim = m_graphCanvas.getBounds();
		int width = (int)dim.getWidth();
		int height = (int)dim.getHeight();
		BufferedImage myImage = new BufferedImage(width, height,BufferedImage.TYPE_INT_RGB);
		Graphics2D g2D = myImage.createGraphics();
		// A TYPE_INT_RGB image starts all black; the white fill gives areas the canvas does not
		// paint a white background.
		g2D.setColor(Color.WHITE);
		g2D.fillRect(0, 0, myImage.getWidth(), myImage.getHeight());
		myComponent.paint(g2D);
		try {
			// Write failures that throw are reported with a translated error message; the file may
			// be partly written.
			ImageIO.write(myImage, "gif", new File(filename));
		} catch (Exception e) {
			JOptionPane.showMessageDialog(m_this, CL_AWT.createLabel(CL_Translations.translateByID(38, CL_Application.m_sLang)), "Perf", JOptionPane.ERROR_MESSAGE);
		}
	}
	
	/**
	 * Save the graphic in JPEG format
	 * 
	 * @param myComponent graphic component
	 * @param filename name of the export file
	 */
	private void saveComponentAsJPEG(Component myComponent, String filename) {
		// The capture steps match the GIF export: same size source, same white background, same
		// paint call.
		Rectangle dim = m_graphCanvas.getBounds();
		int width = (int)dim.getWidth();
		int height = (int)dim.getHeight();
		BufferedImage myImage = new BufferedImage(width, height,
				BufferedImage.TYPE_INT_RGB);
		Graphics2D g2D = myImage.createGraphics();
		g2D.setColor(Color.WHITE);
		g2D.fillRect(0, 0, myImage.getWidth(), myImage.getHeight());
		myComponent.paint(g2D);

		OutputStream out = null;
		try {
			out = new FileOutputStream(filename);
			JPEGImageEncoder encoder = JPEGCodec.createJPEGEncoder(out);
			// The encoder uses default parameters derived from the image, so no quality setting is
			// chosen here.
			JPEGEncodeParam param = encoder.getDefaultJPEGEncodeParam(myImage);
			encoder.setJPEGEncodeParam(param);
			encoder.encode(myImage);
		} catch (Exception e) {
			// Unlike the GIF path, the error dialog shows the exception's own message instead of a
			// translated text.
			CL_OptionPane.showMessageDialog(CL_Application.m_controller, CL_AWT.createLabel(e.getMessage()), "Perf", JOptionPane.ERROR_MESSAGE);
		} finally {
			// The stream is closed in finally whether or not encoding succeeded; errors while
			// closing are ignored.
			try {
				if (out != null) {
					if (out != null) {
						out.close();
					}
				}
			} catch (Exception exc) {
			}
		}
	}
	
	/**
	 * Update the graphic in the db
	 * 
	 * @param _iID graphic ID
	 * @param _sTitle graphic title
	 * @param traceMoys trace the averages
	 * @param traceHori horizontal values for the graphic
	 * @param traceVert vertical values for the graphic
	 * @param traceFreq multi scale from the *graphic* values
	 */
	public void updateGraphic(int _iID, String _sTitle, boolean traceMoys, boolean traceHori, boolean traceVert, boolean traceFreq){
		// Builds a record from the canvas's current state, not the options dialog's, plus the four
		// trace flags given by the caller, and writes it under _iID. The arguments are positional,
		// so their order must match the CL_BeanGraphic constructor exactly; dates go back through
		// CL_Date.inv.
		CL_Graphic.updateRecord(new CL_BeanGraphic( _iID, _sTitle, CL_Date.inv(m_graphCanvas.getStartDate()),
				CL_Date.inv(m_graphCanvas.getEndDate()),
				m_graphCanvas.getIsDistanceMoy(),
				m_graphCanvas.getIsDistanceTot(),
				m_graphCanvas.getIsTimeMoy(),
				m_graphCanvas.getIsTimeTot(),
				m_graphCanvas.getIsPulseMoy(),
				m_graphCanvas.getIsCibleMoy(),
				m_graphCanvas.getIsCibleTot(),
				m_graphCanvas.getIsConsommationMoy(),
				m_graphCanvas.getIsConsommationTot(),
				m_graphCanvas.getIsFormeMoy(),
				m_graphCanvas.getIsSpeedMoy(),
				m_graphCanvas.getIsSpeedMaxMoy(),
				m_graphCanvas.getIsDistance(),
				m_graphCanvas.getIsTime(),
				m_graphCanvas.getIsPulsation(),
				m_graphCanvas.getIsCible(),
				m_graphCanvas.getIsConsommation(),
				m_graphCanvas.getIsForme(),
				m_graphCanvas.getIsSpeed(),
				m_graphCanvas.getIsSpeedMax(),
				m_graphCanvas.getIsImc(),
				m_graphCanvas.getIsTgc(),
				m_graphCanvas.getIsTH2O(),
				m_graphCanvas.getIsTMM(),
				m_graphCanvas.getIsTourTaille(),
				m_graphCanvas.getIsWeight(),
				m_graphCanvas.getIsImcMoy(),
				m_graphCanvas.getIsTgcMoy(),
				m_graphCanvas.getIsTH2OMoy(), 
				m_graphCanvas.getIsTMMMoy(),
				m_graphCanvas.getIsTourTailleMoy(),
				m_graphCanvas.getIsWeightMoy(),
				m_graphCanvas.getSport1(),
				m_graphCanvas.getSport2(),
				m_graphCanvas.getSport3(),
				m_graphCanvas.getSport4(),
				m_graphCanvas.getUser1(),
				m_graphCanvas.getUser2(),
				m_graphCanvas.getUser3(),
				m_graphCanvas.getUser4(),
				m_graphCanvas.getUserMeasurement1(),
				m_graphCanvas.getUserMeasurement2(),
				m_graphCanvas.getUserMeasurement3(),
				m_graphCanvas.getUserMeasurement4(),
				m_graphCanvas.getPeriod(),
				traceMoys,
				traceHori,
				traceVert,
				traceFreq));
	}

	/**
	 * Exposes the shared canvas; export reaches it through the controller with this getter.
	 */
	public CL_GraphCanvas getCanvas() {
		return m_graphCanvas;
	}

	/**
	 * Exposes the shared options dialog, whose trace() draws on the canvas returned above.
	 */
	public CL_GraphOptionsDialog getOptionDlg() {
		return m_optionDlg;
	}
	
	/** 
	 * Get menu 1
	 */
	public FileAction getMnuGraph1(){
		// Returns the same action instance the toolbar button uses, so any menu item or button
		// built from it shares its name, icon and behaviour.
		return graph1Action;
	}
	
	/**
	 * Get menu 2
	 */
	public FileAction getMnuGraph2(){
		return graph2Action;
	}
	
	/**
	 * Get menu 3
	 */
	public FileAction getMnuGraph3(){
		return graph3Action;
	}
	
	/**
	 * Get menu 4
	 */
	public FileAction getMnuGraph4(){
		return graph4Action;
	}
	
	/**
	 * Get menu 5
	 */
	public FileAction getMnuGraph5(){
		return graph5Action;
	}
	
	/**
	 * Get menu 6
	 */
	public FileAction getMnuGraph6(){
		return graph6Action;
	}
	
	/**
	 * Get menu 7
	 */
	public FileAction getMnuGraph7(){
		return graph7Action;
	}
	
	/**
	 * Get menu 8
	 */
	public FileAction getMnuGraph8(){
		return graph8Action;
	}
	
	/**
	 * Get menu 9
	 */
	public FileAction getMnuGraph9(){
		return graph9Action;
	}
	
	/**
	 * Get menu 10
	 */
	public FileAction getMnuGraph10(){
		return graph10Action;
	}
	
	/**
	 * Reset zoom value
	 */
	public void resetZoomStart(){
		// Resets the flag and the button colour only; unlike the Zoom button's second click, it
		// does not call resetZoom on the canvas.
		m_bZoomToggle = true;
		m_btnZoom.setBackground(Color.LIGHT_GRAY);
	}
	
	/**
	 * Get graphic page setup (print dialog)
	 * @return the print page setup dialog
	 */
	public CL_PrintGraphicPageSetupDialog getPrintGraphicPageSetupDlg(){
		// Returns the single page setup dialog created in the constructor, the same one the Print
		// button shows.
		return m_PrintGraphicPageSetupDlg;
	}
}
