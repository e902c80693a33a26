/*
 * Builds a modal report window that lists either per-period performance summaries or
 * body-measurement summaries in a read-only, striped table. Select fetches a bean list from
 * CL_ReportPerformances or CL_ReportMeasurements for the chosen period and sport. It keeps the
 * rows whose start and end dates both end with the chosen year and formats them into the shared
 * grid m_sDatas, which goes to the table model. A header click sorts that stored list in place
 * with CL_ComparatorMT, rebuilds the grid the same way and moves the arrow marker. The dialog
 * starts hidden; initialize sizes and places it, and print pages the current table.
 */
package Reports;

import Application.CL_Application;
import Application.Controller.CL_Controller;
import Application.Model.CL_Parameters;
import Application.Model.CL_ReportMeasurements;
import Application.Model.CL_ReportPerformances;
import Application.Model.CL_Sport;
import Application.Model.CL_Years;

import Bean.CL_BeanReportMeasurement;
import Bean.CL_BeanReportPerformance;
import Bean.CL_BeanSport;
import Bean.CL_BeanYear;

import Constants.CL_Constants;

import Util.CL_Path;

import static Application.Model.CL_Sport.selectSportByID;
import static Application.Model.CL_Translations.translateByID;
import static Util.CL_AWT.createLabel;
import static Util.CL_AWT2.createButton;
import static Util.CL_AWT2.createCombo;
import static Util.CL_Array.arrayExpand;
import static Util.CL_Date.inv;
import static Util.CL_Fcts.floatTohhmmss;
import static Util.CL_Fcts.md;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;
import java.util.ArrayList;
import java.util.Collections;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableCellRenderer;

/**
 * Implements ActionListener for its own buttons and the rubric combo, and Printable so a
 * PrinterJob can call print back with the table. The FONT_ constants used unqualified throughout
 * reach this class through the CL_Constants interface, since nothing else in scope declares them.
 */
public class CL_ReportMTDialog extends JDialog implements CL_Constants, ActionListener, Printable
{
	// SerialVersionUID
	private static final long serialVersionUID = 873788225930156395L;

	/**
	 * Stored by the constructor and used only by initialize, which positions the dialog relative
	 * to it; nothing else in this class reads it.
	 */
	private CL_Controller			m_controller				= null;

	// ----- Composants GUI
	private JTable                  m_table                 	= null;
	/**
	 * Declared as DefaultTableModel but holds a myTableModel instance. Every setDataVector call on
	 * it replaces both the row data and the header labels at once, while the subclass keeps all
	 * cells read-only.
	 */
	private DefaultTableModel       m_tableModel            	= null;
	/**
	 * With auto-resize off on the table, this scroll pane supplies horizontal scrolling whenever
	 * the fixed column widths add up to more than the viewport, as the 1160 pixels of the
	 * performance layout can.
	 */
	private JScrollPane             m_scrTable              	= null;
	/**
	 * actionPerformed tells the three buttons apart by comparing the event source with these
	 * fields by identity. Each field must therefore keep referring to the instance that was
	 * actually added to the panel.
	 */
	private JButton                 m_btnPrint             		= null;
	private JButton                 m_btnCancel             	= null;
	private JButton                 m_btnSelect             	= null;
	/**
	 * Index 0 is the wildcard. A positive index is passed to the report queries minus one, so the
	 * three translated periods reach the model as codes 0, 1 and 2.
	 */
	private JComboBox				m_cboPeriod             	= null;
	/**
	 * Index 0 is the wildcard. The other entries hold the sport text, and that text, not an id, is
	 * what selectBySport and selectByPeriodBySport receive.
	 */
	private JComboBox				m_cboSport              	= null;
	/**
	 * Index 0 selects the performance report and index 1 the measurement report. Almost every
	 * branch in the dialog keys on this index rather than on the item text, so the item order must
	 * not change.
	 */
	private JComboBox				m_cboRubrique           	= null;
	/**
	 * Entry 0 is the wildcard and the other entries are year strings. The filter compares the
	 * selected string textually against the end of each raw date string.
	 */
	private JComboBox				m_cboYears              	= null;
	/**
	 * Shows the row count of the last Select. Only the constructor and the Select branch of
	 * actionPerformed set its text; header clicks and rubric changes leave it as it is.
	 */
	private JLabel					m_lblRecords            	= null;
	
	// -----
	private boolean                 m_bAscendingPerformances	= true;
	/**
	 * Starts false, unlike the performance flag. The first click on column 0 of the measurement
	 * table therefore flips it to true and replaces the initial down arrow with an up arrow.
	 */
	private boolean                 m_bAscendingMeasurements	= false;
	/**
	 * Last clicked performance column. Clicking it again toggles the direction flag, while
	 * clicking another column makes that column current and resets the flag to true.
	 */
	private int                     m_iColumnPerformances   	= 0;
	/**
	 * Kept apart from the performance column so that switching the rubric back and forth does not
	 * mix the two tables' sort states.
	 */
	private int                     m_iColumnMeasurements   	= 0;
	/**
	 * Grid handed to the table model. Every Select and every header click rebuilds it from
	 * scratch, 15 cells wide for performances and 9 for measurements.
	 */
	private String					m_sDatas[][]            	= null;	
	/**
	 * Fifteen labels in the same order as the cells written into each performance row, resolved
	 * once when the dialog is created. The down arrow on the first label means that every fresh
	 * data vector shows column 0 as the sort column until an arrow method rewrites the headers.
	 */
	private String					m_sColPerformances[]    	= { "\u2193 " + translateByID(130,CL_Application.m_sLang), 	// Date début
														        translateByID(131,CL_Application.m_sLang), 	// Date fin
														        translateByID(94 ,CL_Application.m_sLang),  // Sport
														        translateByID(132,CL_Application.m_sLang), 	// Dist.moy
														        translateByID(133,CL_Application.m_sLang),  // Dist.tot
														        translateByID(134,CL_Application.m_sLang),  // Temps moy.
														        translateByID(135,CL_Application.m_sLang),  // Temps tot.
														        translateByID(136,CL_Application.m_sLang),  // Pulsation moy.
														        translateByID(137,CL_Application.m_sLang),  // Si moy.
														        translateByID(138,CL_Application.m_sLang),  // Si tot.
														        translateByID(139,CL_Application.m_sLang),  // Conso moy.
														        translateByID(140,CL_Application.m_sLang),  // Conso tot.
														        translateByID(141,CL_Application.m_sLang),  // Forme moy.
														        translateByID(142,CL_Application.m_sLang),  // Vit.moy
														        translateByID(143,CL_Application.m_sLang) };// Vit.max.moy
	/**
	 * Nine labels whose order must match cell indices 0 to 8 of a measurement row and the _c
	 * branches of setArrowAscendingMeasurements. Adding a column means changing all three places
	 * together.
	 */
	private String					m_sColMeasurements[]    	= { "\u2193 " + translateByID(130,CL_Application.m_sLang), 	// Date début
														        translateByID(131,CL_Application.m_sLang), 	// Date fin
														        translateByID(103,CL_Application.m_sLang),  // Balance IMC moy.
														        translateByID(102,CL_Application.m_sLang),  // Balance TGC moy.
														        translateByID(224,CL_Application.m_sLang),  // Balance H2O moy.
														        translateByID(225,CL_Application.m_sLang),  // Balance Muscles moy.
														        translateByID(100,CL_Application.m_sLang),  // Taille
														        translateByID(101,CL_Application.m_sLang),  // Tour de taille
														        translateByID(99 ,CL_Application.m_sLang) };// Poids
	/**
	 * During a rebuild, counts the rows kept so far and doubles as the index of the next row to
	 * fill. After a Select it is the number shown in the record label.
	 */
	private int					    m_iLine                 	= 0;
	/**
	 * Last performance list loaded by Select; it stays null until then, which is how the header
	 * handler detects that nothing is loaded. Sorting reorders this list in place, so each sort
	 * starts from the order the previous one left.
	 */
	private ArrayList<CL_BeanReportPerformance>	  m_alPerf		= null;
	/**
	 * Last measurement list loaded by Select. While it is null, a header click on the measurement
	 * table returns at once and leaves the table untouched.
	 */
	private ArrayList<CL_BeanReportMeasurement>   m_alMeas		= null;
	/**
	 * One instance shared by both lists. The header handler sets its column before every sort, so
	 * the column it receives must match the layout of the list being sorted at that moment.
	 */
	private CL_ComparatorMT					      m_comparator	= null;		
																		
	//======================================================================
	// Constructeur
	//======================================================================
	public CL_ReportMTDialog(final CL_Controller _controller)
	{
		// The no-argument JDialog constructor creates the dialog without an owner frame; modality
		// is set separately a few steps below.
		super();
		//----- Paramètres de la boite de dialogue
		setFont(FONT_ARIAL_PLAIN_13);

		// The title comes from translation id 31 in the current application language, read once at
		// construction.
		setTitle(translateByID(31,CL_Application.m_sLang));
		
		// The icon path is built by plain concatenation, so the prefix from CL_Path.getDefault
		// must end with a separator for the image to be found.
		setIconImage(Toolkit.getDefaultToolkit().getImage(CL_Path.getDefault() + "Images/perf.gif"));

		// Because the dialog is modal, a later setVisible(true) by the caller blocks until the
		// dialog is hidden again, for example by the Quit button.
		setModal(true);
		//----- Copie paramètres
		m_controller = _controller;
		//----- Instance tableau de valeurs
		m_sDatas = new String[0][15];
		//----- Instance Panel des paràmètres
		JPanel pnlWEST = new JPanel();
		// All controls go into a single column of a GridBagLayout placed on the west side of the
		// content pane.
		pnlWEST.setLayout(new GridBagLayout());
		// One constraints object is reused for every control. Only gridx and gridy change between
		// adds, because GridBagLayout copies the constraints at each add.
		GridBagConstraints c = new GridBagConstraints();
		// NONE together with WEST keeps each control at its own preferred size, aligned to the
		// left of its cell, instead of stretching it to the widest control.
		c.fill      = GridBagConstraints.NONE;
		c.anchor    = GridBagConstraints.WEST;
		// ipadx and ipady add 5 pixels to each component's minimum width and height inside its
		// cell.
		c.ipadx     = 5;
		c.ipady     = 5;
		//----- CboRubrique
		c.gridx     = 0;
		// Rows used are 0, 1, 2 and then 4 upward. No component sits in row 3, and GridBagLayout
		// gives an empty row no height, so no gap appears there.
		c.gridy     = 0;
		
		// The rubric combo is bold 16-point blue, 150 by 30, which sets it apart from the black
		// filter combos below it.
		m_cboRubrique = createCombo(FONT_ARIAL_BOLD_16,Color.BLUE,150,30,false);
		// Item order matters: index 0 must be the performance entry and index 1 the measurement
		// entry, because the handlers test the index and never the text.
		m_cboRubrique.addItem(translateByID(127,CL_Application.m_sLang));			// Performances
		m_cboRubrique.addItem(translateByID(126,CL_Application.m_sLang));           // Mensurations
		// Only this combo reports selection changes to the dialog. The year, period and sport
		// combos are only read when Select is pressed or a header is clicked.
		m_cboRubrique.addActionListener(this);
		
		// The rubric combo occupies row 0 at the top of the west panel.
		pnlWEST.add(m_cboRubrique,c);
		//----- CboYears
		c.gridx     = 0;
		// The year combo goes in row 1, directly under the rubric combo.
		c.gridy     = 1;
		//----- Liste des années
		ArrayList<CL_BeanYear> alYears = CL_Years.selectAll();
		//-------------------------------------------------------
		m_cboYears = createCombo(FONT_ARIAL_BOLD_24,Color.BLACK,150,40,false);
		// The wildcard must stay at index 0, because both year filters treat getSelectedIndex()==0
		// as no filtering at all.
		m_cboYears.addItem("*");
		//----- Ajout années
		for (int i = 0 ; i != alYears.size(); i++)
		{
			// Each year is added as text, so the filter can call toString on the selected item and
			// compare it with the end of each date string.
			m_cboYears.addItem(alYears.get(i).getYear()+"");
		}
		// With the bold 24-point font and a height of 40, the year combo is the largest control in
		// the column.
		pnlWEST.add(m_cboYears,c);
		//----- Période
		c.gridx     = 0;
		// The period combo goes in row 2, directly under the years.
		c.gridy     = 2;
		//-----------------------------------------------------
		m_cboPeriod = createCombo(FONT_ARIAL_BOLD_16,Color.BLACK,150,30,false);
		// As for years, index 0 is the wildcard. The three translated entries that follow become
		// period codes 0 to 2 once one is subtracted.
		m_cboPeriod.addItem("*");
		m_cboPeriod.addItem(translateByID(144,CL_Application.m_sLang));
		m_cboPeriod.addItem(translateByID(145,CL_Application.m_sLang));
		m_cboPeriod.addItem(translateByID(146,CL_Application.m_sLang));
		// The period filter is applied by the report queries themselves, unlike the year, which is
		// filtered afterwards on the returned beans.
		pnlWEST.add(m_cboPeriod,c);
		//----- Libellés disponibles sports
		c.gridx     = 0;
		// The sport combo takes row 4, leaving row 3 without a component.
		c.gridy     = 4;
		//-----------------------------------------------------------
		m_cboSport = createCombo(FONT_ARIAL_BOLD_16,Color.BLACK,150,30,false);
		//-----------------------------------------------------------
		m_cboSport.addItem("*");
		//----- Liste des sports définis
		ArrayList<CL_BeanSport> al = CL_Sport.selectAll();
		//----- Ajout sports
		for (int i = 0 ; i != al.size(); i++)
		{
			// The text is added rather than the bean, so the query methods later receive the
			// display text of the chosen sport.
			m_cboSport.addItem(al.get(i).getText());
		}
		// This combo is hidden whenever the measurement rubric is selected; see the rubric branch
		// of actionPerformed.
		pnlWEST.add(m_cboSport,c);
		//----- Sélectionner
		c.gridx = 0;
		// Select sits in row 5, just under the filters it applies.
		c.gridy = 5;
		// createButton receives this dialog, and actionPerformed identifies the button through the
		// field assigned inline within the same expression.
		pnlWEST.add(m_btnSelect = createButton(this,FONT_ARIAL_BOLD_16,Color.BLACK,150,30,translateByID(147,CL_Application.m_sLang),null),c); // Visualiser
		//----- Blancs
		c.gridx = 0;
		c.gridy = 6;
		// The blank labels in rows 6 to 10 push Print and Quit downward, separating them from
		// Select.
		pnlWEST.add(new JLabel(" "),c);
		//----- Blancs
		c.gridx = 0;
		c.gridy = 7;
		pnlWEST.add(new JLabel(" "),c);
		//----- Blancs
		c.gridx = 0;
		c.gridy = 8;
		pnlWEST.add(new JLabel(" "),c);
		//----- Blancs
		c.gridx = 0;
		c.gridy = 9;
		pnlWEST.add(new JLabel(" "),c);
		//----- Blancs
		c.gridx = 0;
		c.gridy = 10;
		pnlWEST.add(new JLabel(" "),c);
		//----- Imprimer
		c.gridx = 0;
		c.gridy = 11;
		// Print sits in row 11, below the five blank rows.
		pnlWEST.add(m_btnPrint = createButton(this,FONT_ARIAL_BOLD_16,Color.BLACK,150,30,translateByID(148,CL_Application.m_sLang),null),c); // Imprimer
		//----- Quitter
		c.gridx = 0;
		c.gridy = 12;
		// Quit hides the dialog without disposing it, so the same instance, its combos and its
		// loaded lists are reused the next time it is shown.
		pnlWEST.add(m_btnCancel = createButton(this,FONT_ARIAL_BOLD_16,Color.BLACK,150,30,translateByID(106,CL_Application.m_sLang),null),c); // Quitter
		//-----
		getContentPane().add(pnlWEST,BorderLayout.WEST);
		//----- TableModel
		m_tableModel = new myTableModel();
	    //------------------
	    m_table = new JTable(m_tableModel);
	    // Registering the renderer for Object.class covers every column, since DefaultTableModel
	    // reports Object as the class of each column.
	    m_table.setDefaultRenderer(Object.class, new AttributiveCellRenderer());
	    // Only one row can be selected at a time, and the renderer paints the selected row cyan.
	    m_table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
	    // With auto-resize off, the preferred widths set after each data change become the actual
	    // widths, and the table scrolls horizontally instead of squeezing its columns.
	    m_table.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
	    // Row height 25 is also the band height per row that print uses before scaling, so
	    // changing it changes how many rows fit on a printed page.
	    m_table.setRowHeight(25);
	    //------------------
	    m_table.getTableHeader().setFont(FONT_ARIAL_BOLD_13);
	    // Reordering is disabled so that the view index returned by columnAtPoint is always the
	    // model column index that the comparator and the arrow methods expect.
	    m_table.getTableHeader().setReorderingAllowed(false);
	    //-----------------------------------------------------------
	    m_comparator = new CL_ComparatorMT();
	    //-----------------------------------------------------------
	    m_table.getTableHeader().addMouseListener(new MouseAdapter()
		{
	    	// mouseReleased fires at the end of any press on the header, including the end of a
	    	// column-width drag, and each one re-sorts and rebuilds the table.
	    	@Override
	    	public void mouseReleased(MouseEvent e)
	    	{
	    		// columnAtPoint gives the view index under the pointer, which equals the data
	    		// index here because columns cannot be moved.
	    		int iCol = m_table.getTableHeader().columnAtPoint(e.getPoint());
	    		//-------------------------------------------------------------
	    		m_comparator.setColumn(iCol);
	    		//-------------------------------------------------------------
	    		if (m_cboRubrique.getSelectedIndex()==0)
	    		{
	    			//----- Aucune donnée chargée
	    			if (m_alPerf == null) return;
	    			// Sorting reorders m_alPerf itself, and the grid is then rebuilt from that
	    			// list. The table never sorts through a RowSorter, so the displayed row order
	    			// is exactly the list order.
	    			Collections.sort(m_alPerf,m_comparator);
	    			//=====================================================
	    			// Unités de mesure
	    			//=====================================================
    				String sDistanceUnit = CL_Parameters.get("DISTANCEUNIT");
    				// Units are read again at each rebuild and appended after a space, so a
    				// parameter change shows on the next sort or Select without reopening the
    				// dialog.
    				String sSpeedUnit    = CL_Parameters.get("SPEEDUNIT");
    				//-------------------------------------------------------------
    				m_iLine = 0;
	    			//-------------------------------------------------------------
	    			m_sDatas = new String[0][15];			            
	    			//-------------------------------------------------------------
	    			for (int i = 0 ; i != m_alPerf.size(); i++)
	    			{
	    				// A row is kept when the wildcard is chosen or when both its start and end
	    				// date strings end with the selected year text. Example: with 2021 chosen,
	    				// a period whose two dates both end in 2021 is kept, and one that starts
	    				// in 2020 and ends in 2021 is dropped. The year used is the one selected
	    				// now, which can differ from the one used at the last Select.
	    				if (m_cboYears.getSelectedIndex()==0 ||
	    					(m_alPerf.get(i).getStartDate().endsWith(m_cboYears.getSelectedItem().toString()) &&
	    					 m_alPerf.get(i).getEndDate().endsWith(m_cboYears.getSelectedItem().toString())))
	    				{
							// The grid grows once per kept row. The writes that follow assume that
							// the returned array has at least m_iLine+1 rows, each 15 cells wide.
							m_sDatas = arrayExpand(m_sDatas);
							//-------------------------------------------------------------
							m_sDatas[m_iLine][0]  = inv(new StringBuilder().append(m_alPerf.get(i).getStartDate()).toString());
							// The end date goes through the same path as the start date, and
							// column 1 is the second date column sized at 100 pixels.
							m_sDatas[m_iLine][1]  = inv(new StringBuilder().append(m_alPerf.get(i).getEndDate()).toString());
							// The sport cell is looked up from the bean's sport value through
							// selectSportByID rather than copied as stored text.
							m_sDatas[m_iLine][2]  = selectSportByID(m_alPerf.get(i).getSport());
							// The distance cell passes the number's text and 3 to md, then appends
							// the distance unit; column 4 does the same for the total.
							m_sDatas[m_iLine][3]  = md(new StringBuilder().append(m_alPerf.get(i).getDistanceMoy()).toString(),3) + " " + sDistanceUnit;
							m_sDatas[m_iLine][4]  = md(new StringBuilder().append(m_alPerf.get(i).getDistanceTot()).toString(),3) + " " + sDistanceUnit;
							// Time-valued cells go through floatTohhmmss and carry no unit suffix;
							// cells 6, 8 and 9 are formatted the same way.
							m_sDatas[m_iLine][5]  = floatTohhmmss(m_alPerf.get(i).getTimeMoy());
							m_sDatas[m_iLine][6]  = floatTohhmmss(m_alPerf.get(i).getTimeTot());
							// The pulse cell takes a fixed bpm suffix instead of a configurable
							// unit parameter.
							m_sDatas[m_iLine][7]  = md(new StringBuilder().append(m_alPerf.get(i).getPulsationMoy()).toString(),3) + " bpm";
							m_sDatas[m_iLine][8]  = floatTohhmmss(m_alPerf.get(i).getCibleMoy());
							m_sDatas[m_iLine][9]  = floatTohhmmss(m_alPerf.get(i).getCibleTot());
							// Mean consumption passes 3 to md and ends in kcal; the total on the
							// next line differs only in the count it passes.
							m_sDatas[m_iLine][10]  = md(new StringBuilder().append(m_alPerf.get(i).getConsommationMoy()).toString(),3) + " kcal";
							// Total consumption is the only performance cell that passes 0 instead
							// of 3 to md.
							m_sDatas[m_iLine][11]  = md(new StringBuilder().append(m_alPerf.get(i).getConsommationTot()).toString(),0) + " kcal";
							// The form cell is the only numeric performance cell with no suffix at
							// all.
							m_sDatas[m_iLine][12]  = md(new StringBuilder().append(m_alPerf.get(i).getFormeMoy()).toString(),3);
		    				// Both speed cells take the speed unit read once before the loop.
		    				m_sDatas[m_iLine][13]  = md(new StringBuilder().append(m_alPerf.get(i).getSpeedMoy()).toString(),3) + " " + sSpeedUnit;
		    				m_sDatas[m_iLine][14]  = md(new StringBuilder().append(m_alPerf.get(i).getSpeedMaxMoy()).toString(),3) + " " + sSpeedUnit;
							//-------------------------------------------------------------
		    				++m_iLine;
	    				}
	    			}	    	            	    			
		    		//----- Modèle données tableau
		    		m_tableModel.setDataVector(m_sDatas,m_sColPerformances);
		    		//----- Dimensionnement colonnes Table
					for (int i = 0 ; i != m_table.getColumnCount(); i++)
					{
						// Dates get 100 pixels, the sport column 120 and the other twelve columns
						// 70 each, 1160 pixels in all; print scales against this total.
						if (i==0 || i==1) m_table.getColumnModel().getColumn(i).setPreferredWidth(100);
						else
						if (i==2)
						{
							m_table.getColumnModel().getColumn(i).setPreferredWidth(120);
						}
						else
						{
							m_table.getColumnModel().getColumn(i).setPreferredWidth(70);
						}
					}
					//------------------------------------------------------------
	    			setArrowAscendingPerformances(iCol);	    				
	    		}
	    		else
	    		{
	    			//----- Aucune donnée chargée
	    			if (m_alMeas == null) return;
					//=====================================================
	    			Collections.sort(m_alMeas,m_comparator);
					//=====================================================
					// Unités de mesure
					//=====================================================
					String sLongUnit   = CL_Parameters.get("LONGUNIT");
					// Length and weight units are read once per rebuild, like the performance
					// units.
					String sWeighUnit  = CL_Parameters.get("WEIGHTUNIT");
					//----------------------------------------------------------------------
					m_iLine = 0;
					//----------------------------------------------------------------------
					m_sDatas = new String[0][9];
					//----------------------------------------------------------------------
	    		    for (int i =0 ; i != m_alMeas.size(); i++)
					{
						// Same year rule as for performances: the wildcard keeps everything,
						// otherwise both raw date strings must end with the selected year text.
						if (m_cboYears.getSelectedIndex()==0 ||
							(m_alMeas.get(i).getStartDate().endsWith(m_cboYears.getSelectedItem().toString()) &&
						 	 m_alMeas.get(i).getEndDate().endsWith(m_cboYears.getSelectedItem().toString())))
						{
							// The measurement grid is 9 cells wide, so arrayExpand receives a
							// 9-wide array and the writes below stop at index 8.
							m_sDatas = arrayExpand(m_sDatas);			//----- Expansion tableau
							//----------------------------------------------------------------------
							m_sDatas[m_iLine][0]  = inv(m_alMeas.get(i).getStartDate());
							m_sDatas[m_iLine][1]  = inv(m_alMeas.get(i).getEndDate());
							// The IMC cell carries no unit suffix, unlike every other value cell
							// in this row.
							m_sDatas[m_iLine][2]  = md(new StringBuilder().append(m_alMeas.get(i).getImcMoy()).toString(),3);
							// The three body-composition cells, TGC, water and muscles, get a
							// percent suffix.
							m_sDatas[m_iLine][3]  = md(new StringBuilder().append(m_alMeas.get(i).getTgcMoy()).toString(),3) + " %";
							m_sDatas[m_iLine][4]  = md(new StringBuilder().append(m_alMeas.get(i).getH2OMoy()).toString(),3) + " %";
							m_sDatas[m_iLine][5]  = md(new StringBuilder().append(m_alMeas.get(i).getMusclesMoy()).toString(),3) + " %";
							// Size and waist size share the length unit, and the weight cell below
							// takes the weight unit.
							m_sDatas[m_iLine][6]  = md(new StringBuilder().append(m_alMeas.get(i).getTailleMoy()).toString(),3) + " " + sLongUnit;
							m_sDatas[m_iLine][7]  = md(new StringBuilder().append(m_alMeas.get(i).getTourTailleMoy()).toString(),3) + " " + sLongUnit;
			    			m_sDatas[m_iLine][8]  = md(new StringBuilder().append(m_alMeas.get(i).getWeightMoy()).toString(),3) + " " + sWeighUnit;
							//----------------------------------------------------------------------
							++m_iLine;
						}
					}	    		    
	    			//----- Modèle données tableau
	    			m_tableModel.setDataVector(m_sDatas,m_sColMeasurements);
	    			//----- Dimensionnement colonnes Table
					for (int i = 0 ; i != m_table.getColumnCount(); i++)
					{
						// 100 pixels for the two dates and 70 for the other seven columns, 690
						// pixels in all, narrower than the performance layout.
						if (i==0 || i==1) m_table.getColumnModel().getColumn(i).setPreferredWidth(100);
						else
						{
							m_table.getColumnModel().getColumn(i).setPreferredWidth(70);
						}
					}
					//------------------------------------------------------------
	    		    setArrowAscendingMeasurements(iCol);
	    		}    		
	    	}
		});
	    //--------------------
	    m_scrTable = new JScrollPane(m_table);
	    //----- Affectation scrollPane
	    getContentPane().add(m_scrTable,BorderLayout.CENTER);
	    //----- Instanciation footer
	    JPanel pnlSouth = new JPanel();
	    //----- Instanciation label
	    pnlSouth.add(m_lblRecords = createLabel(m_iLine+" "+translateByID(149,CL_Application.m_sLang)));
	    //----- Affectation footer
	    getContentPane().add(pnlSouth,BorderLayout.SOUTH);
		//----- Modèle données tableau
		m_tableModel.setDataVector(new String[0][15],m_sColPerformances);
		//----- Dimensionnement colonnes Table
		for (int i = 0 ; i != m_table.getColumnCount(); i++)
		{
			// The initial header set uses the performance labels because the rubric combo starts
			// at index 0. The widths match the Select branch, so the table looks the same before
			// and after the first Select.
			if (i==0 || i==1) m_table.getColumnModel().getColumn(i).setPreferredWidth(100);
			else
			if (i==2)
			{
				m_table.getColumnModel().getColumn(i).setPreferredWidth(120);
			}
			else
			{
				m_table.getColumnModel().getColumn(i).setPreferredWidth(70);
			}
		}
		//-------------------------------------------------------------------------
		setVisible(false);
	}
	//-----------------------------------
	// Initialisation
	//-----------------------------------
	public void initialize()
	{
		// Sizing is kept out of the constructor and runs when the caller invokes initialize.
		// APPWIDTH and APPHEIGHT are read as strings, and a value that is not a decimal integer
		// makes parseInt throw NumberFormatException before the size is set. Afterwards the dialog
		// is made non-resizable, positioned relative to the controller and left hidden.
		setSize(Integer.parseInt(CL_Parameters.get("APPWIDTH")),Integer.parseInt(CL_Parameters.get("APPHEIGHT")));
		//-----
		setResizable(false);
		//-----
		setLocationRelativeTo(m_controller);
		//-----
		setVisible(false);
	}	
	//======================================================
	//----- Affichage flèche sens de tri
	//======================================================
	private void setArrowAscendingPerformances(int _c)
	{
		// A repeated click on the current column flips the flag. A click on a new column makes it
		// current with the flag set to true, so its first arrow always points up. Example from the
		// start state: clicking 3 shows up on column 3, clicking 3 again shows down, and clicking
		// 5 then shows up on column 5.
		if (_c==m_iColumnPerformances)
		{
			m_bAscendingPerformances = !m_bAscendingPerformances;
		}
		else
		{
			// The state changes before any header is rewritten, even for a column index that none
			// of the branches below matches.
			m_iColumnPerformances = _c;
			//--------------------
			m_bAscendingPerformances = true;
		}
		//---------------------------------------------------
		if (_c==0)
		{
			// Start date branch. Each branch rewrites all 15 headers, so the arrow left on the
			// previously sorted column disappears and only the clicked column carries a prefix.
			// The branches are separate ifs that test distinct values, so at most one of them
			// runs.
			if (m_bAscendingPerformances)
			{
				// Up arrow and a space in front of the start date label; the fourteen other
				// headers get their bare labels.
				m_table.getTableHeader().getColumnModel().getColumn(0).setHeaderValue("\u2191 " + translateByID(130,CL_Application.m_sLang)); 	// Date début
				m_table.getTableHeader().getColumnModel().getColumn(1).setHeaderValue(translateByID(131,CL_Application.m_sLang)); 	            				// Date fin
				m_table.getTableHeader().getColumnModel().getColumn(2).setHeaderValue(translateByID(94,CL_Application.m_sLang));  				// Sport
				m_table.getTableHeader().getColumnModel().getColumn(3).setHeaderValue(translateByID(132,CL_Application.m_sLang)); 				// Dist.moy
				m_table.getTableHeader().getColumnModel().getColumn(4).setHeaderValue(translateByID(133,CL_Application.m_sLang));  				// Dist.tot
				m_table.getTableHeader().getColumnModel().getColumn(5).setHeaderValue(translateByID(134,CL_Application.m_sLang));  				// Temps moy.
				m_table.getTableHeader().getColumnModel().getColumn(6).setHeaderValue(translateByID(135,CL_Application.m_sLang));  				// Temps tot.
				m_table.getTableHeader().getColumnModel().getColumn(7).setHeaderValue(translateByID(136,CL_Application.m_sLang));  				// Pulsation moy.
				m_table.getTableHeader().getColumnModel().getColumn(8).setHeaderValue(translateByID(137,CL_Application.m_sLang));  				// Si moy.
				m_table.getTableHeader().getColumnModel().getColumn(9).setHeaderValue(translateByID(138,CL_Application.m_sLang));  				// Si tot.
				m_table.getTableHeader().getColumnModel().getColumn(10).setHeaderValue(translateByID(139,CL_Application.m_sLang));  				// Conso moy.
				m_table.getTableHeader().getColumnModel().getColumn(11).setHeaderValue(translateByID(140,CL_Application.m_sLang));  				// Conso tot.
				m_table.getTableHeader().getColumnModel().getColumn(12).setHeaderValue(translateByID(141,CL_Application.m_sLang));  				// Forme moy.
				m_table.getTableHeader().getColumnModel().getColumn(13).setHeaderValue(translateByID(142,CL_Application.m_sLang));  				// Vit.moy
				m_table.getTableHeader().getColumnModel().getColumn(14).setHeaderValue(translateByID(143,CL_Application.m_sLang));  		// Vit.max.moy

			}
			else
			{
				// Descending state: the same labels with a down arrow on the start date. This is
				// also what the table shows after the first click on column 0 from the initial
				// state.
				m_table.getTableHeader().getColumnModel().getColumn(0).setHeaderValue("\u2193 " + translateByID(130,CL_Application.m_sLang)); 	// Date début
				m_table.getTableHeader().getColumnModel().getColumn(1).setHeaderValue(translateByID(131,CL_Application.m_sLang)); 	            				// Date fin
				m_table.getTableHeader().getColumnModel().getColumn(2).setHeaderValue(translateByID(94 ,CL_Application.m_sLang)); 				// Sport
				m_table.getTableHeader().getColumnModel().getColumn(3).setHeaderValue(translateByID(132,CL_Application.m_sLang)); 				// Dist.moy
				m_table.getTableHeader().getColumnModel().getColumn(4).setHeaderValue(translateByID(133,CL_Application.m_sLang));  				// Dist.tot
				m_table.getTableHeader().getColumnModel().getColumn(5).setHeaderValue(translateByID(134,CL_Application.m_sLang));  				// Temps moy.
				m_table.getTableHeader().getColumnModel().getColumn(6).setHeaderValue(translateByID(135,CL_Application.m_sLang));  				// Temps tot.	
				m_table.getTableHeader().getColumnModel().getColumn(7).setHeaderValue(translateByID(136,CL_Application.m_sLang));  				// Pulsation moy.
				m_table.getTableHeader().getColumnModel().getColumn(8).setHeaderValue(translateByID(137,CL_Application.m_sLang));  				// Si moy.
				m_table.getTableHeader().getColumnModel().getColumn(9).setHeaderValue(translateByID(138,CL_Application.m_sLang));  				// Si tot.
				m_table.getTableHeader().getColumnModel().getColumn(10).setHeaderValue(translateByID(139,CL_Application.m_sLang));  				// Conso moy.
				m_table.getTableHeader().getColumnModel().getColumn(11).setHeaderValue(translateByID(140,CL_Application.m_sLang));   				// Conso tot.
				m_table.getTableHeader().getColumnModel().getColumn(12).setHeaderValue(translateByID(141,CL_Application.m_sLang));   				// Forme moy.
				m_table.getTableHeader().getColumnModel().getColumn(13).setHeaderValue(translateByID(142,CL_Application.m_sLang));   				// Vit.moy
				m_table.getTableHeader().getColumnModel().getColumn(14).setHeaderValue(translateByID(143,CL_Application.m_sLang));   		// Vit.max.moy				
			}
		}
		//------------------------------------------------------------------------------------------------------------
		if (_c==1)
		{
			// End date branch, for the column filled from getEndDate through inv; the up or down
			// arrow moves to header 1 and header 0 returns to its bare label.
			if (m_bAscendingPerformances)
			{
				m_table.getTableHeader().getColumnModel().getColumn(0).setHeaderValue(translateByID(130,CL_Application.m_sLang)); 	       // Date début
				// Arrow prefix on the end date label while the start date header loses the arrow
				// it had by default.
				m_table.getTableHeader().getColumnModel().getColumn(1).setHeaderValue("\u2191 " + translateByID(131,CL_Application.m_sLang));// Date fin
				m_table.getTableHeader().getColumnModel().getColumn(2).setHeaderValue(translateByID(94 ,CL_Application.m_sLang)); 			   // Sport
				m_table.getTableHeader().getColumnModel().getColumn(3).setHeaderValue(translateByID(132,CL_Application.m_sLang)); 			   // Dist.moy
				m_table.getTableHeader().getColumnModel().getColumn(4).setHeaderValue(translateByID(133,CL_Application.m_sLang));  			   // Dist.tot
				m_table.getTableHeader().getColumnModel().getColumn(5).setHeaderValue(translateByID(134,CL_Application.m_sLang));  			   // Temps moy.
				m_table.getTableHeader().getColumnModel().getColumn(6).setHeaderValue(translateByID(135,CL_Application.m_sLang));  			   // Temps tot.
				m_table.getTableHeader().getColumnModel().getColumn(7).setHeaderValue(translateByID(136,CL_Application.m_sLang));  				// Pulsation moy.
				m_table.getTableHeader().getColumnModel().getColumn(8).setHeaderValue(translateByID(137,CL_Application.m_sLang));  				// Si moy.
				m_table.getTableHeader().getColumnModel().getColumn(9).setHeaderValue(translateByID(138,CL_Application.m_sLang));  				// Si tot.
				m_table.getTableHeader().getColumnModel().getColumn(10).setHeaderValue(translateByID(139,CL_Application.m_sLang));  				// Conso moy.
				m_table.getTableHeader().getColumnModel().getColumn(11).setHeaderValue(translateByID(140,CL_Application.m_sLang));   				// Conso tot.
				m_table.getTableHeader().getColumnModel().getColumn(12).setHeaderValue(translateByID(141,CL_Application.m_sLang));   				// Forme moy.
				m_table.getTableHeader().getColumnModel().getColumn(13).setHeaderValue(translateByID(142,CL_Application.m_sLang));   				// Vit.moy
				m_table.getTableHeader().getColumnModel().getColumn(14).setHeaderValue(translateByID(143,CL_Application.m_sLang));   		// Vit.max.moy
			}
			else
			{
				m_table.getTableHeader().getColumnModel().getColumn(0).setHeaderValue(translateByID(130,CL_Application.m_sLang)); 	 		    // Date début
				m_table.getTableHeader().getColumnModel().getColumn(1).setHeaderValue("\u2193 " + translateByID(131,CL_Application.m_sLang));  // Date fin
				m_table.getTableHeader().getColumnModel().getColumn(2).setHeaderValue(translateByID(94 ,CL_Application.m_sLang)); 		 	    // Sport
				m_table.getTableHeader().getColumnModel().getColumn(3).setHeaderValue(translateByID(132,CL_Application.m_sLang)); 	 		    // Dist.moy
				m_table.getTableHeader().getColumnModel().getColumn(4).setHeaderValue(translateByID(133,CL_Application.m_sLang));  		 	// Dist.tot
				m_table.getTableHeader().getColumnModel().getColumn(5).setHeaderValue(translateByID(134,CL_Application.m_sLang));      			// Temps moy.
				m_table.getTableHeader().getColumnModel().getColumn(6).setHeaderValue(translateByID(135,CL_Application.m_sLang));                // Temps tot.
				m_table.getTableHeader().getColumnModel().getColumn(7).setHeaderValue(translateByID(136,CL_Application.m_sLang));                // Pulsation moy.
				m_table.getTableHeader().getColumnModel().getColumn(8).setHeaderValue(translateByID(137,CL_Application.m_sLang));                // Si moy.
				m_table.getTableHeader().getColumnModel().getColumn(9).setHeaderValue(translateByID(138,CL_Application.m_sLang));                // Si tot.
				m_table.getTableHeader().getColumnModel().getColumn(10).setHeaderValue(translateByID(139,CL_Application.m_sLang));                // Conso moy.
				m_table.getTableHeader().getColumnModel().getColumn(11).setHeaderValue(translateByID(140,CL_Application.m_sLang));                // Conso tot.
				m_table.getTableHeader().getColumnModel().getColumn(12).setHeaderValue(translateByID(141,CL_Application.m_sLang));                // Forme moy.
				m_table.getTableHeader().getColumnModel().getColumn(13).setHeaderValue(translateByID(142,CL_Application.m_sLang));                // Vit.moy
				m_table.getTableHeader().getColumnModel().getColumn(14).setHeaderValue(translateByID(143,CL_Application.m_sLang));                // Vit.max.moy
			}
		}
		//------------------------------------------------------------------------------------------------------------
		if (_c==2)
		{
			// Sport branch, for the column holding the name returned by selectSportByID. The
			// comparator sorts the beans, so the ordering follows their sport field, whatever text
			// is displayed.
			if (m_bAscendingPerformances)
			{
				m_table.getTableHeader().getColumnModel().getColumn(0).setHeaderValue(translateByID(130,CL_Application.m_sLang));  	    // Date début
				m_table.getTableHeader().getColumnModel().getColumn(1).setHeaderValue(translateByID(131,CL_Application.m_sLang)); 	 	    // Date fin
				// Up arrow on the sport label, the 120-pixel column.
				m_table.getTableHeader().getColumnModel().getColumn(2).setHeaderValue("\u2191 " + translateByID(94 ,CL_Application.m_sLang));// Sport
				m_table.getTableHeader().getColumnModel().getColumn(3).setHeaderValue(translateByID(132,CL_Application.m_sLang)); 	 	    // Dist.moy
				m_table.getTableHeader().getColumnModel().getColumn(4).setHeaderValue(translateByID(133,CL_Application.m_sLang));        	// Dist.tot
				m_table.getTableHeader().getColumnModel().getColumn(5).setHeaderValue(translateByID(134,CL_Application.m_sLang));            // Temps moy.
				m_table.getTableHeader().getColumnModel().getColumn(6).setHeaderValue(translateByID(135,CL_Application.m_sLang));            // Temps tot.
				m_table.getTableHeader().getColumnModel().getColumn(7).setHeaderValue(translateByID(136,CL_Application.m_sLang));            // Pulsation moy.
				m_table.getTableHeader().getColumnModel().getColumn(8).setHeaderValue(translateByID(137,CL_Application.m_sLang));            // Si moy.
				m_table.getTableHeader().getColumnModel().getColumn(9).setHeaderValue(translateByID(138,CL_Application.m_sLang));            // Si tot.
				m_table.getTableHeader().getColumnModel().getColumn(10).setHeaderValue(translateByID(139,CL_Application.m_sLang));           // Conso moy.
				m_table.getTableHeader().getColumnModel().getColumn(11).setHeaderValue(translateByID(140,CL_Application.m_sLang));           // Conso tot.
				m_table.getTableHeader().getColumnModel().getColumn(12).setHeaderValue(translateByID(141,CL_Application.m_sLang));           // Forme moy.
				m_table.getTableHeader().getColumnModel().getColumn(13).setHeaderValue(translateByID(142,CL_Application.m_sLang));           // Vit.moy
				m_table.getTableHeader().getColumnModel().getColumn(14).setHeaderValue(translateByID(143,CL_Application.m_sLang));           // Vit.max.moy
			}
			else
			{
				m_table.getTableHeader().getColumnModel().getColumn(0).setHeaderValue(translateByID(130,CL_Application.m_sLang));          // Date début
				m_table.getTableHeader().getColumnModel().getColumn(1).setHeaderValue(translateByID(131,CL_Application.m_sLang));          // Date fin
				m_table.getTableHeader().getColumnModel().getColumn(2).setHeaderValue("\u2193 " + translateByID(94 ,CL_Application.m_sLang));  // Sport
				m_table.getTableHeader().getColumnModel().getColumn(3).setHeaderValue(translateByID(132,CL_Application.m_sLang));              // Dist.moy
				m_table.getTableHeader().getColumnModel().getColumn(4).setHeaderValue(translateByID(133,CL_Application.m_sLang));              // Dist.tot
				m_table.getTableHeader().getColumnModel().getColumn(5).setHeaderValue(translateByID(134,CL_Application.m_sLang));              // Temps moy.
				m_table.getTableHeader().getColumnModel().getColumn(6).setHeaderValue(translateByID(135,CL_Application.m_sLang));              // Temps tot.
				m_table.getTableHeader().getColumnModel().getColumn(7).setHeaderValue(translateByID(136,CL_Application.m_sLang));              // Pulsation moy.
				m_table.getTableHeader().getColumnModel().getColumn(8).setHeaderValue(translateByID(137,CL_Application.m_sLang));              // Si moy.
				m_table.getTableHeader().getColumnModel().getColumn(9).setHeaderValue(translateByID(138,CL_Application.m_sLang));              // Si tot.
				m_table.getTableHeader().getColumnModel().getColumn(10).setHeaderValue(translateByID(139,CL_Application.m_sLang));             // Conso moy.
				m_table.getTableHeader().getColumnModel().getColumn(11).setHeaderValue(translateByID(140,CL_Application.m_sLang));             // Conso tot.
				m_table.getTableHeader().getColumnModel().getColumn(12).setHeaderValue(translateByID(141,CL_Application.m_sLang));             // Forme moy.
				m_table.getTableHeader().getColumnModel().getColumn(13).setHeaderValue(translateByID(142,CL_Application.m_sLang));             // Vit.moy
				m_table.getTableHeader().getColumnModel().getColumn(14).setHeaderValue(translateByID(143,CL_Application.m_sLang));             // Vit.max.moy
			}
		}
		//------------------------------------------------------------------------------------------------------------
		if (_c==3)
		{
			// Mean distance branch, for the column filled from getDistanceMoy with the distance
			// unit appended.
			if (m_bAscendingPerformances)
			{
				m_table.getTableHeader().getColumnModel().getColumn(0).setHeaderValue(translateByID(130,CL_Application.m_sLang));     	    // Date début
				m_table.getTableHeader().getColumnModel().getColumn(1).setHeaderValue(translateByID(131,CL_Application.m_sLang));             // Date fin
				m_table.getTableHeader().getColumnModel().getColumn(2).setHeaderValue(translateByID(94 ,CL_Application.m_sLang));             // Sport
				m_table.getTableHeader().getColumnModel().getColumn(3).setHeaderValue("\u2191 " + translateByID(132,CL_Application.m_sLang)); // Dist.moy
				m_table.getTableHeader().getColumnModel().getColumn(4).setHeaderValue(translateByID(133,CL_Application.m_sLang));             // Dist.tot
				m_table.getTableHeader().getColumnModel().getColumn(5).setHeaderValue(translateByID(134,CL_Application.m_sLang));             // Temps moy.
				m_table.getTableHeader().getColumnModel().getColumn(6).setHeaderValue(translateByID(135,CL_Application.m_sLang));             // Temps tot.
				m_table.getTableHeader().getColumnModel().getColumn(7).setHeaderValue(translateByID(136,CL_Application.m_sLang));  	        // Pulsation moy.
				m_table.getTableHeader().getColumnModel().getColumn(8).setHeaderValue(translateByID(137,CL_Application.m_sLang));     	    // Si moy.
				m_table.getTableHeader().getColumnModel().getColumn(9).setHeaderValue(translateByID(138,CL_Application.m_sLang));          // Si tot.
				m_table.getTableHeader().getColumnModel().getColumn(10).setHeaderValue(translateByID(139,CL_Application.m_sLang));         // Conso moy.
				m_table.getTableHeader().getColumnModel().getColumn(11).setHeaderValue(translateByID(140,CL_Application.m_sLang));  	    // Conso tot.
				m_table.getTableHeader().getColumnModel().getColumn(12).setHeaderValue(translateByID(141,CL_Application.m_sLang)); 	        // Forme moy.
				m_table.getTableHeader().getColumnModel().getColumn(13).setHeaderValue(translateByID(142,CL_Application.m_sLang)); 	        // Vit.moy
				m_table.getTableHeader().getColumnModel().getColumn(14).setHeaderValue(translateByID(143,CL_Application.m_sLang)); 	    // Vit.max.moy
			}
			else
			{
				m_table.getTableHeader().getColumnModel().getColumn(0).setHeaderValue(translateByID(130,CL_Application.m_sLang));     	        // Date début
				m_table.getTableHeader().getColumnModel().getColumn(1).setHeaderValue(translateByID(131,CL_Application.m_sLang));     	        // Date fin
				m_table.getTableHeader().getColumnModel().getColumn(2).setHeaderValue(translateByID(94 ,CL_Application.m_sLang));     	        // Sport
				// Descending marker for the mean distance; the total distance header beside it
				// stays bare.
				m_table.getTableHeader().getColumnModel().getColumn(3).setHeaderValue("\u2193 " + translateByID(132,CL_Application.m_sLang));     // Dist.moy
				m_table.getTableHeader().getColumnModel().getColumn(4).setHeaderValue(translateByID(133,CL_Application.m_sLang));     	        // Dist.tot
				m_table.getTableHeader().getColumnModel().getColumn(5).setHeaderValue(translateByID(134,CL_Application.m_sLang));     	        // Temps moy.
				m_table.getTableHeader().getColumnModel().getColumn(6).setHeaderValue(translateByID(135,CL_Application.m_sLang));     	        // Temps tot.
				m_table.getTableHeader().getColumnModel().getColumn(7).setHeaderValue(translateByID(136,CL_Application.m_sLang));     	        // Pulsation moy.
				m_table.getTableHeader().getColumnModel().getColumn(8).setHeaderValue(translateByID(137,CL_Application.m_sLang));     	        // Si moy.
				m_table.getTableHeader().getColumnModel().getColumn(9).setHeaderValue(translateByID(138,CL_Application.m_sLang));     	        // Si tot.
				m_table.getTableHeader().getColumnModel().getColumn(10).setHeaderValue(translateByID(139,CL_Application.m_sLang)); 	        // Conso moy.
				m_table.getTableHeader().getColumnModel().getColumn(11).setHeaderValue(translateByID(140,CL_Application.m_sLang));           // Conso tot.
				m_table.getTableHeader().getColumnModel().getColumn(12).setHeaderValue(translateByID(141,CL_Application.m_sLang));           // Forme moy.
				m_table.getTableHeader().getColumnModel().getColumn(13).setHeaderValue(translateByID(142,CL_Application.m_sLang));           // Vit.moy
				m_table.getTableHeader().getColumnModel().getColumn(14).setHeaderValue(translateByID(143,CL_Application.m_sLang));           // Vit.max.moy
			}
		}
		//------------------------------------------------------------------------------------------------------------
		if (_c==4)
		{
			// Total distance branch, for the column filled from getDistanceTot with the same unit
			// as the mean.
			if (m_bAscendingPerformances)
			{
				m_table.getTableHeader().getColumnModel().getColumn(0).setHeaderValue(translateByID(130,CL_Application.m_sLang));            // Date début
				m_table.getTableHeader().getColumnModel().getColumn(1).setHeaderValue(translateByID(131,CL_Application.m_sLang));            // Date fin
				m_table.getTableHeader().getColumnModel().getColumn(2).setHeaderValue(translateByID(94 ,CL_Application.m_sLang));            // Sport
				m_table.getTableHeader().getColumnModel().getColumn(3).setHeaderValue(translateByID(132,CL_Application.m_sLang));            // Dist.moy
				m_table.getTableHeader().getColumnModel().getColumn(4).setHeaderValue("\u2191 " + translateByID(133,CL_Application.m_sLang)); // Dist.tot
				m_table.getTableHeader().getColumnModel().getColumn(5).setHeaderValue(translateByID(134,CL_Application.m_sLang)); 	          // Temps moy.
				m_table.getTableHeader().getColumnModel().getColumn(6).setHeaderValue(translateByID(135,CL_Application.m_sLang)); 	          // Temps tot.
				m_table.getTableHeader().getColumnModel().getColumn(7).setHeaderValue(translateByID(136,CL_Application.m_sLang)); 	   	      // Pulsation moy.
				m_table.getTableHeader().getColumnModel().getColumn(8).setHeaderValue(translateByID(137,CL_Application.m_sLang));             // Si moy.
				m_table.getTableHeader().getColumnModel().getColumn(9).setHeaderValue(translateByID(138,CL_Application.m_sLang));             // Si tot.
				m_table.getTableHeader().getColumnModel().getColumn(10).setHeaderValue(translateByID(139,CL_Application.m_sLang));            // Conso moy.
				m_table.getTableHeader().getColumnModel().getColumn(11).setHeaderValue(translateByID(140,CL_Application.m_sLang));            // Conso tot.
				m_table.getTableHeader().getColumnModel().getColumn(12).setHeaderValue(translateByID(141,CL_Application.m_sLang));            // Forme moy.
				m_table.getTableHeader().getColumnModel().getColumn(13).setHeaderValue(translateByID(142,CL_Application.m_sLang));            // Vit.moy
				m_table.getTableHeader().getColumnModel().getColumn(14).setHeaderValue(translateByID(143,CL_Application.m_sLang));            // Vit.max.moy
			}
			else
			{
				m_table.getTableHeader().getColumnModel().getColumn(0).setHeaderValue(translateByID(130,CL_Application.m_sLang));             // Date début
				m_table.getTableHeader().getColumnModel().getColumn(1).setHeaderValue(translateByID(131,CL_Application.m_sLang));             // Date fin
				m_table.getTableHeader().getColumnModel().getColumn(2).setHeaderValue(translateByID(94 ,CL_Application.m_sLang));             // Sport
				m_table.getTableHeader().getColumnModel().getColumn(3).setHeaderValue(translateByID(132,CL_Application.m_sLang));             // Dist.moy
				m_table.getTableHeader().getColumnModel().getColumn(4).setHeaderValue("\u2193 " + translateByID(133,CL_Application.m_sLang)); // Dist.tot
				m_table.getTableHeader().getColumnModel().getColumn(5).setHeaderValue(translateByID(134,CL_Application.m_sLang));             // Temps moy.
				m_table.getTableHeader().getColumnModel().getColumn(6).setHeaderValue(translateByID(135,CL_Application.m_sLang));             // Temps tot.
				m_table.getTableHeader().getColumnModel().getColumn(7).setHeaderValue(translateByID(136,CL_Application.m_sLang));             // Pulsation moy.
				m_table.getTableHeader().getColumnModel().getColumn(8).setHeaderValue(translateByID(137,CL_Application.m_sLang));             // Si moy.
				m_table.getTableHeader().getColumnModel().getColumn(9).setHeaderValue(translateByID(138,CL_Application.m_sLang));             // Si tot.
				m_table.getTableHeader().getColumnModel().getColumn(10).setHeaderValue(translateByID(139,CL_Application.m_sLang));            // Conso moy.
				m_table.getTableHeader().getColumnModel().getColumn(11).setHeaderValue(translateByID(140,CL_Application.m_sLang));            // Conso tot.
				m_table.getTableHeader().getColumnModel().getColumn(12).setHeaderValue(translateByID(141,CL_Application.m_sLang));            // Forme moy.
				m_table.getTableHeader().getColumnModel().getColumn(13).setHeaderValue(translateByID(142,CL_Application.m_sLang));            // Vit.moy
				m_table.getTableHeader().getColumnModel().getColumn(14).setHeaderValue(translateByID(143,CL_Application.m_sLang));            // Vit.max.moy
			}
		}
		//------------------------------------------------------------------------------------------------------------
		if (_c==5)
		{
			// Mean time branch, for the column formatted by floatTohhmmss from getTimeMoy.
			if (m_bAscendingPerformances)
			{
				m_table.getTableHeader().getColumnModel().getColumn(0).setHeaderValue(translateByID(130,CL_Application.m_sLang));             // Date début
				m_table.getTableHeader().getColumnModel().getColumn(1).setHeaderValue(translateByID(131,CL_Application.m_sLang));             // Date fin
				m_table.getTableHeader().getColumnModel().getColumn(2).setHeaderValue(translateByID(94 ,CL_Application.m_sLang));             // Sport
				m_table.getTableHeader().getColumnModel().getColumn(3).setHeaderValue(translateByID(132,CL_Application.m_sLang));             // Dist.moy
				m_table.getTableHeader().getColumnModel().getColumn(4).setHeaderValue(translateByID(133,CL_Application.m_sLang));             // Dist.tot
				m_table.getTableHeader().getColumnModel().getColumn(5).setHeaderValue("\u2191 " + translateByID(134,CL_Application.m_sLang)); // Temps moy.
				m_table.getTableHeader().getColumnModel().getColumn(6).setHeaderValue(translateByID(135,CL_Application.m_sLang));             // Temps tot.
				m_table.getTableHeader().getColumnModel().getColumn(7).setHeaderValue(translateByID(136,CL_Application.m_sLang));             // Pulsation moy.
				m_table.getTableHeader().getColumnModel().getColumn(8).setHeaderValue(translateByID(137,CL_Application.m_sLang));             // Si moy.
				m_table.getTableHeader().getColumnModel().getColumn(9).setHeaderValue(translateByID(138,CL_Application.m_sLang));             // Si tot.
				m_table.getTableHeader().getColumnModel().getColumn(10).setHeaderValue(translateByID(139,CL_Application.m_sLang));            // Conso moy.
				m_table.getTableHeader().getColumnModel().getColumn(11).setHeaderValue(translateByID(140,CL_Application.m_sLang));            // Conso tot.
				m_table.getTableHeader().getColumnModel().getColumn(12).setHeaderValue(translateByID(141,CL_Application.m_sLang));            // Forme moy.
				m_table.getTableHeader().getColumnModel().getColumn(13).setHeaderValue(translateByID(142,CL_Application.m_sLang));            // Vit.moy
				m_table.getTableHeader().getColumnModel().getColumn(14).setHeaderValue(translateByID(143,CL_Application.m_sLang));            // Vit.max.moy
			}
			else
			{
				m_table.getTableHeader().getColumnModel().getColumn(0).setHeaderValue(translateByID(130,CL_Application.m_sLang));             // Date début
				m_table.getTableHeader().getColumnModel().getColumn(1).setHeaderValue(translateByID(131,CL_Application.m_sLang));             // Date fin
				m_table.getTableHeader().getColumnModel().getColumn(2).setHeaderValue(translateByID(94 ,CL_Application.m_sLang));             // Sport
				m_table.getTableHeader().getColumnModel().getColumn(3).setHeaderValue(translateByID(132,CL_Application.m_sLang));             // Dist.moy
				m_table.getTableHeader().getColumnModel().getColumn(4).setHeaderValue(translateByID(133,CL_Application.m_sLang));             // Dist.tot
				m_table.getTableHeader().getColumnModel().getColumn(5).setHeaderValue("\u2193 " + translateByID(134,CL_Application.m_sLang)); // Temps moy.
				m_table.getTableHeader().getColumnModel().getColumn(6).setHeaderValue(translateByID(135,CL_Application.m_sLang));             // Temps tot.
				m_table.getTableHeader().getColumnModel().getColumn(7).setHeaderValue(translateByID(136,CL_Application.m_sLang));             // Pulsation moy.
				m_table.getTableHeader().getColumnModel().getColumn(8).setHeaderValue(translateByID(137,CL_Application.m_sLang));             // Si moy.
				m_table.getTableHeader().getColumnModel().getColumn(9).setHeaderValue(translateByID(138,CL_Application.m_sLang));             // Si tot.
				m_table.getTableHeader().getColumnModel().getColumn(10).setHeaderValue(translateByID(139,CL_Application.m_sLang));            // Conso moy.
				m_table.getTableHeader().getColumnModel().getColumn(11).setHeaderValue(translateByID(140,CL_Application.m_sLang));            // Conso tot.
				m_table.getTableHeader().getColumnModel().getColumn(12).setHeaderValue(translateByID(141,CL_Application.m_sLang));            // Forme moy.
				m_table.getTableHeader().getColumnModel().getColumn(13).setHeaderValue(translateByID(142,CL_Application.m_sLang));            // Vit.moy
				m_table.getTableHeader().getColumnModel().getColumn(14).setHeaderValue(translateByID(143,CL_Application.m_sLang));            // Vit.max.moy
			}
		}
		//------------------------------------------------------------------------------------------------------------
		if (_c==6)
		{
			// Total time branch, for the column filled from getTimeTot through floatTohhmmss.
			if (m_bAscendingPerformances)
			{
				m_table.getTableHeader().getColumnModel().getColumn(0).setHeaderValue(translateByID(130,CL_Application.m_sLang));             // Date début
				m_table.getTableHeader().getColumnModel().getColumn(1).setHeaderValue(translateByID(131,CL_Application.m_sLang));             // Date fin
				m_table.getTableHeader().getColumnModel().getColumn(2).setHeaderValue(translateByID(94 ,CL_Application.m_sLang));             // Sport
				m_table.getTableHeader().getColumnModel().getColumn(3).setHeaderValue(translateByID(132,CL_Application.m_sLang));             // Dist.moy
				m_table.getTableHeader().getColumnModel().getColumn(4).setHeaderValue(translateByID(133,CL_Application.m_sLang));             // Dist.tot
				m_table.getTableHeader().getColumnModel().getColumn(5).setHeaderValue(translateByID(134,CL_Application.m_sLang));             // Temps moy.
				m_table.getTableHeader().getColumnModel().getColumn(6).setHeaderValue("\u2191 " + translateByID(135,CL_Application.m_sLang)); // Temps tot.
				m_table.getTableHeader().getColumnModel().getColumn(7).setHeaderValue(translateByID(136,CL_Application.m_sLang));             // Pulsation moy.
				m_table.getTableHeader().getColumnModel().getColumn(8).setHeaderValue(translateByID(137,CL_Application.m_sLang));             // Si moy.
				m_table.getTableHeader().getColumnModel().getColumn(9).setHeaderValue(translateByID(138,CL_Application.m_sLang));             // Si tot.
				m_table.getTableHeader().getColumnModel().getColumn(10).setHeaderValue(translateByID(139,CL_Application.m_sLang));            // Conso moy.
				m_table.getTableHeader().getColumnModel().getColumn(11).setHeaderValue(translateByID(140,CL_Application.m_sLang));            // Conso tot.
				m_table.getTableHeader().getColumnModel().getColumn(12).setHeaderValue(translateByID(141,CL_Application.m_sLang));            // Forme moy.
				m_table.getTableHeader().getColumnModel().getColumn(13).setHeaderValue(translateByID(142,CL_Application.m_sLang));            // Vit.moy
				m_table.getTableHeader().getColumnModel().getColumn(14).setHeaderValue(translateByID(143,CL_Application.m_sLang));            // Vit.max.moy
			}
			else
			{
				m_table.getTableHeader().getColumnModel().getColumn(0).setHeaderValue(translateByID(130,CL_Application.m_sLang));             // Date début
				m_table.getTableHeader().getColumnModel().getColumn(1).setHeaderValue(translateByID(131,CL_Application.m_sLang));             // Date fin
				m_table.getTableHeader().getColumnModel().getColumn(2).setHeaderValue(translateByID(94 ,CL_Application.m_sLang));             // Sport
				m_table.getTableHeader().getColumnModel().getColumn(3).setHeaderValue(translateByID(132,CL_Application.m_sLang));             // Dist.moy
				m_table.getTableHeader().getColumnModel().getColumn(4).setHeaderValue(translateByID(133,CL_Application.m_sLang));             // Dist.tot
				m_table.getTableHeader().getColumnModel().getColumn(5).setHeaderValue(translateByID(134,CL_Application.m_sLang));             // Temps moy.
				m_table.getTableHeader().getColumnModel().getColumn(6).setHeaderValue("\u2193 " + translateByID(135,CL_Application.m_sLang)); // Temps tot.
				m_table.getTableHeader().getColumnModel().getColumn(7).setHeaderValue(translateByID(136,CL_Application.m_sLang));             // Pulsation moy.
				m_table.getTableHeader().getColumnModel().getColumn(8).setHeaderValue(translateByID(137,CL_Application.m_sLang));             // Si moy.
				m_table.getTableHeader().getColumnModel().getColumn(9).setHeaderValue(translateByID(138,CL_Application.m_sLang));             // Si tot.
				m_table.getTableHeader().getColumnModel().getColumn(10).setHeaderValue(translateByID(139,CL_Application.m_sLang));            // Conso moy.
				m_table.getTableHeader().getColumnModel().getColumn(11).setHeaderValue(translateByID(140,CL_Application.m_sLang));            // Conso tot.
				m_table.getTableHeader().getColumnModel().getColumn(12).setHeaderValue(translateByID(141,CL_Application.m_sLang));            // Forme moy.
				m_table.getTableHeader().getColumnModel().getColumn(13).setHeaderValue(translateByID(142,CL_Application.m_sLang));            // Vit.moy
				m_table.getTableHeader().getColumnModel().getColumn(14).setHeaderValue(translateByID(143,CL_Application.m_sLang));            // Vit.max.moy
			}
		}
		//------------------------------------------------------------------------------------------------------------
		if (_c==7)
		{
			// Mean pulse branch, for the column filled from getPulsationMoy with the bpm suffix.
			if (m_bAscendingPerformances)
			{
				m_table.getTableHeader().getColumnModel().getColumn(0).setHeaderValue(translateByID(130,CL_Application.m_sLang));             // Date début
				m_table.getTableHeader().getColumnModel().getColumn(1).setHeaderValue(translateByID(131,CL_Application.m_sLang));             // Date fin
				m_table.getTableHeader().getColumnModel().getColumn(2).setHeaderValue(translateByID(94 ,CL_Application.m_sLang));             // Sport
				m_table.getTableHeader().getColumnModel().getColumn(3).setHeaderValue(translateByID(132,CL_Application.m_sLang));             // Dist.moy
				m_table.getTableHeader().getColumnModel().getColumn(4).setHeaderValue(translateByID(133,CL_Application.m_sLang));             // Dist.tot
				m_table.getTableHeader().getColumnModel().getColumn(5).setHeaderValue(translateByID(134,CL_Application.m_sLang));             // Temps moy.
				m_table.getTableHeader().getColumnModel().getColumn(6).setHeaderValue(translateByID(135,CL_Application.m_sLang));             // Temps tot.
				m_table.getTableHeader().getColumnModel().getColumn(7).setHeaderValue("\u2191 " + translateByID(136,CL_Application.m_sLang)); // Pulsation moy.
				m_table.getTableHeader().getColumnModel().getColumn(8).setHeaderValue(translateByID(137,CL_Application.m_sLang));             // Si moy.
				m_table.getTableHeader().getColumnModel().getColumn(9).setHeaderValue(translateByID(138,CL_Application.m_sLang));             // Si tot.
				m_table.getTableHeader().getColumnModel().getColumn(10).setHeaderValue(translateByID(139,CL_Application.m_sLang));            // Conso moy.
				m_table.getTableHeader().getColumnModel().getColumn(11).setHeaderValue(translateByID(140,CL_Application.m_sLang));            // Conso tot.
				m_table.getTableHeader().getColumnModel().getColumn(12).setHeaderValue(translateByID(141,CL_Application.m_sLang));            // Forme moy.
				m_table.getTableHeader().getColumnModel().getColumn(13).setHeaderValue(translateByID(142,CL_Application.m_sLang));            // Vit.moy
				m_table.getTableHeader().getColumnModel().getColumn(14).setHeaderValue(translateByID(143,CL_Application.m_sLang));            // Vit.max.moy
			}
			else
			{
				m_table.getTableHeader().getColumnModel().getColumn(0).setHeaderValue(translateByID(130,CL_Application.m_sLang));             // Date début
				m_table.getTableHeader().getColumnModel().getColumn(1).setHeaderValue(translateByID(131,CL_Application.m_sLang));             // Date fin
				m_table.getTableHeader().getColumnModel().getColumn(2).setHeaderValue(translateByID(94 ,CL_Application.m_sLang));             // Sport
				m_table.getTableHeader().getColumnModel().getColumn(3).setHeaderValue(translateByID(132,CL_Application.m_sLang));             // Dist.moy
				m_table.getTableHeader().getColumnModel().getColumn(4).setHeaderValue(translateByID(133,CL_Application.m_sLang));             // Dist.tot
				m_table.getTableHeader().getColumnModel().getColumn(5).setHeaderValue(translateByID(134,CL_Application.m_sLang));             // Temps moy.
				m_table.getTableHeader().getColumnModel().getColumn(6).setHeaderValue(translateByID(135,CL_Application.m_sLang));             // Temps tot.
				m_table.getTableHeader().getColumnModel().getColumn(7).setHeaderValue("\u2193 " + translateByID(136,CL_Application.m_sLang)); // Pulsation moy.
				m_table.getTableHeader().getColumnModel().getColumn(8).setHeaderValue(translateByID(137,CL_Application.m_sLang));             // Si moy.
				m_table.getTableHeader().getColumnModel().getColumn(9).setHeaderValue(translateByID(138,CL_Application.m_sLang));             // Si tot.
				m_table.getTableHeader().getColumnModel().getColumn(10).setHeaderValue(translateByID(139,CL_Application.m_sLang));            // Conso moy.
				m_table.getTableHeader().getColumnModel().getColumn(11).setHeaderValue(translateByID(140,CL_Application.m_sLang));            // Conso tot.
				m_table.getTableHeader().getColumnModel().getColumn(12).setHeaderValue(translateByID(141,CL_Application.m_sLang));            // Forme moy.
				m_table.getTableHeader().getColumnModel().getColumn(13).setHeaderValue(translateByID(142,CL_Application.m_sLang));            // Vit.moy
				m_table.getTableHeader().getColumnModel().getColumn(14).setHeaderValue(translateByID(143,CL_Application.m_sLang));            // Vit.max.moy
			}
		}
		//------------------------------------------------------------------------------------------------------------	
		if (_c==8)
		{
			// Column 8 branch, for the cell filled from getCibleMoy through floatTohhmmss.
			if (m_bAscendingPerformances)
			{
				m_table.getTableHeader().getColumnModel().getColumn(0).setHeaderValue(translateByID(130,CL_Application.m_sLang));             // Date début
				m_table.getTableHeader().getColumnModel().getColumn(1).setHeaderValue(translateByID(131,CL_Application.m_sLang));             // Date fin
				m_table.getTableHeader().getColumnModel().getColumn(2).setHeaderValue(translateByID(94 ,CL_Application.m_sLang));             // Sport
				m_table.getTableHeader().getColumnModel().getColumn(3).setHeaderValue(translateByID(132,CL_Application.m_sLang));             // Dist.moy
				m_table.getTableHeader().getColumnModel().getColumn(4).setHeaderValue(translateByID(133,CL_Application.m_sLang));             // Dist.tot
				m_table.getTableHeader().getColumnModel().getColumn(5).setHeaderValue(translateByID(134,CL_Application.m_sLang));             // Temps moy.
				m_table.getTableHeader().getColumnModel().getColumn(6).setHeaderValue(translateByID(135,CL_Application.m_sLang));             // Temps tot.
				m_table.getTableHeader().getColumnModel().getColumn(7).setHeaderValue(translateByID(136,CL_Application.m_sLang));             // Pulsation moy.
				m_table.getTableHeader().getColumnModel().getColumn(8).setHeaderValue("\u2191 " + translateByID(137,CL_Application.m_sLang)); // Si moy.
				m_table.getTableHeader().getColumnModel().getColumn(9).setHeaderValue(translateByID(138,CL_Application.m_sLang));             // Si tot.
				m_table.getTableHeader().getColumnModel().getColumn(10).setHeaderValue(translateByID(139,CL_Application.m_sLang));            // Conso moy.
				m_table.getTableHeader().getColumnModel().getColumn(11).setHeaderValue(translateByID(140,CL_Application.m_sLang));            // Conso tot.
				m_table.getTableHeader().getColumnModel().getColumn(12).setHeaderValue(translateByID(141,CL_Application.m_sLang));            // Forme moy.
				m_table.getTableHeader().getColumnModel().getColumn(13).setHeaderValue(translateByID(142,CL_Application.m_sLang));            // Vit.moy
				m_table.getTableHeader().getColumnModel().getColumn(14).setHeaderValue(translateByID(143,CL_Application.m_sLang));            // Vit.max.moy
			}
			else
			{
				m_table.getTableHeader().getColumnModel().getColumn(0).setHeaderValue(translateByID(130,CL_Application.m_sLang));             // Date début
				m_table.getTableHeader().getColumnModel().getColumn(1).setHeaderValue(translateByID(131,CL_Application.m_sLang));             // Date fin
				m_table.getTableHeader().getColumnModel().getColumn(2).setHeaderValue(translateByID(94 ,CL_Application.m_sLang));             // Sport
				m_table.getTableHeader().getColumnModel().getColumn(3).setHeaderValue(translateByID(132,CL_Application.m_sLang));             // Dist.moy
				m_table.getTableHeader().getColumnModel().getColumn(4).setHeaderValue(translateByID(133,CL_Application.m_sLang));             // Dist.tot
				m_table.getTableHeader().getColumnModel().getColumn(5).setHeaderValue(translateByID(134,CL_Application.m_sLang));             // Temps moy.
				m_table.getTableHeader().getColumnModel().getColumn(6).setHeaderValue(translateByID(135,CL_Application.m_sLang));             // Temps tot.
				m_table.getTableHeader().getColumnModel().getColumn(7).setHeaderValue(translateByID(136,CL_Application.m_sLang));             // Pulsation moy.
				m_table.getTableHeader().getColumnModel().getColumn(8).setHeaderValue("\u2193 " + translateByID(137,CL_Application.m_sLang)); // Si moy.
				m_table.getTableHeader().getColumnModel().getColumn(9).setHeaderValue(translateByID(138,CL_Application.m_sLang));             // Si tot.
				m_table.getTableHeader().getColumnModel().getColumn(10).setHeaderValue(translateByID(139,CL_Application.m_sLang));            // Conso moy.
				m_table.getTableHeader().getColumnModel().getColumn(11).setHeaderValue(translateByID(140,CL_Application.m_sLang));            // Conso tot.
				m_table.getTableHeader().getColumnModel().getColumn(12).setHeaderValue(translateByID(141,CL_Application.m_sLang));            // Forme moy.
				m_table.getTableHeader().getColumnModel().getColumn(13).setHeaderValue(translateByID(142,CL_Application.m_sLang));            // Vit.moy
				m_table.getTableHeader().getColumnModel().getColumn(14).setHeaderValue(translateByID(143,CL_Application.m_sLang));            // Vit.max.moy
			}
		}
		//------------------------------------------------------------------------------------------------------------		
		if (_c==9)
		{
			// Column 9 branch, for the cell filled from getCibleTot through floatTohhmmss.
			if (m_bAscendingPerformances)
			{
				m_table.getTableHeader().getColumnModel().getColumn(0).setHeaderValue(translateByID(130,CL_Application.m_sLang));             // Date début
				m_table.getTableHeader().getColumnModel().getColumn(1).setHeaderValue(translateByID(131,CL_Application.m_sLang));             // Date fin
				m_table.getTableHeader().getColumnModel().getColumn(2).setHeaderValue(translateByID(94 ,CL_Application.m_sLang));             // Sport
				m_table.getTableHeader().getColumnModel().getColumn(3).setHeaderValue(translateByID(132,CL_Application.m_sLang));             // Dist.moy
				m_table.getTableHeader().getColumnModel().getColumn(4).setHeaderValue(translateByID(133,CL_Application.m_sLang));             // Dist.tot
				m_table.getTableHeader().getColumnModel().getColumn(5).setHeaderValue(translateByID(134,CL_Application.m_sLang));             // Temps moy.
				m_table.getTableHeader().getColumnModel().getColumn(6).setHeaderValue(translateByID(135,CL_Application.m_sLang));             // Temps tot.
				m_table.getTableHeader().getColumnModel().getColumn(7).setHeaderValue(translateByID(136,CL_Application.m_sLang));             // Pulsation moy.
				m_table.getTableHeader().getColumnModel().getColumn(8).setHeaderValue(translateByID(137,CL_Application.m_sLang));             // Si moy.
				m_table.getTableHeader().getColumnModel().getColumn(9).setHeaderValue("\u2191 " + translateByID(138,CL_Application.m_sLang)); // Si tot.
				m_table.getTableHeader().getColumnModel().getColumn(10).setHeaderValue(translateByID(139,CL_Application.m_sLang));            // Conso moy.
				m_table.getTableHeader().getColumnModel().getColumn(11).setHeaderValue(translateByID(140,CL_Application.m_sLang));            // Conso tot.
				m_table.getTableHeader().getColumnModel().getColumn(12).setHeaderValue(translateByID(141,CL_Application.m_sLang));            // Forme moy.
				m_table.getTableHeader().getColumnModel().getColumn(13).setHeaderValue(translateByID(142,CL_Application.m_sLang));            // Vit.moy
				m_table.getTableHeader().getColumnModel().getColumn(14).setHeaderValue(translateByID(143,CL_Application.m_sLang));            // Vit.max.moy
			}
			else
			{
				m_table.getTableHeader().getColumnModel().getColumn(0).setHeaderValue(translateByID(130,CL_Application.m_sLang));             // Date début
				m_table.getTableHeader().getColumnModel().getColumn(1).setHeaderValue(translateByID(131,CL_Application.m_sLang));             // Date fin
				m_table.getTableHeader().getColumnModel().getColumn(2).setHeaderValue(translateByID(94 ,CL_Application.m_sLang));             // Sport
				m_table.getTableHeader().getColumnModel().getColumn(3).setHeaderValue(translateByID(132,CL_Application.m_sLang));             // Dist.moy
				m_table.getTableHeader().getColumnModel().getColumn(4).setHeaderValue(translateByID(133,CL_Application.m_sLang));             // Dist.tot
				m_table.getTableHeader().getColumnModel().getColumn(5).setHeaderValue(translateByID(134,CL_Application.m_sLang));             // Temps moy.
				m_table.getTableHeader().getColumnModel().getColumn(6).setHeaderValue(translateByID(135,CL_Application.m_sLang));             // Temps tot.
				m_table.getTableHeader().getColumnModel().getColumn(7).setHeaderValue(translateByID(136,CL_Application.m_sLang));             // Pulsation moy.
				m_table.getTableHeader().getColumnModel().getColumn(8).setHeaderValue(translateByID(137,CL_Application.m_sLang));             // Si moy.
				m_table.getTableHeader().getColumnModel().getColumn(9).setHeaderValue("\u2193 " + translateByID(138,CL_Application.m_sLang)); // Si tot.
				m_table.getTableHeader().getColumnModel().getColumn(10).setHeaderValue(translateByID(139,CL_Application.m_sLang));            // Conso moy.
				m_table.getTableHeader().getColumnModel().getColumn(11).setHeaderValue(translateByID(140,CL_Application.m_sLang));            // Conso tot.
				m_table.getTableHeader().getColumnModel().getColumn(12).setHeaderValue(translateByID(141,CL_Application.m_sLang));            // Forme moy.
				m_table.getTableHeader().getColumnModel().getColumn(13).setHeaderValue(translateByID(142,CL_Application.m_sLang));            // Vit.moy
				m_table.getTableHeader().getColumnModel().getColumn(14).setHeaderValue(translateByID(143,CL_Application.m_sLang));            // Vit.max.moy
			}
		}
		//------------------------------------------------------------------------------------------------------------		
		if (_c==10)
		{
			// Mean consumption branch, for the column from getConsommationMoy ending in kcal.
			if (m_bAscendingPerformances)
			{
				m_table.getTableHeader().getColumnModel().getColumn(0).setHeaderValue(translateByID(130,CL_Application.m_sLang));             // Date début
				m_table.getTableHeader().getColumnModel().getColumn(1).setHeaderValue(translateByID(131,CL_Application.m_sLang));             // Date fin
				m_table.getTableHeader().getColumnModel().getColumn(2).setHeaderValue(translateByID(94 ,CL_Application.m_sLang));             // Sport
				m_table.getTableHeader().getColumnModel().getColumn(3).setHeaderValue(translateByID(132,CL_Application.m_sLang));             // Dist.moy
				m_table.getTableHeader().getColumnModel().getColumn(4).setHeaderValue(translateByID(133,CL_Application.m_sLang));             // Dist.tot
				m_table.getTableHeader().getColumnModel().getColumn(5).setHeaderValue(translateByID(134,CL_Application.m_sLang));             // Temps moy.
				m_table.getTableHeader().getColumnModel().getColumn(6).setHeaderValue(translateByID(135,CL_Application.m_sLang));             // Temps tot.
				m_table.getTableHeader().getColumnModel().getColumn(7).setHeaderValue(translateByID(136,CL_Application.m_sLang));             // Pulsation moy.
				m_table.getTableHeader().getColumnModel().getColumn(8).setHeaderValue(translateByID(137,CL_Application.m_sLang));             // Si moy.
				m_table.getTableHeader().getColumnModel().getColumn(9).setHeaderValue(translateByID(138,CL_Application.m_sLang));             // Si tot.
				m_table.getTableHeader().getColumnModel().getColumn(10).setHeaderValue("\u2191 " + translateByID(139,CL_Application.m_sLang));// Conso moy.
				m_table.getTableHeader().getColumnModel().getColumn(11).setHeaderValue(translateByID(140,CL_Application.m_sLang));             // Conso tot.
				m_table.getTableHeader().getColumnModel().getColumn(12).setHeaderValue(translateByID(141,CL_Application.m_sLang));            // Forme moy.
				m_table.getTableHeader().getColumnModel().getColumn(13).setHeaderValue(translateByID(142,CL_Application.m_sLang));            // Vit.moy
				m_table.getTableHeader().getColumnModel().getColumn(14).setHeaderValue(translateByID(143,CL_Application.m_sLang));            // Vit.max.moy
			}
			else
			{
				m_table.getTableHeader().getColumnModel().getColumn(0).setHeaderValue(translateByID(130,CL_Application.m_sLang));             // Date début
				m_table.getTableHeader().getColumnModel().getColumn(1).setHeaderValue(translateByID(131,CL_Application.m_sLang));             // Date fin
				m_table.getTableHeader().getColumnModel().getColumn(2).setHeaderValue(translateByID(94 ,CL_Application.m_sLang));             // Sport
				m_table.getTableHeader().getColumnModel().getColumn(3).setHeaderValue(translateByID(132,CL_Application.m_sLang));             // Dist.moy
				m_table.getTableHeader().getColumnModel().getColumn(4).setHeaderValue(translateByID(133,CL_Application.m_sLang));             // Dist.tot
				m_table.getTableHeader().getColumnModel().getColumn(5).setHeaderValue(translateByID(134,CL_Application.m_sLang));             // Temps moy.
				m_table.getTableHeader().getColumnModel().getColumn(6).setHeaderValue(translateByID(135,CL_Application.m_sLang));             // Temps tot.
				m_table.getTableHeader().getColumnModel().getColumn(7).setHeaderValue(translateByID(136,CL_Application.m_sLang));             // Pulsation moy.
				m_table.getTableHeader().getColumnModel().getColumn(8).setHeaderValue(translateByID(137,CL_Application.m_sLang));             // Si moy.
				m_table.getTableHeader().getColumnModel().getColumn(9).setHeaderValue(translateByID(138,CL_Application.m_sLang));             // Si tot.
				m_table.getTableHeader().getColumnModel().getColumn(10).setHeaderValue("\u2193 " + translateByID(139,CL_Application.m_sLang));// Conso moy.
				m_table.getTableHeader().getColumnModel().getColumn(11).setHeaderValue(translateByID(140,CL_Application.m_sLang));            // Conso tot.
				m_table.getTableHeader().getColumnModel().getColumn(12).setHeaderValue(translateByID(141,CL_Application.m_sLang));            // Forme moy.
				m_table.getTableHeader().getColumnModel().getColumn(13).setHeaderValue(translateByID(142,CL_Application.m_sLang));            // Vit.moy
				m_table.getTableHeader().getColumnModel().getColumn(14).setHeaderValue(translateByID(143,CL_Application.m_sLang));            // Vit.max.moy
			}
		}
		//------------------------------------------------------------------------------------------------------------
		if (_c==11)
		{
			// Total consumption branch, for the column from getConsommationTot, the one cell for
			// which md receives 0.
			if (m_bAscendingPerformances)
			{
				m_table.getTableHeader().getColumnModel().getColumn(0).setHeaderValue(translateByID(130,CL_Application.m_sLang));              // Date début
				m_table.getTableHeader().getColumnModel().getColumn(1).setHeaderValue(translateByID(131,CL_Application.m_sLang));              // Date fin
				m_table.getTableHeader().getColumnModel().getColumn(2).setHeaderValue(translateByID(94 ,CL_Application.m_sLang));              // Sport
				m_table.getTableHeader().getColumnModel().getColumn(3).setHeaderValue(translateByID(132,CL_Application.m_sLang));              // Dist.moy
				m_table.getTableHeader().getColumnModel().getColumn(4).setHeaderValue(translateByID(133,CL_Application.m_sLang));              // Dist.tot
				m_table.getTableHeader().getColumnModel().getColumn(5).setHeaderValue(translateByID(134,CL_Application.m_sLang));              // Temps moy.
				m_table.getTableHeader().getColumnModel().getColumn(6).setHeaderValue(translateByID(135,CL_Application.m_sLang));              // Temps tot.
				m_table.getTableHeader().getColumnModel().getColumn(7).setHeaderValue(translateByID(136,CL_Application.m_sLang));              // Pulsation moy.
				m_table.getTableHeader().getColumnModel().getColumn(8).setHeaderValue(translateByID(137,CL_Application.m_sLang));              // Si moy.
				m_table.getTableHeader().getColumnModel().getColumn(9).setHeaderValue(translateByID(138,CL_Application.m_sLang));              // Si tot.
				m_table.getTableHeader().getColumnModel().getColumn(10).setHeaderValue(translateByID(139,CL_Application.m_sLang));             // Conso moy.
				m_table.getTableHeader().getColumnModel().getColumn(11).setHeaderValue("\u2191 " + translateByID(140,CL_Application.m_sLang));// Conso tot.
				m_table.getTableHeader().getColumnModel().getColumn(12).setHeaderValue(translateByID(141,CL_Application.m_sLang));             // Forme moy.
				m_table.getTableHeader().getColumnModel().getColumn(13).setHeaderValue(translateByID(142,CL_Application.m_sLang));             // Vit.moy
				m_table.getTableHeader().getColumnModel().getColumn(14).setHeaderValue(translateByID(143,CL_Application.m_sLang));             // Vit.max.moy
			}
			else
			{
				m_table.getTableHeader().getColumnModel().getColumn(0).setHeaderValue(translateByID(130,CL_Application.m_sLang));             // Date début
				m_table.getTableHeader().getColumnModel().getColumn(1).setHeaderValue(translateByID(131,CL_Application.m_sLang));             // Date fin
				m_table.getTableHeader().getColumnModel().getColumn(2).setHeaderValue(translateByID(94 ,CL_Application.m_sLang));             // Sport
				m_table.getTableHeader().getColumnModel().getColumn(3).setHeaderValue(translateByID(132,CL_Application.m_sLang));             // Dist.moy
				m_table.getTableHeader().getColumnModel().getColumn(4).setHeaderValue(translateByID(133,CL_Application.m_sLang));             // Dist.tot
				m_table.getTableHeader().getColumnModel().getColumn(5).setHeaderValue(translateByID(134,CL_Application.m_sLang));             // Temps moy.
				m_table.getTableHeader().getColumnModel().getColumn(6).setHeaderValue(translateByID(135,CL_Application.m_sLang));             // Temps tot.
				m_table.getTableHeader().getColumnModel().getColumn(7).setHeaderValue(translateByID(136,CL_Application.m_sLang));             // Pulsation moy.
				m_table.getTableHeader().getColumnModel().getColumn(8).setHeaderValue(translateByID(137,CL_Application.m_sLang));             // Si moy.
				m_table.getTableHeader().getColumnModel().getColumn(9).setHeaderValue(translateByID(138,CL_Application.m_sLang));             // Si tot.
				m_table.getTableHeader().getColumnModel().getColumn(10).setHeaderValue(translateByID(139,CL_Application.m_sLang));            // Conso moy.
				m_table.getTableHeader().getColumnModel().getColumn(11).setHeaderValue("\u2193 " + translateByID(140,CL_Application.m_sLang));// Conso tot.
				m_table.getTableHeader().getColumnModel().getColumn(12).setHeaderValue(translateByID(141,CL_Application.m_sLang));            // Forme moy.
				m_table.getTableHeader().getColumnModel().getColumn(13).setHeaderValue(translateByID(142,CL_Application.m_sLang));            // Vit.moy
				m_table.getTableHeader().getColumnModel().getColumn(14).setHeaderValue(translateByID(143,CL_Application.m_sLang));            // Vit.max.moy
			}
		}
		//------------------------------------------------------------------------------------------------------------
		if (_c==12)
		{
			// Form branch, for the column from getFormeMoy, shown without a unit.
			if (m_bAscendingPerformances)
			{
				m_table.getTableHeader().getColumnModel().getColumn(0).setHeaderValue(translateByID(130,CL_Application.m_sLang));            // Date début
				m_table.getTableHeader().getColumnModel().getColumn(1).setHeaderValue(translateByID(131,CL_Application.m_sLang));            // Date fin
				m_table.getTableHeader().getColumnModel().getColumn(2).setHeaderValue(translateByID(94 ,CL_Application.m_sLang));            // Sport
				m_table.getTableHeader().getColumnModel().getColumn(3).setHeaderValue(translateByID(132,CL_Application.m_sLang));            // Dist.moy
				m_table.getTableHeader().getColumnModel().getColumn(4).setHeaderValue(translateByID(133,CL_Application.m_sLang));            // Dist.tot
				m_table.getTableHeader().getColumnModel().getColumn(5).setHeaderValue(translateByID(134,CL_Application.m_sLang));            // Temps moy.
				m_table.getTableHeader().getColumnModel().getColumn(6).setHeaderValue(translateByID(135,CL_Application.m_sLang));            // Temps tot.
				m_table.getTableHeader().getColumnModel().getColumn(7).setHeaderValue(translateByID(136,CL_Application.m_sLang));            // Pulsation moy.
				m_table.getTableHeader().getColumnModel().getColumn(8).setHeaderValue(translateByID(137,CL_Application.m_sLang));            // Si moy.
				m_table.getTableHeader().getColumnModel().getColumn(9).setHeaderValue(translateByID(138,CL_Application.m_sLang));            // Si tot.
				m_table.getTableHeader().getColumnModel().getColumn(10).setHeaderValue(translateByID(139,CL_Application.m_sLang));           // Conso moy.
				m_table.getTableHeader().getColumnModel().getColumn(11).setHeaderValue(translateByID(140,CL_Application.m_sLang));           // Conso tot.
				m_table.getTableHeader().getColumnModel().getColumn(12).setHeaderValue("\u2191 " + translateByID(141,CL_Application.m_sLang));// Forme moy.
				m_table.getTableHeader().getColumnModel().getColumn(13).setHeaderValue(translateByID(142,CL_Application.m_sLang));           // Vit.moy
				m_table.getTableHeader().getColumnModel().getColumn(14).setHeaderValue(translateByID(143,CL_Application.m_sLang));           // Vit.max.moy
			}
			else
			{
				m_table.getTableHeader().getColumnModel().getColumn(0).setHeaderValue(translateByID(130,CL_Application.m_sLang));           // Date début
				m_table.getTableHeader().getColumnModel().getColumn(1).setHeaderValue(translateByID(131,CL_Application.m_sLang));           // Date fin
				m_table.getTableHeader().getColumnModel().getColumn(2).setHeaderValue(translateByID(94 ,CL_Application.m_sLang));           // Sport
				m_table.getTableHeader().getColumnModel().getColumn(3).setHeaderValue(translateByID(132,CL_Application.m_sLang));           // Dist.moy
				m_table.getTableHeader().getColumnModel().getColumn(4).setHeaderValue(translateByID(133,CL_Application.m_sLang));           // Dist.tot
				m_table.getTableHeader().getColumnModel().getColumn(5).setHeaderValue(translateByID(134,CL_Application.m_sLang));           // Temps moy.
				m_table.getTableHeader().getColumnModel().getColumn(6).setHeaderValue(translateByID(135,CL_Application.m_sLang));           // Temps tot.
				m_table.getTableHeader().getColumnModel().getColumn(7).setHeaderValue(translateByID(136,CL_Application.m_sLang));           // Pulsation moy.
				m_table.getTableHeader().getColumnModel().getColumn(8).setHeaderValue(translateByID(137,CL_Application.m_sLang));           // Si moy.
				m_table.getTableHeader().getColumnModel().getColumn(9).setHeaderValue(translateByID(138,CL_Application.m_sLang));           // Si tot.
				m_table.getTableHeader().getColumnModel().getColumn(10).setHeaderValue(translateByID(139,CL_Application.m_sLang));          // Conso moy.
				m_table.getTableHeader().getColumnModel().getColumn(11).setHeaderValue(translateByID(140,CL_Application.m_sLang));          // Conso tot.
				m_table.getTableHeader().getColumnModel().getColumn(12).setHeaderValue("\u2193 " + translateByID(141,CL_Application.m_sLang));// Forme moy.
				m_table.getTableHeader().getColumnModel().getColumn(13).setHeaderValue(translateByID(142,CL_Application.m_sLang));          // Vit.moy
				m_table.getTableHeader().getColumnModel().getColumn(14).setHeaderValue(translateByID(143,CL_Application.m_sLang));          // Vit.max.moy
			}
		}
		//------------------------------------------------------------------------------------------------------------
		if (_c==13)
		{
			// Mean speed branch, for the column from getSpeedMoy with the speed unit.
			if (m_bAscendingPerformances)
			{
				m_table.getTableHeader().getColumnModel().getColumn(0).setHeaderValue(translateByID(130,CL_Application.m_sLang));                  // Date début
				m_table.getTableHeader().getColumnModel().getColumn(1).setHeaderValue(translateByID(131,CL_Application.m_sLang));                  // Date fin
				m_table.getTableHeader().getColumnModel().getColumn(2).setHeaderValue(translateByID(94 ,CL_Application.m_sLang));                  // Sport
				m_table.getTableHeader().getColumnModel().getColumn(3).setHeaderValue(translateByID(132,CL_Application.m_sLang));                  // Dist.moy
				m_table.getTableHeader().getColumnModel().getColumn(4).setHeaderValue(translateByID(133,CL_Application.m_sLang));                  // Dist.tot
				m_table.getTableHeader().getColumnModel().getColumn(5).setHeaderValue(translateByID(134,CL_Application.m_sLang));                  // Temps moy.
				m_table.getTableHeader().getColumnModel().getColumn(6).setHeaderValue(translateByID(135,CL_Application.m_sLang));                  // Temps tot.
				m_table.getTableHeader().getColumnModel().getColumn(7).setHeaderValue(translateByID(136,CL_Application.m_sLang));                  // Pulsation moy.
				m_table.getTableHeader().getColumnModel().getColumn(8).setHeaderValue(translateByID(137,CL_Application.m_sLang));                  // Si moy.
				m_table.getTableHeader().getColumnModel().getColumn(9).setHeaderValue(translateByID(138,CL_Application.m_sLang));                  // Si tot.
				m_table.getTableHeader().getColumnModel().getColumn(10).setHeaderValue(translateByID(139,CL_Application.m_sLang));                 // Conso moy.
				m_table.getTableHeader().getColumnModel().getColumn(11).setHeaderValue(translateByID(140,CL_Application.m_sLang));                 // Conso tot.
				m_table.getTableHeader().getColumnModel().getColumn(12).setHeaderValue(translateByID(141,CL_Application.m_sLang));                 // Forme moy.
				m_table.getTableHeader().getColumnModel().getColumn(13).setHeaderValue("\u2191 " + translateByID(142,CL_Application.m_sLang));    // Vit.moy
				m_table.getTableHeader().getColumnModel().getColumn(14).setHeaderValue(translateByID(143,CL_Application.m_sLang));                 // Vit.max.moy
			}
			else
			{
				m_table.getTableHeader().getColumnModel().getColumn(0).setHeaderValue(translateByID(130,CL_Application.m_sLang));               // Date début
				m_table.getTableHeader().getColumnModel().getColumn(1).setHeaderValue(translateByID(131,CL_Application.m_sLang));               // Date fin
				m_table.getTableHeader().getColumnModel().getColumn(2).setHeaderValue(translateByID(94 ,CL_Application.m_sLang));               // Sport
				m_table.getTableHeader().getColumnModel().getColumn(3).setHeaderValue(translateByID(132,CL_Application.m_sLang));               // Dist.moy
				m_table.getTableHeader().getColumnModel().getColumn(4).setHeaderValue(translateByID(133,CL_Application.m_sLang));               // Dist.tot
				m_table.getTableHeader().getColumnModel().getColumn(5).setHeaderValue(translateByID(134,CL_Application.m_sLang));               // Temps moy.
				m_table.getTableHeader().getColumnModel().getColumn(6).setHeaderValue(translateByID(135,CL_Application.m_sLang));               // Temps tot.
				m_table.getTableHeader().getColumnModel().getColumn(7).setHeaderValue(translateByID(136,CL_Application.m_sLang));               // Pulsation moy.
				m_table.getTableHeader().getColumnModel().getColumn(8).setHeaderValue(translateByID(137,CL_Application.m_sLang));               // Si moy.
				m_table.getTableHeader().getColumnModel().getColumn(9).setHeaderValue(translateByID(138,CL_Application.m_sLang));               // Si tot.
				m_table.getTableHeader().getColumnModel().getColumn(10).setHeaderValue(translateByID(139,CL_Application.m_sLang));              // Conso moy.
				m_table.getTableHeader().getColumnModel().getColumn(11).setHeaderValue(translateByID(140,CL_Application.m_sLang));              // Conso tot.
				m_table.getTableHeader().getColumnModel().getColumn(12).setHeaderValue(translateByID(141,CL_Application.m_sLang));              // Forme moy.
				m_table.getTableHeader().getColumnModel().getColumn(13).setHeaderValue("\u2193 " + translateByID(142,CL_Application.m_sLang));// Vit.moy
				m_table.getTableHeader().getColumnModel().getColumn(14).setHeaderValue(translateByID(143,CL_Application.m_sLang));             // Vit.max.moy
			}
		}
		//------------------------------------------------------------------------------------------------------------			
		if (_c==14)
		{
			// Last performance branch, for the column from getSpeedMaxMoy. Writing header 14 needs
			// 15 columns, which holds because the handler has just loaded the fifteen performance
			// labels.
			if (m_bAscendingPerformances)
			{
				m_table.getTableHeader().getColumnModel().getColumn(0).setHeaderValue(translateByID(130,CL_Application.m_sLang));                 // Date début
				m_table.getTableHeader().getColumnModel().getColumn(1).setHeaderValue(translateByID(131,CL_Application.m_sLang));                 // Date fin
				m_table.getTableHeader().getColumnModel().getColumn(2).setHeaderValue(translateByID(94 ,CL_Application.m_sLang));                 // Sport
				m_table.getTableHeader().getColumnModel().getColumn(3).setHeaderValue(translateByID(132,CL_Application.m_sLang));                 // Dist.moy
				m_table.getTableHeader().getColumnModel().getColumn(4).setHeaderValue(translateByID(133,CL_Application.m_sLang));                 // Dist.tot
				m_table.getTableHeader().getColumnModel().getColumn(5).setHeaderValue(translateByID(134,CL_Application.m_sLang));                 // Temps moy.
				m_table.getTableHeader().getColumnModel().getColumn(6).setHeaderValue(translateByID(135,CL_Application.m_sLang));                 // Temps tot.
				m_table.getTableHeader().getColumnModel().getColumn(7).setHeaderValue(translateByID(136,CL_Application.m_sLang));                 // Pulsation moy.
				m_table.getTableHeader().getColumnModel().getColumn(8).setHeaderValue(translateByID(137,CL_Application.m_sLang));                 // Si moy.
				m_table.getTableHeader().getColumnModel().getColumn(9).setHeaderValue(translateByID(138,CL_Application.m_sLang));                 // Si tot.
				m_table.getTableHeader().getColumnModel().getColumn(10).setHeaderValue(translateByID(139,CL_Application.m_sLang));                // Conso moy.
				m_table.getTableHeader().getColumnModel().getColumn(11).setHeaderValue(translateByID(140,CL_Application.m_sLang));                // Conso tot.
				m_table.getTableHeader().getColumnModel().getColumn(12).setHeaderValue(translateByID(141,CL_Application.m_sLang));                // Forme moy.
				m_table.getTableHeader().getColumnModel().getColumn(13).setHeaderValue(translateByID(142,CL_Application.m_sLang));                // Vit.moy
				// Up arrow on the last header; with this prefix and a 70-pixel width the label may
				// be cut off by the header.
				m_table.getTableHeader().getColumnModel().getColumn(14).setHeaderValue("\u2191 " + translateByID(143,CL_Application.m_sLang));// Vit.max.moy
			}
			else
			{
				m_table.getTableHeader().getColumnModel().getColumn(0).setHeaderValue(translateByID(130,CL_Application.m_sLang));               // Date début
				m_table.getTableHeader().getColumnModel().getColumn(1).setHeaderValue(translateByID(131,CL_Application.m_sLang));               // Date fin
				m_table.getTableHeader().getColumnModel().getColumn(2).setHeaderValue(translateByID(94 ,CL_Application.m_sLang));               // Sport
				m_table.getTableHeader().getColumnModel().getColumn(3).setHeaderValue(translateByID(132,CL_Application.m_sLang));               // Dist.moy
				m_table.getTableHeader().getColumnModel().getColumn(4).setHeaderValue(translateByID(133,CL_Application.m_sLang));               // Dist.tot
				m_table.getTableHeader().getColumnModel().getColumn(5).setHeaderValue(translateByID(134,CL_Application.m_sLang));               // Temps moy.
				m_table.getTableHeader().getColumnModel().getColumn(6).setHeaderValue(translateByID(135,CL_Application.m_sLang));               // Temps tot.
				m_table.getTableHeader().getColumnModel().getColumn(7).setHeaderValue(translateByID(136,CL_Application.m_sLang));               // Pulsation moy.
				m_table.getTableHeader().getColumnModel().getColumn(8).setHeaderValue(translateByID(137,CL_Application.m_sLang));               // Si moy.
				m_table.getTableHeader().getColumnModel().getColumn(9).setHeaderValue(translateByID(138,CL_Application.m_sLang));               // Si tot.
				m_table.getTableHeader().getColumnModel().getColumn(10).setHeaderValue(translateByID(139,CL_Application.m_sLang));              // Conso moy.
				m_table.getTableHeader().getColumnModel().getColumn(11).setHeaderValue(translateByID(140,CL_Application.m_sLang));              // Conso tot.
				m_table.getTableHeader().getColumnModel().getColumn(12).setHeaderValue(translateByID(141,CL_Application.m_sLang));              // Forme moy.
				m_table.getTableHeader().getColumnModel().getColumn(13).setHeaderValue(translateByID(142,CL_Application.m_sLang));              // Vit.moy
				// Down arrow on the last header, completing the fifteen-column rewrite for the
				// descending state.
				m_table.getTableHeader().getColumnModel().getColumn(14).setHeaderValue("\u2193 " + translateByID(143,CL_Application.m_sLang));// Vit.max.moy
			}
		}
	}
	//======================================================================
	//----- Armement flèche de sens du tri pour colonnes MESUREMENTS 
	//======================================================================
	private void setArrowAscendingMeasurements(int _c)
	{
		// Same rule as for performances, with its own column and flag. Because the flag starts
		// false, the first click on column 0 shows the up arrow, and a first click on any other
		// column shows the up arrow as well.
		if (_c==m_iColumnMeasurements)
		{
			m_bAscendingMeasurements = !m_bAscendingMeasurements;
		}
		else
		{
			m_iColumnMeasurements = _c;
			//----------------------
			m_bAscendingMeasurements = true;
		}
		//---------------------------------------------------------------------
		if (_c==0)
		{
			// Start date branch for measurements, the column filled from inv of getStartDate. Each
			// branch rewrites all nine headers.
			if(m_bAscendingMeasurements)
			{
				// Up arrow on the start date; the eight other measurement headers return to their
				// bare labels.
				m_table.getTableHeader().getColumnModel().getColumn(0).setHeaderValue("\u2191 " + translateByID(130,CL_Application.m_sLang));	// Date début
				m_table.getTableHeader().getColumnModel().getColumn(1).setHeaderValue(translateByID(131,CL_Application.m_sLang));               	// Date fin
				m_table.getTableHeader().getColumnModel().getColumn(2).setHeaderValue(translateByID(103,CL_Application.m_sLang));               	// Balance IMC moy.
				m_table.getTableHeader().getColumnModel().getColumn(3).setHeaderValue(translateByID(102,CL_Application.m_sLang));                  // Balance TGC moy.
	    		m_table.getTableHeader().getColumnModel().getColumn(4).setHeaderValue(translateByID(224,CL_Application.m_sLang));                  // Balance H2O moy.
	    		m_table.getTableHeader().getColumnModel().getColumn(5).setHeaderValue(translateByID(225,CL_Application.m_sLang));                  // Balance Muscles moy.
				m_table.getTableHeader().getColumnModel().getColumn(6).setHeaderValue(translateByID(100,CL_Application.m_sLang));                 	// Taille
				m_table.getTableHeader().getColumnModel().getColumn(7).setHeaderValue(translateByID(101,CL_Application.m_sLang));                 	// Tour de taille
				m_table.getTableHeader().getColumnModel().getColumn(8).setHeaderValue(translateByID(99,CL_Application.m_sLang));                 	// Poids				
			}
			else
			{
				// Down arrow on the start date, which is also the text the header had before any
				// click.
				m_table.getTableHeader().getColumnModel().getColumn(0).setHeaderValue("\u2193 " + translateByID(130,CL_Application.m_sLang));   // Date début
				m_table.getTableHeader().getColumnModel().getColumn(1).setHeaderValue(translateByID(131,CL_Application.m_sLang));                	// Date fin
				m_table.getTableHeader().getColumnModel().getColumn(2).setHeaderValue(translateByID(103,CL_Application.m_sLang));                 	// Balance IMC moy.
				m_table.getTableHeader().getColumnModel().getColumn(3).setHeaderValue(translateByID(102,CL_Application.m_sLang));                	// Balance TGC moy.
	    		m_table.getTableHeader().getColumnModel().getColumn(4).setHeaderValue(translateByID(224,CL_Application.m_sLang));                 // Balance H2O moy.
	    		m_table.getTableHeader().getColumnModel().getColumn(5).setHeaderValue(translateByID(225,CL_Application.m_sLang));                 // Balance Muscles moy.
				m_table.getTableHeader().getColumnModel().getColumn(6).setHeaderValue(translateByID(100,CL_Application.m_sLang));                 	// Taille
				m_table.getTableHeader().getColumnModel().getColumn(7).setHeaderValue(translateByID(101,CL_Application.m_sLang));                 	// Tour de taille
				m_table.getTableHeader().getColumnModel().getColumn(8).setHeaderValue(translateByID(99,CL_Application.m_sLang));                 	// Poids				
			}
		}
		//--------------------------------------------------------------------------------------------------------------------------
		if (_c==1)
		{
			// End date branch, for the column filled from inv of getEndDate.
			if(m_bAscendingMeasurements)
			{
				m_table.getTableHeader().getColumnModel().getColumn(0).setHeaderValue(translateByID(130,CL_Application.m_sLang));                	// Date début
				m_table.getTableHeader().getColumnModel().getColumn(1).setHeaderValue("\u2191 " + translateByID(131,CL_Application.m_sLang));	// Date fin
				m_table.getTableHeader().getColumnModel().getColumn(2).setHeaderValue(translateByID(103,CL_Application.m_sLang));               	// Balance IMC moy.
				m_table.getTableHeader().getColumnModel().getColumn(3).setHeaderValue(translateByID(102,CL_Application.m_sLang));                  // Balance TGC moy.
	    		m_table.getTableHeader().getColumnModel().getColumn(4).setHeaderValue(translateByID(224,CL_Application.m_sLang));                  // Balance H2O moy.
	    		m_table.getTableHeader().getColumnModel().getColumn(5).setHeaderValue(translateByID(225,CL_Application.m_sLang));                  // Balance Muscles moy.
				m_table.getTableHeader().getColumnModel().getColumn(6).setHeaderValue(translateByID(100,CL_Application.m_sLang));                 	// Taille
				m_table.getTableHeader().getColumnModel().getColumn(7).setHeaderValue(translateByID(101,CL_Application.m_sLang));                 	// Tour de taille
				m_table.getTableHeader().getColumnModel().getColumn(8).setHeaderValue(translateByID(99,CL_Application.m_sLang));                 	// Poids				
			}
			else
			{
				m_table.getTableHeader().getColumnModel().getColumn(0).setHeaderValue(translateByID(130,CL_Application.m_sLang));                	// Date début
				m_table.getTableHeader().getColumnModel().getColumn(1).setHeaderValue("\u2193 " + translateByID(131,CL_Application.m_sLang));  // Date fin
				m_table.getTableHeader().getColumnModel().getColumn(2).setHeaderValue(translateByID(103,CL_Application.m_sLang));                	// Balance IMC moy.
				m_table.getTableHeader().getColumnModel().getColumn(3).setHeaderValue(translateByID(102,CL_Application.m_sLang));               	// Balance TGC moy.
	    		m_table.getTableHeader().getColumnModel().getColumn(4).setHeaderValue(translateByID(224,CL_Application.m_sLang));                // Balance H2O moy.
	    		m_table.getTableHeader().getColumnModel().getColumn(5).setHeaderValue(translateByID(225,CL_Application.m_sLang));                // Balance Muscles moy.
				m_table.getTableHeader().getColumnModel().getColumn(6).setHeaderValue(translateByID(100,CL_Application.m_sLang));               	// Taille
				m_table.getTableHeader().getColumnModel().getColumn(7).setHeaderValue(translateByID(101,CL_Application.m_sLang));                 	// Tour de taille
				m_table.getTableHeader().getColumnModel().getColumn(8).setHeaderValue(translateByID(99,CL_Application.m_sLang));                 	// Poids				
			}
		}
		//--------------------------------------------------------------------------------------------------------------------------
		if (_c==2)
		{
			// IMC branch, for the column from getImcMoy, which carries no suffix.
			if(m_bAscendingMeasurements)
			{
				m_table.getTableHeader().getColumnModel().getColumn(0).setHeaderValue(translateByID(130,CL_Application.m_sLang));                 // Date début
				m_table.getTableHeader().getColumnModel().getColumn(1).setHeaderValue(translateByID(131,CL_Application.m_sLang));                 // Date fin
				m_table.getTableHeader().getColumnModel().getColumn(2).setHeaderValue("\u2191 " + translateByID(103,CL_Application.m_sLang));  // Balance IMC moy.
				m_table.getTableHeader().getColumnModel().getColumn(3).setHeaderValue(translateByID(102,CL_Application.m_sLang));                 // Balance TGC moy.
	    		m_table.getTableHeader().getColumnModel().getColumn(4).setHeaderValue(translateByID(224,CL_Application.m_sLang));                 // Balance H2O moy.
	    		m_table.getTableHeader().getColumnModel().getColumn(5).setHeaderValue(translateByID(225,CL_Application.m_sLang));                 // Balance Muscles moy.
				m_table.getTableHeader().getColumnModel().getColumn(6).setHeaderValue(translateByID(100,CL_Application.m_sLang));                // Taille
				m_table.getTableHeader().getColumnModel().getColumn(7).setHeaderValue(translateByID(101,CL_Application.m_sLang));                 // Tour de taille
				m_table.getTableHeader().getColumnModel().getColumn(8).setHeaderValue(translateByID(99,CL_Application.m_sLang));                 // Poids				
			}
			else
			{
				m_table.getTableHeader().getColumnModel().getColumn(0).setHeaderValue(translateByID(130,CL_Application.m_sLang));                // Date début
				m_table.getTableHeader().getColumnModel().getColumn(1).setHeaderValue(translateByID(131,CL_Application.m_sLang));                // Date fin
				m_table.getTableHeader().getColumnModel().getColumn(2).setHeaderValue("\u2193 " + translateByID(103,CL_Application.m_sLang)); // Balance IMC moy.
				m_table.getTableHeader().getColumnModel().getColumn(3).setHeaderValue(translateByID(102,CL_Application.m_sLang));                // Balance TGC moy.
	    		m_table.getTableHeader().getColumnModel().getColumn(4).setHeaderValue(translateByID(224,CL_Application.m_sLang));                // Balance H2O moy.
	    		m_table.getTableHeader().getColumnModel().getColumn(5).setHeaderValue(translateByID(225,CL_Application.m_sLang));                // Balance Muscles moy.
				m_table.getTableHeader().getColumnModel().getColumn(6).setHeaderValue(translateByID(100,CL_Application.m_sLang));               	// Taille
				m_table.getTableHeader().getColumnModel().getColumn(7).setHeaderValue(translateByID(101,CL_Application.m_sLang));                 	// Tour de taille
				m_table.getTableHeader().getColumnModel().getColumn(8).setHeaderValue(translateByID(99,CL_Application.m_sLang));                 	// Poids				
			}
		}
		//--------------------------------------------------------------------------------------------------------------------------
		if (_c==3)
		{
			// TGC branch, for the column from getTgcMoy shown with a percent sign.
			if(m_bAscendingMeasurements)
			{
				m_table.getTableHeader().getColumnModel().getColumn(0).setHeaderValue(translateByID(130,CL_Application.m_sLang));               // Date début
				m_table.getTableHeader().getColumnModel().getColumn(1).setHeaderValue(translateByID(131,CL_Application.m_sLang));               // Date fin
				m_table.getTableHeader().getColumnModel().getColumn(2).setHeaderValue(translateByID(103,CL_Application.m_sLang));               // Balance IMC moy.
				m_table.getTableHeader().getColumnModel().getColumn(3).setHeaderValue("\u2191 " + translateByID(102,CL_Application.m_sLang));// Balance TGC moy.
	    		m_table.getTableHeader().getColumnModel().getColumn(4).setHeaderValue(translateByID(224,CL_Application.m_sLang));                // Balance H2O moy.
	    		m_table.getTableHeader().getColumnModel().getColumn(5).setHeaderValue(translateByID(225,CL_Application.m_sLang));                // Balance Muscles moy.
				m_table.getTableHeader().getColumnModel().getColumn(6).setHeaderValue(translateByID(100,CL_Application.m_sLang));              // Taille
				m_table.getTableHeader().getColumnModel().getColumn(7).setHeaderValue(translateByID(101,CL_Application.m_sLang));                // Tour de taille
				m_table.getTableHeader().getColumnModel().getColumn(8).setHeaderValue(translateByID(99,CL_Application.m_sLang));                // Poids				
			}
			else
			{
				m_table.getTableHeader().getColumnModel().getColumn(0).setHeaderValue(translateByID(130,CL_Application.m_sLang));               // Date début
				m_table.getTableHeader().getColumnModel().getColumn(1).setHeaderValue(translateByID(131,CL_Application.m_sLang));               // Date fin
				m_table.getTableHeader().getColumnModel().getColumn(2).setHeaderValue(translateByID(103,CL_Application.m_sLang));               // Balance IMC moy.
				m_table.getTableHeader().getColumnModel().getColumn(3).setHeaderValue("\u2193 " + translateByID(102,CL_Application.m_sLang));// Balance TGC moy.
	    		m_table.getTableHeader().getColumnModel().getColumn(4).setHeaderValue(translateByID(224,CL_Application.m_sLang));                // Balance H2O moy.
	    		m_table.getTableHeader().getColumnModel().getColumn(5).setHeaderValue(translateByID(225,CL_Application.m_sLang));                // Balance Muscles moy.
				m_table.getTableHeader().getColumnModel().getColumn(6).setHeaderValue(translateByID(100,CL_Application.m_sLang));               // Taille
				m_table.getTableHeader().getColumnModel().getColumn(7).setHeaderValue(translateByID(101,CL_Application.m_sLang));               // Tour de taille
				m_table.getTableHeader().getColumnModel().getColumn(8).setHeaderValue(translateByID(99,CL_Application.m_sLang));               // Poids				
			}
		}
		//--------------------------------------------------------------------------------------------------------------------------
		if (_c==4)
		{
			// Water branch, for the column from getH2OMoy shown with a percent sign.
			if(m_bAscendingMeasurements)
			{
				m_table.getTableHeader().getColumnModel().getColumn(0).setHeaderValue(translateByID(130,CL_Application.m_sLang));               // Date début
				m_table.getTableHeader().getColumnModel().getColumn(1).setHeaderValue(translateByID(131,CL_Application.m_sLang));               // Date fin
				m_table.getTableHeader().getColumnModel().getColumn(2).setHeaderValue(translateByID(103,CL_Application.m_sLang));               // Balance IMC moy.
				m_table.getTableHeader().getColumnModel().getColumn(3).setHeaderValue(translateByID(102,CL_Application.m_sLang));                // Balance TGC moy.
	    		m_table.getTableHeader().getColumnModel().getColumn(4).setHeaderValue("\u2191 " + translateByID(224,CL_Application.m_sLang));	// Balance H2O moy.
	    		m_table.getTableHeader().getColumnModel().getColumn(5).setHeaderValue(translateByID(225,CL_Application.m_sLang));                	// Balance Muscles moy.
				m_table.getTableHeader().getColumnModel().getColumn(6).setHeaderValue(translateByID(100,CL_Application.m_sLang));              	// Taille
				m_table.getTableHeader().getColumnModel().getColumn(7).setHeaderValue(translateByID(101,CL_Application.m_sLang));                 // Tour de taille
				m_table.getTableHeader().getColumnModel().getColumn(8).setHeaderValue(translateByID(99,CL_Application.m_sLang));                 // Poids				
			}
			else
			{
				m_table.getTableHeader().getColumnModel().getColumn(0).setHeaderValue(translateByID(130,CL_Application.m_sLang));                // Date début
				m_table.getTableHeader().getColumnModel().getColumn(1).setHeaderValue(translateByID(131,CL_Application.m_sLang));                // Date fin
				m_table.getTableHeader().getColumnModel().getColumn(2).setHeaderValue(translateByID(103,CL_Application.m_sLang));                // Balance IMC moy.
				m_table.getTableHeader().getColumnModel().getColumn(3).setHeaderValue(translateByID(102,CL_Application.m_sLang));                // Balance TGC moy.
	    		m_table.getTableHeader().getColumnModel().getColumn(4).setHeaderValue("\u2193 " + translateByID(224,CL_Application.m_sLang)); // Balance H2O moy.
	    		m_table.getTableHeader().getColumnModel().getColumn(5).setHeaderValue(translateByID(225,CL_Application.m_sLang));                // Balance Muscles moy.
				m_table.getTableHeader().getColumnModel().getColumn(6).setHeaderValue(translateByID(100,CL_Application.m_sLang));               // Taille
				m_table.getTableHeader().getColumnModel().getColumn(7).setHeaderValue(translateByID(101,CL_Application.m_sLang));                 // Tour de taille
				m_table.getTableHeader().getColumnModel().getColumn(8).setHeaderValue(translateByID(99,CL_Application.m_sLang));                 // Poids				
			}
		}
		//--------------------------------------------------------------------------------------------------------------------------
		if (_c==5)
		{
			// Muscles branch, for the column from getMusclesMoy shown with a percent sign.
			if(m_bAscendingMeasurements)
			{
				m_table.getTableHeader().getColumnModel().getColumn(0).setHeaderValue(translateByID(130,CL_Application.m_sLang));               // Date début
				m_table.getTableHeader().getColumnModel().getColumn(1).setHeaderValue(translateByID(131,CL_Application.m_sLang));               // Date fin
				m_table.getTableHeader().getColumnModel().getColumn(2).setHeaderValue(translateByID(103,CL_Application.m_sLang));               // Balance IMC moy.
				m_table.getTableHeader().getColumnModel().getColumn(3).setHeaderValue(translateByID(102,CL_Application.m_sLang));                // Balance TGC moy.
	    		m_table.getTableHeader().getColumnModel().getColumn(4).setHeaderValue(translateByID(224,CL_Application.m_sLang));                // Balance H2O moy.
	    		m_table.getTableHeader().getColumnModel().getColumn(5).setHeaderValue("\u2191 " + translateByID(225,CL_Application.m_sLang));   // Balance Muscles moy.
				m_table.getTableHeader().getColumnModel().getColumn(6).setHeaderValue(translateByID(100,CL_Application.m_sLang));              // Taille
				m_table.getTableHeader().getColumnModel().getColumn(7).setHeaderValue(translateByID(101,CL_Application.m_sLang));                // Tour de taille
				m_table.getTableHeader().getColumnModel().getColumn(8).setHeaderValue(translateByID(99,CL_Application.m_sLang));                // Poids				
			}
			else
			{
				m_table.getTableHeader().getColumnModel().getColumn(0).setHeaderValue(translateByID(130,CL_Application.m_sLang));              // Date début
				m_table.getTableHeader().getColumnModel().getColumn(1).setHeaderValue(translateByID(131,CL_Application.m_sLang));              // Date fin
				m_table.getTableHeader().getColumnModel().getColumn(2).setHeaderValue(translateByID(103,CL_Application.m_sLang));              // Balance IMC moy.
				m_table.getTableHeader().getColumnModel().getColumn(3).setHeaderValue(translateByID(102,CL_Application.m_sLang));               // Balance TGC moy.
	    		m_table.getTableHeader().getColumnModel().getColumn(4).setHeaderValue(translateByID(224,CL_Application.m_sLang));               // Balance H2O moy.
	    		m_table.getTableHeader().getColumnModel().getColumn(5).setHeaderValue("\u2193 " + translateByID(225,CL_Application.m_sLang));// Balance Muscles moy.
				m_table.getTableHeader().getColumnModel().getColumn(6).setHeaderValue(translateByID(100,CL_Application.m_sLang));             // Taille
				m_table.getTableHeader().getColumnModel().getColumn(7).setHeaderValue(translateByID(101,CL_Application.m_sLang));               // Tour de taille
				m_table.getTableHeader().getColumnModel().getColumn(8).setHeaderValue(translateByID(99,CL_Application.m_sLang));               // Poids				
			}
		}
		//--------------------------------------------------------------------------------------------------------------------------
		if (_c==6)
		{
			// Size branch, for the column from getTailleMoy with the length unit.
			if(m_bAscendingMeasurements)
			{
				m_table.getTableHeader().getColumnModel().getColumn(0).setHeaderValue(translateByID(130,CL_Application.m_sLang));               // Date début
				m_table.getTableHeader().getColumnModel().getColumn(1).setHeaderValue(translateByID(131,CL_Application.m_sLang));               // Date fin
				m_table.getTableHeader().getColumnModel().getColumn(2).setHeaderValue(translateByID(103,CL_Application.m_sLang));               // Balance IMC moy.
				m_table.getTableHeader().getColumnModel().getColumn(3).setHeaderValue(translateByID(102,CL_Application.m_sLang));                // Balance TGC moy.
	    		m_table.getTableHeader().getColumnModel().getColumn(4).setHeaderValue(translateByID(224,CL_Application.m_sLang));               // Balance H2O moy.
	    		m_table.getTableHeader().getColumnModel().getColumn(5).setHeaderValue(translateByID(225,CL_Application.m_sLang));              // Balance Muscles moy.
				m_table.getTableHeader().getColumnModel().getColumn(6).setHeaderValue("\u2191 " + translateByID(100,CL_Application.m_sLang));// Taille
				m_table.getTableHeader().getColumnModel().getColumn(7).setHeaderValue(translateByID(101,CL_Application.m_sLang));                // Tour de taille
				m_table.getTableHeader().getColumnModel().getColumn(8).setHeaderValue(translateByID(99,CL_Application.m_sLang));                // Poids				
			}
			else
			{
				m_table.getTableHeader().getColumnModel().getColumn(0).setHeaderValue(translateByID(130,CL_Application.m_sLang));              // Date début
				m_table.getTableHeader().getColumnModel().getColumn(1).setHeaderValue(translateByID(131,CL_Application.m_sLang));             // Date fin
				m_table.getTableHeader().getColumnModel().getColumn(2).setHeaderValue(translateByID(103,CL_Application.m_sLang));             // Balance IMC moy.
				m_table.getTableHeader().getColumnModel().getColumn(3).setHeaderValue(translateByID(102,CL_Application.m_sLang));              // Balance TGC moy.
	    		m_table.getTableHeader().getColumnModel().getColumn(4).setHeaderValue(translateByID(224,CL_Application.m_sLang));              // Balance H2O moy.
	    		m_table.getTableHeader().getColumnModel().getColumn(5).setHeaderValue(translateByID(225,CL_Application.m_sLang));             // Balance Muscles moy.
				m_table.getTableHeader().getColumnModel().getColumn(6).setHeaderValue("\u2193 " + translateByID(100,CL_Application.m_sLang));// Taille
				m_table.getTableHeader().getColumnModel().getColumn(7).setHeaderValue(translateByID(101,CL_Application.m_sLang));              // Tour de taille
				m_table.getTableHeader().getColumnModel().getColumn(8).setHeaderValue(translateByID(99,CL_Application.m_sLang));              // Poids				
			}
		}
		//--------------------------------------------------------------------------------------------------------------------------
		if (_c==7)
		{
			// Waist size branch, for the column from getTourTailleMoy with the length unit.
			if(m_bAscendingMeasurements)
			{
				m_table.getTableHeader().getColumnModel().getColumn(0).setHeaderValue(translateByID(130,CL_Application.m_sLang));               // Date début
				m_table.getTableHeader().getColumnModel().getColumn(1).setHeaderValue(translateByID(131,CL_Application.m_sLang));               // Date fin
				m_table.getTableHeader().getColumnModel().getColumn(2).setHeaderValue(translateByID(103,CL_Application.m_sLang));               // Balance IMC moy.
				m_table.getTableHeader().getColumnModel().getColumn(3).setHeaderValue(translateByID(102,CL_Application.m_sLang));                // Balance TGC moy.
	    		m_table.getTableHeader().getColumnModel().getColumn(4).setHeaderValue(translateByID(224,CL_Application.m_sLang));                // Balance H2O moy.
	    		m_table.getTableHeader().getColumnModel().getColumn(5).setHeaderValue(translateByID(225,CL_Application.m_sLang));              // Balance Muscles moy.
				m_table.getTableHeader().getColumnModel().getColumn(6).setHeaderValue(translateByID(100,CL_Application.m_sLang));              // Taille
				m_table.getTableHeader().getColumnModel().getColumn(7).setHeaderValue("\u2191 " + translateByID(101,CL_Application.m_sLang)); // Tour de taille
				m_table.getTableHeader().getColumnModel().getColumn(8).setHeaderValue(translateByID(99,CL_Application.m_sLang));              // Poids				
			}
			else
			{
				m_table.getTableHeader().getColumnModel().getColumn(0).setHeaderValue(translateByID(130,CL_Application.m_sLang));             // Date début
				m_table.getTableHeader().getColumnModel().getColumn(1).setHeaderValue(translateByID(131,CL_Application.m_sLang));             // Date fin
				m_table.getTableHeader().getColumnModel().getColumn(2).setHeaderValue(translateByID(103,CL_Application.m_sLang));             // Balance IMC moy.
				m_table.getTableHeader().getColumnModel().getColumn(3).setHeaderValue(translateByID(102,CL_Application.m_sLang));              // Balance TGC moy.
	    		m_table.getTableHeader().getColumnModel().getColumn(4).setHeaderValue(translateByID(224,CL_Application.m_sLang));             // Balance H2O moy.
	    		m_table.getTableHeader().getColumnModel().getColumn(5).setHeaderValue(translateByID(225,CL_Application.m_sLang));             // Balance Muscles moy.
				m_table.getTableHeader().getColumnModel().getColumn(6).setHeaderValue(translateByID(100,CL_Application.m_sLang));            // Taille
				m_table.getTableHeader().getColumnModel().getColumn(7).setHeaderValue("\u2193 " + translateByID(101,CL_Application.m_sLang));// Tour de taille
				m_table.getTableHeader().getColumnModel().getColumn(8).setHeaderValue(translateByID(99,CL_Application.m_sLang));             // Poids				
			}
		}
		//--------------------------------------------------------------------------------------------------------------------------
		if (_c==8)
		{
			// Weight branch, for the column from getWeightMoy with the weight unit. Writing header
			// 8 needs nine columns, which holds only because the handler has just loaded the
			// measurement labels.
			if(m_bAscendingMeasurements)
			{
				m_table.getTableHeader().getColumnModel().getColumn(0).setHeaderValue(translateByID(130,CL_Application.m_sLang));           // Date début
				m_table.getTableHeader().getColumnModel().getColumn(1).setHeaderValue(translateByID(131,CL_Application.m_sLang));          // Date fin
				m_table.getTableHeader().getColumnModel().getColumn(2).setHeaderValue(translateByID(103,CL_Application.m_sLang));          // Balance IMC moy.
				m_table.getTableHeader().getColumnModel().getColumn(3).setHeaderValue(translateByID(102,CL_Application.m_sLang));           // Balance TGC moy.
	    		m_table.getTableHeader().getColumnModel().getColumn(4).setHeaderValue(translateByID(224,CL_Application.m_sLang));           // Balance H2O moy.
	    		m_table.getTableHeader().getColumnModel().getColumn(5).setHeaderValue(translateByID(225,CL_Application.m_sLang));         // Balance Muscles moy.
				m_table.getTableHeader().getColumnModel().getColumn(6).setHeaderValue(translateByID(100,CL_Application.m_sLang));         // Taille
				m_table.getTableHeader().getColumnModel().getColumn(7).setHeaderValue(translateByID(101,CL_Application.m_sLang));           // Tour de taille
				// Up arrow on the weight label, the last of the nine headers.
				m_table.getTableHeader().getColumnModel().getColumn(8).setHeaderValue("\u2191 " + translateByID(99,CL_Application.m_sLang));// Poids				
			}
			else
			{
				m_table.getTableHeader().getColumnModel().getColumn(0).setHeaderValue(translateByID(130,CL_Application.m_sLang));           // Date début
				m_table.getTableHeader().getColumnModel().getColumn(1).setHeaderValue(translateByID(131,CL_Application.m_sLang));          // Date fin
				m_table.getTableHeader().getColumnModel().getColumn(2).setHeaderValue(translateByID(103,CL_Application.m_sLang));          // Balance IMC moy.
				m_table.getTableHeader().getColumnModel().getColumn(3).setHeaderValue(translateByID(102,CL_Application.m_sLang));           // Balance TGC moy.
	    		m_table.getTableHeader().getColumnModel().getColumn(4).setHeaderValue(translateByID(224,CL_Application.m_sLang));           // Balance H2O moy.
	    		m_table.getTableHeader().getColumnModel().getColumn(5).setHeaderValue(translateByID(225,CL_Application.m_sLang));         // Balance Muscles moy.
				m_table.getTableHeader().getColumnModel().getColumn(6).setHeaderValue(translateByID(100,CL_Application.m_sLang));         // Taille
				m_table.getTableHeader().getColumnModel().getColumn(7).setHeaderValue(translateByID(101,CL_Application.m_sLang));           // Tour de taille
				// Down arrow on the weight label in the descending state.
				m_table.getTableHeader().getColumnModel().getColumn(8).setHeaderValue("\u2193 " + translateByID(99,CL_Application.m_sLang));// Poids				
			}
		}
	}		
	//======================================================================
	// Impression
	//======================================================================
	@Override
	public int print(Graphics g, PageFormat pageFormat, int pageIndex) throws PrinterException
	{
		// Everything below is recomputed from pageIndex on each call, so a PrinterJob that calls
		// print more than once for the same page gets identical output.
		Graphics2D g2 = (Graphics2D) g;
		g2.setColor(Color.black);
		// fontHeight reserves one text line at the bottom of each page for the page number, and
		// the descent then places the baseline inside that line.
		int fontHeight = g2.getFontMetrics().getHeight();
		int fontDescent = g2.getFontMetrics().getDescent();
		//
		//  Mesure l'espace disponible.
		//
		double pageHeight = pageFormat.getImageableHeight() - fontHeight;
		// Width of the printable area, the reference for the scale factor below.
		double pageWidth = pageFormat.getImageableWidth();
		// Sum of the current column widths, 1160 for the performance table and 690 for the
		// measurement table at their preferred widths.
		double tableWidth = m_table.getColumnModel().getTotalColumnWidth();
		// Scale stays 1 when the table is narrower than the page, so a narrow table is never
		// enlarged.
		double scale = 1;
		// Example: a 1160 wide table on a 580 wide area gives 580 / 1160 = 0.5, and a 690 wide
		// table on the same area gives about 0.84.
		if (tableWidth >= pageWidth)
		{
			scale = pageWidth / tableWidth;
		}

		//
		//  Calcule le nombre de pages qui seront imprimées.
		//
		double headerHeightOnPage = m_table.getTableHeader().getHeight() * scale;
		// Width of the scaled table, used for the width of every clip rectangle.
		double tableWidthOnPage = tableWidth * scale;
		// The row height already includes the row margin, so the band boundaries match where
		// JTable actually paints each row. With a height of 25 and scale 0.5, this gives 12.5.
		double oneRowHeight = m_table.getRowHeight() * scale;
		// The row count is floored so that a partly fitting row moves to the next page. Example:
		// pageHeight 265, that is an imageable height of 280 minus a 15-point font line, a scaled
		// header of 15 and rows of 12.5 give (265 - 15) / 12.5 = 20 rows.
		int numRowsOnAPage = (int) ((pageHeight - headerHeightOnPage) / oneRowHeight);
		// Height of the table band printed per page, 20 × 12.5 = 250 in the example; it is also
		// how far the table moves up from one page to the next.
		double pageHeightForTable = oneRowHeight * numRowsOnAPage;
		// Example: 45 rows at 20 per page gives ceil(2.25) = 3 pages. With no rows the count is 0,
		// so page 0 already returns NO_SUCH_PAGE and nothing is printed.
		int totalNumPages = (int) Math.ceil((m_table.getRowCount()) / (double) numRowsOnAPage);
		if (pageIndex >= totalNumPages)
		{
			// Returning NO_SUCH_PAGE for the first index past the end is how the printing system
			// learns that the document is complete.
			return NO_SUCH_PAGE;
		}

		// Moves the origin to the corner of the printable area so that all later coordinates start
		// inside the margins.
		g2.translate(pageFormat.getImageableX(), pageFormat.getImageableY());

		//
		//  Imprime un numéro de page.
		//
		g2.drawString(translateByID(150,CL_Application.m_sLang)+" " + (pageIndex + 1), (int) pageWidth / 2 - 35, (int) (pageHeight + fontHeight - fontDescent));

		// Rows start just below the header. The negative offset then pulls the band for this page
		// up to the top, so page 2 with 20 rows of 12.5 shifts by -250.
		g2.translate(0, headerHeightOnPage);
		// The header offset and this band offset are undone after the rows are painted, in the
		// same order in which they were applied.
		g2.translate(0, -pageIndex * pageHeightForTable);

		//
		//  Si c'est la dernière page (pour la table), définit clip.
		//
		if (pageIndex + 1 == totalNumPages)
		{
			// Rows printed on earlier pages: 20 × 2 = 40 for the third page of the example.
			int lastRowPrinted = numRowsOnAPage * pageIndex;
			// 45 - 40 = 5 rows remain, so the clip is ceil(12.5 × 5) = 63 high and the empty area
			// under the last row stays blank.
			int numRowsLeft = m_table.getRowCount() - lastRowPrinted;
			// The clip's y is in the shifted space, so y = 250 × pageIndex lands just below the
			// header on paper, the same spot on every page.
			g2.setClip(0, (int) (pageHeightForTable * pageIndex), (int) Math.ceil(tableWidthOnPage), (int) Math.ceil(oneRowHeight * numRowsLeft));
		}
		else
		{
			// Pages before the last show exactly one full band, 250 high in the example.
			g2.setClip(0, (int) (pageHeightForTable * pageIndex), (int) Math.ceil(tableWidthOnPage),
					(int) Math.ceil(pageHeightForTable));
		}

		// Scaling comes after the clip, so the clip stays in page units while the table paints in
		// its own pixel units.
		g2.scale(scale, scale);
		// Paints the whole table; the clip keeps only this page's band of rows on the paper.
		m_table.paint(g2);
		// Undoes the scale first, then the two offsets, which brings the origin back to the corner
		// of the printable area.
		g2.scale(1 / scale, 1 / scale);
		g2.translate(0, pageIndex * pageHeightForTable);
		g2.translate(0, -headerHeightOnPage);
		// The header clip uses the scaled header height, 15 in the example, so the header lands in
		// the strip left free above the rows.
		g2.setClip(0, 0, (int) Math.ceil(tableWidthOnPage), (int) Math.ceil(headerHeightOnPage));
		g2.scale(scale, scale);
		// The header is painted for every page index, so it repeats at the top of each printed
		// page.
		m_table.getTableHeader().paint(g2);
		//-----
		return Printable.PAGE_EXISTS;
	}
	//=====================================================
	// Gestion des actions
	//=====================================================
	@Override
	public void actionPerformed(ActionEvent e)
	{
		// Sources are compared by identity: Select loads data, Print sends the table to a printer,
		// Quit hides the dialog, and a rubric change resets the filters and empties the table.
		if (e.getSource()==m_btnSelect)
		{
			// The performance rubric uses all three filters; the measurement branch below ignores
			// the sport.
			if (m_cboRubrique.getSelectedIndex()==0)
			{
				//----- Récupération Collection des données
				if (m_cboSport.getSelectedIndex()==0) // Aucun sport spécifié
				{
					// Four query variants cover the combinations of the sport and period
					// wildcards. The year is not passed to any of them and is filtered afterwards
					// on the returned beans.
					if (m_cboPeriod.getSelectedIndex()==0) 
					{
		        		// Neither sport nor period is chosen, so every performance summary is
		        		// requested.
		        		m_alPerf = CL_ReportPerformances.selectAll();
					}
					else
					{
						// Subtracting one turns combo indices 1 to 3 into period codes 0 to 2.
						m_alPerf = CL_ReportPerformances.selectByPeriod(m_cboPeriod.getSelectedIndex()-1);
					}
				}
				else // Sport(s) spécifié(s)
				{
					//----- Sport spécifié
					if (m_cboPeriod.getSelectedIndex()==0) 
					{
			    		// The sport's display text is passed exactly as it was added to the combo.
			    		m_alPerf = CL_ReportPerformances.selectBySport(m_cboSport.getSelectedItem().toString());
					}
					else
					{
						// Both filters set: the period code and the sport text go to the combined
						// query.
						m_alPerf = CL_ReportPerformances.selectByPeriodBySport(m_cboPeriod.getSelectedIndex()-1,m_cboSport.getSelectedItem().toString());
					}
				}    
				//=====================================================
				// Unités de mesure
				//=====================================================
				String sDistanceUnit = CL_Parameters.get("DISTANCEUNIT");
				// Units are read after the query and applied to every row built in this pass.
				String sSpeedUnit    = CL_Parameters.get("SPEEDUNIT");
				//-------------------------------------------------------------
	    		m_iLine = 0;
	   			//-------------------------------------------------------------
	    		m_sDatas = new String[0][15];
	    		//-------------------------------------------------------------
	    		for (int i = 0 ; i != m_alPerf.size(); i++)
	    		{
	    			// Example: with 2019 chosen, a row whose start date ends in 2018 is dropped
	    			// even if its end date ends in 2019, so periods spanning two years appear only
	    			// under the wildcard.
	    			if (m_cboYears.getSelectedIndex()==0 ||
	    				(m_alPerf.get(i).getStartDate().endsWith(m_cboYears.getSelectedItem().toString()) &&
	    				 m_alPerf.get(i).getEndDate().endsWith(m_cboYears.getSelectedItem().toString())))
	    			{
						// One new row per kept bean; m_iLine indexes that row and counts the rows
						// kept.
						m_sDatas = arrayExpand(m_sDatas);
						//-------------------------------------------------------------
						m_sDatas[m_iLine][0]   = inv(new StringBuilder().append(m_alPerf.get(i).getStartDate()).toString());
						m_sDatas[m_iLine][1]   = inv(new StringBuilder().append(m_alPerf.get(i).getEndDate()).toString());
						// The sport name is looked up from the bean's sport value through
						// selectSportByID.
						m_sDatas[m_iLine][2]   = selectSportByID(m_alPerf.get(i).getSport());
						// The distance cells pass their number as text to md with 3 and append the
						// unit.
						m_sDatas[m_iLine][3]   = md(new StringBuilder().append(m_alPerf.get(i).getDistanceMoy()).toString(),3) + " " + sDistanceUnit;
						m_sDatas[m_iLine][4]   = md(new StringBuilder().append(m_alPerf.get(i).getDistanceTot()).toString(),3) + " " + sDistanceUnit;
						// Time cells, here and in columns 6, 8 and 9, go through floatTohhmmss
						// without a unit.
						m_sDatas[m_iLine][5]   = floatTohhmmss(m_alPerf.get(i).getTimeMoy());
						m_sDatas[m_iLine][6]   = floatTohhmmss(m_alPerf.get(i).getTimeTot());
						m_sDatas[m_iLine][7]   = md(new StringBuilder().append(m_alPerf.get(i).getPulsationMoy()).toString(),3)+  " bpm";
						m_sDatas[m_iLine][8]   = floatTohhmmss(m_alPerf.get(i).getCibleMoy());
						m_sDatas[m_iLine][9]   = floatTohhmmss(m_alPerf.get(i).getCibleTot());
						m_sDatas[m_iLine][10]  = md(new StringBuilder().append(m_alPerf.get(i).getConsommationMoy()).toString(),3) + " kcal";
						// As in the header handler, total consumption is the one cell for which md
						// receives 0.
						m_sDatas[m_iLine][11]  = md(new StringBuilder().append(m_alPerf.get(i).getConsommationTot()).toString(),0) + " kcal";
						m_sDatas[m_iLine][12]  = md(new StringBuilder().append(m_alPerf.get(i).getFormeMoy()).toString(),3);
	    				m_sDatas[m_iLine][13]  = md(new StringBuilder().append(m_alPerf.get(i).getSpeedMoy()).toString(),3) + " " + sSpeedUnit;
	    				// The last of the fifteen cells; the row must have exactly as many cells
	    				// as m_sColPerformances has labels.
	    				m_sDatas[m_iLine][14]  = md(new StringBuilder().append(m_alPerf.get(i).getSpeedMaxMoy()).toString(),3) + " " + sSpeedUnit;
						//-------------------------------------------------------------
	    				++m_iLine;
	    			}
	    		}	    	            	    			
	    		//----- Modèle données tableau
	    		m_tableModel.setDataVector(m_sDatas,m_sColPerformances);
	    		//----- Dimensionnement colonnes Table
				for (int i = 0 ; i != m_table.getColumnCount(); i++)
				{
					// The widths must be set again because the setDataVector call just before
					// recreated the columns; they total 1160 pixels.
					if (i==0 || i==1) m_table.getColumnModel().getColumn(i).setPreferredWidth(100);
					else
					if (i==2)
					{
						m_table.getColumnModel().getColumn(i).setPreferredWidth(120);
					}
					else
					{
						m_table.getColumnModel().getColumn(i).setPreferredWidth(70);
					}
				}
			}
			else
			{
				//----------------------------------------------------------------------
				//----- Récupération Collection des données MESUREMENTS
	    		if (m_cboPeriod.getSelectedIndex()==0) 
	    		{
	    			// The sport is not used for measurements, and the sport combo is hidden while
	    			// this rubric is selected.
	    			m_alMeas = CL_ReportMeasurements.selectAll();
	    		}
	    		else
	    		{
	    			// The same index-minus-one mapping as for performances gives period codes 0 to
	    			// 2.
	    			m_alMeas = CL_ReportMeasurements.selectByPeriod(m_cboPeriod.getSelectedIndex()-1);
	    		}
	    		//=====================================================
				// Unités de mesure
				//=====================================================
				String sLongUnit   = CL_Parameters.get("LONGUNIT");
				// Length and weight units are applied to cells 6 to 8 of every measurement row.
				String sWeighUnit  = CL_Parameters.get("WEIGHTUNIT");
				//----------------------------------------------------------------------
				m_iLine = 0;
				//----------------------------------------------------------------------
				m_sDatas = new String[0][9];
				//----------------------------------------------------------------------
	    		for (int i =0 ; i != m_alMeas.size(); i++)
				{
					// The same textual year test on both raw dates as in the performance branch.
					if (m_cboYears.getSelectedIndex()==0 ||
						(m_alMeas.get(i).getStartDate().endsWith(m_cboYears.getSelectedItem().toString()) &&
					 	 m_alMeas.get(i).getEndDate().endsWith(m_cboYears.getSelectedItem().toString())))
					{
						// Each kept bean adds one 9-cell row.
						m_sDatas = arrayExpand(m_sDatas);			//----- Expansion tableau
						//----------------------------------------------------------------------
						m_sDatas[m_iLine][0]  = inv(m_alMeas.get(i).getStartDate());
						m_sDatas[m_iLine][1]  = inv(m_alMeas.get(i).getEndDate());
						m_sDatas[m_iLine][2]  = md(new StringBuilder().append(m_alMeas.get(i).getImcMoy()).toString(),3);
						m_sDatas[m_iLine][3]  = md(new StringBuilder().append(m_alMeas.get(i).getTgcMoy()).toString(),3) + " %";
						m_sDatas[m_iLine][4]  = md(new StringBuilder().append(m_alMeas.get(i).getH2OMoy()).toString(),3) + " %";
						m_sDatas[m_iLine][5]  = md(new StringBuilder().append(m_alMeas.get(i).getMusclesMoy()).toString(),3) + " %";
						m_sDatas[m_iLine][6]  = md(new StringBuilder().append(m_alMeas.get(i).getTailleMoy()).toString(),3) + " " + sLongUnit;
						m_sDatas[m_iLine][7]  = md(new StringBuilder().append(m_alMeas.get(i).getTourTailleMoy()).toString(),3) + " " + sLongUnit;
		    			// The last of the nine cells, in the weight unit.
		    			m_sDatas[m_iLine][8]  = md(new StringBuilder().append(m_alMeas.get(i).getWeightMoy()).toString(),3) + " " + sWeighUnit;
						//----------------------------------------------------------------------
						++m_iLine;
					}
				}	    		    
				//----- Modèle données tableau
	    		m_tableModel.setDataVector(m_sDatas,m_sColMeasurements);
	    		//----- Dimensionnement colonnes Table
				for (int i = 0 ; i != m_table.getColumnCount(); i++)
				{
					// Reapplies the 100 and 70 pixel widths dropped by setDataVector, 690 pixels
					// in total.
					if (i==0 || i==1) m_table.getColumnModel().getColumn(i).setPreferredWidth(100);
					else
					{
						m_table.getColumnModel().getColumn(i).setPreferredWidth(70);
					}
				}
			}
			//------------------------------------------------------------------------------------
			m_lblRecords.setText(m_iLine+" "+translateByID(149,CL_Application.m_sLang));
		}
		//----------------------
		// Impression
		//----------------------
		else
		if (e.getSource() == m_btnPrint)
		{
			// Clearing the selection first keeps the cyan selected-row background out of the
			// printout, because print paints the live table.
			m_table.clearSelection();
			// getPrinterJob returns a new job each time, so nothing from an earlier print carries
			// over.
			PrinterJob pj = PrinterJob.getPrinterJob();
			// The dialog itself is the Printable, so print is called back once or more per page
			// until it reports the end.
			pj.setPrintable(this);
			//----- Impression uniquement si le dialogue est validé
			if (pj.printDialog())
			{
				try
				{
					// Runs only after the user confirms the printer dialog; printDialog returns
					// false when it is cancelled.
					pj.print();
				}
				catch(Exception except)
				{
					;
				}
			}
		}
		//----------------------
		// Fermer
		//----------------------
		else
		if (e.getSource() == m_btnCancel)
		{
			// Hiding releases a caller blocked in setVisible(true) because the dialog is modal,
			// and the instance stays intact for reuse.
			setVisible(false);
		}
		//----------------------
		// Choix Rubrique
		//----------------------
		else
		if (e.getSource() == m_cboRubrique)
		{
			// The selection is cleared before the model is replaced below.
			m_table.clearSelection();
			//----------------------
			m_cboPeriod.setSelectedIndex(0);
			// Resetting these combos does not trigger a Select, since only the rubric combo has
			// this dialog as listener; the table is emptied explicitly below instead.
			m_cboYears.setSelectedIndex(0);
			m_cboSport.setSelectedIndex(0);
			// The sport filter applies only to performances, so the combo is shown only while
			// rubric index 0 is selected.
			m_cboSport.setVisible(m_cboRubrique.getSelectedIndex()==0);
			// Empty performance grid with the fifteen labels, and the same widths as after a
			// Select.
			if (m_cboRubrique.getSelectedIndex()==0)
			{
				//----- Modèle données tableau
		    	m_tableModel.setDataVector(new String[0][15],m_sColPerformances);
		    	//----- Dimensionnement colonnes Table
				for (int i = 0 ; i != m_table.getColumnCount(); i++)
				{
					// The widths are reapplied because the empty data vector also recreated the
					// columns.
					if (i==0 || i==1) m_table.getColumnModel().getColumn(i).setPreferredWidth(100);
					else
					if (i==2)
					{
						m_table.getColumnModel().getColumn(i).setPreferredWidth(120);
					}
					else
					{
						m_table.getColumnModel().getColumn(i).setPreferredWidth(70);
					}
				}
			}
			// A separate if rather than an else; with only two items in the combo, exactly one of
			// the two branches runs.
			if (m_cboRubrique.getSelectedIndex()==1)
			{
				//----- Modèle données tableau
		    	m_tableModel.setDataVector(new String[0][9],m_sColMeasurements);
		    	//----- Dimensionnement colonnes Table
				for (int i = 0 ; i != m_table.getColumnCount(); i++)
				{
					// Measurement widths again: 100 for the dates and 70 for the seven value
					// columns.
					if (i==0 || i==1) m_table.getColumnModel().getColumn(i).setPreferredWidth(100);
					else
					{
						m_table.getColumnModel().getColumn(i).setPreferredWidth(70);
					}
				}
			}
		}		
	}
	//=====================================================
	// Modèle de table non éditable
	//-----------------------------------------------------
	class myTableModel extends DefaultTableModel
	{
		/**
		 * The model is serializable through DefaultTableModel, hence its own fixed id.
		 */
		private static final long serialVersionUID = 8978872185985240302L;

		/**
		 * Only cell editability is overridden; all data and column handling stays with
		 * DefaultTableModel.
		 */
		@Override
		public boolean isCellEditable(int row, int column)
		{
			// Returning false for every cell keeps a double-click from opening an editor, so the
			// grid stays a pure report.
			return false;
		}
	}
	//=====================================================
	// Classe utilisée pour la coloration de la table 
	//-----------------------------------------------------
	class AttributiveCellRenderer extends JLabel implements TableCellRenderer
	{
		/**
		 * The renderer is a JLabel and therefore serializable, hence its own fixed id.
		 */
		private static final long serialVersionUID = 2871120209159693402L;

		public AttributiveCellRenderer()
		{
			// A plain JLabel with no text; all content is set per cell in the method below.
			super();
			// JLabel is transparent by default; making it opaque lets the background colours set
			// below actually paint.
			setOpaque(true);
		}

		/**
		 * One label instance renders every cell, so each call must set every property it changes;
		 * that is why the font and the background are reassigned each time. hasFocus is not used,
		 * so no focus border is drawn.
		 */
		@Override
		public Component getTableCellRendererComponent(JTable table,Object value,
				boolean isSelected, boolean hasFocus, int row, int column)
		{
			// The cell values are strings built by the dialog, so toString returns the text as it
			// was written into the grid.
			if (value!=null)
			{	
				// The text is set on the shared label and stays until the next cell with a value
				// replaces it.
				setText(value.toString());
			}
			//-------------------------------------------------------------------------------
			setFont(FONT_ARIAL_PLAIN_13);		
			// The stripes follow the view row index: rows 0, 2, 4 are light grey (210, 210, 210)
			// and rows 1, 3, 5 are white. Since sorting rebuilds the grid, the stripes stay
			// regular after every sort.
			if(row%2 == 0)
			{
				setBackground(new Color(210,210,210));
			}
			else
			{
				setBackground(Color.WHITE);
			}
			// Selection is checked last, so cyan overrides the stripe colour of the selected row.
			if(isSelected) 
			{ 
				setBackground(Color.CYAN);
			}
			//-------------------------------------------------------------------------------
			return this;
		}
	}
}
