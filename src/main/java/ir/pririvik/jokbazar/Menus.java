package ir.pririvik.jokbazar;

/**
 * Type byte 0x0e. Menus.message 0x7f0e0004 and Strings.message 0x7f09001b are different ids despite
 * the shared name.
 */
public final class Menus {
  public static final int comment=0x7f0e0000;

  public static final int friends_list=0x7f0e0001;

  public static final int help=0x7f0e0002;

  public static final int main=0x7f0e0003;

  public static final int message=0x7f0e0004;

  public static final int retail_message=0x7f0e0005;

  public static final int search=0x7f0e0006;

  public static final int set_point=0x7f0e0007;

  public static final int view_image=0x7f0e0008;
}
