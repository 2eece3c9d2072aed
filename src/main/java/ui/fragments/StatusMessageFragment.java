/*
 * Shows a status message with a severity icon and exactly one of three buttons, each forwarding
 * its click to the host activity as a MessageListener. Views are inflated, wired and cached once.
 * On every onCreateView, bindState reads an InfoMessage from the arguments, sets the text, picks
 * the icon background from the severity and chooses the visible button from the action. A severity
 * or action value without a case stops binding with a RuntimeException.
 */
package ui.fragments;

import app.res.ids.DimenIds2;
import app.res.ids.LayoutIds;
import app.res.ids.ViewIds;
import app.status.InfoMessage;

import logging.Logger;

import app.strings.AppUtils;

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
 * Message fragment
 *
 * A generic "Status/Info" display. Pass arguments using:
 *
 * "data" => Custom parcelable, see InfoMessage
 *
 */
public class StatusMessageFragment extends Fragment {

    private MessageListener listener;

    private View rootView;

    private TextView titleText;

    private ImageView iconView;

    private CallenexButton primaryButton;

    private CallenexButton secondaryButton;

    private CallenexButton tertiaryButton;

    private void createViews(LayoutInflater inflater, ViewGroup container) {

        rootView = inflater.inflate(LayoutIds.fragment_status_message, container, false);

        titleText = rootView.findViewById(ViewIds.message_text);

        iconView = rootView.findViewById(ViewIds.icon_image);

        // Primary, secondary and tertiary map to the layout ids back_button,
        // connection_lost_button and ok_button; the action cases below rely on this mapping.
        primaryButton = rootView.findViewById(ViewIds.back_button);
        secondaryButton = rootView.findViewById(ViewIds.connection_lost_button);
        tertiaryButton = rootView.findViewById(ViewIds.ok_button);

        primaryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onPrimaryClicked();
            }
        });

        secondaryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onSecondaryClicked();
            }
        });

        tertiaryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onTertiaryClicked();
            }
        });

    }

    /**
     * Requires the views from createViews. The text is set before either switch, so it is already
     * shown if a switch throws.
     */
    public void bindState(Bundle data) {

        InfoMessage message = data.getParcelable("data");

        titleText.setText(message.getMessage());

        // Sets the icon as a background drawable, not as the image source. SUCCESS, INFO and
        // WARNING each have a drawable, and any other severity throws.
        switch (message.getSeverity()) {

            case SUCCESS:

                iconView.setBackground(
                        AppUtils.getDrawableRes(
                                DimenIds2.ic_status_success
                        )
                );

                break;

            case INFO:

                iconView.setBackground(
                        AppUtils.getDrawableRes(
                                DimenIds2.ic_status_info
                        )
                );

                break;

            case WARNING:

                iconView.setBackground(
                        AppUtils.getDrawableRes(
                                DimenIds2.ic_status_warning
                        )
                );

                break;

            default:
                throw new RuntimeException("Not implemented!");

        }

        // Each action leaves exactly one button visible: BACK shows the primary,
        // BACK_AND_DEVICE_CONNECTION_LOST the secondary, and OK the tertiary.
        switch (message.getAction()) {

            case BACK:

                primaryButton.setVisibility(View.VISIBLE);
                secondaryButton.setVisibility(View.GONE);
                tertiaryButton.setVisibility(View.GONE);

                break;

            case BACK_AND_DEVICE_CONNECTION_LOST:

                primaryButton.setVisibility(View.GONE);
                secondaryButton.setVisibility(View.VISIBLE);
                tertiaryButton.setVisibility(View.GONE);

                break;

            case OK:

                primaryButton.setVisibility(View.GONE);
                secondaryButton.setVisibility(View.GONE);
                tertiaryButton.setVisibility(View.VISIBLE);

                break;

            default:
                throw new RuntimeException("Unhandled button state!");

        }

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        try {
            // A failed cast is only logged, and listener then stays null.
            listener = (MessageListener) context;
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

        // Binding runs even for the cached view, so new arguments take effect whenever the view is
        // created again.
        bindState(getArguments());

        return rootView;

    }

}
