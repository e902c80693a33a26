package Datas;

import static Application.CL_Gui.month;
import static Application.CL_Gui.onEdt;

import Application.Controller.CL_Controller;
import Application.Model.CL_Performances;
import Application.Model.CL_Years;

import Bean.CL_BeanPerformance;
import Bean.CL_BeanYear;

import Calendar.CL_Calendar;
import Calendar.CL_Day;

import Util.CL_Fcts;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;

/**
 * Performances put in the month the calendar shows, and the calendar as it draws them.
 */
public class CL_CalendarShot
{
	/** A performance of sport _iSport on day _iDay of the month shown, drawn; its year is listed. */
	public static void addPerformance(CL_Controller _ctrl, int _iDay, int _iSport)
	{
		final CL_Calendar cal = _ctrl.getView().getCalendar();
		boolean bYear = false;
		// The year is added only when missing, so repeated calls do not list it twice.
		for (CL_BeanYear by : CL_Years.selectAll()) bYear |= by.getYear() == cal.getYear();
		if (!bYear) CL_Years.addRecord(new CL_BeanYear(cal.getYear()));

		CL_Performances.addRecord(new CL_BeanPerformance(0, CL_Fcts.addZero(_iDay) + "/" + CL_Fcts.addZero(cal.getMonth()) + "/" + cal.getYear(),
				"10:30", 12.5f, 3600, 140, 3500, 600, 4, 12.5f, 15f, _iSport, "test"));
		// refresh makes the calendar draw the new record.
		onEdt(() -> { cal.refresh(); return null; });
	}

	/** The calendar drawn into an image (a fault while drawing fails the caller). */
	public static BufferedImage paint(CL_Controller _ctrl)
	{
		final CL_Calendar cal = _ctrl.getView().getCalendar();
		return onEdt(() -> {
			// The calendar must be laid out: a zero width or height makes BufferedImage throw.
			final BufferedImage img = new BufferedImage(cal.getWidth(), cal.getHeight(), BufferedImage.TYPE_INT_RGB);
			final Graphics2D g = img.createGraphics();
			cal.paint(g);
			g.dispose();
			return img;
		});
	}

	/** The cell of day _iDay of the month shown. */
	public static Rectangle day(CL_Controller _ctrl, int _iDay) throws Exception
	{
		for (CL_Day day : month(_ctrl).getVector())
			if (day.getDay() == _iDay) return day.getBounds();
		throw new AssertionError("No day " + _iDay);
	}

	/** The colour inside the cell, below the text: the sport's background. */
	public static Color background(BufferedImage _img, Rectangle _r)
	{
		// 10 px inside the bottom-left corner of the cell.
		return new Color(_img.getRGB(_r.x + 10, _r.y + _r.height - 10));
	}

	/** Lines of black labels the cell shows (the sport, then one per field shown). */
	public static int labelLines(BufferedImage _img, Rectangle _r)
	{
		int iLines = 0;
		// At most 7 lines; counting stops at the first band with no dark pixel.
		for (int i = 0; i < 7; i++)
		{
			// Label baselines are 12 pixels apart, the first 15 below the cell's top.
			boolean bDark = false;
			// Each band runs from 8 px above a baseline down to it, at 15, 27, 39 … px below the
			// top.
			for (int y = _r.y + 15 + 12 * i - 8; y <= _r.y + 15 + 12 * i; y++)
				for (int x = _r.x + 6; x < _r.x + 52; x++)
				{
					final Color c = new Color(_img.getRGB(x, y));
					// Dark means the sum of red, green and blue is under 150: (40, 40, 40) gives
					// 120.
					bDark |= c.getRed() + c.getGreen() + c.getBlue() < 150;
				}
			if (!bDark) break;
			iLines++;
		}
		return iLines;
	}
}
