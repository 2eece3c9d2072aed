/*
 * Edits a DeviceValue supplied through setDeviceValue and lets the user confirm only once its
 * pending text contains the ### placeholder. bindEditor runs on each resume and after each adjust,
 * commit or selection. It refreshes the pending value, validates it, hands the value to the editor
 * and installs a new listener that forwards edits to an optional ParameterChangeListener.
 * Keystrokes toggle confirm only on emptiness. The placeholder check runs at bind time, when
 * editing finishes and again on the confirm tap, which calls notifyPresenter only if the check
 * passes.
 */
package app.device.setup;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.res.ids.LayoutIds;
import app.res.ids.StringIds2;
import app.res.ids.ViewIds;
import app.strings.AppUtils;
import app.ui.base.BaseFragment;
import com.callenex.mytoollib.customui.CallenexButton;
import com.callenex.mytoollib.customui.parameterEdit.ParameterEditControlContainer;
import com.callenex.mytoollib.models.device.values.Adjustments.ValueAdjustmentStrategy;
import com.callenex.mytoollib.models.device.values.DeviceValue;
import com.callenex.mytoollib.models.device.values.RawData.ValueRawData;
import app.edit.ValueEditListener;
import app.strings.PressDuration;

public class ParameterInputFragment extends BaseFragment {
    private TextView hintText;
    private CallenexButton confirmButton;
    private ParameterEditControlContainer parameterEditor;
    private ParameterChangeListener listener;
    /**
     * Must be set before onResume, because bindEditor and validate use it directly.
     */
    private DeviceValue deviceValue;

    // The value must contain the "###" placeholder to be accepted
    private boolean validate() {
        // Checks the value's raw pending text, not the editor's current text. "ID-###-A" passes
        // and clears the error, while "ID-42" disables confirm and shows the missing-placeholder
        // message formatted with the token.
        if(!deviceValue.getRawPendingValue().getStringData().contains("###")) {
            confirmButton.setEnabled(false);
            parameterEditor.setErrorText(AppUtils.getFormattedString(StringIds2.missing_placeholder_error, "###"));
            return false;
        }

        parameterEditor.setErrorText(null);
        confirmButton.setEnabled(true);
        return true;
    }

    private void bindEditor() {
        // Feeds the raw pending value back through updatePendingValue before it is validated and
        // handed to the editor.
        deviceValue.updatePendingValue(deviceValue.getRawPendingValue());

        validate();

        parameterEditor.setDeviceValue(deviceValue);
        // Each bind replaces the previous listener, so a rebind from inside a callback also runs
        // validation again.
        parameterEditor.setEventListener(new ValueEditListener() {
            @Override
            public void onFirstAdjustButtonTick(PressDuration pressDuration, ValueAdjustmentStrategy valueAdjustmentStrategy) {
                if(listener != null) {
                    listener.onValueAdjusted(deviceValue, pressDuration, valueAdjustmentStrategy);
                }

                bindEditor();
            }

            @Override
            public void onEditingStarted() {

            }

            @Override
            public void onValueChanged(String currentValue, ValueAdjustmentStrategy valueAdjustmentStrategy) {
                // Typed text can re-enable confirm even without a placeholder; the validate call
                // in the confirm click handler still blocks the hand-off.
                if(listener != null) listener.onTextChanged(deviceValue, currentValue, valueAdjustmentStrategy);

                // Empty input disables confirm and returns.
                if(currentValue.length() == 0) {
                    confirmButton.setEnabled(false);
                    return;
                }

                confirmButton.setEnabled(true);
            }

            @Override
            public void onValueCommitted(String enteredText, ValueAdjustmentStrategy valueAdjustmentStrategy) {
                if(listener != null) {
                    listener.onTextChanged(deviceValue, enteredText, valueAdjustmentStrategy);
                }

                // Committed text is reported through onTextChanged, and the rebind then validates
                // the pending value again.
                bindEditor();
            }

            @Override
            public void onValueSelected(ValueRawData valueRawData) {
                if(listener != null) listener.onRawDataChanged(deviceValue, valueRawData);

                bindEditor();
            }

            @Override
            public void onValueFieldClicked() {

            }

            @Override
            public void onSecondAdjustButtonTick(PressDuration pressDuration, ValueAdjustmentStrategy valueAdjustmentStrategy) {
                if(listener != null) {
                    listener.onValueSet(deviceValue, pressDuration, valueAdjustmentStrategy);
                }

                bindEditor();
            }

            @Override
            public void onActionButtonClicked() {

            }

            @Override
            public void onEditingFinished() {
                // The entry is only validated here and the editor is not rebound.
                validate();
            }
        });

        // The title is applied again on every bind.
        parameterEditor.setTitleText(AppUtils.getResString(StringIds2.parameter_title));
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container) {
        rootView = inflater.inflate(LayoutIds.fragment_parameter_input, container, false);

        parameterEditor = rootView.findViewById(ViewIds.parameter_editor);
        hintText = rootView.findViewById(ViewIds.parameter_hint);

        confirmButton = rootView.findViewById(ViewIds.confirm_button);
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Validation is repeated here because onValueChanged can enable the button without
                // checking for the placeholder.
                if(validate()) {
                    notifyPresenter();
                }
            }
        });

        // The hint is formatted with the same ### token that validate checks for.
        hintText.setText(AppUtils.getFormattedString(StringIds2.placeholder_hint, "###"));

        return rootView;
    }

    @Override
    public void initArguments(Bundle arguments) {

    }

    @Override
    public void onResume() {
        super.onResume();

        // Bound on resume rather than in createView, so a value set after the view is built is
        // picked up on the next resume.
        bindEditor();
    }

    public void setListener(ParameterChangeListener listener) {
        this.listener = listener;
    }

    public void setDeviceValue(DeviceValue deviceValue) {
        this.deviceValue = deviceValue;
    }
}
