package com.belralin.docviewer.epub;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

/**
 * Reads an EPUB's table of contents (NCX): one NavPoint per navPoint, with its label, the
 * document it points at (href relative to the NCX, without the #anchor) and its depth (0 for the
 * top level). navigationMap gives them in play order.
 */
public class NCXReader extends OpfXMLReader {
	public static class NavPoint {
		public final int Order;
		public final int Level;
		public String Text = "";
		public String ContentHRef = "";

		NavPoint(int order, int level) {
			Order = order;
			Level = level;
		}
	}

	private final TreeMap myNavigationMap = new TreeMap();
	private final ArrayList myPointStack = new ArrayList();
	private boolean myReadText;
	private int myPlayIndex;

	public NCXReader(String folder) {
	}

	public Map navigationMap() {
		return myNavigationMap;
	}

	public boolean startElementHandler(String tag, HashMap attributes) {
		String t = local(tag);
		if ("navpoint".equals(t)) {
			int order = myPlayIndex++;
			String playOrder = (String) attributes.get("playOrder");
			if (playOrder != null) {
				try {
					order = Integer.parseInt(playOrder.trim());
				} catch (NumberFormatException e) {
				}
			}
			while (myNavigationMap.containsKey(order)) {
				++order;
			}
			NavPoint point = new NavPoint(order, myPointStack.size());
			myPointStack.add(point);
			myNavigationMap.put(order, point);
		} else if ("text".equals(t) && !myPointStack.isEmpty()) {
			myReadText = true;
		} else if ("content".equals(t) && !myPointStack.isEmpty()) {
			String src = (String) attributes.get("src");
			if (src != null) {
				int hash = src.indexOf('#');
				((NavPoint) myPointStack.get(myPointStack.size() - 1)).ContentHRef = hash < 0 ? src : src.substring(0, hash);
			}
		}
		return false;
	}

	public boolean endElementHandler(String tag) {
		String t = local(tag);
		if ("navpoint".equals(t) && !myPointStack.isEmpty())
			myPointStack.remove(myPointStack.size() - 1);
		else if ("text".equals(t))
			myReadText = false;
		return false;
	}

	public void characterDataHandler(char[] ch, int start, int length) {
		if (myReadText) {
			NavPoint point = (NavPoint) myPointStack.get(myPointStack.size() - 1);
			point.Text += new String(ch, start, length);
		}
	}
}
