package app.parameter.list;

import com.callenex.mytoollib.models.device.values.ParameterHeader;
import com.callenex.mytoollib.models.localization.LanguageCode;

/**
 * A header row of the parameter list, standing for a parameter group.
 */
public class HeaderItem extends SelectableRow {

    private final ParameterHeader header;

    public HeaderItem(ParameterHeader header) {
        this.header = header;
    }

    public ParameterHeader getHeader() {
        return header;
    }

    public String getTitle(LanguageCode language) {
        return header.getDisplayName(language);
    }
}
