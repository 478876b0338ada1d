package com.telmeno.core.adcore.core;

/**
 * An optional hook of the core's config; this app gives none ({@code AdCoreParams.Builder.hook(null)}), and the core calls
 * nothing on it.
 */
public interface AdCoreHook {
}
