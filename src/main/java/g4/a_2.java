package g4;

import k4.c_2;

/**
 * b() returns a new l4.a_2 when the SDK level is at least 34 or cannot be read; otherwise it
 * returns the superclass result.
 */
public class a_2 extends f4.a_2 {
  @Override
  public c_2 b() {
    return c(34) ? new l4.a_2() : super.b();
  }

  private final boolean c(int version) {
    Integer sdk = a_3.b;
    // An unknown level counts as new enough.
    return sdk == null || sdk >= version;
  }

  // SDK level read via reflection; null when it cannot be determined
  private static final class a_3 {
    public static final a_3 a = new a_3();
    public static final Integer b;

    static {
      Integer value = null;
      try {
        Class<?> versionClass = Class.forName("android.os.Build$VERSION");
        Object field = versionClass.getField("SDK_INT").get(null);
        if (field instanceof Integer) {
          value = (Integer) field;
        }
      } catch (Throwable ignored) {
      }
      // A zero or negative reading, or any failure during the lookup, leaves b null.
      b = (value != null && value > 0) ? value : null;
    }
  }
}
