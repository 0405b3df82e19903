package core;

public final class AppFlags {
    public static Boolean flag = false;
}
