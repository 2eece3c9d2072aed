/*
 * Shows a two-button choice screen and forwards each button click to the host activity, which must
 * implement ChoiceListener. The view hierarchy is inflated once in onCreateView and cached, so
 * later calls return the same views with the same click handlers.
 */
package ui.fragments;

import app.res.ids.LayoutIds;
import app.res.ids.ViewIds;

import logging.Logger;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.callenex.mytoollib.customui.CallenexButton;

/**
 * Choice fragment
 *
 * The user has to pick either the first or the second choice
 */
public class ChoiceFragment extends Fragment {

    private ChoiceListener listener;

    private View rootView;

    private TextView titleText;

    private ImageView iconView;

    private CallenexButton firstButton;

    private CallenexButton secondButton;

    private void createViews(LayoutInflater inflater, ViewGroup container) {

        // attachToRoot is false, so the framework rather than this call adds the view to
        // container.
        rootView = inflater.inflate(LayoutIds.fragment_choice, container, false);

        titleText = rootView.findViewById(ViewIds.message_text);

        iconView = rootView.findViewById(ViewIds.icon_image);

        // The first choice is wired to the view with id cancel_button and the second to
        // remote_update_button; changing those layout ids breaks this mapping.
        firstButton = rootView.findViewById(ViewIds.cancel_button);

        secondButton = rootView.findViewById(ViewIds.remote_update_button);

        firstButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onFirstChoice();
            }
        });

        secondButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onSecondChoice();
            }
        });

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        try {
            // If the host is not a ChoiceListener, the cast failure is only logged and listener
            // stays null.
            listener = (ChoiceListener) context;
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

        return rootView;

    }

}
