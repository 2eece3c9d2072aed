/*
 * Summarises available firmware updates and offers local update, remote update, retry and close
 * buttons, forwarding each click to the host activity as a FirmwareUpdateListener. bindState reads
 * the update requirements from the app-wide firmware update manager and the connected device
 * description from the connection manager. From these it sets the summary text, which buttons are
 * shown and enabled, their notification counts and the close button's warning flags. Views are
 * inflated once and cached, and bindState reruns with the fragment arguments on every
 * onCreateView.
 */
package ui.fragments;

import app.res.ids.LayoutIds;
import app.res.ids.PluralIds;
import app.res.ids.ViewIds;

import logging.Logger;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.callenex.mytoollib.customui.CallenexButton;
import com.callenex.mytoollib.logic.App;
import com.callenex.mytoollib.misc.exceptions.NotAssociatedWithDeviceException;
import com.callenex.mytoollib.models.device.descriptions.CallenexDeviceDescription;
import com.callenex.mytoollib.models.device.firmwareUpdate.FirmwareUpdateRequirementList;

import app.strings.AppUtils;

public class FirmwareUpdateFragment extends Fragment {

    private FirmwareUpdateListener listener;

    private View rootView;

    private TextView summaryText;

    private ImageView iconView;

    private CallenexButton closeButton;

    private CallenexButton localUpdateButton;

    private CallenexButton remoteUpdateButton;

    private CallenexButton retryButton;

    /**
     * Returns null instead of throwing when no device is associated, so bindState treats that case
     * like a non-virtual device.
     */
    private CallenexDeviceDescription getDeviceDescription() {

        CallenexDeviceDescription deviceDescription;

        try {
            deviceDescription = App.getInstance().getDeviceConnectionManager().getConnectedDescription();
        } catch (NotAssociatedWithDeviceException e) {
            return null;
        }

        return deviceDescription;

    }

    private void createViews(LayoutInflater inflater, ViewGroup container) {

        rootView = inflater.inflate(LayoutIds.fragment_firmware_update, container, false);

        summaryText = rootView.findViewById(ViewIds.message_text);

        iconView = rootView.findViewById(ViewIds.icon_image);

        closeButton = rootView.findViewById(ViewIds.close_button);

        localUpdateButton = rootView.findViewById(ViewIds.local_update_button);

        remoteUpdateButton = rootView.findViewById(ViewIds.remote_update_button);

        retryButton = rootView.findViewById(ViewIds.retry_button);

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onDismiss();
            }
        });

        localUpdateButton.setOnClickListener(
                this::onLocalUpdateClicked
        );

        remoteUpdateButton.setOnClickListener(
                this::onRemoteUpdateClicked
        );

        retryButton.setOnClickListener(
                this::onRetryClicked
        );

    }

    /**
     * Returns the analytics logged-in flag; the virtual-device branches in bindState run only when
     * it is false.
     */
    private boolean isVirtualDeviceOnly() {
        return App.getInstance().getAnalytics().isLoggedIn();
    }

    private void onLocalUpdateClicked(View v)  {
        listener.onLocalUpdate();
    }

    private void onRemoteUpdateClicked(View v) {
        listener.onRemoteUpdate();
    }

    private void onRetryClicked(View v) {
        listener.onRetry();
    }

    /**
     * Needs the views from createViews. The bundle supplies IS_REMOTE_CAPABLE, which reads as
     * false when the key is absent.
     */
    public void bindState(Bundle state) {

        CallenexDeviceDescription deviceDescription = getDeviceDescription();

        FirmwareUpdateRequirementList requirements =
                App.getInstance().getFirmwareUpdateManager().getRequirements();

        boolean isRemoteCapable = state.getBoolean("IS_REMOTE_CAPABLE");

        // Returns before touching any view, so the text, visibility and counts keep whatever they
        // showed before.
        if (requirements == null) {
            Logger.logMessage("Proposed FirmwareUpdateRequirementList is null?");
            return;
        }

        int totalUpdates          = requirements.numTotalUpdates();
        int localUpdates          = requirements.numLocalUpdates();
        int installableRemoteUpdates = requirements.numInstallableRemoteUpdates();

        // Virtual-device wording applies only when the logged-in flag is false, a device is
        // connected and that device reports itself as virtual. Every other case gets the generic
        // updates_available plural.
        if (isVirtualDeviceOnly() == false && deviceDescription != null && deviceDescription.isVirtualDevice()) {

            // Picks the shared wording when the total is less than local plus installable remote.
            // For example, a total of 3 with 2 local and 2 remote gives 3 < 4, while a total of 4
            // with the same counts gives the other wording. The count is passed both as the plural
            // quantity and as the format argument.
            if (totalUpdates < (localUpdates + installableRemoteUpdates)) {
                summaryText.setText(
                        AppUtils.getQuantityFormatted(
                                PluralIds.updates_virtual_device_shared,
                                totalUpdates,
                                totalUpdates
                        )
                );
            } else {
                summaryText.setText(
                        AppUtils.getQuantityFormatted(
                                PluralIds.updates_virtual_device,
                                totalUpdates,
                                totalUpdates
                        )
                );
            }

        } else {
            summaryText.setText(
                    AppUtils.getQuantityFormatted(
                            PluralIds.updates_available,
                            totalUpdates,
                            totalUpdates
                    )
            );
        }

        if (isRemoteCapable) {

            boolean hasLocalUpdate = requirements.hasLocalUpdates();

            boolean hasInstallableRemoteUpdate = requirements.hasInstallableRemoteUpdates();

            // If the requirements report neither local nor installable remote updates, none of
            // these branches runs and both buttons keep their previous visibility and enabled
            // state.
            if (hasLocalUpdate && hasInstallableRemoteUpdate == false) {

                // Only local updates

                localUpdateButton.setVisibility(View.VISIBLE);

                // The remote button stays visible but disabled here, rather than being removed.
                remoteUpdateButton.setVisibility(View.VISIBLE);

                localUpdateButton.setEnabled(true);

                remoteUpdateButton.setEnabled(false);

            }
            else if (hasInstallableRemoteUpdate && hasLocalUpdate == false) {

                // Only installable remote updates

                localUpdateButton.setVisibility(View.VISIBLE);

                remoteUpdateButton.setVisibility(View.VISIBLE);

                localUpdateButton.setEnabled(false);

                remoteUpdateButton.setEnabled(true);

            }
            else if (hasLocalUpdate && hasInstallableRemoteUpdate) {

                // Both local and remote ready for installation

                localUpdateButton.setVisibility(View.VISIBLE);

                remoteUpdateButton.setVisibility(View.VISIBLE);

                localUpdateButton.setEnabled(true);

                remoteUpdateButton.setEnabled(true);

            }

        }
        else {

            // Not remote capable: only the local update button is shown

            localUpdateButton.setVisibility(View.VISIBLE);

            // The remote button is removed from the layout entirely, unlike the
            // visible-but-disabled state in the remote-capable branch.
            remoteUpdateButton.setVisibility(View.GONE);

            localUpdateButton.setEnabled(true);

        }

        // A virtual device gets the retry option instead of local updates

        if (isVirtualDeviceOnly() == false && deviceDescription != null && deviceDescription.isVirtualDevice()) {

            // Because this block runs after the capability branches, it overrides their local
            // button settings for a virtual device; moving it earlier would let those branches
            // re-show the local button.
            localUpdateButton.setEnabled(false);

            localUpdateButton.setVisibility(View.GONE);

            retryButton.setVisibility(View.VISIBLE);

            retryButton.setEnabled(true);

        }
        else {

            retryButton.setVisibility(View.GONE);

            retryButton.setEnabled(false);

        }

        // The retry button shows the local update count, the same badge the local button would
        // carry.
        localUpdateButton.setNotificationCount(localUpdates);

        retryButton.setNotificationCount(localUpdates);

        remoteUpdateButton.setNotificationCount(installableRemoteUpdates);

        // Flag warnings on the close button

        if (requirements.isTransmitterBatteryAlarms() || requirements.isMyToolIncompatibilityDetected()) {
            // Both flags are set together and cleared together, so a rebind without a battery
            // alarm or incompatibility removes an earlier warning.
            closeButton.setNotificationExclamation(true);
            closeButton.setNotificationWarning(true);
        }
        else {
            closeButton.setNotificationExclamation(false);
            closeButton.setNotificationWarning(false);
        }

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        try {
            // A failed cast is only logged, and listener then stays null.
            listener = (FirmwareUpdateListener) context;
        }
        catch (ClassCastException e) {
            Logger.logException(e);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        if (rootView == null) {
            createViews(inflater, container);
        }

        // Rebinds on every view creation, including when the cached view is reused, so the
        // arguments and the current manager state decide what is displayed.
        bindState(

                getArguments()

        );

        return rootView;

    }

}
