/*
 * Shows a message taken from the fragment arguments and offers no buttons and no listener. The
 * message is set in onCreateView once its text view has been found.
 */
package app.setup;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.res.ids.LayoutIds;
import app.res.ids.ViewIds;

public class LoadingFragment extends Fragment
{
    private View rootView;
    private TextView messageView;


    //
    //---------- CREATING THE VIEW ---------------------------------------------
    //

    private void inflateView(LayoutInflater inflater, ViewGroup container)
    {
        rootView = inflater.inflate(LayoutIds.loadingFragment, container, false);
    }


    private void showMessage(Bundle data)
    {
        // The arguments must be present; a missing key gives null, which setText shows as empty
        // text.
        String message = data.getString("BUNDLE_EXTRA_LOADING_MESSAGE");
        messageView.setText(message);
    }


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
        // Inflates only once and reuses the kept view on later calls.
        if (rootView == null)
            inflateView(inflater, container);

        messageView = rootView.findViewById(ViewIds.messageText);
        // Called after messageView is found, because showMessage writes to it.
        showMessage(getArguments());
        return rootView;
    }

    @Override
    public void onDetach()
    {
        super.onDetach();
    }
}
