/*
 * Shows a field of 100 bit flags as formatted text in a detail row, with primary and secondary
 * buttons forwarding to RawDataListener. setBitFlags packs the flags into a ValueRawData bit
 * field. onResume binds the buttons and formats that field, so setBitFlags must run before the
 * fragment resumes or rawData is still null when formatted.
 */
package app.fragments3;

import app.res.ids.LayoutIds;
import app.res.ids.ViewIds;
import app.strings.AppUtils;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.callenex.mytoollib.customui.CallenexButton;
import com.callenex.mytoollib.customui.CallenexDetailRow;
import com.callenex.mytoollib.models.device.values.RawData.ValueRawData;

import app.ui.base.BaseFragment;

public class RawDataFragment extends BaseFragment {
	RawDataListener listener;
	/**
	 * Built by setBitFlags and read only by showRawData.
	 */
	private ValueRawData rawData;

	protected CallenexDetailRow detailRow;
	protected CallenexButton primaryButton;
	protected CallenexButton secondaryButton;

	private void bindClickListeners() {
		primaryButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				listener.onPrimary();
			}
		});
		secondaryButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				listener.onSecondary();
			}
		});
	}

	private void refreshDisplay() {
		showRawData();
	}

	private void showRawData() {
		// The literal 100 matches the flag count packed in setBitFlags.
		String rawDisplay = AppUtils.formatBitFlagRanges(rawData, 100);
		detailRow.setValue(rawDisplay);
	}

	@Override
	protected View createView(LayoutInflater inflater, ViewGroup container) {
		rootView = inflater.inflate(LayoutIds.RAW_DATA, container, false);
		// initialize display
		detailRow = (CallenexDetailRow) rootView.findViewById(ViewIds.DETAIL_ROW);
		detailRow.setMaxLines(10);
		// initialize buttons
		primaryButton = (CallenexButton) rootView.findViewById(ViewIds.PRIMARY_BUTTON);
		secondaryButton = (CallenexButton) rootView.findViewById(ViewIds.SECONDARY_BUTTON);
		primaryButton.toUpperCaseText();
		secondaryButton.toUpperCaseText();
		return rootView;
	}

	@Override
	public void initArguments(Bundle args) {
	}

	public void setListener(RawDataListener listener) {
		this.listener = listener;
	}

	/**
	 * flags needs at least 100 entries or the loop throws ArrayIndexOutOfBoundsException; entries
	 * past index 99 are ignored.
	 */
	public void setBitFlags(boolean[] flags) {
		// 100 flags packed into 16-bit words
		int bytes = (int) Math.ceil(100 / 16.0);
		rawData = ValueRawData.instantiateBitField(new byte[bytes * 2]);
		for (int i = 0; i < 100; i++) {
			rawData.setBitFlag(i, flags[i]);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Rebinding and refreshing on every resume makes flags set while paused appear on the next
		// resume.
		bindClickListeners();
		refreshDisplay();
	}
}
