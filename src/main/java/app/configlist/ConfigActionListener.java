/*
 * Receives edit and apply requests for a single configuration item from the list.
 */
package app.configlist;

import app.configs.ConfigItem;

public interface ConfigActionListener {
    void onEdit(ConfigItem item);

    void onApply(ConfigItem item);
}
