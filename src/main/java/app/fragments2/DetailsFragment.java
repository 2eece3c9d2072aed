/*
 * Shows the auto-addressing state, the number of devices found and the next slave id, plus buttons
 * that forward enable, disable, rescan and close actions to the host activity. onAttach stores the
 * host as DetailsListener. onCreateView inflates the layout once, then on every call writes the
 * values from the fragment arguments into the rows and picks which auto-addressing button to show.
 * The arguments are read again each time, so current values appear whenever the view is created
 * again.
 */
package app.fragments2;

import app.res.ids.LayoutIds;
import app.res.ids.StringIds2;
import app.res.ids.ViewIds;

import app.strings.AppUtils;

import logging.Logger;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.callenex.mytoollib.customui.CallenexButton;
import com.callenex.mytoollib.customui.CallenexDetailRow;

public class DetailsFragment extends Fragment {

  private DetailsListener listener;
  
  private View rootView;
  
  private CallenexDetailRow autoAddressingRow;
  private CallenexDetailRow devicesFoundRow;
  private CallenexDetailRow nextSlaveIdRow;
  
  private CallenexButton enableAutoAddressingButton;
  private CallenexButton disableAutoAddressingButton;
  private CallenexButton rescanButton;
  private CallenexButton closeButton;
  
  public interface DetailsListener extends BaseFragmentListener {
    void onRescanClicked();
    void onEnableAutoAddressingClicked();
    void onDisableAutoAddressingClicked();
  }

  /**
   * Shows exactly one of the two toggle buttons: with addressing enabled only the disable button
   * is visible, otherwise only the enable button. GONE also frees the hidden button's space in the
   * layout.
   */
  private void updateAutoAddressingButtons(boolean addressingEnabled) {
    if (addressingEnabled) {
      enableAutoAddressingButton.setVisibility(View.GONE);
      disableAutoAddressingButton.setVisibility(View.VISIBLE);
    } else {
      enableAutoAddressingButton.setVisibility(View.VISIBLE);
      disableAutoAddressingButton.setVisibility(View.GONE);
    }
  }
  
  private void initViews(LayoutInflater inflater, ViewGroup container) {
    rootView = inflater.inflate(LayoutIds.fragment_details, container, false);

    autoAddressingRow = (CallenexDetailRow) rootView.findViewById(ViewIds.auto_addressing_row);
    devicesFoundRow = (CallenexDetailRow) rootView.findViewById(ViewIds.devices_found_row);
    nextSlaveIdRow = (CallenexDetailRow) rootView.findViewById(ViewIds.next_slave_id_row);

    enableAutoAddressingButton = (CallenexButton) rootView.findViewById(ViewIds.enable_auto_addressing_button);
    disableAutoAddressingButton = (CallenexButton) rootView.findViewById(ViewIds.disable_auto_addressing_button);
    rescanButton = (CallenexButton) rootView.findViewById(ViewIds.rescan_button);
    closeButton = (CallenexButton) rootView.findViewById(ViewIds.close_button);

    enableAutoAddressingButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        listener.onEnableAutoAddressingClicked();
      }
    });

    disableAutoAddressingButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        listener.onDisableAutoAddressingClicked();
      }
    });

    rescanButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        listener.onRescanClicked();
      }
    });

    closeButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        listener.onBackRequested();
      }
    });
  }

  /**
   * Needs a non-null arguments Bundle. Absent keys read as the Bundle defaults, false and 0, so an
   * empty Bundle shows disabled addressing, 0 devices and next slave id 0.
   */
  private void bindArguments(Bundle arguments) {
    boolean autoAddressingEnabled = arguments.getBoolean("BUNDLE_EXTRA_BOOL_AUTO_ADDRESSING_ENABLED");

    updateAutoAddressingButtons(autoAddressingEnabled);

    // The row text comes from string resources; for example, true shows the
    // auto_addressing_enabled string, paired with the visible disable button.
    String addressingText = autoAddressingEnabled ? AppUtils.getResString(StringIds2.auto_addressing_enabled) : AppUtils.getResString(StringIds2.auto_addressing_disabled);
    autoAddressingRow.setValue(addressingText);

    int numDevices = arguments.getInt("BUNDLE_EXTRA_INT_NUM_DEVICES_DETECTED");
    // Concatenating with an empty string turns the number into text, e.g. 5 becomes "5".
    devicesFoundRow.setValue("" + numDevices);

    int nextSlaveId = arguments.getInt("BUNDLE_EXTRA_INT_NEXT_SLAVE_ID");
    nextSlaveIdRow.setValue("" + nextSlaveId);
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    try {
      // A host without DetailsListener leaves listener null; the exception goes to Logger.logException.
      listener = (DetailsListener) context;
    } catch (ClassCastException e) {
      Logger.logException(e);
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

    // Views and handlers are created once per fragment instance; the binding below runs on each
    // call.
    if (rootView == null) {
      initViews(inflater, container);
    }

    bindArguments(getArguments());

    return rootView;
  }
}
