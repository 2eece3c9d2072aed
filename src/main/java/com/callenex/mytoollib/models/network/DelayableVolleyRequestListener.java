package com.callenex.mytoollib.models.network;

import android.os.Handler;
import android.os.Looper;

import com.android.volley.VolleyError;

import org.springframework.http.HttpStatus;

/**
 * A subclass of the {@link VolleyTokenAuthRequestListener} interface that provides a way of
 * pausing callbacks from network requests in order to provide a guaranteed waiting time before the request
 * is forwarded to the listener. This is a useful listener to use if you are showing "loading" views which are
 * really obnoxious when they blink on and off once the results of the request are received.
 *
 * In the default implementation, results of any type which are received effectively immediately after making a
 * request are kept until a minimum delay of 750 milliseconds. This can be configured to use custom values
 * with {@link DelayableVolleyRequestListener#setMinimumCallbackDelay(long)}.
 *
 */
public abstract class DelayableVolleyRequestListener<RESULT> extends VolleyTokenAuthRequestListener<RESULT>
{
    /**
     * In milliseconds. E.g. a result arriving 200 ms after construction is held for another 550
     * ms.
     */
    static final long DEFAULT_MINIMUM_DELAY = 750;

    private long minimumDelay = DEFAULT_MINIMUM_DELAY;
    /**
     * Bound to the main looper, so delayRunnable sets delayExpired on the main thread whichever
     * thread builds the listener.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    private boolean delayExpired;

    /**
     * The countdown starts at construction, not when the request is sent.
     */
    public DelayableVolleyRequestListener()
    {
        delayExpired = false;
        handler.postDelayed(delayRunnable, minimumDelay);
    }

    /**
     * Override this method to be able to react on the successfully processed and decoded response
     */
    public abstract void onRequestSuccessFired(RESULT result);

    /**
     * Override this method to be able to react on definitely failed requests
     * other than token authentication failures.
     *
     */
    public abstract void onRequestFailureFired(VolleyError error, HttpStatus errorCode);

    /**
     * Override this method to react to failures that have been transformed into "generic" failures
     * by the automatic token error handling methods provided by the parent class of this listener subclass
     */
    public abstract void onGenericFailureFired();

    private Runnable delayRunnable = new Runnable() {
        @Override
        public void run()
        {
            delayExpired = true;
        }
    };

    /**
     * Field initializers run before the constructor body, so this marks construction time.
     * setMinimumCallbackDelay resets it.
     */
    private long startTime = System.currentTimeMillis();

    private long getTimeRemaining()
    {
        long timeElapsed = System.currentTimeMillis() - startTime;
        long timeRemaining = minimumDelay - timeElapsed;

        // Clamped to 0 when the time has passed but delayRunnable has not run yet, so the callback
        // is posted at once.
        if(timeRemaining <= 0)
        {
            return 0;
        }

        return timeRemaining;
    }

    @Override
    public void onGenericFailure()
    {
        if(delayExpired)
        {
            onGenericFailureFired();
        }
        else
        {
            long timeRemaining = getTimeRemaining();
            // new Handler() binds to the calling thread's Looper, which must exist. The delayed
            // callback runs on the thread that delivered the result.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    onGenericFailureFired();
                }
            }, timeRemaining);
        }
    }

    @Override
    public void onNormalRequestFailure(final VolleyError error, final HttpStatus errorCode)
    {
        if(delayExpired)
        {
            onRequestFailureFired(error, errorCode);
        }
        else
        {
            long timeRemaining = getTimeRemaining();
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    onRequestFailureFired(error, errorCode);
                }
            }, timeRemaining);
        }
    }

    @Override
    public void onNormalRequestSuccess(final RESULT result)
    {
        if(delayExpired)
        {
            onRequestSuccessFired(result);
        }
        else
        {
            long timeRemaining = getTimeRemaining();
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    onRequestSuccessFired(result);
                }
            }, timeRemaining);
        }
    }

    /**
     * Set a custom minimum delay for holding the result objects of this callback.
     * If the previous delay has not expired yet, the new delay is counted from the moment of this call.
     */
    public void setMinimumCallbackDelay(long minimumDelay)
    {
        this.minimumDelay = minimumDelay;
        // Once the delay has expired, a new value has no effect. E.g. calling with 2000 at 300 ms
        // holds results until about 2300 ms.
        if(!delayExpired)
        {
            handler.removeCallbacks(delayRunnable);
            handler.postDelayed(delayRunnable, this.minimumDelay);
            startTime = System.currentTimeMillis();
        }
    }
}
