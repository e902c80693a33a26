/*
 * Checks each calculator dialog opened from the main window, first in centimetres and kilograms,
 * then with the stored units switched to inches and pounds. compute() opens a dialog and types the
 * values into its formatted fields in screen order. It then clicks the compute button and reads
 * every label whose whole text is a number. Before closing, it clears the first field and checks
 * that the field turns red and the first result resets to "0,0". m_controller must be set by
 * start() before compute() runs.
 */
package Compute;

import static Application.CL_Gui.*;
import static org.junit.Assert.assertEquals;

import Application.Controller.CL_Controller;
import Application.Model.CL_Parameters;

import java.awt.Color;
import java.util.List;
import java.util.stream.Collectors;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;

import org.junit.Test;

public class CL_ComputeTest
{
	/**
	 * Set once by the test method; compute() looks up the menu buttons through it.
	 */
	private CL_Controller m_controller;

	/** Opens the computation of that menu, enters the values, computes and returns its results. */
	private List<Float> compute(String _sMenu, String... _values)
	{
		click(button(m_controller, _sMenu));
		// The calculator is recognised by holding a button labelled tr(36), which is also the
		// compute button clicked below.
		final JDialog dlg = waitWindow(JDialog.class, d -> !find(d, JButton.class, b -> tr(36).equals(b.getText())).isEmpty());
		final List<JFormattedTextField> fields = find(dlg, JFormattedTextField.class, f -> true);
		final List<Float> results = onEdt(() -> {
			// Values fill the fields in order. Any fields beyond the values given keep their text.
			for (int i = 0; i < _values.length; i++) fields.get(i).setText(_values[i]);
			button(dlg, tr(36)).doClick(0);
			// Only labels made of an optional minus, digits and an optional comma decimal count as
			// results. For example, "19,37" becomes 19.37 once the comma is swapped for a dot.
			return find(dlg, JLabel.class, l -> l.getText().matches("-?[0-9]+(,[0-9]+)?")).stream()
					.map(l -> Float.parseFloat(l.getText().replace(',', '.'))).collect(Collectors.toList());
		});
		// An empty field is marked red and the result reset.
		onEdt(() -> { fields.get(0).setText(""); button(dlg, tr(36)).doClick(0); return null; });
		assertEquals(Color.RED, fields.get(0).getBackground());
		assertEquals("0,0", find(dlg, JLabel.class, l -> l.getText().matches("-?[0-9]+(,[0-9]+)?")).get(0).getText());
		click(button(dlg, tr(106)));
		// Waiting for the close keeps the next call's waitWindow from matching this dialog again.
		waitFor(() -> !dlg.isShowing());
		return results;
	}

	@Test
	public void eachComputationInCentimetresAndKilogramsThenInInchesAndPounds() throws Exception
	{
		m_controller = start();
		final String sIdeal = tr(29) + " - ";

		// A tolerance of 0.011 accepts results shown rounded to two decimals.
		assertEquals(19.37f, compute(tr(30), "90", "80").get(0), 0.011f);
		assertEquals(75.6f, compute(sIdeal + "CREFF", "180", "40").get(0), 0.011f);
		assertEquals(72.5f, compute(sIdeal + "LORENTZ", "180").get(0), 0.011f);
		assertEquals(74f, compute(sIdeal + "MONNEROT-DUMAINE", "180", "17").get(0), 0.011f);
		List<Float> imc = compute(tr(107), "180", "80", "40");
		assertEquals(24.69f, imc.get(0), 0.011f);
		assertEquals(22.6f, imc.get(1), 0.011f);
		List<Float> mb = compute(tr(302), "180", "80", "40");
		assertEquals(1793.39f, mb.get(0), 0.011f);
		assertEquals(2456.94f, mb.get(1), 0.011f);

		// These stored units govern every later dialog, so the inputs below are in inches and
		// pounds: 70 inches is about 178 cm.
		CL_Parameters.set("LONGUNIT", "inch");
		CL_Parameters.set("WEIGHTUNIT", "lbs");
		assertEquals(19.59f, compute(tr(30), "35,5", "176").get(0), 0.011f);
		assertEquals(162.3f, compute(sIdeal + "CREFF", "70", "40").get(0), 0.011f);
		assertEquals(156.2f, compute(sIdeal + "LORENTZ", "70").get(0), 0.011f);
		assertEquals(158.56f, compute(sIdeal + "MONNEROT-DUMAINE", "70", "6.5").get(0), 0.011f);
		imc = compute(tr(107), "70", "160", "40");
		assertEquals(22.96f, imc.get(0), 0.011f);
		assertEquals(20.52f, imc.get(1), 0.011f);
		// Only the first result of the last calculator is checked in imperial units.
		assertEquals(1680.78f, compute(tr(302), "70", "160", "40").get(0), 0.011f);
	}
}
