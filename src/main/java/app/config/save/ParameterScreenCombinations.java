/*
 * Holds screen combination definitions in the order they are added and finds the first one whose
 * matchesWith accepts a given value row.
 */
package app.config.save;

import app.devicevalues2.BaseValueRow;

import com.callenex.mytoollib.misc.exceptions.NoMatchingParameterScreenFoundException;
import com.callenex.mytoollib.models.device.descriptions.CallenexDeviceDescription;
import com.callenex.mytoollib.models.device.visibilityDefinitions.IOScreenCombinationDefinition;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ParameterScreenCombinations {
    private final CallenexDeviceDescription description;

    protected List combinations;

    public ParameterScreenCombinations(CallenexDeviceDescription description) {
        this.description = description;

        combinations = new ArrayList();
    }

    public void addCombination(IOScreenCombinationDefinition combinationDefinition) {
        combinations.add(combinationDefinition);
    }

    /**
     * Checks definitions in insertion order and returns the first match, so an earlier definition
     * wins over a later one that also matches. An empty list or no match throws
     * NoMatchingParameterScreenFoundException.
     */
    public IOScreenCombinationDefinition findMatchingCombination(BaseValueRow valueRow)
            throws NoMatchingParameterScreenFoundException {

        Iterator iterator = combinations.iterator();
        while (iterator.hasNext()) {
            IOScreenCombinationDefinition definition = (IOScreenCombinationDefinition) iterator.next();
            if (definition.matchesWith(valueRow)) {
                return definition;
            }
        }

        throw new NoMatchingParameterScreenFoundException("No matching screen combination was found!");
    }

    /**
     * Returns the field itself, so changes made through it affect later lookups.
     */
    public List getCombinations() {
        return combinations;
    }
}
