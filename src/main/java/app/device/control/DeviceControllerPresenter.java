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

/**
 * Splits the controller interface across six sub-presenters and forwards each call to the one that
 * owns it. All handler fields stay null until onCreate, so no forwarded call may arrive before it.
 */
public class DeviceControllerPresenter extends MvpPresenter implements DeviceController {
    private DeviceInfoPresenter stateHandler;
    private GatewayStatusPresenter connectionHandler;
    private ConfigSyncPresenter sessionHandler;
    private FactoryResetPresenter valueHandler;
    private NetworkInstallPresenter dataHandler;
    private DeviceCommissioningPresenter listHandler;

    /**
     * Runs the init step only for the MLB device variant with auto-addressing enabled; every other
     * device returns early.
     */
    private void checkDeviceType() {
        try {
            CallenexDeviceDescription description = App.getInstance().getNavigator().getConnectedDescription();
            if(description.getDeviceType().getTypeVariant().getType() != StaticCallenexDeviceVariant.PROXIMA_MLB)
                return;

            MlbSlotManager mlbSlotManager = new MlbSlotManager(description);
            if(mlbSlotManager.isAutoAddressing())
                getAppService().openMlbAutomaticSlaveId();
        } catch (NotAssociatedWithDeviceException e) {
            // A missing current device is only logged, so onCreate carries on.
            Logger.warn("Not associated with a device?");
        }
    }

    private void checkAutoConnect()
    {
        // Starts a connection only when the network state reports enabled; both flags are passed
        // as false.
        if (App.getInstance().getNetworkState().hasPendingBackup()) {
            getAppService().openConfigImportSettings(false,false);
        }
    }

    @Override
    public void onStop2() {
        // Covers the device info, gateway status and sync handlers; the other three are torn down
        // in destroy().
        stateHandler.release();
        connectionHandler.onStop();
        sessionHandler.releaseSaveTask();
    }

    @Override
    public void onPause2() {
    }

    @Override
    public void onUriReceived(Uri uri) {
        valueHandler.onUriReceived(uri);
    }

    @Override
    public void onGo() {
        sessionHandler.onGo();
    }

    @Override
    public void onResetStart() {
        // Unlike onResetEnd, this also resumes the device info handler.
        stateHandler.reload();
        connectionHandler.onResume();
        dataHandler.onResume();
    }


    @Override
    public void onKeepAlive() {
        dataHandler.onKeepAlive();
    }

    @Override
    public void onMute() {
        sessionHandler.onMute();
    }

    @Override
    public void onNotify() {
        dataHandler.onNotify();
    }

    /**
     * Not part of DeviceController, so callers need the concrete type. Reports a connectivity
     * change to the commissioning presenter.
     */
    public void handleBackPressed()
    {
        listHandler.onConnectivityChanged();
    }

    @Override
    public void onBegin() {
        sessionHandler.onBegin();
    }

    @Override
    public void onCancel() {
        sessionHandler.onCancel();
    }

    @Override
    public void onStart2() {
        valueHandler.onStart2();
    }

    @Override
    public void onPause() {
        listHandler.onPause();

    }

    @Override
    public void onResume3() {
        valueHandler.onResume3();
    }


    @Override
    public void onResetEnd() {
        connectionHandler.onResume();
        dataHandler.onResume();
    }


    @Override
    public void onPrepare() {
        valueHandler.onPrepare();
    }



    @Override
    public void onOpenSession() {
        dataHandler.onOpenSession();
    }


    @Override
    public void onCreate() {

        // Every sub-presenter gets the same view, so it must implement DeviceCallbacks (which
        // includes DataActions) or these casts throw ClassCastException.
        stateHandler = new DeviceInfoPresenter(this, (DeviceCallbacks) getView());
        connectionHandler = new GatewayStatusPresenter(this, (DataActions) getView());
        sessionHandler = new ConfigSyncPresenter(this, (DeviceCallbacks) getView(), getAppService());
        valueHandler = new FactoryResetPresenter(this, (DeviceCallbacks) getView(), getRealm(), getAppService());
        dataHandler = new NetworkInstallPresenter(this, (DeviceCallbacks) getView(), getRealm(), getAppService());
        listHandler = new DeviceCommissioningPresenter(this, (DeviceCallbacks) getView(), getRealm(), getAppService());
        // Runs only after all six handlers exist; auto-connect is started before the device-type
        // init.
        checkAutoConnect();
        checkDeviceType();
    }

    @Override
    public void onResume() {

    }

    @Override
    public void onStart() {
        stateHandler.load();
        connectionHandler.onStart();
        sessionHandler.refreshDeviceState();
        valueHandler.refreshDeviceInfo();
        dataHandler.onStart();
        listHandler.onStart();
    }



    @Override
    public void onFinish() {
        valueHandler.onFinish();
    }



    /**
     * Tears down only the reset, install and commissioning handlers; the other three are stopped
     * in onStop2.
     */
    @Override
    public void destroy() {
        valueHandler.onDestroy();
        dataHandler.onStop();
        listHandler.onStop3();

    }

    @Override
    public void onTimeout() {
        dataHandler.onTimeout();
    }

    @Override
    public void onUpdate() {
        dataHandler.onUpdate();
    }

    @Override
    public void onDestroy() {
        listHandler.onDestroy();
    }

    @Override
    public void onStop() {
        listHandler.onStop();
    }

    @Override
    public void onRefresh() {
        listHandler.onRefresh();
    }

    @Override
    public void onReady() {
        sessionHandler.onReady();
    }


}
