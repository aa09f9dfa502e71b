/*
 * Reports a collection target, the amount collected, what is still pending and a percentage. All
 * four are floats that default to 0 and have no setters.
 */
package com.fenlenor.model;

public class CollectionWiseTargetAchievement {

    float assignedCollectionTarget;
    float TotalCollection;
    float pendingTarget;
    /**
     * Stored as it is, not computed here from the other three values.
     */
    float percentage;

    public float getAssignedCollectionTarget() {
        return assignedCollectionTarget;
    }

    public float getTotalCollection() {
        return TotalCollection;
    }

    public float getPendingTarget() {
        return pendingTarget;
    }

    public float getPercentage() {
        return percentage;
    }
}
