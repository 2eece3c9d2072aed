/*
 * A label that inflates its layout into itself and styles the inner text once, with primary color,
 * 16sp and a bold typeface loaded from assets. setText is its only public setter.
 */
package app.ui3;

import app.res.ids.ColorIds;
import app.res.ids.LayoutIds;
import app.res.ids.ViewIds;

import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

public class BoldLabelView extends LinearLayout {

    private TextView label;

    public BoldLabelView(Context context) {
        super(context);

        init(context);
    }

    private void init(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // attachToRoot true makes the inflated layout a child of this LinearLayout, so
        // findViewById below can reach the label.
        inflater.inflate(LayoutIds.bold_label_view, this, true);

        label = findViewById(ViewIds.bold_label_text);
        label.setTextColor(ContextCompat.getColor(getContext(), ColorIds.primary));
        label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);

        // The font is loaded from the assets each time a view is built. createFromAsset throws if
        // "Roboto-Bold.ttf" is not in the app's assets.
        Typeface type = Typeface.createFromAsset(getContext().getAssets(), "Roboto-Bold.ttf");
        label.setTypeface(type);
    }

    public void setText(String text) {
        label.setText(text);
    }
}
