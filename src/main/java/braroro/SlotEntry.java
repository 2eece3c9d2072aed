package braroro;

import java.util.Objects;

import slots.BitGroup;
import slots.SlotMarker;

/**
 * Either bit group may be null. Equality and hashing go through Objects, so null fields compare
 * and hash without throwing.
 */
final class SlotEntry {

	private final BitGroup lowBits;
	private final BitGroup highBits;
	private final SlotMarker extra;

	SlotEntry(final BitGroup lowBits,
										final BitGroup highBits,
										final SlotMarker extra) {
		this.lowBits=lowBits;
		this.highBits=highBits;
		this.extra=extra;
	}
	
	SlotMarker getExtra() { return extra; }
	BitGroup getLowBits() { return lowBits; }
	BitGroup getHighBits() { return highBits; }
	boolean hasNoHighBits() { return highBits == null; }
	
	@Override
	public boolean equals(Object obj) { 
		if (!(obj instanceof SlotEntry)) {
			return false;
		}
		SlotEntry other = (SlotEntry)obj;
		return Objects.equals(this.lowBits, other.lowBits) &&
				Objects.equals(this.highBits, other.highBits) &&
				Objects.equals(this.extra, other.extra);
	}
	
	@Override
	public int hashCode() {
		// Hashes the same three fields that equals compares, so equal entries always hash alike.
		return Objects.hashCode(lowBits) ^
					Objects.hashCode(highBits) ^
					Objects.hashCode(extra);
	}
	
	@Override
	public String toString() {
		return "[ "+lowBits+" , "+highBits+" : "+(extra==null?"null":extra.getValue())+" ]";
	}
}
