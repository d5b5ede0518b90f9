package paging

/**
 * An action that needs a runtime [permission] first: the screen asks for it unless it is granted
 * (null: none needed).
 */
interface PermissionAction {
    val permission: String?
}
