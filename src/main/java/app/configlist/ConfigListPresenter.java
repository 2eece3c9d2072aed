/*
 * Loads the cloud configurations available to the logged-in session, keeps those matching the
 * connected device's major type, and lets the user edit or apply one. The list reply goes to the
 * view, or on failure the view shows a load error. Editing or applying downloads one
 * configuration, stores it in the app's config session, and opens import settings with an apply
 * flag and the shared lastState value. Each network call is enqueued as a Volley request carrying
 * the session token.
 */
package app.configlist;

import app.res.ids.StringIds2;
import app.build.BuildType;
import app.configs.ConfigItem;
import app.importsettings.ImportSettingsListener;
import app.mvp.MvpPresenter;
import app.strings.AppUtils;
import auth.session.LoginSession;
import configs.ConfigFactory;

import com.callenex.mytoollib.logic.App;
import com.callenex.mytoollib.misc.exceptions.NotAssociatedWithDeviceException;
import com.callenex.mytoollib.misc.exceptions.NotLoggedInException;
import com.callenex.mytoollib.models.configs.CloudConfig;
import com.callenex.mytoollib.models.device.descriptions.CallenexDeviceDescription;
import com.callenex.mytoollib.models.device.descriptions.devicetypes.CallenexDeviceVariant;
import com.callenex.mytoollib.models.network.callbacks.GetConfigCallbackInterface;
import com.callenex.mytoollib.models.network.callbacks.ListConfigurationsCallbackInterface;
import com.callenex.mytoollib.models.network.replies.listeners.volley.GetConfigVolleyListener;
import com.callenex.mytoollib.models.network.replies.listeners.volley.ListConfigurationsVolleyListener;
import com.callenex.mytoollib.models.network.replies.objects.GetConfigReplyObject;
import com.callenex.mytoollib.models.network.replies.objects.ListConfigurations.ListConfigurationsConfigEntry;
import com.callenex.mytoollib.models.network.replies.objects.ListConfigurations.ListConfigurationsReplyObject;
import com.callenex.mytoollib.models.network.requests.volley.GetConfigVolleyRequest;
import com.callenex.mytoollib.models.network.requests.volley.ListConfigurationsVolleyRequest;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class ConfigListPresenter extends MvpPresenter {
  /**
   * Static, so one value is shared by every presenter instance; it is read when a download
   * succeeds, not when it is requested.
   */
  private static Boolean lastState = false;
  /**
   * Null when no device is associated; the list filter then rejects every entry.
   */
  private CallenexDeviceDescription device;

  /**
   * True only for the two wireless transmitter variant types; any other variant falls through to
   * false.
   */
  private boolean isWirelessTransmitter(CallenexDeviceDescription device) {
      CallenexDeviceVariant variant = device.getDeviceTypeVariant();
      switch (variant.getType()) {
          case PROXIMA_WIRELESS_TRANSMITTER:
          case PROXIMA_WIRELESS_TRANSMITTER_IM:
              return true;
      }
      return false;
  }

  /**
   * Inner, not static, so it reads the presenter's device and current view when the reply arrives.
   */
  private class ConfigListCallback implements ListConfigurationsCallbackInterface {

        @Override
        public void onSuccess(ListConfigurationsReplyObject object) {
          List configItems = new ArrayList();
          for (ListConfigurationsConfigEntry entry : object.getList()) {
            // Keeps an entry only when a device is known and the major types are equal; e.g. with
            // no device, a reply of 5 entries yields 0 items.
            if (device != null && entry.getDeviceTypeMajor().equals(device.getDeviceTypeMajor())) {
              configItems.add(new ConfigItem(entry));
            }
          }

          // The count is shown even when zero, e.g. "0 compatible configurations found!".
          App.getInstance().showMessage(configItems.size() + " compatible configurations found!");
          if (getView() != null) {
            ((ConfigListView) getView()).showConfigs(configItems);
          }
        }

        @Override
        public void onForbidden() {
          // The toast appears only in development builds; the load error reaches an attached view
          // in every build.
          if (App.getInstance().getBuildType() == BuildType.DEVELOPMENT) {
            App.getInstance().showMessage("Forbidden (???) ");
          }
          if (getView() != null) {
            ((ConfigListView) getView()).showLoadError();
          }
        }

        @Override
        public void onGenericFailure() {
          if (App.getInstance().getBuildType() == BuildType.DEVELOPMENT) {
            App.getInstance().showMessage("Generic failure when fetching list.");
          }
          if (getView() != null) {
            ((ConfigListView) getView()).showLoadError();
          }
        }
    }

  /**
   * If requireToken throws NotLoggedInException, no request is enqueued and the view is told the
   * load failed.
   */
  private void loadConfigurations() {
      ListConfigurationsVolleyListener listener;
      LoginSession session = null;

      try {
    	  session = App.getInstance().getAnalytics().requireToken();
          listener = new ListConfigurationsVolleyListener(new ConfigListCallback());
          enqueueRequest(new ListConfigurationsVolleyRequest(session, listener).buildRequest());
      } catch (NotLoggedInException e) {
          App.getInstance().showMessage("Not logged in!");
          ((ConfigListView) getView()).showLoadError();
      }
  }

  /**
   * Static and holding the view weakly, so a pending download doesn't keep a closed view
   * reachable; the import listener is held strongly and still runs after the view is gone.
   */
  private static class GetConfigCallback implements GetConfigCallbackInterface {
    private WeakReference viewRef;
    private ConfigMode mode;
    private ImportSettingsListener callback;

    /**
     * EDIT passes false and APPLY_DIRECTLY passes true as the first argument of openConfigImportSettings.
     */
    enum ConfigMode {
      EDIT,
      APPLY_DIRECTLY;
    }
    
    public GetConfigCallback(ConfigListView view, ImportSettingsListener importSettingsListener, ConfigMode mode) {
      viewRef = new WeakReference(view);
      this.mode = mode;
      callback = importSettingsListener;
    }

    @Override
    public void onSuccess(GetConfigReplyObject object) {
      // The reply is converted and stored as the session's device config before import settings
      // open.
      CloudConfig cloudConfig = ConfigFactory.createCloudConfigFromReply(object);

      App.getInstance().getConfigSession().setDeviceConfig(cloudConfig);
      // The constructor always sets viewRef; a cleared reference only skips hideProgress, and
      // import settings still open.
      if (mode == ConfigMode.EDIT && viewRef != null) {
          ConfigListView view = (ConfigListView) viewRef.get();
          if (view != null) {
              view.hideProgress();
          }
          callback.openConfigImportSettings(false, ConfigListPresenter.lastState);
      }
      if (mode == ConfigMode.APPLY_DIRECTLY && viewRef != null) {
          ConfigListView view = (ConfigListView) viewRef.get();
          if (view != null) {
              view.hideProgress();
          }
          callback.openConfigImportSettings(true, ConfigListPresenter.lastState);
      }
    }

    @Override
    public void onForbidden() {
      // Forbidden, generic failure and not-found replies are handled alike: the same message, and
      // progress hidden if the view is still alive.
      App.getInstance().showMessage(AppUtils.getResString(StringIds2.la));
      ConfigListView view = viewRef != null ? (ConfigListView) viewRef.get() : null;
      if (view != null) {
          view.hideProgress();
      }
    }

    @Override
    public void onGenericFailure() {
    	App.getInstance().showMessage(AppUtils.getResString(StringIds2.la));
        ConfigListView view = viewRef != null ? (ConfigListView) viewRef.get() : null;
        if (view != null) {
            view.hideProgress();
        }
    }

    @Override
    public void onNotFound() {
    	App.getInstance().showMessage(AppUtils.getResString(StringIds2.la));
        ConfigListView view = viewRef != null ? (ConfigListView) viewRef.get() : null;
        if (view != null) {
            view.hideProgress();
        }
    }
  }

  /**
   * Requests one config by the entry's id; the caller's mode decides which flag the success
   * handler passes to import settings.
   */
  private void downloadConfig(ListConfigurationsConfigEntry item, GetConfigCallback.ConfigMode mode) {
      try {
          LoginSession session = App.getInstance().getAnalytics().requireToken();
          // getAppNavigator() serves as the import listener for the downloaded config.
          GetConfigVolleyListener listener = new GetConfigVolleyListener(new GetConfigCallback((ConfigListView) getView(), getAppNavigator(), mode));
          enqueueRequest(new GetConfigVolleyRequest(session, item.getId(), listener).buildRequest());
      } catch (NotLoggedInException e) {
          App.getInstance().showMessage("Not logged in!");
          ((ConfigListView) getView()).hideProgress();
      }
  }

  /**
   * Lifecycle hooks other than onCreate do nothing here.
   */
  @Override
  public void stop() {
  }

  @Override
  public void pause() {
  }

  @Override
  public void onCreate() {
	// device is set before loadConfigurations because the list callback filters by it; with no
	// associated device, setWirelessTransmitter is skipped and device stays null.
	try {
	    device = App.getInstance().getDeviceConnectionManager().getConnectedDescription();
	    ((ConfigListView) getView()).setWirelessTransmitter(isWirelessTransmitter(device));
	} catch (NotAssociatedWithDeviceException e) {
	    device = null;
	}
	loadConfigurations();
  }

  /**
   * The view is closed right after the download is requested, so the success handler may find its
   * weak view reference cleared.
   */
  public void editConfig(ConfigItem item) {
      downloadConfig(item.getEntry(), GetConfigCallback.ConfigMode.EDIT);
      ((ConfigListView) getView()).close();
  }

  /**
   * Same as editConfig, but in APPLY_DIRECTLY mode.
   */
  public void applyConfig(ConfigItem item) {
      downloadConfig(item.getEntry(), GetConfigCallback.ConfigMode.APPLY_DIRECTLY);
      ((ConfigListView) getView()).close();
  }

  /**
   * Also affects downloads still pending, because the value is read on success.
   */
  public void setLastState(Boolean b) {
      lastState = b;
  }

  @Override
  public void onResume() {
  }

  @Override
  public void onStart() {
  }

  @Override
  public void destroy() {
  }
}
