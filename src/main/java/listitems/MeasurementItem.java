package listitems;

import app.res.ids.ColorIds;

import android.content.Context;
import android.view.View;

import com.callenex.mytoollib.customui.CallenexDetailRow;
import com.callenex.mytoollib.logic.App;
import com.callenex.mytoollib.models.device.values.DeviceValue;

/**
 * One measured value of a channel. The row shows the value as last read from the device; a value
 * that the room unit reports as not in use is shown in the disabled colour.
 */
public class MeasurementItem implements SectionItem.Row {

    private final DeviceValue deviceValue;
    private final int channel;
    private boolean used = false;

    public MeasurementItem(DeviceValue deviceValue, int channel) {
        this.deviceValue = deviceValue;
        this.channel = channel;
    }

    public DeviceValue getDeviceValue() {
        return deviceValue;
    }

    public int getChannel() {
        return channel;
    }

    public void setUsed(boolean used) {
        this.used = used;
    }

    @Override
    public View createView(Context context) {
        CallenexDetailRow row = new CallenexDetailRow(context);
        row.setTitle(deviceValue.getDisplayName(App.getDefaultLanguage()));
        row.setValue(deviceValue.getDeviceValueStringPresentationWithUnit(App.getDefaultLanguage(), true));
        row.setValueColor(used ? ColorIds.labelText : ColorIds.labelDisabledText);
        return row;
    }
}
