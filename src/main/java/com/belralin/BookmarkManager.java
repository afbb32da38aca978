/*
 * Keeps the bookmarks of files grouped by document type, loads them from bookmark.xml in the app
 * data directory and writes them back. Eight lists, one per type element in the XML, hold
 * FileBookmarks objects. currentList points at the list of the selected type; the accessors look
 * up a file in it by group index and pass the child index on to that FileBookmarks. Loading and
 * saving temporarily point currentList at each list in turn, so switchType must run after
 * construction before any accessor, and save restores the selection from currentType.
 */
package com.belralin;

import android.content.Context;

import com.belralin.docviewer.Constant;
import com.belralin.docviewer.HVException;
import com.belralin.docviewer.MResource;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;
import org.xmlpull.v1.XmlSerializer;

public class BookmarkManager
{
  /**
   * Limit checked by addBookmark: a new file is refused with HVException(6) once the current list
   * already holds this many files; loading from XML does not apply it.
   */
  private final int maxFileCount = 10;

  /**
   * File read once in the constructor and overwritten in full by every save.
   */
  private final String bookmarkFilePath = MyApplication.dataDir + "/bookmark.xml";
  
  // Document type of the list in currentList; 0 when none selected yet.
  private int currentType = 0;

  private File bookmarkFile;

  /**
   * Parsed DOM of the bookmark file; stays null when the file is absent or fails to parse, in
   * which case all lists start empty.
   */
  Document document;

  /**
   * Points at one of the per-type lists below, not a copy, so changes through it reach that list;
   * null after construction until switchType runs.
   */
  ArrayList currentList = null;

  /**
   * One list of FileBookmarks per document type, each created empty in the constructor so loading
   * and saving never meet a null list.
   */
  ArrayList wordList = null;

  ArrayList excelList = null;

  ArrayList pptList = null;

  ArrayList pdfList = null;

  ArrayList txtList = null;

  ArrayList chmList = null;

  ArrayList epubList = null;

  ArrayList htmList = null;

  /**
   * Creates the empty lists before parsing so readDocument can fill them; a parse, I/O or
   * configuration error is printed and leaves every list empty.
   */
  public BookmarkManager( )
  {
    Logger.log("begin BookmarkUtil","begin1");
    bookmarkFile = new File(bookmarkFilePath);
    wordList = new ArrayList( );
    excelList = new ArrayList( );
    pptList = new ArrayList( );
    pdfList = new ArrayList( );
    txtList = new ArrayList( );
    chmList = new ArrayList( );
    epubList = new ArrayList( );
    htmList = new ArrayList( );
    if(bookmarkFile.exists())
    {
      DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
      try
      {
        DocumentBuilder build = factory.newDocumentBuilder();
        try
        {
          document = build.parse(bookmarkFile);
          readDocument();
        }
        catch(SAXException e)
        {
          e.printStackTrace();
        }
        catch(IOException e)
        {
          e.printStackTrace();
        }
      }
      catch(ParserConfigurationException e)
      {
        e.printStackTrace();
      }
    }
    Logger.log("begin BookmarkUtil", "end1");
  }

  /**
   * Appends one FileBookmarks to currentList for every filename element under the given type
   * elements, then adds each of its bookmark entries to it. name, chapterIndex and pagenumber are
   * read with no presence check, so each bookmark needs them. movex, movey and fontsize default to
   * 0, reflow to false and zoom to 100 when missing.
   */
  private void loadBookmarks( NodeList filenodes )
  {
    if(null != filenodes)
    {
      for( int i = 0; i < filenodes.getLength( ); i++ )
      {
        Element filename = (Element)filenodes.item( i );
        // getElementsByTagName searches all descendants, not only direct children.
        NodeList mfilenames = filename.getElementsByTagName( "filename" );
        for( int j = 0; j < mfilenames.getLength( ); j++ )
        {
          Element mfilename = (Element)mfilenames.item( j );
          
          NodeList bookmarks = mfilename.getElementsByTagName( "bookmark" );
          
          NodeList pathnodes = mfilename.getElementsByTagName( "path" );
          // The file's path is the text of its first path element.
          FileBookmarks fbook = new FileBookmarks(this, pathnodes.item( 0 )
                                   .getFirstChild( ).getNodeValue( ));
          currentList.add(fbook);
          for( int k = 0; k < bookmarks.getLength( ); k++ )
          {
            Element mbookmark = (Element)bookmarks.item( k );
            NodeList namenodes = mbookmark.getElementsByTagName( "name" );
            String name = namenodes.item( 0 ).getFirstChild( ).getNodeValue( );

            NodeList chapterindexnodes = mbookmark.getElementsByTagName( "chapterIndex" );
            int chapterIndex = Integer.parseInt(chapterindexnodes.item(0).getFirstChild().getNodeValue());
            
            NodeList pagenodes = mbookmark
                .getElementsByTagName( "pagenumber" );
            int pageNumber = Integer.parseInt(pagenodes.item( 0 ).getFirstChild( )
                                  .getNodeValue( ));
            
            NodeList movexnodes = mbookmark.getElementsByTagName( "movex" );
            int moveX = 0;
            if(movexnodes!=null&&movexnodes.getLength()!=0)
              moveX = Integer.parseInt(movexnodes.item(0).getFirstChild().getNodeValue());
            
            NodeList moveynodes  = mbookmark.getElementsByTagName( "movey" );
            int moveY = 0;
            if(moveynodes!=null&&moveynodes.getLength()!=0)
              moveY = Integer.parseInt(moveynodes.item(0).getFirstChild().getNodeValue());
            
            NodeList fontsizenodes = mbookmark.getElementsByTagName( "fontsize" );
            int fontsize  = 0;
            if(fontsizenodes!=null&&fontsizenodes.getLength()!=0)
              fontsize = Integer.parseInt(mbookmark.getElementsByTagName( "fontsize" )
                    .item( 0 ).getFirstChild( ).getNodeValue( ));
            
            NodeList  reflownodes = mbookmark.getElementsByTagName( "reflow" );
            boolean reflow=false;
            if(reflownodes!=null&&reflownodes.getLength()!=0)
              reflow  = reflownodes.item(0).getFirstChild().getNodeValue().compareTo( "true" )==0;
            
            NodeList zoomnodes  = mbookmark.getElementsByTagName( "zoom" );
            int zoom = 100;
            if(zoomnodes!=null&&zoomnodes.getLength()!=0)
              zoom  = Integer.parseInt(zoomnodes.item(0).getFirstChild().getNodeValue());
            
            // A rejection from addBookmark is printed and that bookmark skipped; the file and its
            // other bookmarks stay loaded.
            try
            {
              fbook.addBookmark(chapterIndex,pageNumber, reflow, zoom, name, moveX, moveY, fontsize);
            }
            catch(HVException e)
            {
              e.printStackTrace();
            }
          }
        }
      }
    }
  }
  
  /**
   * Wraps the FileBookmarks of currentList, in list order, in one bookmarks element; each entry
   * writes its own XML. Serializer errors are printed and the caller goes on with the next type
   * element.
   */
  private void writeBookmarks(XmlSerializer ser)
  {
    try
    {
      ser.startTag( null, "bookmarks" );
      Iterator it = currentList.iterator( );
      while( it.hasNext( ) )
      {
        FileBookmarks book = (FileBookmarks)it.next( );
        book.writeXml( ser );
      }
      ser.endTag( null, "bookmarks" );
    }
    catch( FileNotFoundException e )
    {
      e.printStackTrace( );
    }
    catch( IllegalArgumentException e )
    {
      e.printStackTrace( );
    }
    catch( IllegalStateException e )
    {
      e.printStackTrace( );
    }
    catch( IOException e )
    {
      e.printStackTrace();
    }
  }
  
  /**
   * Loads each type in a fixed order by pointing currentList at that type's list, letting
   * loadBookmarks append, and storing it back; currentList ends null, so a type must be selected
   * with switchType.
   */
  private void readDocument()
  {
    NodeList filenodes = null;
    Logger.log("begin read","bookmark");
    if(document != null)
    {
      filenodes = document.getElementsByTagName("word");
      currentList = wordList;
      loadBookmarks(filenodes);
      wordList = currentList;
      filenodes = document.getElementsByTagName("excel");
      currentList = excelList;
      loadBookmarks(filenodes);
      excelList = currentList;
      filenodes = document.getElementsByTagName("ppt");
      currentList = pptList;
      loadBookmarks(filenodes);
      pptList = currentList;
      filenodes = document.getElementsByTagName("pdf");
      currentList = pdfList;
      loadBookmarks(filenodes);
      pdfList = currentList;
      filenodes = document.getElementsByTagName("txt");
      currentList = txtList;
      loadBookmarks(filenodes);
      txtList = currentList;
      filenodes = document.getElementsByTagName("chm");
      currentList = chmList;
      loadBookmarks(filenodes);
      chmList = currentList;
      filenodes = document.getElementsByTagName("epub");
      currentList = epubList;
      loadBookmarks(filenodes);
      epubList = currentList;
      filenodes = document.getElementsByTagName("htm");
      currentList = htmList;
      loadBookmarks(filenodes);
      htmList = currentList;
      currentList = null;
      Logger.log("end read", "bookmark");
    }
  }
  
  /**
   * Group and child indexes match the adapter's positions: gpid picks the file in currentList and
   * cpid the bookmark within it.
   */
  public String getBookmarkName( int gpid, int cpid )
  {
    FileBookmarks books = (FileBookmarks)currentList.get( gpid );
    return books.getBookmarkName( cpid );
  }

  /**
   * Rewrites bookmark.xml from scratch as a bookmarktype root with one element per type, in the
   * same order readDocument reads them, each holding a bookmarks element. Writing points
   * currentList at each list in turn, so the selection is restored from currentType afterwards.
   * Any failure is printed rather than thrown.
   */
  public void save( )
  {
    try
    {
      FileOutputStream fos = new FileOutputStream( bookmarkFilePath );
      XmlSerializer ser = XmlPullParserFactory.newInstance( ).newSerializer( );
      ser.setOutput( fos, "utf-8" );
      ser.startDocument( "utf-8", null );
      ser.text("\n");
      ser.startTag( null, "bookmarktype" );
      ser.text("\n");
      
      ser.startTag(null, "word");
      ser.text("\n");
      currentList = wordList;
      writeBookmarks(ser);
      ser.endTag(null, "word");
      
      ser.startTag(null, "excel");
      ser.text("\n");
      currentList = excelList;
      writeBookmarks(ser);
      ser.endTag(null, "excel");
      
      ser.startTag(null, "ppt");
      ser.text("\n");
      currentList = pptList;
      writeBookmarks(ser);
      ser.endTag(null, "ppt");
      
      ser.startTag(null, "pdf");
      ser.text("\n");
      currentList = pdfList;
      writeBookmarks(ser);
      ser.endTag(null, "pdf");
      
      ser.startTag(null, "txt");
      ser.text("\n");
      currentList = txtList;
      writeBookmarks(ser);
      ser.endTag(null, "txt");
      
      ser.startTag(null, "chm");
      ser.text("\n");
      currentList = chmList;
      writeBookmarks(ser);
      ser.endTag(null, "chm");
      
      ser.startTag(null, "epub");
      ser.text("\n");
      currentList = epubList;
      writeBookmarks(ser);
      ser.endTag(null, "epub");
      
      ser.startTag(null, "htm");
      ser.text("\n");
      currentList = htmList;
      writeBookmarks(ser);
      ser.endTag(null, "htm");
      
      ser.endTag( null, "bookmarktype" );

      ser.endDocument( );
      fos.close( );
      
      // Restores currentList to the list of the selected type, using the same type-to-list mapping
      // as switchType, with 19 sharing the pdf list.
      if(currentType!=0)
      {
        switch(currentType)
        {
          case 1:
            currentList = wordList;
            break;
            
          case 2:
            currentList = excelList;
            break;
            
          case 3:
            currentList = pptList;
            break;
          
          case 4:
            currentList = pdfList;
            break;
            
          case 5:
            currentList = txtList;
            break;
          
          case 15:
            currentList = chmList;
            break;
            
          case 14:
            currentList = epubList;
            break;
            
          case 16:
            currentList = htmList;
            break;
            
          case 19:
            currentList = pdfList;
            break;
        }
      }
    }
    catch( FileNotFoundException e )
    {
      e.printStackTrace( );
    }
    catch( XmlPullParserException e )
    {
      e.printStackTrace( );
    }
    catch( IllegalArgumentException e )
    {
      e.printStackTrace( );
    }
    catch( IllegalStateException e )
    {
      e.printStackTrace( );
    }
    catch( IOException e )
    {
      e.printStackTrace( );
    }
  }

  /**
   * First stores currentList back into the field of the type being left, then points currentList
   * at the list for the new type. Types 1 to 5 map to word, excel, ppt, pdf and txt, 14 to epub,
   * 15 to chm, 16 to htm, and 19 to the pdf list as well. A type outside these leaves currentList
   * unchanged yet still becomes currentType.
   */
  public void switchType(int type)
  {
    if(currentType!=0)
    {
      switch(currentType)
      {
        case 1:
          wordList = currentList;
          break;
          
        case 2:
          excelList = currentList;
          break;
          
        case 3:
          pptList = currentList;
          break;
        
        case 4:
          pdfList = currentList;
          break;
          
        case 5:
          txtList = currentList;
          break;
        
        case 15:
          chmList = currentList;
          break;
          
        case 14:
          epubList = currentList;
          break;
          
        case 16:
          htmList = currentList;
          break;
          
        case 19:
          pdfList = currentList;
          break;
      }
    }
    switch(type)
    {
      case 1:
        currentList = wordList;
        break;
        
      case 2:
        currentList = excelList;
        break;
        
      case 3:
        currentList = pptList;
        break;
      
      case 4:
        currentList = pdfList;
        break;
        
      case 5:
        currentList = txtList;
        break;
      
      case 15:
        currentList = chmList;
        break;
        
      case 14:
        currentList = epubList;
        break;
        
      case 16:
        currentList = htmList;
        break;
        
      case 19:
        currentList = pdfList;
        break;
    }
    currentType = type;
  }
  
  /**
   * pagenum is used as the file's position in the current list; FileBookmarks renames the bookmark
   * at index, and its HVException reaches the caller.
   */
  public void renameBookmark( int pagenum, int index, String name )
      throws HVException
  {
    FileBookmarks fbooks = (FileBookmarks)currentList.get( pagenum );
    fbooks.renameBookmark( index, name );
  }

  /**
   * Stores the group's expansion state in the FileBookmarks modified flag, which isExpanded reads
   * back for the group icon.
   */
  public void setExpanded( int group, boolean modified )
  {
    FileBookmarks fbook = (FileBookmarks)currentList.get( group );
    fbook.modified = modified;
  }

  /**
   * Removes bookmark cpid from file gpid and drops the whole file when it was its last bookmark,
   * so later group positions move down by one. Both branches show the same toast; a gpid past the
   * end does nothing.
   */
  public void deleteBookmark( Context context, int gpid, int cpid )
  {
    if(gpid<currentList.size())
    {
      FileBookmarks books = (FileBookmarks)currentList.get( gpid );
      books.removeBookmark( cpid );
      if(books.getBookmarkCount()==0)
      {
        ToastHelper.getInstance(context)
        .showText( context.getResources( )
                										.getString( MResource.getIdByName(context, "string", "viewer_menu_bookmark" ) )
                										+ context.getResources( )
                										    .getString( MResource.getIdByName(context, "string", "delete_successed" ) ) );
        currentList.remove( gpid );
      }
      else
      {
        ToastHelper.getInstance(context)
            .showText( context.getResources( )
                                .getString( MResource.getIdByName(context, "string", "viewer_menu_bookmark" ) )
                                + context.getResources( )
                                    .getString( MResource.getIdByName(context, "string", "delete_successed" ) ) );
      }
    }
  }

  /**
   * Updates the first file whose path matches pagePath and stops; when no file matches, nothing
   * changes.
   */
  public void updateBookmark( String pagePath, String pageName,
                              int chapterIndex, final boolean reflow, final int zoom,
                              int moveX, int moveY, int fontSize )
  {
    Iterator it = currentList.iterator( );
    while( it.hasNext( ) )
    {
      FileBookmarks fbook = (FileBookmarks)it.next( );
      if( fbook.matchesPath( pagePath ) )
      {
        fbook.updateBookmark( chapterIndex, reflow, zoom, pageName, moveX, moveY, fontSize );
        break;
      }
    }

  }

  /**
   * Adds to an existing file entry when one matches pagePath and returns its result. Otherwise a
   * new entry is made only while the list holds fewer than maxFileCount files: with 9 files it
   * becomes the 10th, and with 10 files HVException(6) is thrown. The new entry is appended only
   * after its first bookmark is added, so a rejected bookmark leaves the list unchanged.
   */
  public boolean addBookmark( String pagePath, String pageName,
                              int chapterIndex, final int pageNum, final boolean reflow,
                              final int zoom, int moveX, int moveY, int fontSize)
      throws HVException
  {
    try
    {
      int mfsize = currentList.size();
      System.out.println(mfsize);
      Iterator it = currentList.iterator( );
      while( it.hasNext( ) )
      {
        FileBookmarks fbook = (FileBookmarks)it.next( );
        if( fbook.matchesPath( pagePath ) )
        {
          try
          {
            return fbook.addBookmark( chapterIndex,pageNum, reflow, zoom, pageName, moveX, moveY, fontSize );
          }
          catch( HVException e )
          {
            throw e;
          }
        }
        Logger.log("AddBookmark", "fbook:"+fbook.toString());
      }
      
      // mfsize was taken before the loop and the list does not change inside it, so it is still
      // the file count.
      if( mfsize >= maxFileCount )
      {
        throw new HVException( 6 );
      }
      
      FileBookmarks fbook = new FileBookmarks(this, pagePath);
      
      fbook.addBookmark( chapterIndex,pageNum, reflow, zoom, pageName, moveX, moveY, fontSize );
      
      Logger.log("AddBookmark", "mfileBookmarks:"+currentList.toString());
      
      return currentList.add( fbook );
    }
    catch( HVException e )
    {
      throw e;
    } 
  }

  /**
   * Counts files in the selected type only, not bookmarks.
   */
  public int getFileCount( )
  {
    return currentList.size( );
  }

  public int getChapterIndex( int groupPosition, int childPosition )
  {
    FileBookmarks fbook = (FileBookmarks)currentList.get( groupPosition );
    return fbook.getChapterIndex( childPosition );
  }
  
  /**
   * Drops a file and all its bookmarks; a position past the end is ignored.
   */
  public void removeFile( int groupPosition )
  {
    if( groupPosition < currentList.size( ) )
    {
      currentList.remove( groupPosition );
    }
  }

  public int getBookmarkCount( int group )
  {
    FileBookmarks books = (FileBookmarks)currentList.get( group );
    return books.getBookmarkCount( );
  }
  
  public int getPageNumber(int gp, int cp)
  {
    FileBookmarks books = (FileBookmarks)currentList.get( gp );
    return books.getPageNumber( cp );
  }
  
  public String getFilePath( int group )
  {
    FileBookmarks books = (FileBookmarks)currentList.get( group );
    return books.getPath( );
  }
  
  public boolean isReflow(int gp, int cp)
  {
    FileBookmarks books = (FileBookmarks)currentList.get( gp );
    return books.isReflow( cp );
  }
  
  public int getZoom( int gp, int cp )
  {
    FileBookmarks books = (FileBookmarks)currentList.get( gp );
    return books.getZoom( cp );
  }

  public boolean isExpanded( int group )
  {
    FileBookmarks fbook = (FileBookmarks)currentList.get( group );
    return fbook.modified;
  }
  
  public int getMoveX(int gp, int cp)
  {
    FileBookmarks books = (FileBookmarks)currentList.get( gp );
    return books.getMoveX(cp);
  }
  
  public int getMoveY(int gp, int cp)
  {
    FileBookmarks books = (FileBookmarks)currentList.get( gp );
    return books.getMoveY(cp);
  }
  
  public int getFontSize(int gp, int cp)
  {
      FileBookmarks books = (FileBookmarks)currentList.get( gp );
      return books.getFontSize(cp);
  }
}
