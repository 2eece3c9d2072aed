/*
 * Lists one channel entry per room unit of the device and, for the selected entry, a single
 * type-selection category. The unit count from the Modbus handler drives setupListeners, which
 * builds the entries from the room-unit values returned by getPendingValues. updateViews rebuilds
 * the list the same way, and initComponents picks its first entry.
 */
package app.telradex;

import app.ui.serial.ChannelValueSelection;
import app.ui.serial.ValueScreenPresenter;
import app.ui.serial.SerialScanView;

import app.res.ids.StringIds2;

import app.strings.AppUtils;

import parameters.ParameterSetBuilder;

import parameters3.OptionListCategory;

import logging.Logger;

import com.callenex.mytoollib.misc.exceptions.MissingDeviceValueException;
import com.callenex.mytoollib.models.device.values.DeviceValue;
import com.callenex.mytoollib.models.device.values.SearchFilters.ParameterScreenItemMatchesAnyFilter;
import com.callenex.mytoollib.models.device.values.Specifiers.ValueIOSpecifier;
import com.callenex.mytoollib.models.device.values.Specifiers.ValueIOSpecifierType;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.Range;

public class RoomUnitListPresenter extends ValueScreenPresenter
{

	/**
	 * Keeps the device values that the filter accepts for the room-unit type-selection and
	 * configuration specifier types.
	 */
	private List findRoomUnitParameters()
	{
		List screenItems = deviceDescription.getDeviceValueHandler().getValueStore().getAllValues();

		List filteredItems;
		ParameterScreenItemMatchesAnyFilter filter = new ParameterScreenItemMatchesAnyFilter();
		filter.addIOSpecifierTypeFilter(ValueIOSpecifierType.ROOMUNIT_TYPE_SELECTION);
		filter.addIOSpecifierTypeFilter(ValueIOSpecifierType.ROOMUNIT_CONF_PARAMETER);
		filteredItems = filter.filterParameterScreenItems(screenItems);

		return filteredItems;
	}

	@Override
	protected void setupListeners()
	{
		// Setup all channel entries in list
		int numOfUnits = deviceDescription.getModbusHandler().getRoomUnitCount();
		// The guard matters because Range.between orders its bounds, so zero units would turn 1..0
		// into 0..1 instead of giving nothing. Example: 3 units gives the range 1..3.
		List unitChannels = numOfUnits > 0
				? ParameterSetBuilder.createItemsForRange(ChannelValueSelection.IoType.ROOM_UNIT, Range.between(1, numOfUnits), getPendingValues())
				: new ArrayList();
		// A new list replaces the old one each time, so repeated calls never pile up entries.
		channelSelections = new ArrayList<>();
		channelSelections.addAll(unitChannels);

		((SerialScanView)getView()).showDevices(channelSelections);
	}


	@Override
	protected List getScreenItems(ChannelValueSelection channelValueSelection)
	{
		// A null selection yields an empty list, as does a missing type-selection value below.
		// Otherwise the list has exactly one category.
		if (channelValueSelection == null)
		{
			return new ArrayList();
		}

		List screenItems = new ArrayList();
		try
		{
			// Looks up the value of the type-selection specifier for the selection's IO type on
			// its first channel.
			ValueIOSpecifier ioSpecifier = ValueIOSpecifier.instantiateChannelSpecifier(channelValueSelection.getIoType().getTypeSelectionType(), channelValueSelection.getFirstChannel());
			DeviceValue defaultCategory = deviceDescription.getDeviceValueHandler().getValueStore().findFirstValue(ioSpecifier);
			String name = AppUtils.getResString(StringIds2.typeSelectionTitle).toUpperCase();
			OptionListCategory optionListCategory = new OptionListCategory(name, "-",defaultCategory);
			screenItems.add(optionListCategory);
		}
		catch (MissingDeviceValueException e)
		{
			Logger.logException(e, "Could not initiate category model!");
		}

		return screenItems;
	}

	@Override
	protected List getPendingValues()
	{
		return findRoomUnitParameters();
	}

	@Override
	protected void initComponents()
	{
		// With no units, the current selection is left as it was.
		if(channelSelections.size() > 0)
		{
		    selection = (ChannelValueSelection) channelSelections.get(0);
		}

	}

	@Override
	protected void updateViews()
	{
		setupListeners();
	}

	/**
	 * The lifecycle overrides only forward to ValueScreenPresenter.
	 */
	@Override
	public void onCreate()
	{
		super.onCreate();
	}

	@Override
	public void onStart()
	{
		super.onStart();
	}

	@Override
	public void onResume()
	{
		super.onResume();
	}

	@Override
	public void pause()
	{
		super.pause();
	}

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
}
