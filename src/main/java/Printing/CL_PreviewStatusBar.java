/*
 * Panel holding one translated label, added beneath the preview content.
 */
package Printing;

import javax.swing.JPanel;

public class CL_PreviewStatusBar extends JPanel {
	
	private static final long serialVersionUID = -855652165993472150L;

	public CL_PreviewStatusBar() {
		this.add(Util.CL_AWT.createLabel(Application.Model.CL_Translations.translateByID(53, Application.CL_Application.m_sLang)));
	}
	
}
