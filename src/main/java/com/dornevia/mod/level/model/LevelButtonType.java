/*
 * Enum of three constants, NeedConfirm, Rejected and Confirmed, with no fields or behaviour.
 */
package com.dornevia.mod.level.model;

public enum LevelButtonType {
    NeedConfirm,
    Rejected,
    Confirmed
}
