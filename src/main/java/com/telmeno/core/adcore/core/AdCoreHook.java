package com.telmeno.core.adcore.core;

/**
 * An optional hook of the core's config; this app gives none ({@code i.Builder.a((AdCoreHook) null)}), and the core calls
 * nothing on it.
 */
public interface AdCoreHook {
}
