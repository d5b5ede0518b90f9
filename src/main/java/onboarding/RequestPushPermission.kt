/*
 * Push permission request effect whose permission defaults to POST_NOTIFICATIONS; toString shows
 * that name.
 */
package onboarding

import paging.PermissionRequest

data class RequestPushPermission(
    val permission: String = "android.permission.POST_NOTIFICATIONS"
) : OnboardingPushEffect(), PermissionRequest {
    override fun toString(): String = "RequestPushPermission(permission=${permission})"
}
