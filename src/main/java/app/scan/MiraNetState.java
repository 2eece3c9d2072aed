/*
 * Maps integer network state codes to constants, and each constant to a display string from
 * resources; unmatched codes become UNKNOWN.
 */
package app.scan;

import app.res.ids.StringIds2;
import app.strings.AppUtils;

public enum MiraNetState {
    UNKNOWN(-1),
    MIRA_NET_NOT_ASSOCIATED(0),
    MIRA_NET_STATE_IS_COORDINATOR(1),
    MIRA_NET_STATE_ASSOCIATED(2),
    MIRA_NET_STATE_JOINED(3);

    private int value;

    MiraNetState(int i) {
        this.value = i;
    }

    public int getValue() {
        return this.value;
    }

    /**
     * For example, fromValue(3) returns MIRA_NET_STATE_JOINED and fromValue(9) returns UNKNOWN; -1
     * also maps to UNKNOWN.
     */
    public static MiraNetState fromValue(int i) {
        for (MiraNetState state : MiraNetState.values()) {
            if (state.getValue() == i) {
                return state;
            }
        }

        return UNKNOWN;
    }

    /**
     * The default branch covers UNKNOWN, the only constant without its own case.
     */
    public String getDescription() {
        switch (this) {
            case MIRA_NET_STATE_ASSOCIATED:
                return AppUtils.getResString(StringIds2.mira_net_associated);

            case MIRA_NET_STATE_IS_COORDINATOR:
                return AppUtils.getResString(StringIds2.mira_net_coordinator);

            case MIRA_NET_NOT_ASSOCIATED:
                return AppUtils.getResString(StringIds2.mira_net_not_associated);

            case MIRA_NET_STATE_JOINED:
                return AppUtils.getResString(StringIds2.mira_net_joined);

            default:
                return AppUtils.getResString(StringIds2.mira_net_unknown);
        }
    }
}
