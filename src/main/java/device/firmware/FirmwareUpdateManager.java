package device.firmware;

import app.firmware.BrandedFirmwareDownloader;
import app.firmware.FirmwareDownloader;

import com.callenex.mytoollib.models.device.descriptions.CallenexDeviceDescription;
import com.callenex.mytoollib.models.device.firmwareUpdate.FirmwareUpdateJob;
import com.callenex.mytoollib.models.device.firmwareUpdate.FirmwareUpdateRequirementList;

public class FirmwareUpdateManager {

    //high level class that keeps track of what we are busy with:
    //- selection of required firmware
    //- a firmware update job

    private BrandedFirmwareDownloader requirementsTask;
    private FirmwareUpdateJob currentJob = null;
    private app.firmware.FirmwareUpdateManager resolver;
    private FirmwareDownloader refreshTask;

    /**
     * Replaces any earlier requirements task without resetting it, so cancelUpdates only reaches
     * the latest one.
     */
    public void startListUpdate(FirmwareUpdateRequirementList requirementList, UpdateListener downloadListener){
        requirementsTask = new BrandedFirmwareDownloader(requirementList);
        requirementsTask.addListener(downloadListener);
        requirementsTask.startDownloads();
    }

    /**
     * The resolver is built and started only on the first call. Later calls just add the listener
     * and ignore rdd and online until clearResolver runs.
     */
    public void initResolver(CallenexDeviceDescription rdd, ResolverListener resolverListener, boolean online){
        if (resolver == null) {
            resolver = new app.firmware.FirmwareUpdateManager(rdd);
            resolver.addListener(resolverListener);
            // Online asks the server, offline the firmware stored on the phone.
            if (online) {
                resolver.startUpdateRequests();
            } else {
                resolver.checkForUpdates();
            }
        } else {
            resolver.addListener(resolverListener);
        }
    }

    public FirmwareUpdateJob getCurrentJob() {
        return currentJob;
    }

    /**
     * Throws unless initResolver has run since the last clearResolver.
     */
    public FirmwareUpdateRequirementList getRequirements() {
        if (resolver == null) {
            throw new RuntimeException("No updateResolver initialized!");
        }
        return resolver.getRequirements();
    }

    public boolean isResolved() {
        if (resolver == null) {
            return false;
        }
        return resolver.isResolved();
    }

    public void startRemoteUpdate(FirmwareUpdateRequirementList requirementList, UpdateListener updateListener) {
        refreshTask = new FirmwareDownloader(requirementList);
        refreshTask.addListener(updateListener);
        refreshTask.startDownloads();
    }

    /**
     * Only drops the reference. The resolver is not stopped and its listeners are not detached.
     */
    public void clearResolver() {
        resolver = null;
    }

    public void setCurrentJob(FirmwareUpdateJob job) {
        this.currentJob = job;
    }

    /**
     * Resets both download tasks, but leaves the resolver and the current job as they are.
     */
    public void cancelUpdates() {
        if (requirementsTask != null) {
            requirementsTask.reset();
            requirementsTask = null;
        }
        if (refreshTask != null) {
            refreshTask.reset();
            refreshTask = null;
        }
    }

    /**
     * Removes the given listener, and does nothing when no resolver exists.
     */
    public void removeResolverListener(ResolverListener resolverListener) {
        if (resolver == null) {
            return;
        }
        resolver.removeListener(resolverListener);
    }

    public interface ResolverListener {
        void onResolveFailed();
        void onResolved();
    }

    public interface UpdateListener {
        void onStart();
        void onStep(int step, int total);
        void onPartialProgress(float total);
        void onComplete();
        void onError();

    }
}
