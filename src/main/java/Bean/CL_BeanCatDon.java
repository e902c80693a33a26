/*
 * Holds a pair of long values, a sport and a DonID, with getters and setters; the no-argument
 * constructor leaves both at zero.
 */
package Bean;

public class CL_BeanCatDon {

   private long m_iSport = 0;
   private long m_iDonID = 0;

   /**
   * Constructor
   */
   public CL_BeanCatDon() {
   }

   /**
   * Constructor
   */
   public CL_BeanCatDon(long _iSport, long _iDonID) {
      m_iSport = _iSport;
      m_iDonID = _iDonID;
   }

   public long getSport() {
      return m_iSport;
   }

   public long getDonID() {
      return m_iDonID;
   }

   public void setSport(long _value) {
      m_iSport = _value;
   }

   public void setDonID(long _value) {
      m_iDonID = _value;
   }
}
