/*
 * Builds a modal dialog that collects graph options: a date range, a period, up to four
 * sport-and-user curves, up to four users for body measurements, and the series to draw. The
 * finished options go to the controller's graph canvas. The constructor fills every list from
 * CL_Sport and CL_Users. When the trace button is pressed, actionPerformed validates the choices
 * and marks bad controls red. Only a fully valid form reaches trace, which recomputes changed
 * users through the controller, copies every choice into the canvas and repaints. The setters and
 * refresh methods let other code preload or rebuild the controls, and many checks depend on index
 * 0 of most lists being a placeholder.
 */
package Graphic;

import Application.CL_Application;
import Application.Controller.CL_Controller;
import Application.Model.CL_Sport;
import Application.Model.CL_Translations;
import Application.Model.CL_Users;

import Bean.CL_BeanSport;
import Bean.CL_BeanUser;

import Constants.CL_Constants;

import Util.CL_AWT;
import Util.CL_Date;
import Util.CL_Dateformat;
import Util.CL_Path;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Listens to its own two buttons, since it passes itself to CL_AWT when they are created, and
 * takes its font constant from CL_Constants.
 */
public class CL_GraphOptionsDialog extends JDialog implements ActionListener, CL_Constants {
  
  private static final long serialVersionUID = 1067996349933075930L;
  /**
   * Used in three ways: to position the dialog, as the way to reach the graph canvas that trace
   * fills, and to recompute changed users.
   */
  private CL_Controller m_controller = null;
  private JFormattedTextField m_txtStartDate = null;
  private JFormattedTextField m_txtEndDate = null;
  /**
   * Sport 1 starts with "*" and sports 2 to 4 start with "----------". All four then list the same
   * sports in the same order, so equal indices mean the same sport and index 0 means no sport
   * chosen.
   */
  private JComboBox m_cboSport1 = null;
  private JComboBox m_cboSport2 = null;
  private JComboBox m_cboSport3 = null;
  private JComboBox m_cboSport4 = null;
  /**
   * Disabled field holding the tri of the user flagged as selected; curve 1 always belongs to this
   * user.
   */
  private JTextField m_txtUser1 = null;
  /**
   * These lists have no placeholder, so each index is the user's position in CL_Users.selectAll()
   * at build time. Equal indices in two of them therefore mean the same user.
   */
  private JComboBox m_cboUser2 = null;
  private JComboBox m_cboUser3 = null;
  private JComboBox m_cboUser4 = null;
  /**
   * Disabled field for the first measurement user, filled the same way as the curve-1 user.
   */
  private JTextField m_txtUserMeasurement1 = null;
  /**
   * Each starts with "---" at index 0 and then lists every user except the one in the first
   * measurement field. Because all three are built with the same filter, equal indices mean the
   * same user.
   */
  private JComboBox m_cboUserMeasurement2 = null;
  private JComboBox m_cboUserMeasurement3 = null;
  private JComboBox m_cboUserMeasurement4 = null;
  /**
   * First-column boxes of the grid; trace copies each one into the canvas setter of the same name.
   */
  private JCheckBox m_chkDistance = null;
  private JCheckBox m_chkTime = null;
  private JCheckBox m_chkPulsation = null;
  private JCheckBox m_chkCible = null;
  private JCheckBox m_chkKcal = null;
  private JCheckBox m_chkForme = null;
  private JCheckBox m_chkSpeed = null;
  private JCheckBox m_chkSpeedMax = null;
  private JCheckBox m_chkIMC = null;
  private JCheckBox m_chkTGC = null;
  private JCheckBox m_chkTH2O = null;
  private JCheckBox m_chkTMM = null;
  private JCheckBox m_chkTaille = null;
  private JCheckBox m_chkTourTaille = null;
  private JCheckBox m_chkWeight = null;
  /**
   * The Moy and Tot boxes sit in the second and third columns of the same rows. Only distance,
   * time, cible and kcal have a Tot box.
   */
  private JCheckBox m_chkDistanceMoy = null;
  private JCheckBox m_chkDistanceTot = null;
  private JCheckBox m_chkTimeMoy = null;
  private JCheckBox m_chkTimeTot = null;
  private JCheckBox m_chkPulsationMoy = null;
  private JCheckBox m_chkCibleMoy = null;
  private JCheckBox m_chkCibleTot = null;
  private JCheckBox m_chkKcalMoy = null;
  private JCheckBox m_chkKcalTot = null;
  private JCheckBox m_chkFormeMoy = null;
  private JCheckBox m_chkSpeedMoy = null;
  private JCheckBox m_chkSpeedMaxMoy = null;
  private JCheckBox m_chkIMCMoy = null;
  private JCheckBox m_chkTGCMoy = null;
  private JCheckBox m_chkTH2OMoy = null;
  private JCheckBox m_chkTMMMoy = null;
  private JCheckBox m_chkTailleMoy = null;
  private JCheckBox m_chkTourTailleMoy = null;
  private JCheckBox m_chkWeightMoy = null;
  /**
   * Holds three translated entries; trace sends its index, 0 to 2, to the canvas.
   */
  private JComboBox m_cboPeriod = null;
  private JButton m_btnTrace = null;
  private JButton m_btnCancel = null;
  
  /**
   * Builds every control at once, reading the sports and users a single time, and leaves the
   * dialog hidden. The controller's graph dialog must already exist because it is used to place
   * this one.
   */
  public CL_GraphOptionsDialog(CL_Controller _controller) {
    setFont(FONT_ARIAL_PLAIN_13);
    setTitle(CL_Translations.translateByID(13, CL_Application.m_sLang));
    setIconImage(Toolkit.getDefaultToolkit().getImage(CL_Path.getDefault() + "Images/perf.gif"));
    setModal(true);
    m_controller = _controller;
    // The defaults below use the first and last day of the current year, written as day/month/year
    // text and passed through CL_Date.inv before display.
    Calendar calendar = new GregorianCalendar();
    
	JPanel pnlC = new JPanel();
	// The grid has 23 rows and 3 columns and fills row by row. Blank JLabels act as spacers, so
	// adding or removing any component shifts every cell after it.
	pnlC.setLayout(new GridLayout(23,3,3,3));
	
	pnlC.add(CL_AWT.createLabel120(CL_Translations.translateByID(186, CL_Application.m_sLang)));
	// The mask allows only digits in two, two and four places, matching the dd/MM/yyyy format that
	// actionPerformed validates against.
	pnlC.add(m_txtStartDate = CL_AWT.createFormattedTextField120("##/##/####"));
	m_txtStartDate.setText(CL_Date.inv("01/01/" + calendar.get(Calendar.YEAR)));
	pnlC.add(m_txtEndDate = CL_AWT.createFormattedTextField120("##/##/####"));
	m_txtEndDate.setText(CL_Date.inv("31/12/" + calendar.get(Calendar.YEAR)));

	pnlC.add(CL_AWT.createLabel120(CL_Translations.translateByID(198, CL_Application.m_sLang)));
	pnlC.add(m_cboPeriod = CL_AWT.createCombo120());
	m_cboPeriod.addItem(CL_Translations.translateByID(144, CL_Application.m_sLang));
	m_cboPeriod.addItem(CL_Translations.translateByID(145, CL_Application.m_sLang));
	m_cboPeriod.addItem(CL_Translations.translateByID(146, CL_Application.m_sLang));
	// This blank completes row 2, and the next three blanks form an empty row 3.
	pnlC.add(new JLabel(""));
	pnlC.add(new JLabel(""));
	pnlC.add(new JLabel(""));
	pnlC.add(new JLabel(""));

	// Row 4 holds the headers of the three checkbox columns.
	pnlC.add(CL_AWT.createLabel120(CL_Translations.translateByID(127, CL_Application.m_sLang)));
	pnlC.add(CL_AWT.createLabel120(CL_Translations.translateByID(151, CL_Application.m_sLang)));
	pnlC.add(CL_AWT.createLabel120(CL_Translations.translateByID(152, CL_Application.m_sLang)));
	// This label opens row 5 and is followed by the panels for curves 1 and 2. Row 6 starts with a
	// blank so that curves 3 and 4 line up beneath them.
	pnlC.add(CL_AWT.createLabelB(CL_Translations.translateByID(94, CL_Application.m_sLang)));
	
	// Read once so that every combo is built from the same lists; the index comparisons in
	// actionPerformed rely on that.
	ArrayList<CL_BeanSport> alSport = CL_Sport.selectAll();
	ArrayList<CL_BeanUser> alUser = CL_Users.selectAll();
	
    JPanel pnl1 = new JPanel();
    pnl1.setLayout(new GridBagLayout());
    // Each small panel places two cells side by side, left-aligned with no fill, so the sport
    // combo and the user control keep their preferred widths.
    GridBagConstraints c1 = new GridBagConstraints();
    c1.fill = GridBagConstraints.NONE;
    c1.anchor = GridBagConstraints.WEST;
    c1.ipadx = 0;
    c1.ipady = 0;
    c1.gridx = 0;
    c1.gridy = 0;
    pnl1.add(m_cboSport1 = CL_AWT.createCombo120(), c1);
    // "*" at index 0 means no particular sport is chosen for curve 1.
    m_cboSport1.addItem("*");
    for (int i = 0; i < alSport.size(); i++) {
      m_cboSport1.addItem(((CL_BeanSport)alSport.get(i)).getText());
    }
    
    c1.gridx = 1;
    c1.gridy = 0;
    pnl1.add(m_txtUser1 = CL_AWT.createTextField60(), c1);
    m_txtUser1.setEnabled(false);
    // If several users are flagged as selected, the last one in the list wins. If none is flagged,
    // the field stays empty.
    for (int i = 0; i < alUser.size(); i++) {
      if(((CL_BeanUser)alUser.get(i)).getIsSelected()) {
        m_txtUser1.setText(((CL_BeanUser)alUser.get(i)).getTri());
      }
    }
    pnlC.add(pnl1);

    JPanel pnl2 = new JPanel();
    pnl2.setLayout(new GridBagLayout());
    GridBagConstraints c2 = new GridBagConstraints();
    c2.fill = GridBagConstraints.NONE;
    c2.anchor = GridBagConstraints.WEST;
    c2.ipadx = 0;
    c2.ipady = 0;
    c2.gridx = 0;
    c2.gridy = 0;
    pnl2.add(m_cboSport2 = CL_AWT.createCombo120(), c2);
    // "----------" at index 0 means curve 2 is off. Checks in actionPerformed and trace test for
    // index > 0.
    m_cboSport2.addItem("----------");
    for (int i = 0; i < alSport.size(); i++) {
      m_cboSport2.addItem(((CL_BeanSport)alSport.get(i)).getText());
    }
    
    c2.gridx = 1;
    c2.gridy = 0;
    pnl2.add(m_cboUser2 = CL_AWT.createCombo60(), c2);
    // With no placeholder, a user is always selected here as long as at least one user exists.
    for (int i = 0; i < alUser.size(); i++) {
        m_cboUser2.addItem(((CL_BeanUser)alUser.get(i)).getTri());
    }
    pnlC.add(pnl2);
    pnlC.add(new JLabel(""));

    JPanel pnl3 = new JPanel();
    pnl3.setLayout(new GridBagLayout());
    GridBagConstraints c3 = new GridBagConstraints();
    c3.fill = GridBagConstraints.NONE;
    c3.anchor = GridBagConstraints.WEST;
    c3.ipadx = 0;
    c3.ipady = 0;
    c3.gridx = 0;
    c3.gridy = 0;
    pnl3.add(m_cboSport3 = CL_AWT.createCombo120(), c3);
    m_cboSport3.addItem("----------");
    for (int i = 0; i < alSport.size(); i++) {
      m_cboSport3.addItem(((CL_BeanSport)alSport.get(i)).getText());
    }
    
    c3.gridx = 1;
    c3.gridy = 0;
    pnl3.add(m_cboUser3 = CL_AWT.createCombo60(), c3);
    for (int i = 0; i < alUser.size(); i++) {
        m_cboUser3.addItem(((CL_BeanUser)alUser.get(i)).getTri());
    }
    pnlC.add(pnl3);
    
    JPanel pnl4 = new JPanel();
    pnl4.setLayout(new GridBagLayout());
    GridBagConstraints c4 = new GridBagConstraints();
    c4.fill = GridBagConstraints.NONE;
    c4.anchor = GridBagConstraints.WEST;
    c4.ipadx = 0;
    c4.ipady = 0;
    c4.gridx = 0;
    c4.gridy = 0;
    pnl4.add(m_cboSport4 = CL_AWT.createCombo120(), c4);
    m_cboSport4.addItem("----------");
    for (int i = 0; i < alSport.size(); i++) {
      m_cboSport4.addItem(((CL_BeanSport)alSport.get(i)).getText());
    }
    
    c4.gridx = 1;
    c4.gridy = 0;
    pnl4.add(m_cboUser4 = CL_AWT.createCombo60(), c4);
    for (int i = 0; i < alUser.size(); i++) {
        m_cboUser4.addItem(((CL_BeanUser)alUser.get(i)).getTri());
    }
    pnlC.add(pnl4);
    
    // From row 7 on, each row is one quantity, with the plain box, the Moy box and the Tot box in
    // that order.
    pnlC.add(m_chkDistance = CL_AWT.createCheckBox120(CL_Translations.translateByID(80, CL_Application.m_sLang)));
    pnlC.add(m_chkDistanceMoy = CL_AWT.createCheckBox120(CL_Translations.translateByID(80, CL_Application.m_sLang)));
    pnlC.add(m_chkDistanceTot = CL_AWT.createCheckBox120(CL_Translations.translateByID(80, CL_Application.m_sLang)));

    pnlC.add(m_chkTime = CL_AWT.createCheckBox120(CL_Translations.translateByID(81, CL_Application.m_sLang)));
    pnlC.add(m_chkTimeMoy = CL_AWT.createCheckBox120(CL_Translations.translateByID(81, CL_Application.m_sLang)));
    pnlC.add(m_chkTimeTot = CL_AWT.createCheckBox120(CL_Translations.translateByID(81, CL_Application.m_sLang)));

    pnlC.add(m_chkPulsation = CL_AWT.createCheckBox120("**" + CL_Translations.translateByID(82, CL_Application.m_sLang)));
    pnlC.add(m_chkPulsationMoy = CL_AWT.createCheckBox120(CL_Translations.translateByID(82, CL_Application.m_sLang)));
    
    // Pulsation has no Tot box, so a blank keeps the third column aligned.
    pnlC.add(new JLabel(""));
    
    pnlC.add(m_chkCible = CL_AWT.createCheckBox120(CL_Translations.translateByID(83, CL_Application.m_sLang)));
    pnlC.add(m_chkCibleMoy = CL_AWT.createCheckBox120(CL_Translations.translateByID(83, CL_Application.m_sLang)));
    pnlC.add(m_chkCibleTot = CL_AWT.createCheckBox120(CL_Translations.translateByID(83, CL_Application.m_sLang)));
    
    pnlC.add(m_chkKcal = CL_AWT.createCheckBox120(CL_Translations.translateByID(84, CL_Application.m_sLang)));
    pnlC.add(m_chkKcalMoy = CL_AWT.createCheckBox120(CL_Translations.translateByID(84, CL_Application.m_sLang)));
    pnlC.add(m_chkKcalTot = CL_AWT.createCheckBox120(CL_Translations.translateByID(84, CL_Application.m_sLang)));

    pnlC.add(m_chkForme = CL_AWT.createCheckBox120(CL_Translations.translateByID(85, CL_Application.m_sLang)));
    pnlC.add(m_chkFormeMoy = CL_AWT.createCheckBox120(CL_Translations.translateByID(85, CL_Application.m_sLang)));
    pnlC.add(new JLabel(""));
    
    pnlC.add(m_chkSpeed = CL_AWT.createCheckBox120(CL_Translations.translateByID(86, CL_Application.m_sLang)));
    pnlC.add(m_chkSpeedMoy =CL_AWT.createCheckBox120(CL_Translations.translateByID(86, CL_Application.m_sLang)));
    pnlC.add(new JLabel(""));
    
    pnlC.add(m_chkSpeedMax = CL_AWT.createCheckBox120(CL_Translations.translateByID(87, CL_Application.m_sLang)));
    pnlC.add(m_chkSpeedMaxMoy = CL_AWT.createCheckBox120(CL_Translations.translateByID(87, CL_Application.m_sLang)));
    // This blank completes row 14, and the next three form an empty row 15 that separates the
    // measurement section.
    pnlC.add(new JLabel(""));
    pnlC.add(new JLabel(""));
    pnlC.add(new JLabel(""));
    pnlC.add(new JLabel(""));

	// Row 16 holds the measurement headers; only two columns are used because measurements have no
	// totals.
	pnlC.add(CL_AWT.createLabel120(CL_Translations.translateByID(126, CL_Application.m_sLang)));
	pnlC.add(CL_AWT.createLabel120(CL_Translations.translateByID(151, CL_Application.m_sLang)));
	pnlC.add(new JLabel(""));

    pnlC.add(m_chkIMC = CL_AWT.createCheckBox120(CL_Translations.translateByID(103, CL_Application.m_sLang)));
    pnlC.add(m_chkIMCMoy = CL_AWT.createCheckBox120(CL_Translations.translateByID(103, CL_Application.m_sLang)));
    pnlC.add(new JLabel(""));
    
    pnlC.add(m_chkTGC = CL_AWT.createCheckBox120(CL_Translations.translateByID(102, CL_Application.m_sLang)));
    pnlC.add(m_chkTGCMoy = CL_AWT.createCheckBox120(CL_Translations.translateByID(102, CL_Application.m_sLang)));
    pnlC.add(new JLabel(""));
    
    pnlC.add(m_chkTH2O = CL_AWT.createCheckBox120(CL_Translations.translateByID(224, CL_Application.m_sLang)));
    pnlC.add(m_chkTH2OMoy = CL_AWT.createCheckBox120(CL_Translations.translateByID(224, CL_Application.m_sLang)));

    // This panel fills the third cell of the TH2O row, and pnl6 fills the third cell of the TMM
    // row.
    JPanel pnl5 = new JPanel();
    pnl5.setLayout(new GridBagLayout());
    GridBagConstraints c5 = new GridBagConstraints();
    c5.fill = GridBagConstraints.NONE;
    c5.anchor = GridBagConstraints.WEST;
    c5.ipadx = 0;
    c5.ipady = 0;
    c5.gridx = 0;
    c5.gridy = 0;
    pnl5.add(m_txtUserMeasurement1 = CL_AWT.createTextField60(), c5);
    m_txtUserMeasurement1.setEnabled(false);
    for (int i = 0; i < alUser.size(); i++) {
      if(((CL_BeanUser)alUser.get(i)).getIsSelected()) {
        m_txtUserMeasurement1.setText(((CL_BeanUser)alUser.get(i)).getTri());
      }
    }

    c5.gridx = 1;
    c5.gridy = 0;
    pnl5.add(m_cboUserMeasurement2 = CL_AWT.createCombo60(), c5);
    // "---" at index 0 means no second measurement user.
    m_cboUserMeasurement2.addItem("---");
    for (int i = 0; i < alUser.size(); i++) {
      // Users are skipped when their tri matches the field filled just above. That field must be
      // set before this loop, otherwise nobody would be excluded.
      if (!((CL_BeanUser)alUser.get(i)).getTri().equals(m_txtUserMeasurement1.getText())) {
        m_cboUserMeasurement2.addItem(((CL_BeanUser)alUser.get(i)).getTri());
      }
    }
    pnlC.add(pnl5);


    pnlC.add(m_chkTMM = CL_AWT.createCheckBox120(CL_Translations.translateByID(225, CL_Application.m_sLang)));
    pnlC.add(m_chkTMMMoy = CL_AWT.createCheckBox120(CL_Translations.translateByID(225, CL_Application.m_sLang)));
    
    JPanel pnl6 = new JPanel();
    pnl6.setLayout(new GridBagLayout());
    GridBagConstraints c6 = new GridBagConstraints();
    c6.fill = GridBagConstraints.NONE;
    c6.anchor = GridBagConstraints.WEST;
    c6.ipadx = 0;
    c6.ipady = 0;
    c6.gridx = 0;
    c6.gridy = 0;
    pnl6.add(m_cboUserMeasurement3 = CL_AWT.createCombo60(), c6);
    m_cboUserMeasurement3.addItem("---");
    for (int i = 0; i < alUser.size(); i++) {
      if (!((CL_BeanUser)alUser.get(i)).getTri().equals(m_txtUserMeasurement1.getText())) {
        m_cboUserMeasurement3.addItem(((CL_BeanUser)alUser.get(i)).getTri());
      }
    }

    c6.gridx = 1;
    c6.gridy = 0;
    pnl6.add(m_cboUserMeasurement4 = CL_AWT.createCombo60(), c6);
    m_cboUserMeasurement4.addItem("---");
    for (int i = 0; i < alUser.size(); i++) {
      if (!((CL_BeanUser)alUser.get(i)).getTri().equals(m_txtUserMeasurement1.getText())) {
        m_cboUserMeasurement4.addItem(((CL_BeanUser)alUser.get(i)).getTri());
      }
    }
    pnlC.add(pnl6);

    pnlC.add(m_chkTaille = CL_AWT.createCheckBox120(CL_Translations.translateByID(100, CL_Application.m_sLang)));
    pnlC.add(m_chkTailleMoy = CL_AWT.createCheckBox120(CL_Translations.translateByID(100, CL_Application.m_sLang)));
    pnlC.add(new JLabel(""));
    
    pnlC.add(m_chkTourTaille = CL_AWT.createCheckBox120(CL_Translations.translateByID(101, CL_Application.m_sLang)));
    pnlC.add(m_chkTourTailleMoy = CL_AWT.createCheckBox120(CL_Translations.translateByID(101, CL_Application.m_sLang)));
    pnlC.add(new JLabel(""));
    
    pnlC.add(m_chkWeight = CL_AWT.createCheckBox120(CL_Translations.translateByID(99, CL_Application.m_sLang)));
    pnlC.add(m_chkWeightMoy = CL_AWT.createCheckBox120(CL_Translations.translateByID(99, CL_Application.m_sLang)));
    pnlC.add(new JLabel(""));

	// Example: with sport 1 at index 3 and sport 2 at index 3, if user 1 and user 2 are both "AB",
	// curve 2 duplicates curve 1 and both of its controls turn red.
	getContentPane().add(pnlC, BorderLayout.CENTER);
	
	JPanel pnlS = new JPanel();
	pnlS.add(m_btnTrace = CL_AWT.createButton120(this, CL_Translations.translateByID(187, CL_Application.m_sLang)));
	pnlS.add(m_btnCancel = CL_AWT.createButton120(this, CL_Translations.translateByID(106, CL_Application.m_sLang)));
	
	
	getContentPane().add(pnlS, BorderLayout.SOUTH);

    // pack sizes the dialog from the preferred sizes of its components. This must happen before
    // the dialog is positioned relative to the graph dialog.
    pack();
	setResizable(false);
	setLocationRelativeTo(m_controller.getGraphDlg());
	// Built hidden. Because the dialog is modal, whoever later shows it is blocked until trace
	// succeeds or cancel hides it.
	setVisible(false);
  }

  /**
   * Handles both buttons. On trace, every check runs so that all faulty controls are marked
   * together, and only a form with no faults is traced and hidden.
   */
  public void actionPerformed(ActionEvent e) {
	if (e.getSource() == m_btnTrace) {
      boolean ok = true;
      // Resetting to white first clears marks from an earlier failed attempt; any control that is
      // still wrong turns red again below.
      m_txtStartDate.setBackground(Color.WHITE);
      m_txtEndDate.setBackground(Color.WHITE);
      m_cboSport1.setBackground(Color.WHITE);
      m_cboSport2.setBackground(Color.WHITE);
      m_cboSport3.setBackground(Color.WHITE);
      m_cboSport4.setBackground(Color.WHITE);
      m_txtUser1.setBackground(Color.WHITE);
      m_cboUser2.setBackground(Color.WHITE);
      m_cboUser3.setBackground(Color.WHITE);
      m_cboUser4.setBackground(Color.WHITE);
      m_txtUserMeasurement1.setBackground(Color.WHITE);
      m_cboUserMeasurement2.setBackground(Color.WHITE);
      m_cboUserMeasurement3.setBackground(Color.WHITE);
      m_cboUserMeasurement4.setBackground(Color.WHITE);
      
	  // The two dates are checked independently, so both fields can be marked at once.
	  if(!CL_Date.isValid(m_txtStartDate.getText(), CL_Dateformat.getddMMyyyy()))
	  {
		m_txtStartDate.setBackground(Color.RED);
		ok = false;
	  }
	  if(!CL_Date.isValid(m_txtEndDate.getText(), CL_Dateformat.getddMMyyyy()))
	  {
		m_txtEndDate.setBackground(Color.RED);
		ok = false;
	  }
	  // Order is only compared when both dates are valid. Start equal to end passes because after
	  // is strict, and if parsing throws, ok keeps its earlier value.
	  try {
		  if(ok==true && CL_Dateformat.getddMMyyyy().parse(m_txtStartDate.getText()).after(
				  CL_Dateformat.getddMMyyyy().parse(m_txtEndDate.getText()))){
			m_txtStartDate.setBackground(Color.RED);
			m_txtEndDate.setBackground(Color.RED);
			ok = false;
		  }
	  } catch(ParseException ex) {}

	  // Example: sport 1 at index 3, sport 2 at index 3, user 1 "AB" and user 2 "AB" means curve 2
	  // repeats curve 1, so curve 2's controls turn red. A different user 2 passes.
	  if (m_cboSport1.getSelectedIndex() > 0 &&
		  m_cboSport2.getSelectedIndex() > 0 &&
		   m_cboSport1.getSelectedIndex() == m_cboSport2.getSelectedIndex() &&
		   m_txtUser1.getText().equals(m_cboUser2.getSelectedItem().toString())) {
		m_cboSport2.setBackground(Color.RED);
		m_cboUser2.setBackground(Color.RED);
		ok = false;
	  }
	
	  // Requiring sport 3 > 0 together with equal indices also means sport 1 is a real sport. Only
	  // curve 3's controls are marked.
	  if (m_cboSport3.getSelectedIndex() > 0 &&
		  m_cboSport1.getSelectedIndex() == m_cboSport3.getSelectedIndex() &&
		   m_txtUser1.getText().equals(m_cboUser3.getSelectedItem().toString())) {
		m_cboSport3.setBackground(Color.RED);
		m_cboUser3.setBackground(Color.RED);
		ok = false;
	  }
	
	  if (m_cboSport4.getSelectedIndex() > 0 &&
		  m_cboSport1.getSelectedIndex() == m_cboSport4.getSelectedIndex() &&
		   m_txtUser1.getText().equals(m_cboUser4.getSelectedItem().toString())) {
		m_cboSport4.setBackground(Color.RED);
		m_cboUser4.setBackground(Color.RED);
		ok = false;
	  }
	
	  // Users 2 to 4 can be compared by index because their lists are identical.
	  if (m_cboSport3.getSelectedIndex() > 0 &&
		  m_cboSport2.getSelectedIndex() == m_cboSport3.getSelectedIndex() &&
		   m_cboUser2.getSelectedIndex() == m_cboUser3.getSelectedIndex()) {
		    m_cboSport3.setBackground(Color.RED);
		    m_cboUser3.setBackground(Color.RED);
		    ok = false;
	  }
	
	  if (m_cboSport4.getSelectedIndex() > 0 &&
		  m_cboSport2.getSelectedIndex() == m_cboSport4.getSelectedIndex() &&
		   m_cboUser2.getSelectedIndex() == m_cboUser4.getSelectedIndex()) {
		    m_cboSport4.setBackground(Color.RED);
		    m_cboUser4.setBackground(Color.RED);
		    ok = false;
	  }
	  
	  if (m_cboSport4.getSelectedIndex() > 0 &&
		  m_cboSport3.getSelectedIndex() == m_cboSport4.getSelectedIndex() &&
		   m_cboUser3.getSelectedIndex() == m_cboUser4.getSelectedIndex()) {
		    m_cboSport4.setBackground(Color.RED);
		    m_cboUser4.setBackground(Color.RED);
		    ok = false;
	  }
	  
		// Measurement users follow the same rule: a chosen one (index > 0) is marked when it
		// repeats a user named above it.
		if(m_cboUserMeasurement2.getSelectedIndex() > 0
				&& m_txtUser1.getText().equals(m_cboUserMeasurement2.getSelectedItem().toString()))
		{
			m_cboUserMeasurement2.setBackground(Color.RED);
			ok = false;
		}

		if(m_cboUserMeasurement3.getSelectedIndex() > 0
				&& m_txtUserMeasurement1.getText().equals(m_cboUserMeasurement3.getSelectedItem().toString()))
		{
			m_cboUserMeasurement3.setBackground(Color.RED);
			ok = false;
		}

		if(m_cboUserMeasurement4.getSelectedIndex() > 0
				&& m_txtUserMeasurement1.getText().equals(m_cboUserMeasurement4.getSelectedItem().toString()))
		{
			m_cboUserMeasurement4.setBackground(Color.RED);
			ok = false;
		}
		
		// Index equality works here because the three measurement lists are built with the same
		// filter and order.
		if(m_cboUserMeasurement3.getSelectedIndex() > 0
				&& m_cboUserMeasurement2.getSelectedIndex() == m_cboUserMeasurement3.getSelectedIndex())
		{
			m_cboUserMeasurement3.setBackground(Color.RED);
			ok = false;
		}

		if(m_cboUserMeasurement4.getSelectedIndex() > 0
				&& m_cboUserMeasurement2.getSelectedIndex() == m_cboUserMeasurement4.getSelectedIndex())
		{
			m_cboUserMeasurement4.setBackground(Color.RED);
			ok = false;
		}
		
		if(m_cboUserMeasurement4.getSelectedIndex() > 0
				&& m_cboUserMeasurement3.getSelectedIndex() == m_cboUserMeasurement4.getSelectedIndex()
				&& m_cboUserMeasurement3.getSelectedIndex() == m_cboUserMeasurement4.getSelectedIndex())
		{
			m_cboUserMeasurement4.setBackground(Color.RED);
			ok = false;
		}		
	  
	  // On any failure the dialog stays open with the red marks visible. On success the canvas is
	  // filled before the dialog hides.
	  if(ok)
	  {
	    trace();
	    setVisible(false);
	  }
	}
	else if (e.getSource() == m_btnCancel) {
      // Cancel leaves the canvas untouched and keeps the current selections for the next time the
      // dialog is shown.
      setVisible(false);
	}
  }
  
  /**
   * Sends the dialog's choices to the graph canvas. It first recomputes, through the controller,
   * each involved user whose data changed, then sets every option and repaints.
   */
  public void trace() {
    // Read fresh so that the changed flags reflect the current state rather than the state at
    // construction.
    ArrayList<CL_BeanUser> alUsers = CL_Users.selectAll();
    for (int i = 0; i < alUsers.size(); i++) {
      // A user counts as involved when it is the curve-1 user, or when it is chosen in a combo
      // whose curve or measurement slot is on (index > 0). Example: if sport 3 is "----------",
      // user 3 is ignored even though a name is selected there.
      if ((alUsers.get(i)).getTri().equals(m_txtUser1.getText()) ||
          m_cboSport2.getSelectedIndex() > 0 && (alUsers.get(i)).getTri().equals(m_cboUser2.getSelectedItem().toString()) ||
          m_cboSport3.getSelectedIndex() > 0 && (alUsers.get(i)).getTri().equals(m_cboUser3.getSelectedItem().toString()) ||
          m_cboSport4.getSelectedIndex() > 0 && (alUsers.get(i)).getTri().equals(m_cboUser4.getSelectedItem().toString()) ||
          m_cboUserMeasurement2.getSelectedIndex() > 0 && (alUsers.get(i)).getTri().equals(m_cboUserMeasurement2.getSelectedItem().toString()) ||
          m_cboUserMeasurement3.getSelectedIndex() > 0 && (alUsers.get(i)).getTri().equals(m_cboUserMeasurement3.getSelectedItem().toString()) ||
          m_cboUserMeasurement4.getSelectedIndex() > 0 && (alUsers.get(i)).getTri().equals(m_cboUserMeasurement4.getSelectedItem().toString())) {
        // Users whose performance and measurement data are both unchanged are skipped.
        if ((alUsers.get(i)).getIsPerfChanged() ||
            (alUsers.get(i)).getIsMeasChanged()) {
		  // The period figures of each changed user are recomputed, in user-list order, before
		  // any canvas value is set; the controller shows its progress dialog meanwhile.
		  m_controller.computeMT(alUsers.get(i));
        }
      }
    }
    // The dates are sent exactly as displayed; actionPerformed has already checked their format
    // and order.
    m_controller.getGraphDlg().getCanvas().setStartDate(m_txtStartDate.getText());
    m_controller.getGraphDlg().getCanvas().setEndDate(m_txtEndDate.getText());
    // If sport 1 has no items, only an empty sport 1 is sent. Otherwise all sport, user and
    // performance settings follow. Placeholder texts such as "*", "----------" and "---" are
    // passed through as they are.
    if(m_cboSport1.getItemCount()==0) {
      m_controller.getGraphDlg().getCanvas().setSport1("");
    } else {
      m_controller.getGraphDlg().getCanvas().setSport1(m_cboSport1.getSelectedItem().toString());
      m_controller.getGraphDlg().getCanvas().setSport2(m_cboSport2.getSelectedItem().toString());
      m_controller.getGraphDlg().getCanvas().setSport3(m_cboSport3.getSelectedItem().toString());
      m_controller.getGraphDlg().getCanvas().setSport4(m_cboSport4.getSelectedItem().toString());
      m_controller.getGraphDlg().getCanvas().setUser1(m_txtUser1.getText());
      m_controller.getGraphDlg().getCanvas().setUser2(m_cboUser2.getSelectedItem().toString());
      m_controller.getGraphDlg().getCanvas().setUser3(m_cboUser3.getSelectedItem().toString());
      m_controller.getGraphDlg().getCanvas().setUser4(m_cboUser4.getSelectedItem().toString());
	  m_controller.getGraphDlg().getCanvas().setUserMeasurement1(m_txtUserMeasurement1.getText());
	  m_controller.getGraphDlg().getCanvas().setUserMeasurement2(m_cboUserMeasurement2.getSelectedItem().toString());
	  m_controller.getGraphDlg().getCanvas().setUserMeasurement3(m_cboUserMeasurement3.getSelectedItem().toString());
	  m_controller.getGraphDlg().getCanvas().setUserMeasurement4(m_cboUserMeasurement4.getSelectedItem().toString());
      m_controller.getGraphDlg().getCanvas().setIsDistance(m_chkDistance.isSelected());
      m_controller.getGraphDlg().getCanvas().setIsTime(m_chkTime.isSelected());
      m_controller.getGraphDlg().getCanvas().setIsPulsation(m_chkPulsation.isSelected());
      m_controller.getGraphDlg().getCanvas().setIsCible(m_chkCible.isSelected());
      m_controller.getGraphDlg().getCanvas().setIsKcal(m_chkKcal.isSelected());
      m_controller.getGraphDlg().getCanvas().setIsForme(m_chkForme.isSelected());
      m_controller.getGraphDlg().getCanvas().setIsSpeed(m_chkSpeed.isSelected());
      m_controller.getGraphDlg().getCanvas().setIsSpeedMax(m_chkSpeedMax.isSelected());
      m_controller.getGraphDlg().getCanvas().setIsDistanceMoy(m_chkDistanceMoy.isSelected());
      m_controller.getGraphDlg().getCanvas().setIsTimeMoy(m_chkTimeMoy.isSelected());
      m_controller.getGraphDlg().getCanvas().setIsPulsationMoy(m_chkPulsationMoy.isSelected());
      m_controller.getGraphDlg().getCanvas().setIsCibleMoy(m_chkCibleMoy.isSelected());
      m_controller.getGraphDlg().getCanvas().setIsKcalMoy(m_chkKcalMoy.isSelected());
      m_controller.getGraphDlg().getCanvas().setIsFormeMoy(m_chkFormeMoy.isSelected());
      m_controller.getGraphDlg().getCanvas().setIsSpeedMoy(m_chkSpeedMoy.isSelected());
      m_controller.getGraphDlg().getCanvas().setIsSpeedMaxMoy(m_chkSpeedMaxMoy.isSelected());
      m_controller.getGraphDlg().getCanvas().setIsDistanceTot(m_chkDistanceTot.isSelected());
      m_controller.getGraphDlg().getCanvas().setIsTimeTot(m_chkTimeTot.isSelected());
      m_controller.getGraphDlg().getCanvas().setIsCibleTot(m_chkCibleTot.isSelected());
      m_controller.getGraphDlg().getCanvas().setIsKcalTot(m_chkKcalTot.isSelected());
    }
    // The period and measurement flags are sent in both branches.
    m_controller.getGraphDlg().getCanvas().setPeriod(m_cboPeriod.getSelectedIndex());
	m_controller.getGraphDlg().getCanvas().setIsIMC(m_chkIMC.isSelected());
	m_controller.getGraphDlg().getCanvas().setIsTGC(m_chkTGC.isSelected());
	m_controller.getGraphDlg().getCanvas().setIsTH2O(m_chkTH2O.isSelected());
	m_controller.getGraphDlg().getCanvas().setIsTMM(m_chkTMM.isSelected());
	m_controller.getGraphDlg().getCanvas().setIsTaille(m_chkTaille.isSelected());
	m_controller.getGraphDlg().getCanvas().setIsTourTaille(m_chkTourTaille.isSelected());
	m_controller.getGraphDlg().getCanvas().setIsWeight(m_chkWeight.isSelected());
	m_controller.getGraphDlg().getCanvas().setIsIMCMoy(m_chkIMCMoy.isSelected());
	m_controller.getGraphDlg().getCanvas().setIsTGCMoy(m_chkTGCMoy.isSelected());
	m_controller.getGraphDlg().getCanvas().setIsTH2OMoy(m_chkTH2OMoy.isSelected());
	m_controller.getGraphDlg().getCanvas().setIsTMMMoy(m_chkTMMMoy.isSelected());
	m_controller.getGraphDlg().getCanvas().setIsTailleMoy(m_chkTailleMoy.isSelected());
	m_controller.getGraphDlg().getCanvas().setIsTourTailleMoy(m_chkTourTailleMoy.isSelected());
	m_controller.getGraphDlg().getCanvas().setIsWeightMoy(m_chkWeightMoy.isSelected());
    
    // Every setter runs before repaint is requested, so the paint that Swing schedules sees the
    // complete new set of options.
    m_controller.getGraphDlg().getCanvas().setbLine(false);
    m_controller.getGraphDlg().getCanvas().repaint();
  }

  /**
   * These only change the box state; nothing reaches the canvas until trace runs.
   */
  public void setIsDistanceMoy(boolean _isDistanceMoy) {
	m_chkDistanceMoy.setSelected(_isDistanceMoy);
  }  
  public void setIsTimeMoy(boolean _isTimeMoy) {
	m_chkTimeMoy.setSelected(_isTimeMoy);
  }   
  public void setIsPulsationMoy(boolean _isPulsationMoy) {
	m_chkPulsationMoy.setSelected(_isPulsationMoy);
  }  
   public void setIsCibleMoy(boolean _isCibleMoy) {
	m_chkCibleMoy.setSelected(_isCibleMoy);
  }  
   public void setIsKcalMoy(boolean _isKcalMoy) {
	m_chkKcalMoy.setSelected(_isKcalMoy);
  }  
   public void setIsFormeMoy(boolean _isFormeMoy) {
	m_chkFormeMoy.setSelected(_isFormeMoy);
  }  
   public void setIsSpeedMoy(boolean _isSpeedMoy) {
	m_chkSpeedMoy.setSelected(_isSpeedMoy);
  }  
   public void setIsSpeedMaxMoy(boolean _isSpeedMaxMoy) {
	m_chkSpeedMaxMoy.setSelected(_isSpeedMaxMoy);
  }    

  /**
   * Preload the Tot boxes; like the other setters, they do not touch the canvas.
   */
  public void setIsDistanceTot(boolean _isDistanceTot) {
	m_chkDistanceTot.setSelected(_isDistanceTot);
  }  
  public void setIsTimeTot(boolean _isTimeTot) {
	m_chkTimeTot.setSelected(_isTimeTot);
  }   
  public void setIsCibleTot(boolean _isCibleTot) {
	m_chkCibleTot.setSelected(_isCibleTot);
  }  
  public void setIsKcalTot(boolean _isKcalTot) {
	m_chkKcalTot.setSelected(_isKcalTot);
  }
  
  /**
   * The text is not checked here. Format and order are only validated when the trace button is
   * pressed.
   */
  public void setStartDate(String _datStart) {
    m_txtStartDate.setText(_datStart);
  }  
  public void setEndDate(String _datEnd) {
    m_txtEndDate.setText(_datEnd);
  }  
  /**
   * Preload the first-column performance boxes.
   */
  public void setIsDistance(boolean _bDistance) {
    m_chkDistance.setSelected(_bDistance);
  }   
  public void setIsTime(boolean _bTime) {
    m_chkTime.setSelected(_bTime);
  }   
  public void setIsPulsation(boolean _bPulsation) {
    m_chkPulsation.setSelected(_bPulsation);
  }  
  public void setIsCible(boolean _bCible) {
    m_chkCible.setSelected(_bCible);
  }  
  public void setIsKcal(boolean _bConsommation) {
    m_chkKcal.setSelected(_bConsommation);
  }
  public void setIsForme(boolean _bForme) {
    m_chkForme.setSelected(_bForme);
  } 
  public void setIsSpeed(boolean _bSpeed) {
    m_chkSpeed.setSelected(_bSpeed);
  } 
  public void setIsSpeedMax(boolean _bSpeedMax) {
    m_chkSpeedMax.setSelected(_bSpeedMax);
  }
  /**
   * Preload the first-column measurement boxes.
   */
  public void setIsIMC(boolean _bIMC)
  {
  	m_chkIMC.setSelected(_bIMC);
  }

  public void setIsTGC(boolean _bTGC) 
  {
  	m_chkTGC.setSelected(_bTGC);
  }
  
  public void setIsTH2O(boolean _bTH2O)
  {
  	m_chkTH2O.setSelected(_bTH2O);
  }
  
  public void setIsTMM(boolean _bTMM)
  {
  	m_chkTMM.setSelected(_bTMM);
  }
  
  public void setIsTaille(boolean _bTaille)
  {
  	m_chkTaille.setSelected(_bTaille);
  }
  
  public void setIsTourTaille(boolean _bTourTaille)
  {
  	m_chkTourTaille.setSelected(_bTourTaille);
  }
  
  public void setIsWeight(boolean _bWeight) 
  {
  	m_chkWeight.setSelected(_bWeight);
  }
  
  /**
   * Preload the Moy measurement boxes.
   */
  public void setIsIMCMoy(boolean _bIMC)
  {
  	m_chkIMCMoy.setSelected(_bIMC);
  }

  public void setIsTGCMoy(boolean _bTGC) 
  {
  	m_chkTGCMoy.setSelected(_bTGC);
  }
  
  public void setIsTH2OMoy(boolean _bTH2O)
  {
  	m_chkTH2OMoy.setSelected(_bTH2O);
  }
  
  public void setIsTMMMoy(boolean _bTMM)
  {
  	m_chkTMMMoy.setSelected(_bTMM);
  }
  
  public void setIsTailleMoy(boolean _bTaille)
  {
  	m_chkTailleMoy.setSelected(_bTaille);
  }
  
  public void setIsTourTailleMoy(boolean _bTourTaille)
  {
  	m_chkTourTailleMoy.setSelected(_bTourTaille);
  }
  
  public void setIsWeightMoy(boolean _bWeight) 
  {
  	m_chkWeightMoy.setSelected(_bWeight);
  }

  /**
   * The index counts the placeholder at 0, so 1 is the first sport. An index outside the list
   * makes JComboBox throw IllegalArgumentException.
   */
  public void setSport1(int _iSport) {
    m_cboSport1.setSelectedIndex(_iSport);
  }   
  public void setSport2(int _iSport) {
    m_cboSport2.setSelectedIndex(_iSport);
  }   
  public void setSport3(int _iSport) {
    m_cboSport3.setSelectedIndex(_iSport);
  }   
  public void setSport4(int _iSport) {
    m_cboSport4.setSelectedIndex(_iSport);
  }   
  /**
   * Selects by sport name. In a non-editable combo, a name that is not in the list leaves the
   * selection unchanged.
   */
  public void setSport1(String _sSport) {
    m_cboSport1.setSelectedItem(_sSport);
  }   
  public void setSport2(String _sSport) {
    m_cboSport2.setSelectedItem(_sSport);
  }   
  public void setSport3(String _sSport) {
    m_cboSport3.setSelectedItem(_sSport);
  }   
  public void setSport4(String _sSport) {
    m_cboSport4.setSelectedItem(_sSport);
  } 
  /**
   * Writes the tri directly into the disabled field without checking it against the user list.
   */
  public void setUser1(String _sUser) {
    m_txtUser1.setText(_sUser);
  }   
  public void setUser2(String _sUser) {
    m_cboUser2.setSelectedItem(_sUser);
  }   
  public void setUser3(String _sUser) {
    m_cboUser3.setSelectedItem(_sUser);
  }   
  public void setUser4(String _sUser) {
    m_cboUser4.setSelectedItem(_sUser);
  }
  
    /**
     * Only the field changes. Measurement lists 2 to 4 keep excluding whichever user was in this
     * field when they were last built.
     */
    public void setUserMeasurement1(String _sUserMeasurement)
    {
    	m_txtUserMeasurement1.setText(_sUserMeasurement);
    }
    
      public void setUserMeasurement2(String _sUserMeasurement)
      {
      	m_cboUserMeasurement2.setSelectedItem(_sUserMeasurement);
      }   

        public void setUserMeasurement3(String _sUserMeasurement)
        {
        	m_cboUserMeasurement3.setSelectedItem(_sUserMeasurement);
        }   

          public void setUserMeasurement4(String _sUserMeasurement)
          {
          	m_cboUserMeasurement4.setSelectedItem(_sUserMeasurement);
          } 
  
  /**
   * Expects 0 to 2, matching the three entries of the period combo.
   */
  public void setPeriod(int _iPeriod) {
    m_cboPeriod.setSelectedIndex(_iPeriod);
  }  
  
  /**
   * Returns the raw field text, which may not yet be a valid date.
   */
  public String getStartDate() {
    return m_txtStartDate.getText();
  }
  public String getEndDate() {
    return m_txtEndDate.getText();
  }
  
  /**
   * Rebuilds all four sport lists with the same placeholders as the constructor, so the index
   * rules still hold. Earlier selections are discarded.
   */
  public void refreshSport() {
	  ArrayList<CL_BeanSport> al = CL_Sport.selectAll();
	  
	  if(m_cboSport1!=null) {
		m_cboSport1.removeAllItems();
	    m_cboSport1.addItem("*");
	    for (int i = 0; i < al.size(); i++) {
	      m_cboSport1.addItem((al.get(i)).getText());
	    }
	  }
	  if(m_cboSport2!=null) {
		m_cboSport2.removeAllItems();
		m_cboSport2.addItem("----------");
	    for (int i = 0; i < al.size(); i++) {
	      m_cboSport2.addItem((al.get(i)).getText());
	    }
	  }
	  if(m_cboSport3!=null) {
		m_cboSport3.removeAllItems();
		m_cboSport3.addItem("----------");
	    for (int i = 0; i < al.size(); i++) {
	      m_cboSport3.addItem((al.get(i)).getText());
	    }
	  }
	  if(m_cboSport4!=null) {
		m_cboSport4.removeAllItems();
		m_cboSport4.addItem("----------");
	    for (int i = 0; i < al.size(); i++) {
	      m_cboSport4.addItem((al.get(i)).getText());
	    }
	  }
  }
  /**
   * Puts the tri of CL_Application.m_bp into both disabled fields without rebuilding any list.
   */
  public void refreshDefaultUser() {
	  m_txtUser1.setText(CL_Application.m_bp.getTri());
	  m_txtUserMeasurement1.setText(CL_Application.m_bp.getTri());
  }

  /**
   * Rebuilds every user list. User 1 comes from CL_Users.getDefaultUser(), and earlier selections
   * in the combos are discarded.
   */
  public void refreshUsers() {
	  ArrayList<CL_BeanUser> alUser = CL_Users.selectAll();
	  
	  m_txtUser1.setText(CL_Users.getDefaultUser().getTri());
	  if(m_cboUser2!=null) {
		m_cboUser2.removeAllItems();
	    for (int i = 0; i < alUser.size(); i++) {
		  m_cboUser2.addItem(((CL_BeanUser)alUser.get(i)).getTri());
	    }
	  }
	  if(m_cboUser3!=null) {
	    m_cboUser3.removeAllItems();
	    for (int i = 0; i < alUser.size(); i++) {
	      m_cboUser3.addItem(((CL_BeanUser)alUser.get(i)).getTri());
	    }
	  }
	  if(m_cboUser4!=null) {
	    m_cboUser4.removeAllItems();
	    for (int i = 0; i < alUser.size(); i++) {
	      m_cboUser4.addItem(((CL_BeanUser)alUser.get(i)).getTri());
	    }
	  }
	  
	  // Measurement user 1 copies user 1 before the measurement lists are rebuilt, because those
	  // lists filter on this field.
	  m_txtUserMeasurement1.setText(m_txtUser1.getText());
	  if(m_cboUserMeasurement2!=null)
	  {
		m_cboUserMeasurement2.removeAllItems();
		m_cboUserMeasurement2.addItem("---");
	    for (int i = 0; i < alUser.size(); i++)
	    {
	      if(!alUser.get(i).getTri().equals(m_txtUserMeasurement1.getText()))
	      {
	    	  m_cboUserMeasurement2.addItem((alUser.get(i)).getTri());
	      }
	    }
	  }
	  if(m_cboUserMeasurement3!=null)
	  {
	    m_cboUserMeasurement3.removeAllItems();
		m_cboUserMeasurement3.addItem("---");
	    for (int i = 0; i < alUser.size(); i++)
	    {
	      if(!alUser.get(i).getTri().equals(m_txtUserMeasurement1.getText()))
	      {
	    	  m_cboUserMeasurement3.addItem((alUser.get(i)).getTri());
	      }
	    }
	  }
	  if(m_cboUserMeasurement4!=null)
	  {
	    m_cboUserMeasurement4.removeAllItems();
		m_cboUserMeasurement4.addItem("---");
	    for (int i = 0; i < alUser.size(); i++)
	    {
	      if(!alUser.get(i).getTri().equals(m_txtUserMeasurement1.getText()))
	      {
	    	  m_cboUserMeasurement4.addItem((alUser.get(i)).getTri());
	      }
	    }
	  }
  }
  
}
