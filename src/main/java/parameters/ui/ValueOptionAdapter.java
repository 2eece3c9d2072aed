/*
 * Shows a device value's options as radio buttons in a list. Each row is inflated anew and
 * labelled in the app's default language. Its mark comes from comparing the option with the
 * value's raw device and pending values, and it is enabled only when the option is valid for that
 * value.
 */
package parameters.ui;

import app.res.ids.LayoutIds;
import app.res.ids.ViewIds;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.callenex.mytoollib.customui.CallenexRadioButton;
import com.callenex.mytoollib.customui.CallenexSelectionIndicator;
import com.callenex.mytoollib.logic.App;
import com.callenex.mytoollib.models.device.values.DeviceValue;
import com.callenex.mytoollib.models.device.values.ValueOptions.ValueOption;

import java.util.List;

public class ValueOptionAdapter extends BaseAdapter {
    private Activity activity;
    /**
     * A raw list; getView casts each element to ValueOption, so any other element type fails
     * there.
     */
    private List options;
    private DeviceValue value;

    public ValueOptionAdapter(Activity activity, List options, DeviceValue value) {
        this.activity = activity;
        this.options = options;
        this.value = value;
    }

    @Override
    public int getCount() {
        return this.options.size();
    }

    @Override
    public Object getItem(int position) {
        return this.options.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an option's id changes when the list order changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ValueOption item = (ValueOption) this.options.get(position);
        // convertView is never reused, so every call builds and returns a fresh row.
        View view = activity.getLayoutInflater().inflate(LayoutIds.valueOptionItem, null);
        CallenexRadioButton button = view.findViewById(ViewIds.optionButton);
        button.setText(item.getDisplayName(App.getDefaultLanguage()));
        button.setGravity(Gravity.CENTER_VERTICAL);
        button.requestLayout();
        boolean isCurrentValue = this.value.getRawDeviceValue().equals(item.getValue());
        boolean isPendingValue = this.value.getRawPendingValue().equals(item.getValue());
        // For example, when the device holds option A and B is pending, B shows blue, while A, no
        // longer pending, is marked disabled like any other option.
        if (isPendingValue && isCurrentValue) {
            button.setChecked(CallenexSelectionIndicator.IndicatorStatus.AVAILABLE_CHECKED);
        } else if (isPendingValue) {
            button.setChecked(CallenexSelectionIndicator.IndicatorStatus.AVAILABLE_BLUE);
        } else {
            button.setChecked(CallenexSelectionIndicator.IndicatorStatus.DISABLED);
        }

        if (item.hasIcon())
            button.setIcon(item.getIcon().getDrawableResource());

        button.setEnabled(item.isValid(this.value));
        button.setBackgroundStyle(false);
        return view;
    }
}
