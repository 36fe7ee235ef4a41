// Stand-in for Tingyun APM (com.networkbench, not served by any registry); APM is not rebuilt, so
// its hooks report nothing and the calls it wraps are made directly.
package com.networkbench.agent.impl.instrumentation;

/** Per-Runnable tracking state that instrumented Runnables hold. */
public class NBSRunnableInspect {
}
