/*
 * A title and value row that inflates its layout and caches its views. The title is shown in upper
 * case. The value accepts plain or spannable text and can be limited to a number of lines. A
 * status icon becomes visible once one is set.
 */
package app.ui3;

import app.res.ids.LayoutIds;
import app.res.ids.ViewIds;
import app.strings.AppUtils;

import android.content.Context;
import android.text.Spannable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;

public class ValueRowView extends RelativeLayout {

  private RelativeLayout container;
  private TextView titleText;
  private TextView valueText;
  private ImageView statusIcon;

  public ValueRowView(Context context) {
    super(context);
    initViews(context);
    initState();
  }

  private void initViews(Context context) {
    inflate(context, LayoutIds.value_row_view, this);

    container = findViewById(ViewIds.value_row_container);
    titleText = findViewById(ViewIds.value_row_title);
    valueText = findViewById(ViewIds.value_row_value);
    statusIcon = findViewById(ViewIds.value_row_status_icon);

    // Converts 24dp to pixels for the minimum row height.
    container.setMinimumHeight((int) AppUtils.dpToPx(24));
  }

  private void initState() {
    // empty
  }

  public void setMaxLines(int numberOfLines) {
    // A value of 1 turns on single-line mode; a larger value allows wrapping up to that many
    // lines.
    valueText.setSingleLine(numberOfLines == 1);
    valueText.setMaxLines(numberOfLines);
  }

  public void setStatusIcon(@DrawableRes int resId) {
    statusIcon.setImageResource(resId);
    // No method here hides the icon again once it has been shown.
    statusIcon.setVisibility(View.VISIBLE);
  }

  public void setTitle(String title) {
    // toUpperCase uses the default locale, and a null title throws.
    titleText.setText(title.toUpperCase());
  }

  public void setValue(String value) {
    valueText.setText(value);
  }

  public void setValue(Spannable spannable) {
    valueText.setText(spannable);
  }
}
