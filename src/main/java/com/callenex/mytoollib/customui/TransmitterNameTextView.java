package com.callenex.mytoollib.customui;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class TransmitterNameTextView extends AppCompatTextView {
  public TransmitterNameTextView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  /**
   * Normal style while detailed is true, italic otherwise. Only the style changes; size
   * and color are kept.
   */
  public void setDetailedName(boolean detailed) {
    if (detailed) {
      setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.NORMAL));
    } else {
      setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.ITALIC));
    }
  }
}
