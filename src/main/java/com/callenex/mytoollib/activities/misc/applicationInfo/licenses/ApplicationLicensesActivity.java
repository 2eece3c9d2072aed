/*
 * Shows the licence page in a WebView, with LicensesPageFragment as presenter. loadUrl does
 * nothing before the WebView is found or after onDestroy has destroyed and cleared it. If setting
 * the layout throws, an error dialog opens whose OK button cancels it and finishes this activity
 * through the presenter's view.
 */
package com.callenex.mytoollib.activities.misc.applicationInfo.licenses;

import licenses.LicensesPageFragment;

import app.ui3.IconDialogBuilder;
import app.res.ids.ColorIds;
import app.res.ids.LayoutIds;
import app.res.ids.StringIds;
import app.res.ids.ViewIds;
import app.strings.AppUtils;
import app.ui.BaseActivity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

public class ApplicationLicensesActivity extends BaseActivity {
    private WebView webView;
    private LicensesPageFragment presenter;

    /**
     * Guard covers calls before initPresenter, calls after onDestroy, and a layout without the
     * WebView id.
     */
    public void loadUrl(String url) {
        if (this.webView == null) {
            return;
        }
        this.webView.loadUrl(url);
    }

    @Override
    protected void initLayout() {
        LicensesPageFragment presenter = new LicensesPageFragment();
        this.presenter = presenter;
        setPresenter(presenter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Destroying releases the WebView; clearing the field turns later loadUrl calls into
        // no-ops.
        if (this.webView != null) {
            this.webView.destroy();
        }
        this.webView = null;
    }

    @Override
    protected void initPresenter() {
        // Stays null if the current layout lacks this id.
        this.webView = findViewById(ViewIds.A5);
    }

    @Override
    protected void initContentView() {
        // Any exception while setting the layout is turned into the error dialog instead of
        // crashing.
        try{
            setContentView(LayoutIds.F);
        }
        catch (Exception ex){
            showLicenceErrorDialog();
        }
    }

    private void showLicenceErrorDialog(){
        String strTitle = AppUtils.getResString(StringIds.ic);
        String strOkBtn = AppUtils.getResString(StringIds.b1);

        IconDialogBuilder licenceErrorDialogBuilder = new IconDialogBuilder(this);
        licenceErrorDialogBuilder.setTitle(strTitle);
        licenceErrorDialogBuilder.setMessage(StringIds.jc);
        licenceErrorDialogBuilder.withDefaultIcon();
        licenceErrorDialogBuilder.setPositiveButton(strOkBtn, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
                ((ApplicationLicensesActivity)presenter.getView()).finish();
            }
        });
        Dialog dialog = licenceErrorDialogBuilder.create();
        dialog.show();
        // Tint the system title divider of the dialog
        int dividerId = dialog.getContext().getResources().getIdentifier("android:id/titleDivider", null, null);
        View divider = dialog.findViewById(dividerId);
        // The lookup can find no view, in which case tinting is skipped.
        if (divider != null) {
            divider.setBackgroundColor(getResources().getColor(ColorIds.j));
        }
    }
}
