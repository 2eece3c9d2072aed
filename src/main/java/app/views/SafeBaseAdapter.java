/*
 * BaseAdapter that ignores requests to unregister a null observer and passes any other observer to
 * the default handling.
 */
package app.views;

import android.database.DataSetObserver;
import android.widget.BaseAdapter;

public abstract class SafeBaseAdapter
        extends BaseAdapter {

    @Override
    public void unregisterDataSetObserver(DataSetObserver dataSetObserver) {
        if (dataSetObserver != null)
            super.unregisterDataSetObserver(dataSetObserver);
    }
}
