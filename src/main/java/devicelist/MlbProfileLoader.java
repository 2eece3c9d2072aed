/*
 * Looks up the stored profile for a row's device and, if one is found, converts it into a value
 * and stores it as the row's sample.
 */
package devicelist;

import app.mlb.MlbProfileResolver;
import profile.ProfileValue;
import profile.ProfileValueFactory;

import com.callenex.mytoollib.logic.App;
import com.callenex.mytoollib.models.localdata.realm.mlbprofiles.RealmMlbProfile;

public abstract class MlbProfileLoader {

	public static void load(DeviceRow item) {
		loadProfile(item);
	}
	
	private static void loadProfile(DeviceRow item){
		MlbProfileResolver mlbProfileResolver = MlbProfileResolver.create(App.getInstance());

		RealmMlbProfile mlbProfile = mlbProfileResolver.resolveProfile(item.getProject());
		// When no profile resolves, the row keeps its earlier stats unchanged.
		if(mlbProfile != null){
			ProfileValue v = ProfileValueFactory.fromProfile(mlbProfile);
			item.addSample(v);
		}
	}
}
