/*
 * Holds a performance summary for one period and sport. It stores totals and averages for
 * distance, consumption, cible and time, plus average pulse, forme and speeds, a count, and
 * averages of body measurements. Beyond the data, each bean carries its own sort state. setColumn
 * picks or toggles the sort key, and compareTo reads that state from the receiving bean. Because
 * of this, every bean sorted together should be given the same column and direction first. Dates
 * are strings parsed with the shared DATEFORMATddMMyyyy formatter from CL_Constants.
 */
package Bean;

import Constants.CL_Constants;

import java.text.ParseException;
import java.util.Date;

public class CL_BeanReportPerformance implements CL_Constants, Comparable<Object>
{
  /**
   * Sort key used by compareTo: 0 for start date (the default), 1 for end date, 2 for sport code.
   */
  private int column = 0;
  /**
   * Direction of the sort. setColumn flips it when the same column is chosen again.
   */
  private boolean ascending = true;

  private String m_dateOfStartDate = null;
  private String m_dateOfEndDate = null;
  private int   m_iSport = 0;
  /**
   * The Moy fields and the Tot fields are set separately; nothing here derives one from the other.
   */
  private float m_fltDistanceMoy = 0;
  private float m_fltDistanceTot = 0;
  private float m_fltConsommationMoy = 0;
  private float m_fltConsommationTot = 0;
  private float m_fltCibleMoy = 0;
  private float m_fltCibleTot = 0;
  private float m_fltPulsationMoy = 0;
  private float m_fltTimeMoy = 0;
  private float m_fltTimeTot = 0;
  private float m_fltFormeMoy = 0;
  private float m_fltSpeedMoy = 0;
  private float m_fltSpeedMaxMoy = 0;
  /**
   * Stored as given and not used in ordering.
   */
  private int   m_iCount = 0;
  private float m_fltImcMoy = 0;
  private float m_fltTgcMoy = 0;
  private float m_fltTourTailleMoy = 0;
  private float m_fltWeightMoy = 0;
  private float m_fltH2OMoy = 0;
  private float m_fltMusclesMoy = 0;

  public String getStartDate()
  {
    return m_dateOfStartDate;
  }
  public String getEndDate()
  {
    return m_dateOfEndDate;
  }
  public float getDistanceMoy()
  {
    return m_fltDistanceMoy;
  }
  public int getSport()
  {
    return m_iSport;
  }
  public float getDistanceTot()
  {
    return m_fltDistanceTot;
  }
  public float getConsommationMoy()
  {
    return m_fltConsommationMoy;
  }
  public float getConsommationTot()
  {
    return m_fltConsommationTot;
  }
  public float getCibleMoy()
  {
    return m_fltCibleMoy;
  }
  public float getCibleTot()
  {
    return m_fltCibleTot;
  }
  public float getPulsationMoy()
  {
    return m_fltPulsationMoy;
  }
  public float getTimeMoy()
  {
    return m_fltTimeMoy;
  }
  public float getTimeTot()
  {
    return m_fltTimeTot;
  }
  public float getFormeMoy()
  {
    return m_fltFormeMoy;
  }
  public float getSpeedMoy()
  {
    return m_fltSpeedMoy;
  }
  public float getSpeedMaxMoy()
  {
    return m_fltSpeedMaxMoy;
  }
  public int getCount()
  {
    return m_iCount;
  }
  public float getImcMoy()
  {
    return m_fltImcMoy;
  }
  public float getTgcMoy()
  {
    return m_fltTgcMoy;
  }
  public float getTourTailleMoy()
  {
    return m_fltTourTailleMoy;
  }
  public float getWeightMoy()
  {
    return m_fltWeightMoy;
  }
  public float getH2OMoy()
  {
    return m_fltH2OMoy;
  }
  public float getMusclesMoy()
  {
    return m_fltMusclesMoy;
  }

  public void setStartDate( String _value)
  {
    m_dateOfStartDate = _value;
  }
  public void setEndDate( String _value)
  {
    m_dateOfEndDate = _value;
  }
  public void setSport( int _value)
  {
    m_iSport = _value;
  }
  public void setDistanceTot( float _fltValue)
  {
    m_fltDistanceTot = _fltValue;
  }
  public void setDistanceMoy( float _fltValue)
  {
    m_fltDistanceMoy = _fltValue;
  }
  public void setConsommationTot( float _fltValue)
  {
    m_fltConsommationTot = _fltValue;
  }
  public void setConsommationMoy( float _fltValue)
  {
    m_fltConsommationMoy = _fltValue;
  }
  public void setCibleTot( float _fltValue)
  {
    m_fltCibleTot = _fltValue;
  }
  public void setCibleMoy( float _fltValue)
  {
    m_fltCibleMoy = _fltValue;
  }
  public void setPulsationMoy( float _fltValue)
  {
    m_fltPulsationMoy = _fltValue;
  }
  public void setTimeTot( float _fltValue)
  {
    m_fltTimeTot = _fltValue;
  }
  public void setTimeMoy( float _fltValue)
  {
    m_fltTimeMoy = _fltValue;
  }
  public void setFormeMoy( float _fltValue)
  {
    m_fltFormeMoy = _fltValue;
  }
  public void setSpeedMoy( float _fltValue)
  {
    m_fltSpeedMoy = _fltValue;
  }
  public void setSpeedMaxMoy( float _fltValue)
  {
    m_fltSpeedMaxMoy = _fltValue;
  }
  public void setCount( int _iCount)
  {
    m_iCount = _iCount;
  }
  public void setImcMoy( float _fltValue)
  {
    m_fltImcMoy = _fltValue;
  }
  public void setTgcMoy( float _fltValue)
  {
    m_fltTgcMoy = _fltValue;
  }
  public void setTourTailleMoy( float _fltValue)
  {
    m_fltTourTailleMoy = _fltValue;
  }
  public void setWeightMoy( float _fltValue)
  {
    m_fltWeightMoy = _fltValue;
  }
  public void setH2OMoy( float _fltValue)
  {
    m_fltH2OMoy = _fltValue;
  }
  public void setMusclesMoy( float _fltValue)
  {
    m_fltMusclesMoy = _fltValue;
  }

  /**
   * Picking the current column reverses the direction, while picking a new one resets it to
   * ascending. Starting from column 0 ascending, setColumn(0) switches to descending. setColumn(2)
   * then moves to column 2 ascending, and a second setColumn(2) makes it descending.
   */
  public void setColumn(int column)
  {
    if( column == this.column) ascending = !ascending;
    else
    {
      this.column = column;
      ascending = true;
    }
  }
  public int getColumn()
  {
    return column;
  }

  /**
   * Computes an ascending result for the chosen column, then negates it when the direction is
   * descending.
   */
  public int compareTo(Object o)
  {
    int res = 0;
    Date date1 = null;
    Date date2 = null;
    int i1 = 0;
    int i2 = 0;
    switch(column)
    {
      // Earlier start date on this bean gives a negative result before any negation.
      case 0:
        try
        {
          date1 = DATEFORMATddMMyyyy.parse(((CL_BeanReportPerformance)o).getStartDate());
          date2 = DATEFORMATddMMyyyy.parse(getStartDate());
        }
        catch (ParseException e) {e.printStackTrace();}
        res = date2.compareTo(date1);
        break;
      // Same as column 0, but it uses the end dates.
      case 1:
        try
        {
          date1 = DATEFORMATddMMyyyy.parse(((CL_BeanReportPerformance)o).getEndDate());
          date2 = DATEFORMATddMMyyyy.parse(getEndDate());
        }
        catch (ParseException e) {e.printStackTrace();}
        res = date2.compareTo(date1);
        break;
      // Plain subtraction of the sport codes. For example, this sport 3 against the other sport 1
      // gives 2, so this bean sorts after.
      case 2:
        i1 = ((CL_BeanReportPerformance)o).getSport();
        i2 = getSport();
        res = i2 - i1;
        break;
    }
    // Any column other than 0, 1 or 2 leaves res at 0, so every pair compares equal.
    return ascending ? res : -res;
  }
}
