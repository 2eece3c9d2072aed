/*
 * Lists a device's controller and cascade controller channels as selections and gives each
 * selection one category row. setupListeners, reached through updateViews, rebuilds
 * channelSelections from the Modbus handler's two channel counts and shows them on the view;
 * initComponents takes the first of them as the current selection. Selections are built with
 * getPendingValues, which filters the value store down to four controller-related IO specifier
 * types. getScreenItems wraps the device value behind a selection's first channel in an
 * OptionListCategory.
 */
package parameters2;

import app.ui.serial.ChannelValueSelection;
import app.ui.serial.SerialScanView;
import app.ui.serial.ValueScreenPresenter;

import app.res.ids.StringIds;

import app.strings.AppUtils;

import logging.Logger;

import parameters.ParameterSetBuilder;

import parameters3.OptionListCategory;

import com.callenex.mytoollib.misc.exceptions.MissingDeviceValueException;
import com.callenex.mytoollib.models.device.values.DeviceValue;
import com.callenex.mytoollib.models.device.values.SearchFilters.ParameterScreenItemMatchesAnyFilter;
import com.callenex.mytoollib.models.device.values.Specifiers.ValueIOSpecifier;
import com.callenex.mytoollib.models.device.values.Specifiers.ValueIOSpecifierType;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.Range;

/**
 * Controller category fragment for editing parameters of DeviceValue ranges
 * with controller category properties.
 */
public class ControllerCategoryFragment extends ValueScreenPresenter
{

    private List getFilteredParameters() {

        // Fetches every value from the store on each call, then keeps those whose IO specifier
        // type is one of the four added below; nothing is cached.
        List parameters = deviceDescription.getDeviceValueHandler().getValueStore().getAllValues();

        // Create the filtering matchers.
        ParameterScreenItemMatchesAnyFilter filter = new ParameterScreenItemMatchesAnyFilter();

        filter.addIOSpecifierTypeFilter( ValueIOSpecifierType.CONTROLLER_TYPE_SELECTION );
        filter.addIOSpecifierTypeFilter( ValueIOSpecifierType.CONTROLLER_CONF_PARAMETER );
        filter.addIOSpecifierTypeFilter( ValueIOSpecifierType.CASCADE_CONTROLLER_TYPE_SELECTION );
        filter.addIOSpecifierTypeFilter( ValueIOSpecifierType.CASCADE_CONTROLLER_CONF_PARAMETER );

        // Filter the list to filter out any device values not controller parameters.
        parameters = filter.filterParameterScreenItems(parameters);

        return parameters;
    }

    @Override
    protected void initComponents() {
        // With no selections, selection and the loading state stay unchanged. Otherwise the first
        // selection becomes current and the view shows loading.
        if(channelSelections.size() > 0) {
            selection = (ChannelValueSelection) channelSelections.get(0);
            ((SerialScanView)getView()).setLoading(true);
        }
    }

    @Override
    public void destroy() {
        super.destroy();
    }

    @Override
    protected void updateViews() {
        setupListeners();
    }

    @Override
    protected void setupListeners() {
        // Starting from a new list drops selections built by an earlier call instead of appending
        // to them.
        channelSelections = new ArrayList<>();
        // Controller items come before cascade items. Range.between orders its two bounds, so a
        // count of 0 would give the range 0 to 1; such a count adds no items.
        if (deviceDescription.getModbusHandler().getControllerChannelCount() > 0)
            channelSelections.addAll(ParameterSetBuilder.createItemsForRange(ChannelValueSelection.IoType.CONTROLLER, Range.between(1, deviceDescription.getModbusHandler().getControllerChannelCount()), getPendingValues()));
        // Each group calls getPendingValues, so when both counts are above zero the store is
        // filtered twice.
        if (deviceDescription.getModbusHandler().getCascadeControllerCount() > 0)
            channelSelections.addAll(ParameterSetBuilder.createItemsForRange(ChannelValueSelection.IoType.CASCADE, Range.between(1, deviceDescription.getModbusHandler().getCascadeControllerCount()), getPendingValues()));
        ((SerialScanView)getView()).showDevices(channelSelections);
    }

    @Override
    protected List getScreenItems(ChannelValueSelection channelValueSelection) {
        // A null selection yields an empty list with no lookup.
        if (channelValueSelection == null)
            return new ArrayList<>();

        DeviceValue dv = null;
        List ops = new ArrayList<>();
        try {
            // Only the selection's first channel is used. For example, a CASCADE selection
            // starting at channel 2 looks up the value for CASCADE's type-selection specifier type
            // on channel 2.
            dv = deviceDescription.getDeviceValueHandler().getValueStore().findFirstValue(
                    ValueIOSpecifier.instantiateChannelSpecifier(channelValueSelection.getIoType().getTypeSelectionType(),
                            channelValueSelection.getFirstChannel()));

            String title = AppUtils.getResString(StringIds.controller_title).toUpperCase();

            if(channelValueSelection.getIoType() == ChannelValueSelection.IoType.CASCADE) {
                title = AppUtils.getResString(StringIds.cascade_title).toUpperCase();
            }

            OptionListCategory category = new OptionListCategory(title, "-", dv);
            ops.add(category);
        } catch (MissingDeviceValueException e) {
            // The title and add come after the lookup inside the try, so a missing value logs and
            // returns an empty list.
            Logger.error(e, "Could not initiate category model!");
        }


        return ops;
    }

    /**
     * This and the remaining lifecycle overrides only pass through to the superclass.
     */
    @Override
    public void pause() {
        super.pause();
    }

    @Override
    protected List getPendingValues() {
        return getFilteredParameters();
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void stop() {
        super.stop();
    }

}
