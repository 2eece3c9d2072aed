/*
 * Enumerates fourteen tree event kinds as plain constants without fields.
 */
package app.tree.events;

public enum TreeEventType {
    CHANGE,
    NO_MORE_LOAD, FILTER, UNDO,

    ADD_SUB_ITEM,

    REM_SUB_ITEM,

    MOVE,

    LINK,

    UNLINK,

    SELECTION,
    MERGE, SPLIT, EXPANDED, COLLAPSED
}
