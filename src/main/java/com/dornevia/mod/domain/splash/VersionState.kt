/*
 * Lists the three outcomes of a version check; both update cases carry a LatestVersion.
 */
package com.dornevia.mod.domain.splash

import com.dornevia.mod.model.LatestVersion

sealed class VersionState{
    object LatestRelease: VersionState()
    data class OptionalUpdate(val data: LatestVersion): VersionState()
    data class ForceUpdate(val data: LatestVersion): VersionState()
}
