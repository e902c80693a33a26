package Application.Model;

import Bean.CL_BeanSport;

import Constants.CL_Constants;

import Util.CL_Convert;
import Util.CL_File;
import Util.CL_OptionPane;
import Util.CL_Path;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.Collections;

import javax.xml.transform.OutputKeys;
import javax.xml.transform.Result;
import javax.xml.transform.Source;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * CL_Sport : on recupere les categories
 * 
 * 
 */
public class CL_Sport implements CL_Constants {

	/**
	 * Resolved once when the class loads, so a later change to the default path does not move this
	 * file for the rest of the run.
	 */
	private static String	XMLFILE	= new StringBuilder( String.valueOf( CL_Path.getDefault( ) ) ).append( "XML/CATEGORIES.XML" ).toString( );

	/**
	 * makeBak
	 */
	public static void makeBak( ) {
		// pas de fichier, on sort
		if ( !( new File( XMLFILE ) ).exists( ) ) { return; }
		// XML dans buffer
		FileInputStream fis = null;
		// The parse here only checks that the current file is well-formed XML before it is copied,
		// so a file that fails to parse never overwrites the existing backup.
		try {
			fis = new FileInputStream( new File( XMLFILE ) );
			org.xml.sax.InputSource src = new org.xml.sax.InputSource( fis );
			// construction du parser de document
			com.sun.org.apache.xerces.internal.parsers.DOMParser prsr = new com.sun.org.apache.xerces.internal.parsers.DOMParser( );
			// Both external entity features are turned off, so the parse only reads this file and
			// never loads external entity content. Every method below sets the same two features.
			prsr.setFeature( "http://xml.org/sax/features/external-general-entities", false );
			prsr.setFeature( "http://xml.org/sax/features/external-parameter-entities", false );
			// A parse failure jumps to the catch block, which offers to restore the file from the
			// backup instead of saving it.
			prsr.parse( src );
			// construction du document
			org.w3c.dom.Document doc = prsr.getDocument( );
			// On recupere la liste des enfants de la racine
			doc.getDocumentElement( ).getChildNodes( );
			// on close le stream avant la copie
			if ( fis != null ) {
				// The input stream is closed before the copy so the file is no longer held open
				// while it is read again for the backup.
				try {
					fis.close( );
				}
				catch ( java.lang.Exception e2 ) {
				}
				// Setting the stream to null keeps the finally block from closing it a second
				// time.
				fis = null;
			}
			// copie de sauvegarde
			CL_File.copy( new File( XMLFILE ), new File( new StringBuilder( ).append( XMLFILE ).append( ".bak" )
					.toString( ) ) );
		}
		catch ( java.lang.Exception e ) {
			// on close le stream
			if ( fis != null ) {
				// The stream is closed here as well so the restore below can overwrite the file
				// while nothing holds it open.
				try {
					fis.close( );
				}
				catch ( java.lang.Exception e2 ) {
				}
				fis = null;
			}
			// msg
			CL_OptionPane.showMessageDialog( ( javax.swing.JFrame ) null,
					new StringBuilder( ).append( "[" ).append( ( new File( XMLFILE ) ).getPath( ) ).append( "][.bak]" )
							.toString( ),
					"Perf", 0 );
			// If the user answers with option 1, the program exits and the broken file is left as
			// it is. Any other answer copies the backup over the main file.
			if ( 1 == CL_OptionPane.showConfirmDialog( ( javax.swing.JFrame ) null,
					new StringBuilder( ).append( "[" ).append( ( new File( XMLFILE ) ).getName( ) ).append( ".bak]>>>[" )
							.append( ( new File( XMLFILE ) ).getName( ) ).append( "]"
									+ " ?" ).toString( ),
					"Perf", 0 ) ) {
				// Exit happens before the restore copy, so choosing this option leaves both files
				// unchanged.
				System.exit( 0 );
			}
			// copy
			CL_File.copy( new File( new StringBuilder( ).append( XMLFILE ).append( ".bak" )
					.toString( ) ), new File( XMLFILE ) );
		}
		finally {
			// on close le stream
			if ( fis != null ) {
				// Only reached with a non-null stream if an exception escaped before either
				// earlier close.
				try {
					fis.close( );
				}
				catch ( java.lang.Exception e ) {
				}
				fis = null;
			}
		}
	}

	/**
	 * Teste l'existence de cette categorie
	 * 
	 * @param _bc
	 *            CL_BeanSport : bean sport
	 * @return boolean : retour vrai ou faux
	 */
	public static boolean exist( CL_BeanSport _bc ) {
		// recupere XML dans buffer
		FileInputStream fis = null;
		// The file is read again on each call, so the result always matches what is on disk and
		// nothing is cached between calls.
		try {
			// ace direct
			fis = new FileInputStream( new File( XMLFILE ) );
			// construction du document
			org.xml.sax.InputSource src = new org.xml.sax.InputSource( fis );
			// construction du parser de document
			com.sun.org.apache.xerces.internal.parsers.DOMParser prsr = new com.sun.org.apache.xerces.internal.parsers.DOMParser( );
			prsr.setFeature( "http://xml.org/sax/features/external-general-entities", false );
			prsr.setFeature( "http://xml.org/sax/features/external-parameter-entities", false );
			prsr.parse( src );
			// construction du document
			org.w3c.dom.Document doc = prsr.getDocument( );
			// On recupere la liste des enfants de la racine
			NodeList categoriesChildren = doc.getDocumentElement( ).getChildNodes( );
			// On parcourt la liste des enfants
			for ( int k = 0; k < categoriesChildren.getLength( ); k++ ) {
				// on ne compte que les RECORDS
				if ( categoriesChildren.item( k ).getNodeName( ).equals( "RECORD" ) ) {
					// recuperation du Node RECORD
					Node recordNode = categoriesChildren.item( k );
					// on parcourt tous les champs des records
					NodeList recordChildren = recordNode.getChildNodes( );
					// champs categorie
					for ( int l = 0; l < recordChildren.getLength( ); l++ ) {
						// champs sport texte, il faut comparer avec ce qui vient d'arriver
						if ( recordChildren.item( l ).getNodeName( ).equals( "CAT_TEXTE" )
								&& recordChildren.item( l ).getTextContent( ).equals( _bc.getText( ) ) ) {
							// The stream is closed before the early return. The finally block
							// still runs, but it sees null and skips the close.
							if ( fis != null ) {
								try {
									fis.close( );
								}
								catch ( java.lang.Exception e2 ) {
								}
								fis = null;
							}
							// The first record whose CAT_TEXTE equals the bean text exactly gives
							// true. The comparison is case-sensitive and does not trim whitespace.
							return true;
						}
					}
				}
			}
		}
		catch ( java.lang.Exception e ) {
			// msg
			CL_OptionPane.showMessageDialog( ( javax.swing.JFrame ) null,
					new StringBuilder( ).append( e.getMessage( ) ).append( " [" ).append( ( new File( XMLFILE ) ).getName( ) ).append( "]" )
							.toString( ),
					"Perf", 0 );
		}
		finally {
			// on close le stream
			if ( fis != null ) {
				try {
					fis.close( );
				}
				catch ( java.lang.Exception e ) {
				}
				fis = null;
			}
		}
		// Also reached after a read or parse error, once the dialog has been shown, so an
		// unreadable file counts as "does not exist".
		return false;
	}

	/**
	 * MaxID : ID max
	 * 
	 * @return ID max
	 */
	public static int maxID( ) {
		// base
		int iMaxID = 0;
		// recupere XML dans buffer
		FileInputStream fis = null;
		// Returns one more than the largest CAT_INDEX found. For indexes 3, 7 and 5 the result is
		// 8. With no records, or after an error, the result is 1.
		try {
			// ace direct
			fis = new FileInputStream( new File( XMLFILE ) );
			// construction du document
			org.xml.sax.InputSource src = new org.xml.sax.InputSource( fis );
			// construction du parser de document
			com.sun.org.apache.xerces.internal.parsers.DOMParser prsr = new com.sun.org.apache.xerces.internal.parsers.DOMParser( );
			prsr.setFeature( "http://xml.org/sax/features/external-general-entities", false );
			prsr.setFeature( "http://xml.org/sax/features/external-parameter-entities", false );
			prsr.parse( src );
			// construction du document
			org.w3c.dom.Document doc = prsr.getDocument( );
			// On recupere la liste des enfants de la racine
			NodeList categoriesChildren = doc.getDocumentElement( ).getChildNodes( );
			// On parcourt la liste des enfants
			for ( int k = 0; k < categoriesChildren.getLength( ); k++ ) {
				// on ne compte que les RECORDS
				if ( categoriesChildren.item( k ).getNodeName( ).equals( "RECORD" ) ) {
					// recuperation du Node RECORD
					Node recordNode = categoriesChildren.item( k );
					// on parcourt tous les champs des records
					NodeList recordChildren = recordNode.getChildNodes( );
					// champs categorie & Co
					for ( int l = 0; l < recordChildren.getLength( ); l++ ) {
						// champs
						if ( recordChildren.item( l ).getNodeName( ).equals( "CAT_INDEX" ) ) {
							// on converti la string en entier si c plus grand
							if ( iMaxID < CL_Convert.StoI( recordChildren.item( l ).getTextContent( ) ) ) {
								// The text is converted a second time only when it is larger than
								// the current maximum. Values that are not larger leave iMaxID
								// unchanged.
								iMaxID = CL_Convert.StoI( recordChildren.item( l ).getTextContent( ) );
							}
						}
					}
				}
			}
		}
		catch ( java.lang.Exception e ) {
			// msg
			CL_OptionPane.showMessageDialog( ( javax.swing.JFrame ) null,
					new StringBuilder( ).append( e.getMessage( ) ).append( " [" ).append( ( new File( XMLFILE ) ).getName( ) ).append( "]" )
							.toString( ),
					"Perf", 0 );
		}
		finally {
			// on close le stream
			if ( fis != null ) {
				try {
					fis.close( );
				}
				catch ( java.lang.Exception e2 ) {
				}
				fis = null;
			}
		}
		// retour
		return ( iMaxID + 1 );
	}

	/**
	 * Renvoie un ID par categorie
	 * 
	 * @param _sSport
	 *            String : sport
	 * @return int : ID
	 */
	public static int selectIDBySport( String _sSport ) {
		// base
		int iID = 0;
		// recupere XML dans buffer
		FileInputStream fis = null;
		// Returns the CAT_INDEX of the first record whose CAT_TEXTE equals the given sport
		// exactly, or 0 when none matches or the read fails.
		try {
			// ace direct
			fis = new FileInputStream( new File( XMLFILE ) );
			// construction du document
			org.xml.sax.InputSource src = new org.xml.sax.InputSource( fis );
			// construction du parser de document
			com.sun.org.apache.xerces.internal.parsers.DOMParser prsr = new com.sun.org.apache.xerces.internal.parsers.DOMParser( );
			prsr.setFeature( "http://xml.org/sax/features/external-general-entities", false );
			prsr.setFeature( "http://xml.org/sax/features/external-parameter-entities", false );
			prsr.parse( src );
			// construction du document
			org.w3c.dom.Document doc = prsr.getDocument( );
			// On recupere la liste des enfants de la racine
			NodeList categoriesChildren = doc.getDocumentElement( ).getChildNodes( );
			// On parcourt la liste des enfants
			for ( int k = 0; k < categoriesChildren.getLength( ); k++ ) {
				// on ne compte que les RECORDS
				if ( categoriesChildren.item( k ).getNodeName( ).equals( "RECORD" ) ) {
					// recuperation du Node RECORD
					Node recordNode = categoriesChildren.item( k );
					// on parcourt tous les champs des records
					NodeList recordChildren = recordNode.getChildNodes( );
					// champs categorie
					for ( int l = 0; l < recordChildren.getLength( ); l++ ) {
						// champs id
						if ( recordChildren.item( l ).getNodeName( ).equals( "CAT_INDEX" ) ) {
							// iID keeps the last CAT_INDEX seen and is not reset between records.
							// The value returned is only the record's own index when CAT_INDEX
							// comes before CAT_TEXTE inside that record.
							iID = CL_Convert.StoI( recordChildren.item( l ).getTextContent( ) );
						}
						// champs sport texte, il faut comparer avec ce qui vient d'arriver
						if ( recordChildren.item( l ).getNodeName( ).equals( "CAT_TEXTE" )
								&& recordChildren.item( l ).getTextContent( ).equals( new StringBuilder( ).append( _sSport ).toString( ) ) ) {
							if ( fis != null ) {
								try {
									fis.close( );
								}
								catch ( java.lang.Exception e2 ) {
								}
								fis = null;
							}
							// The stream was closed just above, so the finally block sees null and
							// does nothing.
							return iID;
						}
					}
				}
			}
		}
		catch ( java.lang.Exception e ) {
			// msg
			CL_OptionPane.showMessageDialog( ( javax.swing.JFrame ) null,
					new StringBuilder( ).append( e.getMessage( ) ).append( " [" ).append( ( new File( XMLFILE ) ).getName( ) ).append( "]" )
							.toString( ),
					"Perf", 0 );
		}
		finally {
			// on close le stream
			if ( fis != null ) {
				try {
					fis.close( );
				}
				catch ( java.lang.Exception e2 ) {
				}
				fis = null;
			}
		}
		// 0 means "not found", so 0 should not be used as a real CAT_INDEX.
		return 0;
	}

	/**
	 * Renvoie un sport par ID
	 * 
	 * @param _iID
	 *            int : ID
	 * @return String : string
	 */
	public static String selectSportByID( int _iID ) {
		// recupere XML dans buffer
		FileInputStream fis = null;
		// Returns the CAT_TEXTE of the first record whose CAT_INDEX text equals the ID, or an
		// empty string when there is no match.
		try {
			// ace direct
			fis = new FileInputStream( new File( XMLFILE ) );
			// construction du document
			org.xml.sax.InputSource src = new org.xml.sax.InputSource( fis );
			// construction du parser de document
			com.sun.org.apache.xerces.internal.parsers.DOMParser prsr = new com.sun.org.apache.xerces.internal.parsers.DOMParser( );
			prsr.setFeature( "http://xml.org/sax/features/external-general-entities", false );
			prsr.setFeature( "http://xml.org/sax/features/external-parameter-entities", false );
			prsr.parse( src );
			// construction du document
			org.w3c.dom.Document doc = prsr.getDocument( );
			// On recupere la liste des enfants de la racine
			NodeList categoriesChildren = doc.getDocumentElement( ).getChildNodes( );
			// On parcourt la liste des enfants
			for ( int k = 0; k < categoriesChildren.getLength( ); k++ ) {
				// on ne compte que les RECORDS
				if ( categoriesChildren.item( k ).getNodeName( ).equals( "RECORD" ) ) {
					// recuperation du Node RECORD
					Node recordNode = categoriesChildren.item( k );
					// on parcourt tous les champs des records
					NodeList recordChildren = recordNode.getChildNodes( );
					// champs categorie
					boolean ok = false;
					// ok is reset for each record. CAT_TEXTE is returned only when it comes after
					// the matching CAT_INDEX in the same record.
					for ( int l = 0; l < recordChildren.getLength( ); l++ ) {
						// champs id, il faut comparer avec ce qui vient d'arriver
						if ( recordChildren.item( l ).getNodeName( ).equals( "CAT_INDEX" )
								&& recordChildren.item( l ).getTextContent( ).equals( new StringBuilder( ).append( _iID ).toString( ) ) ) {
							// The match is made on the decimal text of the ID, so a stored index
							// such as "07" does not match 7.
							ok = true;
						}
						// champs sport texte, il faut retourner
						if ( recordChildren.item( l ).getNodeName( ).equals( "CAT_TEXTE" ) && ok ) {
							if ( fis != null ) {
								try {
									fis.close( );
								}
								catch ( java.lang.Exception e2 ) {
								}
								fis = null;
							}
							// The stream is closed before returning, as in the other lookups.
							return recordChildren.item( l ).getTextContent( );
						}
					}
				}
			}
		}
		catch ( java.lang.Exception e ) {
			// msg
			CL_OptionPane.showMessageDialog( ( javax.swing.JFrame ) null,
					new StringBuilder( ).append( e.getMessage( ) ).append( " [" ).append( ( new File( XMLFILE ) ).getName( ) ).append( "]" )
							.toString( ),
					"Perf", 0 );
		}
		finally {
			// on close le stream
			if ( fis != null ) {
				try {
					fis.close( );
				}
				catch ( java.lang.Exception e ) {
				}
				fis = null;
			}
		}
		// Also returned after a read error, so callers cannot tell "no such ID" from "file
		// unreadable".
		return "";
	}

	/**
	 * On recupere toutes les categories
	 * 
	 * @return : ArrayList
	 */
	public static ArrayList< CL_BeanSport > selectAll( ) {
		// resultat
		ArrayList< CL_BeanSport > al = new ArrayList< CL_BeanSport >( );
		// recupere XML dans buffer
		FileInputStream fis = null;
		// Builds one bean per RECORD element. Fields missing from a record keep the defaults of a
		// new CL_BeanSport.
		try {
			// ace direct
			fis = new FileInputStream( new File( XMLFILE ) );
			// construction du document
			org.xml.sax.InputSource src = new org.xml.sax.InputSource( fis );
			// construction du parser de document
			com.sun.org.apache.xerces.internal.parsers.DOMParser prsr = new com.sun.org.apache.xerces.internal.parsers.DOMParser( );
			prsr.setFeature( "http://xml.org/sax/features/external-general-entities", false );
			prsr.setFeature( "http://xml.org/sax/features/external-parameter-entities", false );
			prsr.parse( src );
			// construction du document
			org.w3c.dom.Document doc = prsr.getDocument( );
			// On recupere la liste des enfants de la racine
			NodeList categoriesChildren = doc.getDocumentElement( ).getChildNodes( );
			// On parcourt la liste des enfants
			for ( int k = 0; k < categoriesChildren.getLength( ); k++ ) {
				// on ne compte que les RECORDS
				if ( categoriesChildren.item( k ).getNodeName( ).equals( "RECORD" ) ) {
					// recuperation du Node RECORD
					Node recordNode = categoriesChildren.item( k );
					// on parcourt tous les champs des records
					NodeList recordChildren = recordNode.getChildNodes( );
					// construction
					CL_BeanSport bm = new CL_BeanSport( );
					// champs categorie & Co
					for ( int l = 0; l < recordChildren.getLength( ); l++ ) {
						// champs id
						if ( recordChildren.item( l ).getNodeName( ).equals( "CAT_INDEX" ) ) {
							// A record may hold the same field twice. The later occurrence
							// overwrites the earlier one in the bean.
							bm.setID( CL_Convert.StoI( recordChildren.item( l ).getTextContent( ) ) );
						}
						// champs sport texte
						if ( recordChildren.item( l ).getNodeName( ).equals( "CAT_TEXTE" ) ) {
							bm.setText( recordChildren.item( l ).getTextContent( ) );
						}
						// champs sport R
						if ( recordChildren.item( l ).getNodeName( ).equals( "CAT_R" ) ) {
							// The R, G and B values are stored as text and converted to int here
							// with CL_Convert.StoI.
							bm.setR( CL_Convert.StoI( recordChildren.item( l ).getTextContent( ) ) );
						}
						// champs sport G
						if ( recordChildren.item( l ).getNodeName( ).equals( "CAT_G" ) ) {
							bm.setG( CL_Convert.StoI( recordChildren.item( l ).getTextContent( ) ) );
						}
						// champs sport B
						if ( recordChildren.item( l ).getNodeName( ).equals( "CAT_B" ) ) {
							bm.setB( CL_Convert.StoI( recordChildren.item( l ).getTextContent( ) ) );
						}
						// champs sport libelle
						if ( recordChildren.item( l ).getNodeName( ).equals( "CAT_LIBELLE" ) ) {
							bm.setLabel( recordChildren.item( l ).getTextContent( ) );
						}
					}
					// Every RECORD is added, even one with no recognised fields.
					al.add( bm );
				}
			}
		}
		catch ( java.lang.Exception e ) {
			// msg
			CL_OptionPane.showMessageDialog( ( javax.swing.JFrame ) null,
					new StringBuilder( ).append( e.getMessage( ) ).append( " [" ).append( ( new File( XMLFILE ) ).getName( ) ).append( "]" )
							.toString( ),
					"Perf", 0 );
		}
		finally {
			// on close le stream
			if ( fis != null ) {
				// The list is sorted after the stream is closed, so it is sorted even when parsing
				// stopped partway and the list holds only part of the records.
				try {
					fis.close( );
				}
				catch ( java.lang.Exception e2 ) {
				}
				fis = null;
			}
		}
		// tri
		Collections.sort( al );
		// retour
		return al;
	}

	/**
	 * on recupere toutes les sous categories par sport
	 * 
	 * @param _sSport
	 *            String : sport
	 * @return ArrayList : resultat
	 */
	public static ArrayList< CL_BeanSport > selectBySport( String _sSport ) {
		// resultat
		ArrayList< CL_BeanSport > al = new ArrayList< CL_BeanSport >( );
		// recupere XML dans buffer
		FileInputStream fis = null;
		// Returns the records whose CAT_TEXTE equals the given sport exactly, sorted the same way
		// as selectAll.
		try {
			// ace direct
			fis = new FileInputStream( new File( XMLFILE ) );
			// construction du document
			org.xml.sax.InputSource src = new org.xml.sax.InputSource( fis );
			// construction du parser de document
			com.sun.org.apache.xerces.internal.parsers.DOMParser prsr = new com.sun.org.apache.xerces.internal.parsers.DOMParser( );
			prsr.setFeature( "http://xml.org/sax/features/external-general-entities", false );
			prsr.setFeature( "http://xml.org/sax/features/external-parameter-entities", false );
			prsr.parse( src );
			// construction du document
			org.w3c.dom.Document doc = prsr.getDocument( );
			// On recupere la liste des enfants de la racine
			NodeList categoriesChildren = doc.getDocumentElement( ).getChildNodes( );
			// On parcourt la liste des enfants
			for ( int k = 0; k < categoriesChildren.getLength( ); k++ ) {
				// recuperation du Node
				Node recordNode = categoriesChildren.item( k );
				// on parcourt tous les champs des records
				NodeList recordChildren = recordNode.getChildNodes( );
				// construction
				CL_BeanSport bm = new CL_BeanSport( );
				// champs categorie
				boolean ok = false;
				// Unlike the other readers, this loop does not check that the node is a RECORD.
				// Any root child whose own children include a matching CAT_TEXTE is taken.
				// Whitespace text nodes have no children, so they are never added.
				for ( int l = 0; l < recordChildren.getLength( ); l++ ) {
					// champs id
					if ( recordChildren.item( l ).getNodeName( ).equals( "CAT_INDEX" ) ) {
						bm.setID( CL_Convert.StoI( recordChildren.item( l ).getTextContent( ) ) );
					}
					// champs sport texte, il faut comparer avec ce qui vient d'arriver
					if ( recordChildren.item( l ).getNodeName( ).equals( "CAT_TEXTE" ) ) {
						bm.setText( recordChildren.item( l ).getTextContent( ) );
						// Only the text field decides whether the record is kept. The other fields
						// are filled whether or not it matches.
						if ( recordChildren.item( l ).getTextContent( ).equals( _sSport ) ) {
							ok = true;
						}
					}
					// champs sport R
					if ( recordChildren.item( l ).getNodeName( ).equals( "CAT_R" ) ) {
						bm.setR( CL_Convert.StoI( recordChildren.item( l ).getTextContent( ) ) );
					}
					// champs sport G
					if ( recordChildren.item( l ).getNodeName( ).equals( "CAT_G" ) ) {
						bm.setG( CL_Convert.StoI( recordChildren.item( l ).getTextContent( ) ) );
					}
					// champs sport B
					if ( recordChildren.item( l ).getNodeName( ).equals( "CAT_B" ) ) {
						bm.setB( CL_Convert.StoI( recordChildren.item( l ).getTextContent( ) ) );
					}
					// champs sport libelle
					if ( recordChildren.item( l ).getNodeName( ).equals( "CAT_LIBELLE" ) ) {
						bm.setLabel( recordChildren.item( l ).getTextContent( ) );
					}
				}
				// si ok, on ajoute
				if ( ok ) {
					// The bean is added only after all of the record's fields have been read, so
					// the index and colours appear whatever their order in the record.
					al.add( bm );
				}
			}
		}
		catch ( java.lang.Exception e ) {
			// msg
			CL_OptionPane.showMessageDialog( ( javax.swing.JFrame ) null,
					new StringBuilder( ).append( e.getMessage( ) ).append( " [" ).append( ( new File( XMLFILE ) ).getName( ) ).append( "]" )
							.toString( ),
					"Perf", 0 );
		}
		finally {
			// on close le stream
			if ( fis != null ) {
				try {
					fis.close( );
				}
				catch ( java.lang.Exception e2 ) {
				}
				fis = null;
			}
		}
		// tri
		Collections.sort( al );
		// retour
		return al;
	}

	/**
	 * Ajoute un enregistrement de categories
	 * 
	 * @param _bc
	 *            CL_BeanSport : categories
	 */
	public static void addRecord( CL_BeanSport _bc ) {
		// recupere XML dans buffer
		FileInputStream fis = null;
		// Appends a new RECORD and rewrites the whole file. The new index comes from maxID(), so
		// any ID held by the bean is ignored.
		try {
			// ace direct
			fis = new FileInputStream( new File( XMLFILE ) );
			// construction du document
			org.xml.sax.InputSource src = new org.xml.sax.InputSource( fis );
			// construction du parser de document
			com.sun.org.apache.xerces.internal.parsers.DOMParser prsr = new com.sun.org.apache.xerces.internal.parsers.DOMParser( );
			prsr.setFeature( "http://xml.org/sax/features/external-general-entities", false );
			prsr.setFeature( "http://xml.org/sax/features/external-parameter-entities", false );
			prsr.parse( src );
			// construction du document
			org.w3c.dom.Document doc = prsr.getDocument( );
			// creation d'un element XML
			Node itemChild = doc.createElement( "RECORD" );
			// champs categorie
			Node item = doc.createElement( "CAT_INDEX" );
			itemChild.appendChild( item );
			// maxID() opens and parses the same file a second time while this stream is still
			// open. The ID is one more than the largest index on disk at that moment.
			Node value = doc.createTextNode( new StringBuilder( ).append( maxID( ) ).toString( ) );
			item.appendChild( value );
			// champs sport texte
			item = doc.createElement( "CAT_TEXTE" );
			itemChild.appendChild( item );
			// The text and label are written as given. The DOM escapes special XML characters when
			// the document is written out.
			value = doc.createTextNode( _bc.getText( ) );
			item.appendChild( value );
			// champs R
			item = doc.createElement( "CAT_R" );
			itemChild.appendChild( item );
			value = doc.createTextNode( new StringBuilder( ).append( _bc.getR( ) ).toString( ) );
			item.appendChild( value );
			// champs G
			item = doc.createElement( "CAT_G" );
			itemChild.appendChild( item );
			value = doc.createTextNode( new StringBuilder( ).append( _bc.getG( ) ).toString( ) );
			item.appendChild( value );
			// champs B
			item = doc.createElement( "CAT_B" );
			itemChild.appendChild( item );
			value = doc.createTextNode( new StringBuilder( ).append( _bc.getB( ) ).toString( ) );
			item.appendChild( value );
			// champs libelle
			item = doc.createElement( "CAT_LIBELLE" );
			itemChild.appendChild( item );
			value = doc.createTextNode( _bc.getLabel( ) );
			item.appendChild( value );
			// insertion
			Node recordChild = doc.getFirstChild( );
			// The record is attached to the document's first child, so that child must be the root
			// element holding the RECORD list.
			recordChild.appendChild( itemChild );
			// Normalising merges adjacent text nodes and removes empty ones before the document is
			// written.
			doc.getDocumentElement( ).normalize( );
			// sauvegarde + formatage
			transformXml( doc );
		}
		catch ( java.lang.Exception e ) {
			// msg
			CL_OptionPane.showMessageDialog( ( javax.swing.JFrame ) null,
					new StringBuilder( ).append( e.getMessage( ) ).append( " [" ).append( ( new File( XMLFILE ) ).getName( ) ).append( "]" )
							.toString( ),
					"Perf", 0 );
		}
		finally {
			// on close le stream
			if ( fis != null ) {
				try {
					fis.close( );
				}
				catch ( java.lang.Exception e ) {
				}
				fis = null;
			}
		}
	}

	/**
	 * Importe un enregistrement de categories
	 * 
	 * @param _bc
	 *            CL_BeanSport : categories
	 */
	public static void importRecord( CL_BeanSport _bc ) {
		// recupere XML dans buffer
		FileInputStream fis = null;
		// Same layout as addRecord, except CAT_INDEX is taken from the bean. The ID is not checked
		// against existing records, so an import can create a duplicate index.
		try {
			// ace direct
			fis = new FileInputStream( new File( XMLFILE ) );
			// construction du document
			org.xml.sax.InputSource src = new org.xml.sax.InputSource( fis );
			// construction du parser de document
			com.sun.org.apache.xerces.internal.parsers.DOMParser prsr = new com.sun.org.apache.xerces.internal.parsers.DOMParser( );
			prsr.setFeature( "http://xml.org/sax/features/external-general-entities", false );
			prsr.setFeature( "http://xml.org/sax/features/external-parameter-entities", false );
			prsr.parse( src );
			// construction du document
			org.w3c.dom.Document doc = prsr.getDocument( );
			// creation d'un element XML
			Node itemChild = doc.createElement( "RECORD" );
			// champs categorie
			Node item = doc.createElement( "CAT_INDEX" );
			itemChild.appendChild( item );
			Node value = doc.createTextNode( new StringBuilder( ).append( _bc.getID( ) ).toString( ) );
			item.appendChild( value );
			// champs sport texte
			item = doc.createElement( "CAT_TEXTE" );
			itemChild.appendChild( item );
			value = doc.createTextNode( _bc.getText( ) );
			item.appendChild( value );
			// champs R
			item = doc.createElement( "CAT_R" );
			itemChild.appendChild( item );
			value = doc.createTextNode( new StringBuilder( ).append( _bc.getR( ) ).toString( ) );
			item.appendChild( value );
			// champs G
			item = doc.createElement( "CAT_G" );
			itemChild.appendChild( item );
			value = doc.createTextNode( new StringBuilder( ).append( _bc.getG( ) ).toString( ) );
			item.appendChild( value );
			// champs B
			item = doc.createElement( "CAT_B" );
			itemChild.appendChild( item );
			value = doc.createTextNode( new StringBuilder( ).append( _bc.getB( ) ).toString( ) );
			item.appendChild( value );
			// champs libelle
			item = doc.createElement( "CAT_LIBELLE" );
			itemChild.appendChild( item );
			value = doc.createTextNode( _bc.getLabel( ) );
			item.appendChild( value );
			// insertion
			Node recordChild = doc.getFirstChild( );
			// The record goes to the end of the root, so it is read after all existing records.
			recordChild.appendChild( itemChild );
			doc.getDocumentElement( ).normalize( );
			// sauvegarde + formatage
			transformXml( doc );
		}
		catch ( java.lang.Exception e ) {
			// msg
			CL_OptionPane.showMessageDialog( ( javax.swing.JFrame ) null,
					new StringBuilder( ).append( e.getMessage( ) ).append( " [" ).append( ( new File( XMLFILE ) ).getName( ) ).append( "]" )
							.toString( ),
					"Perf", 0 );
		}
		finally {
			// on close le stream
			if ( fis != null ) {
				try {
					fis.close( );
				}
				catch ( java.lang.Exception e ) {
				}
				fis = null;
			}
		}
	}

	/**
	 * Met a jour un enregistrement
	 * 
	 * @param _bc
	 *            CL_BeanSport : bean
	 */
	public static void updateRecord( CL_BeanSport _bc ) {
		// recupere XML dans buffer
		FileInputStream fis = null;
		// Rewrites every record whose CAT_INDEX equals the bean ID. The file is written back even
		// when no record matched.
		try {
			// ace direct
			fis = new FileInputStream( new File( XMLFILE ) );
			// construction du document
			org.xml.sax.InputSource src = new org.xml.sax.InputSource( fis );
			// construction du parser de document
			com.sun.org.apache.xerces.internal.parsers.DOMParser prsr = new com.sun.org.apache.xerces.internal.parsers.DOMParser( );
			prsr.setFeature( "http://xml.org/sax/features/external-general-entities", false );
			prsr.setFeature( "http://xml.org/sax/features/external-parameter-entities", false );
			prsr.parse( src );
			// construction du document
			org.w3c.dom.Document doc = prsr.getDocument( );
			// On recupere la liste des enfants de la racine
			NodeList categoriesChildren = doc.getDocumentElement( ).getChildNodes( );
			// On parcourt la liste des enfants
			for ( int k = 0; k < categoriesChildren.getLength( ); k++ ) {
				// on ne compte que les RECORDS
				if ( categoriesChildren.item( k ).getNodeName( ).equals( "RECORD" ) ) {
					// recuperation du Node RECORD
					Node recordNode = categoriesChildren.item( k );
					// on parcourt tous les champs des records
					NodeList recordChildren = recordNode.getChildNodes( );
					// champs categorie & Co
					boolean ok = false;
					// ok is reset for each record. Only the fields that come after the matching
					// CAT_INDEX inside that record are replaced.
					for ( int l = 0; l < recordChildren.getLength( ); l++ ) {
						// champs ID, sert juste a positionner
						if ( recordChildren.item( l ).getNodeName( ).equals( "CAT_INDEX" )
								&& recordChildren.item( l ).getTextContent( ).equals( new StringBuilder( ).append( _bc.getID( ) ).toString( ) ) ) {
							ok = true;
						}
						// les autres doivent etre modifies
						if ( ok && recordChildren.item( l ).getNodeName( ).equals( "CAT_TEXTE" ) ) {
							// setTextContent replaces all of the field's children with a single
							// text node.
							recordChildren.item( l ).setTextContent( _bc.getText( ) );
						}
						if ( ok && recordChildren.item( l ).getNodeName( ).equals( "CAT_R" ) ) {
							recordChildren.item( l ).setTextContent( new StringBuilder( ).append( _bc.getR( ) ).toString( ) );
						}
						if ( ok && recordChildren.item( l ).getNodeName( ).equals( "CAT_G" ) ) {
							recordChildren.item( l ).setTextContent( new StringBuilder( ).append( _bc.getG( ) ).toString( ) );
						}
						if ( ok && recordChildren.item( l ).getNodeName( ).equals( "CAT_B" ) ) {
							recordChildren.item( l ).setTextContent( new StringBuilder( ).append( _bc.getB( ) ).toString( ) );
						}
						if ( ok && recordChildren.item( l ).getNodeName( ).equals( "CAT_LIBELLE" ) ) {
							recordChildren.item( l ).setTextContent( _bc.getLabel( ) );
						}
					}
				}
			}
			// sauvegarde + formatage
			transformXml( doc );
		}
		catch ( java.lang.Exception e ) {
			// msg
			CL_OptionPane.showMessageDialog( ( javax.swing.JFrame ) null,
					new StringBuilder( ).append( e.getMessage( ) ).append( " [" ).append( ( new File( XMLFILE ) ).getName( ) ).append( "]" )
							.toString( ),
					"Perf", 0 );
		}
		finally {
			// on close le stream
			if ( fis != null ) {
				try {
					fis.close( );
				}
				catch ( java.lang.Exception e ) {
				}
				fis = null;
			}
		}
	}

	/**
	 * Supprime un enregistrement
	 * 
	 * @param _l
	 *            long : ID
	 */
	public static void deleteByID( long _l ) {
		// recupere XML dans buffer
		FileInputStream fis = null;
		// Removes every RECORD whose CAT_INDEX text equals the ID written in decimal, then
		// rewrites the whole file even if nothing was removed.
		try {
			// ace direct
			fis = new FileInputStream( new File( XMLFILE ) );
			// construction du document
			org.xml.sax.InputSource src = new org.xml.sax.InputSource( fis );
			// construction du parser de document
			com.sun.org.apache.xerces.internal.parsers.DOMParser prsr = new com.sun.org.apache.xerces.internal.parsers.DOMParser( );
			prsr.setFeature( "http://xml.org/sax/features/external-general-entities", false );
			prsr.setFeature( "http://xml.org/sax/features/external-parameter-entities", false );
			prsr.parse( src );
			// construction du document
			org.w3c.dom.Document doc = prsr.getDocument( );
			// On recupere la liste des enfants de la racine
			NodeList categoriesChildren = doc.getDocumentElement( ).getChildNodes( );
			// On parcourt la liste des enfants
			for ( int k = 0; k < categoriesChildren.getLength( ); k++ ) {
				// on ne compte que les RECORDS
				if ( categoriesChildren.item( k ).getNodeName( ).equals( "RECORD" ) ) {
					// recuperation du Node RECORD
					Node recordNode = categoriesChildren.item( k );
					// on parcourt tous les champs des records
					NodeList recordChildren = recordNode.getChildNodes( );
					// champs categorie & Co
					for ( int l = 0; l < recordChildren.getLength( ); l++ ) {
						// champs ID, c'est la clef
						if ( recordChildren.item( l ).getNodeName( ).equals( "CAT_INDEX" )
								&& recordChildren.item( l ).getTextContent( ).equals( new StringBuilder( ).append( _l ).toString( ) ) ) {
							// record complet
							( ( Node ) ( categoriesChildren.item( k ) ) ).getParentNode( ).removeChild(
									( ( Node ) ( categoriesChildren.item( k ) ) ) );
						}
					}
				}
			}
			// sauvegarde + formatage
			transformXml( doc );
		}
		catch ( java.lang.Exception e ) {
			// msg
			CL_OptionPane.showMessageDialog( ( javax.swing.JFrame ) null,
					new StringBuilder( ).append( e.getMessage( ) ).append( " [" ).append( ( new File( XMLFILE ) ).getName( ) ).append( "]" )
							.toString( ),
					"Perf", 0 );
		}
		finally {
			// on close le stream
			if ( fis != null ) {
				try {
					fis.close( );
				}
				catch ( java.lang.Exception e ) {
				}
				fis = null;
			}
		}
	}

	/**
	 * Sauvegarde + formatage
	 * 
	 * @param _document
	 *            org.w3c.dom.Document : document XML
	 */
	public static void transformXml( org.w3c.dom.Document _document ) {
		// Writes the whole document over XMLFILE with indentation and UTF-8 encoding. Every add,
		// import, update and delete goes through here.
		try {
			Source source = new DOMSource( _document );
			File file = new File( XMLFILE );
			Result resultat = new StreamResult( file );
			TransformerFactory fabrique = TransformerFactory.newInstance( );
			Transformer transformer = fabrique.newTransformer( );
			// Turning on indentation adds whitespace text nodes around elements. This is why the
			// readers check node names rather than counting children.
			transformer.setOutputProperty( OutputKeys.INDENT, "yes" );
			transformer.setOutputProperty( OutputKeys.ENCODING, "UTF-8" );
			// If writing fails partway, the file on disk may be left incomplete. makeBak's parse
			// check on the next start is what detects a broken file and offers the backup.
			transformer.transform( source, resultat );
		}
		catch ( java.lang.Exception e ) {
			// msg
			CL_OptionPane.showMessageDialog( ( javax.swing.JFrame ) null,
					new StringBuilder( ).append( e.getMessage( ) ).append( " [" ).append( ( new File( XMLFILE ) ).getName( ) ).append( "]" )
							.toString( ),
					"Perf", 0 );
		}
	}
}
