/*
 * Forwards each filter decision to the wrapped EventFilter; with a null delegate it answers false,
 * so no event is filtered.
 */
package unnamed;

import com.telmeno.core.statistics.support.EventFilter;

import org.json.JSONObject;

class ChainedEventFilter implements EventFilter
{
    private final EventFilter delegate;

    ChainedEventFilter(EventFilter delegate)
    {
        this.delegate = delegate;
    }

    @Override
    public boolean shouldFilter(String eventValue, JSONObject extras)
    {
        EventFilter filter = delegate;
        return filter != null && filter.shouldFilter(eventValue, extras);
    }
}
