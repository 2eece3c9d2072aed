/*
 * Builds a list row for a flexible adapter from one device value and the number of the channel it
 * belongs to. Each time bindViewHolder runs, it reads the value's name and its current text with
 * unit in the default language, so a changed value appears on the next bind. The used flag, set
 * from outside, decides the row's opacity.
 */
package listitems;

import android.view.View;
import android.widget.TextView;

import com.callenex.mytoollib.R;
import com.callenex.mytoollib.logic.App;
import com.callenex.mytoollib.models.device.values.DeviceValue;

import java.util.List;

import app.res.ids.LayoutIds;
import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;
import eu.davidea.viewholders.FlexibleViewHolder;

/**
 * One measured value of a channel: its name and the value last read from the device. A value the
 * device reports as not in use is shown dimmed.
 */
public class MeasurementItem extends AbstractFlexibleItem<MeasurementItem.MeasurementHolder> {
    private final DeviceValue deviceValue;
    private final int channel;
    /**
     * Defaults to false, so a row is dimmed until setUsed(true) is called.
     */
    private boolean used;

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
    public boolean equals(Object o) {
        // Two items are equal only when they wrap the very same DeviceValue object. The channel is
        // not compared, so one value placed under two channels gives equal items.
        return o instanceof MeasurementItem && ((MeasurementItem) o).deviceValue == deviceValue;
    }

    @Override
    public int hashCode() {
        // Matches equals, since equal items share one DeviceValue object; deviceValue must be
        // non-null here.
        return deviceValue.hashCode();
    }

    @Override
    public int getLayoutRes() {
        return LayoutIds.X2;
    }

    @Override
    public MeasurementHolder createViewHolder(View view, FlexibleAdapter adapter) {
        return new MeasurementHolder(view, adapter);
    }

    @Override
    public void bindViewHolder(FlexibleAdapter adapter, MeasurementHolder holder, int position, List payloads) {
        holder.nameText.setText(deviceValue.getDisplayName(App.getDefaultLanguage()));
        holder.valueText.setText(deviceValue.getDeviceValueStringPresentationWithUnit(App.getDefaultLanguage(), true));
        holder.itemView.setAlpha(used ? 1f : 0.5f);
    }

    static class MeasurementHolder extends FlexibleViewHolder {
        final TextView nameText;
        final TextView valueText;

        MeasurementHolder(View view, FlexibleAdapter adapter) {
            super(view, adapter);
            nameText = view.findViewById(R.id.measurement_name);
            valueText = view.findViewById(R.id.measurement_value);
        }
    }
}
