package app.wizard;

import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import app.res.ids.Res;
import app.strings.AppUtils;
import app.ui.base.BaseFragment;

import com.callenex.mytoollib.customui.CallenexButton;
import com.callenex.mytoollib.models.device.values.DeviceValue;
import com.callenex.mytoollib.models.device.values.RawData.ValueRawData;

/**
 * First wizard step: the slave id of the new device. Next stores the typed id as the pending value
 * and asks for validation; a taken id shows an error, a free one completes the step.
 */
public class CategoryStep extends BaseFragment {

	interface Listener {
		void onShowSlaveIdPicker();
		void onValidateSlaveId();
		void onAdvance();
	}
	private EditText slaveIdInput;
	private TextView errorText;
	private DeviceValue slaveIdValue;
	private Listener listener;

	@Override
	public void initArguments(Bundle b) {
	}

	@Override
	protected View createView(LayoutInflater inflater, ViewGroup container) {
		rootView = inflater.inflate(Res.layout.fragment_slave_id_step, container, false);
		slaveIdInput = rootView.findViewById(Res.id.slave_id_input);
		slaveIdInput.setInputType(InputType.TYPE_CLASS_NUMBER);
		errorText = rootView.findViewById(Res.id.slave_id_error);
		errorText.setVisibility(View.GONE);

		CallenexButton nextButton = rootView.findViewById(Res.id.next_button);
		nextButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onNextClicked();
			}
		});
		CallenexButton cancelButton = rootView.findViewById(Res.id.cancel_button);
		cancelButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				getActivity().finish();
			}
		});
		return rootView;
	}

	public void setListener(Listener l) {
		this.listener = l;
	}

	@Override
	public void onResume() {
		super.onResume();
		listener.onShowSlaveIdPicker();
	}

	/**
	 * An empty or out-of-range id is shown as an error and not validated.
	 */
	private void onNextClicked() {
		int slaveId;
		try {
			slaveId = Integer.parseInt(slaveIdInput.getText().toString().trim());
		} catch (NumberFormatException e) {
			slaveId = 0;
		}
		if (slaveIdValue == null || slaveId < 1 || slaveId > 247) {
			showError(AppUtils.getResString(Res.string.slave_id_invalid));
			return;
		}
		errorText.setVisibility(View.GONE);
		slaveIdValue.updatePendingValue(ValueRawData.instantiateUnsigned16(slaveId));
		listener.onValidateSlaveId();
	}

	private void showError(String message) {
		errorText.setText(message);
		errorText.setVisibility(View.VISIBLE);
	}

	/** The slave id is taken by another device slot. */
	public void cancel() {
		showError(AppUtils.getResString(Res.string.slave_id_taken));
	}

	/** The slave id is free: the step is complete. */
	public void loadCategories() {
		listener.onAdvance();
	}

	public void setDeviceValue(DeviceValue value) {
		this.slaveIdValue = value;
		slaveIdInput.setText("" + value.getRawPendingValue().getIntegerData());
	}
}
