package Calendar;

import Application.Controller.CL_Controller;
import javax.swing.JDialog;

/** SKELETON: to be written. */
public class CL_MeasurementDialog extends JDialog
{
	private static final long serialVersionUID = 1L;
	public CL_MeasurementDialog(CL_Controller _controller, CL_Day _day) { super(_controller, true); }
}
