/*
 * Draws a themed title bar. The constructor inflates a layout with a title text and a help icon,
 * reads the theme and title from XML attributes, then colors the bar and the title text to match.
 * The help icon starts hidden. setHelpMessage shows it and keeps the payload, and tapping the icon
 * builds a dialog from that payload's title and message with a single dismiss button.
 */
package com.callenex.mytoollib.customui;

import payload.DialogPayload;

import app.res.ids.ColorIds;
import app.res.ids.LayoutIds;
import app.res.ids.StringIds2;
import app.res.ids.Styleables;
import app.res.ids.ViewIds;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.strings.AppUtils;

import app.ui3.IconDialogBuilder;

public class CallenexTitleHeader extends RelativeLayout {
  enum HeaderTheme {
    WHITE(0),
    BLUE(1),
    CONFIGURE(2),
    DARKBLUE(3);

    int value;

    HeaderTheme(int value){
      this.value = value;
    }

    /**
     * Looks a theme up by its number, so 2 gives CONFIGURE. A number with no constant, such as 7,
     * throws IllegalArgumentException out of the constructor.
     */
    static HeaderTheme fromValue(int value) {
      for (HeaderTheme theme: HeaderTheme.values()){
        if(theme.value == value){
          return theme;
        }
      }
      throw new IllegalArgumentException();
    }
  }

  /**
   * Stays WHITE when the theme attribute is absent. If the attribute is present, getInt's fallback
   * of 0 is also WHITE.
   */
  private HeaderTheme theme = HeaderTheme.WHITE;
  private String title;
  private TextView titleView;
  private ImageView helpIcon;
  /**
   * Read by showHelpDialog when the icon is tapped. It is only ever assigned a non-null payload.
   */
  private DialogPayload helpMessage;

  public CallenexTitleHeader(Context context, AttributeSet attrs) {
    super(context, attrs);

    // The views must exist before applyTheme runs below, because it writes colors and text into
    // titleView.
    initViews();

    TypedArray a = context.obtainStyledAttributes(attrs, Styleables.headerAttrs);
    try {
      int attrCount = a.getIndexCount();
      for (int i = 0; i < attrCount; ++i) {
        int attr = a.getIndex(i);
        if (attr == Styleables.themeAttr) {
          theme = HeaderTheme.fromValue(a.getInt(attr, 0));
        }
        if (attr == Styleables.titleAttr) {
          title = a.getString(attr);
        }
      }
    } finally {
      // Recycling in finally releases the TypedArray even when fromValue throws on an unknown
      // theme number.
      a.recycle();
    }

    applyTheme();
  }

  private void initViews() {
    LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    inflater.inflate(LayoutIds.titleHeaderLayout, this);
    titleView = findViewById(ViewIds.titleTextId);
    helpIcon = findViewById(ViewIds.helpIconId);
    helpIcon.setVisibility(GONE);
    helpIcon.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View view) {
        showHelpDialog();
      }
    });
  }

  private void applyTheme() {
    switch (theme) {
      case WHITE:
        this.setBackgroundColor(ContextCompat.getColor(getContext(), ColorIds.colorWhite));
        titleView.setTextColor(ContextCompat.getColor(getContext(), ColorIds.colorBlue));
        break;
      case BLUE:
        this.setBackgroundColor(ContextCompat.getColor(getContext(), ColorIds.colorBlue));
        titleView.setTextColor(ContextCompat.getColor(getContext(), ColorIds.colorWhite));
        break;
      case CONFIGURE:
        this.setBackgroundColor(ContextCompat.getColor(getContext(), ColorIds.colorConfigure));
        titleView.setTextColor(ContextCompat.getColor(getContext(), ColorIds.colorWhite));
        break;
      case DARKBLUE:
        this.setBackgroundColor(ContextCompat.getColor(getContext(), ColorIds.colorDarkBlue));
        titleView.setTextColor(ContextCompat.getColor(getContext(), ColorIds.colorWhite));
        break;
    }

    // Size, text and font are set the same way for every theme. The title is null when the title
    // attribute was not given.
    titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
    titleView.setText(title);

    // Loads the font from the app assets by file name on every applyTheme call.
    Typeface typeface = Typeface.createFromAsset(getContext().getAssets(), "Roboto-Medium.ttf");
    titleView.setTypeface(typeface);
  }

  /**
   * Neutral-button callback; cancelling the dialog closes it.
   */
  private static void dismissDialog(DialogInterface dialog, int id) {
    dialog.cancel();
  }

  private void showHelpDialog() {
    IconDialogBuilder helpDialogBuilder = new IconDialogBuilder(getContext());
    helpDialogBuilder.setTitle(helpMessage.getTitle());
    helpDialogBuilder.setMessage(helpMessage.getMessage());
    helpDialogBuilder.setNeutralButton(AppUtils.getResString(StringIds2.dismissButton), (dialog, id) -> dismissDialog(dialog, id));

    Dialog helpDialog = helpDialogBuilder.create();
    helpDialog.show();

    // Looks up the platform title divider by resource name after show(), once the dialog's views
    // exist. The lookup can find no view, which is why there is a null check; a divider that is
    // found is tinted blue.
    View dividerView = helpDialog.findViewById(helpDialog.getContext().getResources().getIdentifier("android:id/titleDivider", null, null));
    if (dividerView != null) {
      dividerView.setBackgroundColor(getResources().getColor(ColorIds.colorBlue));
    }
  }

  /**
   * A null payload hides the icon but leaves any earlier payload stored. A non-null payload shows
   * the icon and is used on the next tap.
   */
  public void setHelpMessage(DialogPayload message) {
    if (message == null) {
      helpIcon.setVisibility(GONE);
    } else {
      helpIcon.setVisibility(VISIBLE);
      this.helpMessage = message;
    }
  }

  /**
   * Replaces the title text directly; colors and font stay as applyTheme set them.
   */
  public void setText(String text) {
    this.titleView.setText(text);
  }
}
