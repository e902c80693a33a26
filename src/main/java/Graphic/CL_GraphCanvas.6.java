package Graphic;
import Application.Model.CL_Colors;
import Application.Model.CL_Measurements;

import Bean.CL_BeanColorData;
import Bean.CL_BeanMeasurement;

import Constants.CL_Constants;
import Util.CL_Date;
import Util.CL_Fcts;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.event.ActionListener;
import java.awt.print.Pageable;
import java.awt.print.Printable;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import javax.swing.JPanel;

public class CL_GraphCanvas
extends JPanel
implements ActionListener, CL_Constants, Pageable, Printable
{
    // ATTRIBUTES
    private CL_GraphScalesDialog    m_scalesDlg         = null;
    private float 	                m_fImcMoy 	        = 0f;
    private String 	                m_dateOfStart		= null;
    private String 	                m_dateOfEnd 		= null;
    private int			            m_iDivisionTime     = 12; // 12 divisions default value.
    private double 	                m_douScaleTextY 	= 0;
    private double 	                m_douScaleTextX 	= 0;
    private int			            m_thisWidth 		= 0;
    private int			            m_thisHeight 		= 0;
	private int			            m_iPositionText 	= 0;
	private int			            m_iDiffDays 		= 0;
	private boolean 	            m_bTraceMoys        = false;
  
	// METHODS
	private int	graphicMeasurements(	boolean   _bY,
                                        String    _sUser,
	        						    Graphics2D _g2D,
	        						    int        _iUnit,
								        String     _sColor, 
								        String     _sScaleTop ) 
	{
		// INITIALIZE 
		float 	fPoint 		        = 0f;
		float 	fPointMax 	        = 0f;
		int    	intNumberPoints     = 0;
		int 	intDiffDays	        = 0;
		int 	intX 		        = 0;
		int 	intY 		        = 0;
		int 	intXMem 	        = 0;
		int 	intYmem 	        = 0;
		Color   color		        = null;
		
		// Each series with its own Y scale moves its labels 42 px to the right.
		if (_bY) {
			m_iPositionText++;
		}
		
		// Scales. 
		_g2D.setFont( FONT_ARIAL_BOLD_13 );
        _g2D.setStroke( new BasicStroke( 2f ) );
        // set one stroke by color.
        ArrayList<CL_BeanColorData> alColor = CL_Colors.selectBySport( _sColor );
        // Only the last colour of the list stays as the paint. If the list is empty, color stays
        // null.
        for( int i = 0 ; i < alColor.size() ; i++ ) {
        	color = new Color( alColor.get( i ).getR(),alColor.get( i ).getG(),alColor.get( i ).getB() );
        	_g2D.setStroke( new BasicStroke( 1f ) );
        	_g2D.setPaint( color );
        }
        
        // Display of the measurements. 
        ArrayList<CL_BeanMeasurement> al = CL_Measurements.searchRecordNearDay( _sUser, CL_Date.inv( m_dateOfStart ), CL_Date.inv( m_dateOfEnd ) );
        if (m_scalesDlg.getAutoScales() ) { 
    	    for (int i = 0; i < al.size(); i++) {
	    		if ( _sColor.equals( "poids" ) ) {
	    			fPoint = al.get(i).getWeight();
	    		}
	    		if ( _sColor.equals( "tourtaille" ) ) {
	    			fPoint = al.get(i).getTourTaille();
	    		}
	    		if ( _sColor.equals( "taille" ) ) {
	    			fPoint = al.get(i).getTaille();
	    		}
	    		if ( _sColor.equals( "imc" ) ) {
	    			fPoint = al.get(i).getImc();
	    		}
	    		if ( _sColor.equals( "tgc" ) ) {
	    			fPoint = al.get(i).getTgc();
	    		}
	    		if ( _sColor.equals( "th2o" ) ) {
	    			fPoint = al.get(i).getH2O();
	    		}
	    		if ( _sColor.equals( "tmm" ) ) {
	    			fPoint = al.get(i).getMuscles();
	    		}
	    		if (fPoint > fPointMax) {
	    			fPointMax = fPoint;
	    		}
    	    }
    	    // The maximum is truncated to int before choosing the unit.
    	    _iUnit = CL_Scales.autoScale( (int)fPointMax , _iUnit );
        }

	    // These translucent bands are drawn before the points so the points lie on top. They cover
	    // 18.5–25, 25–30, 30–35 and 35–40 in series units.
	    if ( _sColor.equals( "imc" ) && ( m_fImcMoy != 0f ) && m_bTraceMoys == true){
	    	_g2D.setColor( new Color(173, 255, 47, 120) );
	    	_g2D.fillRect( 30, (int)( m_thisHeight - ( 25 * m_douScaleTextY ) / _iUnit ), m_thisWidth -30, (int)((6.5 * m_douScaleTextY ) / _iUnit ) );
			_g2D.setColor( new Color(238, 238,  0, 120) );
			_g2D.fillRect( 30, (int)( m_thisHeight - ( 30 * m_douScaleTextY ) / _iUnit ), m_thisWidth -30, (int)((5 * m_douScaleTextY ) / _iUnit ) );
			_g2D.setColor( new Color(255, 165,  0, 120) );
			_g2D.fillRect( 30, (int)( m_thisHeight - ( 35 * m_douScaleTextY ) / _iUnit ), m_thisWidth -30, (int)((5 * m_douScaleTextY ) / _iUnit ) );
			_g2D.setColor( new Color(255,   0,  0, 120) );
			_g2D.fillRect( 30, (int)( m_thisHeight - ( 40 * m_douScaleTextY ) / _iUnit ), m_thisWidth -30, (int)((5 * m_douScaleTextY ) / _iUnit ) );
	    }

        for (int i = 0; i < al.size(); i++) {
    		// fPoint is only reassigned for the listed series names. Any other name keeps the
    		// previous value.
    		String sDate = al.get(i).getDate();		
    		if ( _sColor.equals( "poids" ) ) {
    			fPoint = al.get(i).getWeight();
    		}
    		if ( _sColor.equals( "taille" ) ) {
    			fPoint = al.get(i).getTaille();
    		}
    		if ( _sColor.equals( "tourtaille" ) ) {
    			fPoint = al.get(i).getTourTaille();
    		}
    		if ( _sColor.equals( "imc" ) ){
    			fPoint = al.get(i).getImc();
    		}
    		if ( _sColor.equals( "tgc" ) ) {
    			fPoint = al.get(i).getTgc();
    		}
    		if ( _sColor.equals( "th2o" ) ) {
    			fPoint = al.get(i).getH2O();
    		}
    		if ( _sColor.equals( "tmm" ) ) {
    			fPoint = al.get(i).getMuscles();
    		}
    	
    		// Values of zero or below are skipped, so the line only joins drawn points. The first
    		// drawn point has no predecessor to connect to.
    		if (fPoint > 0 ) {		
    			intNumberPoints++;
    			// Y grows downward, so the value is subtracted from the height. Height 400, scale
    			// 30, unit 10 and value 70 give 400 - 210 = 190.
    			intY = m_thisHeight - (int)((fPoint * m_douScaleTextY ) / _iUnit );
    			
    			try {
    				// A parse failure is swallowed and leaves intDiffDays at the previous point's
    				// value, so that point is drawn at the previous point's X.
    				intDiffDays = calculateDifference( DATEFORMATddMMyyyy.parse(sDate), DATEFORMATddMMyyyy.parse(CL_Date.inv( m_dateOfStart ) ) );
    			} catch (Exception e) {}
    			// Integer scaling from day offset to pixels, with a 30 px left margin. Width 630,
    			// offset 10 and span 30 give 30 + 600*10/30 = 230. A span of zero throws
    			// ArithmeticException.
    			intX = 30 + ( ( m_thisWidth - 30 ) * intDiffDays / m_iDiffDays );

    			_g2D.setStroke( new BasicStroke( 1f ) );
    			_g2D.fillOval( ( intX -4 ), ( intY -4 ), 8, 8);
    			_g2D.setStroke(new BasicStroke( 3f ));
    			if (intNumberPoints > 1) {
    				_g2D.drawLine( intX , intY , intXMem , intYmem );
    			}
    			intXMem = intX;
    			intYmem = intY;
    		}
    	}
	    
	    // The label sits at the last drawn point. If no value was above zero, that point is (0,
	    // 0).
	    if ( al.size() > 0 ) {
	    	
	    	_g2D.setColor( color );
	    	_g2D.drawString( _sScaleTop + " *" + _sUser + "*", intX + 5 , intY - 5 );
	    	
	    }
	    
        if (_bY) {
        	// Drawing the Y scales. 
        	for (int i = 0 ; i < 10; i++){   
   	            _g2D.setColor( Color.BLACK );
   	            _g2D.drawLine( 30, (int)( m_thisHeight - ( m_douScaleTextY * i ) ), 35, (int)( m_thisHeight - ( m_douScaleTextY * i ) ) ); 
	            _g2D.setColor( color );
   	            _g2D.fillRect( computePositionTextX() , (int)( m_thisHeight - 12 - ( m_douScaleTextY * i ) ), 40, 14 );
   	            _g2D.setColor( Color.WHITE );
   	            _g2D.drawString( ""+(_iUnit * i), computePositionTextX(), (int)( m_thisHeight - ( m_douScaleTextY * i ) ) );
   	        }   	            	   
            _g2D.setColor( color );
            // The name is drawn on one line and the part in brackets 10 px below. This needs a ")"
            // after the "(".
            if (_sScaleTop.contains( "(" )) {
   	        	_g2D.drawString( _sScaleTop.substring( 0, _sScaleTop.indexOf( "(" ) ), computePositionTextX(), (int) ( m_thisHeight - ( m_douScaleTextY * 10 ) ) );
   	        	_g2D.drawString( _sScaleTop.substring( _sScaleTop.indexOf( "(" ), _sScaleTop.indexOf( ")" ) + 1 ), computePositionTextX(), (int) ( m_thisHeight - ( m_douScaleTextY * 10 ) + 10 ) );
   	        	return _iUnit;
	        }
   	        _g2D.drawString(  _sScaleTop , computePositionTextX(), (int) ( m_thisHeight - ( m_douScaleTextY * 10 ) ) );
   	        return _iUnit;
		}
        return _iUnit;
	}
	
	private void drawTimeAxe	( Graphics2D _g2D )
	{
		// initialize values. 
		_g2D.setPaint( Color.BLACK );
		_g2D.setStroke(new BasicStroke( 1f ));
		_g2D.setFont( FONT_ARIAL_BOLD_13 );
		Date dateStart = null;
		Date dateEnd   = null;
		try {
			dateStart = DATEFORMATddMMyyyy.parse( CL_Date.inv( m_dateOfStart ) );
		} catch (ParseException e) {}
		try {
			dateEnd = DATEFORMATddMMyyyy.parse( CL_Date.inv( m_dateOfEnd ) );
		} catch (ParseException e) {}
		int diff          = calculateDifference(dateStart, dateEnd);
		// Milliseconds per division. 30 days over 12 divisions gives 216000000 ms, which is 2.5
		// days.
		long diffMilliSeconds = ( 86400000L * diff ) / m_iDivisionTime ;

		// Display time scales. 
		for (int i = 0; i < m_iDivisionTime; i++) {
			// The first label falls one day after the start. dateStart is null when parsing
			// failed, and this then throws.
			long Xl = (i * diffMilliSeconds ) + dateStart.getTime() + 86400000L;
			GregorianCalendar calendar = new GregorianCalendar();
			calendar.setTime( new Date(Xl) );
			_g2D.setPaint( Color.BLACK );
        	// Ticks are placed from the right edge leftward, while labels run from the left edge
        	// rightward.
        	_g2D.drawLine( (int)( m_thisWidth - ( ( m_douScaleTextX * i )  ) ) , m_thisHeight , (int)( m_thisWidth - ( ( m_douScaleTextX * i )  ) ) , m_thisHeight - 5 );  
        	_g2D.fillRect( (int)( 28 + ( m_douScaleTextX * i ) ) , ( m_thisHeight + 5 ) + 13, 75, 16);
        	_g2D.setPaint( Color.WHITE );
    		// Calendar.MONTH is zero-based, hence +1.
    		_g2D.drawString( CL_Date.inv( CL_Fcts.addZero( calendar.get( Calendar.DAY_OF_MONTH ) ) +"/"+ CL_Fcts.addZero( calendar.get( Calendar.MONTH ) +1 ) +"/"+ calendar.get( Calendar.YEAR ) ) , (int)(30 + ( m_douScaleTextX * i ) ) , ( m_thisHeight + 5 ) + 25 );
		}   
	}

	public  int computeAge( Date birthday, Date today )
	{
        Calendar cBirthday          = new GregorianCalendar();
        Calendar cToday             = new GregorianCalendar();

        // Dates to calendar. 
		cBirthday.setTime( birthday );
		cToday.setTime( today );
 
		// Year difference. 
        int yearDiff = cToday.get( Calendar.YEAR ) - cBirthday.get( Calendar.YEAR );
 
		// if the date of birth still does not happen in the current year. 
		// to subtract a year 
        cBirthday.set( Calendar.YEAR, cToday.get( Calendar.YEAR ) );
        // A birthday whose anniversary is not strictly before today counts as not yet reached. The
        // result never goes below 0.
        if( cBirthday.before( cToday ) ) {
            return yearDiff;
        } else {
            return Math.max(0 , yearDiff - 1);
        }
    }
	
	// Calculates the difference between two dates. 
	// @param first First date. 
	// @param second Second date. 
	// return The difference in days. 
	private int calculateDifference(Date first, Date second) 
	{
		// variables 
		int tempDifference       = 0;
		int difference          = 0;
		Calendar earlier      = Calendar.getInstance();
		Calendar later      = Calendar.getInstance();

		// The arguments are ordered so either call order works. A null date throws here.
		if (first.compareTo(second) < 0) {
			earlier.setTime(first);
			later.setTime(second);
		} else {
			earlier.setTime(second);
			later.setTime(first);
		}

		// Whole years are consumed 365 days at a time, then the remaining day-of-year gap is
		// added.
		while (earlier.get(Calendar.YEAR) != later.get(Calendar.YEAR)) {
			tempDifference = 365 * (later.get(Calendar.YEAR) - earlier.get(Calendar.YEAR));
			difference += tempDifference;

			earlier.add(Calendar.DAY_OF_YEAR, tempDifference);
		}

		// 10/03 and 15/03 of one year give DAY_OF_YEAR 69 and 74, a difference of 5.
		if (earlier.get(Calendar.DAY_OF_YEAR) != later.get(Calendar.DAY_OF_YEAR)) {
			tempDifference = later.get(Calendar.DAY_OF_YEAR) - earlier.get(Calendar.DAY_OF_YEAR);
			difference += tempDifference;
		}
		return difference;
	}
	
	private int computePositionTextX(){
		// A position of 2 gives 89.
		return (42 * m_iPositionText ) + 5;
	}

}
