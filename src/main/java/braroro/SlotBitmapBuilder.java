package braroro;

import java.util.List;

import com.google.zxing.common.BitArray;

abstract class SlotBitmapBuilder {
	
	/**
	 * Packs the entries into one bitmap of 12-bit groups. The list must hold at least one
	 * SlotEntry, and the first entry must have high bits.
	 */
	static BitArray buildBitmap(final List slotBits) {
		// the first entry contributes only its high bits, the last one may lack its high bits
		int slotCount = slotBits.size()*2;
		
		if (((SlotEntry)slotBits.get(slotBits.size()-1)).getHighBits() == null) {
			slotCount-=2;
		} else {
			slotCount-=1;
		}
		
		// Three entries with high bits on the last give 6 - 1 = 5 groups, so 60 bits.
		BitArray bitmap = new BitArray(slotCount*12);
		int position = 0;
		
		// each group is written as 12 bits, most significant bit first
		int value = ((SlotEntry)slotBits.get(0)).getHighBits().getValue();
		for (int b=11;b>=0;b--) {
			int testBit = 1 << b;
			if ((value & testBit) != 0) {
				bitmap.set(position);
			}
			position++;
		}
		
		// Each later entry adds its low bits, then its high bits if present, matching the count
		// above.
		for (int i=1;i<slotBits.size();i++) {
			SlotEntry entry = (SlotEntry)slotBits.get(i);
			value = entry.getLowBits().getValue();
			for (int b=11;b>=0;b--) {
				int testBit = 1 << b;
				if ((value & testBit) != 0) {
					bitmap.set(position);
				}
				position++;
			}
			
			if (entry.getHighBits() != null) {
				value = entry.getHighBits().getValue();
				for (int b=11;b>=0;b--) {
					int testBit = 1 << b;
					if ((value & testBit) != 0) {
						bitmap.set(position);
					}
					position++;
				}
			} 
		}
		
		return bitmap;
	}
	
}
