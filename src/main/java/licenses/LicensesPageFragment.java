package licenses;

import com.callenex.mytoollib.activities.misc.applicationInfo.licenses.ApplicationLicensesActivity;
import com.callenex.mytoollib.logic.App;

import app.mvp.MvpPresenter;

public class LicensesPageFragment extends MvpPresenter {

	@Override
	public void onCreate() {

	}

	@Override
	public void onStart() {

	}

	@Override
	public void onResume() {
		// Only English has a page. Every other language, including the listed ones, gets the
		// English page on resume.
		switch (App.getDefaultLanguage()) {
		case ENGLISH:
			((ApplicationLicensesActivity) getView()).loadUrl("file:///android_asset/legal/licenses.html");
			break;
		case SWEDISH:
		case GERMAN:
		case FRENCH:
		default:
			((ApplicationLicensesActivity) getView()).loadUrl("file:///android_asset/legal/licenses.html");
			break;
		}
	}

	@Override
	public void stop() {
	}

	@Override
	public void pause() {
	}

	@Override
	public void destroy() {

	}

}
