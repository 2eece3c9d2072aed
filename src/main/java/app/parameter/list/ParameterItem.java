package app.parameter.list;

import com.callenex.mytoollib.models.device.values.DeviceValue;
import com.callenex.mytoollib.models.localization.LanguageCode;

/**
 * A parameter row of the parameter list. The subtitle shows the pending value with its unit
 * unless a text is set for it; a row of a read-only value is not enabled.
 */
public class ParameterItem extends SelectableRow {

    private final DeviceValue value;
    private String subtitle;
    private boolean expanded;
    private boolean highlighted;
    private boolean detailVisible;

    public ParameterItem(DeviceValue value) {
        this.value = value;
    }

    public DeviceValue getDeviceValue() {
        return value;
    }

    public DeviceValue getValue() {
        return value;
    }

    public String getTitle(LanguageCode language) {
        return value.getDisplayName(language);
    }

    public String getSubtitle(LanguageCode language) {
        if (subtitle != null) {
            return subtitle;
        }
        return value.getPendingValueStringPresentationWithUnit(language, true);
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public boolean isEnabled() {
        return !value.isReadOnlyValue();
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    public boolean isDetailVisible() {
        return detailVisible;
    }

    public void setDetailVisible(boolean detailVisible) {
        this.detailVisible = detailVisible;
    }

    public void setHighlighted(boolean highlighted) {
        this.highlighted = highlighted;
    }

    /**
     * Drops a subtitle text set earlier, so the row shows the value as it is now.
     */
    public void refresh() {
        this.subtitle = null;
    }
}
