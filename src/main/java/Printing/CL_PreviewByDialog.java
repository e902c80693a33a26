/*
 * Shows a print preview of an editor pane in a dialog, with a print button on top, a status bar
 * below and a page set-up panel on the right. The constructor builds a first layout and then
 * clicks the panel's Apply button. The Apply listener saves the settings, rebuilds the preview
 * printer from the panel's paper and margins, and replaces every content-pane child. initListeners
 * must run before that click, and the print button prints whichever preview the field holds when
 * it is pressed.
 */
package Printing;

import Application.Controller.CL_Controller;

import java.awt.BorderLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.awt.print.Paper;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JEditorPane;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;

/**
 * The CL_PreviewByDialog class
 */
public class CL_PreviewByDialog extends JDialog {
	private static final long serialVersionUID = -2280684950016401635L;
	private CL_EditorPanePrinter pnlPreview = null;
	private CL_PageSetupPanel  pnlPageSetupPanel = null;
	// Print Buttons
	JButton btnPrintDefault= new JButton(Application.Model.CL_Translations.translateByID(306, Application.CL_Application.m_sLang));
	String source;
	/**
	 * Multi-argument constructor
	 */
	public CL_PreviewByDialog(JDialog parent, JEditorPane src) {
        super(parent, Application.Model.CL_Translations.translateByID(233, Application.CL_Application.m_sLang));
        Paper p = new Paper();
        // A new Paper is letter size with one-inch margins; widening the imageable area to the
        // whole sheet leaves the margins to the Insets passed to the preview printer.
        p.setImageableArea(0,0,p.getWidth(),p.getHeight());
        pnlPageSetupPanel = new CL_PageSetupPanel(this);
		pnlPreview = new CL_EditorPanePrinter(pnlPageSetupPanel,src, p, new Insets(18, 18, 18, 18));

	    JScrollPane scrollPane = new JScrollPane(pnlPreview);
	    scrollPane.getHorizontalScrollBar().setUnitIncrement(16);
	    scrollPane.getVerticalScrollBar().setUnitIncrement(16);
	    
        getContentPane().add(scrollPane, BorderLayout.CENTER);
	    getContentPane().add(btnPrintDefault, BorderLayout.NORTH);
        getContentPane().add(new CL_PreviewStatusBar(), BorderLayout.SOUTH);
        getContentPane().add(pnlPageSetupPanel,BorderLayout.EAST);
        
		// Init Listeners
		initListeners();
		
        setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
		// call required after intialization of the gui components.
		pnlPageSetupPanel.restoreParameters();
		// doClick runs the Apply listener synchronously, so pnlPreview already points at the
		// rebuilt printer when its page count is read on the next line.
		pnlPageSetupPanel.btnApply.doClick();
		pnlPageSetupPanel.setNumberOfPages(pnlPreview.getNumberOfPages());
		setVisible(false);
	}
	
	public CL_EditorPanePrinter getEditorPanePrinter(){
		return pnlPreview;
	}
	
	public void initialize(CL_Controller _controller){
		// Both sizes are stored parameters parsed with parseInt, which throws
		// NumberFormatException on a non-integer value.
		this.setSize(Integer.parseInt(Application.Model.CL_Parameters.get("APPWIDTH")), Integer.parseInt(Application.Model.CL_Parameters.get("APPHEIGHT")));
		this.setResizable(false);
		this.setLocationRelativeTo(_controller);
		this.setVisible(false);
	}
	
	protected void initListeners(){
		// Add ActionListener to btnApply
		pnlPageSetupPanel.btnApply.addActionListener( new ActionListener(){
			public void actionPerformed(ActionEvent  e) {
				pnlPageSetupPanel.saveParameters();
				// The source pane comes from the preview being replaced, so the same document is
				// laid out again with the panel's current paper and margins.
				pnlPreview = new CL_EditorPanePrinter(pnlPageSetupPanel,pnlPreview.sourcePane, pnlPageSetupPanel.getPaper(), pnlPageSetupPanel.getMargins());
				pnlPageSetupPanel.setNumberOfPages(pnlPreview.getNumberOfPages());
		        // Every child is removed, the set-up panel included, and added back so that the
		        // new scroll pane takes the centre slot.
		        getContentPane().removeAll();	
			    JScrollPane scrollPane = new JScrollPane(pnlPreview);
			    scrollPane.getHorizontalScrollBar().setUnitIncrement(16);
			    scrollPane.getVerticalScrollBar().setUnitIncrement(16);
			    scrollPane.getVerticalScrollBar().addAdjustmentListener(new AdjustmentListener() {
			    	public void adjustmentValueChanged(AdjustmentEvent e) {
			    		if (pnlPageSetupPanel.getNumberOfPages()>0){
			    		    // Splits the scroll range evenly across the pages to get a 1-based
			    		    // page: a maximum of 3000 with 3 pages gives 1000 per page, so a value
			    		    // of 1500 yields 1 + 1500/1000 = page 2.
			    		    pnlPageSetupPanel.setIndexOfPages (1+scrollPane.getVerticalScrollBar().getValue()/(scrollPane.getVerticalScrollBar().getMaximum()/(pnlPageSetupPanel.getNumberOfPages())));
			    		}			    
			    	}
			      });
		        getContentPane().add(scrollPane, BorderLayout.CENTER);
		        getContentPane().add(btnPrintDefault, BorderLayout.NORTH);
		        getContentPane().add(new CL_PreviewStatusBar(), BorderLayout.SOUTH);
		        getContentPane().add(pnlPageSetupPanel,BorderLayout.EAST);
		        Runnable fineRz = new Runnable() {
		            public void run() {
		                getContentPane().invalidate();
		                getContentPane().validate();
		                getContentPane().repaint();
		            }
		        };
		        // Queues revalidation and repaint on the event thread after the current action, so
		        // the layout is measured once all four components are back.
		        SwingUtilities.invokeLater(fineRz);
			}
		});				
		// Add ActionListener to btnPrintDefault
		btnPrintDefault.addActionListener( new ActionListener(){
			public void actionPerformed(ActionEvent  e) {
				pnlPreview.printDefault();
			}
		});				
	}	
}
