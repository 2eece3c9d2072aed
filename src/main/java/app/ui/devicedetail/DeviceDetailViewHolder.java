/*
 * Shows an expandable panel of battery readings for the device selected in the Bluetooth scan
 * cache. Construction looks up every detail row, places each row's value guideline at 75% of its
 * width, and wires the expand toggle and chevron. It then binds the rows once and starts a
 * one-second main-looper loop that re-reads the selected device and rebinds them. Each bind helper
 * writes a formatted value and marks the row normal, or marks it unavailable when the reading is
 * absent. unbind stops the loop, since the task reposts itself until it is removed.
 */
package app.ui.devicedetail;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.Guideline;

import com.callenex.mytoollib.customui.CallenexDetailRow;
import com.callenex.mytoollib.logic.App;

import app.res.ids.ViewIds;

import optional.OptionalValue;

import app.ble.gatt.BluetoothConnectionManager;

import network.MacAddress;

import logging.Logger;

import app.util.bits.UInt8;
import app.util.bits.UInt16;

import app.wireless.wtr.BaseDevice;
import app.wireless.wtr.WtrDevice;

import net.cachapa.expandablelayout.ExpandableLayout;

public class DeviceDetailViewHolder extends BaseDeviceViewHolder {
    private final View view;
    private ExpandableLayout expandable;
    private RelativeLayout chevron;
    /**
     * Created in startRefreshTimer during construction, so unbind can rely on it being set.
     */
    private Handler refreshHandler;
    private Runnable refreshTask;
    private CallenexDetailRow capacityRow;
    private CallenexDetailRow currentRow;
    private CallenexDetailRow voltageRow;
    private CallenexDetailRow cycleRow;
    private CallenexDetailRow chargeRow;
    private CallenexDetailRow cyclesRow;
    private CallenexDetailRow cellVoltageRow;
    private CallenexDetailRow remainingCapacityRow;
    private CallenexDetailRow temperatureRow;
    private CallenexDetailRow energyRow;
    private CallenexDetailRow powerRow;
    private CallenexDetailRow healthRow;
    private CallenexDetailRow statusRow;

    private boolean refreshing = false;

    @Override
    public void unbind() {
        // Passing null removes every pending post on this handler, which ends the self-reposting
        // loop; without it the rows would keep rebinding every second.
        refreshHandler.removeCallbacksAndMessages(null);
        super.unbind();
    }

    public DeviceDetailViewHolder(View itemView) {
        super(itemView);

        this.view = itemView;
        bindViews();
    }

    /**
     * Shows the status object's toString when one is present, with no unit or extra formatting.
     */
    private void updateStatusRow(WtrDevice wtrDevice) {
        OptionalValue statusValue = wtrDevice.getBatteryStatus();

        if(statusValue.isPresent()) {
            statusRow.setValue(statusValue.get().toString());
            markNormal(statusRow);
        } else {
            markUnavailable(statusRow);
        }
    }

    private void startRefreshTimer() {
        // Each run rebinds the rows and then reposts itself 1000 ms later, so the rows refresh
        // about once a second; the main looper keeps these view updates on the UI thread.
        refreshTask = new Runnable() {
            @Override
            public void run() {
                BaseDevice baseDevice = getDevice();
                bindDevice(baseDevice);

                refreshHandler.postDelayed(refreshTask, 1000);
            }
        };

        // Assigned before the first post, and run reads the field when it fires, so it always sees
        // this handler.
        refreshHandler = new Handler(Looper.getMainLooper());
        refreshHandler.postDelayed(refreshTask, 1000);
    }

    private void bindDevice(BaseDevice baseDevice) {
        // A null result from getDevice also lands in the log branch, since instanceof is false for
        // null.
        if (baseDevice instanceof WtrDevice) {
            WtrDevice wtrDevice = (WtrDevice) baseDevice;

            // Row fields carry other readings than their names: cycleRow gets max voltage,
            // cellVoltageRow min voltage, energyRow rated capacity, powerRow max current and
            // healthRow full charge capacity; chargeRow and cyclesRow are filled by bindPowerRow
            // and bindCycleRow.
            bindCapacityRow(wtrDevice, capacityRow, wtrDevice.getCapacity());
            bindCapacityRow(wtrDevice, remainingCapacityRow, wtrDevice.getRemainingCapacity());
            bindCurrentRow(wtrDevice, currentRow, wtrDevice.getBatteryCurrent());
            bindVoltageRow(wtrDevice, voltageRow, wtrDevice.getBatteryVoltageValue());
            bindVoltageRow(wtrDevice, cellVoltageRow, wtrDevice.getMinVoltage());
            bindTemperatureRow(wtrDevice);
            bindVoltageRow(wtrDevice, cycleRow, wtrDevice.getMaxVoltage());
            bindCapacityRow(wtrDevice, energyRow, wtrDevice.getRatedCapacity());
            bindCurrentRow(wtrDevice, powerRow, wtrDevice.getMaxCurrent());
            bindCapacityRow(wtrDevice, healthRow, wtrDevice.getFullChargeCapacity());
            bindCycleRow(wtrDevice);
            bindPowerRow(wtrDevice);
            updateStatusRow(wtrDevice);
        } else {
            Logger.log("Updating with invalid device type?");
        }
    }

    /**
     * Reads the selected MAC address from the scanner's result cache and returns the cached entry
     * for that address.
     */
    private BaseDevice getDevice() {
        BluetoothConnectionManager connectionManager = App.getInstance().getBluetoothConnectionManager();
        MacAddress address = connectionManager.getScanner().getResultHandler().getCache().getSelectedAddress();
        return connectionManager.getScanner().getResultHandler().getCache().getEntry(address);
    }

    private void bindViews() {
        expandable = view.findViewById(ViewIds.expandableLayout);
        // Starts collapsed; the chevron turns only through the expansion listener set below.
        expandable.setExpanded(false, false);

        chevron = view.findViewById(ViewIds.expandArrow);
        capacityRow = view.findViewById(ViewIds.capacityRow);
        ((Guideline)capacityRow.findViewById(ViewIds.valueGuideline)).setGuidelinePercent(0.75f);
        remainingCapacityRow = view.findViewById(ViewIds.remainingCapacityRow);
        ((Guideline)remainingCapacityRow.findViewById(ViewIds.valueGuideline)).setGuidelinePercent(0.75f);

        currentRow = view.findViewById(ViewIds.currentRow);
        ((Guideline)currentRow.findViewById(ViewIds.valueGuideline)).setGuidelinePercent(0.75f);

        voltageRow = view.findViewById(ViewIds.voltageRow);
        ((Guideline)voltageRow.findViewById(ViewIds.valueGuideline)).setGuidelinePercent(0.75f);

        cellVoltageRow = view.findViewById(ViewIds.cellVoltageRow);
        ((Guideline)cellVoltageRow.findViewById(ViewIds.valueGuideline)).setGuidelinePercent(0.75f);

        temperatureRow = view.findViewById(ViewIds.temperatureRow);
        ((Guideline)temperatureRow.findViewById(ViewIds.valueGuideline)).setGuidelinePercent(0.75f);

        cycleRow = view.findViewById(ViewIds.cycleRow);
        ((Guideline)cycleRow.findViewById(ViewIds.valueGuideline)).setGuidelinePercent(0.75f);

        energyRow = view.findViewById(ViewIds.energyRow);
        ((Guideline)energyRow.findViewById(ViewIds.valueGuideline)).setGuidelinePercent(0.75f);

        powerRow = view.findViewById(ViewIds.powerRow);
        ((Guideline)powerRow.findViewById(ViewIds.valueGuideline)).setGuidelinePercent(0.75f);

        healthRow = view.findViewById(ViewIds.healthRow);
        ((Guideline)healthRow.findViewById(ViewIds.valueGuideline)).setGuidelinePercent(0.75f);

        cyclesRow = view.findViewById(ViewIds.cyclesRow);
        ((Guideline)cyclesRow.findViewById(ViewIds.valueGuideline)).setGuidelinePercent(0.75f);

        statusRow = view.findViewById(ViewIds.statusRow);
        ((Guideline)statusRow.findViewById(ViewIds.valueGuideline)).setGuidelinePercent(0.75f);

        chargeRow = view.findViewById(ViewIds.chargeRow);
        ((Guideline)chargeRow.findViewById(ViewIds.valueGuideline)).setGuidelinePercent(0.75f);

        View expandableToggle = view.findViewById(ViewIds.expandToggle);

        expandable.setOnExpansionUpdateListener(new ExpandableLayout.OnExpansionUpdateListener() {
            @Override
            public void onExpansionUpdate(float expansionFraction, int state) {
                // Maps expansion 0..1 to 0..180 degrees; for example, halfway open turns the
                // chevron 90 degrees.
                chevron.setRotation(expansionFraction * 180f);
            }
        });

        // The timer starts before the first bind, and its first tick comes 1000 ms later, so the
        // direct bind below fills the rows in the meantime.
        startRefreshTimer();

        BaseDevice baseDevice = getDevice();
        bindDevice(baseDevice);

        expandableToggle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                expandable.toggle();
            }
        });
    }

    /**
     * Takes the UInt8 or UInt16 raw value that the battery debug message carries.
     */
    private void bindVoltageRow(WtrDevice wtrDevice, CallenexDetailRow row, OptionalValue optionalValue) {
        if (optionalValue.isPresent()) {
            Number nVal = (Number) optionalValue.get();
            // Each raw step is 15 mV
            int mV = nVal.intValue() * 15;

            // Example: a raw value of 250 gives 250 * 15 = 3750, shown as "3750 mV".
            row.setValue(String.valueOf(mV) + " mV");
            markNormal(row);
        } else {
            markUnavailable(row);
        }
    }


    /**
     * Shows the raw value directly as mAh, with no scaling.
     */
    private void bindCapacityRow(WtrDevice wtrDevice, CallenexDetailRow row, OptionalValue optionalValue) {
        if (optionalValue.isPresent()) {
            Number nVal = (Number) optionalValue.get();

            // intValue drops any fraction; for example, raw 2200 shows as "2200 mAh".
            row.setValue(String.valueOf(nVal.intValue()) + " mAh");
            markNormal(row);
        } else {
            markUnavailable(row);
        }
    }

    private void bindCurrentRow(WtrDevice wtrDevice, CallenexDetailRow row, OptionalValue optionalValue) {
        if (optionalValue.isPresent()) {
            Number nVal = (Number) optionalValue.get();

            // Uses the Number's own toString with a micro-amp suffix, so no scaling or rounding
            // happens.
            row.setValue(nVal.toString() + " \u00B5A");
            markNormal(row);
        } else {
            markUnavailable(row);
        }
    }

    private void bindPowerRow(WtrDevice wtrDevice) {
        OptionalValue optionalValue = wtrDevice.getBatteryLevel();

        if (optionalValue.isPresent()) {
            // The level must be a UInt8, and any other type fails this cast with
            // ClassCastException; it goes into chargeRow with no unit.
            UInt8 nVal = (UInt8) optionalValue.get();

            chargeRow.setValue(nVal.toString());
            markNormal(chargeRow);
        } else {
            markUnavailable(chargeRow);
        }
    }

    /**
     * Battery temperature is shown unscaled, as the battery debug message carries it.
     */
    private void bindTemperatureRow(WtrDevice wtrDevice) {
        OptionalValue optionalValue = wtrDevice.getBatteryTemperature();

        if (optionalValue.isPresent()) {
            Number nVal = (Number) optionalValue.get();

            // Shown without a unit.
            temperatureRow.setValue(nVal.toString());
            markNormal(temperatureRow);
        } else {
            markUnavailable(temperatureRow);
        }
    }

    /**
     * Cycle count is shown unscaled.
     */
    private void bindCycleRow(WtrDevice wtrDevice) {
        OptionalValue optionalValue = wtrDevice.getChargeCycles();

        if (optionalValue.isPresent()) {
            Number nVal = (Number) optionalValue.get();

            // Written to cyclesRow, not to cycleRow, which holds max voltage.
            cyclesRow.setValue(nVal.toString());
            markNormal(cyclesRow);
        } else {
            markUnavailable(cyclesRow);
        }
    }
}
