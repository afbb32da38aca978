/*
 * Builds fixed-size thumbnail bitmaps for the main screen's file icons and overlays a file-type
 * label on them when the view draws. Both loading methods decode a source bitmap, scale it with a
 * Matrix, paint it onto a white canvas that is maxWidth wide and aspectRatio times as tall, and
 * then use that canvas as both the image and the RelativeLayout size of the view. loadThumbnail
 * has two paths: png, jpeg, jpg and bmp files are scaled to fill and centre-cropped, while other
 * files are scaled to the width and drawn from the top-left, with a second page stacked below for
 * ppt and pptx. Either setter stores the fileType that onDraw reads, so one of them must run
 * before the view first draws.
 */
package com.belralin;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.belralin.docviewer.MResource;

/**
 * 用作主界面图标视图的ImageView。
 */
public class NewMainItemImageView extends ImageView {
	/** 上下文。 */
	private Context context;

	/** 高宽比。 */
	private float aspectRatio;

	/**
	 * Holds the type string last passed to a setter. onDraw lowercases it in place and matches it
	 * against each known type to pick a label, and a value it does not match gets no label.
	 */
	private String fileType;

	/**
	 * 带上下文构造器。
	 * 
	 * @param context
	 *            上下文。
	 */
	public NewMainItemImageView(Context context) {
		super(context);
		this.context = context;
		// Each constructor sets the same height-to-width ratio; with maxWidth 100 the thumbnail is
		// (int)(1.4151261 × 100) = 141 pixels tall.
		aspectRatio = 1.4151261f;
	}

	/**
	 * 带上下文和多种属性构造器。
	 * 
	 * @param context
	 *            上下文。
	 * @param attrs
	 *            属性集。
	 */
	public NewMainItemImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		aspectRatio = 1.4151261f;
	}

	/**
	 * 带上下文，多种属性，和默认样式构造器。
	 * 
	 * @param context
	 *            上下文。
	 * @param attrs
	 *            属性集。
	 * @param defStyle
	 *            默认样式。
	 */
	public NewMainItemImageView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		aspectRatio = 1.4151261f;
	}

	/**
	 * 设置显示在ImageView的图标。
	 * 
	 * @param resId
	 *            图标资源ID。
	 * @param maxWidth
	 *            图标的最大宽度。
	 * @param fileType
	 *            文档类型。
	 */
	public void setResourceThumbnail(int resId, int maxWidth, String fileType) {
		this.fileType = fileType;
		BitmapFactory.Options option = new BitmapFactory.Options();
		// Decoding starts at full resolution. Each OutOfMemoryError raises inSampleSize by one, so
		// the decoder keeps every second pixel, then every third, and so on, retrying with no
		// upper bound until a decode fits.
		option.inSampleSize = 1;
		Bitmap temp = null;
		Bitmap resultBitmap = null;
		int height = 0;
		int width = 0;
		float scale = 1;
		boolean canShow = false;
		while (!canShow) {
			try {
				temp = BitmapFactory.decodeResource(this.getResources(), resId,
						option);
				width = temp.getWidth();
				height = temp.getHeight();
				// The scale is computed from the width actually decoded, so subsampling does not
				// change the final width: a 400-wide icon decoded at sample 2 is 200 wide, and the
				// scale is maxWidth / 200.
				scale = ((float) maxWidth) / width;
				canShow = true;
			} catch (OutOfMemoryError e) {
				option.inSampleSize++;
			}
		}

		Matrix matrix = new Matrix();
		matrix.postScale(scale, scale);
		// The scaled bitmap keeps its proportions, so a tall source overflows the canvas and loses
		// its bottom. For example, 200×400 with maxWidth 100 becomes 100×200 on a 100×141 canvas,
		// and its last 59 rows are not drawn.
		resultBitmap = Bitmap.createBitmap(temp, 0, 0, width, height, matrix,
				true);

		int resultHeight = (int) (aspectRatio * maxWidth);
		Bitmap newBitmap = Bitmap.createBitmap(maxWidth, resultHeight,
				Config.ARGB_8888);
		Canvas canvas = new Canvas(newBitmap);
		Paint p = new Paint();
		p.setColor(Color.WHITE);
		canvas.drawColor(Color.WHITE);
		canvas.drawBitmap(resultBitmap, 0, 0, p);

		// Bitmap.createBitmap returns the source instance itself when the matrix leaves it
		// unchanged (scale 1), so in that case the bitmap is recycled only once.
		if (temp != resultBitmap) {
			temp.recycle();
			resultBitmap.recycle();
		} else {
			resultBitmap.recycle();
		}
		// The view's layout size is set in pixels to the canvas, so the thumbnail is shown at
		// exactly maxWidth × resultHeight.
		this.setLayoutParams(new RelativeLayout.LayoutParams(newBitmap
				.getWidth(), newBitmap.getHeight()));
		this.setImageBitmap(newBitmap);
	}

	/**
	 * 根据文件路径进行加载缩略图
	 * 
	 * @param filePath
	 *            文件路径。
	 * @param maxWidth
	 *            缩略图宽度。
	 * @param fileType
	 *            文件类型。
	 */
	public void loadThumbnail(String filePath, int maxWidth, String fileType) {
		this.fileType = fileType;
		// The extension is compared case-insensitively. gif is not in this list, so gif files take
		// the document path here even though onDraw gives them the image label.
		if (!fileType.toLowerCase().equals("png")
				&& !fileType.toLowerCase().equals("jpeg")
				&& !fileType.toLowerCase().equals("bmp")
				&& !fileType.toLowerCase().equals("jpg")) {
			BitmapFactory.Options option = new BitmapFactory.Options();
			// inSampleSize = 1
			option.inSampleSize = 1;
			Bitmap temp = null;
			Bitmap resultBitmap = null;
			int height = 0;
			int width = 0;
			float scale = 1;
			boolean canShow = false;
			while (!canShow) {
				try {
					option.inSampleSize = option.inSampleSize + 0;
					// For document types, filePath is itself decoded as an image, and it is scaled
					// to maxWidth like a resource icon.
					temp = BitmapFactory.decodeFile(filePath, option);
					width = temp.getWidth();
					height = temp.getHeight();
					canShow = true;
					scale = ((float) maxWidth) / width;
				} catch (OutOfMemoryError e) {
					option.inSampleSize++;
				} catch (Exception e) {
					int resultHeight = (int) (aspectRatio * maxWidth);
					Bitmap newBitmap = Bitmap.createBitmap(maxWidth,
							resultHeight, Config.ARGB_8888);
					Canvas canvas = new Canvas(newBitmap);
					canvas.drawColor(Color.WHITE);
					Paint p = new Paint();
					p.setColor(Color.BLACK);
					p.setStrokeWidth((maxWidth - (maxWidth / 10))
							/ "\u7f29\u7565\u56fe\u751f\u6210\u5931\u8d25".length());
					p.setAntiAlias(true);
					this.setLayoutParams(new RelativeLayout.LayoutParams(
							newBitmap.getWidth(), newBitmap.getHeight()));
					this.setImageBitmap(newBitmap);
					return;
				}
			}

			Matrix matrix = new Matrix();
			matrix.postScale(scale, scale);
			resultBitmap = Bitmap.createBitmap(temp, 0, 0, width, height,
					matrix, true);

			int resultHeight = (int) (aspectRatio * maxWidth);
			Bitmap newBitmap = Bitmap.createBitmap(maxWidth, resultHeight,
					Config.ARGB_8888);
			Canvas canvas = new Canvas(newBitmap);
			Paint p = new Paint();
			p.setColor(Color.WHITE);
			canvas.drawColor(Color.WHITE);
			canvas.drawBitmap(resultBitmap, 0, 0, p);

			// Records the scaled first page's height before recycling, because it becomes the y
			// offset that places the second page directly beneath the first.
			int newHeight = resultBitmap.getHeight();

			if (temp != resultBitmap) {
				temp.recycle();
				resultBitmap.recycle();
			} else {
				resultBitmap.recycle();
			}
			if (fileType.toLowerCase().equals("ppt")
					|| fileType.toLowerCase().equals("pptx")) {
				// The second page's path replaces the extension with "2.png": "/a/deck.ppt"
				// becomes "/a/deck2.png". The path must contain a dot, because lastIndexOf returns
				// -1 otherwise.
				String filePathWithoutExt = filePath.substring(0, filePath
						.lastIndexOf("."));
				String ppt2pngFilePath = filePathWithoutExt + "2.png";
				boolean can = false;
				option = new BitmapFactory.Options();
				// inSampleSize = 1
				option.inSampleSize = 1;
				Bitmap secondPage = null;
				while (!can) {
					try {
						option.inSampleSize = option.inSampleSize;
						secondPage = BitmapFactory.decodeFile(ppt2pngFilePath, option);
						width = secondPage.getWidth();
						height = secondPage.getHeight();
						can = true;
						scale = ((float) maxWidth) / width;
					} catch (OutOfMemoryError e) {
						option.inSampleSize++;
					} catch (Exception e1) {
						// If the second page cannot be read, the loop ends with secondPage still
						// null, and only the first page is shown.
						can = true;
					}
				}

				if (secondPage != null) {
					Matrix m = new Matrix();
					m.postScale(scale, scale);
					try {
						Bitmap temp2 = Bitmap.createBitmap(secondPage, 0, 0, width,
								height, m, true);
						// Draws the second page at newHeight on the same canvas. For example, with
						// maxWidth 100 and a 100×70 first page, the second page starts at y = 70
						// and shows down to y = 141. If the first page already fills the canvas,
						// the second page is not visible.
						canvas.drawBitmap(temp2, 0, newHeight, p);
						secondPage.recycle();
						temp2.recycle();
					} catch (Exception e) {
					}
				}
			}
			this.setLayoutParams(new RelativeLayout.LayoutParams(newBitmap
					.getWidth(), newBitmap.getHeight()));
			this.setImageBitmap(newBitmap);
		} else {
			BitmapFactory.Options option = new BitmapFactory.Options();
			// inSampleSize = 1
			option.inSampleSize = 1;
			Bitmap temp = null;
			Bitmap resultBitmap = null;
			Bitmap newBitmap = null;
			int height = 0;
			int width = 0;
			float scale = 1;
			float scalex = 1;
			float scaley = 1;
			boolean canShow = false;
			while (!canShow) {
				try {
					option.inSampleSize = option.inSampleSize;
					temp = BitmapFactory.decodeFile(filePath, option);
					width = temp.getWidth();
					height = temp.getHeight();
					canShow = true;
				} catch (OutOfMemoryError e) {
					option.inSampleSize++;
				} catch (Exception e) {
					// An unreadable image gets the same blank white canvas of thumbnail size, and
					// the method returns early.
					int resultHeight = (int) (aspectRatio * maxWidth);
					newBitmap = Bitmap.createBitmap(maxWidth, resultHeight,
							Config.ARGB_8888);
					Canvas canvas = new Canvas(newBitmap);
					canvas.drawColor(Color.WHITE);
					this.setLayoutParams(new RelativeLayout.LayoutParams(
							newBitmap.getWidth(), newBitmap.getHeight()));
					this.setImageBitmap(newBitmap);
					return;
				}
			}
			int resultHeight = (int) (aspectRatio * maxWidth);

			// 取较大的缩放比，使图片铺满缩略图并居中裁剪
			scalex = ((float) maxWidth) / width;
			scaley = ((float) resultHeight) / (float) height;
			// Taking the larger ratio makes both sides cover the canvas. For a 400×300 photo with
			// maxWidth 100 and resultHeight 141: scalex = 0.25 and scaley = 0.47, so 0.47 is used
			// and the photo becomes 188×141.
			scale = scalex < scaley ? scaley : scalex;

			Matrix matrix = new Matrix();
			matrix.postScale(scale, scale);
			resultBitmap = Bitmap.createBitmap(temp, 0, 0, width, height,
					matrix, true);

			// Only the decoded bitmap is freed here when it is a separate instance. resultBitmap
			// is still needed for drawing and is recycled after it has been drawn.
			if (temp != resultBitmap) {
				temp.recycle();
			}

			newBitmap = Bitmap.createBitmap(maxWidth, resultHeight,
					Config.ARGB_8888);
			Canvas canvas = new Canvas(newBitmap);
			Paint p = new Paint();
			p.setColor(Color.WHITE);
			canvas.drawColor(Color.WHITE);
			canvas
					.drawBitmap(
							resultBitmap,
							-(resultBitmap.getWidth() - maxWidth) / 2,
							-(resultBitmap.getHeight() - resultHeight) / 2,
							p);

			resultBitmap.recycle();
			this.setLayoutParams(new RelativeLayout.LayoutParams(newBitmap
					.getWidth(), newBitmap.getHeight()));
			this.setImageBitmap(newBitmap);

		}

	}

	@Override
	protected void onDraw(Canvas canvas) {
		// The thumbnail is drawn first, so the label is painted on top of it at the top-left
		// corner. The label drawable is looked up by name through MResource and decoded again on
		// every onDraw call.
		super.onDraw(canvas);

		Bitmap labelBitmap = null;

		// Lowercasing is written back into the field, so the setters may pass any case.
		fileType = fileType.toLowerCase();
		if (fileType.equals("txt")) {
			labelBitmap = BitmapFactory.decodeResource(getResources(),
					MResource.getIdByName(context, "drawable", "new_main_gallery_label_txt"));
		} else if (fileType.equals("ppt")) {
			labelBitmap = BitmapFactory.decodeResource(getResources(),
					MResource.getIdByName(context, "drawable", "new_main_gallery_label_ppt"));
		} else if (fileType.equals("pptx")) {
				labelBitmap = BitmapFactory.decodeResource(getResources(),
						MResource.getIdByName(context, "drawable", "new_main_gallery_label_pptx"));
		} else if (fileType.equals("pdf")) {
			labelBitmap = BitmapFactory.decodeResource(getResources(),
					MResource.getIdByName(context, "drawable", "new_main_gallery_label_pdf"));
		} else if (fileType.equals("xls")) {
			labelBitmap = BitmapFactory.decodeResource(getResources(),
					MResource.getIdByName(context, "drawable", "new_main_gallery_label_xsl"));
		} else if (fileType.equals("xlsx")) {
			labelBitmap = BitmapFactory.decodeResource(getResources(),
					MResource.getIdByName(context, "drawable", "new_main_gallery_label_xslx"));
		} else if (fileType.equals("doc")) {
			labelBitmap = BitmapFactory.decodeResource(getResources(),
					MResource.getIdByName(context, "drawable", "new_main_gallery_label_doc"));
		} else if (fileType.equals("docx")) {
			labelBitmap = BitmapFactory.decodeResource(getResources(),
					MResource.getIdByName(context, "drawable", "new_main_gallery_label_docx"));
		} else if (fileType.equals("html") || fileType.equals("htm")) {
			labelBitmap = BitmapFactory.decodeResource(getResources(),
					MResource.getIdByName(context, "drawable", "new_main_gallery_label_html"));
		} else if (fileType.equals("epub")) {
			labelBitmap = BitmapFactory.decodeResource(getResources(),
					MResource.getIdByName(context, "drawable", "new_main_gallery_label_epub"));
		} else if (fileType.equals("png") || fileType.equals("jpg")
				|| fileType.equals("jpeg") || fileType.equals("bmp")
				|| fileType.equals("gif")) {
				labelBitmap = BitmapFactory.decodeResource(getResources(),
						MResource.getIdByName(context, "drawable", "new_main_gallery_label_image"));
		} else if (fileType.equals("chm")) {
			labelBitmap = BitmapFactory.decodeResource(getResources(),
					MResource.getIdByName(context, "drawable", "new_main_gallery_label_chm"));
		}

		if (labelBitmap != null) {
			// The label is two sevenths of the current view width: a view 100 wide gets a label
			// (int)(28.57) = 28 wide. The same scale is applied to the label's height, so its
			// proportions are kept.
			int labelBitmapWidth = (int) (getWidth() / 7.0f * 2);
			float scale = ((float) labelBitmapWidth) / labelBitmap.getWidth();
			Matrix matrix = new Matrix();
			Paint p = new Paint();
			p.setAntiAlias(true);
			matrix.postScale(scale, scale);

			Bitmap resultBitmap = Bitmap.createBitmap(labelBitmap, 0, 0,
					labelBitmap.getWidth(), labelBitmap.getHeight(), matrix,
					true);
			// As with the thumbnail, the original label bitmap is recycled only when createBitmap
			// returned a new instance.
			if (resultBitmap != labelBitmap) {
				labelBitmap.recycle();
			}
			canvas.drawBitmap(resultBitmap, 0, 0, p);

			resultBitmap.recycle();
		}
	}
}
