package Compute;

import Application.Model.CL_Parameters;

import Util.CL_Convert;

import java.io.IOException;

/**
 * Some computations.
 */
public class CL_Compute  {

	/**
	 * Fat computation.
	 * @param _sTourTaille waist
	 * @param _sWeight weight
	 * @param _bMan true if man, false value for woman
	 * @return result computed
	 */
	public static float computeFat(String _sTourTaille, String _sWeight, boolean _bMan) {

		float fltWeight;
		float fltTourTaille;

		// The formula works in pounds and inches. A weight given in kg is turned into pounds here,
		// and any other unit is left as entered.
		fltWeight = (float) ((CL_Convert.StoF(_sWeight)) / 0.453592);
		if (!CL_Parameters.get("WEIGHTUNIT").equals("kg")) {
			fltWeight = (float) (fltWeight * 0.453592);
		}
		
		// Centimetres become inches. Any other length unit is left as entered.
		fltTourTaille = (float) ((CL_Convert.StoF(_sTourTaille)) / 2.54);
		if (!CL_Parameters.get("LONGUNIT").equals("cm")) {
			fltTourTaille = (float) (fltTourTaille * 2.54);
		}	
		
		if (_bMan) {
			// The result is a percentage of body weight. Men and women differ only in the
			// constant.
			return (float) (((-98.42 + 4.15 * fltTourTaille - 0.082 * fltWeight) / fltWeight) * 100);
		}
		else {
			return (float) (((-76.76 + 4.15 * fltTourTaille - 0.082 * fltWeight) / fltWeight) * 100);
		}				
		
	}
	
	/**
	 * IMC computation.
	 * @param _sTaille size
	 * @param _sWeight weight
	 * @return result computed
	 * @throws IOException
	 */
	public static float computeIMC(String _sTaille, String _sWeight) throws IOException {

		// Heights not in cm are taken as inches, and weights not in kg as pounds.
		float fltTaille = CL_Convert.StoF(_sTaille);
		if (!CL_Parameters.get("LONGUNIT").equals("cm")) {
			fltTaille = (float) (fltTaille * 2.54);
		}					
		
		float fltWeight = CL_Convert.StoF(_sWeight);
		if (!CL_Parameters.get("WEIGHTUNIT").equals("kg")) {
			fltWeight = (float) (fltWeight * 0.453592);
		}	
		
		// Weight over height in metres squared. Example: 70 kg, 175 cm gives 70 / 3.0625 = 22.86.
		// A height of 0 yields infinity or NaN.
		return (fltWeight / (((float) fltTaille / 100) * ((float) fltTaille / 100)));	
		
	}
	
	/**
	 * IMG computation.
	 * @param _sTaille size
	 * @param _sWeight weight
	 * @param _iAge age
	 * @param _isMan true if man, false is woman
	 * @return result computed
	 * @throws IOException
	 */
	public static float computeIMG(String _sTaille, String _sWeight, 
									int _iAge, boolean _isMan) throws IOException {

		float fltTaille = CL_Convert.StoF(_sTaille);
		if (!CL_Parameters.get("LONGUNIT").equals("cm")) {
			fltTaille = (float) (fltTaille * 2.54);
		}					
		
		float fltWeight = CL_Convert.StoF(_sWeight);
		if (!CL_Parameters.get("WEIGHTUNIT").equals("kg")) {
			fltWeight = (float) (fltWeight * 0.453592);
		}	

		if (_isMan) {
			// The age term rises 0.23 per year, and the men's result is 10.83 lower.
			return 1.20f * fltWeight / (fltTaille / 100 * fltTaille / 100) + 0.23f * _iAge - 10.83f - 5.4f; 
		}
		else {
			return 1.20f * fltWeight / (fltTaille / 100 * fltTaille / 100) + 0.23f * _iAge - 5.4f;
		}
		
	}		
	
	/**
	 * Ideal weight computation.
	 * @param _txtTaille size
	 * @param _radMAn true if man, false if woman
	 * @return result computed
	 */
	public static float computeWeightIdeal(String _txtTaille, boolean _radMAn) {

		float fltWeight = (float) 0.0;
		float fltTaille = CL_Convert.StoF(_txtTaille);

		// Conversion happens before the formula, which expects cm. The result is converted back at
		// the end for non-kg units.
		if (!CL_Parameters.get("LONGUNIT").equals("cm")) {
			fltTaille = (float) (CL_Convert.StoF(_txtTaille) * 2.54);
		}					
		
		if (_radMAn) {
			// Example: 170 cm gives 70 - 5 = 65 for a man and 70 - 8 = 62 for a woman.
			fltWeight = (float) ((fltTaille - 100.0f) - (fltTaille - 150) / 4.0);
		}
		else {
			fltWeight = (float) ((fltTaille - 100.0f) - (fltTaille - 150) / 2.5);
		}				

		if (!CL_Parameters.get("WEIGHTUNIT").equals("kg")) {
			fltWeight = (float) (fltWeight / 0.453592);
		}
		
		return fltWeight;
		
	}	

	/**
	 * Ideal weight computation (Creff).
	 * @param _txtTaille size
	 * @param _txtAge age
	 * @param _radMince thin
	 * @param _radNormale normal
	 * @param _radLarge rounded
	 * @return result computed
	 */
	public static float computeWeightIdealCreff(String _txtTaille, String _txtAge, 
												boolean _radMince, boolean _radNormale, boolean _radLarge) {

		float fltWeight = (float) 0.0;
		float fltTaille = CL_Convert.StoF(_txtTaille);
		float fltAge = CL_Convert.StoF(_txtAge);
		
		if (!CL_Parameters.get("LONGUNIT").equals("cm")) {
			fltTaille = (float) (CL_Convert.StoF(_txtTaille) * 2.54);
		}			
		
		
		// Only the first selected morphology applies. With none selected the result stays 0.
		if (_radMince) {
			fltWeight = (float) ((((fltTaille - 100) + (fltAge / 10.0)) * 0.9) * 0.9);
		}
		else if (_radNormale) {	
			// Example: 170 cm, age 40 gives (70 + 4) * 0.9 = 66.6, then 59.94 for thin and 73.26
			// for rounded.
			fltWeight = (float) (((fltTaille - 100) + (fltAge / 10.0)) * 0.9);
		}
		else if (_radLarge) {
			fltWeight = (float) ((((fltTaille - 100) + (fltAge / 10.0)) * 0.9) * 1.1);
		}

		if (!CL_Parameters.get("WEIGHTUNIT").equals("kg")) {
			fltWeight = (float) (fltWeight / 0.453592);
		}
		
		return fltWeight;
		
	}	
	
	/**
	 * Ideal weight computation (Monnerot).
	 * @param _txtTaille size
	 * @param _txtPoignet wrist
	 * @return result computed
	 */
	public static float computeWeightIdealMonnerot(String _txtTaille, String _txtPoignet) {

		float fltWeight = (float) 0.0;
		float fltTaille = CL_Convert.StoF(_txtTaille);
		float fltPoignet = CL_Convert.StoF(_txtPoignet);
		
		// Wrist and height both need cm for the formula.
		if (!CL_Parameters.get("LONGUNIT").equals("cm")) {
			fltTaille = (float) (CL_Convert.StoF(_txtTaille) * 2.54);
			fltPoignet = (float) (CL_Convert.StoF(_txtPoignet) * 2.54);
		}			
		
		
		// Example: 170 cm height, 17 cm wrist gives (70 + 68) / 2 = 69 kg.
		fltWeight = ((fltTaille - 100) + 4 * fltPoignet) / 2;

		
		if (!CL_Parameters.get("WEIGHTUNIT").equals("kg")) {
			fltWeight = (float) (fltWeight / 0.453592);
		}
		
		return fltWeight;
		
	}	
	
	/**
	 * Basal metabolism computation.
	 * @param _sTaille
	 * @param _sWeight
	 * @param _sAge
	 * @param _bMan
	 * @return BMR computed
	 */
	public static float computeMB(String _sTaille, String _sWeight, 
									String _sAge, boolean _bMan) {
		
		float fltWeight = CL_Convert.StoF(_sWeight);
		if (!CL_Parameters.get("WEIGHTUNIT").equals("kg")) {
			fltWeight = (float) (fltWeight * 0.453592);
		}			
		
		float fltTaille = CL_Convert.StoF(_sTaille);
		if (!CL_Parameters.get("LONGUNIT").equals("cm")) {
			fltTaille = (float) (fltTaille * 2.54);
		}					
		
		// Height is used in metres, and age is parsed as a float.
		float fltAge = CL_Convert.StoF(_sAge);
		if (_bMan) {
			return (float) ((13.707 * fltWeight) + (492.3 * fltTaille / 100.0) - (6.673 * fltAge) + 77.607);
		}
		else {
			return (float) ((9.740 * fltWeight) + (172.9 * fltTaille / 100.0) - (4.737 * fltAge) + 667.051);
		}	
		
	}

	/**
	 * Energy need computation - activity factor 1.37.
	 * @param _sTaille
	 * @param _sWeight
	 * @param _sAge
	 * @param _bMan
	 * @return BMR computed
	 */
	public static float computeBC1(String _sTaille, String _sWeight, String _sAge, boolean _bMan) {

		float fltWeight = CL_Convert.StoF(_sWeight);
		if (!CL_Parameters.get("WEIGHTUNIT").equals("kg")) {
			fltWeight = (float) (fltWeight * 0.453592);
		}			
		
		float fltTaille = CL_Convert.StoF(_sTaille);
		if (!CL_Parameters.get("LONGUNIT").equals("cm")) {
			fltTaille = (float) (fltTaille * 2.54);
		}					
		
		float fltAge = CL_Convert.StoF(_sAge);
		if (_bMan) {
			// Basal metabolism from computeMB times activity factor 1.37. computeBC2 and
			// computeBC3 differ only in the factor.
			return (float) ((13.707 * fltWeight + 492.3 * fltTaille / 100.0 - 6.673 * fltAge + 77.607) * 1.37);
		}
		else {
			return (float) ((9.740 * fltWeight + 172.9 * fltTaille / 100.0 - 4.737 * fltAge + 667.051) * 1.37);
		}		
		
	}

	/**
	 * Energy need computation - activity factor 1.55.
	 * @param _sTaille
	 * @param _sWeight
	 * @param _sAge
	 * @param _bMan
	 * @return BMR computed
	 */
	public static float computeBC2(String _sTaille, String _sWeight, String _sAge, boolean _bMan) {
		
		float fltWeight = CL_Convert.StoF(_sWeight);
		if (!CL_Parameters.get("WEIGHTUNIT").equals("kg")) {
			fltWeight = (float) (fltWeight * 0.453592);
		}			
		
		float fltTaille = CL_Convert.StoF(_sTaille);
		if (!CL_Parameters.get("LONGUNIT").equals("cm")) {
			fltTaille = (float) (fltTaille * 2.54);
		}					
		
		float fltAge = CL_Convert.StoF(_sAge);
		if (_bMan) {
			return (float) ((13.707 * fltWeight + 492.3 * fltTaille / 100.0 - 6.673 * fltAge + 77.607) * 1.55);
		}
		else {
			return (float) ((9.740 * fltWeight + 172.9 * fltTaille / 100.0 - 4.737 * fltAge + 667.051) * 1.55);
		}		

		
	}		
	
	/**
	 * Energy need computation - activity factor 1.80.
	 * @param _sTaille
	 * @param _sWeight
	 * @param _sAge
	 * @param _bMan
	 * @return BMR computed
	 */
	public static float computeBC3(String _sTaille, String _sWeight, String _sAge, boolean _bMan) {

		float fltWeight = CL_Convert.StoF(_sWeight);
		if (!CL_Parameters.get("WEIGHTUNIT").equals("kg")) {
			fltWeight = (float) (fltWeight * 0.453592);
		}			
		
		float fltTaille = CL_Convert.StoF(_sTaille);
		if (!CL_Parameters.get("LONGUNIT").equals("cm")) {
			fltTaille = (float) (fltTaille * 2.54);
		}					
		
		float fltAge = CL_Convert.StoF(_sAge);
		if (_bMan) {
			return (float) ((13.707 * fltWeight + 492.3 * fltTaille / 100.0 - 6.673 * fltAge + 77.607) * 1.80);
		}
		else {
			return (float) ((9.740 * fltWeight + 172.9 * fltTaille / 100.0 - 4.737 * fltAge + 667.051) * 1.80);
		}		
 		
		
	}		
	
	
}
