/*
 * Keeps at most one current device connection, plus the keepalive poller tied to it, and turns
 * device identifiers into known variants and versions. Every connect or open method first calls
 * disconnect, then builds a new connection of the matching kind, initializes it and starts
 * connecting. The two session openers wrap the caller's listener in CallbackForwarder, so reaching
 * ready starts the keepalive. Version lookup merges versions from the database repository with the
 * built-in static versions, then picks a compatible one. Connections reach back into this manager
 * through a DeviceAccessor, which reads its live state.
 */
package app.config.save;

import app.translations.TranslationManager;
import app.nfc.config.ConfigSnapshot;
import app.connection.BluetoothConnectionTask;
import app.connection.ConnectionStateListener;
import app.connection.FirmwareConnectionTask;
import app.device.wireless.BluetoothDeviceInfo;
import app.device.wireless.DeviceIdentifier;
import app.failure2.Failure;
import app.res.ids.StringIds2;
import app.strings.AppUtils;
import app.util.bits.UInt32;
import callbacks.NfcCallback;
import app.status.ConnectionInfo;
import logging.Logger;
import app.deviceconnection.DeviceConnection;
import app.deviceconnection.VersionConnection;
import app.deviceconnection.SessionConnection;
import app.deviceconnection.FirmwareConnection;

import com.callenex.mytoollib.logic.App;
import com.callenex.mytoollib.misc.exceptions.NotAssociatedWithDeviceException;
import com.callenex.mytoollib.misc.exceptions.UnknownCallenexDeviceVariantException;
import com.callenex.mytoollib.misc.exceptions.UnknownCallenexDeviceVersionException;
import com.callenex.mytoollib.models.device.DeviceVirtualizationMode;
import com.callenex.mytoollib.models.device.descriptions.CallenexDeviceDescription;
import com.callenex.mytoollib.models.device.descriptions.devicetypes.DeviceVersionIdentifier;
import com.callenex.mytoollib.models.device.descriptions.devicetypes.CallenexDeviceVariant;
import com.callenex.mytoollib.models.device.descriptions.devicetypes.CallenexDeviceVersion;
import com.callenex.mytoollib.models.device.descriptions.devicetypes.StaticCallenexDeviceVariantFactory;
import com.callenex.mytoollib.models.device.descriptions.devicetypes.StaticCallenexDeviceVersion;
import com.callenex.mytoollib.models.device.descriptions.devicetypes.StaticCallenexDeviceVersionFactory;
import com.callenex.mytoollib.models.localization.LanguageCode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DeviceConnectionManager {
    /**
     * Handed unchanged to connections through DeviceAccessor.getConnectionFactory; nothing else
     * here uses it.
     */
    private TranslationManager connectionFactory;
    /**
     * The one current connection; null means not connected, which isConnected and
     * getConnectedDescription depend on.
     */
    private DeviceConnection connection;
    /**
     * The running keepalive poller, or null. It is only set by startKeepAlive for non-virtual
     * Bluetooth connections, and it is cleared by every disconnect.
     */
    private SerialNumberReader keepAlive;

    public DeviceConnectionManager(TranslationManager connectionFactory)
    {
        this.connectionFactory = connectionFactory;
        this.connection = null;
        this.keepAlive = null;
    }

    /**
     * Passes status, ready and failure events straight to the caller's listener, and also starts
     * the keepalive after ready. Only the two session openers use it, so connectToVersion never
     * gets a keepalive this way.
     */
    private class CallbackForwarder implements ConnectionStateListener
    {
        ConnectionStateListener delegate;

        public CallbackForwarder(ConnectionStateListener delegateCallback)
        {
            delegate = delegateCallback;
        }

        @Override
        public void onStatus(ConnectionInfo info) {
            delegate.onStatus(info);
        }

        @Override
        public void onReady() {
            // The delegate hears onReady first. If startKeepAlive then throws (no connection, or a
            // virtual Bluetooth device), the caller has already been told the connection is ready.
            delegate.onReady();

            // start keepalive requests
            startKeepAlive();
        }

        @Override
        public void onFailure(Failure failure) {
            delegate.onFailure(failure);
        }
    }

    /**
     * Given to each new connection so it can reach the factory and the variant and version
     * lookups. As an inner class it always uses this manager's current fields.
     */
    public class DeviceAccessor
    {
        public TranslationManager getConnectionFactory()
        {
            return DeviceConnectionManager.this.getConnectionFactory();
        }

        public CallenexDeviceVariant findVariant(DeviceIdentifier identifier) throws UnknownCallenexDeviceVariantException {
            return getVariantFromIdentifier(identifier);
        }

        public CallenexDeviceVersion findVersion(DeviceVersionIdentifier identifier) throws UnknownCallenexDeviceVersionException {
            return getVersionFromIdentifier(identifier);
        }
    }

    private TranslationManager getConnectionFactory() {
        return connectionFactory;
    }

    /**
     * Needs a current connection, or it throws. Non-Bluetooth connections return without a poller.
     */
    private void startKeepAlive(){
        if(connection == null)
        {
            throw new RuntimeException("Cannot start keepalive requests when not connected to a device!");
        }

        // The connectivity check runs before the virtual check, so a virtual non-Bluetooth device
        // returns quietly instead of throwing.
        if(connection.getDescription().getConnectivityType() != CallenexDeviceDescription.DeviceConnectivityType.BLUETOOTH)
        {
            return;
        }

        if(connection.getDescription().getVirtualizationMode() == DeviceVirtualizationMode.VIRTUAL_DEVICE)
        {
            throw new RuntimeException("Keepalive cannot be done for virtual devices!");
        }

        // Cancels any earlier poller before replacing it, so a second onReady never leaves two
        // pollers running.
        if(keepAlive != null)
        {
            keepAlive.cancel();
        }

        // The poller is built from the current description, and its completion callback only logs.
        keepAlive = new SerialNumberReader(connection.getDescription(), new PeriodicValueReader.ReadCallback() {
            @Override
            public void onComplete() {
                Logger.log("KEEPALIVE POLL COMPLETE!");
            }
        });

        keepAlive.start();
    }

    private void stopKeepAlive()
    {
        if(keepAlive != null)
        {
            keepAlive.cancel();
            keepAlive = null;
        }

    }

    /**
     * Safe to call when already disconnected. Every connect method calls it first, so the old
     * connection is closed before the field is overwritten.
     */
    public void disconnect()
    {
        if(isConnected())
        {
            connection.close();
            connection = null;
        }

        // Runs even when no connection existed, so a leftover poller is still cancelled.
        stopKeepAlive();
    }

    public void connectToVersion(CallenexDeviceVersion version, NfcCallback callback)
    {
        disconnect();
        // The connectivity type comes from the version's type variant, not from any live device.
        CallenexDeviceDescription.DeviceConnectivityType connectionType = version.getTypeVariant().getType().getConnectivityType();
        connection = new VersionConnection(new DeviceAccessor(), connectionType);
        // Version connections are set up with initializeWithVersion rather than initialize. The
        // NfcCallback is passed on unwrapped, so no keepalive starts.
        connection.initializeWithVersion(version);
        ((VersionConnection)connection).connect(version, callback);
    }

    /**
     * The connection handler must be a BluetoothConnectionTask, otherwise the cast throws
     * ClassCastException.
     */
    public BluetoothConnectionTask openSessionByAddress(BluetoothDeviceInfo deviceInfo, ConnectionStateListener callback) {
        disconnect();
        connection = new SessionConnection(new DeviceAccessor());
        connection.initialize();
        ((SessionConnection)connection).connect(deviceInfo, new CallbackForwarder(callback));
        return (BluetoothConnectionTask)connection.getConnectionHandler();
    }

    public FirmwareConnectionTask openSessionByIdentifier(ConfigSnapshot deviceIdentifier, ConnectionStateListener callback)
    {
        disconnect();
        connection = new FirmwareConnection(new DeviceAccessor());
        connection.initialize();
        ((FirmwareConnection)connection).connect(deviceIdentifier, new CallbackForwarder(callback));
        // Same rule as openSessionByAddress: the handler must be a FirmwareConnectionTask or the
        // cast throws ClassCastException.
        return (FirmwareConnectionTask)connection.getConnectionHandler();
    }

    /**
     * Candidates are keyed by sortIdentifierString. Downloaded versions go in first, so a
     * downloaded version beats a static one with the same key, and within one source the first
     * version seen wins. For example, downloaded "A" plus static "A" and "B" gives the downloaded
     * A and the static B. The result order follows HashMap iteration, not the sort string.
     */
    public List getVersionsForVariant(CallenexDeviceVariant variant)
    {
        HashMap options = new HashMap<>();

        for(CallenexDeviceVersion version : (List<CallenexDeviceVersion>) getDownloadedVersions())
        {
            String sortString = version.sortIdentifierString();
            if(version.getTypeVariant().equals(variant) && !options.containsKey(sortString))
            {
                options.put(sortString, version);
            }
        }

        for(CallenexDeviceVersion version : (List<CallenexDeviceVersion>) getStaticVersions())
        {
            String sortString = version.sortIdentifierString();
            if(version.getTypeVariant().equals(variant) && !options.containsKey(sortString))
            {
                options.put(sortString, version);
            }
        }

        return new ArrayList<>(options.values());
    }

    /**
     * A version qualifies if its variant and major+minor match the target, or major only when
     * sloppy matching is allowed. Its firmware requirement must also be at most the target's main
     * processor version. Among qualifying versions the highest requirement wins. For example,
     * requirements 100, 250 and 300 against processor version 260 give 250. Returns null when the
     * list is empty or nothing qualifies.
     */
    public CallenexDeviceVersion findBestVersion(List<CallenexDeviceVersion> versions, DeviceVersionIdentifier targetIdentifier, boolean allowSloppyMatches){
        CallenexDeviceVersion bestVersion = null;

        for(CallenexDeviceVersion version : versions)
        {
            boolean versionsExactlyMatch = version.getDeviceVersionIdentifier().deviceVariantEqualsMajorMinor(targetIdentifier);
            boolean versionsMatches = versionsExactlyMatch;
            if(allowSloppyMatches)
            {
                versionsMatches = versionsExactlyMatch || version.getDeviceVersionIdentifier().deviceVariantEqualsMajorOnly(targetIdentifier);
            }

            if(versionsMatches)
            {
                UInt32 requirement = version.getFirmwareVersionRequirement();
                if(requirement.longValue() <= targetIdentifier.getMainProcessorVersion().longValue())
                {
                    // The strict less-than keeps the earlier version when two have equal
                    // requirements.
                    if(bestVersion == null || bestVersion.getFirmwareVersionRequirement().longValue() < requirement.longValue())
                    {
                        bestVersion = version;
                    }
                }
            }
        }

        return bestVersion;
    }

    /**
     * A null result from the factory is turned into UnknownCallenexDeviceVariantException.
     */
    public CallenexDeviceVariant getVariantFromIdentifier(DeviceIdentifier id) throws UnknownCallenexDeviceVariantException {
        CallenexDeviceVariant variant = StaticCallenexDeviceVariantFactory.fromVersionIdentifier(id);
        if(variant != null)
        {
            return variant;
        }
        throw new UnknownCallenexDeviceVariantException("No matching device type found!", id);
    }

    /**
     * An exact major+minor match is always preferred. The major-only search runs only when no
     * exact match exists, so a sloppy match never wins over an exact one, even with a higher
     * requirement.
     */
    public CallenexDeviceVersion getVersionFromIdentifier(DeviceVersionIdentifier identifier) throws UnknownCallenexDeviceVersionException {
        List options = getVersionsForVariant(identifier.getMatchingVariant());
        CallenexDeviceVersion bestVersion = findBestVersion(options, identifier, false);
        if(bestVersion == null)
        {
            bestVersion = findBestVersion(options, identifier, true);
        }

        if(bestVersion != null)
        {
            return bestVersion;
        }

        throw new UnknownCallenexDeviceVersionException("No matching device version found!");
    }

    /**
     * Throws both when there is no connection and when the connection has no description yet; it
     * never returns null.
     */
    public CallenexDeviceDescription getConnectedDescription() throws NotAssociatedWithDeviceException {
        CallenexDeviceDescription description = null;
        if(connection != null)
        {
            description = connection.getDescription();
        }

        if(description == null)
        {
            throw new NotAssociatedWithDeviceException("Not initialized with any device!");
        }

        return description;
    }

    public String getDisplayNameFor(DeviceIdentifier deviceIdentifier, LanguageCode language)
    {
        try
        {
            return getVariantFromIdentifier(deviceIdentifier).getDisplayName(language);
        }
        catch (UnknownCallenexDeviceVariantException e)
        {
            // Fall back to a generic name followed by the formatted identifier.
            return App.getAppContext().getResources().getString(StringIds2.device_name_fallback) + " (" + AppUtils.formatDeviceId(deviceIdentifier) + ")";
        }
    }

    /**
     * These are the versions held in the app database, which getVersionsForVariant ranks ahead of
     * the static ones.
     */
    public List getDownloadedVersions()
    {
        return App.getInstance().getDatabaseManager().getDeviceTypeRepository().getDynamicDeviceVersions();
    }

    /**
     * Creates a new device for every StaticCallenexDeviceVersion constant on each call.
     */
    public List getStaticVersions()
    {
        List versions = new ArrayList<>();
        for(StaticCallenexDeviceVersion id : StaticCallenexDeviceVersion.values())
        {
            versions.add(StaticCallenexDeviceVersionFactory.createDevice(id));
        }

        return versions;
    }

    /**
     * Only checks the field. It is true right after a connect call, before onReady or even after a
     * failure, until disconnect runs.
     */
    public boolean isConnected()
    {
        return connection != null;
    }
}
