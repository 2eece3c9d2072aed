package com.callenex.mytoollib.activities.deviceManagement.mlbConfigure.deviceList;

import paramedit.ParamEditListener;
import paramedit.ParamEditor;

import app.dialog.BasicDialogItemS;

import app.res.ids.ViewIds;
import app.res.ids.LayoutIds;
import app.res.ids.StringIds;

import app.ui.BaseActivity;

import android.app.FragmentManager;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.callenex.mytoollib.customui.CallenexButton;
import com.callenex.mytoollib.customui.CallenexSmallHeader;
import com.callenex.mytoollib.customui.CallenexTitleHeader;

import app.strings.AppUtils;

import devicelist.DeviceListAdapter;

import ui.recycler.StateAdapter;

import java.util.ArrayList;
import java.util.List;

public class MlbDeviceListConfigureActivity extends BaseActivity {
	
	
    private DeviceListPresenter presenter;
 
    // our configurator
    private ParamEditor configurator = new BasicDialogItemS();
    
    
	// adapter for the list
	private DeviceListAdapter devicesAdapter;

	// adapter that manages empty, list and loading views
	private StateAdapter recyclerAdapter;
    
	private CallenexTitleHeader titleHeader;
	private CallenexSmallHeader smallHeader;
 
	private CallenexButton addButton;
	private CallenexButton continueButton;
	
	private CallenexButton backButton;
	private CallenexButton cancelButton;
	
	// region interface
	
	/**
	 * Disable the add button view
	 */
	public void disableAddButton() {
		addButton.setEnabled(false);
	}
	
	/**
	 * Enable the add button view
	 */
	public void enableAddButton() {
		addButton.setEnabled(true);
	}
	
	/**
	 * Display devices in a list
	 * 
	 * @param devices the devices to show
	 */
	public void showDevices(List devices) {
		
		devicesAdapter.setItems(devices);
		// An empty list switches the recycler to the empty view given in initPresenter. Any
		// non-empty list shows the rows instead.
		recyclerAdapter.setState(devices.size() > 0 ? StateAdapter.State.NORMAL : StateAdapter.State.EMPTY);
		
		// device count out of the maximum of 16
		smallHeader.setAdditionalText(AppUtils.getFormattedString(StringIds.deviceCountFormat, devices.size(), 16));
	}
	
	

	
	
	/**
	 * Show help for first use
	 */
	public void showFirstTimeHelp() {
		
		showMessage(
			AppUtils.getResString(StringIds.firstTimeHelpTitle), 
			AppUtils.getResString(StringIds.firstTimeHelpText));
		
	}
	
	/**
	 * Show configure dialog
	 */
	public void showConfirmDialog() {
		
		// 0: Show config editor dialog
		configurator.start(this, new ParamEditListener() {

			/**
			 * Confirm changes
			 */

			@Override
			public void onConfirm() {
				presenter.onConfirmChanges();
			}
			
			/**
			 * Remove pending value changes
			 */
			@Override
			public void onCancel() {
				presenter.onDiscardChanges();
			}
		});
		
	}
	
	@Override
	public void onBackPressed() {
		
		FragmentManager fm = getFragmentManager();
		
		// Fragments on the back stack are popped first. Only when none are left does back reach
		// the presenter, which may open the confirm dialog instead of leaving.
		if (fm.getBackStackEntryCount() > 0) {
			fm.popBackStack();
		} else {
			presenter.onBackClicked();
			
		}
	}
	
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
	}
	
	@Override
	protected void initPresenter() {
		
		// set view title
	     this.titleHeader = (CallenexTitleHeader) findViewById(ViewIds.titleHeader);
	     this.titleHeader.setText(configurator.getTitle());
	     
	     // list header
	     this.smallHeader = (CallenexSmallHeader) findViewById(ViewIds.listHeader);
	     
	     // setup recycler view with custom adapter and empty view.
	 	
	 	// recycler	
		RecyclerView recycler = (RecyclerView) findViewById(ViewIds.deviceRecycler);
		
		recycler.setLayoutManager(new LinearLayoutManager(this));
		
		// inflate views that we want to use													
		View emptyView = getLayoutInflater().inflate(LayoutIds.emptyDeviceList, recycler, false);
		
		
		// device list adapter
		this.devicesAdapter = new DeviceListAdapter(new ArrayList());
		
		
		// create the final adapter
		this.recyclerAdapter = new StateAdapter(devicesAdapter, null, emptyView, null);
		
		recycler.setAdapter(recyclerAdapter);
		
		// The empty view stays up until the presenter's first showDevices call.
		recyclerAdapter.setState(StateAdapter.State.EMPTY);
		
		/**
		 * Find buttons and setup callbacks
		 */
		
		// a. add button
		addButton = (CallenexButton) findViewById(ViewIds.addButton);
		addButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				// Every button handler calls presenter, which initLayout assigns. These handlers
				// depend on that field being set before any click.
				presenter.onAddClicked();
			
			}
		});
		
		// b. continue button
		continueButton = (CallenexButton) findViewById(ViewIds.continueButton);
		continueButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {

				presenter.onContinueClicked();
			
			}
		});
		
		
		
		/**
		 * Back button
		 */
		
		this.backButton = (CallenexButton) findViewById(ViewIds.backButton);
		this.backButton.toUpperCaseText();
		this.backButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				presenter.onBackClicked();		
			}
		});
		
		
		/**
		 * Cancel button
		 */
		
		this.cancelButton = (CallenexButton) findViewById(ViewIds.cancelButton);
		this.cancelButton.toUpperCaseText();
		this.cancelButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				presenter.onCancelClicked();
			}
		});
	}
	
	@Override
	protected void initLayout() {
		// The presenter is also kept in a field so the view can call its screen-specific
		// methods.
		setPresenter(presenter = new DeviceListPresenter());
	}

	@Override
	protected void initContentView() {
		setContentView(LayoutIds.deviceListConfigureActivity);
	}
	

}
