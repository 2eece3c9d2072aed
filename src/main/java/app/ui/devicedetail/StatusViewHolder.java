/*
 * Fills the summary card for the selected device from the Bluetooth scan cache: state text and
 * icon, name, signal quality, device id, transmitter counts and age. It binds once at construction
 * and then every second through a self-reposting main-looper task, which unbind removes. Only
 * WbuDevice instances are bound; anything else, including null, is logged and leaves the views
 * unchanged.
 */
package app.ui.devicedetail;

import app.res.ids.PluralIds;
import app.res.ids.StringIds2;
import app.res.ids.ColorIds;
import app.res.ids.ViewIds;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.callenex.mytoollib.customui.BleSignalQualityIcon;
import com.callenex.mytoollib.customui.BleSignalQualityText;
import com.callenex.mytoollib.customui.CallenexDetailRow;
import com.callenex.mytoollib.logic.App;

import app.ble.gatt.BluetoothConnectionManager;

import network.MacAddress;

import app.strings.AppUtils;

import norbenix.SignalStatusResolver;

import app.util.bits.UInt32;

import optional.OptionalValue;

import app.wireless.wtr.BaseDevice;
import app.wireless.wtr.WbuDevice;

import logging.Logger;

public class StatusViewHolder extends BaseDeviceViewHolder {
    private Handler refreshHandler;
    private Runnable refreshTask;
    private final View view;
    private TextView stateText;
    private TextView nameText;
    private ImageView iconImage;
    private BleSignalQualityIcon signalIcon;
    private BleSignalQualityText signalText;
    private CallenexDetailRow batteryRow;
    private CallenexDetailRow capacityRow;
    private CallenexDetailRow uptimeRow;

    public StatusViewHolder(View itemView) {
        super(itemView);
        this.view = itemView;

        bindViews();
    }

    private BaseDevice getDevice() {
        BluetoothConnectionManager connectionManager = App.getInstance().getBluetoothConnectionManager();
        MacAddress address = connectionManager.getScanner().getResultHandler().getCache().getSelectedAddress();
        return connectionManager.getScanner().getResultHandler().getCache().getEntry(address);
    }

    private void bindViews() {
        iconImage = view.findViewById(ViewIds.statusIcon);
        stateText = view.findViewById(ViewIds.stateText);
        nameText = view.findViewById(ViewIds.nameText);
        signalIcon = view.findViewById(ViewIds.signalIcon);
        signalText = view.findViewById(ViewIds.signalText);
        batteryRow = view.findViewById(ViewIds.batteryRow);
        capacityRow = view.findViewById(ViewIds.statusCapacityRow);
        uptimeRow = view.findViewById(ViewIds.uptimeRow);

        // The timer starts first, but its first tick is 1000 ms away, so this direct bind fills
        // the views right away.
        startRefreshTimer();
        bindDevice(getDevice());
    }

    private void startRefreshTimer() {
        refreshTask = new Runnable() {
            @Override
            public void run() {
                BaseDevice baseDevice = getDevice();
                bindDevice(baseDevice);

                refreshHandler.postDelayed(refreshTask, 1000);
            }
        };

        refreshHandler = new Handler(Looper.getMainLooper());
        refreshHandler.postDelayed(refreshTask, 1000);
    }

    private void bindDevice(BaseDevice baseDevice) {
        if (baseDevice instanceof WbuDevice) {
            WbuDevice wtrDevice = (WbuDevice) baseDevice;

            // When the state text is absent, the state-unavailable string is shown in the
            // unavailable color instead.
            OptionalValue optionalValue = baseDevice.getStateText();

            if (optionalValue.isPresent()) {
                stateText.setText((CharSequence) optionalValue.get());
                stateText.setTextColor(AppUtils.getColor(ColorIds.valueNormal));
            } else {
                stateText.setText(AppUtils.getResString(StringIds2.stateUnavailable));
                stateText.setTextColor(AppUtils.getColor(ColorIds.stateUnavailable));
            }

            // The resolver returns a resource id for the device, which is set directly as the
            // icon.
            int iconResId = SignalStatusResolver.getStatusCode(baseDevice);
            iconImage.setImageResource(iconResId);

            nameText.setText(wtrDevice.getNearbyDevice().getDevice().getName());
            signalIcon.setQuality(wtrDevice.getNearbyDevice().getQuality());
            signalText.updateText(wtrDevice.getNearbyDevice().getSignal());

            optionalValue = wtrDevice.getDeviceId();

            if (optionalValue.isPresent()) {
                UInt32 val = (UInt32) optionalValue.get();
                // The 32-bit device id is written most significant byte first and shown as hex
                // through formatHexBytes in batteryRow.
                byte[] bytes = val.toBytesBigEndian();
                String str = AppUtils.formatHexBytes(bytes);
                batteryRow.setValue(str);

                markNormal(batteryRow);
            } else {
                markUnavailable(batteryRow);
            }

            OptionalValue maxChargeOpt = wtrDevice.getConfiguredTransmitterCount();
            OptionalValue chargeOpt = wtrDevice.getJoinedTransmitterCount();

            // Both counts must be present; for example, 3 joined of 8 configured shows "3/8".
            if (maxChargeOpt.isPresent() && chargeOpt.isPresent()) {
                capacityRow.setValue(chargeOpt.get() + "/" + maxChargeOpt.get());

                // A configured count of zero or below replaces the text with the capacity-not-set
                // string, and the row is still marked normal. The cast unboxes an Integer, so any
                // other type throws ClassCastException.
                if ((int) maxChargeOpt.get() <= 0) {
                    capacityRow.setValue(AppUtils.getResString(StringIds2.capacityNotSet));
                }

                markNormal(capacityRow);
            } else {
                markUnavailable(capacityRow);
            }

            // Age in seconds from the nearby-device record. Up to 60 it is shown as seconds, so 60
            // gives 60 seconds; above that it is shown as whole minutes rounded down, so 125 gives
            // 2 minutes.
            final int uptime = wtrDevice.getNearbyDevice().getAgeSeconds();
            int minutesNumber = uptime / 60;

            if(uptime <= 60) {
                uptimeRow.setValue(AppUtils.getQuantityFormatted(PluralIds.seconds, uptime, uptime));
            } else {
                uptimeRow.setValue(AppUtils.getQuantityFormatted(PluralIds.minutes, minutesNumber, minutesNumber));
            }
        } else {
            Logger.log("Updating with invalid device type?");
        }
    }

    @Override
    public void unbind() {
        // Clears every pending refresh post so the once-a-second loop stops.
        refreshHandler.removeCallbacksAndMessages(null);
        super.unbind();
    }
}
