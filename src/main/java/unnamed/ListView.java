package unnamed;

import java.util.List;

/** A paged list screen as its presenter drives it: first page, further pages, their end and errors. */
public interface ListView<Data> {
    void showData(List<Data> data);

    void appendData(List<Data> data);

    void finishRefresh();

    void finishLoadMore();

    void showNoMore();

    void showMessage(String msg);

    void showLoadError(String msg);
}
