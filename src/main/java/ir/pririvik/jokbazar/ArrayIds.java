package ir.pririvik.jokbazar;

/**
 * Resource IDs of arrays.
 */
public final class ArrayIds {

    /**
     * static final int constants are inlined into callers at compile time, so any change needs
     * those callers rebuilt.
     */
    public static final int nav_drawer_icons = 2131558401;

    public static final int nav_drawer_items = 2131558400;
}
