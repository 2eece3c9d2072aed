package terms;

import app.mvp.MvpPresenter;
import com.callenex.mytoollib.activities.misc.applicationInfo.terms.ApplicationTermsActivity;
import com.callenex.mytoollib.logic.App;

/**
 * Presenter for the terms screen. The page is loaded on every resume, not once in onCreate.
 */
public class TermsScreen extends MvpPresenter {

    @Override
    public void onCreate() {}

    @Override
    public void onStart() {}

    @Override
    public void onResume() {
        // Only English has a bundled terms page. Every other language, listed or not, falls back to
        // the English page when the screen resumes.
        switch (App.getDefaultLanguage()) {
            case ENGLISH:
                ((ApplicationTermsActivity) getView()).loadUrl("file:///android_asset/legal/terms/terms-en.html");
                break;
            case SWEDISH:
            case GERMAN:
            case FRENCH:
            default:
                ((ApplicationTermsActivity) getView()).loadUrl("file:///android_asset/legal/terms/terms-en.html");
                break;
        }
    }

    @Override
    public void pause() {}

    @Override
    public void stop() {}

    @Override
    public void destroy() {}
}
