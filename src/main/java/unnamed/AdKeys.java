/*
 * Groups string keys, with route keys and statistics keys in separate nested interfaces. Each
 * value is computed at runtime by StringDecoder.decode when its interface is initialized.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

public interface AdKeys {
    /**
     * Interface fields are implicitly public static final. Because these are method results and
     * not constant expressions, the compiler does not inline them into callers; they are evaluated
     * when the interface is first initialized, and an exception in decode would surface there as
     * an initialization error.
     */
    public static final String adKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String sceneKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * A nested interface is initialized on its own, so reading routeKey runs only its own decode
     * call, not the ones for the outer fields.
     */
    public interface RouteKeys {
        public static final String routeKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    public interface StatKeys {

        /**
         * All 28 statistics keys are decoded together the first time StatKeys is initialized, so a
         * key added here adds another decode call at that point.
         */
        public static final String appKey = StringDecoder.decode(new byte[]{}, new byte[]{});
        public static final String posKey = StringDecoder.decode(new byte[]{}, new byte[]{});
        public static final String typeKey = StringDecoder.decode(new byte[]{}, new byte[]{});
        public static final String ecpmKey = StringDecoder.decode(new byte[]{}, new byte[]{});
        public static final String priceKey = StringDecoder.decode(new byte[]{}, new byte[]{});
        public static final String sourceKey = StringDecoder.decode(new byte[]{}, new byte[]{});
        public static final String tagKey = StringDecoder.decode(new byte[]{}, new byte[]{});
        public static final String idKey = StringDecoder.decode(new byte[]{}, new byte[]{});
        public static final String timeKey = StringDecoder.decode(new byte[]{}, new byte[]{});
        public static final String moduleKey = StringDecoder.decode(new byte[]{}, new byte[]{});
        public static final String errorKey = StringDecoder.decode(new byte[]{}, new byte[]{});
        public static final String eventKey = StringDecoder.decode(new byte[]{}, new byte[]{});
        public static final String pageKey = StringDecoder.decode(new byte[]{}, new byte[]{});
        public static final String stateKey = StringDecoder.decode(new byte[]{}, new byte[]{});
        public static final String resultKey = StringDecoder.decode(new byte[]{}, new byte[]{});
        public static final String sizeKey = StringDecoder.decode(new byte[]{}, new byte[]{});
        public static final String flagKey = StringDecoder.decode(new byte[]{}, new byte[]{});
        public static final String urlKey = StringDecoder.decode(new byte[]{}, new byte[]{});
        public static final String titleKey = StringDecoder.decode(new byte[]{}, new byte[]{});
        public static final String nameKey = StringDecoder.decode(new byte[]{}, new byte[]{});
        public static final String valueKey = StringDecoder.decode(new byte[]{}, new byte[]{});
        public static final String versionKey = StringDecoder.decode(new byte[]{}, new byte[]{});
        public static final String labelKey = StringDecoder.decode(new byte[]{}, new byte[]{});
        public static final String indexKey = StringDecoder.decode(new byte[]{}, new byte[]{});
        public static final String levelKey = StringDecoder.decode(new byte[]{}, new byte[]{});
        public static final String modeKey = StringDecoder.decode(new byte[]{}, new byte[]{});
        public static final String extraKey = StringDecoder.decode(new byte[]{}, new byte[]{});
        public static final String payloadKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    }
}
