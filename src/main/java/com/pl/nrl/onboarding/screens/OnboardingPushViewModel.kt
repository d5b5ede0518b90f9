/*
 * Handles the push-permission step of onboarding, turning each PushAction into analytics, saved
 * notification topics and an OnboardingEffect. Topics are written only in two cases: a denial
 * clears them, and an enabled topics choice stores a fixed set of three. The UI state stays at
 * Initial.
 */
package com.pl.nrl.onboarding.screens

import app.analytics.events.EmptyEvent
import analytics.EventReporter
import analytics.PushPermissionChanged
import analytics.PushSkipped
import javax.inject.Inject
import app.model.NrlSetting as TopicKind
import app.notifications.NotificationSettingsRepository
import onboarding.OnboardingEffect
import onboarding.OnboardingPushState
import onboarding.PushAction
import onboarding.PushPermission
import onboarding.PushSkipAction
import onboarding.PushTopicsChanged
import paging.Action
import paging.BaseViewModel
import paging.ScreenState

class OnboardingPushViewModel @Inject constructor(
    val topicRepository: NotificationSettingsRepository,
    val analytics: EventReporter,
) : BaseViewModel() {

    override fun getUiState(): ScreenState = OnboardingPushState.Initial

    override suspend fun handleAction(action: Action): Unit {
        val notificationSettings = action as PushAction
        if (notificationSettings == PushPermission.Denied) {
            analytics.track(PushPermissionChanged(false), EmptyEvent.EMPTY)
            // Denial saves an empty list, which clears any stored topics before PushDenied is
            // launched.
            topicRepository.saveNrlSettings(emptyList())
            launchTask(OnboardingEffect.PushDenied)
        } else if (notificationSettings == PushPermission.Allowed) {
            analytics.track(PushPermissionChanged(true), EmptyEvent.EMPTY)
            // Allowing only records the answer; topics are left for a later PushTopicsChanged
            // action.
            launchTask(OnboardingEffect.PushAllowed)
        } else if (notificationSettings is PushTopicsChanged) {
            // When enabled is false nothing is saved, so previously stored topics stay as they
            // were, yet TopicsChosen is still launched.
            if (notificationSettings.enabled) {
                topicRepository.saveNrlSettings(
                    listOf(
                        TopicKind.NEWS,
                        TopicKind.MARKETING,
                        TopicKind.TEAM,
                    ),
                )
            }
            launchTask(OnboardingEffect.TopicsChosen)
        } else if (notificationSettings == PushSkipAction) {
            analytics.track(PushSkipped, EmptyEvent.EMPTY)
        }
    }
}
