/*
 * Shows the connected device's wireless network id as formatted hex in one detail row, with two
 * buttons that report to an optional NetworkInfoListener. It extends the platform Fragment
 * directly. onCreateView inflates the layout once and returns the cached view on later calls.
 * onResume, or an external refresh call, re-reads the value from the device's value store.
 */
package app.device.setup;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.res.ids.LayoutIds;
import app.res.ids.ViewIds;
import app.strings.AppUtils;
import logging.Logger;
import com.callenex.mytoollib.customui.CallenexButton;
import com.callenex.mytoollib.customui.CallenexDetailRow;
import com.callenex.mytoollib.logic.App;
import com.callenex.mytoollib.misc.exceptions.NotAssociatedWithDeviceException;
import com.callenex.mytoollib.models.device.values.DeviceValue;
import com.callenex.mytoollib.models.device.values.Specifiers.ValueIOSpecifier;
import com.callenex.mytoollib.models.device.values.Specifiers.ValueIOSpecifierType;
import com.callenex.mytoollib.models.device.values.ValueTypeIdentifier;
import com.callenex.mytoollib.models.device.values.ValueUniqueIdentifier;

public class NetworkInfoFragment extends Fragment {
    CallenexDetailRow detailRow;
    CallenexButton firstButton;
    CallenexButton secondButton;
    /**
     * Button callbacks; while no listener is set, both buttons do nothing.
     */
    public interface NetworkInfoListener {
        void onPrimaryAction();
        void onSecondaryAction();
    }

    private NetworkInfoListener listener;


    /**
     * Looks the value up by type and IO specifier on each call, and throws when no device is
     * associated.
     */
    private DeviceValue fetchWirelessValue() throws NotAssociatedWithDeviceException {
        return App.getInstance().getDeviceConnectionManager().getConnectedDescription().getDeviceValueHandler().getValueStore()
            .getValueByIdentifier(new ValueUniqueIdentifier(
                ValueTypeIdentifier.WIRELESS_NETWORK_ID,
                ValueIOSpecifier.instantiateGenericSpecifier(
                    ValueIOSpecifierType.WIRELESS_NETWORK_INFORMATION)));
    }

    /**
     * Kept across onCreateView calls, so the rows are found and the buttons wired only once per
     * fragment instance.
     */
    private View rootView;
    private void createView(LayoutInflater inflater, ViewGroup container) {
        rootView = inflater.inflate(LayoutIds.fragment_network_info, container, false);

        detailRow = rootView.findViewById(ViewIds.network_info_row);
        firstButton = rootView.findViewById(ViewIds.primary_button);
        firstButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at click time, so setListener may be called before or after
                // the view is built.
                if(listener != null) listener.onPrimaryAction();
            }
        });
        secondButton = rootView.findViewById(ViewIds.secondary_button);
        secondButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener != null) listener.onSecondaryAction();
            }
        });
    }

    private void refreshNetworkInfo() {
        try {
            DeviceValue deviceValue = fetchWirelessValue();

            // Feeds the raw pending value back through updatePendingValue, then displays the bytes
            // of that same raw pending value.
            deviceValue.updatePendingValue(deviceValue.getRawPendingValue());

            detailRow.setValue(AppUtils.formatHexBytes(deviceValue.getRawPendingValue().getByteArrayData()));
        } catch (NotAssociatedWithDeviceException e) {
            // When no device is associated, the row keeps its previous text and the exception is
            // only logged.
            Logger.logException(e);
        }
    }

    public void setListener(NetworkInfoListener listener) {
        this.listener = listener;
    }

    /**
     * Lets a host reload the row between resumes. It needs onCreateView to have run, because
     * detailRow is assigned only there.
     */
    public void refresh() {
        refreshNetworkInfo();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A later onCreateView call reuses the first inflated view instead of inflating again.
        if(rootView == null) {
            createView(inflater, container);
        }

        return rootView;
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }



    @Override
    public void onResume() {
        super.onResume();

        refreshNetworkInfo();
    }
}
