package optional;

/**
 * A value that may be missing. Unlike java.util.Optional it can be filled in later: set stores a
 * value, and setting null empties it again.
 */
public class OptionalValue<T> {

    private T value;

    public OptionalValue() {
    }

    public OptionalValue(T value) {
        this.value = value;
    }

    public boolean isPresent() {
        return value != null;
    }

    public boolean hasValue() {
        return isPresent();
    }

    /** The stored value, null while empty. */
    public T get() {
        return value;
    }

    public T getValue() {
        return value;
    }

    public void set(T value) {
        this.value = value;
    }

    public void setValue(T value) {
        set(value);
    }

    @Override
    public String toString() {
        return isPresent() ? "OptionalValue[" + value + "]" : "OptionalValue.empty";
    }
}
