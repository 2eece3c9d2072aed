/*
 * Shows terms content in a WebView inside an activity run by a TermsScreen presenter through
 * BaseActivity's init hooks. initLayout creates and registers the presenter, initContentView
 * inflates the layout, and initPresenter looks up the WebView, which exists only if inflation
 * succeeded. If inflation throws, an error dialog offers to close the screen instead. loadUrl
 * shows a page, and onDestroy releases the WebView.
 */
package com.callenex.mytoollib.activities.misc.applicationInfo.terms;

import terms.TermsScreen;

import app.res.ids.ColorIds;
import app.res.ids.LayoutIds;
import app.res.ids.StringIds;
import app.res.ids.ViewIds;

import app.ui.BaseActivity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import app.strings.AppUtils;
import app.ui3.IconDialogBuilder;

public class ApplicationTermsActivity extends BaseActivity {


    private WebView webView;

    private TermsScreen presenter;

    // Shown when the terms layout cannot be inflated; closes the screen on confirm
    private void showExitDialog() {
        String message = AppUtils.getResString(StringIds.terms_error_title);
        String positive = AppUtils.getResString(StringIds.close);

        IconDialogBuilder builder = new IconDialogBuilder(this);
        builder.setTitle(message);

        builder.setMessage(StringIds.terms_error_message);
        builder.withDefaultIcon();

        // The button finishes the activity returned by presenter.getView(), cast to this type, so
        // it relies on the presenter's view being this activity.
        builder.setPositiveButton(positive, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
                ((ApplicationTermsActivity) presenter.getView()).finish();
            }
        });

        Dialog dialog = builder.create();
        dialog.show();

        // Looks up the platform title divider by name after show(), once the dialog's views exist;
        // when no such view is found, the divider is left as it is.
        int dividerId = dialog.getContext().getResources().getIdentifier("android:id/titleDivider", null, null);
        View divider = dialog.findViewById(dividerId);
        if (divider != null) {
            divider.setBackgroundColor(this.getResources().getColor(ColorIds.dialog_divider));
        }
    }

    public void loadUrl(String url) {
        // The field is null before initPresenter runs, when the layout failed to inflate, and
        // after onDestroy.
        if (webView == null) return;

        webView.loadUrl(url);
    }

    @Override
    protected void initLayout() {
        presenter = new TermsScreen();
        setPresenter(presenter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void initPresenter() {
        webView = findViewById(ViewIds.terms_web_view);
    }

    @Override
    protected void initContentView() {
        try {
            setContentView(LayoutIds.activity_application_terms);
        } catch (Exception e) {
            showExitDialog();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (webView != null) {
            webView.destroy();
        }

        // Clearing the reference turns any later loadUrl into a no-op instead of a call on a
        // destroyed WebView.
        webView = null;
    }
}
