/*
 * Holds a month label and its number of days, both set only through setters; a new instance has a
 * null label and zero days.
 */
package Bean;

public class CL_BeanMonth {

   private String m_sLabel = null;
   private int m_iNbDays = 0;

   /**
   * Constructor
   */
   public CL_BeanMonth() {
   }

   public String getLabel() {
      return m_sLabel;
   }

   public void setLabel(String _sLabel) {
      m_sLabel = _sLabel;
   }

   public int getNbDays() {
      return m_iNbDays;
   }

   public void setNbDays(int _iValue) {
      m_iNbDays = _iValue;
   }
}
