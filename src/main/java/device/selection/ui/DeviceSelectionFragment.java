/*
 * Shows a list of version items and lets the user pick one and confirm it. The layout is inflated
 * once and cached in rootView, and the recycler's adapter shares the devices list. A picked row
 * goes to the presenter through a weak reference and enables the next button, which calls
 * confirmSelection. Unlike the inflation, activityCallback.invokePresenter runs on every
 * onCreateView call while a callback is set, including calls that return the cached rootView.
 * updateDevices relies on listAdapter, which exists only after the first onCreateView.
 */
package device.selection.ui;

import app.deviceselect.DeviceSelectionPresenter;
import app.deviceselect.VersionAdapter;
import app.deviceselect.VersionItem;
import app.deviceselect.VersionSelectionListener;

import app.res.ids.LayoutIds;
import app.res.ids.ViewIds;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.callenex.mytoollib.activities.deviceSelection.virtualDeviceSelect.VirtualDeviceSelectActivity;
import com.callenex.mytoollib.customui.CallenexButton;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import ui.recycler.StateAdapter;

public class DeviceSelectionFragment extends Fragment {
    private StateAdapter listAdapter;
    private VersionAdapter deviceAdapter;
    private CallenexButton nextButton;

    private VirtualDeviceSelectActivity.WeakPresenterHolder activityCallback;
    /**
     * Weak, so this fragment does not keep the presenter alive. A null or cleared reference makes
     * the click handlers return early.
     */
    private WeakReference listenerRef;

    private List devices = new ArrayList();
    private View rootView;

    private void inflateLayout(LayoutInflater inflater,ViewGroup container){
        rootView = inflater.inflate(LayoutIds.fragment_selection_list,container,false);
        setupViews();
    }

    private void setupViews(){
        nextButton = (CallenexButton)rootView.findViewById(ViewIds.next_button);
        // The button stays disabled until a version row is picked, so next cannot be clicked
        // before a selection.
        nextButton.setEnabled(false);
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listenerRef == null) {
                    return;
                }
                if (listenerRef.get() == null) {
                    return;
                }
                ((DeviceSelectionPresenter)listenerRef.get()).confirmSelection();
            }
        });

        RecyclerView devicesList = (RecyclerView)rootView.findViewById(ViewIds.selection_list);
        devicesList.setLayoutManager(new LinearLayoutManager(getActivity()));
        devicesList.setItemAnimator(null);
        // The same list instance goes into VersionAdapter, which is why updateDevices clears and
        // refills it instead of replacing it.
        devices = new ArrayList();
        deviceAdapter = new VersionAdapter(devices, new VersionSelectionListener() {
            @Override
            public void onVersionSelected(VersionItem version) {
                if (listenerRef == null) {
                    return;
                }
                if (listenerRef.get() != null) {
                    ((DeviceSelectionPresenter) listenerRef.get()).setSelectedVersion(version);
                }
                // Enabled whenever listenerRef is set, even if its presenter is gone. After
                // clearListeners a pick leaves the button as it was.
                nextButton.setEnabled(true);
            }
        });
        listAdapter = new StateAdapter(
                deviceAdapter,
                null,
                null,
                null
        );
        devicesList.setAdapter(listAdapter);
    }

    public void clearListeners(){
        listenerRef = null;
        activityCallback = null;

    }

    /**
     * Empty input clears the shown rows but leaves the adapter state unchanged; only a non-empty
     * list sets it to NORMAL.
     */
    public void updateDevices(List devices){
        this.devices.clear();
        this.devices.addAll(devices);
        listAdapter.notifyDataSetChanged();
        if (devices.size() > 0) {
            listAdapter.setState(StateAdapter.State.NORMAL);
        }
    }

    public void setActivityCallback(VirtualDeviceSelectActivity.WeakPresenterHolder activityCallback){
        this.activityCallback = activityCallback;
    }

    public void setListener(DeviceSelectionPresenter listener){
        this.listenerRef = new WeakReference(listener);
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, 
            ViewGroup container,
            Bundle savedInstanceState
    ) {
        if (rootView == null){
            inflateLayout(inflater,container);
        }
        // This check sits outside the inflation check, so the presenter is invoked each time the
        // view is requested while a callback is set.
        if (activityCallback != null){
            activityCallback.invokePresenter();
        }
        return rootView;
    }
}
