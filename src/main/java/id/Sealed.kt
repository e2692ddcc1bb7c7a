/*
 * Empty marker interface; it declares no members and adds no behaviour.
 */
package id

interface Sealed
