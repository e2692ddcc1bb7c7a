package textutil

import kotlin.text.MatchGroup

/**
 * Returns a [MatchGroup] by the given [name].
 * @throws UnsupportedOperationException if the collection does not support named groups
 */
@SinceKotlin("1.2")
public operator fun MatchGroupCollection.get(name: String): MatchGroup? {
    // Only collections that also implement MatchNamedGroupCollection can resolve a name, anything
    // else fails instead of returning null.
    val namedGroups = this as? MatchNamedGroupCollection
        ?: throw UnsupportedOperationException("Retrieving groups by name is not supported on this platform.")
    return namedGroups.get(name)
}
