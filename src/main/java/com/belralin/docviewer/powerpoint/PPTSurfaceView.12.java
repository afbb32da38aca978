package com.belralin.docviewer.powerpoint;

import android.util.Log;
import android.view.GestureDetector;
import android.view.View;
import java.util.ArrayList;

/**
 * The view implements the double-tap, gesture and touch listener interfaces, so it can be
 * registered as its own listener.
 */
public class PPTSurfaceView extends View
  implements GestureDetector.OnDoubleTapListener, GestureDetector.OnGestureListener, View.OnTouchListener
{
  /**
   * This starts as null and must be assigned before insertpoint runs.
   */
  PPTCursor mCursor = null;
  /**
   * This holds NyBean entries. It is replaced with a new list, not cleared, by every insertpoint
   * call that reaches an auto shape or text box.
   */
  public ArrayList list1;
  
  // Puts the chosen bullet symbol in front of the lines reached by the cursor or the selection
  // of the selected auto shape or text box, then records which lines start with a bullet.
  public void insertpoint(int symbol)
  {
    // mCursor must be set before this call, since it is dereferenced here with no null check.
    PPTObject selectedObject = this.mCursor.getCurrentSelectObject();
    
    // When isTmpObjEmpty reports the selection as empty, nothing changes: no flag, no text, and
    // list1 keeps its old contents.
    if (!isTmpObjEmpty(selectedObject))
    {
      // This is set as soon as a non-empty object is selected, before it is known whether any line
      // will change.
      this.isaddponit = true;
      
      if (!this.isinsertpoint && !this.isinsertjx && !this.isinsertlx && !this.isinsertdh) {}
      
      // At most one of the five flags is true after a recognised symbol. An unrecognised value
      // leaves all five as they were, yet fname is still built from it and inserted into the text.
      if (symbol == 9679)
      {
        this.isinsertpoint = true;
        this.isinsertjx = false;
        this.isinsertlx = false;
        this.isinsertdh = false;
        this.isinsertfdh = false;
      }
      else if (symbol == 9632)
      {
        this.isinsertjx = true;
        this.isinsertpoint = false;
        this.isinsertlx = false;
        this.isinsertdh = false;
        this.isinsertfdh = false;
      }
      else if (symbol == 9670)
      {
        this.isinsertjx = false;
        this.isinsertpoint = false;
        this.isinsertlx = true;
        this.isinsertdh = false;
        this.isinsertfdh = false;
      }
      else if (symbol ==10003)//✓
      {
        this.isinsertjx = false;
        this.isinsertpoint = false;
        this.isinsertlx = false;
        this.isinsertdh = true;
        this.isinsertfdh = false;
      }
      else if (symbol ==10146)//➢
      {
        this.isinsertjx = false;
        this.isinsertpoint = false;
        this.isinsertlx = false;
        this.isinsertdh = false;
        this.isinsertfdh = true;
      }
      
      // The cast keeps the low 16 bits of symbol, so fname is always a single character. The
      // offset++ steps and the plus-one positions below rely on the inserted text being exactly
      // one character long.
      fname = String.valueOf((char)symbol);
      
      if (selectedObject != null)
      {
        if ((selectedObject instanceof PPTAutoShape))
        {
          s = ((PPTAutoShape)selectedObject);
          
          // A positive body id is reset to 0 before the text box is edited; ids of 0 or below are
          // left alone.
          if (s.GetTxBodyId() > 0) {
            s.SetTxBodyId(0);
          }
          // s and f1 are public fields, so the shape and its text box stay reachable after the
          // call returns.
          f1 = s.getmTextBox();
          if (this.ispptautoshape)
          {
            for (int i = 0; i < f1.getmLines().size(); i++)
            {
              if (((Boolean)f1.getLinelist().get(i)).booleanValue())
              {
                ((TextBlock)((Line)f1.getmLines().get(i)).getmblocks().get(0)).getmText().length();
              }
            }
            
            // The scan above runs only while this flag is true, and the flag is cleared here, so
            // it runs once per setting.
            this.ispptautoshape = false;
          }
          
          // Both ends at zero or below means there is no selection. The bullet goes on the single
          // line that holds the cursor, and every path that changes a line leaves the loop right
          // after.
          if ((f1.getselectBeginCP() <= 0) && (f1.getselectEndCP() <= 0))
          {
            int offset = 0;
            for (int i = 0; i < f1.getmLines().size(); i++)
            {
              if ( f1.getcurserCP() > ((TextBlock)((Line)f1.getmLines().get(0)).getmblocks().get(0)).getmText().length())
              {
                for (int j = 0; j < ((Line)f1.getmLines().get(i)).getmblocks().size(); j++)
                {
                  int blockLength = ((TextBlock)((Line)f1.getmLines().get(i)).getmblocks().get(j)).getmText().length();
                  offset += blockLength;
                }
                
                // offset is now the end position of line i. Lines that end before the cursor are
                // skipped, and so is a line not flagged true in getLinelist(). In that case the
                // cursor - offset test stays at or below zero, so the next flagged line after the
                // cursor is the one that gets the bullet.
                if ((f1.getcurserCP() - offset > 0) || (!((Boolean)f1.getLinelist().get(i)).booleanValue())) continue;
                // An empty first block is given the symbol directly through setmText instead of by
                // an insertion at a position.
                if (((TextBlock)((Line)f1.getmLines().get(i)).getmblocks().get(0)).getmText().length() == 0)
                {
                  ((TextBlock)((Line)f1.getmLines().get(i)).getmblocks().get(0)).setmText(this.fname);
                  
                  break;
                }
                
                // A one-character first block that already holds one of the five bullet symbols
                // goes to TextBoxSetText with the line's end position and index, instead of having
                // a second symbol inserted in front of it.
                if (((TextBlock)((Line)f1.getmLines().get(i)).getmblocks().get(0)).getmText().length() == 1)
                {
                  if (((TextBlock)((Line)f1.getmLines().get(i)).getmblocks().get(0)).getmText().substring(0, 1).equals(String.valueOf('●')))
                  {
                    TextBoxSetText(symbol, offset, i);
                    
                    break;
                  }
                  
                  if (((TextBlock)((Line)f1.getmLines().get(i)).getmblocks().get(0)).getmText().substring(0, 1).equals(String.valueOf('■')))
                  {
                    TextBoxSetText(symbol, offset, i);
                    
                    break;
                  }
                  
                  if (((TextBlock)((Line)f1.getmLines().get(i)).getmblocks().get(0)).getmText().substring(0, 1).equals(String.valueOf('◆')))
                  {
                    TextBoxSetText(symbol, offset, i);
                    
                    break;
                  }
                  if (((TextBlock)((Line)f1.getmLines().get(i)).getmblocks().get(0)).getmText().substring(0, 1).equals(String.valueOf('✓')))
                  {
                    TextBoxSetText(symbol, offset, i);
                    
                    break;
                  }
                  if (((TextBlock)((Line)f1.getmLines().get(i)).getmblocks().get(0)).getmText().substring(0, 1).equals(String.valueOf('➢')))
                  {
                    TextBoxSetText(symbol, offset, i);
                    
                    break;
                  }
                  
                  // A line whose first character is a line break gets no bullet, but the loop
                  // still stops here.
                  if ((((TextBlock)((Line)f1.getmLines().get(i)).getmblocks().get(0)).getmText().charAt(0) != '\n') && (((TextBlock)((Line)f1.getmLines().get(i)).getmblocks().get(0)).getmText().charAt(0) != '\n'))
                  {
                    int lineLength = 0;
                    for (int j = 0; j < ((Line)f1.getmLines().get(i)).getmblocks().size(); j++)
                    {
                      int blockLength = ((TextBlock)((Line)f1.getmLines().get(i)).getmblocks().get(j)).getmText().length();
                      
                      lineLength += blockLength;
                    }
                    
                    addStringInActivityBox1(offset - lineLength, this.fname);
                  }
                  
                  break;
                }
                else
                {
                  if (((TextBlock)((Line)f1.getmLines().get(i)).getmblocks().get(0)).getmText().substring(0, 1).equals(String.valueOf('●')))
                  {
                    TextBoxSetText(symbol, offset, i);
                    
                    break;
                  }
                  
                  if (((TextBlock)((Line)f1.getmLines().get(i)).getmblocks().get(0)).getmText().substring(0, 1).equals(String.valueOf('■')))
                  {
                    TextBoxSetText(symbol, offset, i);
                    
                    break;
                  }
                  
                  if (((TextBlock)((Line)f1.getmLines().get(i)).getmblocks().get(0)).getmText().substring(0, 1).equals(String.valueOf('◆')))
                  {
                    TextBoxSetText(symbol, offset, i);
                    
                    break;
                  }
                  if (((TextBlock)((Line)f1.getmLines().get(i)).getmblocks().get(0)).getmText().substring(0, 1).equals(String.valueOf('✓')))
                  {
                    TextBoxSetText(symbol, offset, i);
                    
                    break;
                  }
                  if (((TextBlock)((Line)f1.getmLines().get(i)).getmblocks().get(0)).getmText().substring(0, 1).equals(String.valueOf('➢')))
                  {
                    TextBoxSetText(symbol, offset, i);
                    
                    break;
                  }
                  
                  int lineLength = 0;
                  for (int j = 0; j < ((Line)f1.getmLines().get(i)).getmblocks().size(); j++)
                  {
                    int blockLength = ((TextBlock)((Line)f1.getmLines().get(i)).getmblocks().get(j)).getmText().length();
                    
                    lineLength += blockLength;
                  }
                  addStringInActivityBox1(offset - lineLength, this.fname);
                  
                  break;
                }
              }
              else if (((Boolean)f1.getLinelist().get(0)).booleanValue())
              {
                // A non-empty first block is tested for an existing bullet. An empty one is set to
                // the symbol prepended to its text, which for an empty text is just the symbol.
                if (((TextBlock)((Line)f1.getmLines().get(0)).getmblocks().get(0)).getmText().length() > 0)
                {
                  if (((TextBlock)((Line)f1.getmLines().get(0)).getmblocks().get(0)).getmText().substring(0, 1).equals(String.valueOf('●')))
                  {
                    // An existing bullet at position 0 is swapped. One character is deleted with
                    // argument 1, the position just after it, and the new symbol goes in at 0, so
                    // the text length stays the same.
                    deleteOneCharInActivityBox(1);
                    addStringInActivityBox1(0, this.fname);
                    
                    break;
                  }
                  if (((TextBlock)((Line)f1.getmLines().get(0)).getmblocks().get(0)).getmText().substring(0, 1).equals(String.valueOf('■')))
                  {
                    deleteOneCharInActivityBox(1);
                    addStringInActivityBox1(0, this.fname);
                    
                    break;
                  }
                  if (((TextBlock)((Line)f1.getmLines().get(0)).getmblocks().get(0)).getmText().substring(0, 1).equals(String.valueOf('◆')))
                  {
                    deleteOneCharInActivityBox(1);
                    addStringInActivityBox1(0, this.fname);
                    
                    break;
                  }
                  if (((TextBlock)((Line)f1.getmLines().get(0)).getmblocks().get(0)).getmText().substring(0, 1).equals(String.valueOf('✓')))
                  {
                    deleteOneCharInActivityBox(1);
                    addStringInActivityBox1(0, this.fname);
                    
                    break;
                  }
                  if (((TextBlock)((Line)f1.getmLines().get(0)).getmblocks().get(0)).getmText().substring(0, 1).equals(String.valueOf('➢')))
                  {
                    deleteOneCharInActivityBox(1);
                    addStringInActivityBox1(0, this.fname);
                    
                    break;
                  }
                  if ((((TextBlock)((Line)f1.getmLines().get(0)).getmblocks().get(0)).getmText().charAt(0) != '\n') && (((TextBlock)((Line)f1.getmLines().get(0)).getmblocks().get(0)).getmText().charAt(0) != '\r'))
                  {
                    addStringInActivityBox1(0, this.fname);
                  }
                  
                  break;
                }
                ((TextBlock)((Line)f1.getmLines().get(0)).getmblocks().get(0)).setmText(new StringBuilder(String.valueOf(this.fname)).append(((TextBlock)((Line)f1.getmLines().get(0)).getmblocks().get(0)).getmText()).toString());
                
                break;
              }
            }
          }
          else if (f1.getselectBeginCP() <= 0)
          {
            int offset = 0;
            for (int i = 0; i < f1.getmLines().size(); i++)
            {
              ((Line)f1.getmLines().get(i)).getmblocks().size();
              
              for (int j = 0; j < ((Line)f1.getmLines().get(i)).getmblocks().size(); j++)
              {
                int blockLength = ((TextBlock)((Line)f1.getmLines().get(i)).getmblocks().get(j)).getmText().length();
                
                offset += blockLength;
              }

              if ( f1.getselectEndCP() < offset)
              {
                int currentLineLength = 0;
                for (int j = 0; j < ((Line)f1.getmLines().get(i)).getmblocks().size(); j++)
                {
                  int blockLength = ((TextBlock)((Line)f1.getmLines().get(i)).getmblocks().get(j)).getmText().length();
                  
                  currentLineLength += blockLength;
                }
                
                // offset - selectEndCP >= currentLineLength is the same as line start >= selection
                // end, so a line that starts at or after the selection end is skipped, as is an
                // unflagged line. For a line spanning 5 to 9 (offset 9, length 4) with the end at
                // 7, 9 - 7 = 2 is below 4, so the line is handled.
                if ((offset - f1.getselectEndCP() >= currentLineLength) || (!((Boolean)f1.getLinelist().get(i)).booleanValue()))
                  continue;
                if (((TextBlock)((Line)f1.getmLines().get(i)).getmblocks().get(0)).getmText().length() == 0)
                {
                  ((TextBlock)((Line)f1.getmLines().get(i)).getmblocks().get(0)).setmText(this.fname);
                }
                else if (((TextBlock)((Line)f1.getmLines().get(i)).getmblocks().get(0)).getmText().length() == 1)
                {
                  if (((TextBlock)((Line)f1.getmLines().get(i)).getmblocks().get(0)).getmText().substring(0, 1).equals(String.valueOf('●')))
                  {
                    int lineLength = 0;
                    for (int j = 0; j < ((Line)f1.getmLines().get(i)).getmblocks().size(); j++)
                    {
                      int blockLength = ((TextBlock)((Line)f1.getmLines().get(i)).getmblocks().get(j)).getmText().length();
                      
                      lineLength += blockLength;
                    }
                    
                    // This swaps the old bullet for the new one. The delete gets the line start
                    // plus one and the insert gets the line start, since offset - 1 - lineLength +
                    // 1 equals offset - lineLength. For a line spanning 5 to 9 these are 6 and 5.
                    deleteOneCharInActivityBox(offset - lineLength + 1);
                    addStringInActivityBox1(offset - 1 - lineLength + 1, this.fname);
                    
                    // One character is removed and one added, so the running offset keeps its
                    // value; this assignment leaves it unchanged.
                    offset = offset - 1 + 1;
                  }
                  else if (((TextBlock)((Line)f1.getmLines().get(i)).getmblocks().get(0)).getmText().substring(0, 1).equals(String.valueOf('■')))
                  {
                    int lineLength = 0;
                    for (int j = 0; j < ((Line)f1.getmLines().get(i)).getmblocks().size(); j++)
                    {
                      int blockLength = ((TextBlock)((Line)f1.getmLines().get(i)).getmblocks().get(j)).getmText().length();

                      lineLength += blockLength;
                    }
                    deleteOneCharInActivityBox(offset - lineLength + 1);
                    addStringInActivityBox1(offset - 1 - lineLength + 1, this.fname);
                    
                    offset = offset - 1 + 1;
                  }
                  else if (((TextBlock)((Line)f1.getmLines().get(i)).getmblocks().get(0)).getmText().substring(0, 1).equals(String.valueOf('◆')))
                  {
                    int lineLength = 0;
                    for (int j = 0; j < ((Line)f1.getmLines().get(i)).getmblocks().size(); j++)
                    {
                      int blockLength = ((TextBlock)((Line)f1.getmLines().get(i)).getmblocks().get(j)).getmText().length();
                      
                      lineLength += blockLength;
                    }
                    
                    deleteOneCharInActivityBox(offset - lineLength + 1);
                    addStringInActivityBox1(offset - 1 - lineLength + 1, this.fname);
                    
                    offset = offset - 1 + 1;
                  }
                  else if (((TextBlock)((Line)f1.getmLines().get(i)).getmblocks().get(0)).getmText().substring(0, 1).equals(String.valueOf('✓')))
                  {
                    int lineLength = 0;
                    for (int j = 0; j < ((Line)f1.getmLines().get(i)).getmblocks().size(); j++)
                    {
                      int blockLength = ((TextBlock)((Line)f1.getmLines().get(i)).getmblocks().get(j)).getmText().length();
                      
                      lineLength += blockLength;
                    }
                    
                    deleteOneCharInActivityBox(offset - lineLength + 1);
                    addStringInActivityBox1(offset - 1 - lineLength + 1, this.fname);
                    
                    offset = offset - 1 + 1;
                  }
                  else if (((TextBlock)((Line)f1.getmLines().get(i)).getmblocks().get(0)).getmText().substring(0, 1).equals(String.valueOf('➢')))
                  {
                    int lineLength = 0;
                    for (int j = 0; j < ((Line)f1.getmLines().get(i)).getmblocks().size(); j++)
                    {
                      int blockLength = ((TextBlock)((Line)f1.getmLines().get(i)).getmblocks().get(j)).getmText().length();
                      
                      lineLength += blockLength;
                    }
                    
                    deleteOneCharInActivityBox(offset - lineLength + 1);
                    addStringInActivityBox1(offset - 1 - lineLength + 1, this.fname);
                    
                    offset = offset - 1 + 1;
                  }
                  else if (((TextBlock)((Line)f1.getmLines().get(i)).getmblocks().get(0)).getmText().charAt(0) != '\n' && ((TextBlock)((Line)f1.getmLines().get(i)).getmblocks().get(0)).getmText().charAt(0) != '\r')
                  {
                    int lineLength = 0;
                    for (int j = 0; j < ((Line)f1.getmLines().get(i)).getmblocks().size(); j++)
                    {
                      int blockLength = ((TextBlock)((Line)f1.getmLines().get(i)).getmblocks().get(j)).getmText().length();
                      
                      lineLength += blockLength;
                    }
                    
                    addStringInActivityBox1(offset - lineLength, this.fname);

                    // The inserted symbol is one character, so offset moves up by one to stay at
                    // the end of line i in the text that now holds it.
                    offset++;
                  }
                }
                else
                {
                  if (((TextBlock)((Line)f1.getmLines().get(i)).getmblocks().get(0)).getmText().substring(0, 1).equals(String.valueOf('●')))
                  {
                    int lineLength = 0;
                    for (int j = 0; j < ((Line)f1.getmLines().get(i)).getmblocks().size(); j++)
                    {
                      int blockLength = ((TextBlock)((Line)f1.getmLines().get(i)).getmblocks().get(j)).getmText().length();
                      
                      lineLength += blockLength;
                    }
                    
                    deleteOneCharInActivityBox(offset - lineLength + 1);
                    addStringInActivityBox1(offset - 1 - lineLength + 1, this.fname);
                    
                    offset = offset - 1 + 1;
                  }
                  else if (((TextBlock)((Line)f1.getmLines().get(i)).getmblocks().get(0)).getmText().substring(0, 1).equals(String.valueOf('■')))
                  {
                    int lineLength = 0;
                    for (int j = 0; j < ((Line)f1.getmLines().get(i)).getmblocks().size(); j++)
                    {
                      int blockLength = ((TextBlock)((Line)f1.getmLines().get(i)).getmblocks().get(j)).getmText().length();
                      
                      lineLength += blockLength;
                    }
                    deleteOneCharInActivityBox(offset - lineLength + 1);
                    addStringInActivityBox1(offset - 1 - lineLength + 1, this.fname);
                    
                    offset = offset - 1 + 1;
                  }
                  else if (((TextBlock)((Line)f1.getmLines().get(i)).getmblocks().get(0)).getmText().substring(0, 1).equals(String.valueOf('◆')))
                  {
                    int lineLength = 0;
                    for (int j = 0; j < ((Line)f1.getmLines().get(i)).getmblocks().size(); j++)
                    {
                      int blockLength = ((TextBlock)((Line)f1.getmLines().get(i)).getmblocks().get(j)).getmText().length();
                      
                      lineLength += blockLength;
                    }
                    
                    deleteOneCharInActivityBox(offset - lineLength + 1);
                    addStringInActivityBox1(offset - 1 - lineLength + 1, this.fname);
                    
                    offset = offset - 1 + 1;
                  }
                  else if (((TextBlock)((Line)f1.getmLines().get(i)).getmblocks().get(0)).getmText().substring(0, 1).equals(String.valueOf('✓')))
                  {
                    int lineLength = 0;
                    for (int j = 0; j < ((Line)f1.getmLines().get(i)).getmblocks().size(); j++)
                    {
                      int blockLength = ((TextBlock)((Line)f1.getmLines().get(i)).getmblocks().get(j)).getmText().length();
                      
                      lineLength += blockLength;
                    }
                    
                    deleteOneCharInActivityBox(offset - lineLength + 1);
                    addStringInActivityBox1(offset - 1 - lineLength + 1, this.fname);
                    
                    offset = offset - 1 + 1;
                  }
                  else if (((TextBlock)((Line)f1.getmLines().get(i)).getmblocks().get(0)).getmText().substring(0, 1).equals(String.valueOf('➢')))
                  {
                    int lineLength = 0;
                    for (int j = 0; j < ((Line)f1.getmLines().get(i)).getmblocks().size(); j++)
                    {
                      int blockLength = ((TextBlock)((Line)f1.getmLines().get(i)).getmblocks().get(j)).getmText().length();
                      
                      lineLength += blockLength;
                    }
                    
                    deleteOneCharInActivityBox(offset - lineLength + 1);
                    addStringInActivityBox1(offset - 1 - lineLength + 1, this.fname);
                    
                    offset = offset - 1 + 1;
                  }
                  else
                  {
                    int lineLength = 0;
                    for (int j = 0; j < ((Line)f1.getmLines().get(i)).getmblocks().size(); j++)
                    {
                      int blockLength = ((TextBlock)((Line)f1.getmLines().get(i)).getmblocks().get(j)).getmText().length();
                      
                      lineLength += blockLength;
                    }
                    
                    addStringInActivityBox1(offset - lineLength, this.fname);

                    offset++;
                  }
                }
              }
              else if (i == 0)
              {
                if (((Boolean)f1.getLinelist().get(0)).booleanValue())
                {
                  if (((TextBlock)((Line)f1.getmLines().get(0)).getmblocks().get(0)).getmText().length() > 0)
                  {
                    if (((TextBlock)((Line)f1.getmLines().get(0)).getmblocks().get(0)).getmText().substring(0, 1).equals(String.valueOf('●')))
                    {
                      if ((((TextBlock)((Line)f1.getmLines().get(0)).getmblocks().get(0)).getmText().charAt(0) == '\n') || ((TextBlock)((Line)f1.getmLines().get(0)).getmblocks().get(0)).getmText().charAt(0) == '\r') continue;
                      // This is the same swap as at the start of the text: delete with argument 1,
                      // insert at 0, with the length unchanged.
                      deleteOneCharInActivityBox(1);
                      addStringInActivityBox1(0, this.fname);

                      offset = offset - 1 + 1;
                    }
                    else if (((TextBlock)((Line)f1.getmLines().get(0)).getmblocks().get(0)).getmText().substring(0, 1).equals(String.valueOf('■')))
                    {
                      if ((((TextBlock)((Line)f1.getmLines().get(0)).getmblocks().get(0)).getmText().charAt(0) == '\n') || ((TextBlock)((Line)f1.getmLines().get(0)).getmblocks().get(0)).getmText().charAt(0) == '\r') continue;
                      deleteOneCharInActivityBox(1);
                      addStringInActivityBox1(0, this.fname);
                      
                      offset = offset - 1 + 1;
                    }
                    else if (((TextBlock)((Line)f1.getmLines().get(0)).getmblocks().get(0)).getmText().substring(0, 1).equals(String.valueOf('◆')))
                    {
                      if ((((TextBlock)((Line)f1.getmLines().get(0)).getmblocks().get(0)).getmText().charAt(0) == '\n') || ((TextBlock)((Line)f1.getmLines().get(0)).getmblocks().get(0)).getmText().charAt(0) == '\r') continue;
                      deleteOneCharInActivityBox(1);
                      addStringInActivityBox1(0, this.fname);
                      
                      offset = offset - 1 + 1;
                    }
                    else if (((TextBlock)((Line)f1.getmLines().get(0)).getmblocks().get(0)).getmText().substring(0, 1).equals(String.valueOf('✓')))
                    {
                      if ((((TextBlock)((Line)f1.getmLines().get(0)).getmblocks().get(0)).getmText().charAt(0) == '\n') || ((TextBlock)((Line)f1.getmLines().get(0)).getmblocks().get(0)).getmText().charAt(0) == '\r') continue;
                      deleteOneCharInActivityBox(1);
                      addStringInActivityBox1(0, this.fname);
                      
                      offset = offset - 1 + 1;
                    }
                    else if (((TextBlock)((Line)f1.getmLines().get(0)).getmblocks().get(0)).getmText().substring(0, 1).equals(String.valueOf('➢')))
                    {
                      if ((((TextBlock)((Line)f1.getmLines().get(0)).getmblocks().get(0)).getmText().charAt(0) == '\n') || ((TextBlock)((Line)f1.getmLines().get(0)).getmblocks().get(0)).getmText().charAt(0) == '\r') continue;
                      deleteOneCharInActivityBox(1);
                      addStringInActivityBox1(0, this.fname);
                      
                      offset = offset - 1 + 1;
                    }
                    else if ((((TextBlock)((Line)f1.getmLines().get(0)).getmblocks().get(0)).getmText().charAt(0) != '\n') && (((TextBlock)((Line)f1.getmLines().get(0)).getmblocks().get(0)).getmText().charAt(0) != '\r')) {
                      addStringInActivityBox1(0, this.fname);
                      offset++;
                    }
                  }
                  else
                  {
                    ((TextBlock)((Line)f1.getmLines().get(0)).getmblocks().get(0)).setmText(new StringBuilder(String.valueOf(this.fname)).append(((TextBlock)((Line)f1.getmLines().get(0)).getmblocks().get(0)).getmText()).toString());
                  }
                }
              }
              else if (((Boolean)f1.getLinelist().get(i)).booleanValue())
              {
                if (((TextBlock)((Line)f1.getmLines().get(i)).getmblocks().get(0)).getmText().length() == 0)
                {
                  ((TextBlock)((Line)f1.getmLines().get(i)).getmblocks().get(0)).setmText(this.fname);
                }
                else if (((TextBlock)((Line)f1.getmLines().get(i)).getmblocks().get(0)).getmText().length() == 1)
                {
                  if (((TextBlock)((Line)f1.getmLines().get(i)).getmblocks().get(0)).getmText().substring(0, 1).equals(String.valueOf('●')))
                  {
                    if ((((TextBlock)((Line)f1.getmLines().get(i)).getmblocks().get(0)).getmText().charAt(0) == '\n') || ((TextBlock)((Line)f1.getmLines().get(i)).getmblocks().get(0)).getmText().charAt(0) == '\r') continue;
                    int lineLength = 0;
                    for (int j = 0; j < ((Line)f1.getmLines().get(i)).getmblocks().size(); j++)
                    {
                      int blockLength = ((TextBlock)((Line)f1.getmLines().get(i)).getmblocks().get(j)).getmText().length();
                      
                      lineLength += blockLength;
                    }
                    
                    deleteOneCharInActivityBox(offset - lineLength + 1);
                    addStringInActivityBox1(offset - 1 - lineLength + 1, this.fname);
                    
                    offset = offset - 1 + 1;
                  }
                  else if (((TextBlock)((Line)f1.getmLines().get(i)).getmblocks().get(0)).getmText().substring(0, 1).equals(String.valueOf('■')))
                  {
                    if ((((TextBlock)((Line)f1.getmLines().get(i)).getmblocks().get(0)).getmText().charAt(0) == '\n') || ((TextBlock)((Line)f1.getmLines().get(i)).getmblocks().get(0)).getmText().charAt(0) == '\r') continue;
                    int lineLength = 0;
                    for (int j = 0; j < ((Line)f1.getmLines().get(i)).getmblocks().size(); j++)
                    {
                      int blockLength = ((TextBlock)((Line)f1.getmLines().get(i)).getmblocks().get(j)).getmText().length();
                      
                      lineLength += blockLength;
                    }
                    
                    deleteOneCharInActivityBox(offset - lineLength + 1);
                    addStringInActivityBox1(offset - 1 - lineLength + 1, this.fname);
                    
                    offset = offset - 1 + 1;
                  }
                  else if (((TextBlock)((Line)f1.getmLines().get(i)).getmblocks().get(0)).getmText().substring(0, 1).equals(String.valueOf('◆')))
                  {
                    if ((((TextBlock)((Line)f1.getmLines().get(i)).getmblocks().get(0)).getmText().charAt(0) == '\n') || ((TextBlock)((Line)f1.getmLines().get(i)).getmblocks().get(0)).getmText().charAt(0) == '\r') continue;
                    int lineLength = 0;
                    for (int j = 0; j < ((Line)f1.getmLines().get(i)).getmblocks().size(); j++)
                    {
                      int blockLength = ((TextBlock)((Line)f1.getmLines().get(i)).getmblocks().get(j)).getmText().length();
                      
                      lineLength += blockLength;
                    }
                    
                    deleteOneCharInActivityBox(offset - lineLength + 1);
                    addStringInActivityBox1(offset - 1 - lineLength + 1, this.fname);
                    
                    offset = offset - 1 + 1;
                  }
                  else if (((TextBlock)((Line)f1.getmLines().get(i)).getmblocks().get(0)).getmText().substring(0, 1).equals(String.valueOf('✓')))
                  {
                    if ((((TextBlock)((Line)f1.getmLines().get(i)).getmblocks().get(0)).getmText().charAt(0) == '\n') || ((TextBlock)((Line)f1.getmLines().get(i)).getmblocks().get(0)).getmText().charAt(0) == '\r') continue;
                    int lineLength = 0;
                    for (int j = 0; j < ((Line)f1.getmLines().get(i)).getmblocks().size(); j++)
                    {
                      int blockLength = ((TextBlock)((Line)f1.getmLines().get(i)).getmblocks().get(j)).getmText().length();
                      
                      lineLength += blockLength;
                    }
                    
                    deleteOneCharInActivityBox(offset - lineLength + 1);
                    addStringInActivityBox1(offset - 1 - lineLength + 1, this.fname);
                    
                    offset = offset - 1 + 1;
                  }
                  else if (((TextBlock)((Line)f1.getmLines().get(i)).getmblocks().get(0)).getmText().substring(0, 1).equals(String.valueOf('➢')))
                  {
                    if ((((TextBlock)((Line)f1.getmLines().get(i)).getmblocks().get(0)).getmText().charAt(0) == '\n') || ((TextBlock)((Line)f1.getmLines().get(i)).getmblocks().get(0)).getmText().charAt(0) == '\r') continue;
                    int lineLength = 0;
                    for (int j = 0; j < ((Line)f1.getmLines().get(i)).getmblocks().size(); j++)
                    {
                      int blockLength = ((TextBlock)((Line)f1.getmLines().get(i)).getmblocks().get(j)).getmText().length();
                      
                      lineLength += blockLength;
                    }
                    
                    deleteOneCharInActivityBox(offset - lineLength + 1);
                    addStringInActivityBox1(offset - 1 - lineLength + 1, this.fname);
                    
                    offset = offset - 1 + 1;
                  }
                  else if ((((TextBlock)((Line)f1.getmLines().get(i)).getmblocks().get(0)).getmText().charAt(0) != '\n') && (((TextBlock)((Line)f1.getmLines().get(i)).getmblocks().get(0)).getmText().charAt(0) != '\r'))
                  {
                    int lineLength = 0;
                    for (int j = 0; j < ((Line)f1.getmLines().get(i)).getmblocks().size(); j++)
                    {
                      int blockLength = ((TextBlock)((Line)f1.getmLines().get(i)).getmblocks().get(j)).getmText().length();
                      
                      lineLength += blockLength;
                    }
                    
                    addStringInActivityBox1(offset - lineLength, this.fname);

                    offset++;
                  }
                }
                else
                {
                  if (((TextBlock)((Line)f1.getmLines().get(i)).getmblocks().get(0)).getmText().substring(0, 1).equals(String.valueOf('●')))
                  {
                    int lineLength = 0;
                    for (int j = 0; j < ((Line)f1.getmLines().get(i)).getmblocks().size(); j++)
                    {
                      int blockLength = ((TextBlock)((Line)f1.getmLines().get(i)).getmblocks().get(j)).getmText().length();
                      
                      lineLength += blockLength;
                    }
                    
                    deleteOneCharInActivityBox(offset - lineLength + 1);
                    addStringInActivityBox1(offset - 1 - lineLength + 1, this.fname);
                    
                    offset = offset - 1 + 1;
                  }
                  else if (((TextBlock)((Line)f1.getmLines().get(i)).getmblocks().get(0)).getmText().substring(0, 1).equals(String.valueOf('■')))
                  {
                    int lineLength = 0;
                    for (int j = 0; j < ((Line)f1.getmLines().get(i)).getmblocks().size(); j++)
                    {
                      int blockLength = ((TextBlock)((Line)f1.getmLines().get(i)).getmblocks().get(j)).getmText().length();
                      
                      lineLength += blockLength;
                    }
                    
                    deleteOneCharInActivityBox(offset - lineLength + 1);
                    addStringInActivityBox1(offset - 1 - lineLength + 1, this.fname);
                    
                    offset = offset - 1 + 1;
                  }
                  else if (((TextBlock)((Line)f1.getmLines().get(i)).getmblocks().get(0)).getmText().substring(0, 1).equals(String.valueOf('◆')))
                  {
                    int lineLength = 0;
                    for (int j = 0; j < ((Line)f1.getmLines().get(i)).getmblocks().size(); j++)
                    {
                      int blockLength = ((TextBlock)((Line)f1.getmLines().get(i)).getmblocks().get(j)).getmText().length();
                      
                      lineLength += blockLength;
                    }
                    
                    deleteOneCharInActivityBox(offset - lineLength + 1);
                    addStringInActivityBox1(offset - 1 - lineLength + 1, this.fname);
                    
                    offset = offset - 1 + 1;
                  }
                  else if (((TextBlock)((Line)f1.getmLines().get(i)).getmblocks().get(0)).getmText().substring(0, 1).equals(String.valueOf('✓')))
                  {
                    int lineLength = 0;
                    for (int j = 0; j < ((Line)f1.getmLines().get(i)).getmblocks().size(); j++)
                    {
                      int blockLength = ((TextBlock)((Line)f1.getmLines().get(i)).getmblocks().get(j)).getmText().length();
                      
                      lineLength += blockLength;
                    }
                    
                    deleteOneCharInActivityBox(offset - lineLength + 1);
                    addStringInActivityBox1(offset - 1 - lineLength + 1, this.fname);
                    
                    offset = offset - 1 + 1;
                  }
                  else if (((TextBlock)((Line)f1.getmLines().get(i)).getmblocks().get(0)).getmText().substring(0, 1).equals(String.valueOf('➢')))
                  {
                    int lineLength = 0;
                    for (int j = 0; j < ((Line)f1.getmLines().get(i)).getmblocks().size(); j++)
                    {
                      int blockLength = ((TextBlock)((Line)f1.getmLines().get(i)).getmblocks().get(j)).getmText().length();
                      
                      lineLength += blockLength;
                    }

                    deleteOneCharInActivityBox(offset - lineLength + 1);
                    addStringInActivityBox1(offset - 1 - lineLength + 1, this.fname);
                    
                    offset = offset - 1 + 1;
                  }
                  else
                  {
                    int lineLength = 0;
                    for (int j = 0; j < ((Line)f1.getmLines().get(i)).getmblocks().size(); j++)
                    {
                      int blockLength = ((TextBlock)((Line)f1.getmLines().get(i)).getmblocks().get(j)).getmText().length();
                      
                      lineLength += blockLength;
                    }
                    
                    addStringInActivityBox1(offset - lineLength, this.fname);

                    offset++;
                  }
                }
              }
            }
          }
          // list1 is replaced by a new list on every call that reaches this point, so a reference
          // kept from an earlier call does not see these entries. There is one NyBean per line
          // whose first block starts with one of the five symbols, holding that symbol and the
          // line index.
          this.list1 = new ArrayList();
          for (int i = 0; i < f1.getmLines().size(); i++)
          {
            // Lines with an empty first block are skipped before substring(0, 1), which throws
            // StringIndexOutOfBoundsException on an empty text.
            if (((TextBlock)((Line)f1.getmLines().get(i)).getmblocks().get(0)).getmText().length() != 0)
            {
              if (((TextBlock)((Line)f1.getmLines().get(i)).getmblocks().get(0)).getmText().substring(0, 1).equals(String.valueOf('●')))
              {
                // ny is reassigned for every match, so each list entry is its own object and the
                // field ends up holding the last one added.
                this.ny = new NyBean();
                this.ny.setFname(String.valueOf('●'));
                this.ny.setNumber(i);
                this.list1.add(this.ny);
              }
              else if (((TextBlock)((Line)f1.getmLines().get(i)).getmblocks().get(0)).getmText().substring(0, 1).equals(String.valueOf('■')))
              {
                this.ny = new NyBean();
                this.ny.setFname(String.valueOf('■'));
                this.ny.setNumber(i);
                this.list1.add(this.ny);
              }
              else if (((TextBlock)((Line)f1.getmLines().get(i)).getmblocks().get(0)).getmText().substring(0, 1).equals(String.valueOf('◆')))
              {
                this.ny = new NyBean();
                this.ny.setFname(String.valueOf('◆'));
                this.ny.setNumber(i);
                this.list1.add(this.ny);
              }
              else if (((TextBlock)((Line)f1.getmLines().get(i)).getmblocks().get(0)).getmText().substring(0, 1).equals(String.valueOf('✓')))
              {
                this.ny = new NyBean();
                this.ny.setFname(String.valueOf('✓'));
                this.ny.setNumber(i);
                this.list1.add(this.ny);
              }
              else if (((TextBlock)((Line)f1.getmLines().get(i)).getmblocks().get(0)).getmText().substring(0, 1).equals(String.valueOf('➢')))
              {
                this.ny = new NyBean();
                this.ny.setFname(String.valueOf('➢'));
                this.ny.setNumber(i);
                this.list1.add(this.ny);
              }
            }
          }
          for (int i = 0; i < this.list1.size(); i++)
          {
            // This logs each recorded symbol with its line index.
            Log.i("pptdebug", "fname" + ((NyBean)this.list1.get(i)).getFname() + "number" + ((NyBean)this.list1.get(i)).getNumber());
          }
        }
        else if ((selectedObject instanceof TextBox))
        {
          // This is the same bullet logic for a plain text box. It uses setTextBoxText and
          // textBoxSetText instead of TextBoxSetText and has no text body id reset.
          f = ((TextBox)selectedObject);
          Log.i("pptdebug", "lineliset:" + f.getLinelist().size() + "mlines" + f.getmLines().size());
          
          if ((f.getselectBeginCP() <= 0) && (f.getselectEndCP() <= 0))
          {
            int offset = 0;
            for (int i = 0; i < f.getmLines().size(); i++)
            {
              if ( f.getcurserCP() > ((TextBlock)((Line)f.getmLines().get(0)).getmblocks().get(0)).getmText().length())
              {
                for (int j = 0; j < ((Line)f.getmLines().get(i)).getmblocks().size(); j++)
                {
                  int blockLength = ((TextBlock)((Line)f.getmLines().get(i)).getmblocks().get(j)).getmText().length();
                  
                  offset += blockLength;
                }
                
                // Lines that end before the cursor are skipped, and the first line reaching it is
                // the only one considered.
                if ( f.getcurserCP() - offset > 0) {
                  continue;
                }
                
                // Unlike the auto shape branch, an unflagged cursor line ends the loop through the
                // break below with no change.
                if (((Boolean)f.getLinelist().get(i)).booleanValue())
                {
                  if (((TextBlock)((Line)f.getmLines().get(i)).getmblocks().get(0)).getmText().length() == 1)
                  {
                    if (((TextBlock)((Line)f.getmLines().get(i)).getmblocks().get(0)).getmText().substring(0, 1).equals(String.valueOf('●')))
                    {
                      setTextBoxText(symbol, offset, i);
                      
                      break;
                    }
                    
                    if (((TextBlock)((Line)f.getmLines().get(i)).getmblocks().get(0)).getmText().substring(0, 1).equals(String.valueOf('■')))
                    {
                      setTextBoxText(symbol, offset, i);
                      
                      break;
                    }
                    
                    if (((TextBlock)((Line)f.getmLines().get(i)).getmblocks().get(0)).getmText().substring(0, 1).equals(String.valueOf('◆')))
                    {
                      setTextBoxText(symbol, offset, i);
                      
                      break;
                    }
                    if (((TextBlock)((Line)f.getmLines().get(i)).getmblocks().get(0)).getmText().substring(0, 1).equals(String.valueOf('✓')))
                    {
                      setTextBoxText(symbol, offset, i);
                      
                      break;
                    }
                    if (((TextBlock)((Line)f.getmLines().get(i)).getmblocks().get(0)).getmText().substring(0, 1).equals(String.valueOf('➢')))
                    {
                      setTextBoxText(symbol, offset, i);
                      
                      break;
                    }
                    
                    if ((((TextBlock)((Line)f.getmLines().get(i)).getmblocks().get(0)).getmText().charAt(0) != '\n') && (((TextBlock)((Line)f.getmLines().get(i)).getmblocks().get(0)).getmText().charAt(0) != '\r'))
                    {
                      // The position is offset minus the first block's length. For a single-block
                      // line of 3 characters ending at 10 that is 7, the line start.
                      addStringInActivityBox1(offset - ((TextBlock)((Line)f.getmLines().get(i)).getmblocks().get(0)).getmText().length(), this.fname);
                    }
                    
                    break;
                  }
                  
                  // This covers a first block of two or more characters; an empty one falls
                  // through to the break with no change.
                  if (((TextBlock)((Line)f.getmLines().get(i)).getmblocks().get(0)).getmText().length() > 0)
                  {
                    if (((TextBlock)((Line)f.getmLines().get(i)).getmblocks().get(0)).getmText().substring(0, 1).equals(String.valueOf('●')))
                    {
                      setTextBoxText(symbol, offset, i);
                      
                      break;
                    }
                    
                    if (((TextBlock)((Line)f.getmLines().get(i)).getmblocks().get(0)).getmText().substring(0, 1).equals(String.valueOf('■')))
                    {
                      setTextBoxText(symbol, offset, i);
                      
                      break;
                    }
                    
                    if (((TextBlock)((Line)f.getmLines().get(i)).getmblocks().get(0)).getmText().substring(0, 1).equals(String.valueOf('◆')))
                    {
                      setTextBoxText(symbol, offset, i);
                      
                      break;
                    }
                    
                    if (((TextBlock)((Line)f.getmLines().get(i)).getmblocks().get(0)).getmText().substring(0, 1).equals(String.valueOf('✓')))
                    {
                      setTextBoxText(symbol, offset, i);
                      
                      break;
                    }
                    
                    if (((TextBlock)((Line)f.getmLines().get(i)).getmblocks().get(0)).getmText().substring(0, 1).equals(String.valueOf('➢')))
                    {
                      setTextBoxText(symbol, offset, i);
                      
                      break;
                    }
                    
                    int lineLength = 0;
                    for (int j = 0; j < ((Line)f.getmLines().get(i)).getmblocks().size(); j++)
                    {
                      int blockLength = ((TextBlock)((Line)f.getmLines().get(i)).getmblocks().get(j)).getmText().length();
                      
                      lineLength += blockLength;
                    }
                    
                    addStringInActivityBox1(offset - lineLength, this.fname);
                  }
                }
                
                // This is reached for the cursor's line whatever happened above, so at most one
                // line changes in cursor mode.
                break;
              }
              else if ((((TextBlock)((Line)f.getmLines().get(0)).getmblocks().get(0)).getmText().length() > 0) && (((Boolean)f.getLinelist().get(0)).booleanValue()))
              {
                if (((TextBlock)((Line)f.getmLines().get(0)).getmblocks().get(0)).getmText().substring(0, 1).equals(String.valueOf('●')))
                {
                  // textBoxSetText takes only the symbol, with no position or line index.
                  textBoxSetText(symbol);
                  
                  break;
                }
                if (((TextBlock)((Line)f.getmLines().get(0)).getmblocks().get(0)).getmText().substring(0, 1).equals(String.valueOf('■')))
                {
                  textBoxSetText(symbol);
                  
                  break;
                }
                if (((TextBlock)((Line)f.getmLines().get(0)).getmblocks().get(0)).getmText().substring(0, 1).equals(String.valueOf('◆')))
                {
                  textBoxSetText(symbol);
                  
                  break;
                }
                if (((TextBlock)((Line)f.getmLines().get(0)).getmblocks().get(0)).getmText().substring(0, 1).equals(String.valueOf('✓')))
                {
                  textBoxSetText(symbol);
                  
                  break;
                }
                if (((TextBlock)((Line)f.getmLines().get(0)).getmblocks().get(0)).getmText().substring(0, 1).equals(String.valueOf('➢')))
                {
                  textBoxSetText(symbol);
                  
                  break;
                }
                if ((((TextBlock)((Line)f.getmLines().get(0)).getmblocks().get(0)).getmText().charAt(0) != '\n') && (((TextBlock)((Line)f.getmLines().get(0)).getmblocks().get(0)).getmText().charAt(0) != '\r'))
                {
                  addStringInActivityBox1(0, this.fname);
                }
                
                break;
              }
            }
          }
          else if (f.getselectBeginCP() <= 0)
          {
            int offset = 0;
            for (int i = 0; i < f.getmLines().size(); i++)
            {
              for (int j = 0; j < ((Line)f.getmLines().get(i)).getmblocks().size(); j++)
              {
                int blockLength = ((TextBlock)((Line)f.getmLines().get(i)).getmblocks().get(j)).getmText().length();
                
                offset += blockLength;
              }
              
              if ( f.getselectEndCP() < offset)
              {
                int currentLineLength = 0;
                for (int j = 0; j < ((Line)f.getmLines().get(i)).getmblocks().size(); j++)
                {
                  int blockLength = ((TextBlock)((Line)f.getmLines().get(i)).getmblocks().get(j)).getmText().length();
                  
                  currentLineLength += blockLength;
                }
                
                // As in the auto shape branch, this skips lines starting at or after the selection
                // end and unflagged lines.
                if ((offset - f.getselectEndCP() >= currentLineLength) || (!((Boolean)f.getLinelist().get(i)).booleanValue())) continue;
                if (((TextBlock)((Line)f.getmLines().get(i)).getmblocks().get(0)).getmText().length() == 1)
                {
                  if (((TextBlock)((Line)f.getmLines().get(i)).getmblocks().get(0)).getmText().substring(0, 1).equals(String.valueOf('●')))
                  {
                    setTextBoxText(symbol, offset, i);
                    
                    // The loop uses continue, not break, so every flagged line touching the
                    // selection is processed, not only the first.
                    continue;
                  }
                  
                  if (((TextBlock)((Line)f.getmLines().get(i)).getmblocks().get(0)).getmText().substring(0, 1).equals(String.valueOf('■')))
                  {
                    setTextBoxText(symbol, offset, i);
                    continue;
                  }
                  
                  if (((TextBlock)((Line)f.getmLines().get(i)).getmblocks().get(0)).getmText().substring(0, 1).equals(String.valueOf('◆')))
                  {
                    setTextBoxText(symbol, offset, i);
                    
                    continue;
                  }
                  
                  if (((TextBlock)((Line)f.getmLines().get(i)).getmblocks().get(0)).getmText().substring(0, 1).equals(String.valueOf('✓')))
                  {
                    setTextBoxText(symbol, offset, i);
                    
                    continue;
                  }
                  
                  if (((TextBlock)((Line)f.getmLines().get(i)).getmblocks().get(0)).getmText().substring(0, 1).equals(String.valueOf('➢')))
                  {
                    setTextBoxText(symbol, offset, i);
                    
                    continue;
                  }
                  
                  if ((((TextBlock)((Line)f.getmLines().get(i)).getmblocks().get(0)).getmText().charAt(0) != '\n') && (((TextBlock)((Line)f.getmLines().get(i)).getmblocks().get(0)).getmText().charAt(0) != '\r'))
                  {
                    int lineLength = 0;
                    for (int j = 0; j < ((Line)f.getmLines().get(i)).getmblocks().size(); j++)
                    {
                      int blockLength = ((TextBlock)((Line)f.getmLines().get(i)).getmblocks().get(j)).getmText().length();
                      
                      lineLength += blockLength;
                    }
                    
                    addStringInActivityBox1(offset - lineLength, this.fname);

                    // The single inserted character moves the end of line i up by one.
                    offset++;
                  }
                }
                else
                {
                  // An empty first block gets nothing in a text box, unlike the auto shape branch,
                  // which writes the symbol into it.
                  if (((TextBlock)((Line)f.getmLines().get(i)).getmblocks().get(0)).getmText().length() <= 0) continue;
                  if (((TextBlock)((Line)f.getmLines().get(i)).getmblocks().get(0)).getmText().substring(0, 1).equals(String.valueOf('●')))
                  {
                    setTextBoxText(symbol, offset, i);
                    
                    continue;
                  }
                  
                  if (((TextBlock)((Line)f.getmLines().get(i)).getmblocks().get(0)).getmText().substring(0, 1).equals(String.valueOf('■')))
                  {
                    setTextBoxText(symbol, offset, i);

                    continue;
                  }
                  
                  if (((TextBlock)((Line)f.getmLines().get(i)).getmblocks().get(0)).getmText().substring(0, 1).equals(String.valueOf('◆')))
                  {
                    setTextBoxText(symbol, offset, i);
                    Log.i("pptdebug6", "sssssssfdfds");
                    
                    continue;
                  }
                  if (((TextBlock)((Line)f.getmLines().get(i)).getmblocks().get(0)).getmText().substring(0, 1).equals(String.valueOf('✓')))
                  {
                    setTextBoxText(symbol, offset, i);
                    Log.i("pptdebug6", "sssssssfdfds");
                    
                    continue;
                  }
                  if (((TextBlock)((Line)f.getmLines().get(i)).getmblocks().get(0)).getmText().substring(0, 1).equals(String.valueOf('➢')))
                  {
                    setTextBoxText(symbol, offset, i);
                    
                    continue;
                  }
                  else
                  {
                    int lineLength = 0;
                    for (int j = 0; j < ((Line)f.getmLines().get(i)).getmblocks().size(); j++)
                    {
                      int blockLength = ((TextBlock)((Line)f.getmLines().get(i)).getmblocks().get(j)).getmText().length();
                      
                      lineLength += blockLength;
                    }
                    addStringInActivityBox1(offset - lineLength, this.fname);
                    offset++;
                  }
                }
              }
              else if (i == 0)
              {
                if (((Boolean)f.getLinelist().get(0)).booleanValue())
                {
                  if (((TextBlock)((Line)f.getmLines().get(0)).getmblocks().get(0)).getmText().substring(0, 1).equals(String.valueOf('●')))
                  {
                    textBoxSetText(symbol);
                  }
                  else if (((TextBlock)((Line)f.getmLines().get(0)).getmblocks().get(0)).getmText().substring(0, 1).equals(String.valueOf('■')))
                  {
                    textBoxSetText(symbol);
                  }
                  else if (((TextBlock)((Line)f.getmLines().get(0)).getmblocks().get(0)).getmText().substring(0, 1).equals(String.valueOf('◆')))
                  {
                    textBoxSetText(symbol);
                  }
                  else if (((TextBlock)((Line)f.getmLines().get(0)).getmblocks().get(0)).getmText().substring(0, 1).equals(String.valueOf('✓')))
                  {
                    textBoxSetText(symbol);
                  }
                  else if (((TextBlock)((Line)f.getmLines().get(0)).getmblocks().get(0)).getmText().substring(0, 1).equals(String.valueOf('➢')))
                  {
                    textBoxSetText(symbol);
                  }
                  else if ((((TextBlock)((Line)f.getmLines().get(0)).getmblocks().get(0)).getmText().charAt(0) != '\n') && (((TextBlock)((Line)f.getmLines().get(0)).getmblocks().get(0)).getmText().charAt(0) != '\r'))
                  {
                    addStringInActivityBox1(0, this.fname);

                    offset++;
                  }
                }
              }
              else if (((Boolean)f.getLinelist().get(i)).booleanValue())
              {
                if (((TextBlock)((Line)f.getmLines().get(i)).getmblocks().get(0)).getmText().length() == 1)
                {
                  if (((TextBlock)((Line)f.getmLines().get(i)).getmblocks().get(0)).getmText().substring(0, 1).equals(String.valueOf('●')))
                  {
                    setTextBoxText(symbol, offset, i);
                  }
                  else if (((TextBlock)((Line)f.getmLines().get(i)).getmblocks().get(0)).getmText().substring(0, 1).equals(String.valueOf('■')))
                  {
                    setTextBoxText(symbol, offset, i);
                  }
                  else if (((TextBlock)((Line)f.getmLines().get(i)).getmblocks().get(0)).getmText().substring(0, 1).equals(String.valueOf('◆')))
                  {
                    setTextBoxText(symbol, offset, i);
                  }
                  else if (((TextBlock)((Line)f.getmLines().get(i)).getmblocks().get(0)).getmText().substring(0, 1).equals(String.valueOf('✓')))
                  {
                   setTextBoxText(symbol, offset, i);
                  }
                  else if (((TextBlock)((Line)f.getmLines().get(i)).getmblocks().get(0)).getmText().substring(0, 1).equals(String.valueOf('➢')))
                  {
                   setTextBoxText(symbol, offset, i);
                  }
                  else if ((((TextBlock)((Line)f.getmLines().get(i)).getmblocks().get(0)).getmText().charAt(0) != '\n') && (((TextBlock)((Line)f.getmLines().get(i)).getmblocks().get(0)).getmText().charAt(0) != '\r'))
                  {
                    int lineLength = 0;
                    for (int j = 0; j < ((Line)f.getmLines().get(i)).getmblocks().size(); j++)
                    {
                      int blockLength = ((TextBlock)((Line)f.getmLines().get(i)).getmblocks().get(j)).getmText().length();
                      
                      lineLength += blockLength;
                    }
                    
                    addStringInActivityBox1(offset - lineLength, this.fname);

                    offset++;
                  }
                }
                else if (((TextBlock)((Line)f.getmLines().get(i)).getmblocks().get(0)).getmText().length() > 0)
                {
                  if (((TextBlock)((Line)f.getmLines().get(i)).getmblocks().get(0)).getmText().substring(0, 1).equals(String.valueOf('●')))
                  {
                    setTextBoxText(symbol, offset, i);
                  }
                  else if (((TextBlock)((Line)f.getmLines().get(i)).getmblocks().get(0)).getmText().substring(0, 1).equals(String.valueOf('■')))
                  {
                    setTextBoxText(symbol, offset, i);
                  }
                  else if (((TextBlock)((Line)f.getmLines().get(i)).getmblocks().get(0)).getmText().substring(0, 1).equals(String.valueOf('◆')))
                  {
                    setTextBoxText(symbol, offset, i);
                  }
                  else if (((TextBlock)((Line)f.getmLines().get(i)).getmblocks().get(0)).getmText().substring(0, 1).equals(String.valueOf('✓')))
                  {
                    setTextBoxText(symbol, offset, i);
                  }
                  else if (((TextBlock)((Line)f.getmLines().get(i)).getmblocks().get(0)).getmText().substring(0, 1).equals(String.valueOf('➢')))
                  {
                    setTextBoxText(symbol, offset, i);
                  }
                  else
                  {
                    int lineLength = 0;
                    for (int j = 0; j < ((Line)f.getmLines().get(i)).getmblocks().size(); j++)
                    {
                      int blockLength = ((TextBlock)((Line)f.getmLines().get(i)).getmblocks().get(j)).getmText().length();
                      
                      lineLength += blockLength;
                    }
                    addStringInActivityBox1(offset - lineLength, this.fname);
                    offset++;
                  }
                }
              }
            }
          }
          // This rebuilds list1 from the text box lines, one entry per line starting with one of
          // the five symbols.
          this.list1 = new ArrayList();
          for (int i = 0; i < f.getmLines().size(); i++)
          {
            if (((TextBlock)((Line)f.getmLines().get(i)).getmblocks().get(0)).getmText().length() == 0) continue;
            if (((TextBlock)((Line)f.getmLines().get(i)).getmblocks().get(0)).getmText().substring(0, 1).equals(String.valueOf('●')))
            {
              this.ny = new NyBean();
              this.ny.setFname(String.valueOf('●'));
              this.ny.setNumber(i);
              this.list1.add(this.ny);
            }
            else if (((TextBlock)((Line)f.getmLines().get(i)).getmblocks().get(0)).getmText().substring(0, 1).equals(String.valueOf('■')))
            {
              this.ny = new NyBean();
              this.ny.setFname(String.valueOf('■'));
              this.ny.setNumber(i);
              this.list1.add(this.ny);
            }
            else if (((TextBlock)((Line)f.getmLines().get(i)).getmblocks().get(0)).getmText().substring(0, 1).equals(String.valueOf('◆')))
            {
              this.ny = new NyBean();
              this.ny.setFname(String.valueOf('◆'));
              this.ny.setNumber(i);
              this.list1.add(this.ny);
            }
            else if (((TextBlock)((Line)f.getmLines().get(i)).getmblocks().get(0)).getmText().substring(0, 1).equals(String.valueOf('✓')))
            {
              this.ny = new NyBean();
              this.ny.setFname(String.valueOf('✓'));
              this.ny.setNumber(i);
              this.list1.add(this.ny);
            }
            else if (((TextBlock)((Line)f.getmLines().get(i)).getmblocks().get(0)).getmText().substring(0, 1).equals(String.valueOf('➢')))
            {
              this.ny = new NyBean();
              this.ny.setFname(String.valueOf('➢'));
              this.ny.setNumber(i);
              this.list1.add(this.ny);
            }
          }
        }
      }
    }
  }
  
  public TextBox f;
  /**
   * insertpoint sets this to true and never sets it back.
   */
  public boolean isaddponit;
  String fname;
  NyBean ny;
  /**
   * After a call with a recognised symbol exactly one of these five is true, and the others are
   * cleared together.
   */
  private boolean isinsertpoint;
  private boolean isinsertjx;
  private boolean isinsertlx;
  private boolean isinsertdh;
  private boolean isinsertfdh;
  /**
   * This is only read and cleared by insertpoint. While it is true, the next auto shape edit runs
   * its line scan once.
   */
  private boolean ispptautoshape;
  public PPTAutoShape s;
  public TextBox f1;
}
