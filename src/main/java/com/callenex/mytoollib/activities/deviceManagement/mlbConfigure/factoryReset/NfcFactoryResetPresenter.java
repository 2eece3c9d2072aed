package com.callenex.mytoollib.activities.deviceManagement.mlbConfigure.factoryReset;

import app.nfc.config.ConfigRecordBuilder;
import app.nfc.config.ConfigTarget;
import app.nfc.config.NdefConfigRecord;
import app.nfc.config.RecordInfo;
import app.nfc.config.Tlv;
import app.nfc.config.TlvLength;
import app.nfc.config.TlvType;
import app.nfc.config.TransferDirection;

import app.nfc3.NfcTagWriter;

import errors.NfcErrorType;

import android.app.Activity;
import android.content.Context;
import android.os.Vibrator;

import com.callenex.mytoollib.logic.App;
import com.callenex.mytoollib.misc.exceptions.NotAssociatedWithDeviceException;
import com.callenex.mytoollib.models.device.descriptions.CallenexDeviceDescription;
import com.callenex.mytoollib.models.device.descriptions.modbusmaps.implementations.mlb.MlbConstants;

import app.mvp.MvpPresenter;

import java.lang.ref.WeakReference;
import java.util.Map;

/**
 * Presenter for the NFC factory reset of an MLB device.
 */

class NfcFactoryResetPresenter extends MvpPresenter {
	
	/**
	 * Description of the connected device
	 */
	protected CallenexDeviceDescription deviceDescription;
	
	/**
	 * NFC writer for the reset sequence
	 */
	
	private NfcTagWriter nfcWriter;

	/**
	 * The current resetStep
	 */
	
	private ResetStep step = ResetStep.NFC_WRITE_SCREEN;
	
	
	/**
	 * Return a tag config that does a factory reset
	 */
	
	private NdefConfigRecord buildConfigRecord() {
		
		ConfigRecordBuilder builder = new ConfigRecordBuilder();
		
		RecordInfo info = new RecordInfo(false, TransferDirection.APP_TO_EMBEDDED);
		builder.setRecordInfo(info);
		
		builder.setTarget(ConfigTarget.CMI4190);
		
		// get default resets for Modbus Map
		
		for (Map.Entry entry : MlbConstants.tlvDefaults.entrySet()) {
			
			// Each default entry becomes one TLV. The key is the tag byte, the value is the
			// payload, and the length comes from the payload, e.g. a 2-byte value gives length 2.
			byte[] data = (byte[]) entry.getValue();
			
			Tlv tlv = 
				new Tlv(
					TlvType.fromTag((Byte) entry.getKey()),
					new TlvLength(data.length), 
					data);
			
			builder.addTlv(tlv);
		}
	
		// add terminator
		builder.addTlv(Tlv.terminatorTlv);
		
		// generate record
		NdefConfigRecord record = builder.build();

		// return record
		return record;
	}
	
	/**
	 * Navigate back (may be called by top level app)
	 */
	
	private void navigateBack() {
		
		// In DEVICE_RESET_COMPLETE back does nothing, and the activity has already disabled back
		// there. On the write screen back leaves the flow.
		switch (step) {

		case DEVICE_RESET_COMPLETE:
			break;

		case NFC_WRITE_SCREEN:
			getAppNavigator().finishCurrentActivity();
			break;

		default:
			// Reached only if a ResetStep gains a value that has no case here.
			throw new RuntimeException ("Unhandled navigation state!");
		}
	}
	

	
	/**
	 * Navigate to the given step screen
	 */
	
	private void navigateTo(ResetStep nextStep) {
		
		// Entering NFC_WRITE_SCREEN shows the progress fragment and starts the writer. Entering
		// DEVICE_RESET_COMPLETE shows the button screen. step changes only after the screen call
		// returns, so an exception leaves it as it was.
		switch (nextStep) {
		
		case DEVICE_RESET_COMPLETE:
										
			((NfcFactoryResetActivity) getView()).showNfcWriteScreen();
			
			break;
		
		case NFC_WRITE_SCREEN:

			// show the progress screen and start writing
			NfcFactoryResetActivity activity = (NfcFactoryResetActivity) getView();
			activity.showDeviceResetScreen();
			startNfcWrite();
			break;

		default:
			throw new RuntimeException ("Unhandled navigation state!");
		}
		
		// update screen
		this.step = nextStep;
	}
	
	/**
	 * Start the actual NFC writer
	 */
	
	private void startNfcWrite() {
		
		// The previous writer stops listening before it is replaced, so two writers never listen
		// at the same time.
		if (nfcWriter != null) {
			nfcWriter.stopNfcListening();
		}
		
		// create record
		NdefConfigRecord record = buildConfigRecord();
		
		// create writer and bind to this view
		this.nfcWriter = new NfcTagWriter(
			new WeakReference((Activity) getView()), 
			record, 
			new ResetCallback(this));
		
		// The writer does not finish on success. onWriteFinished moves to the next step instead.
		nfcWriter.setFinishOnSuccess(false);
		nfcWriter.startNfc();
	}
	
	@Override
	public void onStart() {
		
	}
	

	@Override
	public void stop() {
		
	}

	public void handleBack() {
		navigateBack();
	}

	public void handleAction() {
		// Leaves this screen first, then ends the whole flow.
		this.getAppNavigator().finishCurrentActivity();
		getAppNavigator().returnToMainScreen();
	}

	private enum ResetStep {
		NFC_WRITE_SCREEN,
		DEVICE_RESET_COMPLETE
	}

	/**
	 * A small buzz
	 */
	
	private void vibrate() {
		// The pattern waits 0 ms, then gives three 100 ms buzzes separated by 75 ms pauses. A
		// repeat of -1 plays it once.
		long pattern[] = new long[]{0L, 100L, 75L, 100L, 75L, 100L};
		int repeat = -1;
		
		Vibrator v = (Vibrator) App.getInstance().getSystemService(Context.VIBRATOR_SERVICE);
		v.vibrate(pattern, repeat);
	}
	
	
	// region service interface
	
	@Override
	public void pause() {
		
		// Listening stops while paused, and onResume starts it again on the same writer.
		if (nfcWriter != null) {
			nfcWriter.stopNfcListening();
		}
	}

	@Override
	public void onCreate() {
		
		// 1. attempt to locate the device we are working with
		
		try {
			// Without a connected device, deviceDescription stays null and the write screen is
			// still shown.
			deviceDescription = App.
					getInstance().
					getDeviceConnectionManager().
					getConnectedDescription();
			
		} catch (NotAssociatedWithDeviceException e) {
			
			deviceDescription = null;
		}
		
		// Start at NFC WRITE
		this.navigateTo(ResetStep.NFC_WRITE_SCREEN);
	}

	@Override
	public void onResume() {
	
		// start connection capturing if an nfc writer is available for this presenter.
		if (nfcWriter != null) {
			nfcWriter.startNfc();
		}
		
		
	}

	@Override
	public void destroy() {
		// release reference to writer
		nfcWriter = null;
	}

	// endregion
	
	/**
	 * The result listener for the NFC writer part of the reset sequence
	 */
	
	private class ResetCallback implements NfcTagWriter.NfcWriteCallback {
		
		/**
		 * Held weakly so that a pending writer callback does not keep the presenter alive. The
		 * callbacks that read it skip their work once it is cleared.
		 */
		WeakReference presenterRef;
	    
	    ResetCallback(NfcFactoryResetPresenter presenter) {
	        
	    	presenterRef = new WeakReference(presenter);
	    }
		
		@Override
		public void onUnexpectedError() {
	
			vibrate();
			
			((NfcFactoryResetActivity) getView()).
				onResetRequested();
			
			getAppNavigator().finishCurrentActivity();
			
		}
		
		@Override
		public void onError(NfcErrorType e) {
			
			NfcFactoryResetPresenter pres = (NfcFactoryResetPresenter) presenterRef.get();
			
			if (pres != null) {
				
				((NfcFactoryResetActivity) pres.getView()).
					showResetComplete();
			}
			
		}
		
		@Override
		public void onNfcUnavailable() {
			NfcFactoryResetPresenter pres = (NfcFactoryResetPresenter) presenterRef.get();
			
			if (pres != null) {
				pres.getAppNavigator().returnToMainScreen();
			}
		}
	    
	    @Override
		public void onCancelled() {
			
		}
	
		@Override
		public void onInitialWriteSuccess() {
			
		}
	
		@Override
		public void onNfcReady() {
			
		}
		
		@Override
		public void onNfcDisabled() {
			
			NfcFactoryResetPresenter pres = (NfcFactoryResetPresenter) presenterRef.get();
			
			if (pres != null) {
				pres.getAppNavigator().returnToMainScreen();
			}
		}
		
		@Override
		public void onWriteFinished() {
			
			// navigate to reset complete step
			NfcFactoryResetPresenter pres = (NfcFactoryResetPresenter) presenterRef.get();
			
			if (pres != null) {
				pres.navigateTo(ResetStep.DEVICE_RESET_COMPLETE);
			}
			
		}
	}
	


}
