/*
 * Holds three int constants, 0x7f050000 through 0x7f050002, numbered in declaration order.
 */
package ir.pririvik.jokbazar;

public final class Raws {
	public static final int f1=0x7f050000;

	public static final int f2=0x7f050001;

	public static final int ghav=0x7f050002;
}
