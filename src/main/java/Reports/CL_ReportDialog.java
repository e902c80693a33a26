/*
 * Runs a modal report window that lists either performance or measurement records in a read-only
 * table, filtered by year and, for performances, by sport. Select reloads every record of the
 * chosen kind, keeps the matching ones, formats each into a row of strings in sArray and passes
 * the rows to the table model, counting them in m_iLine. A header click sorts the already loaded
 * list with CL_Comparator, rebuilds the rows the same way and marks the clicked column with an
 * arrow. The table can be printed scaled to the page width, or shown as HTML for preview.
 */
package Reports;

import Application.CL_Application;
import Application.Controller.CL_Controller;
import Application.Model.CL_Measurements;
import Application.Model.CL_Parameters;
import Application.Model.CL_Performances;
import Application.Model.CL_Sport;
import Application.Model.CL_Translations;
import Application.Model.CL_Years;

import Bean.CL_BeanMeasurement;
import Bean.CL_BeanPerformance;
import Bean.CL_BeanSport;
import Bean.CL_BeanYear;

import Constants.CL_Constants;

import Printing.CL_PreviewByDialog;

import Util.CL_AWT;
import Util.CL_AWT2;
import Util.CL_Array;
import Util.CL_Date;
import Util.CL_Fcts;
import Util.CL_Path;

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
import javax.swing.JEditorPane;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableCellRenderer;

/**
 * Implementing Printable lets the PrinterJob started by the print button call back into print()
 * once per page. ActionListener receives the button and rubrique combo events in one
 * actionPerformed that dispatches on the event source. CL_Constants supplies the FONT_ constants
 * used here without qualification.
 */
public class CL_ReportDialog extends JDialog 
                           implements CL_Constants, ActionListener, Printable {
  private static final long serialVersionUID = 873788225930156395L;
		
	/**
	 * Parent component for placing the dialog in initialize(), also passed on to the preview
	 * dialog; it is kept exactly as the constructor receives it.
	 */
	private CL_Controller m_controller = null;
	/**
	 * The single report table. The header listener, the print routine and the HTML preview all
	 * read its current rows, headers and column widths, so whatever it shows is what gets printed
	 * or previewed.
	 */
	private JTable m_table = null;
	/**
	 * Holds a myTableModel, so no cell can be edited. Each setDataVector call on it replaces both
	 * the rows and the column set, which resets every header text and column width; that is why
	 * each fill sets widths and arrows again afterwards.
	 */
	private DefaultTableModel m_tableModel = null;
  private JScrollPane m_scrTable = null;

	private JButton m_btnPrint  = null;
	private JButton m_btnPreview = null;
	private JButton m_btnCancel = null;
	private JButton m_btnSelect = null;
	
	/**
	 * Item 0 is "*" and disables the sport filter; any other item is a sport text compared for
	 * equality with the text CL_Sport returns for a record's sport ID. The combo is hidden, and
	 * its value is not consulted, while the measurement rubrique is selected.
	 */
	private JComboBox m_cboSport = null;
	/**
	 * Index 0 selects performances and index 1 measurements. Every branch in this class tests the
	 * index, never the item text, so the order of the two addItem calls in the constructor must
	 * not change.
	 */
	private JComboBox m_cboRubrique = null;
	/**
	 * Item 0 is "*" and disables the year filter; any other item is a year text that a record's
	 * date string must end with for the record to be kept.
	 */
	private JComboBox m_cboYears = null;

  /**
   * Shows the row count followed by a translated word; only the Select branch of actionPerformed
   * rewrites it after its first creation.
   */
  private JLabel m_lblRecords = null;
	
  /**
   * Sort direction and last sorted column for the performance table. The measurement pair below is
   * kept separately, so switching rubrique loses neither. With these start values a first click on
   * column 0 flips the flag to false, and the header keeps the down arrow it already shows from
   * m_sColPerformances.
   */
  private boolean m_bAscendingPerformances = true;
  /**
   * Measurement sort state starts on column 1 with the flag false, matching the down arrow in
   * m_sColMeasurements; a first click on column 1 flips the flag to true and the header then shows
   * an up arrow.
   */
  private boolean m_bAscendingMeasurements = false;
  private int     m_iColumnPerformances = 0;
  private int     m_iColumnMeasurements = 1;
  
  /**
   * Row buffer shared by the Select handler and the header handler. Each rebuild starts it empty,
   * 12 strings wide for performances and 10 for measurements, and grows it one row per kept
   * record, so after a fill it holds exactly m_iLine rows.
   */
  private String sArray[][] = null;

  /**
   * Twelve performance headers whose order must match the column indexes written into sArray and
   * those tested in the width loops and setArrowAscendingPerformances. They are translated once,
   * with the language current when the dialog is built; column 0 carries the down arrow shown
   * after every model rebuild until an arrow method rewrites the headers.
   */
  private String m_sColPerformances[] = {"\u2193 " + CL_Translations.translateByID(121,CL_Application.m_sLang), 
	                                       CL_Translations.translateByID(95 ,CL_Application.m_sLang),
                                         CL_Translations.translateByID(80 ,CL_Application.m_sLang),
                                         CL_Translations.translateByID(81 ,CL_Application.m_sLang),
                                         CL_Translations.translateByID(82 ,CL_Application.m_sLang),
                                         CL_Translations.translateByID(83 ,CL_Application.m_sLang),
                                         CL_Translations.translateByID(84 ,CL_Application.m_sLang),
                                         CL_Translations.translateByID(85 ,CL_Application.m_sLang),
                                         CL_Translations.translateByID(86 ,CL_Application.m_sLang),
                                         CL_Translations.translateByID(87 ,CL_Application.m_sLang), 
                                         CL_Translations.translateByID(94 ,CL_Application.m_sLang), 
                                         CL_Translations.translateByID(291,CL_Application.m_sLang)}; 
 
	/**
	 * Ten measurement headers, in the same order as the sArray columns filled for measurements;
	 * column 1, the date, carries the initial down arrow.
	 */
	private String m_sColMeasurements[] = {CL_Translations.translateByID(266,CL_Application.m_sLang),
	                                       "\u2193 " + CL_Translations.translateByID(121,CL_Application.m_sLang), 
                                         CL_Translations.translateByID(103,CL_Application.m_sLang),
                                         CL_Translations.translateByID(102,CL_Application.m_sLang),
                                         CL_Translations.translateByID(224,CL_Application.m_sLang),
                                         CL_Translations.translateByID(225,CL_Application.m_sLang),
                                         CL_Translations.translateByID(100,CL_Application.m_sLang),
                                         CL_Translations.translateByID(101,CL_Application.m_sLang),
                                         CL_Translations.translateByID(99 ,CL_Application.m_sLang), 
                                         CL_Translations.translateByID(291,CL_Application.m_sLang)};

  /**
   * During a fill this is the index of the next row to write; afterwards it equals the number of
   * rows shown, which the Select branch writes into m_lblRecords.
   */
  private int m_iLine = 0;
                       
  /**
   * Null until Select has run once with performances, which is what the header handler tests
   * before sorting. Each Select replaces it with a newly loaded list; header clicks sort it in
   * place, so the sorted order persists until the next Select.
   */
  private ArrayList<CL_BeanPerformance> m_alPerf = null;
  /**
   * Same lifecycle as m_alPerf, for measurements; switching rubrique leaves both lists loaded, so
   * header clicks can rebuild from a list loaded before the switch.
   */
  private ArrayList<CL_BeanMeasurement> m_alMeas = null;
  
  /**
   * One comparator shared by both lists. Its column is set on every header release, before the
   * handler knows whether any list is loaded at all.
   */
  private CL_Comparator m_comparator = null;

  /**
   * CL_ReportDialog (constructeur)
   */
	public CL_ReportDialog(CL_Controller _controller) {    
		// No owner window is passed, so the dialog gets its position only from initialize() and
		// its modality from setModal below.
		super();
		
		setFont(FONT_ARIAL_PLAIN_13);
		
		setTitle(CL_Translations.translateByID(250,CL_Application.m_sLang));
  
		// The icon path is built from CL_Path.getDefault(), so the image is looked up under
		// whatever directory that call returns.
		setIconImage(Toolkit.getDefaultToolkit().getImage(CL_Path.getDefault() + "Images/perf.gif"));
		
		// Because the dialog is modal, a caller's setVisible(true) blocks until Cancel or the
		// window close hides the dialog again.
		setModal(true);

		m_controller = _controller;
    
    // Starts with zero rows of performance width, matching the performance rubrique that is
    // selected first.
    sArray = new String[0][12];
    
    // panel west
		JPanel pnlWEST = new JPanel();
		pnlWEST.setLayout(new GridBagLayout());
		
		// One constraints object is reused for every control. Only gridy changes, so all controls
		// stack in column 0, rows 0 to 12; fill NONE keeps each at its own size, the WEST anchor
		// aligns them left, and each gets 5 pixels of internal padding.
		GridBagConstraints c = new GridBagConstraints();
		c.fill = GridBagConstraints.NONE;
		c.anchor = GridBagConstraints.WEST;
		c.ipadx = 5;
		c.ipady = 5;	
		
    // rubrique
		c.gridx = 0;
    c.gridy = 0;
                         
    m_cboRubrique = CL_AWT2.createCombo(FONT_ARIAL_BOLD_16,Color.BLUE,150,30,false);
    
    // Added first, so this entry is index 0, which the whole class treats as the performance
    // rubrique; the next entry becomes index 1, measurements.
    m_cboRubrique.addItem(CL_Translations.translateByID(127,CL_Application.m_sLang));
    m_cboRubrique.addItem(CL_Translations.translateByID(126,CL_Application.m_sLang));

    // Only this combo is registered with this listener here; a change of rubrique runs the reset
    // branch at the end of actionPerformed.
    m_cboRubrique.addActionListener(this);
                                                							
		pnlWEST.add(m_cboRubrique, c);
		 
		// year
		c.gridx = 0;
    c.gridy = 1;
    
		// Years are read once when the dialog is built, so the year list stays fixed for the
		// lifetime of this dialog instance.
		ArrayList<CL_BeanYear> alYears = CL_Years.selectAll();
										                             
    m_cboYears = CL_AWT2.createCombo(FONT_ARIAL_BOLD_24,Color.BLACK,150,40,false);
    
    // Index 0 stands for every year; the filters test the index, not the "*" text.
    m_cboYears.addItem("*");
			                                    
		// Each year is turned into text with + "", for example 2019 becomes "2019", which is the
		// text the filters later match against the end of each record's date.
		for (int i = 0; i < alYears.size(); i++)
		  m_cboYears.addItem(alYears.get(i).getYear() + "");
	
		pnlWEST.add(m_cboYears, c);
      
    // sport
		c.gridx = 0;
    c.gridy = 2;
    
    m_cboSport = CL_AWT2.createCombo(FONT_ARIAL_BOLD_16,Color.BLACK,150,30,false);
										                             
    m_cboSport.addItem("*");
								                                    
		// Sports are also read once. Their texts must equal what CL_Sport.selectSportByID returns
		// for a record's ID, otherwise no record of that sport passes the filter.
		ArrayList<CL_BeanSport> al = CL_Sport.selectAll();
		
		for (int i = 0; i < al.size(); i++)
		  m_cboSport.addItem(al.get(i).getText());
	
		pnlWEST.add(m_cboSport, c);
      
		// select button	
		c.gridx = 0;
    c.gridy = 3;
    
		// The assignment inside the call keeps the button reference that actionPerformed compares
		// with the event source; the same pattern is used for the other three buttons.
		pnlWEST.add(m_btnSelect = CL_AWT2.createButton(this,FONT_ARIAL_BOLD_16,Color.BLACK,150,30,CL_Translations.translateByID(147,CL_Application.m_sLang),null),c);
     
		// espace	
		c.gridx = 0;
    c.gridy = 4;
    
		// Rows 4 to 9 hold six blank labels that open a vertical gap between Select and the
		// preview, print and cancel buttons.
		pnlWEST.add(new JLabel(" "),c);
		
		// espace	
		c.gridx = 0;
    c.gridy = 5;
    
		pnlWEST.add(new JLabel(" "),c);
  		
		// espace	
		c.gridx = 0;
    c.gridy = 6;
    
		pnlWEST.add(new JLabel(" "),c);
		
		// espace	
		c.gridx = 0;
    c.gridy = 7;
    
		pnlWEST.add(new JLabel(" "),c);
		
		// espace	
		c.gridx = 0;
    c.gridy = 8;
    
		pnlWEST.add(new JLabel(" "),c);
		
		// espace	
		c.gridx = 0;
    c.gridy = 9;
    
		pnlWEST.add(new JLabel(" "),c);
		
		// preview button	
		c.gridx = 0;
    c.gridy = 10;
    
		pnlWEST.add(m_btnPreview = CL_AWT2.createButton(this,FONT_ARIAL_BOLD_16,Color.BLACK,150,30,CL_Translations.translateByID(233,CL_Application.m_sLang),null),c);

		// print button	
		c.gridx = 0;
    c.gridy = 11;
    
		pnlWEST.add(m_btnPrint = CL_AWT2.createButton(this,FONT_ARIAL_BOLD_16,Color.BLACK,150,30,CL_Translations.translateByID(148,CL_Application.m_sLang),null),c);
										                             
		c.gridx = 0;
    c.gridy = 12;
    
		pnlWEST.add(m_btnCancel = CL_AWT2.createButton(this,FONT_ARIAL_BOLD_16,Color.BLACK,150,30,CL_Translations.translateByID(106,CL_Application.m_sLang),null),c);
										                             
		// The content pane uses BorderLayout: the controls go WEST, the table CENTER and the
		// record count SOUTH.
		getContentPane().add(pnlWEST,BorderLayout.WEST);
 
		// center 
    
    m_tableModel = new myTableModel();
      
    m_table = new JTable(m_tableModel);
                          
    // Registered for Object, which DefaultTableModel reports as the class of every column, so this
    // renderer draws all cells.
    m_table.setDefaultRenderer(Object.class, new AttributiveCellRenderer());

    m_table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		
    // With auto-resize off, columns keep the preferred widths set in the width loops, so the table
    // can be wider than the viewport and scroll sideways; print() also uses that total width to
    // compute its scale.
    m_table.setAutoResizeMode(JTable.AUTO_RESIZE_OFF); 
  
    // A row height of 25 is the step print() takes per row before scaling, so changing it changes
    // how many rows fit on a printed page.
    m_table.setRowHeight(25);
    
    m_table.getTableHeader().setFont(FONT_ARIAL_BOLD_13);
    
    // Reordering is disabled so that view column indexes always equal model indexes;
    // columnAtPoint, the sArray indexes, the width loops and the arrow methods all assume they are
    // the same.
    m_table.getTableHeader().setReorderingAllowed(false);

    // Created before the listener below, which uses it on every header release.
    m_comparator = new CL_Comparator();
    
    // A mouse release on the header triggers the sort; the handler runs on the event thread and
    // does the whole reload of the table there.
    m_table.getTableHeader().addMouseListener(new MouseAdapter() {
      public void mouseReleased(MouseEvent e)
      {
        // This local c shadows the constructor's constraints object. columnAtPoint returns -1 when
        // the release falls to the right of the last column; that value still reaches the
        // comparator and the arrow method, where no header block matches it.
        int c = m_table.getTableHeader().columnAtPoint(e.getPoint());
 
        // The comparator's column is updated even when the early return below then skips sorting.
        m_comparator.setColumn(c);
       
        // Returns when the list for the current rubrique has not been loaded by Select yet. A list
        // loaded for the other rubrique does not count, but a list loaded before a rubrique switch
        // is used again after switching back.
        if ((m_cboRubrique.getSelectedIndex() == 0) ? m_alPerf == null : m_alMeas == null)
          return;
        if (m_cboRubrique.getSelectedIndex() == 0) {    
          // Sorts the loaded list in place, so the order survives later clicks and is lost only
          // when the next Select replaces the list.
          Collections.sort(m_alPerf, m_comparator); 
          
          // Units are read on every click, so a unit parameter changed since Select shows up in
          // the rebuilt rows.
          String sDistanceUnit = CL_Parameters.get("DISTANCEUNIT");
        	String sSpeedUnit    = CL_Parameters.get("SPEEDUNIT");
        	
          // Discards the previous rows and restarts the fill at row 0, so the rebuilt table holds
          // only records that pass the filters at this moment.
          sArray  = null;
          m_iLine = 0;
          sArray  = new String[0][12];
                  
          // The filters read the combos as they are at click time, not as they were at Select, so
          // changing year or sport and then clicking a header refilters the loaded list. Example:
          // year "2019" and sport "*" keep every record whose date text ends in 2019, whatever its
          // sport.
          for (int i = 0; i < m_alPerf.size(); i++)
            if (((m_cboYears.getSelectedIndex() == 0) ||
                 m_alPerf.get(i).getDate()
                         .endsWith(m_cboYears.getSelectedItem().toString())) &&
                 ((m_cboSport.getSelectedIndex() == 0) ||
                  CL_Sport.selectSportByID(m_alPerf.get(i).getSport())
                          .equals(m_cboSport.getSelectedItem().toString()))) {
                      
              // The writes that follow go to row m_iLine, which the expanded array must contain;
              // each kept record therefore grows the buffer before its cells are filled.
              sArray = CL_Array.arrayExpand(sArray);
                    
              // Column 0 is the date passed through CL_Date.inv and column 1 the hour as text; the
              // cell order down to column 11 must match the labels in m_sColPerformances.
              sArray[m_iLine][0] = CL_Date.inv(m_alPerf.get(i).getDate() + "");
              sArray[m_iLine][1] = m_alPerf.get(i).getHour() + "";
              // Numbers are turned into text with + "" before CL_Fcts.md, and the configured unit
              // is appended after a space.
              sArray[m_iLine][2] = CL_Fcts.md(m_alPerf.get(i).getDistance() + "",3) + " " + sDistanceUnit;
              // Durations in columns 3 and 5 are formatted by floatTohhmmss rather than shown with
              // a unit.
              sArray[m_iLine][3] = CL_Fcts.floatTohhmmss(m_alPerf.get(i).getTime());
              sArray[m_iLine][4] = CL_Fcts.md(m_alPerf.get(i).getPulsation() + "",3) + " bpm";
              sArray[m_iLine][5] = CL_Fcts.floatTohhmmss(m_alPerf.get(i).getCible());
              sArray[m_iLine][6] = CL_Fcts.md(m_alPerf.get(i).getConsommation() + "",3) + " kcal";
              sArray[m_iLine][7] = CL_Fcts.md(m_alPerf.get(i).getForme() + "",3);
              sArray[m_iLine][8] = CL_Fcts.md(m_alPerf.get(i).getSpeed() + "",3) + " " + sSpeedUnit;
              sArray[m_iLine][9] = CL_Fcts.md(m_alPerf.get(i).getSpeedMax() + "",3) + " " + sSpeedUnit;
              // Column 10 holds the sport text, the same value the sport filter compares with the
              // combo item.
              sArray[m_iLine][10] = CL_Sport.selectSportByID(m_alPerf.get(i).getSport());  
              sArray[m_iLine][11] = m_alPerf.get(i).getComment() + "";
                  
              // Advances only for kept records, so rows stay contiguous and m_iLine ends as the
              // row count.
              m_iLine++;
            }

          // setDataVector recreates the columns from m_sColPerformances, which resets every header
          // to its initial text and every width to the default, so widths and the arrow must be
          // set again afterwards.
          m_tableModel.setDataVector(sArray, m_sColPerformances);
            
          // Performance widths: 100 for the date, 70 each for columns 1 to 9, 120 for the sport
          // and 150 for the comment, 1000 in total, which is the width print() scales to the page.
          for (int i = 0; i < m_table.getColumnCount(); i++)
            if (i == 0)
              m_table.getColumnModel().getColumn(i).setPreferredWidth(100);
            else if (i > 0 && i < 10)		
          	       m_table.getColumnModel().getColumn(i).setPreferredWidth(70);
          	     else if (i == 10)
          	            m_table.getColumnModel().getColumn(i).setPreferredWidth(120);
          	          else		
          	            m_table.getColumnModel().getColumn(i).setPreferredWidth(150);
          
          // Called after the rebuild because setDataVector has just replaced the header texts;
          // setting the arrow earlier would have been overwritten.
          setArrowAscendingPerformances(c);
        }
        else {
          // Same sequence for measurements, using m_alMeas and rows 10 strings wide.
          Collections.sort(m_alMeas, m_comparator); 
        
        	String sLongUnit   = CL_Parameters.get("LONGUNIT");
      		String sWeightUnit = CL_Parameters.get("WEIGHTUNIT");
        	
          sArray  = null;
          m_iLine = 0;
          sArray  = new String[0][10];
                  
          // Measurements are filtered by year only; the sport combo is hidden for this rubrique
          // and not consulted.
          for (int i = 0; i < m_alMeas.size(); i++)
            if ((m_cboYears.getSelectedIndex() == 0) || m_alMeas.get(i).getDate()
                                                                .endsWith(m_cboYears.getSelectedItem().toString())) { 
                      
              sArray = CL_Array.arrayExpand(sArray);
                    
              // Column 0 is the moment code turned into text by cboToText, so code 0 shows as an
              // empty cell.
              sArray[m_iLine][0] = cboToText(m_alMeas.get(i).getMoment());	
              sArray[m_iLine][1] = CL_Date.inv(m_alMeas.get(i).getDate());
              sArray[m_iLine][2] = CL_Fcts.md(m_alMeas.get(i).getImc() + "",3);
              sArray[m_iLine][3] = CL_Fcts.md(m_alMeas.get(i).getTgc() + "",3) + " %";
              sArray[m_iLine][4] = CL_Fcts.md(m_alMeas.get(i).getH2O() + "",3) + " %";
              sArray[m_iLine][5] = CL_Fcts.md(m_alMeas.get(i).getMuscles() + "",3) + " %";
              sArray[m_iLine][6] = CL_Fcts.md(m_alMeas.get(i).getTaille() + "",3) + " " + sLongUnit;
              sArray[m_iLine][7] = CL_Fcts.md(m_alMeas.get(i).getTourTaille() + "",3) + " " + sLongUnit;
              sArray[m_iLine][8] = CL_Fcts.md(m_alMeas.get(i).getWeight() + "",3) + " " + sWeightUnit;
              sArray[m_iLine][9] = m_alMeas.get(i).getComment();
                
              m_iLine++;
            }

          // Rebuilds the 10 measurement columns, again resetting headers and widths before they
          // are set below.
          m_tableModel.setDataVector(sArray, m_sColMeasurements);
             
          // Measurement widths: 70 for the moment, 100 for the date, 70 each for columns 2 to 8
          // and 150 for the comment, 810 in total.
          for (int i = 0; i < m_table.getColumnCount(); i++)
            if (i == 0)
              m_table.getColumnModel().getColumn(i).setPreferredWidth(70);
            else if (i == 1)		
          	       m_table.getColumnModel().getColumn(i).setPreferredWidth(100);
          	     else if (i > 1 && i < 9)
          	            m_table.getColumnModel().getColumn(i).setPreferredWidth(70);
          	          else		
          	            m_table.getColumnModel().getColumn(i).setPreferredWidth(150);
            
          // Marks the clicked measurement column after the rebuild, using the measurement sort
          // state rather than the performance one.
          setArrowAscendingMeasurements(c);
        }
      }
    });
 
    // Wrapping the table in a scroll pane also places its header above the rows; the header
    // listener above depends on that header being on screen.
    m_scrTable = new JScrollPane(m_table);
  
    getContentPane().add(m_scrTable,BorderLayout.CENTER);
		
		// south
		JPanel pnlSouth = new JPanel();
								
    // The count label is made while m_iLine is still 0. After a Select, it is replaced with the
    // new count.
    pnlSouth.add(m_lblRecords = CL_AWT.createLabel(m_iLine + " " + 
		                                               CL_Translations.translateByID(149,CL_Application.m_sLang)));
     
    getContentPane().add(pnlSouth, BorderLayout.SOUTH);
		
   // initialisation "*" (performances)
   m_tableModel.setDataVector(new String[0][12], m_sColPerformances);
	
   // Same width rule as after a performance fill, so the empty table already has its 1000 unit
   // total width.
   for (int i = 0; i < m_table.getColumnCount(); i++)
     if (i == 0)
       m_table.getColumnModel().getColumn(i).setPreferredWidth(100);
     else if (i > 0 && i < 10)		
          	    m_table.getColumnModel().getColumn(i).setPreferredWidth(70);
          	  else if (i == 10)
          	         m_table.getColumnModel().getColumn(i).setPreferredWidth(120);
          	       else		
          	         m_table.getColumnModel().getColumn(i).setPreferredWidth(150);

		// The constructor leaves the dialog hidden; initialize() sizes and places it, and showing
		// it is left to the caller.
		setVisible(false);	
	}

  /**
   * initialize
   */      
  public void initialize() {
    // Width and height come from the APPWIDTH and APPHEIGHT parameters; Integer.parseInt throws
    // NumberFormatException if either is not a whole number, before any size is applied.
    setSize(Integer.parseInt(CL_Parameters.get("APPWIDTH")),
            Integer.parseInt(CL_Parameters.get("APPHEIGHT")));

    setResizable(false);        
  
    // Centres the dialog over the controller component it was built with.
    setLocationRelativeTo(m_controller);
		
		setVisible(false);
  }

  /**
   * setArrowAscendingPerformances
   */ 
  private void setArrowAscendingPerformances(int _c) {
    // A second click on the same column reverses the direction; a click on another column records
    // that column and starts ascending. Example: last column 0, a click on 3 stores 3 and true;
    // clicking 3 again stores false.
    if (_c == m_iColumnPerformances)
      m_bAscendingPerformances = !m_bAscendingPerformances;
    else {
          m_iColumnPerformances = _c;
          m_bAscendingPerformances = true;
    }
       
    // Every block rewrites all twelve headers, so the arrow left on the previously sorted column
    // disappears. Column 0 is the date column; an up arrow is shown when the flag is true, a down
    // arrow otherwise.
    if (_c == 0) {
      if (m_bAscendingPerformances) {
        m_table.getTableHeader().getColumnModel().getColumn(0).setHeaderValue("\u2191 " + CL_Translations.translateByID(121,CL_Application.m_sLang));
        m_table.getTableHeader().getColumnModel().getColumn(1).setHeaderValue(CL_Translations.translateByID(95 ,CL_Application.m_sLang));
        m_table.getTableHeader().getColumnModel().getColumn(2).setHeaderValue(CL_Translations.translateByID(80 ,CL_Application.m_sLang));
        m_table.getTableHeader().getColumnModel().getColumn(3).setHeaderValue(CL_Translations.translateByID(81 ,CL_Application.m_sLang));
        m_table.getTableHeader().getColumnModel().getColumn(4).setHeaderValue(CL_Translations.translateByID(82 ,CL_Application.m_sLang));
        m_table.getTableHeader().getColumnModel().getColumn(5).setHeaderValue(CL_Translations.translateByID(83 ,CL_Application.m_sLang));
        m_table.getTableHeader().getColumnModel().getColumn(6).setHeaderValue(CL_Translations.translateByID(84 ,CL_Application.m_sLang));
        m_table.getTableHeader().getColumnModel().getColumn(7).setHeaderValue(CL_Translations.translateByID(85 ,CL_Application.m_sLang));
        m_table.getTableHeader().getColumnModel().getColumn(8).setHeaderValue(CL_Translations.translateByID(86 ,CL_Application.m_sLang));
        m_table.getTableHeader().getColumnModel().getColumn(9).setHeaderValue(CL_Translations.translateByID(87 ,CL_Application.m_sLang));
        m_table.getTableHeader().getColumnModel().getColumn(10).setHeaderValue(CL_Translations.translateByID(94 ,CL_Application.m_sLang));
        m_table.getTableHeader().getColumnModel().getColumn(11).setHeaderValue(CL_Translations.translateByID(291,CL_Application.m_sLang));
      }
      else {
            m_table.getTableHeader().getColumnModel().getColumn(0).setHeaderValue("\u2193 " + CL_Translations.translateByID(121,CL_Application.m_sLang));
            m_table.getTableHeader().getColumnModel().getColumn(1).setHeaderValue(CL_Translations.translateByID(95 ,CL_Application.m_sLang));
            m_table.getTableHeader().getColumnModel().getColumn(2).setHeaderValue(CL_Translations.translateByID(80 ,CL_Application.m_sLang));
            m_table.getTableHeader().getColumnModel().getColumn(3).setHeaderValue(CL_Translations.translateByID(81 ,CL_Application.m_sLang));
            m_table.getTableHeader().getColumnModel().getColumn(4).setHeaderValue(CL_Translations.translateByID(82 ,CL_Application.m_sLang));
            m_table.getTableHeader().getColumnModel().getColumn(5).setHeaderValue(CL_Translations.translateByID(83 ,CL_Application.m_sLang));
            m_table.getTableHeader().getColumnModel().getColumn(6).setHeaderValue(CL_Translations.translateByID(84 ,CL_Application.m_sLang));
            m_table.getTableHeader().getColumnModel().getColumn(7).setHeaderValue(CL_Translations.translateByID(85 ,CL_Application.m_sLang));
            m_table.getTableHeader().getColumnModel().getColumn(8).setHeaderValue(CL_Translations.translateByID(86 ,CL_Application.m_sLang));
            m_table.getTableHeader().getColumnModel().getColumn(9).setHeaderValue(CL_Translations.translateByID(87 ,CL_Application.m_sLang));
            m_table.getTableHeader().getColumnModel().getColumn(10).setHeaderValue(CL_Translations.translateByID(94 ,CL_Application.m_sLang));
            m_table.getTableHeader().getColumnModel().getColumn(11).setHeaderValue(CL_Translations.translateByID(291,CL_Application.m_sLang));
          }
    }
    
    // Column 1, the hour text. Apart from the arrow prefix, the texts written in every block are
    // the same translations as in m_sColPerformances.
    if (_c == 1) {
      if (m_bAscendingPerformances) {
        m_table.getTableHeader().getColumnModel().getColumn(0).setHeaderValue(CL_Translations.translateByID(121, CL_Application.m_sLang));
        m_table.getTableHeader().getColumnModel().getColumn(1).setHeaderValue("\u2191 " + CL_Translations.translateByID(95 ,CL_Application.m_sLang));
        m_table.getTableHeader().getColumnModel().getColumn(2).setHeaderValue(CL_Translations.translateByID(80 ,CL_Application.m_sLang));
        m_table.getTableHeader().getColumnModel().getColumn(3).setHeaderValue(CL_Translations.translateByID(81 ,CL_Application.m_sLang));
        m_table.getTableHeader().getColumnModel().getColumn(4).setHeaderValue(CL_Translations.translateByID(82 ,CL_Application.m_sLang));
        m_table.getTableHeader().getColumnModel().getColumn(5).setHeaderValue(CL_Translations.translateByID(83 ,CL_Application.m_sLang));
        m_table.getTableHeader().getColumnModel().getColumn(6).setHeaderValue(CL_Translations.translateByID(84 ,CL_Application.m_sLang));
        m_table.getTableHeader().getColumnModel().getColumn(7).setHeaderValue(CL_Translations.translateByID(85 ,CL_Application.m_sLang));
        m_table.getTableHeader().getColumnModel().getColumn(8).setHeaderValue(CL_Translations.translateByID(86 ,CL_Application.m_sLang));
        m_table.getTableHeader().getColumnModel().getColumn(9).setHeaderValue(CL_Translations.translateByID(87 ,CL_Application.m_sLang));
        m_table.getTableHeader().getColumnModel().getColumn(10).setHeaderValue(CL_Translations.translateByID(94 ,CL_Application.m_sLang));
        m_table.getTableHeader().getColumnModel().getColumn(11).setHeaderValue(CL_Translations.translateByID(291,CL_Application.m_sLang));
      }
      else {
            m_table.getTableHeader().getColumnModel().getColumn(0).setHeaderValue(CL_Translations.translateByID(121,CL_Application.m_sLang));
            m_table.getTableHeader().getColumnModel().getColumn(1).setHeaderValue("\u2193 " + CL_Translations.translateByID(95 ,CL_Application.m_sLang));
            m_table.getTableHeader().getColumnModel().getColumn(2).setHeaderValue(CL_Translations.translateByID(80 ,CL_Application.m_sLang));
            m_table.getTableHeader().getColumnModel().getColumn(3).setHeaderValue(CL_Translations.translateByID(81 ,CL_Application.m_sLang));
            m_table.getTableHeader().getColumnModel().getColumn(4).setHeaderValue(CL_Translations.translateByID(82 ,CL_Application.m_sLang));
            m_table.getTableHeader().getColumnModel().getColumn(5).setHeaderValue(CL_Translations.translateByID(83 ,CL_Application.m_sLang));
            m_table.getTableHeader().getColumnModel().getColumn(6).setHeaderValue(CL_Translations.translateByID(84 ,CL_Application.m_sLang));
            m_table.getTableHeader().getColumnModel().getColumn(7).setHeaderValue(CL_Translations.translateByID(85 ,CL_Application.m_sLang));
            m_table.getTableHeader().getColumnModel().getColumn(8).setHeaderValue(CL_Translations.translateByID(86 ,CL_Application.m_sLang));
            m_table.getTableHeader().getColumnModel().getColumn(9).setHeaderValue(CL_Translations.translateByID(87 ,CL_Application.m_sLang));
            m_table.getTableHeader().getColumnModel().getColumn(10).setHeaderValue(CL_Translations.translateByID(94 ,CL_Application.m_sLang));
            m_table.getTableHeader().getColumnModel().getColumn(11).setHeaderValue(CL_Translations.translateByID(291,CL_Application.m_sLang));
          }
    }
    
    // Column 2, the distance followed by the configured distance unit.
    if (_c == 2) {
      if (m_bAscendingPerformances) {
        m_table.getTableHeader().getColumnModel().getColumn(0).setHeaderValue(CL_Translations.translateByID(121,CL_Application.m_sLang));
        m_table.getTableHeader().getColumnModel().getColumn(1).setHeaderValue(CL_Translations.translateByID(95 ,CL_Application.m_sLang));
        m_table.getTableHeader().getColumnModel().getColumn(2).setHeaderValue("\u2191 " + CL_Translations.translateByID(80 ,CL_Application.m_sLang));
        m_table.getTableHeader().getColumnModel().getColumn(3).setHeaderValue(CL_Translations.translateByID(81 ,CL_Application.m_sLang));
        m_table.getTableHeader().getColumnModel().getColumn(4).setHeaderValue(CL_Translations.translateByID(82 ,CL_Application.m_sLang));
        m_table.getTableHeader().getColumnModel().getColumn(5).setHeaderValue(CL_Translations.translateByID(83 ,CL_Application.m_sLang));
        m_table.getTableHeader().getColumnModel().getColumn(6).setHeaderValue(CL_Translations.translateByID(84 ,CL_Application.m_sLang));
        m_table.getTableHeader().getColumnModel().getColumn(7).setHeaderValue(CL_Translations.translateByID(85 ,CL_Application.m_sLang));
        m_table.getTableHeader().getColumnModel().getColumn(8).setHeaderValue(CL_Translations.translateByID(86 ,CL_Application.m_sLang));
        m_table.getTableHeader().getColumnModel().getColumn(9).setHeaderValue(CL_Translations.translateByID(87 ,CL_Application.m_sLang));
        m_table.getTableHeader().getColumnModel().getColumn(10).setHeaderValue(CL_Translations.translateByID(94 ,CL_Application.m_sLang));
        m_table.getTableHeader().getColumnModel().getColumn(11).setHeaderValue(CL_Translations.translateByID(291,CL_Application.m_sLang));
      }
      else {
            m_table.getTableHeader().getColumnModel().getColumn(0).setHeaderValue(CL_Translations.translateByID(121,CL_Application.m_sLang));
            m_table.getTableHeader().getColumnModel().getColumn(1).setHeaderValue(CL_Translations.translateByID(95 ,CL_Application.m_sLang));
            m_table.getTableHeader().getColumnModel().getColumn(2).setHeaderValue("\u2193 " + CL_Translations.translateByID(80 ,CL_Application.m_sLang));
            m_table.getTableHeader().getColumnModel().getColumn(3).setHeaderValue(CL_Translations.translateByID(81 ,CL_Application.m_sLang));
            m_table.getTableHeader().getColumnModel().getColumn(4).setHeaderValue(CL_Translations.translateByID(82 ,CL_Application.m_sLang));
            m_table.getTableHeader().getColumnModel().getColumn(5).setHeaderValue(CL_Translations.translateByID(83 ,CL_Application.m_sLang));
            m_table.getTableHeader().getColumnModel().getColumn(6).setHeaderValue(CL_Translations.translateByID(84 ,CL_Application.m_sLang));
            m_table.getTableHeader().getColumnModel().getColumn(7).setHeaderValue(CL_Translations.translateByID(85 ,CL_Application.m_sLang));
            m_table.getTableHeader().getColumnModel().getColumn(8).setHeaderValue(CL_Translations.translateByID(86 ,CL_Application.m_sLang));
            m_table.getTableHeader().getColumnModel().getColumn(9).setHeaderValue(CL_Translations.translateByID(87 ,CL_Application.m_sLang));
            m_table.getTableHeader().getColumnModel().getColumn(10).setHeaderValue(CL_Translations.translateByID(94 ,CL_Application.m_sLang));
            m_table.getTableHeader().getColumnModel().getColumn(11).setHeaderValue(CL_Translations.translateByID(291,CL_Application.m_sLang));
          }
    }
     
    // Column 3, the first duration, formatted by floatTohhmmss.
    if (_c == 3) {
      if (m_bAscendingPerformances) {
        m_table.getTableHeader().getColumnModel().getColumn(0).setHeaderValue(CL_Translations.translateByID(121,CL_Application.m_sLang));
        m_table.getTableHeader().getColumnModel().getColumn(1).setHeaderValue(CL_Translations.translateByID(95 ,CL_Application.m_sLang));
        m_table.getTableHeader().getColumnModel().getColumn(2).setHeaderValue(CL_Translations.translateByID(80 ,CL_Application.m_sLang));
        m_table.getTableHeader().getColumnModel().getColumn(3).setHeaderValue("\u2191 " + CL_Translations.translateByID(81 ,CL_Application.m_sLang));
        m_table.getTableHeader().getColumnModel().getColumn(4).setHeaderValue(CL_Translations.translateByID(82 ,CL_Application.m_sLang));
        m_table.getTableHeader().getColumnModel().getColumn(5).setHeaderValue(CL_Translations.translateByID(83 ,CL_Application.m_sLang));
        m_table.getTableHeader().getColumnModel().getColumn(6).setHeaderValue(CL_Translations.translateByID(84 ,CL_Application.m_sLang));
        m_table.getTableHeader().getColumnModel().getColumn(7).setHeaderValue(CL_Translations.translateByID(85 ,CL_Application.m_sLang));
        m_table.getTableHeader().getColumnModel().getColumn(8).setHeaderValue(CL_Translations.translateByID(86 ,CL_Application.m_sLang));
        m_table.getTableHeader().getColumnModel().getColumn(9).setHeaderValue(CL_Translations.translateByID(87 ,CL_Application.m_sLang));
        m_table.getTableHeader().getColumnModel().getColumn(10).setHeaderValue(CL_Translations.translateByID(94 ,CL_Application.m_sLang));
        m_table.getTableHeader().getColumnModel().getColumn(11).setHeaderValue(CL_Translations.translateByID(291,CL_Application.m_sLang));
      }
      else {
            m_table.getTableHeader().getColumnModel().getColumn(0).setHeaderValue(CL_Translations.translateByID(121,CL_Application.m_sLang));
            m_table.getTableHeader().getColumnModel().getColumn(1).setHeaderValue(CL_Translations.translateByID(95 ,CL_Application.m_sLang));
            m_table.getTableHeader().getColumnModel().getColumn(2).setHeaderValue(CL_Translations.translateByID(80 ,CL_Application.m_sLang));
            m_table.getTableHeader().getColumnModel().getColumn(3).setHeaderValue("\u2193 " + CL_Translations.translateByID(81 ,CL_Application.m_sLang));
            m_table.getTableHeader().getColumnModel().getColumn(4).setHeaderValue(CL_Translations.translateByID(82 ,CL_Application.m_sLang));
            m_table.getTableHeader().getColumnModel().getColumn(5).setHeaderValue(CL_Translations.translateByID(83 ,CL_Application.m_sLang));
            m_table.getTableHeader().getColumnModel().getColumn(6).setHeaderValue(CL_Translations.translateByID(84 ,CL_Application.m_sLang));
            m_table.getTableHeader().getColumnModel().getColumn(7).setHeaderValue(CL_Translations.translateByID(85 ,CL_Application.m_sLang));
            m_table.getTableHeader().getColumnModel().getColumn(8).setHeaderValue(CL_Translations.translateByID(86 ,CL_Application.m_sLang));
            m_table.getTableHeader().getColumnModel().getColumn(9).setHeaderValue(CL_Translations.translateByID(87 ,CL_Application.m_sLang));
            m_table.getTableHeader().getColumnModel().getColumn(10).setHeaderValue(CL_Translations.translateByID(94 ,CL_Application.m_sLang));
            m_table.getTableHeader().getColumnModel().getColumn(11).setHeaderValue(CL_Translations.translateByID(291,CL_Application.m_sLang));
          }
    }
       
    // Column 4, the value shown with the bpm suffix.
    if (_c == 4) {
      if (m_bAscendingPerformances) {
        m_table.getTableHeader().getColumnModel().getColumn(0).setHeaderValue(CL_Translations.translateByID(121,CL_Application.m_sLang));
        m_table.getTableHeader().getColumnModel().getColumn(1).setHeaderValue(CL_Translations.translateByID(95 ,CL_Application.m_sLang));
        m_table.getTableHeader().getColumnModel().getColumn(2).setHeaderValue(CL_Translations.translateByID(80 ,CL_Application.m_sLang));
        m_table.getTableHeader().getColumnModel().getColumn(3).setHeaderValue(CL_Translations.translateByID(81 ,CL_Application.m_sLang));
        m_table.getTableHeader().getColumnModel().getColumn(4).setHeaderValue("\u2191 " + CL_Translations.translateByID(82 ,CL_Application.m_sLang));
        m_table.getTableHeader().getColumnModel().getColumn(5).setHeaderValue(CL_Translations.translateByID(83 ,CL_Application.m_sLang));
        m_table.getTableHeader().getColumnModel().getColumn(6).setHeaderValue(CL_Translations.translateByID(84 ,CL_Application.m_sLang));
        m_table.getTableHeader().getColumnModel().getColumn(7).setHeaderValue(CL_Translations.translateByID(85 ,CL_Application.m_sLang));
        m_table.getTableHeader().getColumnModel().getColumn(8).setHeaderValue(CL_Translations.translateByID(86 ,CL_Application.m_sLang));
        m_table.getTableHeader().getColumnModel().getColumn(9).setHeaderValue(CL_Translations.translateByID(87 ,CL_Application.m_sLang));
        m_table.getTableHeader().getColumnModel().getColumn(10).setHeaderValue(CL_Translations.translateByID(94 ,CL_Application.m_sLang));
        m_table.getTableHeader().getColumnModel().getColumn(11).setHeaderValue(CL_Translations.translateByID(291,CL_Application.m_sLang));
      }
      else {
            m_table.getTableHeader().getColumnModel().getColumn(0).setHeaderValue(CL_Translations.translateByID(121,CL_Application.m_sLang));
            m_table.getTableHeader().getColumnModel().getColumn(1).setHeaderValue(CL_Translations.translateByID(95 ,CL_Application.m_sLang));
            m_table.getTableHeader().getColumnModel().getColumn(2).setHeaderValue(CL_Translations.translateByID(80 ,CL_Application.m_sLang));
            m_table.getTableHeader().getColumnModel().getColumn(3).setHeaderValue(CL_Translations.translateByID(81 ,CL_Application.m_sLang));
            m_table.getTableHeader().getColumnModel().getColumn(4).setHeaderValue("\u2193 " + CL_Translations.translateByID(82 ,CL_Application.m_sLang));
            m_table.getTableHeader().getColumnModel().getColumn(5).setHeaderValue(CL_Translations.translateByID(83 ,CL_Application.m_sLang));
            m_table.getTableHeader().getColumnModel().getColumn(6).setHeaderValue(CL_Translations.translateByID(84 ,CL_Application.m_sLang));
            m_table.getTableHeader().getColumnModel().getColumn(7).setHeaderValue(CL_Translations.translateByID(85 ,CL_Application.m_sLang));
            m_table.getTableHeader().getColumnModel().getColumn(8).setHeaderValue(CL_Translations.translateByID(86 ,CL_Application.m_sLang));
            m_table.getTableHeader().getColumnModel().getColumn(9).setHeaderValue(CL_Translations.translateByID(87 ,CL_Application.m_sLang));
            m_table.getTableHeader().getColumnModel().getColumn(10).setHeaderValue(CL_Translations.translateByID(94 ,CL_Application.m_sLang));
            m_table.getTableHeader().getColumnModel().getColumn(11).setHeaderValue(CL_Translations.translateByID(291,CL_Application.m_sLang));
          }
    }
    
    // Column 5, the second duration formatted by floatTohhmmss.
    if (_c == 5) {
      if (m_bAscendingPerformances) {
        m_table.getTableHeader().getColumnModel().getColumn(0).setHeaderValue(CL_Translations.translateByID(121,CL_Application.m_sLang));
        m_table.getTableHeader().getColumnModel().getColumn(1).setHeaderValue(CL_Translations.translateByID(95 ,CL_Application.m_sLang));
        m_table.getTableHeader().getColumnModel().getColumn(2).setHeaderValue(CL_Translations.translateByID(80 ,CL_Application.m_sLang));
        m_table.getTableHeader().getColumnModel().getColumn(3).setHeaderValue(CL_Translations.translateByID(81 ,CL_Application.m_sLang));
        m_table.getTableHeader().getColumnModel().getColumn(4).setHeaderValue(CL_Translations.translateByID(82 ,CL_Application.m_sLang));
        m_table.getTableHeader().getColumnModel().getColumn(5).setHeaderValue("\u2191 " + CL_Translations.translateByID(83 ,CL_Application.m_sLang));
        m_table.getTableHeader().getColumnModel().getColumn(6).setHeaderValue(CL_Translations.translateByID(84 ,CL_Application.m_sLang));
        m_table.getTableHeader().getColumnModel().getColumn(7).setHeaderValue(CL_Translations.translateByID(85 ,CL_Application.m_sLang));
        m_table.getTableHeader().getColumnModel().getColumn(8).setHeaderValue(CL_Translations.translateByID(86 ,CL_Application.m_sLang));
        m_table.getTableHeader().getColumnModel().getColumn(9).setHeaderValue(CL_Translations.translateByID(87 ,CL_Application.m_sLang));
        m_table.getTableHeader().getColumnModel().getColumn(10).setHeaderValue(CL_Translations.translateByID(94 ,CL_Application.m_sLang));
        m_table.getTableHeader().getColumnModel().getColumn(11).setHeaderValue(CL_Translations.translateByID(291,CL_Application.m_sLang));
      }
      else {
            m_table.getTableHeader().getColumnModel().getColumn(0).setHeaderValue(CL_Translations.translateByID(121,CL_Application.m_sLang));
            m_table.getTableHeader().getColumnModel().getColumn(1).setHeaderValue(CL_Translations.translateByID(95 ,CL_Application.m_sLang));
            m_table.getTableHeader().getColumnModel().getColumn(2).setHeaderValue(CL_Translations.translateByID(80 ,CL_Application.m_sLang));
            m_table.getTableHeader().getColumnModel().getColumn(3).setHeaderValue(CL_Translations.translateByID(81 ,CL_Application.m_sLang));
            m_table.getTableHeader().getColumnModel().getColumn(4).setHeaderValue(CL_Translations.translateByID(82 ,CL_Application.m_sLang));
            m_table.getTableHeader().getColumnModel().getColumn(5).setHeaderValue("\u2193 " + CL_Translations.translateByID(83 ,CL_Application.m_sLang));
            m_table.getTableHeader().getColumnModel().getColumn(6).setHeaderValue(CL_Translations.translateByID(84 ,CL_Application.m_sLang));
            m_table.getTableHeader().getColumnModel().getColumn(7).setHeaderValue(CL_Translations.translateByID(85 ,CL_Application.m_sLang));
            m_table.getTableHeader().getColumnModel().getColumn(8).setHeaderValue(CL_Translations.translateByID(86 ,CL_Application.m_sLang));
            m_table.getTableHeader().getColumnModel().getColumn(9).setHeaderValue(CL_Translations.translateByID(87 ,CL_Application.m_sLang));
            m_table.getTableHeader().getColumnModel().getColumn(10).setHeaderValue(CL_Translations.translateByID(94 ,CL_Application.m_sLang));
            m_table.getTableHeader().getColumnModel().getColumn(11).setHeaderValue(CL_Translations.translateByID(291,CL_Application.m_sLang));
          }   
    }
   
    // Column 6, the value shown with the kcal suffix.
    if (_c == 6) {
      if (m_bAscendingPerformances) {
        m_table.getTableHeader().getColumnModel().getColumn(0).setHeaderValue(CL_Translations.translateByID(121,CL_Application.m_sLang));
        m_table.getTableHeader().getColumnModel().getColumn(1).setHeaderValue(CL_Translations.translateByID(95 ,CL_Application.m_sLang));
        m_table.getTableHeader().getColumnModel().getColumn(2).setHeaderValue(CL_Translations.translateByID(80 ,CL_Application.m_sLang));
        m_table.getTableHeader().getColumnModel().getColumn(3).setHeaderValue(CL_Translations.translateByID(81 ,CL_Application.m_sLang));
        m_table.getTableHeader().getColumnModel().getColumn(4).setHeaderValue(CL_Translations.translateByID(82 ,CL_Application.m_sLang));
        m_table.getTableHeader().getColumnModel().getColumn(5).setHeaderValue(CL_Translations.translateByID(83 ,CL_Application.m_sLang));
        m_table.getTableHeader().getColumnModel().getColumn(6).setHeaderValue("\u2191 " + CL_Translations.translateByID(84 ,CL_Application.m_sLang));
        m_table.getTableHeader().getColumnModel().getColumn(7).setHeaderValue(CL_Translations.translateByID(85 ,CL_Application.m_sLang));
        m_table.getTableHeader().getColumnModel().getColumn(8).setHeaderValue(CL_Translations.translateByID(86 ,CL_Application.m_sLang));
        m_table.getTableHeader().getColumnModel().getColumn(9).setHeaderValue(CL_Translations.translateByID(87 ,CL_Application.m_sLang));
        m_table.getTableHeader().getColumnModel().getColumn(10).setHeaderValue(CL_Translations.translateByID(94 ,CL_Application.m_sLang));
        m_table.getTableHeader().getColumnModel().getColumn(11).setHeaderValue(CL_Translations.translateByID(291,CL_Application.m_sLang));
      }
      else {
            m_table.getTableHeader().getColumnModel().getColumn(0).setHeaderValue(CL_Translations.translateByID(121,CL_Application.m_sLang));
            m_table.getTableHeader().getColumnModel().getColumn(1).setHeaderValue(CL_Translations.translateByID(95 ,CL_Application.m_sLang));
            m_table.getTableHeader().getColumnModel().getColumn(2).setHeaderValue(CL_Translations.translateByID(80 ,CL_Application.m_sLang));
            m_table.getTableHeader().getColumnModel().getColumn(3).setHeaderValue(CL_Translations.translateByID(81 ,CL_Application.m_sLang));
            m_table.getTableHeader().getColumnModel().getColumn(4).setHeaderValue(CL_Translations.translateByID(82 ,CL_Application.m_sLang));
            m_table.getTableHeader().getColumnModel().getColumn(5).setHeaderValue(CL_Translations.translateByID(83 ,CL_Application.m_sLang));
            m_table.getTableHeader().getColumnModel().getColumn(6).setHeaderValue("\u2193 " + CL_Translations.translateByID(84 ,CL_Application.m_sLang));
            m_table.getTableHeader().getColumnModel().getColumn(7).setHeaderValue(CL_Translations.translateByID(85 ,CL_Application.m_sLang));
            m_table.getTableHeader().getColumnModel().getColumn(8).setHeaderValue(CL_Translations.translateByID(86 ,CL_Application.m_sLang));
            m_table.getTableHeader().getColumnModel().getColumn(9).setHeaderValue(CL_Translations.translateByID(87 ,CL_Application.m_sLang));
            m_table.getTableHeader().getColumnModel().getColumn(10).setHeaderValue(CL_Translations.translateByID(94 ,CL_Application.m_sLang));
            m_table.getTableHeader().getColumnModel().getColumn(11).setHeaderValue(CL_Translations.translateByID(291,CL_Application.m_sLang));
          }     
    }
    
    // Column 7, the value shown without any unit.
    if (_c == 7) {
      if (m_bAscendingPerformances) {
        m_table.getTableHeader().getColumnModel().getColumn(0).setHeaderValue(CL_Translations.translateByID(121,CL_Application.m_sLang));
        m_table.getTableHeader().getColumnModel().getColumn(1).setHeaderValue(CL_Translations.translateByID(95 ,CL_Application.m_sLang));
        m_table.getTableHeader().getColumnModel().getColumn(2).setHeaderValue(CL_Translations.translateByID(80 ,CL_Application.m_sLang));
        m_table.getTableHeader().getColumnModel().getColumn(3).setHeaderValue(CL_Translations.translateByID(81 ,CL_Application.m_sLang));
        m_table.getTableHeader().getColumnModel().getColumn(4).setHeaderValue(CL_Translations.translateByID(82 ,CL_Application.m_sLang));
        m_table.getTableHeader().getColumnModel().getColumn(5).setHeaderValue(CL_Translations.translateByID(83 ,CL_Application.m_sLang));
        m_table.getTableHeader().getColumnModel().getColumn(6).setHeaderValue(CL_Translations.translateByID(84 ,CL_Application.m_sLang));
        m_table.getTableHeader().getColumnModel().getColumn(7).setHeaderValue("\u2191 " + CL_Translations.translateByID(85 ,CL_Application.m_sLang));
        m_table.getTableHeader().getColumnModel().getColumn(8).setHeaderValue(CL_Translations.translateByID(86 ,CL_Application.m_sLang));
        m_table.getTableHeader().getColumnModel().getColumn(9).setHeaderValue(CL_Translations.translateByID(87 ,CL_Application.m_sLang));
        m_table.getTableHeader().getColumnModel().getColumn(10).setHeaderValue(CL_Translations.translateByID(94 ,CL_Application.m_sLang));
        m_table.getTableHeader().getColumnModel().getColumn(11).setHeaderValue(CL_Translations.translateByID(291,CL_Application.m_sLang));
      }
      else {
            m_table.getTableHeader().getColumnModel().getColumn(0).setHeaderValue(CL_Translations.translateByID(121,CL_Application.m_sLang));
            m_table.getTableHeader().getColumnModel().getColumn(1).setHeaderValue(CL_Translations.translateByID(95 ,CL_Application.m_sLang));
            m_table.getTableHeader().getColumnModel().getColumn(2).setHeaderValue(CL_Translations.translateByID(80 ,CL_Application.m_sLang));
            m_table.getTableHeader().getColumnModel().getColumn(3).setHeaderValue(CL_Translations.translateByID(81 ,CL_Application.m_sLang));
            m_table.getTableHeader().getColumnModel().getColumn(4).setHeaderValue(CL_Translations.translateByID(82 ,CL_Application.m_sLang));
            m_table.getTableHeader().getColumnModel().getColumn(5).setHeaderValue(CL_Translations.translateByID(83 ,CL_Application.m_sLang));
            m_table.getTableHeader().getColumnModel().getColumn(6).setHeaderValue(CL_Translations.translateByID(84 ,CL_Application.m_sLang));
            m_table.getTableHeader().getColumnModel().getColumn(7).setHeaderValue("\u2193 " + CL_Translations.translateByID(85 ,CL_Application.m_sLang));
            m_table.getTableHeader().getColumnModel().getColumn(8).setHeaderValue(CL_Translations.translateByID(86 ,CL_Application.m_sLang));
            m_table.getTableHeader().getColumnModel().getColumn(9).setHeaderValue(CL_Translations.translateByID(87 ,CL_Application.m_sLang));
            m_table.getTableHeader().getColumnModel().getColumn(10).setHeaderValue(CL_Translations.translateByID(94 ,CL_Application.m_sLang));
            m_table.getTableHeader().getColumnModel().getColumn(11).setHeaderValue(CL_Translations.translateByID(291,CL_Application.m_sLang));
          }     
    }

    // Column 8, the speed followed by the configured speed unit.
    if (_c == 8) {
      if (m_bAscendingPerformances) {
        m_table.getTableHeader().getColumnModel().getColumn(0).setHeaderValue(CL_Translations.translateByID(121,CL_Application.m_sLang));
        m_table.getTableHeader().getColumnModel().getColumn(1).setHeaderValue(CL_Translations.translateByID(95 ,CL_Application.m_sLang));
        m_table.getTableHeader().getColumnModel().getColumn(2).setHeaderValue(CL_Translations.translateByID(80 ,CL_Application.m_sLang));
        m_table.getTableHeader().getColumnModel().getColumn(3).setHeaderValue(CL_Translations.translateByID(81 ,CL_Application.m_sLang));
        m_table.getTableHeader().getColumnModel().getColumn(4).setHeaderValue(CL_Translations.translateByID(82 ,CL_Application.m_sLang));
        m_table.getTableHeader().getColumnModel().getColumn(5).setHeaderValue(CL_Translations.translateByID(83 ,CL_Application.m_sLang));
        m_table.getTableHeader().getColumnModel().getColumn(6).setHeaderValue(CL_Translations.translateByID(84 ,CL_Application.m_sLang));
        m_table.getTableHeader().getColumnModel().getColumn(7).setHeaderValue(CL_Translations.translateByID(85 ,CL_Application.m_sLang));
        m_table.getTableHeader().getColumnModel().getColumn(8).setHeaderValue("\u2191 " + CL_Translations.translateByID(86 ,CL_Application.m_sLang));
        m_table.getTableHeader().getColumnModel().getColumn(9).setHeaderValue(CL_Translations.translateByID(87 ,CL_Application.m_sLang));
        m_table.getTableHeader().getColumnModel().getColumn(10).setHeaderValue(CL_Translations.translateByID(94 ,CL_Application.m_sLang));
        m_table.getTableHeader().getColumnModel().getColumn(11).setHeaderValue(CL_Translations.translateByID(291,CL_Application.m_sLang));
      }
      else {
            m_table.getTableHeader().getColumnModel().getColumn(0).setHeaderValue(CL_Translations.translateByID(121,CL_Application.m_sLang));
            m_table.getTableHeader().getColumnModel().getColumn(1).setHeaderValue(CL_Translations.translateByID(95 ,CL_Application.m_sLang));
            m_table.getTableHeader().getColumnModel().getColumn(2).setHeaderValue(CL_Translations.translateByID(80 ,CL_Application.m_sLang));
            m_table.getTableHeader().getColumnModel().getColumn(3).setHeaderValue(CL_Translations.translateByID(81 ,CL_Application.m_sLang));
            m_table.getTableHeader().getColumnModel().getColumn(4).setHeaderValue(CL_Translations.translateByID(82 ,CL_Application.m_sLang));
            m_table.getTableHeader().getColumnModel().getColumn(5).setHeaderValue(CL_Translations.translateByID(83 ,CL_Application.m_sLang));
            m_table.getTableHeader().getColumnModel().getColumn(6).setHeaderValue(CL_Translations.translateByID(84 ,CL_Application.m_sLang));
            m_table.getTableHeader().getColumnModel().getColumn(7).setHeaderValue(CL_Translations.translateByID(85 ,CL_Application.m_sLang));
            m_table.getTableHeader().getColumnModel().getColumn(8).setHeaderValue("\u2193 " + CL_Translations.translateByID(86 ,CL_Application.m_sLang));
            m_table.getTableHeader().getColumnModel().getColumn(9).setHeaderValue(CL_Translations.translateByID(87 ,CL_Application.m_sLang));
            m_table.getTableHeader().getColumnModel().getColumn(10).setHeaderValue(CL_Translations.translateByID(94 ,CL_Application.m_sLang));
            m_table.getTableHeader().getColumnModel().getColumn(11).setHeaderValue(CL_Translations.translateByID(291,CL_Application.m_sLang));
          }     
    }
    
    // Column 9, the maximum speed, also followed by the speed unit.
    if (_c == 9) {
      if (m_bAscendingPerformances) {
        m_table.getTableHeader().getColumnModel().getColumn(0).setHeaderValue(CL_Translations.translateByID(121,CL_Application.m_sLang));
        m_table.getTableHeader().getColumnModel().getColumn(1).setHeaderValue(CL_Translations.translateByID(95 ,CL_Application.m_sLang));
        m_table.getTableHeader().getColumnModel().getColumn(2).setHeaderValue(CL_Translations.translateByID(80 ,CL_Application.m_sLang));
        m_table.getTableHeader().getColumnModel().getColumn(3).setHeaderValue(CL_Translations.translateByID(81 ,CL_Application.m_sLang));
        m_table.getTableHeader().getColumnModel().getColumn(4).setHeaderValue(CL_Translations.translateByID(82 ,CL_Application.m_sLang));
        m_table.getTableHeader().getColumnModel().getColumn(5).setHeaderValue(CL_Translations.translateByID(83 ,CL_Application.m_sLang));
        m_table.getTableHeader().getColumnModel().getColumn(6).setHeaderValue(CL_Translations.translateByID(84 ,CL_Application.m_sLang));
        m_table.getTableHeader().getColumnModel().getColumn(7).setHeaderValue(CL_Translations.translateByID(85 ,CL_Application.m_sLang));
        m_table.getTableHeader().getColumnModel().getColumn(8).setHeaderValue(CL_Translations.translateByID(86 ,CL_Application.m_sLang));
        m_table.getTableHeader().getColumnModel().getColumn(9).setHeaderValue("\u2191 " + CL_Translations.translateByID(87 ,CL_Application.m_sLang));
        m_table.getTableHeader().getColumnModel().getColumn(10).setHeaderValue(CL_Translations.translateByID(94 ,CL_Application.m_sLang));
        m_table.getTableHeader().getColumnModel().getColumn(11).setHeaderValue(CL_Translations.translateByID(291,CL_Application.m_sLang));
      }
      else {
            m_table.getTableHeader().getColumnModel().getColumn(0).setHeaderValue(CL_Translations.translateByID(121,CL_Application.m_sLang));
            m_table.getTableHeader().getColumnModel().getColumn(1).setHeaderValue(CL_Translations.translateByID(95 ,CL_Application.m_sLang));
            m_table.getTableHeader().getColumnModel().getColumn(2).setHeaderValue(CL_Translations.translateByID(80 ,CL_Application.m_sLang));
            m_table.getTableHeader().getColumnModel().getColumn(3).setHeaderValue(CL_Translations.translateByID(81 ,CL_Application.m_sLang));
            m_table.getTableHeader().getColumnModel().getColumn(4).setHeaderValue(CL_Translations.translateByID(82 ,CL_Application.m_sLang));
            m_table.getTableHeader().getColumnModel().getColumn(5).setHeaderValue(CL_Translations.translateByID(83 ,CL_Application.m_sLang));
            m_table.getTableHeader().getColumnModel().getColumn(6).setHeaderValue(CL_Translations.translateByID(84 ,CL_Application.m_sLang));
            m_table.getTableHeader().getColumnModel().getColumn(7).setHeaderValue(CL_Translations.translateByID(85 ,CL_Application.m_sLang));
            m_table.getTableHeader().getColumnModel().getColumn(8).setHeaderValue(CL_Translations.translateByID(86 ,CL_Application.m_sLang));
            m_table.getTableHeader().getColumnModel().getColumn(9).setHeaderValue("\u2193 " + CL_Translations.translateByID(87 ,CL_Application.m_sLang));
            m_table.getTableHeader().getColumnModel().getColumn(10).setHeaderValue(CL_Translations.translateByID(94 ,CL_Application.m_sLang));
            m_table.getTableHeader().getColumnModel().getColumn(11).setHeaderValue(CL_Translations.translateByID(291,CL_Application.m_sLang));
          }     
    }

    // Column 10, the sport text that the sport filter also compares against the combo.
    if (_c == 10) {
      if (m_bAscendingPerformances) {
        m_table.getTableHeader().getColumnModel().getColumn(0).setHeaderValue(CL_Translations.translateByID(121,CL_Application.m_sLang));
        m_table.getTableHeader().getColumnModel().getColumn(1).setHeaderValue(CL_Translations.translateByID(95,CL_Application.m_sLang));
        m_table.getTableHeader().getColumnModel().getColumn(2).setHeaderValue(CL_Translations.translateByID(80,CL_Application.m_sLang));
        m_table.getTableHeader().getColumnModel().getColumn(3).setHeaderValue(CL_Translations.translateByID(81,CL_Application.m_sLang));
        m_table.getTableHeader().getColumnModel().getColumn(4).setHeaderValue(CL_Translations.translateByID(82,CL_Application.m_sLang));
        m_table.getTableHeader().getColumnModel().getColumn(5).setHeaderValue(CL_Translations.translateByID(83,CL_Application.m_sLang));
        m_table.getTableHeader().getColumnModel().getColumn(6).setHeaderValue(CL_Translations.translateByID(84,CL_Application.m_sLang));
        m_table.getTableHeader().getColumnModel().getColumn(7).setHeaderValue(CL_Translations.translateByID(85,CL_Application.m_sLang));
        m_table.getTableHeader().getColumnModel().getColumn(8).setHeaderValue(CL_Translations.translateByID(86,CL_Application.m_sLang));
        m_table.getTableHeader().getColumnModel().getColumn(9).setHeaderValue(CL_Translations.translateByID(87,CL_Application.m_sLang));
        m_table.getTableHeader().getColumnModel().getColumn(10).setHeaderValue("\u2191 " + CL_Translations.translateByID(94 ,CL_Application.m_sLang));
        m_table.getTableHeader().getColumnModel().getColumn(11).setHeaderValue(CL_Translations.translateByID(291 ,CL_Application.m_sLang));
     
      }
      else {
            m_table.getTableHeader().getColumnModel().getColumn(0).setHeaderValue(CL_Translations.translateByID(121,CL_Application.m_sLang));
            m_table.getTableHeader().getColumnModel().getColumn(1).setHeaderValue(CL_Translations.translateByID(95,CL_Application.m_sLang));
            m_table.getTableHeader().getColumnModel().getColumn(2).setHeaderValue(CL_Translations.translateByID(80,CL_Application.m_sLang));
            m_table.getTableHeader().getColumnModel().getColumn(3).setHeaderValue(CL_Translations.translateByID(81,CL_Application.m_sLang));
            m_table.getTableHeader().getColumnModel().getColumn(4).setHeaderValue(CL_Translations.translateByID(82,CL_Application.m_sLang));
            m_table.getTableHeader().getColumnModel().getColumn(5).setHeaderValue(CL_Translations.translateByID(83,CL_Application.m_sLang));
            m_table.getTableHeader().getColumnModel().getColumn(6).setHeaderValue(CL_Translations.translateByID(84,CL_Application.m_sLang));
            m_table.getTableHeader().getColumnModel().getColumn(7).setHeaderValue(CL_Translations.translateByID(85,CL_Application.m_sLang));
            m_table.getTableHeader().getColumnModel().getColumn(8).setHeaderValue(CL_Translations.translateByID(86,CL_Application.m_sLang));
            m_table.getTableHeader().getColumnModel().getColumn(9).setHeaderValue(CL_Translations.translateByID(87,CL_Application.m_sLang));
            m_table.getTableHeader().getColumnModel().getColumn(10).setHeaderValue("\u2193 " + CL_Translations.translateByID(94 ,CL_Application.m_sLang));
            m_table.getTableHeader().getColumnModel().getColumn(11).setHeaderValue(CL_Translations.translateByID(291 ,CL_Application.m_sLang));
      }
    }
    
    // Column 11, the comment. An index above 11, or -1 from a release outside the columns, matches
    // no block, so the headers keep the texts setDataVector gave them while the stored column
    // still changes.
    if (_c == 11) {
      if (m_bAscendingPerformances) {
        m_table.getTableHeader().getColumnModel().getColumn(0).setHeaderValue(CL_Translations.translateByID(121,CL_Application.m_sLang));
        m_table.getTableHeader().getColumnModel().getColumn(1).setHeaderValue(CL_Translations.translateByID(95,CL_Application.m_sLang));
        m_table.getTableHeader().getColumnModel().getColumn(2).setHeaderValue(CL_Translations.translateByID(80,CL_Application.m_sLang));
        m_table.getTableHeader().getColumnModel().getColumn(3).setHeaderValue(CL_Translations.translateByID(81,CL_Application.m_sLang));
        m_table.getTableHeader().getColumnModel().getColumn(4).setHeaderValue(CL_Translations.translateByID(82,CL_Application.m_sLang));
        m_table.getTableHeader().getColumnModel().getColumn(5).setHeaderValue(CL_Translations.translateByID(83,CL_Application.m_sLang));
        m_table.getTableHeader().getColumnModel().getColumn(6).setHeaderValue(CL_Translations.translateByID(84,CL_Application.m_sLang));
        m_table.getTableHeader().getColumnModel().getColumn(7).setHeaderValue(CL_Translations.translateByID(85,CL_Application.m_sLang));
        m_table.getTableHeader().getColumnModel().getColumn(8).setHeaderValue(CL_Translations.translateByID(86,CL_Application.m_sLang));
        m_table.getTableHeader().getColumnModel().getColumn(9).setHeaderValue(CL_Translations.translateByID(87,CL_Application.m_sLang));
        m_table.getTableHeader().getColumnModel().getColumn(10).setHeaderValue(CL_Translations.translateByID(94 ,CL_Application.m_sLang));
        m_table.getTableHeader().getColumnModel().getColumn(11).setHeaderValue("\u2191 " + CL_Translations.translateByID(291 ,CL_Application.m_sLang));
      }
      else {
        m_table.getTableHeader().getColumnModel().getColumn(0).setHeaderValue(CL_Translations.translateByID(121,CL_Application.m_sLang));
        m_table.getTableHeader().getColumnModel().getColumn(1).setHeaderValue(CL_Translations.translateByID(95,CL_Application.m_sLang));
        m_table.getTableHeader().getColumnModel().getColumn(2).setHeaderValue(CL_Translations.translateByID(80,CL_Application.m_sLang));
        m_table.getTableHeader().getColumnModel().getColumn(3).setHeaderValue(CL_Translations.translateByID(81,CL_Application.m_sLang));
        m_table.getTableHeader().getColumnModel().getColumn(4).setHeaderValue(CL_Translations.translateByID(82,CL_Application.m_sLang));
        m_table.getTableHeader().getColumnModel().getColumn(5).setHeaderValue(CL_Translations.translateByID(83,CL_Application.m_sLang));
        m_table.getTableHeader().getColumnModel().getColumn(6).setHeaderValue(CL_Translations.translateByID(84,CL_Application.m_sLang));
        m_table.getTableHeader().getColumnModel().getColumn(7).setHeaderValue(CL_Translations.translateByID(85,CL_Application.m_sLang));
        m_table.getTableHeader().getColumnModel().getColumn(8).setHeaderValue(CL_Translations.translateByID(86,CL_Application.m_sLang));
        m_table.getTableHeader().getColumnModel().getColumn(9).setHeaderValue(CL_Translations.translateByID(87,CL_Application.m_sLang));
        m_table.getTableHeader().getColumnModel().getColumn(10).setHeaderValue(CL_Translations.translateByID(94 ,CL_Application.m_sLang));
        m_table.getTableHeader().getColumnModel().getColumn(11).setHeaderValue("\u2193 " + CL_Translations.translateByID(291 ,CL_Application.m_sLang));
      }
    }
  }
  
  /**
   * setArrowAscendingMeasurements
   */ 
  private void setArrowAscendingMeasurements(int _c) {
    // Same toggle rule as for performances, on the separate measurement state. A release outside
    // the columns stores -1 here, so the next click on any real column starts ascending.
    if (_c == m_iColumnMeasurements)
      m_bAscendingMeasurements = !m_bAscendingMeasurements;
    else {
          m_iColumnMeasurements = _c;
          m_bAscendingMeasurements = true;
    }
       
    // Rewrites all ten measurement headers; column 0 is the moment text produced by cboToText.
    if (_c == 0) {
      if (m_bAscendingMeasurements) {
        m_table.getTableHeader().getColumnModel().getColumn(0).setHeaderValue("\u2191 " + CL_Translations.translateByID(266,CL_Application.m_sLang));
        m_table.getTableHeader().getColumnModel().getColumn(1).setHeaderValue(CL_Translations.translateByID(121,CL_Application.m_sLang));
        m_table.getTableHeader().getColumnModel().getColumn(2).setHeaderValue(CL_Translations.translateByID(103,CL_Application.m_sLang));
        m_table.getTableHeader().getColumnModel().getColumn(3).setHeaderValue(CL_Translations.translateByID(102 ,CL_Application.m_sLang));
        m_table.getTableHeader().getColumnModel().getColumn(4).setHeaderValue(CL_Translations.translateByID(224 ,CL_Application.m_sLang));
        m_table.getTableHeader().getColumnModel().getColumn(5).setHeaderValue(CL_Translations.translateByID(225 ,CL_Application.m_sLang));
        m_table.getTableHeader().getColumnModel().getColumn(6).setHeaderValue(CL_Translations.translateByID(100 ,CL_Application.m_sLang));
        m_table.getTableHeader().getColumnModel().getColumn(7).setHeaderValue(CL_Translations.translateByID(101 ,CL_Application.m_sLang));
        m_table.getTableHeader().getColumnModel().getColumn(8).setHeaderValue(CL_Translations.translateByID(99 ,CL_Application.m_sLang));
        m_table.getTableHeader().getColumnModel().getColumn(9).setHeaderValue(CL_Translations.translateByID(291,CL_Application.m_sLang));
      }
      else {
            m_table.getTableHeader().getColumnModel().getColumn(0).setHeaderValue("\u2193 " + CL_Translations.translateByID(266,CL_Application.m_sLang));
            m_table.getTableHeader().getColumnModel().getColumn(1).setHeaderValue(CL_Translations.translateByID(121,CL_Application.m_sLang));
            m_table.getTableHeader().getColumnModel().getColumn(2).setHeaderValue(CL_Translations.translateByID(103,CL_Application.m_sLang));
            m_table.getTableHeader().getColumnModel().getColumn(3).setHeaderValue(CL_Translations.translateByID(102 ,CL_Application.m_sLang));
            m_table.getTableHeader().getColumnModel().getColumn(4).setHeaderValue(CL_Translations.translateByID(224 ,CL_Application.m_sLang));
            m_table.getTableHeader().getColumnModel().getColumn(5).setHeaderValue(CL_Translations.translateByID(225 ,CL_Application.m_sLang));
            m_table.getTableHeader().getColumnModel().getColumn(6).setHeaderValue(CL_Translations.translateByID(100 ,CL_Application.m_sLang));
            m_table.getTableHeader().getColumnModel().getColumn(7).setHeaderValue(CL_Translations.translateByID(101 ,CL_Application.m_sLang));
            m_table.getTableHeader().getColumnModel().getColumn(8).setHeaderValue(CL_Translations.translateByID(99 ,CL_Application.m_sLang));
            m_table.getTableHeader().getColumnModel().getColumn(9).setHeaderValue(CL_Translations.translateByID(291,CL_Application.m_sLang));
          }
    }
    
    // Column 1, the date, which carries the down arrow in the initial measurement headers.
    if (_c == 1) {
      if (m_bAscendingMeasurements) {
        m_table.getTableHeader().getColumnModel().getColumn(0).setHeaderValue(CL_Translations.translateByID(266, CL_Application.m_sLang));
        m_table.getTableHeader().getColumnModel().getColumn(1).setHeaderValue("\u2191 " + CL_Translations.translateByID(121 ,CL_Application.m_sLang));
        m_table.getTableHeader().getColumnModel().getColumn(2).setHeaderValue(CL_Translations.translateByID(103 ,CL_Application.m_sLang));
        m_table.getTableHeader().getColumnModel().getColumn(3).setHeaderValue(CL_Translations.translateByID(102 ,CL_Application.m_sLang));
        m_table.getTableHeader().getColumnModel().getColumn(4).setHeaderValue(CL_Translations.translateByID(224 ,CL_Application.m_sLang));
        m_table.getTableHeader().getColumnModel().getColumn(5).setHeaderValue(CL_Translations.translateByID(225 ,CL_Application.m_sLang));
        m_table.getTableHeader().getColumnModel().getColumn(6).setHeaderValue(CL_Translations.translateByID(100 ,CL_Application.m_sLang));
        m_table.getTableHeader().getColumnModel().getColumn(7).setHeaderValue(CL_Translations.translateByID(101 ,CL_Application.m_sLang));
        m_table.getTableHeader().getColumnModel().getColumn(8).setHeaderValue(CL_Translations.translateByID(99 ,CL_Application.m_sLang));
        m_table.getTableHeader().getColumnModel().getColumn(9).setHeaderValue(CL_Translations.translateByID(291,CL_Application.m_sLang));
      }
      else {
            m_table.getTableHeader().getColumnModel().getColumn(0).setHeaderValue(CL_Translations.translateByID(266,CL_Application.m_sLang));
            m_table.getTableHeader().getColumnModel().getColumn(1).setHeaderValue("\u2193 " + CL_Translations.translateByID(121 ,CL_Application.m_sLang));
            m_table.getTableHeader().getColumnModel().getColumn(2).setHeaderValue(CL_Translations.translateByID(103 ,CL_Application.m_sLang));
            m_table.getTableHeader().getColumnModel().getColumn(3).setHeaderValue(CL_Translations.translateByID(102 ,CL_Application.m_sLang));
            m_table.getTableHeader().getColumnModel().getColumn(4).setHeaderValue(CL_Translations.translateByID(224 ,CL_Application.m_sLang));
            m_table.getTableHeader().getColumnModel().getColumn(5).setHeaderValue(CL_Translations.translateByID(225 ,CL_Application.m_sLang));
            m_table.getTableHeader().getColumnModel().getColumn(6).setHeaderValue(CL_Translations.translateByID(100 ,CL_Application.m_sLang));
            m_table.getTableHeader().getColumnModel().getColumn(7).setHeaderValue(CL_Translations.translateByID(101 ,CL_Application.m_sLang));
            m_table.getTableHeader().getColumnModel().getColumn(8).setHeaderValue(CL_Translations.translateByID(99 ,CL_Application.m_sLang));
            m_table.getTableHeader().getColumnModel().getColumn(9).setHeaderValue(CL_Translations.translateByID(291,CL_Application.m_sLang));
          }
    }
    
    // Column 2, the getImc value shown without a unit.
    if (_c == 2) {
      if (m_bAscendingMeasurements) {
        m_table.getTableHeader().getColumnModel().getColumn(0).setHeaderValue(CL_Translations.translateByID(266 ,CL_Application.m_sLang));
        m_table.getTableHeader().getColumnModel().getColumn(1).setHeaderValue(CL_Translations.translateByID(121 ,CL_Application.m_sLang));
        m_table.getTableHeader().getColumnModel().getColumn(2).setHeaderValue("\u2191 " + CL_Translations.translateByID(103 ,CL_Application.m_sLang));
        m_table.getTableHeader().getColumnModel().getColumn(3).setHeaderValue(CL_Translations.translateByID(102,CL_Application.m_sLang));
        m_table.getTableHeader().getColumnModel().getColumn(4).setHeaderValue(CL_Translations.translateByID(224 ,CL_Application.m_sLang));
        m_table.getTableHeader().getColumnModel().getColumn(5).setHeaderValue(CL_Translations.translateByID(225 ,CL_Application.m_sLang));
        m_table.getTableHeader().getColumnModel().getColumn(6).setHeaderValue(CL_Translations.translateByID(100 ,CL_Application.m_sLang));
        m_table.getTableHeader().getColumnModel().getColumn(7).setHeaderValue(CL_Translations.translateByID(101 ,CL_Application.m_sLang));
        m_table.getTableHeader().getColumnModel().getColumn(8).setHeaderValue(CL_Translations.translateByID(99 ,CL_Application.m_sLang));
        m_table.getTableHeader().getColumnModel().getColumn(9).setHeaderValue(CL_Translations.translateByID(291,CL_Application.m_sLang));
      }
      else {
            m_table.getTableHeader().getColumnModel().getColumn(0).setHeaderValue(CL_Translations.translateByID(266,CL_Application.m_sLang));
            m_table.getTableHeader().getColumnModel().getColumn(1).setHeaderValue(CL_Translations.translateByID(121 ,CL_Application.m_sLang));
            m_table.getTableHeader().getColumnModel().getColumn(2).setHeaderValue("\u2193 " + CL_Translations.translateByID(103 ,CL_Application.m_sLang));
            m_table.getTableHeader().getColumnModel().getColumn(3).setHeaderValue(CL_Translations.translateByID(102,CL_Application.m_sLang));
            m_table.getTableHeader().getColumnModel().getColumn(4).setHeaderValue(CL_Translations.translateByID(224 ,CL_Application.m_sLang));
            m_table.getTableHeader().getColumnModel().getColumn(5).setHeaderValue(CL_Translations.translateByID(225 ,CL_Application.m_sLang));
            m_table.getTableHeader().getColumnModel().getColumn(6).setHeaderValue(CL_Translations.translateByID(100 ,CL_Application.m_sLang));
            m_table.getTableHeader().getColumnModel().getColumn(7).setHeaderValue(CL_Translations.translateByID(101 ,CL_Application.m_sLang));
            m_table.getTableHeader().getColumnModel().getColumn(8).setHeaderValue(CL_Translations.translateByID(99 ,CL_Application.m_sLang));
            m_table.getTableHeader().getColumnModel().getColumn(9).setHeaderValue(CL_Translations.translateByID(291,CL_Application.m_sLang));
          }
    }
     
    // Column 3, the getTgc value shown with a percent sign.
    if (_c == 3) {
      if (m_bAscendingMeasurements) {
        m_table.getTableHeader().getColumnModel().getColumn(0).setHeaderValue(CL_Translations.translateByID(266 ,CL_Application.m_sLang));
        m_table.getTableHeader().getColumnModel().getColumn(1).setHeaderValue(CL_Translations.translateByID(121 ,CL_Application.m_sLang));
        m_table.getTableHeader().getColumnModel().getColumn(2).setHeaderValue(CL_Translations.translateByID(103 ,CL_Application.m_sLang));
        m_table.getTableHeader().getColumnModel().getColumn(3).setHeaderValue("\u2191 " + CL_Translations.translateByID(102,CL_Application.m_sLang));
        m_table.getTableHeader().getColumnModel().getColumn(4).setHeaderValue(CL_Translations.translateByID(224 ,CL_Application.m_sLang));
        m_table.getTableHeader().getColumnModel().getColumn(5).setHeaderValue(CL_Translations.translateByID(225 ,CL_Application.m_sLang));
        m_table.getTableHeader().getColumnModel().getColumn(6).setHeaderValue(CL_Translations.translateByID(100 ,CL_Application.m_sLang));
        m_table.getTableHeader().getColumnModel().getColumn(7).setHeaderValue(CL_Translations.translateByID(101 ,CL_Application.m_sLang));
        m_table.getTableHeader().getColumnModel().getColumn(8).setHeaderValue(CL_Translations.translateByID(99 ,CL_Application.m_sLang));
        m_table.getTableHeader().getColumnModel().getColumn(9).setHeaderValue(CL_Translations.translateByID(291,CL_Application.m_sLang));
      }
      else {
            m_table.getTableHeader().getColumnModel().getColumn(0).setHeaderValue(CL_Translations.translateByID(266,CL_Application.m_sLang));
            m_table.getTableHeader().getColumnModel().getColumn(1).setHeaderValue(CL_Translations.translateByID(121 ,CL_Application.m_sLang));
            m_table.getTableHeader().getColumnModel().getColumn(2).setHeaderValue(CL_Translations.translateByID(103 ,CL_Application.m_sLang));
            m_table.getTableHeader().getColumnModel().getColumn(3).setHeaderValue("\u2193 " + CL_Translations.translateByID(102,CL_Application.m_sLang));
            m_table.getTableHeader().getColumnModel().getColumn(4).setHeaderValue(CL_Translations.translateByID(224 ,CL_Application.m_sLang));
            m_table.getTableHeader().getColumnModel().getColumn(5).setHeaderValue(CL_Translations.translateByID(225 ,CL_Application.m_sLang));
            m_table.getTableHeader().getColumnModel().getColumn(6).setHeaderValue(CL_Translations.translateByID(100 ,CL_Application.m_sLang));
            m_table.getTableHeader().getColumnModel().getColumn(7).setHeaderValue(CL_Translations.translateByID(101 ,CL_Application.m_sLang));
            m_table.getTableHeader().getColumnModel().getColumn(8).setHeaderValue(CL_Translations.translateByID(99 ,CL_Application.m_sLang));
            m_table.getTableHeader().getColumnModel().getColumn(9).setHeaderValue(CL_Translations.translateByID(291,CL_Application.m_sLang));
          }
    }
       
    // Column 4, the getH2O value shown with a percent sign.
    if (_c == 4) {
      if (m_bAscendingMeasurements) {
        m_table.getTableHeader().getColumnModel().getColumn(0).setHeaderValue(CL_Translations.translateByID(266 ,CL_Application.m_sLang));
        m_table.getTableHeader().getColumnModel().getColumn(1).setHeaderValue(CL_Translations.translateByID(121 ,CL_Application.m_sLang));
        m_table.getTableHeader().getColumnModel().getColumn(2).setHeaderValue(CL_Translations.translateByID(103 ,CL_Application.m_sLang));
        m_table.getTableHeader().getColumnModel().getColumn(3).setHeaderValue(CL_Translations.translateByID(102,CL_Application.m_sLang));
        m_table.getTableHeader().getColumnModel().getColumn(4).setHeaderValue("\u2191 " + CL_Translations.translateByID(224 ,CL_Application.m_sLang));
        m_table.getTableHeader().getColumnModel().getColumn(5).setHeaderValue(CL_Translations.translateByID(225 ,CL_Application.m_sLang));
        m_table.getTableHeader().getColumnModel().getColumn(6).setHeaderValue(CL_Translations.translateByID(100 ,CL_Application.m_sLang));
        m_table.getTableHeader().getColumnModel().getColumn(7).setHeaderValue(CL_Translations.translateByID(101 ,CL_Application.m_sLang));
        m_table.getTableHeader().getColumnModel().getColumn(8).setHeaderValue(CL_Translations.translateByID(99 ,CL_Application.m_sLang));
        m_table.getTableHeader().getColumnModel().getColumn(9).setHeaderValue(CL_Translations.translateByID(291,CL_Application.m_sLang));
      }
      else {
            m_table.getTableHeader().getColumnModel().getColumn(0).setHeaderValue(CL_Translations.translateByID(266,CL_Application.m_sLang));
            m_table.getTableHeader().getColumnModel().getColumn(1).setHeaderValue(CL_Translations.translateByID(121 ,CL_Application.m_sLang));
            m_table.getTableHeader().getColumnModel().getColumn(2).setHeaderValue(CL_Translations.translateByID(103 ,CL_Application.m_sLang));
            m_table.getTableHeader().getColumnModel().getColumn(3).setHeaderValue(CL_Translations.translateByID(102 ,CL_Application.m_sLang));
            m_table.getTableHeader().getColumnModel().getColumn(4).setHeaderValue("\u2193 " + CL_Translations.translateByID(224 ,CL_Application.m_sLang));
            m_table.getTableHeader().getColumnModel().getColumn(5).setHeaderValue(CL_Translations.translateByID(225 ,CL_Application.m_sLang));
            m_table.getTableHeader().getColumnModel().getColumn(6).setHeaderValue(CL_Translations.translateByID(100 ,CL_Application.m_sLang));
            m_table.getTableHeader().getColumnModel().getColumn(7).setHeaderValue(CL_Translations.translateByID(101 ,CL_Application.m_sLang));
            m_table.getTableHeader().getColumnModel().getColumn(8).setHeaderValue(CL_Translations.translateByID(99 ,CL_Application.m_sLang));
            m_table.getTableHeader().getColumnModel().getColumn(9).setHeaderValue(CL_Translations.translateByID(291,CL_Application.m_sLang));
          }
    }
    
    // Column 5, the getMuscles value shown with a percent sign.
    if (_c == 5) {
      if (m_bAscendingMeasurements) {
        m_table.getTableHeader().getColumnModel().getColumn(0).setHeaderValue(CL_Translations.translateByID(266 ,CL_Application.m_sLang));
        m_table.getTableHeader().getColumnModel().getColumn(1).setHeaderValue(CL_Translations.translateByID(121 ,CL_Application.m_sLang));
        m_table.getTableHeader().getColumnModel().getColumn(2).setHeaderValue(CL_Translations.translateByID(103 ,CL_Application.m_sLang));
        m_table.getTableHeader().getColumnModel().getColumn(3).setHeaderValue(CL_Translations.translateByID(102,CL_Application.m_sLang));
        m_table.getTableHeader().getColumnModel().getColumn(4).setHeaderValue(CL_Translations.translateByID(224 ,CL_Application.m_sLang));
        m_table.getTableHeader().getColumnModel().getColumn(5).setHeaderValue("\u2191 " + CL_Translations.translateByID(225 ,CL_Application.m_sLang));
        m_table.getTableHeader().getColumnModel().getColumn(6).setHeaderValue(CL_Translations.translateByID(100 ,CL_Application.m_sLang));
        m_table.getTableHeader().getColumnModel().getColumn(7).setHeaderValue(CL_Translations.translateByID(101 ,CL_Application.m_sLang));
        m_table.getTableHeader().getColumnModel().getColumn(8).setHeaderValue(CL_Translations.translateByID(99 ,CL_Application.m_sLang));
        m_table.getTableHeader().getColumnModel().getColumn(9).setHeaderValue(CL_Translations.translateByID(291,CL_Application.m_sLang));
      }
      else {
            m_table.getTableHeader().getColumnModel().getColumn(0).setHeaderValue(CL_Translations.translateByID(266,CL_Application.m_sLang));
            m_table.getTableHeader().getColumnModel().getColumn(1).setHeaderValue(CL_Translations.translateByID(121 ,CL_Application.m_sLang));
            m_table.getTableHeader().getColumnModel().getColumn(2).setHeaderValue(CL_Translations.translateByID(103 ,CL_Application.m_sLang));
            m_table.getTableHeader().getColumnModel().getColumn(3).setHeaderValue(CL_Translations.translateByID(102 ,CL_Application.m_sLang));
            m_table.getTableHeader().getColumnModel().getColumn(4).setHeaderValue(CL_Translations.translateByID(224 ,CL_Application.m_sLang));
            m_table.getTableHeader().getColumnModel().getColumn(5).setHeaderValue("\u2193 " + CL_Translations.translateByID(225 ,CL_Application.m_sLang));
            m_table.getTableHeader().getColumnModel().getColumn(6).setHeaderValue(CL_Translations.translateByID(100 ,CL_Application.m_sLang));
            m_table.getTableHeader().getColumnModel().getColumn(7).setHeaderValue(CL_Translations.translateByID(101 ,CL_Application.m_sLang));
            m_table.getTableHeader().getColumnModel().getColumn(8).setHeaderValue(CL_Translations.translateByID(99 ,CL_Application.m_sLang));
            m_table.getTableHeader().getColumnModel().getColumn(9).setHeaderValue(CL_Translations.translateByID(291,CL_Application.m_sLang));
          }   
    }
   
    // Column 6, the getTaille value followed by the length unit.
    if (_c == 6) {
      if (m_bAscendingMeasurements) {
        m_table.getTableHeader().getColumnModel().getColumn(0).setHeaderValue(CL_Translations.translateByID(266 ,CL_Application.m_sLang));
        m_table.getTableHeader().getColumnModel().getColumn(1).setHeaderValue(CL_Translations.translateByID(121 ,CL_Application.m_sLang));
        m_table.getTableHeader().getColumnModel().getColumn(2).setHeaderValue(CL_Translations.translateByID(103 ,CL_Application.m_sLang));
        m_table.getTableHeader().getColumnModel().getColumn(3).setHeaderValue(CL_Translations.translateByID(102,CL_Application.m_sLang));
        m_table.getTableHeader().getColumnModel().getColumn(4).setHeaderValue(CL_Translations.translateByID(224 ,CL_Application.m_sLang));
        m_table.getTableHeader().getColumnModel().getColumn(5).setHeaderValue(CL_Translations.translateByID(225 ,CL_Application.m_sLang));
        m_table.getTableHeader().getColumnModel().getColumn(6).setHeaderValue("\u2191 " + CL_Translations.translateByID(100 ,CL_Application.m_sLang));
        m_table.getTableHeader().getColumnModel().getColumn(7).setHeaderValue(CL_Translations.translateByID(101 ,CL_Application.m_sLang));
        m_table.getTableHeader().getColumnModel().getColumn(8).setHeaderValue(CL_Translations.translateByID(99 ,CL_Application.m_sLang));
        m_table.getTableHeader().getColumnModel().getColumn(9).setHeaderValue(CL_Translations.translateByID(291,CL_Application.m_sLang));
      }
      else {
            m_table.getTableHeader().getColumnModel().getColumn(0).setHeaderValue(CL_Translations.translateByID(266,CL_Application.m_sLang));
            m_table.getTableHeader().getColumnModel().getColumn(1).setHeaderValue(CL_Translations.translateByID(121 ,CL_Application.m_sLang));
            m_table.getTableHeader().getColumnModel().getColumn(2).setHeaderValue(CL_Translations.translateByID(103 ,CL_Application.m_sLang));
            m_table.getTableHeader().getColumnModel().getColumn(3).setHeaderValue(CL_Translations.translateByID(102 ,CL_Application.m_sLang));
            m_table.getTableHeader().getColumnModel().getColumn(4).setHeaderValue(CL_Translations.translateByID(224 ,CL_Application.m_sLang));
            m_table.getTableHeader().getColumnModel().getColumn(5).setHeaderValue(CL_Translations.translateByID(225 ,CL_Application.m_sLang));
            m_table.getTableHeader().getColumnModel().getColumn(6).setHeaderValue("\u2193 " + CL_Translations.translateByID(100 ,CL_Application.m_sLang));
            m_table.getTableHeader().getColumnModel().getColumn(7).setHeaderValue(CL_Translations.translateByID(101 ,CL_Application.m_sLang));
            m_table.getTableHeader().getColumnModel().getColumn(8).setHeaderValue(CL_Translations.translateByID(99 ,CL_Application.m_sLang));
            m_table.getTableHeader().getColumnModel().getColumn(9).setHeaderValue(CL_Translations.translateByID(291,CL_Application.m_sLang));
          }     
    }
    
    // Column 7, the getTourTaille value, also followed by the length unit.
    if (_c == 7) {
      if (m_bAscendingMeasurements) {
        m_table.getTableHeader().getColumnModel().getColumn(0).setHeaderValue(CL_Translations.translateByID(266 ,CL_Application.m_sLang));
        m_table.getTableHeader().getColumnModel().getColumn(1).setHeaderValue(CL_Translations.translateByID(121 ,CL_Application.m_sLang));
        m_table.getTableHeader().getColumnModel().getColumn(2).setHeaderValue(CL_Translations.translateByID(103 ,CL_Application.m_sLang));
        m_table.getTableHeader().getColumnModel().getColumn(3).setHeaderValue(CL_Translations.translateByID(102,CL_Application.m_sLang));
        m_table.getTableHeader().getColumnModel().getColumn(4).setHeaderValue(CL_Translations.translateByID(224 ,CL_Application.m_sLang));
        m_table.getTableHeader().getColumnModel().getColumn(5).setHeaderValue(CL_Translations.translateByID(225 ,CL_Application.m_sLang));
        m_table.getTableHeader().getColumnModel().getColumn(6).setHeaderValue(CL_Translations.translateByID(100 ,CL_Application.m_sLang));
        m_table.getTableHeader().getColumnModel().getColumn(7).setHeaderValue("\u2191 " + CL_Translations.translateByID(101 ,CL_Application.m_sLang));
        m_table.getTableHeader().getColumnModel().getColumn(8).setHeaderValue(CL_Translations.translateByID(99 ,CL_Application.m_sLang));
        m_table.getTableHeader().getColumnModel().getColumn(9).setHeaderValue(CL_Translations.translateByID(291,CL_Application.m_sLang));
      }
      else {
            m_table.getTableHeader().getColumnModel().getColumn(0).setHeaderValue(CL_Translations.translateByID(266 ,CL_Application.m_sLang));
            m_table.getTableHeader().getColumnModel().getColumn(1).setHeaderValue(CL_Translations.translateByID(121 ,CL_Application.m_sLang));
            m_table.getTableHeader().getColumnModel().getColumn(2).setHeaderValue(CL_Translations.translateByID(103 ,CL_Application.m_sLang));
            m_table.getTableHeader().getColumnModel().getColumn(3).setHeaderValue(CL_Translations.translateByID(102 ,CL_Application.m_sLang));
            m_table.getTableHeader().getColumnModel().getColumn(4).setHeaderValue(CL_Translations.translateByID(224 ,CL_Application.m_sLang));
            m_table.getTableHeader().getColumnModel().getColumn(5).setHeaderValue(CL_Translations.translateByID(225 ,CL_Application.m_sLang));
            m_table.getTableHeader().getColumnModel().getColumn(6).setHeaderValue(CL_Translations.translateByID(100 ,CL_Application.m_sLang));
            m_table.getTableHeader().getColumnModel().getColumn(7).setHeaderValue("\u2193 " + CL_Translations.translateByID(101 ,CL_Application.m_sLang));
            m_table.getTableHeader().getColumnModel().getColumn(8).setHeaderValue(CL_Translations.translateByID(99 ,CL_Application.m_sLang));
            m_table.getTableHeader().getColumnModel().getColumn(9).setHeaderValue(CL_Translations.translateByID(291,CL_Application.m_sLang));
          }     
    }
    
    // Column 8, the weight followed by the weight unit.
    if (_c == 8) {
      if (m_bAscendingMeasurements) {
        m_table.getTableHeader().getColumnModel().getColumn(0).setHeaderValue(CL_Translations.translateByID(266 ,CL_Application.m_sLang));
        m_table.getTableHeader().getColumnModel().getColumn(1).setHeaderValue(CL_Translations.translateByID(121 ,CL_Application.m_sLang));
        m_table.getTableHeader().getColumnModel().getColumn(2).setHeaderValue(CL_Translations.translateByID(103 ,CL_Application.m_sLang));
        m_table.getTableHeader().getColumnModel().getColumn(3).setHeaderValue(CL_Translations.translateByID(102,CL_Application.m_sLang));
        m_table.getTableHeader().getColumnModel().getColumn(4).setHeaderValue(CL_Translations.translateByID(224 ,CL_Application.m_sLang));
        m_table.getTableHeader().getColumnModel().getColumn(5).setHeaderValue(CL_Translations.translateByID(225 ,CL_Application.m_sLang));
        m_table.getTableHeader().getColumnModel().getColumn(6).setHeaderValue(CL_Translations.translateByID(100 ,CL_Application.m_sLang));
        m_table.getTableHeader().getColumnModel().getColumn(7).setHeaderValue(CL_Translations.translateByID(101 ,CL_Application.m_sLang));
        m_table.getTableHeader().getColumnModel().getColumn(8).setHeaderValue("\u2191 " + CL_Translations.translateByID(99 ,CL_Application.m_sLang));
        m_table.getTableHeader().getColumnModel().getColumn(9).setHeaderValue(CL_Translations.translateByID(291,CL_Application.m_sLang));
      }
      else {
            m_table.getTableHeader().getColumnModel().getColumn(0).setHeaderValue(CL_Translations.translateByID(266 ,CL_Application.m_sLang));
            m_table.getTableHeader().getColumnModel().getColumn(1).setHeaderValue(CL_Translations.translateByID(121 ,CL_Application.m_sLang));
            m_table.getTableHeader().getColumnModel().getColumn(2).setHeaderValue(CL_Translations.translateByID(103 ,CL_Application.m_sLang));
            m_table.getTableHeader().getColumnModel().getColumn(3).setHeaderValue(CL_Translations.translateByID(102 ,CL_Application.m_sLang));
            m_table.getTableHeader().getColumnModel().getColumn(4).setHeaderValue(CL_Translations.translateByID(224 ,CL_Application.m_sLang));
            m_table.getTableHeader().getColumnModel().getColumn(5).setHeaderValue(CL_Translations.translateByID(225 ,CL_Application.m_sLang));
            m_table.getTableHeader().getColumnModel().getColumn(6).setHeaderValue(CL_Translations.translateByID(100 ,CL_Application.m_sLang));
            m_table.getTableHeader().getColumnModel().getColumn(7).setHeaderValue(CL_Translations.translateByID(101 ,CL_Application.m_sLang));
            m_table.getTableHeader().getColumnModel().getColumn(8).setHeaderValue("\u2193 " + CL_Translations.translateByID(99 ,CL_Application.m_sLang));
            m_table.getTableHeader().getColumnModel().getColumn(9).setHeaderValue(CL_Translations.translateByID(291,CL_Application.m_sLang));
          }
    }
    
    // Column 9, the comment and last measurement column; any higher index matches no block.
    if (_c == 9) {
      if (m_bAscendingMeasurements) {
        m_table.getTableHeader().getColumnModel().getColumn(0).setHeaderValue(CL_Translations.translateByID(266 ,CL_Application.m_sLang));
        m_table.getTableHeader().getColumnModel().getColumn(1).setHeaderValue(CL_Translations.translateByID(121 ,CL_Application.m_sLang));
        m_table.getTableHeader().getColumnModel().getColumn(2).setHeaderValue(CL_Translations.translateByID(103 ,CL_Application.m_sLang));
        m_table.getTableHeader().getColumnModel().getColumn(3).setHeaderValue(CL_Translations.translateByID(102,CL_Application.m_sLang));
        m_table.getTableHeader().getColumnModel().getColumn(4).setHeaderValue(CL_Translations.translateByID(224 ,CL_Application.m_sLang));
        m_table.getTableHeader().getColumnModel().getColumn(5).setHeaderValue(CL_Translations.translateByID(225 ,CL_Application.m_sLang));
        m_table.getTableHeader().getColumnModel().getColumn(6).setHeaderValue(CL_Translations.translateByID(100 ,CL_Application.m_sLang));
        m_table.getTableHeader().getColumnModel().getColumn(7).setHeaderValue(CL_Translations.translateByID(101 ,CL_Application.m_sLang));
        m_table.getTableHeader().getColumnModel().getColumn(8).setHeaderValue(CL_Translations.translateByID(99 ,CL_Application.m_sLang));
        m_table.getTableHeader().getColumnModel().getColumn(9).setHeaderValue("\u2191 " + CL_Translations.translateByID(291,CL_Application.m_sLang));
      }
      else {
            m_table.getTableHeader().getColumnModel().getColumn(0).setHeaderValue(CL_Translations.translateByID(266 ,CL_Application.m_sLang));
            m_table.getTableHeader().getColumnModel().getColumn(1).setHeaderValue(CL_Translations.translateByID(121 ,CL_Application.m_sLang));
            m_table.getTableHeader().getColumnModel().getColumn(2).setHeaderValue(CL_Translations.translateByID(103 ,CL_Application.m_sLang));
            m_table.getTableHeader().getColumnModel().getColumn(3).setHeaderValue(CL_Translations.translateByID(102 ,CL_Application.m_sLang));
            m_table.getTableHeader().getColumnModel().getColumn(4).setHeaderValue(CL_Translations.translateByID(224 ,CL_Application.m_sLang));
            m_table.getTableHeader().getColumnModel().getColumn(5).setHeaderValue(CL_Translations.translateByID(225 ,CL_Application.m_sLang));
            m_table.getTableHeader().getColumnModel().getColumn(6).setHeaderValue(CL_Translations.translateByID(100 ,CL_Application.m_sLang));
            m_table.getTableHeader().getColumnModel().getColumn(7).setHeaderValue(CL_Translations.translateByID(101 ,CL_Application.m_sLang));
            m_table.getTableHeader().getColumnModel().getColumn(8).setHeaderValue(CL_Translations.translateByID(99 ,CL_Application.m_sLang));
            m_table.getTableHeader().getColumnModel().getColumn(9).setHeaderValue("\u2193 " + CL_Translations.translateByID(291,CL_Application.m_sLang));
      }
    }
  }
                      
  /**
   * print
   */  
	public int print(Graphics g, PageFormat pageFormat, int pageID) throws PrinterException {
    // The PrinterJob calls this with pageID 0, 1, 2 and so on until NO_SUCH_PAGE is returned, and
    // may ask for the same page more than once, so every value is recomputed from the table on
    // each call and nothing is kept between calls.
    Graphics2D g2 =  (Graphics2D)g;

    // Black is used for the page number text drawn further down.
    g2.setColor(Color.black);
    
    // on réserve une ligne pour le numéro de page
    int fontHeight = g2.getFontMetrics().getHeight();
    // Height and descent place the page number's baseline so the text sits on the line reserved at
    // the bottom: pageHeight plus one line height minus the descent ends at the printable bottom.
    int fontDescent = g2.getFontMetrics().getDescent();
                         
    // largeur et hauteur du "cadre" permis
    double pageHeight = pageFormat.getImageableHeight() - fontHeight;
    double pageWidth  = pageFormat.getImageableWidth();
                                               
    // Sum of the current column widths, 1000 for performances and 810 for measurements with the
    // widths set in this class.
    double tableWidth = m_table.getColumnModel().getTotalColumnWidth();
    
    double scale = 1;
    
    // The table is only ever shrunk: a table wider than the page gets scale = pageWidth /
    // tableWidth, e.g. 500 / 1000 = 0.5, while a narrower table prints at scale 1.
    if (tableWidth >= pageWidth) {
      scale = pageWidth / tableWidth;
    }

    // Header height and table width are converted to page units with the same scale the table is
    // drawn with.
    double headerHeightOnPage  = m_table.getTableHeader().getHeight() * scale;
    double tableWidthOnPage    = tableWidth * scale;

    // One printed row is the table row height, which already includes the row margin, scaled. For
    // example, rows of 25 at a scale of 0.8 take 20 units each.
    double oneRowHeight        = m_table.getRowHeight() * scale;
    
    // Only whole rows fit on a page; the fraction is truncated so that no row is split across two
    // pages. With 600 units of page height, a 25 unit header and 20 unit rows, 28 rows fit (575
    // / 20 = 28.75).
    int numRowsOnAPage   = (int) ((pageHeight - headerHeightOnPage) / oneRowHeight);    
    // Height of the whole rows on one page, e.g. 28 rows of 20 units gives 560; it is also the
    // vertical step between the slices shown on successive pages.
    double pageHeightForTable  = oneRowHeight * numRowsOnAPage;
    // Page count is rounded up, so a partial last page still prints. For example, 60 rows at 28
    // per page gives 3 pages.
    int totalNumPages    = (int)Math.ceil( ((double) m_table.getRowCount())/numRowsOnAPage );

    // An empty table gives 0 pages, so page 0 already returns NO_SUCH_PAGE and nothing is printed.
    if (pageID >= totalNumPages)
      return NO_SUCH_PAGE;

    // Moves the origin to the top left of the printable area; every later coordinate is relative
    // to it.
    g2.translate(pageFormat.getImageableX(), pageFormat.getImageableY());

    // numéro de page centré en bas
    g2.drawString(CL_Translations.translateByID(150,CL_Application.m_sLang) + 
                  " " + 
                  (pageID + 1), 
                  (int)pageWidth/2-35, (int)(pageHeight + fontHeight - fontDescent));

    // Bottom of the header area
    g2.translate(0f, headerHeightOnPage);
    // Shifting up by one slice per page index brings this page's first row right under the header.
    // Example: page 2 with 560 unit slices moves the table up 1120 units, so row 56 starts at the
    // header's bottom.
    g2.translate(0f,-pageID*pageHeightForTable);
  
    // The last page is clipped to the rows that remain; every other page shows a full slice.
    if (pageID + 1 == totalNumPages) {
      // Rows printed on the earlier pages, which is also the index of this page's first row.
      // Example: 28 rows per page on page 2 gives 56; with 60 rows, 4 remain.
      int lastRowPrinted = numRowsOnAPage * pageID;
    
      // With rows of 20 units, 4 remaining rows give a clip 80 units high, so nothing below the
      // last row is drawn.
      int numRowsLeft = m_table.getRowCount() - lastRowPrinted;
    
      // The clip is in the shifted coordinates, so its top at slice times pageID coincides with
      // the top of this page's rows on paper.
      g2.setClip(0, 
                 (int)(pageHeightForTable*pageID), 
                 (int)Math.ceil(tableWidthOnPage), 
                 (int)Math.ceil(oneRowHeight * numRowsLeft));
    }
    else {
          // Clip for a full page: one slice, starting at this page's first row.
          g2.setClip(0, 
                     (int)(pageHeightForTable * pageID), 
                     (int)Math.ceil(tableWidthOnPage), 
                     (int)Math.ceil(pageHeightForTable));
    }
  
    // Scaling after the clip keeps the clip in page units while the table paints in its own pixel
    // units.
    g2.scale(scale,scale);

    // The whole table is painted, but only the clipped slice reaches the page.
    m_table.paint(g2);
    
    // Undoes the scale and both translations in reverse order, returning the origin to the top of
    // the printable area so the header can be drawn there.
    g2.scale(1/scale, 1/scale);
    g2.translate(0f, pageID*pageHeightForTable);    
    g2.translate(0f,-headerHeightOnPage);
    
    // The header is clipped to its own band at the top, so no table rows show through it.
    g2.setClip(0, 0, (int)Math.ceil(tableWidthOnPage), (int)Math.ceil(headerHeightOnPage));
    
    g2.scale(scale,scale);

    // The header is painted on every page above that page's rows, at the same scale as the table.
    m_table.getTableHeader().paint(g2);
    
    return Printable.PAGE_EXISTS;
  }   
  
  /**
   * actionPerformed
   */ 	
  public void actionPerformed(ActionEvent e) {
    // Each branch is chosen by comparing the event source with the stored component references;
    // sources not listed are ignored.
    if (e.getSource() == m_btnSelect) {
      if (m_cboRubrique.getSelectedIndex() == 0) {
        // Every Select loads all records again from CL_Performances, replacing any list that
        // header clicks have sorted, so the table starts in load order.
        m_alPerf = CL_Performances.selectAll();
    	
      	// Units come from parameters and are appended to the formatted numbers below.
      	String sDistanceUnit = CL_Parameters.get("DISTANCEUNIT");
      	String sSpeedUnit    = CL_Parameters.get("SPEEDUNIT");
      	
        sArray  = null;
        m_iLine = 0;
        sArray  = new String[0][12];
                  
        // Keeps a record when both filters pass: year item 0 or a date ending in the chosen year,
        // and sport item 0 or a sport text equal to the chosen item. Example: year "*" and a
        // chosen sport keep every record of that sport, whatever its date.
        for (int i = 0; i < m_alPerf.size(); i++) {
          if (((m_cboYears.getSelectedIndex() == 0) ||
               m_alPerf.get(i).getDate().endsWith(m_cboYears.getSelectedItem().toString())) &&
               ((m_cboSport.getSelectedIndex() == 0) ||
                CL_Sport.selectSportByID(m_alPerf.get(i).getSport())
                        .equals(m_cboSport.getSelectedItem().toString()))) {
                      
                // Makes room for row m_iLine before its twelve cells are written.
                sArray = CL_Array.arrayExpand(sArray);
                    
                // The cell order here is repeated in the header handler and labelled by
                // m_sColPerformances; a column change must be made in all three places and in the
                // width loops.
                sArray[m_iLine][0] = CL_Date.inv(m_alPerf.get(i).getDate() + "");
                sArray[m_iLine][1] = m_alPerf.get(i).getHour() + "";
                sArray[m_iLine][2] = CL_Fcts.md(m_alPerf.get(i).getDistance() + "",3) + " " + sDistanceUnit;
                sArray[m_iLine][3] = CL_Fcts.floatTohhmmss(m_alPerf.get(i).getTime());
                sArray[m_iLine][4] = CL_Fcts.md(m_alPerf.get(i).getPulsation() + "",3) + " bpm";
                sArray[m_iLine][5] = CL_Fcts.floatTohhmmss(m_alPerf.get(i).getCible());
                sArray[m_iLine][6] = CL_Fcts.md(m_alPerf.get(i).getConsommation() + "",3) + " kcal";
                sArray[m_iLine][7] = CL_Fcts.md(m_alPerf.get(i).getForme() + "",3);
                sArray[m_iLine][8] = CL_Fcts.md(m_alPerf.get(i).getSpeed() + "",3) + " " + sSpeedUnit;
                sArray[m_iLine][9] = CL_Fcts.md(m_alPerf.get(i).getSpeedMax() + "",3) + " " + sSpeedUnit;
                sArray[m_iLine][10] = CL_Sport.selectSportByID(m_alPerf.get(i).getSport());  
                sArray[m_iLine][11] = m_alPerf.get(i).getComment() + "";
                  
                m_iLine++;
          }
        }
   
        // Shows the filtered rows under fresh performance columns; headers return to their initial
        // texts, while the stored sort column and direction keep their previous values.
        m_tableModel.setDataVector(sArray, m_sColPerformances);
        
        // Widths must be set after setDataVector because it has just recreated the columns.
        for (int i = 0; i < m_table.getColumnCount(); i++)
          if (i == 0)
            m_table.getColumnModel().getColumn(i).setPreferredWidth(100);
          else if (i > 0 && i < 10)		
          	     m_table.getColumnModel().getColumn(i).setPreferredWidth(70);
          	   else if (i == 10)
          	          m_table.getColumnModel().getColumn(i).setPreferredWidth(120);
          	        else		
          	          m_table.getColumnModel().getColumn(i).setPreferredWidth(150);
      }
      else {
        // Measurements are reloaded from CL_Measurements in the same way, replacing any sorted
        // list.
        m_alMeas = CL_Measurements.selectAll();
    	
      	String sLongUnit   = CL_Parameters.get("LONGUNIT");
      	String sWeightUnit = CL_Parameters.get("WEIGHTUNIT");
      	
        sArray  = null;
        m_iLine = 0;
        sArray  = new String[0][10];
                  
        // Only the year filter applies to measurements.
        for (int i = 0; i < m_alMeas.size(); i++)
          if ((m_cboYears.getSelectedIndex() == 0) || m_alMeas.get(i).getDate()
                                                              .endsWith(m_cboYears.getSelectedItem().toString())) { 
                      
            sArray = CL_Array.arrayExpand(sArray);
                    
            // The ten cells follow the order of m_sColMeasurements, which the header handler
            // repeats.
            sArray[m_iLine][0] = cboToText(m_alMeas.get(i).getMoment());	
            sArray[m_iLine][1] = CL_Date.inv(m_alMeas.get(i).getDate());
            sArray[m_iLine][2] = CL_Fcts.md(m_alMeas.get(i).getImc() + "",3);
            sArray[m_iLine][3] = CL_Fcts.md(m_alMeas.get(i).getTgc() + "",3) + " %";
            sArray[m_iLine][4] = CL_Fcts.md(m_alMeas.get(i).getH2O() + "",3) + " %";
            sArray[m_iLine][5] = CL_Fcts.md(m_alMeas.get(i).getMuscles() + "",3) + " %";
            sArray[m_iLine][6] = CL_Fcts.md(m_alMeas.get(i).getTaille() + "",3) + " " + sLongUnit;
            sArray[m_iLine][7] = CL_Fcts.md(m_alMeas.get(i).getTourTaille() + "",3) + " " + sLongUnit;
            sArray[m_iLine][8] = CL_Fcts.md(m_alMeas.get(i).getWeight() + "",3) + " " + sWeightUnit;
            sArray[m_iLine][9] = m_alMeas.get(i).getComment();
                
            m_iLine++;
          }
   
        // Replaces the columns with the ten measurement headers.
        m_tableModel.setDataVector(sArray, m_sColMeasurements);
         
        for (int i = 0; i < m_table.getColumnCount(); i++)
          if (i == 0)
            m_table.getColumnModel().getColumn(i).setPreferredWidth(70);
          else if (i == 1)		
        	       m_table.getColumnModel().getColumn(i).setPreferredWidth(100);
        	     else if (i > 1 && i < 9)
        	            m_table.getColumnModel().getColumn(i).setPreferredWidth(70);
        	          else		
        	            m_table.getColumnModel().getColumn(i).setPreferredWidth(150);
      }

      // The count is updated only here, after either fill; 42 kept records show "42" followed by
      // the translated word.
      m_lblRecords.setText(m_iLine + " " + CL_Translations.translateByID(149,CL_Application.m_sLang));
    }
    else if (e.getSource() == m_btnPrint) {        
           // Clearing the selection first keeps the renderer's cyan highlight out of the printout.
           m_table.clearSelection();
           
           PrinterJob pj = PrinterJob.getPrinterJob();

           // This dialog's print() supplies the pages; the job is run only if the dialog below is
           // confirmed.
           pj.setPrintable(this);

           // Prints only when the dialog is confirmed. Any print exception is swallowed.
           if (pj.printDialog()) {
             try { 
               pj.print();
             }
             catch (Exception e1) {}
           }
         }
         else if (e.getSource() == m_btnPreview) {
                // The HTML is built from the table as it is now, including the current sort arrow
                // and row order.
                CL_PreviewByDialog dlg = new CL_PreviewByDialog(this, tableToHtml());
                dlg.initialize(m_controller);
                dlg.setVisible(true);
              }
         else if (e.getSource() == m_btnCancel) {
                // Only hides the dialog; loaded lists, rows and sort state remain for the next
                // time it is shown.
                setVisible(false);
              }
              else if (e.getSource() == m_cboRubrique) {
                     // Switching rubrique clears the selection, resets both filters to "*" and
                     // empties the table under the new rubrique's headers.
                     m_table.clearSelection();

                     m_cboYears.setSelectedIndex(0);
                     m_cboSport.setSelectedIndex(0);
                     
                     // The sport filter applies only to performances, so its combo is shown only
                     // for index 0.
                     m_cboSport.setVisible(m_cboRubrique.getSelectedIndex() == 0);
                     
                     if (m_cboRubrique.getSelectedIndex() == 0) {
                       // With zero rows the second array size has no effect; the 12 columns come
                       // from m_sColPerformances.
                       m_tableModel.setDataVector(new String[0][15], m_sColPerformances);
             
                       for (int i = 0; i < m_table.getColumnCount(); i++)
                         if (i == 0)
                           m_table.getColumnModel().getColumn(i).setPreferredWidth(100);
                         else if (i > 0 && i < 10)		
                        	      m_table.getColumnModel().getColumn(i).setPreferredWidth(70);
                        	    else if (i == 10)
                        	           m_table.getColumnModel().getColumn(i).setPreferredWidth(120);
                        	         else		
                        	           m_table.getColumnModel().getColumn(i).setPreferredWidth(150);
                       }
                       
                     if (m_cboRubrique.getSelectedIndex() == 1) {
                       // Likewise the 10 measurement columns come from m_sColMeasurements, not
                       // from the array size.
                       m_tableModel.setDataVector(new String[0][9], m_sColMeasurements);
                       
                       for (int i = 0; i < m_table.getColumnCount(); i++)
                         if (i == 0)
                           m_table.getColumnModel().getColumn(i).setPreferredWidth(70);
                         else if (i == 1)		
                        	      m_table.getColumnModel().getColumn(i).setPreferredWidth(100);
                        	    else if (i > 1 && i < 9)
                        	           m_table.getColumnModel().getColumn(i).setPreferredWidth(70);
                        	         else		
                        	           m_table.getColumnModel().getColumn(i).setPreferredWidth(150);
                       }
                   }
  }
 
  /**
   * myTableModel (classe interne)
   */ 	
	class myTableModel extends DefaultTableModel {
	  private static final long serialVersionUID = 8978872185985240302L;

    /**
     * Every cell is read-only, so double-clicking a cell never starts an editor.
     */
    public boolean isCellEditable(int row, int column) {
        return false;
    }  
	};
	
  /**
   * AttributiveCellRenderer (classe interne)
   */ 	
	class AttributiveCellRenderer extends JLabel implements TableCellRenderer {
	  private static final long serialVersionUID = 2871120209159693402L;

    /**
     * One label is reused for every cell; it is made opaque so the background colours set below
     * are actually painted.
     */
    public AttributiveCellRenderer() {
      setOpaque(true);
    }

    public Component getTableCellRendererComponent(JTable table, 
                                                   Object value, 
                                                   boolean isSelected,
                                                   boolean hasFocus, 
                                                   int row, 
                                                   int column) {
      if (value != null)		 
		    setText(value.toString());
      
		  // Font and background are set on each call because the same label is reused for every
		  // cell and would otherwise keep the previous cell's settings.
		  setFont(FONT_ARIAL_PLAIN_13);
      
		  // Rows alternate by view row index: even rows, starting with row 0, are grey and odd
		  // rows white.
		  if (row % 2 == 0)
		    setBackground(new Color(210,210,210));
		  else	
		    setBackground(Color.WHITE);
				  
		  // Selection overrides the stripe colour; print() clears the selection so this colour
		  // does not appear on paper.
		  if (isSelected)
        setBackground(Color.CYAN);

      return this;
    }
	}
	
  /**
   * tableToHtml: the current table as an HTML page for the print preview
   */
  private JEditorPane tableToHtml() {
    // Builds one HTML table: a header row, then one row per table row, with each cell kept on one
    // line by nowrap.
    StringBuilder sb = new StringBuilder("<html><head><style>td, th { font-family: SansSerif; font-size: 9pt }</style></head><body><table border=1 cellspacing=0 cellpadding=2><tr>");
    // Header texts are taken from the column model, so the sort arrow on the current column also
    // appears in the preview.
    for (int j = 0; j < m_table.getColumnCount(); j++)
      sb.append("<th nowrap>").append(escape(m_table.getColumnModel().getColumn(j).getHeaderValue() + "")).append("</th>");
    sb.append("</tr>");
    // Cells are read through the table in its current order, the order produced by the last Select
    // or header sort.
    for (int i = 0; i < m_table.getRowCount(); i++) {
      sb.append("<tr>");
      for (int j = 0; j < m_table.getColumnCount(); j++)
        sb.append("<td nowrap>").append(escape(m_table.getValueAt(i, j) + "")).append("</td>");
      sb.append("</tr>");
    }
    sb.append("</table></body></html>");

    // The content type makes the editor pane render the string as HTML rather than plain text.
    return new JEditorPane("text/html", sb.toString());
  }

  private String escape(String _s) {
    // The ampersand is replaced first; replacing it last would turn the & of &lt; and &gt; into
    // &amp;. Example: "a<b & c" becomes "a&lt;b &amp; c". Quotes are left alone because values
    // appear only as element text.
    return _s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
  }

  /**
   * cboToText
   */
	private String cboToText(int _value) {
	  // Maps the measurement moment code to text: 0 gives an empty string, 1 and 2 their own
	  // translations, and any other value, including negatives, the third translation.
	  if (_value == 0)
  		return "";
  	else if (_value == 1)
  		     return CL_Translations.translateByID(267,CL_Application.m_sLang);
  		   else if (_value == 2)
  		          return CL_Translations.translateByID(268,CL_Application.m_sLang);
        		else 
        		  return CL_Translations.translateByID(269,CL_Application.m_sLang);
	}
	
} // fin classe CL_ReportDialog
