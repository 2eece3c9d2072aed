/*
 * Drawable resource ids under short names in this package.
 */
package b3;

import com.callenex.mytoollib.R;

/**
 * Drawable resource IDs of the device variant icons.
 */
public abstract class DeviceVariantIcons {
    /**
     * Q maps to q_u, unlike the others, whose names match their drawables; q is a separate
     * drawable.
     */
    public static final int Q = R.drawable.q_u;
    public static final int e = R.drawable.e;
    public static final int f = R.drawable.f;
    public static final int g = R.drawable.g;
    public static final int h = R.drawable.h;
    public static final int i = R.drawable.i;
    public static final int m = R.drawable.m;
    public static final int q = R.drawable.q;
}
