/*
 * Declares a package-private abstract Runnable type that adds no members.
 */
package app.tree.events;

abstract class EditCommand implements Runnable {
}
