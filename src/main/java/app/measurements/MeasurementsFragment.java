/*
 * Presents the connected device's measurements as a sectioned list and keeps it refreshed.
 * refreshView builds the Inputs, Outputs, Controllers and Room Units sections from the device's
 * visibility rules and collects every measurement item in valueItems. startPolling then turns
 * those items' values into recurring Modbus reads, so it needs refreshView to have run first. A
 * status-register reader, two room-unit feature controllers and the poll listener each show the
 * same viewItems list again after they update item state. Lifecycle callbacks pause, stop, restart
 * and release these workers, and a Bluetooth listener restarts polling on reconnect.
 */
package app.measurements;

import app.ble.gatt.BluetoothConnectionListener;
import app.ble.gatt.ConnectionStatus;
import app.config.save.MeasurementVisibilityRules;
import app.config.save.PeriodicValueReader;
import app.config.save.StatusRegisterTask;
import app.mvp.MvpPresenter;
import app.request.recurring.RecurringRequest;
import app.res.ids.StringIds2;
import app.strings.AppUtils;
import app.wtr.RouFeatureController;
import common.Clock;
import listitems.ChannelTypeItem;
import listitems.EmptyItem;
import listitems.MeasurementItem;
import listitems.SectionItem;
import listitems.SpacerItem;
import logging.Logger;
import modbus.request.ModbusRequest;
import optional.OptionalValue;
import requestqueue.ResultListener;
import requestqueue.TimedRequest;

import com.callenex.mytoollib.logic.App;
import com.callenex.mytoollib.misc.exceptions.NotAssociatedWithDeviceException;
import com.callenex.mytoollib.misc.exceptions.NotOptionValueException;
import com.callenex.mytoollib.misc.exceptions.modbus.ModbusRequestGenerationException;
import com.callenex.mytoollib.models.device.descriptions.CallenexDeviceDescription;
import com.callenex.mytoollib.models.device.values.DeviceValue;
import com.callenex.mytoollib.models.device.values.Specifiers.ValueIOSpecifier;
import com.callenex.mytoollib.models.device.values.Specifiers.ValueIOSpecifierType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class MeasurementsFragment extends MvpPresenter<MeasurementsView> {

    /**
     * Stays null when no device is associated; refreshView and startPolling then only log a
     * warning.
     */
    private CallenexDeviceDescription device;

    // Reader for the room unit status flags:
    private StatusRegisterTask measurements;

    private final long pollIntervalMs = 2 * 1000; // Interval between two measurement polls
    /**
     * viewItems is the full list handed to the view: section items and spacers, with measurement
     * items nested in sections. valueItems holds only the measurement items, flat, for polling and
     * used-flag updates. refreshView clears and refills both.
     */
    private List<Object> viewItems = new ArrayList<>();
    private List<MeasurementItem> valueItems = new ArrayList<>();
    /**
     * Keeps every started TimedRequest so stop, onStart and stopPolling can reach them; only
     * stopPolling empties it.
     */
    private List<TimedRequest> pollers = new ArrayList<>();
    /**
     * Room-unit feature controllers, one each for room-unit channels 1 and 2, rebuilt by
     * createRoomUnitRequests.
     */
    private List<RouFeatureController> requests = new ArrayList<>();

    private PollListener pollListener;
    private ConnectionListener connectionListener;

    @Override
    public void onCreate() {
        try {
            this.device = App.getInstance().getDeviceConnectionManager().getConnectedDescription();
        } catch (NotAssociatedWithDeviceException e) {
            Logger.error(e, "Not associated with a device, this shouldn't happen.");
        }

        pollListener = new PollListener();

        // Order matters here. The status reader starts first so applyMeasurementState can see it
        // while the sections are built. refreshView must fill valueItems before startPolling reads
        // from it; with those two swapped, no value would be polled.
        ensureMeasurements();
        refreshView();
        startPolling();
        createRoomUnitRequests();

        // Kept in a field so destroy can remove the same instance.
        connectionListener = new ConnectionListener();
        App.getInstance().getBluetoothConnectionManager().addConnectionListener(connectionListener);
    }

    @Override
    public void pause() {
        // Cancels the status reader and drops it, so the next onResume creates a fresh one through
        // ensureMeasurements.
        if (measurements != null) {
            measurements.cancel();
            measurements = null;
        }
    }

    @Override
    public void stop() {
        // Unlike stopPolling, this keeps the pollers in the list so onStart can start them again.
        for (TimedRequest poller : pollers) {
            poller.cancelPending();
        }
        for (RouFeatureController timer : this.requests) {
            timer.stopRequests();
        }
    }

    @Override
    public void onStart() {
        for (TimedRequest poller : pollers) {
            // Only pollers that are not running are started, so an active poller is not started a
            // second time.
            if (!poller.isRunning()) {
                poller.start();
            }
        }
        // Room-unit controllers are replaced rather than resumed; createRoomUnitRequests stops the
        // old ones first.
        createRoomUnitRequests();
    }

    @Override
    public void onResume() {
        ensureMeasurements();
    }

    @Override
    public void destroy() {
        // stopPolling also clears the list, so no poller is kept after destruction.
        stopPolling();
        for (RouFeatureController timer : this.requests) {
            timer.stopRequests();
        }
        App.getInstance().getBluetoothConnectionManager().removeConnectionListener(connectionListener);
    }

    private void createRoomUnitRequests() {
        // Cleanup old ones if available:
        for (RouFeatureController request : this.requests) {
            request.stopRequests();
        }
        // Clearing drops the stopped controllers, so stop and destroy only visit the live ones.
        this.requests.clear();

        RouFeatureController roomUnit1 = new RouFeatureController(new RequestCallback(), ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.ROOMUNIT_MEASUREMENT, 1));
        roomUnit1.start();
        requests.add(roomUnit1);

        RouFeatureController roomUnit2 = new RouFeatureController(new RequestCallback(), ValueIOSpecifier.instantiateChannelSpecifier(ValueIOSpecifierType.ROOMUNIT_MEASUREMENT, 2));
        roomUnit2.start();
        requests.add(roomUnit2);
    }

    private void refreshView() {
        // Both lists are cleared before the device check, so with no device they stay empty and
        // showItems is not called.
        viewItems.clear();
        valueItems.clear();
        if (device == null) {
            Logger.warn("Not connected to a device, cannot update measurements view!");
            return;
        }

        MeasurementVisibilityRules measurementVisibilityRules = this.device.getModbusHandler().getMeasurementRules();

        // Sections are added in display order: inputs, outputs, controllers, room units, each
        // followed by a spacer.
        addInputSection(measurementVisibilityRules);

        addOutputSection(measurementVisibilityRules);

        addControllerSection(measurementVisibilityRules);

        addRoomUnitSection(measurementVisibilityRules);

        getView().showItems(viewItems);
    }

    @SuppressWarnings("unchecked")
    private void addControllerSection(MeasurementVisibilityRules measurementVisibilityRules) {
        SectionItem controllerSection = new SectionItem("Controllers");
        viewItems.add(controllerSection);

        // Controller and cascade measurements share one section. Each list is grouped by channel
        // on its own and uses its own type-selection value, so a channel present in both lists
        // gets two headers.
        addSectionValues(measurementVisibilityRules, controllerSection, measurementVisibilityRules.getControllerMeasurements(), ValueIOSpecifierType.CONTROLLER_TYPE_SELECTION);

        addSectionValues(measurementVisibilityRules, controllerSection, measurementVisibilityRules.getCascadeMeasurements(), ValueIOSpecifierType.CASCADE_CONTROLLER_TYPE_SELECTION);

        addPlaceholderIfEmpty(controllerSection);
        viewItems.add(new SpacerItem());
    }

    private void addSectionValues(MeasurementVisibilityRules measurementVisibilityRules, SectionItem controllerSection, List<? extends DeviceValue> measurementsToShow, ValueIOSpecifierType typeSelectionValue) {
        // Each measurement goes into valueItems in rule order, and into this local list, which is
        // then sorted by primary channel.
        List<MeasurementItem> measurementsForChannel = new ArrayList<>();
        for (DeviceValue measurement : measurementsToShow) {
            MeasurementItem measurementItem = new MeasurementItem(measurement, measurement.getIOSpecifier()
                    .getDeviceValueChannelSpecifier().getPrimaryChannel());
            valueItems.add(measurementItem);

            measurementsForChannel.add(measurementItem);
        }

        // Ascending by channel; Collections.sort is stable, so items on the same channel keep
        // their rule order.
        Collections.sort(measurementsForChannel, new Comparator<MeasurementItem>() {
            @Override
            public int compare(MeasurementItem lhs, MeasurementItem rhs) {
                if(lhs.getChannel() > rhs.getChannel()) {
                    return 1;
                } else if(lhs.getChannel() == rhs.getChannel()) {
                    return 0;
                } else {
                    return -1;
                }
            }
        });

        // Starting at -1 makes the first item open a group unless its channel is -1. Example:
        // channels 2, 1, 2 sort to 1, 2, 2 and yield header 1, divider, item, then header 2,
        // divider, item, item.
        int lastChannelDone = -1;
        for (MeasurementItem measurementItem : measurementsForChannel) {
            if (measurementItem.getChannel() != lastChannelDone) {
                lastChannelDone = measurementItem.getChannel();

                // The header is built from the first item's specifier and the identifier of the
                // option selected in the type-selection value on the same channel.
                DeviceValue typeSelectionDeviceValue = this.device.getDeviceValueHandler().getValueStore().getValueByChannel(typeSelectionValue, measurementItem.getChannel());
                try {
                    // Make a new (section) item with the value:
                    ChannelTypeItem measurementOptionItem = new ChannelTypeItem
                            (measurementItem.getDeviceValue().getIOSpecifier(), typeSelectionDeviceValue.getSelectedValueOption().getIdentifier());
                    applyMeasurementState(measurementOptionItem);
                    controllerSection.addItem(measurementOptionItem);
                } catch (NotOptionValueException e) {
                    // When the value is not an option value, no header is added, but the divider
                    // below still is.
                    Logger.debug("No option value? Should always be...");
                }
                controllerSection.addDivider();
            }

            // Also add it:
            controllerSection.addItem(measurementItem);
        }
    }

    private void addInputSection(MeasurementVisibilityRules measurementVisibilityRules) {
        SectionItem inputSection = new SectionItem("Inputs");
        viewItems.add(inputSection);

        addSectionValues(measurementVisibilityRules, inputSection, measurementVisibilityRules.getInputMeasurements(), ValueIOSpecifierType.INPUT_TYPE_SELECTION);

        addPlaceholderIfEmpty(inputSection);
        viewItems.add(new SpacerItem());
    }

    private void addOutputSection(MeasurementVisibilityRules measurementVisibilityRules) {
        SectionItem outputSection = new SectionItem("Outputs");
        viewItems.add(outputSection);

        addSectionValues(measurementVisibilityRules, outputSection, measurementVisibilityRules.getOutputMeasurements(), ValueIOSpecifierType.OUTPUT_TYPE_SELECTION);

        addPlaceholderIfEmpty(outputSection);
        viewItems.add(new SpacerItem());
    }

    private void addRoomUnitSection(MeasurementVisibilityRules measurementVisibilityRules) {
        SectionItem roomUnitSection = new SectionItem("Room Units");
        viewItems.add(roomUnitSection);

        addSectionValues(measurementVisibilityRules, roomUnitSection, measurementVisibilityRules.getRoomUnitMeasurements(), ValueIOSpecifierType.ROOMUNIT_TYPE_SELECTION);

        addPlaceholderIfEmpty(roomUnitSection);
        viewItems.add(new SpacerItem());
    }

    private void addPlaceholderIfEmpty(SectionItem controllerSection) {
        // An empty section gets one EmptyItem, so it is never shown without children.
        if (controllerSection.getChildCount() == 0) {
            controllerSection.addItem(new EmptyItem());
        }
    }

    private void applyMeasurementState(ChannelTypeItem measurementOptionItem) {
        // Without a status reader, the header keeps whatever text it already had.
        if (measurements != null) {
            // Room-unit measurement channel 1 reads the bit-one flag and channel 2 the bit-two
            // flag; other headers are left alone. The text is set only when the flag is present
            // and true, and is never cleared here.
            if (measurementOptionItem.getSpecifier().equals(ValueIOSpecifier.instantiateMeasurementChannelSpecifier(ValueIOSpecifierType.ROOMUNIT_MEASUREMENT, 1))) {
                OptionalValue<Boolean> flag = measurements.getBitOneFlag();
                if(flag.isPresent() && flag.get()) {
                    measurementOptionItem.setStatusText(AppUtils.getResString(StringIds2.room_unit_status));
                }
            } else if (measurementOptionItem.getSpecifier().equals(ValueIOSpecifier.instantiateMeasurementChannelSpecifier(ValueIOSpecifierType.ROOMUNIT_MEASUREMENT, 2))) {
                OptionalValue<Boolean> flag = measurements.getBitTwoFlag();
                if(flag.isPresent() && flag.get()) {
                    measurementOptionItem.setStatusText(AppUtils.getResString(StringIds2.room_unit_status));
                }
            }
        }
    }

    private void ensureMeasurements() {
        // Keeps at most one reader at a time; does nothing while one exists or when no device is
        // connected.
        if (measurements == null && device != null) {
            measurements = new StatusRegisterTask(device, new HandlerCallback());
            measurements.start();
        }
    }

    private void startPolling() {
        if (device != null) {
            List<DeviceValue> polledValues = new ArrayList<>();
            for (MeasurementItem measurement : valueItems) {
                polledValues.add(measurement.getDeviceValue());
            }
            try {
                // All polled values are passed in one call, so the value handler decides how they
                // are split into read requests.
                List<ModbusRequest> readRequests = device.getDeviceValueHandler()
                        .getReadRequests(polledValues);

                for (ModbusRequest request : readRequests) {
                    request.setTimestamp(Clock.now());

                    // Make a new timed request with the poll listener and poll interval:
                    TimedRequest fRequest = new TimedRequest(request, pollIntervalMs, pollListener);
                    // Save it in a list for later so the polls can be canceled if needed
                    pollers.add(fRequest);
                    // Start the newly added poll with a 200ms delay:
                    fRequest.startDelayed(200L);
                }
            } catch (ModbusRequestGenerationException e) {
                // When generation fails, no pollers are added, yet the current items are still
                // shown below.
                Logger.error(e , "Could not generate readRequest");
            }
            if (hasView()) {
                getView().showItems(viewItems);
            }
        } else {
            Logger.warn("No device connection, cannot start measurements updates.");
        }
    }

    private void stopPolling() {
        // Cancel all recurring requests:
        for (TimedRequest poller : pollers) {
            // These pollers are stopped, not just cancelled as in stop(), and the list is cleared
            // so startPolling can rebuild it.
            poller.stop();
        }
        pollers.clear();
    }

    class ConnectionListener implements BluetoothConnectionListener {

        @Override
        public void onConnectionStatusChanged(ConnectionStatus connectionStatus) {
            // On reconnect, polling is stopped before it starts, so old pollers do not keep
            // running beside the new ones built from the current valueItems.
            if(connectionStatus == ConnectionStatus.DISCONNECTED) {
                stopPolling();
            }
            if(connectionStatus == ConnectionStatus.CONNECTED) {
                stopPolling();
                startPolling();
            }
        }
    }

    /**
     * Sets the status texts of the shown headers again from the status just read, then reshows
     * the existing items, which keep the used flags the feature reads set on them.
     */
    private class HandlerCallback implements PeriodicValueReader.ReadCallback {

        @Override
        public void onComplete() {
            if(hasView()) {
                for (Object item : viewItems) {
                    if (!(item instanceof SectionItem)) continue;
                    SectionItem section = (SectionItem) item;
                    for (int i = 0; i < section.getSubItemsCount(); i++) {
                        if (section.getSubItem(i) instanceof ChannelTypeItem) {
                            ChannelTypeItem header = (ChannelTypeItem) section.getSubItem(i);
                            // The text is cleared first because applyMeasurementState only ever
                            // sets it; without this, a flag that turned false would keep its
                            // status text.
                            header.setStatusText("");
                            applyMeasurementState(header);
                        }
                    }
                }
                getView().showItems(viewItems);
            }
        }
    }

    /**
     * Timeouts and failures are ignored, so the view keeps its last shown items; each result only
     * shows the same list again.
     */
    private class PollListener implements ResultListener {

        @Override
        public void onTimeout(RecurringRequest request) {
            // no-op
        }

        @Override
        public void onFailure(RecurringRequest request) {
            // no-op
        }

        @Override
        public void onResult(RecurringRequest request) {
            if(hasView()) {
                getView().showItems(viewItems);
            }
        }
    }

    private class RequestCallback implements RouFeatureController.Listener {

        @Override
        public void onError() {

        }

        @Override
        public void onFeaturesReady(List usedChannels) {
            // Marks each measurement whose unique identifier is in usedChannels as used. Items are
            // never reset to unused here, so the flags build up across both room-unit controllers
            // and repeated calls.
            for (MeasurementItem wrapper : valueItems) {
                if (usedChannels.contains(wrapper.getDeviceValue().getUniqueIdentifier())) {
                    wrapper.setUsed(true);
                }
            }

            if(hasView()) {
                getView().showItems(viewItems);
            }
        }
    }
}
