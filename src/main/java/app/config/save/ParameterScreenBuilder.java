/*
 * Builds the ordered list of items for one parameter edit screen of the currently connected
 * device. The constructor runs the whole build once. Channel-bound screen types collect the groups
 * and values that the channel's IO combination allows. The other types run a type filter over all
 * device values and parameter groups, then drop hidden ones. Both paths end in organizeItems,
 * which sorts and places each group's header before its members. With no connected device nothing
 * is built: getScreenItems returns null and getDeviceValues returns an empty list.
 */
package app.config.save;

import parameters.ui.ParameterEditScreen;

import app.devicevalues2.BaseValueRow;

import com.callenex.mytoollib.logic.App;
import com.callenex.mytoollib.misc.exceptions.NoMatchingParameterScreenFoundException;
import com.callenex.mytoollib.misc.exceptions.NotAssociatedWithDeviceException;
import com.callenex.mytoollib.models.device.descriptions.CallenexDeviceDescription;
import com.callenex.mytoollib.models.device.values.DeviceValue;
import com.callenex.mytoollib.models.device.values.ParameterGroup;
import com.callenex.mytoollib.models.device.values.ParameterScreenItem;
import com.callenex.mytoollib.models.device.values.ParameterScreenSortable;
import com.callenex.mytoollib.models.device.values.SearchFilters.ParameterScreenItemFilter;
import com.callenex.mytoollib.models.device.values.SearchFilters.ParameterScreenItemStrictFilter;
import com.callenex.mytoollib.models.device.values.Specifiers.ChannelSpecifiers.IntegerChannelSpecifier;
import com.callenex.mytoollib.models.device.visibilityDefinitions.IOScreenCombinationDefinition;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ParameterScreenBuilder {
    /**
     * Stays null when no device was connected at build time.
     */
    private List screenItems;
    private ParameterEditScreen parameterType;
    /**
     * Read only for the channel-bound screen types, where it must be non-null.
     */
    private BaseValueRow channelHolder;

    public ParameterScreenBuilder(ParameterEditScreen parameterType, BaseValueRow channelHolder) throws NoMatchingParameterScreenFoundException
    {
        this.parameterType = parameterType;
        this.channelHolder = channelHolder;
        buildScreenItems();
    }

    /**
     * Turns "not associated with a device" into null instead of letting the exception escape.
     */
    private CallenexDeviceDescription findDeviceDescription(){
        try
        {
            return App.getInstance().getDeviceConnectionManager().getConnectedDescription();
        } catch (NotAssociatedWithDeviceException e) {
            return null;
        }
    }

    /**
     * The device check comes before the null-type check, so a null type with no connected device
     * returns quietly instead of throwing.
     */
    private void buildScreenItems() throws NoMatchingParameterScreenFoundException
    {
        CallenexDeviceDescription deviceDescription = findDeviceDescription();
        if(deviceDescription == null){
            return;
        }

        ParameterScreenCombinations parameterList = deviceDescription.getModbusHandler().getScreenCombinations();

        if(parameterType == null){
            throw new NoMatchingParameterScreenFoundException("Parameter type shouldn't be null?");
        }

        switch(parameterType)
        {
            // For channel-bound screens, the combination is matched from the channel row, and its
            // specifier limits the collected items to that exact channel.
            case CU_INPUT_PARAMETER_EDIT:
            case CU_OUTPUT_PARAMETER_EDIT:
            case CU_CONTROLLER_PARAMETER_EDIT:
            case CU_ROOM_UNIT_PARAMETER_EDIT:
            case WBU_MEASUREMENT_GROUP_PARAMETER_EDIT:
            case WBU_VALUE_OVER_BUS_EDIT:
            case MLB_TRANSMIT_SETTINGS:
            case WBU_WIRELESS_OUTPUT_PARAMETER_EDIT:
                IOScreenCombinationDefinition combinationDefinition = parameterList.findMatchingCombination(channelHolder);
                IntegerChannelSpecifier channelSpecifier = channelHolder.getSpecifier();
                collectForCombination(combinationDefinition, channelSpecifier);
                break;
            case CU_COMMUNICATION_PARAMETER_EDIT:
                applyFilter(ParameterScreenFilters.communicationsFilter());
                break;
            case WBU_ALARM_PARAMETER_EDIT:
                applyFilter(ParameterScreenFilters.alarmSettingsFilter());
                break;
            case WBU_INPUT_REGISTER_CLONING_EDIT:
                applyFilter(ParameterScreenFilters.inputRegisterCloningFilter());
                break;
            case WTR_TRANSMIT_SETTINGS:
                applyFilter(ParameterScreenFilters.transmitSettingsFilter());
                break;
            case WTR_UI_SETTINGS:
                applyFilter(ParameterScreenFilters.uiSettingsFilter());
                break;
            case WTR_MEASUREMENT_SETTINGS:
            case HKI_MEASUREMENT_SETTINGS:
                applyFilter(ParameterScreenFilters.measurementSettingsFilter());
                break;
            case WTR_MEASUREMENT_CORRECTIONS:
                applyFilter(ParameterScreenFilters.measurementCorrectionsFilter());
                break;
            case WBU_TEMP_STABILITY_PARAMETER_EDIT:
                applyFilter(ParameterScreenFilters.tempStabilityFilter());
                break;
            case WBU_WIRELESS_NETWORK_SETTINGS:
                applyFilter(ParameterScreenFilters.wirelessNetworkFilter());
                break;
            case MLB_MODBUS_SETTINGS:
                applyFilter(ParameterScreenFilters.modbusFilter());
                break;
            case MLB_LORAWAN_SETTINGS:
                applyFilter(ParameterScreenFilters.lorawanFilter());
                break;
            case MLM_COMMUNICATION_SETTINGS:
                applyFilter(ParameterScreenFilters.mlmCommunicationsFilter());
                break;
            // A screen type with no case here fails the build instead of producing an empty
            // screen.
            default:
                throw new RuntimeException("Unhandled parameter edit type!");
        }
    }

    /**
     * First sorts the given list in place, which changes the caller's list, and sorts each item's
     * sub-items. Standalone items are added unless an earlier group already placed them. Each
     * group adds its header, then its sub-items, moving any sub-item already in the output to sit
     * after this header. Containers that are not ParameterGroup throw. For example, sorted [v1,
     * g(v1,v2), v3] gives [header g, v1, v2, v3].
     */
    private List organizeItems(List unorganizedItems)
    {
        List organizedItems = new ArrayList<>();
        Set added = new HashSet<>();

        Collections.sort(unorganizedItems, ParameterScreenSortable.comparator);

        for(ParameterScreenItem sorted : (List<ParameterScreenItem>) unorganizedItems)
        {
            sorted.sortSubItems();
        }

        for(ParameterScreenItem sortable : (List<ParameterScreenItem>) unorganizedItems)
        {
            if(!sortable.isScreenItemContainer())
            {
                // Single ParameterScreenItem
                if(!added.contains(sortable))
                {
                    organizedItems.add(sortable);
                }
            }
            else if(sortable instanceof ParameterGroup)
            {
                ParameterGroup parameterGroup = (ParameterGroup) sortable;

                organizedItems.add(parameterGroup.createMatchingHeader());

                for(ParameterScreenItem subItem : parameterGroup.getSubItems())
                {
                    // Removing first keeps one copy of an item: an item that sits in several
                    // groups ends up under the last of them.
                    if(organizedItems.contains(subItem))
                    {
                        organizedItems.remove(subItem);
                    }
                    organizedItems.add(subItem);
                    added.add(subItem);
                }
            }
            else
            {
                throw new RuntimeException("Unhandled ParameterScreenItem with sub-items!");
            }
        }

        return organizedItems;
    }

    /**
     * The candidates are every device value plus every parameter group. The screen filter picks
     * items by IO specifier type, and a strict filter then drops hidden items. This looks up the
     * description again and assumes a device is still connected, because buildScreenItems checked
     * this just before.
     */
    private void applyFilter(ParameterScreenItemFilter filter)
    {
        List allItems = new ArrayList<>();
        allItems.addAll(findDeviceDescription().getAllDeviceValues());
        allItems.addAll(findDeviceDescription().getDeviceValueHandler().getValueStore().getParameterGroups());
        List filteredItems = filter.filterParameterScreenItems(allItems);

        ParameterScreenItemStrictFilter strictFilter = new ParameterScreenItemStrictFilter();
        strictFilter.addIsHiddenFilter(false);
        screenItems = organizeItems(strictFilter.filterParameterScreenItems(filteredItems));
    }

    /**
     * Groups and values are limited to the exact channel, then kept only if the combination lists
     * their type identifier: groups by group type, values by editable value type. Adding groups
     * before values does not matter, because organizeItems sorts everything again.
     */
    private void collectForCombination(IOScreenCombinationDefinition combinationDefinition, IntegerChannelSpecifier channelSpecifier)
    {
        List allItems = new ArrayList<>();
        DeviceValueRegistry valueRegistry = findDeviceDescription().getDeviceValueHandler().getValueStore();
        ParameterScreenItemStrictFilter strictFilter = new ParameterScreenItemStrictFilter();
        strictFilter.addExactChannelFilter(channelSpecifier);
        for(ParameterGroup group : (List<ParameterGroup>) valueRegistry.findGroups(strictFilter))
        {
            if(combinationDefinition.hasGroup(group.getTypeIdentifier()))
            {
                allItems.add(group);
            }
        }

        for(DeviceValue value : (List<DeviceValue>) valueRegistry.findScreenItems(strictFilter))
        {
            if(combinationDefinition.hasEditableValue(value.getTypeIdentifier()))
            {
                allItems.add(value);
            }
        }

        screenItems = organizeItems(allItems);
    }

    public List getScreenItems()
    {
        return screenItems;
    }

    /**
     * Returns a new list of only the DeviceValue entries; headers and other non-DeviceValue
     * entries are skipped. It is empty rather than null when nothing was built.
     */
    public List getDeviceValues()
    {
        List deviceValues = new ArrayList<>();
        if(screenItems == null)
        {
            return deviceValues;
        }
        for(ParameterScreenItem pack : (List<ParameterScreenItem>)screenItems)
        {
            if(pack instanceof DeviceValue)
            {
                deviceValues.add((DeviceValue) pack);
            }
        }

        return deviceValues;
    }
}
