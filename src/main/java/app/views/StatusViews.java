/*
 * Holds four status views and switches between an icon and a text message, each show method hiding
 * the other view; the public fields must be assigned before any method is called.
 */
package app.views;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class StatusViews {
    public ImageView iconView;
    public TextView messageView;
    public TextView titleView;
    public TextView subtitleView;

    public void showMessage(String str) {
        messageView.setVisibility(View.VISIBLE);
        iconView.setVisibility(View.GONE);
        messageView.setText(str);
    }

    public void showIcon(int resId) {
        messageView.setVisibility(View.GONE);
        iconView.setVisibility(View.VISIBLE);
        iconView.setImageResource(resId);
    }

    public void setSubtitle(String str) {
        subtitleView.setText(str);
    }

    public void setTitle(String str) {
        titleView.setText(str);
    }
}
