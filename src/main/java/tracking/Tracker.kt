package tracking

/** A user-tracking backend (BrazeWrapper: the Braze SDK's instance), handed to the screens and repositories that report to it. */
interface Tracker
