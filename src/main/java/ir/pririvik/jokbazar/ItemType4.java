/*
 * Row kinds for the comment list; CommentAdapter uses their ordinals and their count.
 */
package ir.pririvik.jokbazar;

public enum ItemType4 {
	LIST_ITEM, 
	HEADER_ITEM
}
