// Stand-in for Tingyun APM (com.networkbench, not served by any registry); APM is not rebuilt, so
// its hooks report nothing and the calls it wraps are made directly.
package com.networkbench.agent.impl.instrumentation;

/** Marks a class that Tingyun's build plugin instrumented. */
public @interface NBSInstrumented {
}
