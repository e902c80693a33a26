/*
 * Modal settings dialog for the integer scale steps the graph canvas uses, in three families: one
 * per measure for single values, one per measure for averages, and four for totals, plus an
 * auto-scale check box. The constructor builds a grid of labelled numeric fields, then
 * retrieveDatas fills them from CL_Parameters under SCAALL keys and parses them into cached int
 * fields. When the validate button fires, actionPerformed reparses every field, passes each value
 * to the matching setter on the canvas reached through the controller's graph dialog, writes the
 * raw text back to CL_Parameters, hides the dialog and repaints the canvas. The unit getters
 * expose the cached ints, so they reflect the last load or validation rather than edits not yet
 * validated.
 */
package Graphic;

import Application.CL_Application;
import Application.Controller.CL_Controller;
import Application.Model.CL_Parameters;
import Application.Model.CL_Translations;

import Constants.CL_Constants;

import Util.CL_AWT;
import Util.CL_Convert;
import Util.CL_Path;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Implements CL_Constants so shared constants such as the font set in the constructor are
 * reachable without qualification, and acts as its own ActionListener for the validate button.
 */
public class CL_GraphScalesDialog extends JDialog implements CL_Constants, ActionListener {
	
	/**
	 * Fixed serial version for this serializable Swing dialog; changing it makes previously
	 * serialized instances unreadable.
	 */
	private static final long serialVersionUID = 8292877599168417956L;
	
	/**
	 * Controller from the constructor. It must already provide a graph dialog, because the
	 * constructor centres on it and validation reaches the canvas through it.
	 */
	private CL_Controller m_controller = null;
	/**
	 * The only event source actionPerformed reacts to; events from any other source are ignored.
	 */
	private JButton m_btnValidate = null;
	/**
	 * Auto-scale option. Its state is stored as the text true or false under SCAALLAUTOSCALES, and
	 * getAutoScales reads it live from the box.
	 */
	private JCheckBox m_chkAutoScales = null;
	
	/**
	 * Per-value scale fields in grid column 1, one per measured quantity. Each pairs with a
	 * default_*_unit int and a SCAALL key without suffix.
	 */
	private JTextField distance = null;
	private JTextField time = null;
	private JTextField pulsation = null;
	private JTextField cible = null;
	private JTextField kcal = null;
	private JTextField forme = null;
	private JTextField vitesse = null;
	private JTextField vitMax = null;
	private JTextField imc = null;
	private JTextField tgc = null;
	private JTextField th2o = null;
	private JTextField tmm = null;
	private JTextField taille = null;
	private JTextField tourtaille = null;
	private JTextField poids = null;
	
	/**
	 * Average scale fields in grid column 2, for the same fifteen quantities as above; their
	 * parameter keys carry the MOY suffix.
	 */
	private JTextField distanceMoy = null;
	private JTextField timeMoy = null;
	private JTextField pulsationMoy = null;
	private JTextField cibleMoy = null;
	private JTextField kcalMoy = null;
	private JTextField formeMoy = null;
	private JTextField vitesseMoy = null;
	private JTextField vitmaxMoy = null;
	private JTextField imcMoy = null;
	private JTextField tgcMoy = null;
	private JTextField th2oMoy = null;
	private JTextField tmmMoy = null;
	private JTextField tailleMoy = null;
	private JTextField tourtailleMoy = null;
	private JTextField poidsMoy = null;
	
	/**
	 * Total scale fields in grid column 3, present only for distance, time, cible and kcal; their
	 * parameter keys carry the TOT suffix.
	 */
	private JTextField distanceTot = null;
	private JTextField timeTot = null;
	private JTextField cibleTot = null;
	private JTextField kcalTot = null;
	
	
	/**
	 * Cached integer scales parsed from the per-value fields. These initial numbers only seed the
	 * text of the fields when they are created; retrieveDatas then replaces that text with stored
	 * parameters and reparses, so after construction these ints hold the stored values.
	 */
	private int default_distance_unit = 200;
	private int default_time_unit = 5;
	private int default_pulsation_unit = 20;
	private int default_cible_unit = 5;
	private int default_kcal_unit = 100;
	private int default_forme_unit = 1;
	private int default_vitesse_unit = 1;
	private int default_vitmax_unit = 1;
	private int default_imc_unit = 5;
	private int default_tgc_unit = 5;
	private int default_th2o_unit = 5;
	private int default_tmm_unit = 5;
	private int default_taille_unit = 5;
	private int default_tourtaille_unit = 15;
	private int default_poids_unit = 15;
	
	/**
	 * Average-column counterparts, seeded and overwritten the same way. taille starts at 5 above
	 * but at 15 here, so the two columns begin with different steps for that row.
	 */
	private int default_distance_moy_unit = 200;
	private int default_time_moy_unit = 5;
	private int default_pulsation_moy_unit = 20;
	private int default_cible_moy_unit = 5;
	private int default_kcal_moy_unit = 100;
	private int default_forme_moy_unit = 1;
	private int default_vitesse_moy_unit = 1;
	private int default_vitmax_moy_unit = 1;
	private int default_imc_moy_unit = 5;
	private int default_tgc_moy_unit = 5;
	private int default_th2o_moy_unit = 5;
	private int default_tmm_moy_unit = 5;
	private int default_taille_moy_unit = 15;
	private int default_tourtaille_moy_unit = 15;
	private int default_poids_moy_unit = 15;
	
	/**
	 * Total-column counterparts; there are only four because only four rows carry a totals field.
	 */
	private int default_distance_tot_unit = 200;
	private int default_time_tot_unit = 5;
	private int default_cible_tot_unit = 5;
	private int default_kcal_tot_unit = 100;
	
	
	/**
	 * Builds the dialog and leaves it hidden. The order matters: the fields must exist before
	 * retrieveDatas writes into them, retrieveDatas runs before pack so the layout is sized with
	 * the loaded text, and pack runs before setLocationRelativeTo so the centring uses the final
	 * size.
	 */
	public CL_GraphScalesDialog(CL_Controller _controller) {
		setFont(FONT_ARIAL_PLAIN_13);
		setTitle(CL_Translations.translateByID(153, CL_Application.m_sLang));
		// The icon path is built by plain concatenation, so no separator is inserted between the
		// default base path and Images/perf.gif.
		setIconImage(Toolkit.getDefaultToolkit().getImage(new StringBuilder(String.valueOf(CL_Path.getDefault())).append("Images/perf.gif").toString()));
		// Because the dialog is modal, a caller that shows it blocks until it is hidden again,
		// which actionPerformed does after validation.
		setModal(true);
		
		
		m_controller = _controller;
		
		JPanel pnlC = new JPanel();
		pnlC.setLayout(new GridBagLayout());
			// One constraints object is reused for every cell. GridBagLayout keeps its own copy on
			// each add, so later edits to c do not move components already added. That is why each
			// cell sets gridx, gridy and anchor explicitly while fill and padding stay shared.
			GridBagConstraints c = new GridBagConstraints();
			// NONE keeps every label and field at its preferred size; the ipad values add 5 pixels
			// of internal padding to each component.
			c.fill = GridBagConstraints.NONE;
			c.ipadx = 5;
			c.ipady = 5;
			
			// Header row: columns 2 and 3 get bold titled labels, while columns 0 and 1 are left
			// without a heading.
			c.gridx = 2; c.gridy = 0; c.anchor = GridBagConstraints.CENTER;
			pnlC.add(CL_AWT.createLabel100B(CL_Translations.translateByID(151, CL_Application.m_sLang)), c);
			c.gridx = 3; c.gridy = 0; c.anchor = GridBagConstraints.WEST;
			pnlC.add(CL_AWT.createLabel100B(CL_Translations.translateByID(152, CL_Application.m_sLang)), c);
			
			
			// Each following row puts a translated label in column 0, the per-value field in
			// column 1 and the average field in column 2. Only rows with a totals field also fill
			// column 3, anchored west like its header.
			c.gridx = 0; c.gridy = 1; c.anchor = GridBagConstraints.WEST;
			pnlC.add(CL_AWT.createLabel200(CL_Translations.translateByID(156, CL_Application.m_sLang)), c);
			c.gridx = 1; c.gridy = 1; c.anchor = GridBagConstraints.CENTER;
			// The new field is assigned to its member inside the add call, so retrieveDatas and
			// actionPerformed can reach it later. The seed int is turned into text with a
			// StringBuilder, for example 200 becomes "200".
			pnlC.add(distance = CL_AWT.createDecimal50("0", new StringBuilder().append(default_distance_unit).toString()), c);
			c.gridx = 2; c.gridy = 1; c.anchor = GridBagConstraints.CENTER;
			pnlC.add(distanceMoy = CL_AWT.createDecimal50("0", new StringBuilder().append(default_distance_moy_unit).toString()), c);
			c.gridx = 3; c.gridy = 1; c.anchor = GridBagConstraints.WEST;
			pnlC.add(distanceTot = CL_AWT.createDecimal50("0", new StringBuilder().append(default_distance_tot_unit).toString()), c);
			
			
			c.gridx = 0; c.gridy = 2; c.anchor = GridBagConstraints.WEST;
			pnlC.add(CL_AWT.createLabel200(CL_Translations.translateByID(157, CL_Application.m_sLang)), c);
			c.gridx = 1; c.gridy = 2; c.anchor = GridBagConstraints.CENTER;
			pnlC.add(time = CL_AWT.createDecimal50("0", new StringBuilder().append(default_time_unit).toString()), c);
			c.gridx = 2; c.gridy = 2; c.anchor = GridBagConstraints.CENTER;
			pnlC.add(timeMoy = CL_AWT.createDecimal50("0", new StringBuilder().append(default_time_moy_unit).toString()), c);
			c.gridx = 3; c.gridy = 2; c.anchor = GridBagConstraints.WEST;
			pnlC.add(timeTot = CL_AWT.createDecimal50("0", new StringBuilder().append(default_time_tot_unit).toString()), c);
			
			// Pulsation has no totals field, so grid column 3 stays empty on this row. Forme and
			// every later row also omit it.
			c.gridx = 0; c.gridy = 3; c.anchor = GridBagConstraints.WEST;
			pnlC.add(CL_AWT.createLabel200(CL_Translations.translateByID(158, CL_Application.m_sLang)), c);
			c.gridx = 1; c.gridy = 3; c.anchor = GridBagConstraints.CENTER;
			pnlC.add(pulsation = CL_AWT.createDecimal50("0", new StringBuilder().append(default_pulsation_unit).toString()), c);
			c.gridx = 2; c.gridy = 3; c.anchor = GridBagConstraints.CENTER;
			pnlC.add(pulsationMoy = CL_AWT.createDecimal50("0", new StringBuilder().append(default_pulsation_moy_unit).toString()), c);
						
			c.gridx = 0; c.gridy = 4; c.anchor = GridBagConstraints.WEST;
			pnlC.add(CL_AWT.createLabel200(CL_Translations.translateByID(159, CL_Application.m_sLang)), c);
			c.gridx = 1; c.gridy = 4; c.anchor = GridBagConstraints.CENTER;
			// Cible and kcal are the rows after distance and time that fill all three value
			// columns.
			pnlC.add(cible = CL_AWT.createDecimal50("0", new StringBuilder().append(default_cible_unit).toString()), c);
			c.gridx = 2; c.gridy = 4; c.anchor = GridBagConstraints.CENTER;
			pnlC.add(cibleMoy = CL_AWT.createDecimal50("0", new StringBuilder().append(default_cible_moy_unit).toString()), c);
			c.gridx = 3; c.gridy = 4; c.anchor = GridBagConstraints.WEST;
			pnlC.add(cibleTot = CL_AWT.createDecimal50("0", new StringBuilder().append(default_cible_tot_unit).toString()), c);
			
			c.gridx = 0; c.gridy = 5; c.anchor = GridBagConstraints.WEST;
			pnlC.add(CL_AWT.createLabel200(CL_Translations.translateByID(160, CL_Application.m_sLang)), c);
			c.gridx = 1; c.gridy = 5; c.anchor = GridBagConstraints.CENTER;
			pnlC.add(kcal = CL_AWT.createDecimal50("0", new StringBuilder().append(default_kcal_unit).toString()), c);
			c.gridx = 2; c.gridy = 5; c.anchor = GridBagConstraints.CENTER;
			pnlC.add(kcalMoy = CL_AWT.createDecimal50("0", new StringBuilder().append(default_kcal_moy_unit).toString()), c);
			c.gridx = 3; c.gridy = 5; c.anchor = GridBagConstraints.WEST;
			pnlC.add(kcalTot = CL_AWT.createDecimal50("0", new StringBuilder().append(default_kcal_tot_unit).toString()), c);
			
			c.gridx = 0; c.gridy = 6; c.anchor = GridBagConstraints.WEST;
			pnlC.add(CL_AWT.createLabel200(CL_Translations.translateByID(161, CL_Application.m_sLang)), c);
			c.gridx = 1; c.gridy = 6; c.anchor = GridBagConstraints.CENTER;
			pnlC.add(forme = CL_AWT.createDecimal50("0", new StringBuilder().append(default_forme_unit).toString()), c);
			c.gridx = 2; c.gridy = 6; c.anchor = GridBagConstraints.CENTER;
			pnlC.add(formeMoy = CL_AWT.createDecimal50("0", new StringBuilder().append(default_forme_moy_unit).toString()), c);			
			
			c.gridx = 0; c.gridy = 7; c.anchor = GridBagConstraints.WEST;
			pnlC.add(CL_AWT.createLabel200(CL_Translations.translateByID(162, CL_Application.m_sLang)), c);
			c.gridx = 1; c.gridy = 7; c.anchor = GridBagConstraints.CENTER;
			pnlC.add(vitesse = CL_AWT.createDecimal50("0", new StringBuilder().append(default_vitesse_unit).toString()), c);
			c.gridx = 2; c.gridy = 7; c.anchor = GridBagConstraints.CENTER;
			pnlC.add(vitesseMoy = CL_AWT.createDecimal50("0", new StringBuilder().append(default_vitesse_moy_unit).toString()), c);
			
			c.gridx = 0; c.gridy = 8; c.anchor = GridBagConstraints.WEST;
			pnlC.add(CL_AWT.createLabel200(CL_Translations.translateByID(163, CL_Application.m_sLang)), c);
			c.gridx = 1; c.gridy = 8; c.anchor = GridBagConstraints.CENTER;
			pnlC.add(vitMax = CL_AWT.createDecimal50("0", new StringBuilder().append(default_vitmax_unit).toString()), c);
			c.gridx = 2; c.gridy = 8; c.anchor = GridBagConstraints.CENTER;
			pnlC.add(vitmaxMoy = CL_AWT.createDecimal50("0", new StringBuilder().append(default_vitmax_moy_unit).toString()), c);
			
			c.gridx = 0; c.gridy = 9; c.anchor = GridBagConstraints.WEST;
			pnlC.add(CL_AWT.createLabel200(CL_Translations.translateByID(164, CL_Application.m_sLang)), c);
			c.gridx = 1; c.gridy = 9; c.anchor = GridBagConstraints.CENTER;
			pnlC.add(imc = CL_AWT.createDecimal50("0", new StringBuilder().append(default_imc_unit).toString()), c);
			c.gridx = 2; c.gridy = 9; c.anchor = GridBagConstraints.CENTER;
			pnlC.add(imcMoy = CL_AWT.createDecimal50("0", new StringBuilder().append(default_imc_moy_unit).toString()), c);
			
			c.gridx = 0; c.gridy = 10; c.anchor = GridBagConstraints.WEST;
			pnlC.add(CL_AWT.createLabel200(CL_Translations.translateByID(165, CL_Application.m_sLang)), c);
			c.gridx = 1; c.gridy = 10; c.anchor = GridBagConstraints.CENTER;
			pnlC.add(tgc = CL_AWT.createDecimal50("0", new StringBuilder().append(default_tgc_unit).toString()), c);
			c.gridx = 2; c.gridy = 10; c.anchor = GridBagConstraints.CENTER;
			pnlC.add(tgcMoy = CL_AWT.createDecimal50("0", new StringBuilder().append(default_tgc_moy_unit).toString()), c);
		
			c.gridx = 0; c.gridy = 11; c.anchor = GridBagConstraints.WEST;
			pnlC.add(CL_AWT.createLabel200(CL_Translations.translateByID(166, CL_Application.m_sLang)), c);
			c.gridx = 1; c.gridy = 11; c.anchor = GridBagConstraints.CENTER;
			pnlC.add(th2o = CL_AWT.createDecimal50("0", new StringBuilder().append(default_th2o_unit).toString()), c);
			c.gridx = 2; c.gridy = 11; c.anchor = GridBagConstraints.CENTER;
			pnlC.add(th2oMoy = CL_AWT.createDecimal50("0", new StringBuilder().append(default_th2o_moy_unit).toString()), c);
			
			// The tmm and taille rows use translation ids 155 and 154, out of the ascending order
			// of the neighbouring rows, so label order does not follow id order.
			c.gridx = 0; c.gridy = 12; c.anchor = GridBagConstraints.WEST;
			pnlC.add(CL_AWT.createLabel200(CL_Translations.translateByID(155, CL_Application.m_sLang)), c);
			c.gridx = 1; c.gridy = 12; c.anchor = GridBagConstraints.CENTER;
			pnlC.add(tmm = CL_AWT.createDecimal50("0", new StringBuilder().append(default_tmm_unit).toString()), c);
			c.gridx = 2; c.gridy = 12; c.anchor = GridBagConstraints.CENTER;
			pnlC.add(tmmMoy = CL_AWT.createDecimal50("0", new StringBuilder().append(default_tmm_moy_unit).toString()), c);
			
			c.gridx = 0; c.gridy = 13; c.anchor = GridBagConstraints.WEST;
			pnlC.add(CL_AWT.createLabel200(CL_Translations.translateByID(154, CL_Application.m_sLang)), c);
			c.gridx = 1; c.gridy = 13; c.anchor = GridBagConstraints.CENTER;
			pnlC.add(taille = CL_AWT.createDecimal50("0", new StringBuilder().append(default_taille_unit).toString()), c);
			c.gridx = 2; c.gridy = 13; c.anchor = GridBagConstraints.CENTER;
			pnlC.add(tailleMoy = CL_AWT.createDecimal50("0", new StringBuilder().append(default_taille_moy_unit).toString()), c);			
			
			c.gridx = 0; c.gridy = 14; c.anchor = GridBagConstraints.WEST;
			pnlC.add(CL_AWT.createLabel200(CL_Translations.translateByID(167, CL_Application.m_sLang)), c);
			c.gridx = 1; c.gridy = 14; c.anchor = GridBagConstraints.CENTER;
			pnlC.add(tourtaille = CL_AWT.createDecimal50("0", new StringBuilder().append(default_tourtaille_unit).toString()), c);
			c.gridx = 2; c.gridy = 14; c.anchor = GridBagConstraints.CENTER;
			pnlC.add(tourtailleMoy = CL_AWT.createDecimal50("0", new StringBuilder().append(default_tourtaille_moy_unit).toString()), c);
			
			// Last measure row; poids has per-value and average fields only.
			c.gridx = 0; c.gridy = 15; c.anchor = GridBagConstraints.WEST;
			pnlC.add(CL_AWT.createLabel200(CL_Translations.translateByID(168, CL_Application.m_sLang)), c);
			c.gridx = 1; c.gridy = 15; c.anchor = GridBagConstraints.CENTER;
			pnlC.add(poids = CL_AWT.createDecimal50("0", new StringBuilder().append(default_poids_unit).toString()), c);
			c.gridx = 2; c.gridy = 15; c.anchor = GridBagConstraints.CENTER;
			pnlC.add(poidsMoy = CL_AWT.createDecimal50("0", new StringBuilder().append(default_poids_moy_unit).toString()), c);
			
			// The check box sits in column 0 below the last measure row, at grid row 16.
			c.gridx = 0; c.gridy = 16; c.anchor = GridBagConstraints.WEST;
			pnlC.add(m_chkAutoScales = CL_AWT.createCheckBox200(CL_Translations.translateByID(212, CL_Application.m_sLang)), c);
						
		// The grid fills the centre region of the content pane and the button panel fills the
		// south region.
		getContentPane().add(pnlC, BorderLayout.CENTER);
	
		
		JPanel pnlS = new JPanel();
		// The dialog passes itself to the button factory as the listener argument, and keeps the
		// button reference so actionPerformed can compare it with the event source.
		pnlS.add(m_btnValidate = CL_AWT.createButton120(this, CL_Translations.translateByID(43, CL_Application.m_sLang)));
		
		getContentPane().add(pnlS, BorderLayout.SOUTH);
			
		// Replaces the seeded defaults with the stored parameters and refreshes the cached ints
		// before the dialog is sized.
		retrieveDatas();
	
		pack();
		setResizable(false);
		// Centres on the graph dialog obtained from the controller; if that call returned null,
		// Swing would centre the dialog on the screen instead.
		setLocationRelativeTo(m_controller.getGraphDlg());
		// Left hidden after construction; showing it is up to the caller.
		setVisible(false);
	}
	
	
	/**
	 * Applies the dialog in four ordered stages: parse the fields into the cached ints, pass those
	 * ints to the canvas, persist the raw field text, then hide and repaint. The repaint comes
	 * last so the canvas draws with every new unit already set.
	 */
	@Override
	public void actionPerformed(ActionEvent e) {
		if (e.getSource() == m_btnValidate) {
			// Parsing comes first because the canvas setters below take the cached ints, not the
			// text. Example: a distance field holding 250 becomes default_distance_unit 250, which
			// setUnitDistance then receives.
			default_distance_unit = CL_Convert.StoI(distance.getText());
			default_time_unit = CL_Convert.StoI(time.getText());
			default_pulsation_unit = CL_Convert.StoI(pulsation.getText());
			default_cible_unit = CL_Convert.StoI(cible.getText());
			default_kcal_unit = CL_Convert.StoI(kcal.getText());
			default_forme_unit = CL_Convert.StoI(forme.getText());
			default_vitesse_unit = CL_Convert.StoI(vitesse.getText());
			default_vitmax_unit = CL_Convert.StoI(vitMax.getText());
			default_imc_unit = CL_Convert.StoI(imc.getText());
			default_tgc_unit = CL_Convert.StoI(tgc.getText());
			default_th2o_unit = CL_Convert.StoI(th2o.getText());
			default_tmm_unit = CL_Convert.StoI(tmm.getText());
			default_taille_unit = CL_Convert.StoI(taille.getText());
			default_tourtaille_unit = CL_Convert.StoI(tourtaille.getText());
			default_poids_unit = CL_Convert.StoI(poids.getText());
			
			// Average and total fields are parsed the same way. All 34 cached ints are refreshed
			// on each validation, even if only one field changed.
			default_distance_moy_unit = CL_Convert.StoI(distanceMoy.getText());
			default_time_moy_unit = CL_Convert.StoI(timeMoy.getText());
			default_pulsation_moy_unit = CL_Convert.StoI(pulsationMoy.getText());
			default_cible_moy_unit = CL_Convert.StoI(cibleMoy.getText());
			default_kcal_moy_unit = CL_Convert.StoI(kcalMoy.getText());
			default_forme_moy_unit = CL_Convert.StoI(formeMoy.getText());
			default_vitesse_moy_unit = CL_Convert.StoI(vitesseMoy.getText());
			default_vitmax_moy_unit = CL_Convert.StoI(vitmaxMoy.getText());
			default_imc_moy_unit = CL_Convert.StoI(imcMoy.getText());
			default_tgc_moy_unit = CL_Convert.StoI(tgcMoy.getText());
			default_th2o_moy_unit = CL_Convert.StoI(th2oMoy.getText());
			default_tmm_moy_unit = CL_Convert.StoI(tmmMoy.getText());
			default_taille_moy_unit = CL_Convert.StoI(tailleMoy.getText());
			default_tourtaille_moy_unit = CL_Convert.StoI(tourtailleMoy.getText());
			default_poids_moy_unit = CL_Convert.StoI(poidsMoy.getText());
			
			default_distance_tot_unit = CL_Convert.StoI(distanceTot.getText());
			default_time_tot_unit = CL_Convert.StoI(timeTot.getText());
			default_cible_tot_unit = CL_Convert.StoI(cibleTot.getText());
			default_kcal_tot_unit = CL_Convert.StoI(kcalTot.getText());
			
			
			// Each canvas setter receives its matching cached value. The mapping is one to one,
			// for example vitesse goes to setUnitSpeed and poids to setUnitWeight, and must stay
			// aligned with the field groups above.
			m_controller.getGraphDlg().getCanvas().setUnitDistance(default_distance_unit);
			m_controller.getGraphDlg().getCanvas().setUnitTime(default_time_unit);
			m_controller.getGraphDlg().getCanvas().setUnitPulsation(default_pulsation_unit);
			m_controller.getGraphDlg().getCanvas().setUnitCible(default_cible_unit);
			m_controller.getGraphDlg().getCanvas().setUnitKcal(default_kcal_unit);
			m_controller.getGraphDlg().getCanvas().setUnitForme(default_forme_unit);
			m_controller.getGraphDlg().getCanvas().setUnitSpeed(default_vitesse_unit);
			m_controller.getGraphDlg().getCanvas().setUnitSpeedMax(default_vitmax_unit);
			m_controller.getGraphDlg().getCanvas().setUnitIMC(default_imc_unit);
			m_controller.getGraphDlg().getCanvas().setUnitTGC(default_tgc_unit);
			m_controller.getGraphDlg().getCanvas().setUnitTH2O(default_th2o_unit);
			m_controller.getGraphDlg().getCanvas().setUnitTMM(default_tmm_unit);
			m_controller.getGraphDlg().getCanvas().setUnitTaille(default_taille_unit);
			m_controller.getGraphDlg().getCanvas().setUnitTourTaille(default_tourtaille_unit);
			m_controller.getGraphDlg().getCanvas().setUnitWeight(default_poids_unit);
			
			// Average setters carry the Moy suffix and take the average-column ints.
			m_controller.getGraphDlg().getCanvas().setUnitDistanceMoy(default_distance_moy_unit);
			m_controller.getGraphDlg().getCanvas().setUnitTimeMoy(default_time_moy_unit);
			m_controller.getGraphDlg().getCanvas().setUnitPulsationMoy(default_pulsation_moy_unit);
			m_controller.getGraphDlg().getCanvas().setUnitCibleMoy(default_cible_moy_unit);
			m_controller.getGraphDlg().getCanvas().setUnitKcalMoy(default_kcal_moy_unit);
			m_controller.getGraphDlg().getCanvas().setUnitFormeMoy(default_forme_moy_unit);
			m_controller.getGraphDlg().getCanvas().setUnitSpeedMoy(default_vitesse_moy_unit);
			m_controller.getGraphDlg().getCanvas().setUnitSpeedMaxMoy(default_vitmax_moy_unit);
			m_controller.getGraphDlg().getCanvas().setUnitIMCMoy(default_imc_moy_unit);
			m_controller.getGraphDlg().getCanvas().setUnitTGCMoy(default_tgc_moy_unit);
			m_controller.getGraphDlg().getCanvas().setUnitTH2OMoy(default_th2o_moy_unit);
			m_controller.getGraphDlg().getCanvas().setUnitTMMMoy(default_tmm_moy_unit);
			m_controller.getGraphDlg().getCanvas().setUnitTailleMoy(default_taille_moy_unit);
			m_controller.getGraphDlg().getCanvas().setUnitTourTailleMoy(default_tourtaille_moy_unit);
			m_controller.getGraphDlg().getCanvas().setUnitWeightMoy(default_poids_moy_unit);
			
			// Only four total setters exist, matching the four totals fields.
			m_controller.getGraphDlg().getCanvas().setUnitDistanceTot(default_distance_tot_unit);
			m_controller.getGraphDlg().getCanvas().setUnitTimeTot(default_time_tot_unit);
			m_controller.getGraphDlg().getCanvas().setUnitCibleTot(default_cible_tot_unit);
			m_controller.getGraphDlg().getCanvas().setUnitKcalTot(default_kcal_tot_unit);
			
			
			// Persists the raw text rather than the parsed int, so the next retrieveDatas reparses
			// exactly what was typed. These keys must match the ones retrieveDatas reads; for
			// example tourtaille is stored under SCAALLWAIST and poids under SCAALLWEIGHT.
			CL_Parameters.set("SCAALLDISTANCE", distance.getText());
			CL_Parameters.set("SCAALLTIME", time.getText());
			CL_Parameters.set("SCAALLPULSE", pulsation.getText());
			CL_Parameters.set("SCAALLTARGET", cible.getText());
			CL_Parameters.set("SCAALLCONSUMPTION", kcal.getText());
			CL_Parameters.set("SCAALLFORME", forme.getText());
			CL_Parameters.set("SCAALLSPEED", vitesse.getText());
			CL_Parameters.set("SCAALLSPEEDMAX", vitMax.getText());
			CL_Parameters.set("SCAALLIMC", imc.getText());
			CL_Parameters.set("SCAALLTGC", tgc.getText());
			CL_Parameters.set("SCAALLTH2O", th2o.getText());
			CL_Parameters.set("SCAALLTMM", tmm.getText());
			CL_Parameters.set("SCAALLTAILLE", taille.getText());
			CL_Parameters.set("SCAALLWAIST", tourtaille.getText());
			CL_Parameters.set("SCAALLWEIGHT", poids.getText());
			
			
			// Average keys are the per-value keys with MOY appended.
			CL_Parameters.set("SCAALLDISTANCEMOY", distanceMoy.getText());
			CL_Parameters.set("SCAALLTIMEMOY", timeMoy.getText());
			CL_Parameters.set("SCAALLPULSEMOY", pulsationMoy.getText());
			CL_Parameters.set("SCAALLTARGETMOY", cibleMoy.getText());
			CL_Parameters.set("SCAALLCONSUMPTIONMOY", kcalMoy.getText());
			CL_Parameters.set("SCAALLFORMEMOY", formeMoy.getText());
			CL_Parameters.set("SCAALLSPEEDMOY", vitesseMoy.getText());
			CL_Parameters.set("SCAALLSPEEDMAXMOY", vitmaxMoy.getText());
			CL_Parameters.set("SCAALLIMCMOY", imcMoy.getText());
			CL_Parameters.set("SCAALLTGCMOY", tgcMoy.getText());
			CL_Parameters.set("SCAALLTH2OMOY", th2oMoy.getText());
			CL_Parameters.set("SCAALLTMMMOY", tmmMoy.getText());
			CL_Parameters.set("SCAALLTAILLEMOY", tailleMoy.getText());
			CL_Parameters.set("SCAALLWAISTMOY", tourtailleMoy.getText());
			CL_Parameters.set("SCAALLWEIGHTMOY", poidsMoy.getText());
			
			
			// Total keys append TOT to the same base names.
			CL_Parameters.set("SCAALLDISTANCETOT", distanceTot.getText());
			CL_Parameters.set("SCAALLTIMETOT", timeTot.getText());
			CL_Parameters.set("SCAALLTARGETTOT", cibleTot.getText());
			CL_Parameters.set("SCAALLCONSUMPTIONTOT", kcalTot.getText());
			
			// The flag is stored as the literal text true or false, which is the exact text
			// retrieveDatas compares against. It is not passed to the canvas here; other code
			// reads it through getAutoScales.
			if (m_chkAutoScales.isSelected()) CL_Parameters.set("SCAALLAUTOSCALES", "true");
			else CL_Parameters.set("SCAALLAUTOSCALES", "false");
			
			// Hiding ends the modal wait of whoever showed the dialog. The repaint that follows
			// makes the canvas redraw with the new units.
			setVisible(false);
			m_controller.getGraphDlg().getCanvas().repaint();
		}
	}
	
	/**
	 * Loads every field from CL_Parameters, sets the check box, then parses the fields into the
	 * cached ints, so the ints and the visible text agree after each call. It reads the same keys
	 * actionPerformed writes, so renaming a key means changing it in both places.
	 */
	private void retrieveDatas() {
		// The field text becomes whatever string is stored under the key, replacing the seed value
		// set when the field was created.
		distance.setText(CL_Parameters.get("SCAALLDISTANCE"));
		time.setText(CL_Parameters.get("SCAALLTIME"));
		pulsation.setText(CL_Parameters.get("SCAALLPULSE"));
		cible.setText(CL_Parameters.get("SCAALLTARGET"));
		kcal.setText(CL_Parameters.get("SCAALLCONSUMPTION"));
		forme.setText(CL_Parameters.get("SCAALLFORME"));
		vitesse.setText(CL_Parameters.get("SCAALLSPEED"));
		vitMax.setText(CL_Parameters.get("SCAALLSPEEDMAX"));
		imc.setText(CL_Parameters.get("SCAALLIMC"));
		tgc.setText(CL_Parameters.get("SCAALLTGC"));
		th2o.setText(CL_Parameters.get("SCAALLTH2O"));
		tmm.setText(CL_Parameters.get("SCAALLTMM"));
		taille.setText(CL_Parameters.get("SCAALLTAILLE"));
		tourtaille.setText(CL_Parameters.get("SCAALLWAIST"));
		poids.setText(CL_Parameters.get("SCAALLWEIGHT"));
		
		distanceMoy.setText(CL_Parameters.get("SCAALLDISTANCEMOY"));
		timeMoy.setText(CL_Parameters.get("SCAALLTIMEMOY"));
		pulsationMoy.setText(CL_Parameters.get("SCAALLPULSEMOY"));
		cibleMoy.setText(CL_Parameters.get("SCAALLTARGETMOY"));
		kcalMoy.setText(CL_Parameters.get("SCAALLCONSUMPTIONMOY"));
		formeMoy.setText(CL_Parameters.get("SCAALLFORMEMOY"));		
		vitesseMoy.setText(CL_Parameters.get("SCAALLSPEEDMOY"));
		vitmaxMoy.setText(CL_Parameters.get("SCAALLSPEEDMAXMOY"));
		imcMoy.setText(CL_Parameters.get("SCAALLIMCMOY"));
		tgcMoy.setText(CL_Parameters.get("SCAALLTGCMOY"));
		th2oMoy.setText(CL_Parameters.get("SCAALLTH2OMOY"));
		tmmMoy.setText(CL_Parameters.get("SCAALLTMMMOY"));
		tailleMoy.setText(CL_Parameters.get("SCAALLTAILLEMOY"));
		tourtailleMoy.setText(CL_Parameters.get("SCAALLWAISTMOY"));
		poidsMoy.setText(CL_Parameters.get("SCAALLWEIGHTMOY"));
		
		distanceTot.setText(CL_Parameters.get("SCAALLDISTANCETOT"));
		timeTot.setText(CL_Parameters.get("SCAALLTIMETOT"));
		cibleTot.setText(CL_Parameters.get("SCAALLTARGETTOT"));
		kcalTot.setText(CL_Parameters.get("SCAALLCONSUMPTIONTOT"));
		
		// Only the exact text true selects the box; any other stored value, such as TRUE or yes,
		// leaves it cleared.
		if (CL_Parameters.get("SCAALLAUTOSCALES").equals("true")) m_chkAutoScales.setSelected(true);
		else m_chkAutoScales.setSelected(false);
		

		// Parsing from the fields rather than directly from the parameters uses the same
		// conversion path as actionPerformed.
		default_distance_unit = CL_Convert.StoI(distance.getText());
		default_time_unit = CL_Convert.StoI(time.getText());
		default_pulsation_unit = CL_Convert.StoI(pulsation.getText());
		default_cible_unit = CL_Convert.StoI(cible.getText());
		default_kcal_unit = CL_Convert.StoI(kcal.getText());
		default_forme_unit = CL_Convert.StoI(forme.getText());
		default_vitesse_unit = CL_Convert.StoI(vitesse.getText());
		default_vitmax_unit = CL_Convert.StoI(vitMax.getText());
		default_imc_unit = CL_Convert.StoI(imc.getText());
		default_tgc_unit = CL_Convert.StoI(tgc.getText());
		default_th2o_unit = CL_Convert.StoI(th2o.getText());
		default_tmm_unit = CL_Convert.StoI(tmm.getText());
		default_taille_unit = CL_Convert.StoI(taille.getText());
		default_tourtaille_unit = CL_Convert.StoI(tourtaille.getText());
		default_poids_unit = CL_Convert.StoI(poids.getText());
		
		// The average and total ints are refreshed the same way, from their column's fields.
		default_distance_moy_unit = CL_Convert.StoI(distanceMoy.getText());
		default_time_moy_unit = CL_Convert.StoI(timeMoy.getText());
		default_pulsation_moy_unit = CL_Convert.StoI(pulsationMoy.getText());
		default_cible_moy_unit = CL_Convert.StoI(cibleMoy.getText());
		default_kcal_moy_unit = CL_Convert.StoI(kcalMoy.getText());
		default_forme_moy_unit = CL_Convert.StoI(formeMoy.getText());
		default_vitesse_moy_unit = CL_Convert.StoI(vitesseMoy.getText());
		default_vitmax_moy_unit = CL_Convert.StoI(vitmaxMoy.getText());
		default_imc_moy_unit = CL_Convert.StoI(imcMoy.getText());
		default_tgc_moy_unit = CL_Convert.StoI(tgcMoy.getText());
		default_th2o_moy_unit = CL_Convert.StoI(th2oMoy.getText());
		default_tmm_moy_unit = CL_Convert.StoI(tmmMoy.getText());
		default_taille_moy_unit = CL_Convert.StoI(tailleMoy.getText());
		default_tourtaille_moy_unit = CL_Convert.StoI(tourtailleMoy.getText());
		default_poids_moy_unit = CL_Convert.StoI(poidsMoy.getText());
		
		default_distance_tot_unit = CL_Convert.StoI(distanceTot.getText());
		default_time_tot_unit = CL_Convert.StoI(timeTot.getText());
		default_cible_tot_unit = CL_Convert.StoI(cibleTot.getText());
		default_kcal_tot_unit = CL_Convert.StoI(kcalTot.getText());
	}
	
	
	/**
	 * The unit getters return the cached ints, which change only during construction and on
	 * validation, so edits typed in the fields but not validated do not show here.
	 */
	public int getDistanceUnit() { return default_distance_unit; }
	public int getTimeUnit() { return default_time_unit; }
	public int getPulsationUnit() { return default_pulsation_unit; }
	public int getCibleUnit() { return default_cible_unit; }
	public int getKcalUnit() { return default_kcal_unit; }
	public int getFormeUnit() { return default_forme_unit; }
	public int getSpeedUnit() { return default_vitesse_unit; }
	public int getSpeedMaxUnit() { return default_vitmax_unit; }
	public int getIMCUnit() { return default_imc_unit; }
	public int getTGCUnit() { return default_tgc_unit; }
	public int getTH2OUnit() { return default_th2o_unit; }
	public int getTMMUnit() { return default_tmm_unit; }
	public int getTailleUnit() { return default_taille_unit; }
	public int getTourTailleUnit() { return default_tourtaille_unit; }
	public int getWeightUnit() { return default_poids_unit; }
	
	/**
	 * Average-column getters, following the same caching rule.
	 */
	public int getDistanceMoyUnit() { return default_distance_moy_unit; }
	public int getTimeMoyUnit() { return default_time_moy_unit; }
	public int getPulsationMoyUnit() { return default_pulsation_moy_unit; }
	public int getCibleMoyUnit() { return default_cible_moy_unit; }
	public int getKcalMoyUnit() { return default_kcal_moy_unit; }
	public int getFormeMoyUnit() { return default_forme_moy_unit; }
	public int getSpeedMoyUnit() { return default_vitesse_moy_unit; }
	public int getSpeedMaxMoyUnit() { return default_vitmax_moy_unit; }
	public int getIMCMoyUnit() { return default_imc_moy_unit; }
	public int getTGCMoyUnit() { return default_tgc_moy_unit; }
	public int getTH2OMoyUnit() { return default_th2o_moy_unit; }
	public int getTMMMoyUnit() { return default_tmm_moy_unit; }
	public int getTailleMoyUnit() { return default_taille_moy_unit; }
	public int getTourTailleMoyUnit() { return default_tourtaille_moy_unit; }
	public int getWeightMoyUnit() { return default_poids_moy_unit; }
	
	/**
	 * Total-column getters for the four quantities that have a totals field.
	 */
	public int getDistanceTotUnit() { return default_distance_tot_unit; }
	public int getTimeTotUnit() { return default_time_tot_unit; }
	public int getCibleTotUnit() { return default_cible_tot_unit; }
	public int getKcalTotUnit() { return default_kcal_tot_unit; }
	
	/**
	 * Unlike the unit getters, this reads the check box directly, so it reflects the current tick
	 * even before validation.
	 */
	public boolean getAutoScales() { return m_chkAutoScales.isSelected(); }
	
}
