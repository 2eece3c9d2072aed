/*
 * Drives the screens for switching automatic slave ID addressing on or off and writes the
 * resulting settings to the device over NFC. User actions forwarded by the activity move a single
 * navigationState through navigateTo. navigateTo asks the view to show a fragment or dialog and,
 * for the NFC write screen, also starts an NfcTagWriter. Changes are first staged as pending
 * values on the connected device description: the enable flag, the next slave ID and the values of
 * 16 slots. collectPendingValues then gathers them for the write. addressingMode must be set
 * before navigating to the write screen, because the write callbacks and back navigation branch on
 * it.
 */
package com.callenex.mytoollib.activities.deviceManagement.mlbConfigure.automaticSlaveId;

import android.app.Activity;
import android.os.Vibrator;

import com.callenex.mytoollib.logic.App;
import com.callenex.mytoollib.misc.exceptions.NotAssociatedWithDeviceException;
import com.callenex.mytoollib.models.device.ConfigSaveTask;
import com.callenex.mytoollib.models.device.descriptions.CallenexDeviceDescription;
import com.callenex.mytoollib.models.device.values.DeviceValue;
import com.callenex.mytoollib.models.device.values.RawData.ValueRawData;
import com.callenex.mytoollib.models.device.values.Specifiers.ValueIOSpecifier;
import com.callenex.mytoollib.models.device.values.Specifiers.ValueIOSpecifierType;
import com.callenex.mytoollib.models.device.values.ValueTypeIdentifier;
import com.callenex.mytoollib.models.device.values.ValueUniqueIdentifier;

import app.device.util.DeviceDataUtils;

import app.mlb.MlbSlotManager;

import app.mvp.MvpPresenter;

import app.nfc3.NfcTagWriter;

import errors.NfcErrorType;

import logging.Logger;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

class AutomaticSlaveIdPresenter
  extends MvpPresenter
{
  /**
   * Current screen; navigateBack branches on it, and navigateTo updates it only after the view
   * call has returned.
   */
  private NavigationState navigationState = NavigationState.STATUS_SCREEN;
  /**
   * Whether the staged write enables or disables addressing; read when the write finishes and when
   * backing out of the write screen.
   */
  private AddressingMode addressingMode = AddressingMode.ENABLE_AUTO_ADDRESSING;
  /**
   * Active NFC writer, or null before the first write, after backing out of the write screen and
   * after destroy; the lifecycle methods touch it only when non-null.
   */
  private NfcTagWriter saveTask;
  
  private enum NavigationState
  {
    STATUS_SCREEN, 
    ENABLE_PROMPT_SCREEN, 
    DEVICE_LIST, 
    NFC_WRITE_SCREEN, 
    AUTO_ADDRESSING_ENABLED_INFO_SCREEN;
  }
  private enum AddressingMode {
    ENABLE_AUTO_ADDRESSING, 
    DISABLE_AUTO_ADDRESSING;
  }
  

  AutomaticSlaveIdPresenter() {}
  
  @Override
  public void onCreate()
  {
    // Opens with the status screen, which reads the enable flag, device count and next ID from the
    // connected device.
    navigateTo(NavigationState.STATUS_SCREEN);
  }
  
  @Override
  public void onStart() {}
  
  @Override
  public void onResume()
  {
    // Resumes NFC listening for a write that was in progress when the screen was paused.
    if (this.saveTask != null) {
      this.saveTask.startNfc();
    }
  }
  

  @Override
  public void pause()
  {
    // Stops listening while paused; the writer is kept so onResume can restart it.
    if (this.saveTask != null) {
      this.saveTask.stopNfcListening();
    }
  }
  

  @Override
  public void stop() {}
  

  @Override
  public void destroy()
  {
    this.saveTask = null;
  }
  

  /**
   * Reset path: enables addressing, clears all 16 slots and resets the next slave ID to its
   * default, all as pending values, then opens the write screen. The steps run in order, so if
   * clearing fails the enable flag is already pending; the error is shown and the screen does not
   * change.
   */
  public void onEnableConfirmed()
  {
    try
    {
      setAutoAddressingEnabled(true);
      clearDeviceList();
      resetNextSlaveId();
      this.addressingMode = AddressingMode.ENABLE_AUTO_ADDRESSING;
      navigateTo(NavigationState.NFC_WRITE_SCREEN);
    } catch (AutomaticSlaveIdException e) {
      ((MlbAutomaticSlaveIdActivity)getView()).showWriteError();
    }
  }
  

  /**
   * Enable path that keeps the detected devices and the next slave ID as they are; only the enable
   * flag is staged.
   */
  public void onEnableConfirmedKeepList()
  {
    try
    {
      setAutoAddressingEnabled(true);
      


      this.addressingMode = AddressingMode.ENABLE_AUTO_ADDRESSING;
      navigateTo(NavigationState.NFC_WRITE_SCREEN);
    } catch (AutomaticSlaveIdException e) {
      ((MlbAutomaticSlaveIdActivity)getView()).showWriteError();
    }
  }
  

  public void onDisablePromptRequested()
  {
    ((MlbAutomaticSlaveIdActivity)getView()).showDisablePrompt();
  }
  

  /**
   * Stages the flag as disabled; the device list and next ID are left untouched.
   */
  public void onDisableConfirmed()
  {
    try
    {
      setAutoAddressingEnabled(false);
      this.addressingMode = AddressingMode.DISABLE_AUTO_ADDRESSING;
      navigateTo(NavigationState.NFC_WRITE_SCREEN);
    } catch (AutomaticSlaveIdException e) {
      ((MlbAutomaticSlaveIdActivity)getView()).showWriteError();
    }
  }
  

  public void showEnablePromptScreen()
  {
    navigateTo(NavigationState.ENABLE_PROMPT_SCREEN);
  }
  
  public void showResetPrompt()
  {
    ((MlbAutomaticSlaveIdActivity)getView()).showResetPrompt();
  }
  

  public void onCancelPressed()
  {
    getAppNavigator().finishCurrentActivity();
  }
  

  /**
   * Ends the activity; the activity also uses this as the negative button of the dialog shown
   * while addressing is enabled.
   */
  public void onNfcWriteComplete()
  {
    getAppNavigator().finishCurrentActivity();
  }
  

  public void onBackRequested()
  {
    navigateBack();
  }
  

  public void onDeviceListRequested()
  {
    navigateTo(NavigationState.DEVICE_LIST);
  }
  

  private void vibrateFeedback()
  {
    Vibrator vibrator = (Vibrator)App.getInstance().getSystemService("vibrator");
    // The first entry is a zero delay, then 100 ms on, 75 ms off, three pulses in all; -1 plays
    // the pattern once without repeating.
    long[] timings = { 0L, 100L, 75L, 100L, 75L, 100L };
    vibrator.vibrate(timings, -1);
  }
  

  /**
   * Reverts the enable flag, the next slave ID and every value in all 16 slots to the values read
   * from the device, undoing what the enable or disable handlers staged. An exception is only
   * logged, and values reverted before it stay reverted.
   */
  private void resetPendingChanges()
  {
    try
    {
      DeviceValue enableValue = getEnableValue();
      enableValue.resetPendingToDevice();
      
      DeviceValue nextIdValue = getNextIdValue();
      nextIdValue.resetPendingToDevice();
      
      CallenexDeviceDescription device = App.getInstance().getDeviceConnectionManager().getConnectedDescription();
      
      MlbSlotManager mlbSlotManager = new MlbSlotManager(device);
      for (int i = 0; i < 16; i++)
      {
        List<DeviceValue> slotValues = mlbSlotManager.getSlotValues(i);
        for (DeviceValue value : slotValues)
        {
          value.resetPendingToDevice();
        }
      }
    } catch (Exception e) {
      Logger.logException(e, "resetPendingAutomaticAddressingDeviceValueChanges() failed");
    }
  }
  
  /**
   * Builds a writer for the values pending at this moment and starts NFC listening; the view is
   * cast to Activity and held only through a weak reference.
   */
  private void startConfigSave()
  {
    // Stops any earlier writer so that two writers are not listening at once after the write
    // screen is entered again.
    if (this.saveTask != null) {
      this.saveTask.stopNfcListening();
    }
    List<DeviceValue> pendingValues = collectPendingValues();
    
    ConfigSaveTask task = new ConfigSaveTask(pendingValues, false);
    
    this.saveTask = new NfcTagWriter(new WeakReference((Activity)getView()), task, false, new NfcTagWriter.NfcWriteCallback()
    {
      @Override
      public void onInitialWriteSuccess()
      {
      }
      


      @Override
      public void onWriteFinished()
      {
        // Enabling leaves the user on an info screen where back is ignored, while disabling ends
        // the activity straight away.
        if (getAddressingMode() == AutomaticSlaveIdPresenter.AddressingMode.ENABLE_AUTO_ADDRESSING) {
          navigateTo(AutomaticSlaveIdPresenter.NavigationState.AUTO_ADDRESSING_ENABLED_INFO_SCREEN);
        } else {
          getAppNavigator().finishCurrentActivity();
        }
      }
      

      @Override
      public void onUnexpectedError()
      {
        // Only unexpected errors get haptic feedback; ordinary NFC errors below just show the
        // failure message.
        vibrateFeedback();
        ((MlbAutomaticSlaveIdActivity)getView()).showWriteFailure();
      }
      

      @Override
      public void onCancelled() {}
      

      @Override
      public void onError(NfcErrorType reason)
      {
        ((MlbAutomaticSlaveIdActivity)getView()).showWriteFailure();
      }
      

      @Override
      public void onNfcUnavailable()
      {
        // Without NFC the write cannot happen, so the activity is closed; a disabled adapter is
        // handled the same way.
        getAppNavigator().finishCurrentActivity();
      }
      

      @Override
      public void onNfcReady() {}
      

      @Override
      public void onNfcDisabled()
      {
        getAppNavigator().finishCurrentActivity();
      }
    });
    

    this.saveTask.startNfc();
  }
  

  private void showDeviceListScreen()
  {
    ((MlbAutomaticSlaveIdActivity)getView()).showDeviceList(getDevicesList());
  }
  

  /**
   * Shows the view for the given state and records it; an exception from the view leaves
   * navigationState at its old value. The enable prompt state shows the actions fragment via
   * showProgressFragment, and the info screen state shows the action-button fragment via
   * showStatusFragment.
   */
  private void navigateTo(NavigationState state)
  {
    switch (state) {
    case STATUS_SCREEN: 
      openStatusScreen();
      break;
    case ENABLE_PROMPT_SCREEN: 
      ((MlbAutomaticSlaveIdActivity)getView()).showProgressFragment();
      break;
    case DEVICE_LIST: 
      showDeviceListScreen();
      break;
    case NFC_WRITE_SCREEN: 
      ((MlbAutomaticSlaveIdActivity)getView()).showNfcWriteFragment();
      // Writing starts as soon as the write fragment is requested.
      startConfigSave();
      break;
    case AUTO_ADDRESSING_ENABLED_INFO_SCREEN: 
      ((MlbAutomaticSlaveIdActivity)getView()).showStatusFragment();
      break;
    default: 
      throw new RuntimeException("Unhandled navigation state!");
    }
    

    this.navigationState = state;
  }
  

  /**
   * Back steps one screen toward the status screen; on the status screen it closes the activity.
   */
  private void navigateBack()
  {
    switch (this.navigationState) {
    case STATUS_SCREEN: 
      getAppNavigator().finishCurrentActivity();
      break;
    case DEVICE_LIST: 
    case ENABLE_PROMPT_SCREEN: 
      navigateTo(NavigationState.STATUS_SCREEN);
      break;
    case NFC_WRITE_SCREEN: 
      // Leaving the write screen stops the writer and reverts the staged values, so the
      // device-side state is shown again; the target screen depends on addressingMode.
      if (this.saveTask != null) {
        this.saveTask.stopNfcListening();
        this.saveTask = null;
      }
      resetPendingChanges();
      if (this.addressingMode == AddressingMode.ENABLE_AUTO_ADDRESSING) {
        navigateTo(NavigationState.ENABLE_PROMPT_SCREEN);
      } else {
        navigateTo(NavigationState.STATUS_SCREEN);
      }
      
      break;
    case AUTO_ADDRESSING_ENABLED_INFO_SCREEN: 
      // Back is ignored here; the activity also disables its back handling when it shows this
      // screen.
      break;
    default: 
      throw new RuntimeException("Unhandled navigation state!");
    }
  }
  

  /**
   * Shows the pending next slave ID rather than the value read from the device. When addressing is
   * already on, the dialog offering to disable it opens on top of the status fragment.
   */
  private void openStatusScreen()
  {
    boolean isAutoAddressingEnabled = isAutoAddressingEnabled();
    int devicesDetected = getDeviceCount();
    int nextSlaveId = getNextSlaveId();
    
    ((MlbAutomaticSlaveIdActivity)getView()).showAutoAddressingFragment(isAutoAddressingEnabled, devicesDetected, nextSlaveId);
    if (isAutoAddressingEnabled) {
      ((MlbAutomaticSlaveIdActivity)getView()).showEnablePrompt();
    }
  }
  
  private boolean isAutoAddressingEnabled()
  {
    try
    {
      CallenexDeviceDescription device = App.getInstance().getDeviceConnectionManager().getConnectedDescription();
      MlbSlotManager mlbSlotManager = new MlbSlotManager(device);
      
      return mlbSlotManager.isAutoAddressing();
    } catch (NotAssociatedWithDeviceException e) {
      Logger.logWarning("Not associated with a device?"); }
    // Reports disabled when no device is associated.
    return false;
  }
  
  private int getDeviceCount()
  {
    List devicesList = getDevicesList();
    return devicesList.size();
  }
  
  /**
   * Falls back to an empty ArrayList when no device is associated, which gives a device count of
   * zero.
   */
  private List getDevicesList()
  {
    try {
      CallenexDeviceDescription device = App.getInstance().getDeviceConnectionManager().getConnectedDescription();
      MlbSlotManager mlbSlotManager = new MlbSlotManager(device);
      
      return mlbSlotManager.getAllDevices();
    } catch (NotAssociatedWithDeviceException e) {
      Logger.logError("Not associated with a device?"); }
    return new ArrayList();
  }
  
  /**
   * A missing value is fatal here: getNextIdValue returns null when no device is associated, and
   * this turns that into a RuntimeException.
   */
  private int getNextSlaveId()
  {
    DeviceValue value = getNextIdValue();
    if (value == null) {
      throw new RuntimeException("No automatic addressing next slave ID value when dealing with MLB?");
    }
    ValueRawData nextIdRawData = value.getRawPendingValue();
    
    return nextIdRawData.getIntegerValue();
  }
  

  /**
   * Only updates the pending value, which reaches the device through the NFC write; the boolean is
   * converted by DeviceDataUtils and stored as an unsigned 16-bit raw value.
   */
  private void setAutoAddressingEnabled(boolean enable)
    throws AutomaticSlaveIdException
  {
    DeviceValue deviceValue = getEnableValue();
    if (deviceValue == null) {
      throw new AutomaticSlaveIdException("No auto addressing enable flag DeviceValue");
    }
    ValueRawData raw = ValueRawData.instantiateUnsigned16(DeviceDataUtils.boxedBoolToInt(Boolean.valueOf(enable)));
    deviceValue.updatePendingValue(raw);
  }
  
  /**
   * Clears slots 0 to 15; any failure, including no associated device, is wrapped so the caller
   * shows the write error.
   */
  private void clearDeviceList() throws AutomaticSlaveIdException
  {
    try {
      CallenexDeviceDescription device = App.getInstance().getDeviceConnectionManager().getConnectedDescription();
      
      MlbSlotManager mlbSlotManager = new MlbSlotManager(device);
      for (int i = 0; i < 16; i++) {
        mlbSlotManager.clearSlot(i);
      }
    } catch (Exception e) {
      throw new AutomaticSlaveIdException("Device list clear failed!", e);
    }
  }
  
  /**
   * Resets the pending next ID to the value store's default.
   */
  private void resetNextSlaveId() throws AutomaticSlaveIdException
  {
    DeviceValue value = getNextIdValue();
    if (value == null) {
      throw new AutomaticSlaveIdException("No next slave ID DeviceValue");
    }
    value.resetPendingToDefault();
  }
  
  /**
   * Looks up the value by type plus the generic automatic-addressing specifier; returns null and
   * logs when no device is associated.
   */
  private DeviceValue getNextIdValue()
  {
    try {
      CallenexDeviceDescription deviceParams = App.getInstance().getDeviceConnectionManager().getConnectedDescription();
      
      return deviceParams.getDeviceValueHandler().getValueStore().getValueByIdentifier(new ValueUniqueIdentifier(ValueTypeIdentifier.MLM_AUTOMATIC_SLAVE_ID_NEXT_ID, ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.MLM_AUTOMATIC_ADDRESSING_PARAMETER)));
    } catch (NotAssociatedWithDeviceException ignored) {
      Logger.logError("Not associated with a device?");
    }
    return null;
  }
  
  /**
   * Same lookup as getNextIdValue, using the toggle type.
   */
  private DeviceValue getEnableValue()
  {
    try
    {
      CallenexDeviceDescription deviceParams = App.getInstance().getDeviceConnectionManager().getConnectedDescription();
      
      return deviceParams.getDeviceValueHandler().getValueStore().getValueByIdentifier(new ValueUniqueIdentifier(ValueTypeIdentifier.MLM_AUTOMATIC_SLAVE_ID_TOGGLE, ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.MLM_AUTOMATIC_ADDRESSING_PARAMETER)));
    } catch (NotAssociatedWithDeviceException ignored) {
      Logger.logError("Not associated with a device?");
    }
    return null;
  }
  
  /**
   * The enable flag and next ID are always included, whether or not they are pending; slot values
   * are added only when they hold a pending change. Without an associated device the list holds
   * just those two entries.
   */
  private List<DeviceValue> collectPendingValues()
  {
    List<DeviceValue> values = new ArrayList();
    
    values.add(getEnableValue());
    values.add(getNextIdValue());
    try
    {
      CallenexDeviceDescription device = App.getInstance().getDeviceConnectionManager().getConnectedDescription();
      MlbSlotManager slotManager = new MlbSlotManager(device);
      
      for (int i = 0; i < 16; i++) {
        List<DeviceValue> deviceValues = slotManager.getSlotValues(i);
        for (DeviceValue localValue : deviceValues) {
          if (localValue.isPendingValue()) {
            values.add(localValue);
          }
        }
      }
    } catch (NotAssociatedWithDeviceException e) {
      Logger.logWarning("Not associated with a device?");
    }
    return values;
  }
  
  private AddressingMode getAddressingMode() {
    return this.addressingMode;
  }
}
