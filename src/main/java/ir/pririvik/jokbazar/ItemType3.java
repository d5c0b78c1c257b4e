/*
 * The two row kinds for ItemAdapter; their number sets its view type count.
 */
package ir.pririvik.jokbazar;

public enum ItemType3
{
    LIST_ITEM,HEADER_ITEM;
}
