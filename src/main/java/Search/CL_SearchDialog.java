package Search;

import Application.Controller.CL_Controller;
import Bean.CL_BeanMeasurement;
import Bean.CL_BeanPerformance;
import javax.swing.JDialog;

/** SKELETON: to be written. */
public class CL_SearchDialog extends JDialog
{
	private static final long serialVersionUID = 1L;
	public static CL_BeanPerformance m_bp = null;
	public static CL_BeanMeasurement m_bm = null;
	public CL_SearchDialog(CL_Controller _controller) { super(_controller); }
	public void refresh() {}
}
