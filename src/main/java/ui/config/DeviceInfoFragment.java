/*
 * Shows the connected device's name under a section header, with primary and secondary buttons
 * whose clicks are passed to the host's Listener. onAttach casts the host context to that Listener
 * and only logs an error if the cast fails. onCreateView inflates the views once per instance and
 * reuses them. It rebinds the device name from the arguments Bundle on every call.
 */
package ui.config;

import app.res.ids.LayoutIds;
import app.res.ids.StringIds;
import app.res.ids.ViewIds;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.callenex.mytoollib.customui.CallenexButton;
import com.callenex.mytoollib.customui.CallenexDetailRow;
import com.callenex.mytoollib.customui.CallenexSmallHeader;

import app.strings.AppUtils;

import logging.Logger;

public class DeviceInfoFragment extends Fragment {
    private CallenexDetailRow deviceNameRow;
    private CallenexSmallHeader sectionHeader;
    private Listener listener;
    private View rootView;
    private boolean headerShown = false;
    private CallenexButton primaryButton;
    private CallenexButton secondaryButton;

    /**
     * The host context must implement this interface; the click handlers call it without a null
     * check.
     */
    public interface Listener {
        void onPrimaryAction();
        void onSecondaryAction();
    }

    private void initViews(LayoutInflater inflater, ViewGroup container) {
        rootView = inflater.inflate(LayoutIds.fragment_device_info, container, false);
        deviceNameRow = rootView.findViewById(ViewIds.device_name_row);
        // Long device names wrap to at most two lines.
        deviceNameRow.setMaxLines(2);

        sectionHeader = rootView.findViewById(ViewIds.section_header);
        sectionHeader.setMainText(AppUtils.getResString(StringIds.device_header));

        primaryButton = rootView.findViewById(ViewIds.primary_button);
        primaryButton.setOnClickListener(this::onPrimaryClick);

        secondaryButton = rootView.findViewById(ViewIds.secondary_button);
        secondaryButton.setOnClickListener(this::onSecondaryClick);
    }

    private void onPrimaryClick(View view) {
        listener.onPrimaryAction();
    }

    private void onSecondaryClick(View view) {
        listener.onSecondaryAction();
    }

    private void bindArguments(Bundle arguments) {
        // When arguments exist but have no "devicename" entry, "Unknown" is shown; null arguments
        // leave the row unchanged.
        if (arguments != null) {
            deviceNameRow.setValue(arguments.getString("devicename", "Unknown"));
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            listener = (Listener) context;
        } catch (ClassCastException e) {
            Logger.error(e);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Views are inflated only on the first call; afterwards only the arguments are rebound.
        if (rootView == null) {
            initViews(inflater, container);
        }
        bindArguments(getArguments());
        return rootView;
    }
}
