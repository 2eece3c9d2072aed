/*
 * Lists the devices passed in the fragment arguments in a RecyclerView, shows their count in the
 * header and shows an empty view when there are none. initViews builds the list once, wrapping
 * DeviceListAdapter in a StateAdapter that starts in the EMPTY state. On every onCreateView,
 * bindDevices converts the parcelled DeviceIdentity list to rows, hands them to the adapter and
 * switches the state. Its one button calls onBackRequested on the host.
 */
package app.fragments2;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.res.ids.LayoutIds;
import app.res.ids.ViewIds;

import devicelist.DeviceListAdapter;
import devicelist.DeviceRow;
import devicelist.MlbProfileLoader;

import device.types.DeviceIdentity;

import logging.Logger;

import ui.recycler.StateAdapter;

import com.callenex.mytoollib.customui.CallenexButton;
import com.callenex.mytoollib.customui.CallenexSmallHeader;

import java.util.ArrayList;
import java.util.List;

public class DevicesFragment extends Fragment {
  
  private DevicesListener listener;
  
  private View rootView;
  
  private DeviceListAdapter devicesAdapter;
  
  private CallenexSmallHeader devicesHeader;

  private CallenexButton addButton;

  private StateAdapter listAdapter;
  
  /**
   * Builds one DeviceRow per identity in list order, passing false, and runs MlbProfileLoader.load
   * on each row before adding it; an empty input yields an empty list.
   */
  private List toDeviceItems(ArrayList<DeviceIdentity> devicesList) {
    List deviceItems = new ArrayList<>();
    for (DeviceIdentity deviceIdentity : devicesList) {
      DeviceRow row = new DeviceRow(deviceIdentity, false);
      MlbProfileLoader.load(row);
      deviceItems.add(row);
    }
    return deviceItems;
  }
  
  private void initViews(LayoutInflater inflater, ViewGroup container) {
    rootView = inflater.inflate(LayoutIds.fragment_devices, container, false);
    
    RecyclerView recyclerView = (RecyclerView) rootView.findViewById(ViewIds.recycler_view);

    recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

    devicesAdapter = new DeviceListAdapter(new ArrayList<>());

    // The recycler view is passed as parent only for layout parameters; with attachToRoot false
    // the view is not added here but handed to the StateAdapter below.
    View emptyView = getActivity().getLayoutInflater().inflate(LayoutIds.empty_list_view, recyclerView, false);

    listAdapter = new StateAdapter(devicesAdapter,
            null,
            emptyView,
            null);
    recyclerView.setAdapter(listAdapter);
    listAdapter.setState(StateAdapter.State.EMPTY);

    devicesHeader = (CallenexSmallHeader) rootView.findViewById(ViewIds.devices_header);

    addButton = (CallenexButton) rootView.findViewById(ViewIds.close_button);
    addButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        listener.onBackRequested();
      }
    });
  }
  
  /**
   * Expects the arguments to hold the list. For example, three identities give three rows, header
   * text "3" and NORMAL state, while an empty list gives "0" and EMPTY.
   */
  private void bindDevices(Bundle arguments) {
    ArrayList<DeviceIdentity> devices = arguments.getParcelableArrayList("BUNDLE_EXTRA_DEVICES_LIST");
    List deviceRows = toDeviceItems(devices);
    devicesAdapter.setItems(deviceRows);
    devicesHeader.setAdditionalText("" + devices.size());

    if (devices.size() > 0) {
      listAdapter.setState(StateAdapter.State.NORMAL);
    } else {
      listAdapter.setState(StateAdapter.State.EMPTY);
    }
  }
  
  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    try {
      listener = (DevicesListener) context;
    } catch (ClassCastException e) {
      Logger.logException(e);
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

    if (rootView == null) {
      initViews(inflater, container);
    }

    bindDevices(getArguments());

    return rootView;
  }
  public interface DevicesListener extends BaseFragmentListener {}
}
