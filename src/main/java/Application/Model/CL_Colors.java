package Application.Model;

import Bean.CL_BeanColorData;

import Constants.CL_Constants;

import Util.CL_Convert;
import Util.CL_File;
import Util.CL_OptionPane;
import Util.CL_Path;

import com.sun.org.apache.xerces.internal.parsers.DOMParser;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;

import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Result;
import javax.xml.transform.Source;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/**
 * Each call reparses the whole XML file from disk; nothing is cached between calls. A RECORD holds
 * CAT_ fields for index, text, R, G, B, label and group.
 */
public class  CL_Colors implements CL_Constants {
	// ---------------------------------------------------------------------
	//	Variable Globale
	// ---------------------------------------------------------------------
	/** Fichier XML associée à la table */
	private static String XMLFILE = CL_Path.getDefault() + "XML/DATAS.XML";
	// ---------------------------------------------------------------------
	//	METHODES
	// ---------------------------------------------------------------------
	/**
	 * Sauvegarde du fichier XML en .bak
	 */
	public static void makeBak() {
		// Rien a sauvegarder si le fichier XML n'existe pas
		if (!new File(XMLFILE).exists()) { return; }

		FileInputStream fis = null;

		// Ouvre le fichier XML
		try {
			// The file is parsed first so that a corrupt file is caught before it is copied over
			// the previous .bak.
			fis=new FileInputStream(new File(XMLFILE));
			InputSource src = new InputSource(fis);

			// Creation du parseur
			DOMParser prsr=new DOMParser();
			prsr.parse(src);

			// initialisation de l'objet Document
			Document doc=prsr.getDocument();

			// Recupere les eléments du document
			Element root = doc.getDocumentElement();
			NodeList parameterChildren = root.getChildNodes();
			// The stream is closed before the copy so that the file is not still held open while
			// it is copied.
			if (fis != null) { // Libere les acces sur le fichier XMl
				try{ fis.close(); } catch(Exception exp) {}
				fis=null;
			}

			// Creation d'un fichier XML de backup 'DATAS.XML.bak'
			CL_File.copy(
					new File(XMLFILE),
					new File(XMLFILE+".bak"));

		} catch (Exception exp) {
			if (fis != null) { // Libere les acces sur le fichier XMl
				try{ fis.close(); } catch(Exception exp1) {}
				fis=null;
			}		

			// When parsing fails, the user is warned and then asked whether to restore the .bak.
			// Answering no ends the application.
			CL_OptionPane.showMessageDialog(
					null,
					"["+new File(XMLFILE).getPath()+"]" +"[.bak]",
					"Perf", 
					JOptionPane.ERROR_MESSAGE);

			// Demande la restauration du backup si fichier xml corrompu
			if( JOptionPane.NO_OPTION == CL_OptionPane.showConfirmDialog(
					null,
					"[" + new File(XMLFILE).getName() + ".bak]>>>[" + new File(XMLFILE).getName() + "] ?",
					"Perf", 0)) {

				// Arret de l'application
				System.exit(0);
			}

			// The restore overwrites the current XML with the backup without checking that the
			// .bak exists or can be parsed.
			CL_File.copy(new File(XMLFILE+".bak"), new File(XMLFILE));

		} finally {
			// Fermeture du fichier
			if (fis != null) {
				try{ fis.close(); } catch(Exception exp) {}
			}
		}

		return;
	}

	/**
	 * Verifie si l'enregistrement existe deja
	 * 
	 * @param _bc à tester
	 * @return true si exist
	 */
	public static boolean exist(CL_BeanColorData _bc) {
		FileInputStream fis = null;

		// Ouvre le fichier XML
		try {
			// A missing file makes this throw, and the error is shown in a dialog instead of being
			// passed to the caller.
			fis=new FileInputStream(new File(XMLFILE));
			InputSource src = new InputSource(fis);

			// Creation du parseur
			DOMParser prsr=new DOMParser();
			prsr.parse(src);

			// initialisation de l'objet Document
			Document doc=prsr.getDocument();

			// Recupere les eléments du document
			Element root = doc.getDocumentElement();
			NodeList parameterChildren = root.getChildNodes();
			for (int k=0; k<parameterChildren.getLength(); k++) {

				// Iteration sur tous les noeuds au nom RECORD
				if (parameterChildren.item(k).getNodeName().equals("RECORD")) {
					Node recordNode = parameterChildren.item(k);
					NodeList recordChildren = recordNode.getChildNodes();

					for (int l=0; l<recordChildren.getLength(); l++) {

						// Recherche du noeud CAT_TEXTE
						if (recordChildren.item(l).getNodeName().equals("CAT_TEXTE")) {

							// The match is on CAT_TEXTE only and is exact and case-sensitive.
							// Calling getText() on a null _bc throws, and the exception is caught
							// and shown in the dialog.
							if (recordChildren.item(l).getTextContent().equals(_bc.getText())) {
								// Libere les acces sur le fichier XMl
								if (fis != null) {
									try{ fis.close(); } catch(Exception exp) {}
									fis=null;
								}
								return true;
							}
						}
					}
				}	
			}

		} catch (Exception exp) {	

			// Affiche le message d'erreur
			CL_OptionPane.showMessageDialog(
					null,
					exp.getMessage() + " [" + new File(XMLFILE).getName() + "]",
					"Perf", 
					JOptionPane.ERROR_MESSAGE);

		} 

		// Libere les acces sur le fichier XMl
		if (fis != null) {
			try{ fis.close(); } catch(Exception exp) {}
			fis=null;
		}

		// false is also returned after a read error, so callers cannot tell a read failure from a
		// missing record.
		return false;
	}

	/**
	 * Retoune le prochain ID de la base de données
	 * 
	 * @return identifiant
	 */
	public static int maxID() {
		int iMaxID = 0;

		FileInputStream fis = null;

		// Ouvre le fichier XML
		try {
			fis=new FileInputStream(new File(XMLFILE));
			InputSource src = new InputSource(fis);

			// Creation du parseur
			DOMParser prsr=new DOMParser();
			prsr.parse(src);

			// initialisation de l'objet Document
			Document doc=prsr.getDocument();

			// Recupere les eléments du document
			Element root = doc.getDocumentElement();
			NodeList yearsChildren = root.getChildNodes();
			for (int k=0; k<yearsChildren.getLength(); k++) {

				// Iteration sur tous les noeuds au nom RECORD
				if (yearsChildren.item(k).getNodeName().equals("RECORD")) {
					Node recordNode = yearsChildren.item(k);
					NodeList recordChildren = recordNode.getChildNodes();

					for (int l=0; l<recordChildren.getLength(); l++) {

						// Recherche du noeud CAT_INDEX
						if (recordChildren.item(l).getNodeName().equals("CAT_INDEX")) {
							// CL_Convert.StoI is called again on the same text when the value is
							// larger. The starting value of 0 means negative indices never raise
							// the maximum.
							if (iMaxID < CL_Convert.StoI(recordChildren.item(l).getTextContent())) {
								iMaxID = CL_Convert.StoI(recordChildren.item(l).getTextContent()); 
							}
						}
					}
				}	
			}

		} catch (Exception exp) {	

			// Affiche le message d'erreur
			CL_OptionPane.showMessageDialog(
					null,
					exp.getMessage() + " [" + new File(XMLFILE).getName() + "]",
					"Perf", 
					JOptionPane.ERROR_MESSAGE);

		} finally {
			// Libere les acces sur le fichier XMl
			if (fis != null) {
				try{ fis.close(); } catch(Exception exp) {}
				fis=null;
			}
		}

		// This returns the next free ID rather than the maximum itself. An empty file or a read
		// error gives 1.
		return iMaxID +1;
	}

	/**
	 * Retourne la liste des categories d'un groupe
	 * 
	 * @param _iGroupe groupe recherche
	 * @return la liste des categories du groupe
	 */
	public static ArrayList<CL_BeanColorData> selectByGroup(int _iGroupe) {
		// Creation de la liste
		ArrayList<CL_BeanColorData> al = new ArrayList<CL_BeanColorData>();

		FileInputStream fis = null;

		// Ouvre le fichier XML
		try {
			fis=new FileInputStream(new File(XMLFILE));
			InputSource src = new InputSource(fis);

			// Creation du parseur
			DOMParser prsr=new DOMParser();
			prsr.parse(src);

			// initialisation de l'objet Document
			Document doc=prsr.getDocument();

			// Recupere les eléments du document
			Element root = doc.getDocumentElement();
			NodeList yearsChildren = root.getChildNodes();
			for (int k=0; k<yearsChildren.getLength(); k++) {

				// Iteration sur tous les noeuds au nom RECORD
				if (yearsChildren.item(k).getNodeName().equals("RECORD")) {
					Node recordNode = yearsChildren.item(k);
					NodeList recordChildren = recordNode.getChildNodes();
					CL_BeanColorData bc = new CL_BeanColorData();
					boolean ok = false;
					for (int l=0; l<recordChildren.getLength(); l++) {

						// Le groupe correspond
						if (recordChildren.item(l).getNodeName().equals("CAT_GROUPE")) {
							// The group is compared as text against the decimal form of _iGroupe,
							// so "02" in the file is not group 2.
							if (recordChildren.item(l).getTextContent().equals(_iGroupe + "")) {
								// Recupere le groupe
								bc.setCatGroup(CL_Convert.StoI(recordChildren.item(l).getTextContent())); 	
								ok = true;
							}
						}
						if (recordChildren.item(l).getNodeName().equals("CAT_INDEX")) { bc.setID(CL_Convert.StoI(recordChildren.item(l).getTextContent())); 	}
						if (recordChildren.item(l).getNodeName().equals("CAT_R")) { bc.setR(CL_Convert.StoI(recordChildren.item(l).getTextContent())); 	}
						if (recordChildren.item(l).getNodeName().equals("CAT_G")) { bc.setG(CL_Convert.StoI(recordChildren.item(l).getTextContent())); 	}
						if (recordChildren.item(l).getNodeName().equals("CAT_B")) { bc.setB(CL_Convert.StoI(recordChildren.item(l).getTextContent())); 	}
						if (recordChildren.item(l).getNodeName().equals("CAT_LIBELLE")) { bc.setLabel(recordChildren.item(l).getTextContent()); 	}
					}
					// Records outside the group are dropped, but every field was parsed into the
					// bean anyway.
					if (ok) {
						al.add(bc);
					}
				}	
			}

		} catch (Exception exp) {	

			// Affiche le message d'erreur
			CL_OptionPane.showMessageDialog(
					null,
					exp.getMessage() + " [" + new File(XMLFILE).getName() + "]",
					"Perf", 
					JOptionPane.ERROR_MESSAGE);

		} finally {
			// Libere les acces sur le fichier XMl
			if (fis != null) {
				try{ fis.close(); } catch(Exception exp) {}
				fis=null;
			}
		}

		return al;
	}

	/**
	 * Retourne l'identifiant d'un sport
	 * 
	 * @param _sSport à retourner
	 * @return identifiant
	 */
	public static int selectIDBySport(String _sSport) {
		int iID = 0;

		FileInputStream fis = null;

		// Ouvre le fichier XML
		try {
			fis=new FileInputStream(new File(XMLFILE));
			InputSource src = new InputSource(fis);

			// Creation du parseur
			DOMParser prsr=new DOMParser();
			prsr.parse(src);

			// initialisation de l'objet Document
			Document doc=prsr.getDocument();

			// Recupere les eléments du document
			Element root = doc.getDocumentElement();
			NodeList yearsChildren = root.getChildNodes();
			for (int k=0; k<yearsChildren.getLength(); k++) {

				// Iteration sur tous les noeuds au nom RECORD
				if (yearsChildren.item(k).getNodeName().equals("RECORD")) {
					Node recordNode = yearsChildren.item(k);
					NodeList recordChildren = recordNode.getChildNodes();

					for (int l=0; l<recordChildren.getLength(); l++) {

						// Recherche du noeud CAT_INDEX
						if (recordChildren.item(l).getNodeName().equals("CAT_INDEX")) {
							// iID holds the index of the current record. The index is only right
							// when CAT_INDEX comes before CAT_TEXTE inside the record, as
							// addRecord writes it.
							iID = CL_Convert.StoI(recordChildren.item(l).getTextContent()); 
						}

						// Recherche du noeud CAT_TEXTE
						if (recordChildren.item(l).getNodeName().equals("CAT_TEXTE")) {
							// Adding "" turns a null sport into the string "null", which then
							// matches only a record whose text is literally "null".
							if (recordChildren.item(l).getTextContent().equals(_sSport + "")) {
								// Libere les acces sur le fichier XMl
								if (fis != null) {
									try{ fis.close(); } catch(Exception exp) {}
									fis=null;
								}
								return iID; 	
							}
						}
					}
				}	
			}

		} catch (Exception exp) {	

			// Affiche le message d'erreur
			CL_OptionPane.showMessageDialog(
					null,
					exp.getMessage() + " [" + new File(XMLFILE).getName() + "]",
					"Perf", 
					JOptionPane.ERROR_MESSAGE);

		} 

		// Libere les acces sur le fichier XMl
		if (fis != null) {
			try{ fis.close(); } catch(Exception exp) {}
			fis=null;
		}

		// When no record matches, there are no records or the read fails, this returns 0.
		return 0;
	}

	/***
	 * Retourne le type de sport à partir de son ID
	 * 
	 * @param _iID du sport
	 * @return le sport
	 */
	public static String selectSportByID(int _iID) {
		FileInputStream fis = null;

		// Ouvre le fichier XML
		try {
			fis=new FileInputStream(new File(XMLFILE));
			InputSource src = new InputSource(fis);

			// Creation du parseur
			DOMParser prsr=new DOMParser();
			prsr.parse(src);

			// initialisation de l'objet Document
			Document doc=prsr.getDocument();

			// Recupere les eléments du document
			Element root = doc.getDocumentElement();
			NodeList yearsChildren = root.getChildNodes();
			for (int k=0; k<yearsChildren.getLength(); k++) {

				// Iteration sur tous les noeuds au nom RECORD
				if (yearsChildren.item(k).getNodeName().equals("RECORD")) {
					Node recordNode = yearsChildren.item(k);
					NodeList recordChildren = recordNode.getChildNodes();
					boolean ok = false; // L'ID est ok
					for (int l=0; l<recordChildren.getLength(); l++) {

						// Le bon ID
						if (recordChildren.item(l).getNodeName().equals("CAT_INDEX")) {
							// ok is set from CAT_INDEX. The matching CAT_TEXTE is returned only
							// when it comes after the index within the same record.
							if (recordChildren.item(l).getTextContent().equals(_iID + "")) { 
								ok = true;	
							} 	
						}

						// Recherche du noeud CAT_TEXTE
						if (recordChildren.item(l).getNodeName().equals("CAT_TEXTE")) {
							if (ok) {
								// Libere les acces sur le fichier XMl
								if (fis != null) {
									try{ fis.close(); } catch(Exception exp) {}
									fis=null;
								}

								return recordChildren.item(l).getTextContent();
							}
						}
					}
				}	
			}

		} catch (Exception exp) {	

			// Affiche le message d'erreur
			CL_OptionPane.showMessageDialog(
					null,
					exp.getMessage() + " [" + new File(XMLFILE).getName() + "]",
					"Perf", 
					JOptionPane.ERROR_MESSAGE);

		} 

		// Libere les acces sur le fichier XMl
		if (fis != null) {
			try{ fis.close(); } catch(Exception exp) {}
			fis=null;
		}

		// null means either no record has this ID or the file could not be read.
		return null;
	}

	/**
	 * Retourne la liste des categories
	 * 
	 * @return la liste des categories
	 */
	public static ArrayList<CL_BeanColorData> selectAll() {
		// Creation de la liste
		ArrayList<CL_BeanColorData> al = new ArrayList<CL_BeanColorData>();

		FileInputStream fis = null;

		// Ouvre le fichier XML
		try {
			fis=new FileInputStream(new File(XMLFILE));
			InputSource src = new InputSource(fis);

			// Creation du parseur
			DOMParser prsr=new DOMParser();
			prsr.parse(src);

			// initialisation de l'objet Document
			Document doc=prsr.getDocument();

			// Recupere les eléments du document
			Element root = doc.getDocumentElement();
			NodeList CategoriessChildren = root.getChildNodes();
			for (int k=0; k<CategoriessChildren.getLength(); k++) {

				// Iteration sur tous les noeuds au nom RECORD
				if (CategoriessChildren.item(k).getNodeName().equals("RECORD")) {
					Node recordNode = CategoriessChildren.item(k);
					NodeList recordChildren = recordNode.getChildNodes();
					CL_BeanColorData bm = new CL_BeanColorData();
					for (int l=0; l<recordChildren.getLength(); l++) {

						// Recupere les champs de l'enregistrement
						if (recordChildren.item(l).getNodeName().equals("CAT_INDEX")) { bm.setID(CL_Convert.StoI(recordChildren.item(l).getTextContent())); }
						if (recordChildren.item(l).getNodeName().equals("CAT_TEXTE")) { bm.setText(recordChildren.item(l).getTextContent()); }
						if (recordChildren.item(l).getNodeName().equals("CAT_R")) { bm.setR(CL_Convert.StoI(recordChildren.item(l).getTextContent())); 	}
						if (recordChildren.item(l).getNodeName().equals("CAT_G")) { bm.setG(CL_Convert.StoI(recordChildren.item(l).getTextContent())); 	}
						if (recordChildren.item(l).getNodeName().equals("CAT_B")) { bm.setB(CL_Convert.StoI(recordChildren.item(l).getTextContent())); 	}
						if (recordChildren.item(l).getNodeName().equals("CAT_GROUPE")) { bm.setCatGroup(CL_Convert.StoI(recordChildren.item(l).getTextContent())); 	}
						if (recordChildren.item(l).getNodeName().equals("CAT_LIBELLE")) { bm.setLabel(recordChildren.item(l).getTextContent()); 	}
					}
					// Every RECORD becomes a bean even when some fields are missing; missing
					// fields keep the bean's defaults.
					al.add(bm);
				}	
			}

		} catch (Exception exp) {	

			// Affiche le message d'erreur
			CL_OptionPane.showMessageDialog(
					null,
					exp.getMessage() + " [" + new File(XMLFILE).getName() + "]",
					"Perf", 
					JOptionPane.ERROR_MESSAGE);

		} finally {
			// Libere les acces sur le fichier XMl
			if (fis != null) {
				try{ fis.close(); } catch(Exception exp) {}
				fis=null;
			}
		}

		return al;
	}

	/***
	 * Retourne les couleurs correspondant à un sport en particulier
	 * 
	 * @param _sSport à rechercher
	 * @return liste des couleurs du sport
	 */
	public static ArrayList<CL_BeanColorData> selectBySport(String _sSport) {
		// Creation de la liste
		ArrayList<CL_BeanColorData> al = new ArrayList<CL_BeanColorData>();

		FileInputStream fis = null;

		// Ouvre le fichier XML
		try {
			fis=new FileInputStream(new File(XMLFILE));
			InputSource src = new InputSource(fis);

			// Creation du parseur
			DOMParser prsr=new DOMParser();
			prsr.parse(src);

			// initialisation de l'objet Document
			Document doc=prsr.getDocument();

			// Recupere les eléments du document
			Element root = doc.getDocumentElement();
			NodeList CategoriessChildren = root.getChildNodes();
			// Every root child is visited here, not only RECORD elements, so whitespace text nodes
			// are scanned too; they have no children and so add nothing.
			for (int k=0; k<CategoriessChildren.getLength(); k++) {

				// Iteration sur tous les noeuds de la racine
				Node recordNode = CategoriessChildren.item(k);
				NodeList recordChildren = recordNode.getChildNodes();
				CL_BeanColorData bm = new CL_BeanColorData();
				boolean ok = false;
				for (int l=0; l<recordChildren.getLength(); l++) {

					// Recupere les champs ; un champ egal au sport retient l'enregistrement
					if (recordChildren.item(l).getNodeName().equals("CAT_INDEX")) { bm.setID(CL_Convert.StoI(recordChildren.item(l).getTextContent())); }
					if (recordChildren.item(l).getNodeName().equals("CAT_TEXTE")) { bm.setText(recordChildren.item(l).getTextContent()); }
					// This test applies to every child of the record, not only CAT_TEXTE, so a
					// record is kept when any field's text equals the sport. For example, a sport
					// "3" also matches a record whose CAT_R is 3.
					if (recordChildren.item(l).getTextContent().equals(_sSport)) {
						ok = true;
					}
					if (recordChildren.item(l).getNodeName().equals("CAT_R")) { bm.setR(CL_Convert.StoI(recordChildren.item(l).getTextContent())); 	}
					if (recordChildren.item(l).getNodeName().equals("CAT_G")) { bm.setG(CL_Convert.StoI(recordChildren.item(l).getTextContent())); 	}
					if (recordChildren.item(l).getNodeName().equals("CAT_B")) { bm.setB(CL_Convert.StoI(recordChildren.item(l).getTextContent())); 	}
					if (recordChildren.item(l).getNodeName().equals("CAT_GROUPE")) { bm.setCatGroup(CL_Convert.StoI(recordChildren.item(l).getTextContent())); 	}
					if (recordChildren.item(l).getNodeName().equals("CAT_LIBELLE")) { bm.setLabel(recordChildren.item(l).getTextContent()); 	}
				}
				if (ok) {
					al.add(bm);
				}
			}

		} catch (Exception exp) {	

			// Affiche le message d'erreur
			CL_OptionPane.showMessageDialog(
					null,
					exp.getMessage() + " [" + new File(XMLFILE).getName() + "]",
					"Perf", 
					JOptionPane.ERROR_MESSAGE);

		} finally {
			// Libere les acces sur le fichier XMl
			if (fis != null) {
				try{ fis.close(); } catch(Exception exp) {}
				fis=null;
			}
		}

		return al;
	}

	/**
	 * Ajout d'un enregistrement
	 * 
	 * @param _bc enregistrement à ajouter
	 */
	public static void addRecord(CL_BeanColorData _bc) {
		FileInputStream fis = null;
		// Ouvre le fichier XML
		try {
			// This stream is only read, and the write happens later through transformXml on the
			// same path.
			fis=new FileInputStream(new File(XMLFILE));
			InputSource src = new InputSource(fis);

			// Creation du parseur
			DOMParser prsr=new DOMParser();
			prsr.parse(src);

			// initialisation de l'objet Document
			Document doc=prsr.getDocument();

			// Creation d'un nouvel element
			Node itemChild=doc.createElement("RECORD");

			// The child order written here is INDEX, TEXTE, R, G, B, LIBELLE, GROUPE. Readers that
			// rely on CAT_INDEX coming before other fields depend on this order.
			Node item=doc.createElement("CAT_INDEX");
			itemChild.appendChild(item);
			// maxID() opens and parses the file again on its own, so the new CAT_INDEX is one more
			// than the highest index on disk before this record is added. For example, indices 1,
			// 4 and 2 give 5.
			Node value=doc.createTextNode(maxID() + "");
			item.appendChild(value);

			item=doc.createElement("CAT_TEXTE");
			itemChild.appendChild(item);
			value=doc.createTextNode(_bc.getText());
			item.appendChild(value);

			item=doc.createElement("CAT_R");
			itemChild.appendChild(item);
			value=doc.createTextNode(_bc.getR() + "");
			item.appendChild(value);

			item=doc.createElement("CAT_G");
			itemChild.appendChild(item);
			value=doc.createTextNode(_bc.getG() + "");
			item.appendChild(value);

			item=doc.createElement("CAT_B");
			itemChild.appendChild(item);
			value=doc.createTextNode(_bc.getB() + "");
			item.appendChild(value);

			item=doc.createElement("CAT_LIBELLE");
			itemChild.appendChild(item);
			value=doc.createTextNode(_bc.getLabel());
			item.appendChild(value);

			item=doc.createElement("CAT_GROUPE");
			itemChild.appendChild(item);
			value=doc.createTextNode(_bc.getCatGroup() + "");
			item.appendChild(value);

			// Ajout de l'element
			Node recordChild=doc.getFirstChild();
			recordChild.appendChild(itemChild);
			// Normalizing merges adjacent text nodes before the document is written back.
			doc.getDocumentElement().normalize();

			// Transformation de l'objet Document en flux XML
			transformXml(doc);

		} catch (Exception exp) {

			// Affiche le message d'erreur
			CL_OptionPane.showMessageDialog(
					null,
					exp.getMessage() + " [" + new File(XMLFILE).getName() + "]",
					"Perf", 
					JOptionPane.ERROR_MESSAGE);

		} finally {

			// Libere les acces sur le fichier XMl
			if (fis != null) {
				try{ fis.close(); } catch(Exception exp) {}
				fis=null;
			}
		}

		return;
	}

	/**
	 * Modifie un enregistrement
	 * 
	 * @param _bc enregistrement à modifier
	 */
	public static void updateRecord(CL_BeanColorData _bc) {
		FileInputStream fis = null;
		// Ouvre le fichier XML
		try {
			fis=new FileInputStream(new File(XMLFILE));
			InputSource src = new InputSource(fis);

			// Creation du parseur
			DOMParser prsr=new DOMParser();
			prsr.parse(src);

			// initialisation de l'objet Document
			Document doc=prsr.getDocument();

			// Recupere les eléments du document
			Element root = doc.getDocumentElement();
			NodeList messagesChildren = root.getChildNodes();
			for (int k=0; k<messagesChildren.getLength(); k++) {

				// Iteration sur tous les noeuds au nom RECORD
				if (messagesChildren.item(k).getNodeName().equals("RECORD")) {
					Node recordNode = messagesChildren.item(k);
					NodeList recordChildren = recordNode.getChildNodes();
					boolean ok = false;

					// L'ID est ok
					for (int l=0; l<recordChildren.getLength(); l++) {
						if (recordChildren.item(l).getNodeName().equals("CAT_INDEX")) {
							// Once the index matches, ok stays true for the rest of this record.
							// Only the R, G and B children that follow CAT_INDEX are changed, and
							// label, text and group are left unchanged.
							if (recordChildren.item(l).getTextContent().equals(_bc.getID() + "")) {
								ok = true;
							} 	
						}
						if (ok) {
							if (recordChildren.item(l).getNodeName().equals("CAT_R")) {
								// Modifie la composante rouge
								recordChildren.item(l).setTextContent(_bc.getR() + ""); 	
							}	
						}
						if (ok) {
							if (recordChildren.item(l).getNodeName().equals("CAT_G")) {
								// Modifie la composante verte
								recordChildren.item(l).setTextContent(_bc.getG() + ""); 	
							}
						}
						if (ok) {
							if (recordChildren.item(l).getNodeName().equals("CAT_B")) {
								// Modifie la composante bleue
								recordChildren.item(l).setTextContent(_bc.getB() + ""); 	
							}	
						}
					}
				}	
			}

			// Transformation de l'objet Document en flux XML
			transformXml(doc);

		} catch (Exception exp) {

			// Affiche le message d'erreur
			CL_OptionPane.showMessageDialog(
					null,
					exp.getMessage() + " [" + new File(XMLFILE).getName() + "]",
					"Perf", 
					JOptionPane.ERROR_MESSAGE);

		} finally {

			// Libere les acces sur le fichier XMl
			if (fis != null) {
				try{ fis.close(); } catch(Exception exp) {}
				fis=null;
			}
		}

		return;
	}

	/**
	 * Suppression des enregistrements selectionnés dans un JTable
	 * 
	 * @param _table JTable des enregistrements
	 * @param _lTable liste d'identifiant de categories
	 */
	public static void deleteRecord(JTable _table, long[] _lTable) {
		FileInputStream fis = null;
		// Ouvre le fichier XML
		try {
			fis=new FileInputStream(new File(XMLFILE));
			InputSource src = new InputSource(fis);

			// Creation du parseur
			DOMParser prsr=new DOMParser();
			prsr.parse(src);

			// initialisation de l'objet Document
			Document doc=prsr.getDocument();

			// Recupere les eléments du document
			Element root = doc.getDocumentElement();
			NodeList messagesChildren = root.getChildNodes();

			// Each selected table row maps to an ID through _lTable, indexed by the row's position
			// in the view. _lTable must therefore have an entry for every selectable row.
			for (int i = 0 ; i < _table.getSelectedRowCount() ; i ++) {
				for (int k=0; k<messagesChildren.getLength(); k++) {
					// Iteration sur tous les noeuds au nom RECORD
					if (messagesChildren.item(k).getNodeName().equals("RECORD")) {
						Node recordNode = messagesChildren.item(k);
						NodeList recordChildren = recordNode.getChildNodes();

						for (int l=0; l<recordChildren.getLength(); l++) {

							// L'ID est ok
							if (recordChildren.item(l).getNodeName().equals("CAT_INDEX")) {
								// IDs are compared as text, so "07" in the file does not match the
								// ID 7.
								if (recordChildren.item(l).getTextContent().equals(_lTable[_table.getSelectedRows()[i]] + "")) {
									// Supprime l'element
									messagesChildren.item(k).getParentNode().removeChild(messagesChildren.item(k));
								} 	
							}
						}
					}	
				}
			}

			// Transformation de l'objet Document en flux XML
			transformXml(doc);

		} catch (Exception exp) {

			// Affiche le message d'erreur
			CL_OptionPane.showMessageDialog(
					null,
					exp.getMessage() + " [" + new File(XMLFILE).getName() + "]",
					"Perf", 
					JOptionPane.ERROR_MESSAGE);

		} finally {

			// Libere les acces sur le fichier XMl
			if (fis != null) {
				try{ fis.close(); } catch(Exception exp) {}
				fis=null;
			}
		}

		return;
	}

	/**
	 * Effacement de tous les enregistrements de la table
	 */
	public static void deleteAll() {
		FileInputStream fis = null;
		// Ouvre le fichier XML
		try {
			fis=new FileInputStream(new File(XMLFILE));
			InputSource src = new InputSource(fis);

			// Creation du parseur
			DOMParser prsr=new DOMParser();
			prsr.parse(src);

			// initialisation de l'objet Document
			Document doc=prsr.getDocument();

			// Recupere les eléments du document
			Element root = doc.getDocumentElement();
			NodeList connectionsChildren = root.getChildNodes();
			// Removing a node shrinks this live NodeList, so the loop runs from the last child
			// down to the first.
			for (int k=connectionsChildren.getLength()-1; k>=0; k--) {
				// Recupere un enregistrement et supprime le
				if (connectionsChildren.item(k).getNodeName().equals("RECORD")) {
					// Supprime l'element
					connectionsChildren.item(k).getParentNode().removeChild(connectionsChildren.item(k));
				}
			}

			// Transformation de l'objet Document en flux XML
			transformXml(doc);

		} catch (Exception exp) {
			// Affiche le message d'erreur
			CL_OptionPane.showMessageDialog(
					null,
					exp.getMessage() + " [" + new File(XMLFILE).getName() + "]",
					"Perf", 
					JOptionPane.ERROR_MESSAGE);

		} finally {

			// Libere les acces sur le fichier XMl
			if (fis != null) {
				try{ fis.close(); } catch(Exception exp) {}
				fis=null;
			}
		}
	}

	/**
	 * Transforme l'object Document en flux XML
	 * 
	 * @param _document de l'objet Document
	 */
	public static void transformXml(Document _document) {
		// All errors are shown in a dialog and not rethrown, so callers carry on as if the write
		// succeeded.
		try{
			// Creation de la xmlSource a partir du document
			Source source = new DOMSource(_document);
			// Creation des stream files pour le resultat
			File file = new File(XMLFILE);
			// The result targets the same path the readers open, so each write replaces the whole
			// record file.
			Result resultat = new StreamResult(file);

			// Configuration du transformer
			TransformerFactory fabrique = TransformerFactory.newInstance();
			Transformer transformer = fabrique.newTransformer();
			// Indented UTF-8 output means every write rewrites the whole file, and whitespace text
			// nodes come back as extra root children on the next parse.
			transformer.setOutputProperty(OutputKeys.INDENT, "yes");
			transformer.setOutputProperty(OutputKeys.ENCODING, "UTF-8");

			// Transformation et ecriture du fichier
			transformer.transform(source, resultat);
		} catch (Exception exp) {
			// Affiche le message d'erreur
			CL_OptionPane.showMessageDialog(
					null,
					exp.getMessage() + " [" + new File(XMLFILE).getName() + "]",
					"Perf", 
					JOptionPane.ERROR_MESSAGE);
		}
	}
}
