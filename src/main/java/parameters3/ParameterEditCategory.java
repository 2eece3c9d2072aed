/*
 * Models a category backed by a DeviceValue that the user edits freely. refresh sets displayValue
 * to the pending value with its unit. The status becomes AVAILABLE_CHECKED when the pending raw
 * value equals the raw device value, and AVAILABLE_BLUE otherwise. A null value is rejected in the
 * constructor, so refresh and the adapter can use it without checks.
 */
package parameters3;

import com.callenex.mytoollib.customui.CallenexSelectionIndicator.IndicatorStatus;
import com.callenex.mytoollib.logic.App;
import com.callenex.mytoollib.models.device.values.DeviceValue;
import com.callenex.mytoollib.models.device.values.RawData.ValueRawData;

public class ParameterEditCategory extends CategoryModel
{
    private DeviceValue deviceValue;

    public ParameterEditCategory(
            String title,
            String summary,
            DeviceValue value)
    {
        super(title, summary);

        if (value == null)
        {
            // The check comes after super, so the title and summary are assigned before the
            // exception is thrown.
            throw new NullPointerException( "Cannot create parameter edit category where deviceValue is null!");
        }
        this.deviceValue = value;
    }

    @Override
    public void refresh()
    {
        setStatus(IndicatorStatus.DISABLED);
        displayValue = deviceValue.getPendingValueStringPresentationWithUnit(App.getDefaultLanguage(), true);
        ValueRawData rawPendingValue = deviceValue.getRawPendingValue();
        // Saved means the pending raw data equals the raw data last read from the device; any
        // difference shows the blue pending status.
        boolean isSavedToDevice = rawPendingValue.equals(deviceValue.getRawDeviceValue());
        boolean isOnOffValueSelectedOff = deviceValue.isValueWithOffSetting() && rawPendingValue.equals(deviceValue.getOffValue());

        if (isSavedToDevice)
        {
            setStatus(IndicatorStatus.AVAILABLE_CHECKED);
        }
        else
        {
            setStatus(IndicatorStatus.AVAILABLE_BLUE);
        }
    }

    @Override
    public DeviceValue getDeviceValue()
    {
        return deviceValue;
    }
}
