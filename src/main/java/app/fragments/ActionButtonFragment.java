/*
 * Shows a title and a single button, and passes each button tap to the hosting context, which is
 * expected to implement ActionCallback. onAttach captures that context as the listener before the
 * view is built. onCreateView inflates the layout once and returns the same view on later calls.
 */
package app.fragments;

import app.res.ids.LayoutIds;
import app.res.ids.ViewIds;

import logging.Logger;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.callenex.mytoollib.customui.CallenexButton;

public class ActionButtonFragment extends Fragment {

    /***********************************************************************************************
     *
     * START OF STANDARD VARIABLE DECLARATIONS
     *
     ***********************************************************************************************/

    private View rootView;
    private TextView titleView;
    private CallenexButton actionButton;
    private ActionCallback listener;

    /***********************************************************************************************
     *
     * START OF INITIALIZATION METHODS
     *
     ***********************************************************************************************/

    private void inflateViews(LayoutInflater inflater, ViewGroup container) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container.
        rootView = inflater.inflate(LayoutIds.fragmentActionButton, container, false);

        titleView = rootView.findViewById(ViewIds.actionTitle);
        actionButton = rootView.findViewById(ViewIds.actionButton);
        // Taps are forwarded through onButtonClick to the listener captured in onAttach.
        actionButton.setOnClickListener(v -> onButtonClick(v));
    }

    /***********************************************************************************************
     *
     * START OF VIEW EVENT HANDLERS
     *
     ***********************************************************************************************/

    private void onButtonClick(View button) {
        listener.onAction();
    }

    /***********************************************************************************************
     *
     * START OF FRAGMENT LIFECYCLE MANAGEMENT
     *
     ***********************************************************************************************/

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // If the host does not implement ActionCallback, the cast fails, the error is logged,
            // and listener keeps its previous value.
            listener = (ActionCallback)context;
        } catch(ClassCastException e) {
            Logger.logError(e);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // rootView is kept across calls, so a recreated fragment view reuses the first inflation
        // and its click wiring.
        if(rootView == null) {
            inflateViews(inflater, container);
        }

        return rootView;
    }
}
