// Stand-in for Tingyun APM (com.networkbench, not served by any registry); APM is not rebuilt, so
// its hooks report nothing and the calls it wraps are made directly.
package com.networkbench.agent.impl.instrumentation;

/** Hooks around an instrumented Runnable's run. */
public class NBSRunnableInstrumentation {
    public static void preRunMethod(Object runnable) {
    }

    public static void sufRunMethod(Object runnable) {
    }
}
