package app.firmware2;

import com.callenex.mytoollib.models.device.descriptions.CallenexDeviceDescription;
import com.callenex.mytoollib.models.device.firmwareUpdate.FirmwareData;
import com.callenex.mytoollib.models.device.firmwareUpdate.FirmwareSlot;

import app.firmware.poll.LocalFirmwarePoller;
import app.firmware.poll.StatusPoller;

// Reads the firmware data of a single FirmwareSlot
public class FirmwareSlotUpdater {
    /**
     * Reports the result of reading one slot; the updater is passed back so one callback can serve
     * several slots.
     */
    public interface SlotUpdateCallback {
        void onSuccess(FirmwareSlotUpdater updater, FirmwareData data);
        void onFailure(FirmwareSlotUpdater updater);
    }
    FirmwareSlot slot;
    private SlotUpdateCallback callback;
    CallenexDeviceDescription device;
    int retryCount;

    private class InstallCallback implements StatusPoller.StatusListener {

        private void notifyFailure(){
            callback.onFailure(FirmwareSlotUpdater.this);
        }

        private void notifySuccess(FirmwareData data){
            callback.onSuccess(FirmwareSlotUpdater.this, data);
        }

        @Override
        public void onSuccess(StatusPoller poller) {
            // The cast holds because this listener is only given to the LocalFirmwarePoller
            // created in startInstall.
            LocalFirmwarePoller fwPoller = (LocalFirmwarePoller) poller;
            notifySuccess(fwPoller.readFirmwareData());
        }

        @Override
        public void onException() {
            // Exceptions and failures both reach the caller as callback.onFailure, so the caller cannot
            // tell them apart.
            notifyFailure();
        }

        @Override
        public void onFailure() {
            notifyFailure();
        }
    }

    public FirmwareSlotUpdater(FirmwareSlot slot, SlotUpdateCallback callback) {
        this.slot = slot;
        this.callback = callback;
        retryCount = 3;
    }

    private void startInstall() {
        // setDevice must be called before start for a local install slot. This exception is thrown
        // to the caller and is not sent to the callback.
        if (device == null) {
            throw new RuntimeException("Device reference not set!");
        }
        try {
            LocalFirmwarePoller poller = new LocalFirmwarePoller(device, slot.getCpuIndex(), slot.getSoftwareSlot(), new InstallCallback());
            poller.setRetryOnException(true);
            poller.schedulePoll(500);
        }
        catch (Exception e) {
            callback.onFailure(FirmwareSlotUpdater.this);
        }
    }

    public FirmwareSlot getSlot(){
        return slot;
    }

    public void start() {
        switch (slot.getType()) {
            case LOCAL_INSTALL_SLOT:
                startInstall();
                break;
            // These slot types are accepted, but nothing is started and no callback is ever
            // called. Any other type throws.
            case WIRELESS_DEVICE_REMOTE_UPDATE:
            case PBUS_DEVICE:
                break;
            default:
                throw new RuntimeException("Not implemented!");
        }
    }

    public void setDevice(CallenexDeviceDescription device){
        this.device = device;
    }
}
