/*
 * Builds lists of channel selections for an IO type from a device's parameter screen items. Each
 * selection covers one channel or a channel pair. It is enabled only when a visible item exists on
 * exactly those channels, for either the type's selection specifier or its configuration parameter
 * specifier. The range builders walk inclusive integer ranges, and cascade selections always start
 * with a pending change. The flagged variant also marks selections visible from a flag list
 * indexed from channel 1.
 */
package parameters;

import com.callenex.mytoollib.models.device.values.SearchFilters.ParameterScreenItemStrictFilter;
import com.callenex.mytoollib.models.device.values.Specifiers.ChannelSpecifiers.IntegerChannelSpecifier;

import app.ui.serial.ChannelValueSelection;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.Range;

public abstract class ParameterSetBuilder {

	/**
	 * Runs two strict filters over the same items, each on the exact channel set plus one
	 * specifier type. It keeps only visible results and returns true if either result is
	 * non-empty.
	 */
	private static boolean hasItemsForChannels(final ChannelValueSelection.IoType type,
			final List allItemsForDevice,
			final Integer ... channels) {
		ParameterScreenItemStrictFilter activeFilter = new ParameterScreenItemStrictFilter();
		activeFilter.addExactChannelFilter(new IntegerChannelSpecifier(channels));
		activeFilter.addIOSpecifierTypeFilter(type.getTypeSelectionType());
		
		List filteredItems = filterVisibleItems(activeFilter.filterParameterScreenItems(allItemsForDevice));

		ParameterScreenItemStrictFilter configFilter = new ParameterScreenItemStrictFilter();
		configFilter.addExactChannelFilter(new IntegerChannelSpecifier(channels));
		configFilter.addIOSpecifierTypeFilter(type.getConfParameterType());
		
		List filteredConfigItems = filterVisibleItems(configFilter.filterParameterScreenItems(allItemsForDevice));
		return filteredItems.size() > 0 || filteredConfigItems.size() > 0;
	}

	private static ChannelValueSelection createSingleItem(final ChannelValueSelection.IoType type,
			final List allItemsForDevice,
			final Integer channel,
			final Boolean preEnabled) {
		// The single channel serves both as the selection's main channel and as its only member.
		ChannelValueSelection newSelection = new ChannelValueSelection(type,channel,new Integer[]{channel});
		if (type == ChannelValueSelection.IoType.CASCADE) {
			newSelection.setPendingChange(true);
		}
		if (hasItemsForChannels(type, allItemsForDevice, channel)) {
			newSelection.setEnabled(true);
		}
		// The flag is unboxed, so a null entry throws NullPointerException; false leaves
		// visibility as the constructor set it.
		if (preEnabled) {
			newSelection.setVisible(true);
		}
		return newSelection;
	}

	private static ChannelValueSelection createItemForChannels(final ChannelValueSelection.IoType type,
			final List allItemsForDevice,
			final Integer ... channels) {
		// The first channel becomes the main channel, so channels needs at least one element.
		ChannelValueSelection newSelection = new ChannelValueSelection(type,channels[0],channels);
		if (type == ChannelValueSelection.IoType.CASCADE) {
			newSelection.setPendingChange(true);
		}

		if (hasItemsForChannels(type, allItemsForDevice, channels)) {
			newSelection.setEnabled(true);
		}
		return newSelection;
	}
	
	private static List filterVisibleItems(List items) {
		ParameterScreenItemStrictFilter visibilityFilter = new ParameterScreenItemStrictFilter();
		visibilityFilter.addIsVisiblePolymorphicValueFilter();
		return visibilityFilter.filterParameterScreenItems(items);
	}
	
	public static List createItemsForRange(final ChannelValueSelection.IoType type,
			final Range range,
			final List allItemsForDevice) {
		List newItems = new ArrayList();
		// Both ends are included: a range 1..4 gives four selections, for channels 1, 2, 3 and 4.
		for (int i=(Integer) range.getMinimum();i<=(Integer) range.getMaximum();i++) {
			newItems.add(ParameterSetBuilder.createItemForChannels(type,allItemsForDevice,i));
		}
		return newItems;
	}

	public static List createItemsForRangeWithFlags(final ChannelValueSelection.IoType type,
			final Range range,
			final List allItemsForDevice,
			final List flags) {
		List newItems = new ArrayList();
		for (int i=(Integer) range.getMinimum();i<=(Integer) range.getMaximum();i++) {
			// flags needs an entry for every channel in the range, with channel 1 at index 0; for
			// example, channel 3 reads flags.get(2).
			newItems.add(ParameterSetBuilder.createSingleItem(type,allItemsForDevice,i,(Boolean)flags.get(i-1)));
		}
		return newItems;
	}

	public static List createItemsForRangePair(final ChannelValueSelection.IoType type,
			final Range range1,
			final Range range2,
			final List allItemsForDevice) {
		List newItems = new ArrayList();
		// Builds every pairing of the two ranges, outer range first: 1..2 with 5..6 gives (1,5),
		// (1,6), (2,5), (2,6).
		for (int i=(Integer) range1.getMinimum();i<=(Integer) range1.getMaximum();i++) {
			for (int j=(Integer) range2.getMinimum();j<=(Integer) range2.getMaximum();j++) {
				newItems.add(ParameterSetBuilder.createItemForChannels(type,allItemsForDevice,i,j));
			}
		}
		return newItems;
	}
}
