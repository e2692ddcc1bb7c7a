/*
 * Empty marker interface whose only content is extending Sealed.
 */
package id

interface Scoped : Sealed
