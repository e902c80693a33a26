/*
 * Builds a modal dialog that collects height, weight, age and a woman/man choice. On the compute
 * button it fills one main result from CL_Compute.computeMB and three more from computeBC1,
 * computeBC2 and computeBC3. The constructor builds the layout once and leaves the dialog hidden.
 * actionPerformed validates height and weight, marks the first failing field red and returns;
 * otherwise it writes all four results, each computed from the same converted height, weight and
 * age texts and the man flag. Cancel calls reset and hides the dialog, so it reopens with
 * defaults.
 */
package Compute;

import Application.CL_Application;
import Application.Controller.CL_Controller;
import Application.Model.CL_Parameters;
import Application.Model.CL_Translations;

import Constants.CL_Constants;

import Util.CL_AWT;
import Util.CL_Fcts;
import Util.CL_Path;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.Serializable;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

/**
 * Listens to its own buttons; actionPerformed compares each event source with m_btnCompute and
 * m_btnCancel.
 */
public class CL_MBHarrisBenedictDialog extends JDialog implements CL_Constants, ActionListener, Serializable
{
    private static final long serialVersionUID = 4790804931016682934L;
    private JButton m_btnCompute = null;
    private JButton m_btnCancel = null;
    private JFormattedTextField m_txtTaille = null;
    private JFormattedTextField m_txtWeight = null;
    private JFormattedTextField m_txtAge = null;
    /**
     * Result labels: m_txtMB holds the main result, and the three BC labels hold the values from
     * computeBC1 to computeBC3, each "0,0" until computed.
     */
    private JLabel m_txtMB = null;
    private JLabel m_txtBC1 = null;
    private JLabel m_txtBC2 = null;
    private JLabel m_txtBC3 = null;
    /**
     * Only m_radMan.isSelected() reaches the computations; the ButtonGroup keeps the two radios
     * exclusive, and the man radio starts selected.
     */
    private JRadioButton m_radMan = null;
    private JRadioButton m_radWoman = null;
    
    public CL_MBHarrisBenedictDialog(CL_Controller _controller)
    {
        super();
        
        setFont(FONT_ARIAL_PLAIN_13);
        setTitle(CL_Translations.translateByID(302,CL_Application.m_sLang));
        setIconImage(Toolkit.getDefaultToolkit().getImage(CL_Path.getDefault()+"Images/perf.gif"));
        setModal(true);
        
        // Panneau central
        JPanel pnlC=new JPanel();
        pnlC.setLayout(new GridBagLayout());
        
        // The single constraints object is reused for every cell, which works because
        // GridBagLayout keeps its own copy per component.
        GridBagConstraints c=new GridBagConstraints();
        c.fill=GridBagConstraints.NONE;
        c.anchor=GridBagConstraints.WEST;
        c.ipadx=5;
        c.ipady=5;
        
        // Rows 0 to 3 are inputs and rows 5 and 7 to 9 are results; label widths vary by factory
        // method while all inputs share createDecimal50.
        c.gridx=0;
        c.gridy=0;
        pnlC.add(CL_AWT.createLabel300B(CL_Translations.translateByID(100,CL_Application.m_sLang)+"("+CL_Parameters.get("LONGUNIT")+")"),c);
        c.gridx=1;
        c.gridy=0;
        pnlC.add(m_txtTaille=CL_AWT.createDecimal50("0.0","0,0"),c);
        c.gridx=0;
        c.gridy=1;
        pnlC.add(CL_AWT.createLabel200B(CL_Translations.translateByID(99,CL_Application.m_sLang)+"("+CL_Parameters.get("WEIGHTUNIT")+")"),c);
        c.gridx=1;
        c.gridy=1;
        pnlC.add(m_txtWeight=CL_AWT.createDecimal50("0.0","0,0"),c);
        c.gridx=0;
        c.gridy=2;
        pnlC.add(CL_AWT.createLabel300B(CL_Translations.translateByID(247,CL_Application.m_sLang)),c);
        c.gridx=1;
        c.gridy=2;
        pnlC.add(m_txtAge=CL_AWT.createDecimal50("0","0"),c);
        c.gridx=0;
        c.gridy=3;
        pnlC.add(m_radWoman=CL_AWT.createRadio120(CL_Translations.translateByID(104,CL_Application.m_sLang),false),c);
        c.gridx=1;
        c.gridy=3;
        pnlC.add(m_radMan=CL_AWT.createRadio120(CL_Translations.translateByID(105,CL_Application.m_sLang),true),c);
        
        ButtonGroup buttonGroup=new ButtonGroup();
        buttonGroup.add(m_radWoman);
        buttonGroup.add(m_radMan);
        
        // Empty labels in rows 4, 6 and 10 serve as spacers between the inputs, the main result
        // and the three further results.
        c.gridx=0;
        c.gridy=4;
        pnlC.add(new JLabel(" "),c);
        c.gridx=0;
        c.gridy=5;
        pnlC.add(CL_AWT.createLabel200B24(CL_Translations.translateByID(301,CL_Application.m_sLang)+"(KCAL)="),c);
        c.gridx=1;
        c.gridy=5;
        pnlC.add(m_txtMB=CL_AWT.createLabel120B24("0,0"),c);
        c.gridx=0;
        c.gridy=6;
        pnlC.add(new JLabel(" "),c);
        c.gridx=0;
        c.gridy=7;
        pnlC.add(CL_AWT.createLabel300(CL_Translations.translateByID(303,CL_Application.m_sLang)+"(KCAL)"),c);
        c.gridx=1;
        c.gridy=7;
        pnlC.add(m_txtBC1=CL_AWT.createLabel120B24("0,0"),c);
        c.gridx=0;
        c.gridy=8;
        pnlC.add(CL_AWT.createLabel300(CL_Translations.translateByID(304,CL_Application.m_sLang)+"(KCAL)"),c);
        c.gridx=1;
        c.gridy=8;
        pnlC.add(m_txtBC2=CL_AWT.createLabel120B24("0,0"),c);
        c.gridx=0;
        c.gridy=9;
        pnlC.add(CL_AWT.createLabel300(CL_Translations.translateByID(305,CL_Application.m_sLang)+"(KCAL)"),c);
        c.gridx=1;
        c.gridy=9;
        pnlC.add(m_txtBC3=CL_AWT.createLabel120B24("0,0"),c);
        c.gridx=0;
        c.gridy=10;
        pnlC.add(new JLabel(" "),c);
        
        getContentPane().add(pnlC,BorderLayout.CENTER);
        
        // Panneau sud
        JPanel pnlS = new JPanel();
        pnlS.add(m_btnCompute=CL_AWT.createButton120(this,CL_Translations.translateByID(36,CL_Application.m_sLang)));
        pnlS.add(m_btnCancel=CL_AWT.createButton120(this,CL_Translations.translateByID(106,CL_Application.m_sLang)));
        getContentPane().add(pnlS,BorderLayout.SOUTH);
        
        // pack runs before centring on the controller so the final size is used. Backgrounds are
        // set white last so the fields start unhighlighted, matching what actionPerformed and
        // reset restore.
        pack();
        setLocationRelativeTo(_controller);
        setResizable(false);
        setVisible(false);
        m_txtTaille.setBackground(Color.WHITE);
        m_txtWeight.setBackground(Color.WHITE);
        m_txtAge.setBackground(Color.WHITE);
    }
    
    @Override
    public void actionPerformed(ActionEvent e)
    {
        if (e.getSource()==m_btnCompute)
        {
            // Clearing highlights first means only the field failing on this click ends up red.
            m_txtTaille.setBackground(Color.WHITE);
            m_txtWeight.setBackground(Color.WHITE);
            m_txtAge.setBackground(Color.WHITE);
            
            // Every rejection resets the results.
            m_txtBC1.setText("0,0");
            m_txtBC2.setText("0,0");
            m_txtBC3.setText("0,0");
            // Checking for empty text first keeps Float.parseFloat from throwing on an empty
            // string.
            if (m_txtTaille.getText().equals(""))
            {
                m_txtTaille.setBackground(Color.RED);
                m_txtMB.setText("0,0");
                return;
            }
            
            // Height accepts 1 to 300 with both ends included: 0,9 fails, 300 passes and 300,1
            // fails.
            if (Float.parseFloat(CL_Fcts.commaToPoint(m_txtTaille.getText()))<1)
            {
                m_txtTaille.setBackground(Color.RED);
                m_txtMB.setText("0,0");
                return;
            }
            
            if (Float.parseFloat(CL_Fcts.commaToPoint(m_txtTaille.getText()))>300)
            {
                m_txtTaille.setBackground(Color.RED);
                m_txtMB.setText("0,0");
                return;
            }
            
            if (m_txtWeight.getText().equals(""))
            {
                m_txtWeight.setBackground(Color.RED);
                m_txtMB.setText("0,0");
                return;
            }
            
            // Weight accepts 1 to 5000 here: 0,5 and 5000,1 are rejected, while 4800 passes.
            if (Float.parseFloat(CL_Fcts.commaToPoint(m_txtWeight.getText()))<1)
            {
                m_txtWeight.setBackground(Color.RED);
                m_txtMB.setText("0,0");
                return;
            }
            
            if (Float.parseFloat(CL_Fcts.commaToPoint(m_txtWeight.getText()))>5000)
            {
                m_txtWeight.setBackground(Color.RED);
                m_txtMB.setText("0,0");
                return;
            }
            
            // The age text is not range-checked above; it is converted with commaToPoint and
            // passed as text to each computation, alongside height and weight.
            if ((CL_Fcts.isFloat(CL_Fcts.commaToPoint(m_txtTaille.getText())))&&(CL_Fcts.isFloat(CL_Fcts.commaToPoint(m_txtWeight.getText()))))
            {
                // Each result is computed from freshly read field texts and turned into a string
                // by concatenation, so 1750.5f becomes "1750.5". That string is then passed
                // through pointToComma and CL_Fcts.md with 2.
                m_txtMB.setText(CL_Fcts.md(CL_Fcts.pointToComma(CL_Compute.computeMB(CL_Fcts.commaToPoint(m_txtTaille.getText()),CL_Fcts.commaToPoint(m_txtWeight.getText()),CL_Fcts.commaToPoint(m_txtAge.getText()),this.m_radMan.isSelected())+""),2));
                m_txtBC1.setText(CL_Fcts.md(CL_Fcts.pointToComma(CL_Compute.computeBC1(CL_Fcts.commaToPoint(m_txtTaille.getText()),CL_Fcts.commaToPoint(m_txtWeight.getText()),CL_Fcts.commaToPoint(m_txtAge.getText()),this.m_radMan.isSelected())+""),2));
                m_txtBC2.setText(CL_Fcts.md(CL_Fcts.pointToComma(CL_Compute.computeBC2(CL_Fcts.commaToPoint(m_txtTaille.getText()),CL_Fcts.commaToPoint(m_txtWeight.getText()),CL_Fcts.commaToPoint(m_txtAge.getText()),this.m_radMan.isSelected())+""),2));
                m_txtBC3.setText(CL_Fcts.md(CL_Fcts.pointToComma(CL_Compute.computeBC3(CL_Fcts.commaToPoint(m_txtTaille.getText()),CL_Fcts.commaToPoint(m_txtWeight.getText()),CL_Fcts.commaToPoint(m_txtAge.getText()),this.m_radMan.isSelected())+""),2));
            }
        }
        else if (e.getSource()==m_btnCancel)
        {
            // Reset comes first so a later showing starts from default inputs and zero results.
            reset();
            setVisible(false);
        }
    }
    
    /**
     * Clears inputs, highlights and the results.
     */
    public void reset()
    {
        // Age gets "0", while both decimal inputs and all four results get "0,0".
        m_txtTaille.setBackground(Color.WHITE);
        m_txtWeight.setBackground(Color.WHITE);
        m_txtAge.setBackground(Color.WHITE);
        m_txtTaille.setText("0,0");
        m_txtWeight.setText("0,0");
        m_txtAge.setText("0");
        m_txtMB.setText("0,0");
        m_txtBC1.setText("0,0");
        m_txtBC2.setText("0,0");
        m_txtBC3.setText("0,0");
    }
}
