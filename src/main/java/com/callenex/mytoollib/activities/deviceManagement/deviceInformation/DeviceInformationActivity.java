/*
 * Shows device details in five sections: general, identity, firmware, hardware and network. Each
 * section is a small header over a LinearLayout of detail rows. initPresenter hides all ten views,
 * and a section becomes visible only when its show method is called with a non-empty list of
 * DeviceInfoRow objects. Each show method clears the section's old rows and rebuilds them on the
 * UI thread through addDetailRows, giving every section its own band of view ids, in steps of
 * 100000 from general at 100000 to network at 500000.
 */
package com.callenex.mytoollib.activities.deviceManagement.deviceInformation;

import app.device.connection.DeviceCheckActivity;
import app.deviceinfo.DeviceInformationPresenter;
import app.mvp.BaseView;
import app.res.ids.LayoutIds;
import app.res.ids.ViewIds;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.callenex.mytoollib.customui.CallenexDetailRow;
import com.callenex.mytoollib.customui.CallenexSmallHeader;

import java.util.List;

public class DeviceInformationActivity extends DeviceCheckActivity implements BaseView {
    /**
     * Created and registered in initLayout.
     */
    private DeviceInformationPresenter presenter;
    private CallenexSmallHeader generalHeader;
    private CallenexSmallHeader identityHeader;
    private CallenexSmallHeader firmwareHeader;
    private CallenexSmallHeader hardwareHeader;
    private CallenexSmallHeader networkHeader;
    private LinearLayout generalRows;
    private LinearLayout identityRows;
    private LinearLayout firmwareRows;
    private LinearLayout hardwareRows;
    private LinearLayout networkRows;

    // Each section numbers its row views upwards from its own base id
    private void addDetailRows(LinearLayout layout, List<DeviceInfoRow> details, int idOffset) {
        // Row views get ids base, base+1 and so on, so the third identity row (base 200000) gets
        // 200002. idOffset is a local copy, so the caller's base is not changed. The bands stay
        // distinct as long as a section has fewer than 100000 rows.
        for (DeviceInfoRow row : details) {
            CallenexDetailRow wrapper = new CallenexDetailRow(this);

            wrapper.setTitle(row.title);
            // The plain value is always set first, then replaced by the styled value when one
            // exists.
            wrapper.setValue(row.value);

            if(row.spannableValue != null) {
                wrapper.setValue(row.spannableValue);
            }

            wrapper.setId(idOffset++);
            // Uses the row's line limit, which is 1 unless setMaxLines changed it.
            wrapper.setMaxLines(row.maxLines);
            wrapper.setLayoutParams(
                    new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT
                    )
            );
            layout.addView(wrapper);
        }
    }

    public void showIdentitySection(final List<DeviceInfoRow> rows) {
        // An empty list returns without touching any view, so a hidden section stays hidden and a
        // section already shown keeps its previous rows.
        if (rows.size() == 0) return;

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                identityHeader.setVisibility(View.VISIBLE);
                identityRows.setVisibility(View.VISIBLE);
                // Clearing first means that a repeated call replaces the rows instead of appending
                // a second copy.
                identityRows.removeAllViews();
                addDetailRows(identityRows, rows, 200000);
                identityRows.invalidate();
            }
        });
    }

    public void showHardwareSection(final List<DeviceInfoRow> rows) {
        // Same pattern as the other sections, with hardware rows in the 400000 id band.
        if (rows.size() == 0) return;

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                hardwareHeader.setVisibility(View.VISIBLE);
                hardwareRows.setVisibility(View.VISIBLE);
                hardwareRows.removeAllViews();
                addDetailRows(hardwareRows, rows, 400000);
                hardwareRows.invalidate();
            }
        });
    }

    public void showFirmwareSection(final List<DeviceInfoRow> rows) {
        // Same pattern, with firmware rows in the 300000 id band.
        if (rows.size() == 0) return;

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                firmwareHeader.setVisibility(View.VISIBLE);
                firmwareRows.setVisibility(View.VISIBLE);
                firmwareRows.removeAllViews();
                addDetailRows(firmwareRows, rows, 300000);
                firmwareRows.invalidate();
            }
        });
    }

    public void showGeneralSection(final List<DeviceInfoRow> rows) {
        // Same pattern, with general rows in the lowest band, starting at 100000.
        if (rows.size() == 0) return;

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                generalHeader.setVisibility(View.VISIBLE);
                generalRows.setVisibility(View.VISIBLE);
                generalRows.removeAllViews();
                addDetailRows(generalRows, rows, 100000);
                generalRows.invalidate();
            }
        });
    }

    public void showNetworkSection(final List<DeviceInfoRow> rows) {
        // Same pattern, with network rows in the highest band, starting at 500000.
        if (rows.size() == 0) return;

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                networkHeader.setVisibility(View.VISIBLE);
                networkRows.setVisibility(View.VISIBLE);
                networkRows.removeAllViews();
                addDetailRows(networkRows, rows, 500000);
                networkRows.invalidate();
            }
        });
    }

    @Override
    protected void initLayout() {
        presenter = new DeviceInformationPresenter();
        setPresenter(presenter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initPresenter() {
        // Looks up all ten section views by id, so the layout from initContentView must already be
        // set.
        generalHeader = (CallenexSmallHeader) findViewById(ViewIds.general_header);
        identityHeader = (CallenexSmallHeader) findViewById(ViewIds.identity_header);
        firmwareHeader = (CallenexSmallHeader) findViewById(ViewIds.firmware_header);
        hardwareHeader = (CallenexSmallHeader) findViewById(ViewIds.hardware_header);
        networkHeader = (CallenexSmallHeader) findViewById(ViewIds.network_header);
        generalRows = (LinearLayout) findViewById(ViewIds.general_rows);
        identityRows = (LinearLayout) findViewById(ViewIds.identity_rows);
        firmwareRows = (LinearLayout) findViewById(ViewIds.firmware_rows);
        hardwareRows = (LinearLayout) findViewById(ViewIds.hardware_rows);
        networkRows = (LinearLayout) findViewById(ViewIds.network_rows);

        // Every header and row container starts hidden, so no empty section shows until its show
        // method receives rows.
        generalHeader.setVisibility(View.GONE);
        generalRows.setVisibility(View.GONE);
        identityHeader.setVisibility(View.GONE);
        identityRows.setVisibility(View.GONE);
        firmwareHeader.setVisibility(View.GONE);
        firmwareRows.setVisibility(View.GONE);
        hardwareHeader.setVisibility(View.GONE);
        hardwareRows.setVisibility(View.GONE);
        networkHeader.setVisibility(View.GONE);
        networkRows.setVisibility(View.GONE);
    }

    @Override
    protected void initContentView() {
        setContentView(LayoutIds.activity_device_information);
    }
}
