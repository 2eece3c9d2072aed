/*
 * Abstract fragment that builds its view once through createView and returns that same view on
 * later onCreateView calls. Each call also passes the fragment arguments to initArguments.
 */
package app.ui.base;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class BaseFragment extends Fragment {

    protected View rootView;
    protected abstract View createView(LayoutInflater inflater, ViewGroup parent);

    public abstract void initArguments(Bundle arguments);
    protected ViewPresenter presenter;

    /**
     * Calls onNext only when a presenter has been set; otherwise it does nothing.
     */
    protected void notifyPresenter(){
        if (presenter != null){
            presenter.onNext();
        }
    }

    public void setPresenter(ViewPresenter presenter){
        this.presenter = presenter;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null){
            // The returned View is not stored, so createView must assign rootView itself,
            // otherwise onCreateView returns null.
            createView(inflater, container);
        }

        initArguments(getArguments());

        return rootView;
    }


}
