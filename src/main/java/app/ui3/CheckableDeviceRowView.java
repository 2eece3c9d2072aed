/*
 * A device row with a checkbox. Tapping anywhere on the row container flips the box and then
 * reports the new state to an optional listener. setChecked changes the box in code without
 * calling that listener, because the listener is reached only through the container click.
 */
package app.ui3;

import app.res.ids.LayoutIds;
import app.res.ids.ViewIds;
import app.util.bits.UInt8;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.callenex.mytoollib.customui.TransmitterNameTextView;

public class CheckableDeviceRowView extends RelativeLayout {

  private ConstraintLayout container;
  private TransmitterNameTextView nameText;
  private TextView macText;
  private CheckBox checkBox;
  private TextView transmitterIdText;
  private OnCheckChangeListener checkChangeListener;

  public CheckableDeviceRowView(Context context) {
    super(context);
    initViews(context);
    initState();
  }

  private void initViews(Context context) {
    inflate(context, LayoutIds.checkable_device_row_view, this);

    container = findViewById(ViewIds.row_container);
    nameText = findViewById(ViewIds.device_name);
    macText = findViewById(ViewIds.device_mac);
    transmitterIdText = findViewById(ViewIds.transmitter_id);
    checkBox = findViewById(ViewIds.device_checkbox);

    // The state is read back from the checkbox after the flip, so the listener gets the value the
    // box now shows.
    container.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View v) {
        boolean previousState = checkBox.isChecked();

        checkBox.setChecked(!previousState);

        // Without a listener the box still toggles; only the report is skipped.
        if (checkChangeListener == null) {
          return;
        }

        final boolean newState = checkBox.isChecked();

        checkChangeListener.onCheckChanged(newState);
      }
    });
  }

  private void initState() {
    // empty
  }

  public void setCheckboxChangeListener(OnCheckChangeListener checkChangeListener) {
    this.checkChangeListener = checkChangeListener;
  }

  public void setChecked(boolean checked) {
    checkBox.setChecked(checked);
  }

  public void setMacAddress(String macAddress) {
    macText.setText(macAddress);
  }

  public void setName(String name) {
    nameText.setText(name);
  }

  public void setOnline(boolean isOnline) {
    // Online status only changes the name's detailed mode. This row applies no alpha dimming,
    // unlike BatteryDetailView.
    nameText.setDetailedName(isOnline);
  }

  public void setTransmitterId(UInt8 transmitterId) {
    // transmitterId must be non-null, or intValue() throws.
    transmitterIdText.setText(transmitterId.intValue() + "");
  }

  public interface OnCheckChangeListener {
    void onCheckChanged(boolean isChecked);
  }
}
