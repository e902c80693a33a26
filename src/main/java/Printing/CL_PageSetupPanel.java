/*
 * Builds the print-setup panel of a preview dialog and keeps its controls in step with stored
 * CL_Parameters values. Choosing a printer refills the paper list with the ISO A4 and A3 sizes
 * that printer supports. Choosing a paper or orientation writes the matching size in points into
 * the width and height spinners and clicks Apply. restoreParameters and saveParameters copy the
 * controls from and to CL_Parameters under fixed keys. The dialog reads the settings through
 * getPaper, getMargins and the getters, and drives the page counter with setNumberOfPages followed
 * by setIndexOfPages.
 */
package Printing;

import Application.CL_Application;
import Application.Model.CL_Parameters;
import Application.Model.CL_Translations;

import Constants.CL_Constants;

import Util.CL_AWT2;

import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.print.Paper;
import java.awt.print.PrinterJob;

import javax.print.PrintService;
import javax.print.PrintServiceLookup;
import javax.print.attribute.HashPrintServiceAttributeSet;
import javax.print.attribute.PrintServiceAttributeSet;
import javax.print.attribute.standard.MediaSizeName;
import javax.print.attribute.standard.PrinterName;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;

public class CL_PageSetupPanel extends JPanel implements CL_Constants {

  private static final long serialVersionUID = 1L;

  /**
   * Owning preview dialog; the Print button hands printing to its editor pane printer.
   */
  private CL_PreviewByDialog m_previewDlg = null;

  // members
  Paper p = new Paper();
  /**
   * Reused for every getMargins result; the initial 18 points equal the 0.25 inch default margin
   * (0.25 × 72).
   */
  Insets margins = new Insets(18, 18, 18, 18);
  JSpinner spnrPaperWidth = null;
  JSpinner spnrPaperHeight = null;
  JSpinner spnrMarginTop = null;
  JSpinner spnrMarginBottom = null;
  JSpinner spnrMarginLeft = null;
  JSpinner spnrMarginRight = null;
  JButton btnRestoreDefault = new JButton(
      CL_Translations.translateByID(308, CL_Application.m_sLang));
  JButton btnPrint = new JButton(
      CL_Translations.translateByID(148, CL_Application.m_sLang));
  JButton btnApply = new JButton(
      CL_Translations.translateByID(309, CL_Application.m_sLang));
  private JComboBox m_cboPrinterNames = null;
  private JComboBox m_cboOrientation = null;
  private JComboBox m_cboPaper = null;
  private JSpinner spnrCopies = null;

  /**
   * Total pages shown in the counter label; it starts at 0, so the label reads 0 / 0 until
   * setNumberOfPages is called.
   */
  private int m_iNumberOfPages = 0;
  private JLabel m_lblPage = null;

  // Constructor
  public CL_PageSetupPanel(CL_PreviewByDialog _previewDlg) {
    m_previewDlg = _previewDlg;
    // initLayout creates the combo boxes, spinners and page label; the listeners and every public
    // method use them, so the panel is only usable after both steps.
    initLayout();
    initListeners();
  }

  // methods
  public void restoreParameters() {
    // Selecting the stored printer fires the printer combo's listener, which refills the paper
    // list for that printer before the paper match below runs.
    boolean bFound = false;
    for (int i = 0; i < m_cboPrinterNames.getItemCount(); i++) {
      if (m_cboPrinterNames.getItemAt(i).equals(
          CL_Parameters.get("PRINTSERVICE"))) {
        m_cboPrinterNames.setSelectedIndex(i);
        bFound = true;
        break;
      }
    }
    // Falls back to the first printer when the stored one is not found.
    if (m_cboPrinterNames.getItemCount() > 0 && !bFound) {
      m_cboPrinterNames.setSelectedIndex(0);
    }
    // Orientation and paper keep their current selection when no entry equals the stored text.
    for (int i = 0; i < m_cboOrientation.getItemCount(); i++) {
      if (m_cboOrientation.getItemAt(i).equals(
          CL_Parameters.get("ORIENTATION"))) {
        m_cboOrientation.setSelectedIndex(i);
        break;
      }
    }
    for (int i = 0; i < m_cboPaper.getItemCount(); i++) {
      if (m_cboPaper.getItemAt(i)
          .equals(CL_Parameters.get("PAPER"))) {
        m_cboPaper.setSelectedIndex(i);
        break;
      }
    }
    // Sizes are stored as whole numbers and margins as decimals; a stored value that is not a
    // number makes the parse throw NumberFormatException, and the remaining controls are left
    // unchanged.
    spnrPaperWidth.setValue(
        Integer.parseInt(CL_Parameters.get("PAPERW")));
    spnrPaperHeight.setValue(
        Integer.parseInt(CL_Parameters.get("PAPERH")));
    spnrMarginTop.setValue(
        Double.parseDouble(CL_Parameters.get("MARGET")));
    spnrMarginBottom.setValue(
        Double.parseDouble(CL_Parameters.get("MARGEB")));
    spnrMarginLeft.setValue(
        Double.parseDouble(CL_Parameters.get("MARGEL")));
    spnrMarginRight.setValue(
        Double.parseDouble(CL_Parameters.get("MARGER")));
    // Copies are parsed as a double and truncated, so both "2" and "2.0" give 2.
    spnrCopies.setValue(
        (int) Double.parseDouble(CL_Parameters.get("COPIES")));
  }

  /**
   * Writes each control back under the key restoreParameters reads, as the text of its current
   * value; for example, margin 0.75 is stored as "0.75" and width 595 as "595".
   */
  public void saveParameters() {
    CL_Parameters.set("PRINTSERVICE",
        "" + m_cboPrinterNames.getSelectedItem().toString());
    CL_Parameters.set("ORIENTATION",
        "" + m_cboOrientation.getSelectedItem().toString());
    // An empty paper list leaves the stored PAPER value untouched.
    if (m_cboPaper.getSelectedItem() != null) {
      CL_Parameters.set("PAPER",
          "" + m_cboPaper.getSelectedItem().toString());
    }
    CL_Parameters.set("PAPERW", "" + spnrPaperWidth.getValue());
    CL_Parameters.set("PAPERH", "" + spnrPaperHeight.getValue());
    CL_Parameters.set("MARGET", "" + spnrMarginTop.getValue());
    CL_Parameters.set("MARGEB", "" + spnrMarginBottom.getValue());
    CL_Parameters.set("MARGEL", "" + spnrMarginLeft.getValue());
    CL_Parameters.set("MARGER", "" + spnrMarginRight.getValue());
    CL_Parameters.set("COPIES", "" + spnrCopies.getValue());
  }

  // protected
  protected void initListeners() {
    // Selecting index 0 of the printer, orientation and paper combos runs their listeners, which
    // may write A4 or A3 sizes and click Apply. The lines after them replace those sizes with a
    // fresh Paper's default of 612 by 792 points (US Letter), set every margin to 0.25 inch and
    // copies to 1, and the result is then saved.
    btnRestoreDefault.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        m_cboPrinterNames.setSelectedIndex(0);
        m_cboOrientation.setSelectedIndex(0);
        m_cboPaper.setSelectedIndex(0);
        // p is replaced, so a Paper returned earlier by getPaper no longer follows the spinners.
        p = new Paper();
        spnrPaperWidth.setValue(new Integer((int) p.getWidth()));
        spnrPaperHeight.setValue(new Integer((int) p.getHeight()));
        spnrMarginTop.setValue(new Double(0.25));
        spnrMarginBottom.setValue(new Double(0.25));
        spnrMarginLeft.setValue(new Double(0.25));
        spnrMarginRight.setValue(new Double(0.25));
        spnrCopies.setValue(new Integer(1));
        saveParameters();
      }
    });
    btnPrint.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        m_previewDlg.getEditorPanePrinter().print();
      }
    });
  }

  protected void initLayout() {
    JPanel pnlPrint = new JPanel();
    // Grid initialization and layout
    pnlPrint.setLayout(new GridBagLayout());
    // One constraints object is reused for every cell, so each field, gridwidth in particular,
    // stays in force until set again: 2 spans the full row for the buttons, headings and combos,
    // and 1 pairs a label in column 0 with a spinner in column 1.
    GridBagConstraints c = new GridBagConstraints();
    c.fill = GridBagConstraints.HORIZONTAL;
    c.anchor = GridBagConstraints.WEST;
    c.ipadx = 5;
    c.ipady = 5;

    c.gridx = 0;
    c.gridy = 0;
    c.gridwidth = 2;
    pnlPrint.add(btnRestoreDefault, c);

    c.gridx = 0;
    c.gridy = 1;
    pnlPrint.add(
        CL_AWT2.createLabel(FONT_ARIAL_BOLD_16, Color.BLUE, 200, 30,
            JLabel.LEFT, CL_Translations
                .translateByID(318, CL_Application.m_sLang)),
        c);
    m_cboPrinterNames = new JComboBox<String>();
    // Each printer service the Java print system reports becomes one entry, listed by name.
    PrintService[] ps = PrinterJob.lookupPrintServices();
    for (int i = 0; i < ps.length; i++) {
      m_cboPrinterNames.addItem(ps[i].getName());
    }
    // The listener is attached after the fill, so adding the names does not run it while
    // m_cboPaper is still null.
    m_cboPrinterNames.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        m_cboPaper.removeAllItems();
        // Looks the chosen printer up again by name and offers only the ISO A4 and A3 sizes it
        // reports as supported; adding the first entry to the emptied list selects it, which runs
        // the paper listener and sizes the spinners.
        PrintServiceAttributeSet psas = new HashPrintServiceAttributeSet();
        psas.add(new PrinterName(
            (String) m_cboPrinterNames.getSelectedItem(), null));
        PrintService[] ps = PrintServiceLookup.lookupPrintServices(null, psas);
        if (ps[0] != null) {
          if (ps[0].isAttributeValueSupported(MediaSizeName.ISO_A4, null,
              null)) {
            m_cboPaper.addItem("Paper A4");
          }
          if (ps[0].isAttributeValueSupported(MediaSizeName.ISO_A3, null,
              null)) {
            m_cboPaper.addItem("Paper A3");
          }
        }
        psas = null;
        ps = null;
        // Print is enabled only when there is a printer and it supports at least one of the two
        // paper sizes.
        btnPrint.setEnabled(m_cboPrinterNames.getItemCount() > 0
            && m_cboPaper.getItemCount() > 0);
      }
    });
    c.gridx = 0;
    c.gridy = 2;
    pnlPrint.add(m_cboPrinterNames, c);

    c.gridx = 0;
    c.gridy = 3;
    pnlPrint.add(
        CL_AWT2.createLabel(FONT_ARIAL_BOLD_16, Color.BLUE, 200, 30,
            JLabel.LEFT, CL_Translations
                .translateByID(319, CL_Application.m_sLang)),
        c);
    // These two strings are also the values the size listeners compare against and the values
    // saveParameters stores.
    String[] lstOrientations = { "PORTRAIT", "LANDSCAPE" };
    c.gridx = 0;
    c.gridy = 4;
    pnlPrint.add(m_cboOrientation = new JComboBox(lstOrientations), c);
    // Sizes are in points (1/72 inch), as used by java.awt.print.Paper. Portrait A4 is 595 x 842
    // and landscape swaps the two. Each match clicks Apply so the new size takes effect at once.
    m_cboOrientation.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        // Portrait
        if (m_cboOrientation.getSelectedItem().toString().equals("PORTRAIT")
            && m_cboPaper.getItemCount() > 0
            && m_cboPaper.getSelectedItem() != null) {
          // A paper entry other than these two leaves the spinners as they are.
          if (m_cboPaper.getSelectedItem().toString().equals("Paper A4")) {
            spnrPaperWidth.setValue(595);
            spnrPaperHeight.setValue(842);
            btnApply.doClick();
          }
          if (m_cboPaper.getSelectedItem().toString().equals("Paper A3")) {
            spnrPaperWidth.setValue(842);
            spnrPaperHeight.setValue(1191);
            btnApply.doClick();
          }
        }
        // Landscape
        if (m_cboOrientation.getSelectedItem().toString()
            .equals("LANDSCAPE")
            && m_cboPaper.getItemCount() > 0
            && m_cboPaper.getSelectedItem() != null) {
          if (m_cboPaper.getSelectedItem().toString().equals("Paper A4")) {
            spnrPaperWidth.setValue(842);
            spnrPaperHeight.setValue(595);
            btnApply.doClick();
          }
          if (m_cboPaper.getSelectedItem().toString().equals("Paper A3")) {
            spnrPaperWidth.setValue(1191);
            spnrPaperHeight.setValue(842);
            btnApply.doClick();
          }
        }
      }
    });
    c.gridx = 0;
    c.gridy = 5;
    pnlPrint.add(
        CL_AWT2.createLabel(FONT_ARIAL_BOLD_16, Color.BLUE, 200, 30,
            JLabel.LEFT, CL_Translations
                .translateByID(320, CL_Application.m_sLang)),
        c);
    c.gridx = 0;
    c.gridy = 6;
    pnlPrint.add(m_cboPaper = new JComboBox(), c);
    // Uses the same size table as the orientation listener, so changing either combo rewrites the
    // width and height spinners; for example, A3 in landscape gives 1191 by 842. When all entries
    // are removed nothing is selected, and the item-count and null checks skip that case.
    m_cboPaper.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        // Portrait
        if (m_cboOrientation.getSelectedItem().toString().equals("PORTRAIT")
            && m_cboPaper.getItemCount() > 0
            && m_cboPaper.getSelectedItem() != null) {
          if (m_cboPaper.getSelectedItem().toString().equals("Paper A4")) {
            spnrPaperWidth.setValue(595);
            spnrPaperHeight.setValue(842);
            btnApply.doClick();
          }
          if (m_cboPaper.getSelectedItem().toString().equals("Paper A3")) {
            spnrPaperWidth.setValue(842);
            spnrPaperHeight.setValue(1191);
            btnApply.doClick();
          }
        }
        // Landscape
        if (m_cboOrientation.getSelectedItem().toString()
            .equals("LANDSCAPE")
            && m_cboPaper.getItemCount() > 0
            && m_cboPaper.getSelectedItem() != null) {
          if (m_cboPaper.getSelectedItem().toString().equals("Paper A4")) {
            spnrPaperWidth.setValue(842);
            spnrPaperHeight.setValue(595);
            btnApply.doClick();
          }
          if (m_cboPaper.getSelectedItem().toString().equals("Paper A3")) {
            spnrPaperWidth.setValue(1191);
            spnrPaperHeight.setValue(842);
            btnApply.doClick();
          }
        }
      }
    });

    c.gridx = 0;
    c.gridy = 7;
    c.gridwidth = 1;
    pnlPrint.add(
        new JLabel(CL_Translations.translateByID(311, CL_Application.m_sLang)),
        c);
    c.gridx = 1;
    c.gridy = 7;
    // Starts at the default Paper width of 612 points and accepts 100 to 2000 points in steps of
    // 5; the height spinner below starts at 792.
    spnrPaperWidth = new JSpinner(
        new SpinnerNumberModel((int) p.getWidth(), 100, 2000, 5));
    pnlPrint.add(spnrPaperWidth, c);

    c.gridx = 0;
    c.gridy = 8;
    pnlPrint.add(
        new JLabel(
            CL_Translations.translateByID(310, CL_Application.m_sLang)),
        c);
    c.gridx = 1;
    c.gridy = 8;
    spnrPaperHeight = new JSpinner(
        new SpinnerNumberModel((int) p.getHeight(), 100, 2000, 5));
    pnlPrint.add(spnrPaperHeight, c);

    c.gridx = 0;
    c.gridy = 9;
    pnlPrint.add(
        new JLabel(CL_Translations.translateByID(312, CL_Application.m_sLang)),
        c);
    c.gridx = 1;
    c.gridy = 9;
    // Margins are in inches from 0.15 to 2 in steps of 0.5, so from 0.25 the up arrow gives 0.75,
    // 1.25 and 1.75 and then stops, since 2.25 is out of range; the down arrow cannot go below
    // 0.25 because -0.25 is out of range.
    spnrMarginTop = new JSpinner(new SpinnerNumberModel(0.25, 0.15, 2, 0.5));
    pnlPrint.add(spnrMarginTop, c);

    c.gridx = 0;
    c.gridy = 10;
    pnlPrint.add(
        new JLabel(CL_Translations.translateByID(313, CL_Application.m_sLang)),
        c);
    c.gridx = 1;
    c.gridy = 10;
    spnrMarginLeft = new JSpinner(
        new SpinnerNumberModel(0.25, 0.15, 2, 0.5));
    pnlPrint.add(spnrMarginLeft, c);

    c.gridx = 0;
    c.gridy = 11;
    pnlPrint.add(
        new JLabel(CL_Translations.translateByID(314, CL_Application.m_sLang)),
        c);
    c.gridx = 1;
    c.gridy = 11;
    spnrMarginBottom = new JSpinner(
        new SpinnerNumberModel(0.25, 0.15, 2, 0.5));
    pnlPrint.add(spnrMarginBottom, c);

    c.gridx = 0;
    c.gridy = 12;
    pnlPrint.add(
        new JLabel(CL_Translations.translateByID(315, CL_Application.m_sLang)),
        c);
    c.gridx = 1;
    c.gridy = 12;
    spnrMarginRight = new JSpinner(
        new SpinnerNumberModel(0.25, 0.15, 2, 0.5));
    pnlPrint.add(spnrMarginRight, c);

    c.gridx = 0;
    c.gridy = 13;
    c.gridwidth = 2;
    pnlPrint.add(btnApply, c);

    c.gridx = 0;
    c.gridy = 14;
    c.gridwidth = 1;
    pnlPrint.add(
        CL_AWT2.createLabel(FONT_ARIAL_BOLD_16, Color.BLUE, 200, 30,
            JLabel.LEFT, CL_Translations
                .translateByID(317, CL_Application.m_sLang)),
        c);
    c.gridx = 1;
    c.gridy = 14;
    // Number of copies
    spnrCopies = new JSpinner(new SpinnerNumberModel(1, 1, 10, 1));
    pnlPrint.add(spnrCopies, c);

    c.gridx = 0;
    c.gridy = 15;
    pnlPrint.add(new JLabel(" "), c);

    c.gridx = 0;
    c.gridy = 16;
    c.gridwidth = 2;
    pnlPrint.add(btnPrint, c);

    c.gridx = 0;
    c.gridy = 17;
    pnlPrint.add(new JLabel(" "), c);

    c.gridx = 0;
    c.gridy = 18;
    pnlPrint.add(new JLabel(" "), c);

    c.gridx = 0;
    c.gridy = 19;
    // The page counter starts at 0 / 0; setNumberOfPages and setIndexOfPages rewrite it.
    pnlPrint.add(m_lblPage = CL_AWT2.createLabel(FONT_ARIAL_BOLD_24,
        Color.BLUE, 200, 30, JLabel.CENTER, CL_Translations
            .translateByID(316, CL_Application.m_sLang) + " 0 / 0"),
        c);

    add(pnlPrint);
  }

  /**
   * Writes the spinner width and height, in points, into the shared Paper p and returns that same
   * object on every call; the Paper's imageable area is not changed here, and the margins come
   * from getMargins.
   */
  public java.awt.print.Paper getPaper() {
    p.setSize(((Number) spnrPaperWidth.getValue()).doubleValue(),
        ((Number) spnrPaperHeight.getValue()).doubleValue());
    return p;
  }

  /**
   * Refills and returns the shared Insets; the int cast truncates, so 0.25 inch gives 18 points
   * and 0.15 inch gives 10 (10.8 truncated).
   */
  public Insets getMargins() {
    // Margins are entered in inches; converted to points (72 per inch)
    margins.top = (int) (((Number) spnrMarginTop.getValue())
        .doubleValue() * 72);
    margins.bottom = (int) (((Number) spnrMarginBottom.getValue())
        .doubleValue() * 72);
    margins.left = (int) (((Number) spnrMarginLeft.getValue())
        .doubleValue() * 72);
    margins.right = (int) (((Number) spnrMarginRight.getValue())
        .doubleValue() * 72);
    return margins;
  }

  /**
   * Stores the total and resets the counter to page 1; for example, 5 pages shows "1 / 5" after
   * the translated label.
   */
  public void setNumberOfPages(int _n) {
    m_iNumberOfPages = _n;
    m_lblPage.setText(CL_Translations.translateByID(316,
        CL_Application.m_sLang) + " " + "1 / " + m_iNumberOfPages);
  }

  public int getNumberOfPages() {
    return m_iNumberOfPages;
  }

  /**
   * Shows _i against the last total given to setNumberOfPages, so that method must be called first
   * for the count to be right; _i is not checked against the total.
   */
  public void setIndexOfPages(int _i) {
    m_lblPage.setText(CL_Translations.translateByID(316,
        CL_Application.m_sLang) + " " + _i + " / " + m_iNumberOfPages);
  }

  /**
   * Returns null when no printer was found; otherwise it returns the selected name.
   */
  public String getPrinterName() {
    return m_cboPrinterNames.getItemCount() > 0
        ? (String) m_cboPrinterNames.getSelectedItem()
        : null;
  }

  /**
   * The orientation list always holds its two fixed entries, so the count check never yields null
   * here.
   */
  public String getOrientation() {
    return m_cboOrientation.getItemCount() > 0
        ? (String) m_cboOrientation.getSelectedItem()
        : null;
  }

  /**
   * Returns null when the chosen printer supports neither A4 nor A3, because the paper list is
   * then empty.
   */
  public String getPaperFormat() {
    return m_cboPaper.getItemCount() > 0
        ? (String) m_cboPaper.getSelectedItem()
        : null;
  }

  /**
   * The spinner holds whole numbers from 1 to 10, so going through doubleValue and the cast yields
   * the same integer.
   */
  public int getCopies() {
    return (int) ((Number) spnrCopies.getValue()).doubleValue();
  }
}
