/*
 * Signs a user in against a local test backend that already holds three of her cloud
 * configurations, opens the configurations list from the main screen, checks its rows grouped by
 * device type, then deletes one and checks the list again. The backend is started before each test
 * and stopped after it, so inserted records don't outlive a test. Rows are read straight from the
 * RecyclerView's attached children through rows(), which uses firstText() to find the text of each
 * row.
 */
package com.callenex.mytoollib.activities.accountManagement;

import static com.callenex.mytool.UserActions.answerDialog;
import static com.callenex.mytool.UserActions.click;
import static com.callenex.mytool.UserActions.waitForDialog;
import static org.junit.Assert.assertEquals;

import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.callenex.mytool.Launcher;
import com.callenex.mytool.UserActions;
import com.callenex.mytoollib.activities.accountManagement.myConfigurationsScreen.MyConfigurationsActivity;
import com.callenex.mytoollib.activities.misc.configurationsMenu.ConfigurationsMenuActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.res.ids.StringIds2;
import app.res.ids.ViewIds;
import backend.BackendHost;
import backend.BackendServer;

/**
 * The user's cloud configurations, opened from the main screen's configurations menu: listed per
 * device type, and deleted.
 */
@RunWith(RobolectricTestRunner.class)
public class MyConfigurationsTest {
    private BackendServer server;

    @Before
    public void startBackend() throws Exception {
        server = BackendHost.start();
        // The account is created first because each configuration record below needs its id as
        // owner_id, which ties the records to the user who signs in.
        String owner = UserActions.account(server, "ann@example.org", "secret-one").get("_id").getAsString();
        // two configurations of one device type (main code 1), one of another (8)
        String[][] configs = {{"Boiler room", "65793"}, {"Roof unit", "65793"}, {"Garage", "524545"}};
        for (String[] config : configs) {
            // Gson's JsonParser.parseString is lenient, so the single-quoted JSON is accepted; a
            // name containing a quote would break it. file_unique_id is derived from the name,
            // e.g. f-Garage, which keeps the three records distinct.
            server.insert("configs", JsonParser.parseString("{'file_name':'" + config[0] + "','unit_type':" + config[1]
                    + ",'unit_ser_no':1001,'compability_number':1,'version':1,'config':'AAAA','file_unique_id':'f-" + config[0]
                    + "','owner_id':'" + owner + "','firmware_versions':{'cpus':[],'pbus':[],'wireless':[]}}").getAsJsonObject());
        }
    }

    @After
    public void stopBackend() {
        server.stop();
    }

    /** The texts of the list's rows, in order; the row views by their first text. */
    private static List<String> rows(RecyclerView list, List<View> views) {
        List<String> texts = new ArrayList<>();
        // getChildCount and getChildAt cover only the views the RecyclerView has attached, not
        // every adapter item, so rows outside the laid-out area are missing from both lists.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            TextView first = firstText(row);
            // A row with no TextView, or with an empty one, contributes an empty string, which is
            // why the expected lists contain empty entries. texts and views are appended in the
            // same step, so an index in one addresses the same row in the other.
            texts.add(first == null ? "" : first.getText().toString());
            views.add(row);
        }
        return texts;
    }

    /**
     * Depth-first search in child order that returns the view itself if it is a TextView, else the
     * first one found below it, else null. Buttons and EditTexts are TextView subclasses, so they
     * match too.
     */
    private static TextView firstText(View view) {
        if (view instanceof TextView) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = firstText(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void theConfigurationsAreListedPerDeviceAndOneIsDeleted() {
        Launcher launcher = Launcher.start();
        click(UserActions.signIn(launcher, "ann@example.org", "secret-one", false), ViewIds.D1);
        click(launcher.waitFor(ConfigurationsMenuActivity.class), ViewIds.L1);
        MyConfigurationsActivity screen = launcher.waitFor(MyConfigurationsActivity.class);
        RecyclerView list = screen.findViewById(ViewIds.f7);
        // The list fills asynchronously, so the test waits until the last expected row, Garage, is
        // attached before reading the whole list.
        launcher.waitUntil("the configurations", () -> rows(list, new ArrayList<>()).contains("Garage"));
        List<View> views = new ArrayList<>();
        // Besides returning the texts for the assertion, the call fills views with the matching
        // row views, which the press below uses.
        assertEquals(List.of("device_proxima_control_unit", "Boiler room", "Roof unit", "",
                "device_proxima_control_unit_light_hardware", "Garage", ""), rows(list, views));

        // The index of Roof unit comes from a fresh read and is applied to views, which was filled
        // during the assertion above.
        UserActions.press(views.get(rows(list, new ArrayList<>()).indexOf("Roof unit")));
        launcher.runFor(Duration.ofMillis(500));
        // views is cleared and refilled because the press and the pause can change which rows are
        // attached, so indexes taken before it may no longer match.
        views.clear();
        List<String> texts = rows(list, views);
        // The row three places after Roof unit is the one passed to click with
        // ViewIds.action_button. The dialog that follows is accepted with its positive button.
        click(views.get(texts.indexOf("Roof unit") + 3), ViewIds.action_button);
        answerDialog(DialogInterface.BUTTON_POSITIVE);
        waitForDialog(launcher, screen.getString(StringIds2.d));
        // After the dialog with StringIds2.d, the test waits until Roof unit is gone from the list
        // before comparing every row.
        launcher.waitUntil("the list without the deleted one", () -> !rows(list, new ArrayList<>()).contains("Roof unit"));
        assertEquals(List.of("device_proxima_control_unit", "Boiler room", "",
                "device_proxima_control_unit_light_hardware", "Garage", ""), rows(list, new ArrayList<>()));
    }
}
