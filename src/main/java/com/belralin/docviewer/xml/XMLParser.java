package com.belralin.docviewer.xml;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Feeds one XML stream to an XMLReader's handlers: element starts with their attributes, element
 * ends and character data, in document order. The parsing itself is the runtime's SAX parser's;
 * entities the document declares or the reader adds are expanded, external ones are not fetched.
 */
class XMLParser {
	private static final Pattern ENTITY = Pattern.compile("<!ENTITY\\s+(\\S+)\\s+\"([^\"]*)\"\\s*>");

	private final XMLReader reader;
	private final InputStream stream;
	private final int bufferSize;

	XMLParser(XMLReader reader, InputStream stream, int bufferSize) {
		this.reader = reader;
		this.stream = stream;
		this.bufferSize = bufferSize;
	}

	/** name to replacement text, from the <!ENTITY name "text"> lines of the given DTD files. */
	static Map getDTDMap(List externalDTDs) throws IOException {
		HashMap map = new HashMap();
		if (externalDTDs == null)
			return map;
		for (Object dtd : externalDTDs) {
			BufferedReader in = new BufferedReader(new FileReader(new File(dtd.toString())));
			try {
				String line;
				while ((line = in.readLine()) != null) {
					Matcher m = ENTITY.matcher(line);
					while (m.find())
						map.put(m.group(1), m.group(2));
				}
			} finally {
				in.close();
			}
		}
		return map;
	}

	void doIt() throws IOException {
		try {
			SAXParserFactory factory = SAXParserFactory.newInstance();
			factory.setNamespaceAware(false);
			factory.setValidating(false);
			try {
				factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			} catch (Exception ignored) {
			}
			SAXParser parser = factory.newSAXParser();
			final char[] buffer = new char[Math.max(bufferSize / 16, 256)];
			final Map entities = XMLProcessor.getEntityMap(reader.externalDTDs());
			InputSource source = new InputSource(stream);
			parser.parse(source, new DefaultHandler() {
				@Override
				public void startElement(String uri, String localName, String qName, Attributes atts) {
					HashMap attributes = new HashMap();
					for (int i = 0; i < atts.getLength(); i++)
						attributes.put(atts.getQName(i), atts.getValue(i));
					reader.startElementHandler(qName, attributes);
				}

				@Override
				public void endElement(String uri, String localName, String qName) {
					reader.endElementHandler(qName);
				}

				@Override
				public void characters(char[] ch, int start, int length) {
					reader.characterDataHandler(ch, start, length);
				}

				/** An entity of the external DTD, which is not loaded: its text from the reader's DTDs. */
				@Override
				public void skippedEntity(String name) {
					String text = (String) entities.get(name);
					if (text != null)
						reader.characterDataHandler(text.toCharArray(), 0, text.length());
				}
			});
		} catch (SAXException e) {
			throw new IOException(e.getMessage());
		} catch (javax.xml.parsers.ParserConfigurationException e) {
			throw new IOException(e.getMessage());
		}
	}

	void finish() {
	}
}
