package listitems;

import android.content.Context;
import android.view.View;

import com.callenex.mytoollib.customui.CallenexDetailRow;
import com.callenex.mytoollib.logic.App;
import com.callenex.mytoollib.models.device.values.Specifiers.ValueIOSpecifier;
import com.callenex.mytoollib.models.device.values.ValueOptions.ValueOptionIdentifier;

/**
 * The header of one channel: the type selected for the channel, and a status text when one is set.
 */
public class ChannelTypeItem implements SectionItem.Row {

    private final ValueIOSpecifier specifier;
    private final ValueOptionIdentifier selectedType;
    private String statusText = "";

    public ChannelTypeItem(ValueIOSpecifier specifier, ValueOptionIdentifier selectedType) {
        this.specifier = specifier;
        this.selectedType = selectedType;
    }

    public ValueIOSpecifier getSpecifier() {
        return specifier;
    }

    public void setStatusText(String statusText) {
        this.statusText = statusText;
    }

    @Override
    public View createView(Context context) {
        CallenexDetailRow row = new CallenexDetailRow(context);
        row.setTitle(selectedType.getDisplayName(App.getDefaultLanguage()));
        row.setValue(statusText);
        return row;
    }
}
