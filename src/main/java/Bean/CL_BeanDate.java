/*
 * Holds a day, month and year as three plain ints, set by the only constructor and changeable
 * through setters; nothing here checks that they form a real date.
 */
package Bean;

public class CL_BeanDate {

   private int m_iDay = 0;
   private int m_iMonth = 0;
   private int m_iYear = 0;

   /**
   * Constructor
   */
   public CL_BeanDate(int _iDay, int _iMonth, int _iYear) {
      m_iDay = _iDay;
      m_iMonth = _iMonth;
      m_iYear = _iYear;
   }

   public int getDay() {
      return m_iDay;
   }

   public int getMonth() {
      return m_iMonth;
   }

   public int getYear() {
      return m_iYear;
   }

   public void setDay(int _iDay) {
      m_iDay = _iDay;
   }

   public void setMonth(int _iMonth) {
      m_iMonth = _iMonth;
   }

   public void setYear(int _iYear) {
      m_iYear = _iYear;
   }
}
