/*
 * Holds a single int constant, 0x7f0c0000, which the compiler inlines into each class that reads
 * it.
 */
package ir.pririvik.jokbazar;

public final class Integers {
  public static final int abc_max_action_buttons=0x7f0c0000;
}
