package listitems;

import app.res.ids.R;
import app.strings.AppUtils;

import android.content.Context;
import android.view.View;

import com.callenex.mytoollib.customui.CallenexDetailRow;

/**
 * The row a section shows when it has no measurements.
 */
public class EmptyItem implements SectionItem.Row {

    @Override
    public View createView(Context context) {
        CallenexDetailRow row = new CallenexDetailRow(context);
        row.setTitle(AppUtils.getResString(R.string.measurements_none));
        row.setValue("");
        return row;
    }
}
