/*
 * Walks the user through turning Bluetooth on and granting the permissions a Bluetooth scan needs,
 * with the presenter choosing each step. Prompts are dialogs whose dismissal starts the matching
 * system action: the enable-Bluetooth request, location settings, a runtime permission request or
 * the app's details page. Outcomes come back through onActivityResult under code 1001 and
 * onRequestPermissionsResult under 1002 or 2, and are reported to the presenter.
 * pendingDialogCount is shared by the three counted prompts, so the location prompt is not stacked
 * on another counted prompt that is still open.
 */
package com.callenex.mytoollib.activities.misc.bluetoothEnable;

import bluetooth.BluetoothEnablePresenter;
import bluetooth.ScanActivityType;

import app.res.ids.ColorIds;
import app.res.ids.ViewIds;
import app.res.ids.LayoutIds;
import app.res.ids.StringIds2;

import app.ui.BaseActivity;

import app.mvp.BaseView;

import app.ui3.IconDialogBuilder;

import app.device.util.BleScanHelper;

import logging.Logger;

import android.Manifest;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;

import androidx.core.app.ActivityCompat;

import com.callenex.mytoollib.customui.CallenexButton;

public class BluetoothEnableActivity extends BaseActivity implements BaseView {

    private BluetoothEnablePresenter presenter;
    private CallenexButton primaryButton;
    private CallenexButton secondaryButton;

    /**
     * Number of counted prompts still open: raised after each show and lowered in that prompt's
     * dismiss listener. For example, with the enable prompt open it is 1, so showLocationPrompt
     * returns at once; after that prompt is dismissed it is 0 again.
     */
    private int pendingDialogCount = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        // presenter is used right after super.onCreate, so initLayout must have run inside it; the
        // scan type read from the launch intent is handed over here.
        ScanActivityType scanType = ScanActivityType.fromIntent(intent);
        presenter.setScanType(scanType);
    }

    @Override
    protected void initLayout() {
        presenter = new BluetoothEnablePresenter();
        setPresenter(presenter);
    }

    @Override
    protected void initContentView() {
        setContentView(LayoutIds.activity_bluetooth_enable);
    }

    @Override
    protected void initPresenter() {
        primaryButton = (CallenexButton)findViewById(ViewIds.bluetooth_primary_button);
        primaryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                presenter.onScanReady();
            }
        });

        secondaryButton = (CallenexButton)findViewById(ViewIds.bluetooth_secondary_button);
        secondaryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                presenter.onScanCancelled();
            }
        });

        // INVISIBLE, here and in setSecondaryButtonVisible, keeps the button's space in the
        // layout.
        secondaryButton.setVisibility(View.INVISIBLE);
    }

    public void setSecondaryButtonVisible(boolean value) {
        if (value) {
            secondaryButton.setVisibility(View.VISIBLE);
        } else {
            secondaryButton.setVisibility(View.INVISIBLE);
        }
    }

    public void showEnableBluetoothPrompt() {
        IconDialogBuilder builder = new IconDialogBuilder(this);
        builder.setTitle(StringIds2.enable_bluetooth_title);
        builder.setMessage(StringIds2.enable_bluetooth_message);
        builder.setPositiveButton(android.R.string.ok, null);
        // OK has no handler of its own, so any way of closing the dialog, OK included, lands here
        // and launches the system Bluetooth-enable request under code 1001.
        builder.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                Intent enableIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                startActivityForResult(enableIntent, 1001);
                pendingDialogCount--;
            }
        });

        Dialog dialog = builder.create();
        dialog.show();
        // The platform title divider is looked up by name; when the dialog has none, no view is
        // found and the tint is skipped.
        final int dividerId = dialog.getContext().getResources()
                .getIdentifier("android:id/titleDivider",null,null);
        View divider = dialog.findViewById(dividerId);
        if (divider != null) {
            divider.setBackgroundColor(getResources().getColor(ColorIds.dialog_divider));
        }

        pendingDialogCount++;
    }

    public void showLocationPrompt() {
        // Skipped while another counted prompt is open; the caller gets no signal that nothing was
        // shown.
        if (pendingDialogCount > 0) {
            return;
        }

        IconDialogBuilder builder = new IconDialogBuilder(this);

        int titleId, messageId;
        // From Android 12 (S), the Bluetooth permission wording is used instead of location,
        // matching the request made on dismissal.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            titleId = StringIds2.location_permission_title;
            messageId = StringIds2.location_permission_message;
        } else { // S and above
            titleId = StringIds2.bluetooth_permission_title;
            messageId = StringIds2.bluetooth_permission_message;
        }

        builder.setTitle(titleId);
        builder.setMessage(messageId);
        builder.setPositiveButton(android.R.string.ok,null);
        builder.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                // Location services being off takes priority: the user is sent to location
                // settings, and no permission is requested on this dismissal.
                if (!BleScanHelper.isLocationEnabled()) {
                    Intent i = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    startActivity(i);
                } else {
                    // request permissions
                    int sdk = Build.VERSION.SDK_INT;
                    // Below M there are no runtime permissions, so nothing is requested. Codes
                    // 1002 and 2 are both acted on in onRequestPermissionsResult.
                    if (sdk >= Build.VERSION_CODES.M && sdk < Build.VERSION_CODES.S) {
                        ActivityCompat.requestPermissions(BluetoothEnableActivity.this,
                                new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                                1002);
                    } else if (sdk >= Build.VERSION_CODES.S) {
                        ActivityCompat.requestPermissions(BluetoothEnableActivity.this,
                                new String[]{Manifest.permission.BLUETOOTH_SCAN,
                                        Manifest.permission.BLUETOOTH_CONNECT},
                                2);
                    }
                }

                pendingDialogCount--;
            }
        });

        Dialog dialog = builder.create();
        dialog.show();
        final int dividerId = dialog.getContext().getResources()
                .getIdentifier("android:id/titleDivider",null,null);
        View divider = dialog.findViewById(dividerId);
        if (divider != null) {
            divider.setBackgroundColor(getResources().getColor(ColorIds.dialog_divider));
        }
        pendingDialogCount++;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results other than OK and CANCELED cause no presenter call; every result is still passed
        // to super.
        if (requestCode == 1001) {
            if (resultCode == RESULT_CANCELED) {
                presenter.onEnableCancelled();
            }

            if (resultCode == RESULT_OK) {
                presenter.onEnableRequested();
            }
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // an interrupted request delivers no results
        if (grantResults.length == 0) {
            return;
        }
        // Only the first entry is read for code 1002, which asks for a single permission; code 2
        // checks all entries below.
        int result = grantResults[0];
        if (requestCode == 1002) {
            if (result == PackageManager.PERMISSION_GRANTED) {
                Logger.debug("Permission ACCESS_FINE_LOCATION granted.");
                presenter.onPermissionGranted();
            } else if (result == PackageManager.PERMISSION_DENIED) {
                // After a denial, false here means the system will not show the request again (for
                // example, the user chose not to be asked), so only the settings page can change
                // it.
                boolean b = ActivityCompat.shouldShowRequestPermissionRationale(this,
                        Manifest.permission.ACCESS_FINE_LOCATION);
                if (!b) {
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
                        // send user to application details, only in android < 12
                        showSettingsPrompt();
                    }
                } else {
                    // show reasoning to user
                    IconDialogBuilder builder = new IconDialogBuilder(this);
                    builder.setTitle(StringIds2.permission_rationale_title);
                    builder.withDefaultIcon();
                    builder.setMessage(StringIds2.permission_rationale_message);
                    builder.setPositiveButton(android.R.string.ok, null);

                    // This rationale dialog has no dismiss listener and is not counted in
                    // pendingDialogCount.
                    Dialog dialog = builder.create();
                    dialog.show();
                    final int dividerId = dialog.getContext().getResources()
                            .getIdentifier("android:id/titleDivider",null,null);
                    View divider = dialog.findViewById(dividerId);
                    if (divider != null) {
                        divider.setBackgroundColor(getResources().getColor(ColorIds.dialog_divider));
                    }
                }

                // Both denial branches leave the scan pending for the presenter, whether or not a
                // dialog was shown.
                presenter.markScanPending();
            }
        } else if (requestCode == 2) {
            // Every entry must be granted: for example, [GRANTED, DENIED] for scan and connect
            // sets granted to false, and the scan stays pending.
            boolean granted = true;
            for (int r : grantResults) {
                if (r != PackageManager.PERMISSION_GRANTED) {
                    granted = false;
                }
            }
            if (granted) {
                presenter.onPermissionGranted();
            } else {
                presenter.markScanPending();
            }
        }
    }

    // send user to application settings
    private void showSettingsPrompt() {
        IconDialogBuilder builder = new IconDialogBuilder(this);
        builder.setTitle(StringIds2.location_permission_title);
        builder.withDefaultIcon();
        builder.setMessage(StringIds2.settings_prompt_message);
        builder.setPositiveButton(android.R.string.ok,null);
        builder.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                // Opens this app's details page through a fixed package URI, where the user can
                // grant the permission by hand.
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                        Uri.parse("package:com.callenex.mytoollib"));
                startActivity(intent);

                pendingDialogCount--;
            }
        });

        Dialog dialog = builder.create();
        dialog.show();
        final int dividerId = dialog.getContext().getResources()
                .getIdentifier("android:id/titleDivider",null,null);
        View divider = dialog.findViewById(dividerId);
        if (divider != null) {
            divider.setBackgroundColor(getResources().getColor(ColorIds.dialog_divider));
        }

        // Counted like the other prompts, so showLocationPrompt stays silent until this one is
        // dismissed.
        pendingDialogCount++;
    }
}
