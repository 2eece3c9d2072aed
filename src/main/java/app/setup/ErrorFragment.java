/*
 * Shows an error message taken from the fragment arguments, with a single button that asks the
 * SetupListener to dismiss. The message is set in onCreateView after the text view is found, so
 * the arguments must be present by then. Clicks are ignored until setListener has been called.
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

import com.callenex.mytoollib.customui.CallenexButton;

public class ErrorFragment extends Fragment
{
    private View rootView;
    private TextView messageView;
    private CallenexButton button;
    private SetupListener listener;


    //
    //---------- CREATING THE VIEW ---------------------------------------------
    //

    private void inflateView(LayoutInflater inflater, ViewGroup container)
    {
        rootView = inflater.inflate(LayoutIds.errorFragment, container, false);
    }


    private void showMessage(Bundle data)
    {
        // getArguments() must not be null; a missing key gives a null string, which setText shows
        // as empty text.
        String message = data.getString("BUNDLE_EXTRA_ERROR_MESSAGE");
        messageView.setText(message);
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
        // Inflates only once and reuses the kept view on later calls.
        if (rootView == null)
            inflateView(inflater, container);

        messageView = rootView.findViewById(ViewIds.errorMessageText);
        button = rootView.findViewById(ViewIds.cancelButton);
        button.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // Without a listener the click is ignored.
                if (listener != null)
                    listener.onDismiss();
            }
        });

        // Runs after messageView is found, because showMessage writes to it.
        showMessage(getArguments());
        return rootView;
    }

    @Override
    public void onDetach()
    {
        super.onDetach();
    }
}
