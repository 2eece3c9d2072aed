/*
 * Provides the wizard step where the connected device's name string is edited, with Next notifying
 * the presenter and a second button sending the wizard back to its adjustment step. The caller
 * sets the change listener, an optional ResumeListener, the wizard and the visibility flag through
 * setters. On resume the ResumeListener runs first, then refreshValue reloads the name from the
 * device's value registry, binds it to the edit control and enables Next only for a non-empty
 * name. Edits go to the optional ParameterChangeListener, and adjustments, commits and selections
 * trigger another refresh.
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

import com.callenex.mytoollib.activities.deviceManagement.transmitterSetupWizard.TransmitterSetupWizardSteps;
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

public class ParameterSetupFragment extends BaseFragment {
    ParameterEditControlContainer parameterEdit;
    CallenexButton nextButton;
    CallenexButton cancelButton;
    RelativeLayout container;

    private ParameterChangeListener listener;
    private ResumeListener resumeListener;
    private TransmitterSetupWizardSteps wizard;
    /**
     * Applied only through updateVisibility, which runs inside refreshValue and after a non-empty
     * text change; setVisible alone changes nothing on screen.
     */
    private boolean visible = false;

    @Override
    public void initArguments(Bundle bundle) {

    }

    @Override
    protected View createView(LayoutInflater inflate, ViewGroup collect) {

        View view = rootView =  inflate.inflate(LayoutIds.fragment_parameter_setup, collect, false);
        parameterEdit = (ParameterEditControlContainer) view.findViewById(ViewIds.ps_cont_setup);
        container = (RelativeLayout) view.findViewById(ViewIds.ps_base_container);
        // Starts hidden and, unlike ParameterEditFragment, is not refreshed here, so the flag
        // first takes effect on resume or reload.
        container.setVisibility(View.GONE);
        nextButton = (CallenexButton) view.findViewById(ViewIds.pe_simple_button);
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                notifyPresenter();
            }
        });

        cancelButton = (CallenexButton) view.findViewById(ViewIds.nse_btn_repeat);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Requires setWizard to have been called before the click.
                wizard.jumpToAdjustmentStep();
            }
        });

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
     * Each call fetches the name value again and installs a new listener bound to that fetched
     * instance.
     */
    private void refreshValue()
    {
        try {
            DeviceValueRegistry registry = App.getInstance().getDeviceConnectionManager().getConnectedDescription().getDeviceValueHandler().getValueStore();
            ValueUniqueIdentifier identifier = new ValueUniqueIdentifier(ValueTypeIdentifier.DEVICE_NAME_STRING, ValueIOSpecifier.instantiateGenericSpecifier(ValueIOSpecifierType.COMMUNICATIONS_CONF_PARAMETER));
            final DeviceValue value  = registry.getValueByIdentifier(identifier);
            value.updatePendingValue(value.getRawPendingValue());
            updateVisibility();
            final String nameString = value.getRawPendingValue().getStringData();

            // Next reflects the stored pending name: an empty name "" has length 0 and disables
            // it, while "Pump" enables it.
            nextButton.setEnabled(nameString.length() > 0);

            // The old listener, bound to the previous value instance, is detached before the
            // control gets the new value, so no callback reaches it during the swap.
            parameterEdit.setEventListener(null);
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
                        // Hides the container regardless of the flag and keeps Next off until a
                        // non-empty change arrives.
                        container.setVisibility(View.GONE);
                        nextButton.setEnabled(false);
                        return;
                    }

                    if(listener != null) {
                        listener.onTextChanged(value, text, strategy);
                    }
                    // Restores the flag's visibility and re-enables Next for any non-empty text.
                    updateVisibility();

                    nextButton.setEnabled(true);
                }

                @Override
                public void onValueCommitted(final String text, final ValueAdjustmentStrategy strategy) {
                    if(listener != null) {
                        listener.onTextChanged(value, text, strategy);
                    }
                    refreshValue();
                }

                // The end of editing is ignored here, while ParameterEditFragment updates
                // visibility on it.
                @Override
                public void onEditingFinished() {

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
            // Without an associated device only the error is logged; the control, Next and the
            // container keep their previous state.
            Logger.error(exception);
        }
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // The resume hook runs before the refresh, so any state it changes before returning is
        // read by refreshValue.
        if(resumeListener != null)
        {
            resumeListener.onResumeAction();
        }
        refreshValue();
    }

    public void setResumeListener(final ResumeListener resumeListener) {
        this.resumeListener = resumeListener;
    }

    public void setListener(final ParameterChangeListener listener) {
        this.listener = listener;
    }

    /**
     * Takes effect on the next refreshValue, reload or non-empty text change.
     */
    public void setVisible(final boolean visible) {
        this.visible = visible;
    }

    public void setWizard(final TransmitterSetupWizardSteps wizard) {
        this.wizard = wizard;
    }

    public interface ResumeListener
    {
        void onResumeAction();
    }

    /**
     * Refreshes only once the view exists, because refreshValue touches the buttons and container
     * created in createView.
     */
    public void reload() {
        if(rootView != null)
        {
            refreshValue();
        }
    }
}
