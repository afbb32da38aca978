package com.belralin.docviewer.powerpoint;

import android.util.Log;
import android.view.GestureDetector;
import android.view.View;
import java.util.ArrayList;

/**
 * A View that receives its own double-tap, gesture and touch callbacks. delte() removes list
 * bullets from the selected text.
 */
public class PPTSurfaceView extends View implements GestureDetector.OnDoubleTapListener, GestureDetector.OnGestureListener, View.OnTouchListener {
	/**
	 * Supplies the selected object to delte() and must be assigned before that call.
	 */
	PPTCursor mCursor = null;

	public TextBox f;// 选中的文本框


	String fname;
	/**
	 * Set to a new empty list at the end of every delte() call that edits a box.
	 */
	public ArrayList list1;
    /**
     * Set by delte() to whether the edited box's text contains fname.
     */
    public boolean isaddponit;
	public PPTAutoShape s;
	public TextBox f1;

/**
 * Removes leading bullet characters (●, ■, ◆, ✓ or ➢) from the selected shape's text box or from
 * the selected text box, one deleteOneCharInActivityBox call per bullet. It then refreshes
 * isaddponit and list1. Other selected object types, or no selection, leave everything unchanged.
 */
public void delte(){
	// mCursor starts as null, so it must be set before this runs. PPTAutoShape is tested before
	// TextBox.
	PPTObject object = mCursor.getCurrentSelectObject();
	
	if (object != null) {
		if (object instanceof PPTAutoShape) {
			s = (PPTAutoShape) object;
		
			
	
			// A positive text body id is reset to 0 before the text is edited. Zero and negative
			// ids are left as they are.
			if (s.GetTxBodyId() > 0) {
				s.SetTxBodyId(0);
			}
			// f1 is a public field, so it still refers to this box after the call returns.
			f1 = s.getmTextBox();
			// Debug output: the line count and the index of every line with no blocks. Every line
			// visited below must have a block 0, since get(0) is read on it.
			Log.i("pptdebug",""+f1.getmLines().size());
			for (int i=0;i<f1.getmLines().size();i++){
				for(int j=0;j<((Line) f1.getmLines().get(i)).getmblocks().size();j++){
				}
				if(((Line) f1.getmLines().get(i)).getmblocks().size()==0)
					Log.i("pptdebug",""+i);
			}
		
			if (f1.getselectBeginCP() <= 0
					&& f1.getselectEndCP() <= 0) {
				// 当光标选择开始和结束位置都<=0时,说明没有选中任何内容

				int charnum = 0;
				for (int i = 0; i < f1.getmLines().size(); i++) {

					if (f1.getcurserCP() <= ((TextBlock) ((Line) f1
							.getmLines().get(0)).getmblocks().get(0)).getmText()
							.length()) {
						// 光标位于第一行的第一个文本块内
						if (((TextBlock) ((Line) f1.getmLines().get(0)).getmblocks()
								.get(0)).getmText().length() == 0) {
							((TextBlock) ((Line) f1.getmLines().get(0)).getmblocks()
									.get(0)).setmText("");

						} else if (((TextBlock) ((Line) f1.getmLines().get(0))
								.getmblocks().get(0)).getmText().substring(0, 1)
								.equals(String.valueOf('●'))) {

							// Position 1 is the first character of the whole box.
							deleteOneCharInActivityBox(1);

						} else if (((TextBlock) ((Line) f1.getmLines().get(0))
								.getmblocks().get(0)).getmText().substring(0, 1)
								.equals(String.valueOf('■'))) {
							deleteOneCharInActivityBox(1);

						} else if (((TextBlock) ((Line) f1.getmLines().get(0))
								.getmblocks().get(0)).getmText().substring(0, 1)
								.equals(String.valueOf('◆'))) {

							deleteOneCharInActivityBox(1);

						} else if (((TextBlock) ((Line) f1.getmLines().get(0))
								.getmblocks().get(0)).getmText().substring(0, 1)
								.equals(String.valueOf('✓'))) {

							deleteOneCharInActivityBox(1);

						} else if (((TextBlock) ((Line) f1.getmLines().get(0))
								.getmblocks().get(0)).getmText().substring(0, 1)
								.equals(String.valueOf('➢'))) {
							deleteOneCharInActivityBox(1);

						}
						break;
					} else {
						// charnum为到第i行为止(含第i行)的字符总数
						for (int j = 0; j < ((Line) f1.getmLines().get(i))
								.getmblocks().size(); j++) {

							charnum += ((TextBlock) ((Line) f1.getmLines().get(i))
									.getmblocks().get(j)).getmText().length();
						}

						if (f1.getcurserCP() - charnum <= 0) {

							// A first block of at most one character counts as a bullet only when
							// its getLinelist() entry is true and the block is exactly one
							// character. The loop stops here whether or not anything was removed.
							if (((TextBlock) ((Line) f1.getmLines().get(i))
									.getmblocks().get(0)).getmText().length() <= 1) {

								// The cast unboxes the entry, so getLinelist() must hold a
								// non-null Boolean at every line index read here.
								if ((Boolean) f1.getLinelist().get(i) == true) {

									if (((TextBlock) ((Line) f1.getmLines().get(i))
											.getmblocks().get(0)).getmText()
											.length() == 0) {
										((TextBlock) ((Line) f1.getmLines().get(i))
												.getmblocks().get(0))
												.setmText("");
									} else if (((TextBlock) ((Line) f1.getmLines()
											.get(i)).getmblocks().get(0))
											.getmText().length() == 1) {
										int num = 0;
										for (int j = 0; j < ((Line) f1
												.getmLines().get(i))
												.getmblocks().size(); j++) {

											num += ((TextBlock) ((Line) f1.getmLines()
													.get(i)).getmblocks().get(j))
													.getmText().length();
										}
										// substring(0, 1) is safe here because the block is
										// exactly one character long.
										if (((TextBlock) ((Line) f1.getmLines().get(i))
												.getmblocks().get(0)).getmText()
												.substring(0, 1)
												.equals(String.valueOf('●'))) {

											// The argument is the 1-based position of line i's
											// first character. charnum counts every character
											// through line i and num counts line i alone, so with
											// lines of 4 and 6 characters and i = 1 it is 10 - 6 +
											// 1 = 5.
											deleteOneCharInActivityBox(charnum
													- num + 1);

										} else if (((TextBlock) ((Line) f1
												.getmLines().get(i))
												.getmblocks().get(0)).getmText()
												.substring(0, 1)
												.equals(String.valueOf('■'))) {

											deleteOneCharInActivityBox(charnum
													- num + 1);

											break;
										} else if (((TextBlock) ((Line) f1
												.getmLines().get(i))
												.getmblocks().get(0)).getmText()
												.substring(0, 1)
												.equals(String.valueOf('◆'))) {

											deleteOneCharInActivityBox(charnum
													- num + 1);

											break;
										} else if (((TextBlock) ((Line) f1
												.getmLines().get(i))
												.getmblocks().get(0)).getmText()
												.substring(0, 1)
												.equals(String.valueOf('✓'))) {

											deleteOneCharInActivityBox(charnum
													- num + 1);

											break;
										} else if (((TextBlock) ((Line) f1
												.getmLines().get(i))
												.getmblocks().get(0)).getmText()
												.substring(0, 1)
												.equals(String.valueOf('➢'))) {

											deleteOneCharInActivityBox(charnum
													- num + 1);

										}

									}

								}
								break;
							}
							// A first block longer than one character loses a leading bullet
							// whether or not its getLinelist() entry is true.
							int num = 0;
							for (int j = 0; j < ((Line) f1.getmLines()
									.get(i)).getmblocks().size(); j++) {

								num += ((TextBlock) ((Line) f1.getmLines().get(i))
										.getmblocks().get(j)).getmText()
										.length();
							}

							// substring(0, 1) relies on the first block holding more than one
							// character, which the test above ensures on this path.
							if (((TextBlock) ((Line) f1.getmLines().get(i))
									.getmblocks().get(0)).getmText()
									.substring(0, 1)
									.equals(String.valueOf('●'))) {

								deleteOneCharInActivityBox(charnum - num + 1);

							} else if (((TextBlock) ((Line) f1.getmLines().get(i))
									.getmblocks().get(0)).getmText()
									.substring(0, 1)
									.equals(String.valueOf('■'))) {

								deleteOneCharInActivityBox(charnum - num + 1);

								break;
							} else if (((TextBlock) ((Line) f1.getmLines().get(i))
									.getmblocks().get(0)).getmText()
									.substring(0, 1)
									.equals(String.valueOf('◆'))) {

								deleteOneCharInActivityBox(charnum - num + 1);

								break;
							} else if (((TextBlock) ((Line) f1.getmLines().get(i))
									.getmblocks().get(0)).getmText()
									.substring(0, 1)
									.equals(String.valueOf('✓'))) {

								deleteOneCharInActivityBox(charnum - num + 1);

								break;
							} else if (((TextBlock) ((Line) f1.getmLines().get(i))
									.getmblocks().get(0)).getmText()
									.substring(0, 1)
									.equals(String.valueOf('➢'))) {

								deleteOneCharInActivityBox(charnum - num + 1);

							}

							break;
						}

					}

				}
			} else if (f1.getselectBeginCP() <= 0) {

				// 当光标选择开始位置<=0时

				int charnum = 0;
				for (int i = 0; i < f1.getmLines().size(); i++) {

					for (int j = 0; j < ((Line) f1.getmLines().get(i))
							.getmblocks().size(); j++) {

						charnum += ((TextBlock) ((Line) f1.getmLines().get(i))
								.getmblocks().get(j)).getmText().length();
					}

					// Once the selection end reaches the running total, the whole of line i is
					// inside the selection. Its bullet is removed and the loop goes on to the next
					// line.
					if (f1.getselectEndCP() >= charnum) {
						if (i == 0) {
							if (((TextBlock) ((Line) f1.getmLines().get(0))
									.getmblocks().get(0)).getmText()
									.substring(0, 1)
									.equals(String.valueOf('●'))) {

								deleteOneCharInActivityBox(1);
								charnum = charnum - 1;
							} else if (((TextBlock) ((Line) f1.getmLines().get(0))
									.getmblocks().get(0)).getmText()
									.substring(0, 1)
									.equals(String.valueOf('■'))) {

								deleteOneCharInActivityBox(1);
								charnum = charnum - 1;

							} else if (((TextBlock) ((Line) f1.getmLines().get(0))
									.getmblocks().get(0)).getmText()
									.substring(0, 1)
									.equals(String.valueOf('◆'))) {
								deleteOneCharInActivityBox(1);
								charnum = charnum - 1;

							} else if (((TextBlock) ((Line) f1.getmLines().get(0))
									.getmblocks().get(0)).getmText()
									.substring(0, 1)
									.equals(String.valueOf('✓'))) {

								deleteOneCharInActivityBox(1);
								charnum = charnum - 1;

							} else if (((TextBlock) ((Line) f1.getmLines().get(0))
									.getmblocks().get(0)).getmText()
									.substring(0, 1)
									.equals(String.valueOf('➢'))) {
								deleteOneCharInActivityBox(1);
								charnum = charnum - 1;
							}

						} else if (((TextBlock) ((Line) f1.getmLines().get(i))
								.getmblocks().get(0)).getmText().length() <= 1) {
							if ((Boolean) f1.getLinelist().get(i) == true) {

								if (((TextBlock) ((Line) f1.getmLines().get(i))
										.getmblocks().get(0)).getmText()
										.length() == 0) {
									((TextBlock) ((Line) f1.getmLines().get(i))
											.getmblocks().get(0)).setmText("");
								} else if (((TextBlock) ((Line) f1.getmLines().get(i))
										.getmblocks().get(0)).getmText()
										.length() == 1) {
									int num = 0;
									for (int j = 0; j < ((Line) f1
											.getmLines().get(i)).getmblocks()
											.size(); j++) {

										num += ((TextBlock) ((Line) f1.getmLines()
												.get(i)).getmblocks().get(j))
												.getmText().length();
									}
									if (((TextBlock) ((Line) f1.getmLines().get(i))
											.getmblocks().get(0)).getmText()
											.substring(0, 1)
											.equals(String.valueOf('●'))) {

										deleteOneCharInActivityBox(charnum
												- num + 1);

										charnum = charnum - 1;
									} else if (((TextBlock) ((Line) f1.getmLines()
											.get(i)).getmblocks().get(0))
											.getmText().substring(0, 1)
											.equals(String.valueOf('■'))) {

										deleteOneCharInActivityBox(charnum
												- num + 1);

										charnum = charnum - 1;

									} else if (((TextBlock) ((Line) f1.getmLines()
											.get(i)).getmblocks().get(0))
											.getmText().substring(0, 1)
											.equals(String.valueOf('◆'))) {
										deleteOneCharInActivityBox(charnum
												- num + 1);

										charnum = charnum - 1;

									} else if (((TextBlock) ((Line) f1.getmLines()
											.get(i)).getmblocks().get(0))
											.getmText().substring(0, 1)
											.equals(String.valueOf('✓'))) {

										deleteOneCharInActivityBox(charnum
												- num + 1);

										charnum = charnum - 1;

									} else if (((TextBlock) ((Line) f1.getmLines()
											.get(i)).getmblocks().get(0))
											.getmText().substring(0, 1)
											.equals(String.valueOf('➢'))) {
										deleteOneCharInActivityBox(charnum
												- num + 1);

										charnum = charnum - 1;
									}
								}
							}

						} else {
							if ((Boolean) f1.getLinelist().get(i) == true) {

								int num = 0;
								for (int j = 0; j < ((Line) f1
										.getmLines().get(i)).getmblocks()
										.size(); j++) {

									num += ((TextBlock) ((Line) f1.getmLines()
											.get(i)).getmblocks().get(j))
											.getmText().length();
								}

								if (((TextBlock) ((Line) f1.getmLines().get(i))
										.getmblocks().get(0)).getmText()
										.substring(0, 1)
										.equals(String.valueOf('●'))) {

									deleteOneCharInActivityBox(charnum - num
											+ 1);

									charnum = charnum - 1;
								} else if (((TextBlock) ((Line) f1.getmLines().get(i))
										.getmblocks().get(0)).getmText()
										.substring(0, 1)
										.equals(String.valueOf('■'))) {

									deleteOneCharInActivityBox(charnum - num
											+ 1);

									charnum = charnum - 1;

								} else if (((TextBlock) ((Line) f1.getmLines().get(i))
										.getmblocks().get(0)).getmText()
										.substring(0, 1)
										.equals(String.valueOf('◆'))) {
									deleteOneCharInActivityBox(charnum - num
											+ 1);

									charnum = charnum - 1;

								} else if (((TextBlock) ((Line) f1.getmLines().get(i))
										.getmblocks().get(0)).getmText()
										.substring(0, 1)
										.equals(String.valueOf('✓'))) {

									deleteOneCharInActivityBox(charnum - num
											+ 1);

									charnum = charnum - 1;

								} else if (((TextBlock) ((Line) f1.getmLines().get(i))
										.getmblocks().get(0)).getmText()
										.substring(0, 1)
										.equals(String.valueOf('➢'))) {
									deleteOneCharInActivityBox(charnum - num
											+ 1);

									charnum = charnum - 1;
								}

							}

						}
					} else {
						// 选择结束位置落在第i行之前

						if ((charnum - f1.getselectEndCP()) <= ((TextBlock) ((Line) f1
								.getmLines().get(i)).getmblocks().get(0))
								.getmText().length()) {

							if (((TextBlock) ((Line) f1.getmLines().get(i))
									.getmblocks().get(0)).getmText().length() <= 1) {

								if ((Boolean) f1.getLinelist().get(i) == true) {
									int num = 0;
									for (int j = 0; j < ((Line) f1
											.getmLines().get(i)).getmblocks()
											.size(); j++) {

										num += ((TextBlock) ((Line) f1.getmLines()
												.get(i)).getmblocks().get(j))
												.getmText().length();
									}
									if (((TextBlock) ((Line) f1.getmLines().get(i))
											.getmblocks().get(0)).getmText()
											.substring(0, 1)
											.equals(String.valueOf('●'))) {

										deleteOneCharInActivityBox(charnum
												- num + 1);
										charnum = charnum - 1;
									} else if (((TextBlock) ((Line) f1.getmLines()
											.get(i)).getmblocks().get(0))
											.getmText().substring(0, 1)
											.equals(String.valueOf('■'))) {

										deleteOneCharInActivityBox(charnum
												- num + 1);
										charnum = charnum - 1;
										break;
									} else if (((TextBlock) ((Line) f1.getmLines()
											.get(i)).getmblocks().get(0))
											.getmText().substring(0, 1)
											.equals(String.valueOf('◆'))) {
										deleteOneCharInActivityBox(charnum
												- num + 1);
										charnum = charnum - 1;
										break;
									} else if (((TextBlock) ((Line) f1.getmLines()
											.get(i)).getmblocks().get(0))
											.getmText().substring(0, 1)
											.equals(String.valueOf('✓'))) {

										deleteOneCharInActivityBox(charnum
												- num + 1);
										charnum = charnum - 1;
										break;
									} else if (((TextBlock) ((Line) f1.getmLines()
											.get(i)).getmblocks().get(0))
											.getmText().substring(0, 1)
											.equals(String.valueOf('➢'))) {
										deleteOneCharInActivityBox(charnum
												- num + 1);
										charnum = charnum - 1;
									}
								}
								break;
							} else {
								if ((Boolean) f1.getLinelist().get(i) == true) {
									int num = 0;
									for (int j = 0; j < ((Line) f1
											.getmLines().get(i)).getmblocks()
											.size(); j++) {

										num += ((TextBlock) ((Line) f1.getmLines()
												.get(i)).getmblocks().get(j))
												.getmText().length();
									}

									if (((TextBlock) ((Line) f1.getmLines().get(i))
											.getmblocks().get(0)).getmText()
											.substring(0, 1)
											.equals(String.valueOf('●'))) {

										deleteOneCharInActivityBox(charnum
												- num + 1);
										charnum = charnum - 1;
									} else if (((TextBlock) ((Line) f1.getmLines()
											.get(i)).getmblocks().get(0))
											.getmText().substring(0, 1)
											.equals(String.valueOf('■'))) {

										deleteOneCharInActivityBox(charnum
												- num + 1);
										charnum = charnum - 1;

										break;
									} else if (((TextBlock) ((Line) f1.getmLines()
											.get(i)).getmblocks().get(0))
											.getmText().substring(0, 1)
											.equals(String.valueOf('◆'))) {
										deleteOneCharInActivityBox(charnum
												- num + 1);
										charnum = charnum - 1;

										break;
									} else if (((TextBlock) ((Line) f1.getmLines()
											.get(i)).getmblocks().get(0))
											.getmText().substring(0, 1)
											.equals(String.valueOf('✓'))) {

										deleteOneCharInActivityBox(charnum
												- num + 1);
										charnum = charnum - 1;

										break;
									} else if (((TextBlock) ((Line) f1.getmLines()
											.get(i)).getmblocks().get(0))
											.getmText().substring(0, 1)
											.equals(String.valueOf('➢'))) {
										deleteOneCharInActivityBox(charnum
												- num + 1);
										charnum = charnum - 1;
									}

								}

								break;
							}
						}

					}
				}

			}
			// fname must be non-null, because String.indexOf throws NullPointerException on null.
			// The flag is recomputed on each call from the box text as it stands after the bullet
			// edits.
			if (f1.getmText().indexOf(fname)>=0)  {
				isaddponit = true;
			} else{
				isaddponit = false;}


			// Each call leaves the field holding a new empty list.
			list1 = new ArrayList();

		} else if (object instanceof TextBox) {
			// Same rules as the shape branch. Here num is the running total and num1 is the length
			// of line i.
			f = (TextBox) object;
			
		
			if (f.getselectBeginCP() <= 0
					&& f.getselectEndCP() <= 0) {

				int num = 0;
				for (int i = 0; i < f.getmLines().size(); i++) {

					if (f.getcurserCP() <= ((TextBlock) ((Line) f
							.getmLines().get(0)).getmblocks().get(0)).getmText()
							.length()) {
						if (((TextBlock) ((Line) f.getmLines().get(0)).getmblocks()
								.get(0)).getmText().length() == 0) {
							((TextBlock) ((Line) f.getmLines().get(0)).getmblocks()
									.get(0)).setmText("");

						} else if (((TextBlock) ((Line) f.getmLines().get(0))
								.getmblocks().get(0)).getmText().substring(0, 1)
								.equals(String.valueOf('●'))) {

							deleteOneCharInActivityBox(1);

						} else if (((TextBlock) ((Line) f.getmLines().get(0))
								.getmblocks().get(0)).getmText().substring(0, 1)
								.equals(String.valueOf('■'))) {
							deleteOneCharInActivityBox(1);

						} else if (((TextBlock) ((Line) f.getmLines().get(0))
								.getmblocks().get(0)).getmText().substring(0, 1)
								.equals(String.valueOf('◆'))) {

							deleteOneCharInActivityBox(1);

						} else if (((TextBlock) ((Line) f.getmLines().get(0))
								.getmblocks().get(0)).getmText().substring(0, 1)
								.equals(String.valueOf('✓'))) {

							deleteOneCharInActivityBox(1);

						} else if (((TextBlock) ((Line) f.getmLines().get(0))
								.getmblocks().get(0)).getmText().substring(0, 1)
								.equals(String.valueOf('➢'))) {
							deleteOneCharInActivityBox(1);

						}
						break;
					} else {

						for (int j = 0; j < ((Line) f.getmLines().get(i))
								.getmblocks().size(); j++) {

							num += ((TextBlock) ((Line) f.getmLines().get(i))
									.getmblocks().get(j)).getmText().length();
						}

						// The first line whose running total num reaches the cursor holds it.
						if (f.getcurserCP() - num <= 0) {

							if (((TextBlock) ((Line) f.getmLines().get(i)).getmblocks()
									.get(0)).getmText().length() <= 1) {

								if ((Boolean) f.getLinelist().get(i) == true) {

									if (((TextBlock) ((Line) f.getmLines().get(i))
											.getmblocks().get(0)).getmText()
											.length() == 0) {
										((TextBlock) ((Line) f.getmLines().get(i))
												.getmblocks().get(0))
												.setmText("");
									} else if (((TextBlock) ((Line) f.getmLines()
											.get(i)).getmblocks().get(0))
											.getmText().length() == 1) {
										int num1 = 0;
										for (int j = 0; j < ((Line) f
												.getmLines().get(i)).getmblocks()
												.size(); j++) {

											num1 += ((TextBlock) ((Line) f.getmLines()
													.get(i)).getmblocks().get(j))
													.getmText().length();
										}
										if (((TextBlock) ((Line) f.getmLines().get(i))
												.getmblocks().get(0)).getmText()
												.substring(0, 1)
												.equals(String.valueOf('●'))) {

											// num - num1 + 1 is the 1-based position of line i's
											// first character. With lines of 4 and 6 characters
											// and i = 1 it is 10 - 6 + 1 = 5.
											deleteOneCharInActivityBox(num
													- num1 + 1);

										} else if (((TextBlock) ((Line) f
												.getmLines().get(i))
												.getmblocks().get(0)).getmText()
												.substring(0, 1)
												.equals(String.valueOf('■'))) {

											deleteOneCharInActivityBox(num
													- num1 + 1);

											break;
										} else if (((TextBlock) ((Line) f
												.getmLines().get(i))
												.getmblocks().get(0)).getmText()
												.substring(0, 1)
												.equals(String.valueOf('◆'))) {

											deleteOneCharInActivityBox(num
													- num1 + 1);

											break;
										} else if (((TextBlock) ((Line) f
												.getmLines().get(i))
												.getmblocks().get(0)).getmText()
												.substring(0, 1)
												.equals(String.valueOf('✓'))) {

											deleteOneCharInActivityBox(num
													- num1 + 1);

											break;
										} else if (((TextBlock) ((Line) f
												.getmLines().get(i))
												.getmblocks().get(0)).getmText()
												.substring(0, 1)
												.equals(String.valueOf('➢'))) {

											deleteOneCharInActivityBox(num
													- num1 + 1);

										}

									}

								}
								break;
							}
							int num1 = 0;
							for (int j = 0; j < ((Line) f.getmLines()
									.get(i)).getmblocks().size(); j++) {

								num1 += ((TextBlock) ((Line) f.getmLines().get(i))
										.getmblocks().get(j)).getmText()
										.length();
							}

							if (((TextBlock) ((Line) f.getmLines().get(i)).getmblocks()
									.get(0)).getmText().substring(0, 1)
									.equals(String.valueOf('●'))) {

								deleteOneCharInActivityBox(num - num1 + 1);

							} else if (((TextBlock) ((Line) f.getmLines().get(i))
									.getmblocks().get(0)).getmText()
									.substring(0, 1)
									.equals(String.valueOf('■'))) {

								deleteOneCharInActivityBox(num - num1 + 1);

								break;
							} else if (((TextBlock) ((Line) f.getmLines().get(i))
									.getmblocks().get(0)).getmText()
									.substring(0, 1)
									.equals(String.valueOf('◆'))) {

								deleteOneCharInActivityBox(num - num1 + 1);

								break;
							} else if (((TextBlock) ((Line) f.getmLines().get(i))
									.getmblocks().get(0)).getmText()
									.substring(0, 1)
									.equals(String.valueOf('✓'))) {

								deleteOneCharInActivityBox(num - num1 + 1);

								break;
							} else if (((TextBlock) ((Line) f.getmLines().get(i))
									.getmblocks().get(0)).getmText()
									.substring(0, 1)
									.equals(String.valueOf('➢'))) {

								deleteOneCharInActivityBox(num - num1 + 1);

							}

							break;
						}

					}

				}
			} else if (f.getselectBeginCP() <= 0) {

				// 当光标选择开始位置<=0时

				int num = 0;
				for (int i = 0; i < f.getmLines().size(); i++) {

					for (int j = 0; j < ((Line) f.getmLines().get(i))
							.getmblocks().size(); j++) {

						num += ((TextBlock) ((Line) f.getmLines().get(i)).getmblocks()
								.get(j)).getmText().length();
					}

					// A selection end at or past num covers the whole of line i. The loop then
					// continues with the next line.
					if (f.getselectEndCP() >= num) {
						if (i == 0) {
							if (((TextBlock) ((Line) f.getmLines().get(0)).getmblocks()
									.get(0)).getmText().substring(0, 1)
									.equals(String.valueOf('●'))) {

								deleteOneCharInActivityBox(1);
								// num falls by one per removed bullet, so later positions stay in
								// step with the shorter text.
								num = num - 1;

							} else if (((TextBlock) ((Line) f.getmLines().get(0))
									.getmblocks().get(0)).getmText()
									.substring(0, 1)
									.equals(String.valueOf('■'))) {

								deleteOneCharInActivityBox(1);
								num = num - 1;

							} else if (((TextBlock) ((Line) f.getmLines().get(0))
									.getmblocks().get(0)).getmText()
									.substring(0, 1)
									.equals(String.valueOf('◆'))) {
								deleteOneCharInActivityBox(1);
								num = num - 1;

							} else if (((TextBlock) ((Line) f.getmLines().get(0))
									.getmblocks().get(0)).getmText()
									.substring(0, 1)
									.equals(String.valueOf('✓'))) {

								deleteOneCharInActivityBox(1);
								num = num - 1;

							} else if (((TextBlock) ((Line) f.getmLines().get(0))
									.getmblocks().get(0)).getmText()
									.substring(0, 1)
									.equals(String.valueOf('➢'))) {
								deleteOneCharInActivityBox(1);
								num = num - 1;
							}
						} else if (((TextBlock) ((Line) f.getmLines().get(i))
								.getmblocks().get(0)).getmText().length() <= 1) {
							if ((Boolean) f.getLinelist().get(i) == true) {
								if (((TextBlock) ((Line) f.getmLines().get(i))
										.getmblocks().get(0)).getmText()
										.length() == 0) {
									((TextBlock) ((Line) f.getmLines().get(i))
											.getmblocks().get(0)).setmText("");
								} else if (((TextBlock) ((Line) f.getmLines().get(i))
										.getmblocks().get(0)).getmText()
										.length() == 1) {
									int num1 = 0;
									for (int j = 0; j < ((Line) f
											.getmLines().get(i)).getmblocks()
											.size(); j++) {

										num1 += ((TextBlock) ((Line) f.getmLines()
												.get(i)).getmblocks().get(j))
												.getmText().length();
									}
									if (((TextBlock) ((Line) f.getmLines().get(i))
											.getmblocks().get(0)).getmText()
											.substring(0, 1)
											.equals(String.valueOf('●'))) {

										deleteOneCharInActivityBox(num - num1
												+ 1);

										num = num - 1;
									} else if (((TextBlock) ((Line) f.getmLines()
											.get(i)).getmblocks().get(0))
											.getmText().substring(0, 1)
											.equals(String.valueOf('■'))) {

										deleteOneCharInActivityBox(num - num1
												+ 1);

										num = num - 1;

									} else if (((TextBlock) ((Line) f.getmLines()
											.get(i)).getmblocks().get(0))
											.getmText().substring(0, 1)
											.equals(String.valueOf('◆'))) {
										deleteOneCharInActivityBox(num - num1
												+ 1);

										num = num - 1;

									} else if (((TextBlock) ((Line) f.getmLines()
											.get(i)).getmblocks().get(0))
											.getmText().substring(0, 1)
											.equals(String.valueOf('✓'))) {

										deleteOneCharInActivityBox(num - num1
												+ 1);

										num = num - 1;

									} else if (((TextBlock) ((Line) f.getmLines()
											.get(i)).getmblocks().get(0))
											.getmText().substring(0, 1)
											.equals(String.valueOf('➢'))) {
										deleteOneCharInActivityBox(num - num1
												+ 1);

										num = num - 1;
									}
								}
							}

						} else {
							if ((Boolean) f.getLinelist().get(i) == true) {

								int num1 = 0;
								for (int j = 0; j < ((Line) f.getmLines()
										.get(i)).getmblocks().size(); j++) {

									num1 += ((TextBlock) ((Line) f.getmLines().get(i))
											.getmblocks().get(j)).getmText()
											.length();
								}

								if (((TextBlock) ((Line) f.getmLines().get(i))
										.getmblocks().get(0)).getmText()
										.substring(0, 1)
										.equals(String.valueOf('●'))) {

									deleteOneCharInActivityBox(num - num1 + 1);

									num = num - 1;
								} else if (((TextBlock) ((Line) f.getmLines().get(i))
										.getmblocks().get(0)).getmText()
										.substring(0, 1)
										.equals(String.valueOf('■'))) {

									deleteOneCharInActivityBox(num - num1 + 1);

									num = num - 1;

								} else if (((TextBlock) ((Line) f.getmLines().get(i))
										.getmblocks().get(0)).getmText()
										.substring(0, 1)
										.equals(String.valueOf('◆'))) {
									deleteOneCharInActivityBox(num - num1 + 1);

									num = num - 1;

								} else if (((TextBlock) ((Line) f.getmLines().get(i))
										.getmblocks().get(0)).getmText()
										.substring(0, 1)
										.equals(String.valueOf('✓'))) {

									deleteOneCharInActivityBox(num - num1 + 1);

									num = num - 1;

								} else if (((TextBlock) ((Line) f.getmLines().get(i))
										.getmblocks().get(0)).getmText()
										.substring(0, 1)
										.equals(String.valueOf('➢'))) {
									deleteOneCharInActivityBox(num - num1 + 1);

									num = num - 1;
								}

							}

						}
					} else {

						// Same test as in the shape branch: with num 10 and a first block of 4
						// characters, it holds for selectEndCP of 6 or more.
						if ((num - f.getselectEndCP()) <= ((TextBlock) ((Line) f
								.getmLines().get(i)).getmblocks().get(0))
								.getmText().length()) {

							if (((TextBlock) ((Line) f.getmLines().get(i)).getmblocks()
									.get(0)).getmText().length() <= 1) {

								if ((Boolean) f.getLinelist().get(i) == true) {
									int num1 = 0;
									for (int j = 0; j < ((Line) f
											.getmLines().get(i)).getmblocks()
											.size(); j++) {

										num1 += ((TextBlock) ((Line) f.getmLines()
												.get(i)).getmblocks().get(j))
												.getmText().length();
									}
									if (((TextBlock) ((Line) f.getmLines().get(i))
											.getmblocks().get(0)).getmText()
											.substring(0, 1)
											.equals(String.valueOf('●'))) {

										deleteOneCharInActivityBox(num - num1
												+ 1);
										num = num - 1;
									} else if (((TextBlock) ((Line) f.getmLines()
											.get(i)).getmblocks().get(0))
											.getmText().substring(0, 1)
											.equals(String.valueOf('■'))) {

										deleteOneCharInActivityBox(num - num1
												+ 1);
										num = num - 1;
										break;
									} else if (((TextBlock) ((Line) f.getmLines()
											.get(i)).getmblocks().get(0))
											.getmText().substring(0, 1)
											.equals(String.valueOf('◆'))) {
										deleteOneCharInActivityBox(num - num1
												+ 1);
										num = num - 1;
										break;
									} else if (((TextBlock) ((Line) f.getmLines()
											.get(i)).getmblocks().get(0))
											.getmText().substring(0, 1)
											.equals(String.valueOf('✓'))) {

										deleteOneCharInActivityBox(num - num1
												+ 1);
										num = num - 1;
										break;
									} else if (((TextBlock) ((Line) f.getmLines()
											.get(i)).getmblocks().get(0))
											.getmText().substring(0, 1)
											.equals(String.valueOf('➢'))) {
										deleteOneCharInActivityBox(num - num1
												+ 1);
										num = num - 1;
									}
								}
								break;
							} else {
								if ((Boolean) f.getLinelist().get(i) == true) {
									int num1 = 0;
									for (int j = 0; j < ((Line) f
											.getmLines().get(i)).getmblocks()
											.size(); j++) {

										num1 += ((TextBlock) ((Line) f.getmLines()
												.get(i)).getmblocks().get(j))
												.getmText().length();
									}

									if (((TextBlock) ((Line) f.getmLines().get(i))
											.getmblocks().get(0)).getmText()
											.substring(0, 1)
											.equals(String.valueOf('●'))) {

										deleteOneCharInActivityBox(num - num1
												+ 1);
										num = num - 1;
									} else if (((TextBlock) ((Line) f.getmLines()
											.get(i)).getmblocks().get(0))
											.getmText().substring(0, 1)
											.equals(String.valueOf('■'))) {

										deleteOneCharInActivityBox(num - num1
												+ 1);
										num = num - 1;

										break;
									} else if (((TextBlock) ((Line) f.getmLines()
											.get(i)).getmblocks().get(0))
											.getmText().substring(0, 1)
											.equals(String.valueOf('◆'))) {
										deleteOneCharInActivityBox(num - num1
												+ 1);
										num = num - 1;

										break;
									} else if (((TextBlock) ((Line) f.getmLines()
											.get(i)).getmblocks().get(0))
											.getmText().substring(0, 1)
											.equals(String.valueOf('✓'))) {

										deleteOneCharInActivityBox(num - num1
												+ 1);
										num = num - 1;

										break;
									} else if (((TextBlock) ((Line) f.getmLines()
											.get(i)).getmblocks().get(0))
											.getmText().substring(0, 1)
											.equals(String.valueOf('➢'))) {
										deleteOneCharInActivityBox(num - num1
												+ 1);
										num = num - 1;
									}

								}

								break;
							}
						}

					}
				}
			}
			// fname must be non-null here as well.
			if (f.getmText().indexOf(fname)>=0)  {
				isaddponit = true;
			} else{
				isaddponit = false;}


			list1 = new ArrayList();
		}
	}
}
}
