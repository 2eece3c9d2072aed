/*
 * On resume or refresh, fetches the connected device's description and shows its installed
 * wireless transmitters ordered by ascending id. onResume asks the device connection manager for
 * the description; for a physical device it sorts the list and passes it to the view. The other
 * lifecycle methods do nothing.
 */
package torlefen;

import app.util.bits.UInt8;

import com.callenex.mytoollib.activities.deviceManagement.torleFen.DeviceTorleFenActivity;
import com.callenex.mytoollib.logic.App;
import com.callenex.mytoollib.misc.exceptions.NotAssociatedWithDeviceException;
import com.callenex.mytoollib.models.device.WirelessTransmitterData;
import com.callenex.mytoollib.models.device.descriptions.CallenexDeviceDescription;

import logging.Logger;
import app.mvp.MvpPresenter;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class DeviceTransmittersPresenter extends MvpPresenter {

    public DeviceTransmittersPresenter() {

    }

    @Override
    public void onCreate() {

    }

    @Override
    public void destroy() {

    }

    @Override
    public void onResume() {
        try {
            CallenexDeviceDescription deviceDescription =  App.getInstance().getDeviceConnectionManager().getConnectedDescription();

            // A description that is not a physical device shows nothing new, and the view keeps
            // its previous content.
            if(deviceDescription.isPhysicalDevice()) {
                this.showSortedTransmitters(deviceDescription);
            }

        } catch (NotAssociatedWithDeviceException e) {
            // With no associated device, the exception is logged and the view is left unchanged.
            Logger.exception(e, "Not associated with a device, this shouldn't happen.");
            return;
        }
    }

    @Override
    public void pause() {

    }

    @Override
    public void onStart() {

    }

    @Override
    public void stop() {

    }

    /**
     * Reruns onResume, so the list is fetched and sorted again.
     */
    public void refresh() {
        this.onResume();
    }

    private void showSortedTransmitters(CallenexDeviceDescription deviceDescription) {
        List<WirelessTransmitterData> transmittersList = deviceDescription.getInstalledWirelessTransmitterData();
        // Order transmitters by ascending id.
        Collections.sort(transmittersList, new Comparator<WirelessTransmitterData>() {
            public int compare(WirelessTransmitterData t1, WirelessTransmitterData t2) {
                UInt8 id1 = t1.getId();
                UInt8 id2 = t2.getId();
                // Example: ids 12 and 3 give compare(12, 3) = 1, so the transmitter with id 3
                // comes first.
                return Integer.compare(id1.intValue(), id2.intValue());
            }
        });

        // The view must be a DeviceTorleFenActivity; any other view type throws
        // ClassCastException here.
        DeviceTorleFenActivity activity = (DeviceTorleFenActivity)this.getView();
        activity.showTransmitters(transmittersList);
    }

}
