package unnamed;

/**
 * 调试开关（同 AppContextHolder 的 debug）
 */
public class DebugUtils {
    public static boolean isDebug() {
        return AppContextHolder.isDebug();
    }
}
