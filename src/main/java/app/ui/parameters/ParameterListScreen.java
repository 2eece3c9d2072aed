/*
 * Lists the connected device's input channels and supplies the items shown for a chosen channel.
 * setupListeners reads the input channel count from the Modbus handler and passes the range 1 to
 * that count to ParameterSetBuilder. It also passes the configuration parameters and type
 * selections from loadFilteredParameters as pending values. It then gives the result to the view.
 * getScreenItems turns a selection into one category entry built from its first channel's
 * type-selection value, and the lifecycle overrides only call the parent presenter.
 */
package app.ui.parameters;

import parameters.ParameterSetBuilder;
import app.ui.serial.ChannelValueSelection;
import app.ui.serial.SerialScanView;
import app.ui.serial.ValueScreenPresenter;

import app.res.ids.StringIds2;

import com.callenex.mytoollib.misc.exceptions.MissingDeviceValueException;
import com.callenex.mytoollib.models.device.values.DeviceValue;
import com.callenex.mytoollib.models.device.values.SearchFilters.ParameterScreenItemMatchesAnyFilter;
import com.callenex.mytoollib.models.device.values.Specifiers.ValueIOSpecifier;
import com.callenex.mytoollib.models.device.values.Specifiers.ValueIOSpecifierType;

import app.strings.AppUtils;
import parameters3.OptionListCategory;
import logging.Logger;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.Range;

public class ParameterListScreen extends ValueScreenPresenter
{

    @Override
    public void stop()
    {
        super.stop();
    }

    @Override
    public void destroy()
    {
        super.destroy();
    }

    @Override
    protected void initComponents()
    {
        selection = new ChannelValueSelection(ChannelValueSelection.IoType.INPUT, 1, new Integer[]{1});
    }

    /**
     * Returns the device's parameter screen items that are configuration
     * parameters or type selections.
     */
    private List loadFilteredParameters()
    {
        List parameters = deviceDescription.getDeviceValueHandler().getValueStore().getAllValues();

        ParameterScreenItemMatchesAnyFilter filter = new ParameterScreenItemMatchesAnyFilter();
        filter.addIOSpecifierTypeFilter(ValueIOSpecifierType.INPUT_CONF_PARAMETER);
        filter.addIOSpecifierTypeFilter(ValueIOSpecifierType.INPUT_TYPE_SELECTION);
        // The list is reassigned to the filtered result, so the unfiltered value store list goes
        // no further than this method.
        parameters = filter.filterParameterScreenItems(parameters);
        return parameters;
    }


    @Override
    protected void updateViews()
    {
        // Each view update reruns setupListeners, so channelSelections is rebuilt from the current
        // channel count and pending values instead of patching the old list.
        setupListeners();
    }

    @Override
    protected void setupListeners()
    {
        // The count comes from the device's Modbus handler; for example, a count of 4 gives
        // Range.between(1, 4).
        int modbusChannels = deviceDescription.getModbusHandler().getInputChannelCount();

        // A new list is assigned before anything is added, so with a count of 0 the view still
        // receives an empty list rather than the previous selections.
        channelSelections = new ArrayList<>();
        // Range.between orders its bounds, so a count of 0 would give channels 0 and 1.
        if (modbusChannels > 0)
            channelSelections.addAll(
                    ParameterSetBuilder.createItemsForRange(
                            ChannelValueSelection.IoType.INPUT,
                            Range.between(1, modbusChannels),
                            getPendingValues()));
        ((SerialScanView) getView()).showDevices(channelSelections);
    }


    /**
     * @param selection the selected channel, may be null
     * @return A {@link List} with the category model of the selected channel,
     *         empty if there is no selection or no such value
     */
    @Override
    protected List getScreenItems(ChannelValueSelection selection)
    {
        if (selection == null)
        {
            return new ArrayList();
        }


        List items = new ArrayList<>();
        try
        {
            // Only the first channel of the selection is looked up, using the type-selection
            // specifier type of its IO type.
            DeviceValue value = deviceDescription
                    .getDeviceValueHandler()
                    .getValueStore().findFirstValue(ValueIOSpecifier
                            .instantiateChannelSpecifier(
                                    selection.getIoType()
                                            .getTypeSelectionType(),
                                    selection.getFirstChannel()));
            // The title is the category resource string in upper case, with "-" passed as the
            // second text.
            OptionListCategory model =
                    new OptionListCategory(
                            AppUtils.getResString(StringIds2.CATEGORY_TITLE).toUpperCase(),
                            "-", value);
            items.add(model);

        }
        catch (MissingDeviceValueException e)
        {
            // A missing value is logged and the empty list is returned, so the screen shows no
            // category instead of failing.
            Logger.error(e, "Could not initiate category model!");
        }
        return items;
    }

    @Override
    public void pause()
    {
        super.pause();
    }

    @Override
    public void onCreate()
    {
        super.onCreate();
    }

    @Override
    public void onResume()
    {
        super.onResume();
    }

    @Override
    public void onStart()
    {
        super.onStart();
    }

    @Override
    protected List getPendingValues()
    {
        // The pending values are computed again from the value store on every call, not cached.
        return loadFilteredParameters();
    }
}
