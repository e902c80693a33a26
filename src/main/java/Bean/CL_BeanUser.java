/*
 * Holds a user's record: ID, name, birth date string, tri string, a selection flag, a moment
 * value, a taille string, a sex flag, and two change flags for performances and measurements.
 * There is no constructor beyond the default, so all values arrive through setters. Users sort by
 * ascending ID.
 */
package Bean;

public class CL_BeanUser implements Comparable<Object>
{
  private int m_iID = 0;
  /**
   * Name and birth date default to null, so getters return null until the setters are called.
   */
  private String m_sName = null;
  private String m_sDateNaissance = null;
  private String m_sTri = null;
  private boolean m_isSelected = false;
  private int m_iMoment = 0;
  /**
   * Taille is text and defaults to an empty string rather than null.
   */
  private String m_sTaille = "";
  private boolean m_isMan = false;
  /**
   * The two change flags are independent. Nothing in this class resets them, so clearing a flag is
   * up to the caller.
   */
  private boolean m_isPerfChanged = false;
  private boolean m_isMeasChanged = false;

  public int getID()
  {
    return m_iID;
  }
  public String getName()
  {
    return m_sName;
  }
  public String getDateNaissance()
  {
    return m_sDateNaissance;
  }
  public String getTri()
  {
    return m_sTri;
  }
  public boolean getIsSelected()
  {
    return m_isSelected;
  }
  public int getMoment()
  {
    return m_iMoment;
  }
  public String getTaille()
  {
    return m_sTaille;
  }
  public boolean getIsMan()
  {
    return m_isMan;
  }
  public boolean getIsPerfChanged()
  {
    return m_isPerfChanged;
  }
  public boolean getIsMeasChanged()
  {
    return m_isMeasChanged;
  }

  public void setID( int _value)
  {
    m_iID = _value;
  }
  public void setName( String _value)
  {
    m_sName = _value;
  }
  public void setDateNaissance( String _value)
  {
    m_sDateNaissance = _value;
  }
  public void setTri( String _value)
  {
    m_sTri = _value;
  }
  public void setIsSelected( boolean _value)
  {
    m_isSelected = _value;
  }
  public void setMoment( int _iValue)
  {
    m_iMoment = _iValue;
  }
  public void setTaille( String _sValue)
  {
    m_sTaille = _sValue;
  }
  public void setIsMan( boolean _bValue)
  {
    m_isMan = _bValue;
  }
  public void setIsPerfChanged( boolean _bValue)
  {
    m_isPerfChanged = _bValue;
  }
  public void setIsMeasChanged( boolean _bValue)
  {
    m_isMeasChanged = _bValue;
  }
  /**
   * Sorts by ascending ID. Equal IDs return 0, so two users with the same ID are treated as
   * equal in a sorted set. For example, IDs 2 and 7 give -1 (2 first), while 4 and 4 give 0.
   */
  public int compareTo(Object other)
  {
    int i1 = ((CL_BeanUser)other).getID();
    int i2 = getID();
    // Integer.compare returns -1, 0 or 1 without subtracting. Extreme IDs such as
    // Integer.MIN_VALUE against 1 therefore still order correctly.
    return Integer.compare(i2, i1);
  }
}
