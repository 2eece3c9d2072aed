/*
 * Shows the connected device's name and wireless transmitter ID in two detail rows and passes the
 * two button presses to an ActionListener. Both values are looked up fresh from the connected
 * device's value registry each time refreshInfo runs, which happens on resume and can also be
 * called from outside once the view exists. The listener must be set before either button is
 * clicked.
 */
package app.device.ui;

import app.config.save.DeviceValueRegistry;

import app.res.ids.LayoutIds;
import app.res.ids.ViewIds;
import app.ui.base.BaseFragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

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

public class NetworkInfoFragment extends BaseFragment {
    CallenexDetailRow nameRow;
    CallenexDetailRow idRow;
    CallenexButton firstButton;
    CallenexButton secondButton;
    ActionListener actionListener;

    @Override
    public void initArguments(Bundle bundle) {

    }

    @Override
    protected View createView(LayoutInflater inflate, ViewGroup collect) {
        View view = rootView =  inflate.inflate(LayoutIds.fragment_network_info, collect, false);
        nameRow = (CallenexDetailRow) view.findViewById(ViewIds.ni_name_row);
        idRow = (CallenexDetailRow) view.findViewById(ViewIds.ni_id_row);
        firstButton = (CallenexButton) view.findViewById(ViewIds.ni_record_btn);
        secondButton = (CallenexButton) view.findViewById(ViewIds.ni_repeat_btn);
        firstButton.toUpperCaseText();
        secondButton.toUpperCaseText();
        bindButtons();
        return view;
    }

    private void bindButtons()
    {
        secondButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View clicked) {
                actionListener.onFirstAction();
            }
        });
        firstButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View clicked) {
                actionListener.onSecondAction();
            }
        });
    }

    /**
     * Does nothing until createView has set rootView, so callers may invoke it at any time without
     * touching null rows.
     */
    public void refreshInfo() {
        if(rootView == null)
            return;
        try {
            DeviceValueRegistry registry = App.getInstance().getDeviceConnectionManager().getConnectedDescription().getDeviceValueHandler().getValueStore();
            // A value is found by its type identifier plus a generic specifier of the matching IO
            // kind; the name uses the communications configuration specifier, the ID the wireless
            // network information one.
            ValueUniqueIdentifier nameIdentifier = new ValueUniqueIdentifier(ValueTypeIdentifier.DEVICE_NAME_STRING, ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.COMMUNICATIONS_CONF_PARAMETER));

            DeviceValue nameValue  = registry.getValueByIdentifier(nameIdentifier);
            // Reads the current data of the value's pending data instance as a string.
            nameRow.setValue(nameValue.getPendingDataInstance().getCurrentData().getStringData());


            ValueUniqueIdentifier idIdentifier = new ValueUniqueIdentifier(ValueTypeIdentifier.WIRELESS_TRANSMITTER_ID, ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.WIRELESS_NETWORK_INFORMATION));
            DeviceValue value  = registry.getValueByIdentifier(idIdentifier);
            // The integer ID is turned into text by concatenation, e.g. 4711 becomes "4711".
            idRow.setValue(value.getPendingDataInstance().getCurrentData().getIntegerValue() + "");

        } catch (NotAssociatedWithDeviceException exception) {
            // Without an associated device only an error is logged and both rows keep whatever
            // they showed before, since the lookup fails before either row is set.
            Logger.errorWithMessage(exception, "No device?");
        }

    }

    public void setActionListener(final ActionListener actionListener) {
        this.actionListener = actionListener;
    }

    @Override
    public void onResume()
    {
        super.onResume();
        refreshInfo();
    }

    /**
     * Receiver for the two buttons; which button fires which method is set in bindButtons.
     */
    public interface ActionListener
    {
        void onFirstAction();
        void onSecondAction();
    }
}
