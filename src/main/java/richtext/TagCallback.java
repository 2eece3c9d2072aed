/*
 * Return true from interceptTag to keep the tag from the original handler.
 */
package richtext;

import android.text.Editable;

import org.xml.sax.Attributes;

public interface TagCallback {
	boolean interceptTag(boolean opening, String tag, Editable output, Attributes attrs);
}
