package Graphic;

import Application.Controller.CL_Controller;
import javax.swing.JDialog;

/** SKELETON: to be written. */
public class CL_GraphZonesDialog extends JDialog
{
	private static final long serialVersionUID = 1L;
	public CL_GraphZonesDialog(CL_Controller _controller) { super(_controller, true); }
	public int getZone1b() { return 50; }
	public int getZone1h() { return 60; }
	public int getZone2b() { return 60; }
	public int getZone2h() { return 70; }
	public int getZone3b() { return 70; }
	public int getZone3h() { return 80; }
	public int getZone4b() { return 80; }
	public int getZone4h() { return 90; }
}
