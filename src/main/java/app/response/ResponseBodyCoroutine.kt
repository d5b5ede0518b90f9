/*
 * Loads the response's call through ComposeSections, suspends, and returns the decoded value.
 */
package app.response

import common.ComposeSections

internal suspend fun responseBody(response: HttpResult): Any = ComposeSections.loadCall(response.getCall()).decode()
