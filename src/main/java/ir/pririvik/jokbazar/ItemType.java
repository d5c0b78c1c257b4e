/*
 * Row kinds for MixedAdapter: ordinals serve as view type ids, and the number of values is the
 * type count.
 */
package ir.pririvik.jokbazar;

public enum ItemType
{
	LIST_ITEM, HEADER_ITEM;
}
