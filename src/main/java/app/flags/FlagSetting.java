/*
 * Immutable Setting holding a single boolean fixed at construction.
 */
package app.flags;

import prefs.Setting;

public final class FlagSetting implements Setting {
    private final boolean enabled;

    public FlagSetting(boolean enabled) {
        this.enabled = enabled;
    }
}
