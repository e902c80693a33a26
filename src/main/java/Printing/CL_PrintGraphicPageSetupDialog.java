/*
 * Builds a hidden page set-up dialog for choosing printer, orientation, paper size and copies,
 * whose Print button asks the controller to print the graphic. Choosing a printer refills the
 * paper list with the A4 and A3 sizes that service supports and enables Print only when both lists
 * hold entries. restoreParameters loads the stored PRINTSERVICE, ORIENTATION, PAPER and COPIES
 * values into the controls, and saveParameters stores them again. The constructor runs initLayout,
 * which creates the controls and restores the settings, before initListeners attaches the button
 * actions.
 */
package Printing;

import Application.Controller.CL_Controller;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.print.Paper;
import java.awt.print.PrinterJob;

import javax.print.PrintService;
import javax.print.PrintServiceLookup;
import javax.print.attribute.HashPrintServiceAttributeSet;
import javax.print.attribute.PrintServiceAttributeSet;
import javax.print.attribute.standard.MediaSizeName;
import javax.print.attribute.standard.PrinterName;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;

/**
 * The PrintGraphicPageSetupDialog class.
 */
public class CL_PrintGraphicPageSetupDialog extends JDialog implements Constants.CL_Constants{
	
	/**
	 * Full constructor.
	 */
	public CL_PrintGraphicPageSetupDialog(CL_Controller _controller) {
		// Init attributes
		super();
		this.setTitle(Application.Model.CL_Translations.translateByID(148,Application.CL_Application.m_sLang));
		// initLayout centres the dialog on the controller, so the controller is assigned first;
		// the buttons already exist from their field initializers.
		m_controller = _controller;
		
		// Init layout
		initLayout();
		
		// Init listeners
		initListeners();
	}
	
	/**
	 * Restores print parameters.
	 */
	public void restoreParameters(){
		// Restore printer service name
		for(int i=0; i<m_cboPrinterNames.getItemCount(); i++){
			// An exact string match on the stored name. Each setSelectedIndex call fires the
			// combo's listener and rebuilds the paper list for that printer.
			if(m_cboPrinterNames.getItemAt(i).equals(Application.Model.CL_Parameters.get("PRINTSERVICE"))){
				m_cboPrinterNames.setSelectedIndex(i);
				break;
			}
		}
		// Selecting the first entry here also fires the printer listener, which fills the paper
		// list before the paper is restored. The combo always holds a selection, so the fallback
		// applies when it is not the stored name.
		if((m_cboPrinterNames.getItemCount() > 0) && 
				!m_cboPrinterNames.getSelectedItem().equals(Application.Model.CL_Parameters.get("PRINTSERVICE"))){
			m_cboPrinterNames.setSelectedIndex(0);
		}
		
		// Restore default orientation
		for(int i=0; i<m_cboOrientation.getItemCount(); i++){
			if(m_cboOrientation.getItemAt(i).equals(Application.Model.CL_Parameters.get("ORIENTATION"))){
				m_cboOrientation.setSelectedIndex(i);
				break;
			}
		}
		
		// Restore default paper
		for(int i=0; i<m_cboPaper.getItemCount(); i++){
			// Searches the list built for the restored printer. A stored size that this printer
			// lacks leaves the first entry selected, which addItem picked automatically.
			if(m_cboPaper.getItemAt(i).equals(Application.Model.CL_Parameters.get("PAPER"))){
				m_cboPaper.setSelectedIndex(i);
				break;
			}
		}
		
		// Restore default copies
		spnrCopies.setValue((int)Double.parseDouble(Application.Model.CL_Parameters.get("COPIES")));
	}
	
	/**
	 * Saves print parameters.
	 */
	public void saveParameters(){
		// Save printer service name
		Application.Model.CL_Parameters.set("PRINTSERVICE", ""+m_cboPrinterNames.getSelectedItem().toString());
		
		// Save default orientation
		Application.Model.CL_Parameters.set("ORIENTATION", ""+m_cboOrientation.getSelectedItem().toString());
		
		// Save default paper
		Application.Model.CL_Parameters.set("PAPER", ""+m_cboPaper.getSelectedItem().toString());
		
		// Save default copies
		Application.Model.CL_Parameters.set("COPIES", ""+spnrCopies.getValue());
	}
	
	/**
	 * Inits listeners.
	 */
	protected void initListeners(){
		
		// Add ActionListener to btnPrint
		btnPrint.addActionListener(new ActionListener(){
			@Override
			public void actionPerformed(final ActionEvent e){
				m_controller.printGraphic();
				// Hiding rather than disposing keeps the current choices for the getters and for
				// later reuse of the dialog.
				setVisible(false);
			}
		});
		
		// Add ActionListener to btnCancel
		btnCancel.addActionListener(new ActionListener(){
			@Override
			public void actionPerformed(final ActionEvent e){
				setVisible(false);
			}
		});
	}
	
	/**
	 * Initializes the layout.
	 */
	protected void initLayout(){
		// Print
		JPanel pnlPrint = new JPanel();
		pnlPrint.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		// The same constraints object is reused for every row, changing only gridy; HORIZONTAL
		// fill widens each control to the column.
		c.fill = GridBagConstraints.HORIZONTAL;
		c.anchor = GridBagConstraints.WEST;
		c.ipadx = 5;
		c.ipady = 5;
		
		// Position 0
		c.gridx = 0;
		c.gridy = 1;
		pnlPrint.add(Util.CL_AWT2.createLabel(FONT_ARIAL_BOLD_16, Color.BLUE, 200, 30, JLabel.LEFT,Application.Model.CL_Translations.translateByID(318, Application.CL_Application.m_sLang)),c);
		
		// Position 1
		m_cboPrinterNames = new JComboBox();
		// The printer names are added before the listener below, so selecting the first name
		// automatically triggers nothing.
		PrintService[] ps = PrinterJob.lookupPrintServices();
		for (int i=0; i<ps.length; i++) {
            m_cboPrinterNames.addItem(ps[i].getName());
		}
		
		m_cboPrinterNames.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e) {
				m_cboPaper.removeAllItems();
	            PrintServiceAttributeSet psas = new HashPrintServiceAttributeSet();
	            // Finds the service again by its PrinterName attribute and lists A4 and A3 only
	            // when the first match supports each size.
	            psas.add(new PrinterName((String)m_cboPrinterNames.getSelectedItem(), null));
				PrintService[] ps = PrintServiceLookup.lookupPrintServices(null, psas);
				if(ps.length > 0 && ps[0] !=null){
					if (ps[0].isAttributeValueSupported(MediaSizeName.ISO_A4, null, null)){
						m_cboPaper.addItem("Paper A4");
					}
					if (ps[0].isAttributeValueSupported(MediaSizeName.ISO_A3, null, null)){
						m_cboPaper.addItem("Paper A3");
					}
				}
				psas = null;
				ps = null;
				
				// Print stays enabled only while a printer is listed and at least one paper size
				// was found for it.
				btnPrint.setEnabled( (m_cboPrinterNames.getItemCount() > 0) && (m_cboPaper.getItemCount() > 0) );
			};
		});					
		c.gridx = 0;
		c.gridy = 2;
		pnlPrint.add(m_cboPrinterNames,c);

		// Position 2
		c.gridx = 0;
		c.gridy = 3;
		pnlPrint.add(Util.CL_AWT2.createLabel(FONT_ARIAL_BOLD_16, Color.BLUE, 200, 30, JLabel.LEFT,Application.Model.CL_Translations.translateByID(319, Application.CL_Application.m_sLang)),c);
		
		// Position 3
		String[] lstOrientations = {"PORTRAIT", "LANDSCAPE"}; 
		c.gridx = 0;
		c.gridy = 4;
		pnlPrint.add(m_cboOrientation = new JComboBox(lstOrientations),c);
		
		// Position 4
		c.gridx = 0;
		c.gridy = 5;
		pnlPrint.add(Util.CL_AWT2.createLabel(FONT_ARIAL_BOLD_16, Color.BLUE, 200, 30, JLabel.LEFT,Application.Model.CL_Translations.translateByID(320, Application.CL_Application.m_sLang)),c);
		
		// Position 5
		c.gridx = 0;
		c.gridy = 6;
		pnlPrint.add(m_cboPaper = new JComboBox(),c);
		
		// Position 11
		c.gridx = 0;
		// Empty rows 7 to 13 get no height in GridBagLayout, so this label follows the paper combo
		// directly.
		c.gridy = 14;
		pnlPrint.add(Util.CL_AWT2.createLabel(FONT_ARIAL_BOLD_16, Color.BLUE, 200, 30, JLabel.LEFT,Application.Model.CL_Translations.translateByID(317, Application.CL_Application.m_sLang)),c);
		
		// Position 12
		c.gridx = 0;
		c.gridy = 15;
		// Integer values from 1 to 10 in steps of 1; getCopies turns the value back into an int.
		spnrCopies = new JSpinner(new SpinnerNumberModel(1, 1, 10, 1));
		pnlPrint.add(spnrCopies,c);
		
		// Position 13
		c.gridx = 0;
		c.gridy = 16;
		// A blank label leaves one row of space below the spinner.
		pnlPrint.add(new JLabel(" "), c);

		// Add all
		JPanel pnlSouth = new JPanel();
		pnlSouth.add(btnPrint);
		pnlSouth.add(btnCancel);
		getContentPane().add(pnlSouth, BorderLayout.SOUTH);
		getContentPane().add(pnlPrint);

		// Restore parameters
		restoreParameters();
		
		// Size and place the page set up dialog, kept hidden
		pack();
		setResizable(false);
		setLocationRelativeTo(m_controller);
		setVisible(false);
	}
	
	/**
	 * Returns the printer name.
	 */
	public String getPrinterName(){
		if(m_cboPrinterNames.getItemCount() > 0){
			// Returns null only when no service was listed; otherwise the first addItem has
			// already selected an entry.
			return (String)m_cboPrinterNames.getSelectedItem();
		}
		
		return null;
	}
	
	/**
	 * Returns the orientation.
	 */
	public String getOrientation(){
		if(m_cboOrientation.getItemCount() > 0){
			return (String)m_cboOrientation.getSelectedItem();
		}
		
		return null;
	}
	
	/**
	 * Returns the paper format.
	 */
	public String getPaperFormat(){
		if(m_cboPaper.getItemCount() > 0){
			return (String)m_cboPaper.getSelectedItem();
		}
		
		return null;
	}
	
	/**
	 * Returns the number of copies.
	 */
	public int getCopies(){
		// Reading through Number.doubleValue works for any numeric type held by the spinner model.
		return (int)((Number)spnrCopies.getValue()).doubleValue();
	}

	private static final long serialVersionUID = 1L;

	// Application controller ref.
	private CL_Controller m_controller = null;
	
	Paper p = new Paper();
	
	Insets margins = new Insets(18, 18, 18, 18);
	
	// Buttons
	JButton btnPrint= new JButton(Application.Model.CL_Translations.translateByID(148,Application.CL_Application.m_sLang));
	JButton btnCancel=new JButton(Application.Model.CL_Translations.translateByID(297,Application.CL_Application.m_sLang));
	
	// Print fields
	private JComboBox  m_cboPrinterNames = null;
	private JComboBox  m_cboOrientation  = null;
	private JComboBox  m_cboPaper        = null;
	private JSpinner   spnrCopies        = null;

}
