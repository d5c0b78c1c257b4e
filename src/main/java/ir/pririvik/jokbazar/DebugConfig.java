package ir.pririvik.jokbazar;

public final class DebugConfig {
    public static final boolean DEBUG = false;
}
