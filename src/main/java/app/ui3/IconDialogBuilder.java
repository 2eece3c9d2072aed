/*
 * An AlertDialog.Builder that swaps in a custom title view (icon and title) and a custom message
 * view. It overrides setTitle, setIcon and setMessage so they write into those views instead of
 * the built-in ones. The with*Icon helpers pick preset icons through setIcon. The dialog starts
 * non-cancelable.
 */
package app.ui3;

import app.res.ids.DimenIds2;
import app.res.ids.LayoutIds;
import app.res.ids.ViewIds;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class IconDialogBuilder extends AlertDialog.Builder {

    private final Context context;

    private TextView titleText;
    private ImageView iconView;
    private TextView messageText;

    public IconDialogBuilder(Context context) {
        super(context);

        this.context = context;

        View titleView = View.inflate(context, LayoutIds.dialog_custom_title, null);

        titleText = titleView.findViewById(ViewIds.dialog_title);
        iconView = titleView.findViewById(ViewIds.dialog_icon);

        // A custom title replaces the standard title area, which is why the setTitle and setIcon
        // overrides must write into titleText and iconView.
        setCustomTitle(titleView);

        View messageView = View.inflate(context, LayoutIds.dialog_icon_message, null);

        messageText = messageView.findViewById(ViewIds.dialog_message);

        setView(messageView);
        // This default can be overridden by calling setCancelable(true) on the builder before
        // create or show.
        setCancelable(false);
    }

    public IconDialogBuilder withAlertIcon() {
        setIcon(DimenIds2.ic_dialog_alert);
        return this;
    }

    /**
     * Returns IconDialogBuilder instead of the base builder type, so chained calls can keep using
     * the with*Icon helpers.
     */
    @Override
    public IconDialogBuilder setIcon(int resId) {
        iconView.setImageResource(resId);

        return this;
    }

    @Override
    public IconDialogBuilder setIcon(Drawable icon) {
        iconView.setImageDrawable(icon);

        return this;
    }

    public IconDialogBuilder withInfoIcon() {
        setIcon(DimenIds2.ic_dialog_info);
        return this;
    }

    @Override
    public IconDialogBuilder setTitle(int resId) {
        titleText.setText(resId);

        return this;
    }

    public IconDialogBuilder withDefaultIcon() {
        setIcon(DimenIds2.ic_dialog_default);
        return this;
    }

    @Override
    public IconDialogBuilder setTitle(CharSequence title) {
        titleText.setText(title);

        return this;
    }

    @Override
    public IconDialogBuilder setMessage(int resId) {
        messageText.setText(resId);

        return this;
    }

    @Override
    public IconDialogBuilder setMessage(CharSequence message) {
        messageText.setText(message);

        return this;
    }
}
