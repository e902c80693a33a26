/*
 * Lists colour records in a modal five-column table: a label, the red, green and blue values, and
 * a swatch column painted from those three values. displayAll loads the records into m_objDatas,
 * keeps their IDs at the same indices in m_iDatas, and takes a snapshot in m_objMems. Values are
 * edited with 0–255 spinners, or all three at once by double-clicking the swatch to open a colour
 * chooser. Update writes only the rows whose values differ from the snapshot through
 * CL_Colors.updateRecord and then reloads. Closing with the window button or with cancel asks for
 * confirmation while any row still differs.
 */
package Datas;

import Application.CL_Application;
import Application.Controller.CL_Controller;
import Application.Model.CL_Colors;
import Application.Model.CL_Translations;

import Bean.CL_BeanColorData;

import Constants.CL_Constants;

import Util.CL_AWT;
import Util.CL_Array;
import Util.CL_OptionPane;
import Util.CL_Path;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.EventObject;

import javax.swing.AbstractCellEditor;
import javax.swing.JButton;
import javax.swing.JColorChooser;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSpinner;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.SpinnerListModel;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

/**
 * Permet de modifier les valeurs de couleurs.
 */

public class CL_ColorsDialog extends JDialog implements CL_Constants, 
														ActionListener 
{
	// ---------------------------------------------------------------------
	// Constantes
	// ---------------------------------------------------------------------
	
	private static final long serialVersionUID = -7766979574375537608L;
	
	/**
	 * The dialog itself, used as the parent of the colour chooser and of the close confirmation.
	 */
	private CL_ColorsDialog	m_this          = null;
	
	// ---------------------------------------------------------------------
	// Membres
	// ---------------------------------------------------------------------
	
	private int				m_iLine         = 0;
	/**
	 * Record IDs, at the same index as the table rows, used by the update to address each changed
	 * record.
	 */
	private int[]			m_iDatas        = null;
	
	private JButton			m_btnUpdate		= null;
	private JButton			m_btnCancel		= null;
	private JScrollPane		m_scrColors		= null;	// Table selection des couleurs
	private JTable			m_tabColors		= null;
	
	// Modèle de la table des couleurs
	private AttributiveTableModel m_tabColorsModel = null;
	private Object[][] m_objDatas = null;	// Données couleurs
	/**
	 * Snapshot of columns 0–3 taken after each load; isUpdated and the update loop compare R, G
	 * and B against it as strings.
	 */
	private Object[][] m_objMems = null;	// Copie des données couleurs
	/**
	 * The fifth title is empty because that column only shows the colour swatch.
	 */
	private String[]   m_sColumns = {CL_Translations.translateByID( 111, CL_Application.m_sLang ),
	                                 CL_Translations.translateByID( 112, CL_Application.m_sLang ),
	                                 CL_Translations.translateByID( 113, CL_Application.m_sLang ),
	                                 CL_Translations.translateByID( 114, CL_Application.m_sLang ),
	                                 "" };
		
	public CL_ColorsDialog(CL_Controller _controller) 
	{
		setFont(FONT_ARIAL_PLAIN_13);
		
		setTitle(CL_Translations.translateByID(19, CL_Application.m_sLang));
		
		setIconImage(Toolkit.getDefaultToolkit().getImage(CL_Path.getDefault() + "Images/perf.gif"));
		
		setModal(true);
		
		// Initialisations
		m_this        	= this;

		// Boutons
		JPanel pnlButton = new JPanel();
		pnlButton.add(m_btnUpdate   	= CL_AWT.createButton120(this, CL_Translations.translateByID( 123, CL_Application.m_sLang )));
		pnlButton.add(m_btnCancel   	= CL_AWT.createButton120(this, CL_Translations.translateByID( 106, CL_Application.m_sLang )));
		getContentPane().add(pnlButton, BorderLayout.SOUTH);
		
		// Création du TableauModel vide, il sera utilise ultérieurement
		m_objDatas        = new String[0][5];
		// Starts with zero rows so that the table can be built before any records are loaded.
		m_tabColorsModel = new AttributiveTableModel(m_objDatas, m_sColumns);

		// Initialisation de la JTable avec le premier TableauModel
		m_tabColors 		= new JTable(m_tabColorsModel);
		m_tabColors.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		m_tabColors.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
		m_tabColors.getTableHeader().setFont(FONT_ARIAL_BOLD_13);
		m_tabColors.getTableHeader().setReorderingAllowed(false); 
		// The model does not override getColumnClass, so every column reports Object and this
		// renderer paints all cells, including the swatch.
		m_tabColors.setDefaultRenderer(Object.class, new AttributiveCellRenderer());
						
		// Ecouteur sélection cellule
		m_tabColors.addMouseListener(new MouseAdapter() 
		{
			public void mouseClicked(MouseEvent e) 
			{
				if (e.getClickCount() == 2)
				{
					JTable aTable = (JTable) e.getSource();
					
					int iRow = aTable.rowAtPoint(e.getPoint());

					int iColumn = aTable.columnAtPoint(e.getPoint());

					// Valeur 'row' valide (exemple : (-1) quand l'utilisateur clique dans le titre).
					if (iRow >= 0)
					{
						// Zone couleur
						if (iColumn == 4)
						{
							// Sélecteur couleur 
							Color color = JColorChooser.showDialog(m_this, "RVB / RGB", null);
							
							if (color != null)
							{
								// Writes directly into the array the model shares, then
								// setDataVector fires a full data change so the swatch and the
								// spinner columns repaint.
								m_objDatas[iRow][1] = "" + color.getRed();
								m_objDatas[iRow][2] = "" + color.getGreen();
								m_objDatas[iRow][3] = "" + color.getBlue();
								
								aTable.clearSelection();
								
								m_tabColorsModel.setDataVector(m_objDatas, m_sColumns);
							}
						}
					}
				}
			}
		});		
		
		// Scroll table couleurs
		m_scrColors = new JScrollPane(m_tabColors);
		m_scrColors.setPreferredSize(new Dimension(520,600));
		getContentPane().add(m_scrColors, BorderLayout.CENTER);
		
		// The close button does nothing by itself, so WindowHandler routes it to onCloseWindow,
		// which may keep the window open.
		setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
		
		// Listeners 
		this.addWindowListener(new WindowHandler());
		
		pack();
		
		setResizable(false);

		// Initialisation positionnement de la boite de dialogue
		setLocationRelativeTo(_controller);
				
		setVisible(false);
	}
	
	class WindowHandler extends WindowAdapter 
	{
		public void windowClosing(WindowEvent e) 
		{   
			onCloseWindow();
        }
	}
	
	// Affichage de toutes les couleurs
	public void displayAll()
	{
		try 
		{
			// A failed load is ignored and the table keeps whatever it showed before.
			displayResultSet(CL_Colors.selectAll());
		}
		catch (SQLException e) { }
	}
	
	// Actions associées aux boutons.
	@Override
	public void actionPerformed(ActionEvent e) 
	{
		if (e.getSource() == m_btnUpdate)
		{
			// Changement des couleurs
			setMenuEnabled(false);
			
			// A value still in a cell's spinner is not in the table yet.
			if (m_tabColors.isEditing()) m_tabColors.getCellEditor().stopCellEditing();
			
			for (int i = 0; i < m_objDatas.length; i++)
			{
				// A row counts as changed when any of R, G or B differs from the snapshot; the
				// label is never compared. For example, "12" against "12" is equal, since spinner
				// values are strings too.
				if (!m_objDatas[i][1].equals(m_objMems[i][1]) || 
					!m_objDatas[i][2].equals(m_objMems[i][2]) ||
					!m_objDatas[i][3].equals(m_objMems[i][3]))
				{
					CL_BeanColorData bc = new CL_BeanColorData();
					bc.setID(m_iDatas[i]);
					// getValueAt reads the same array that was compared above, and parseInt turns
					// the stored string back into a number.
					bc.setR(Integer.parseInt(m_tabColors.getValueAt(i, 1).toString()));
					bc.setG(Integer.parseInt(m_tabColors.getValueAt(i, 2).toString()));
					bc.setB(Integer.parseInt(m_tabColors.getValueAt(i, 3).toString()));
					
					CL_Colors.updateRecord(bc);
				}
			}
			
			setMenuEnabled(true);
			
			// Reloading also retakes the snapshot, so isUpdated is false right after a successful
			// update.
			displayAll();
		}
		else
		if (e.getSource() == m_btnCancel)
		{
			onCloseWindow();
		}
	}

	// Gestionnaire de fermeture de fenêtre.
	private void onCloseWindow()
	{
		// Confirmation is asked only when rows differ. A NO answer keeps the dialog open, while
		// any other result hides it without reverting the edits, which remain until the next
		// displayAll.
		if (isUpdated())
		{
			// Demande de confirmation avant fermeture
			int iChoix = CL_OptionPane.showConfirmDialog(m_this, 
					                                     CL_AWT.createLabel(CL_Translations.translateByID(298, CL_Application.m_sLang)), 
					                                     "Perf", 
					                                     JOptionPane.YES_NO_OPTION);
			if (iChoix == JOptionPane.NO_OPTION)
			{
				// La fenêtre reste ouverte
				return;
			}
		}
		
		setVisible(false);
	}

	// Détermine le changement de données.
	private boolean isUpdated()
	{
		if (m_objDatas != null)
		{
			for (int i=0; i<m_objDatas.length; i++)
			{
				// Returns on the first row whose R, G or B string differs from the snapshot.
				if (!m_objDatas[i][1].equals(m_objMems[i][1]) || 
					!m_objDatas[i][2].equals(m_objMems[i][2]) ||
					!m_objDatas[i][3].equals(m_objMems[i][3]))
				{
					return true;
				}
			}
		}
		else
		{
			return false;
		}
		
		return false;
	}
	
	// Affichage dans la JTable
	private void displayResultSet(ArrayList<CL_BeanColorData> al) throws SQLException
	{
		// Both arrays start empty and pass through CL_Array.arrayExpand once per record before row
		// m_iLine is filled.
		m_iLine = 0;

		m_objDatas        = new Object[0][5];
		m_iDatas          = new int[0];

		for (int i=0; i<al.size(); i++)
		{
			m_objDatas = CL_Array.arrayExpand(m_objDatas);
			m_iDatas = CL_Array.arrayExpand(m_iDatas);

			m_iDatas[m_iLine] = al.get(i).getID();

			m_objDatas[m_iLine][0] = al.get(i).getLabel();

			// Values are stored as strings, such as "128", so they compare with the snapshot and
			// with the spinners' string items by equals.
			m_objDatas[m_iLine][1] = al.get(i).getR() + "";
			m_objDatas[m_iLine][2] = al.get(i).getG() + "";
			m_objDatas[m_iLine][3] = al.get(i).getB() + "";
			// The swatch cell holds no data; the renderer paints it from columns 1–3 of the same
			// row.
			m_objDatas[m_iLine][4] = "";

			m_iLine++;
		}

		// From here on, the model shares m_objDatas, so setValueAt from the spinners writes into
		// the very array that isUpdated checks.
		m_tabColorsModel.setDataVector(m_objDatas, m_sColumns);

		// Copie tableau donnees pour détecter évolution.
		m_objMems = new Object[m_objDatas.length][4];
		for (int i=0; i < m_objDatas.length; i++)
		{
			m_objMems[i][0] = m_objDatas[i][0];
			m_objMems[i][1] = m_objDatas[i][1];
			m_objMems[i][2] = m_objDatas[i][2];
			m_objMems[i][3] = m_objDatas[i][3];
		}
		
		// Spinners
		ArrayList<String> alRGB = new ArrayList<String>();
		// The items "0" to "255" restrict the spinners to valid colour components.
		for (int i=0; i<256; i++) alRGB.add(i + "");
		
		// New spinner editors are installed on columns 1–3 on every load.
		TableColumn colR = m_tabColors.getColumnModel().getColumn(1);
		colR.setCellEditor(new SpinnerEditor(alRGB));
		TableColumn colG = m_tabColors.getColumnModel().getColumn(2);
		colG.setCellEditor(new SpinnerEditor(alRGB));
		TableColumn colB = m_tabColors.getColumnModel().getColumn(3);
		colB.setCellEditor(new SpinnerEditor(alRGB));
		
		setTableColumnsSize();
	}

	// Réglage de la taille des colonnes.
	private void setTableColumnsSize()
	{
		TableColumn column = null;

		for (int i=0; i<m_tabColors.getColumnCount(); i++)
		{
			column = m_tabColors.getColumnModel().getColumn(i);
			// Column 0 holds the label at 300 pixels; the four colour columns are 50 pixels each.
			if (i == 0)
				column.setPreferredWidth(300); //libellé
			else
				column.setPreferredWidth(50); //couleurs
		}
	}

	// Activation / désactivation des menus.
	private void setMenuEnabled(boolean _b)
	{
		// Only the update button is affected; cancel stays enabled.
		m_btnUpdate.setEnabled(_b);
	}
	
	class AttributiveCellRenderer extends JLabel implements TableCellRenderer 
	{
		private static final long serialVersionUID = -6021478807915090L;
		
		public AttributiveCellRenderer()
		{
	        setOpaque(true);
	    }
		
		@Override
		public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column)
		{
			if (value != null)
				setText(value.toString());
			
			setFont(FONT_ARIAL_PLAIN_13);

			// Even rows are grey and odd rows are white; a selected row turns cyan.
			if (row % 2 == 0)
				setBackground(new Color(210,210,210));
			else
				setBackground(Color.WHITE);

			if (isSelected)
				setBackground(Color.CYAN);
			
			// Particularité pour le rendu colonne 4 : il s'agit d'afficher la couleur
			if (column == 4)
			{
				// For column 4, the offsets pick columns 1, 2 and 3, so the values "255", "0" and
				// "0" paint the swatch red. This overrides both the stripe colour and the
				// selection colour.
				setBackground(new Color(Integer.parseInt(table.getValueAt(row, column-3).toString()),
						                Integer.parseInt(table.getValueAt(row, column-2).toString()),
						                Integer.parseInt(table.getValueAt(row, column-1).toString())));
			}
			
			return this;
		}
	}
			
	public class AttributiveTableModel extends AbstractTableModel 
	{
		private static final long serialVersionUID = 962316206467784244L;
		Object[][] donnees = null;
		String[] titres = null;

		public AttributiveTableModel(Object[][] donnees,
				String[] titres) 
		{
			this.donnees = donnees;
			this.titres = titres;
		}

		@Override
		public int getColumnCount() 
		{
			// Always five columns, whatever titles are passed in.
			return 5;
		}

		@Override
		public String getColumnName(int _col) 
		{
			return titres[_col];
		}

		@Override
		public boolean isCellEditable(int row, int col)
		{
			// Jamais possible colonne 0.
			if (col == 0)
			{
				// The label and the swatch are read-only, so only columns 1–3 use the spinner
				// editors.
				return false;
			}

			// Jamais possible colonne 4.
			if (col == 4)
			{
				return false;
			}
			
			return true;
		}

		@Override
		public Object getValueAt(int row, int col) 
		{
			return donnees[row][col];
		}

		@Override
		public void setValueAt(Object obj, int row, int col) 
		{
			// Writes into the shared array and repaints that cell; this is how a committed spinner
			// value reaches m_objDatas.
			donnees[row][col] = obj;
			this.fireTableCellUpdated(row, col);
		}

		@Override
		public int getRowCount() 
		{
			return donnees.length;
		}

		public void setDataVector(Object[][] donnees, String[] titres) 
		{
			// Swaps in a new array and titles and fires a full change, which displayResultSet and
			// the swatch double-click both rely on.
			this.donnees = donnees;
			this.titres = titres;
			this.fireTableDataChanged();
		}
	}

	public class SpinnerEditor extends AbstractCellEditor implements TableCellEditor 
	{
		private static final long serialVersionUID = -4511222410327788961L;
		final JSpinner spinner = new JSpinner();

		    public SpinnerEditor(ArrayList<String> items) 
		    {
		        spinner.setModel(new SpinnerListModel(items));
		    }

		    public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column)
		    {
		        // The spinner opens on the cell's current string value.
		        spinner.setValue(value);
		        return spinner;
		    }

		    public boolean isCellEditable(EventObject evt) 
		    {
		        // Any event starts editing, so a single click is enough to open the spinner.
		        return true;
		    }

		    public Object getCellEditorValue() 
		    {
		        // Returns the selected list item, a String, which stopCellEditing passes to the
		        // model's setValueAt.
		        return spinner.getValue();
		    }
	}
}
