package com.callenex.mytoollib.logic;

/**
 * The start and stop of a long-lived service, such as the network monitor.
 */
public final class ServiceLifecycle
{
    private ServiceLifecycle()
    {
    }

    public interface Listener
    {
        void onStart();

        void onStop();
    }
}
