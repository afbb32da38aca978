package com.belralin.docviewer;

import android.graphics.Bitmap;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.Iterator;

import javax.imageio.ImageIO;
import javax.imageio.ImageReader;
import javax.imageio.metadata.IIOMetadataNode;
import javax.imageio.stream.ImageInputStream;

/**
 * Decodes an animated GIF on its own thread into a ring of GifFrames, telling the GifAction after
 * each frame (1, 2, ...) and once more with -1 when all are done. The GIF reader of the Java
 * runtime does the decoding; each frame is laid onto the logical screen at its offset, over the
 * frame before it, so partial frames show whole.
 */
public class GifDecoder extends Thread {
	private InputStream in;
	private final GifAction action;
	private GifFrame gifFrame;      // first frame
	private GifFrame currentFrame;  // last frame handed out by next()
	private int frameCount;
	private volatile boolean freed;

	public GifDecoder(InputStream is, GifAction action) {
		this.in = is;
		this.action = action;
	}

	public GifDecoder(byte[] data, GifAction action) {
		this(new ByteArrayInputStream(data), action);
	}

	@Override
	public void run() {
		boolean ok = false;
		try {
			ImageInputStream iis = ImageIO.createImageInputStream(in);
			Iterator<ImageReader> readers = ImageIO.getImageReadersByFormatName("gif");
			ImageReader reader = readers.next();
			reader.setInput(iis, false);
			int n = reader.getNumImages(true);
			BufferedImage screen = null;
			GifFrame last = null;
			for (int i = 0; i < n && !freed; i++) {
				BufferedImage img = reader.read(i);
				IIOMetadataNode root = (IIOMetadataNode) reader.getImageMetadata(i)
						.getAsTree("javax_imageio_gif_image_1.0");
				int x = 0, y = 0, delay = 0;
				IIOMetadataNode desc = child(root, "ImageDescriptor");
				if (desc != null) {
					x = Integer.parseInt(desc.getAttribute("imageLeftPosition"));
					y = Integer.parseInt(desc.getAttribute("imageTopPosition"));
				}
				IIOMetadataNode gce = child(root, "GraphicControlExtension");
				if (gce != null)
					delay = Integer.parseInt(gce.getAttribute("delayTime")) * 10;
				if (screen == null)
					screen = new BufferedImage(Math.max(img.getWidth() + x, reader.getWidth(0)),
							Math.max(img.getHeight() + y, reader.getHeight(0)), BufferedImage.TYPE_INT_ARGB);
				screen.getGraphics().drawImage(img, x, y, null);
				int w = screen.getWidth(), h = screen.getHeight();
				int[] argb = screen.getRGB(0, 0, w, h, null, 0, w);
				GifFrame frame = new GifFrame(Bitmap.createBitmap(argb, w, h, Bitmap.Config.ARGB_8888), delay);
				if (last == null)
					gifFrame = frame;
				else
					last.nextFrame = frame;
				last = frame;
				frameCount++;
				action.parseOk(true, frameCount);
			}
			if (last != null)
				last.nextFrame = gifFrame;  // the frames play round and round
			reader.dispose();
			ok = frameCount > 0;
		} catch (Exception e) {
			e.printStackTrace();
		}
		action.parseOk(ok, -1);
	}

	private static IIOMetadataNode child(IIOMetadataNode root, String name) {
		for (int i = 0; i < root.getLength(); i++)
			if (root.item(i).getNodeName().equals(name))
				return (IIOMetadataNode) root.item(i);
		return null;
	}

	public int getFrameCount() {
		return frameCount;
	}

	/** The first frame's picture. */
	public Bitmap getImage() {
		return gifFrame == null ? null : gifFrame.image;
	}

	/** The frame after the one last returned, starting with the first. */
	public GifFrame next() {
		if (currentFrame == null || currentFrame.nextFrame == null)
			currentFrame = gifFrame;
		else
			currentFrame = currentFrame.nextFrame;
		return currentFrame;
	}

	public void free() {
		freed = true;
		GifFrame f = gifFrame;
		for (int i = 0; i < frameCount && f != null; i++, f = f.nextFrame)
			if (f.image != null)
				f.image.recycle();
		gifFrame = null;
		currentFrame = null;
	}
}
