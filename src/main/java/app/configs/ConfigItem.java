/*
 * Pairs a configuration list entry with a selection flag; the flag starts false and changes only
 * through setSelected, while the entry is fixed at construction.
 */
package app.configs;

import com.callenex.mytoollib.models.network.replies.objects.ListConfigurations.ListConfigurationsConfigEntry;

public class ConfigItem {
    ListConfigurationsConfigEntry entry;
    boolean selected;

    public ConfigItem(ListConfigurationsConfigEntry entry) {
        this.entry = entry;
        this.selected = false;
    }

    public ListConfigurationsConfigEntry getEntry() {
        return entry;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
