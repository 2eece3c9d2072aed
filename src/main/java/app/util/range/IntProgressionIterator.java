package app.util.range;

import iterators.IntIterator;

import java.util.NoSuchElementException;

/** An iterator over a progression of int values.
 * step is the number by which the value is incremented on each step.
 */
public final class IntProgressionIterator extends IntIterator {
    /**
     * Yields first, first+step, and so on, up to and including last.
     */
    private final int last;
    private final int step;
    private boolean hasMore;

    private int next;

    @Override
    public boolean hasNext() {
        return hasMore;
    }

    @Override
    public int nextInt() {
        int value = next;
        // When last is reached, hasMore turns false while next stays at last, so the next call
        // throws.
        if (value == last) {
            if (!hasMore) throw new NoSuchElementException();
            hasMore = false;
        } else {
            next += step;
        }
        return value;
    }

    public IntProgressionIterator(int first, int last, int step) {
        this.step = step;
        this.last = last;

        // The range is empty when the step points away from last, e.g. first 5, last 1, step 1.
        // next is then set to last so that nextInt throws at once.
        this.hasMore = step > 0 ? first <= last : first >= last;
        this.next = this.hasMore ? first : last;
    }
}
