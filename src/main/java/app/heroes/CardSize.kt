package app.heroes

/** A card's size, as ConstantProvider hands it out. */
enum class CardSize { SMALL, MEDIUM, LARGE }
