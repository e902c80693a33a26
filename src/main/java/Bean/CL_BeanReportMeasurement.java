/*
 * Carries averaged body measurements over a period: weight, taille, tour de taille, IMC, TGC,
 * water and muscles. Alongside them sit a count, start and end date strings, a period code and an
 * ID. The bean is filled either through the twelve-argument constructor or through the setters.
 * Lists of these beans sort through compareTo, which parses only the start date with the shared
 * DATEFORMATddMMyyyy formatter from CL_Constants. Every bean being sorted therefore needs a start
 * date in that format.
 */
package Bean;

import Constants.CL_Constants;

import java.text.ParseException;
import java.util.Date;

/**
 * Implements CL_Constants only to reach the shared date formatter. compareTo casts its Object
 * argument to this class.
 */
public class CL_BeanReportMeasurement implements CL_Constants, Comparable<Object>
{
  private int m_iID = 0;
  /**
   * Despite the field name, the date is held as a String and is parsed only inside compareTo.
   */
  private String m_dateOfStartDate = null;
  private String m_dateOfEndDate = null;
  private int m_iPeriod = 0;
  private float m_fltWeightMoy = 0;
  private float m_fltTailleMoy = 0;
  private float m_fltTourTailleMoy = 0;
  private float m_fltImcMoy = 0;
  private float m_fltTgcMoy = 0;
  private float m_fltH2OMoy = 0;
  private float m_fltMusclesMoy = 0;
  /**
   * Stored as given with the averages; it plays no part in ordering.
   */
  private int m_iCount = 0;

  public CL_BeanReportMeasurement(){}

  /**
   * The parameter order is: ID, the seven averages, count, start date, end date, period. This
   * differs from the field declaration order, so callers must follow the parameter list.
   */
  public CL_BeanReportMeasurement(int _iID
                                 ,float _fltWeightMoy
                                 ,float _fltTailleMoy
                                 ,float _fltTourTailleMoy
                                 ,float _fltImcMoy
                                 ,float _fltTgcMoy
                                 ,float _fltH2OMoy
                                 ,float _fltMusclesMoy
                                 ,int _iCount
                                 ,String _dStartDate
                                 ,String _dEndDate
                                 ,int _iPeriod)
  {
    m_iID = _iID;
    m_fltWeightMoy= _fltWeightMoy;
    m_fltTailleMoy= _fltTailleMoy;
    m_fltTourTailleMoy= _fltTourTailleMoy;
    m_fltImcMoy= _fltImcMoy;
    m_fltTgcMoy= _fltTgcMoy;
    m_fltH2OMoy= _fltH2OMoy;
    m_fltMusclesMoy= _fltMusclesMoy;
    m_iCount = _iCount;
    m_dateOfStartDate = _dStartDate;
    m_dateOfEndDate = _dEndDate;
    m_iPeriod = _iPeriod;
  }
  public String getStartDate()
  {
    return m_dateOfStartDate;
  }
  public String getEndDate()
  {
    return m_dateOfEndDate;
  }
  public int getID()
  {
    return m_iID;
  }
  public float getWeightMoy()
  {
    return m_fltWeightMoy;
  }
  public float getTailleMoy()
  {
    return m_fltTailleMoy;
  }
  public float getTourTailleMoy()
  {
    return m_fltTourTailleMoy;
  }
  public float getImcMoy()
  {
    return m_fltImcMoy;
  }
  public float getTgcMoy()
  {
    return m_fltTgcMoy;
  }
  public float getH2OMoy()
  {
    return m_fltH2OMoy;
  }
  public float getMusclesMoy()
  {
    return m_fltMusclesMoy;
  }
  public int getCount()
  {
    return m_iCount;
  }
  public int getPeriod()
  {
    return m_iPeriod;
  }

  public void setID( int _value)
  {
    m_iID = _value;
  }

  public void setWeightMoy( float _value)
  {
    m_fltWeightMoy = _value;
  }
  public void setTailleMoy( float _value)
  {
    m_fltTailleMoy = _value;
  }
  public void setTourTailleMoy( float _value)
  {
    m_fltTourTailleMoy = _value;
  }
  public void setImcMoy( float _value)
  {
    m_fltImcMoy = _value;
  }
  public void setTgcMoy( float _value)
  {
    m_fltTgcMoy = _value;
  }
  public void setH2OMoy( float _value)
  {
    m_fltH2OMoy = _value;
  }
  public void setMusclesMoy( float _value)
  {
    m_fltMusclesMoy = _value;
  }
  public void setCount( int _value)
  {
    m_iCount = _value;
  }
  public void setStartDate( String _value)
  {
    m_dateOfStartDate = _value;
  }
  public void setEndDate( String _value)
  {
    m_dateOfEndDate = _value;
  }
  public void setPeriod( int _value)
  {
    m_iPeriod = _value;
  }

  /**
   * Orders by start date, earliest first. End date, period, count and ID are ignored, so two
   * reports starting on the same day compare as 0 even when they end differently.
   */
  public int compareTo(Object o)
  {
    Date date1 = null;
    Date date2 = null;
    try
    {
      date1 = DATEFORMATddMMyyyy.parse(((CL_BeanReportMeasurement)o).getStartDate());
      date2 = DATEFORMATddMMyyyy.parse(getStartDate());
    }
    catch (ParseException e) {e.printStackTrace();}
    // date2 belongs to this bean. A start date earlier than the argument's therefore yields a
    // negative value.
    return date2.compareTo(date1);
  }
}
