/*
 * Runs one wizard step where the user edits a device name that must contain the "###" placeholder.
 * The caller supplies the DeviceValue, the wizard and an optional ParameterChangeListener through
 * setters, and onResume then binds the value to the edit control. Each edit event is forwarded to
 * the listener, and adjustments, commits and selections then make refreshValue rebuild the control
 * and re-validate. Next saves the pending raw value through the wizard when the placeholder is
 * present and shows an error message otherwise.
 */
package app.device.ui;

import app.res.ids.LayoutIds;
import app.res.ids.ViewIds;
import app.res.ids.StringIds2;
import app.device.setup.ParameterChangeListener;
import app.strings.AppUtils;
import app.strings.PressDuration;
import app.ui.base.BaseFragment;
import app.edit.ValueEditListener;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.callenex.mytoollib.activities.deviceManagement.transmitterSetupWizard.TransmitterSetupWizardSteps;
import com.callenex.mytoollib.customui.CallenexButton;
import com.callenex.mytoollib.customui.parameterEdit.ParameterEditControlContainer;
import com.callenex.mytoollib.logic.App;
import com.callenex.mytoollib.models.device.values.Adjustments.ValueAdjustmentStrategy;
import com.callenex.mytoollib.models.device.values.DeviceValue;
import com.callenex.mytoollib.models.device.values.RawData.ValueRawData;

public class NameSetupFragment extends BaseFragment {
    private ParameterEditControlContainer parameterEdit;
    private TextView hintText;
    private CallenexButton nextButton;

    private DeviceValue value;
    private TransmitterSetupWizardSteps wizard;
    private ParameterChangeListener listener;

    @Override
    protected View createView(LayoutInflater inflate, ViewGroup collect) {
        View view = rootView =  inflate.inflate(LayoutIds.fragment_name_setup, collect, false);
        parameterEdit = (ParameterEditControlContainer) view.findViewById(ViewIds.ns_name_setup);
        hintText = (TextView) view.findViewById(ViewIds.ns_textView);
        nextButton = (CallenexButton) view.findViewById(ViewIds.ns_next_button);
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                // Next can be re-enabled by a non-empty text change without validation, so the
                // click checks the placeholder again before saving; "Pump ###" saves, while "Pump"
                // shows the invalid-name message.
                if (validateName()) {
                    wizard.saveRawPendingValue();
                } else {
                    App.getInstance().showMessage(AppUtils.getResString(StringIds2.invalid_name));
                }
            }
        });
        // The hint is filled with the same "###" token that validateName looks for.
        hintText.setText(AppUtils.getFormattedString(StringIds2.name_setup_hint, "###"));
        return view;
    }

    @Override
    public void initArguments(Bundle bundle) {

    }

    /**
     * Checks the raw pending string, not the text on screen, and keeps Next and the error text in
     * step with the result: a missing placeholder disables Next and shows an error, a present one
     * enables Next and clears it.
     */
    private boolean validateName() {
        final String nameString = value.getRawPendingValue().getStringData();

        final boolean nameValid = nameString.contains("###");

        if (!nameValid) {
            nextButton.setEnabled(false);
            parameterEdit.setErrorText(AppUtils.getFormattedString(StringIds2.name_placeholder_missing, "###"));

            return false;
        } else {
            nextButton.setEnabled(true);
            parameterEdit.setErrorText(null);
            return true;
        }
    }

    /**
     * Re-applies the raw pending value as the pending value, validates it, then hands the value to
     * the control and installs a fresh listener on every call.
     */
    private void refreshValue()
    {
        value.updatePendingValue(value.getRawPendingValue());
        validateName();
        parameterEdit.setDeviceValue(value);
        parameterEdit.setEventListener(new ValueEditListener() {
            @Override
            public void onEditingStarted() {

            }

            @Override
            public void onFirstAdjustButtonTick(final PressDuration duration, final ValueAdjustmentStrategy strategy) {
                // The listener is optional; the adjustment is reported first, then the control is
                // rebuilt from the updated pending value.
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
                if(listener != null) {
                    listener.onTextChanged(value, text, strategy);
                }
                if(text.length() == 0)
                {
                    // Empty text disables Next; this fragment has no container to hide.
                    nextButton.setEnabled(false);

                    return;
                }

                // Any non-empty text re-enables Next without checking the placeholder; validation
                // runs again on refresh, when editing finishes or on click.
                nextButton.setEnabled(true);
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
                // Re-checks the placeholder whenever editing ends.
                validateName();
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
        parameterEdit.setTitleText(AppUtils.getResString(StringIds2.name_setup_title));
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshValue();
    }

    public void setListener(final ParameterChangeListener listener) {
        this.listener = listener;
    }

    /**
     * Must be called before onResume and before Next is clicked, because refreshValue and
     * validateName read this value without a null check.
     */
    public void setValue(final DeviceValue value) {
        this.value = value;
    }

    /**
     * Needed before Next is clicked with a valid name, since the click saves through the wizard.
     */
    public void setWizard(final TransmitterSetupWizardSteps wizard) {
        this.wizard = wizard;
    }
}
