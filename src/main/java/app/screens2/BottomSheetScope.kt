package app.screens2

/**
 * What a bottom sheet's content is given to close its sheet (the host passes its hide action): calling it, or
 * close / dismiss / performAction as the callers name it, hides the sheet.
 */
interface BottomSheetScope : () -> Unit {
    fun close() = invoke()
    fun dismiss() = invoke()
    fun performAction() = invoke()
}
