/*
 * Presenter for the screen where the user picks a firmware update by hand. On each resume it
 * gathers the firmware ids of the connected device, and for a wireless gateway also of its
 * transmitters. It then queries the server with the login token. The reply arrives in
 * FirmwaresCallback, which caches it in lastReply and builds FirmwareRow items, filtered by the
 * releasedOnly flag, for the view. Toggling that flag re-filters the cached reply without another
 * request. Selecting a row enables the view's action, and confirming hands the selected row to the
 * navigator.
 */
package firmwareupdate;

import app.mvp.MvpPresenter;
import app.util.bits.UInt32;
import auth.session.LoginSession;
import device.firmware.TransmitterValueReader;
import logging.Logger;

import com.callenex.mytoollib.activities.deviceManagement.firmwareUpdate.chooseManually.ChooseUpdateActivity;
import com.callenex.mytoollib.logic.App;
import com.callenex.mytoollib.misc.exceptions.NotAssociatedWithDeviceException;
import com.callenex.mytoollib.misc.exceptions.NotLoggedInException;
import com.callenex.mytoollib.models.device.descriptions.CallenexDeviceDescription;
import com.callenex.mytoollib.models.device.firmwareUpdate.FirmwareData;
import com.callenex.mytoollib.models.network.callbacks.ListFirmwaresCallbackInterface;
import com.callenex.mytoollib.models.network.parameters.ListFirmwaresParameters;
import com.callenex.mytoollib.models.network.replies.listeners.volley.ListFirmwaresVolleyListener;
import com.callenex.mytoollib.models.network.replies.objects.ListFirmwares.ListFirmwaresAPIEntry;
import com.callenex.mytoollib.models.network.replies.objects.ListFirmwares.ListFirmwaresReplyObject;
import com.callenex.mytoollib.models.network.requests.volley.ListFirmwaresVolleyRequest;

import java.util.ArrayList;
import java.util.List;

/*
 * MVP: Model View Presenter, here the view = ChooseUpdateActivity
 */
public class ChooseUpdatePresenter extends MvpPresenter {

	// firmwares shown in the view
	private List firmwares = new ArrayList();
    /**
     * The last server reply is cached so that the released/all filter can rebuild the rows without
     * calling the server again. It stays null until the first success.
     */
    private ListFirmwaresReplyObject lastReply = null;
    /**
     * Still points at the previously chosen row after the list is rebuilt. The view's action is
     * disabled on each rebuild until a new row is selected.
     */
    private FirmwareRow selectedFirmware = null;
    
    /**
     * Starts true, so only firmwares released to some device are shown by default.
     */
    private boolean releasedOnly = true;


	/**
	 * Clears the flag on every row so that only one row is marked selected after selectFirmware.
	 */
	private void clearSelection() {
		for (FirmwareRow firmwareRowData : (List<FirmwareRow>) firmwares)
			firmwareRowData.setSelected(false);
	}


    /**
     * Rebuilds the shown rows from scratch on each call, so switching filters never leaves stale
     * rows. With releasedOnly set, entries not released to any device are skipped.
     */
    private void populateFirmwares(ListFirmwaresReplyObject reply) {
        // filter list and set to presenter and view
        firmwares.clear();
        for (ListFirmwaresAPIEntry response : reply.getList()) {
        	
        	boolean releasedToDevice = isReleasedToDevice(response);
            if ( releasedOnly && !releasedToDevice )
            	continue;
        	
        	FirmwareRow firmware = new FirmwareRow(response);
            firmwares.add(firmware);
        }
        
        if (this.getView() != null)
            ((ChooseUpdateActivity) getView()).showRows(firmwares);

    }
    

    /**
     * A null or empty list of device ids counts as not released. Any non-empty list counts as
     * released, whichever devices it names.
     */
    private boolean isReleasedToDevice(ListFirmwaresAPIEntry response ) {
    	
    	List<String> releasedTo = response.getDeviceIdsReleasedTo();
    	
    	if ( releasedTo == null )
    		return false;
    	
    	return ( releasedTo.size() > 0 );
    	
    }


    /**
     * Builds one id list from the device's own firmwares followed by any distinct transmitter
     * firmwares, then sends a single list request. The result comes back asynchronously through
     * FirmwaresCallback.
     */
    private void fetchFirmwares() {

        try {

            // prepare
            CallenexDeviceDescription description = App.getInstance().getDeviceConnectionManager().getConnectedDescription();

            // device firmware ids
            List<FirmwareData> deviceFirmwares = description.getFirmwareVersionHandler().getAllFirmware();

            // gateway firmware ids
            List<FirmwareData> gatewayFirmwares = new ArrayList<FirmwareData>();

            if (description.isWirelessGateway()) {

                // from wtr transmitter!
                TransmitterValueReader wtr = new TransmitterValueReader(
                        description.getDeviceValueHandler().getValueStore());

                // Null slots mean no firmware for that slot and are skipped. The contains check
                // uses FirmwareData equality, so a firmware shared by several transmitters is
                // added once.
                FirmwareData[] wtrSlotFirmwares = wtr
                        .getTransmitterFirmwareData();

                // the wtr slot firmwares array contains 100 entries
                for (int i = 0; i < CallenexDeviceDescription.MAX_WIRELESS_TRANSMITTER_COUNT; i++) {
                    FirmwareData wtrFw = wtrSlotFirmwares[i];
                    if (wtrFw != null && !gatewayFirmwares.contains(wtrFw))
                        gatewayFirmwares.add(wtrFw);
                }

            }

            // The device's firmwares are not checked against the gateway list, so an id present in
            // both appears twice in the query.
            List<FirmwareData> allFirmwares = new ArrayList<FirmwareData>();
            allFirmwares.addAll(deviceFirmwares);
            allFirmwares.addAll(gatewayFirmwares);

            // get ids
            List<UInt32> fwIds = new ArrayList<UInt32>();

            for (FirmwareData f : allFirmwares)
                fwIds.add(f.getId());

            // perform query
            ListFirmwaresParameters params = new ListFirmwaresParameters(fwIds);

            // The token must be present before the request is built. Login and device-association
            // failures both end in the catch below.
            LoginSession loginSession = App.getInstance().getAnalytics().requireToken();

            ListFirmwaresCallbackInterface listener = new FirmwaresCallback();
            ListFirmwaresVolleyListener vlHandler = new ListFirmwaresVolleyListener(listener);

            ListFirmwaresVolleyRequest vr = new ListFirmwaresVolleyRequest(loginSession, params,
                    vlHandler);
            // Only queues the request. The rows stay empty and the action stays disabled until the
            // callback runs.
            enqueueRequest(vr.buildRequest());

        } catch (NotLoggedInException |
                NotAssociatedWithDeviceException e) {
            // Failures here are only logged. The view gets no error and its action stays disabled.
            Logger.error(e);
        }

    }
    
    
    @Override
    public void pause() {
    }

    @Override
    public void stop() {
    }

    @Override
    public void destroy() {
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onResume() {
    	
    	// Each resume empties the rows and fetches again. getView() is cast without a null check,
    	// so a view must be attached here.
    	firmwares.clear();
    	
        // call api listen for callback
        ((ChooseUpdateActivity) getView()).setActionEnabled(false);
        fetchFirmwares();
        
    }

    @Override
    public void onCreate() {
    }

    

    /**
     * Handling of firmware API response.
     */
    private class FirmwaresCallback implements ListFirmwaresCallbackInterface {

        @Override
        public void onSuccess(ListFirmwaresReplyObject reply) {

            // The reply is stored before it is shown, so the filter buttons can later rebuild from
            // it.
            lastReply = reply;

            populateFirmwares(reply);

        }


        @Override
        public void onForbidden() {
            // Forbidden and generic failures show the same error, and only while a view is
            // attached.
            if (getView() != null)
                ((ChooseUpdateActivity) getView())
                        .showError();
        }

        @Override
        public void onGenericFailure() {
            if (getView() != null)
                ((ChooseUpdateActivity) getView())
                        .showError();
        }
        
    }


    // UI actions
	public void selectFirmware(FirmwareRow firmwareRowData) {
		// Clears the other rows before marking this one, so exactly one row shows as selected. The
		// view is then redrawn and its action enabled.
		clearSelection();
		selectedFirmware = firmwareRowData;
		firmwareRowData.setSelected(true);
		if ( getView() != null ){
			((ChooseUpdateActivity)getView()).showRows(firmwares);
			((ChooseUpdateActivity)getView()).setActionEnabled(true);
		}
	}


	public void confirmSelection() {

		// Does nothing until a row has been selected, and nothing if no navigator is attached.
		if ( selectedFirmware == null )
			return;

		if ( getAppNavigator() != null ){
			getAppNavigator().openFirmwareUpdateWithPreselection(selectedFirmware);
		}
	}


	public void showReleasedOnly() {
		releasedOnly = true;
		((ChooseUpdateActivity)getView()).setActionEnabled(false);
		// Before the first reply arrives, only the flag changes. The rows are built with it when
		// the reply comes.
		if ( lastReply != null )
			populateFirmwares(lastReply);
	}


	public void showAllFirmwares() {
		releasedOnly = false;
		((ChooseUpdateActivity)getView()).setActionEnabled(false);
		if ( lastReply != null )
			populateFirmwares(lastReply);
	}

}
