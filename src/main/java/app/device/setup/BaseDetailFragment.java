/*
 * Shows a detail screen for the connected device with three rows: the device name, the wireless
 * network id in hex, and the pending value of a separately supplied DeviceValue. onResume wires
 * the two buttons to the DetailActionListener and then calls refresh, which looks both stored
 * values up in the connected device's value store. setNameText is the hook subclasses override to
 * change how the hex id is shown. setDeviceValue must be called before the fragment resumes, and
 * setListener before a button is tapped, because neither field is null-checked.
 */
package app.device.setup;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.config.save.DeviceValueRegistry;
import app.res.ids.LayoutIds;
import app.res.ids.ViewIds;
import app.strings.AppUtils;
import app.ui.base.BaseFragment;
import com.callenex.mytoollib.customui.CallenexButton;
import com.callenex.mytoollib.customui.CallenexDetailRow;
import com.callenex.mytoollib.logic.App;
import com.callenex.mytoollib.misc.exceptions.NotAssociatedWithDeviceException;
import com.callenex.mytoollib.models.device.values.DeviceValue;
import com.callenex.mytoollib.models.device.values.Specifiers.ValueIOSpecifier;
import com.callenex.mytoollib.models.device.values.Specifiers.ValueIOSpecifierType;
import com.callenex.mytoollib.models.device.values.ValueTypeIdentifier;
import com.callenex.mytoollib.models.device.values.ValueUniqueIdentifier;
import logging.Logger;

public class BaseDetailFragment extends BaseFragment {
    protected CallenexDetailRow nameRow;
    protected CallenexDetailRow deviceNameRow;
    protected CallenexDetailRow wirelessRow;

    protected CallenexButton firstButton;
    protected CallenexButton secondButton;

    DetailActionListener listener;
    /**
     * Value whose raw pending string fills wirelessRow; it is separate from the device-name value
     * that refresh looks up into a local of the same name.
     */
    private DeviceValue deviceValue;

    /**
     * Each button calls the listener method that matches its layout id: the view found as the
     * primary button calls onPrimaryAction, and the view found as the secondary button calls
     * onSecondaryAction.
     */
    private void bindButtons() {
        secondButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onPrimaryAction();
            }
        });

        firstButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onSecondaryAction();
            }
        });
    }

    private void refreshWirelessRow() {
        // Uses the raw pending value of the field set by setDeviceValue rather than a value-store
        // lookup.
        String wirelessId = deviceValue.getRawPendingValue().getStringData();

        wirelessRow.setValue(wirelessId);
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container) {
        rootView = inflater.inflate(LayoutIds.fragment_device_details, container, false);

        nameRow = rootView.findViewById(ViewIds.network_id_row);
        deviceNameRow = rootView.findViewById(ViewIds.device_name_row);
        wirelessRow = rootView.findViewById(ViewIds.pending_value_row);

        firstButton = rootView.findViewById(ViewIds.details_secondary_button);
        secondButton = rootView.findViewById(ViewIds.details_primary_button);

        firstButton.toUpperCaseText();
        secondButton.toUpperCaseText();

        return rootView;
    }

    @Override
    public void initArguments(Bundle arguments) {

    }

    public void refresh() {
        // The rows do not exist until createView has run, so a refresh requested that early is
        // ignored.
        if(rootView == null) return;

        try {
            DeviceValueRegistry registry = App.getInstance().getDeviceConnectionManager().getConnectedDescription().getDeviceValueHandler().getValueStore();

            // This local shadows the field: it holds the device-name value, and the current data
            // of its pending instance fills deviceNameRow.
            DeviceValue deviceValue = registry
                .getValueByIdentifier(new ValueUniqueIdentifier(
                    ValueTypeIdentifier.DEVICE_NAME_STRING,
                    ValueIOSpecifier.instantiateGenericSpecifier(
                        ValueIOSpecifierType.COMMUNICATIONS_CONF_PARAMETER)));

            deviceNameRow.setValue(deviceValue.getPendingDataInstance().getCurrentData().getStringData());

            DeviceValue wirelessDeviceValue = registry
                .getValueByIdentifier(new ValueUniqueIdentifier(
                    ValueTypeIdentifier.WIRELESS_NETWORK_ID,
                    ValueIOSpecifier.instantiateGenericSpecifier(
                        ValueIOSpecifierType.WIRELESS_NETWORK_INFORMATION)));

            // The network id is held as raw bytes and hex-encoded before display; the result goes
            // through setNameText so a subclass can decorate it.
            String wirelessId = AppUtils.bytesToHex(
                wirelessDeviceValue.getPendingDataInstance().getCurrentData().getByteArrayData());

            setNameText(wirelessId);
            // Runs after the store lookups but does not depend on them; it needs setDeviceValue to
            // have been called.
            refreshWirelessRow();
        } catch (NotAssociatedWithDeviceException e) {
            // A missing device association is only logged; rows already set in this pass keep
            // their new text and the rest keep their old text.
            Logger.logMessage("No device?");
        }
    }

    /**
     * Default display of the network id; LinkDetailFragment overrides this to add a clickable link
     * line.
     */
    protected void setNameText(String text) {
        nameRow.setValue(text);
    }

    public void setListener(DetailActionListener listener) {
        this.listener = listener;
    }

    public void setDeviceValue(DeviceValue deviceValue) {
        this.deviceValue = deviceValue;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Listeners are attached again on every resume, replacing the earlier ones, and then the
        // rows are reloaded.
        bindButtons();
        refresh();
    }

    /**
     * Public alias for refresh, with the same rootView guard.
     */
    public void reload() {
        refresh();
    }
}
