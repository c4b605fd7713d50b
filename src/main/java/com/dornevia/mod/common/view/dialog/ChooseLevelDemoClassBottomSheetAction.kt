/*
 * A single constant, so no other outcome can be reported through this type.
 */
package com.dornevia.mod.common.view.dialog

/** What ChooseLevelDemoClassBottomSheet hands back to the room screen. */
enum class ChooseLevelDemoClassBottomSheetAction {
    CHOOSE_LEVEL_SUCCESS
}
