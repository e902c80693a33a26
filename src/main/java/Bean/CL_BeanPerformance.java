/*
 * Holds one recorded sporting session as a mutable bean: date and hour strings, distance, time,
 * pulse, cible, consumption, forme, speed, maximum speed, sport code and a comment. Values go in
 * through the full constructor or the setters and come out through the getters, with no checks or
 * conversions. Sorting goes through compareTo, which parses the date strings with the shared
 * DATEFORMATddMMyyyy formatter from CL_Constants. Only when two dates match does it parse the
 * hours with DATEFORMATHHmm. Date and hour must therefore be set, in those formats, on every bean
 * before a list of them is sorted.
 */
package Bean;

import Constants.CL_Constants;

import java.text.ParseException;
import java.util.Date;

/**
 * Implementing CL_Constants is what gives access to the shared formatters. Comparable is typed on
 * Object, so compareTo casts its argument and only accepts other CL_BeanPerformance instances.
 */
public class CL_BeanPerformance implements CL_Constants, Comparable<Object>
{
  private int m_iID = 0;
  /**
   * Kept as text and parsed only when comparing, so any string can be stored here.
   */
  private String m_sDate = null;
  private String m_sHour = null;
  private float m_fltDistance = 0;
  private float m_fltTime = 0;
  private int   m_iPulse = 0;
  private float m_fltCible = 0;
  private int m_iConso = 0;
  private int m_iForme = 0;
  private float m_fltSpeed = 0;
  private float m_fltSpeedMax = 0;
  private int   m_iSport = 0;
  /**
   * Defaults to an empty string, while date and hour default to null.
   */
  private String m_sComment = "";

  public CL_BeanPerformance(){}
  /**
   * Copies each argument into the field of the same role, in declaration order, without
   * validation.
   */
  public CL_BeanPerformance(int _iID,
                            String _sDate,
                            String _sHour,
                            float  _fltDistance,
                            float  _fltTime,
                            int    _iPulse,
                            float  _fltCible,
                            int    _iConso,
                            int    _iForme,
                            float  _fltSpeed,
                            float  _fltSpeedMax,
                            int    _iSport,
                            String _sComment)
  {
    m_iID = _iID;
    m_sDate = _sDate;
    m_sHour = _sHour;
    m_fltDistance  = _fltDistance;
    m_fltTime      = _fltTime;
    m_iPulse       = _iPulse;
    m_fltCible     = _fltCible;
    m_iConso       = _iConso;
    m_iForme       = _iForme;
    m_fltSpeed     = _fltSpeed;
    m_fltSpeedMax  = _fltSpeedMax;
    m_iSport       = _iSport;
    m_sComment     = _sComment;
  }
  public int getID()
  {
    return m_iID;
  }
  public String getDate()
  {
    return m_sDate;
  }
  public String getHour()
  {
    return m_sHour;
  }
  public float getDistance()
  {
    return m_fltDistance;
  }
  public float getTime()
  {
    return m_fltTime;
  }
  public int getPulsation()
  {
    return m_iPulse;
  }
  public float getCible()
  {
    return m_fltCible;
  }
  public int getConsommation()
  {
    return m_iConso;
  }
  public int getForme()
  {
    return m_iForme;
  }
  public float getSpeed()
  {
    return m_fltSpeed;
  }
  public float getSpeedMax()
  {
    return m_fltSpeedMax;
  }
  public int getSport()
  {
    return m_iSport;
  }
  public String getComment()
  {
    return m_sComment;
  }

  public void setID( int _value)
  {
    m_iID = _value;
  }
  public void setDate( String _value)
  {
    m_sDate = _value;
  }
  public void setHour( String _value)
  {
    m_sHour = _value;
  }
  public void setDistance( float _value)
  {
    m_fltDistance = _value;
  }
  public void setTime( float _value)
  {
    m_fltTime = _value;
  }
  /**
   * Fills the value that getPulsation returns; the setter and getter names differ.
   */
  public void setPulse( int _value)
  {
    m_iPulse = _value;
  }
  public void setCible( float _value)
  {
    m_fltCible = _value;
  }
  /**
   * Fills the value returned by getConsommation.
   */
  public void setConso( int _value)
  {
    m_iConso = _value;
  }
  public void setForme( int _value)
  {
    m_iForme = _value;
  }
  public void setSpeed( float _value)
  {
    m_fltSpeed = _value;
  }
  public void setSpeedMax( float _value)
  {
    m_fltSpeedMax = _value;
  }
  public void setSport( int _value)
  {
    m_iSport = _value;
  }
  public void setComment( String _value)
  {
    m_sComment = _value;
  }

  /**
   * Orders oldest first: by day, then by hour within the same day. The result is this bean
   * measured against the argument.
   */
  public int compareTo(Object o)
  {
    Date date1 = null;
    Date date2 = null;
    Date hour1 = null;
    Date hour2 = null;
    try
    {
      // The argument goes into date1 and this bean into date2. Comparing date2 to date1 therefore
      // makes an earlier date on this bean negative.
      date1 = DATEFORMATddMMyyyy.parse(((CL_BeanPerformance)o).getDate());
      date2 = DATEFORMATddMMyyyy.parse(getDate());
    } catch (ParseException e)
    {
    }
    // Les dates sont egales, on compare les heures
    if (date2.equals(date1))
    {
      // Reached only for equal days. For example, 08:30 here against 18:00 on the other bean gives
      // a negative result, so the morning session sorts first.
      try
      {
        hour1 = DATEFORMATHHmm.parse(((CL_BeanPerformance)o).getHour());
        hour2 = DATEFORMATHHmm.parse(getHour());
      }
      catch (ParseException e)
      {
      }
      return hour2.compareTo(hour1);
    }
    else
    {
      // When the days differ, the hour plays no part.
      return date2.compareTo(date1);
    }
  }

}
