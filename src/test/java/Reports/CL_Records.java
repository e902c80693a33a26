package Reports;

import static Application.CL_Gui.*;

import Application.Model.CL_Measurements;
import Application.Model.CL_Performances;
import Application.Model.CL_Years;

import Bean.CL_BeanMeasurement;
import Bean.CL_BeanPerformance;
import Bean.CL_BeanYear;

import java.awt.Container;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JTable;

/**
 * Records of the current user made through the models, and the report dialogs' combos and table.
 */
public class CL_Records
{
	/** A performance (dd/MM/yyyy, km, seconds, sport ID) at 08:00, form 3. */
	public static void perf(String _sDate, float _fDistance, float _fTime, int _iSport)
	{
		// Only the date, distance, time and sport vary. Every other field is the same for each
		// record.
		CL_Performances.addRecord(new CL_BeanPerformance(0, _sDate, "08:00", _fDistance, _fTime, 140, 600, 600, 3, 12, 15, _iSport, ""));
	}

	public static void meas(String _sDate, float _fWeight)
	{
		// A measurement of _fWeight on _sDate. All its other figures are fixed.
		CL_Measurements.addRecord(new CL_BeanMeasurement(0, 1, _sDate, _fWeight, 175, 80, 23, 15, 55, 40, ""));
	}

	/** A year ticked for the reports. */
	public static void year(int _iYear)
	{
		final CL_BeanYear by = new CL_BeanYear(_iYear);
		by.setIsSelected(true);
		CL_Years.addRecord(by);
	}

	/** Selects _item in the _i-th combo of the dialog. */
	public static void choose(Container _dlg, int _i, Object _item)
	{
		// _i follows the order in which find returns the combos. Swing components are only touched
		// on the EDT.
		onEdt(() -> { find(_dlg, JComboBox.class, c -> true).get(_i).setSelectedItem(_item); return null; });
	}

	/** Column _iCol of the dialog's table, once it has _iRows rows. */
	public static List<String> column(Container _dlg, int _iCol, int _iRows)
	{
		final JTable table = find(_dlg, JTable.class, t -> true).get(0);
		// The table fills after the click, so reading before it has _iRows rows would give a
		// partial list.
		waitFor(() -> table.getRowCount() == _iRows);
		return onEdt(() -> {
			final List<String> l = new ArrayList<String>();
			// Adding "" turns a null cell into "null" rather than throwing.
			for (int i = 0; i < table.getRowCount(); i++) l.add(table.getValueAt(i, _iCol) + "");
			return l;
		});
	}
}
