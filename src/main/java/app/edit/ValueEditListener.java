package app.edit;

import com.callenex.mytoollib.models.device.values.Adjustments.ValueAdjustmentStrategy;
import com.callenex.mytoollib.models.device.values.RawData.ValueRawData;

import app.strings.PressDuration;

/**
 * Hears the edits made in a value edit control (app.ui.value). The control has already put typed
 * text into the value's pending value when it reports it.
 */
public interface ValueEditListener {
    /** The edit field took focus. */
    void onEditingStarted();

    /** The edit field lost focus. */
    void onEditingFinished();

    /** The text changed while typing; the value's presentation of it is passed. */
    void onValueChanged(String value, ValueAdjustmentStrategy strategy);

    /** The typed text was confirmed. */
    void onValueCommitted(String value, ValueAdjustmentStrategy strategy);

    /** An option, the off value or the default value was chosen. */
    void onValueSelected(ValueRawData rawData);

    /** Tick of the first (down) adjust button while it is held. */
    void onFirstAdjustButtonTick(PressDuration duration, ValueAdjustmentStrategy strategy);

    /** Tick of the second (up) adjust button while it is held. */
    void onSecondAdjustButtonTick(PressDuration duration, ValueAdjustmentStrategy strategy);

    /** The value field of a stepped option list was tapped. */
    void onValueFieldClicked();

    /** The action button of the transmitter selection was tapped. */
    void onActionButtonClicked();
}
