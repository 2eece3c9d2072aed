/*
 * Gives string resource ids from the library's R class under names in this package, so callers
 * refer to them without importing R. Each of the 36 constants has exactly its resource's name. The
 * class is abstract and has only static fields, so it is used through its name, e.g.
 * DeviceModelStrings.D2.
 */
package b3;

import com.callenex.mytoollib.R;

/**
 * String resource IDs of device variant abbreviations and device model names.
 */
public abstract class DeviceModelStrings {
    /**
     * Each constant only re-exports an id, so renaming or removing a resource in the library
     * breaks the matching line here at build time.
     */
    public static final int D2 = R.string.D2;
    public static final int E2 = R.string.E2;
    public static final int F2 = R.string.F2;
    public static final int G2 = R.string.G2;
    public static final int H2 = R.string.H2;
    public static final int I1 = R.string.I1;
    public static final int I2 = R.string.I2;
    public static final int J1 = R.string.J1;
    public static final int J2 = R.string.J2;
    public static final int K1 = R.string.K1;
    public static final int K2 = R.string.K2;
    public static final int K6 = R.string.K6;
    public static final int L1 = R.string.L1;
    public static final int L2 = R.string.L2;
    public static final int L6 = R.string.L6;
    public static final int M1 = R.string.M1;
    public static final int M2 = R.string.M2;
    public static final int N1 = R.string.N1;
    public static final int N2 = R.string.N2;
    public static final int O1 = R.string.O1;
    public static final int O2 = R.string.O2;
    public static final int P1 = R.string.P1;
    public static final int P2 = R.string.P2;
    public static final int Q1 = R.string.Q1;
    public static final int Q2 = R.string.Q2;
    public static final int R2 = R.string.R2;
    public static final int R5 = R.string.R5;
    public static final int S2 = R.string.S2;
    public static final int T2 = R.string.T2;
    public static final int U2 = R.string.U2;
    public static final int V2 = R.string.V2;
    public static final int W2 = R.string.W2;
    public static final int X2 = R.string.X2;
    public static final int Y2 = R.string.Y2;
    public static final int Z2 = R.string.Z2;
    /**
     * The only lower-case name; like the others, it follows its resource name.
     */
    public static final int a3 = R.string.a3;
}
