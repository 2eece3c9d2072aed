/*
 * Displays one register source as a selectable option with a label, a selection indicator and an
 * overlay view. The layout is inflated and its children are looked up in the constructor, so the
 * setters can be called straight away.
 */
package com.callenex.mytoollib.customui.mlb;

import app.res.ids.LayoutIds;
import app.res.ids.ViewIds;
import app.profile2.RegisterSource;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.callenex.mytoollib.customui.CallenexSelectionIndicator;

public class MlbRegisterEditModeSelectionView extends RelativeLayout {
    private TextView labelView;
    private View overlayView;
    private CallenexSelectionIndicator selectionIndicator;

    public MlbRegisterEditModeSelectionView(Context context,
                                            AttributeSet attrs) {
        super(context, attrs);

        inflateViews(context);
        initialize();
    }

    private void inflateViews(final Context context) {
        inflate(context, LayoutIds.mlbRegisterEditModeSelectionView, this);

        selectionIndicator = findViewById(ViewIds.editModeSelectionIndicator);
        labelView = findViewById(ViewIds.editModeLabel);
        overlayView = findViewById(ViewIds.editModeOverlay);
    }

    private void initialize() {

    }

    /**
     * The label text is the source's display name.
     */
    public void setLabel(RegisterSource source) {
        labelView.setText(source.getDisplayName());
    }

    /**
     * Enabled gives full opacity with the overlay VISIBLE. Disabled dims the whole view to half
     * opacity and sets the overlay GONE.
     */
    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);

        float alpha = 0.5f;
        if (enabled) {
            alpha = 1.0f;
        }

        setAlpha(alpha);
        overlayView.setVisibility(enabled ? View.VISIBLE : View.GONE);
    }

    /**
     * The indicator status is passed straight to CallenexSelectionIndicator.
     */
    public void setSelectionState(CallenexSelectionIndicator.IndicatorStatus status) {
        selectionIndicator.setStatus(status);
    }
}
