/*
 * Contract for a parameter editor: configure it with a Context and presenter, then read its name,
 * that presenter and a dialog payload.
 */
package app.parameters;

import app.ui.serial.ValueScreenPresenter;

import android.content.Context;

import payload.DialogPayload;

public interface ParameterEdit {
    /**
     * Configures the edit with context and parameter
     */
    void configure(Context context, ValueScreenPresenter block);

    String getName();

    ValueScreenPresenter getParameter();

    DialogPayload getFragment();
}
