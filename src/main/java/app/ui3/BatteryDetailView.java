/*
 * A battery table row that inflates its layout into itself and caches the child views in the
 * constructor. Each setter then pushes one value into one child. The battery level becomes a
 * percent text, an "unknown" text or a "not available" text, and the icon gets a level in every
 * case. setOnline dims the row and switches the name's detailed mode.
 */
package app.ui3;

import app.res.ids.LayoutIds;
import app.res.ids.StringIds2;
import app.res.ids.ViewIds;
import app.strings.AppUtils;
import app.util.bits.UInt32;
import app.util.bits.UInt8;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.callenex.mytoollib.customui.BatteryLevelIcon;
import com.callenex.mytoollib.customui.CallenexDetailRow;
import com.callenex.mytoollib.customui.TransmitterNameTextView;

/**
 * BatteryDetailView representing a battery table row with name, transmitter id, and battery
 * level.
 */
public class BatteryDetailView extends RelativeLayout {

  private RelativeLayout container;
  private LinearLayout detailsLayout;
  private TransmitterNameTextView nameText;
  private TextView macText;
  private TextView transmitterIdText;
  private BatteryLevelIcon batteryIcon;
  private TextView batteryLevelText;
  private CallenexDetailRow detailRow;
  private CallenexDetailRow alarmRow;

  /**
   * initViews must run before any setter, because every child field stays null until findViewById
   * has filled it.
   */
  public BatteryDetailView(Context context) {
    super(context);
    initViews(context);
    initState();
  }

  private void initViews(Context context) {
    inflate(context, LayoutIds.battery_detail_view, this);

    container = findViewById(ViewIds.battery_row_container);
    detailsLayout = findViewById(ViewIds.device_details);
    nameText = findViewById(ViewIds.device_name);
    macText = findViewById(ViewIds.device_mac);
    transmitterIdText = findViewById(ViewIds.transmitter_id);
    batteryIcon = findViewById(ViewIds.battery_level_icon);
    batteryLevelText = findViewById(ViewIds.battery_level_text);
    detailRow = findViewById(ViewIds.range_row);
    alarmRow = findViewById(ViewIds.battery_alarm_row);
  }

  private void initState() {
    // empty
  }

  /**
   * AppUtils formats the firmware id and version into one string.
   */
  public void setFirmwareIdAndVersion(UInt32 firmwareId, UInt32 version) {

    // The combined string becomes the value of the row found under the range_row id.
    final String firmware = AppUtils.formatFirmwareIdAndVersion(firmwareId, version);

    detailRow.setValue(firmware);

  }
  /**
   * When true, the alarm row is shown and restyled. When false, GONE removes it from the layout so
   * it takes no space.
   */
  public void setBatteryAlarm(boolean batteryAlarm) {
    if (batteryAlarm) {
      alarmRow.setVisibility(VISIBLE);
      alarmRow.applyDefaultStyle();
    } else {
      alarmRow.setVisibility(GONE);
    }
  }

  public void setBatteryLevel(UInt8 batteryLevel) {
    // A null level shows the "not available" text and gives the icon level 0 instead of null.
    if (batteryLevel == null) {
      // We have no battery level for this device

      batteryLevelText.setText(AppUtils.getResString(StringIds2.battery_level_not_available));
      batteryIcon.updateLevel(UInt8.clamped(0)); // The battery level icon can't take null values, so we clamp it to 0

      return;
    }
    int intValue = batteryLevel.intValue();
    // For example, a level of 57 gives the text "57 %".
    String batteryString = intValue + " %";

    // The value 255 marks an unknown level and replaces the percent text. The icon below still
    // receives the raw 255.
    if (intValue == 0xff) {
      // Battery level unknown
      batteryString = AppUtils.getResString(StringIds2.battery_level_unknown);
    }
    batteryLevelText.setText(batteryString);

    batteryIcon.updateLevel(batteryLevel);

  }

  public void setMacAddress(String macAddress) {
    macText.setText(macAddress);
  }

  public void setName(String name) {
    nameText.setText(name);
  }

  /**
   * Offline halves the alpha of both the container and the details layout, and passes false to the
   * name's detailed mode.
   */
  public void setOnline(boolean isOnline) {
    float alpha = 1.0f;

    if (!isOnline) {
      alpha = 0.5f;
    }

    container.setAlpha(alpha);
    detailsLayout.setAlpha(alpha);

    nameText.setDetailedName(isOnline);
  }

  public void setTransmitterId(UInt8 transmitterId) {
    // Appending "" gives the decimal string. transmitterId must be non-null, or intValue() throws.
    transmitterIdText.setText(transmitterId.intValue() + "");
  }
}
