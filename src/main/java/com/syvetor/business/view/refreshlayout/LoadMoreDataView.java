/*
 * Inflates the footer layout once per row and maps each load-more status the adapter reports onto
 * a CommonFooterView state. The two hint texts are stored until the next bind uses them.
 */
package com.syvetor.business.view.refreshlayout;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.loadmore.LoadMoreView;
import com.syvetor.business.R;
import com.syvetor.business.view.CommonFooterView;

/**
 * The list's last row while it loads more: the footer's loading, failed and end states, with the end line's hint
 * and a fail hint that the list sets.
 */
public class LoadMoreDataView extends LoadMoreView {

    /**
     * If it is still null when the end state binds, the end line shows empty text.
     */
    private String hint;
    private String failHint;

    public void setHint(String hint) {
        this.hint = hint;
    }

    /**
     * The hint stays until it is replaced. While it is null, a failed load keeps the layout's own
     * text.
     */
    public void showFailHint(String failHint) {
        this.failHint = failHint;
    }

    @Override
    public View createView(ViewGroup parent) {
        // The layout's root must be a CommonFooterView, because bind casts the view to that type.
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.business_load_more_view, parent, false);
    }

    @Override
    public void bind(View view, int status) {
        // The cast works only on views made by createView.
        CommonFooterView footer = (CommonFooterView) view;
        switch (status) {
            case STATUS_LOADING:
                footer.setState(CommonFooterView.STATE_LOADING);
                break;
            case STATUS_FAIL:
                footer.setState(CommonFooterView.STATE_FAIL);
                if (failHint != null) {
                    ((TextView) footer.findViewById(R.id.tv_fail_prompt)).setText(failHint);
                }
                break;
            case STATUS_END:
                footer.setState(CommonFooterView.STATE_END);
                ((TextView) footer.findViewById(R.id.load_more_load_end_view)).setText(hint);
                break;
            default:
                footer.setState(-1);
                break;
        }
    }
}
