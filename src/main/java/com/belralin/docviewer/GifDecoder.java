package com.belralin.docviewer;

import android.graphics.Bitmap;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;

/**
 * Decodes an animated GIF on its own thread into a ring of GifFrames, telling the GifAction after
 * each frame (1, 2, ...) and once more with -1 when all are done. The blocks of the GIF file are
 * read here and each image's LZW codes unpacked; each frame is laid onto the logical screen at
 * its offset, over the frame before it, so partial frames show whole.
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
			byte[] d = DocScreenView.readStream(in);
			int w = u16(d, 6), h = u16(d, 8);
			int[] global = palette(d, 13, d[10]);
			int p = 13 + (global == null ? 0 : global.length * 3);
			int[] screen = new int[w * h];
			int delay = 0, transparent = -1;
			GifFrame last = null;
			while (p < d.length && d[p] != 0x3B && !freed) {
				if (d[p] == 0x21) {  // extension; the graphic control one gives delay and transparency
					if ((d[p + 1] & 0xFF) == 0xF9) {
						delay = u16(d, p + 4) * 10;
						transparent = (d[p + 3] & 1) != 0 ? d[p + 6] & 0xFF : -1;
					}
					p = skipBlocks(d, p + 2);
					continue;
				}
				int x = u16(d, p + 1), y = u16(d, p + 3), iw = u16(d, p + 5), ih = u16(d, p + 7);
				int[] local = palette(d, p + 10, d[p + 9]);
				int[] colours = local != null ? local : global;
				boolean interlaced = (d[p + 9] & 0x40) != 0;
				p += 10 + (local == null ? 0 : local.length * 3);
				int minCodeSize = d[p] & 0xFF;
				ByteArrayOutputStream codes = new ByteArrayOutputStream();
				int next = skipBlocks(d, p + 1);
				for (int q = p + 1; q < next - 1; q += 1 + (d[q] & 0xFF))
					codes.write(d, q + 1, d[q] & 0xFF);
				p = next;
				byte[] index = lzw(codes.toByteArray(), minCodeSize, iw * ih);
				for (int i = 0; i < iw * ih; i++) {
					int row = interlaced ? interlacedRow(i / iw, ih) : i / iw;
					int sx = x + i % iw, sy = y + row, c = index[i] & 0xFF;
					if (c != transparent && sx < w && sy < h && c < colours.length)
						screen[sy * w + sx] = colours[c];
				}
				GifFrame frame = new GifFrame(Bitmap.createBitmap(screen, w, h, Bitmap.Config.ARGB_8888), delay);
				if (last == null)
					gifFrame = frame;
				else
					last.nextFrame = frame;
				last = frame;
				frameCount++;
				action.parseOk(true, frameCount);
				delay = 0;
				transparent = -1;
			}
			if (last != null)
				last.nextFrame = gifFrame;  // the frames play round and round
			ok = frameCount > 0;
		} catch (Exception e) {
			e.printStackTrace();
		}
		action.parseOk(ok, -1);
	}

	private static int u16(byte[] d, int p) {
		return (d[p] & 0xFF) | (d[p + 1] & 0xFF) << 8;
	}

	/** The colour table that starts at p, when the packed byte says there is one; else null. */
	private static int[] palette(byte[] d, int p, byte packed) {
		if ((packed & 0x80) == 0)
			return null;
		int[] colours = new int[2 << (packed & 7)];
		for (int i = 0; i < colours.length; i++, p += 3)
			colours[i] = 0xFF000000 | (d[p] & 0xFF) << 16 | (d[p + 1] & 0xFF) << 8 | (d[p + 2] & 0xFF);
		return colours;
	}

	/** The position after the data sub-blocks that start at p and end with an empty one. */
	private static int skipBlocks(byte[] d, int p) {
		while (d[p] != 0)
			p += 1 + (d[p] & 0xFF);
		return p + 1;
	}

	/** Interlaced images store rows 0, 8, ..., then 4, 12, ..., then 2, 6, ..., then 1, 3, .... */
	private static int interlacedRow(int n, int h) {
		int[][] passes = { { 0, 8 }, { 4, 8 }, { 2, 4 }, { 1, 2 } };
		for (int[] pass : passes) {
			int rows = (h - pass[0] + pass[1] - 1) / pass[1];
			if (n < rows)
				return pass[0] + n * pass[1];
			n -= rows;
		}
		return n;
	}

	/** Unpacks GIF's variable-length LZW codes into count colour indexes. */
	private static byte[] lzw(byte[] data, int minCodeSize, int count) {
		byte[] out = new byte[count];
		int clear = 1 << minCodeSize, end = clear + 1;
		short[] prefix = new short[4096];
		byte[] suffix = new byte[4096];
		byte[] stack = new byte[4097];
		for (int i = 0; i < clear; i++)
			suffix[i] = (byte) i;
		int size = minCodeSize + 1, next = clear + 2, old = -1, first = 0;
		int bits = 0, acc = 0, pos = 0, n = 0;
		while (n < count) {
			while (bits < size) {
				if (pos >= data.length)
					return out;
				acc |= (data[pos++] & 0xFF) << bits;
				bits += 8;
			}
			int code = acc & ((1 << size) - 1);
			acc >>>= size;
			bits -= size;
			if (code == clear) {
				size = minCodeSize + 1;
				next = clear + 2;
				old = -1;
				continue;
			}
			if (code == end)
				break;
			if (old == -1) {
				out[n++] = suffix[code];
				old = first = code;
				continue;
			}
			int read = code, top = 0;
			if (code >= next) {  // the code being defined: the last string and its first byte
				stack[top++] = (byte) first;
				code = old;
			}
			while (code >= clear) {
				stack[top++] = suffix[code];
				code = prefix[code];
			}
			first = suffix[code] & 0xFF;
			stack[top++] = (byte) first;
			if (next < 4096) {
				prefix[next] = (short) old;
				suffix[next] = (byte) first;
				if (++next == 1 << size && size < 12)
					size++;
			}
			while (top > 0 && n < count)
				out[n++] = stack[--top];
			old = read;
		}
		return out;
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
