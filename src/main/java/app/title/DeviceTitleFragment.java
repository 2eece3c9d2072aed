/*
 * On every resume, sets the detail screen's first button to the title label in upper case.
 */
package app.title;

import app.device.setup.BaseDetailFragment;
import app.res.ids.StringIds2;
import app.strings.AppUtils;

public class DeviceTitleFragment extends BaseDetailFragment {

    @Override
    public void onResume() {
        super.onResume();
        firstButton.setText(AppUtils.getResString(StringIds2.title_button).toUpperCase());
    }
}
