// Stand-in for the ironSource mediation SDK (an ad service, not rebuilt here): the placement a reward
// is given for.
package com.ironsource.mediationsdk.model;

public class Placement {

    private final String placementName;

    /**
     * This placement holds only a name, whereas ironSource's also carries a reward name and
     * amount.
     */
    public Placement(String placementName) {
        this.placementName = placementName;
    }

    public String getPlacementName() {
        return placementName;
    }
}
