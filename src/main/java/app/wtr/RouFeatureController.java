package app.wtr;

import logging.Logger;
import app.request.recurring.RecurringRequest;
import results.RequestResult;
import com.callenex.mytoollib.logic.App;
import com.callenex.mytoollib.misc.exceptions.NotAssociatedWithDeviceException;
import com.callenex.mytoollib.misc.exceptions.modbus.ModbusRequestGenerationException;
import com.callenex.mytoollib.models.device.descriptions.CallenexDeviceDescription;
import com.callenex.mytoollib.models.device.values.DeviceValue;
import com.callenex.mytoollib.models.device.values.Specifiers.ValueIOSpecifier;
import com.callenex.mytoollib.models.device.values.ValueTypeIdentifier;
import com.callenex.mytoollib.models.device.values.ValueUniqueIdentifier;
import modbus.request.ModbusRequest;
import requestqueue.ResultListener;
import requestqueue.RetryListener;
import requestqueue.RetryRequest;
import requestqueue.TimedRequest;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the features of a ROU channel: polls the feature read status and, once the device
 * reports success, reads the feature bits and passes the available features to the
 * {@link Listener} using its callbacks.
 * <p>
 * The process starts with {@link #start()}.
 */
public class RouFeatureController {

    /**
     * Both requests are null while not running. stopRequests resets them to null, so it can be
     * called more than once.
     */
    private TimedRequest pollRequest;
    private RetryRequest readRequest;
    private Listener listener;
    private ValueIOSpecifier specifier;

    /**
     * Initializes the controller using the specified listener and ROU channel.
     *
     * @param listener Will be used to communicate the detected ROU features to.
     * @param specifier Indicates the ROU channel.
     */
    public RouFeatureController(Listener listener, ValueIOSpecifier specifier) {
        this.listener = listener;
        this.specifier = specifier;
    }

    /**
     * Starts polling the ROU feature read status.
     */
    private void startStatusPoll() {
        CallenexDeviceDescription description = this.getDescription();
        if (description == null) {
            this.onFailure();
            return;
        }

        // Request for reading the status
        ModbusRequest request;

        // All three values are required before polling starts. A channel lacking the bit count or
        // bits value fails here rather than after a successful status read.
        DeviceValue readStatusValue = this.getReadStatusValue();
        DeviceValue bitCountValue = this.getBitCountValue();
        DeviceValue bitsValue = this.getBitsValue();

        if (readStatusValue == null || bitCountValue == null || bitsValue == null) {
            this.onFailure();
            return;
        }

        try {
            request = description.getDeviceValueHandler().getReadRequest(readStatusValue);
        } catch (ModbusRequestGenerationException e) {
            Logger.error(e, "MB request crafting failed");
            this.onFailure();
            return;
        }
        // Poll for request status
        StatusPollCallback callback = new StatusPollCallback();
        // The first status read is delayed. Polling continues until one of the callbacks stops it.
        this.pollRequest = new TimedRequest(request, 1000, callback);
        this.pollRequest.startDelayed(200);
    }

    /**
     * Notifies the {@link Listener} about the features of the ROU channel, based on the
     * feature bit count and bitfield.
     */
    private void notifyFeatures() {
        DeviceValue bitCountValue = this.getBitCountValue();
        DeviceValue bitsValue = this.getBitsValue();
        List<ValueUniqueIdentifier> featureIds = new ArrayList<>();

        // Only indices below bitCount are read from the bitfield. For example, with bitCount 1, RH
        // depends on bit 0 while CO2 (index 1) is always reported. With bitCount 0, both are
        // reported.
        int bitCount = bitCountValue.getPhysicalDataInstance().getCurrentData().getIntegerData();
        int bitIndex;

        for (RouFeature feature : RouFeature.values()) {
            bitIndex = feature.getIndex();
            if (bitIndex > bitCount - 1) {
                featureIds.add(new ValueUniqueIdentifier(feature.getTypeIdentifier(), this.specifier)); // Bits beyond the reported bit count are treated like unset bits
                continue;
            }
            // A clear bit adds the feature to the list and a set bit excludes it.
            if (!bitsValue.getPhysicalDataInstance().getCurrentData().getBitFlag(bitIndex)) {
                featureIds.add(new ValueUniqueIdentifier(feature.getTypeIdentifier(), this.specifier));
            }
        }

        // Requests are stopped before the listener runs, so no further poll or read callback
        // follows onFeaturesReady.
        this.stopRequests(); // Feature read done, no more need for the requests
        this.listener.onFeaturesReady(featureIds);
    }

    private DeviceValue getBitCountValue() {
        CallenexDeviceDescription description = this.getDescription();
        if (description == null) {
            return null;
        }

        ValueUniqueIdentifier uniqueIdentifier = new ValueUniqueIdentifier(ValueTypeIdentifier.ROU_FEATURE_BIT_COUNT, this.specifier);
        return description.getDeviceValueHandler().getValueStore().getValueByIdentifier(uniqueIdentifier);
    }

    private DeviceValue getBitsValue() {
        CallenexDeviceDescription description = this.getDescription();
        if (description == null) {
            return null;
        }

        ValueUniqueIdentifier uniqueIdentifier = new ValueUniqueIdentifier(ValueTypeIdentifier.ROU_FEATURE_BITS, this.specifier);
        return description.getDeviceValueHandler().getValueStore().getValueByIdentifier(uniqueIdentifier);
    }

    private DeviceValue getReadStatusValue() {
        CallenexDeviceDescription description = this.getDescription();
        if (description == null) {
            return null;
        }

        ValueUniqueIdentifier uniqueIdentifier = new ValueUniqueIdentifier(ValueTypeIdentifier.ROU_FEATURE_READ_STATUS, this.specifier);
        return description.getDeviceValueHandler().getValueStore().getValueByIdentifier(uniqueIdentifier);
    }

    /**
     * Null means the app is not associated with a device. The value getters return null in that
     * case, and startStatusPoll reports failure.
     */
    private CallenexDeviceDescription getDescription() {
        try {
            return App.getInstance().getDeviceConnectionManager().getConnectedDescription();
        } catch (NotAssociatedWithDeviceException e) {
            return null;
        }
    }

    /**
     * The listener is told first, then any running poll or read is stopped.
     */
    private void onFailure() {
        this.listener.onError();
        this.stopRequests();
    }

    // Called from the status poll once the device reports a successful feature read
    private void startFeatureRead() {
        // Create the request for reading the feature bit count and bits
        DeviceValue bitCountValue = this.getBitCountValue();
        DeviceValue bitsValue = this.getBitsValue();

        List<DeviceValue> features = new ArrayList<>();
        features.add(bitCountValue);
        features.add(bitsValue);

        List<ModbusRequest> requests;
        try {
            requests = this.getDescription().getDeviceValueHandler().getReadRequests(features);
        } catch (ModbusRequestGenerationException e) {
            Logger.error(e, "MB request crafting failed");
            this.onFailure();
            return;
        }

        // Bit count and bits must be read by exactly one Modbus request. If they would need
        // several, the read fails instead.
        if (requests.size() != 1) {
            Logger.error("ROU status should be able to be read in a single request!");
            this.onFailure();
            return;
        }

        // Read the features
        ReadCallback callback = new ReadCallback();
        this.readRequest = new RetryRequest(requests.get(0), callback);
        this.readRequest.startDelayed(200);
    }

    /**
     * Starts status polling and feature reading
     */
    public void start() {
        this.startStatusPoll();
    }

    /**
     * Stops any running requests (polling/reading)
     */
    public void stopRequests() {
        if (this.pollRequest != null) {
            this.pollRequest.stop();
            this.pollRequest = null;
        }
        if (this.readRequest != null) {
            this.readRequest.stop();
            this.readRequest = null;
        }
    }

    /**
     * Callback for the feature read request
     */
    private class ReadCallback implements RetryListener {

        /**
         * Failure and an exception reply both stop the retry request and report an error to the listener.
         * Success lets notifyFeatures stop the requests.
         */
        @Override
        public void onFailure(RetryRequest rr) {
            rr.stop();
            RouFeatureController.this.onFailure();
        }

        @Override
        public void onSuccess(RetryRequest rr, RequestResult result) {
            RouFeatureController.this.notifyFeatures();
        }

        @Override
        public void onError(RetryRequest rr) {
            rr.stop();
            RouFeatureController.this.onFailure();
        }

    }

    /**
     * Callback for the status poll request
     */
    private class StatusPollCallback implements ResultListener {
        /**
         * One budget of five shared by unanswered polls and NOT_READY replies. The fifth of either,
         * in any mix, stops polling with a failure. For example, four NOT_READY replies followed by
         * one unanswered poll reach zero.
         */
        int notReadyCount = 5;

        @Override
        public void onTimeout(RecurringRequest tr) {
            if (--this.notReadyCount == 0) {
                tr.stop();
                RouFeatureController.this.onFailure();
            }
        }

        @Override
        public void onFailure(RecurringRequest tr) {
            tr.stop();
            RouFeatureController.this.onFailure();
        }

        @Override
        public void onResult(RecurringRequest tr) {
            // Check status
            DeviceValue readStatusValue = RouFeatureController.this.getReadStatusValue();
            // A status code other than 0, 1 or 2 matches no branch. Polling then continues without
            // using up the budget.
            int val = readStatusValue.getRawDeviceValue().getNumericData().intValue();

            // Act based on status code
            if (val == RouStatus.NOT_READY.getCode()) {
                if (--this.notReadyCount == 0) {
                    tr.stop();
                    RouFeatureController.this.onFailure();
                }
            } else if (val == RouStatus.NOT_AVAILABLE.getCode()) {
                tr.stop();
                RouFeatureController.this.onFailure();
            } else if (val == RouStatus.SUCCESS.getCode()) {
                // The poll is stopped before the feature read starts, so no further status
                // callback follows.
                tr.stop();
                RouFeatureController.this.startFeatureRead();
            }
        }

    }

    /**
     * Used for tracking ROU features and indices within the ROU bitfield.
     */
    private enum RouFeature {
        /**
         * The index is the bit position in the ROU feature bitfield and is compared against the
         * reported bit count. Each feature needs its own index.
         */
        ROU_FEATURE_RH(0, new ValueTypeIdentifier("ROU_RH_MEASUREMENT")),
        ROU_FEATURE_CO2(1, new ValueTypeIdentifier("ROU_CO2_MEASUREMENT"));


        private int index;
        private ValueTypeIdentifier typeIdentifier;


        RouFeature(int index, ValueTypeIdentifier typeIdentifier) {
            this.index = index;
            this.typeIdentifier = typeIdentifier;
        }


        public int getIndex() {
            return this.index;
        }


        public ValueTypeIdentifier getTypeIdentifier() {
            return this.typeIdentifier;
        }

    }

    /**
     * Used for interpreting ROU feature read status code and thus the state of the communication
     */
    private enum RouStatus {
        /**
         * These codes are compared with the raw numeric read status value.
         */
        NOT_READY(0),
        NOT_AVAILABLE(1),
        SUCCESS(2);


        private int code;


        RouStatus(int code) {
            this.code = code;
        }


        public int getCode() {
            return code;
        }

    }

    /**
     * Used for communicating ROU features to its caller
     */
    public interface Listener {
        /**
         * Called when all ROU features were read
         *
         * @param uniqueIdentifiers The ValueUniqueIdentifiers that are available
         */
        void onFeaturesReady(List<ValueUniqueIdentifier> uniqueIdentifiers);

        /**
         * Called when ROU features could not be read
         */
        void onError();
    }

}
