package ir.pririvik.jokbazar;

public final class BuildConfig {
    public static final boolean DEBUG = false;
}
