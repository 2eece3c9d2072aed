package app.scan;

/**
 * Where one advert stands in a message split over several adverts: its frame index and the
 * number of frames the whole message has.
 */
public class MessageKey {
    private final int index;
    private final int count;

    public MessageKey(int index, int count) {
        this.index = index;
        this.count = count;
    }

    public int getIndex() {
        return index;
    }

    public int getCount() {
        return count;
    }

    /** The frame count: a message of one frame is complete with that frame. */
    public int getStatus() {
        return count;
    }
}
