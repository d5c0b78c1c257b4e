/*
 * Row view types; the adapter reports their count as its view-type count.
 */
package ir.pririvik.jokbazar;

public enum ItemViewType2{
    LIST_ITEM, HEADER_ITEM;
}
