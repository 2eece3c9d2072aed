/*
 * Fragment that shows a progress bar and a back button. The button forwards to the host's
 * onBackRequested, and hideProgress lets the activity hide the bar. The layout is inflated once
 * and reused across onCreateView calls.
 */
package app.ui2;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import app.res.ids.LayoutIds;
import app.res.ids.ViewIds;

import com.callenex.mytoollib.customui.CallenexButton;

import logging.Logger;

public class ProgressFragment extends Fragment {

    private Host host;
    private View rootView;
    private ProgressBar progressBar;
    private CallenexButton button;

    private void createView(LayoutInflater inflater, ViewGroup container) {

        rootView = inflater.inflate(LayoutIds.progressFragment, container, false);

        progressBar = (ProgressBar) rootView.findViewById(ViewIds.progressBar);

        button = (CallenexButton) rootView.findViewById(ViewIds.progressButton);

        button.setOnClickListener(v -> onButtonClick(v));
    }

    private void onButtonClick(View v) {
        host.onBackRequested();
    }

    private void handleArguments(Bundle bundle) {

    }

    /**
     * Needs onCreateView to have run first, since progressBar is assigned only in createView.
     * INVISIBLE keeps the bar's space in the layout, unlike GONE.
     */
    public void hideProgress() {

        progressBar.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onAttach(Context context) {

        super.onAttach(context);

        try {
            // If the activity does not implement Host, the failure is only logged and host stays
            // null.
            host = (Host) context;
        } catch (ClassCastException e) {
            Logger.logException(e);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflated once; later calls hand back the same view and button listener.
        if (rootView == null) {
            createView(inflater, container);
        }

        handleArguments(getArguments());

        return rootView;
    }

    /**
     * Declares nothing itself, so the onBackRequested called in onButtonClick comes from BaseHost.
     */
    public interface Host extends BaseHost {
    }
}
