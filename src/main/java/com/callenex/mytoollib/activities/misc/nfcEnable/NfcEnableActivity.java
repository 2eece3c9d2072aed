/*
 * Screen that asks the user to turn on NFC. initLayout creates an NfcScanFragment presenter, and
 * onCreate gives it a scan mode read from the launching intent. initPresenter connects the primary
 * button to opening NFC settings and the secondary, hidden, button to resetting state.
 * showNfcDialog shows a dialog whose OK button opens the system NFC settings, and
 * pendingDialogCount tracks these dialogs.
 */
package com.callenex.mytoollib.activities.misc.nfcEnable;

import app.res.ids.ColorIds;
import app.res.ids.LayoutIds;
import app.res.ids.StringIds2;
import app.res.ids.ViewIds;

import app.ui.BaseActivity;

import app.nfc2.NfcScanFragment;
import app.nfc2.NfcScreenType;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;

import com.callenex.mytoollib.customui.CallenexButton;

import app.ui3.IconDialogBuilder;

public class NfcEnableActivity extends BaseActivity {
    /**
     * Increased each time showNfcDialog shows a dialog and decreased only from its OK button, so
     * closing a dialog any other way leaves the count unchanged.
     */
    private int pendingDialogCount = 0;

    private CallenexButton primaryButton, secondaryButton;

    public void showNfcDialog() {
        IconDialogBuilder dialog = new IconDialogBuilder(NfcEnableActivity.this);
        dialog.setTitle(StringIds2.NFC_DIALOG_TITLE)
                .setMessage(StringIds2.NFC_DIALOG_MESSAGE)
                .setPositiveButton(android.R.string.ok, (_dialog, _id) -> {
                    // Opens the platform's NFC settings screen in a separate activity.
                    Intent intentSettings = new Intent(Settings.ACTION_NFC_SETTINGS);
                    startActivity(intentSettings);
                    pendingDialogCount--;
                });

        Dialog dialogNfc = dialog.create();

        // Color the divider below the dialog title
        dialogNfc.show();
        Context context = dialogNfc.getContext();
        int dividerId = context.getResources().getIdentifier("android:id/titleDivider", null, null);
        // Calls findViewById only when getIdentifier found a real id, because it returns 0 for
        // unknown names.
        View divider = dividerId != 0 ? dialogNfc.findViewById(dividerId) : null;
        if (divider != null) {
            divider.setBackgroundColor(getResources().getColor(ColorIds.DIALOG_TITLE_DIVIDER));
        }

        // Counted after the dialog is shown, once per call.
        pendingDialogCount++;
    }

    private NfcScanFragment presenter;

    @Override
    protected void initLayout() {
        presenter = new NfcScanFragment();
        setPresenter(presenter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        NfcScreenType screenType = NfcScreenType.fromIntent(getIntent());
        presenter.setScanMode(screenType);
    }

    @Override
    protected void initPresenter() {
        // This uses findViewById, so the layout set in initContentView must already be in place.
        primaryButton = (CallenexButton) findViewById(ViewIds.NFC_ENABLE_BUTTON);
        primaryButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                presenter.openNfcSettings();
            }
        });

        secondaryButton = (CallenexButton) findViewById(ViewIds.NFC_BUTTON_TEST);
        secondaryButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                presenter.resetState();
            }
        });

        // INVISIBLE rather than GONE, so the button still takes up its space in the layout.
        secondaryButton.setVisibility(View.INVISIBLE);
    }

    @Override
    protected void initContentView() {
        setContentView(LayoutIds.ACTIVITY_NFC_ENABLE);
    }
}
