/*
 * Finds performances or measurements whose comment matches a text between two dates and lists
 * them; choosing one points the calendar at its month. The date fields show dates in the order
 * CL_Date.inv gives, and search() turns them back into dd/MM/yyyy before querying the models. The
 * list model holds the performance lines first, then the measurement lines, so a list index maps
 * straight into m_alPerfs and then into m_alMeas. valueChanged hands the chosen record to the
 * calendar through the static fields m_bp and m_bm and through CL_Day.m_bPerfs.
 */
package Search;

import Application.CL_Application;
import Application.Controller.CL_Controller;
import Application.Model.CL_Measurements;
import Application.Model.CL_Performances;
import Application.Model.CL_Sport;
import Application.Model.CL_Translations;

import Bean.CL_BeanMeasurement;
import Bean.CL_BeanPerformance;
import Bean.CL_BeanSport;

import Calendar.CL_Day;

import Constants.CL_Constants;

import Util.CL_AWT;
import Util.CL_Date;
import Util.CL_Dateformat;
import Util.CL_Path;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;

import javax.swing.ButtonGroup;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFormattedTextField;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Searches the comments of the performances or of the measurements between two dates; a found
 * record chosen in the list shows its month in the calendar, its day outlined in yellow.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public class CL_SearchDialog extends JDialog implements ActionListener, ListSelectionListener, CL_Constants
{
	private static final long serialVersionUID = 1L;

	/** Found record to outline; CL_Day sets it back to null once drawn. */
	public static CL_BeanPerformance m_bp = null;
	// Measurement counterpart of m_bp; after a choice in the list, valueChanged leaves at most one
	// of the two non-null.
	public static CL_BeanMeasurement m_bm = null;

	private CL_Controller m_controller = null;

	private JFormattedTextField m_txtStartDate = null;
	private JFormattedTextField m_txtEndDate = null;
	private JRadioButton m_radPerfs = null;
	private JRadioButton m_radMeas = null;
	private JComboBox m_cboSport = null;
	private JTextField m_txtText = null;
	private JButton m_btnSearch = null;
	private JList m_lstFound = null;
	// Display strings of the list, built by search() in the same order as m_alPerfs followed by
	// m_alMeas.
	private DefaultListModel m_modFound = new DefaultListModel();

	// Records shown in the list, in its order (one of them is empty)
	private ArrayList<CL_BeanPerformance> m_alPerfs = new ArrayList<CL_BeanPerformance>();
	private ArrayList<CL_BeanMeasurement> m_alMeas = new ArrayList<CL_BeanMeasurement>();

	public CL_SearchDialog(CL_Controller _controller)
	{
		super(_controller);
		setFont(FONT_ARIAL_PLAIN_13);
		setTitle(tr(18));
		setIconImage(Toolkit.getDefaultToolkit().getImage(CL_Path.getDefault() + "Images/perf.gif"));
		m_controller = _controller;

		final Calendar calendar = new GregorianCalendar();

		final JPanel pnlN = new JPanel(new GridBagLayout());
		final GridBagConstraints c = new GridBagConstraints();
		c.anchor = GridBagConstraints.WEST;
		c.ipadx = 5;
		c.ipady = 5;

		c.gridx = 0; c.gridy = 0; pnlN.add(CL_AWT.createLabel120(tr(61)), c);
		c.gridx = 1; pnlN.add(m_txtStartDate = CL_AWT.createFormattedTextField120("##/##/####"), c);
		// The range starts on 1 January of the current year; the text goes through CL_Date.inv
		// because the field does not show dd/MM/yyyy.
		m_txtStartDate.setText(CL_Date.inv("01/01/" + calendar.get(Calendar.YEAR)));

		c.gridx = 0; c.gridy = 1; pnlN.add(CL_AWT.createLabel120(tr(62)), c);
		c.gridx = 1; pnlN.add(m_txtEndDate = CL_AWT.createFormattedTextField120("##/##/####"), c);
		m_txtEndDate.setText(CL_Date.inv("31/12/" + calendar.get(Calendar.YEAR)));

		c.gridx = 0; c.gridy = 2; pnlN.add(m_radPerfs = CL_AWT.createRadio120(tr(127), true), c);
		c.gridx = 1; pnlN.add(m_radMeas = CL_AWT.createRadio120(tr(126), false), c);
		final ButtonGroup group = new ButtonGroup();
		group.add(m_radPerfs);
		group.add(m_radMeas);
		// Both radios listen so that switching kind enables or disables the sport combo in
		// actionPerformed.
		m_radPerfs.addActionListener(this);
		m_radMeas.addActionListener(this);

		c.gridx = 0; c.gridy = 3; pnlN.add(CL_AWT.createLabel120(tr(94)), c);
		c.gridx = 1; pnlN.add(m_cboSport = CL_AWT.createCombo120(), c);
		// Called once the combo exists; nothing is chosen yet, so refresh falls back to index 0.
		refresh();

		c.gridx = 0; c.gridy = 4; pnlN.add(CL_AWT.createLabel120(tr(21)), c);
		c.gridx = 1; pnlN.add(m_txtText = CL_AWT.createTextField300(), c);

		c.gridx = 1; c.gridy = 5; pnlN.add(m_btnSearch = CL_AWT.createButton120(this, tr(18)), c);

		m_lstFound = new JList(m_modFound);
		m_lstFound.setFont(FONT_ARIAL_PLAIN_13);
		m_lstFound.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		m_lstFound.addListSelectionListener(this);
		final JScrollPane scr = new JScrollPane(m_lstFound);
		scr.setPreferredSize(new Dimension(440, 200));

		final JPanel pnlC = new JPanel(new BorderLayout());
		pnlC.add(CL_AWT.createLabel200B(tr(59)), BorderLayout.NORTH);
		pnlC.add(scr, BorderLayout.CENTER);

		getContentPane().add(pnlN, BorderLayout.NORTH);
		getContentPane().add(pnlC, BorderLayout.CENTER);
		// Enter anywhere in the dialog runs the search.
		getRootPane().setDefaultButton(m_btnSearch);

		pack();
		setLocationRelativeTo(_controller);
	}

	private static String tr(int _iID)
	{
		return CL_Translations.translateByID(_iID, CL_Application.m_sLang);
	}

	/** Fills the sport list again, keeping the chosen sport when it still exists. */
	public void refresh()
	{
		final Object sport = m_cboSport.getSelectedItem();
		final ArrayList<CL_BeanSport> al = CL_Sport.selectAll();
		m_cboSport.removeAllItems();
		m_cboSport.addItem(tr(22));
		for (int i = 0; i < al.size(); i++)
			m_cboSport.addItem(al.get(i).getText());
		m_cboSport.setSelectedItem(sport);
		// Index 0 is the tr(22) entry, which search() treats as every sport; the fallback also
		// covers a chosen sport that has since been removed.
		if (m_cboSport.getSelectedIndex() < 0) m_cboSport.setSelectedIndex(0);
	}

	public void actionPerformed(ActionEvent e)
	{
		// The sport only filters the performances.
		m_cboSport.setEnabled(m_radPerfs.isSelected());

		if (e.getSource() == m_btnSearch) search();
	}

	private void search()
	{
		m_txtStartDate.setBackground(Color.WHITE);
		m_txtEndDate.setBackground(Color.WHITE);
		boolean ok = true;
		// Both dates are checked before returning, so two bad fields turn red together.
		if (!CL_Date.isValid(m_txtStartDate.getText(), CL_Dateformat.getddMMyyyy()))
		{
			m_txtStartDate.setBackground(Color.RED);
			ok = false;
		}
		if (!CL_Date.isValid(m_txtEndDate.getText(), CL_Dateformat.getddMMyyyy()))
		{
			m_txtEndDate.setBackground(Color.RED);
			ok = false;
		}
		if (!ok) return;

		// The models take dd/MM/yyyy.
		final String sDate1 = CL_Date.inv(m_txtStartDate.getText());
		final String sDate2 = CL_Date.inv(m_txtEndDate.getText());

		// The kind not searched keeps an empty list; valueChanged relies on that to map list
		// indexes.
		m_alPerfs.clear();
		m_alMeas.clear();
		if (m_radMeas.isSelected())
			m_alMeas = CL_Measurements.searchComment(sDate1, sDate2, m_txtText.getText());
		else if (m_cboSport.getSelectedIndex() == 0)
			m_alPerfs = CL_Performances.searchComment(sDate1, sDate2, m_txtText.getText());
		else
			m_alPerfs = CL_Performances.searchCommentBySport(m_cboSport.getSelectedItem().toString(), sDate1, sDate2, m_txtText.getText());

		m_modFound.clear();
		for (int i = 0; i < m_alPerfs.size(); i++)
		{
			final CL_BeanPerformance bp = m_alPerfs.get(i);
			// Each line shows the date in display order, the hour, the sport name looked up from
			// the record's sport ID, and the comment.
			m_modFound.addElement(CL_Date.inv(bp.getDate()) + "  " + bp.getHour() + "  " + CL_Sport.selectSportByID(bp.getSport()) + "  " + bp.getComment());
		}
		for (int i = 0; i < m_alMeas.size(); i++)
			m_modFound.addElement(CL_Date.inv(m_alMeas.get(i).getDate()) + "  " + m_alMeas.get(i).getComment());
	}

	/** Shows the month of the chosen record, whose day the calendar outlines. */
	public void valueChanged(ListSelectionEvent e)
	{
		final int i = m_lstFound.getSelectedIndex();
		// Skips intermediate selection events, and the -1 index that appears while search() clears
		// the model.
		if (e.getValueIsAdjusting() || i < 0) return;

		String sDate;
		// Performances fill the first m_alPerfs.size() rows; with 3 performances, row 2 is
		// m_alPerfs.get(2), while with none, row 2 is m_alMeas.get(2).
		if (i < m_alPerfs.size())
		{
			m_bp = m_alPerfs.get(i);
			m_bm = null;
			sDate = m_bp.getDate();
		}
		else
		{
			m_bm = m_alMeas.get(i - m_alPerfs.size());
			m_bp = null;
			sDate = m_bm.getDate();
		}
		// Tells CL_Day which kind of record to outline.
		CL_Day.m_bPerfs = (m_bp != null);

		// dd/MM/yyyy
		final String[] s = sDate.split("/");
		// s[1] is the month and s[2] the year; for a date whose middle part is "03", showMonth
		// receives 3, as written in the record.
		m_controller.getView().getCalendar().showMonth(Integer.parseInt(s[1]), Integer.parseInt(s[2]));
	}
}
