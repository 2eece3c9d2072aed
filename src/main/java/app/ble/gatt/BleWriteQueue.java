/*
 * Sends queued BLE write commands one at a time. enqueue appends a command and calls processQueue,
 * which sends the head command only when no earlier write is still waiting for its callback.
 * executeCommand passes the command to the gatt client by type and raises pendingWriteCount when
 * the client accepts it. Each write callback lowers the count, removes the head, runs its
 * onCompleted outside the lock and then calls processQueue to send the next one. The queue and the
 * counter are shared state guarded by queueLock, and the head stays queued until its callback
 * arrives, so every callback is charged to the head command.
 */
package app.ble.gatt;

import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.os.Handler;
import android.os.Looper;

import app.ble.command.BleCommand;
import app.ble.command.CharacteristicWrite;
import app.ble.command.DescriptorWrite;
import logging.Logger;

import java.util.ArrayList;

/**
 * Forwards queued write commands to the BLE stack one at a time.
 */
public class BleWriteQueue {

    private final long writeDelayMs = -1;

    /**
     * While true, processQueue returns without sending anything, even when no write is pending.
     */
    private Boolean waitingForDelay = false;

    private final BleGattClient gattClient;
    private final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Lock guarding the command queue and the pending write counter.
     */
    private final Object queueLock = new Object();

    /**
     * Commands waiting to be written. The head of the queue is removed once
     * its write has been confirmed.
     */
    private final ArrayList<BleCommand> commandQueue = new ArrayList<>();

    /**
     * Writes accepted by the BLE stack whose callback has not arrived yet. It is raised in
     * executeCommand and lowered by each write callback and by onWriteDelayElapsed, and
     * processQueue sends only while it is below 1.
     */
    private Integer pendingWriteCount = 0;

    public BleWriteQueue(final BleGattClient gattClient) {
        this.gattClient = gattClient;
    }


    /**
     * Returns the head without removing it, or null when the queue is empty. Callers hold
     * queueLock.
     */
    private BleCommand peekCommand() {
        return (this.commandQueue.size() > 0) ? this.commandQueue.get(0) : null;
    }

    /**
     * @param command
     * @return true if the write was initiated.
     */
    private boolean executeCommand(final BleCommand command) {
        boolean result = false;

        // There is no default branch, so a command of any other type sends nothing and leaves the
        // counter unchanged, yet the method still returns true.
        switch (command.getCommandType()) {
            case COMMAND_TYPE_WRITE_DESCRIPTOR:
                final DescriptorWrite dw = (DescriptorWrite) command;
                result = this.gattClient.writeDescriptor(dw);

                if (result) {
                    Logger.d("Data out characteristic ENABLE_NOTIFICATION_VALUE %s", result);
                    // Only accepted writes are counted, so processQueue stays blocked until the
                    // matching onDescriptorWrite lowers the count again.
                    ++this.pendingWriteCount;
                }
                else {
                    Logger.d("writeDescriptor FAILED!");
                    // A rejected write leaves the command at the head and the counter unchanged,
                    // so the next processQueue call tries the same command again.
                    return false;
                }
                break;

            case COMMAND_TYPE_WRITE_CHARACTERISTIC:
                final CharacteristicWrite cw = (CharacteristicWrite) command;

                // A payload longer than 23 bytes is only logged and is still written.
                if(cw.getData().length > 23) {
                    Logger.d("writeCharacteristic LARGE DATA WINDOW!");
                }

                result = this.gattClient.writeCharacteristic(cw);

                if(!result) {
                    Logger.d("writeCharacteristic FAILED! ("+this.pendingWriteCount+" write calls in BLE stack)");
                    return false;
                }

                ++this.pendingWriteCount;
                Logger.d("writeCharacteristic SUCCESS ("+this.pendingWriteCount+" write calls in BLE stack)");
                break;
        }

        return true;
    }

    public void enqueue(final BleCommand command) {
        synchronized (this.queueLock) {
            this.commandQueue.add(command);
        }

        // processQueue takes the lock itself. The new command is sent at once only if no write is
        // pending; otherwise it waits for a callback.
        this.processQueue();
    }


    /**
     * The characteristic argument is not read, so the confirmation is always charged to whatever
     * command is at the head.
     */
    public void onCharacteristicWrite(final BluetoothGattCharacteristic characteristic) {
        BleCommand command;

        synchronized (this.queueLock) {

            //Decrement write request counter.
            --this.pendingWriteCount;

            Logger.d("write SUCCESS! ("+this.pendingWriteCount+" write calls in BLE stack)");

            command = this.peekCommand();
            // remove(Object) drops the first equal element, which is the head just peeked.
            this.commandQueue.remove(command);
        }

        // This runs outside queueLock, so other threads can enqueue while the completion handler
        // runs.
        command.onCompleted();

        synchronized (this.queueLock) {
            // Java monitors are reentrant, so processQueue taking queueLock again inside this
            // block does not block.
            this.processQueue();
        }
    }

    /**
     * Follows the same steps as onCharacteristicWrite, for descriptor writes.
     */
    public void onDescriptorWrite(final BluetoothGattDescriptor descriptor) {
        BleCommand command;

        synchronized (this.queueLock) {

            //Decrement write request counter.
            --this.pendingWriteCount;

            command = this.peekCommand();
            this.commandQueue.remove(command);
        }

        command.onCompleted();

        synchronized (this.queueLock) {
            this.processQueue();
        }
    }

    /**
     * Called when a write callback reports a failure. The failed write is no longer pending, and
     * its command is still at the head, so processQueue() sends it again.
     */
    public void onWriteDelayElapsed() {
        // The counter is lowered but the head is not removed, so the head command is sent again
        // once the count is below 1.
        synchronized (this.queueLock) {
            --this.pendingWriteCount;
            this.processQueue();
        }
    }

    public void processQueue() {
        synchronized (this.queueLock) {
            // Example: after one accepted write the count is 1, so this branch is skipped and the
            // wait is logged. The callback brings the count back to 0, and the next call sends the
            // new head.
            if (this.pendingWriteCount < 1) {
                if(waitingForDelay) {
                    Logger.d("Waiting for "+writeDelayMs+" ms between write calls...");
                    return;
                }

                BleCommand command = this.peekCommand();

                if (command != null) {
                    // The result is ignored, and a rejected write stays at the head until
                    // processQueue runs again.
                    this.executeCommand(command);
                }
                else {
                    Logger.d("No more commands to process");
                }
            }
            else {
                Logger.d("Old request pending, waiting for success before next write");
            }
        }
    }
}
