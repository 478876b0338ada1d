/*
 * Holds the paging state for a presenter that loads lists into a ListView and tracks the network
 * tasks it starts. refresh resets the page to firstPage and calls the subclass's fetch. The
 * subclass reports results through handlePage or handleResult, which choose between replacing and
 * appending data and decide when paging ends. Errors go through showError, which picks the refresh
 * or load-more UI by the current page, and dispose cancels each task kept in subscriptions.
 */
package unnamed;

import com.syvetor.business.net.NetTask;
import com.syvetor.vipgift.StringDecoder;

import java.util.ArrayList;
import java.util.List;

public abstract class BasePresenter<IView extends ListView<Data>, Data> implements Lifecycle {

    protected IView view;

    protected int page;
    protected int firstPage = 1;

    public BasePresenter(IView view) {
        this.view = view;
    }

    protected List<NetTask> subscriptions = new ArrayList<>();

    @Override
    public void onStart() {

    }

    @Override
    public void onStop() {

    }

    @Override
    public void dispose() {
        for (NetTask task : subscriptions) {
            NetTask.cancel(task);
        }
    }

    public void refresh() {
        page = firstPage;
        fetch();
    }

    public abstract void fetch();

    /**
     * A null list is treated as empty. The page advances only when data arrived and more pages
     * remain. For example, with totalPages 3, page 1 becomes 2, while page 3 stays 3 and shows
     * no-more.
     */
    protected void handlePage(int totalPages, List<Data> data) {
        if (data == null) {
            data = new ArrayList<>();
        }

        if (page == firstPage) {
            view.showData(data);
            view.finishRefresh();
        } else {
            view.appendData(data);
            view.finishLoadMore();
        }
        if (data.isEmpty()) {
            view.showNoMore();
        } else {
            if (page < totalPages) {
                page = page + 1;
            } else {
                view.showNoMore();
            }
        }
    }

    /**
     * Passing Integer.MAX_VALUE as the page count means only an empty result ends paging. Any
     * exception thrown while the view handles the data is turned into an error message.
     */
    protected void handleResult(List<Data> arr) {
        try {
            handlePage(Integer.MAX_VALUE, arr);
        } catch (Exception e) {
            e.printStackTrace();
            showError(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    protected void showError(String msg) {
        if (page == firstPage) {
            view.finishRefresh();
            view.showMessage(msg);
        } else {
            view.finishLoadMore();
            view.showLoadError(msg);
        }
    }

    private void showErrorNow(String msg) {
       showError(msg);
    }

    /**
     * Defers the error display by posting it through UiThreadRunner instead of calling the view
     * from the current thread.
     */
    protected void showErrorAsync(String msg) {
        UiThreadRunner.post(() -> showErrorNow(msg));
    }
}
