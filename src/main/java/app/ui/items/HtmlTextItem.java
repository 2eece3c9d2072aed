/*
 * Row item built from a key, an HTML string and a visibility flag; the constructor rewrites <ins>
 * tags to <u> before anything is drawn. When bound, a null or empty string shows a placeholder
 * text in the empty-text color, and any other string is drawn as HTML with clickable links. The
 * holder needs the adapter to be an ExpandableGroupItem, because the button callback reaches that
 * group's listener through it.
 */
package app.ui.items;

import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;

import app.res.ids.ColorIds;
import app.res.ids.LayoutIds;
import app.res.ids.StringIds2;
import app.res.ids.ViewIds;
import app.strings.AppUtils;
import eu.davidea.flexibleadapter.FlexibleAdapter;

import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.callenex.mytoollib.customui.CallenexButton;

import java.util.List;
import java.util.Objects;

import org.sufficientlysecure.htmltextview.HtmlTextView;

import eu.davidea.viewholders.FlexibleViewHolder;

/**
 * List row that renders an HTML string, shows an optional section when visible is set, and sends
 * button clicks to the parent group's listener.
 */
public class HtmlTextItem extends AbstractFlexibleItem<HtmlTextItem.HtmlTextHolder> {
    private long key;
    private String html;
    private boolean visible;

    public HtmlTextItem(long key, String html, boolean visible) {
        this.key = key;
        this.html = html;
        this.visible = visible;

        // Runs after html is assigned, so equals, hashCode and binding all see the rewritten
        // markup.
        normalizeHtml();
    }

    /**
     * The clicked view is ignored; the call goes from the holder to its group adapter, then to
     * that group's listener, and ends in onAction.
     */
    private static void onButtonClick(HtmlTextHolder holder, View view) {
        holder.item.getItem().onAction();
    }

    // Replace <ins> tags with <u> tags
    private void normalizeHtml() {
        // A null string is left as is and later shows the placeholder text.
        if (html == null) return;
        // The patterns hold no regex special characters, so they match literally; "<ins>a</ins>"
        // becomes "<u>a</u>".
        html = html.replaceAll("<ins>", "<u>");
        html = html.replaceAll("</ins>", "</u>");
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        HtmlTextItem that = (HtmlTextItem) o;
        // html is compared after the rewrite, so items built from "<ins>x</ins>" and "<u>x</u>"
        // with the same key and flag are equal.
        return key == that.key && visible == that.visible && Objects.equals(html, that.html);
    }

    @Override
    public int hashCode() {
        return Objects.hash(key, html, visible);
    }

    @Override
    public int getLayoutRes() {
        return LayoutIds.item_html_text;
    }

    @Override
    public void bindViewHolder(FlexibleAdapter adapter, HtmlTextHolder holder, int position, List payloads) {
        bindHolder(adapter, holder, position, payloads);
    }

    public void bindHolder(FlexibleAdapter adapter, HtmlTextHolder holder, int position, List payloads) {
        if(html == null || html.length() == 0) {
            String text = AppUtils.getResString(StringIds2.empty_text);
            holder.textView.setText(text);
            holder.textView.setTextColor(AppUtils.getColor(ColorIds.empty_text));
        } else {
            holder.textView.setTextColor(AppUtils.getColor(ColorIds.html_text));
            holder.textView.setHtml(html);
            // LinkMovementMethod lets the text view pass taps on links to their targets.
            holder.textView.setMovementMethod(LinkMovementMethod.getInstance());
        }

        // GONE also removes the section from layout, so a hidden section takes no space.
        holder.visibilityLayout.setVisibility(visible ? View.VISIBLE : View.GONE);

        // The listener is set again on every bind, so a recycled holder always calls the current
        // group's listener.
        holder.button.setOnClickListener(view -> onButtonClick(holder, view));
    }

    @Override
    public HtmlTextHolder createViewHolder(View view, FlexibleAdapter adapter) {
        // A cast that throws ClassCastException when this row sits in an adapter that is not an
        // ExpandableGroupItem.
        return new HtmlTextHolder(view, (ExpandableGroupItem) adapter);
    }

    public class HtmlTextHolder extends FlexibleViewHolder {
        private ExpandableGroupItem item;
        private HtmlTextView textView;
        private RelativeLayout contentLayout;
        private RelativeLayout visibilityLayout;
        private CallenexButton button;

        public HtmlTextHolder(View view, ExpandableGroupItem item) {
            super(view, item);
            this.item = item;

            this.textView = view.findViewById(ViewIds.html_text);
            this.contentLayout = view.findViewById(ViewIds.content_layout);
            this.visibilityLayout = view.findViewById(ViewIds.visibility_layout);
            this.button     = view.findViewById(ViewIds.action_button);

            // The content section is hidden when the holder is created, and binding never shows it
            // again.
            contentLayout.setVisibility(View.GONE);
        }
    }
}
