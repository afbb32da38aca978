/*
 * Draws a rounded translation box on the canvas at posX and posY from a string of the form
 * "headword@explanation" or "headword&phonetic@explanation". onDraw measures each character with a
 * 25 px paint and wraps explanation lines that pass 400 px. CJK lines are cut into fixed-length
 * chunks, and other lines are cut at space, comma or semicolon boundaries by splitWords. The box
 * size follows the widest measured text and the number of output lines. When the view comes from
 * XML, onMeasure reports the size set by setPosition.
 */
package com.belralin;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * show translation of the selected word
 */
public class EcWordView extends View {
	/**
	 * Static, so a change applies to every instance. Text starts at posX + 2 + padding.
	 */
	public static int padding = 30;
	private int boxWidth;
	private int boxHeight;
	/**
	 * True only for the XML constructor; onMeasure uses it to choose the setPosition size.
	 */
	private boolean fromXml = false;
	/**
	 * Top-left corner of the box on the canvas. Every drawn coordinate is offset from posX and
	 * posY.
	 */
	public int posX = 0;
	public int posY = 0;
	private String selectWord; // selected word to be translated.
	
	private AssetManager assets;

	/**
	 * selectWord stays null here, so setSelectWord must be called before the first draw.
	 */
	public EcWordView(Context context, AttributeSet attrs) {
		super(context, attrs);
		fromXml = true;
		assets = context.getAssets();
	}
	
	public EcWordView(Context context, String selectWord) {
		super(context);
		fromXml = false;
		this.selectWord = selectWord;
		assets = context.getAssets();
	}
	//judge selectWord contains Chinese
	private boolean containsChinese(String text)
    {
        // Matches any character from U+4E00 to U+9FA5, the common CJK ideograph block.
        Pattern pattern = Pattern.compile("[\\u4e00-\\u9fa5]");
        Matcher m = pattern.matcher(text);
        return m.find();
    }
	//按空格、逗号、分号拆分单词，每个单词后保留其分隔符
	private String[] splitWords(String words) {
		// Each piece gets back the delimiter that followed it, tracked by a running offset into
		// the original string. "a, b" splits into "a", "", "b" and returns "a,", " ", "b".
		String[] strs = words.split(" |\\,|\\;");
		String[] temp = new String[strs.length];
		int start = 0;
		
		String str = "";
		for (int i = 0; i < strs.length; i++) {
			
			if (strs[i].equals(" ")) {
				temp[i] = strs[i];
			} else {
				
				start = start + strs[i].length();
				
		
				// Past the end of the string, substring throws; the piece is then kept without a
				// delimiter and the loop stops.
				try {
					str = words.substring(start, start + 1);
				} catch (Exception e) {
					temp[i] = strs[i];
					break;
				}
				
				temp[i] = strs[i] + str;
				
				start= start+1;
			}
		}
		return temp;
	}
	/**
	 * 设置所选择的翻译单词
	 * @return selectWord
	 */
	public String setSelectWord(String words) {
		selectWord = words;
		return selectWord;
	}
 
	/**
	 * 设置从布局创建时的测量尺寸
	 */
	public void setPosition(int width, int height) {
		boxWidth = width;
		boxHeight  = height;
	}
	
	
	public String getSelectWord() {
		return selectWord;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		Paint paint = new Paint();
		paint.setTextSize(25);
		
		String wordString = getSelectWord();
		// The part before the first "@" is the headword, and the rest is trimmed and split on
		// newlines. A string without "@" makes substring(0, -1) throw further on.
		String explain = wordString.substring(wordString.indexOf("@") + 1).trim(); //去除@及之前的内容
		String[] explainLines = explain.split("\n");
		List<String> words = new ArrayList<String>();
		String str = "";
		String showWord = ""; // show word of selected
		int width = 0;
		int wideLen = 0;
		int wideWords = 0;
		// With "&", the phonetic branch draws the headword, a bracketed phonetic in an asset font
		// and the explanation; without it, only the headword and the explanation.
		if (!wordString.contains("&")) {
			
			showWord = wordString.substring(0, wordString.indexOf("@"));
			
			

			
			// The headword is a prefix of wordString, so indexing wordString gives the same
			// characters. Each width is rounded up before summing.
			for (int i = 0; i < showWord.length(); i++) {
				str = wordString.charAt(i) + "";
				float[] widths = new float[1];
				paint.getTextWidths(str, widths);
				width = width + (int) Math.ceil(widths[0]);
			}
			wideWords = width;
		
			int lineNum = 0;
			
			for (int j = 0; j < explainLines.length; j++) {
				width = 0;
				lineNum = 0;
				
				for (int i = 0; i < explainLines[j].trim().length(); i++) {
					str = explainLines[j].charAt(i) + "";
					float[] widths = new float[1];
					paint.getTextWidths(str, widths);
					width = width + (int) Math.ceil(widths[0]);
					// A line wraps once it passes 400 px. lineNum is the character index just
					// before that point, and 0 means it fits. With 25 px characters, width passes
					// 400 at i=16, so lineNum is 15. wideWords keeps the widest width up to the
					// wrap point, headword included, for the box width.
					if (width > 400 && lineNum == 0) {
						lineNum = i - 1;
						wideWords = Math.max(wideWords, width);
					}
					if(lineNum==0){
						wideWords = Math.max(wideWords, width);
					}
					
				}
				if (wideLen < width) {
					wideLen = width;
				}
				
		
				// Lines that fit within 400 px are added untrimmed at the else.
				if (lineNum > 0) {
					
					if(containsChinese(explainLines[j])) {
					// A CJK line is cut into at most three chunks of lineNum characters. A
					// 40-character line with lineNum 15 gives 0–15, 15–30 and 30–40, and any text
					// past a third chunk stays in that chunk.
					words.add(explainLines[j].trim().substring(0, lineNum));
					if(explainLines[j].trim().substring(lineNum).length() > lineNum) {
						words.add(explainLines[j].trim().substring(lineNum, lineNum*2));
						words.add(explainLines[j].trim().substring(lineNum*2));
					}
					else{
						words.add(explainLines[j].trim().substring(lineNum));
					}
				} else{//处理英文字体
					// Pieces are joined while the joined text holds lineNum characters or fewer.
					// The piece that goes over starts the next output line.
					String[] wordPieces = splitWords(explainLines[j].trim());
					String content = "";
					for (int k = 0; k < wordPieces.length; k++) {
						if (wordPieces[k] == null && " ".equals(wordPieces[k])) {
							continue;
						}
						content = content + wordPieces[k];
						if (content.toCharArray().length > lineNum) {
							words.add(content.substring(0, content.length() - wordPieces[k].length()));
							content = wordPieces[k];
							if (k == wordPieces.length - 1) {
								words.add(content);
							}
						} else {
							if (k == wordPieces.length - 1) {
								words.add(content);
							}
						}
					}
				}
			} else {
				words.add(explainLines[j]);
			}
		}

		paint.setARGB(255, 235, 235, 235);
		Paint.FontMetrics fm = paint.getFontMetrics();
		// Row pitch is the font's descent minus top, rounded up, plus 4 px.
		int fontHeight = (int) Math.ceil(fm.descent - fm.top) + 4;

		RectF rect = new RectF();
		// With 3 output lines and a fontHeight of 34, the box is 50 + 4 × 34 = 186 px tall and
		// wideWords + 80 px wide.
		int height = 50 + (words.size() + 1) * fontHeight;
		rect.set(this.posX, this.posY, this.posX + wideWords + 80, this.posY
				+ height);
		// The shadow applies only to the box and is cleared before any text is drawn.
		paint.setShadowLayer(5, 3, 3, 0xffadadad);
		canvas.drawRoundRect(rect, 20, 20, paint);

		// draw text
		paint.setColor(Color.BLACK);
		paint.setAntiAlias(true);
		paint.setTypeface(Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD));
		paint.clearShadowLayer();

		paint.setTypeface(Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD));
		canvas.drawText(showWord, this.posX + 2 + padding, this.posY + 48,
				paint);

		paint.setARGB(255, 119, 136, 153);
		
		
		// The divider sits fontHeight + 27 px below posY, between the headword baseline at posY +
		// 48 and the first explanation line.
		canvas.drawLine(this.posX + 2 + padding, this.posY + fontHeight + 27,(rect.width())-(this.posX + 2 + padding) ,this.posY + fontHeight + 27, paint);
		
		// draw text
		paint.setColor(Color.BLACK);
		int i = 0;
		// k starts at 1, so the first explanation baseline is at posY + 58 + fontHeight, and each
		// line after it is one fontHeight lower.
		for (int k = 1; i < words.size(); i++, k++) {
			canvas.drawText(words.get(i), this.posX + 2 + padding, this.posY
					+ 48 + 10 + fontHeight * k, paint);
		}
		} else {
			
			showWord = wordString.substring(0,wordString.indexOf("@"));
			// The headword part must contain "&"; if "&" appears only after "@", split returns one
			// element and index 1 throws.
			String word = showWord.split("&")[0];
			String phonetic = showWord.split("&")[1]; // represents the phonetic of the selected word

			for (int i = 0; i < showWord.length(); i++) {
				str = wordString.charAt(i) + "";
				float[] widths = new float[1];
				paint.getTextWidths(str, widths);
				width = width + (int) Math.ceil(widths[0]);
			}
			
			wideWords = width;
			// This width covers the whole "word&phonetic" text at the normal face and later places
			// the closing bracket.
			int showWordWidth = width;
		
			int lineNum = 0;
			for (int j = 0; j < explainLines.length; j++) {
				width = 0;
				lineNum = 0;
				for (int i = 0; i < explainLines[j].trim().length(); i++) {
					str = explainLines[j].charAt(i) + "";
					float[] widths = new float[1];
					paint.getTextWidths(str, widths);
					width = width + (int) Math.ceil(widths[0]);
					if (width > 400 && lineNum == 0) {
						// Unlike the first branch, the wrap index here is i itself, and wideWords
						// takes each line's full width without a cap.
						lineNum = i;
					}
				}
				if (wideWords < width) {
					wideWords = width;
				}
				if (lineNum > 0) {
					
					if(containsChinese(explainLines[j])) {
					words.add(explainLines[j].trim().substring(0, lineNum));
					if(explainLines[j].trim().substring(lineNum).length() > lineNum) {
						words.add(explainLines[j].trim().substring(lineNum, lineNum*2));
						words.add(explainLines[j].trim().substring(lineNum*2));
				
					
					}
					else{
						words.add(explainLines[j].trim().substring(lineNum));
					}
				} else {
					String[] wordPieces = splitWords(explainLines[j].trim());
					String content = "";
					for (int k = 0; k < wordPieces.length; k++) {
						if (wordPieces[k] == null && " ".equals(wordPieces[k])) {
							continue;
						}
						content = content + wordPieces[k];
						if (content.toCharArray().length > lineNum) {
							// Here the piece that goes over stays on the emitted line, and the
							// next line starts empty.
							words.add(content);
							content = "";
						} else {
							if (k == wordPieces.length - 1) {
								words.add(content);
							}
						}
					}
				}
			} else {
				words.add(explainLines[j]);
			}
		}
		paint.setARGB(255, 235, 235, 235);
		Paint.FontMetrics fm = paint.getFontMetrics();
		int fontHeight = (int) Math.ceil(fm.descent - fm.top) + 4;

		RectF rect = new RectF();
		int height = 50 + (words.size() + 1) * fontHeight;
		rect.set(this.posX, this.posY, this.posX + wideWords + 80, this.posY
				+ height);
		paint.setShadowLayer(5, 3, 3, 0xffadadad);
		canvas.drawRoundRect(rect, 20, 20, paint);

		// 画文字
		paint.setColor(Color.BLACK);
		paint.setAntiAlias(true);
		paint.setTypeface(Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD));
		paint.clearShadowLayer();

		paint.setTypeface(Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD));
		canvas.drawText(word, this.posX + 2 + padding, this.posY + 48, paint);
		
		
		// Measured after the bold face is set, so the opening bracket follows the bold headword.
		int wordWidth = 0;
		for(int j = 0; j < word.length(); j++) {
			
			String wordStr = wordString.charAt(j) + "";
			float[] wordWidths = new float[1];
			paint.getTextWidths(wordStr, wordWidths);
			wordWidth = wordWidth + (int) Math.ceil(wordWidths[0]);
		}
		String bracket = "]";
		float[] bracketWidths = new float[1];
		paint.getTextWidths(bracket, bracketWidths);
		int bracketWidth = (int) Math.ceil(bracketWidths[0]);
		

		paint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.NORMAL));
		canvas.drawText("[", this.posX + 2 + padding + wordWidth, this.posY + 48, paint);
		
		// The phonetic face is loaded from the assets file fonts/phonetic.ttf on every draw.
		paint.setTypeface(Typeface.createFromAsset(assets,"fonts/phonetic.ttf"));
		canvas.drawText(phonetic, this.posX + 2 + padding + wordWidth + bracketWidth, this.posY + 48, paint);
		
		
		paint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.NORMAL));
		// The closing bracket is placed from showWordWidth, 3 px past padding, not after the
		// measured phonetic text.
		canvas.drawText("]", padding + 3 + this.posX + showWordWidth, this.posY + 48, paint);

		paint.setARGB(255, 119, 136, 153);	
		canvas.drawLine(this.posX + 2 + padding, this.posY + fontHeight + 27,(rect.width())-(this.posX + 2 + padding) ,this.posY + fontHeight + 27, paint);
		// draw text
		paint.setColor(Color.BLACK);
		int i = 0;
		for (int k = 1; i < words.size(); i++, k++) {
			canvas.drawText(words.get(i), this.posX + 2 + padding, this.posY
					+ 48 + 10 + fontHeight * k, paint);
		}
		}
	}
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		if (fromXml) {
			// Before setPosition runs, both sizes are 0 and the view measures 0 by 0. A view built
			// in code keeps the size from super.onMeasure.
			setMeasuredDimension(boxWidth, boxHeight); 
		} 
	}
}
