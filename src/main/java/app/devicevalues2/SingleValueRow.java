/*
 * Row for exactly one device value, shown as its pending value string with unit in the requested
 * language.
 */
package app.devicevalues2;

import com.callenex.mytoollib.models.device.values.DeviceValue;
import com.callenex.mytoollib.models.device.values.Specifiers.ChannelSpecifiers.IntegerChannelSpecifier;
import com.callenex.mytoollib.models.localization.LanguageCode;

import java.util.ArrayList;
import java.util.List;

public class SingleValueRow extends BaseValueRow {
    private DeviceValue value;

    public SingleValueRow(IntegerChannelSpecifier specifier, DeviceValue value) {
        super(specifier);
        this.value = value;
    }

    @Override
    public String getDisplayText(LanguageCode languageCode) {
        return value.getPendingValueStringPresentationWithUnit(languageCode, true);
    }

    /**
     * Returns a fresh one-element list on each call, so changes to it do not reach the row.
     */
    @Override
    public List getValues() {
        List values = new ArrayList();
        values.add(value);
        return values;
    }
}
