/*
 * Collects visibility rules in order and produces a RawValueBasedScreenDefinition holding them.
 * The definition it returns has no allowed channels yet, so its matchesWith stays false until
 * channels are added to it.
 */
package com.callenex.mytoollib.models.device.visibilityDefinitions;

import java.util.ArrayList;
import java.util.List;

public class RawValueBasedScreenDefinitionBuilder {

    List<RawValueBasedVisibilityRule> ruleList;

    public RawValueBasedScreenDefinitionBuilder() {
        this.ruleList = new ArrayList<>();
    }

    public RawValueBasedScreenDefinitionBuilder addVisibilityRule(RawValueBasedVisibilityRule rule) {
        ruleList.add(rule);
        // Returns the builder so that calls can be chained.
        return this;
    }

    public RawValueBasedScreenDefinition build() {
        // Refuses to build with zero rules, because a definition without rules would pass every
        // row that has values.
        if(ruleList.size() == 0) {
            throw new RuntimeException("At least one rule is required!");
        }
        RawValueBasedScreenDefinition definition = new RawValueBasedScreenDefinition();
        for(RawValueBasedVisibilityRule r: ruleList) {
            definition.addRule(r);
        }
        return definition;
    }
}
