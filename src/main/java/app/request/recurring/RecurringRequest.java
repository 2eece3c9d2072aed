/*
 * Sends one Modbus request through the app's Bluetooth connection manager on its own handler
 * thread, after an optional delay. The constructor starts that thread first, so the handler exists
 * before anything is posted. It then registers the listener a subclass returns from
 * createRequestListener. Each start posts a single runnable, and the running flag blocks a second
 * start until cancelPending clears it. The current interval is applied as the request's timeout
 * when it is sent.
 */
package app.request.recurring;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import com.callenex.mytoollib.logic.App;

import modbus.request.ModbusRequest;

public abstract class RecurringRequest {
    private final ModbusRequest modbusRequest;
    /**
     * Boxed interval, set in the constructor or by setIntervalMillis and read only at send time,
     * so a change applies to the next send.
     */
    protected Long intervalMillis;
    private HandlerThread requestThread;
    protected Looper requestLooper;
    protected Runnable requestRunnable;
    protected Handler requestHandler;
    protected RecurringRequestBase requestListener;
    /**
     * Set by startDelayed and cleared only by cancelPending, which stop also calls; sending the
     * request does not clear it.
     */
    private boolean running = false;

    public RecurringRequest(ModbusRequest requestToBeSent, long intervalMillis) {
        startRequestThread();
        this.modbusRequest = requestToBeSent;
        this.intervalMillis = Long.valueOf(intervalMillis);

        // createRequestListener runs inside this constructor, before any subclass field
        // initializers have run.
        this.requestListener = createRequestListener();
        this.modbusRequest.addListener(this.requestListener);
    }

    protected abstract RecurringRequestBase createRequestListener();

    private void executeRequest() {
        // The timeout is taken from the interval as it stands when the runnable runs, not when it
        // was posted.
        this.modbusRequest.setTimeoutMs(intervalMillis.longValue());
        App.getInstance().getBluetoothConnectionManager().sendRequest(this.modbusRequest);
    }

    private void startRequestThread() {
        this.requestThread = new HandlerThread("RecurringRequestThread");
        this.requestThread.start();
        this.requestLooper = this.requestThread.getLooper();
        this.requestHandler = new Handler(this.requestLooper);
    }

    public boolean isRunning() {
        return this.running;
    }

    public void cancelPending() {
        if (this.requestHandler != null) {
            // A null token removes every runnable and message posted to this handler, so a pending
            // delayed send is dropped.
            this.requestHandler.removeCallbacksAndMessages(null);
        }

        this.running = false;
    }

    public void setIntervalMillis(long millis) {
        this.intervalMillis = Long.valueOf(millis);
    }

    public void start() {
        startDelayed(0);
    }

    public void startDelayed(long millis) {
        // Starting again while the flag is set throws, so cancelPending must come before a
        // restart.
        if(running) throw new RuntimeException("Repeated Modbus Request already started!");

        this.running = true;

        try {
            this.requestRunnable = () -> executeRequest();
        } catch (Exception ex) {
            throw new RuntimeException("Could not handle a runnable for recurrence handling!", ex);
        }

        // start passes 0, so the send runs on the next turn of the request thread's looper.
        this.requestHandler.postDelayed(requestRunnable, millis);
    }
     /**
      * After stop the handler is null and the thread is quitting, so start() and startDelayed must
      * not be called again.
      */
     public void stop(){
        cancelPending();
        // quitSafely lets messages already due finish and drops the ones scheduled for later.
        this.requestThread.quitSafely();
        this.requestHandler = null;
     }
}
