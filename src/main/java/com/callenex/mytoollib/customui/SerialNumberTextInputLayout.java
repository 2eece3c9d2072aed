/*
 * Takes a serial number as input and rewrites each edit into the XXXX-XX-XX-XXXXXXXX pattern of
 * uppercase hex digits, keeping the cursor beside the character just typed. Listeners are attached
 * in onFinishInflate, once the inner edit text exists. Every text change runs applyMask, and focus
 * changes switch between showing the hint and showing a validation error. Validity, device type
 * and running number all come from handing the displayed text, dashes included, to DeviceSerial.
 */
package com.callenex.mytoollib.customui;

import app.config.save.DeviceSerial;

import app.res.ids.StringIds2;
import app.res.ids.StyleIds;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.view.ContextThemeWrapper;

import com.google.android.material.textfield.TextInputLayout;

import app.strings.AppUtils;

import app.device.util.DeviceDataUtils;

import org.apache.commons.lang3.StringUtils;

import app.util.bits.UInt32;

public class SerialNumberTextInputLayout extends TextInputLayout {

  private String separator = "-";
  private int leadingGroupSize = 8;
  private int trailingGroupSize = 8;

  public SerialNumberTextInputLayout(Context context, AttributeSet attrs) {
    // Wraps the context in a fixed style so the material field is drawn with it. Error display is
    // enabled up front so setError can show text under the field.
    super(new ContextThemeWrapper(context, StyleIds.STYLE_RES), attrs);

    setErrorEnabled(true);
  }

  private String getDashlessEditText() {
    return getEditText().getText().toString().replace("-", "");
  }

  private void showInvalidError() {
    if (!isValid()) {
      setError(AppUtils.getResString(StringIds2.invalidSerialError));
    }
  }

  // Moves the cursor by the change in digits and dashes in front of it after reformatting
  private int computeCursorPosition(String oldText, int oldCursorPos, String newText) {
    final String noDashOld = oldText.replace("-", "");
    final String noDashNew = newText.replace("-", "");

    int lenDiff = noDashNew.length() - noDashOld.length();
    // Math.min guards the case where the new text is shorter than the old cursor offset. Example:
    // ABCD is typed and E is entered at the end, so oldText is ABCDE with the cursor at 5 and
    // newText is ABCD-E. The digit counts match, so lenDiff is 0. The new prefix ABCD- holds one
    // dash against none before, so the cursor moves to 6, just after E.
    int dashDifference = StringUtils.countMatches(newText.substring(0, Math.min(oldCursorPos, newText.length())), "-")
        - StringUtils.countMatches(oldText.substring(0, oldCursorPos), "-");

    int cursorPos = oldCursorPos + lenDiff + dashDifference;

    // Clamping keeps the result a valid setSelection index for the new text.
    return DeviceDataUtils.clamp(cursorPos, 0, newText.length());
  }

  private void clearHint() {
    setHint("");
  }

  private void attachListeners() {
    getEditText().addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) { }

      @Override
      public void afterTextChanged(Editable s) {
        // Runs on every change, including the one caused by applyMask's own setText. That second
        // pass finds the text already formatted and does nothing.
        applyMask(s);
        updateCounter();
      }
    });

    getEditText().setOnFocusChangeListener(new OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
          // Gaining focus removes any earlier error and the hint, so typing starts on a bare
          // field.
          clearError();
          clearHint();
        } else {
          // On focus loss, a non-empty field is checked and may show an error, while an empty
          // field gets its hint back.
          if (getDashlessEditText().length() > 0) {
            showInvalidError();
          } else {
            showEmptyHint();
          }
        }
      }
    });
  }

  // Fills each 'X' of the template with the next input character matching validators; other template characters are copied
  private String formatInput(String input, String template, String validators) {
    int inputIndex = 0;
    int patternIndex = 0;
    StringBuilder sbResult = new StringBuilder();
    // Stops when either the template or the input runs out, so a template dash is only added once
    // a digit follows it. Example: ABCDEF12 gives ABCD-EF-12. An input dash that meets an X fails
    // the validator and is skipped without using up a slot.
    while (patternIndex < template.length() && inputIndex < input.length()) {
      if (template.charAt(patternIndex) == 'X') {
        if (String.valueOf(input.charAt(inputIndex)).matches(validators)) {
          sbResult.append(input.charAt(inputIndex));
          patternIndex++;
        }
        inputIndex++;
      } else {
        sbResult.append(template.charAt(patternIndex));
        patternIndex++;
      }
    }
    return sbResult.toString();
  }

  private void applyMask(Editable s) {
    // allow only hex digits and separators
    String enteredString = s.toString().replaceAll("[^a-fA-F0-9" + separator + "]", "").toUpperCase();

    // Characters beyond the 16 X slots are dropped, because the loop ends with the template.
    String formattedString = formatInput(enteredString, "XXXX-XX-XX-XXXXXXXX", "[a-fA-F0-9]");

    // Apply final result only if string has changed to prevent loop
    if (!formattedString.equals(s.toString())) {
      // Compute new cursor position
      int oldCursorPos = getEditText().getSelectionStart();
      // Read before setText, so the cursor offset and this text both describe the entry as the
      // user left it.
      String oldEntry = String.valueOf(getEditText().getText());
      int newCursorPos = computeCursorPosition(oldEntry, oldCursorPos, formattedString);

      // Set text and then cursor position
      getEditText().setText(formattedString);
      getEditText().setSelection(newCursorPos);
    }
  }

  private void clearError() {
    setError(null);
  }

  private void showEmptyHint() {
    setHint(AppUtils.getResString(StringIds2.serialHint));
  }

  private void updateCounter() {
    // Sets the counter limit to 8 + 8 = 16 on every change.
    setCounterMaxLength(leadingGroupSize + trailingGroupSize);
  }

  public UInt32 getDeviceType() {
    DeviceSerial serial = new DeviceSerial(getEditText().getText().toString());

    // An invalid entry yields zero rather than a decoded field; getSerialNumber does the same.
    if (!serial.isValid()) {
      return UInt32.clamped(0L);
    }

    return serial.getDeviceType();
  }

  public UInt32 getSerialNumber() {
    DeviceSerial serial = new DeviceSerial(getEditText().getText().toString());

    if (!serial.isValid()) {
      return UInt32.clamped(0L);
    }

    return serial.getRunningNumber();
  }

  public boolean isValid() {
    DeviceSerial serial = new DeviceSerial(getEditText().getText().toString());
    return serial.isValid();
  }

  @Override
  protected void onFinishInflate() {
    super.onFinishInflate();

    // Single line with a caps keyboard. Any lowercase that still gets in is uppercased by
    // applyMask.
    getEditText().setMaxLines(1);
    getEditText().setInputType(InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);

    // The listeners need getEditText(), which returns the child edit text only after it has been
    // inflated.
    attachListeners();
  }

  public void setText(String value) {
    // setText fires the watcher, so the value is masked as if it were typed. The hint is cleared
    // only for non-empty values.
    getEditText().setText(value);

    if (value.length() > 0) {
      clearHint();
    }
  }
}
