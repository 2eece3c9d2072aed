/*
 * An AlertDialog.Builder with a custom title view and a custom posting-message view. Its title and
 * message setters post the text change to the target view's queue instead of setting it at once.
 * Every setter returns this for chaining, and the dialog starts non-cancelable.
 */
package app.ui3;

import app.res.ids.LayoutIds;
import app.res.ids.ViewIds;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class PostingDialogBuilder extends AlertDialog.Builder {

    private final Context context;

    private TextView titleText;
    private ImageView iconView;
    private TextView messageText;

    public PostingDialogBuilder(Context context) {

        super(context);

        this.context = context;

        View titleView = View.inflate(context, LayoutIds.dialog_custom_title, null);

        titleText = titleView.findViewById(ViewIds.dialog_title);
        iconView = titleView.findViewById(ViewIds.dialog_icon);

        setCustomTitle(titleView);

        View messageView = View.inflate(context, LayoutIds.dialog_posting_message, null);

        messageText = messageView.findViewById(ViewIds.posting_dialog_message);

        setView(messageView);
        setCancelable(false);
    }

    @Override
    public PostingDialogBuilder setTitle(int resId) {
        // The text is applied when the posted Runnable runs, not before setTitle returns, so
        // reading titleText right away still gives the old text.
        titleText.post(new Runnable() {
            @Override
            public void run() {
                titleText.setText(resId);
            }
        });


        return this;
    }

    @Override
    public PostingDialogBuilder setTitle(CharSequence title) {
        titleText.post(new Runnable() {
            @Override
            public void run() {
                titleText.setText(title);
            }
        });

        return this;
    }

    @Override
    public PostingDialogBuilder setMessage(CharSequence message) {
        // Only the CharSequence message is redirected. setMessage(int) is not overridden here, so
        // a resource-id message goes through the base builder, not into messageText.
        messageText.post(new Runnable() {
            @Override
            public void run() {
                messageText.setText(message);
            }
        });


        return this;
    }
}
