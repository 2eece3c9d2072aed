/*
 * Fragment that shows a single action button and forwards its clicks to the hosting activity
 * through the Host interface. onAttach casts the context to Host, and onCreateView inflates the
 * layout once and reuses it on later calls.
 */
package app.ui2;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.res.ids.LayoutIds;
import app.res.ids.ViewIds;

import com.callenex.mytoollib.customui.CallenexButton;

import logging.Logger;

public class ButtonFragment extends Fragment {

    /**
     * Stays null if the hosting context does not implement Host, because the cast failure is only
     * logged.
     */
    private Host host;
    private View rootView;
    private CallenexButton button;

    private void createView(LayoutInflater inflater, ViewGroup container) {

        rootView = inflater.inflate(LayoutIds.buttonFragment, container, false);

        button = (CallenexButton) rootView.findViewById(ViewIds.actionButton);

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks go straight to the host; there is no local handling.
                host.onActionClicked();
            }
        });
    }

    private void handleArguments(Bundle bundle) {

    }

    @Override
    public void onAttach(Context context) {

        super.onAttach(context);

        try {
            host = (Host) context;
        } catch (ClassCastException e) {
            Logger.logException(e);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The view is inflated only on the first call. Later calls return the same rootView, so
        // the button and its listener are kept.
        if (rootView == null) {
            createView(inflater, container);
        }

        handleArguments(getArguments());

        return rootView;
    }

    public interface Host extends BaseHost {

        void onActionClicked();
    }
}
