/*
 * View types for rows in RowAdapter. Their ordinals are used as type numbers, so the order
 * matters.
 */
package ir.pririvik.jokbazar;

public enum RowType {
    LIST_ITEM,
    HEADER_ITEM
}
