/*
 * Contract for a displayable row: the channel specifier it belongs to and its localized text.
 */
package app.devicevalues2;

import com.callenex.mytoollib.models.device.values.Specifiers.ChannelSpecifiers.IntegerChannelSpecifier;
import com.callenex.mytoollib.models.localization.LanguageCode;

public interface ValueRow {
    IntegerChannelSpecifier getSpecifier();
    String getDisplayText(LanguageCode languageCode);
}
