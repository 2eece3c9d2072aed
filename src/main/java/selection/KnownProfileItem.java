/*
 * A selection entry for one known stored profile, labelled with the profile's name and holding the
 * profile for the handler.
 */
package selection;

import com.callenex.mytoollib.models.localdata.realm.mlbprofiles.RealmMlbProfile;

public class KnownProfileItem extends SelectionItem {

    private RealmMlbProfile profile;

    public KnownProfileItem(RealmMlbProfile profile) {
        super(SelectionType.KNOWN_PROFILE_ITEM_SELECTION);
        this.profile = profile;
    }

    @Override
    public String getLabel() {
        return profile.getName();
    }

    public RealmMlbProfile getProfile() {
        return profile;
    }
}
