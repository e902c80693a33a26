package Reports;

import Application.Model.CL_Sport;

import Bean.CL_BeanMeasurement;
import Bean.CL_BeanPerformance;

import Constants.CL_Constants;

import java.text.ParseException;
import java.util.Comparator;
import java.util.Date;

/**
 * Comparator for table rows holding CL_BeanPerformance or CL_BeanMeasurement beans; the column and
 * direction are state kept between calls, so one instance serves one table.
 */
public class CL_Comparator implements CL_Constants, Comparator<Object> {

	/** Numéro de colonne sélectionné */
	private int column;
	
	/** Ordre d'affichage */
	private boolean ascending;
	
	/**
	 * Constructeur de la classe : initialise les attributs aux valeurs par défaut.
	 */
	public CL_Comparator() {
		super();
		column		= 0;		// Initialise à la 1° colonne
		ascending	= true;		// Ordre croissant
	}
	
	/**
	 * Détermine la colonne de la table.
	 * @param column		Colonne de la table
	 */
	public void setColumn(int column) {
		// Selecting the same column again flips the direction; selecting a different column always
		// restarts ascending.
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
		// Stays 0 when the two objects are not both of one supported bean type, or when the column
		// number has no case, so such pairs compare as equal.
		int 		res		= 0;	// Résultat de la comparaison
		Date		date1	= null;	// Date 1
		Date		date2	= null;	// Date 2
		String		s1		= null; // Chaîne 1
		String		s2		= null; // Chaîne 2
		CL_BeanPerformance	art1	= null;	// Bean 1 "Performance"
		CL_BeanPerformance	art2	= null;	// Bean 2 "Performance"
		CL_BeanMeasurement	art3	= null;	// Bean 3 "Measurement"
		CL_BeanMeasurement	art4	= null;	// Bean 4 "Measurement"

		
		// Test si les objets à comparer sont de sous-type "CL_BeanPerformance"
			if ((o1 instanceof CL_BeanPerformance) && (o2 instanceof CL_BeanPerformance)) {
			// => Chaque colonne de la table est définie par un numéro
			art1	= (CL_BeanPerformance) o1;
	  		art2	= (CL_BeanPerformance) o2;
  		
	  		res = 0;
	  		switch (column) {
  	  			case 0:		// Date de la mesure
  	  				try {
						// Dates are parsed with the shared dd/MM/yyyy format from CL_Constants; if
						// parsing fails, the exception is printed and date1 or date2 remains null.
						date1 = DATEFORMATddMMyyyy.parse(art1.getDate());
						date2 = DATEFORMATddMMyyyy.parse(art2.getDate());
					} catch (ParseException e) {
						e.printStackTrace();
					}
  	  				// The operands are swapped, so "ascending" puts the most recent date first.
  	  				res = date2.compareTo(date1);
  		  			break;
  	  			case 1:		// Heure de la mesure
					try {
						date1 = DATEFORMATHHmm.parse(art1.getHour());
						date2 = DATEFORMATHHmm.parse(art2.getHour());
					} catch (ParseException e) {
						e.printStackTrace();
					}
					res = date2.compareTo(date1);
		  			break;
  	  			case 2:		// Distance (km)
					res = Float.compare(art2.getDistance(), art1.getDistance());
		  			break;
  	  			case 3:		// Temps (s)
					res = Float.compare(art2.getTime(), art1.getTime());
		  			break;
  	  			case 4:		// Pulsations (bmp)
  	  				res = Float.compare(art2.getPulsation(), art1.getPulsation());
		  			break;
  	  			case 5:		// Grade de la cible
  	  				res = Float.compare(art2.getCible(), art1.getCible());
		  			break;
  	  			case 6:		// Consommation (kJ)
  	  				res = Float.compare(art2.getConsommation(), art1.getConsommation());
		  			break;
  	  			case 7:		// Grade de la forme physique
  	  				res = Float.compare(art2.getForme(), art1.getForme());
		  			break;
  	  			case 8:		// Vitesse moyenne (km / h)
  	  				res = Float.compare(art2.getSpeed(), art1.getSpeed());
		  			break;
  	  			case 9:		// Vitesse maximale (km / h)
					res = Float.compare(art2.getSpeedMax(), art1.getSpeedMax());
		  			break;
  	  			case 10:	// Activité sportive
					// Conversion de l'ID en nom de sport
					s1 = CL_Sport.selectSportByID(art1.getSport());
		  			s2 = CL_Sport.selectSportByID(art2.getSport());
					// Compared by sport name rather than by ID, with operands swapped, so
					// ascending yields reverse alphabetical order.
					res = s2.compareTo(s1);
					break;
  	  			case 11:	// Commentaire
  	  				// Unlike the other columns, comments are compared in natural order.
  	  				res = art1.getComment().compareTo(art2.getComment());
		  			break;
  	  		}
		}
		
		// Test si les objets à comparer sont de sous-type "CL_BeanMeasurement"
		if ((o1 instanceof CL_BeanMeasurement) && (o2 instanceof CL_BeanMeasurement)) {
			// => Chaque colonne de la table est définie par un numéro
			art3	= (CL_BeanMeasurement) o1;
	  		art4	= (CL_BeanMeasurement) o2;
	  		
	  		// The two type blocks are independent; a pair that is of neither type keeps 0.
	  		res = 0;
	  		switch (column) {
  	  			case 0:		// Moment
	  				// The numeric columns put the larger value first when ascending, like the
	  				// dates.
	  				res = Float.compare(art4.getMoment(), art3.getMoment());
		  			break;
  	  			case 1:		// Date
  	  				try {
						date1 = DATEFORMATddMMyyyy.parse(art3.getDate());
						date2 = DATEFORMATddMMyyyy.parse(art4.getDate());
					} catch (ParseException e) {
						e.printStackTrace();
					}
  	  				res = date2.compareTo(date1);
  		  			break;
  	  			case 2:		// Indice de Masse Corporale (IMC)
  					res = Float.compare(art4.getImc(), art3.getImc());
  		  			break;
  	  			case 3:		// Taux de graisse cooporelle (TGC)
					res = Float.compare(art4.getTgc(), art3.getTgc());
		  			break;
  	  			case 4:		// Réserve en eau du corps
				  res = Float.compare(art4.getH2O(), art3.getH2O());
		  			break;
  	  			case 5:		// Pourcentage de masse musculaire
  	  				res = Float.compare(art4.getMuscles(), art3.getMuscles());
		  			break;
  	  			case 6:		// Taille (m)
  	  				res = Float.compare(art4.getTaille(), art3.getTaille());
		  			break;
  	  			case 7:		// Tour de taille (m)
  	  				res = Float.compare(art4.getTourTaille(), art3.getTourTaille());
		  			break;
  	  			case 8:		// Poids / masse corporale (kg)
					res = Float.compare(art4.getWeight(), art3.getWeight());
		  			break;
  	  			case 9:		// Commentaire
					res = art3.getComment().compareTo(art4.getComment());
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
