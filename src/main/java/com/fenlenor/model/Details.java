package com.fenlenor.model;

/**
 * The "details" object of the telecaller target/achievement replies
 * (TargetAchievementAmountWiseMonthly, TargetAchievementCallingWise). No screen reads it, so no
 * key is mapped; Gson accepts any JSON object (or null) here, but not an array.
 */
public class Details {
}
