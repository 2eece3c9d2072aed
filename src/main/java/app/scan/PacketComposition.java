/*
 * Checks and holds a group of scanned status packets that together make up one message. create
 * runs validatePackets, which requires a non-empty list of a single advert type. Unless the list
 * is one valid packet, it also requires that every piece index from 0 to count-1 is present. The
 * advert type shared by the packets is then stored alongside the list. sortedByIndex later
 * reorders that list by piece index.
 */
package app.scan;

import app.device.wireless.WirelessMessageType;

import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

public class PacketComposition {
    /**
     * Advert type shared by every packet in the list, read from the first one.
     */
    private WirelessMessageType type;
    /**
     * Raw list of StatusDevice items, kept by reference, so sorting it also reorders the caller's
     * list.
     */
    private List packets;

    public PacketComposition(WirelessMessageType type, List packets) {
        this.type = type;
        this.packets = packets;
    }

    /**
     * Throws RuntimeException on an empty list, mixed advert types, a negative piece count, an
     * out-of-range piece index or a missing piece, and returns normally otherwise.
     */
    private static void validatePackets(List packets) {
        if (packets.size() == 0) {
            throw new RuntimeException("Scan results size() == 0. Cannot create a composition!");
        }

        // Reference type; every element, including the first, is compared against it.
        WirelessMessageType type = ((StatusDevice) packets.get(0)).getAdvertType();

        Iterator typeIterator = packets.iterator();

        while (typeIterator.hasNext()) {
            StatusDevice sd = (StatusDevice) typeIterator.next();
            if (!sd.getAdvertType().equals(type)) {
                throw new RuntimeException("Scan results list contains mixed types of packets!");
            }
        }

        // A single complete packet needs no piece check; otherwise every piece index must be present.
        if (packets.size() != 1 || !((StatusDevice) packets.get(0)).isValid()) {
            // The expected count comes from the first packet only. For example, count 3 with
            // indices 2, 0, 1 passes, while 0, 2 fails at index 1. A count of 0 always fails,
            // because any packet's index is then out of range.
            int statusNo = ((StatusDevice) packets.get(0)).getStatusFrame().getCount();
            if (statusNo < 0) {
                throw new RuntimeException("Invalid packet piece count: " + statusNo);
            }
            boolean[] arr = new boolean[statusNo];

            int idx;
            for (idx = 0; idx < statusNo; ++idx) {
                arr[idx] = false;
            }

            for (Iterator pieceIterator = packets.iterator(); pieceIterator.hasNext(); ) {
                int pieceIndex = ((StatusDevice) pieceIterator.next()).getStatusFrame().getIndex();
                if (pieceIndex < 0 || pieceIndex >= statusNo) {
                    throw new RuntimeException("Packet piece index " + pieceIndex + " is out of range!");
                }
                // A duplicate index just sets the same slot again and is not rejected.
                arr[pieceIndex] = true;
            }

            idx = 0;

            for (int count = arr.length; idx < count; ++idx) {
                if (!arr[idx]) {
                    throw new RuntimeException("Packet piece at index " + idx + " is missing!");
                }
            }

        }
    }

    /**
     * Validation must run first: it guarantees that get(0) below exists and that all packets share
     * its type.
     */
    public static PacketComposition create(List packets) {
        validatePackets(packets);
        WirelessMessageType type = ((StatusDevice) packets.get(0)).getAdvertType();
        return new PacketComposition(type, packets);
    }

    public List<StatusDevice> sortedByIndex() {
        // Sorts in ascending order of frame index. Collections.sort is stable, so packets with
        // equal indices keep their relative order.
        Collections.sort(this.packets, new Comparator() {
            public int compareByIndex(StatusDevice o1, StatusDevice o2) {
                int pos1 = o1.getStatusFrame().getIndex();
                int pos2 = o2.getStatusFrame().getIndex();
                byte result;
                if (pos1 < pos2) {
                    result = -1;
                } else if (pos1 > pos2) {
                    result = 1;
                } else {
                    result = 0;
                }

                return result;
            }

            @Override
            public int compare(Object o1, Object o2) {
                return compareByIndex((StatusDevice) o1, (StatusDevice) o2);
            }
        });
        // Returns the same list object that was sorted, not a copy.
        return this.packets;
    }

    public WirelessMessageType getType() {
        return this.type;
    }
}
