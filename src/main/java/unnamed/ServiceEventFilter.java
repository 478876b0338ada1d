/*
 * Decides whether an analytics event should be dropped, using a filter list from
 * IModuleSceneAdService and integer fields of the event's extras. Three event names, picked by
 * decoded strings, each get their own rule. Any other event is dropped when its value appears in
 * the list. When no rule fires, the decision passes to the optional delegate, and without one the
 * event is kept.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.base.services.IModuleSceneAdService;
import com.telmeno.core.base.services.ServiceLocator;
import com.telmeno.core.statistics.support.EventFilter;

import java.util.List;

import org.json.JSONObject;

class ServiceEventFilter implements EventFilter
{
    private final EventFilter delegate;

    ServiceEventFilter(EventFilter delegate)
    {
        this.delegate = delegate;
    }

    @Override
    public boolean shouldFilter(String eventValue, JSONObject extras)
    {
        IModuleSceneAdService service = ServiceLocator.getService(IModuleSceneAdService.class);
        List<String> filtered = service.getFilterUploadEventList();
        // optInt yields 0 for a missing key, so an absent field counts as zero here.
        boolean zeroValue =
                extras.optInt(StringDecoder.decode(
                        new byte[]{},
                        new byte[]{})) == 0;
        boolean listHit = false;

        // A null or empty list leaves listHit false, so for the special events only the zero rule
        // can still fire.
        if (filtered != null && filtered.size() > 0)
        {
            listHit = filtered.contains(eventValue);
        }
        // True only for listed events whose decoded result field is not 200, and a missing field
        // counts as not 200.
        boolean listHitNot200 = listHit && extras.optInt(StringDecoder.decode(
                new byte[]{},
                new byte[]{})) != 200;
        boolean isListCheckedEvent = StringDecoder.decode(
                new byte[]{},
                new byte[]{})
                .equals(eventValue);
        boolean isZeroCheckedEvent = StringDecoder.decode(
                new byte[]{},
                new byte[]{})
                .equals(eventValue);
        boolean isResultCheckedEvent = StringDecoder.decode(
                new byte[]{},
                new byte[]{})
                .equals(eventValue);
        // 三种特定事件各按自己的条件过滤
        if (isZeroCheckedEvent ||
                isListCheckedEvent ||
                isResultCheckedEvent
        )
        {
            if (isZeroCheckedEvent && zeroValue)
            {
                return true;
            }
            if (isResultCheckedEvent && listHitNot200)
            {
                return true;
            }
            if (isListCheckedEvent && listHit)
            {
                return true;
            }
        } else
        {
            // 其他事件在过滤列表中即过滤掉
            if (listHit)
            {
                return true;
            }
        }

        EventFilter filter = delegate;
        return filter != null && filter.shouldFilter(eventValue, extras);
    }
}
