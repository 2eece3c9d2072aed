/*
 * Abstract class implementing raw Comparable, with compareTo left to subclasses.
 */
package app.stream.channels;

public abstract class ComparableBase implements Comparable {
}
