/*
 * Lists the two row kinds the message list adapter reports. Each constant's ordinal serves as the
 * row's view type.
 */
package ir.pririvik.jokbazar;

public enum ItemType2 {
	/**
	 * Ordinals are LIST_ITEM = 0 and HEADER_ITEM = 1. Reordering or inserting constants changes
	 * the view-type numbers that rows return.
	 */
	LIST_ITEM, HEADER_ITEM;
}
