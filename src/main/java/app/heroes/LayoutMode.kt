package app.heroes

/** A list's layout, as ConstantProvider hands it out. */
enum class LayoutMode { GRID, LIST }
