/*
 * Removes the selected wireless transmitters from a connected device and from its matching local
 * project. onResume builds a WirelessProjectManager over the connected description and shows the
 * installed transmitters, and setSelected keeps one flag per slot that every TransmitterChangeSet
 * step reads. saveRemoval updates the local project, fills pending values of the transmitter slots
 * and the mirror bit fields and counters, then starts a config save. When the save completes,
 * RemovalQueue reads the source values back from the device and reports completion once every read
 * succeeds.
 */
package app.garlenor;

import app.config.save.ConfigSaveSession;

import app.config.save.ModbusRegisterClusterer;

import app.database.WirelessProjectStore;

import app.mvp.MvpPresenter;

import app.res.ids.StringIds2;

import app.strings.AppUtils;

import app.util.bits.UInt48;

import logging.Logger;

import network.MacAddress;

import modbus.request.ModbusRequest;

import network.WirelessProjectManager;

import requestqueue.RetryListener;

import requestqueue.RetryRequest;

import results.RequestResult;

import com.callenex.mytoollib.activities.deviceManagement.garleNor.GarleNorActivity;
import com.callenex.mytoollib.logic.App;
import com.callenex.mytoollib.misc.exceptions.ConfigSaveHandlerBusyException;
import com.callenex.mytoollib.misc.exceptions.LocalDatabaseException;
import com.callenex.mytoollib.misc.exceptions.NotAssociatedWithDeviceException;
import com.callenex.mytoollib.models.device.ConfigSaveTask;
import com.callenex.mytoollib.models.device.WirelessTransmitterData;
import com.callenex.mytoollib.models.localdata.realm.cyrilin.TransmitterInformation;
import com.callenex.mytoollib.models.device.descriptions.CallenexDeviceDescription;
import com.callenex.mytoollib.models.device.values.DeviceValue;
import com.callenex.mytoollib.models.device.values.RawData.ValueRawData;
import com.callenex.mytoollib.models.localdata.realm.cyrilin.WirelessInstallationProject;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class TransmitterRemovalPresenter extends MvpPresenter<GarleNorActivity> {
    /**
     * One flag per slot: index i is entry i of getTransmitterValues and bit i of both bit fields,
     * sized to MAX_WIRELESS_TRANSMITTER_COUNT like every loop below.
     */
    private boolean[] selected;
    /**
     * Rebuilt on each resume that finds a device; saveRemoval refuses to run while it is still
     * null.
     */
    private WirelessProjectManager deviceModel;

    @Override
    public void onCreate(){                                                                       //selected object initialiseren zodat het ook geïnitialiseerd wordt.
        selected = new boolean[CallenexDeviceDescription.MAX_WIRELESS_TRANSMITTER_COUNT];
        for (int index = 0; index < selected.length; index++ ){
            selected[index] = false;
        }
    }
    @Override
    public void onStart() {

    }

    public void saveRemoval() {
        if (deviceModel == null){
            getView().showErrorMessage("No device connection?");
            return;
        }
        ConfigSaveSession session = App.getInstance().getConfigSaveSession();
        // A session that is not ready turns the save into a silent no-op: nothing is removed
        // locally and no message is shown.
        if(!session.isReady()){
            return;
        }
        try {                                                       //er wordt geprobeerd om de data die is verstuurd ten op zichte van de geselecteerde transmitters te bewerken. Daarna wordt de view geüpdatet.
            // removeFromProject reads the MACs from the slots' device values, which the following
            // steps leave alone because they only set pending values.
            TransmitterChangeSet changeSet = new TransmitterChangeSet();
            changeSet.removeFromProject();
            changeSet.clearSelectedValues();
            changeSet.clearOnlineBits();
            changeSet.clearInstalledBits();
            changeSet.updateOnlineCount();
            changeSet.updateInstalledCount();
            changeSet.commitLocalData();

            List<DeviceValue> values = changeSet.valuesToWrite();
            session.start(new ConfigSaveTask(values, false), new RemoveCallback());
            // Progress starts at zero done of the number of pending writes the session reports.
            int numValuesChanged = session.getPendingWrites().size();
            getView().showProgress();
            getView().updateProgress(numValuesChanged, 0);

        } catch (ConfigSaveHandlerBusyException ex) {
            Logger.logException(ex);
        }
    }

    /**
     * index must lie in 0..MAX_WIRELESS_TRANSMITTER_COUNT-1, or this throws
     * ArrayIndexOutOfBoundsException; the whole array goes to the view on every call.
     */
    public void setSelected(int index, boolean selectOrUnselect) { //bool-object updaten (houdt bij of een transmitter geselecteerd is)
        selected[index] = selectOrUnselect;
        getView().updateSelection(selected);   //pas de view aan dmv het updaten van het bool-object
    }
    public void closeScreen() {
        getView().finish();
    }

    @Override
    public void stop() {

    }

    @Override
    public void pause() {

    }

    @Override
    public void destroy() {

    }

    @Override
    public void onResume() {

        try {
            // Without an associated device the exception is logged and deviceModel keeps its
            // earlier value, so a first resume without a device leaves it null.
            CallenexDeviceDescription deviceDescription = App.getInstance().getDeviceConnectionManager().getConnectedDescription();
            deviceModel = new WirelessProjectManager(deviceDescription);

            // Virtual devices get a model but no transmitter list.
            if (deviceDescription.isPhysicalDevice()) {
                showInstalledTransmitters(deviceDescription);
            }

        } catch (NotAssociatedWithDeviceException ex) {
            Logger.logError(ex, "Not associated with a device, this shouldn't happen.");
        }



    }
    private void showInstalledTransmitters(CallenexDeviceDescription deviceDescription){ //transmitter-objecten ophalen (installed transmitters) en sorteren

        // The list is sorted in place by ascending id before it goes to the view together with the
        // current selection.
        List<WirelessTransmitterData> transmitters = deviceDescription.getInstalledWirelessTransmitterData();

        //order the list
        Collections.sort(transmitters, new Comparator<WirelessTransmitterData>() {
            @Override
            public int compare(WirelessTransmitterData lhs, WirelessTransmitterData rhs) {
                //important not to overflow int here
                return Integer.compare(lhs.getId().intValue(), rhs.getId().intValue());
            }
        });
        getView().updateSelection(selected);
        getView().updateTransmitters(transmitters);

    }



    /**
     * Runs after the last read-back request succeeds; with no view attached the completion is
     * dropped.
     */
    private void onRemovalComplete(){
        if(getView() == null){
            return;
        }
        getView().hideProgress();
        getView().showFinishMessage();
    }


    /**
     * Relays the config save's progress to the view. A fatal error or a reboot report throws
     * RuntimeException, as neither is expected during a removal.
     */
    private class RemoveCallback implements ConfigSaveSession.ConfigSaveView {
        @Override
        public void showError(String errorMessage) {

            if(getView() == null){
                return;
            }
            getView().showErrorMessage(errorMessage);
            getView().hideProgress();
        }

        @Override
        public void showFatalError(String errorMessage) {
            throw new RuntimeException("Device reboot should not be part of transmitter remove!");
        }

        @Override
        public void onValuesWritten() {
            if(getView() != null){
                getView().showRemoveProgress();
            }

        }

        @Override
        public void onProgress(int done, int total) {
            if(getView() != null){
                getView().updateProgress(done, total);
            }

        }

        @Override
        public void onRebootStarted() {
            throw new RuntimeException("Device reboot should not be part of transmitter remove!");
        }

        @Override
        public void onComplete() {
            if(getView() != null){
                getView().showRemoveProgress();
            }

            // After the write, the source values are read back so their device values reflect the
            // removal.
            startRemoval();
        }
    }

    private void startRemoval(){
        // A fresh change set is enough: it holds no state and reads deviceModel and selected
        // directly.
        TransmitterChangeSet changeSet = new TransmitterChangeSet();

        List<DeviceValue> values = changeSet.valuesToRead();
        RemovalQueue removalQueue = new RemovalQueue(values);
        removalQueue.start();
    }

    /**
     * Runs the read-back with one RetryRequest per Modbus read, each tracked in pendingTasks until
     * it succeeds; totalCount fixes the progress total.
     */
    private class RemovalQueue {
        private List<RetryRequest> pendingTasks;
        private List<DeviceValue> transmitters;
        private int totalCount;


        public RemovalQueue(List<DeviceValue> transmitters){
            pendingTasks = new ArrayList<>();
            totalCount = 0;
            this.transmitters = transmitters;
        }

        public void start(){
            // Progress counts these read requests, not the values they cover.
            List<ModbusRequest> reads = ModbusRegisterClusterer.createReadRequests(transmitters);

            for(ModbusRequest request : reads){
                RetryRequest retryRequest = new RetryRequest(request, new RetryListener() {
                    @Override
                    public void onError(RetryRequest request) {
                        // On error or failure the communication message is shown and progress
                        // hidden; the request stays in pendingTasks, so completion is not reported
                        // for this run.
                        if(getView() == null){
                            return;
                        }
                        getView().showErrorMessage(AppUtils.getResString(StringIds2.error_communication));
                        getView().hideProgress();
                    }

                    @Override
                    public void onSuccess(RetryRequest request, RequestResult result) {
                        onTaskFinished(request);
                    }

                    @Override
                    public void onFailure(RetryRequest request) {
                        if(getView() == null){
                            return;
                        }
                        getView().showErrorMessage(AppUtils.getResString(StringIds2.error_communication));
                        getView().hideProgress();
                    }
                });
                pendingTasks.add(retryRequest);
            }


            // All requests are created and listed before any is started, so pendingTasks holds the
            // full set when startDelayed is called.
            for (RetryRequest req : pendingTasks){
                req.startDelayed(500L);
            }



            totalCount = pendingTasks.size();

            if(getView() != null){
                getView().showWaitingDialog();
                // The bar starts at zero done of totalCount, in the same (total, done) order
                // onTaskFinished uses.
                getView().updateProgress(totalCount, 0);
            }
        }

        private void onTaskFinished(RetryRequest task){
            // Example: with 4 requests, the third success leaves 1 pending and shows 3 of 4; the
            // fourth empties the list and calls onRemovalComplete.
            pendingTasks.remove(task);

            if(getView() != null){
                getView().updateProgress(totalCount, totalCount - pendingTasks.size());
            }

            if(pendingTasks.size() == 0){
                onRemovalComplete();
            }
        }
    }

    //Omvormen van de transmitter-objecten die opgehaald worden from de modelklasse zodat de inhoud vervangen worden / op 0 gezet.
    private class TransmitterChangeSet {
        /**
         * Puts a zero 48-bit pending value into each selected slot; getTransmitterValues must hold
         * at least MAX_WIRELESS_TRANSMITTER_COUNT entries.
         */
        public void clearSelectedValues() {
            List<DeviceValue> transValues = deviceModel.getTransmitterValues();

            for (int i = 0; i < CallenexDeviceDescription.MAX_WIRELESS_TRANSMITTER_COUNT; i +=1) {

                if (selected[i] == true) {

                    DeviceValue cur = transValues.get(i);

                    cur.updatePendingValue(ValueRawData.instantiateUnsigned48(0));


                }
            }

        }

        /**
         * Copies the device's installed bit field into the mirror's pending value, then clears bit
         * i for each selected slot. Example: 0b1011 with slots 0 and 3 selected becomes 0b0010.
         */
        public void clearInstalledBits(){
            DeviceValue installedBitFieldMirror = deviceModel.getInstalledBitFieldMirror();
            installedBitFieldMirror.updatePendingValue(deviceModel.getInstalledBitField().getRawDeviceValue());
            ValueRawData pendingValue = installedBitFieldMirror.getRawPendingValue();

            for(int i = 0; i < CallenexDeviceDescription.MAX_WIRELESS_TRANSMITTER_COUNT; ++ i){
                if (selected[i]){
                    pendingValue.setBitFlag(i, false);
                }
            }

            installedBitFieldMirror.updatePendingValue(pendingValue);
        }

        /**
         * Same steps as clearInstalledBits, for the online bit field and its mirror.
         */
        public void clearOnlineBits(){
            DeviceValue onlineBitFieldMirror = deviceModel.getOnlineBitFieldMirror();
            onlineBitFieldMirror.updatePendingValue(deviceModel.getOnlineBitField().getRawDeviceValue());
            ValueRawData pendingValue = onlineBitFieldMirror.getRawPendingValue();

            for(int i = 0; i < CallenexDeviceDescription.MAX_WIRELESS_TRANSMITTER_COUNT; ++ i){
                if (selected[i]){
                    pendingValue.setBitFlag(i, false);
                }
            }

            onlineBitFieldMirror.updatePendingValue(pendingValue);
        }

        /**
         * The transmitter slots plus the source bit fields and counters, refreshed from the device
         * after the write.
         */
        public List<DeviceValue> valuesToRead(){
            List<DeviceValue> values = new ArrayList<>();
            values.addAll(deviceModel.getTransmitterValues());
            values.add(deviceModel.getOnlineBitField());
            values.add(deviceModel.getInstalledBitField());
            values.add(deviceModel.getOnlineCounter());
            values.add(deviceModel.getInstalledCounter());

            return values;
        }

        /**
         * The values the save writes: the transmitter slots plus the mirror bit fields and
         * counters that the steps above filled.
         */
        public List<DeviceValue> valuesToWrite(){
            List<DeviceValue> values = new ArrayList<>();
            values.addAll(deviceModel.getTransmitterValues());
            values.add(deviceModel.getOnlineBitFieldMirror());
            values.add(deviceModel.getInstalledBitFieldMirror());
            values.add(deviceModel.getOnlineCounterMirror());
            values.add(deviceModel.getInstalledCounterMirror());

            return values;
        }

        /**
         * The Realm closes when the block ends. With no project for the key nothing is removed;
         * otherwise each selected slot's MAC finds its transmitter, which is removed. A database
         * error is logged and the save goes on.
         */
        public void removeFromProject(){
            try(Realm realm = App.getInstance().getDatabaseManager().getRealm()) {

                WirelessProjectStore projectStore = App.getInstance().getDatabaseManager().getProfileRepository();

                WirelessInstallationProject project = projectStore.findProjectByGatewayMac(realm, deviceModel.getProjectKey());

                if(project == null){
                    return;
                }
                List<DeviceValue> transValues = deviceModel.getTransmitterValues();

                for (int i = 0; i < CallenexDeviceDescription.MAX_WIRELESS_TRANSMITTER_COUNT; i += 1) {

                    if (selected[i] == true) {
                        DeviceValue cur = transValues.get(i);
                        ValueRawData rawData = cur.getRawDeviceValue();
                        // The slot's numeric data must be a UInt48, or the cast throws
                        // ClassCastException.
                        MacAddress address = new MacAddress((UInt48) rawData.getNumericData());

                        TransmitterInformation device = project.getTransmitterWithMac(address);

                        projectStore.removeTransmitter(realm, project, device);


                    }
                }


            }catch (LocalDatabaseException ex){
                Logger.logError(ex, "DB exception when removing transmitters from old project!");
            }
        }

        public void commitLocalData(){
            App.getInstance().getFirmwareUpdateManager().clearResolver();
        }

        /**
         * Device counter minus the selected count, stored as an unsigned 16-bit pending value on
         * the mirror: 7 installed with 2 selected gives 5.
         */
        public void updateInstalledCount(){
            int deviceCount = deviceModel.getInstalledCounter().getRawDeviceValue().getIntegerValue();

            int count = deviceCount - countSelected();
            deviceModel.getInstalledCounterMirror().updatePendingValue(ValueRawData.instantiateUnsigned16(count));
        }

        /**
         * Only selected slots whose online bit is set count: counter 5, slots 0 and 3 selected,
         * only bit 0 set, gives 5 - 1 = 4.
         */
        public void updateOnlineCount(){
            int deviceCount = deviceModel.getOnlineCounter().getRawDeviceValue().getIntegerValue();
            int count = deviceCount - countSelectedWithFlag();
            deviceModel.getOnlineCounterMirror().updatePendingValue(ValueRawData.instantiateUnsigned16(count));
        }


        private int countSelected(){
            int count = 0;

            for(int i = 0; i < CallenexDeviceDescription.MAX_WIRELESS_TRANSMITTER_COUNT; ++i){
                if (selected[i]){
                    ++count;
                }
            }

            return count;
        }

        private int countSelectedWithFlag(){
            ValueRawData bitField = deviceModel.getOnlineBitField().getRawDeviceValue();
            int count = 0;

            for(int i = 0; i < CallenexDeviceDescription.MAX_WIRELESS_TRANSMITTER_COUNT; ++ i){
                if (selected[i] && bitField.getBitFlag(i)){
                    ++count;
                }
            }

            return count;
        }
    }
}
