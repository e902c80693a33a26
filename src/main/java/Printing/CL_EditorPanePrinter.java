package Printing;

import Application.Controller.CL_Controller;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.geom.Rectangle2D;
import java.awt.print.PageFormat;
import java.awt.print.Pageable;
import java.awt.print.Paper;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;
import java.util.ArrayList;

import javax.print.attribute.HashPrintRequestAttributeSet;
import javax.print.attribute.PrintRequestAttributeSet;
import javax.swing.JEditorPane;
import javax.swing.JPanel;
import javax.swing.text.View;

/**
 * Lays the document of an editor pane out on pages of a paper and its margins (points), shows the
 * pages one under the other as the print preview and prints them.
 */
public class CL_EditorPanePrinter extends JPanel implements Pageable, Printable
{
	private static final long serialVersionUID = 1L;

	/** Grey space around the pages of the preview */
	private static final int GAP = 20;

	/** The source, reused when the preview is rebuilt */
	JEditorPane sourcePane = null;

	private CL_PageSetupPanel m_setup = null;
	private Paper m_paper = null;
	private Insets m_margins = null;
	/** Copy of the source laid out at the width of the printable area */
	private JEditorPane m_pane = null;
	/** Page size of one pixel of the copy (below 1 when the document is wider than the page) */
	private double m_dScale = 1;
	/** Top of each page in the copy, then its bottom */
	private ArrayList<Integer> m_alBreaks = new ArrayList<Integer>();

	public CL_EditorPanePrinter(CL_PageSetupPanel _setup, JEditorPane _source, Paper _paper, Insets _margins)
	{
		m_setup = _setup;
		sourcePane = _source;
		// The setup panel changes its paper and margins in place: copies keep this layout's.
		m_paper = (Paper) _paper.clone();
		m_margins = (Insets) _margins.clone();

		setBackground(Color.GRAY);

		m_pane = new JEditorPane();
		m_pane.setContentType(_source.getContentType());
		// Only this copy is sized and laid out below, never the pane shown on screen.
		m_pane.setText(_source.getText());

		layoutPages();

		// Each page takes the paper height plus one gap, with one more gap above the first; e.g. 3
		// pages of 842 points give 3 * 862 + 20 = 2606.
		setPreferredSize(new Dimension((int) m_paper.getWidth() + 2 * GAP,
				getNumberOfPages() * ((int) m_paper.getHeight() + GAP) + GAP));
	}

	private double getImageableWidth()
	{
		return m_paper.getWidth() - m_margins.left - m_margins.right;
	}

	private double getImageableHeight()
	{
		return m_paper.getHeight() - m_margins.top - m_margins.bottom;
	}

	/**
	 * Lays the copy out at the page width (or at its narrowest width, shrunk to the page) and cuts
	 * it into pages between lines.
	 */
	private void layoutPages()
	{
		int iWidth = (int) getImageableWidth();
		// Laid out at the page width first, so the minimum width read next comes from this layout.
		m_pane.setSize(iWidth, Short.MAX_VALUE);
		int iLayout = Math.max(iWidth, m_pane.getMinimumSize().width);
		// E.g. a page 500 wide and content at least 625 wide give a scale of 500 / 625 = 0.8, with
		// the copy laid out 625 wide.
		m_dScale = (double) iWidth / iLayout;
		m_pane.setSize(iLayout, Short.MAX_VALUE);
		// The huge height lets the width alone rule the layout; the second call trims the height
		// to what the text needs.
		m_pane.setSize(iLayout, m_pane.getPreferredSize().height);

		// Lines of text in the copy
		ArrayList<Rectangle> alLines = new ArrayList<Rectangle>();
		Insets in = m_pane.getInsets();
		addLines(m_pane.getUI().getRootView(m_pane), new Rectangle(in.left, in.top,
				m_pane.getWidth() - in.left - in.right, m_pane.getHeight() - in.top - in.bottom), alLines);

		// Page height in copy pixels: at a scale of 0.8, a 700 point area holds 875 pixels.
		int iPage = (int) (getImageableHeight() / m_dScale);
		int iHeight = m_pane.getHeight();
		int iTop = 0;
		do
		{
			int iBreak = Math.min(iTop + iPage, iHeight);
			// A break that would cut a line moves up to the top of that line.
			boolean bMoved = true;
			// Moving up can make the break cut an earlier line, so it repeats until no line is
			// cut. A line starting at iTop never moves it, so each page moves forward and the loop
			// ends; a line taller than a page is cut.
			while (bMoved && iBreak < iHeight)
			{
				bMoved = false;
				for (Rectangle r : alLines)
					if (r.y > iTop && r.y < iBreak && r.y + r.height > iBreak)
					{
						iBreak = r.y;
						bMoved = true;
					}
			}
			// Each top is added once and the bottom after the loop closes the last page, so n
			// pages give n + 1 entries.
			m_alBreaks.add(iTop);
			iTop = iBreak;
		}
		while (iTop < iHeight);
		m_alBreaks.add(iHeight);
	}

	private void addLines(View _view, Shape _alloc, ArrayList<Rectangle> _al)
	{
		// A view with no allocation is not shown and adds no line.
		if (_alloc == null) return;
		// Leaf views are the boxes a break must not cut.
		if (_view.getViewCount() == 0)
			_al.add(_alloc.getBounds());
		for (int i = 0; i < _view.getViewCount(); i++)
			addLines(_view.getView(i), _view.getChildAllocation(i, _alloc), _al);
	}

	/**
	 * Paints a page; the origin is the top left corner of the paper.
	 */
	private void paintPage(Graphics2D _g2, int _iPage)
	{
		int iTop = m_alBreaks.get(_iPage);
		_g2.translate(m_margins.left, m_margins.top);
		// Clipped before scaling, so the height is in paper points: the page's copy pixels times
		// the scale. Without it the next page's text would show below.
		_g2.clip(new Rectangle2D.Double(0, 0, getImageableWidth(), (m_alBreaks.get(_iPage + 1) - iTop) * m_dScale));
		_g2.scale(m_dScale, m_dScale);
		_g2.translate(0, -iTop);
		m_pane.print(_g2);
	}

	/**
	 * Preview: the pages one under the other, all of the paper's size.
	 */
	protected void paintComponent(Graphics _g)
	{
		super.paintComponent(_g);

		int iW = (int) m_paper.getWidth();
		int iH = (int) m_paper.getHeight();
		int iX = Math.max(GAP, (getWidth() - iW) / 2);
		for (int i = 0; i < getNumberOfPages(); i++)
		{
			int iY = GAP + i * (iH + GAP);
			// Pages outside the area being repainted are skipped.
			if (!_g.hitClip(iX, iY, iW, iH)) continue;
			_g.setColor(Color.WHITE);
			_g.fillRect(iX, iY, iW, iH);
			_g.setColor(Color.BLACK);
			_g.drawRect(iX, iY, iW, iH);
			// A copy of the graphics, so the translate, clip and scale of paintPage don't carry
			// over to the next page.
			Graphics2D g2 = (Graphics2D) _g.create();
			g2.translate(iX, iY);
			paintPage(g2, i);
			g2.dispose();
		}
	}

	public int getNumberOfPages()
	{
		return m_alBreaks.size() - 1;
	}

	/**
	 * The paper and margins of the layout; in landscape the sheet stands upright and the page
	 * turns on it.
	 */
	public PageFormat getPageFormat(int _iPage)
	{
		PageFormat pf = new PageFormat();
		Paper p = new Paper();
		double dW = m_paper.getWidth();
		double dH = m_paper.getHeight();
		if ("LANDSCAPE".equals(m_setup.getOrientation()))
		{
			// Width and height swap, with the imageable area turned to match.
			p.setSize(dH, dW);
			p.setImageableArea(m_margins.top, m_margins.right, getImageableHeight(), getImageableWidth());
			pf.setOrientation(PageFormat.LANDSCAPE);
		}
		else
		{
			p.setSize(dW, dH);
			p.setImageableArea(m_margins.left, m_margins.top, getImageableWidth(), getImageableHeight());
		}
		pf.setPaper(p);
		return pf;
	}

	public Printable getPrintable(int _iPage)
	{
		return this;
	}

	public int print(Graphics _g, PageFormat _pf, int _iPage) throws PrinterException
	{
		// The print system asks past the last page to learn where the document ends.
		if (_iPage >= getNumberOfPages()) return NO_SUCH_PAGE;
		paintPage((Graphics2D) _g, _iPage);
		return PAGE_EXISTS;
	}

	/**
	 * Prints on the default printer.
	 */
	public void printDefault()
	{
		PrinterJob job = PrinterJob.getPrinterJob();
		job.setPageable(this);
		// An empty attribute set: no printer, paper or copies are asked for.
		CL_Controller.print(job, new HashPrintRequestAttributeSet());
	}

	/**
	 * Prints with the printer, paper and copies of the setup panel.
	 */
	public void print()
	{
		PrinterJob job = PrinterJob.getPrinterJob();
		PrintRequestAttributeSet attrs = CL_Controller.attributes(job, m_setup.getPrinterName(), m_setup.getPaperFormat(), m_setup.getCopies());
		job.setPageable(this);
		CL_Controller.print(job, attrs);
	}
}
