/*
 * Returns whatever ValueTransformer.transform gives for the input, unchanged.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

public class ValueResolver {

    public static String resolve(String transformedValue) {
        long startTime = System.currentTimeMillis();
        String txt = ValueTransformer.transform(transformedValue);
        long consumeTime = System.currentTimeMillis()-startTime;
        if (consumeTime> 1686740059288L){
            System.out.println(consumeTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return txt;
    }
}
