/*
 * Lets an app-supplied PageInterceptor decide whether a Runnable is intercepted. The interceptor
 * class comes from AdCoreConfig params; it is instantiated on first use and cached in a static
 * field for later calls. With a null runnable, or no params or class, the result is false, meaning
 * not intercepted.
 */
package unnamed;

public class RunnableInterceptor {

    /**
     * Stays null until a configured class instantiates successfully; after a failed attempt,
     * instantiation is tried again on the next call.
     */
    private static PageInterceptor<Runnable> interceptor;

    /**
     * @return true 表示拦截，不执行默认逻辑，false不拦截
     */
    public static boolean intercept(Runnable runnable) {
        long a=System.currentTimeMillis();
        boolean m=false;
        if (runnable != null){
            if (interceptor == null){
                if (com.telmeno.core.adcore.core.AdCoreConfig.getParams() != null
                        && com.telmeno.core.adcore.core.AdCoreConfig.getParams().getPageInterceptorClass() != null){
                    try {
                        // newInstance needs an accessible no-arg constructor; a construction
                        // failure or a class that is not a PageInterceptor is swallowed, leaving
                        // interceptor null so the runnable is not intercepted.
                        interceptor = (PageInterceptor<Runnable>) com.telmeno.core.adcore.core.AdCoreConfig.getParams().getPageInterceptorClass().newInstance();
                    }catch (Exception e){
                    }
                }
            }
            if (interceptor != null){
                // The interceptor's answer is returned unchanged: true tells the caller to skip
                // its default behaviour.
                m= interceptor.interceptRun(runnable);
                long l=System.currentTimeMillis()-a;
                if(l>1686740059106L)System.out.println(l+com.syvetor.vipgift.StringDecoder.decode(new byte[] {}, new byte[] {}));
                return m;
            }
        }
        long l=System.currentTimeMillis()-a;
        if(l>1686740059106L)System.out.println(l+com.syvetor.vipgift.StringDecoder.decode(new byte[] {}, new byte[] {}));
        return m;
    }

}
