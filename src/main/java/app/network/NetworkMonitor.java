/*
 * Reports whether the device has a connected Wi-Fi or mobile network and pushes that state to
 * registered listeners. Between onStart and onStop, a broadcast receiver listens for connectivity
 * changes. Each broadcast recomputes the state through getNetworkStatus and hands it to every
 * listener in registration order.
 */
package app.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;

import com.callenex.mytoollib.logic.App;
import com.callenex.mytoollib.logic.ServiceLifecycle;

import logging.Logger;

import java.util.ArrayList;
import java.util.List;

public class NetworkMonitor implements ServiceLifecycle.Listener
{
    public enum NetworkStatus
    {
        CONNECTED,
        NOT_CONNECTED
    }

    public interface NetworkStatusListener
    {
        void onNetworkStatusChanged(NetworkStatus networkStatus);
    }

    private NetworkChangeReceiver networkReceiver;
    /**
     * Plain ArrayList: adding or removing a listener while notifyListeners iterates makes the
     * iterator throw, and that method catches and logs the exception.
     */
    private List<NetworkStatusListener> listeners;

    public NetworkMonitor() {
        networkReceiver = new NetworkChangeReceiver();
        listeners = new ArrayList<>();
    }

    @Override
    public void onStart() {
        IntentFilter intentFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);

        App.getAppContext().registerReceiver(networkReceiver, intentFilter);
    }

    @Override
    public void onStop() {
        // networkReceiver is set in the constructor, so this always unregisters. Android throws
        // IllegalArgumentException for a receiver that isn't registered, so call this only after
        // onStart.
        if (networkReceiver != null) {
            App.getAppContext().unregisterReceiver(networkReceiver);
        }
    }

    public void addListener(NetworkStatusListener networkStatusListener) {
        listeners.add(networkStatusListener);
    }

    public void removeListener(NetworkStatusListener networkStatusListener) {
        listeners.remove(networkStatusListener);
    }

    private void notifyListeners(NetworkStatus networkStatus) {
        try {
            // An exception from any listener ends the loop, so the listeners after it get no
            // update for this change.
            for (NetworkStatusListener listener : listeners) {
                listener.onNetworkStatusChanged(networkStatus);
            }
        } catch (Exception exception) {
            Logger.logException(exception, "Exception when sending network change status to listeners!");
        }
    }

    public NetworkStatus getNetworkStatus() {
        ConnectivityManager connectivityManager =
            (ConnectivityManager) App.getAppContext().getSystemService(Context.CONNECTIVITY_SERVICE);

        Network allNetworks[] = connectivityManager.getAllNetworks();

        boolean connectedViaWifi = false;
        boolean connectedViaMobile = false;

        // Example: Wi-Fi present but disconnected and mobile connected gives CONNECTED. Other
        // network types, such as Ethernet, never count toward the result.
        for (Network network : allNetworks) {
            NetworkInfo networkInfo = connectivityManager.getNetworkInfo(network);
            // Networks with no info are skipped and count as not connected.
            if (networkInfo == null) {
                continue;
            }
            if(networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                connectedViaWifi |= networkInfo.isConnected();
            }
            if(networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                connectedViaMobile |= networkInfo.isConnected();
            }
        }

        return (connectedViaWifi || connectedViaMobile) ? NetworkStatus.CONNECTED : NetworkStatus.NOT_CONNECTED;
    }

    private class NetworkChangeReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

            // Listeners are notified on every broadcast, even when the computed status equals the
            // previous one.
            NetworkStatus networkStatus = getNetworkStatus();

            notifyListeners(networkStatus);
        }
    }
}
