package app.permissions;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.callenex.mytoollib.logic.App;
import com.callenex.mytoollib.logic.AppLifecycleTracker;

import java.util.HashSet;
import java.util.Set;

import logging.Logger;

/**
 * Follows which of the permissions that the manifest asks for are granted. They are read each time
 * the app comes to the foreground, since the user may change them in the system settings
 * meanwhile, and each change is logged. reset forgets what was read.
 */
public class PermissionManager implements AppLifecycleTracker.Listener
{
    private final Set<String> granted = new HashSet<>();

    public void reset()
    {
        granted.clear();
    }

    @Override
    public void onAppForeground()
    {
        Context context = App.getAppContext();
        try
        {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_PERMISSIONS);
            if (info.requestedPermissions == null)
            {
                return;
            }
            for (String permission : info.requestedPermissions)
            {
                boolean isGranted = context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
                if (isGranted != granted.contains(permission))
                {
                    Logger.debug("Permission %s %s", permission, isGranted ? "granted" : "not granted");
                }
                if (isGranted)
                {
                    granted.add(permission);
                }
                else
                {
                    granted.remove(permission);
                }
            }
        }
        catch (PackageManager.NameNotFoundException e)
        {
            Logger.error(e, "Own package not found");
        }
    }

    @Override
    public void onAppBackground() {}
}
