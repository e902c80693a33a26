/*
 * Wraps a year number together with a selection flag. Years sort in ascending order through
 * compareTo.
 */
package Bean;

public class CL_BeanYear implements Comparable<Object>
{
  private int m_iYear = 0;
  private boolean m_isSelected = false;

  public CL_BeanYear(){}
  public CL_BeanYear(int _iYear)
  {
    m_iYear = _iYear;
  }
  public int getYear()
  {
    return m_iYear;
  }
  public boolean getIsSelected()
  {
    return m_isSelected;
  }
  public void setYear( int _year)
  {
    m_iYear = _year;
  }
  public void setIsSelected( boolean _bYear)
  {
    m_isSelected = _bYear;
  }
  public int compareTo(Object other)
  {
    int y1 = ((CL_BeanYear)other).getYear();
    int y2 = getYear();
    // Explicit comparisons return only -1, 0 or 1. A smaller year on this bean sorts first, and
    // the selection flag is ignored.
    if( y1 > y2) return -1;
    else if( y2 > y1) return 1;
    else return 0;
  }
}
