/*
 * Scan screen for backup that reports device variant mismatches and shows no scan button.
 * createPresenter supplies a BackupScanPresenter and also keeps it in a field. showMismatchDialog
 * shows an error dialog that names the variant found and the one expected. initPresenter runs the
 * base setup first and then hides the scan button.
 */
package com.callenex.mytoollib.activities.deviceSelection.deviceScan.backupDeviceScan;

import devicescan.BaseScanActivity;
import devicescan.ScanView;

import backupscan.BackupScanPresenter;

import app.res.ids.ColorIds;
import app.res.ids.StringIds2;
import app.res.ids.ViewIds;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;

import com.callenex.mytoollib.customui.CallenexButton;
import com.callenex.mytoollib.models.device.descriptions.devicetypes.StaticCallenexDeviceVariant;

import app.mvp.MvpViewPresenter;

import app.strings.AppUtils;

import app.ui3.IconDialogBuilder;

public class BackupDeviceScanActivity extends BaseScanActivity implements ScanView {

    private CallenexButton scanButton;

    private BackupScanPresenter scanPresenter;


    @Override
    protected MvpViewPresenter createPresenter() {
        scanPresenter = new BackupScanPresenter();
        return scanPresenter;
    }


    public void showMismatchDialog(StaticCallenexDeviceVariant expected, StaticCallenexDeviceVariant found){
        //build dialog texts
        String okButtonText = AppUtils.getResString(StringIds2.dialog_close);
        String title = AppUtils.getResString(StringIds2.error_title);
        String foundVariantString = AppUtils.getResString(found.getNameAbbreviationResourceId());
        String expectedVariantString = AppUtils.getResString(expected.getNameAbbreviationResourceId());
        // The found variant is passed before the expected one, so the order of placeholders in
        // device_variant_mismatch decides which name appears where.
        String text = AppUtils.getFormattedString(StringIds2.device_variant_mismatch,foundVariantString,expectedVariantString);
        //show dialog
        IconDialogBuilder uiDialogBuilder = new IconDialogBuilder(this);
        uiDialogBuilder.setMessage(text);
        uiDialogBuilder.setTitle(title);
        uiDialogBuilder.withDefaultIcon();
        //set buttons
        uiDialogBuilder.setNeutralButton(okButtonText, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Closing only cancels the dialog; no other action follows.
                dialog.cancel();
            }
        });
        Dialog uiDialog = uiDialogBuilder.create();
        uiDialog.show();
        // The title divider is looked up by its resource name after show. When the name is
        // unknown, getIdentifier returns 0, findViewById then returns null, and recoloring is
        // skipped.
        int dividerId = uiDialog.getContext().getResources().getIdentifier("android:id/titleDivider", null, null);
        View divider = uiDialog.findViewById(dividerId);
        if (divider != null) {
            divider.setBackgroundColor(getResources().getColor(ColorIds.title_divider));
        }
    }



    @Override
    protected void initPresenter() {
        super.initPresenter();
        scanButton = (CallenexButton) findViewById(ViewIds.scan_button);
        // This runs after super.initPresenter, so the button is hidden once the base setup is
        // done.
        scanButton.setVisibility(View.GONE);
    }


}
