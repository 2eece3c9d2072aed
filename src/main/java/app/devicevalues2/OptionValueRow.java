/*
 * Row for one option-typed device value, displayed as the localized name of a value option; the
 * option is either passed in or read from the value's selected option.
 */
package app.devicevalues2;

import com.callenex.mytoollib.misc.exceptions.NotOptionValueException;
import com.callenex.mytoollib.models.device.values.DeviceValue;
import com.callenex.mytoollib.models.device.values.Specifiers.ChannelSpecifiers.IntegerChannelSpecifier;
import com.callenex.mytoollib.models.device.values.ValueOptions.ValueOption;
import com.callenex.mytoollib.models.localization.LanguageCode;

import java.util.ArrayList;
import java.util.List;

public class OptionValueRow extends BaseValueRow {
    final DeviceValue value;
    final ValueOption option;

    public OptionValueRow(IntegerChannelSpecifier specifier, ValueOption option, DeviceValue value) {
        super(specifier);
        this.option = option;
        this.value = value;
    }

    @Override
    public String getDisplayText(LanguageCode languageCode) {
        return option.getDisplayName(languageCode);
    }

    /**
     * Builds a new one-element list on each call, so changes to it never reach the row.
     */
    @Override
    public List getValues() {
        List values = new ArrayList();
        values.add(value);
        return values;
    }

    public ValueOption getOption() {
        return option;
    }

    /**
     * Derives the option from the value itself. A value that is not option-typed makes
     * getSelectedValueOption throw NotOptionValueException, which surfaces here as an unchecked
     * RuntimeException.
     */
    public OptionValueRow(IntegerChannelSpecifier specifier, DeviceValue value) {
        super(specifier);

        try {
            this.value = value;
            this.option = value.getSelectedValueOption();
        } catch (NotOptionValueException e) {
            throw new RuntimeException("Not an option value!");
        }
    }
}
