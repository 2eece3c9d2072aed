/*
 * Contract for the factory's dialogs: a title, a DialogPayload, and start with a listener.
 */
package paramedit;

import android.content.Context;

import payload.DialogPayload;

public interface ParamEditor {
    String getTitle();
    DialogPayload getController();
    void start(Context context, ParamEditListener listener);
}
