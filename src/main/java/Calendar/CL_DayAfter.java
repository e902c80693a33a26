package Calendar;

import java.awt.Color;
import java.awt.Graphics2D;

/**
 * day after the current month.
 */

public class CL_DayAfter extends CL_Day {

	/** Contructor.
	 * @param _iDay day
	 * @param _iNumberOfDaysInMonth number of days in month
	 * @param _iMonth month
	 * @param _iYear year
	 * @param _iWidth width
	 * @param _iHeight height
	 */
	public CL_DayAfter(int _iDay, int _iNumberOfDaysInMonth, int _iMonth, int _iYear, int _iWidth, int _iHeight) {
		
		// Out-of-month cell after the displayed month: the day number restarts at 1 but the cell
		// position continues from the displayed month.
		m_iDay = _iDay;
		m_iYear = _iYear;
		m_iMonth = _iMonth;
		m_iWidth = _iWidth;
		m_iHeight = _iHeight;

		// Cell index follows the last day of the displayed month. Example: 30 days,
		// m_iCaseOfStartOfMonth 3, day 2 gives 30 + 3 + 2 - 1 = 34.
		m_iCaseDay = _iNumberOfDaysInMonth + CL_Day.m_iCaseOfStartOfMonth + m_iDay - 1;
		computeLevelOfCases();

		// Loads either performance or measurement data for this day, depending on the shared
		// m_bPerfs flag.
		if (m_bPerfs) {
			retrievePerformance();
		}
		else {
			retrieveMeasurement();
		}
		
	}
	
	/**
	 * Refresh display.
	 */
	public void refresh() {
		
		if (m_bPerfs) {
			retrievePerformance();
		}
		else {
			retrieveMeasurement();
		}		
		
	}
	
	/** Draw the day, greyed out.
	 * @param g2D graphic element
	 */
	public void draw(Graphics2D g2D) {
		// Out-of-month cells never show the today highlight, even if the date is today.
		super.setToday(false);
		super.draw(g2D);
		
		g2D.setPaint(Color.black);
		// The offsets 45 and 40 match the origin the base draw uses. The outline and overlay must
		// come after super.draw so they cover it.
		g2D.drawRect(m_pntP1.x + 45, m_pntP1.y + 35 + 5, m_pntP2.x - m_pntP1.x, m_pntP2.y - m_pntP1.y);
		// Translucent grey (alpha 150) dims the cell while keeping its content visible.
		g2D.setPaint(new Color(92,92,92,150));
		g2D.fillRect(m_pntP1.x + 45, m_pntP1.y + 35 + 5, m_pntP2.x - m_pntP1.x, m_pntP2.y - m_pntP1.y);
		
		
	}

}
