/*
 * Shows a list of nearby wireless devices and a summary of signal quality, and closes when the
 * back button is pressed. A PreInstallationSignalPresenter is created in initLayout, and the
 * public methods are the entry points that change what is on screen. Each showSignals call
 * rebuilds the device list from nothing: it removes the old rows, adds a new empty-state view
 * first, and then adds up to five device rows after it. updateSignalSummary, updateQualityDisplay
 * and setDetailValue each refresh their own widgets and do not touch the list.
 */
package com.callenex.mytoollib.activities.cyriLin.preInstallationScanner;

import app.res.ids.LayoutIds;
import app.res.ids.StringIds;
import app.res.ids.ViewIds;

import app.ui.BaseActivity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.presenters.signal.PreInstallationSignalPresenter;

import com.callenex.mytoollib.customui.BleSignalQualityIcon;
import com.callenex.mytoollib.customui.BleSignalQualityText;
import com.callenex.mytoollib.customui.CallenexButton;
import com.callenex.mytoollib.customui.CallenexDetailRow;

import app.ui3.DeviceRowView;

import app.device.wireless.DeviceHandle;

import app.models.signal.NearbyDevice;
import app.models.signal.SignalStrength;

import app.strings.AppUtils;

import java.util.List;

public class PreInstallationSignalActivity extends BaseActivity {

    private PreInstallationSignalPresenter presenter;

    private CallenexButton backButton;
    private ImageView iconImage;
    private TextView statusText;
    private BleSignalQualityIcon signalIcon;
    private BleSignalQualityText signalText;
    /**
     * Holds the device rows. After showEmptyState runs, its first child is the current empty-state
     * view.
     */
    private LinearLayout container;
    /**
     * Each showEmptyState call replaces this with a newly inflated view, so any earlier instance
     * is no longer in the list.
     */
    private View emptyView;
    private CallenexDetailRow detailRow;

    @Override
    protected void initLayout() {
        presenter = new PreInstallationSignalPresenter();
        setPresenter(presenter);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    private void clearSignals() {
        showEmptyState();

    }

    /**
     * The new empty view starts hidden and addSignalViews decides whether it becomes visible, so
     * this method must run before addSignalViews.
     */
    private void showEmptyState() {
        container.removeAllViews();
        emptyView = getLayoutInflater().inflate(LayoutIds.signalEmptyView, null, false);
        container.addView(emptyView);
        emptyView.setVisibility(View.GONE);
    }

    private void addSignalViews(List<DeviceHandle> devices) {
        int count = 0;

        // An empty list shows the empty view and skips the loop, which leaves the empty view as
        // the only child. The list must not be null, because size() is called on it.
        if (devices.size() > 0) {
            emptyView.setVisibility(View.GONE);
        }else {
            emptyView.setVisibility(View.VISIBLE);
        }

        // At most five devices are listed
        for (DeviceHandle device : devices) {
            DeviceRowView deviceRowView = new DeviceRowView(PreInstallationSignalActivity.this);
            deviceRowView.bind(device.getDevice());

            container.addView(deviceRowView);
            count++;
            // The limit is checked after each row is added. With seven devices, the fifth row is
            // added, count reaches 5 and the loop stops, so devices six and seven get no row.
            if (count >= 5) {
                break;
            }
        }
    }

    @Override
    protected void initContentView() {
        setContentView(LayoutIds.activityPreInstallationSignal);
    }

    @Override
    protected void initPresenter() {
        // These lookups search the layout set in initContentView, so that layout must already be
        // the content view when this runs.
        backButton = (CallenexButton) findViewById(ViewIds.signalBackButton);
        iconImage = (ImageView) findViewById(ViewIds.signalQualityImage);
        statusText = (TextView) findViewById(ViewIds.signalQualityLabel);
        signalIcon = (BleSignalQualityIcon) findViewById(ViewIds.signalQualityIcon);
        signalText = (BleSignalQualityText) findViewById(ViewIds.signalQualityText);
        container = (LinearLayout) findViewById(ViewIds.signalDeviceList);
        detailRow = (CallenexDetailRow) findViewById(ViewIds.signalDetailRow);

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // Leaves the list holding only the hidden empty view until the first showSignals call.
        showEmptyState();
    }

    public void onStateChanged(boolean active) {

    }

    public void showNoSignalMessage() {
        showMessage(AppUtils.getResString(StringIds.noticeTitle), AppUtils.getResString(StringIds.noSignalMessage));
    }

    public void updateSignalSummary(List<DeviceHandle> devices) {
        // Without devices there is no signal quality to show
        if (devices.size() == 0) {
            signalIcon.setQuality(NearbyDevice.SignalQuality.NONE);
            signalText.updateText(SignalStrength.createUnknown());
        }else {
            // The first device's signal is shown
            DeviceHandle device = devices.get(0);
            // The other handles in the list do not affect the summary, even if their signal is
            // stronger.
            signalIcon.setQuality(device.getSignalStrength().getQuality());
            signalText.updateText(device.getSignalStrength());
        }
    }

    public void setDetailValue(int value) {
        // Concatenating with an empty string gives the decimal text, so 42 becomes "42".
        detailRow.setValue(value + "");
    }

    public void showSignals(List<DeviceHandle> devices) {
        // Passing an empty list clears every existing row and shows only the empty view.
        clearSignals();
        addSignalViews(devices);
    }

    public void updateQualityDisplay(NearbyDevice.SignalQuality quality) {
        statusText.setText(AppUtils.getQualityText(quality));
        iconImage.setImageResource(AppUtils.getQualityIconRes(quality));
    }
}
