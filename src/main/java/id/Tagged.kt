/*
 * Empty marker interface that extends Labeled; Flagged and Marked extend it.
 */
package id

interface Tagged : Labeled
