/*
 * Shows three summary rows (received data, an item count and a selected/total ratio), each hidden
 * until its DataActions callback first supplies a value. These callbacks change the views
 * directly, without posting to the UI thread the way the other two fragments do, so they must be
 * called on the main thread. The ControllerProvider is captured in onAttach just as in those
 * fragments.
 */
package app.device.ui2;

import app.res.ids.LayoutIds;
import app.res.ids.StringIds2;
import app.res.ids.ViewIds;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.callenex.mytoollib.customui.CallenexDetailRow;

import app.strings.AppUtils;

import app.device.control.ControllerProvider;
import app.device.control.DataActions;

import logging.Logger;

public class SummaryFragment extends Fragment implements DataActions {

    //=== Variables ====================================================================================================================================

    /**
     * The fragment's content view.
     */
    private View rootView;

    /**
     * The listener.
     */
    private ControllerProvider listener;


    /**
     * The data row.
     */
    private CallenexDetailRow dataRow;

    /**
     * The count row.
     */
    private CallenexDetailRow countRow;

    /**
     * The range row.
     */
    private CallenexDetailRow ratioRow;

    //--- Initialization ----------------------------------------------------------------------------------------------------------------------------

    /**
     * Initializes the views.
     *
     * @param inflater  the inflater.
     * @param container the container.
     */
    private void initViews(LayoutInflater inflater, ViewGroup container) {

        // Inflated only while rootView is null, so the rows are looked up once per fragment
        // instance.
        rootView = inflater.inflate(LayoutIds.n1, container, false);

        dataRow = (CallenexDetailRow) rootView.findViewById(ViewIds.p6);
        countRow = (CallenexDetailRow) rootView.findViewById(ViewIds.r6);
        ratioRow = (CallenexDetailRow) rootView.findViewById(ViewIds.q6);

        // Each row stays hidden until its own callback first runs.
        dataRow.setVisibility(View.GONE);
        countRow.setVisibility(View.GONE);
        ratioRow.setVisibility(View.GONE);

    }

    /**
     * Handles arguments.
     *
     * @param arguments the arguments.
     */
    private void handleArguments(Bundle arguments) {

    }

    //=== DataActions ==================================================================================================================================

    @Override
    public void onSizeChanged(int size) {

        countRow.setVisibility(View.VISIBLE);

        // A size of zero is shown as a resource string instead of "0"; any other value, negative
        // included, is shown as the plain number.
        if (size == 0) {

            countRow.setValue(AppUtils.getResString(StringIds2.Z5));

        } else {
            countRow.setValue("" + size);
        }

    }

    @Override
    public void onBytesReceived(byte[] bytes) {

        dataRow.setVisibility(View.VISIBLE);
        // The raw bytes are shown as hexadecimal text through AppUtils.bytesToHex, replacing any
        // earlier value.
        dataRow.setValue(AppUtils.bytesToHex(bytes));

    }

    @Override
    public void onRangeChanged(int selected, int size) {

        ratioRow.setVisibility(View.VISIBLE);


        // Writes "selected/size" first, so 3 and 10 give "3/10". When size is zero or negative,
        // that text is immediately replaced by a resource string, so a ratio appears only for a
        // positive total.
        ratioRow.setValue("" + selected + "/" + size);

        if (size <= 0) {
            ratioRow.setValue(AppUtils.getResString(StringIds2.Vb));
        }

    }

    //=== Fragment =====================================================================================================================================

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        try {
            // A host that is not a ControllerProvider only gets logged, and listener stays null.
            listener = (ControllerProvider)context;
        } catch (ClassCastException e) {
            Logger.logException(e);
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle arguments) {

        // Later calls reuse rootView, so rows already shown keep their values.
        if (rootView == null) {
            initViews(inflater, container);
        }

        handleArguments(getArguments());

        return rootView;
    }



}
