/*
 * Supplies the firmware for each update requirement from the local FirmwareRepository instead of
 * the network, looking each file up by its download URL. FileDownloadRequest objects serve only as
 * URL holders and map keys; startDownloads calls each callback directly, so all results arrive
 * before it returns. A callback attaches the parsed file to its requirement, updates the request's
 * state and notifies the registered UpdateListener objects. The final notifyListeners call reports
 * the counts after every lookup has been handled.
 */
package app.firmware;

import com.callenex.mytoollib.misc.exceptions.NotCallenexFirmwareException;
import com.callenex.mytoollib.models.device.firmwareUpdate.FirmwareUpdateFile;
import com.callenex.mytoollib.models.device.firmwareUpdate.FirmwareUpdateRequirement;
import com.callenex.mytoollib.models.device.firmwareUpdate.FirmwareUpdateRequirementList;
import com.callenex.mytoollib.models.localdata.realm.firmwares.FirmwareItem;
import com.callenex.mytoollib.models.network.callbacks.FileDownloadCallbackInterface;
import com.callenex.mytoollib.models.network.requests.FileDownloadRequest;

import app.database.FirmwareRepository;

import app.mvp.DeviceFirmwarePair;

import device.firmware.FirmwareUpdateManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FirmwareDownloader {
    private FirmwareUpdateRequirementList requirements;

    private List listeners = new ArrayList();

    /**
     * Maps each FileDownloadRequest to its DownloadState. Its size is the total used for step
     * counts and progress.
     */
    private HashMap downloadStates = new HashMap();

    public FirmwareDownloader(FirmwareUpdateRequirementList requirements) {
        this.requirements = requirements;
    }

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

    /**
     * Creates one request and one callback per requirement, using the download URL exactly as
     * stored, with no backend prefix added.
     */
    private List createDownloads() {
        final List result = new ArrayList();

        final List items = requirements.getItems();
        for (Object obj : items) {
            final FirmwareUpdateRequirement requirement = (FirmwareUpdateRequirement) obj;
            final String downloadURL = requirement.getNewFirmwareDetails().getDownloadURL();

            FileDownloadRequest fileDownloadRequest = new FileDownloadRequest(downloadURL);
            final RequirementDownloadCallback callback = new RequirementDownloadCallback(fileDownloadRequest, requirement);

            downloadStates.put(fileDownloadRequest, DownloadState.PENDING);
            result.add(new DeviceFirmwarePair(fileDownloadRequest, callback));
        }
        return result;
    }

    /**
     * Reports the completed count and total to each listener, and onComplete once every entry is
     * COMPLETED.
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
     * Combines completed files with the current file's fraction. For example, with 4 files, 2
     * completed and progress 0.25, 225 is divided by 400 to give 0.5625.
     */
    private void notifyProgress(float progress) {
        for (Object listener : listeners) {
            FirmwareUpdateManager.UpdateListener updateListener = (FirmwareUpdateManager.UpdateListener) listener;
            float overallProgress = (countCompleted() + progress) * 100;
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
     * Returns false when nothing is tracked, so an empty requirement list never reaches
     * onComplete.
     */
    public boolean isAllCompleted() {
        if (downloadStates.size() == 0)
            return false;

        return countCompleted() == downloadStates.size();
    }

    /**
     * Each lookup and its callback run synchronously in order, so every step and error is
     * delivered before this method returns.
     */
    public void startDownloads() {
        final FirmwareRepository repo = new FirmwareRepository();

        List downloads = createDownloads();
        for (Object d : downloads) {
            final DeviceFirmwarePair pair = (DeviceFirmwarePair) d;

            final FileDownloadRequest request = (FileDownloadRequest) pair.first;
            final RequirementDownloadCallback callback = (RequirementDownloadCallback) pair.second;

            // The lookup key is the request's URL, the same string taken from the requirement's
            // firmware details.
            final FirmwareItem item = repo.findFirmwareByDownloadUrl(request.getDownloadUrl());
            // A firmware absent from the repository is reported as a failed download, and its
            // entry stays PENDING.
            if (item == null) {
                callback.onFailure();
            } else {
                callback.onSuccess(item.getFirmwareBytes());
            }
        }
        notifyListeners();
    }

    private enum DownloadState {PENDING, COMPLETED, FAILED}

    public void reset() {
        cancelDownloads();
        listeners.clear();
    }

    /**
     * Binds one request to the requirement that receives the parsed file. The request is also the
     * key whose state it updates.
     */
    private class RequirementDownloadCallback implements FileDownloadCallbackInterface {

        FileDownloadRequest request;

        FirmwareUpdateRequirement requirement;

        public RequirementDownloadCallback(FileDownloadRequest item, FirmwareUpdateRequirement requirement) {
            this.request = item;
            this.requirement = requirement;
        }

        /**
         * Only notifies listeners; the request's state is left as it was.
         */
        @Override
        public void onFailure() {
            for (Object listener : listeners) {
                ((FirmwareUpdateManager.UpdateListener) listener).onDownloadFailed();
            }
        }

        @Override
        public void onPartialProgress(float progress) {
            notifyProgress(progress);
        }

        /**
         * A successful parse marks the request COMPLETED and reports a step. If FirmwareUpdateFile
         * rejects the bytes, the request is marked FAILED and listeners get onError instead.
         */
        @Override
        public void onSuccess(byte[] content) {
            try {
                final FirmwareUpdateFile file = new FirmwareUpdateFile(content);
                requirement.setMatchingFile(file);

                downloadStates.put(request, DownloadState.COMPLETED);
                notifyListeners();
            } catch (NotCallenexFirmwareException e) {
                downloadStates.put(request, DownloadState.FAILED);

                for (Object listener : listeners) {
                    ((FirmwareUpdateManager.UpdateListener) listener).onError();
                }
            }
        }
    }
}
