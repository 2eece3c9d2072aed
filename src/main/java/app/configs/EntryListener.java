/*
 * Callback that receives one configuration list entry through onEntry.
 */
package app.configs;

import com.callenex.mytoollib.models.network.replies.objects.ListConfigurations.ListConfigurationsConfigEntry;

public interface EntryListener {
    void onEntry(ListConfigurationsConfigEntry entry);
}
