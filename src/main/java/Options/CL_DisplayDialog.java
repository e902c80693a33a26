package Options;

import Application.CL_Application;
import Application.Controller.CL_Controller;
import Application.Model.CL_Cat_Don;
import Application.Model.CL_Sport;
import Application.Model.CL_Translations;

import Bean.CL_BeanSport;

import Constants.CL_Constants;

import Util.CL_AWT;
import Util.CL_Path;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JPanel;

/**
 * Fields the calendar shows per sport: the check boxes of the sport chosen. Save keeps every
 * sport's choice, at most 7 fields each, and draws the calendar again.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public class CL_DisplayDialog extends JDialog implements CL_Constants, ActionListener
{
	private static final long serialVersionUID = 1L;

	private CL_Controller m_controller = null;

	/** The sports by name and their check boxes, at the same index. */
	private ArrayList<CL_BeanSport> m_alSports = null;
	private ArrayList<CL_pnlCheck> m_alChecks = new ArrayList<CL_pnlCheck>();

	private JComboBox m_cboSport = null;
	private JPanel m_pnlChecks = null;
	private JButton m_btnSave = null;
	private JButton m_btnCancel = null;

	public CL_DisplayDialog(CL_Controller _controller)
	{
		// Modal, so the controller takes no input until Save or Cancel closes the dialog.
		super(_controller, true);
		m_controller = _controller;

		setFont(FONT_ARIAL_PLAIN_13);
		setTitle(CL_Translations.translateByID(15, CL_Application.m_sLang));
		setIconImage(Toolkit.getDefaultToolkit().getImage(CL_Path.getDefault() + "Images/perf.gif"));

		// One panel per sport, the chosen one shown
		m_cboSport = CL_AWT.createCombo120();
		m_pnlChecks = new JPanel(new CardLayout());
		m_alSports = CL_Sport.selectAll();
		// The card names are the indexes as text, so the combo's selected index names the card;
		// combo items, cards, m_alSports and m_alChecks all share one order.
		for (int i = 0; i < m_alSports.size(); i++)
		{
			final CL_pnlCheck pnl = new CL_pnlCheck();
			pnl.restore(m_alSports.get(i).getID());
			m_alChecks.add(pnl);
			m_pnlChecks.add(pnl, "" + i);
			m_cboSport.addItem(m_alSports.get(i).getText());
		}
		m_cboSport.addActionListener(this);

		final JPanel pnlN = new JPanel();
		pnlN.add(CL_AWT.createLabel120(CL_Translations.translateByID(94, CL_Application.m_sLang)));
		pnlN.add(m_cboSport);
		getContentPane().add(pnlN, BorderLayout.NORTH);
		getContentPane().add(m_pnlChecks, BorderLayout.CENTER);

		final JPanel pnlS = new JPanel();
		pnlS.add(m_btnSave = CL_AWT.createButton120(this, CL_Translations.translateByID(43, CL_Application.m_sLang)));
		pnlS.add(m_btnCancel = CL_AWT.createButton120(this, CL_Translations.translateByID(297, CL_Application.m_sLang)));
		getContentPane().add(pnlS, BorderLayout.SOUTH);

		pack();
		setResizable(false);
		setLocationRelativeTo(_controller);
	}

	/** Shows the check boxes of that sport, when it is listed. */
	public void setSelected(String _sSport)
	{
		m_cboSport.setSelectedItem(_sSport);
	}

	// Actions associées aux boutons.
	@Override
	public void actionPerformed(ActionEvent e)
	{
		if (e.getSource() == m_cboSport)
		{
			((CardLayout) m_pnlChecks.getLayout()).show(m_pnlChecks, "" + m_cboSport.getSelectedIndex());
		}
		else
		if (e.getSource() == m_btnSave)
		{
			// A sport with more than 7 fields is marked red and shown; nothing is saved then.
			boolean bOK = true;
			for (int i = 0; i < m_alChecks.size(); i++)
			{
				// Reset first, so a sport corrected since the last Save loses its red.
				m_alChecks.get(i).setColorBLACK();
				if (!m_alChecks.get(i).controls())
				{
					m_alChecks.get(i).setColorRED();
					// Only the first sport in error is brought to the front.
					if (bOK) m_cboSport.setSelectedIndex(i);
					bOK = false;
				}
			}
			// Nothing is deleted or saved while any sport is in error.
			if (!bOK) return;

			// The panels hold every sport's choice; save only appends, so the file is emptied first.
			CL_Cat_Don.deleteAll();
			for (int i = 0; i < m_alChecks.size(); i++)
				m_alChecks.get(i).save(m_alSports.get(i).getID());

			// Drawn again after saving, so the calendar shows the new fields.
			m_controller.getView().getCalendar().refresh();
			dispose();
		}
		else
		if (e.getSource() == m_btnCancel)
		{
			dispose();
		}
	}
}
