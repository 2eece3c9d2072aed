/*
 * Static predicates over the running app's build type and brand. Each reads the App singleton at
 * call time, so results follow whatever the singleton reports when asked. Several methods share a
 * body under different names: the four not-production checks, the two not-Greystone checks and the
 * three development-or-testing checks each return the same value.
 */
package app.env;

import com.callenex.mytoollib.logic.App;
import com.callenex.mytoollib.logic.Brand;

import app.build.BuildType;

public abstract class AppChecks {

    /**
     * Returns true regardless of build type or brand.
     */
    public static boolean isAlwaysEnabled() {
        return true;
    }

    public static boolean isNotProduction() {
        // True for every build type but PRODUCTION.
        return App.getInstance().getBuildType() != BuildType.PRODUCTION;
    }

    public static boolean isCallenexBrand() {
        return App.getInstance().getBrand() == Brand.CALLENEX_BRAND;
    }

    public static boolean isNotGreystone() {
        return App.getInstance().getBrand() != Brand.GREYSTONE_BRAND;
    }

    public static boolean isDevelopmentOrTesting() {
        // True only for DEVELOPMENT or TESTING; the build type is read twice.
        return App.getInstance().getBuildType() == BuildType.DEVELOPMENT || App.getInstance().getBuildType() == BuildType.TESTING;
    }

    public static boolean isNotGreystoneBrand() {
        return App.getInstance().getBrand() != Brand.GREYSTONE_BRAND;
    }

    public static boolean isNotProductionBuild() {
        return App.getInstance().getBuildType() != BuildType.PRODUCTION;
    }

    public static boolean isDevOrTestEnv(){
        return App.getInstance().getBuildType() == BuildType.DEVELOPMENT || App.getInstance().getBuildType() == BuildType.TESTING;
    }

    public static boolean isNotProductionEnv() {
        return App.getInstance().getBuildType() != BuildType.PRODUCTION;
    }

    public static boolean isDevelopmentOrTestingMode() {
        return App.getInstance().getBuildType() == BuildType.DEVELOPMENT || App.getInstance().getBuildType() == BuildType.TESTING;
    }

    public static boolean isNotProductionMode() {
        return App.getInstance().getBuildType() != BuildType.PRODUCTION;
    }
}
