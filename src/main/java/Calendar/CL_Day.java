/*
 * Models and paints one cell of a month calendar grid, showing either a day's stored sport
 * performance or its body measurements, as chosen by the shared static m_bPerfs switch. The
 * six-argument constructor places the cell in a 7-column grid and then loads its data.
 * Constructing day 1 computes the month's starting column into a static field that the later days
 * of the same month reuse, so day 1 must be built before the others. draw paints the loaded
 * values, one small marker per performance, the frame and the day number, then outlines today and
 * any date held by CL_ViewRight's least/most beans or by the search dialog. refresh reloads the
 * data after setPerf or a mode change, and every date match goes through calculateDifference.
 */
package Calendar;

import Application.CL_Application;
import Application.Controller.CL_Controller;
import Application.Model.CL_Cat_Don;
import Application.Model.CL_Colors;
import Application.Model.CL_Measurements;
import Application.Model.CL_Parameters;
import Application.Model.CL_Performances;
import Application.Model.CL_Sport;
import Application.Model.CL_Translations;
import Application.View.CL_ViewRight;

import Bean.CL_BeanColorData;
import Bean.CL_BeanMeasurement;
import Bean.CL_BeanPerformance;
import Bean.CL_BeanSport;

import Constants.CL_Constants;

import Search.CL_SearchDialog;

import Util.CL_Fcts;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

/**
 * Implements CL_Constants so the font constants and DATEFORMATddMMyyyy can be used unqualified.
 */
public class CL_Day implements CL_Constants
{
  /**
   * Used only in the constructor, to read the first-day-of-week parameter.
   */
  protected CL_Controller m_controller;
  
  /**
   * Zero means no moment is set: draw then skips that row, and cboToText maps the value to a
   * translated label.
   */
  protected int           m_iMoment;
  protected int           m_iDay;
  protected int           m_iMonth;
  protected int           m_iYear;
  protected int           m_iWidth;
  protected int           m_iHeight;
  /**
   * Top-left corner of this cell's grid slot, set by computeLevelOfCases. Every drawing call
   * shifts it by 45 in x and about 40 in y.
   */
  protected Point         m_pntP1;
  /**
   * Bottom-right corner of the grid slot. P2 minus P1 gives the cell's width and height.
   */
  protected Point         m_pntP2;
  protected float         m_fltDistance;
  protected float         m_fltTime;
  protected String        m_sHour;
  /**
   * draw calls equals on this comment, so it must be non-null whenever a performance is shown.
   */
  protected String        m_sCommentP;
  protected int           m_iPulsation;
  protected float         m_fltCible;
  protected int           m_iConsom;
  protected float         m_fltSpeed;
  protected float         m_fltSpeedMax;
  protected String        m_sSport;
  /**
   * Drawn by stars as one to five asterisks. Any other value draws nothing.
   */
  protected int           m_iForme;
  protected float         m_fltWeight;
  protected float         m_fltTaille;
  protected float         m_fltTourTaille;
  protected float         m_fltTgc;
  protected float         m_fltImc;
  protected float         m_fltH2O;
  protected float         m_fltMuscles;
  /**
   * draw calls equals on it whenever the weight is positive, so it must be non-null then.
   */
  protected String        m_sCommentM;
  /**
   * Only allows the today check in draw. It is true after construction and changed by setToday.
   */
  private boolean         m_bToday;

  /**
   * Static, so all cells share it. It is overwritten by each constructor call and read right
   * after, by computeLevelOfCases.
   */
  protected static int    m_iCaseDay                = 0;
  /**
   * Static and set only when day 1 is constructed. Days 2 onward reuse the value left by the last
   * day 1 built, so day 1 of a month must be constructed first.
   */
  protected static int    m_iCaseOfStartOfMonth     = 0;

  /**
   * Global mode switch for every cell: true shows performances, false shows measurements. refresh
   * and draw read it on each call.
   */
  public static boolean   m_bPerfs                  = true;

  /**
   * One-based index into the day's performances, picking which one retrievePerformance copies into
   * the value fields.
   */
  protected int           m_iNumPerf                = 1; // Numero de performance à afficher

  /**
   * Sport name for each performance of the day, in the order selectByDay returns them. It is
   * recreated with four slots on each retrieval.
   */
  private String[]        m_sPerf;                    // Liste des performances enregistrées pour la journée

  /**
   * Number of filled m_sPerf entries. draw loops over this count to paint the markers.
   */
  private int             m_iNBPerfs                = 0;

  /**
   * Only the six-argument constructor sets it. Cells made with the default constructor never get
   * the least/most frames in draw.
   */
  private boolean         m_isDayOfCurrentMonth     = false;

  /**
   * Constructor
   * 
   */
  public CL_Day()
  {
  }

  /**
   * Constructor
   * 
   * @param _controller (CL_Controller) : Controller instance
   * @param _iDay (int) : jour
   * @param _iMonth (int) : mois
   * @param _iYear (int) : année
   * @param _iWidth (int) : largeur disponible
   * @param _iHeight (int) : hauteur disponible
   */
  public CL_Day(CL_Controller _controller, int _iDay, int _iMonth, int _iYear, int _iWidth, int _iHeight)
  {
    m_controller = _controller;

    ////////////////////////
    // Initialisations
    ////////////////////////
    m_bToday = true;
    // Four slots, filled one per performance by retrievePerformance.
    m_sPerf = new String[4];

    m_iDay = _iDay;
    m_iMonth = _iMonth;
    m_iYear = _iYear;
    m_iWidth = _iWidth;
    m_iHeight = _iHeight;

    ////////////////////////
    // Retrieves the case before using it
    ////////////////////////
    if (m_iDay == 1)
    {
      try
      {
        // Only day 1 computes the start column. It parses its own date and takes its weekday from
        // a fresh Gregorian calendar.
        GregorianCalendar gc = new GregorianCalendar();
        gc.setTime(CL_Constants.DATEFORMATddMMyyyy.parse(m_iDay + "/" + m_iMonth + "/" + m_iYear));
    
        // DAY_OF_WEEK runs from 1 to 7. For example, a weekday value of 4 minus a first-day value
        // of 2 gives case 2, the second column of row 1.
        m_iCaseOfStartOfMonth = gc.get(Calendar.DAY_OF_WEEK) - m_controller.getParameterDlg().getFirstDayOfWeek();

        // A difference of 0 is moved to 7, which puts day 1 in the last column of the first row
        // rather than in case 0, which has no column.
        if (m_iCaseOfStartOfMonth == 0) m_iCaseOfStartOfMonth = 7;
      }
      catch (ParseException e)
      {
      }
    }

    // Days follow the start case in order. For example, start 3 and day 10 give case 12, which
    // computeLevelOfCases places in row 2, column index 4.
    m_iCaseDay = m_iCaseOfStartOfMonth + (m_iDay - 1);

    ////////////////////////
    // Give the level of the case (which line)
    ////////////////////////
    computeLevelOfCases();

    // Each new cell starts on its first performance before loading. Measurement mode loads the
    // single measurement of the day instead.
    if (m_bPerfs) {
      m_iNumPerf = 1;
      retrievePerformance();
    }
    else {
      retrieveMeasurement();
    }

    // Set last, after loading, so only fully constructed calendar cells take part in the
    // least/most highlight checks.
    m_isDayOfCurrentMonth = true;
  }

  /**
   * To refresh the data
   */
  public void refresh()
  {
    // Reloads from storage in the current mode. This is needed after setPerf or deletePerformance,
    // because draw only reads the cached fields.
    if (m_bPerfs) retrievePerformance();
    else  retrieveMeasurement();
  }

  /**
   * To set the today variable
   * 
   * @param _b (boolean) : true to set it
   */
  public void setToday(boolean _b)
  {
    // Setting false stops the today frame even when the date is the current day.
    m_bToday = _b;
  }

  /**
   * Draw
   * 
   * @param g2D
   */
  public void draw(Graphics2D g2D)
  {
    // Performance branch. Values are drawn only when a sport was loaded, and the markers below
    // repeat the same null check.
    if (m_bPerfs)
    {
      // m_sSport is null while the day has no performance stored. Days with no performance draw
      // no values and no markers.
      if (m_sSport != null)
      {
        ////////////////////////
        // Background to set or not
        ////////////////////////
        ArrayList<CL_BeanSport> alColor = CL_Sport.selectBySport(m_sSport);
        // Every color row stored for the sport fills the same rectangle, so the last row returned
        // is the one that shows.
        for (int i = 0; i < alColor.size(); i++)
        {
          // Builds the paint from the bean's red, green and blue parts.
          Color color = new Color(alColor.get(i).getR(), alColor.get(i).getG(), alColor.get(i).getB());
          g2D.setPaint(color);
          g2D.fillRect(m_pntP1.x + 45, m_pntP1.y + 35 + 5, (m_pntP2.x - m_pntP1.x) - 15, m_pntP2.y - m_pntP1.y);
        }

        ////////////////////////
        // Drawing values
        ////////////////////////
        g2D.setPaint(Color.black);

        g2D.setFont(FONT_ARIAL_PLAIN_13);
        // The ID of the first row for this sport selects which data fields the sport displays,
        // through CL_Cat_Don.
        ArrayList<CL_BeanSport> alID = CL_Sport.selectBySport(m_sSport);
        int cat_index = alID.get(0).getID();

        // Baseline offset of the first text row. Each displayed row adds 12, so rows stack without
        // gaps even when some fields are hidden.
        int coordY = 17;

        // Sport
        g2D.setFont(FONT_ARIAL_ITALIC_11);
        // Labels are italic at x offset 50 and clipped by cut. Values are drawn in white 55 pixels
        // further right.
        g2D.drawString(cut(CL_Translations.translateByID(94, CL_Application.m_sLang), 7), m_pntP1.x + 5 + 45, m_pntP1.y + 5 + 5 + coordY + 28);
        g2D.setPaint(Color.white);
        g2D.setFont(FONT_ARIAL_BOLD_13);
        g2D.drawString(cut(m_sSport, 10), m_pntP1.x + 5 + 45 + 55, m_pntP1.y + 5 + 5 + coordY + 28);
        g2D.setPaint(Color.black);
        // The sport row is always shown. The rows after it appear only when
        // selectCountBySportByDonnees returns exactly 1 for that field number.
        coordY += 12;

        if (CL_Cat_Don.selectCountBySportByDonnees(cat_index, 1) == 1) {
          // Hour
          g2D.setFont(FONT_ARIAL_ITALIC_11);
          g2D.drawString(cut(CL_Translations.translateByID(95, CL_Application.m_sLang), 7), m_pntP1.x + 5 + 45, m_pntP1.y + 5 + 5 + coordY + 28);
          g2D.setFont(FONT_ARIAL_PLAIN_13);
          g2D.setPaint(Color.white);
          g2D.drawString(m_sHour, m_pntP1.x + 5 + 45 + 55, m_pntP1.y + 5 + 5 + coordY + 28);
          g2D.setPaint(Color.black);
          coordY += 12;
        }
  
        if (CL_Cat_Don.selectCountBySportByDonnees(cat_index, 2) == 1) {
          // Distance
          g2D.setFont(FONT_ARIAL_ITALIC_11);
          g2D.drawString(cut(CL_Translations.translateByID(80, CL_Application.m_sLang), 8), m_pntP1.x + 5 + 45, m_pntP1.y + 5 + 5 + coordY + 28);
          g2D.setFont(FONT_ARIAL_PLAIN_13);
          g2D.setPaint(Color.white);
          g2D.drawString(CL_Fcts.md(m_fltDistance + "", 3) + " " + CL_Parameters.get("DISTANCEUNIT"), m_pntP1.x + 5 + 45 + 55, m_pntP1.y + 5 + 5 + coordY + 28);
          g2D.setPaint(Color.black);
          coordY += 12;
        }

        if (CL_Cat_Don.selectCountBySportByDonnees(cat_index, 3) == 1) {
          // Time
          g2D.setFont(FONT_ARIAL_ITALIC_11);
          g2D.drawString(cut(CL_Translations.translateByID(81, CL_Application.m_sLang), 7), m_pntP1.x + 5 + 45, m_pntP1.y + 5 + 5 + coordY + 28);
          g2D.setFont(FONT_ARIAL_PLAIN_13);
          g2D.setPaint(Color.white);
          // Time is stored as a float and shown by CL_Fcts.floatTohhmmss in hours, minutes and
          // seconds form.
          g2D.drawString(CL_Fcts.floatTohhmmss(m_fltTime) + "", m_pntP1.x + 5 + 45 + 55, m_pntP1.y + 5 + 5 + coordY + 28);
          g2D.setPaint(Color.black);
          coordY += 12;
        }
  
        if (CL_Cat_Don.selectCountBySportByDonnees(cat_index, 4) == 1) {
          // HF
          g2D.setFont(FONT_ARIAL_ITALIC_11);
          g2D.drawString(cut(CL_Translations.translateByID(82, CL_Application.m_sLang), 9), m_pntP1.x + 5 + 45, m_pntP1.y + 5 + 5 + coordY + 28);
          g2D.setFont(FONT_ARIAL_PLAIN_13);
          g2D.setPaint(Color.white);
          g2D.drawString(m_iPulsation + "", m_pntP1.x + 5 + 45 + 55, m_pntP1.y + 5 + 5 + coordY + 28);
          g2D.setPaint(Color.black);
          coordY += 12;
        }
  
        if (CL_Cat_Don.selectCountBySportByDonnees(cat_index, 5) == 1) {
          // Cible
          g2D.setFont(FONT_ARIAL_ITALIC_11);
          g2D.drawString(cut(CL_Translations.translateByID(83, CL_Application.m_sLang), 7), m_pntP1.x + 5 + 45, m_pntP1.y + 5 + 5 + coordY + 28);
          g2D.setFont(FONT_ARIAL_PLAIN_13);
          g2D.setPaint(Color.white);
          g2D.drawString(CL_Fcts.floatTohhmmss(m_fltCible) + "", m_pntP1.x + 5 + 45 + 55, m_pntP1.y + 5 + 5 + coordY + 28);
          g2D.setPaint(Color.black);
          coordY += 12;
        }
  
        if (CL_Cat_Don.selectCountBySportByDonnees(cat_index, 6) == 1) {
          // Kcal
          g2D.setFont(FONT_ARIAL_ITALIC_11);
          g2D.drawString(cut(CL_Translations.translateByID(84, CL_Application.m_sLang), 7), m_pntP1.x + 5 + 45, m_pntP1.y + 5 + 5 + coordY + 28);
          g2D.setFont(FONT_ARIAL_PLAIN_13);
          g2D.setPaint(Color.white);
          g2D.drawString(m_iConsom + " kcal", m_pntP1.x + 5 + 45 + 55, m_pntP1.y + 5 + 5 + coordY + 28);
          g2D.setPaint(Color.black);
          coordY += 12;
        }
  
        if (CL_Cat_Don.selectCountBySportByDonnees(cat_index, 7) == 1) {
          // Form
          g2D.setFont(FONT_ARIAL_ITALIC_11);
          g2D.drawString(cut(CL_Translations.translateByID(85, CL_Application.m_sLang), 7), m_pntP1.x + 5 + 45, m_pntP1.y + 5 + 5 + coordY + 28);
          g2D.setFont(FONT_ARIAL_BOLD_28);
          g2D.setPaint(Color.white);
          // The stars use a 28-point font. Their baseline is y plus 21 rather than y plus 10, so
          // they line up with the 13-point rows.
          g2D.drawString(stars(m_iForme), m_pntP1.x + 5 + 45 + 55, m_pntP1.y + 21 + coordY + 28);
          g2D.setPaint(Color.black);
          coordY += 12;
        }
  
        if (CL_Cat_Don.selectCountBySportByDonnees(cat_index, 8) == 1) {
          // Average speed
          String strSpeed = m_fltSpeed + "";
          // Keeps at most five characters of the float's text. For example, 12.345678 becomes
          // 12.34 before CL_Fcts.md formats it.
          if (strSpeed.length() > 5) strSpeed = strSpeed.substring(0, 5);
          g2D.setFont(FONT_ARIAL_ITALIC_11);
          g2D.drawString(cut(CL_Translations.translateByID(86, CL_Application.m_sLang), 7), m_pntP1.x + 5 + 45, m_pntP1.y + 5 + 5 + coordY + 28);
          g2D.setFont(FONT_ARIAL_PLAIN_13);
          g2D.setPaint(Color.white);
          g2D.drawString(CL_Fcts.md(strSpeed + "", 3) + " " + CL_Parameters.get("SPEEDUNIT"), m_pntP1.x + 5 + 45 + 55, m_pntP1.y + 5 + 5 + coordY + 28);
          g2D.setPaint(Color.black);
          coordY += 12;
        }
  
        if (CL_Cat_Don.selectCountBySportByDonnees(cat_index, 9) == 1) {
          // Max. speed
          g2D.setFont(FONT_ARIAL_ITALIC_11);
          g2D.drawString(cut(CL_Translations.translateByID(87, CL_Application.m_sLang), 9), m_pntP1.x + 5 + 45, m_pntP1.y + 5 + 5 + coordY + 28);
          g2D.setFont(FONT_ARIAL_PLAIN_13);
          g2D.setPaint(Color.white);
          g2D.drawString(CL_Fcts.md(m_fltSpeedMax + "", 3) + " " + CL_Parameters.get("SPEEDUNIT"), m_pntP1.x + 5 + 45 + 55, m_pntP1.y + 5 + 5 + coordY + 28);
          g2D.setPaint(Color.black);
          coordY += 12;
        }
  
        // The comment row needs both a non-empty comment and the sport's field 10 enabled.
        if (!m_sCommentP.equals("") && CL_Cat_Don.selectCountBySportByDonnees(cat_index, 10) == 1) {
          // Comment
          g2D.setFont(FONT_ARIAL_ITALIC_11);
          g2D.drawString(cut(CL_Translations.translateByID(291, CL_Application.m_sLang), 7), m_pntP1.x + 5 + 45, m_pntP1.y + 5 + 5 + coordY + 28);
          g2D.setFont(FONT_ARIAL_PLAIN_13);
          g2D.setPaint(Color.white);
          g2D.drawString(m_sCommentP, m_pntP1.x + 5 + 45 + 55, m_pntP1.y + 5 + 5 + coordY + 28);
          g2D.setPaint(Color.black);
          coordY += 12;
        }
      }

      
      ////////////////////////
      // Markers of the performances of the day
      ////////////////////////
      int intY = 0;

      if (m_sSport != null)
      {
        // One 16 by 16 square per performance at the cell's right edge, colored with the sport's
        // first color row and labelled with its first letter.
        for (int i = 0; i < m_iNBPerfs; i++)
        {
          ArrayList<CL_BeanSport> alColor = CL_Sport.selectBySport(m_sPerf[i]);
          Color color = new Color(alColor.get(0).getR(), alColor.get(0).getG(), alColor.get(0).getB());

          // Number of performance small displaying
          if (m_iNBPerfs > 0 && m_iNumPerf != (i + 1))
          {
            g2D.setPaint(color);
            // Marker i starts at y plus 46 plus 16 times i. For example, the second marker's
            // square starts at y plus 62.
            g2D.fillRect(m_pntP1.x + 45 + (m_pntP2.x - m_pntP1.x) - 16 + 1, m_pntP1.y + 5 + 5 + 35 - intY + 1, 16, 16);
            g2D.setFont(FONT_ARIAL_ITALIC_10);
            g2D.setPaint(Color.BLACK);
            g2D.drawString(m_sPerf[i].substring(0, 1), m_pntP1.x + 45 + (m_pntP2.x - m_pntP1.x) - 15 + 2, m_pntP1.y + 5 + 5 + 35 - intY + 13);
          }

          // Number of performance bold displaying
          if (m_iNBPerfs > 0 && m_iNumPerf == (i + 1))
          {
            // The performance currently shown (m_iNumPerf equals i plus 1) gets a bold letter. All
            // the others use the italic font.
            g2D.setPaint(color);
            g2D.fillRect(m_pntP1.x + 45 + (m_pntP2.x - m_pntP1.x) - 16 + 1, m_pntP1.y + 5 + 5 + 35 - intY + 1, 16, 16);
            g2D.setFont(FONT_ARIAL_BOLD_10);
            g2D.setPaint(Color.BLACK);
            g2D.drawString(m_sPerf[i].substring(0, 1), m_pntP1.x + 45 + (m_pntP2.x - m_pntP1.x) - 15 + 2, m_pntP1.y + 5 + 5 + 35 - intY + 13);
          }

          intY -= 16;
        }
      }
    }

    else
    {
      // Measurement mode draws only when a positive weight was loaded. Otherwise only the frame
      // and day number appear.
      if (m_fltWeight > 0)
      {
        ////////////////////////
        // Background to set or not
        ////////////////////////
        ArrayList<CL_BeanColorData> alColor = CL_Colors.selectBySport("mensurations");
        // As with the sport background, the last color row stored under this key wins.
        for (int i = 0; i < alColor.size(); i++)
        {
          Color color = new Color(alColor.get(i).getR(), alColor.get(i).getG(), alColor.get(i).getB());
          g2D.setPaint(color);
          g2D.fillRect(m_pntP1.x + 45, m_pntP1.y + 5 + 35, m_pntP2.x - m_pntP1.x, m_pntP2.y - m_pntP1.y);
        }

        g2D.setPaint(Color.black);

        // The caller's font is saved here and restored at the end of this branch.
        Font myFont = g2D.getFont();

        ////////////////////////
        // Write labels
        ////////////////////////
        g2D.setFont(FONT_ARIAL_ITALIC_11);

        // Labels and values are drawn in two passes. Both start at 17 and must test the same
        // fields in the same order, or values drift out of line with their labels.
        int iIntervalY = 17;
        if (m_iMoment > 0)
        {
          g2D.drawString(cut(CL_Translations.translateByID(266, CL_Application.m_sLang), 9), m_pntP1.x + 5 + 45, m_pntP1.y + 5 + 5 + iIntervalY + 28);
          iIntervalY += 12;
        }

        // This label row is unconditional and lines up with the value drawn from m_fltImc in the
        // second pass.
        g2D.drawString(cut(CL_Translations.translateByID(103, CL_Application.m_sLang), 9), m_pntP1.x + 5 + 45, m_pntP1.y + 5 + 5 + iIntervalY + 28);
        
        if (m_fltTgc > 0)
        {
          iIntervalY += 12;
          g2D.drawString(cut(CL_Translations.translateByID(102, CL_Application.m_sLang), 9), m_pntP1.x + 5 + 45, m_pntP1.y + 5 + 5 + iIntervalY + 28);
        }

        if (m_fltH2O > 0)
        {
          iIntervalY += 12;
          g2D.drawString(cut(CL_Translations.translateByID(224, CL_Application.m_sLang), 9), m_pntP1.x + 5 + 45, m_pntP1.y + 5 + 5 + iIntervalY + 28);
        }

        if (m_fltMuscles > 0)
        {
          iIntervalY += 12;
          g2D.drawString(cut(CL_Translations.translateByID(225, CL_Application.m_sLang), 9), m_pntP1.x + 5 + 45, m_pntP1.y + 5 + 5 + iIntervalY + 28);
        }

        if (m_fltTourTaille > 0)
        {
          iIntervalY += 12;
          g2D.drawString(cut(CL_Translations.translateByID(101, CL_Application.m_sLang), 9), m_pntP1.x + 5 + 45, m_pntP1.y + 5 + 5 + iIntervalY + 28);
        }
        
        // The last two rows are unconditional and pair with the height and weight values below.
        iIntervalY += 12;
        g2D.drawString(cut(CL_Translations.translateByID(100, CL_Application.m_sLang), 9), m_pntP1.x + 5 + 45, m_pntP1.y + 5 + 5 + iIntervalY + 28);

        iIntervalY += 12;
        g2D.drawString(cut(CL_Translations.translateByID(99, CL_Application.m_sLang), 9), m_pntP1.x + 5 + 45, m_pntP1.y + 5 + 5 + iIntervalY + 28);
        
        // The comment label uses a 7-character clip, unlike the 9 used for the other measurement
        // labels.
        if (!m_sCommentM.equals(""))
        {
          iIntervalY += 12;
          g2D.drawString(cut(CL_Translations.translateByID(291, CL_Application.m_sLang), 7), m_pntP1.x + 5 + 45, m_pntP1.y + 5 + 5 + iIntervalY + 28);
        }

        ////////////////////////
        // Write values
        ////////////////////////
        iIntervalY = 17;

        // The second pass starts again at 17 so each value lands on the baseline of its label.
        if (m_iMoment > 0)
        {
          g2D.setFont(FONT_ARIAL_PLAIN_13);
          g2D.setPaint(Color.white);
          g2D.drawString(cboToText(m_iMoment), m_pntP1.x + 5 + 45 + 55, m_pntP1.y + 5 + 5 + iIntervalY + 28);
          g2D.setPaint(Color.black);

          iIntervalY += 12;
        }

        g2D.setFont(FONT_ARIAL_PLAIN_13);
        g2D.setPaint(Color.white);
        // Formatted by CL_Fcts.md with 2 as its argument. Tgc, H2O and muscles get the same call
        // followed by a percent sign.
        g2D.drawString(CL_Fcts.md(m_fltImc + "", 2), m_pntP1.x + 5 + 45 + 55, m_pntP1.y + 5 + 5 + iIntervalY + 28);
        g2D.setPaint(Color.black);
        
        if (m_fltTgc > 0)
        {
          iIntervalY += 12;
          g2D.setFont(FONT_ARIAL_PLAIN_13);
          g2D.setPaint(Color.white);
          g2D.drawString(CL_Fcts.md(m_fltTgc + "", 2) + " %", m_pntP1.x + 5 + 45 + 55, m_pntP1.y + 5 + 5 + iIntervalY + 28);
          g2D.setPaint(Color.black);
        }

        if (m_fltH2O > 0)
        {
          iIntervalY += 12;
          g2D.setFont(FONT_ARIAL_PLAIN_13);
          g2D.setPaint(Color.white);
          g2D.drawString(CL_Fcts.md(m_fltH2O + "", 2) + " %", m_pntP1.x + 5 + 45 + 55, m_pntP1.y + 5 + 5 + iIntervalY + 28);
          g2D.setPaint(Color.black);
        }

        if (m_fltMuscles > 0)
        {
          iIntervalY += 12;
          g2D.setFont(FONT_ARIAL_PLAIN_13);
          g2D.setPaint(Color.white);
          g2D.drawString(CL_Fcts.md(m_fltMuscles + "", 2) + " %", m_pntP1.x + 5 + 45 + 55, m_pntP1.y + 5 + 5 + iIntervalY + 28);
          g2D.setPaint(Color.black);
        }

        if (m_fltTourTaille > 0)
        {
          iIntervalY += 12;
          g2D.setFont(FONT_ARIAL_PLAIN_13);
          g2D.setPaint(Color.white);
          g2D.drawString(CL_Fcts.md(m_fltTourTaille + "", 2) + " " + CL_Parameters.get("LONGUNIT"), m_pntP1.x + 5 + 45 + 55, m_pntP1.y + 5 + 5 + iIntervalY + 28);
          g2D.setPaint(Color.black);
        }
  
        iIntervalY += 12;
        g2D.setFont(FONT_ARIAL_PLAIN_13);
        g2D.setPaint(Color.white);
        g2D.drawString(CL_Fcts.md(m_fltTaille + "", 2) + " " + CL_Parameters.get("LONGUNIT"), m_pntP1.x + 5 + 45 + 55, m_pntP1.y + 5 + 5 + iIntervalY + 28);
        g2D.setPaint(Color.black);

        iIntervalY += 12;
        g2D.setFont(FONT_ARIAL_PLAIN_13);
        g2D.setPaint(Color.white);
        g2D.drawString(CL_Fcts.md(m_fltWeight + "", 2) + " " + CL_Parameters.get("WEIGHTUNIT"), m_pntP1.x + 5 + 45 + 55, m_pntP1.y + 5 + 5 + iIntervalY + 28);
        g2D.setPaint(Color.black);
        
        if (!m_sCommentM.equals(""))
        {
          iIntervalY += 12;
          g2D.setFont(FONT_ARIAL_PLAIN_13);
          g2D.setPaint(Color.white);
          g2D.drawString(m_sCommentM, m_pntP1.x + 5 + 45 + 55, m_pntP1.y + 5 + 5 + iIntervalY + 28);
          g2D.setPaint(Color.black);
        }

        // Restores the font saved before the labels, so later drawing starts with the caller's
        // font.
        g2D.setFont(myFont);
      }
    }

    ////////////////////////
    // Draw of days
    ////////////////////////
    g2D.setPaint(Color.black);
    // Cell frame. getBounds returns the same rectangle.
    g2D.drawRect(m_pntP1.x + 45, m_pntP1.y + 5 + 35, m_pntP2.x - m_pntP1.x, m_pntP2.y - m_pntP1.y);

    g2D.setPaint(new Color(120, 120, 120));
    // Grey tab near the bottom-right corner, behind the day number.
    g2D.fillRect(m_pntP2.x + 10 + 15 + 3, m_pntP2.y + 15 + 5 + 5, 13, 12);    
    
    g2D.setPaint(Color.WHITE);
    g2D.setFont(FONT_ARIAL_BOLD_13);
    // addBlank pads days 1 to 9 with a leading space so they line up with two-digit days in the
    // tab.
    g2D.drawString(addBlank(m_iDay), m_pntP2.x + 30 - 2, m_pntP2.y + 35);

    ////////////////////////
    // Enhance today
    ////////////////////////
    if (m_bToday)
    {
      try
      {
        Date datToday = new Date();
        // The current instant carries a time of day, but calculateDifference compares only year
        // and day-of-year, so any time today matches.
        if (calculateDifference(datToday, CL_Constants.DATEFORMATddMMyyyy.parse(m_iDay + "/" + m_iMonth + "/" + m_iYear)) == 0)
        {
          ArrayList<CL_BeanColorData> alColor = CL_Colors.selectBySport("datedujour");
          for (int i = 0; i < alColor.size(); i++)
          {
            Color color = new Color(alColor.get(i).getR(), alColor.get(i).getG(), alColor.get(i).getB());
            g2D.setPaint(color);
            // A 5-pixel stroke for the today frame. The stroke is reset to 1 so later outlines are
            // not drawn thick.
            g2D.setStroke(new BasicStroke(5));
            g2D.drawRect(m_pntP1.x + 45, m_pntP1.y + 5 + 35, m_pntP2.x - m_pntP1.x, m_pntP2.y - m_pntP1.y);
            g2D.setStroke(new BasicStroke(1));
          }
        }
      }
      catch (ParseException e)
      {
      }
    }

    ////////////////////////
    // Enhance the found session
    ////////////////////////
    try
    {
      if (m_bPerfs)
      {
        // Red-tinted inner frame for the date of CL_ViewRight's least bean, drawn 3 pixels inside
        // the cell. Both checks in this group run in order, so the most frame below paints over
        // this one on the same cell.
        if (m_isDayOfCurrentMonth && CL_ViewRight.bpLess != null && CL_ViewRight.bpLess.getDate() != null)
        if (calculateDifference(CL_Constants.DATEFORMATddMMyyyy.parse(m_iDay + "/" + m_iMonth + "/" + m_iYear), CL_Constants.DATEFORMATddMMyyyy.parse(CL_ViewRight.bpLess.getDate())) == 0)
        {
          Color color = new Color(255, 130, 130);
          g2D.setPaint(color);
          g2D.setStroke(new BasicStroke(4));
          g2D.drawRect(m_pntP1.x + 45 + 3, m_pntP1.y + 5 + 35 + 3, m_pntP2.x - m_pntP1.x - 5, m_pntP2.y - m_pntP1.y - 5);
          g2D.setStroke(new BasicStroke(1));
        }
  
        if (m_isDayOfCurrentMonth && CL_ViewRight.bpMost != null && CL_ViewRight.bpMost.getDate() != null)
        if (calculateDifference(CL_Constants.DATEFORMATddMMyyyy.parse(m_iDay + "/" + m_iMonth + "/" + m_iYear), CL_Constants.DATEFORMATddMMyyyy.parse(CL_ViewRight.bpMost.getDate())) == 0)
        {
          Color color = new Color(153, 255, 153);
          g2D.setPaint(color);
          g2D.setStroke(new BasicStroke(4));
          g2D.drawRect(m_pntP1.x + 45 + 3, m_pntP1.y + 5 + 35 + 3, m_pntP2.x - m_pntP1.x - 5, m_pntP2.y - m_pntP1.y - 5);
          g2D.setStroke(new BasicStroke(1));
        }
  
        // Yellow frame for the performance found by the search dialog. This check does not test
        // m_isDayOfCurrentMonth.
        if (CL_SearchDialog.m_bp != null && CL_SearchDialog.m_bp.getDate() != null)
        {
          if (calculateDifference(CL_Constants.DATEFORMATddMMyyyy.parse(m_iDay + "/" + m_iMonth + "/" + m_iYear), CL_Constants.DATEFORMATddMMyyyy.parse(CL_SearchDialog.m_bp.getDate())) == 0)
          {
            g2D.setPaint(Color.YELLOW);
            g2D.setStroke(new BasicStroke(4));
            g2D.drawRect(m_pntP1.x + 45 + 3, m_pntP1.y + 5 + 35 + 3, m_pntP2.x - m_pntP1.x - 5, m_pntP2.y - m_pntP1.y - 5);
            g2D.setStroke(new BasicStroke(1));
  
            // Clearing the shared search result means only the first matching cell painted gets
            // the yellow frame, and later repaints drop it.
            CL_SearchDialog.m_bp = null;
          }
        }
      }
      else
      {
        // Measurement mode repeats the three highlight checks with the measurement beans bmLess,
        // bmMost and CL_SearchDialog.m_bm.
        if (m_isDayOfCurrentMonth && CL_ViewRight.bmLess != null && CL_ViewRight.bmLess.getDate() != null)
        if (calculateDifference(CL_Constants.DATEFORMATddMMyyyy.parse(m_iDay + "/" + m_iMonth + "/" + m_iYear), CL_Constants.DATEFORMATddMMyyyy.parse(CL_ViewRight.bmLess.getDate())) == 0)
        {
          Color color = new Color(255, 130, 130);
          g2D.setPaint(color);
          g2D.setStroke(new BasicStroke(4));
          g2D.drawRect(m_pntP1.x + 45 + 3, m_pntP1.y + 5 + 35 + 3, m_pntP2.x - m_pntP1.x - 5, m_pntP2.y - m_pntP1.y - 5);
          g2D.setStroke(new BasicStroke(1));
        }
  
        if (m_isDayOfCurrentMonth && CL_ViewRight.bmMost != null && CL_ViewRight.bmMost.getDate() != null)
        if (calculateDifference(CL_Constants.DATEFORMATddMMyyyy.parse(m_iDay + "/" + m_iMonth + "/" + m_iYear), CL_Constants.DATEFORMATddMMyyyy.parse(CL_ViewRight.bmMost.getDate())) == 0)
        {
          Color color = new Color(153, 255, 153);
          g2D.setPaint(color);
          g2D.setStroke(new BasicStroke(4));
          g2D.drawRect(m_pntP1.x + 45 + 3, m_pntP1.y + 5 + 35 + 3, m_pntP2.x - m_pntP1.x - 5, m_pntP2.y - m_pntP1.y - 5);
          g2D.setStroke(new BasicStroke(1));
        }
  
        if (CL_SearchDialog.m_bm != null && CL_SearchDialog.m_bm.getDate() != null)
        {
          if (calculateDifference(CL_Constants.DATEFORMATddMMyyyy.parse(m_iDay + "/" + m_iMonth + "/" + m_iYear), CL_Constants.DATEFORMATddMMyyyy.parse(CL_SearchDialog.m_bm.getDate())) == 0)
          {
            g2D.setPaint(Color.YELLOW);
            g2D.setStroke(new BasicStroke(4));
            g2D.drawRect(m_pntP1.x + 45 + 3, m_pntP1.y + 5 + 35 + 3, m_pntP2.x - m_pntP1.x - 5, m_pntP2.y - m_pntP1.y - 5);
            g2D.setStroke(new BasicStroke(1));
  
            CL_SearchDialog.m_bm = null;
          }
        }
      }
    }
    catch (ParseException e)
    {
    }
  }

  /**
   * To add a blank before the numbers under 10
   * 
   * @param _i (int)
   * @return
   */
  private String addBlank(int _i)
  {
    // For example, 7 gives " 7" and 12 gives "12".
    if (_i < 10) return " " + _i;
    else        return _i + "";
  }

  /**
   * To get the surface of the rectangle
   * 
   * @return (Rectangle)
   */
  public Rectangle getBounds()
  {
    // Same offsets as the frame drawn in draw, so this is the area the cell paints on screen.
    Rectangle rect = new Rectangle(m_pntP1.x + 45, m_pntP1.y + 35 + 5, m_pntP2.x - m_pntP1.x, m_pntP2.y - m_pntP1.y);
    return rect;
  }

  /**
   * To get the level of the case in the calendar
   * 
   */
  protected void computeLevelOfCases()
  {
    // Maps case 1 to 42 onto a 7-column, 6-row grid. Row r covers cases 7r-6 to 7r. Outside that
    // range neither corner is set.
    if (m_iCaseDay >= 1 && m_iCaseDay < 8)
    {
      int iLevel = 1;

      // Row 1: case c spans x from (c-1) times width to c times width, and y from 0 to the height.
      m_pntP1 = new Point((m_iCaseDay - 1) * m_iWidth, (iLevel - 1) * m_iHeight);
      m_pntP2 = new Point(m_iCaseDay * m_iWidth, iLevel * m_iHeight);
    }

    if (m_iCaseDay >= 8 && m_iCaseDay < 15)
    {
      int iLevel = 2;

      // Each later row subtracts 7 per row above it to get the column. For example, case 9 spans x
      // from width to 2 times width, and y from height to 2 times height.
      m_pntP1 = new Point((m_iCaseDay - 1 - 7) * m_iWidth, (iLevel - 1) * m_iHeight);
      m_pntP2 = new Point((m_iCaseDay - 7) * m_iWidth, iLevel * m_iHeight);
    }

    if (m_iCaseDay >= 15 && m_iCaseDay < 22)
    {
      int iLevel = 3;

      m_pntP1 = new Point((m_iCaseDay - 1 - 14) * m_iWidth, (iLevel - 1) * m_iHeight);
      m_pntP2 = new Point((m_iCaseDay - 14) * m_iWidth, iLevel * m_iHeight);
    }

    if (m_iCaseDay >= 22 && m_iCaseDay < 29)
    {
      int iLevel = 4;

      m_pntP1 = new Point((m_iCaseDay - 1 - 21) * m_iWidth, (iLevel - 1) * m_iHeight);
      m_pntP2 = new Point((m_iCaseDay - 21) * m_iWidth, iLevel * m_iHeight);
    }

    if (m_iCaseDay >= 29 && m_iCaseDay < 36)
    {
      int iLevel = 5;

      m_pntP1 = new Point((m_iCaseDay - 1 - 28) * m_iWidth, (iLevel - 1) * m_iHeight);
      m_pntP2 = new Point((m_iCaseDay - 28) * m_iWidth, iLevel * m_iHeight);
    }

    if (m_iCaseDay >= 36 && m_iCaseDay < 43)
    {
      int iLevel = 6;

      m_pntP1 = new Point((m_iCaseDay - 1 - 35) * m_iWidth, (iLevel - 1) * m_iHeight);
      m_pntP2 = new Point((m_iCaseDay - 35) * m_iWidth, iLevel * m_iHeight);
    }
  }

  /**
   * To retrieve all data from performances
   * 
   */
  protected void retrievePerformance()
  {
    ////////////////////////
    // Initialisations
    ////////////////////////
    m_iNBPerfs = 0;
    // Count and names are reset first, so a reload after a deletion does not keep stale markers.
    m_sPerf = new String[4];

    ////////////////////////
    // Retrieves performances of the day
    ////////////////////////
    try
    {
      // Looks up by zero-padded day and month, such as 05/03 before the year. The date parses
      // elsewhere use the unpadded form.
      ArrayList<CL_BeanPerformance> al = CL_Performances.selectByDay(CL_Fcts.addZero(m_iDay) + "/" + CL_Fcts.addZero(m_iMonth) + "/" + m_iYear);

      ////////////////////////
      // To save the different sports
      ////////////////////////
      for (int i = 0; i < al.size(); i++)
      {
        // Stores the sport name for each performance by its sport ID and counts it, in the order
        // the list returns.
        m_sPerf[i] = CL_Sport.selectSportByID(al.get(i).getSport());
        m_iNBPerfs++;
      }

      ////////////////////////
      // Enhance if found
      ///////////////////////
      if (CL_ViewRight.bpMost != null && CL_ViewRight.bpMost.getDate() != null) if (calculateDifference(CL_Constants.DATEFORMATddMMyyyy.parse(m_iDay + "/" + m_iMonth + "/" + m_iYear), CL_Constants.DATEFORMATddMMyyyy.parse(CL_ViewRight.bpMost.getDate())) == 0)
      {
        // If the day matches CL_ViewRight's most bean, the performance with the same hour is
        // selected, using one-based numbering.
        for (int i = 0; i < al.size(); i++)
        {
          if (al.get(i).getHour().equals(CL_ViewRight.bpMost.getHour())) setPerf(i + 1);
        }
      }

      // Runs after the most check, so a least match at another hour overrides it. The search check
      // after it overrides both.
      if (CL_ViewRight.bpLess != null && CL_ViewRight.bpLess.getDate() != null) if (calculateDifference(CL_Constants.DATEFORMATddMMyyyy.parse(m_iDay + "/" + m_iMonth + "/" + m_iYear), CL_Constants.DATEFORMATddMMyyyy.parse(CL_ViewRight.bpLess.getDate())) == 0)
      {
        for (int i = 0; i < al.size(); i++)
        {
          if (al.get(i).getHour().equals(CL_ViewRight.bpLess.getHour())) setPerf(i + 1);
        }
      }

      // When the day matches the search result, the performance with the same hour is selected, as
      // for the most and least beans.
      if (CL_SearchDialog.m_bp != null && CL_SearchDialog.m_bp.getDate() != null) if (calculateDifference(CL_Constants.DATEFORMATddMMyyyy.parse(m_iDay + "/" + m_iMonth + "/" + m_iYear), CL_Constants.DATEFORMATddMMyyyy.parse(CL_SearchDialog.m_bp.getDate())) == 0)
      {
        for (int i = 0; i < al.size(); i++) if (al.get(i).getHour().equals(CL_SearchDialog.m_bp.getHour())) setPerf(i + 1);
      }

      ////////////////////////
      // Store in vars
      ////////////////////////
      if (al.size() > 0 && m_iNumPerf <= al.size())
      {
        // Copies the selected performance, using m_iNumPerf as a one-based index. When m_iNumPerf
        // is larger than the list, for example after a deletion, the fields keep their previous
        // values.
        m_sHour = al.get(m_iNumPerf - 1).getHour() + "";
        m_iForme = al.get(m_iNumPerf - 1).getForme();
        m_fltDistance = al.get(m_iNumPerf - 1).getDistance();
        m_fltTime = al.get(m_iNumPerf - 1).getTime();
        m_iPulsation = al.get(m_iNumPerf - 1).getPulsation();
        m_fltCible = al.get(m_iNumPerf - 1).getCible();
        m_iConsom = al.get(m_iNumPerf - 1).getConsommation();
        m_fltSpeed = al.get(m_iNumPerf - 1).getSpeed();
        m_fltSpeedMax = al.get(m_iNumPerf - 1).getSpeedMax();
        m_sSport = CL_Sport.selectSportByID(al.get(m_iNumPerf - 1).getSport());
        m_sCommentP = al.get(m_iNumPerf - 1).getComment();
      }
      // With nothing stored (its last performance deleted) the day shows no performance.
      else if (al.size() == 0) m_sSport = null;
    }
    catch (NumberFormatException e)
    {
    }
    catch (ParseException e)
    {
    }
  }
  
  /**
   * To retrieve all data from measurements
   * 
   */
  protected void retrieveMeasurement()
  {
    try
    {
      // One measurement per day, looked up with the same zero-padded key as performances.
      CL_BeanMeasurement bm = CL_Measurements.selectByDay(CL_Fcts.addZero(m_iDay) + "/" + CL_Fcts.addZero(m_iMonth) + "/" + m_iYear);
      
      // If selectByDay throws NumberFormatException, the catch below leaves every field with its
      // previous value.
      m_iMoment = bm.getMoment();
      m_fltWeight = bm.getWeight();
      m_fltTaille = bm.getTaille();
      m_fltTourTaille = bm.getTourTaille();
      m_fltTgc = bm.getTgc();
      m_fltImc = bm.getImc();
      m_fltH2O = bm.getH2O();
      m_fltMuscles = bm.getMuscles();
      m_sCommentM = bm.getComment();
    }
    catch (NumberFormatException e)
    {
    }
  }

  /**
   * Delete the given performance
   * 
   * @param _iPerf (int)
   */
  public void deletePerformance(int _iPerf)
  {
    // Builds the key without zero padding. Only the count is lowered here, and m_sPerf and the
    // value fields stay as they are until refresh.
    CL_Performances.deleteRecordFromDayAndPerf(m_iDay + "/" + m_iMonth + "/" + m_iYear, _iPerf);
    m_iNBPerfs--;
  }

  ////////////////////////
  // Setters and getters
  ////////////////////////
  public int getDay()         { return m_iDay;      }
  public int getMonth()       { return m_iMonth;    }
  public int getYear()        { return m_iYear;     }
  public float getDistance()  { return m_fltDistance; }
  public float getTime()      { return m_fltTime;     }
  public int getPulsation()   { return m_iPulsation;  }
  public float getCible()       { return m_fltCible;      }
  public int getKcal()        { return m_iConsom;     }
  public String getSport()    { return m_sSport;      }

  public void setDistance(float _fltDistance)     { m_fltDistance = _fltDistance; }
  public void setHour(String _sHour)              { m_sHour = _sHour;             }  
  public void setTime(float _fltTime)                 { m_fltTime = _fltTime;             }
  public void setPulsation(int _iPulsation)       { m_iPulsation = _iPulsation;   }
  public void setCible(float _fltCible)           { m_fltCible = _fltCible;       }
  public void setKcal(int _iConsom)               { m_iConsom = _iConsom;         }
  public void setForme(int _iForme)               { m_iForme = _iForme;           }
  public void setSpeed(float _fltSpeed)           { m_fltSpeed = _fltSpeed;       }
  public void setSpeedMax(float _fltSpeedMax)     { m_fltSpeedMax = _fltSpeedMax; }
  public void setSport(String _sSport)            { m_sSport = _sSport;           }
  public void setTaille(float _fltTaille)         { m_fltTaille = _fltTaille;           }
  public void setWeight(float _fltWeight)         { m_fltWeight = _fltWeight;           }
  public void setTourTaille(float _fltTourTaille) { m_fltTourTaille = _fltTourTaille;   }
  public void setTGC(float _fltTgc)               { m_fltTgc = _fltTgc;                 }
  public void setIMC(float _fltImc)               { m_fltImc = _fltImc;                 }
  public void setH2O(float _fltH2O)               { m_fltH2O = _fltH2O;                 }
  public void setMuscles(float _fltMuscles)       { m_fltMuscles = _fltMuscles;         }
  public void setMoment(int _value)               { m_iMoment = _value;                 }

  /**
   * Changes only the index. The new performance appears after refresh calls retrievePerformance.
   */
  public void setPerf(int _iPerf)             { m_iNumPerf = _iPerf;          } //  Numero de performance à afficher
  public int getPerf()                        { return m_iNumPerf;            }
  /**
   * Count from the last retrieval, lowered by deletePerformance.
   */
  public int getNBPerfs()                     { return m_iNBPerfs;            } // Nombre de performances

  /**
   * To cut a string
   * 
   * @param _sText (String)
   * @param _iLength (int)
   * @return (String)
   */
  private String cut(String _sText, int _iLength)
  {
    // Clipped text gets a trailing dot, so the result can be one character longer than the limit.
    // For example, "abcdefghij" with limit 7 becomes "abcdefg.".
    if (_sText.length() > _iLength) return _sText.substring(0, _iLength) + ".";
    return _sText;
  }

  /**
   * To fill the cbo moment in mesurements tab with values (previously selected)
   * 
   * @param _value (int)
   * @return (String) contains the translated value
   */
  private String cboToText(int _value)
  {
    // Zero gives an empty string. 1 and 2 have their own translations.
    if (_value == 0) return "";
    if (_value == 1) return CL_Translations.translateByID(267, CL_Application.m_sLang);
    if (_value == 2) return CL_Translations.translateByID(268, CL_Application.m_sLang);
                     // Any other value, negative or above 2, falls through to translation 269.
                     return CL_Translations.translateByID(269, CL_Application.m_sLang);
  }
  
  /**
   * To calculate the number of days between two dates
   * 
   * @param first (Date)
   * @param second (Date)
   * @return (int) contains the number of days between two dates
   */
  private int calculateDifference(Date first, Date second)
  {
    // Callers in this class only test the result against 0, meaning the same calendar day.
    int tempDifference = 0;
    int difference = 0;
    Calendar earlier = Calendar.getInstance();
    Calendar later = Calendar.getInstance();

    // Orders the two dates so that the counting only ever moves earlier forward.
    if (first.compareTo(second) < 0) {
      earlier.setTime(first);
      later.setTime(second);
    } else {
      earlier.setTime(second);
      later.setTime(first);
    }

    // While the years differ, 365 days per year of difference are added to earlier. A leap day in
    // between can leave earlier in the previous year, so the loop repeats.
    while (earlier.get(Calendar.YEAR) != later.get(Calendar.YEAR)) {
      tempDifference = 365 * (later.get(Calendar.YEAR) - earlier.get(Calendar.YEAR));

      difference += tempDifference;

      earlier.add(Calendar.DAY_OF_YEAR, tempDifference);
    }

    // Finishes with the day-of-year gap. This can be negative when adding 365-day steps has
    // carried earlier past later.
    if (earlier.get(Calendar.DAY_OF_YEAR) != later.get(Calendar.DAY_OF_YEAR)) {
      tempDifference = later.get(Calendar.DAY_OF_YEAR) - earlier.get(Calendar.DAY_OF_YEAR);

      difference += tempDifference;
    }

    // For two instants on the same calendar day, the loop is skipped and the day-of-year values
    // match, so the result is 0 whatever the time of day.
    return difference;
  }

  /**
   * To return the number of stars for form
   * 
   * @param _iForme (int)
   * @return (String)
   */
  private String stars(int _iForme)
  {
    // Form 1 to 5 becomes that many asterisks.
    if (_iForme == 1) return "*";
    if (_iForme == 2) return "**";
    if (_iForme == 3) return "***";
    if (_iForme == 4) return "****";
    if (_iForme == 5) return "*****";

    // Zero, negative or above-5 forms draw nothing.
    return "";
  }
}
