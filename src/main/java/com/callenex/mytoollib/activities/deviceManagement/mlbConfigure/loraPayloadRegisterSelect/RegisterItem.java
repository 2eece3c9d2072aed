package com.callenex.mytoollib.activities.deviceManagement.mlbConfigure.loraPayloadRegisterSelect;

import java.util.UUID;

/**
 * Only enabled can change after creation. A new selection creates new items instead of changing
 * the selected flag.
 */
class RegisterItem {

    //The UUID of the item.
    private UUID uuid;

    //The name to show for the register.
    private String name;

    //Whether the item is selected or not.
    private boolean selected;

    //Whether the user is able to select the item. Use for 32 bit registers for example.
    private boolean enabled;

    public RegisterItem(UUID uuid, String name, boolean selected) {
        this.uuid = uuid;
        this.name = name;
        this.selected = selected;
        // Items start enabled. The presenter disables 32 bit registers afterwards when they are
        // not allowed.
        this.enabled = true;
    }

    /**
     * Get the name to show for the register.
     * @return The name to show for the register.
     */
    public String getName() {
        return name;
    }

    /**
     * Gets the UUID of the item.
     * @return The UUID of the item.
     */
    public UUID getUuid() {
        return uuid;
    }

    /**
     * Get whether the item is enabled or not.
     * @return Whether the item is enabled or not.
     */
    public boolean isEnabled() {
        return enabled;
    }

    /**
     * Get whether the item is selected or not.
     * @return Whether the item is selected or not.
     */
    public boolean isSelected() {
        return selected;
    }

    /**
     * Set whether the item is enabled or not.
     * @param enabled Whether the item should be enabled or not.
     */
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
