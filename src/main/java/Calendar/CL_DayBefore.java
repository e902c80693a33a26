package Calendar;

import java.awt.Color;
import java.awt.Graphics2D;

/**
 * day before the current month.
 */

public class CL_DayBefore extends CL_Day {
	
	/** Constructor.
	 * @param _iDay day
	 * @param _iNumberOfDaysInMonth number of days in the month given
	 * @param _iMonth month
	 * @param _iYear year
	 * @param _iWidth width
	 * @param _iHeight height
	 */
	public CL_DayBefore(int _iDay, int _iNumberOfDaysInMonth, int _iMonth, int _iYear, int _iWidth, int _iHeight) {
		
		m_iDay = _iDay;
		m_iYear = _iYear;
		m_iMonth = _iMonth;
		m_iWidth = _iWidth;
		m_iHeight = _iHeight;
		
		// Cells fill from the first grid position, so each constructed day takes the next index.
		// CL_Month resets m_iCaseDay to 0 before this run.
		m_iCaseDay++;
		// Levels depend on m_iCaseDay, so it must be incremented first.
		computeLevelOfCases();
		
		if (m_bPerfs) {
			retrievePerformance();
		}
		else {
			retrieveMeasurement();
		}
		
		
	}

	/** Refresh display.
	 */
	public void refresh() {
		
		if (m_bPerfs) {
			retrievePerformance();
		}
		else {
			retrieveMeasurement();
		}
		
		
	}
	
	
	/** Draw the day.
	 * @param g2D graphic element
	 */
	public void draw(Graphics2D g2D) {
		// Days of the previous month never get the today highlight.
		super.setToday(false);
		super.draw(g2D);
		
		g2D.setPaint(Color.black);
		// Outline and translucent grey overlay are drawn over the base cell to mark it as outside
		// the displayed month.
		g2D.drawRect(m_pntP1.x + 45, m_pntP1.y + 35 + 5, m_pntP2.x - m_pntP1.x, m_pntP2.y - m_pntP1.y);
		g2D.setPaint(new Color(92,92,92,150));
		g2D.fillRect(m_pntP1.x + 45, m_pntP1.y + 35 + 5, m_pntP2.x - m_pntP1.x, m_pntP2.y - m_pntP1.y);		
		
	}

}
