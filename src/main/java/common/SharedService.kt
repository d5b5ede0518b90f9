package common

/** The app-wide service that the component hands to every activity (one per application); no caller uses a member. */
class SharedService
