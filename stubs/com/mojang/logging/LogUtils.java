// Stand-in for Mojang's LogUtils: a logger named after the caller.
package com.mojang.logging;

public class LogUtils {
    public static org.slf4j.Logger getLogger() {
        return org.slf4j.LoggerFactory.getLogger(StackWalker.getInstance(StackWalker.Option.RETAIN_CLASS_REFERENCE).getCallerClass());
    }
}
