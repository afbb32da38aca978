/*
 * Runs one print job: it plans which rendered page pictures go on each n-up sheet, asks the
 * document source for each picture, has the print driver compose the sheets, and streams the bytes
 * to the printer socket or to a local file. startPrintJob sets up the shared PrintState
 * (printJob), connects through a ConnectThread it joins, computes render sizes and starts the
 * document. Replies come back as messages on eventHandler. Output runs in the order outputHeader,
 * then sheets through addRenderedPage, seekSequence and outputPage, then outputTail and
 * collateCopies. Emulator 4 is a preview mode: each section becomes a preview_N.prt picture, and
 * goToPage, nextPage and previousPage page through them. The stopped flag, set by cancel, halts
 * streaming between copies and chunks.
 */
package com.belralin.print.job;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.eg.android.NetSearch.SNMP;
import com.eg.android.prtdrv.PrtDrv;
import com.eg.anprint.PrtManage.AppSocket;
import com.belralin.DebugLog;
import com.belralin.DialogBuilder;
import com.belralin.ThemedDialog;
import com.belralin.docviewer.MResource;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class PrintController {
	/**
	 * When true every output byte goes to the socket and startPrintJob connects first; when false
	 * the bytes go to testFilePath through outputStream.
	 */
	boolean autoCollate =true;
	/**
	 * When true the header is opened with a collate count of 1, and the job bytes are kept in
	 * outputBuffer for collateCopies whatever the emulator is.
	 */
	boolean useDeviceCollate =false;
	/**
	 * Keeps each composed preview as its section's title so it can be shown again; advancePreview
	 * does nothing while this is false.
	 */
	boolean keepPreviewFiles = true;
	/**
	 * When true, a job that is not emulator 4 prints at most the first four entries of pageList,
	 * or pages 1 to 4 when no list is given.
	 */
	boolean useDefaultPages = false;

	/**
	 * Largest write size, 0x5000 = 20480 bytes; a 50000-byte sheet goes out as 20480, 20480 and
	 * 9088.
	 */
	private final int CHUNK_SIZE = 0x5000;

	private final int retryLimit = 2;
	Context context = null;
	private String filePath = null;

	/**
	 * Replaced in the constructor by the app's files directory. Every .prt file the driver writes
	 * lands here, and clearTempFiles deletes all of them.
	 */
	private String tempDir = "/sdcard/";

	Handler eventHandler = null;
	PrinterListener deviceOptions;
	DismissListener completionListener;
	PageCountListener errorListener;
	BitmapListener previewListener;

	private boolean progressShown = false;
	private AlertDialog progressDialog = null;
	ThemedDialog hintDialog = null;

	private TextView messageView = null;

	/**
	 * Set by cancel and cleared by searchPrinter and startPrintJob; the streaming loops check it
	 * before each copy and each chunk.
	 */
	public boolean stopped = false;

	private PrtDrv printDriver = new PrtDrv();
	PageRenderThread searchThread;
	public Thread searchThread2;

	/**
	 * Null while idle; startPrintJob sets it and resets it to null when the connection or the
	 * printer check fails.
	 */
	PrintState printJob = null;
	AppSocket socket = new AppSocket();
	private String dialogTitle = "提示";

	/**
	 * Cleared before the connect thread starts and read after join; when true, startPrintJob drops
	 * the job and returns false.
	 */
	boolean connectFailed = false;

	/**
	 * Receives the whole job when autoCollate is false; outputHeader opens it and collateCopies
	 * closes it.
	 */
	private String testFilePath = "/sdcard/print_job_test.prt";

	public PrintController(Context context, String file_path, PrinterListener printerOptions, DismissListener listener,
			PageCountListener pagesListener, BitmapListener bitmapListener) {
		this.context = context;
		this.filePath = file_path;
		this.deviceOptions = printerOptions;
		this.completionListener = listener;
		this.errorListener = pagesListener;
		this.previewListener = bitmapListener;
		
		// Uses the app's private files directory when it is available, so temporary files stay out
		// of shared storage.
		String absPath = context.getFilesDir().getAbsolutePath();
		if (absPath == null) {
			System.out.println("PrtManage onCreate this.getFilesDir().getAbsolutePath() = null");
		} else {
			tempDir = absPath + "/";
		}
		// Removes any .prt files left in tempDir before a job starts, so reading output files
		// never picks up stale data.
		clearTempFiles();
		// Created last, after the fields its messages rely on have been set.
		eventHandler = new PrintHandler(this);
	}

	// Picks the next page near curPageNum whose preview is not yet rendered;
	// optionally deletes cached files of pages far from the current one.
	private int nextPageIndex(int curPageNum, boolean delete) {
		// Returns a 1-based section number to render next, or 0 when none is found. curPageNum is
		// the 1-based current section.
		int ret = 0;

		if (printJob.sections != null) {
			int total = printJob.sections.length;

			// sections[curPageNum] is the section after the current one. With 5 sections and
			// current 2, section 3 is chosen if it has no preview.
			if ((curPageNum != total) && (printJob.sections[curPageNum].title == null)) {
				ret = curPageNum + 1;
			} else if ((curPageNum == 1) || (printJob.sections[curPageNum - 2].title != null)) {
				int begin = 0;
				int end = curPageNum + 2;
				if (end > total)
					end = total;

				int i = curPageNum + 1;
				while (i < end) {
					if (printJob.sections[i].title == null) {
						ret = i + 1;
						break;
					}
					i++;
				}

				if (ret == 0) {
					// For current 2 the start clamps to index 0, so sections 1 and 2 are checked,
					// and the current section itself is included.
					begin = curPageNum - 1 - 2;
					if (begin < 0) {
						begin = 0;
					}
					while (begin < curPageNum) {
						if (printJob.sections[begin].title == null) {
							ret = begin + 1;
							break;
						}
						begin++;
					}
				}
			} else {
				// The previous section has no preview yet, so it is picked.
				ret = curPageNum - 1;
			}


			// Drops cached pictures and previews of sections more than two away and clears their
			// titles, so they are rendered again later. With current 5, sections 1, 2 and 8 onward
			// are cleared.
			if (delete) {
				PrintSection[] sections = printJob.sections;
				for (int i = 0; i < sections.length; i++) {
					if (Math.abs(sections[i].pageIndex - curPageNum) > 2) {
						PrintItem[] pages = sections[i].children;
						for (int j = 0; j < pages.length; j++) {
							if (pages[j].title != null) {
								File f = new File(pages[j].title);
								if ((f != null) && (f.exists())) {
									f.delete();
									System.out.println(" ***Delete Print PageSequence " + pages[j].section.pageIndex);
								} else {
									System.out
											.println(" if (f.exists())\t  PageSequence == false " + pages[j].title);
								}
								pages[j].title = null;
							}
						}
						if (sections[i].title != null) {
							File f = new File(sections[i].title);
							if ((f != null) && (f.exists())) {
								f.delete();
								System.out.println(" ***Delete Page " + sections[i].pageIndex);
							} else {
								System.out.println(" if (f.exists())\tPage   == false " + sections[i].title);
							}
							sections[i].title = null;
						}
					}
				}
			}
		}
		return ret;
	}

	/**
	 * The picture for page curPageNum has arrived. Emulator 4 stores it on the queue head and
	 * returns the next item still to render; the other modes collect it into pageTitles and return
	 * null.
	 */
	PrintItem addRenderedPage(int curPageNum, String pictureTitle) {
		if (printJob.emulator == 4) {
			PrintItem sequence = null;
			if (printJob.rootItem != null) {
				if (curPageNum == printJob.rootItem.pageIndex) {
					System.out.println("curPgaeNum" + curPageNum);
					System.out.println("sequence" + printJob.rootItem.pageIndex);

					// Stores the picture only when it belongs to the head item; a picture for any
					// other page is ignored and null is returned.
					checkState(curPageNum != printJob.rootItem.pageIndex);
					printJob.rootItem.title = pictureTitle;
					// Moves to the next child of the same section that still lacks a picture; this
					// is null once the section was just composed.
					printJob.rootItem = nextUnrenderedSequence(printJob.rootItem);
					sequence = printJob.rootItem;
				}
			}
			return sequence;
		} else {
			// Fills the first empty slot. Only the call that fills slot nUp-1 outputs the group
			// as one sheet and clears the slots, so with nUp 4 every fourth call prints.
			for (int i = 0; i < printJob.nUp; i++) {
				if (printJob.pageTitles[i] == null) {
					printJob.pageTitles[i] = pictureTitle;

					if (i == printJob.nUp - 1) {
						outputPage(null, printJob.pageTitles, false);

						for (int j = 0; j < printJob.nUp; j++) {
							if (printJob.pageTitles[j] != null) {
								File f = new File(printJob.pageTitles[j]);
								if ((f != null) && (f.exists())) {
									f.delete();
								}
								printJob.pageTitles[j] = null;
							}
						}
					} else {
						return null;
					}
				}
			}
			// Also reached when every slot is already filled, in which case the picture is
			// dropped.
			return null;
		}
	}

	/**
	 * Acts only on a section that has no preview and has children. It returns the first child
	 * still lacking a picture, or composes the full section into a preview and returns null.
	 */
	private PrintItem nextUnrenderedSequence(PrintItem curSequence) {
		PrintSection father = curSequence.section;
		if ((father.title == null) && father.children.length != 0) {
			checkState((father.title != null) || (father.children.length == 0));
			int i;
			boolean allRendered = true;
			for (i = 0; i < father.children.length; i++) {
				if (father.children[i].title == null) {
					allRendered = false;
					break;
				}
			}
			if (allRendered) {
				// Sized nUp while only children.length entries are copied, so a short last section
				// leaves the tail entries null.
				String[] pageList = new String[printJob.nUp];
				for (i = 0; i < father.children.length; i++) {
					pageList[i] = father.children[i].title;
				}

				// true is passed only for the first section, which selects the mode byte used in
				// outputPage's backgroundFirstOnly branch.
				outputPage(father, pageList, father.pageIndex == 1);
				logMessage("CheckPreviewPage", "pageInfo.printPageNum = " + father.pageIndex + " Finished!!");

				return null;
			} else {
				return father.children[i];
			}
		} else {
			return null;
		}
	}

	/**
	 * Pushes a new item onto the head of the queue, so the item linked last is rendered first.
	 * level is the 1-based slot in the section's children; page -1 with a null section marks where
	 * a partial sheet must be flushed.
	 */
	private void linkSequence(int curPageNum, PrintSection father, int level) {
		PrintItem curSequence = new PrintItem(this);
		curSequence.pageIndex = curPageNum;
		if (father != null) {
			curSequence.section = father;
			father.children[(level - 1)] = curSequence;
		}
		curSequence.next = printJob.rootItem;
		printJob.rootItem = curSequence;
	}

	/**
	 * Does nothing when handler is null. delay is in milliseconds, and 0 queues the message at
	 * once.
	 */
	private void sendMessage(Handler handler, int what, int arg1, Object obj, int delay) {
		if (handler != null) {
			Message msg = new Message();
			msg.what = what;
			msg.arg1 = arg1;
			msg.obj = obj;
			handler.sendMessageDelayed(msg, delay);
		}
	}

	/**
	 * A null father means printing: the sheet goes to content.prt and is streamed out. A non-null
	 * father makes a preview picture preview_N.prt for that section. currentPage picks the driver
	 * mode byte in the preview path.
	 */
	private void outputPage(PrintSection father, String[] pictureList, boolean currentPage) {
		if (father == null) {
			String outputFile = tempDir + "content.prt";
			logMessage("OutputPageData", ",curPrtJob.pageSize = " + printJob.pageSize);
			// N-up layout is set only for multi-picture sheets. Only the first picture's bounds
			// are decoded, without pixels, and a wider-than-tall picture gives layout 1.
			if (pictureList.length != 1) {
				BitmapFactory.Options pictureOptions = new BitmapFactory.Options();
				pictureOptions.inJustDecodeBounds = true;
				BitmapFactory.decodeFile(pictureList[0], pictureOptions);
				int pageLayout = 0;
				if (pictureOptions.outWidth > pictureOptions.outHeight) {
					pageLayout = 1;
				}
				printDriver.DrvSetNupParameters(printJob.nUp, printJob.nUpOrder, printJob.nUpBorder,
						(byte) pageLayout);
			}

			int opResult = 0;
			// Until rendering is set, the first sheet always uses mode byte 1 and then sets the
			// flag. Later sheets choose by backgroundFirstOnly.
			if (printJob.rendering) {
				if (printJob.backgroundFirstOnly) {
					opResult = printDriver.DrvOutputPage(pictureList, pictureList.length, printJob.copies, outputFile,
							printJob.pageSize, (byte) 0);
				} else {
					opResult = printDriver.DrvOutputPage(pictureList, pictureList.length, printJob.copies, outputFile,
							printJob.pageSize, (byte) 1);
				}
			} else {
				opResult = printDriver.DrvOutputPage(pictureList, pictureList.length, printJob.copies, outputFile,
						printJob.pageSize, (byte) 1);
				printJob.rendering = true;
			}

			// Result 12 shows a toast and cancels the job; any other non-zero result aborts
			// through checkState.
			if (opResult != 0) {
				if (opResult == 12) {
					 showToast("Limit Version!");
					cancel();
					return;
				} else {
					checkState(true);
				}
			}
			// content.prt is rewritten for every sheet, so each read gets only the sheet just
			// composed.
			byte[] pageData = readFileBytes(outputFile);
			if (pageData == null) {
				eventHandler.post(new NullContentRunnable(this));
				checkState(true);
			}

			int copies = printJob.copies;
			// The composed sheet is sent copies times, except when emulator is non-zero, where it
			// is sent once.
			if (printJob.emulator != 0) {
				copies = 1;
			}
			int i = 0;
			while (i < copies) {
				if (stopped)
					break;
				int total;
				// With autoCollate the chunks go to the socket; otherwise they go to outputStream,
				// which outputHeader opened.
				if (autoCollate) {
					total = pageData.length;
					int remaining = total;
					int size;
					while (((size = remaining) != 0) && (!stopped)) {
						if (remaining >= CHUNK_SIZE) {
							size = CHUNK_SIZE;
						}
						DebugLog.log("WriteData", "Enter!");
						socket.WriteData(pageData, total - remaining, size);
						DebugLog.log("WriteData", "Back!");
						// When outputBuffer exists, each chunk is also saved there, so
						// collateCopies can resend the whole job.
						if (printJob.outputBuffer != null)
							try {
								printJob.outputBuffer.write(pageData, total - remaining, size);
							} catch (Exception e) {
								e.printStackTrace();
							}
						// The offset advances by the size just written: total - remaining gives 0,
						// 20480, 40960 for a 50000-byte sheet.
						remaining -= size;
					}
				} else {
					total = pageData.length;
					int remaining = total;
					int size;
					while (((size = remaining) != 0) && (!stopped)) {
						if (remaining >= CHUNK_SIZE) {
							size = CHUNK_SIZE;
						}
						writeStream(outputStream, pageData, total - remaining, size);
						if (printJob.outputBuffer != null)
							try {
								printJob.outputBuffer.write(pageData, total - remaining, size);
							} catch (Exception e) {
								e.printStackTrace();
							}
						remaining -= size;
					}
				}

				i++;
			}
		} else {
			// Preview path: the file name carries the section number, so each section keeps its
			// own preview.
			String outputFile = tempDir + "preview_" + father.pageIndex + ".prt";
			logMessage("OutputPageData", ",curPrtJob.pageSize = " + printJob.pageSize);
			if (pictureList.length != 1) {
				BitmapFactory.Options tempOptions = new BitmapFactory.Options();
				tempOptions.inJustDecodeBounds = true;
				BitmapFactory.decodeFile(pictureList[0], tempOptions);
				int tempLayout = 0;
				if (tempOptions.outWidth > tempOptions.outHeight) {
					tempLayout = 1;
				}
				printDriver.DrvSetNupParameters(printJob.nUp, printJob.nUpOrder, printJob.nUpBorder,
						(byte) tempLayout);
			}
			int opResult = 0;
			if (printJob.backgroundFirstOnly) {
				if (currentPage) {
					opResult = printDriver.DrvOutputPage(pictureList, pictureList.length, printJob.copies, outputFile,
							printJob.pageSize, (byte) 1);
				} else {
					opResult = printDriver.DrvOutputPage(pictureList, pictureList.length, printJob.copies, outputFile,
							printJob.pageSize, (byte) 0);
				}
			} else {
				opResult = printDriver.DrvOutputPage(pictureList, pictureList.length, printJob.copies, outputFile,
						printJob.pageSize, (byte) 1);
			}

			// Result 12 is reported through a posted runnable here and the preview stops, without
			// cancelling the job.
			if (opResult != 0) {
				if (opResult == 12) {
					eventHandler.post(new LimitVersionRunnable(this));
					return;
				} else {
					checkState(true);
				}
			}

			// Decodes and shows the preview only when the listener is set and the section is not
			// being rendered in the background, where printing is true.
			if (!(printJob.printing || previewListener == null)) {
				Bitmap bmp = BitmapFactory.decodeFile(outputFile);
				eventHandler.post(new BitmapShowRunnable(this, bmp));
			}

			// Keeping the path as the section title marks the section as rendered for
			// nextPageIndex and showPage.
			if (keepPreviewFiles) {
				father.title = outputFile;
			} else {
				File pictureFile = new File(outputFile);
				if ((pictureFile != null) && (pictureFile.exists())) {
					pictureFile.delete();
				}
			}

			// The pictures are deleted once composed and the child titles cleared, so the
			// section's rendered state rests only on its title.
			for (int i = 0; i < father.children.length; ++i) {
				File pictureFile = new File(father.children[i].title);
				if ((pictureFile != null) && (pictureFile.exists())) {
					pictureFile.delete();
				}
				father.children[i].title = null;
			}
		}
	}

	/**
	 * Opened by outputHeader only when autoCollate is false; outputPage, outputTail and
	 * collateCopies write to it, and collateCopies closes it.
	 */
	private FileOutputStream outputStream = null;

	/**
	 * Ignores a null stream, and close errors are only printed.
	 */
	private void closeStream(FileOutputStream file) {
		if (file != null)
			try {
				file.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
	}

	/**
	 * Skips the write when the stream is null, as after openOutputFile fails. Write errors are
	 * printed or dropped, and the caller keeps going.
	 */
	private void writeStream(FileOutputStream stream, byte[] data, int offset, int length) {
		if (stream != null)
			try {
				stream.write(data, offset, length);
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (Exception e) {
				
			}
	}

	/**
	 * The layout and text view are looked up by resource name at run time through MResource. The
	 * toast is centred vertically and shown briefly.
	 */
	void showToast(String msg) {
		LayoutInflater inflater = LayoutInflater.from(context);
		View layout = inflater.inflate(MResource.getIdByName(context, "layout", "toast_layout_print"), null);
		TextView text = (TextView) layout.findViewById(MResource.getIdByName(context, "id", "toast_text"));
		text.setText(msg);
		Toast toast = new Toast(context);
		toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
		toast.setDuration(Toast.LENGTH_SHORT);
		toast.setView(layout);
		toast.show();
	}

	void logMessage(String tag, String message) {
		DebugLog.info(tag, message);
	}

	/**
	 * Starts rendering the next unrendered section near the current one. It runs when previews are
	 * kept and either skipCheck is set or no background render is under way; the printing flag
	 * also decides whether distant previews are deleted.
	 */
	void advancePreview(boolean skipCheck) {
		if (keepPreviewFiles && (skipCheck || !printJob.printing)) {
			int nextPage = nextPageIndex(printJob.sectionCount, printJob.printing);
			if (nextPage != 0) {
				printJob.printing = true;
				// children[0] is passed only to reach its section; the result is that section's
				// first child still lacking a picture.
				printJob.rootItem = nextUnrenderedSequence(printJob.sections[(nextPage - 1)].children[0]);
				String message = context.getResources()
						.getString(MResource.getIdByName(context, "string", "printpage"));

				updatePrintMessage(message + printJob.rootItem.section.pageIndex + " ...");

				// waiting stays true until the requested picture comes back through the handler.
				printJob.waiting = true;
				requestPage(printJob.rootItem.pageIndex);
			} else {
				// Nothing is left to render near the current page, so the background render is
				// marked idle.
				printJob.printing = false;
			}
		}
	}

	/**
	 * Makes pageIndex the current section. It shows a stored preview and then moves background
	 * rendering on, or starts rendering this section.
	 */
	private void showPage(int pageIndex) {
		printJob.sectionCount = pageIndex;
		if (printJob.sections[(pageIndex - 1)].title != null) {
			if (previewListener != null) {
				Bitmap decodedBitmap = BitmapFactory.decodeFile(printJob.sections[(pageIndex - 1)].title);

				previewListener.onBitmap(decodedBitmap);
			}
			advancePreview(false);
		} else {
			// A render is already under way, so the wanted section is stored in itemCount;
			// continueRender switches to it when that render ends.
			if (printJob.waiting) {
				printJob.itemCount = pageIndex;
			} else {
				printJob.itemCount = 0;
				printJob.rootItem = nextUnrenderedSequence(printJob.sections[(printJob.sectionCount - 1)].children[0]);

				String message = context.getResources()
						.getString(MResource.getIdByName(context, "string", "printpage"));

				updatePrintMessage(message + printJob.rootItem.section.pageIndex + " ...");

				printJob.waiting = true;
				requestPage(printJob.rootItem.pageIndex);
			}
		}
	}

	/**
	 * Reuses the open dialog and only swaps its message; the dialog cannot be dismissed by the
	 * user.
	 */
	private void showProgressDialog(String message) {
		if (progressDialog != null) {
			progressDialog.setMessage(message);
		} else {

			progressDialog = new AlertDialog.Builder(context).setTitle(this.dialogTitle)
					.setIcon(MResource.getIdByName(context, "drawable", "icon_dlg_printing_print")).setMessage(message)
					.create();
		}
		progressDialog.setCancelable(false);
		progressDialog.show();
	}

	private void onProgressStateChanged(boolean completed) {
	}

	// Builds the output sections and the linked queue of pages to render.
	void buildPageSequence(int pageNum) {
		int rows;
		int columns;

		if (printJob.inOrder) {
			// A null pageList prints all pageNum pages. With 10 pages at 4 per sheet there are 3
			// sections, and the third holds pages 9 and 10.
			if (printJob.pageList == null) {
				columns = pageNum % printJob.nUp;
				rows = pageNum / printJob.nUp;
				if (columns != 0) {
					printJob.sections = new PrintSection[rows + 1];

					printJob.sections[rows] = new PrintSection(this);
					printJob.sections[rows].children = new PrintItem[columns];
					printJob.sections[rows].pageIndex = rows + 1;

					for (int i = 0; i < rows; i++) {
						printJob.sections[i] = new PrintSection(this);
						printJob.sections[i].pageIndex = i + 1;
						printJob.sections[i].children = new PrintItem[printJob.nUp];
					}

					// The partial section is linked first as 10 then 9, so the head reads 9, 10.
					// The loop below pushes 8 to 5 and then 4 to 1, which gives the queue 1 to 10
					// in order.
					for (int j = 0; j < columns; j++)
						linkSequence(pageNum - j, printJob.sections[rows], columns - j);
				} else {
					printJob.sections = new PrintSection[rows];
					for (int i = 0; i < rows; i++) {
						printJob.sections[i] = new PrintSection(this);
						printJob.sections[i].pageIndex = i + 1;
						printJob.sections[i].children = new PrintItem[printJob.nUp];
					}
				}

				for (int i = rows; i > 0; i--) {
					for (int j = 0; j < printJob.nUp; j++) {
						linkSequence(printJob.nUp * i - j, printJob.sections[i - 1], printJob.nUp - j);
					}
				}
			} else {
				int counter = 0;

				int[] pageSequence = null;
				// Counts the entries that are valid page numbers, from 1 to totalPages.
				for (int i = 0; i < printJob.pageList.length; i++) {
					if ((printJob.pageList[i] > 0) && (printJob.pageList[i] <= printJob.totalPages)) {
						counter++;
					}
				}

				// The list is used as it is when every entry is valid; otherwise only valid
				// entries are copied, in order. When none are valid pageSequence stays null and no
				// sections are built.
				if (counter == printJob.pageList.length) {
					pageSequence = printJob.pageList;
				} else {
					if (counter != 0) {
						pageSequence = new int[counter];
						int count = 0;
						for (int i = 0; i < printJob.pageList.length; i++) {
							if ((printJob.pageList[i] > 0) && (printJob.pageList[i] <= printJob.totalPages)) {
								pageSequence[count] = printJob.pageList[i];
								count++;
							}
						}
					}
				}

				if (pageSequence != null) {
					columns = counter % printJob.nUp;
					rows = counter / printJob.nUp;
					if (columns != 0) {
						printJob.sections = new PrintSection[rows + 1];
						printJob.sections[rows] = new PrintSection(this);
						printJob.sections[rows].children = new PrintItem[columns];
						printJob.sections[rows].pageIndex = rows + 1;

						for (int i = 0; i < rows; i++) {
							printJob.sections[i] = new PrintSection(this);
							printJob.sections[i].pageIndex = i + 1;
							printJob.sections[i].children = new PrintItem[printJob.nUp];
						}
						// The partial section takes the last counter % nUp entries of the list.
						for (int i = 0; i < columns; i++)
							linkSequence(pageSequence[counter - i - 1], printJob.sections[rows], columns - i);
					} else {
						printJob.sections = new PrintSection[rows];
						for (int i = 0; i < rows; i++) {
							printJob.sections[i] = new PrintSection(this);
							printJob.sections[i].pageIndex = i + 1;
							printJob.sections[i].children = new PrintItem[printJob.nUp];
						}
					}
					for (int i = rows; i > 0; i--)
						for (int j = 0; j < printJob.nUp; j++) {
							linkSequence(pageSequence[printJob.nUp * i - j - 1], printJob.sections[i - 1],
									printJob.nUp - j);
						}
				}
			}
		} else {
			// Without inOrder a partial group becomes section 1, and offset shifts the full
			// sections to start at index 1.
			if (printJob.pageList == null) {
				columns = pageNum % printJob.nUp;

				rows = pageNum / printJob.nUp;
				int offset = 0;
				if (columns != 0) {
					printJob.sections = new PrintSection[rows + 1];
					printJob.sections[0] = new PrintSection(this);
					printJob.sections[0].children = new PrintItem[columns];
					printJob.sections[0].pageIndex = 1;

					offset = 1;
					for (int i = 1; i <= rows; i++) {
						printJob.sections[i] = new PrintSection(this);
						printJob.sections[i].pageIndex = i + 1;
						printJob.sections[i].children = new PrintItem[printJob.nUp];
					}
				} else {
					printJob.sections = new PrintSection[rows];
					for (int i = 0; i < rows; i++) {
						printJob.sections[i] = new PrintSection(this);
						printJob.sections[i].pageIndex = i + 1;
						printJob.sections[i].children = new PrintItem[printJob.nUp];
					}
				}

				for (int i = 1; i <= rows; i++) {
					for (int j = 0; j < printJob.nUp; j++) {

						// Without inOrder the sheets run back to front. For 10 pages at 4 per
						// sheet, sections 3, 2 and 1 hold pages 1-4, 5-8 and 9-10. Because each
						// link goes on the head, the queue reads 9, 10, marker, 5-8, 1-4.
						linkSequence(printJob.nUp * i - j, printJob.sections[rows - i + offset],
								printJob.nUp - j);
					}
				}

				// The marker sits between the partial group and the full sheets. When seekSequence
				// reaches it, it flushes the partial sheet from pageTitles. Emulator 4 composes
				// per section and needs no marker.
				if (columns != 0) {
					if (printJob.emulator != 4) {
						linkSequence(-1, null, 0);
					}
					for (int j = 0; j < columns; j++) {
						linkSequence(pageNum - j, printJob.sections[0], columns - j);
					}
				}
			} else {
				int counter = 0;
				for (int i = 0; i < printJob.pageList.length; i++) {
					if ((printJob.pageList[i] > 0) && (printJob.pageList[i] <= printJob.totalPages)) {
						counter++;
					}
				}

				int[] pageSequence = null;
				if (counter == printJob.pageList.length) {
					pageSequence = printJob.pageList;
				} else {
					if (counter != 0) {
						pageSequence = new int[counter];

						int count = 0;
						for (int i = 0; i < printJob.pageList.length; i++) {
							if ((printJob.pageList[i] > 0) && (printJob.pageList[i] <= printJob.totalPages)) {
								pageSequence[count] = printJob.pageList[i];
								count++;
							}
						}
					}
				}

				if (pageSequence != null) {
					columns = counter % printJob.nUp;
					rows = counter / printJob.nUp;
					int offset = 0;
					if (columns != 0) {
						printJob.sections = new PrintSection[rows + 1];
						printJob.sections[0] = new PrintSection(this);
						printJob.sections[0].children = new PrintItem[columns];
						printJob.sections[0].pageIndex = 1;

						offset = 1;
						for (int i = 1; i <= rows; i++) {
							printJob.sections[i] = new PrintSection(this);
							printJob.sections[i].pageIndex = i + 1;
							printJob.sections[i].children = new PrintItem[printJob.nUp];
						}
					} else {
						printJob.sections = new PrintSection[rows];
						for (int i = 0; i < rows; i++) {
							printJob.sections[i] = new PrintSection(this);
							printJob.sections[i].pageIndex = i + 1;
							printJob.sections[i].children = new PrintItem[printJob.nUp];
						}
					}

					for (int i = 1; i <= rows; i++) {
						for (int j = 0; j < printJob.nUp; j++) {
							linkSequence(pageSequence[printJob.nUp * i - j - 1],
									printJob.sections[rows - i + offset], printJob.nUp - j);
						}
					}

					if (columns != 0) {
						if (printJob.emulator != 4) {
							linkSequence(-1, null, 0);
						}
						for (int j = 0; j < columns; j++) {
							linkSequence(pageSequence[counter - j - 1], printJob.sections[0], columns - j);
						}
					}
				}
			}
		}

		// currentPage holds the number of sheets and is the upper bound for goToPage, nextPage and
		// previousPage.
		if (printJob.sections != null)
			printJob.currentPage = printJob.sections.length;
		else {
			printJob.currentPage = 0;
		}
		// In file-output mode the finished queue is logged in order, to check the page order.
		if (!autoCollate) {
			DebugLog.log("SortRenderPageSequence", "TotalPage = " + pageNum + ", curPrtJob.printPageCount = "
							+ printJob.currentPage);

			PrintItem temp = printJob.rootItem;
			while (temp != null) {
				if (temp.section != null)
					DebugLog.log("SortRenderPageSequence", "temp.pageNum = "
									+ temp.pageIndex + " father = " + temp.section.pageIndex);
				else {
					DebugLog.log("SortRenderPageSequence", "temp.pageNum = " + temp.pageIndex);
				}

				temp = temp.next;
			}
		}
	}

	void updatePrintMessage(String message) {
		if (printJob != null) {
			System.out.println("printemulator" + printJob.emulator);
			// Emulator 4 runs without dialogs. The hint, init and cancel paths skip it too.
			if ((printJob.emulator != 4) && (progressDialog != null))
				progressDialog.setMessage(message);
		}
	}

	// Deliberately raises a NullPointerException when the condition holds.
	void checkState(boolean cond) {
		if (cond) {
			String str = null;
			str.length();
		}
	}

	/**
	 * With offset 0 the head is returned unchanged. Otherwise the head, which must be page offset,
	 * is dropped and the next item returned. A marker flushes the pending partial sheet and is
	 * skipped, and the end of the queue gives null.
	 */
	PrintItem seekSequence(int offset) {
		PrintItem cur = null;
		if (offset != 0) {
			checkState(offset != printJob.rootItem.pageIndex);
			printJob.rootItem = printJob.rootItem.next;
			if (printJob.rootItem != null) {
				if (printJob.rootItem.pageIndex != -1) {
					cur = printJob.rootItem;
				} else {
					flushPendingPages();
					printJob.rootItem = printJob.rootItem.next;
					if (printJob.rootItem != null)
						cur = printJob.rootItem;
				}
			}
		} else {
			cur = printJob.rootItem;
		}
		return cur;
	}

	/**
	 * Dismisses any earlier hint before showing the new one. The shown dialog is made
	 * non-cancelable, whatever the builder was set to.
	 */
	private void showHintDialog(String hintMessage) {
		if ((printJob != null) && (printJob.emulator == 4))
			return;
		if (hintDialog != null) {
			hintDialog.dismiss();
		}
		DialogBuilder builder = new DialogBuilder(context);
		builder.setTitle(MResource.getIdByName(context, "string", "hint")).setMessage(hintMessage)
				.setCancelable(true);

		hintDialog = builder.show();
		hintDialog.setCancelable(false);
	}

	/**
	 * With a document object the request goes to it. Otherwise the callback returns the picture
	 * path at once and it is posted as message 2, with the page number or with arg1 -22 when no
	 * picture came back.
	 */
	void requestPage(int pageIndex) {
		if (printJob.document != null) {
			printJob.document.PrtDocRequestPagePngFile(pageIndex);
		} else {
			String renderedPicture = printJob.docRequire.RequirePrintDataCallback(printJob.lastSize, printJob.nUpOrientation,
					pageIndex, printJob.scaledSize, printJob.colorMode);
			if (renderedPicture != null) {
				sendMessage(eventHandler, 2, pageIndex, renderedPicture, 0);
			} else {
				sendMessage(eventHandler, 2, -22, renderedPicture, 0);
			}
		}
	}

	/**
	 * progressShown makes onProgressStateChanged(false) run once per display; later calls only
	 * update the message.
	 */
	private void showInitDialog(String dlgMessage) {
		if (printJob.emulator != 4) {
			if (!progressShown) {
				progressShown = true;
				onProgressStateChanged(false);
			}

			showProgressDialog(dlgMessage);
		}
	}

	/**
	 * Clears stopped, shows a hint, and starts PrinterInitThread, kept in searchThread2 so callers
	 * can reach it.
	 */
	public void searchPrinter() {
		stopped = false;
		String hintMessage = this.context.getResources()
				.getString(MResource.getIdByName(this.context, "string", "search_printer_wait_print"));


		showHintDialog(hintMessage);

		searchThread2 = new PrinterInitThread(this);
		searchThread2.start();

	}

	/**
	 * Called when a render ends. If a page switch was recorded in itemCount for a different
	 * section, it starts rendering the current section and returns false; otherwise it returns
	 * true.
	 */
	final boolean continueRender() {
		boolean done = true;
		if (printJob.itemCount != 0) {
			printJob.printing = false;
			// The requested section is the one just rendered, so only the request is cleared.
			if (printJob.rootItem.section.pageIndex == printJob.itemCount) {
				printJob.itemCount = 0;
			} else {
				printJob.itemCount = 0;
				printJob.rootItem = nextUnrenderedSequence(printJob.sections[(printJob.sectionCount - 1)].children[0]);
				if (printJob.rootItem != null) {
					String message = this.context.getResources()
							.getString(MResource.getIdByName(this.context, "string", "printpage"));

					updatePrintMessage(message + printJob.rootItem.section.pageIndex + " ...");

					printJob.waiting = true;
					requestPage(printJob.rootItem.pageIndex);
					done = false;
				}
			}
		}
		return done;
	}

	/**
	 * Returns null when the file cannot be opened, and writeStream then skips every write.
	 */
	private FileOutputStream openOutputFile(String path) {
		FileOutputStream outputStream = null;
		try {
			outputStream = new FileOutputStream(path);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
		return outputStream;
	}

	/**
	 * Emulator 4 aborts here. If any slot of pageTitles holds a picture, the whole slot array,
	 * empty slots included, is output as one sheet; then the files are deleted and the slots
	 * cleared. The break makes this happen at most once.
	 */
	final void flushPendingPages() {
		checkState(printJob.emulator == 4);
		for (int i = 0; i < printJob.nUp; i++) {
			if (printJob.pageTitles[i] == null) {
				continue;
			}
			outputPage(null, printJob.pageTitles, false);

			for (int j = 0; j < printJob.nUp; j++) {
				if (printJob.pageTitles[j] != null) {
					File f = new File(printJob.pageTitles[j]);
					if ((f != null) && (f.exists())) {
						f.delete();
					}
					printJob.pageTitles[j] = null;
				}
			}
			break;
		}
	}

	/**
	 * Returns null when the name is null or the file is missing. Otherwise it reads until the
	 * buffer of file.length() bytes is full or the stream ends.
	 */
	private byte[] readFileBytes(String fileName) {
		byte[] file_buffer = null;
		try {
			File file = null;
			if (fileName != null)
				file = new File(fileName);
			if (file != null && file.exists()) {
				InputStream in = new FileInputStream(file);

				file_buffer = new byte[(int) file.length()];

				int offset = 0;
				int numRead = 0;
				while ((offset < file_buffer.length)
						&& ((numRead = in.read(file_buffer, offset, file_buffer.length - offset)) >= 0)) {
					offset += numRead;
				}

				if (offset < file_buffer.length) {
					throw new IOException("Could not completely read file " + file.getName());
				}

				in.close();
			}
		} catch (IOException e) {

		}
		return file_buffer;
	}

	/**
	 * Opens the driver device, which writes header.prt, and then sends that header first.
	 */
	final void outputHeader() {
		byte[] curData = null;
		String headerData = tempDir + "header.prt";
		logMessage("OutputPrintHeader",
				"colorMode = " + printJob.colorMode + ",printEmulator = " + printJob.emulator + ",quality = " + printJob.quality 
				+  ",mirror = "
				+ printJob.mirror + ",collateCount = " + printJob.collateCount + ",duplex = " + printJob.duplex
				+ ",nUp = " + printJob.nUp 
				+ ",nup_order = " + printJob.nUpOrder 
				+ ",nup_border = " + printJob.nUpBorder
				+ ",nup_orientation = " + printJob.nUpOrientation);
		// With device collate the driver gets a collate count of 1, and copies are made by
		// resending buffered bytes.
		if (!useDeviceCollate) {
			if (!printDriver.DrvOpenPrintDevice(printJob.colorMode, printJob.emulator, printJob.quality, 

					printJob.mirror,
					printJob.collateCount, printJob.duplex, headerData, printJob.watermarkFile, printJob.backgroundFile,
					printJob.fitBackground, tempDir))
				checkState(true);
		} else {
			if (!printDriver.DrvOpenPrintDevice(printJob.colorMode, printJob.emulator, printJob.quality,

					printJob.mirror,
					1, printJob.duplex, headerData, printJob.watermarkFile, printJob.backgroundFile, printJob.fitBackground,
					tempDir))
				checkState(true);
		}
		// Set here for one picture per sheet, because outputPage configures n-up only for sheets
		// with more than one picture.
		if (printJob.nUp == 1) {
			printDriver.DrvSetNupParameters(printJob.nUp, printJob.nUpOrder, printJob.nUpBorder,
					printJob.nUpOrientation);
		}
		// Emulator 4 only makes previews, so no header bytes are sent.
		if (printJob.emulator != 4) {
			curData = readFileBytes(headerData);
			if (curData == null) {
				showToast("OutputPrintHeader headerData = null error..");
				checkState(true);
			}

			if (autoCollate) {
				socket.WriteData(curData, 0, curData.length);
			} else {
				// The test file is opened here, so in file-output mode this method must run before
				// any sheet is written.
				outputStream = openOutputFile(testFilePath);
				writeStream(outputStream, curData, 0, curData.length);
			}

			// The buffer starts with the header, so the copy saved for collateCopies is a complete
			// job. It is kept only for more than one collated copy.
			if ((useDeviceCollate) || (printJob.emulator == 0)) {
				if (printJob.collateCount > 1) {
					try {
						printJob.outputBuffer = new ByteArrayOutputStream();
						if (printJob.outputBuffer != null)
							printJob.outputBuffer.write(curData, 0, curData.length);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}

			}
		}
	}

	/**
	 * Closes the driver device, which writes tail.prt, then sends the tail. It is also appended to
	 * outputBuffer, so the buffered job ends the same way.
	 */
	final void outputTail() {
		byte[] curData = null;
		String tailData = tempDir + "tail.prt";

		printDriver.DrvClosePrintDevice(tailData);
		if (printJob.emulator != 4) {
			curData = readFileBytes(tailData);
			if (curData == null) {
				showToast("OutputPrintTail tailData = null error..");
				checkState(true);
			}

			if (autoCollate) {
				socket.WriteData(curData, 0, curData.length);
			} else {
				writeStream(outputStream, curData, 0, curData.length);
			}
			if (printJob.outputBuffer != null)
				try {
					printJob.outputBuffer.write(curData, 0, curData.length);
				} catch (Exception e) {
					e.printStackTrace();
				}
		}

	}

	/**
	 * Precondition: outputBuffer is non-null. The first copy was already sent live, so the buffer
	 * is resent collateCount-1 more times. With 3, the messages read (2) and (3).
	 */
	final void collateCopies() {
		byte[] curData = null;
		try {
			printJob.outputBuffer.flush();
			curData = printJob.outputBuffer.toByteArray();
			printJob.outputBuffer.close();
		} catch (IOException e) {
			e.printStackTrace();
			curData = null;
		}
		int count;
		if (curData != null) {
			int i = 1;
			while (i < printJob.collateCount) {
				updatePrintMessage("Collating All Pages (" + (i + 1) + ") ...");
				if (stopped)
					break;
				if (autoCollate) {
					count = curData.length;
					int remaining = count;
					int size;
					while (((size = remaining) != 0) && (!stopped)) {
						if (remaining >= CHUNK_SIZE) {
							size = CHUNK_SIZE;
						}

						socket.WriteData(curData, count - remaining, size);
						remaining -= size;
					}
				} else {
					// In file-output mode the whole buffer goes in one write, without chunking.
					writeStream(outputStream, curData, 0, curData.length);
				}
				i++;
			}
		}

		// The test file is closed here, after the last extra copy.
		if (!autoCollate) {
			closeStream(outputStream);
		}
	}

	/**
	 * Deletes every file whose name contains ".prt" anywhere, not only as a suffix.
	 */
	final void clearTempFiles() {
		if (new File(tempDir).exists()) {
			File[] files = new File(tempDir).listFiles();
			for (File file : files) {
				int index = file.getName().indexOf(".prt");
				if (index >= 0)
					file.delete();
			}
		}
	}

	/**
	 * Acts only while the progress dialog is shown, and never in emulator 4, which opens no
	 * dialogs.
	 */
	final void cancelProgress() {
		if ((printJob != null) && (printJob.emulator != 4)) {
			if (progressShown) {
				progressShown = false;
				onProgressStateChanged(true);
				if (progressDialog != null) {
					progressDialog.dismiss();
				}
			}
		}

	}

	/**
	 * A document object is told to exit; otherwise teardown goes through message 3 with arg1 0.
	 */
	final void exitDocument() {
		if (printJob.document != null) {
			printJob.document.PrtDocExit();
		} else {
			sendMessage(eventHandler, 3, 0, null, 0);
		}
	}

	/**
	 * Sets stopped first so any streaming loop halts at its next chunk. With a job, teardown goes
	 * through exitDocument; without one, the dialog and socket are closed here and the listener
	 * told.
	 */
	public void cancel() {
		stopped = true;
		if (printJob != null) {
			exitDocument();
		} else {
			if (progressDialog != null) {
				progressDialog.dismiss();
			}

			if (socket != null)
				socket.Close();

			if (completionListener != null)
				completionListener.onDismiss();
		}
	}

	/**
	 * Returns false when pageNumber is outside 1 to currentPage, the number of sheets.
	 */
	public boolean goToPage(int pageNumber) {
		boolean ret = true;
		// Aborts unless emulator is 4. Only that mode pages through previews here.
		checkState(printJob.emulator != 4);
		if ((pageNumber >= 1) && (pageNumber <= printJob.currentPage)) {
			showPage(pageNumber);
		} else {
			ret = false;
		}
		return ret;
	}

	/**
	 * Returns true once the document has been handed the job, and false when there is no state or
	 * the connection or printer check fails. A job already running is only logged and then
	 * replaced.
	 */
	public boolean startPrintJob(PrintState printState) {
		boolean ret = false;
		System.out.println("start");
		if (printJob != null) {
			DebugLog.log("StartPrintJob", "curPrtJob != null, Have a Printing Job!!!!");
		}

		stopped = false;

		printJob = printState;
		
		double scale = 1;

		if (printJob != null) {
			// Emulator 4 fixes one page, the first section and quality 0, and skips the printer
			// connection.
			if (printJob.emulator == 4) {
				printJob.copies = 1;
				printJob.collate = false;
				printJob.sectionCount = 1;
				printJob.quality = 0;
			} else {
				// Keeps at most the first four entries of pageList, or uses pages 1 to 4 when none
				// are given.
				if (useDefaultPages) {
					if (printJob.pageList == null) {
						printJob.pageList = new int[4];
						printJob.pageList[0] = 1;
						printJob.pageList[1] = 2;
						printJob.pageList[2] = 3;
						printJob.pageList[3] = 4;
					} else {
						if (printJob.pageList.length > 4) {
							int temp0 = printJob.pageList[0];
							int temp1 = printJob.pageList[1];
							int temp2 = printJob.pageList[2];
							int temp3 = printJob.pageList[3];

							printJob.pageList = new int[4];
							printJob.pageList[0] = temp0;
							printJob.pageList[1] = temp1;
							printJob.pageList[2] = temp2;
							printJob.pageList[3] = temp3;
						}
					}
				}

				if (autoCollate) {
					connectFailed = false;

					// The port is set before the connecting thread starts, which reads it.
					socket.setport(printJob.port);
					ConnectThread connectThread = new ConnectThread(this);
					connectThread.start();
					try {
						// Blocks the caller until the connect attempt ends, so connectFailed is
						// final when read below.
						connectThread.join();
					} catch (InterruptedException e) {
						// Restores the interrupt flag, which join cleared, so the caller can still
						// see the interrupt.
						Thread.currentThread().interrupt();
					}
					
					DebugLog.log("1111", "curPrtJob.port = " + printJob.port + ",curPrtJob.ip = "
									+ printJob.connectAddress);

					if (connectFailed) {

						if (printJob.connectAddress == null) {
							String toastMessage = context.getResources()
									.getString(MResource.getIdByName(context, "string", "select_printer"));

							showToast(toastMessage);
						} else {
							showToast("Connect IP " + printJob.connectAddress
									+ " Error. Please Discover Printers in Current Network.");

						}
						printJob = null;
						return ret;
					}

					// Only for a discovered printer. Its support, marker type and colour ability
					// are read through the SNMP class before the job goes on.
					if (printJob.discovered) {
						SNMP snmp = new SNMP();
						int flag = snmp.isPCLSupported(printJob.connectAddress);
						int marker = snmp.GetMarkerTechSupported(printJob.connectAddress);

						// Bit 0 of flag must be set. Marker values 3 to 5 set emulator 2, values
						// 0x0c to 0x0e set emulator 0, and any other value ends the job.
						if ((flag & 0x01) == 0) {
							showToast("Not Support the Printer!");
							printJob = null;
							return ret;
						} else {
							if ((marker != 0x03) && (marker != 0x04) && (marker != 0x05)) {
								if ((marker == 0x0c) || (marker == 0x0d)
										|| (marker == 0x0e)) {
									printJob.emulator = 0;
								} else {
									showToast("Not Support the Printer!");
									printJob = null;
									return ret;
								}
							} else {
								printJob.emulator = 2;
							}
							// A printer that does not report colour support prints with colorMode
							// 0.
							if (snmp.isColorSupported(printJob.connectAddress) != 0x01) {
								printJob.colorMode = 0;
							}
						}
					}
				}
			}
			// pageSize indexes the driver's default size tables and must be a valid index there.
			// nUpOrientation 1 swaps width and height.
			if (printJob.nUpOrientation != 1) {
				printJob.scaledSize[0] = printDriver.DefaultPagePixelSize[printJob.pageSize].width;
				printJob.scaledSize[1] = printDriver.DefaultPagePixelSize[printJob.pageSize].height;
				printJob.lastSize[0] = printDriver.DefaultPhysicalSize[printJob.pageSize].width;
				printJob.lastSize[1] = printDriver.DefaultPhysicalSize[printJob.pageSize].height;
			} else {
				printJob.scaledSize[0] = printDriver.DefaultPagePixelSize[printJob.pageSize].height;
				printJob.scaledSize[1] = printDriver.DefaultPagePixelSize[printJob.pageSize].width;
				printJob.lastSize[0] = printDriver.DefaultPhysicalSize[printJob.pageSize].height;
				printJob.lastSize[1] = printDriver.DefaultPhysicalSize[printJob.pageSize].width;
			}

			// Quality 1 maps to scale 1.5, quality 2 to 2.0, and any other value to 1.
			switch (printJob.quality) {
			case 1:
				scale = 1.5;
				break;
			case 2:
				scale = 2.0;
				break;
			}

			// One picture per sheet, and documentType 6 to 10, scale the whole page uniformly.
			if ((printJob.nUp == 1) || (printJob.documentType == 6)
					|| (printJob.documentType == 7) || (printJob.documentType == 8)
					|| (printJob.documentType == 9) || (printJob.documentType == 10)) {
				printJob.scaledSize[0] *= scale;
				printJob.scaledSize[1] *= scale;
			} else {
				// Per-axis factors for the size of one cell in an n-up layout
				double renderScale;
				double heightScale;
				switch (printJob.nUp) {
				case 2:
					// Portrait two-up gives a cell width of H*scale/2 and a height of W*scale. For
					// W 1000, H 1400 and scale 1 the cell becomes 700 by 1000, half the page
					// turned sideways.
					if (printJob.nUpOrientation != 1) {
						renderScale = printJob.scaledSize[1] * scale / 2.0 / printJob.scaledSize[0];
						heightScale = printJob.scaledSize[0] * scale / printJob.scaledSize[1];
					} else {
						heightScale = scale / 2.0;
						renderScale = scale;
					}
					break;
				case 4:
					renderScale = scale / 2.0;
					heightScale = scale / 2.0;
					break;
				case 8:
					if (printJob.nUpOrientation != 1) {
						// Portrait eight-up gives H*scale/4 by W*scale/2. For W 1000, H 1400 and
						// scale 1 the cell is 350 by 500.
						renderScale = printJob.scaledSize[1] * scale / 4.0 / printJob.scaledSize[0];
						heightScale = printJob.scaledSize[0] * scale / printJob.scaledSize[1] / 2.0;
					} else {
						renderScale = scale / 2.0;
						heightScale = scale / 4.0;
					}
					break;
				case 16:
					renderScale = scale / 4.0;
					heightScale = scale / 4.0;
					break;
				default:
					heightScale = scale;
					renderScale = scale;
					break;
				}

				// The products are cut to whole pixels, so 1.5 times 333 gives 499.
				printJob.scaledSize[0] = (int) (renderScale * printJob.scaledSize[0]);
				printJob.scaledSize[1] = (int) (heightScale * printJob.scaledSize[1]);
			}

			// nUp is clamped only after the switch, so a value of 0 or less falls to the
			// default factors above.
			if (printJob.nUp <= 0) {
				printJob.nUp = 1;
			}
			// Copies are forced to at least 1, so each sheet is sent at least once.
			if (printJob.copies <= 0) {
				printJob.copies = 1;
			}

			// Allocated after nUp is clamped, so there is always at least one slot for
			// addRenderedPage.
			printJob.pageTitles = new String[printJob.nUp];

			logMessage("StartPrintJob",
					"file_path = " + filePath + ",physicalWH[0] = " + printJob.lastSize[0] 
							+ ",physicalWH[1] = " + printJob.lastSize[1]
							+ ",pixelWH[0] = " + printJob.scaledSize[0] 
							+ ",pixelWH[1] = " + printJob.scaledSize[1]);



			// Collate moves the copy count into collateCount, so copies are made by
			// collateCopies rather than by repeating each page.
			if (printJob.collate) {
				printJob.collateCount = printJob.copies;
				printJob.copies = 1;
			} else {
				printJob.collateCount = 1;
			}
			// Marks the job as waiting for the document's first reply.
			printJob.waiting = true;
			showInitDialog("Initial Doc...");

			if (printJob.document != null) {
				printJob.document.PrtDocInit(context, eventHandler, filePath, tempDir, printJob.lastSize[0],

						printJob.lastSize[1], printJob.scaledSize[0], printJob.scaledSize[1], scale);

				printJob.document.PrtDocOpen();
			} else {
				// Aborts when there is neither a document object nor a data callback.
				checkState(printJob.docRequire == null);

				int pageCount = printJob.docRequire.RequireDocTotalPageNumberCallback(printJob.lastSize,
						printJob.nUpOrientation);
				// A positive count is posted as message 1. A count of 0 or less dismisses the
				// caller and posts message 3 with arg1 -21 after 500 ms; the method still returns
				// true.
				if (pageCount > 0)
					sendMessage(eventHandler, 1, pageCount, null, 0);
				else {
					if (completionListener != null)
						completionListener.onDismiss();
					sendMessage(eventHandler, 3, -21, null, 500);
				}
			}
			ret = true;
		}
		return ret;
	}

	/**
	 * Works only in emulator 4. It moves to the sheet after sectionCount and returns false past
	 * the last sheet.
	 */
	public boolean nextPage() {
		boolean ret = false;
		if ((printJob != null) && (printJob.emulator == 4)) {
			checkState(printJob.emulator != 4);
			int pageNumber = printJob.sectionCount + 1;
			if ((pageNumber >= 1) && (pageNumber <= printJob.currentPage)) {
				showPage(pageNumber);
				ret = true;
			}
		}
		return ret;
	}

	/**
	 * Works only in emulator 4. It moves to the sheet before sectionCount and returns false before
	 * sheet 1.
	 */
	public boolean previousPage() {
		boolean ret = false;
		if ((printJob != null) && (printJob.emulator == 4)) {
			checkState(printJob.emulator != 4);
			int pageNumber = printJob.sectionCount - 1;
			if ((pageNumber >= 1) && (pageNumber <= printJob.currentPage)) {
				showPage(pageNumber);
				ret = true;
			}
		}
		return ret;
	}

	/**
	 * Returns the 1-based current section, or 0 when no job is set.
	 */
	public int getCurrentPage() {
		return printJob == null ? 0 : printJob.sectionCount;
	}
}
