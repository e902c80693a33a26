package Printing;

import java.awt.Insets;
import java.awt.print.Paper;
import javax.swing.JEditorPane;
import javax.swing.JPanel;

/** SKELETON: to be written. */
public class CL_EditorPanePrinter extends JPanel
{
	private static final long serialVersionUID = 1L;
	JEditorPane sourcePane = null;
	public CL_EditorPanePrinter(CL_PageSetupPanel _setup, JEditorPane _source, Paper _paper, Insets _margins) { sourcePane = _source; }
	public int getNumberOfPages() { return 1; }
	public void printDefault() {}
	public void print() {}
}
