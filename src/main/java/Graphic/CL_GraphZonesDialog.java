package Graphic;

import Application.CL_Application;
import Application.Controller.CL_Controller;
import Application.Model.CL_Translations;

import Constants.CL_Constants;

import Util.CL_AWT;
import Util.CL_Convert;
import Util.CL_OptionPane;
import Util.CL_Path;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Dialog for the edges of the four heart-rate zones, in % of the maximum heart rate. Validating
 * checks that the zones follow one another between 0 and 100 %, applies them to the graph canvas
 * and redraws it. The edges are not stored: each start begins with the defaults.
 */
public class CL_GraphZonesDialog extends JDialog implements CL_Constants, ActionListener {

	private static final long serialVersionUID = 1L;

	private CL_Controller m_controller = null;
	private JButton m_btnValidate = null;
	private JButton m_btnCancel = null;

	/** Lower (b) and upper (h) edge fields of zones 1 to 4, in the order of m_iZones. */
	private JTextField[] m_txtZones = new JTextField[8];

	/** The edges last validated: 1b, 1h, 2b, 2h, 3b, 3h, 4b, 4h. */
	private int[] m_iZones = { 50, 60, 60, 70, 70, 80, 80, 90 };

	/**
	 * Builds the dialog, hidden. The controller has no graph dialog yet (the canvas builds this
	 * one while the graph dialog is being built), so it is only kept for later.
	 */
	public CL_GraphZonesDialog(CL_Controller _controller) {
		setFont(FONT_ARIAL_PLAIN_13);
		setTitle(CL_Translations.translateByID(290, CL_Application.m_sLang));
		setIconImage(Toolkit.getDefaultToolkit().getImage(CL_Path.getDefault() + "Images/perf.gif"));
		setModal(true);

		m_controller = _controller;

		JPanel pnlC = new JPanel();
		pnlC.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.fill = GridBagConstraints.NONE;
		c.ipadx = 5;
		c.ipady = 5;

		// Column 0 holds the zone names, column 1 the lower edges and column 2 the upper edges.
		c.gridx = 1; c.gridy = 0; c.anchor = GridBagConstraints.CENTER;
		pnlC.add(CL_AWT.createLabel100B(CL_Translations.translateByID(61, CL_Application.m_sLang)), c);
		c.gridx = 2; c.gridy = 0;
		pnlC.add(CL_AWT.createLabel100B(CL_Translations.translateByID(62, CL_Application.m_sLang)), c);

		// Zone names are translations 284 to 287.
		for (int i = 0; i < 4; i++) {
			c.gridx = 0; c.gridy = i + 1; c.anchor = GridBagConstraints.WEST;
			pnlC.add(CL_AWT.createLabel200(CL_Translations.translateByID(284 + i, CL_Application.m_sLang)), c);
			c.gridx = 1; c.anchor = GridBagConstraints.CENTER;
			// Field 2i holds the lower edge of zone i + 1 and field 2i + 1 its upper edge, both
			// filled from m_iZones. The defaults give 50-60, 60-70, 70-80 and 80-90.
			pnlC.add(m_txtZones[2 * i] = CL_AWT.createDecimal50("0", "" + m_iZones[2 * i]), c);
			c.gridx = 2;
			pnlC.add(m_txtZones[2 * i + 1] = CL_AWT.createDecimal50("0", "" + m_iZones[2 * i + 1]), c);
		}
		getContentPane().add(pnlC, BorderLayout.CENTER);

		JPanel pnlS = new JPanel();
		pnlS.add(m_btnValidate = CL_AWT.createButton120(this, CL_Translations.translateByID(43, CL_Application.m_sLang)));
		pnlS.add(m_btnCancel = CL_AWT.createButton120(this, CL_Translations.translateByID(297, CL_Application.m_sLang)));
		getContentPane().add(pnlS, BorderLayout.SOUTH);

		pack();
		setResizable(false);
		setVisible(false);
	}

	/**
	 * Validate applies the edges only when every zone lies between 0 and 100 %, ends above its
	 * start and starts where the previous one ends; otherwise a message tells it and the dialog
	 * stays open. Cancel puts back the edges last validated.
	 */
	public void actionPerformed(ActionEvent e) {
		if (e.getSource() == m_btnValidate) {
			int[] iZones = new int[8];
			boolean ok = true;
			for (int i = 0; i < 8; i++) {
				iZones[i] = CL_Convert.StoI(m_txtZones[i].getText());
				if (iZones[i] < 0 || iZones[i] > 100) ok = false;
			}
			for (int i = 0; i < 4; i++) {
				// A zone must end above its start, so 60 to 60 is refused.
				if (iZones[2 * i] >= iZones[2 * i + 1]) ok = false;
				// No gap or overlap is allowed: zone 2 must start at 60 when zone 1 ends at 60, so
				// 50, 60, 65, 70 is refused.
				if (i > 0 && iZones[2 * i] != iZones[2 * i - 1]) ok = false;
			}
			if (!ok) {
				CL_OptionPane.showMessageDialog(this, CL_AWT.createLabel(CL_Translations.translateByID(63, CL_Application.m_sLang)), "Perf", JOptionPane.ERROR_MESSAGE);
				return;
			}
			// The edges are replaced only once all checks pass, so Cancel always restores a valid
			// set.
			m_iZones = iZones;

			// The graph dialog is looked up now because it did not exist when this dialog was
			// built.
			CL_GraphCanvas canvas = m_controller.getGraphDlg().getCanvas();
			canvas.setZone1b(getZone1b());
			canvas.setZone1h(getZone1h());
			canvas.setZone2b(getZone2b());
			canvas.setZone2h(getZone2h());
			canvas.setZone3b(getZone3b());
			canvas.setZone3h(getZone3h());
			canvas.setZone4b(getZone4b());
			canvas.setZone4h(getZone4h());
			setVisible(false);
			canvas.repaint();
		} else if (e.getSource() == m_btnCancel) {
			// Fields edited but not validated go back to the last validated edges.
			for (int i = 0; i < 8; i++) m_txtZones[i].setText("" + m_iZones[i]);
			setVisible(false);
		}
	}

	public int getZone1b() { return m_iZones[0]; }
	public int getZone1h() { return m_iZones[1]; }
	public int getZone2b() { return m_iZones[2]; }
	public int getZone2h() { return m_iZones[3]; }
	public int getZone3b() { return m_iZones[4]; }
	public int getZone3h() { return m_iZones[5]; }
	public int getZone4b() { return m_iZones[6]; }
	public int getZone4h() { return m_iZones[7]; }
}
