/*
 * Sends a firmware file to one CPU and software slot packet by packet, then has the device verify
 * its checksum. The caller starts the transfer with sendNext. Each acknowledged packet advances
 * packetIndex and calls sendNext again, until the index passes the packet count and the checksum
 * command goes out. An error reply to a packet starts one status poll, which reads the device's
 * next packet index and resumes from there. Once the checksum command succeeds, a status poll
 * decides between onFirmwareAccepted and onCrcFailed, and all progress and failures reach the
 * caller through UpdateProgressListener.
 */
package firmware.update;

import com.callenex.mytoollib.models.device.descriptions.CallenexDeviceDescription;
import com.callenex.mytoollib.models.device.firmwareUpdate.CpuIndex;
import com.callenex.mytoollib.models.device.firmwareUpdate.FirmwareSlot;
import com.callenex.mytoollib.models.device.firmwareUpdate.FirmwareUpdateFile;
import com.callenex.mytoollib.models.device.firmwareUpdate.FirmwareUpdatePacket;

import app.firmware.poll.StatusPoller;
import app.firmware.poll.StorageFlashPoller;
import app.request.recurring.RecurringRequest;
import device.firmware.FirmwareRequests;
import logging.Logger;
import modbus.request.ModbusRequest;
import results.RequestResult;
import requestqueue.RetryListener;
import requestqueue.RetryRequest;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * Controls transfer of a firmware update file to a slot
 */

public class FirmwareTransferController {
    private CpuIndex cpuIndex;
    private int softwareSlot;
    /**
     * One-based index of the next packet to send. It starts at 1 and may be overwritten by the
     * index read back during a resync.
     */
    private int packetIndex;
    private FirmwareUpdateFile updateFile;

    private UpdateProgressListener listener;
    private CallenexDeviceDescription deviceDescription;
    private FirmwareSlot slot;

    /**
     * Holds the RetryRequests for packets and for the checksum command that have not yet finished.
     * Listeners remove their own request on success or failure, and cancel stops whatever is left.
     */
    private List pendingTransfers = new ArrayList();
    /**
     * Once cancel sets this, sendPacket and startCrcCheck return without sending, so callbacks
     * that arrive afterward start no new requests.
     */
    private boolean cancelled = false;

    private void startCrcCheck(){
        if (cancelled){
            return;
        }
        ModbusRequest crcCommand = FirmwareRequests.buildChecksumCommand(
                this.cpuIndex.getInt(),
                this.softwareSlot,
                this.updateFile
        );
        RecurringRequest request = new RetryRequest(
                crcCommand,
                new CrcStartListener()
        );
        // Gives the checksum request a 5000 ms interval. sendPacket sets none, so packet requests
        // use the RetryRequest default.
        request.setIntervalMillis(5000);
        request.startDelayed(0);
        pendingTransfers.add(request);
    }

    private void resyncPacketIndex(){
        StatusPoller poller = new StorageFlashPoller(
                deviceDescription,
                cpuIndex,
                softwareSlot,
                new IndexSyncListener()
        );
        // A single status read: if it fails, IndexSyncListener.onFailure reports the whole
        // transfer as failed.
        poller.setRetryOnFailure(false);
        poller.start();
    }

    private void sendPacket(){
        if (cancelled){
            return;
        }

        FirmwareUpdatePacket packet = updateFile.getPacketForIndex(packetIndex);
        ModbusRequest packetTransfer = FirmwareRequests.buildPacketCommand(
                cpuIndex.getInt(),
                softwareSlot,
                packet
        );
        RecurringRequest request = new RetryRequest(
                packetTransfer,
                new PacketTransferListener()
        );

        request.startDelayed(0);
        pendingTransfers.add(request);
    }

    /**
     * Send the next packet in the sequence
     */
    public void sendNext(){
        int lengthPackets = this.updateFile.getLengthPackets().intValue();
        // Packets are numbered from 1, so this branch is taken only after the last index has been
        // sent. With 10 packets, indices 1 to 10 go out, and the acknowledgment of packet 10
        // raises packetIndex to 11.
        if (packetIndex > lengthPackets) {
            this.listener.onTransferComplete();
            startCrcCheck();
        } else {
            // Reports the index about to be sent, for example (1, 10) before the first of ten
            // packets and (10, 10) before the last.
            this.listener.onProgress(
                    this.packetIndex,
                    lengthPackets
            );
            sendPacket();
        }
    }

    /**
     * Cancel all committed transfers
     */
    public void cancel(){
        // Stops only the requests still tracked here. The flag set after the loop makes later
        // sendPacket and startCrcCheck calls return at once.
        for (Object o : pendingTransfers){
            RetryRequest request = (RetryRequest)o;
            request.stop();
        }
        pendingTransfers.clear();
        cancelled = true;
    }

    public interface UpdateProgressListener{
        void onProgress(int progress, int total);
        void onTransferComplete();
        void onFirmwareAccepted();
        void onCrcFailed();
        void onTransferFailed();
    }

    public FirmwareTransferController(
            CallenexDeviceDescription deviceDescription,
            FirmwareUpdateFile updateFile,
            FirmwareSlot slot,
            UpdateProgressListener listener
    ){
        // Sending begins at packet 1, and nothing is sent until sendNext is called.
        this.packetIndex = 1;
        this.updateFile = updateFile;
        this.slot = slot;
        this.cpuIndex = slot.getCpuIndex();
        this.softwareSlot = slot.getSoftwareSlot();
        this.listener = listener;
        this.deviceDescription = deviceDescription;
    }

    private class CrcStartListener implements RetryListener{
        @Override
        public void onFailure(RetryRequest request) {
            pendingTransfers.remove(request);
            Logger.error("Could not start CRC calculation!");
            listener.onCrcFailed();
        }

        @Override
        public void onSuccess(RetryRequest request, RequestResult result) {
            pendingTransfers.remove(request);
            // Verification starts only after the device has answered the checksum command itself.
            startCrcVerification();
        }

        @Override
        public void onError(RetryRequest request) {
            // An exception reply counts as a failure of the checksum command.
            this.onFailure(request);
        }

        private void startCrcVerification(){
            StatusPoller poller = new StorageFlashPoller(
                    deviceDescription,
                    slot.getCpuIndex(),
                    slot.getSoftwareSlot(),
                    new CrcStatusListener()
            );
            poller.setRetryOnFailure(true);
            // Unlike the resync poll, this one retries on failure, with a 10000 ms poll delay and
            // 25 retries.
            poller.setPollDelay(10000);
            poller.setRetries(25);
            poller.start();
        }

        private class CrcStatusListener implements StatusPoller.StatusListener{
            @Override
            public void onSuccess(StatusPoller poller) {
                StorageFlashPoller ourPoller = (StorageFlashPoller)poller;
                int intStatus = ourPoller
                        .getTransferStatus()
                        .getPhysicalDataInstance()
                        .getCurrentData()
                        .getIntegerValue();
                // Only a status of 0xFFFF counts as accepted. Every other value, including 0, is
                // reported through onCrcFailed.
                if (intStatus != 0xFFFF){
                    Logger.error("Device did not accept firmware!");
                    listener.onCrcFailed();
                } else {
                    Logger.debug("Firmware accepted!");
                    listener.onFirmwareAccepted();
                }
            }

            @Override
            public void onException() {
                this.onFailure();
            }

            @Override
            public void onFailure() {
                Logger.debug("Could not determine CRC calculation status!");
                listener.onCrcFailed();
            }
        }
    }

    private class IndexSyncListener implements StatusPoller.StatusListener{
        @Override
        public void onSuccess(StatusPoller poller) {
            StorageFlashPoller ourPoller = (StorageFlashPoller)poller;
            int intStatus = ourPoller
                    .getTransferStatus()
                    .getPhysicalDataInstance()
                    .getCurrentData()
                    .getIntegerValue();
            // these status values do not name a packet to resume from
            if ((
                    intStatus == 0
            ) || (
                    intStatus == 0xFFF0
            ) || (
                    intStatus == 0xFFF1
            ) || (
                    intStatus == 0xFFFE
            ) || (
                    intStatus == 0xFFFF
            )){
                // Reported as a transfer failure, the same as a failed or exceptional poll.
                this.onFailure();
            } else {
                // Any other value is taken as the next packet to send. sendNext checks it against
                // getLengthPackets.
                packetIndex = intStatus;
                // Resumes through sendNext, which reports progress or completes the transfer.
                sendNext();
            }
        }

        @Override
        public void onException() {
            this.onFailure();
        }

        @Override
        public void onFailure() {
            Logger.error("Could not re-synchronize packet index!");
            listener.onTransferFailed();
        }
    }

    private class PacketTransferListener implements RetryListener{
        @Override
        public void onFailure(RetryRequest request) {
            pendingTransfers.remove(request);
            Logger.error("Transfer of data packet failed!");
            listener.onTransferFailed();
        }

        @Override
        public void onSuccess(RetryRequest request, RequestResult result) {
            pendingTransfers.remove(request);
            // The index advances only when the device acknowledges the packet; sendNext then
            // either sends the next packet or finishes the transfer.
            packetIndex++;
            sendNext();
        }

        @Override
        public void onError(RetryRequest request) {
            // An error reply neither advances the index nor ends the transfer. Instead, the device
            // is asked which packet it expects next.
            resyncPacketIndex();
        }
    }
}
