/*
 * Builds server URLs for the environment chosen in EnvironmentRepository. The API and players URLs
 * both derive from baseUrl.
 */
package app.network

import app.settings.Environment
import app.settings.EnvironmentRepository

public class ApiUrlProvider(
  private val environmentRepo: EnvironmentRepository,
) {
  public fun apiUrl(): String = baseUrl() + "/api"

  /**
   * The environment is read on every call, so a switch takes effect on the next URL built.
   */
  public fun baseUrl(): String =
    when (environmentRepo.getEnvironment()) {
      Environment.QA -> "http://127.0.0.1:8180/qa"
      Environment.PRODUCTION -> "http://127.0.0.1:8180"
    }

  /**
   * For example, competition 111 and team 5 give baseUrl + "/players?competition=111&team=5"
   * before formatUrl is applied.
   */
  public fun playersUrl(teamId: Long, competitionId: Long): String =
    formatUrl(baseUrl() + "/players?competition=" + competitionId + "&team=" + teamId)
}
