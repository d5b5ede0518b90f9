/*
 * Keeps notification choices in PreferencesStore and mirrors them to the current Braze user as
 * custom attributes. Global settings are stored as key strings, and each one is pushed as a
 * boolean attribute. Team settings are stored as per-team lists and pushed together as one string
 * array. Every save writes preferences first and then Braze. onUserChanged can replay the stored
 * data onto a newly selected user.
 */
package app.notifications

import app.auth.BrazeRepository
import app.auth.BrazeWrapper
import app.model.NrlSetting
import app.model.TeamNotificationsDto
import app.model.TeamNotificationsEntity
import app.model.TeamStatKey
import app.settings.PreferencesStore
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer

class NotificationSettingsRepository(
    val prefsRepository: PreferencesStore,
    val brazeRepository: BrazeRepository
) {
    private val teamNotificationsKey = "notifications_teams"
    private val nrlSettingsKey = "notifications_nrl"
    private val onboardingSettingsKey = "notifications_onboarding"

    fun loadNrlSettings(): List<NrlSetting> {
        // Each stored string is matched against a setting's key or its aliases. Unknown strings
        // are dropped, while order and repeats are kept.
        return prefsRepository.getList(nrlSettingsKey, ListSerializer(String.serializer())).mapNotNull { key ->
            NrlSetting.values().find { it.key == key || key in it.aliases }
        }
    }

    fun saveNrlSettings(settings: List<NrlSetting>) {
        prefsRepository.putList(nrlSettingsKey, settings.map { it.key }, ListSerializer(String.serializer()))
        
        val braze = (brazeRepository as BrazeWrapper).brazeInstance
        // Every setting is first set to false so that any left out of the list are cleared, and
        // then the chosen ones are set to true. Swapping the two loops would leave all of them
        // false.
        NrlSetting.values().forEach { setting ->
             braze.currentUser?.setCustomUserAttribute(setting.key, false)
        }
        settings.forEach { setting ->
            braze.currentUser?.setCustomUserAttribute(setting.key, true)
        }
    }

    fun loadTeamSettings(): List<TeamNotificationsEntity> {
        return prefsRepository.getList(teamNotificationsKey, ListSerializer(TeamNotificationsDto.serializer())).map { dto ->
            val enabledSettings = dto.enabledSettings.mapNotNull { key ->
                TeamStatKey.values().find { key.equals(it.name, ignoreCase = true) || key.equals(it.key, ignoreCase = true) }
            }
            TeamNotificationsEntity(dto.teamId, enabledSettings)
        }
    }

    fun getTeamSettings(teamId: Long): List<TeamStatKey> {
        return loadTeamSettings().find { it.teamId == teamId }?.enabledSettings ?: emptyList()
    }

    fun updateTeamSettings(teamId: Long, enabledSettings: List<TeamStatKey>) {
        val savedSettings = loadTeamSettings()
        val currentSettings: List<TeamNotificationsEntity>
        // An empty list deletes the team's entry rather than storing an empty one, so
        // getTeamSettings then returns an empty list for that team.
        if (enabledSettings.isNotEmpty()) {
            val existing = savedSettings.find { it.teamId == teamId }
            val updated = if (existing != null) {
                TeamNotificationsEntity(existing.teamId, enabledSettings.map { it })
            } else {
                TeamNotificationsEntity(teamId, enabledSettings.map { it })
            }
            val isSameTeam = { settings: TeamNotificationsEntity -> settings.teamId == teamId }
            // Replace every entry of this team, or append when there is none
            currentSettings = if (savedSettings.any(isSameTeam)) {
                savedSettings.map { if (isSameTeam(it)) updated else it }
            } else {
                savedSettings + updated
            }
        } else {
             // Remove if empty
             val remaining = savedSettings.toMutableList()
             remaining.removeAll { it.teamId == teamId }
             currentSettings = remaining
        }
        
        prefsRepository.putList(teamNotificationsKey, currentSettings, ListSerializer(TeamNotificationsEntity.serializer()))

        // Each team's stats are flattened into "key_teamId" strings, so team 12 with two stats
        // whose keys are a and b gives a_12 and b_12. The whole array is replaced on each call.
        val brazeSettings = currentSettings.map { team ->
             team.enabledSettings.map { stat -> "${stat.key}_${team.teamId}" }
        }.flatten()
        (brazeRepository as BrazeWrapper).brazeInstance.currentUser?.setCustomAttributeArray("push_liveScoring", brazeSettings.toTypedArray())
    }

    fun saveOnboardingSettings(settings: List<NrlSetting>) {
        prefsRepository.putList(onboardingSettingsKey, settings.map { it.key }, ListSerializer(String.serializer()))
        saveNrlSettings(settings)
    }
    
    /**
     * The Braze user is switched before the replay, so the stored settings are written to the new
     * user. Each team update reloads and rewrites the stored list.
     */
    fun onUserChanged(playerId: String?, cloudeUpdate: Boolean) {
        (brazeRepository as BrazeWrapper).brazeInstance.changeUser(playerId)
        if(cloudeUpdate) {
            saveNrlSettings(loadNrlSettings())
            loadTeamSettings().forEach { settings ->
                updateTeamSettings(settings.teamId, settings.enabledSettings)
            }
        }
    }
}
