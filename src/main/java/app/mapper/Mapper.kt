package app.mapper

/**
 * Turns one API object into one of the app's models. map, mapFrom and invoke are one call under
 * three names: a subclass overrides one of them, and the other two reach it.
 */
abstract class Mapper<F, T> {
    open fun mapFrom(from: F): T = map(from)

    open fun map(from: F): T = invoke(from)

    open operator fun invoke(from: F): T = mapFrom(from)

    /**
     * Maps each element in order, nulls included (the element mapper decides what a null gives);
     * a null list gives an empty one.
     */
    @Suppress("UNCHECKED_CAST")
    open fun mapList(list: List<F?>?): List<T> = list?.map { mapFrom(it as F) } ?: emptyList()
}
