package unnamed;

/**
 * Stand-in for SmartRefreshLayout's layout interface, which the code imports renamed into this package (the library
 * is not served): the pull-to-refresh container that drives its header (SmartRefreshLayout). Its headers call
 * nothing on it.
 */
public interface RefreshLayout {
}
