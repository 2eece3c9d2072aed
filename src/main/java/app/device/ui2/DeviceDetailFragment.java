/*
 * Shows device settings in six detail rows that start hidden and are filled in as
 * ValueEventListener callbacks deliver values. Each callback posts its view update to the UI
 * thread through getActivity(), so a callback may arrive on any thread, but only while the
 * fragment has an activity. Five callbacks each fill one fixed row with a plain string.
 * onValueUpdated chooses both the title and the value text of the state row from a ValueUpdate.
 */
package app.device.ui2;

import app.res.ids.LayoutIds;
import app.res.ids.StringIds2;
import app.res.ids.ViewIds;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.callenex.mytoollib.customui.CallenexDetailRow;
import com.callenex.mytoollib.logic.App;
import com.callenex.mytoollib.models.device.values.DeviceValue;

import app.strings.AppUtils;

import optional.OptionalValue;

import app.device.control.ControllerProvider;
import app.device.control.ValueEventListener;
import app.device.control.ValueUpdate;

import logging.Logger;

public class DeviceDetailFragment extends Fragment implements ValueEventListener {

    //=== Variables ====================================================================================================================================

    /**
     * The fragment's content view.
     */
    private View rootView;

    /**
     * The listener.
     */
    private ControllerProvider listener;

    /**
     * The primary row.
     */
    private CallenexDetailRow primaryRow;

    /**
     * The secondary row.
     */
    private CallenexDetailRow secondaryRow;

    /**
     * The tertiary row.
     */
    private CallenexDetailRow tertiaryRow;

    /**
     * The quaternary row.
     */
    private CallenexDetailRow quaternaryRow;

    /**
     * The state row.
     */
    private CallenexDetailRow stateRow;

    /**
     * The last row.
     */
    private CallenexDetailRow lastRow;

    //--- Initialization ----------------------------------------------------------------------------------------------------------------------------

    /**
     * Initializes the views.
     *
     * @param inflater  the inflater.
     * @param container the container.
     */
    private void initViews(LayoutInflater inflater, ViewGroup container) {

        // Inflated only while rootView is null, so the rows are looked up once per fragment
        // instance.
        rootView = inflater.inflate(LayoutIds.j1, container, false);

        primaryRow = (CallenexDetailRow) rootView.findViewById(ViewIds.h3);
        // primaryRow receives the channel value and is limited to two lines of text.
        primaryRow.setMaxLines(2);
        secondaryRow = (CallenexDetailRow) rootView.findViewById(ViewIds.R2);
        tertiaryRow = (CallenexDetailRow) rootView.findViewById(ViewIds.Q2);
        quaternaryRow = (CallenexDetailRow) rootView.findViewById(ViewIds.d3);
        stateRow = (CallenexDetailRow) rootView.findViewById(ViewIds.Y2);
        lastRow = (CallenexDetailRow) rootView.findViewById(ViewIds.W2);

        // Rows stay hidden until their first value arrives. Once shown, a row is never hidden
        // again, because hideAllRows runs only from here.
        hideAllRows();


    }

    /**
     * Handles arguments.
     *
     * @param arguments the arguments.
     */
    private void handleArguments(Bundle arguments) {

    }

    /**
     * Hide all rows.
     */
    private void hideAllRows() {
        primaryRow.setVisibility(View.GONE);
        secondaryRow.setVisibility(View.GONE);
        tertiaryRow.setVisibility(View.GONE);
        quaternaryRow.setVisibility(View.GONE);
        stateRow.setVisibility(View.GONE);
        lastRow.setVisibility(View.GONE);
    }

    //=== ValueEventListener ===========================================================================================================================


    @Override
    public void onWirelessNameChanged(final String wirelessName) {

        // Rows are not filled in declaration order: the wireless name goes to secondaryRow.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {

                secondaryRow.setValue(wirelessName);
                secondaryRow.setVisibility(View.VISIBLE);

            }
        });

    }

    @Override
    public void onPasswordChanged(final String password) {

        // The password goes to lastRow.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {

                lastRow.setValue(password);
                lastRow.setVisibility(View.VISIBLE);

            }
        });

    }

    @Override
    public void onChannelChanged(final String channel) {


        // The channel goes to primaryRow, the only row limited to two lines.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {

                primaryRow.setValue(channel);
                primaryRow.setVisibility(View.VISIBLE);

            }
        });

    }

    @Override
    public void onSsidChanged(final String ssid) {

        // The SSID goes to tertiaryRow.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {

                tertiaryRow.setValue(ssid);
                tertiaryRow.setVisibility(View.VISIBLE);

            }
        });

    }

    @Override
    public void onNameChanged(final String name) {

        // The name goes to quaternaryRow.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {

                quaternaryRow.setValue(name);
                quaternaryRow.setVisibility(View.VISIBLE);

            }
        });

    }

    @Override
    public void onValueUpdated(final ValueUpdate valueUpdate) {

        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {

                stateRow.setVisibility(View.VISIBLE);

                // The title depends only on isChanged and is set before the value text is chosen.
                if (valueUpdate.isChanged()) {
                    stateRow.setTitle(AppUtils.getResString(StringIds2.O8));
                } else {
                    stateRow.setTitle(AppUtils.getResString(StringIds2.P8));
                }

                OptionalValue<Boolean> deviceWirelessStatus = valueUpdate.getNewValue();


                // The value text is chosen in this order: new value present and false gives ec;
                // otherwise, changed with an old value present and false gives F2; otherwise,
                // unchanged or removed gives the device value's own text; otherwise rd. Example:
                // changed, new value true, old value false gives F2; changed, both values absent,
                // not removed gives rd.
                if (deviceWirelessStatus.isPresent() && !deviceWirelessStatus.get()) {

                    stateRow.setValue(AppUtils.getResString(StringIds2.ec));

                } else {

                    // The same local is reused, so from here on it holds the old value, not the
                    // new one.
                    deviceWirelessStatus = valueUpdate.getOldValue();

                    if (valueUpdate.isChanged() && deviceWirelessStatus.isPresent() && !deviceWirelessStatus.get()) {

                        stateRow.setValue(AppUtils.getResString(StringIds2.F2));

                    } else {

                        if (!valueUpdate.isChanged() || valueUpdate.isRemoved()) {

                            final DeviceValue value = valueUpdate.getValue();
                            // Concatenating with an empty string turns a null presentation into
                            // the text "null" instead of failing.
                            stateRow.setValue("" + value.getDeviceValueStringPresentation(App.getDefaultLanguage(), true));


                        } else {

                            stateRow.setValue(AppUtils.getResString(StringIds2.rd));

                        }
                    }
                }
            }
        });

    }

    //=== Fragment =====================================================================================================================================

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        try {
            // A host that is not a ControllerProvider only gets logged, and listener stays null.
            listener = (ControllerProvider) context;
        } catch (ClassCastException e) {
            Logger.logException(e);
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle arguments) {

        // Later calls reuse rootView, so rows already shown keep their values.
        if (rootView == null) {
            initViews(inflater, container);
        }

        handleArguments(getArguments());

        return rootView;
    }



}
