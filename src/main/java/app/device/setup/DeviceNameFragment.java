/*
 * Lets the user edit the connected device's name string in a parameter editor and passes each edit
 * on to an optional ParameterChangeListener. On every resume, and again after each adjust tick,
 * commit or selection, bindDeviceName looks the name value up afresh, hands it to the editor and
 * installs a new edit listener. Typing only forwards the text and toggles the confirm button,
 * which stays disabled while the field is empty. Tapping confirm calls notifyPresenter.
 */
package app.device.setup;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.res.ids.LayoutIds;
import app.res.ids.ViewIds;
import app.strings.PressDuration;
import app.ui.base.BaseFragment;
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

public class DeviceNameFragment extends BaseFragment {
    ParameterEditControlContainer parameterEditor;
    CallenexButton confirmButton;
    private ParameterChangeListener listener;

    /**
     * Enabled only when at least one character is entered, so clearing the field disables confirm.
     * This is called only from onValueChanged, so the button keeps its layout state until the
     * first keystroke.
     */
    private void updateButtonState(String currentValue) {
        if(currentValue.length() == 0) {
            confirmButton.setEnabled(false);
        } else {
            confirmButton.setEnabled(true);
        }
    }

    private void bindDeviceName() {
        try {
            // Fetched on every call rather than cached, so a rebind always uses the store's
            // current object. If no device is connected, the exception is logged and the editor
            // keeps its previous binding.
            DeviceValue deviceValue = App.getInstance().getDeviceConnectionManager().getConnectedDescription().getDeviceValueHandler().getValueStore()
                .getValueByIdentifier(new ValueUniqueIdentifier(
                ValueTypeIdentifier.DEVICE_NAME_STRING,
                ValueIOSpecifier.instantiateGenericSpecifier(
                    ValueIOSpecifierType.COMMUNICATIONS_CONF_PARAMETER)));

            // Feeds the current raw pending value back through updatePendingValue before the
            // editor receives the value.
            deviceValue.updatePendingValue(deviceValue.getRawPendingValue());

            parameterEditor.setDeviceValue(deviceValue);
            // Each call replaces the previous listener. The anonymous class captures the
            // deviceValue fetched in this call, so callbacks report that object.
            parameterEditor.setEventListener(new ValueEditListener() {
                @Override
                public void onFirstAdjustButtonTick(PressDuration pressDuration, ValueAdjustmentStrategy valueAdjustmentStrategy) {
                    // The listener is optional; the rebind that follows runs whether or not a
                    // listener is set.
                    if(listener != null) listener.onValueAdjusted(deviceValue, pressDuration, valueAdjustmentStrategy);

                    // Rebinds after the adjustment so the editor is handed the value again and
                    // gets a fresh listener.
                    bindDeviceName();
                }

                // The focus and click events have no effect on this screen.
                @Override
                public void onEditingStarted() {

                }

                @Override
                public void onValueChanged(String currentValue, ValueAdjustmentStrategy valueAdjustmentStrategy) {
                    // Keystrokes are forwarded but, unlike the other events, do not trigger a
                    // rebind; only the confirm button state follows the text.
                    if(listener != null) listener.onTextChanged(deviceValue, currentValue, valueAdjustmentStrategy);

                    updateButtonState(currentValue);
                }

                @Override
                public void onValueCommitted(String enteredText, ValueAdjustmentStrategy valueAdjustmentStrategy) {
                    // A committed entry is reported through the same onTextChanged callback as
                    // keystrokes, and then the editor is rebound.
                    if(listener != null) listener.onTextChanged(deviceValue, enteredText, valueAdjustmentStrategy);

                    bindDeviceName();
                }

                @Override
                public void onValueSelected(ValueRawData valueRawData) {
                    // A value picked in the editor arrives as raw data rather than text and goes
                    // to onRawDataChanged.
                    if(listener != null) listener.onRawDataChanged(deviceValue, valueRawData);

                    bindDeviceName();
                }

                @Override
                public void onValueFieldClicked() {

                }

                @Override
                public void onSecondAdjustButtonTick(PressDuration pressDuration, ValueAdjustmentStrategy valueAdjustmentStrategy) {
                    // The second adjust button maps to onValueSet, while the first maps to
                    // onValueAdjusted.
                    if(listener != null) listener.onValueSet(deviceValue, pressDuration, valueAdjustmentStrategy);

                    bindDeviceName();
                }

                @Override
                public void onActionButtonClicked() {

                }

                @Override
                public void onEditingFinished() {

                }
            });
        } catch (NotAssociatedWithDeviceException e) {
            Logger.logException(e);
        }
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container) {
        rootView = inflater.inflate(LayoutIds.fragment_device_name, container, false);

        parameterEditor = rootView.findViewById(ViewIds.device_name_editor);

        confirmButton = rootView.findViewById(ViewIds.confirm_button);
        // Confirm hands off to the presenter with no check beyond the non-empty rule applied in
        // updateButtonState.
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                notifyPresenter();
            }
        });

        return rootView;
    }

    @Override
    public void initArguments(Bundle arguments) {

    }

    @Override
    public void onResume() {
        super.onResume();

        // Binding happens on resume rather than in createView, so the value is looked up again
        // each time the screen returns.
        bindDeviceName();
    }

    public void setListener(ParameterChangeListener listener) {
        this.listener = listener;
    }
}
