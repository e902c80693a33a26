package Datas;

import Application.Controller.CL_Controller;
import javax.swing.JDialog;

/** SKELETON: to be written. */
public class CL_SportsDialog extends JDialog
{
	private static final long serialVersionUID = 1L;
	public CL_SportsDialog(CL_Controller _controller) { super(_controller, true); }
	public void displayAll() {}
}
