/*
 * Row that collects several device values for one channel and shows them, joined by commas, as
 * their pending value strings.
 */
package app.devicevalues2;

import com.callenex.mytoollib.logic.App;
import com.callenex.mytoollib.models.device.values.DeviceValue;
import com.callenex.mytoollib.models.device.values.Specifiers.ChannelSpecifiers.IntegerChannelSpecifier;
import com.callenex.mytoollib.models.localization.LanguageCode;

import java.util.ArrayList;
import java.util.List;

public class MultiValueRow extends BaseValueRow {
    /**
     * Grows only through addValue; getValues returns this list itself, so callers see later
     * additions.
     */
    private List values = new ArrayList();

    public MultiValueRow(IntegerChannelSpecifier specifier) {
        super(specifier);
    }

    @Override
    public String getDisplayText(LanguageCode languageCode) {
        StringBuilder builder = new StringBuilder();

        boolean first = true;
        // Example: values whose pending strings are 3 and 5 give "3, 5", and no values give an
        // empty string. Each value is formatted with App.getDefaultLanguage().
        for (Object obj : values) {
            DeviceValue value = (DeviceValue) obj;

            if (!first) {
                builder.append(", ");
            }

            builder.append(value.getPendingValueStringPresentation(App.getDefaultLanguage(), true));
            first = false;
        }

        return builder.toString();
    }

    @Override
    public List getValues() {
        return values;
    }

    public void addValue(DeviceValue value) {
        this.values.add(value);
    }
}
