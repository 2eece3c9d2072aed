/*
 * A FrameLayout that inflates one fixed layout as its content in the constructor.
 */
package app.ui3;

import app.res.ids.LayoutIds;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

public class InflatedFrameView extends FrameLayout {

  private Context context;

  public InflatedFrameView(Context context) {
    super(context);
    this.context = context;

    inflateLayout(context);

  }

  private void inflateLayout(Context context) {
    LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    // The two-argument inflate with a non-null root attaches the inflated content as a child of
    // this frame.
    layoutInflater.inflate(LayoutIds.inflated_frame_view, this);
  }

}
