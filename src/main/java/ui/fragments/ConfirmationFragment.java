/*
 * Shows a message with up to two buttons, whose visibility depends on the action carried in the
 * fragment arguments. The host activity must implement ProgressListener. The confirm button calls
 * onConfirmRequested and the cancel button calls onCancelRequested. Views are inflated once and
 * cached, but the state is rebound from the arguments on every onCreateView.
 */
package ui.fragments;

import app.res.ids.LayoutIds;
import app.res.ids.ViewIds;
import app.status.IndeterminateMessage;

import logging.Logger;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.callenex.mytoollib.customui.CallenexButton;

public class ConfirmationFragment extends Fragment {

    private ProgressListener listener;

    private View rootView;

    private TextView titleText;

    private ProgressBar progressBar;

    private CallenexButton confirmButton;

    private CallenexButton cancelButton;

    private void createViews(LayoutInflater inflater, ViewGroup container) {

        rootView = inflater.inflate(LayoutIds.fragment_confirmation, container, false);

        titleText = rootView.findViewById(ViewIds.message_text);

        progressBar = rootView.findViewById(ViewIds.progress_bar);

        // Confirm is wired to the view with id cancel_button, and cancel to back_button.
        confirmButton = rootView.findViewById(ViewIds.cancel_button);

        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onConfirmRequested();
            }
        });

        cancelButton = rootView.findViewById(ViewIds.back_button);

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onCancelRequested();
            }
        });

    }

    /**
     * Requires createViews to have run, because it writes to titleText and both buttons. The
     * bundle must hold an IndeterminateMessage under the key "data".
     */
    public void bindState(Bundle data) {

        IndeterminateMessage message = data.getParcelable("data");

        titleText.setText(message.getMessage());

        // NAVIGATE_BACK shows only cancel, ALL_HIDDEN shows neither button, and CANCEL_UPDATE
        // shows only confirm.
        switch (message.getAction()) {

            case NAVIGATE_BACK:

                confirmButton.setVisibility(View.GONE);

                cancelButton.setVisibility(View.VISIBLE);

                break;

            case ALL_HIDDEN:

                confirmButton.setVisibility(View.GONE);

                cancelButton.setVisibility(View.GONE);

                break;

            case CANCEL_UPDATE:

                confirmButton.setVisibility(View.VISIBLE);

                cancelButton.setVisibility(View.GONE);

                break;

            // Any other action value ends binding with this exception, after the title text has
            // already been set.
            default:
                throw new RuntimeException("Unhandled button state!");

        }

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        try {
            // A failed cast is only logged, and listener then stays null.
            listener = (ProgressListener) context;
        }
        catch (ClassCastException e) {
            Logger.logException(e);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {

        if (rootView == null) {
            createViews(inflater, container);
        }

        // Runs even when the cached view is reused, so the current arguments always drive the
        // displayed state.
        bindState(getArguments());

        return rootView;

    }

}
