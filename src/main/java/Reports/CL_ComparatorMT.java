package Reports;

import Application.Model.CL_Sport;

import Bean.CL_BeanReportMeasurement;
import Bean.CL_BeanReportPerformance;

import Constants.CL_Constants;

import java.text.ParseException;
import java.util.Comparator;
import java.util.Date;

/**
 * Same column toggling and ordering rules as CL_Comparator, but for report beans:
 * CL_BeanReportPerformance with columns 0 to 14 and CL_BeanReportMeasurement with columns 0 to 8.
 */
public class CL_ComparatorMT implements CL_Constants, Comparator<Object> {

	/** Numéro de colonne sélectionné */
	private int column;
	
	/** Ordre d'affichage */
	private boolean ascending;
	
	/**
	 * Constructeur de la classe : initialise les attributs aux valeurs par défaut.
	 */
	public CL_ComparatorMT() {
		super();
		column		= 0;		// Initialise à la 1° colonne
		ascending	= true;		// Ordre croissant
	}
	
	/**
	 * Détermine la colonne de la table.
	 * @param column		Colonne de la table
	 */
	public void setColumn(int column) {
		// Selecting the current column again reverses the order; any other column resets to
		// ascending.
		if (column == this.column) {
			// Same column as last sort; toggle sort order
			ascending = !ascending;
		} else {
			// New column; do an ascending sort
			this.column = column;
			ascending = true;
		}
	}
	
	/**
	 * Compare les éléments de 2 colonnes de même type dans la table.
	 * @param o1			Élément 1 à comparer
	 * @param o2			Élément 2 à comparer
	 * @return		int			Résultat de la comparaison
	 */
	@Override
	public int compare(Object o1, Object o2) {
		// Result is 0 for mixed or unsupported types and for column numbers without a case.
		int 		res		= 0;	// Résultat de la comparaison
		Date		date1	= null;	// Date 1
		Date		date2	= null;	// Date 2
		String		s1		= null; // Chaîne 1
		String		s2		= null; // Chaîne 2
		CL_BeanReportPerformance	art1	= null;	// Bean 1 "Performance"
		CL_BeanReportPerformance	art2	= null;	// Bean 2 "Performance"
		CL_BeanReportMeasurement	art3	= null;	// Bean 3 "Measurement"
		CL_BeanReportMeasurement	art4	= null;	// Bean 4 "Measurement"

		
		// Test si les objets à comparer sont de sous-type "CL_BeanReportPerformance"
		if ((o1 instanceof CL_BeanReportPerformance) && (o2 instanceof CL_BeanReportPerformance)) {
			// => Chaque colonne de la table est définie par un numéro
			art1	= (CL_BeanReportPerformance) o1;
	  		art2	= (CL_BeanReportPerformance) o2;
  		
	  		res = 0;
	  		switch (column) {
	  			case 0:		// Date de départ
	  				try {
						// Parses with the dd/MM/yyyy format; on a parse error the trace is printed
						// and the date stays null.
						date1 = DATEFORMATddMMyyyy.parse(art1.getStartDate());
						date2 = DATEFORMATddMMyyyy.parse(art2.getStartDate());
					} catch (ParseException e) {
						e.printStackTrace();
					}
	  				// Swapped operands: the latest start date comes first when ascending.
	  				res = date2.compareTo(date1);
		  			break;
	  			case 1:		// Date de fin
	  				try {
						date1 = DATEFORMATddMMyyyy.parse(art1.getEndDate());
						date2 = DATEFORMATddMMyyyy.parse(art2.getEndDate());
					} catch (ParseException e) {
						e.printStackTrace();
					}
	  				res = date2.compareTo(date1);
		  			break;				  			
	  			case 2:		// Activité sportive
		  			// Conversion de l'ID en nom de sport
		  			s1 = CL_Sport.selectSportByID(art1.getSport());
		  			s2 = CL_Sport.selectSportByID(art2.getSport());
		  			// Sport IDs are turned into names first; the swapped comparison gives reverse
		  			// alphabetical order when ascending.
		  			res = s2.compareTo(s1);
	  				break;
	  			case 3:		// Moyenne de la distance (km)
					res = Float.compare(art2.getDistanceMoy(), art1.getDistanceMoy());
					break;
				case 4:		// Distance totale (km)
					res = Float.compare(art2.getDistanceTot(), art1.getDistanceTot());
					break;
				case 5:		// Moyenne du temps (s)
					res = Float.compare(art2.getTimeMoy(), art1.getTimeMoy());
					break;
				case 6:		// Temps total (s)
					res = Float.compare(art2.getTimeTot(), art1.getTimeTot());
		  			break;
	  			case 7:		// Moyenne des pulsations (bmp)
	  				res = Float.compare(art2.getPulsationMoy(), art1.getPulsationMoy());
		  			break;
	  			case 8:		// Moyenne de la cible
	  				res = Float.compare(art2.getCibleMoy(), art1.getCibleMoy());
		  			break;				  		
	  			case 9:		// Cible totale
	  				res = Float.compare(art2.getCibleTot(), art1.getCibleTot());
		  			break;
	  			case 10:	// Moyenne de la consommation (kJ)
	  				res = Float.compare(art2.getConsommationMoy(), art1.getConsommationMoy());
		  			break;				  		
	  			case 11:	// Consommation totale (kJ)
	  				res = Float.compare(art2.getConsommationTot(), art1.getConsommationTot());
		  			break;				  		
	  			case 12:	// Moyenne de la forme physique
	  				res = Float.compare(art2.getFormeMoy(), art1.getFormeMoy());
		  			break;				  		
	  			case 13:	// Moyenne de la vitesse moyenne (km / h)
	  				res = Float.compare(art2.getSpeedMoy(), art1.getSpeedMoy());
		  			break;
	  			case 14:	// Moyenne de la vitesse maximale (km / h)
	  				res = Float.compare(art2.getSpeedMaxMoy(), art1.getSpeedMaxMoy());
		  			break;
	  		}
		}
		
		// Test si les objets à comparer sont de sous-type "CL_BeanReportMeasurement"
		if ((o1 instanceof CL_BeanReportMeasurement) && (o2 instanceof CL_BeanReportMeasurement)) {
			// => Chaque colonne de la table est définie par un numéro
			art3	= (CL_BeanReportMeasurement) o1;
	  		art4	= (CL_BeanReportMeasurement) o2;
	  		
	  		// Measurement reports have no sport column; columns 2 to 8 hold averages only.
	  		res = 0;
	  		switch (column) {
	  			case 0:		// Date de départ
	  				try {
						date1 = DATEFORMATddMMyyyy.parse(art3.getStartDate());
						date2 = DATEFORMATddMMyyyy.parse(art4.getStartDate());
					} catch (ParseException e) {
						e.printStackTrace();
					}
	  				res = date2.compareTo(date1);
		  			break;
	  			case 1:		// Date de fin
	  				try {
						date1 = DATEFORMATddMMyyyy.parse(art3.getEndDate());
						date2 = DATEFORMATddMMyyyy.parse(art4.getEndDate());
					} catch (ParseException e) {
						e.printStackTrace();
					}
	  				// As with the start date, the later end date sorts first in ascending order.
	  				res = date2.compareTo(date1);
		  			break;				  			
	  			case 2:		// Moyenne de l'Indice de Masse Corporale (IMC)
					// Larger averages come first when ascending.
					res = Float.compare(art4.getImcMoy(), art3.getImcMoy());
					break;
				case 3:		// Moyenne du taux de graisse cooporelle (TGC)
					res = Float.compare(art4.getTgcMoy(), art3.getTgcMoy());
					break;
				case 4:		// Moyenne de la réserve en eau du corps (%)
					res = Float.compare(art4.getH2OMoy(), art3.getH2OMoy());
		  			break;
				case 5:		// Moyenne du pourcentage de masse musculaire (%)
					res = Float.compare(art4.getMusclesMoy(), art3.getMusclesMoy());
		  			break;
	  			case 6:		// Moyenne de la taille (m)
	  				res = Float.compare(art4.getTailleMoy(), art3.getTailleMoy());
		  			break;
	  			case 7:		// Moyenne du tour de taille (m)
	  				res = Float.compare(art4.getTourTailleMoy(), art3.getTourTailleMoy());
		  			break;
	  			case 8:		// Moyenne du poids (kg)
					res = Float.compare(art4.getWeightMoy(), art3.getWeightMoy());
		  			break;
	  		}
		}

		// Test si le tri croissant ou décroissant est demandé
		if (ascending)
			return res;
		else
			return -res;
	}

}
