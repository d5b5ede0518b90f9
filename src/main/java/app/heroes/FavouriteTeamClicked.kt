/*
 * Intent that carries a team and also implements ActionWithTeam.
 */
package app.heroes

import app.model.CacheableRequest
import paging.ActionWithTeam

data class FavouriteTeamClicked(val team: CacheableRequest) : LatestIntent(), ActionWithTeam
