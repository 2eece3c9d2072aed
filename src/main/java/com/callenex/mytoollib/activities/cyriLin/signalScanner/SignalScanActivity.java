/*
 * Displays the outcome of a nearby-device signal scan: a quality icon and text taken from the
 * first device of a list, a status label, numeric detail rows, and two lists of device rows capped
 * at five each. initPresenter stores every view in a field and seeds the primary list with a
 * hidden placeholder. The public show and update methods then each rebuild one area from the
 * values they receive, and they depend on those fields already being set.
 */
package com.callenex.mytoollib.activities.cyriLin.signalScanner;

import app.device.wireless.DeviceHandle;
import app.models.signal.NearbyDevice;
import app.models.signal.SignalStrength;
import app.res.ids.LayoutIds;
import app.res.ids.StringIds2;
import app.res.ids.ViewIds;
import app.strings.AppUtils;
import app.ui.BaseActivity;
import app.ui3.DeviceRowView;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.callenex.mytoollib.customui.BleSignalQualityIcon;
import com.callenex.mytoollib.customui.BleSignalQualityText;
import com.callenex.mytoollib.customui.CallenexButton;
import com.callenex.mytoollib.customui.CallenexDetailRow;

import talrotix.SignalScanPresenter;

import java.util.List;

public class SignalScanActivity extends BaseActivity {

    private ImageView signalIcon;

    private TextView statusLabel;

    private CallenexDetailRow detailRowOne, extraRow, detailRowTwo, detailRowThree;

    private CallenexButton closeButton;
    private LinearLayout primaryList;
    /**
     * Recreated by every reset of the primary list and kept as its first child; addSignalRows
     * shows it only when the device list is empty.
     */
    private View placeholderView;
    private LinearLayout secondaryList;
    private RelativeLayout secondaryContainer;
    private BleSignalQualityIcon qualityIcon;
    private BleSignalQualityText qualityText;

    private SignalScanPresenter scanPresenter;
    @Override
    protected void initLayout() {
        setPresenter(scanPresenter = new SignalScanPresenter());
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }


    private void clearScanList() {
        resetScanListView();
    }


    /**
     * Empties the primary list and inflates a new hidden placeholder as its first child, so rows
     * added afterwards sit below it. A reset must come before addSignalRows because that method
     * touches placeholderView.
     */
    private void resetScanListView() {
        this.primaryList.removeAllViews();
        this.placeholderView = getLayoutInflater().inflate(LayoutIds.B3, null, false);
        this.primaryList.addView(this.placeholderView);
        this.placeholderView.setVisibility(View.GONE);
    }

    private void clearSecondaryList() {
        this.secondaryList.removeAllViews();
        this.secondaryContainer.setVisibility(RelativeLayout.GONE);
    }


    /**
     * Sets the placeholder's visibility from the list size, then appends one bound DeviceRowView
     * per device after whatever rows the list already holds.
     */
    private void addSignalRows(List<DeviceHandle> devices) {
        int deviceCount = devices.size();
        if (deviceCount > 0) {
            placeholderView.setVisibility(View.GONE);
        } else {
            placeholderView.setVisibility(View.VISIBLE);
        }

        int maxEntries = 5;
        int i = 0;
        for (DeviceHandle currentDevice : devices) {
            DeviceRowView deviceRow = new DeviceRowView(this);
            deviceRow.bind(currentDevice.getDevice());
            primaryList.addView(deviceRow);
            i = i+1;
            // The counter is checked after each row is added, so at most maxEntries rows appear:
            // with 8 devices the loop stops after the fifth, and with 3 devices all 3 are shown.
            if (i >= maxEntries) {
                break;
            }
        }
    }


    /**
     * Applies the same five-row cap as addSignalRows, but the secondary list has no placeholder,
     * so an empty list simply stays blank.
     */
    private void addSecondaryRows(List<DeviceHandle> devices) {

        int i = 0;

        int maxEntries = 5;
        for (DeviceHandle currentDevice : devices) {
            DeviceRowView deviceRow = new DeviceRowView(this);
            deviceRow.bind(currentDevice.getDevice());
            secondaryList.addView(deviceRow);

            i = i + 1;
            if (i >= maxEntries) {
                break;
            }
        }
    }


    public void onScanIdle() {

    }

    public void onDataStateChanged(boolean isEmpty) {

    }

    public void updateSignalSummary(List<DeviceHandle> devices) {

        // Only the first device drives the summary. An empty list falls back to no quality and an
        // unknown strength instead of reading index 0, which would throw.
        if (devices.size() == 0) {

            this.qualityIcon.setQuality(NearbyDevice.SignalQuality.NONE);
            this.qualityText.updateText(SignalStrength.createUnknown());


        } else {

            DeviceHandle device = devices.get(0);

            this.qualityIcon.setQuality(device.getSignalStrength().getQuality());
            this.qualityText.updateText(device.getSignalStrength());
        }
    }

    public void showDetailValues(int onlineDevices, int offlineDevices, int extendedRangeDevices, boolean shouldShowExtraRow) {


        // Concatenating with an empty string turns each count into its decimal text, e.g. 12
        // becomes "12".
        detailRowOne.setValue("" + onlineDevices);
        detailRowTwo.setValue("" + offlineDevices);
        detailRowThree.setValue("" + extendedRangeDevices);
        // When visible, the extra row always shows the same resource text; its visibility follows
        // the flag on every call.
        if (shouldShowExtraRow) {
            extraRow.setVisibility(CallenexDetailRow.VISIBLE);
            extraRow.setValue(AppUtils.getResString(StringIds2.N4));

            extraRow.applyDefaultStyle();
        } else {
            extraRow.setVisibility(CallenexDetailRow.GONE);
        }
    }

    public void showPrimaryResults(List<DeviceHandle> devices) {

        clearScanList();
        addSignalRows(devices);
    }

    public void showSecondaryResults(List<DeviceHandle> devices) {
        // Clearing hides the container, so it stays hidden for an empty list and is shown only
        // when there are rows to add.
        clearSecondaryList();

        if (devices.size() > 0) {
            this.secondaryContainer.setVisibility(RelativeLayout.VISIBLE);
        }

        addSecondaryRows(devices);
    }

    public void showQualityStatus(NearbyDevice.SignalQuality quality) {
        this.statusLabel.setText(AppUtils.getQualityText(quality));

        this.signalIcon.setImageResource(AppUtils.getQualityIconRes(quality));

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initContentView() {
        this.setContentView(LayoutIds.r0);
    }

    @Override
    protected void initPresenter() {
        // Relies on the layout from initContentView already being set: findViewById returns null
        // before that, and the calls on these fields would then throw.
        closeButton = (CallenexButton) this.findViewById(ViewIds.B);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SignalScanActivity.this.finish();
            }
        });


        this.signalIcon = this.findViewById(ViewIds.X7);

        this.statusLabel = this.findViewById(ViewIds.U7);
        this.qualityIcon = findViewById(ViewIds.V7);
        this.qualityText = findViewById(ViewIds.Y7);
        this.primaryList = findViewById(ViewIds.q2);

        this.detailRowOne = findViewById(ViewIds.u7);
        this.detailRowTwo = findViewById(ViewIds.p2);
        this.detailRowThree = findViewById(ViewIds.W6);
        this.extraRow = findViewById(ViewIds.K6);

        this.secondaryContainer = findViewById(ViewIds.K4);

        this.secondaryList = findViewById(ViewIds.X6);

        // Creates the first placeholder so placeholderView is non-null before any results arrive.
        // The extra row starts hidden until showDetailValues asks for it.
        this.resetScanListView();
        this.extraRow.setVisibility(CallenexDetailRow.GONE);
    }




}
