package Reports;

import Application.CL_Application;
import Application.Controller.CL_Controller;
import Application.Model.CL_Translations;
import Application.Model.CL_Users;
import Application.Model.CL_Years;

import Bean.CL_BeanYear;

import Constants.CL_Constants;

import Util.CL_AWT;
import Util.CL_OptionPane;
import Util.CL_Path;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.Serializable;
import java.util.ArrayList;

import javax.swing.DefaultCellEditor;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

/**
 * CL_YearsMTDialog	: Boite de dialogue des années pour le calcul des moyennes de chaque triathlon
 */
public class CL_YearsMTDialog extends JDialog implements CL_Constants, ActionListener, Serializable
{
	private static final long serialVersionUID = 4790804931016682934L;
	private CL_Controller m_controller 			= null;		// Controller
	private CL_YearsMTDialog m_this 			= null;		// CL_YearsMTDialog
	private JButton m_btnSave 					= null;		// Bouton Enregistrer
	private JButton m_btnCancel 				= null;		// Bouton Annuler
	private JButton m_btnSelect 				= null;		// Bouton Tout sélectionner
	private JButton m_btnUnselect 				= null;		// Bouton Tout désélectionner
	private JTable m_tabYears 					= null;		// Table des années
	private DefaultTableModel m_modYears 		= null;		// DefaultTableModel des années
	/**
	 * The first column holds the check box and has an empty header. The second column holds the
	 * year.
	 */
	private String[] m_sColumns 				= {"", CL_Translations.translateByID(68, CL_Application.m_sLang)};
															// Colonnes de la table des années
	private Object[][] m_oDatas 				= null;		// Données de la table des années

	/**
	 * Constructeur
	 * @param _controller	Controller
	 */
	public CL_YearsMTDialog(CL_Controller _controller)
	{
		// Propriétés
		setFont(FONT_ARIAL_PLAIN_13);
		setTitle(CL_Translations.translateByID(116, CL_Application.m_sLang));
		setIconImage(Toolkit.getDefaultToolkit().getImage(CL_Path.getDefault() + 
		"Images/perf.gif"));
		setModal(true);
		
		m_controller = _controller;
		m_this = this;
		
		// Contenu Centre
		JPanel pnlCenter = new JPanel();
		pnlCenter.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.fill = GridBagConstraints.NONE;
		c.anchor = GridBagConstraints.WEST;
		c.ipadx = 0;
		c.ipady = 0;
		
		// Label explication
		c.gridx = 0;
		c.gridy = 0;
		pnlCenter.add(CL_AWT.createLabel200(CL_Translations.translateByID(117, CL_Application.m_sLang)), c);
		
		// Table des années
		m_modYears = new DefaultTableModel();
		m_tabYears = new JTable(m_modYears);
		m_tabYears.setFont(FONT_ARIAL_PLAIN_13);
		m_tabYears.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
		m_tabYears.getTableHeader().setReorderingAllowed(false);
		m_tabYears.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		// Redimensionnement
		JScrollPane scrYears = new JScrollPane(m_tabYears);
		scrYears.setPreferredSize(new Dimension(100, 250));
		c.gridx = 1;
		c.gridy = 0;
		c.anchor = GridBagConstraints.CENTER;
		pnlCenter.add(scrYears, c);
		
		// Blanc
		c.gridx = 0;
		c.gridy = 1;
		pnlCenter.add(new JLabel(" "), c);
		
		// Boutons Tout sélectionner / Tout désélectionner
		c.gridx = 0;
		c.gridy = 2;
		c.anchor = GridBagConstraints.WEST;
		pnlCenter.add(m_btnSelect = CL_AWT.createButton200(this, CL_Translations.translateByID(119, CL_Application.m_sLang)), c);
		c.gridx = 1;
		c.gridy = 2;
		pnlCenter.add(m_btnUnselect = CL_AWT.createButton200(this, CL_Translations.translateByID(120, CL_Application.m_sLang)), c);
		
		// Blanc
		c.gridx = 0;
		c.gridy = 3;
		pnlCenter.add(new JLabel(" "), c);
		
		getContentPane().add(pnlCenter, BorderLayout.CENTER);
		
		// Contenu Sud
		JPanel pnlButtons = new JPanel();
		pnlButtons.add(m_btnSave = CL_AWT.createButton120(this, CL_Translations.translateByID(43, CL_Application.m_sLang)));
		pnlButtons.add(m_btnCancel = CL_AWT.createButton120(this, CL_Translations.translateByID(297, CL_Application.m_sLang)));
		
		getContentPane().add(pnlButtons, BorderLayout.SOUTH);

		// Remplissage de la table des années
		refreshYears();
		
		// Dimensions
		pack();
		
		setVisible(false);
	}
	
	/**
	 * Permet de contrôler la saisie
	 * @return Vrai si tous les contrôles sont OK
	 */
	private boolean controls()
	{
		boolean bOK = true;
		
		// Aucune coche
		boolean bNoCheck = false;
		for (int i = 0; i < m_modYears.getRowCount(); i++)
			bNoCheck = bNoCheck | (new Boolean(m_modYears.getValueAt(i, 0).toString()));
		
		// At least one year must be checked before saving.
		if (!bNoCheck)
		{
			// Message
			CL_OptionPane.showMessageDialog(m_this, 
					CL_AWT.createLabel(CL_Translations.translateByID(118, CL_Application.m_sLang)), 
					"Perf", JOptionPane.ERROR_MESSAGE);
			bOK = false;
		}
		
		return bOK;
	}

	public void actionPerformed(ActionEvent e)
	{
		// Bouton Enregistrer
		if (e.getSource() == m_btnSave)
		{
			// Contrôles
			if (controls())
			{
				// Enregistrement
				for (int i = 0; i < m_modYears.getRowCount(); i++)
				{
					// Création d'une nouvelle année
					CL_BeanYear by = new CL_BeanYear();
					by.setIsSelected(new Boolean(m_modYears.getValueAt(i, 0).toString()));
					by.setYear(Integer.parseInt(m_modYears.getValueAt(i, 1).toString()));
				
					// Mise à jour de l'année
					CL_Years.updateRecord(by);
				}

				// Mise à jour des flags de chaque Measurements et Performances
				CL_Application.m_bp.setIsPerfChanged(true);
				CL_Application.m_bp.setIsMeasChanged(true);
				
				// Mise à jour de l'utilisateur
				CL_Users.updateRecord(CL_Application.m_bp);
				
				// Rafraichir les années de la boite de dialogue du calcul des moyennes
				m_controller.getComputeMTDlg().refreshYears();
				
				// Fermeture
				setVisible(false);
			}
		}
		// Bouton Tout sélectionner
		else if (e.getSource() == m_btnSelect)
		{
			for (int i = 0; i < m_modYears.getRowCount(); i++)
				m_modYears.setValueAt(new Boolean(true), i, 0);
		}
		// Bouton Tout désélectionner
		else if (e.getSource() == m_btnUnselect)
		{
			for (int i = 0; i < m_modYears.getRowCount(); i++)
				m_modYears.setValueAt(new Boolean(false), i, 0);
		}
		// Bouton Annuler
		else if (e.getSource() == m_btnCancel)
		{
			// Revenir à l'état initial
			refreshYears();
			
			// Fermeture
			setVisible(false);
		}
	}
	
	/**
	 * Permet de remplir le modèle {@link #m_modYears} avec les années enregistrées
	 */
	public void refreshYears()
	{
		// Récupération des années
		ArrayList<CL_BeanYear> al = CL_Years.selectAll();
		// If selectAll returns null, the previous m_oDatas is kept. On the first call that is
		// null, which gives an empty table.
		if (al != null)
		{
			m_oDatas = new Object[al.size()][2];

			// Remplissage {{coche, année}}
			for (int i = 0; i < al.size(); i++)
			{
				m_oDatas[i][0] = new Boolean(al.get(i).getIsSelected());
				m_oDatas[i][1] = al.get(i).getYear();
			}
		}
		
		// Initialisation de la table
		m_modYears.setDataVector(m_oDatas, m_sColumns);
		
		// Colonne des coches
		TableColumn col0 = m_tabYears.getColumnModel().getColumn(0);
		col0.setCellRenderer(new MyCheckBoxRenderer());
		col0.setCellEditor(new DefaultCellEditor(new JCheckBox()));
		col0.setPreferredWidth(20);
		
		// Colonne des années
		TableColumn col1 = m_tabYears.getColumnModel().getColumn(1);
		JTextField tf = new JTextField();
		// The year column uses a disabled text field as its editor, which keeps the year from
		// being edited in the table.
		tf.setEnabled(false);
		col1.setCellEditor(new DefaultCellEditor(tf));
		col1.setPreferredWidth(60);
	}

	/**
	 * Checkbox du tableau des années
	 */
	public class MyCheckBoxRenderer extends JCheckBox implements TableCellRenderer 
	{
		private static final long serialVersionUID = 8618176883417046299L;

		public MyCheckBoxRenderer()
		{
			super();
		}

		public Component getTableCellRendererComponent(JTable table, 
				Object value, boolean isSelected, 
				boolean hasFocus, int row, int column)
		{
			// Sélectionné?
			this.setSelected(value != null && ((Boolean)value).booleanValue());
			// The same check box is returned for every cell and is only reconfigured before each
			// paint.
			return this;
		}
	}
}
