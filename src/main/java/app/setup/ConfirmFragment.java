/*
 * Shows a confirmation screen with two buttons: the primary button asks the SetupListener to retry
 * and the cancel button asks it to dismiss. Clicks do nothing until setListener has been called.
 * The inflated view is kept and reused if onCreateView runs again.
 */
package app.setup;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.res.ids.LayoutIds;
import app.res.ids.ViewIds;

import com.callenex.mytoollib.customui.CallenexButton;

public class ConfirmFragment extends Fragment
{
    private View rootView;
    private SetupListener listener;


    //
    //---------- CREATING THE VIEW ---------------------------------------------
    //

    private void inflateView(LayoutInflater inflater, ViewGroup container)
    {
        rootView = inflater.inflate(LayoutIds.confirmFragment, container, false);
    }


    //
    //---------- BUTTON HANDLERS -----------------------------------------------
    //

    private void onPrimaryClick(View view)
    {
        // Without a listener the click is ignored.
        if (listener != null)
            listener.onRetry();
    }

    private void onSecondaryClick(View view)
    {
        if (listener != null)
            listener.onDismiss();
    }


    //
    //---------- PUBLIC INTERFACE ----------------------------------------------
    //

    public void setListener(SetupListener listener) { this.listener = listener; }


    //
    //---------- SYSTEM OVERRIDES ----------------------------------------------
    //

    @Override
    public void onAttach(Context context)
    {
        super.onAttach(context);
    }


    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Inflates only once; a repeat call sets new click handlers on the same buttons, replacing
        // the earlier ones.
        if (rootView == null)
            inflateView(inflater, container);

        ((CallenexButton) rootView.findViewById(ViewIds.primaryButton)).setOnClickListener(view -> onPrimaryClick(view));
        ((CallenexButton) rootView.findViewById(ViewIds.cancelButton)).setOnClickListener(view -> onSecondaryClick(view));

        return rootView;
    }

    @Override
    public void onDetach()
    {
        super.onDetach();
    }
}
