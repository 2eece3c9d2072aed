/*
 * Fetches one firmware file per update requirement and attaches each parsed file to its
 * requirement, reporting progress to registered UpdateListener objects. Download URLs starting
 * with "downloads" are turned into full URLs on the backend chosen by the app's brand.
 * startDownloads creates a request for each requirement, marks it PENDING in a map keyed by the
 * request and starts it with a callback bound to that request and requirement. Callbacks update
 * the map and notify listeners, so listeners must be added before startDownloads to see results.
 * reset cancels every tracked request and drops all listeners.
 */
package app.firmware;

import com.callenex.mytoollib.logic.App;
import com.callenex.mytoollib.logic.Brand;
import com.callenex.mytoollib.misc.exceptions.NotCallenexFirmwareException;
import com.callenex.mytoollib.models.device.firmwareUpdate.FirmwareUpdateFile;
import com.callenex.mytoollib.models.device.firmwareUpdate.FirmwareUpdateRequirement;
import com.callenex.mytoollib.models.device.firmwareUpdate.FirmwareUpdateRequirementList;
import com.callenex.mytoollib.models.network.brands.BackendConfiguration;
import com.callenex.mytoollib.models.network.brands.GreystoneBackendConfiguration;
import com.callenex.mytoollib.models.network.brands.CallenexBackendConfiguration;
import com.callenex.mytoollib.models.network.callbacks.FileDownloadCallbackInterface;
import com.callenex.mytoollib.models.network.requests.FileDownloadRequest;

import app.mvp.DeviceFirmwarePair;

import device.firmware.FirmwareUpdateManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BrandedFirmwareDownloader {
    /**
     * Holds UpdateListener objects; it is iterated on every step, progress, failure and error
     * notification.
     */
    private final List listeners = new ArrayList();

    /**
     * Maps each FileDownloadRequest to its DownloadState. Its size is the total used for step
     * counts and progress.
     */
    private final HashMap downloadStates = new HashMap();

    private final FirmwareUpdateRequirementList requirements;

    private enum DownloadState {PENDING, COMPLETED, FAILED}

    public BrandedFirmwareDownloader(FirmwareUpdateRequirementList requirements) {
        this.requirements = requirements;
    }

    /**
     * Chooses a dedicated configuration for one brand constant and the default configuration for
     * every other brand.
     */
    private BackendConfiguration createBackendConfiguration() {
        final BackendConfiguration configuration;

        final App application = App.getInstance();

        final Brand brand = application.getBrand();
        if (brand == Brand.GREYSTONE_BRAND) {
            configuration = new GreystoneBackendConfiguration();
        } else {
            configuration = new CallenexBackendConfiguration();
        }
        return configuration;
    }

    /**
     * Counts only COMPLETED entries; PENDING and FAILED entries count toward the total but not
     * toward done.
     */
    private int countCompleted() {
        int count = 0;
        for (Object o : downloadStates.entrySet()) {
            Map.Entry e = (Map.Entry) o;

            DownloadState state = (DownloadState) e.getValue();
            if (state == DownloadState.COMPLETED) {
                count += 1;
            }
        }

        return count;
    }

    private List createDownloads() {
        final List result = new ArrayList();
        final List items = requirements.getItems();

        for (Object obj : items) {
            final FirmwareUpdateRequirement requirement = (FirmwareUpdateRequirement) obj;
            String downloadURL = requirement.getNewFirmwareDetails().getDownloadURL();

            if (downloadURL.startsWith("downloads")) {
                final BackendConfiguration configuration = createBackendConfiguration();

                // relative download paths are resolved against the brand's backend
                StringBuilder url = new StringBuilder();
                url.append(configuration.getProtocol());
                url.append(configuration.getHost());
                url.append(":");
                url.append(configuration.getPort());
                url.append("/");
                url.append(configuration.getPathPrefix());
                url.append(downloadURL);

                downloadURL = url.toString();
            }

            final FileDownloadRequest downloadRequest = new FileDownloadRequest(downloadURL);
            final BrandedDownloadCallback callback = new BrandedDownloadCallback(downloadRequest, requirement);

            // Registered as PENDING before any request starts, so the total is fixed before the
            // first notification.
            downloadStates.put(downloadRequest, DownloadState.PENDING);
            result.add(new DeviceFirmwarePair(downloadRequest, callback));
        }
        return result;
    }

    /**
     * Sends the completed count and total to each listener, followed by onComplete once every
     * tracked request is COMPLETED.
     */
    private void notifyListeners() {
        for (Object listener : listeners) {
            FirmwareUpdateManager.UpdateListener updateListener = (FirmwareUpdateManager.UpdateListener) listener;
            updateListener.onStep(countCompleted(), downloadStates.size());

            if (isAllCompleted())
                updateListener.onComplete();
        }
    }

    /**
     * Combines finished downloads with the current file's fraction. For example, with 2 downloads,
     * 1 completed and progress 0.5, (1 + 0.5) * 100 = 150 is divided by 200 to give 0.75.
     */
    private void notifyProgress(float progress) {
        for (Object listener : listeners) {
            FirmwareUpdateManager.UpdateListener updateListener = (FirmwareUpdateManager.UpdateListener) listener;
            float overallProgress = (countCompleted() + progress) * 100;
            // Truncates to a whole number before dividing, so the reported value moves in
            // hundredths of one file's share. For example, progress 0.337 of a single file gives
            // 33, and 33 / 100 gives 0.33.
            overallProgress = (int) overallProgress;

            overallProgress = overallProgress / (float) (downloadStates.size() * 100);
            updateListener.onPartialProgress(overallProgress);

            if (isAllCompleted())
                updateListener.onComplete();
        }
    }

    private void cancelDownloads() {
        for (Object o : downloadStates.entrySet()) {
            Map.Entry e = (Map.Entry) o;
            FileDownloadRequest fileDownloadRequest = (FileDownloadRequest) e.getKey();
            fileDownloadRequest.cancel(true);
        }
    }

    public void addListener(FirmwareUpdateManager.UpdateListener listener) {
        listeners.add(listener);
    }

    /**
     * Returns false when no downloads are tracked, so an empty requirement list never counts as
     * complete.
     */
    public boolean isAllCompleted() {
        if (downloadStates.size() == 0)
            return false;

        return countCompleted() == downloadStates.size();
    }

    public void startDownloads() {
        List downloads = createDownloads();
        for (Object o : downloads) {
            final DeviceFirmwarePair pair = (DeviceFirmwarePair) o;
            final FileDownloadRequest request = (FileDownloadRequest) pair.first;
            final BrandedDownloadCallback callback = (BrandedDownloadCallback) pair.second;

            // Every request starts before any listener is told, so the first onStep sees the full
            // total.
            request.start(callback);
        }
        notifyListeners();
    }

    /**
     * Cancels the tracked requests but keeps their states and the requirements' attached files.
     */
    public void reset() {
        cancelDownloads();
        listeners.clear();
    }

    private class BrandedDownloadCallback implements FileDownloadCallbackInterface {

        FileDownloadRequest request;

        FirmwareUpdateRequirement requirement;

        public BrandedDownloadCallback(FileDownloadRequest item, FirmwareUpdateRequirement requirement) {
            this.request = item;
            this.requirement = requirement;
        }

        /**
         * Leaves the request's state unchanged, so it is not counted as completed.
         */
        @Override
        public void onFailure() {
            for (Object l : listeners) {
                final FirmwareUpdateManager.UpdateListener listener = (FirmwareUpdateManager.UpdateListener) l;
                listener.onDownloadFailed();
            }
        }

        @Override
        public void onPartialProgress(float progress) {
            notifyProgress(progress);
        }

        /**
         * The bytes become a FirmwareUpdateFile first. If its constructor rejects them, the
         * request is marked FAILED, listeners get onError and no step is reported.
         */
        @Override
        public void onSuccess(byte[] firmwareFile) {
            try {
                FirmwareUpdateFile file = new FirmwareUpdateFile(firmwareFile);
                requirement.setMatchingFile(file);

                downloadStates.put(request, DownloadState.COMPLETED);
                notifyListeners();
            } catch (NotCallenexFirmwareException e) {
                downloadStates.put(request, DownloadState.FAILED);

                for (Object l : listeners) {
                    final FirmwareUpdateManager.UpdateListener listener = (FirmwareUpdateManager.UpdateListener) l;
                    listener.onError();
                }
            }
        }
    }
}
