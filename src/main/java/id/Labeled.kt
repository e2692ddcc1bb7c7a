/*
 * Empty marker interface extending Root; Tagged builds on it.
 */
package id

interface Labeled : Root
