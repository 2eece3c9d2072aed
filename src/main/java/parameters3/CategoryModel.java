/*
 * Base for one category row, holding a fixed title and the display value and indicator status that
 * subclasses recompute in refresh, plus the DeviceValue the row edits. Status starts DISABLED
 * until refresh sets it.
 */
package parameters3;

import com.callenex.mytoollib.customui.CallenexSelectionIndicator.IndicatorStatus;
import com.callenex.mytoollib.models.device.values.DeviceValue;

public abstract class CategoryModel
{
    public final String title;
    public String displayValue;
    public IndicatorStatus status;

    public CategoryModel(String title, String displayValue) {
        this.title = title;
        this.displayValue = displayValue;
        this.status = IndicatorStatus.DISABLED;
    }

    public void setStatus(IndicatorStatus indicatorStatus)
    {
        status = indicatorStatus;
    }

    public abstract void refresh();

    public abstract DeviceValue getDeviceValue();
}
