/*
 * Marker interface with no members; implementing it adds no behaviour.
 */
package id

interface Root
