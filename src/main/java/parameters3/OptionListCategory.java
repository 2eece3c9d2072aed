/*
 * Models a category whose DeviceValue is a single-choice option list, holding one OptionItem per
 * option in UI order. The constructor rejects a null value with MissingDeviceValueException and a
 * value that is not presented as an option list with RuntimeException, then builds the items.
 * refresh compares each option's raw value against the device's current physical data and pending
 * data. It marks the matching options and sets the category status and displayValue. The adapter
 * reads options, status and hasSelectedOption when it binds the row.
 */
package parameters3;

import logging.Logger;

import com.callenex.mytoollib.customui.CallenexSelectionIndicator.IndicatorStatus;
import com.callenex.mytoollib.logic.App;
import com.callenex.mytoollib.misc.exceptions.MissingDeviceValueException;
import com.callenex.mytoollib.models.device.values.DeviceValue;
import com.callenex.mytoollib.models.device.values.RawData.ValueRawData;
import com.callenex.mytoollib.models.device.values.ValueOptions.ValueOption;
import com.callenex.mytoollib.models.device.values.ValuePresentationType;
import com.callenex.mytoollib.models.device.values.ValueTypes.SingleOptionListDeviceValueType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class OptionListCategory extends CategoryModel
{
    private DeviceValue deviceValue;
    /**
     * Raw list of OptionItem, public so the adapter can iterate it directly.
     */
    public List options;

    public OptionListCategory(
            String title,
            String summary,
            DeviceValue deviceValue) throws MissingDeviceValueException
    {
        super(title, summary);

        if (deviceValue == null)
        {
            // The error is logged before the exception is thrown, so the failure is recorded even
            // if a caller swallows it.
            Logger.logError("OptionListCategoryModel initialize failed, no DeviceValue provided!");
            throw new MissingDeviceValueException("OptionListCategoryModel initialize failed, no DeviceValue provided");
        }

        if (deviceValue.getValueType().getPresentationType() != ValuePresentationType.OPTION_LIST)
        {
            Logger.logError("OptionListCategoryModel initialize failed! Provided value is not an option list!");
            throw new RuntimeException("OptionListCategoryModel initialize failed! Provided value is not an option list!");
        }

        this.deviceValue = deviceValue;
        this.options = new ArrayList<OptionItem>();

        loadOptions();
    }

    private void loadOptions()
    {
        // The cast relies on the option-list presentation type checked in the constructor.
        SingleOptionListDeviceValueType type = (SingleOptionListDeviceValueType) deviceValue.getValueType();
        List<ValueOption> options = type.getOptions();
        // Sorted with uiOrderComparator so the items, and therefore the radio rows, follow UI
        // order.
        Collections.sort(options, ValueOption.uiOrderComparator);

        // First build list of OptionItems
        for (int i = 0; i < options.size(); ++i)
        {
            ValueOption valueOption = options.get(i);
            // Every option starts visible
            OptionItem option = new OptionItem(valueOption.getDisplayName(App.getDefaultLanguage()), true, valueOption);
            // Because each item is created with selected set to true, hasSelectedOption returns
            // true whenever the value has at least one option.
            addOption(option);
        }
    }

    @Override
    public void refresh()
    {
        // clearSelection first marks every option NOT_SELECTED and sets DISABLED, so if no option
        // matches the pending data, the status stays DISABLED and displayValue keeps its previous
        // text.
        clearSelection();
        // Check pending and device values
        // Set SelectionIndicator state and checkbox state.
        for (int i = 0; i < options.size(); ++i)
        {
            OptionItem option = (OptionItem) options.get(i);
            ValueRawData deviceData = deviceValue.getPhysicalDataInstance().getCurrentData();
            ValueRawData pendingData = deviceValue.getPendingDataInstance().getCurrentData();
            ValueRawData optionValue = option.getOption().getValue();
            boolean isSavedToDevice = deviceData.equals(optionValue);
            boolean isPendingSaved = pendingData.equals(optionValue);

            // If the device holds A and the pending data is B, A becomes NOT_SELECTED and B
            // becomes SELECTED_PENDING with AVAILABLE_BLUE and B's title. If both are A, A is
            // SELECTED_AND_MATCHES_DEVICE with AVAILABLE_CHECKED. If several options match, the
            // last one sets the status and title.
            if (isSavedToDevice && isPendingSaved)
            {
                setStatus(IndicatorStatus.AVAILABLE_CHECKED);
                displayValue = option.title;
                option.setSelectionState(OptionItem.SelectionState.SELECTED_AND_MATCHES_DEVICE);
            }
            else if (isPendingSaved)
            {
                setStatus(IndicatorStatus.AVAILABLE_BLUE);
                displayValue = option.title;
                option.setSelectionState(OptionItem.SelectionState.SELECTED_PENDING);
            }
            else
            {
                // Clear check if is checked and is not pending
                option.setSelectionState(OptionItem.SelectionState.NOT_SELECTED);
            }
        }
    }

    @Override
    public DeviceValue getDeviceValue()
    {
        return deviceValue;
    }

    public void addOption(OptionItem option)
    {
        this.options.add(option);
    }

    public List getOptions()
    {
        return this.options;
    }

    /**
     * Reads each item's selected flag, not its selection state, so refresh does not change the
     * result.
     */
    public boolean hasSelectedOption()
    {
        boolean hasSelectedOption = false;
        List<OptionItem> optionItemList = options;

        for (OptionItem option : optionItemList)
        {
            if (option.isSelected())
            {
                hasSelectedOption = true;
                break;
            }
        }

        return hasSelectedOption;
    }

    /**
     * Resets only selection states and status; the selected flags and displayValue are left
     * unchanged.
     */
    public void clearSelection()
    {
        for (OptionItem option : (List<OptionItem>) options)
        {
            option.setSelectionState(OptionItem.SelectionState.NOT_SELECTED);
        }

        setStatus(IndicatorStatus.DISABLED);
    }
}
