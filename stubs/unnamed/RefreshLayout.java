package unnamed;

/**
 * Stand-in for SmartRefreshLayout's layout interface, which the code imports renamed into this package (the library
 * is not served): the pull-to-refresh container that drives its header. Its headers call nothing on it yet.
 */
public interface RefreshLayout {
}
