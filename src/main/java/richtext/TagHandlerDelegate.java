/*
 * Hooks into Html.fromHtml parsing so that a TagCallback sees every start and end element after
 * the first tag the converter passes to handleTag. On that first call the delegate remembers the
 * converter's Editable output and the reader's current ContentHandler, then installs itself as the
 * reader's handler. From then on every SAX event goes to the remembered handler, except elements
 * the callback reports as handled.
 */
package richtext;

import android.text.Editable;
import android.text.Html;

import org.xml.sax.Attributes;
import org.xml.sax.ContentHandler;
import org.xml.sax.Locator;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * A general version of <code>TagHandler</code> of <code>Html.fromHtml</code>.
 * You can set callback that's containing its logic and
 * judgement code of each incoming tag.
 */
public class TagHandlerDelegate implements ContentHandler, Html.TagHandler {

	/**
	 * Captured on the first handleTag call and passed unchanged to every callback.
	 */
	private Editable output;
	private ContentHandler delegate;
	private TagCallback interceptor;

	public TagHandlerDelegate(TagCallback callback) {
		interceptor = callback;
	}

	// implements ContentHandler
	@Override
	public void characters(char[] ch, int start, int length) throws SAXException {
		delegate.characters(ch, start, length);
	}

	@Override
	public void endDocument() throws SAXException {
		delegate.endDocument();
	}

	@Override
	public void endElement(String uri, String localName, String qName) throws SAXException {
		// End tags reach the callback with null attributes, and a true return keeps the element
		// from the original handler.
		if (!interceptor.interceptTag(false, localName, output, null)) {
			delegate.endElement(uri, localName, qName);
		}
	}

	@Override
	public void endPrefixMapping(String prefix) throws SAXException {
		delegate.endPrefixMapping(prefix);
	}

	@Override
	public void ignorableWhitespace(char[] ch, int start, int length) throws SAXException {
		delegate.ignorableWhitespace(ch, start, length);
	}

	@Override
	public void processingInstruction(String target, String data) throws SAXException {
		delegate.processingInstruction(target, data);
	}

	@Override
	public void setDocumentLocator(Locator locator) {
		delegate.setDocumentLocator(locator);
	}

	@Override
	public void skippedEntity(String name) throws SAXException {
		delegate.skippedEntity(name);
	}

	@Override
	public void startDocument() throws SAXException {
		delegate.startDocument();
	}

	@Override
	public void startElement(String uri, String localName, String qName, Attributes atts) throws SAXException {
		if (!interceptor.interceptTag(true, localName, output, atts)) {
			delegate.startElement(uri, localName, qName, atts);
		}
	}

	@Override
	public void startPrefixMapping(String prefix, String uri) throws SAXException {
		delegate.startPrefixMapping(prefix, uri);
	}

	// implements Html.TagHandler
	@Override
	public void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {
		// Only the first call swaps handlers, so elements parsed before it never reach the
		// callback, and neither does the tag that triggered it.
		if (delegate == null) {
			this.output = output;
			delegate = xmlReader.getContentHandler();
			xmlReader.setContentHandler(this);
		}
	}
}
