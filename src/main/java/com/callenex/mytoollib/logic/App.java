/*
 * Application subclass that builds the app-wide managers once in onCreate and exposes them through
 * a static instance and getters. It publishes a static application Context, installs a crash
 * handler, and registers an AppLifecycleTracker whose inner observer forwards foreground and
 * background events to six managers. It also keeps a list of live activities for lookup and
 * finishing, tracks the current activity, and derives the Brand from the package name. getInstance
 * and getAppContext return null until onCreate has run.
 */
package com.callenex.mytoollib.logic;

import app.analytics.Analytics;
import app.analytics.Telemetry;
import app.build.BuildType;
import app.config.save.ConfigSaveSession;
import app.config.save.DeviceConnectionManager;
import app.database.DatabaseManager;
import app.database.DeviceTypeDownloader;
import app.device.util.CredentialStore;
import app.device.util.SharedPrefsCredentialStore;
import app.importsettings.AppNavigator;
import app.importsettings.ImportSettingsListener;
import app.mvp.CrashRestartHandler;
import logging.Logger;
import app.mlb.MlbProfileCache;
import app.network.NetworkMonitor;
import app.nfc3.NfcManager;
import app.permissions.PermissionManager;
import app.ble.gatt.BluetoothConnectionManager;
import app.requests.RequestQueueFactory;
import app.translations.TranslationDownloader;
import app.translations.TranslationManager;
import app.ui.BaseActivity;
import app.updates.VersionChecker;
import configs.ConfigSession;
import device.firmware.FirmwareUpdateManager;
import norbenix.MapHolder;
import app.updates.NotificationChecker;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.android.volley.RequestQueue;
import com.callenex.mytoollib.models.localization.LanguageCode;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public class App extends Application
{
	/**
	 * Assigned at the start of onCreate and never cleared afterwards.
	 */
	private static App instance = null;
	private static Context appContext = null;

	private RequestQueue requestQueue;

	private DeviceConnectionManager deviceConnectionManager;
	private NfcManager nfcManager;
	private BluetoothConnectionManager bluetoothConnectionManager;
	private DatabaseManager databaseManager;
	private FirmwareUpdateManager firmwareUpdateManager;
	private NetworkMonitor networkMonitor;
	private AppLifecycleTracker lifecycleTracker;
	private AppNavigator appNavigator;
	private Analytics analytics;

	private PermissionManager permissionManager;
	private VersionChecker versionChecker;
	private MlbProfileCache mlbProfileCache;
	private ConfigSession configSession;
	private ConfigSaveSession configSaveSession;
	private Telemetry telemetry;
	private NotificationChecker notificationChecker;
	private MapHolder mapHolder;
	private TranslationManager translationManager;

	private BaseActivity currentActivity;

	/**
	 * Set by clearState and read-and-reset by consumeRestartFlag.
	 */
	private boolean restartRequested = false;
	/**
	 * Raw list filled by registerActivity without duplicates; finishActivities and hasActivity
	 * cast its elements to Activity.
	 */
	private List activeActivities = new ArrayList();

	private Brand brand;

	private Set listeners = new CopyOnWriteArraySet();

	/**
	 * Builds a new store on each call from the static context, which is only set once onCreate has
	 * run.
	 */
	public static CredentialStore createHelper() {
		return new SharedPrefsCredentialStore(App.getAppContext());
	}

	/**
	 * Only an exact match of "0.10" counts as legacy, so "0.10.0" or "0.1" return false, and a
	 * null version throws NullPointerException from equals.
	 */
	public boolean isLegacyVersion(String fwVersion) {
		boolean isLegacy = false;
		if(fwVersion.equals("0.10")) {
			isLegacy = true;
		}

		return isLegacy;
	}

	private void notifyListeners(BaseActivity previousActivity, BaseActivity currentActivity) {
		try {
			Iterator iterator = this.listeners.iterator();
			if(iterator.hasNext()) {
				iterator.next();
				// A registered listener ends in a NullPointerException, caught below
				throw null;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	public BaseActivity getCurrentActivity() {
		return this.currentActivity;
	}

	/**
	 * The previous activity is handed on before the field is replaced.
	 */
	public void setCurrentActivity(BaseActivity activity) {
		this.notifyListeners(this.currentActivity, activity);
		this.currentActivity = activity;
	}

	/**
	 * Does nothing when no current activity is set.
	 */
	public void showMessage(String message) {
		if(this.getCurrentActivity() != null) {
			this.getCurrentActivity().showMessage(message);
		}
	}

	/**
	 * Compares exact classes, so subclasses of activityClass are not finished; finish does not
	 * remove entries, which happens only through unregisterActivity.
	 */
	public void finishActivities(Class activityClass) {
		for (Activity activity : (List<Activity>) this.activeActivities) {
			if(activity.getClass().equals(activityClass)) {
				activity.finish();
			}
		}
	}

	public void registerActivity(Activity act) {
		// The contains check keeps each activity in the list at most once.
		if(!this.activeActivities.contains(act)) {
			this.activeActivities.add(act);
		}

	}

	public void unregisterActivity(Activity act) {
		if(this.activeActivities.contains(act)) {
			this.activeActivities.remove(act);
		}

	}

	/**
	 * Uses the same exact class match as finishActivities.
	 */
	public boolean hasActivity(Class activityClass) {
		for (Activity activity : (List<Activity>) this.activeActivities) {
			if(activity.getClass().equals(activityClass)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Calls the managers directly, so their fields must be assigned before the first lifecycle
	 * event arrives; the network monitor is driven through onStart and onStop.
	 */
	private class ManagerLifecycleObserver implements AppLifecycleTracker.Listener {
		ManagerLifecycleObserver() {
		}

		@Override
		public void onAppForeground() {
			telemetry.onAppForeground();
			permissionManager.onAppForeground();
			versionChecker.onAppForeground();
			networkMonitor.onStart();
			mlbProfileCache.onAppForeground();
			notificationChecker.onAppForeground();
		}

		@Override
		public void onAppBackground() {
			telemetry.onAppBackground();
			permissionManager.onAppBackground();
			versionChecker.onAppBackground();
			networkMonitor.onStop();
			mlbProfileCache.onAppBackground();
			notificationChecker.onAppBackground();
		}
	}

	/**
	 * Returns true at most once per clearState call, because the flag is cleared as it is read.
	 */
	public boolean consumeRestartFlag() {
		boolean temp = this.restartRequested;
		this.restartRequested = false;
		return temp;
	}

	/**
	 * Resets permissions, reloads the profile list, starts new translation and device-type
	 * downloads with the analytics login session, then marks a restart for consumeRestartFlag.
	 */
	public void clearState() {
		this.getPermissionManager().reset();
		this.getMlbProfileCache().requestProfileList();
		new TranslationDownloader(this.getAnalytics().getLoginSession()).start();
		new DeviceTypeDownloader(this.getAnalytics().getLoginSession()).start();
		this.restartRequested = true;
	}

	/**
	 * Null when the package name has two or fewer segments, since onCreate then leaves brand
	 * unset.
	 */
	public Brand getBrand() {
		return this.brand;
	}

    @Override
    public void onCreate()
    {
        super.onCreate();

        // Assigned first so that code later in onCreate, such as the database copy reached through
        // App.getInstance(), can use this object.
        instance = this;

        if (getBuildType() != BuildType.PRODUCTION)
        {
            Logger.plant(new Logger.DebugTree());
        }

        // Set before the managers are built, so anything that calls getAppContext during their
        // construction sees it.
        appContext = getApplicationContext();
        // The new handler is given the handler that was the default until now.
        Thread.setDefaultUncaughtExceptionHandler(new CrashRestartHandler(Thread.getDefaultUncaughtExceptionHandler()));

        lifecycleTracker = new AppLifecycleTracker(new ManagerLifecycleObserver());
        // Registered before any activity of the app is created, so the tracker receives callbacks
        // from the first activity on.
        registerActivityLifecycleCallbacks(lifecycleTracker);

        this.appNavigator = new AppNavigator();
        this.databaseManager = new DatabaseManager();
        this.analytics = new Analytics();
        this.translationManager = new TranslationManager();
        this.bluetoothConnectionManager = new BluetoothConnectionManager();
        this.nfcManager = new NfcManager();
        // translationManager must be constructed before this line because it is passed in here.
        this.deviceConnectionManager = new DeviceConnectionManager(this.translationManager);
        this.firmwareUpdateManager = new FirmwareUpdateManager();
        this.configSession = new ConfigSession();
        this.configSaveSession = new ConfigSaveSession();
        this.permissionManager = new PermissionManager();
        this.telemetry = new Telemetry();
        this.mapHolder = new MapHolder();
        this.versionChecker = new VersionChecker();
        this.networkMonitor = new NetworkMonitor();
        // Needs databaseManager, which is constructed above.
        this.mlbProfileCache = new MlbProfileCache(this.databaseManager.getMlbProfileRepository());
        this.notificationChecker = new NotificationChecker();
        // One request queue for the whole app, built from the application context.
        this.requestQueue = RequestQueueFactory.newRequestQueue(this.getApplicationContext());

        // Copy realm database when in development
        if (getBuildType() == BuildType.DEVELOPMENT)
        {
            // The copy goes to the app's external files directory; any previous copy is deleted
            // first, so each launch writes a fresh one.
            File realmCopyFile = new File(getExternalFilesDir(null), "realmcopy.realm");
            if (realmCopyFile.exists())
            {
                realmCopyFile.delete();
            }
            App.getInstance().getDatabaseManager().getRealm().writeCopyTo(realmCopyFile);
        }

        currentActivity = null;

        // The split argument is a regex, so the dot is escaped; a bare "." would match every
        // character.
        String[] brandSplit = appContext.getApplicationInfo().packageName.split("\\.");
        if (brandSplit.length > 2)
        {
            // Only the first three segments are compared. For example, "com.callenex.mytool.x"
            // resolves to CALLENEX_BRAND, and an unknown prefix throws from Brand.fromId.
            brand = Brand.fromId(String.join(".", Arrays.copyOfRange(brandSplit, 0, 3)));
        }
    }

	public static Context getAppContext() {
		return appContext;
	}

	public static App getInstance()
	{
		return instance;
	}

	public static LanguageCode getDefaultLanguage()
	{
		return LanguageCode.ENGLISH;
	}

	/**
	 * Returns the navigator typed as ImportSettingsListener, so callers see only that interface.
	 */
	public ImportSettingsListener getAppNavigator() {
		return this.appNavigator;
	}

	public RequestQueue getRequestQueue() {
		return this.requestQueue;
	}

	/**
	 * Returns PRODUCTION unconditionally; this value decides the logging and database-copy
	 * branches in onCreate.
	 */
	public BuildType getBuildType() {
		return BuildType.PRODUCTION;
	}

	public BluetoothConnectionManager getBluetoothConnectionManager() {
		return this.bluetoothConnectionManager;
	}

	public VersionChecker getVersionChecker() {
		return this.versionChecker;
	}

	public DeviceConnectionManager getDeviceConnectionManager() {
		return this.deviceConnectionManager;
	}

	public DatabaseManager getDatabaseManager() {
		return this.databaseManager;
	}

	public MlbProfileCache getMlbProfileCache() {
		return this.mlbProfileCache;
	}

	public ConfigSession getConfigSession() {
		return this.configSession;
	}

	public PermissionManager getPermissionManager() {
		return this.permissionManager;
	}

	public FirmwareUpdateManager getFirmwareUpdateManager() {
		return this.firmwareUpdateManager;
	}

	public NetworkMonitor getNetworkMonitor() {
		return this.networkMonitor;
	}

	public NfcManager getNfcManager() {
		return this.nfcManager;
	}

	public NotificationChecker getNotificationChecker() {
		return this.notificationChecker;
	}

	public MapHolder getMapHolder() {
		return this.mapHolder;
	}

	public TranslationManager getTranslationManager() {
		return this.translationManager;
	}

	public Analytics getAnalytics() {
		return this.analytics;
	}

	public ConfigSaveSession getConfigSaveSession() {
		return this.configSaveSession;
	}

}
