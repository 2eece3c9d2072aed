/*
 * Provides an edit control for the connected device's wireless transmitter ID, with a container
 * whose visibility follows a flag set from outside and a button that notifies the presenter.
 * refreshValue fetches the value from the device's value registry, re-applies its raw pending
 * value, binds it to the control and installs a listener that forwards edits to an optional
 * ParameterChangeListener. Adjustments, commits and selections call refreshValue again so the
 * control shows the value as just changed. Empty text hides the container and disables the button
 * regardless of the flag.
 */
package app.device.ui;

import app.config.save.DeviceValueRegistry;
import app.res.ids.LayoutIds;
import app.res.ids.ViewIds;
import app.device.setup.ParameterChangeListener;
import app.ui.base.BaseFragment;
import app.strings.PressDuration;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.callenex.mytoollib.customui.CallenexButton;
import com.callenex.mytoollib.customui.parameterEdit.ParameterEditControlContainer;
import com.callenex.mytoollib.logic.App;
import com.callenex.mytoollib.misc.exceptions.NotAssociatedWithDeviceException;
import com.callenex.mytoollib.models.device.values.Adjustments.ValueAdjustmentStrategy;
import com.callenex.mytoollib.models.device.values.DeviceValue;
import com.callenex.mytoollib.models.device.values.RawData.ValueRawData;
import com.callenex.mytoollib.models.device.values.Specifiers.ValueIOSpecifier;
import com.callenex.mytoollib.models.device.values.Specifiers.ValueIOSpecifierType;
import com.callenex.mytoollib.models.device.values.ValueTypeIdentifier;
import com.callenex.mytoollib.models.device.values.ValueUniqueIdentifier;

import app.edit.ValueEditListener;
import logging.Logger;

public class ParameterEditFragment extends BaseFragment {
    ParameterEditControlContainer parameterEdit;
    CallenexButton button;
    RelativeLayout container;
    private ParameterChangeListener listener;
    /**
     * Stored by setVisible but applied only when updateVisibility runs: on refresh, on resume,
     * when editing finishes or after a non-empty text change.
     */
    private boolean visible = false;

    @Override
    public void initArguments(Bundle bundle) {

    }

    @Override
    protected View createView(LayoutInflater inflate, ViewGroup collect) {

        View view = rootView =  inflate.inflate(LayoutIds.fragment_parameter_edit, collect, false);
        parameterEdit = (ParameterEditControlContainer) view.findViewById(ViewIds.pe_cont_setup);
        container = (RelativeLayout) view.findViewById(ViewIds.base_pe_container);
        // Hidden first, then refreshValue below applies the flag, so a fragment whose flag was set
        // true before creation shows the container at once.
        container.setVisibility(View.GONE);
        button = (CallenexButton) view.findViewById(ViewIds.pe_simple_button);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                notifyPresenter();
            }
        });
        button.setEnabled(true);
        // Unlike ParameterSetupFragment, the control is filled here in createView as well as on
        // every resume.
        refreshValue();
        return view;
    }

    private void updateVisibility()
    {
        if(visible)
        {
            container.setVisibility(View.VISIBLE);
        }
        else
        {
            container.setVisibility(View.GONE);
        }
    }

    /**
     * Looks the value up again on every call, so the listener installed here holds the value
     * instance fetched by this same call.
     */
    private void refreshValue()
    {
        try {
            DeviceValueRegistry registry = App.getInstance().getDeviceConnectionManager().getConnectedDescription().getDeviceValueHandler().getValueStore();
            ValueUniqueIdentifier identifier = new ValueUniqueIdentifier(ValueTypeIdentifier.WIRELESS_TRANSMITTER_ID, ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.WIRELESS_NETWORK_INFORMATION));
            final DeviceValue value  = registry.getValueByIdentifier(identifier);
            // Feeds the raw pending value back in as the pending value before the control reads
            // it.
            value.updatePendingValue(value.getRawPendingValue());
            updateVisibility();
            parameterEdit.setDeviceValue(value);
            parameterEdit.setEventListener(new ValueEditListener() {
                @Override
                public void onEditingStarted() {

                }

                @Override
                public void onFirstAdjustButtonTick(final PressDuration duration, final ValueAdjustmentStrategy strategy) {
                    if(listener != null) {
                        listener.onValueAdjusted(value, duration, strategy);
                    }
                    refreshValue();
                }

                @Override
                public void onSecondAdjustButtonTick(final PressDuration duration, final ValueAdjustmentStrategy strategy) {
                    if(listener != null) {
                        listener.onValueSet(value, duration, strategy);
                    }
                    refreshValue();
                }

                @Override
                public void onValueChanged(final String text, final ValueAdjustmentStrategy strategy) {
                    // Empty text is not forwarded to the listener
                    if(text.length() == 0)
                    {
                        // Hides the container even when the flag is true; it reappears on the next
                        // updateVisibility, e.g. after non-empty text or when editing ends.
                        container.setVisibility(View.GONE);
                        button.setEnabled(false);
                        return;
                    }

                    if(listener != null) {
                        listener.onTextChanged(value, text, strategy);
                    }
                    // A non-empty change restores the visibility the flag asks for and re-enables
                    // the button.
                    updateVisibility();

                    button.setEnabled(true);
                }

                @Override
                public void onValueCommitted(final String text, final ValueAdjustmentStrategy strategy) {
                    if(listener != null) {
                        listener.onTextChanged(value, text, strategy);
                    }
                    refreshValue();
                }

                @Override
                public void onEditingFinished() {
                    updateVisibility();
                }

                @Override
                public void onValueSelected(final ValueRawData rawData) {
                    if(listener != null) {
                        listener.onRawDataChanged(value, rawData);
                    }
                    refreshValue();
                }

                @Override
                public void onValueFieldClicked() {

                }

                @Override
                public void onActionButtonClicked() {

                }
            });
        } catch (NotAssociatedWithDeviceException exception) {
            // With no associated device the error is logged and the control keeps its previous
            // value and listener.
            Logger.error(exception);
        }

    }

    @Override
    public void onResume()
    {
        super.onResume();
        refreshValue();
        // updateVisibility runs again after refreshValue, so the flag is still applied when the
        // device lookup failed and refreshValue returned early.
        updateVisibility();
    }

    public void setListener(final ParameterChangeListener listener) {
        this.listener = listener;
    }

    /**
     * Takes effect on the next refresh, resume or editing event, not immediately.
     */
    public void setVisible(final boolean visible) {
        this.visible = visible;
    }
}
