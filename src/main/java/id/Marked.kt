/*
 * Empty marker interface whose only content is extending Tagged.
 */
package id

interface Marked : Tagged
