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

    private BrandedFirmwareDownloader serverDownloader;
    private FirmwareUpdateJob currentJob = null;
    private app.firmware.FirmwareUpdateManager resolver;
    private FirmwareDownloader storedFirmwareLoader;

    /**
     * Replaces any earlier server downloader without resetting it, so cancelUpdates only reaches
     * the latest one.
     */
    public void startServerDownloads(FirmwareUpdateRequirementList requirementList, UpdateListener downloadListener){
        serverDownloader = new BrandedFirmwareDownloader(requirementList);
        serverDownloader.addListener(downloadListener);
        serverDownloader.startDownloads();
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

    public void startStoredFirmwareLoad(FirmwareUpdateRequirementList requirementList, UpdateListener updateListener) {
        storedFirmwareLoader = new FirmwareDownloader(requirementList);
        storedFirmwareLoader.addListener(updateListener);
        storedFirmwareLoader.startDownloads();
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
        if (serverDownloader != null) {
            serverDownloader.reset();
            serverDownloader = null;
        }
        if (storedFirmwareLoader != null) {
            storedFirmwareLoader.reset();
            storedFirmwareLoader = null;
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
        void onDownloadFailed();
        void onStep(int step, int total);
        void onPartialProgress(float total);
        void onComplete();
        void onError();

    }
}
