/*
 * Pairs a low and a high data character with an optional finder pattern. A null high part marks an
 * entry that carries only its low part. Equality and hashing use all three fields and accept
 * nulls.
 */
package braroro;

import java.util.Objects;

import com.google.zxing.oned.rss.DataCharacter;
import com.google.zxing.oned.rss.FinderPattern;

final class SlotEntry {

	private final DataCharacter lowBits;
	private final DataCharacter highBits;
	private final FinderPattern extra;

	SlotEntry(final DataCharacter lowBits,
										final DataCharacter highBits,
										final FinderPattern extra) {
		this.lowBits=lowBits;
		this.highBits=highBits;
		this.extra=extra;
	}
	
	FinderPattern getExtra() { return extra; }
	DataCharacter getLowBits() { return lowBits; }
	DataCharacter getHighBits() { return highBits; }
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
		// XORs the three field hashes. This agrees with equals because both use the same fields,
		// but swapping lowBits and highBits yields the same hash.
		return Objects.hashCode(lowBits) ^
					Objects.hashCode(highBits) ^
					Objects.hashCode(extra);
	}
	
	@Override
	public String toString() {
		// Prints the finder pattern by its value, or the text null when it is absent.
		return "[ "+lowBits+" , "+highBits+" : "+(extra==null?"null":extra.getValue())+" ]";
	}
}
