/*
 * Collects a unit type and serial number through one hex text field and hands them to the
 * SetupListener on submit. A stored pair from the arguments is written back into the field, and
 * submit is enabled only while the field reports valid, rechecked after every edit. The next
 * button calls onNext without reading the input. Pressing done or next on the keyboard hides it
 * and moves focus to the header rather than submitting.
 */
package app.setup;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import app.res.ids.LayoutIds;
import app.res.ids.ViewIds;
import app.strings.AppUtils;
import app.util.bits.UInt32;

import com.callenex.mytoollib.customui.CallenexButton;
import com.callenex.mytoollib.customui.SerialNumberTextInputLayout;

public class SerialNumberFragment extends Fragment
{
    private View rootView, headerView;
    private CallenexButton nextButton, submitButton;
    private SerialNumberTextInputLayout serialInput;
    private SetupListener listener;


    //
    //---------- CREATING THE VIEW ---------------------------------------------
    //

    private void inflateView(LayoutInflater inflater, ViewGroup container)
    {
        rootView = inflater.inflate(LayoutIds.serialNumberFragment, container, false);
    }


    private void restoreInput(Bundle data)
    {
        // Both values must be present to restore the field; if either is missing the field keeps
        // its current text.
        UInt32 unitType = (UInt32)data.getSerializable("BUNDLE_EXTRA_STORED_UNIT_TYPE");
        UInt32 serialNr = (UInt32)data.getSerializable("BUNDLE_EXTRA_STORED_SERIAL_NUMBER");

        if (unitType != null && serialNr != null)
        {
            // unit type and serial number are shown as one hex string
            String unitTypeHex = AppUtils.bytesToHex(unitType.toBytesBigEndian());
            String serialNrHex = AppUtils.bytesToHex(serialNr.toBytesBigEndian());
            // The unit type's digits come first and the serial number's follow, both written from
            // big-endian bytes.
            String serialText = unitTypeHex + serialNrHex;
            serialInput.setText(serialText);
        }
        // Runs even when nothing was restored, so submit starts disabled for empty or invalid
        // text.
        updateSubmitState();
    }


    //
    //---------- IMPLEMENTATION ------------------------------------------------
    //


    private void updateSubmitState()
    {
        // Enabled exactly while the field reports valid input.
        if (serialInput.isValid())
            submitButton.setEnabled(true);
        else
            submitButton.setEnabled(false);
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
        // Inflates only once; a repeat call adds another text watcher to the same field.
        if (rootView == null)
            inflateView(inflater, container);

        headerView = rootView.findViewById(ViewIds.header);
        serialInput = rootView.findViewById(ViewIds.serialNumberInput);

        serialInput.getEditText().setOnEditorActionListener(new TextView.OnEditorActionListener()
        {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent)
            {
                // Only done and next are handled; returning false leaves the editor's default
                // handling for the action in place.
                if ((actionId == EditorInfo.IME_ACTION_DONE) || (actionId == EditorInfo.IME_ACTION_NEXT))
                {
                    AppUtils.hideKeyboardFromView(serialInput);
                    serialInput.clearFocus();
                    // Focus moves to the header, so the field no longer holds it.
                    headerView.requestFocus();
                }
                return false;
            }
        });

        serialInput.getEditText().addTextChangedListener(new TextWatcher()
        {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after)
            {
                // not used
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count)
            {
                // not used
            }

            @Override
            public void afterTextChanged(Editable editable)
            {
                // Rechecked after every edit, including text set by restoreInput.
                updateSubmitState();
            }
        });


        // buttons
        nextButton = rootView.findViewById(ViewIds.nextButton);
        nextButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // Without a listener the click is ignored.
                if (listener == null)
                    return;

                listener.onNext();
            }
        });


        submitButton = rootView.findViewById(ViewIds.submitButton);
        submitButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                if (listener == null)
                    return;

                // Validity is checked again at click time, so invalid input never reaches onSubmit
                // even if the button is enabled.
                if (serialInput.isValid())
                {
                    // The field's device type is what gets passed as the unit type.
                    UInt32 unitType = serialInput.getDeviceType();
                    UInt32 serialNr = serialInput.getSerialNumber();
                    listener.onSubmit(unitType, serialNr);
                }
            }
        });

        // Runs after the text watcher is added, and restoreInput updates the submit state itself
        // either way.
        restoreInput(getArguments());
        return rootView;
    }


    @Override
    public void onDetach()
    {
        super.onDetach();
    }

}
