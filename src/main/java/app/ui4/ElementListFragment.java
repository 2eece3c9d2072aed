/*
 * Fragment that builds a list of buttons and headers from the Element lists the presenter delivers
 * through onItemsLoaded. Each load clears the container and adds one view per element, choosing
 * the view by element type. Button presses report their element back to the presenter, which comes
 * from the host ScreenProvider. The layout is inflated once in onCreateView, and the container
 * must exist before items arrive.
 */
package app.ui4;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.callenex.mytoollib.customui.CallenexButton;
import com.callenex.mytoollib.customui.CallenexSmallHeader;

import java.util.List;

import app.device.screen.DeviceScreenContract;
import app.device.screen.ListCallback;
import app.device.screen.ScreenProvider;

import app.res.ids.LayoutIds;
import app.res.ids.ViewIds;

import app.strings.AppUtils;

import logging.Logger;

import app.elements.ButtonElement;
import app.elements.Element;
import app.elements.HeaderElement;

public class ElementListFragment extends Fragment implements ListCallback {
    private ScreenProvider controller;
    private LinearLayout container;
    private View rootView;

    /**
     * Maps header spacing to margin sizes: LARGE gives 16, SMALL 8, any other value 0. The sizes
     * go to setMarginsDp.
     */
    private int spacingFor(HeaderElement.HeaderSpacing spacing) {
        int size = 0;
        switch (spacing) {
            case LARGE:
                size = 16;
                break;
            case SMALL:
                size = 8;
                break;
        }
        return size;
    }

    private void addButton(final ButtonElement element) {
        CallenexButton button = new CallenexButton(this.getActivity());
        button.setText(element.getText());
        button.setCallenexColor(CallenexButton.ButtonColor.CONFIGURE);
        // Count, text and enabled state all come straight from the element.
        button.setNotificationCount(element.getNotificationCount());
        button.setEnabled(element.isEnabled());
        // Fixed 300 by 80 size, given in dp and converted to pixels for the layout params.
        button.setLayoutParams(new LinearLayout.LayoutParams(
                (int) AppUtils.dpToPx(300),
                (int) AppUtils.dpToPx(80)
        ));

        this.container.addView(button);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The press reports the element that built this button, so the presenter gets the
                // exact entry chosen.
                getController().onValueChanged(element);
            }
        });
    }

    private void addHeader(HeaderElement headerElement) {
        CallenexSmallHeader header = new CallenexSmallHeader(this.getActivity());
        header.setMainText(headerElement.getTitle());
        header.setType(CallenexSmallHeader.HeaderType.CONFIGURE_HEADER);
        // Only top and bottom margins come from the element's two spacing values; side margins are
        // zero.
        header.setMarginsDp(0, spacingFor(headerElement.getTopSpacing()), 0, spacingFor(headerElement.getBottomSpacing()));

        this.container.addView(header);
    }

    private DeviceScreenContract getController() {
        return this.controller.getPresenter();
    }

    private void inflateLayout(LayoutInflater inflater, ViewGroup container) {
        this.rootView = inflater.inflate(LayoutIds.fragment_element_list, container, false);
        // this.container is the element holder inside the inflated layout, not the parent passed
        // in as container.
        this.container = this.rootView.findViewById(ViewIds.element_container);
    }

    private void handleArguments(Bundle args) {

    }

    @Override
    public void onItemsLoaded(List<Element> result) {
        // Clearing first makes each load replace the previous views instead of appending to them.
        this.container.removeAllViews();
        for (Element element : result) {
            switch (element.getType()) {
                case BUTTON:
                    addButton((ButtonElement) element.getContent());
                    break;
                case HEADER:
                    addHeader((HeaderElement) element.getContent());
                    break;
                default:
                    // An unknown type aborts the load; views already added for earlier elements
                    // stay in place.
                    throw new RuntimeException("Unhandled element type!");
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        try {
            // If the host is not a ScreenProvider, the exception is logged and controller stays
            // null.
            this.controller = (ScreenProvider) context;
        } catch (ClassCastException e) {
            Logger.logException(e);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Reuses the first inflated view on later calls, so the container and its added views
        // survive view recreation.
        if (this.rootView == null) inflateLayout(inflater, container);
        handleArguments(getArguments());

        return this.rootView;
    }
}
