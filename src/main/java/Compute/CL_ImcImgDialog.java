/*
 * Builds a modal dialog that takes height, weight, age and a woman/man choice, then shows two
 * results from CL_Compute.computeIMC and CL_Compute.computeIMG when the compute button is pressed.
 * The constructor lays out the fields and result labels once and leaves the dialog hidden.
 * actionPerformed then routes each button click by its source. Validation, computation and reset
 * all work on the same field references: a rejected input turns its field red and sets both
 * results back to "0,0". Cancel calls reset and hides the dialog, so the next showing starts from
 * default values.
 */
package Compute;

import Application.CL_Application;
import Application.Controller.CL_Controller;
import Application.Model.CL_Parameters;
import Application.Model.CL_Translations;

import Constants.CL_Constants;

import Util.CL_AWT;
import Util.CL_Fcts;
import Util.CL_OptionPane;
import Util.CL_Path;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Desktop;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;
import java.io.Serializable;
import java.net.URI;
import java.net.URISyntaxException;

import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

/**
 * Listens to its own buttons, which are created with this passed to CL_AWT; actionPerformed tells
 * clicks apart by comparing the event source with the button fields.
 */
public class CL_ImcImgDialog extends JDialog implements CL_Constants, ActionListener, Serializable
{
    private static final long serialVersionUID = 4790804931016682934L;
    private JButton m_btnCompute = null;
    private JButton m_btnCancel = null;
    private JButton m_btnHelp = null;
    /**
     * Height input. It is read as text, so actionPerformed converts it with CL_Fcts.commaToPoint
     * each time it parses or computes with it.
     */
    private JFormattedTextField m_txtTaille = null;
    private JFormattedTextField m_txtWeight = null;
    private JFormattedTextField m_txtAge = null;
    /**
     * Result labels, not inputs: they show the formatted computeIMC and computeIMG values, and
     * "0,0" whenever input is rejected or reset.
     */
    private JLabel m_txtImc = null;
    private JLabel m_txtImg = null;
    /**
     * Only m_chkMan.isSelected() is passed on. Because both radios share a ButtonGroup and the man
     * radio starts selected, false means the woman radio was chosen.
     */
    private JRadioButton m_chkWoman = null;
    private JRadioButton m_chkMan = null;
    
    /**
     * Label texts and unit suffixes are read once here, so they keep the language and units
     * current at construction; _controller is used only to position the dialog.
     */
    public CL_ImcImgDialog(CL_Controller _controller)
    {
        super();
        
        setFont(FONT_ARIAL_PLAIN_13);
        setTitle(CL_Translations.translateByID(107,CL_Application.m_sLang));
        setIconImage(Toolkit.getDefaultToolkit().getImage(CL_Path.getDefault()+"Images/perf.gif"));
        setModal(true);
        
        // Panneau central
        JPanel pnlC=new JPanel();
        pnlC.setLayout(new GridBagLayout());
        
        // One constraints object is reused for every cell; GridBagLayout stores a copy on each
        // add, so changing gridx and gridy afterwards does not move earlier components.
        GridBagConstraints c=new GridBagConstraints();
        c.fill=GridBagConstraints.NONE;
        c.anchor=GridBagConstraints.WEST;
        c.ipadx=5;
        c.ipady=5;
        
        // Rows 0 to 3 hold the inputs, with the label in column 0 and the field or second radio in
        // column 1; the unit suffix comes from the CL_Parameters keys LONGUNIT and WEIGHTUNIT.
        c.gridx=0;
        c.gridy=0;
        pnlC.add(CL_AWT.createLabel120B(CL_Translations.translateByID(100,CL_Application.m_sLang)+"("+CL_Parameters.get("LONGUNIT")+")"),c);
        c.gridx=1;
        c.gridy=0;
        pnlC.add(m_txtTaille=CL_AWT.createDecimal50("0.0","0,0"),c);
        c.gridx=0;
        c.gridy=1;
        pnlC.add(CL_AWT.createLabel120B(CL_Translations.translateByID(99,CL_Application.m_sLang)+"("+CL_Parameters.get("WEIGHTUNIT")+")"),c);
        c.gridx=1;
        c.gridy=1;
        pnlC.add(m_txtWeight=CL_AWT.createDecimal50("0.0","0,0"),c);
        c.gridx=0;
        c.gridy=2;
        pnlC.add(CL_AWT.createLabel120B(CL_Translations.translateByID(247,CL_Application.m_sLang)),c);
        c.gridx=1;
        c.gridy=2;
        pnlC.add(m_txtAge=CL_AWT.createDecimal50("0","0"),c);
        c.gridx=0;
        c.gridy=3;
        pnlC.add(m_chkWoman=CL_AWT.createRadio120(CL_Translations.translateByID(104,CL_Application.m_sLang),false),c);
        c.gridx=1;
        c.gridy=3;
        pnlC.add(m_chkMan=CL_AWT.createRadio120(CL_Translations.translateByID(105,CL_Application.m_sLang),true),c);
        
        // Grouping makes the two radios exclusive; without it both could be selected and the man
        // flag alone would not tell which applies.
        ButtonGroup buttonGroup=new ButtonGroup();
        buttonGroup.add(m_chkWoman);
        buttonGroup.add(m_chkMan);
        
        // Empty labels in rows 4, 6 and 8 act as vertical spacers around the two result rows.
        c.gridx=0;
        c.gridy=4;
        pnlC.add(new JLabel(" "),c);
        c.gridx=0;
        c.gridy=5;
        pnlC.add(CL_AWT.createLabel120B24(CL_Translations.translateByID(103,CL_Application.m_sLang)+"= "),c);
        c.gridx=1;
        c.gridy=5;
        pnlC.add(m_txtImc=CL_AWT.createLabel120B24("0,0"),c);
        c.gridx=2;
        c.gridy=5;
        // The help button is the only component in column 2, beside the first result.
        pnlC.add(m_btnHelp=CL_AWT.createButton(this,new ImageIcon(CL_Path.getDefault()+"Images/help.png")),c);
        c.gridx=0;
        c.gridy=6;
        pnlC.add(new JLabel(" "),c);
        c.gridx=0;
        c.gridy=7;
        pnlC.add(CL_AWT.createLabel120B24(CL_Translations.translateByID(108,CL_Application.m_sLang)+"(%)= "),c);
        c.gridx=1;
        c.gridy=7;
        pnlC.add(m_txtImg=CL_AWT.createLabel120B24("0,0"),c);
        c.gridx=0;
        c.gridy=8;
        pnlC.add(new JLabel(" "),c);

        getContentPane().add(pnlC,BorderLayout.CENTER);
        
        // Panneau sud
        JPanel pnlS = new JPanel();
        pnlS.add(m_btnCompute=CL_AWT.createButton120(this,CL_Translations.translateByID(36,CL_Application.m_sLang)));
        pnlS.add(m_btnCancel=CL_AWT.createButton120(this,CL_Translations.translateByID(106,CL_Application.m_sLang)));
        getContentPane().add(pnlS,BorderLayout.SOUTH);
        
        // pack sizes the dialog before setLocationRelativeTo so the centring uses its final size.
        // Being modal, a later setVisible(true) blocks the caller until the dialog is hidden
        // again.
        pack();
        setLocationRelativeTo(_controller);
        setResizable(false);
        setVisible(false);
    }
    
    @Override
    public void actionPerformed(ActionEvent e)
    {
        // Sources are compared by reference, so these fields must be the very button instances
        // added to the panels.
        if (e.getSource()==m_btnHelp)
        {
            // On a desktop without BROWSE, the click does nothing.
            if (Desktop.getDesktop().isSupported(Desktop.Action.BROWSE))
            {
                try
                {
                    // The current language code is appended as a query parameter. A failure to
                    // open the browser is only printed to the error stream, and the dialog stays
                    // as it is.
                    Desktop.getDesktop().browse(new URI("https://help.example/default.aspx?SOFTWARE=IMC&LANGUAGE="+CL_Application.m_sLang));
                }
                catch (IOException e1)
                {
                    e1.printStackTrace();
                }
                catch (URISyntaxException e1)
                {
                    e1.printStackTrace();
                }
            }
        }
        else if (e.getSource()==m_btnCompute)
        {
            // An IOException from the calls below is caught at the end and reported in an error
            // dialog.
            try
            {
                // Highlights from a previous click are cleared first, so only the field that fails
                // this time ends up red.
                m_txtTaille.setBackground(Color.WHITE);
                m_txtAge.setBackground(Color.WHITE);
                m_txtWeight.setBackground(Color.WHITE);
                
                // The empty check comes before any parsing because Float.parseFloat throws on an
                // empty string.
                if (m_txtTaille.getText().equals(""))
                {
                    m_txtTaille.setBackground(Color.RED);
                    m_txtImc.setText("0,0");
                    m_txtImg.setText("0,0");
                    return;
                }
                
                // After conversion, height must lie in 1 to 300 with both ends accepted: 0,5 is
                // rejected as below 1, 175 passes and 300,5 is rejected.
                if (Float.parseFloat(CL_Fcts.commaToPoint(m_txtTaille.getText()))<1)
                {
                    m_txtTaille.setBackground(Color.RED);
                    m_txtImc.setText("0,0");
                    m_txtImg.setText("0,0");
                    return;
                }
                
                if (Float.parseFloat(CL_Fcts.commaToPoint(m_txtTaille.getText()))>300)
                {
                    m_txtTaille.setBackground(Color.RED);
                    m_txtImc.setText("0,0");
                    m_txtImg.setText("0,0");
                    return;
                }
                
                // Age is parsed as a whole number and must lie in 1 to 120: 0 and 121 are rejected
                // and mark the age field red.
                if (Integer.parseInt(m_txtAge.getText())<1)
                {
                    m_txtAge.setBackground(Color.RED);
                    m_txtImc.setText("0,0");
                    m_txtImg.setText("0,0");
                    return;
                }
                
                if (Integer.parseInt(m_txtAge.getText())>120)
                {
                    m_txtAge.setBackground(Color.RED);
                    m_txtImc.setText("0,0");
                    m_txtImg.setText("0,0");
                    return;
                }

                if (Float.parseFloat(CL_Fcts.commaToPoint(m_txtTaille.getText()))>300)
                {
                    m_txtTaille.setBackground(Color.RED);
                    m_txtImc.setText("0,0");
                    m_txtImg.setText("0,0");
                    return;
                }

                // Weight goes through the same empty and range checks and accepts 1 to 600: 0,8
                // and 600,5 are rejected, 80 passes.
                if (m_txtWeight.getText().equals(""))
                {
                    m_txtWeight.setBackground(Color.RED);
                    m_txtImc.setText("0,0");
                    m_txtImg.setText("0,0");
                    return;
                }

                if (Float.parseFloat(CL_Fcts.commaToPoint(m_txtWeight.getText()))<1)
                {
                    m_txtWeight.setBackground(Color.RED);
                    m_txtImc.setText("0,0");
                    m_txtImg.setText("0,0");
                    return;
                }

                if (Float.parseFloat(CL_Fcts.commaToPoint(m_txtWeight.getText()))>600)
                {
                    m_txtWeight.setBackground(Color.RED);
                    m_txtImc.setText("0,0");
                    m_txtImg.setText("0,0");
                    return;
                }

                // Results are written only when both texts pass CL_Fcts.isFloat; otherwise the
                // labels keep what they showed before.
                if ((CL_Fcts.isFloat(CL_Fcts.commaToPoint(m_txtTaille.getText())))&&(CL_Fcts.isFloat(CL_Fcts.commaToPoint(m_txtWeight.getText()))))
                {
                    // The float result is turned into a string by concatenation, for example 22.5f
                    // becomes "22.5". It is then passed through pointToComma and then CL_Fcts.md
                    // with 2 before display.
                    float imc=CL_Compute.computeIMC(CL_Fcts.commaToPoint(m_txtTaille.getText()),CL_Fcts.commaToPoint(m_txtWeight.getText()));
                    m_txtImc.setText(CL_Fcts.md(CL_Fcts.pointToComma(imc+""),2));
                    
                    // Only this second result receives the age and the man flag, so changing them
                    // can alter it but not the first result.
                    float img=CL_Compute.computeIMG(CL_Fcts.commaToPoint(m_txtTaille.getText()),CL_Fcts.commaToPoint(m_txtWeight.getText()),Integer.parseInt(m_txtAge.getText()),this.m_chkMan.isSelected());
                    m_txtImg.setText(CL_Fcts.md(CL_Fcts.pointToComma(img+""),2));
                }
            }
            catch(IOException io)
            {
                // The message is shown over CL_Application.m_controller rather than over this
                // dialog.
                CL_OptionPane.showMessageDialog(CL_Application.m_controller,CL_AWT.createLabel(CL_Translations.translateByID(109,CL_Application.m_sLang)),"Perf",JOptionPane.ERROR_MESSAGE);
            }
        }
        else if (e.getSource()==m_btnCancel)
        {
            // Reset comes before hiding so a reopened dialog shows defaults instead of the last
            // inputs and results.
            reset();
            setVisible(false);
        }
    }
    
    /**
     * Restores white backgrounds, "0,0" for height, weight and both results, and "0" for age;
     * being public, it can also be called from outside this class.
     */
    public void reset()
    {
        m_txtTaille.setBackground(Color.WHITE);
        m_txtWeight.setBackground(Color.WHITE);
        m_txtAge.setBackground(Color.WHITE);
        m_txtTaille.setText("0,0");
        m_txtWeight.setText("0,0");
        m_txtAge.setText("0");
        m_txtImc.setText("0,0");
        m_txtImg.setText("0,0");
    }
}
