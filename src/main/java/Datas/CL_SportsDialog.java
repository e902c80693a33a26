package Datas;

import Application.CL_Application;
import Application.Controller.CL_Controller;
import Application.Model.CL_Cat_Don;
import Application.Model.CL_Performances;
import Application.Model.CL_Sport;
import Application.Model.CL_Translations;
import Application.Model.CL_Users;

import Bean.CL_BeanCatDon;
import Bean.CL_BeanSport;

import Calendar.CL_Calendar;

import Constants.CL_Constants;

import Options.CL_DisplayDialog;

import Util.CL_AWT;
import Util.CL_Convert;
import Util.CL_OptionPane;
import Util.CL_Path;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.util.ArrayList;

import javax.swing.JButton;
import javax.swing.JColorChooser;
import javax.swing.JDialog;
import javax.swing.JFormattedTextField;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;

/**
 * The sports with their colours: adds, changes or deletes a sport and opens the fields shown per
 * sport; every change is shown at once by the calendar, the right panel, the search and the graphs.
 */
public class CL_SportsDialog extends JDialog implements CL_Constants, ActionListener
{
	private static final long serialVersionUID = 1L;

	private CL_Controller m_controller = null;

	/** The sports by name, one per row of the table. */
	private ArrayList<CL_BeanSport> m_alSports = new ArrayList<CL_BeanSport>();

	private JTable m_tabSports = null;
	private DefaultTableModel m_tabSportsModel = null;

	// Champs du sport choisi
	private JTextField m_txtSport = null;
	private JTextField m_txtLabel = null;
	private JFormattedTextField m_txtR = null;
	private JFormattedTextField m_txtG = null;
	private JFormattedTextField m_txtB = null;

	// Boutons
	private JButton m_btnRGB = null;
	private JButton m_btnAdd = null;
	private JButton m_btnChange = null;
	private JButton m_btnDelete = null;
	private JButton m_btnDisplay = null;
	private JButton m_btnClose = null;

	public CL_SportsDialog(CL_Controller _controller)
	{
		super(_controller, true);
		m_controller = _controller;

		setFont(FONT_ARIAL_PLAIN_13);
		setTitle(tr(14));
		setIconImage(Toolkit.getDefaultToolkit().getImage(CL_Path.getDefault() + "Images/perf.gif"));

		// Table des sports : la dernière colonne montre la couleur
		m_tabSportsModel = new DefaultTableModel(new String[] { tr(94), tr(111), tr(112), tr(113), tr(114), "" }, 0)
		{
			private static final long serialVersionUID = 1L;

			// No cell is edited in place; changes go through the fields below and Change.
			public boolean isCellEditable(int _iRow, int _iCol)
			{
				return false;
			}
		};
		m_tabSports = new JTable(m_tabSportsModel);
		m_tabSports.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		m_tabSports.getTableHeader().setFont(FONT_ARIAL_BOLD_13);
		m_tabSports.getTableHeader().setReorderingAllowed(false);
		// Color throws IllegalArgumentException for a component outside 0 to 255. controls keeps
		// such values out of what Change stores.
		m_tabSports.getColumnModel().getColumn(5).setCellRenderer(new DefaultTableCellRenderer()
		{
			private static final long serialVersionUID = 1L;

			public Component getTableCellRendererComponent(JTable _table, Object _value, boolean _bSelected, boolean _bFocus, int _iRow, int _iCol)
			{
				super.getTableCellRendererComponent(_table, _value, _bSelected, _bFocus, _iRow, _iCol);
				// Table row i is m_alSports entry i: no sorter is set, and displayAll fills both
				// in the same order.
				final CL_BeanSport bs = m_alSports.get(_iRow);
				setBackground(new Color(bs.getR(), bs.getG(), bs.getB()));
				return this;
			}
		});
		// The chosen sport fills the fields that Change saves.
		m_tabSports.getSelectionModel().addListSelectionListener(new ListSelectionListener()
		{
			// This also fires when the selection is cleared, and the fields then empty.
			public void valueChanged(ListSelectionEvent e)
			{
				showSelected();
			}
		});
		final JScrollPane scrSports = new JScrollPane(m_tabSports);
		scrSports.setPreferredSize(new Dimension(640, 250));
		getContentPane().add(scrSports, BorderLayout.CENTER);

		// Champs
		final JPanel pnlFields = new JPanel(new GridLayout(2, 1));
		JPanel pnl = new JPanel();
		pnl.add(CL_AWT.createLabel(tr(94)));
		pnl.add(m_txtSport = CL_AWT.createTextField90());
		pnl.add(CL_AWT.createLabel(tr(111)));
		pnl.add(m_txtLabel = CL_AWT.createTextField300());
		pnlFields.add(pnl);
		pnl = new JPanel();
		pnl.add(CL_AWT.createLabel(tr(112)));
		pnl.add(m_txtR = CL_AWT.createDecimal50("0", ""));
		pnl.add(CL_AWT.createLabel(tr(113)));
		pnl.add(m_txtG = CL_AWT.createDecimal50("0", ""));
		pnl.add(CL_AWT.createLabel(tr(114)));
		pnl.add(m_txtB = CL_AWT.createDecimal50("0", ""));
		pnl.add(m_btnRGB = CL_AWT.createButton120(this, "RVB / RGB"));
		pnlFields.add(pnl);

		// Names are kept to 8 characters, as CL_AddSportDialog does.
		m_txtSport.addKeyListener(new KeyAdapter()
		{
			public void keyReleased(KeyEvent e)
			{
				if (m_txtSport.getText().length() > 8)
				{
					m_txtSport.setText(m_txtSport.getText().substring(0, 8));
					Toolkit.getDefaultToolkit().beep();
				}
			}
		});

		// Boutons
		final JPanel pnlButtons = new JPanel();
		pnlButtons.add(m_btnAdd = CL_AWT.createButton120(this, tr(115)));
		pnlButtons.add(m_btnChange = CL_AWT.createButton120(this, tr(16)));
		pnlButtons.add(m_btnDelete = CL_AWT.createButton120(this, tr(1)));
		pnlButtons.add(m_btnDisplay = CL_AWT.createButton200(this, tr(49)));
		pnlButtons.add(m_btnClose = CL_AWT.createButton120(this, tr(106)));

		final JPanel pnlS = new JPanel(new BorderLayout());
		pnlS.add(pnlFields, BorderLayout.CENTER);
		pnlS.add(pnlButtons, BorderLayout.SOUTH);
		getContentPane().add(pnlS, BorderLayout.SOUTH);

		pack();
		setResizable(false);
		setLocationRelativeTo(_controller);
	}

	private static String tr(int _iID)
	{
		return CL_Translations.translateByID(_iID, CL_Application.m_sLang);
	}

	/** Lists the sports again, by name; no sport is chosen then. */
	public void displayAll()
	{
		// Clearing the rows drops the selection, so showSelected empties the fields.
		m_tabSportsModel.setRowCount(0);
		m_alSports = CL_Sport.selectAll();
		for (int i = 0; i < m_alSports.size(); i++)
		{
			final CL_BeanSport bs = m_alSports.get(i);
			m_tabSportsModel.addRow(new Object[] { bs.getText(), bs.getLabel(), bs.getR(), bs.getG(), bs.getB(), "" });
		}
		showSelected();
	}

	/** The chosen sport in the fields, or empty fields. */
	private void showSelected()
	{
		final int iRow = m_tabSports.getSelectedRow();
		// With no row chosen, a blank sport fills the text fields, and the colour fields are left
		// empty rather than set to 0.
		final CL_BeanSport bs = iRow < 0 ? new CL_BeanSport(0, "", 0, 0, 0, "") : m_alSports.get(iRow);

		m_txtSport.setText(bs.getText());
		m_txtLabel.setText(bs.getLabel());
		m_txtR.setText(iRow < 0 ? "" : bs.getR() + "");
		m_txtG.setText(iRow < 0 ? "" : bs.getG() + "");
		m_txtB.setText(iRow < 0 ? "" : bs.getB() + "");

		// Red marks from an earlier check are cleared whenever the choice changes.
		m_txtSport.setBackground(Color.WHITE);
		m_txtLabel.setBackground(Color.WHITE);
		m_txtR.setBackground(Color.WHITE);
		m_txtG.setBackground(Color.WHITE);
		m_txtB.setBackground(Color.WHITE);
	}

	/** The checks of CL_AddSportDialog: every empty field or colour out of 0-255 is marked red. */
	private boolean controls()
	{
		boolean bOK = true;

		m_txtSport.setBackground(Color.WHITE);
		m_txtLabel.setBackground(Color.WHITE);

		if (m_txtSport.getText().equals(""))
		{
			m_txtSport.setBackground(Color.RED);
			bOK = false;
		}

		if (m_txtLabel.getText().equals(""))
		{
			m_txtLabel.setBackground(Color.RED);
			bOK = false;
		}

		// Each call runs, so that all three colours are marked.
		bOK = isColor(m_txtR) & bOK;
		bOK = isColor(m_txtG) & bOK;
		bOK = isColor(m_txtB) & bOK;

		return bOK;
	}

	private boolean isColor(JTextField _txt)
	{
		// Empty is tested first; "256" or "-1" is marked red.
		final boolean bOK = !_txt.getText().equals("") && CL_Convert.StoI(_txt.getText()) >= 0 && CL_Convert.StoI(_txt.getText()) <= 255;
		_txt.setBackground(bOK ? Color.WHITE : Color.RED);
		return bOK;
	}

	// Actions associées aux boutons.
	@Override
	public void actionPerformed(ActionEvent e)
	{
		// This is -1 when nothing is chosen, and Change and Delete then do nothing.
		final int iRow = m_tabSports.getSelectedRow();

		if (e.getSource() == m_btnClose)
		{
			// The dialog is only hidden, so the same dialog can be shown again.
			setVisible(false);
		}
		else
		if (e.getSource() == m_btnRGB)
		{
			// This is null when the chooser is cancelled; the fields then keep their values.
			final Color color = JColorChooser.showDialog(this, "RVB / RGB", null);
			if (color != null)
			{
				m_txtR.setText(color.getRed() + "");
				m_txtG.setText(color.getGreen() + "");
				m_txtB.setText(color.getBlue() + "");
			}
		}
		else
		if (e.getSource() == m_btnAdd)
		{
			// Its Add lists the new sport here and refreshes every view but the graph options.
			final int iSports = m_alSports.size();
			new CL_AddSportDialog(m_controller).setVisible(true);
			// A changed count after the dialog returns means a sport was added.
			if (m_alSports.size() != iSports) m_controller.getGraphDlg().getOptionDlg().refreshSport();
		}
		else
		if (e.getSource() == m_btnChange && iRow >= 0)
		{
			if (controls())
			{
				// The chosen sport's ID is kept, so its performances still point to it.
				CL_Sport.updateRecord(new CL_BeanSport(m_alSports.get(iRow).getID(),
													   m_txtSport.getText(),
													   CL_Convert.StoI(m_txtR.getText()),
													   CL_Convert.StoI(m_txtG.getText()),
													   CL_Convert.StoI(m_txtB.getText()),
													   m_txtLabel.getText()));
				refreshAll();
			}
		}
		else
		if (e.getSource() == m_btnDelete && iRow >= 0)
		{
			final int iID = m_alSports.get(iRow).getID();

			if (CL_Performances.existOneSport("" + iID))
			{
				// Any answer but Yes, closing the box included, keeps the sport and its
				// performances.
				if (CL_OptionPane.showConfirmDialog(this, CL_AWT.createLabel(tr(17)), "Perf", JOptionPane.YES_NO_OPTION) != JOptionPane.YES_OPTION)
					return;

				CL_Performances.deleteBySport(iID);

				// The period figures hold the deleted performances.
				CL_Application.m_bp.setIsPerfChanged(true);
				CL_Users.updateRecord(CL_Application.m_bp);
			}

			// A sport with no performance is deleted without asking.
			CL_Sport.deleteByID(iID);
			deleteFields(iID);
			refreshAll();
		}
		else
		if (e.getSource() == m_btnDisplay)
		{
			final CL_DisplayDialog dlg = new CL_DisplayDialog(m_controller);
			dlg.setLocationRelativeTo(this);
			if (iRow >= 0) dlg.setSelected(m_alSports.get(iRow).getText());
			dlg.setVisible(true);
		}
	}

	/**
	 * Drops the fields shown of sport _iID, lest a later sport take its ID: CL_Cat_Don only empties
	 * its file, so the other sports' fields are written again.
	 */
	private void deleteFields(int _iID)
	{
		final ArrayList<CL_BeanCatDon> al = new ArrayList<CL_BeanCatDon>();
		// m_alSports still lists the deleted sport here because displayAll runs later, hence the
		// check on _iID.
		for (int i = 0; i < m_alSports.size(); i++)
		{
			final int iSport = m_alSports.get(i).getID();
			// Fields are numbered 1 to 10. A pair is kept only when it is counted exactly once.
			for (int n = 1; n <= 10; n++)
				if (iSport != _iID && CL_Cat_Don.selectCountBySportByDonnees(iSport, n) == 1)
					al.add(new CL_BeanCatDon(iSport, n));
		}

		// The pairs are collected first, since once the file is emptied there is nothing left to
		// read.
		CL_Cat_Don.deleteAll();
		for (int i = 0; i < al.size(); i++)
			CL_Cat_Don.addRecord(al.get(i));
	}

	/**
	 * Shows the changed sports everywhere. The month is built again, which refreshes the right
	 * panel and the calendar: a day would keep the sport of a deleted performance otherwise.
	 */
	private void refreshAll()
	{
		final CL_Calendar calendar = m_controller.getView().getCalendar();
		// Showing the current month again rebuilds it.
		calendar.showMonth(calendar.getMonth(), calendar.getYear());
		m_controller.getSearchDlg().refresh();
		m_controller.getGraphDlg().getOptionDlg().refreshSport();
		// This runs last, so the list and the table are read again after the other views refresh.
		displayAll();
	}
}
