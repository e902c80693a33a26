/*
 * Builds a status bar panel holding one label whose text is looked up by translation ID 53 in the
 * application's current language.
 */
package Application.View;

import Application.CL_Application;
import Application.Model.CL_Translations;

import Util.CL_AWT;

import javax.swing.JPanel;

/**
 * Status bar
 */
public class CL_StatusBar extends JPanel {
   private static final long serialVersionUID = -855652165993472150L;

   /**
   * Constructor
   */
   public CL_StatusBar() {
      add(CL_AWT.createLabel(CL_Translations.translateByID(53, CL_Application.m_sLang)));
   }
}
