package com.telmeno.core.base.common;

/** A page that a route can lead to (StateHolder keeps one as a pending route). */
public interface RouteTarget {
}
