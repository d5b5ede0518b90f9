package paging

/** An effect that asks the system for a runtime permission. */
interface PermissionRequest
