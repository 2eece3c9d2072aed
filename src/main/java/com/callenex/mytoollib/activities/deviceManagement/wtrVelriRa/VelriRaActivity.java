/*
 * Lists a device's channel capabilities as rows grouped under section headers. initLayout creates
 * and registers a MeasurementCapabilitiesPresenter, initPresenter looks up the container, and
 * addGroups fills that container: for each group a header, one detail row per channel, then a 16
 * dp spacer. The value text of each row is built from the channel's measurement or external input
 * types, one type per line, each with its unit when one applies.
 */
package com.callenex.mytoollib.activities.deviceManagement.wtrVelriRa;

import velrira.ChannelCapability;
import velrira.CapabilityGroup;
import velrira.ExternalInputCapability;
import velrira.MeasurementCapabilitiesPresenter;
import velrira.MeasurementTypeCapability;

import app.res.ids.LayoutIds;
import app.res.ids.StringIds2;
import app.res.ids.ViewIds;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.callenex.mytoollib.customui.CallenexDetailRow;
import com.callenex.mytoollib.customui.CallenexSmallHeader;
import com.callenex.mytoollib.logic.App;
import com.callenex.mytoollib.models.device.descriptions.modbusmaps.WtrExternalInputType;
import com.callenex.mytoollib.models.device.descriptions.modbusmaps.WtrMeasurementValueType;

import app.device.connection.DeviceCheckActivity;

import app.mvp.BaseView;

import app.strings.AppUtils;

import java.util.List;

public class VelriRaActivity extends DeviceCheckActivity implements BaseView {

    private LinearLayout container;//layout to which the capability rows are added
    private MeasurementCapabilitiesPresenter presenter;


    @Override
    protected void initLayout() {
        //creates presenter
        presenter = new MeasurementCapabilitiesPresenter();
        setPresenter(presenter);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    protected void initContentView() {
        //inflate layout
        setContentView(LayoutIds.activity_measurement_capabilities);
    }

    @Override
    protected void initPresenter() {
        //get container for groups of capabilities
        container = (LinearLayout) findViewById(ViewIds.capabilities_container);
    }

    /**
     * Only appends to the container and never removes views, so a second call shows the groups
     * again below the first ones. An empty list adds nothing, and a group with no items still gets
     * its header and spacer.
     */
    public void addGroups(List<CapabilityGroup> capabilityGroups){
        for(CapabilityGroup group : capabilityGroups){
            addSectionHeader(group);
            for(ChannelCapability capability : group.getItems()){
                addDetailRow(capability);
            }
            //add space below
            View space = new View(this);
            // The cast to int drops any fractional part of the converted pixel height.
            space.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,(int)AppUtils.dpToPx(16)));
            container.addView(space);
        }
    }


    /**
     * Adds a full-width header with the group's name to the container and returns that header
     * view.
     */
    private View addSectionHeader(CapabilityGroup capabilityGroup){
        CallenexSmallHeader header = new CallenexSmallHeader(this);
        header.setMainText(capabilityGroup.getName());
        header.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT));
        container.addView(header);
        return header;

    }

    private void addDetailRow(ChannelCapability channelCapability){

        CallenexDetailRow row = new CallenexDetailRow(this);
        row.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT));
        String title = AppUtils.getFormattedString(StringIds2.channel_title,channelCapability.getChannelNumber());
        // This works as a first-entry flag. The line separator is written before every type except
        // the first, so the text never starts or ends with a separator. Both type blocks below
        // share the flag.
        boolean addNewline = true;
        StringBuilder sb = new StringBuilder();
        if(channelCapability instanceof MeasurementTypeCapability){
            MeasurementTypeCapability measurementTypeCapability = (MeasurementTypeCapability) channelCapability;
            for(WtrMeasurementValueType type : measurementTypeCapability.getTypes()){
                String measurementtypeString = type.getTranslation(App.getDefaultLanguage());
                String unitString = type.getValueUnit().getRawUnitNameString(App.getDefaultLanguage());
                if(!addNewline){
                    sb.append(AppUtils.LINE_SEPARATOR);
                }
                else {
                    addNewline = false;
                }
                sb.append(measurementtypeString);
                boolean validUnit = unitString.length() > 0;
                // A unit is added only when the type is not NONE and the unit name is not empty.
                // The no-break space keeps the name and its unit in parentheses together when the
                // line wraps. Example: type A with unit "V" followed by type B with no unit gives
                // "A (V)", a separator, then "B".
                if(type != WtrMeasurementValueType.NONE){
                    if(validUnit){
                        sb.append("\u00A0("+unitString+")");
                    }
                }
            }
        }
        if(channelCapability instanceof ExternalInputCapability){
            ExternalInputCapability inputCapability = (ExternalInputCapability) channelCapability;
            for(WtrExternalInputType type : inputCapability.getTypes()){
                String measurementtypeString = type.getTranslation(App.getDefaultLanguage());
                String unitString = type.getMeasurementType().getValueUnit().getRawUnitNameString(App.getDefaultLanguage());
                if(!addNewline){
                    sb.append(AppUtils.LINE_SEPARATOR);
                }
                else {
                    addNewline = false;
                }
                sb.append(measurementtypeString);
                // The same rule applies to inputs: DISABLED types and empty unit names get no
                // suffix.
                if(type != WtrExternalInputType.DISABLED && unitString.length() > 0){
                    sb.append("\u00A0("+unitString+")");
                }
            }
        }

        // The value is empty when the capability is neither a measurement type nor an external
        // input, or when it has no types.
        String value =sb.toString();
        row.setTitle(title);

        row.setValue(value);
        row.setMaxLines(16);
        container.addView(row);
    }


}
