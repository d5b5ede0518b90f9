package app.actions

/**
 * One of the user's favourites, as the More screen's state lists them (MoreState.userFavourites). Nothing in the tree
 * makes one or reads a member of it, so it holds nothing.
 */
class MainDetailSlug
