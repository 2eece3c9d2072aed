/*
 * Hosts a single value editor that is chosen by the device value's presentation type.
 * setDeviceValue either refreshes the current editor, when the new value equals the stored one, or
 * removes it and builds a new editor. A new editor is added at full size, then bound, refreshed
 * and handed the listener. The listener and the editor are kept apart, so setEventListener works
 * both before and after a value is set. The error and title setters are forwarded to the editor
 * and do nothing while no editor exists.
 */
package com.callenex.mytoollib.customui.parameterEdit;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.callenex.mytoollib.models.device.values.DeviceValue;
import com.callenex.mytoollib.models.device.values.ValuePresentationType;

import app.ui.value.DecimalValueView;
import app.ui.value.HexValueView;
import app.ui.value.IpValueView;
import app.ui.value.BaseValueView;
import app.ui.value.OffDefaultValueView;
import app.ui.value.OptionListView;
import app.ui.value.SingleOptionListView;
import app.ui.value.SteppedValueView;
import app.ui.value.TextValueView;
import app.ui.value.TransmitterGridView;
import app.edit.ValueEditListener;

public class ParameterEditControlContainer extends LinearLayout {
    private final Context context;
    /**
     * This is the value the current editor was built for. It serves as the basis of the equality
     * check that allows the editor to be reused.
     */
    private DeviceValue deviceValue;
    private BaseValueView editControl = null;
    private ValueEditListener eventListener = null;

    public ParameterEditControlContainer(Context context,
                                         AttributeSet attrs) {
        super(context, attrs);

        this.context = context;
    }

    /**
     * On the first call editControl is null, so the null deviceValue field is never dereferenced
     * by the equality check.
     */
    public void setDeviceValue(DeviceValue deviceValue) {

        /*
         * Re-use of value edit control view if possible.
         */
        if (editControl != null && this.deviceValue.equals(deviceValue)) {
            editControl.refresh(deviceValue);
            return;
        }

        // The old editor must come off the layout before a new one is added. Otherwise both would
        // sit stacked in this container.
        if (editControl != null) {
            removeView(editControl);
        }

        this.deviceValue = deviceValue;

        ValuePresentationType presentationType =
                deviceValue.getPresentationType();

        /*
         * Initialise edit control view.
         */
        switch (presentationType) {
            // These three numeric types share an editor choice. Values that have an off setting
            // get OffDefaultValueView and all others get DecimalValueView.
            case NUMERIC_SEPARATE_INTEGER_AND_DECIMAL_REGISTERS:
            case NUMERIC:
            case TRANSMITTER_ID: {
                if (this.deviceValue.isValueWithOffSetting()) {
                    editControl = new OffDefaultValueView(context);
                } else {
                    editControl = new DecimalValueView(context);
                }
                break;
            }

            // Booleans and low-byte numerics are also edited in DecimalValueView.
            case BOOLEAN: {
                editControl = new DecimalValueView(context);
                break;
            }

            case IP_ADDRESS: {
                editControl = new IpValueView(context);
                break;
            }

            case NUMERIC_LOW_BYTE: {
                editControl = new DecimalValueView(context);
                break;
            }

            case OPTION_LIST: {
                editControl = new SingleOptionListView(context);
                break;
            }

            case OPTION_LIST_WITH_ARROW_KEYS: {
                editControl = new SteppedValueView(context);
                break;
            }

            case OPTION_MULTIPLE: {
                editControl = new OptionListView(context);
                break;
            }

            case STRING: {
                editControl = new TextValueView(context);
                break;
            }

            case TRANSMITTER_SELECTION_LIST: {
                editControl = new TransmitterGridView(context);
                break;
            }

            case HEX_BYTES: {
                editControl = new HexValueView(context);
                break;
            }

            // Presentation types without a case here throw a RuntimeException.
            default: {
                throw new RuntimeException(
                        "No edit controls available for this parameter type!");

            }

        }

        /*
         * Add edit control to UI.
         */
        addView(
                editControl,
                new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                )
        );

        /*
        * Bind and refresh edit control with device value.
        */
        editControl.bind(this.deviceValue);
        // The editor is bound before it is refreshed. The listener is set afterwards and may still
        // be null if setEventListener has not been called yet.
        editControl.refresh(this.deviceValue);
        editControl.setControlListenerInterface(eventListener);
    }

    /**
     * Returns null until the first setDeviceValue call has finished.
     */
    public BaseValueView getEditControls() {
        return editControl;
    }

    public void setErrorText(String errorMessage) {
        if (editControl != null) {
            editControl.setError(errorMessage);
        }
    }

    /**
     * The listener is stored so that editors built later receive it, and it is also pushed to the
     * current editor if one exists.
     */
    public void setEventListener(ValueEditListener eventListener) {
        this.eventListener = eventListener;

        if (editControl != null) {
            editControl.setControlListenerInterface(eventListener);
        }
    }

    public void setTitleText(String title) {
        if (editControl != null) {
            editControl.setTitleText(title);
        }
    }
}
