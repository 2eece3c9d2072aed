/*
 * Shows an informational message from the fragment arguments, with one button that reports a
 * confirmation to the SetupListener. The message is filled in during onCreateView, after its text
 * view is found. A click before setListener has been called does nothing.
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

public class InfoFragment extends Fragment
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
        rootView = inflater.inflate(LayoutIds.infoFragment, container, false);
    }


    private void showMessage(Bundle data)
    {
        // getArguments() must not be null; a missing key gives a null string, which setText shows
        // as empty text.
        String message = data.getString("BUNDLE_EXTRA_INFO_MESSAGE");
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

        messageView = rootView.findViewById(ViewIds.messageText);
        button = rootView.findViewById(ViewIds.confirmButton);
        button.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // Without a listener the click is ignored.
                if (listener != null)
                    listener.onConfirm();
            }
        });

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
