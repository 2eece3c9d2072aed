/*
 * A list row for a nearby wireless device. bind fills name and MAC from any BaseDevice. It then
 * branches on the subtype: WtrDevice gets a transmitter id and an icon derived from its serial
 * number, and WbuDevice gets the default icon with no id. Finally bind marks the row online and
 * shows signal quality and strength from the device's nearby-device data.
 */
package app.ui3;

import app.res.ids.DimenIds2;
import app.res.ids.LayoutIds;
import app.res.ids.ViewIds;
import app.strings.AppUtils;
import app.device.wireless.DeviceIdentifier;
import app.models.signal.NearbyDevice;
import app.models.signal.SignalStrength;
import app.util.bits.UInt16;
import app.util.bits.UInt32;
import optional.OptionalValue;
import app.wireless.wtr.BaseDevice;
import app.wireless.wtr.WbuDevice;
import app.wireless.wtr.WtrDevice;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.callenex.mytoollib.customui.BleSignalQualityIcon;
import com.callenex.mytoollib.customui.BleSignalQualityText;

public class DeviceRowView extends RelativeLayout {

  private RelativeLayout container;
  private TextView nameText;
  private TextView macText;
  private TextView transmitterIdText;
  private ImageView iconView;
  private BleSignalQualityIcon signalIcon;
  private BleSignalQualityText signalText;

  public DeviceRowView(Context context) {
    super(context);

    initViews(context);
    initState();
  }

  /**
   * The icon changes only when an identifier is present. Otherwise it keeps whatever the layout or
   * an earlier bind set, which matters when rows are reused.
   */
  private void applyDeviceIcon(WtrDevice wtrDevice) {
    OptionalValue<UInt32> deviceSerialNumber = wtrDevice.getOptionalIdentifier();

    if (deviceSerialNumber.isPresent()) {
      DeviceIdentifier deviceIdentifier = DeviceIdentifier.fromLong(deviceSerialNumber.get());

      iconView.setImageResource(AppUtils.getDeviceIconRes(deviceIdentifier));
    }
  }

  private void hideTransmitterId() {
    transmitterIdText.setVisibility(View.GONE);
  }

  private void initViews(Context context) {
    inflate(context, LayoutIds.device_row_view, this);

    container = findViewById(ViewIds.row_container);
    nameText = findViewById(ViewIds.device_name);
    macText = findViewById(ViewIds.device_mac);
    transmitterIdText = findViewById(ViewIds.transmitter_id);
    iconView = findViewById(ViewIds.device_icon);
    signalIcon = findViewById(ViewIds.signal_quality_icon);
    signalText = findViewById(ViewIds.signal_quality_text);
  }

  private void initState() {
    // empty
  }

  private void setDefaultIcon() {
    iconView.setImageResource(DimenIds2.ic_device_default);
  }

  /**
   * The second text line gets the device's MAC address.
   */
  public void bind(BaseDevice baseDevice) {
    // The name is unwrapped with get() without a presence check, unlike the transmitter id below.
    setName(baseDevice.getName().get());
    setMacAddress(baseDevice.getMacAddress().toDisplayString());

    if (baseDevice instanceof WtrDevice) {
      WtrDevice wtrDevice = (WtrDevice) baseDevice;

      final OptionalValue<UInt16> transmitterId = wtrDevice.getDeviceAddress();

      // VISIBLE is set explicitly because an earlier bind of this row may have hidden the id.
      if (transmitterId.isPresent()) {
        transmitterIdText.setVisibility(View.VISIBLE);
        setTransmitterId(transmitterId.get());
      } else {
        hideTransmitterId();
      }

      applyDeviceIcon(wtrDevice);
    } else if (baseDevice instanceof WbuDevice) {
      setDefaultIcon();
      hideTransmitterId();
    }

    // Every bind resets the row to full alpha. To dim it, call setOnlineStatus(false) after bind.
    setOnlineStatus(true);
    setSignalQuality(baseDevice.getNearbyDevice().getQuality(), baseDevice.getNearbyDevice().getSignal());
  }

  public void setSignalQuality(NearbyDevice.SignalQuality signalQuality, SignalStrength signalStrength) {
    signalIcon.setQuality(signalQuality);
    signalText.updateText(signalStrength);
  }

  public void setMacAddress(String macAddress) {
    macText.setText(macAddress);
  }

  public void setName(String name) {
    nameText.setText(name);
  }

  public void setOnlineStatus(boolean online) {
    if (online) {
      container.setAlpha(1.0f);
    } else {
      container.setAlpha(0.5f);
    }
  }

  /**
   * For example, a value of 0x0123 (291) keeps 0x23 and shows "35".
   */
  public void setTransmitterId(UInt16 transmitterId) {
    // only the low byte is shown
    transmitterIdText.setText("" + (transmitterId.intValue() & 0xFF));
  }
}
