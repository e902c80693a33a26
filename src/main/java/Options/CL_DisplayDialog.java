package Options;

import Application.Controller.CL_Controller;
import javax.swing.JDialog;

/** SKELETON: to be written. */
public class CL_DisplayDialog extends JDialog
{
	private static final long serialVersionUID = 1L;
	public CL_DisplayDialog(CL_Controller _controller) { super(_controller, true); }
	public void setSelected(String _sSport) {}
}
