package app.model

/** What the More screen's ignoreContent callback takes (app.actions.StateUpdate). Nothing in the tree makes one or reads a member of it. */
class ContentEntity
