/*
 * Builds a single static chain when the class loads: OpenWebView, then Withdraw, then
 * GeneralDialog, then OpenAdActivity. routeThroughChain hands a URL to the head of that chain.
 */
package unnamed;

import android.content.Context;

class SchemeHandlerChain {

    private static AbstractChainHandler chain;

    static {
        chain = new OpenWebViewHandler();

        // 构造责任链
        AbstractChainHandler withdrawHandler = new WithdrawHandler();
        chain.setNext(withdrawHandler);
        AbstractChainHandler dialogHandler = new GeneralDialogHandler();
        withdrawHandler.setNext(dialogHandler);
        // The last handler has no next link, so a URL that no handler accepts ends with false.
        dialogHandler.setNext(new OpenAdActivityHandler());
    }

    public static boolean routeThroughChain(Context context, String deeplinkUrl) {
        return chain.dispatch(context, deeplinkUrl);
    }
}
