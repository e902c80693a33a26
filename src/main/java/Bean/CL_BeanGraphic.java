/*
 * Carries the settings of one chart: an ID, a title, start and end dates kept as strings, many
 * boolean flags, four sport IDs, four user and user-measurement strings, a year and a period. The
 * full constructor fills every field except the year, and the getters and setters read and write
 * single fields with no checks or side effects. Some accessor names differ from their fields, so
 * the getter and setter of one flag do not always share a stem.
 */
package Bean;

public class CL_BeanGraphic {
   /**
    * Zero until a constructor or setID gives a value.
    */
   private int m_iID = 0;
   private String m_sTitle = null;
   /**
    * Both dates stay null after the no-argument constructor; no date format is checked or parsed
    * here.
    */
   private String m_dateOfStart = null;
   private String m_dateOfEnd = null;
   /**
    * These twelve flags come first in the constructor's boolean arguments; every flag in the class
    * starts false.
    */
   private boolean m_bDistanceMoy = false;
   private boolean m_bDistanceTot = false;
   private boolean m_bTimeMoy = false;
   private boolean m_bTimeTot = false;
   private boolean m_bPulsationMoy = false;
   private boolean m_bCibleMoy = false;
   private boolean m_bCibleTot = false;
   private boolean m_bConsommationMoy = false;
   private boolean m_bConsommationTot = false;
   private boolean m_bFormeMoy = false;
   private boolean m_bSpeedMoy = false;
   private boolean m_bSpeedMaxMoy = false;
   /**
    * The four sport slots default to zero and take any int.
    */
   private int m_iSport1 = 0;
   private int m_iSport2 = 0;
   private int m_iSport3 = 0;
   private int m_iSport4 = 0;
   /**
    * The user and user-measurement strings start empty rather than null, unlike the title and
    * dates, so a default bean returns "" from these getters but null from getTitle.
    */
   private String m_sUser1 = "";
   private String m_sUser2 = "";
   private String m_sUser3 = "";
   private String m_sUser4 = "";
   private String m_sUserMeasurement1 = "";
   private String m_sUserMeasurement2 = "";
   private String m_sUserMeasurement3 = "";
   private String m_sUserMeasurement4 = "";
   /**
    * Neither constructor assigns the year, so it stays zero until setYear is called.
    */
   private int m_iYear = 0;
   /**
    * The period is stored as given; nothing here limits its range.
    */
   private int m_iPeriod = 0;
   private boolean m_bImcMoy = false;
   private boolean m_bTgcMoy = false;
   private boolean m_bTH2OMoy = false;
   private boolean m_bTMMMoy = false;
   private boolean m_bTourTailleMoy = false;
   private boolean m_bWeightMoy = false;
   /**
    * These flags come second in the constructor and are read through the getters under "Check
    * preference", not through the Moy or Tot getters.
    */
   private boolean m_bDistance = false;
   private boolean m_bTime = false;
   private boolean m_bPulsation = false;
   private boolean m_bCible = false;
   private boolean m_bConsommation = false;
   private boolean m_bForme = false;
   private boolean m_bSpeed = false;
   private boolean m_bSpeedMax = false;
   private boolean m_bImc = false;
   private boolean m_bTgc = false;
   private boolean m_bTH2O = false;
   private boolean m_bTMM = false;
   private boolean m_bTourTaille = false;
   private boolean m_bWeight = false;
   /**
    * These four flags are the last four constructor arguments, in the order Moys, Hori, Vert,
    * Freq.
    */
   private boolean m_bMoys = false;
   private boolean m_bHori = false;
   private boolean m_bVert = false;
   private boolean m_bFreq = false;

  /**
   * Constructor
   */
   public CL_BeanGraphic() {
   }

  /**
   * Constructor
   */
   public CL_BeanGraphic(int _iID, String _sTitle, String _datStart, String _datEnd,
                         boolean _bDistanceMoy, boolean _bDistanceTot, boolean _bTimeMoy, boolean _bTimeTot,
                         boolean _bPulsationMoy, boolean _bCibleMoy, boolean _bCibleTot, boolean _bConsommationMoy,
                         boolean _bConsommationTot, boolean _bFormeMoy, boolean _bSpeedMoy, boolean _bSpeedMaxMoy,
                         boolean _bDistance, boolean _bTime, boolean _bPulsation, boolean _bCible,
                         boolean _bConsommation, boolean _bForme, boolean _bSpeed, boolean _bSpeedMax,
                         boolean _bImc, boolean _bTgc, boolean _bTH2O, boolean _bTMM,
                         boolean _bTourTaille, boolean _bWeight, boolean _bImcMoy, boolean _bTgcMoy,
                         boolean _bTH2OMoy, boolean _bTMMMoy, boolean _bTourTailleMoy, boolean _bWeightMoy,
                         int _iSport1, int _iSport2, int _iSport3, int _iSport4,
                         String _sUser1, String _sUser2, String _sUser3, String _sUser4,
                         String _sUserMeasurement1, String _sUserMeasurement2, String _sUserMeasurement3, String _sUserMeasurement4,
                         int _iPeriod, boolean _bMoys, boolean _bHori, boolean _bVert, boolean _bFreq) {
      // The 53 parameters run in a different order from the fields: ID, title, dates, the twelve
      // Moy and Tot flags, the eight plain flags from Distance to SpeedMax, the six plain flags
      // from Imc to Weight, then the six Moy flags from ImcMoy to WeightMoy, the four sports,
      // users and user measurements, the period and the last four flags. Callers must follow this
      // list, because two swapped booleans or strings still compile.
      m_iID = _iID;
      m_sTitle = _sTitle;
      m_dateOfStart = _datStart;
      m_dateOfEnd = _datEnd;
      m_bDistanceMoy = _bDistanceMoy;
      m_bDistanceTot = _bDistanceTot;
      m_bTimeMoy = _bTimeMoy;
      m_bTimeTot = _bTimeTot;
      m_bPulsationMoy = _bPulsationMoy;
      m_bCibleMoy = _bCibleMoy;
      m_bCibleTot = _bCibleTot;
      m_bConsommationMoy = _bConsommationMoy;
      m_bConsommationTot = _bConsommationTot;
      m_bFormeMoy = _bFormeMoy;
      m_bSpeedMoy = _bSpeedMoy;
      m_bSpeedMaxMoy = _bSpeedMaxMoy;
      // These eight flags arrive right after SpeedMaxMoy, ahead of the Imc-to-Weight group.
      m_bDistance = _bDistance;
      m_bTime = _bTime;
      m_bPulsation = _bPulsation;
      m_bCible = _bCible;
      m_bConsommation = _bConsommation;
      m_bForme = _bForme;
      m_bSpeed = _bSpeed;
      m_bSpeedMax = _bSpeedMax;
      // In the argument list the plain Imc-to-Weight flags come before their Moy versions, the
      // reverse of the field order.
      m_bImc = _bImc;
      m_bTgc = _bTgc;
      m_bTH2O = _bTH2O;
      m_bTMM = _bTMM;
      m_bTourTaille = _bTourTaille;
      m_bWeight = _bWeight;
      m_bImcMoy = _bImcMoy;
      m_bTgcMoy = _bTgcMoy;
      m_bTH2OMoy = _bTH2OMoy;
      m_bTMMMoy = _bTMMMoy;
      m_bTourTailleMoy = _bTourTailleMoy;
      m_bWeightMoy = _bWeightMoy;
      // Sport IDs arrive as ints, after all the booleans except the last four.
      m_iSport1 = _iSport1;
      m_iSport2 = _iSport2;
      m_iSport3 = _iSport3;
      m_iSport4 = _iSport4;
      m_sUser1 = _sUser1;
      m_sUser2 = _sUser2;
      m_sUser3 = _sUser3;
      m_sUser4 = _sUser4;
      m_sUserMeasurement1 = _sUserMeasurement1;
      m_sUserMeasurement2 = _sUserMeasurement2;
      m_sUserMeasurement3 = _sUserMeasurement3;
      m_sUserMeasurement4 = _sUserMeasurement4;
      // The period follows the user measurements; the year has no argument and is not set here.
      m_iPeriod = _iPeriod;
      m_bMoys = _bMoys;
      m_bHori = _bHori;
      m_bVert = _bVert;
      m_bFreq = _bFreq;
   }

  // Getters
   public int getID() {
      // Each getter returns its field as stored, with no defaults filled in or derived values.
      return m_iID;
   }

   public String getTitle() {
      return m_sTitle;
   }

   public String getStartDate() {
      return m_dateOfStart;
   }

   public String getEndDate() {
      return m_dateOfEnd;
   }

   public boolean getDistanceMoy() {
      return m_bDistanceMoy;
   }

   public boolean getDistanceTot() {
      return m_bDistanceTot;
   }

   public boolean getTimeMoy() {
      return m_bTimeMoy;
   }

   public boolean getTimeTot() {
      return m_bTimeTot;
   }

   /**
    * Reads m_bPulsationMoy; its setter is setPulseMoy, while the plain pulsation flag uses
    * getPulsation and setPulse.
    */
   public boolean getPulseMoy() {
      return m_bPulsationMoy;
   }

   public boolean getCibleMoy() {
      return m_bCibleMoy;
   }

   public boolean getCibleTot() {
      return m_bCibleTot;
   }

   public boolean getConsommationMoy() {
      return m_bConsommationMoy;
   }

   public boolean getConsommationTot() {
      return m_bConsommationTot;
   }

   public boolean getFormeMoy() {
      return m_bFormeMoy;
   }

   public boolean getSpeedMoy() {
      return m_bSpeedMoy;
   }

   public boolean getSpeedMaxMoy() {
      return m_bSpeedMaxMoy;
   }

   public int getSport1() {
      return m_iSport1;
   }

   public int getSport2() {
      return m_iSport2;
   }

   public int getSport3() {
      return m_iSport3;
   }

   public int getSport4() {
      return m_iSport4;
   }

   public String getUser1() {
      return m_sUser1;
   }

   public String getUser2() {
      return m_sUser2;
   }

   public String getUser3() {
      return m_sUser3;
   }

   public String getUser4() {
      return m_sUser4;
   }

   public String getUserMeasurement1() {
      return m_sUserMeasurement1;
   }

   public String getUserMeasurement2() {
      return m_sUserMeasurement2;
   }

   public String getUserMeasurement3() {
      return m_sUserMeasurement3;
   }

   public String getUserMeasurement4() {
      return m_sUserMeasurement4;
   }

   /**
    * Returns zero unless setYear was called, because neither constructor assigns the year.
    */
   public int getYear() {
      return m_iYear;
   }

   public int getPeriod() {
      return m_iPeriod;
   }

   public boolean getImcMoy() {
      return m_bImcMoy;
   }

   public boolean getTgcMoy() {
      return m_bTgcMoy;
   }

   public boolean getTH2OMoy() {
      return m_bTH2OMoy;
   }

   public boolean getTMMMoy() {
      return m_bTMMMoy;
   }

   public boolean getTourTailleMoy() {
      return m_bTourTailleMoy;
   }

   public boolean getWeightMoy() {
      return m_bWeightMoy;
   }

   /**
    * These four getters return the flags that the constructor takes last.
    */
   public boolean getMoys() {
      return m_bMoys;
   }

   public boolean getHori() {
      return m_bHori;
   }

   public boolean getVert() {
      return m_bVert;
   }

   public boolean getFreq() {
      return m_bFreq;
   }

   // Setters
   public void setID(int _value) {
      // Setters write their field without validation, so a null title or dates can be stored.
      m_iID = _value;
   }

   public void setTitle(String _value) {
      m_sTitle = _value;
   }

   public void setStartDate(String _value) {
      m_dateOfStart = _value;
   }

   public void setEndDate(String _value) {
      m_dateOfEnd = _value;
   }

   public void setDistanceMoy(boolean _value) {
      m_bDistanceMoy = _value;
   }

   public void setDistanceTot(boolean _value) {
      m_bDistanceTot = _value;
   }

   public void setTimeMoy(boolean _value) {
      m_bTimeMoy = _value;
   }

   public void setTimeTot(boolean _value) {
      m_bTimeTot = _value;
   }

   /**
    * Writes m_bPulsationMoy, the value getPulseMoy returns.
    */
   public void setPulseMoy(boolean _value) {
      m_bPulsationMoy = _value;
   }

   public void setCibleMoy(boolean _value) {
      m_bCibleMoy = _value;
   }

   public void setCibleTot(boolean _value) {
      m_bCibleTot = _value;
   }

   public void setConsommationMoy(boolean _value) {
      m_bConsommationMoy = _value;
   }

   public void setConsommationTot(boolean _value) {
      m_bConsommationTot = _value;
   }

   public void setFormeMoy(boolean _value) {
      m_bFormeMoy = _value;
   }

   public void setSpeedMoy(boolean _value) {
      m_bSpeedMoy = _value;
   }

   public void setSpeedMaxMoy(boolean _value) {
      m_bSpeedMaxMoy = _value;
   }

   public void setSport1(int _value) {
      m_iSport1 = _value;
   }

   public void setSport2(int _value) {
      m_iSport2 = _value;
   }

   public void setSport3(int _value) {
      m_iSport3 = _value;
   }

   public void setSport4(int _value) {
      m_iSport4 = _value;
   }

   public void setUser1(String _value) {
      m_sUser1 = _value;
   }

   public void setUser2(String _value) {
      m_sUser2 = _value;
   }

   public void setUser3(String _value) {
      m_sUser3 = _value;
   }

   public void setUser4(String _value) {
      m_sUser4 = _value;
   }

   public void setUserMeasurement1(String _value) {
      m_sUserMeasurement1 = _value;
   }

   public void setUserMeasurement2(String _value) {
      m_sUserMeasurement2 = _value;
   }

   public void setUserMeasurement3(String _value) {
      m_sUserMeasurement3 = _value;
   }

   public void setUserMeasurement4(String _value) {
      m_sUserMeasurement4 = _value;
   }

   /**
    * The only way to give the year a value, since the constructors skip it.
    */
   public void setYear(int _value) {
      m_iYear = _value;
   }

   public void setPeriod(int _value) {
      m_iPeriod = _value;
   }

   public void setImcMoy(boolean _value) {
      m_bImcMoy = _value;
   }

   public void setTgcMoy(boolean _value) {
      m_bTgcMoy = _value;
   }

   public void setTH2OMoy(boolean _value) {
      m_bTH2OMoy = _value;
   }

   public void setTMMMoy(boolean _value) {
      m_bTMMMoy = _value;
   }

   public void setTourTailleMoy(boolean _value) {
      m_bTourTailleMoy = _value;
   }

   public void setWeightMoy(boolean _value) {
      m_bWeightMoy = _value;
   }

   public void setMoys(boolean _value) {
      m_bMoys = _value;
   }

   public void setHori(boolean _value) {
      m_bHori = _value;
   }

   public void setVert(boolean _value) {
      m_bVert = _value;
   }

   public void setFreq(boolean _value) {
      m_bFreq = _value;
   }

   // Check preference
   public boolean getDistance() {
      // These getters read the plain flags, which the constructor takes after the Moy and Tot
      // group.
      return m_bDistance;
   }

   public boolean getTime() {
      return m_bTime;
   }

   /**
    * Pairs with setPulse, not with a setter named setPulsation.
    */
   public boolean getPulsation() {
      return m_bPulsation;
   }

   public boolean getCible() {
      return m_bCible;
   }

   /**
    * Pairs with setConso, the only setter of m_bConsommation.
    */
   public boolean getConsommation() {
      return m_bConsommation;
   }

   public boolean getForme() {
      return m_bForme;
   }

   public boolean getSpeed() {
      return m_bSpeed;
   }

   public boolean getSpeedMax() {
      return m_bSpeedMax;
   }

   public boolean getImc() {
      return m_bImc;
   }

   public boolean getTgc() {
      return m_bTgc;
   }

   public boolean getTH2O() {
      return m_bTH2O;
   }

   public boolean getTMM() {
      return m_bTMM;
   }

   public boolean getTourTaille() {
      return m_bTourTaille;
   }

   public boolean getWeight() {
      return m_bWeight;
   }

   // Pref setters
   public void setDistance(boolean _value) {
      // The setters in this group write the plain flags; only setPulse and setConso use names that
      // differ from their getters.
      m_bDistance = _value;
   }

   public void setTime(boolean _value) {
      m_bTime = _value;
   }

   /**
    * Changes the value getPulsation returns, not getPulseMoy.
    */
   public void setPulse(boolean _value) {
      m_bPulsation = _value;
   }

   public void setCible(boolean _value) {
      m_bCible = _value;
   }

   /**
    * Changes the value getConsommation returns.
    */
   public void setConso(boolean _value) {
      m_bConsommation = _value;
   }

   public void setForme(boolean _value) {
      m_bForme = _value;
   }

   public void setSpeed(boolean _value) {
      m_bSpeed = _value;
   }

   public void setSpeedMax(boolean _value) {
      m_bSpeedMax = _value;
   }

   public void setImc(boolean _value) {
      m_bImc = _value;
   }

   public void setTgc(boolean _value) {
      m_bTgc = _value;
   }

   public void setTH2O(boolean _value) {
      m_bTH2O = _value;
   }

   public void setTMM(boolean _value) {
      m_bTMM = _value;
   }

   public void setTourTaille(boolean _value) {
      m_bTourTaille = _value;
   }

   public void setWeight(boolean _value) {
      m_bWeight = _value;
   }
}
