/*
 * Drives a two-step device picker: first a list of device variants, then the versions of the
 * chosen variant, and last a connect request for the chosen version. The connectivity type given
 * at construction decides which variants are offered. The current mode decides four things:
 * whether loadItems builds variants or versions, which title and hint setMode shows, what
 * confirmSelection does, and what handleBack does. The view reports taps through
 * setSelectedVariant and setSelectedVersion, which only store the item, so nothing moves on until
 * confirmSelection is called. After a connect request, DeviceSelectionCallback either opens the
 * main screen or refreshes the view.
 */
package app.deviceselect;

import com.callenex.mytoollib.logic.App;
import com.callenex.mytoollib.models.device.descriptions.CallenexDeviceDescription;
import com.callenex.mytoollib.models.device.descriptions.devicetypes.CallenexDeviceVariant;
import com.callenex.mytoollib.models.device.descriptions.devicetypes.CallenexDeviceVersion;
import com.callenex.mytoollib.models.device.descriptions.devicetypes.StaticCallenexDeviceVariant;
import com.callenex.mytoollib.models.device.descriptions.devicetypes.StaticCallenexDeviceVariantFactory;

import app.env.AppChecks;
import app.failure.FailureReason;
import app.mvp.MvpPresenter;
import app.res.ids.StringIds2;
import app.strings.AppUtils;
import app.util.bits.UInt32;
import callbacks.NfcCallback;
import logging.Logger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Presenter for device selection. Takes action based on interaction with {@link DeviceSelectionView}.
 */
public class DeviceSelectionPresenter extends MvpPresenter
{
    /** enum representing the state of mode view is in. */
    private enum SelectionMode
    {
        /**
         * Start mode, set by the field initializer and again by onCreate; lists device variants.
         */
        DEVICE_VARIANT,
        /**
         * Entered from confirmSelection once a variant is stored; lists the versions of that
         * variant.
         */
        DEVICE_VERSION,
    }

    /** list of device variants the presenter has */
    private List<VariantItem> variants = new ArrayList<VariantItem>();
    /** list of device versions the presenter has */
    private List<VersionItem> versions = new ArrayList<VersionItem>();

    /** selected variant */
    private VariantItem selectedVariant = null;
    /** selected version */
    private VersionItem selectedVersion = null;

    /**
     * Fixed per presenter; loadVariants switches on it, so only NFC and BLUETOOTH yield entries,
     * and any other value is logged and leaves the list empty.
     */
    private CallenexDeviceDescription.DeviceConnectivityType connectivityType;

    /** mode the view is in */
    private SelectionMode mode = SelectionMode.DEVICE_VARIANT;

    /**
     * Callback for the result of applying the selected device version.
     */
    private class DeviceSelectionCallback implements NfcCallback
    {
        /**
         * On the ready callback, clears the firmware update manager's resolver, then opens the
         * device main screen and finishes this screen.
         */
        @Override
        public void onNfcReady()
        {
            App.getInstance().getFirmwareUpdateManager().clearResolver();
            getAppNavigator().openDeviceMainScreenAndFinish();
        }

        /**
         * On a failure event the view is only refreshed. The null check matters because
         * refreshView throws a RuntimeException when no view is attached, which would happen if
         * the event arrives after the view is gone.
         */
        @Override
        public void onNfcEvent(FailureReason failureReason)
        {
            if (getView() == null)
            {
                return; // show nothing when there is no one watching
            }

            failureReason.getType().ordinal();

            refreshView();
        }
    }

    /** Create a new DeviceSelectionPresenter. */
    public DeviceSelectionPresenter(CallenexDeviceDescription.DeviceConnectivityType connectivityType)
    {
        // setMode, loadVariants and loadVersions call methods on getView() directly, so a view
        // must be attached before any of them runs.
        this.connectivityType = connectivityType;
    }

    /**
     * Sets the selection mode and updates the view accordingly
     */
    private void setMode(SelectionMode mode)
    {
        // Stores the mode first so that a later loadItems builds the matching list; this method
        // reloads no items itself.
        this.mode = mode;

        // Each mode sets its own title string and hint; the list shown is rebuilt only by
        // loadItems.
        switch (this.mode)
        {
            case DEVICE_VARIANT:
                ((DeviceSelectionView) getView()).showTitle(AppUtils.getResString(StringIds2.selectDeviceVariantTitle));
                ((DeviceSelectionView) getView()).showVariantHint();
                break;
            case DEVICE_VERSION:
                ((DeviceSelectionView) getView()).showTitle(AppUtils.getResString(StringIds2.selectDeviceVersionTitle));
                ((DeviceSelectionView) getView()).showVersionHint();
                break;
        }
    }

    /**
     * Loads list of device variants
     */
    private void loadVariants()
    {
        // Cleared first so repeated loads do not stack duplicates; the same list object is handed
        // to the view each time.
        variants.clear();

        // NFC yields one variant. BLUETOOTH always yields the wireless base unit. When the
        // AppChecks brand check returns true, it also yields one control unit placed before it and
        // four more variants after it, six in all. Each entry gets the display name in the default
        // language as its name. Its detail is the variant bytes formatted as a device id inside
        // the variantIdFormat string.
        switch (this.connectivityType)
        {
            case NFC:
                CallenexDeviceVariant nfcVariant = StaticCallenexDeviceVariantFactory.getVariant(StaticCallenexDeviceVariant.PROXIMA_MLB);
                String nfcFullName = nfcVariant.getDisplayName(App.getDefaultLanguage());
                String nfcHex = AppUtils.formatDeviceId(nfcVariant.getVariantBytes());
                String nfcDetail = AppUtils.getFormattedString(StringIds2.variantIdFormat, nfcHex);
                variants.add(new VariantItem(nfcFullName, nfcDetail, nfcVariant));
                break;
            case BLUETOOTH:
                if (AppChecks.isNotGreystoneBrand())
                {
                    CallenexDeviceVariant BLEVariant = StaticCallenexDeviceVariantFactory.getVariant(StaticCallenexDeviceVariant.PROXIMA_CONTROL_UNIT);
                    String bleFullName = BLEVariant.getDisplayName(App.getDefaultLanguage());
                    String bleHex = AppUtils.formatDeviceId(BLEVariant.getVariantBytes());
                    String bleDetail = AppUtils.getFormattedString(StringIds2.variantIdFormat, bleHex);
                    variants.add(new VariantItem(bleFullName, bleDetail, BLEVariant));
                    BLEVariant.getType().getConnectivityType();
                }
                CallenexDeviceVariant BLEVariant = StaticCallenexDeviceVariantFactory.getVariant(StaticCallenexDeviceVariant.PROXIMA_WIRELESS_BASE_UNIT);
                String bleFullName = BLEVariant.getDisplayName(App.getDefaultLanguage());
                String bleHex = AppUtils.formatDeviceId(BLEVariant.getVariantBytes());
                String bleDetail = AppUtils.getFormattedString(StringIds2.variantIdFormat, bleHex);
                variants.add(new VariantItem(bleFullName, bleDetail, BLEVariant));

                if (AppChecks.isNotGreystoneBrand())
                {
                    CallenexDeviceVariant crvtvVariant = StaticCallenexDeviceVariantFactory.getVariant(StaticCallenexDeviceVariant.PROXIMA_CONTROL_UNIT_LIGHT_HARDWARE);
                    String crvtvFullName = crvtvVariant.getDisplayName(App.getDefaultLanguage());
                    String crvtvHex = AppUtils.formatDeviceId(crvtvVariant.getVariantBytes());
                    String crvtvDetail = AppUtils.getFormattedString(StringIds2.variantIdFormat, crvtvHex);
                    variants.add(new VariantItem(crvtvFullName, crvtvDetail, crvtvVariant));

                    CallenexDeviceVariant bacnetVariant = StaticCallenexDeviceVariantFactory.getVariant(StaticCallenexDeviceVariant.PROXIMA_CONTROL_UNIT_LIGHT_HARDWARE_BACNET);
                    String bacnetFullName = bacnetVariant.getDisplayName(App.getDefaultLanguage());
                    String bacnetHex = AppUtils.formatDeviceId(bacnetVariant.getVariantBytes());
                    String bacnetDetail = AppUtils.getFormattedString(StringIds2.variantIdFormat, bacnetHex);
                    variants.add(new VariantItem(bacnetFullName, bacnetDetail, bacnetVariant));

                    CallenexDeviceVariant AVTVariant = StaticCallenexDeviceVariantFactory.getVariant(StaticCallenexDeviceVariant.HK_INSTRUMENTS_AVT);
                    String AVTFullName = AVTVariant.getDisplayName(App.getDefaultLanguage());
                    String AVTHex = AppUtils.formatDeviceId(AVTVariant.getVariantBytes());
                    String AVTDetail = AppUtils.getFormattedString(StringIds2.variantIdFormat, AVTHex);
                    variants.add(new VariantItem(AVTFullName, AVTDetail, AVTVariant));

                    CallenexDeviceVariant DPIVariant = StaticCallenexDeviceVariantFactory.getVariant(StaticCallenexDeviceVariant.HK_INSTRUMENTS_DPI);
                    String DPIFullName = DPIVariant.getDisplayName(App.getDefaultLanguage());
                    String DPIHex = AppUtils.formatDeviceId(DPIVariant.getVariantBytes());
                    String DPIDetail = AppUtils.getFormattedString(StringIds2.variantIdFormat, DPIHex);
                    variants.add(new VariantItem(DPIFullName, DPIDetail, DPIVariant));

                }
                break;
            // Any other connectivity type is only logged, and the view then receives an empty
            // list.
            default:
                Logger.log("Unknown device connectivity type: %s", this.connectivityType);
                break;
        }

        ((DeviceSelectionView) getView()).showVariants(variants);
    }

    /**
     * Loads list of device versions for the selected variant
     */
    private void loadVersions()
    {
        // selectedVariant must be non-null here; confirmSelection only enters version mode when a
        // variant is stored.
        versions.clear();

        List<CallenexDeviceVersion> availableVersions = (List<CallenexDeviceVersion>) App.getInstance().getDeviceConnectionManager().getVersionsForVariant(selectedVariant.getVariant());

        for(CallenexDeviceVersion version: availableVersions)
        {
            // The detail text is the version's firmware requirement passed through formatIpv4 and
            // wrapped in the firmwareRequirementFormat string.
            String fullName = version.getFullDisplayName(App.getDefaultLanguage());
            String hex = AppUtils.formatIpv4(version.getFirmwareVersionRequirement());
            String detail = AppUtils.getFormattedString(StringIds2.firmwareRequirementFormat, hex);
            versions.add(new VersionItem(fullName, detail, version));
        }

        // newest firmware requirement first
        Collections.sort(versions, new Comparator()
        {
            // Sorts descending by the requirement's long value with an explicit three-way
            // comparison. For requirements 9 and 5, compare returns -1, so 9 is listed first.
            // Equal values return 0 and keep their order, since Collections.sort is stable.
            public int compare(Object o1, Object o2)
            {
                VersionItem t1 = (VersionItem)o1;
                VersionItem t2 = (VersionItem)o2;

                UInt32 v1 = t1.getVersion().getFirmwareVersionRequirement();
                UInt32 v2 = t2.getVersion().getFirmwareVersionRequirement();

                return v1.longValue() > v2.longValue() ? -1 : (v1.longValue() < v2.longValue() ? 1 : 0);
            }
        });

        ((DeviceSelectionView) getView()).showVersions(versions);
    }

    /**
     * The screen always opens in variant mode; the other lifecycle hooks here are empty.
     */
    @Override public void onCreate()
    {
        setMode(SelectionMode.DEVICE_VARIANT);
    }

    @Override public void onStart()
    {
    }

    @Override public void onResume()
    {
    }

    /**
     * Refresh attached {@link DeviceSelectionView}
     */
    private void refreshView()
    {
        // Unlike onNfcEvent, this fails hard on a missing view instead of skipping the refresh.
        if (getView() == null)
        {
            throw (new RuntimeException("View not defined"));
        }

        ((DeviceSelectionView) getView()).refresh();
    }

    @Override public void pause()
    {
    }

    @Override public void destroy()
    {
    }

    @Override public void stop()
    {
    }

    /**
     * Handles back button interaction - back navigation within view
     */
    public void handleBack()
    {
        // From the version step, back returns to the variant step and keeps both stored
        // selections; from the variant step it closes the screen.
        if(this.mode == SelectionMode.DEVICE_VERSION)
        {
            setMode(SelectionMode.DEVICE_VARIANT);
        }
        else
        {
            getAppNavigator().finishCurrentActivity();
        }
    }

    /**
     * Sets Selected variant
     *
     * @param variant selected variant
     */
    public void setSelectedVariant(VariantItem variant)
    {
        // Only stores the item; the mode changes in confirmSelection.
        selectedVariant = variant;
    }

    /**
     * Sets Selected version
     *
     * @param version selected version
     */
    public void setSelectedVersion(VersionItem version)
    {
        // Only stores the item; confirmSelection reads it in version mode.
        selectedVersion = version;
    }

    /**
     * Builds list of all variants or versions
     */
    public void loadItems()
    {
        // Any mode other than DEVICE_VARIANT builds versions, so this needs a stored variant once
        // the mode has switched.
        if(this.mode == SelectionMode.DEVICE_VARIANT)
        {
            loadVariants();
        }
        else
        {
            loadVersions();
        }
    }

    /**
     * Sets proper data and manages view transition based on selected items
     */
    public void confirmSelection()
    {
        // A confirm without a stored item for the current step does nothing. In variant mode, a
        // stored variant moves the screen to the version step, whose list is built on the next
        // loadItems. In version mode, the stored version goes to connectToVersion with a new
        // DeviceSelectionCallback, which receives the outcome.
        switch(this.mode)
        {
            case DEVICE_VARIANT:
                if(selectedVariant == null)
                {
                    return;
                }
                setMode(SelectionMode.DEVICE_VERSION);
                break;
            case DEVICE_VERSION:
                if(selectedVersion == null)
                {
                    return;
                }

                App.getInstance().getDeviceConnectionManager().connectToVersion(selectedVersion.getVersion(), new DeviceSelectionCallback());
                break;
            default:
                throw (new RuntimeException("Unknown selection mode!"));
        }
    }
}
