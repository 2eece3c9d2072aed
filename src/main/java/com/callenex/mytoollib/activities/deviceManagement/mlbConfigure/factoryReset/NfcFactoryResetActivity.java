package com.callenex.mytoollib.activities.deviceManagement.mlbConfigure.factoryReset;

import app.res.ids.ViewIds;
import app.res.ids.LayoutIds;
import app.res.ids.StringIds;

import app.ui.BaseActivity;

import app.ui2.ButtonFragment;
import app.ui2.ProgressFragment;

import app.strings.AppUtils;

import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.Bundle;

import com.callenex.mytoollib.logic.App;

public class NfcFactoryResetActivity extends BaseActivity
implements ProgressFragment.Host, ButtonFragment.Host {

	
	/**
	 * Presenter
	 */
    private NfcFactoryResetPresenter presenter;
	
    /**
     * Backstack handling
     */
	
    private FragmentManager fragmentManager = null;
    
    /**
     * Resource ID for the fragment container view
     */
    private int containerId;
    
    /**
     * Handle to the progress fragment
     */
    private ProgressFragment resetFragment;
  
    
    // region fragment callbacks
    
    
    /**
     * Stop the device reset view
     */
    private void stopResetFragment() {
		resetFragment.hideProgress();
	}


	/**
     * Called when the NFC writer reports an unexpected error
     */
    
    public void onResetRequested() {
    	
    	// show message to user.
		App.getInstance().showMessage(AppUtils.getResString(StringIds.unexpectedErrorMessage));
		
		
		// if we have any reset views
		if (resetFragment == null) return;
		
		// Hiding the progress touches views, so it is posted with runOnUiThread. That call runs
		// the runnable at once when already on the UI thread and queues it otherwise.
		NfcFactoryResetActivity activity = this;
		
		// stop the progress view
		Runnable r = new Runnable() {
			
			@Override
			public void run() {
				activity.stopResetFragment();
			}
		};
		
		// run on ui thread
		this.runOnUiThread(r);
		
    }
	
	
    /**
     * Show the button screen after the reset has been written
     */
    
    public void showNfcWriteScreen() {
    	
    	this.fragmentManager = this.getFragmentManager();
    	FragmentTransaction trans = fragmentManager.beginTransaction();
    	
    	
    	ButtonFragment buttonFragment = new ButtonFragment();
    	
    	trans.replace(this.containerId, 
    			buttonFragment);
    	
    	// The replace drops whatever fragment was in the container, including the progress
    	// fragment. Back is then disabled so the user cannot leave this screen that way.
    	trans.commit();

	    	
    	// prevent user going back from this screen
    	this.setBackEnabled(false);
	}
    
    
    /**
     * Show the error message for a failed write.
     */
    
    public void showResetComplete() {
        this.showMessage(
    	 AppUtils.getResString(StringIds.writeErrorTitle), 
    	 AppUtils.getResString(StringIds.writeErrorText)); 
	}
    
    /**
     * Show the progress screen for the NFC write session.
     */
    
    public void showDeviceResetScreen() {
    	
    	this.fragmentManager = this.getFragmentManager();
    	
    	FragmentTransaction trans = fragmentManager.beginTransaction();
    	// The handle is kept so onResetRequested can hide this fragment's progress. It stays null
    	// until this screen has been shown once.
    	this.resetFragment = new ProgressFragment();
    	
    	trans.replace(this.containerId, 
    			resetFragment);
    	
    	trans.commit();
	}	
	
	// endregion
    
    // region host callbacks
    
    @Override
	public void onActionClicked() {
		presenter.handleAction();
	}
    
	@Override
	protected void initLayout() {
	
		presenter = new NfcFactoryResetPresenter();
		
		setPresenter(presenter);
	}

	@Override
	public void onBackRequested() {
		presenter.handleBack();
	}
	
	// endregion
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void initPresenter() {
		// Both show methods replace their fragment into this container id.
		containerId = ViewIds.fragmentContainer;
	}

	@Override
	protected void initContentView() {
		setContentView(LayoutIds.nfcFactoryResetActivity);
	}

}
