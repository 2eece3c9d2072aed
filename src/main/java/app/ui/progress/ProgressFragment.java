/*
 * Fragment showing a progress bar that starts invisible and is toggled by showProgress and
 * hideProgress. The layout is inflated only once, and later onCreateView calls return the same
 * root view. onArgumentsReady runs on every onCreateView call with the fragment's arguments, which
 * may be null.
 */
package app.ui.progress;

import app.res.ids.LayoutIds;
import app.res.ids.ViewIds;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

public class ProgressFragment extends Fragment {
    private ProgressBar progressBar;
    private View rootView;

    private void inflateView(LayoutInflater inflater, ViewGroup container){
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        rootView = inflater.inflate(LayoutIds.progress_fragment, container, false);
        progressBar = rootView.findViewById(ViewIds.progress_bar);
        progressBar.setVisibility(View.INVISIBLE);
    }

    public void onArgumentsReady(Bundle arguments){

    }

    /**
     * progressBar is set only during inflation, so this and showProgress need onCreateView to have
     * run first.
     */
    public void hideProgress(){
        progressBar.setVisibility(View.INVISIBLE);
    }

    public void showProgress(){
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null)
            inflateView(inflater, container);

        onArgumentsReady(getArguments());

        return rootView;
    }
}
