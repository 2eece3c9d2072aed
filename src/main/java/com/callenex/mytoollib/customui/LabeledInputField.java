/*
 * A labeled text input built by inflating a layout into this LinearLayout. The layout holds a
 * header TextView, an ExtendedEditText and a helper TextView. After inflating, each of the three
 * views gets a fresh id, and the field is placed below the header with a 48dp height and the
 * helper below the field through RelativeLayout rules. The header and field get one asset font,
 * and the helper starts hidden. The public methods forward to the inner field or header, and
 * getTextField exposes the field itself.
 */
package com.callenex.mytoollib.customui;

import app.res.ids.LayoutIds;
import app.res.ids.ViewIds;

import android.content.Context;
import android.graphics.Typeface;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class LabeledInputField extends LinearLayout {

    private TextView headerView;
    private TextView helperText;
    private ExtendedEditText textField;

    public LabeledInputField(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(LayoutIds.LABELED_INPUT_FIELD, this, true);

        headerView = findViewById(ViewIds.LABELED_INPUT_FIELD_header);
        helperText = findViewById(ViewIds.LABELED_INPUT_FIELD_helper_text);
        textField = findViewById(ViewIds.LABELED_INPUT_FIELD_text);

        // Ids from generateViewId are unique within the process. After the setId calls,
        // findViewById with the layout's id constants no longer finds these views, and the BELOW
        // rules point at the new ids.
        int headerId = View.generateViewId();
        int helperId = View.generateViewId();
        int fieldId = View.generateViewId();

        headerView.setId(headerId);
        helperText.setId(helperId);
        textField.setId(fieldId);

        // 48dp converted to pixels for the current density; at a density of 2 this is 96px.
        int px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48, getResources().getDisplayMetrics());

        // These are RelativeLayout params, so the BELOW rules only take effect if the inflated
        // views sit in a RelativeLayout.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, px);
        params.addRule(RelativeLayout.BELOW, headerId);
        textField.setLayoutParams(params);

        params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.BELOW, fieldId);
        helperText.setLayoutParams(params);

        applyFont();
        // INVISIBLE still takes up layout space, so showing the helper later does not shift the
        // surrounding views.
        helperText.setVisibility(INVISIBLE);
    }

    private void applyFont() {
        // The typeface is read from the assets on every call. Typeface.createFromAsset throws if
        // the named file is not in the assets.
        Typeface font = Typeface.createFromAsset(getContext().getAssets(), "Roboto-Medium.ttf");
        headerView.setTypeface(font);
        // ExtendedEditText's setTypeface also updates its own paint, so the prefix and suffix use
        // this font too.
        textField.setTypeface(font);
    }

    public void addTextWatcher(TextWatcher watcher) {
        textField.addTextChangedListener(watcher);
    }

    public void clearError() {
        textField.setError(null);
    }

    public void setEmailInput() {
        textField.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
    }

    public void setPasswordInput() {
        textField.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        // TextView switches to a monospace typeface when given a password input type, so the font
        // is applied again afterwards.
        applyFont();
    }

    public void setPhoneInput() {
        textField.setInputType(InputType.TYPE_CLASS_PHONE);
    }

    public ExtendedEditText getTextField() {
        return textField;
    }

    public void setErrorMessage(String errorMessage) {
        // The error is shown on the field itself; the helper text view is not used for errors.
        textField.setError(errorMessage);
    }

    public void setHeaderText(String text) {
        headerView.setText(text);
    }

    public void setPrefix(String prefix) {
        textField.setPrefix(prefix);
    }

    public void setReadOnly(boolean readOnly) {
        // Read-only is done by disabling the field, so it also stops taking focus and input.
        if (readOnly) {
            textField.setEnabled(false);
        } else {
            textField.setEnabled(true);
        }
    }

    public void setSuffix(String suffix) {
        textField.setSuffix(suffix);
    }

    public void setText(String value) {
        textField.setText(value);
    }
}
