/*
 * Full-screen dialog listing the ValueOptions of one DeviceValue, titled with that value's display
 * name in the app's default language. The caller supplies the options and the value through the
 * setters before the view is created. The hosting activity must implement
 * OptionSelectDialogListener, which onAttach enforces. A tapped option is reported only when it is
 * valid for the value. Cancel is reported to the listener, which decides what happens next; with
 * no value set, the dialog dismisses itself.
 */
package com.callenex.mytoollib.activities.deviceManagement.ioParameterConfigure.parameterEdit;

import com.callenex.mytoollib.R;

import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ListView;

import com.callenex.mytoollib.customui.CallenexButton;
import com.callenex.mytoollib.customui.CallenexTitleHeader;
import com.callenex.mytoollib.logic.App;
import com.callenex.mytoollib.models.device.values.DeviceValue;
import com.callenex.mytoollib.models.device.values.ValueOptions.ValueOption;

import parameters.ui.ValueOptionAdapter;

import java.util.List;

public class OptionSelectDialog extends DialogFragment {

    private CallenexTitleHeader header;
    private ListView optionList;
    private CallenexButton cancelButton;
    /**
     * A raw list that is given to ValueOptionAdapter and also indexed by tap position, so list
     * rows and elements line up one to one; elements are cast to ValueOption on tap.
     */
    private List options;
    private DeviceValue value;
    /**
     * Taken from the attaching context in onAttach.
     */
    private OptionSelectDialogListener listener;

    public interface OptionSelectDialogListener{
        void onOptionSelected(DeviceValue value, ValueOption option);
        void onCancel();
    }

    /**
     * Stored in a field only; onCreateView reads it, so it must be set before the dialog is shown.
     */
    public void setOptions(List options) {
        this.options = options;
    }

    public void setValue(DeviceValue value) {
        this.value = value;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement the listener fails here with a message naming the
        // context, instead of failing later on the first callback.
        try {
            listener = (OptionSelectDialogListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString()
                    + " must implement OptionSelectDialogListener");
        }

    }


    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Removes the window title; the CallenexTitleHeader in the layout shows the title instead.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.parameter_option_dialog, container, false);

        this.header = (CallenexTitleHeader) view.findViewById(R.id.pageTitle);
        this.optionList      = (ListView) view.findViewById(R.id.option_list);

        this.cancelButton = (CallenexButton) view.findViewById(R.id.cancel_button);
        // Cancel does not dismiss the dialog itself; the listener decides what to do.
        this.cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onCancel();
            }
        });

        // With no value the dialog dismisses itself, but the inflated view is still returned.
        if(value == null){
            this.dismiss();
        } else {
            String parameterDisplayName = value.getDisplayName(App.getDefaultLanguage());
            header.setText(parameterDisplayName);

            ValueOptionAdapter optionListAdapter = new ValueOptionAdapter(getActivity(), this.options, this.value);
            optionList.setAdapter(optionListAdapter);

            optionList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // An option whose isValid returns false for the value is ignored and the
                    // dialog stays open.
                    ValueOption selectedOption = (ValueOption) options.get(position);
                    if(selectedOption.isValid(value)){
                        listener.onOptionSelected(value, selectedOption);
                    }
                }
            });
        }
        return view;
    }

    @Override
    public void onStart()
    {
        super.onStart();

        final Dialog dialog = this.getDialog();

        // getDialog is null when the fragment is not shown as a dialog. Otherwise the window is
        // stretched to match its parent in both directions, done here because the window exists by
        // onStart.
        if (dialog != null) {
            int width = ViewGroup.LayoutParams.MATCH_PARENT;
            int height = ViewGroup.LayoutParams.MATCH_PARENT;
            dialog.getWindow().setLayout(width, height);
        }
    }
}
