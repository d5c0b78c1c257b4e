/*
 * The two row kinds; their count sets JokAdapter's view type count.
 */
package ir.pririvik.jokbazar;

public enum ItemViewType {
	 
	LIST_ITEM,
	HEADER_ITEM
	 
	}
