/*
 * Abstract base for the value editor views. Each subclass binds a DeviceValue, redraws itself from
 * that value in refresh, and reports user actions through a ValueEditListener. The host installs
 * that listener with setControlListenerInterface. Until then getEventListener returns null, and
 * the subclasses here test for null before calling it.
 */
package app.ui.value;

import android.content.Context;
import android.widget.FrameLayout;

import app.edit.ValueEditListener;

import com.callenex.mytoollib.models.device.values.Adjustments.NormalValueAdjustmentStrategy;
import com.callenex.mytoollib.models.device.values.Adjustments.ValueAdjustmentStrategy;
import com.callenex.mytoollib.models.device.values.DeviceValue;

public abstract class BaseValueView extends FrameLayout {
    protected ValueEditListener eventListener = null;
    /**
     * Kept so subclasses can reach the layout inflater service in the inflate helpers that their
     * constructors call right after this constructor.
     */
    protected Context context = null;

    public BaseValueView(Context context) {
        super(context);
        this.context = context;
    }

    public abstract void bind(DeviceValue value);

    public abstract void refresh(DeviceValue value);

    public abstract void setTitleText(String text);

    public abstract void setError(String newError);

    /**
     * Returns a new NormalValueAdjustmentStrategy on each call, and the views pass it along with
     * each changed or committed string. A subclass can override this to change how that string is
     * applied.
     */
    public ValueAdjustmentStrategy getAdjustmentStrategy() {
        return new NormalValueAdjustmentStrategy();
    }

    public ValueEditListener getEventListener() {
        return eventListener;
    }

    public void setControlListenerInterface(ValueEditListener eventListener) {
        this.eventListener = eventListener;
    }
}
