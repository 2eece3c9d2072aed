/*
 * Acts as the single DeviceController for a device screen by passing each controller call on to
 * one of six sub-presenters: device info, gateway status, config sync, factory reset, network
 * install and commissioning. All six are built in onCreate from this presenter and the view cast
 * to a callback type, and some also get the app navigator and realm, so onCreate must run before
 * any other method or the fields are still null. onStart asks every sub-presenter to load or
 * refresh, while teardown is split between stop and destroy. Apart from routing, it only checks on
 * creation for a pending backup and for an auto-addressing MLB device.
 */
package app.device.control;

import android.net.Uri;

import app.device.presenter.ConfigSyncPresenter;
import app.device.presenter.DeviceCommissioningPresenter;
import app.device.presenter.DeviceInfoPresenter;
import app.device.presenter.FactoryResetPresenter;
import app.device.presenter.GatewayStatusPresenter;
import app.device.presenter.NetworkInstallPresenter;
import app.mlb.MlbSlotManager;
import app.mvp.MvpPresenter;

import com.callenex.mytoollib.logic.App;
import com.callenex.mytoollib.misc.exceptions.NotAssociatedWithDeviceException;
import com.callenex.mytoollib.models.device.descriptions.CallenexDeviceDescription;
import com.callenex.mytoollib.models.device.descriptions.devicetypes.StaticCallenexDeviceVariant;

import logging.Logger;

public class DeviceControllerPresenter extends MvpPresenter implements DeviceController {
    private DeviceInfoPresenter deviceInfoPresenter;
    private GatewayStatusPresenter gatewayStatusPresenter;
    private ConfigSyncPresenter configSyncPresenter;
    private FactoryResetPresenter factoryResetPresenter;
    private NetworkInstallPresenter networkInstallPresenter;
    private DeviceCommissioningPresenter commissioningPresenter;

    /**
     * Opens the MLB automatic slave ID screen only when the connected device's type variant is
     * PROXIMA_MLB and its slot manager reports auto addressing; any other type returns at once.
     */
    private void checkDeviceType() {
        try {
            CallenexDeviceDescription description = App.getInstance().getDeviceConnectionManager().getConnectedDescription();
            if(description.getDeviceType().getTypeVariant().getType() != StaticCallenexDeviceVariant.PROXIMA_MLB)
                return;

            MlbSlotManager mlbSlotManager = new MlbSlotManager(description);
            if(mlbSlotManager.isAutoAddressing())
                getAppNavigator().openMlbAutomaticSlaveId();
        } catch (NotAssociatedWithDeviceException e) {
            // With no associated device only a warning is logged, so creation goes on without
            // opening any screen.
            Logger.warn("Not associated with a device?");
        }
    }

    /**
     * Sends the user to the config import settings screen when the config session holds a pending
     * backup; otherwise it does nothing.
     */
    private void checkAutoConnect()
    {
        if (App.getInstance().getConfigSession().hasPendingBackup()) {
            getAppNavigator().openConfigImportSettings(false,false);
        }
    }

    /**
     * Like every method here, this relies on onCreate having built the sub-presenters; calling it
     * earlier throws NullPointerException.
     */
    @Override
    public void stop() {
        deviceInfoPresenter.release();
        gatewayStatusPresenter.onStop();
        configSyncPresenter.releaseResolverListener();
    }

    @Override
    public void pause() {
    }

    @Override
    public void onUriReceived(Uri uri) {
        factoryResetPresenter.onUriReceived(uri);
    }

    @Override
    public void onGo() {
        configSyncPresenter.onGo();
    }

    /**
     * Unlike onResetEnd, a reset start also reloads device info before resuming gateway status and
     * network install.
     */
    @Override
    public void onResetStart() {
        deviceInfoPresenter.reload();
        gatewayStatusPresenter.onResume();
        networkInstallPresenter.onResume();
    }


    @Override
    public void onKeepAlive() {
        networkInstallPresenter.onKeepAlive();
    }

    @Override
    public void onMute() {
        configSyncPresenter.onMute();
    }

    @Override
    public void onNotify() {
        networkInstallPresenter.onNotify();
    }

    public void handleBackPressed()
    {
        commissioningPresenter.onConnectivityChanged();
    }

    @Override
    public void onBegin() {
        configSyncPresenter.onBegin();
    }

    @Override
    public void onCancel() {
        configSyncPresenter.onCancel();
    }

    @Override
    public void requestReset() {
        factoryResetPresenter.requestReset();
    }

    @Override
    public void onPause() {
        commissioningPresenter.onPause();

    }

    @Override
    public void startReset() {
        factoryResetPresenter.startReset();
    }


    @Override
    public void onResetEnd() {
        gatewayStatusPresenter.onResume();
        networkInstallPresenter.onResume();
    }


    @Override
    public void onPrepare() {
        factoryResetPresenter.onPrepare();
    }



    @Override
    public void onOpenSession() {
        networkInstallPresenter.onOpenSession();
    }


    @Override
    public void onCreate() {

        // The view must implement DeviceCallbacks or these casts throw ClassCastException; only
        // the gateway status presenter sees it through the narrower DataActions type.
        deviceInfoPresenter = new DeviceInfoPresenter(this, (DeviceCallbacks) getView());
        gatewayStatusPresenter = new GatewayStatusPresenter(this, (DataActions) getView());
        configSyncPresenter = new ConfigSyncPresenter(this, (DeviceCallbacks) getView(), getAppNavigator());
        factoryResetPresenter = new FactoryResetPresenter(this, (DeviceCallbacks) getView(), getRealm(), getAppNavigator());
        networkInstallPresenter = new NetworkInstallPresenter(this, (DeviceCallbacks) getView(), getRealm(), getAppNavigator());
        commissioningPresenter = new DeviceCommissioningPresenter(this, (DeviceCallbacks) getView(), getRealm(), getAppNavigator());
        // Both checks run after every sub-presenter exists; the backup check goes first, so if
        // both apply the import settings screen is opened before the MLB screen.
        checkAutoConnect();
        checkDeviceType();
    }

    @Override
    public void onResume() {

    }

    /**
     * Each sub-presenter loads or refreshes its state on start, in a fixed order beginning with
     * device info.
     */
    @Override
    public void onStart() {
        deviceInfoPresenter.load();
        gatewayStatusPresenter.onStart();
        configSyncPresenter.refreshDeviceState();
        factoryResetPresenter.refreshDeviceInfo();
        networkInstallPresenter.onStart();
        commissioningPresenter.onStart();
    }



    @Override
    public void onFinish() {
        factoryResetPresenter.onFinish();
    }



    /**
     * Tears down only the reset, install and commissioning handlers; the other three are stopped
     * in stop().
     */
    @Override
    public void destroy() {
        factoryResetPresenter.onDestroy();
        networkInstallPresenter.onStop();
        commissioningPresenter.release();

    }

    @Override
    public void onTimeout() {
        networkInstallPresenter.onTimeout();
    }

    @Override
    public void onUpdate() {
        networkInstallPresenter.onUpdate();
    }

    @Override
    public void onDestroy() {
        commissioningPresenter.onDestroy();
    }

    @Override
    public void onStop() {
        commissioningPresenter.onStop();
    }

    @Override
    public void onRefresh() {
        commissioningPresenter.onRefresh();
    }

    @Override
    public void onReady() {
        configSyncPresenter.onReady();
    }


}
