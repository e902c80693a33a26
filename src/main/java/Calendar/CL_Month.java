package Calendar;

import Application.Controller.CL_Controller;

import Constants.CL_Constants;

import Util.CL_Fcts;

import java.awt.Graphics2D;
import java.util.Vector;

/**
 * Month within a calendar.
 */
public class CL_Month implements CL_Constants {
	

	/** Controler of the program. */
	private CL_Controller m_controller = null;

	/** Month. */
    private int m_iMonth = 0;
	
	/** Year. */
	private int m_iYear = 0;
		
	/** Month before the displayed month. */
	private Vector<CL_DayBefore> m_vecMonthBefore = null;
		
	/** Displayed month. */
	private Vector<CL_Day> m_vecMonth = null;
		
	/** Month after the displayed month. */
	private Vector<CL_DayAfter> m_vecMonthAfter = null;

	/** Constructor.
	 * @param _controller controler
	 * @param _iMonth month
	 * @param _iYear year
	 */
	public CL_Month(CL_Controller _controller, int _iMonth, int _iYear) {
		
		m_controller = _controller;
		m_iMonth = _iMonth;
		m_iYear = _iYear;

		int iCpt;
		CL_Day day;
		int intMonth = _iMonth;
		int intYear = _iYear;										
		
		// m_iCaseDay is static and advanced by each day constructor, so it is reset before every
		// run of cells.
		CL_Day.m_iCaseDay = 0;					
		m_vecMonth = new Vector<CL_Day>();		
		// Days of the displayed month are built first. This fixes the cell layout the other two
		// runs are placed around.
		for (iCpt = 1; iCpt <= CL_Fcts.getNumberOfDaysInMonth(_iMonth, _iYear); iCpt++) {
			day = new CL_Day(m_controller, iCpt, _iMonth, _iYear, 135, 105);
			m_vecMonth.add(day);
		}
	
		CL_DayBefore dayBefore;

		intYear = _iYear;		
		// Month 1 wraps to December of the previous year.
		intMonth = _iMonth - 1;
		if (intMonth == 0) {
			intYear--;
			intMonth = 12;
		}
		CL_Day.m_iCaseDay = 0;		
		m_vecMonthBefore = new Vector<CL_DayBefore>();
		// Fills the grid cells before the first day with the last m_iCaseOfStartOfMonth - 1 days
		// of the previous month. Example: 31 days, start 4 gives days 29 to 31.
		for (iCpt = CL_Fcts.getNumberOfDaysInMonth(intMonth, intYear) - CL_Day.m_iCaseOfStartOfMonth + 1 + 1; iCpt < CL_Fcts.getNumberOfDaysInMonth(intMonth, intYear) + 1; iCpt++) {
			dayBefore = new CL_DayBefore(iCpt, CL_Fcts.getNumberOfDaysInMonth(intMonth, intYear), intMonth, intYear, 135, 105);
			m_vecMonthBefore.add(dayBefore);	
		}
		
		CL_DayAfter dayAfter;
		
		intYear = _iYear;		
		// Month 12 wraps to January of the next year.
		intMonth = _iMonth + 1;
		if (intMonth == 13) {
			intYear++;
			intMonth = 1;
		}
		CL_Day.m_iCaseDay = 0;	
		m_vecMonthAfter = new Vector<CL_DayAfter>();
		// Day count after the month is nbCases - days - start. Example: 28 days, start 1 gives 36
		// - 28 - 1 = 7, so days 1 to 7. The length passed in is the displayed month's, because
		// cell indices continue from it.
		for (iCpt = 1; iCpt < nbCases(_iMonth, _iYear) - CL_Fcts.getNumberOfDaysInMonth(_iMonth, _iYear) - CL_Day.m_iCaseOfStartOfMonth + 1; iCpt++) {
			dayAfter = new CL_DayAfter(iCpt, CL_Fcts.getNumberOfDaysInMonth(_iMonth, _iYear), intMonth, intYear, 135, 105);
			m_vecMonthAfter.add(dayAfter);			
		}				
	
		
	}
	
	/** Number of cases to display in the calendar.
	 * @param _iMonth month
	 * @param _iYear year
	 * @return a number of cases
	 */
	public int nbCases(int _iMonth, int _iYear) {
		
		// Five rows of 7 give 35 cells, six rows give 42. The returned bound is one above the
		// count, since cells are counted from 1.
		int iTmp = CL_Fcts.getNumberOfDaysInMonth(_iMonth, _iYear) + CL_Day.m_iCaseOfStartOfMonth;
		
		if (iTmp > 36) {
			return 43;
		}
		else {
			return 36;
		}		
	
	}	
	
	/**
	 * Refresh the current month.
	 */
	public void refreshMonth() {
		
		
		int iCpt;
		CL_DayBefore dayBefore;
		
		// Each of the three runs refreshes its own data. The order between them is not
		// significant.
		for (iCpt = 0; iCpt < m_vecMonthBefore.size(); iCpt++) {
			dayBefore = m_vecMonthBefore.elementAt(iCpt);
			dayBefore.refresh();	
		}
		
		CL_DayAfter dayAfter;
		for (iCpt = 0; iCpt < m_vecMonthAfter.size(); iCpt++) {
			dayAfter = m_vecMonthAfter.elementAt(iCpt);
			dayAfter.refresh();	
		}
				
		CL_Day day;
		for (iCpt = 0; iCpt < m_vecMonth.size(); iCpt++) {
			day = m_vecMonth.elementAt(iCpt);
			day.refresh();	
		}
		
	
	}
	
	/** Draw the month.
	 * @param g2D graphic element
	 */
	public void draw(Graphics2D g2D) {
		
		
		int iCpt;
		CL_DayBefore dayBefore;		
		// Previous and next month cells are drawn before the displayed month's cells.
		for (iCpt = 0; iCpt < m_vecMonthBefore.size(); iCpt++) {
			dayBefore = m_vecMonthBefore.elementAt(iCpt);
			dayBefore.draw(g2D);
		}

		CL_DayAfter dayAfter;
		for (iCpt = 0; iCpt < m_vecMonthAfter.size(); iCpt++) {
			dayAfter = m_vecMonthAfter.elementAt(iCpt);
			dayAfter.draw(g2D);
		}
		
		CL_Day day;
		for (iCpt = 0; iCpt < m_vecMonth.size(); iCpt++) {
			day = m_vecMonth.elementAt(iCpt);
			day.draw(g2D);
		}
		
		
	}
	
	/** Get the current month.
	 * @return a vector
	 */
	public Vector<CL_Day> getVector() {
		return m_vecMonth;
	}
	
	/** Get the month before the current one.
	 * @return a vector
	 */
	public Vector<CL_DayBefore> getVectorBefore() {
		return m_vecMonthBefore;
	}
	
	/** Get the month following the current one.
	 * @return a vector
	 */
	public Vector<CL_DayAfter> getVectorAfter() {
		return m_vecMonthAfter;
	}
	

	/** Getter of m_iMonth.
	 * @return the m_iMonth
	 */
	public int getMonth() {
		return m_iMonth;
	}

	/** Getter of m_iYear.
	 * @return the m_iYear
	 */
	public int getYear() {
		return m_iYear;
	}


	
}
