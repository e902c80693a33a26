/*
 * Holds one measurement record: an ID, a moment, a date kept as a string, weight, taille,
 * tour-taille, Imc, Tgc, H2O and muscle values, a count and a comment. Its natural order parses
 * both dates with the shared CL_Constants.DATEFORMATddMMyyyy format and sorts records by date.
 */
package Bean;

import Constants.CL_Constants;

import java.text.ParseException;
import java.util.Date;

public class CL_BeanMeasurement implements CL_Constants, Comparable<Object> {

   private int m_iID = 0;
   private int m_iMoment = 0;
   private String m_datDate = null;
   private float m_fltWeight = 0;
   private float m_fltTaille = 0;
   private float m_fltTourTaille = 0;
   private float m_fltImc = 0;
   private float m_fltTgc = 0;
   private float m_fltH2O = 0;
   private float m_fltMuscles = 0;
   /**
    * The full constructor does not set the count, so it stays zero until setCount is called.
    */
   private int m_iCount = 0;
   /**
    * Starts empty after the no-argument constructor; the full constructor stores whatever it is
    * given, null included.
    */
   private String m_sComment = "";

   /**
   * Constructor
   */
   public CL_BeanMeasurement() {
   }

   /**
   * Constructor
   */
   public CL_BeanMeasurement(int _iID, int _iMoment, String _dDate, float _fltWeight, float _fltTaille, float _fltTourTaille, float _fltImc, float _fltTgc, float _fltH2O, float _fltMuscles, String _sComment) {
      // The date string is stored as given and parsed only when two records are compared.
      m_iID = _iID;
      m_iMoment = _iMoment;
      m_datDate = _dDate;
      m_fltWeight = _fltWeight;
      m_fltTaille = _fltTaille;
      m_fltTourTaille = _fltTourTaille;
      m_fltImc = _fltImc;
      m_fltTgc = _fltTgc;
      m_fltH2O = _fltH2O;
      m_fltMuscles = _fltMuscles;
      m_sComment = _sComment;
   }

   public int getID() {
      return m_iID;
   }

   public int getMoment() {
      return m_iMoment;
   }

   public String getDate() {
      return m_datDate;
   }

   public float getWeight() {
      return m_fltWeight;
   }

   public float getTaille() {
      return m_fltTaille;
   }

   public float getTourTaille() {
      return m_fltTourTaille;
   }

   public float getImc() {
      return m_fltImc;
   }

   public float getTgc() {
      return m_fltTgc;
   }

   public float getH2O() {
      return m_fltH2O;
   }

   public float getMuscles() {
      return m_fltMuscles;
   }

   public int getCount() {
      return m_iCount;
   }

   public String getComment() {
      return m_sComment;
   }

   public void setID(int _value) {
      m_iID = _value;
   }

   public void setMoment(int _value) {
      m_iMoment = _value;
   }

   public void setDate(String _value) {
      m_datDate = _value;
   }

   public void setWeight(float _value) {
      m_fltWeight = _value;
   }

   public void setTaille(float _value) {
      m_fltTaille = _value;
   }

   public void setTourTaille(float _value) {
      m_fltTourTaille = _value;
   }

   public void setImc(float _value) {
      m_fltImc = _value;
   }

   public void setTgc(float _value) {
      m_fltTgc = _value;
   }

   public void setH2O(float _value) {
      m_fltH2O = _value;
   }

   public void setMuscles(float _value) {
      m_fltMuscles = _value;
   }

   public void setCount(int _value) {
      m_iCount = _value;
   }

   public void setComment(String _value) {
      m_sComment = _value;
   }

   // Order by date
   @Override
   public int compareTo(Object o) {
      // Both stay null if parsing fails, and the comparison below depends on them.
      Date date1 = null;
      Date date2 = null;
      // Date conversion
      try {
         // The other record's date is parsed first; if it throws, this record's date is never
         // parsed and both stay null.
         date1 = CL_Constants.DATEFORMATddMMyyyy.parse(((CL_BeanMeasurement)o).getDate());
         date2 = CL_Constants.DATEFORMATddMMyyyy.parse(this.getDate());
      }
      catch (ParseException e) {
         // The parse error is only printed, after which the comparison throws
         // NullPointerException, because at least one date is still null.
         e.printStackTrace();
      }

      // This record's date is compared to the other's, so sorting gives oldest first: a record
      // from an earlier day gets a negative result against a later one and is placed ahead of it,
      // and equal dates compare as zero.
      return date2.compareTo(date1);
   }
}
