package Calendar;

import Application.CL_Application;
import Application.Controller.CL_Controller;
import Application.View.CL_ViewRight;

import Bean.CL_BeanPerformance;

import Constants.CL_Constants;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.text.DateFormatSymbols;
import java.util.GregorianCalendar;
import java.util.Locale;

import javax.swing.JPanel;

/**
 * The month calendar: draws a CL_Month under its month and weekday headers, moves between months,
 * picks a day's performance with its markers and opens a day's entry dialog.
 */
public class CL_Calendar extends JPanel implements CL_Constants, Printable
{
	private static final long serialVersionUID = 1L;

	private CL_Controller m_controller = null;
	private CL_Month m_month = null;

	public CL_Calendar(CL_Controller _controller)
	{
		m_controller = _controller;
		setBackground(Color.WHITE);

		final GregorianCalendar gc = new GregorianCalendar();
		// GregorianCalendar.MONTH counts from 0, while CL_Month takes 1 to 12.
		m_month = new CL_Month(m_controller, gc.get(GregorianCalendar.MONTH) + 1, gc.get(GregorianCalendar.YEAR));

		addMouseListener(new MouseAdapter()
		{
			public void mouseClicked(MouseEvent e)
			{
				clickDay(e.getX(), e.getY());
			}
		});
	}

	/** Reloads the days' data and draws them again. */
	public void refresh()
	{
		m_month.refreshMonth();
		repaint();
	}

	/** Shows month _iMonth (1 to 12) of _iYear, with its best and worst days. */
	public void showMonth(int _iMonth, int _iYear)
	{
		// Replaced first: the right panel reads the month and year from here, then refreshes and
		// repaints this calendar.
		m_month = new CL_Month(m_controller, _iMonth, _iYear);
		m_controller.getView().getViewRight().refresh();
	}

	public void previousMonth()
	{
		// January steps back to December of the year before.
		if (m_month.getMonth() == 1) showMonth(12, m_month.getYear() - 1);
		else showMonth(m_month.getMonth() - 1, m_month.getYear());
	}

	public void nextMonth()
	{
		if (m_month.getMonth() == 12) showMonth(1, m_month.getYear() + 1);
		else showMonth(m_month.getMonth() + 1, m_month.getYear());
	}

	public int getMonth()
	{
		return m_month.getMonth();
	}

	public int getYear()
	{
		return m_month.getYear();
	}

	/**
	 * A click on a performance marker shows that performance; elsewhere on a day of the month it
	 * opens the day's performance or measurement.
	 */
	private void clickDay(int _x, int _y)
	{
		for (int i = 0; i < m_month.getVector().size(); i++)
		{
			final CL_Day day = m_month.getVector().get(i);
			final Rectangle r = day.getBounds();

			// The first day whose bounds hold the click handles it.
			if (!r.contains(_x, _y)) continue;

			if (CL_Day.m_bPerfs)
			{
				for (int j = 0; j < day.getNBPerfs(); j++)
				{
					// Markers are 16×16 squares down the day's right edge, starting 6 px below its
					// top: the third (j = 2) spans r.y + 38 to r.y + 54.
					if (new Rectangle(r.x + r.width - 15, r.y + 6 + 16 * j, 16, 16).contains(_x, _y))
					{
						// Reloaded without the best and worst, which would choose the day's
						// performance again.
						final CL_BeanPerformance bpMost = CL_ViewRight.bpMost;
						final CL_BeanPerformance bpLess = CL_ViewRight.bpLess;
						CL_ViewRight.bpMost = null;
						CL_ViewRight.bpLess = null;
						day.setPerf(j + 1);
						day.refresh();
						// Restored so the panel and the other days keep the month's best and
						// worst.
						CL_ViewRight.bpMost = bpMost;
						CL_ViewRight.bpLess = bpLess;
						repaint();
						return;
					}
				}
				new CL_PerformanceDialog(m_controller, day).setVisible(true);
			}
			else new CL_MeasurementDialog(m_controller, day).setVisible(true);

			return;
		}
	}

	protected void paintComponent(Graphics g)
	{
		super.paintComponent(g);
		drawCalendar((Graphics2D) g);
	}

	/** The month and weekday headers, then the days. */
	private void drawCalendar(Graphics2D g2D)
	{
		// The locale is the first two letters of the language code, lower-cased; a code shorter
		// than two characters throws here.
		final DateFormatSymbols dfs = new DateFormatSymbols(new Locale(CL_Application.m_sLang.substring(0, 2).toLowerCase()));
		final int iFirstDay = m_controller.getParameterDlg().getFirstDayOfWeek();

		g2D.setPaint(Color.BLACK);
		g2D.setFont(FONT_ARIAL_BOLD_16);
		g2D.drawString(dfs.getMonths()[m_month.getMonth() - 1] + " " + m_month.getYear(), 45, 18);

		g2D.setFont(FONT_ARIAL_BOLD_13);
		for (int j = 0; j < 7; j++)
		{
			// Columns start on Sunday (0) or Monday (1), as CL_Day places the first day.
			final int iDayOfWeek = iFirstDay == 0 ? j + 1 : (j + 1) % 7 + 1;
			g2D.drawString(dfs.getWeekdays()[iDayOfWeek], 45 + 5 + 135 * j, 36);
		}

		m_month.draw(g2D);
	}

	/** One page: the calendar scaled to the imageable area. */
	public int print(Graphics g, PageFormat _pf, int _iPage)
	{
		if (_iPage > 0) return NO_SUCH_PAGE;

		final Graphics2D g2D = (Graphics2D) g;
		// The smaller ratio keeps the proportions and fits both width and height.
		final double scale = Math.min(_pf.getImageableWidth() / getPreferredSize().width, _pf.getImageableHeight() / getPreferredSize().height);
		g2D.translate(_pf.getImageableX(), _pf.getImageableY());
		g2D.scale(scale, scale);
		drawCalendar(g2D);

		return PAGE_EXISTS;
	}
}
