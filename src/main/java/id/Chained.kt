/*
 * Empty interface extending Root, with a nested Link interface that also extends Root.
 */
package id

interface Chained : Root {
    interface Link : Root
}
