/*
 * Supplies a ServiceEventFilter with no delegate, so only its rules apply.
 */
package unnamed;

import com.telmeno.core.statistics.support.EventFilter;

public class EventFilterFactory
{

    public EventFilter createFilter()
    {
        return new ServiceEventFilter(null);
    }
}
