/*
 * Produces random 32-bit network IDs and filters them through a bit-pattern check. generate draws
 * multiples of 7 from randomCandidate, wraps each in a UInt32 and returns the first one that
 * isAcceptable passes, which happens only when countIdFlaws finds no flaws. countIdFlaws adds
 * penalties from five tests: byte weight tables, a table of allowed top six bits, a repeated-byte
 * test, a one-bit-distance test against a fixed constant using countSetBits, and a scan for long
 * runs of equal bits. The class holds no state, so its calls need no order.
 */
package network;

import logging.Logger;
import app.util.bits.UInt32;

import com.callenex.mytoollib.misc.exceptions.NetworkIdGenerationException;

/**
 * Attempt to generate a network ID.
 */
public abstract class NetworkIdGenerator {

    /**
     * Tries at most 10000 candidates: the post-decrement hands 10000, 9999, ..., 1 to current, and
     * the loop stops when current reaches 0. If every candidate fails, it logs an error and
     * returns 0. isAcceptable itself rejects 0, so callers can recognise the failure by that
     * value.
     */
    public static UInt32 generate() {
        int attempts = 10000;
        while (true) {
            int current = attempts--;
            if (current <= 0) {
                break;
            }
            try {
                long suggestedId = randomCandidate();
                UInt32 networkId = new UInt32(suggestedId);
                if (isAcceptable(networkId)) {
                    return networkId;
                }
                // Throwing here and catching it just below moves on to the next attempt, the same
                // path any NetworkIdGenerationException from the try block takes.
                throw new NetworkIdGenerationException("Did not meet requirements in the extra check?");
            } catch (NetworkIdGenerationException networkIdGenerationException) {
                // do nothing
            }
        }
        Logger.error("Network ID generation failed after 10000 retries!");
        return new UInt32(0L);
    }

    // Counts how many bit pattern rules the ID breaks; 0 means the ID is acceptable
    private static int countIdFlaws(UInt32 networkId) {
        // flawCount only ever grows, so the result is 0 or more, and the <= 0 test in isAcceptable
        // means exactly zero flaws.
        int flawCount = 0;
        boolean lsb = (1L & networkId.longValue()) == 1L;
        // topByte holds bits 24-31 and bottomByte bits 0-7; each is 0..255, a valid index into the
        // 256-entry weight tables.
        int topByte = (int) ((networkId.longValue() >> 24) & 0xFFL);
        int upperByte = (int) ((networkId.longValue() >> 16) & 0xFFL);
        int lowerByte = (int) ((networkId.longValue() >> 8) & 0xFFL);
        int bottomByte = (int) ((networkId.longValue() >> 0) & 0xFFL);
        // Per-byte weights; the table is picked by the top bit of the next lower byte
        // (by the lowest bit for the lowest byte)
        byte[] weightsAfterZero = new byte[]{
                0, 2, 2, 2, 2, 4, 2, 2, 2, 4,
                4, 4, 2, 4, 2, 2, 2, 4, 4, 4,
                4, 6, 4, 4, 2, 4, 4, 4, 2, 4,
                2, 2, 2, 4, 4, 4, 4, 6, 4, 4,
                4, 6, 6, 6, 4, 6, 4, 4, 2, 4,
                4, 4, 4, 6, 4, 4, 2, 4, 4, 4,
                2, 4, 2, 2, 2, 4, 4, 4, 4, 6,
                4, 4, 4, 6, 6, 6, 4, 6, 4, 4,
                4, 6, 6, 6, 6, 8, 6, 6, 4, 6,
                6, 6, 4, 6, 4, 4, 2, 4, 4, 4,
                4, 6, 4, 4, 4, 6, 6, 6, 4, 6,
                4, 4, 2, 4, 4, 4, 4, 6, 4, 4,
                2, 4, 4, 4, 2, 4, 2, 2, 1, 3,
                3, 3, 3, 5, 3, 3, 3, 5, 5, 5,
                3, 5, 3, 3, 3, 5, 5, 5, 5, 7,
                5, 5, 3, 5, 5, 5, 3, 5, 3, 3,
                3, 5, 5, 5, 5, 7, 5, 5, 5, 7,
                7, 7, 5, 7, 5, 5, 3, 5, 5, 5,
                5, 7, 5, 5, 3, 5, 5, 5, 3, 5,
                3, 3, 1, 3, 3, 3, 3, 5, 3, 3,
                3, 5, 5, 5, 3, 5, 3, 3, 3, 5,
                5, 5, 5, 7, 5, 5, 3, 5, 5, 5,
                3, 5, 3, 3, 1, 3, 3, 3, 3, 5,
                3, 3, 3, 5, 5, 5, 3, 5, 3, 3,
                1, 3, 3, 3, 3, 5, 3, 3, 1, 3,
                3, 3, 1, 3, 1, 1
        };
        byte[] weightsAfterOne = new byte[]{
                1, 1, 3, 1, 3, 3, 3, 1, 3, 3,
                5, 3, 3, 3, 3, 1, 3, 3, 5, 3,
                5, 5, 5, 3, 3, 3, 5, 3, 3, 3,
                3, 1, 3, 3, 5, 3, 5, 5, 5, 3,
                5, 5, 7, 5, 5, 5, 5, 3, 3, 3,
                5, 3, 5, 5, 5, 3, 3, 3, 5, 3,
                3, 3, 3, 1, 3, 3, 5, 3, 5, 5,
                5, 3, 5, 5, 7, 5, 5, 5, 5, 3,
                5, 5, 7, 5, 7, 7, 7, 5, 5, 5,
                7, 5, 5, 5, 5, 3, 3, 3, 5, 3,
                5, 5, 5, 3, 5, 5, 7, 5, 5, 5,
                5, 3, 3, 3, 5, 3, 5, 5, 5, 3,
                3, 3, 5, 3, 3, 3, 3, 1, 2, 2,
                4, 2, 4, 4, 4, 2, 4, 4, 6, 4,
                4, 4, 4, 2, 4, 4, 6, 4, 6, 6,
                6, 4, 4, 4, 6, 4, 4, 4, 4, 2,
                4, 4, 6, 4, 6, 6, 6, 4, 6, 6,
                8, 6, 6, 6, 6, 4, 4, 4, 6, 4,
                6, 6, 6, 4, 4, 4, 6, 4, 4, 4,
                4, 2, 2, 2, 4, 2, 4, 4, 4, 2,
                4, 4, 6, 4, 4, 4, 4, 2, 4, 4,
                6, 4, 6, 6, 6, 4, 4, 4, 6, 4,
                4, 4, 4, 2, 2, 2, 4, 2, 4, 4,
                4, 2, 4, 4, 6, 4, 4, 4, 4, 2,
                2, 2, 4, 2, 4, 4, 4, 2, 2, 2,
                4, 2, 2, 2, 2, 0
        };
        // Each byte adds one table entry, and the table is chosen by the bit just below that byte.
        // The largest entry is 8, so weightSum runs 0..32. Example: for ID 0 every byte and every
        // selecting bit is 0, so all four lookups hit weightsAfterZero[0] and the sum is 0.
        int weightSum = lsb ?
                weightsAfterOne[bottomByte] :
                weightsAfterZero[bottomByte];
        weightSum += (bottomByte & 0x80) == 128 ? weightsAfterOne[lowerByte] : weightsAfterZero[lowerByte];
        weightSum += (lowerByte & 0x80) == 128 ? weightsAfterOne[upperByte] : weightsAfterZero[upperByte];
        weightSum += (upperByte & 0x80) == 128 ? weightsAfterOne[topByte] : weightsAfterZero[topByte];
        // Only the excess over 24 counts, one flaw per unit, so a sum of 27 adds 3 flaws.
        if (weightSum > 24) {
            flawCount += weightSum - 24;
        }
        // Shifting the top byte right by 2 leaves bits 26-31 of the ID, a value 0..63 that matches
        // the 64 entries of allowedTopBits. A 0 entry adds one flaw through the next statements.
        int topBits = topByte >> 2;
        boolean topBitsAllowed = true;
        // Allowed values of the top six bits
        byte[] allowedTopBits = new byte[]{
                0, 0, 1, 0, 1, 1, 1, 0, 1, 1,
                1, 1, 1, 1, 1, 0, 1, 1, 1, 1,
                1, 1, 1, 1, 1, 1, 1, 1, 1, 1,
                1, 0, 0, 1, 1, 1, 1, 1, 1, 1,
                1, 1, 1, 1, 1, 1, 1, 1, 0, 1,
                1, 1, 1, 1, 1, 1, 0, 1, 1, 1,
                0, 1, 0, 0
        };
        if (allowedTopBits[topBits] == 0) {
            topBitsAllowed = false;
        }
        flawCount += 1 - (topBitsAllowed ? 1 : 0);
        // A word made of one byte repeated four times, 0 included, costs one flaw.
        if (bottomByte == lowerByte && bottomByte == upperByte && bottomByte == topByte) {
            ++flawCount;
        }
        // Too close to 0x8E89BED6 (at most one bit apart)
        if (countSetBits(new UInt32((networkId.longValue() ^ 0xFFFFFFFF8E89BED6L) & 0xFFFFFFFFL).toBytesBigEndian()) <= 1) {
            // The XOR leaves a 1 wherever the ID and the constant differ, and the mask drops the
            // sign-extended upper half. As a result, the constant itself and each of its 32
            // one-bit neighbours get this flaw.
            ++flawCount;
        }
        // Runs of six or more equal bits that end in the opposite bit
        int lastBit = -1;
        // The counters hold the length of the current run of zeros or ones, scanning from bit 0
        // upward. A run is judged only when the opposite bit ends it, so a run that reaches bit 31
        // is never counted. Example: if bits 0-5 are 0 and bit 6 is 1, zeroSymbolCount climbs
        // 1..6, then bit 6 sees 6 >= 6 and adds a flaw.
        int bitOffset = 0;
        int oneSymbolCount = 0;
        int zeroSymbolCount = 0;
        while (bitOffset <= 31) {
            int currentBit = (int) ((networkId.longValue() >> bitOffset) & 1L);
            if (currentBit == 0) {
                // Raising the count to at least 1 starts a new run at length 1. On a repeated bit
                // the count is already at least 1, so it stays put and the increment below extends
                // the run.
                zeroSymbolCount = zeroSymbolCount >= 1 ? zeroSymbolCount : 1;
                if (lastBit == currentBit) {
                    ++zeroSymbolCount;
                } else {
                    if (oneSymbolCount >= 6) {
                        ++flawCount;
                    }
                    oneSymbolCount = 0;
                }
            }
            if (currentBit == 1) {
                oneSymbolCount = oneSymbolCount >= 1 ? oneSymbolCount : 1;
                if (lastBit == currentBit) {
                    ++oneSymbolCount;
                } else {
                    if (zeroSymbolCount >= 6) {
                        ++flawCount;
                    }
                    zeroSymbolCount = 0;
                }
            }
            ++bitOffset;
            lastBit = currentBit;
        }
        return flawCount;
    }

    /**
     * Public form of the same check generate applies, so IDs from elsewhere can be tested against
     * identical rules.
     */
    public static boolean isAcceptable(UInt32 networkId) {
        return countIdFlaws(networkId) <= 0;
    }

    // Random multiple of 7 that fits in 32 bits
    private static long randomCandidate() {
        // Math.random() is below 1, so randomPart is 0..613566755 and the product is at most
        // 4294967285, under 2^32. A draw of 0 is possible but fails the checks.
        long randomPart = (long) (Math.random() * 613566756.0);
        return randomPart * 7L;
    }

    /**
     * Counts ones bit by bit across the whole array, so byte order does not change the total. The
     * & 1 keeps only the shifted bit, which means bits 0-7 are read correctly even though Java
     * bytes are signed.
     */
    private static int countSetBits(byte[] bytes) {
        int totalBitCount = bytes.length * 8;
        int elementIndex = 0;
        int setBits = 0;
        while (elementIndex < totalBitCount) {
            int byteIndex = elementIndex / 8;
            int bitInByte = elementIndex % 8;
            if ((bytes[byteIndex] >> bitInByte & 1) == 1) {
                ++setBits;
            }
            ++elementIndex;
        }
        return setBits;
    }
}
