package Application;

import Application.Controller.CL_Controller;
import Application.Model.CL_Parameters;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;
import java.util.stream.Stream;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/**
 * Drives the program as a user does: starts it through CL_Application behind the trial, finds its
 * windows and components, clicks and waits.
 */
public class CL_Gui
{
	/** No window of an earlier start, a fresh data folder and Preferences root: FIRSTSTART as shipped when _bFirstStart. */
	public static void fresh(boolean _bFirstStart) throws Exception
	{
		// Windows of an earlier test are disposed, else waitWindow could match a stale dialog.
		onEdt(() -> { for (Window w : Window.getWindows()) w.dispose(); return null; });
		CL_TestData.reset();
		// The property java.util.prefs.userRoot must be set: new File(null) throws.
		final File prefs = new File(System.getProperty("java.util.prefs.userRoot"));
		if (prefs.exists())
			try (Stream<java.nio.file.Path> s = Files.walk(prefs.toPath()))
			{
				// Reverse order deletes the contents of a folder before the folder itself; failed
				// deletes are ignored.
				s.sorted(Comparator.reverseOrder()).forEach(p -> p.toFile().delete());
			}
		// Marking the first start as done makes main go straight to the licence dialog.
		if (!_bFirstStart) CL_Parameters.set("FIRSTSTART", "false");
	}

	/** Starts the program on fresh data, clicks Demo and returns the main window. */
	public static CL_Controller start() throws Exception
	{
		fresh(false);
		return demo();
	}

	/** Runs main, clicks Demo in the licence dialog and returns the main window. */
	public static CL_Controller demo() throws Exception
	{
		CL_Application.main(new String[0]);
		final JDialog licence = waitWindow(JDialog.class, d -> d.getTitle().equals(tr(39)));
		// The trial button reads "30 " + tr(42), so it is matched by its suffix only.
		click(find(licence, AbstractButton.class, b -> b.getText().endsWith(tr(42))).get(0));
		waitFor(() -> CL_Application.m_controller != null && CL_Application.m_controller.isShowing());
		return CL_Application.m_controller;
	}

	public static String tr(int _iID)
	{
		return Application.Model.CL_Translations.translateByID(_iID, CL_Application.m_sLang);
	}

	public static void waitFor(BooleanSupplier _condition)
	{
		// Gives up after 20 s, polling every 50 ms; the condition runs on the event thread so it
		// sees Swing state between events.
		final long end = System.currentTimeMillis() + 20000;
		while (!onEdt(() -> _condition.getAsBoolean()))
		{
			if (System.currentTimeMillis() > end) throw new AssertionError("Timed out");
			// An interrupt is swallowed and polling goes on until the deadline.
			try { Thread.sleep(50); } catch (InterruptedException e) {}
		}
	}

	/** Runs _call on the event thread and returns its result. */
	public static <T> T onEdt(Callable<T> _call)
	{
		// The lists carry the result and any exception out of the lambda.
		final List<T> result = new ArrayList<T>();
		final List<Exception> error = new ArrayList<Exception>();
		try
		{
			// invokeAndWait throws when called on the event thread, so onEdt must not be nested in
			// itself.
			SwingUtilities.invokeAndWait(() -> {
				try { result.add(_call.call()); } catch (Exception e) { error.add(e); }
			});
		}
		catch (Exception e)
		{
			throw new RuntimeException(e);
		}
		// The exception thrown by _call becomes the cause, so its trace is kept.
		if (!error.isEmpty()) throw new RuntimeException(error.get(0));
		// A null result is still added, so get(0) also works for callables that return null.
		return result.get(0);
	}

	/** Runs _run later on the event thread: it may open a modal dialog. */
	public static void later(Runnable _run)
	{
		// invokeAndWait would block until a modal dialog closed, so such steps are queued instead.
		SwingUtilities.invokeLater(_run);
	}

	public static void click(AbstractButton _button)
	{
		later(() -> _button.doClick(0));
	}

	/** The showing window of that type which matches, once there is one. */
	public static <T extends Window> T waitWindow(Class<T> _type, Predicate<T> _match)
	{
		final List<T> found = new ArrayList<T>();
		// The list is cleared on each poll so only windows showing in the latest pass count; the
		// first match is returned.
		waitFor(() -> {
			found.clear();
			for (Window w : Window.getWindows())
				if (_type.isInstance(w) && w.isShowing() && _match.test(_type.cast(w))) found.add(_type.cast(w));
			return !found.isEmpty();
		});
		return found.get(0);
	}

	public static <T extends Window> T waitWindow(Class<T> _type)
	{
		return waitWindow(_type, w -> true);
	}

	/** The message box showing now: its text, closed with the button of that text. */
	public static String answer(String _sButton)
	{
		// A message box is recognised by a JOptionPane inside a JDialog.
		final JDialog dlg = waitWindow(JDialog.class, d -> !find(d, JOptionPane.class, p -> true).isEmpty());
		final JOptionPane pane = find(dlg, JOptionPane.class, p -> true).get(0);
		final String sMessage = pane.getMessage() instanceof JLabel ? ((JLabel) pane.getMessage()).getText() : String.valueOf(pane.getMessage());
		click(button(dlg, _sButton));
		// Waiting for the close keeps the next step from finding this box again.
		waitFor(() -> !dlg.isShowing());
		return sMessage;
	}

	/** Every component of that type under _root which matches. */
	public static <T extends Component> List<T> find(Container _root, Class<T> _type, Predicate<T> _match)
	{
		final List<T> found = new ArrayList<T>();
		for (Component c : _root.getComponents())
		{
			// Every level is tested and searched below; a JMenu's items live in its popup, not
			// among its children, so it is searched too.
			if (_type.isInstance(c) && _match.test(_type.cast(c))) found.add(_type.cast(c));
			if (c instanceof Container) found.addAll(find((Container) c, _type, _match));
			if (c instanceof JMenu) found.addAll(find(((JMenu) c).getPopupMenu(), _type, _match));
		}
		if (_root instanceof javax.swing.JFrame && ((javax.swing.JFrame) _root).getJMenuBar() != null)
			found.addAll(find(((javax.swing.JFrame) _root).getJMenuBar(), _type, _match));
		return found;
	}

	/** The prints of the CUPS-PDF printer so far, once no job waits in a queue. */
	public static int pdfs() throws InterruptedException
	{
		// Printing calls return before CUPS has the job: a moment for it to arrive.
		Thread.sleep(500);
		// Each service is given up to 20 s to empty its queue; one that reports no count is not
		// waited for.
		for (javax.print.PrintService ps : java.awt.print.PrinterJob.lookupPrintServices())
		{
			final long end = System.currentTimeMillis() + 20000;
			javax.print.attribute.standard.QueuedJobCount count;
			while ((count = ps.getAttribute(javax.print.attribute.standard.QueuedJobCount.class)) != null && count.getValue() > 0 && System.currentTimeMillis() < end)
				Thread.sleep(100);
		}
		// A missing PDF folder counts as no print.
		final String[] l = new File(System.getProperty("user.home"), "PDF").list();
		return l == null ? 0 : l.length;
	}

	/** Waits until the CUPS-PDF printer has made _iCount prints in all. */
	public static void waitPdfs(int _iCount) throws InterruptedException
	{
		// Each pdfs() call sleeps at least 500 ms, which paces this loop.
		final long end = System.currentTimeMillis() + 20000;
		while (pdfs() < _iCount)
			if (System.currentTimeMillis() > end) throw new AssertionError("No print");
	}

	/** The month the calendar shows (its days: getVector()). */
	public static Calendar.CL_Month month(CL_Controller _controller) throws Exception
	{
		// m_month is private to CL_Calendar and read by reflection; renaming that field breaks
		// this.
		final java.lang.reflect.Field f = Calendar.CL_Calendar.class.getDeclaredField("m_month");
		f.setAccessible(true);
		return (Calendar.CL_Month) f.get(_controller.getView().getCalendar());
	}

	/** The button or menu item of that text under _root. */
	public static AbstractButton button(Container _root, String _sText)
	{
		// The text must match exactly; with several matches the first is taken.
		final List<AbstractButton> l = find(_root, AbstractButton.class, b -> _sText.equals(b.getText()));
		if (l.isEmpty()) throw new AssertionError("No button " + _sText);
		return l.get(0);
	}
}
