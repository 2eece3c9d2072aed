/*
 * Empty package-private abstract base that RangesKt extends; it declares no members.
 */
package app.util.range;

abstract class RangesBase {
}
