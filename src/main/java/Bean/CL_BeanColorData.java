/*
 * Carries one color entry: an ID, a text, red, green and blue components, a category group and a
 * label, all changeable through setters. Its natural order sorts entries by text.
 */
package Bean;

public class CL_BeanColorData implements Comparable<Object> {

   private int m_iID = 0;
   private String m_sText = null;
   private int m_iR = 0;
   private int m_iG = 0;
   private int m_iB = 0;
   private int m_iCatGroup = 0;
   private String m_sLabel = null;

   /**
   * Constructor
   */
   public CL_BeanColorData() {
   }

   /**
   * Constructor
   */
   public CL_BeanColorData(int _iID, String _sText,
                           int _iR, int _iG, int _iB,
                           int _iCatGroup, String _sLabel) {
      m_iID = _iID;
      m_sText = _sText;
      m_iR = _iR;
      m_iG = _iG;
      m_iB = _iB;
      m_iCatGroup = _iCatGroup;
      m_sLabel = _sLabel;
   }

   public int getID() {
      return m_iID;
   }

   public String getText() {
      return m_sText;
   }

   public int getR() {
      return m_iR;
   }

   public int getG() {
      return m_iG;
   }

   public int getB() {
      return m_iB;
   }

   public int getCatGroup() {
      return m_iCatGroup;
   }

   public String getLabel() {
      return m_sLabel;
   }

   public void setID(int _value) {
      m_iID = _value;
   }

   public void setText(String _value) {
      m_sText = _value;
   }

   public void setR(int _value) {
      m_iR = _value;
   }

   public void setG(int _value) {
      m_iG = _value;
   }

   public void setB(int _value) {
      m_iB = _value;
   }

   public void setCatGroup(int _value) {
      m_iCatGroup = _value;
   }

   public void setLabel(String _value) {
      m_sLabel = _value;
   }

   // Order by text
   @Override
   public int compareTo(Object other) {
      // The cast throws ClassCastException when other is not a CL_BeanColorData, and a null text
      // on either object makes the comparison throw NullPointerException.
      String text1 = ((CL_BeanColorData)other).getText();
      String text2 = this.getText();
      // This text is compared to the other's, so sorting gives ascending, case-sensitive order by
      // character code: "Blue" sorts before "green", and "Zeta" before "alpha", because uppercase
      // letters have lower codes.
      return text2.compareTo(text1);
   }
}
