/*
 * Helpers for editing a device value from the UI. The option dialog sorts the value type's options
 * by display order and shows them in a dialog added over the activity content and kept on the back
 * stack. The adjuster methods change the value's pending value by stepping it, by applying text or
 * by applying raw data.
 */
package parameters;

import android.app.FragmentManager;

import com.callenex.mytoollib.activities.deviceManagement.ioParameterConfigure.parameterEdit.OptionSelectDialog;
import com.callenex.mytoollib.logic.App;
import com.callenex.mytoollib.misc.exceptions.NotIncrementDecrementableValueException;
import com.callenex.mytoollib.models.device.values.Adjustments.ValueAdjustmentStrategy;
import com.callenex.mytoollib.models.device.values.DeviceValue;
import com.callenex.mytoollib.models.device.values.RawData.ValueRawData;
import com.callenex.mytoollib.models.device.values.ValueOptions.ValueOption;
import com.callenex.mytoollib.models.device.values.ValueTypes.OptionListValueType;

import app.strings.PressDuration;
import logging.Logger;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public abstract class ValueDialogHelper {

	public static void showOptionListDialog(final DeviceValue value, final FragmentManager fragmentManager) {
		final List<ValueOption> options = ((OptionListValueType) value.getValueType()).getOptions();
		final CharSequence[] optionNames = new CharSequence[options.size()];

		// Sorts, in place, the list object that getOptions returned, by ascending display order.
		// The sort is stable, so options with equal orders keep their relative order.
		Collections.sort(options, new Comparator<ValueOption>() {

			public int compareOptions(ValueOption option1, ValueOption option2) {
				if (option1.getDisplayOrder() > option2.getDisplayOrder()) {
					return 1;
				}
				if (option1.getDisplayOrder() < option2.getDisplayOrder()) {
					return -1;
				}
				return 0;
			}

			@Override
			public int compare(ValueOption lhs, ValueOption rhs) {
				return compareOptions(lhs, rhs);
			}
		});

		for (int i = 0; i < options.size(); i++) {
			optionNames[i] = options.get(i).getIdentifier().getDisplayName(App.getDefaultLanguage());
		}

		OptionSelectDialog dialog = new OptionSelectDialog();
		dialog.setValue(value);
		dialog.setOptions(options);

		// Adds the dialog as a fragment into android.R.id.content and records the transaction on
		// the back stack under the dialog's class name.
		fragmentManager.beginTransaction().add(android.R.id.content, dialog).addToBackStack(OptionSelectDialog.class.getSimpleName()).commit();
	}

	public abstract static class ValueAdjuster {

		public static void decrementValue(final DeviceValue value,
		        final PressDuration duration,
		        final ValueAdjustmentStrategy valueAdjustmentStrategy) {
			try {
				// Takes one step per repeat of the press duration. Each pass peeks the next value
				// from the current pending value and stores it, so a repeat step of 3 moves three
				// steps and 0 changes nothing.
				for (int i = 0; i < duration.getRepeatStep(); i++) {
					value.updatePendingValue(value.peekDecrementPendingValue(valueAdjustmentStrategy));
				}
			} catch (NotIncrementDecrementableValueException e) {
				Logger.error("Trying to decrement value without decrement functionality!");
			}

		}

		public static void incrementValue(final DeviceValue value,
		        final PressDuration duration,
		        final ValueAdjustmentStrategy valueAdjustmentStrategy) {
			try {
				// Mirrors decrementValue in the other direction, one peek-and-store per repeat
				// step.
				for (int i = 0; i < duration.getRepeatStep(); i++) {
					value.updatePendingValue(value.peekIncrementedPendingValue(valueAdjustmentStrategy));
				}
			} catch (NotIncrementDecrementableValueException e) {
				Logger.error("Trying to increment value without increment functionality!");
			}
		}

		public static void applyStringData(final DeviceValue value,
		        final String string,
		        final ValueAdjustmentStrategy adjustmentStrategy) {
			// The callee takes the strategy before the string, the reverse of this method's
			// parameter order.
			value.updatePendingValueWithStringData(adjustmentStrategy, string);
		}

		public static void applyRawData(final DeviceValue value, final ValueRawData rawData) {
			value.updatePendingValue(rawData);
		}
	}
}
