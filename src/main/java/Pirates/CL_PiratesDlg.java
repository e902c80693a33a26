/*
 * Shows a fixed-size window with a translated heading, a 130 by 130 pirate image and, beside it, a
 * read-only, line-wrapped translated message, laid out on a GridBagLayout and centred on the
 * screen.
 */
package Pirates;

import Application.CL_Application;
import Application.Model.CL_Translations;

import Util.CL_Path;

import java.awt.ComponentOrientation;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Toolkit;

import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

public class CL_PiratesDlg extends JFrame {

  private static final long serialVersionUID = 1L;

  // Constructor
  public CL_PiratesDlg() {
    setTitle("xxx PIRATE xxx");
    setIconImage(Toolkit.getDefaultToolkit().getImage(
        CL_Path.getDefault() + "Images/splashimage.gif"));
    // The close button does nothing, so the window only goes away when code hides or disposes it.
    setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);

    JPanel pnl = new JPanel();
    pnl.setLayout(new GridBagLayout());

    GridBagConstraints c = new GridBagConstraints();
    c.fill = GridBagConstraints.HORIZONTAL;
    c.ipadx = 5;
    c.ipady = 5;
    c.gridx = 0;
    c.gridy = 0;
    JLabel lblTitle = new JLabel(
        CL_Translations.translateByID(274, CL_Application.m_sLang));
    lblTitle.setFont(new Font("Arial Unicode MS", Font.BOLD, 20));
    pnl.add(lblTitle, c);
    c.gridx = 0;
    c.gridy = 1;
    JLabel lblImg = new JLabel(new ImageIcon(Toolkit.getDefaultToolkit()
        .getImage(CL_Path.getDefault() + "Images/pirate.gif")));
    lblImg.setPreferredSize(new Dimension(130, 130));
    pnl.add(lblImg, c);
    c.gridx = 1;
    c.gridy = 1;
    JTextArea taa = new JTextArea(
        CL_Translations.translateByID(275, CL_Application.m_sLang));
    // Arabic text is laid out right to left; every other language keeps the default orientation.
    if (CL_Application.m_sLang.equals("ARA")) {
      taa.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
    }
    taa.setEditable(false);
    taa.setLineWrap(true);
    JScrollPane scroll = new JScrollPane(taa);
    // Fixing the preferred size keeps a long message scrolling inside a 500 by 100 area instead of
    // widening the frame.
    scroll.setPreferredSize(new Dimension(500, 100));
    pnl.add(scroll, c);
    this.getContentPane().add(pnl);
    // pack sizes the frame from the preferred sizes before centring, since
    // setLocationRelativeTo(null) centres using the frame's current size.
    this.pack();
    this.setResizable(false);
    this.setLocationRelativeTo(null);
  }
}
