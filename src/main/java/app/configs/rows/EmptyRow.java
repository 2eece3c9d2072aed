package app.configs.rows;

import listitems.SpacerItem;

/**
 * The gap that follows each variant's header: the same blank row as the measurements list's.
 */
public class EmptyRow extends SpacerItem {
}
