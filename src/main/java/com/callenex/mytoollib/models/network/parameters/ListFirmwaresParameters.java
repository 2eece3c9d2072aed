/*
 * Holds the unit types whose firmware lists are requested, kept in the order given.
 */
package com.callenex.mytoollib.models.network.parameters;

import java.util.ArrayList;
import java.util.List;

import app.util.bits.UInt32;

/**
 * The firmware ids (unit types) whose firmwares are listed.
 */
public class ListFirmwaresParameters
{
    private final ArrayList<UInt32> unitTypes;

    public ListFirmwaresParameters(List<UInt32> unitTypes)
    {
        // Copied here, so later changes to the caller's list do not reach it. A null list throws.
        this.unitTypes = new ArrayList<>(unitTypes);
    }

    public ArrayList<UInt32> getUnitTypesList()
    {
        return unitTypes;
    }
}
