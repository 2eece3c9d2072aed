/*
 * Shows a status message with a determinate progress bar and one button. It registers itself with
 * the host activity, a ProgressListener, so the host can push updates through showData.
 * Registration happens in onAttach and is undone in onDetach. The initial message comes from the
 * "data" argument each time the view is created.
 */
package ui.fragments;

import app.res.ids.LayoutIds;
import app.res.ids.ViewIds;
import app.status.ProgressMessage;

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

public class ProgressFragment extends Fragment implements ProgressView {

    private ProgressListener listener;

    private View rootView;

    private TextView statusText;

    private ProgressBar progressBar;

    private CallenexButton cancelButton;

    private void createViews(LayoutInflater inflater, ViewGroup container) {

        rootView = inflater.inflate(LayoutIds.fragment_progress, container, false);

        statusText = rootView.findViewById(ViewIds.message_text);

        progressBar = rootView.findViewById(ViewIds.progress_bar);

        // A scale of 10000 steps lets showData map a fractional progress value to an integer with
        // four decimal places of resolution.
        progressBar.setMax(10000);

        cancelButton = rootView.findViewById(ViewIds.cancel_button);

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cancel button calls onConfirmRequested, not onCancelRequested.
                listener.onConfirmRequested();
            }
        });

    }

    /**
     * Writes to views made in createViews, so calls from the host assume that onCreateView has
     * already run.
     */
    @Override
    public void showData(ProgressMessage statusData) {

        float progress = statusData.getProgress();

        statusText.setText(statusData.getMessage());

        // Progress is treated as a fraction of 1: 0.25 becomes 2500 of 10000, and the int cast
        // truncates, so 0.99995 gives 9999.
        progressBar.setProgress((int) ((progress - 0) * (10000)));

    }

    public void loadArguments(Bundle bundle) {

        ProgressMessage message = bundle.getParcelable("data");

        showData(message);

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        try {
            listener = (ProgressListener) context;

            listener.registerView(this);

        }
        catch (ClassCastException e) {
            Logger.logException(e);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        if (rootView == null) {
            createViews(inflater, container);
        }

        loadArguments(getArguments());

        return rootView;

    }

    @Override
    public void onDetach() {
        super.onDetach();

        try {

            // Guards against an earlier failed cast. Any exception from unregistering is logged
            // rather than thrown out of the lifecycle callback.
            if (listener != null) {
                listener.unregisterView(this);
            }

        }
        catch (Exception e) {
            Logger.logException(e);
        }

    }

}
