/*
 * Base for value rows: it stores the channel specifier the row belongs to and leaves the display
 * text and the list of device values to subclasses.
 */
package app.devicevalues2;

import com.callenex.mytoollib.models.device.values.Specifiers.ChannelSpecifiers.IntegerChannelSpecifier;

import java.util.List;

public abstract class BaseValueRow implements ValueRow {
    protected final IntegerChannelSpecifier specifier;

    public BaseValueRow(IntegerChannelSpecifier specifier) {
        this.specifier = specifier;
    }


    @Override
    public IntegerChannelSpecifier getSpecifier() {
        return specifier;
    }

    public abstract List getValues();
}
