/*
 * Holds an ordered list of items and a separate count. Equality, hashing and matchesItems look
 * only at the items, so two sequences that differ only in count compare equal.
 */
package braroro;

import java.util.ArrayList;
import java.util.List;

final class ChannelSequence {
	
	private final List items;
	private final int count;
	
	ChannelSequence(final List items,
						final int count) {
		// Copies the caller's list, so later changes to it don't reach this sequence; getItems
		// still returns this internal copy.
		this.items = new ArrayList(items);
		this.count = count;
	}
	
	List getItems() { return items; }
	int getCount() { return count; }
	
	boolean matchesItems(final List items) {
		return this.items.equals(items);
	}
	
	@Override
	public boolean equals(Object obj) {
		if (!(obj instanceof ChannelSequence)) {
			return false;
		}
		final ChannelSequence other = (ChannelSequence)obj;
		return this.items.equals(other.items);
	}
	
	@Override
	public int hashCode() {
		return this.items.hashCode();
	}
	
	@Override
	public String toString() {
		return "{ "+items+" }";
	}
}
