/*
 * Lays out the main window: the constructor creates the calendar, the right-hand view and the
 * status bar, adds them to the controller's content pane at center, east and south, and keeps all
 * three for the getters.
 */
package Application.View;

import Application.Controller.CL_Controller;

import Calendar.CL_Calendar;

import Constants.CL_Constants;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.JScrollPane;

public class CL_View implements CL_Constants {

   /**
    * Each field is set once by the constructor, so every getter returns the instance that sits in
    * the window.
    */
   private CL_ViewRight m_viewRight = null;
   private CL_Calendar m_calendar = null;
   private CL_StatusBar m_statusBar = null;

   /**
   * Constructor
   */
   public CL_View(CL_Controller _controller) {
      // Calendar
      m_calendar = new CL_Calendar(_controller);
      // A scroll pane sizes its view from the preferred size, so a window smaller than 1020 by 668
      // gets scroll bars instead of a squeezed calendar.
      m_calendar.setPreferredSize(new Dimension(1020, 668));
      JScrollPane scrollCalendar = new JScrollPane(m_calendar, JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED, JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
      _controller.getContentPane().add(scrollCalendar, BorderLayout.CENTER);
      // Right panel
      m_viewRight = new CL_ViewRight(_controller);
      JScrollPane scrollViewRight = new JScrollPane(m_viewRight, JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED, JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
      _controller.getContentPane().add(scrollViewRight, BorderLayout.EAST);
      // Status bar
      m_statusBar = new CL_StatusBar();
      _controller.getContentPane().add(m_statusBar, BorderLayout.SOUTH);
   }

   public CL_ViewRight getViewRight() {
      return m_viewRight;
   }

   public CL_Calendar getCalendar() {
      return m_calendar;
   }

   public CL_StatusBar getStatusBar() {
      return m_statusBar;
   }
}
