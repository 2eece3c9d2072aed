package app.mvp;

import android.util.Pair;

/**
 * Two values kept together, equal when both parts are equal. Callers read the parts either as
 * first and second or as a and b.
 */
public class DeviceFirmwarePair<A, B> extends Pair<A, B> {
    public final A a;
    public final B b;

    public DeviceFirmwarePair(A first, B second) {
        super(first, second);
        this.a = first;
        this.b = second;
    }
}
