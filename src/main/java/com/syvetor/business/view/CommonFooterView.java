/*
 * A list footer for loading more items switches between four states: loading, failure, failure
 * with a prompt, and end of list. The child views are looked up in onFinishInflate, so this footer
 * must be inflated from XML with those ids before setState is called. setState hides every panel
 * and then shows the one matching the state.
 */
package com.syvetor.business.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.syvetor.business.R;
import com.syvetor.vipgift.StringDecoder;

public class CommonFooterView extends FrameLayout {
    /**
     * STATE_FAIL and STATE_FAIL_PROMPT share the failure panel and differ only in the prompt text
     * they set.
     */
    public static final int STATE_FAIL = 0;
    public static final int STATE_LOADING = 1;
    public static final int STATE_END = 2;
    public static final int STATE_FAIL_PROMPT = 3;

    private View loadingView;
    private View failView;
    private TextView failPromptText;
    private View endView;

    public CommonFooterView(Context context) {
        super(context);
    }

    public CommonFooterView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CommonFooterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        loadingView = findViewById(R.id.load_more_loading_view);
        failView = findViewById(R.id.load_more_load_fail_view);
        failPromptText = (TextView) findViewById(R.id.tv_fail_prompt);
        endView = findViewById(R.id.load_more_load_end_view);
    }


    /**
     * An unknown state leaves all three panels hidden. The prompt text is rewritten on each
     * failure, so switching between the two failure states updates the message.
     */
    public void setState(int state) {
        loadingView.setVisibility(View.GONE);
        failView.setVisibility(View.GONE);
        endView.setVisibility(View.GONE);
        if (state == STATE_FAIL) {
            failPromptText.setText(StringDecoder.decode(new byte[0], new byte[0]));
            failView.setVisibility(View.VISIBLE);
        } else if (state == STATE_LOADING) {
            loadingView.setVisibility(View.VISIBLE);
        } else if (state == STATE_END) {
            endView.setVisibility(View.VISIBLE);
        } else if (state == STATE_FAIL_PROMPT) {
            failPromptText.setText(StringDecoder.decode(new byte[0], new byte[0]));
            failView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Colours the whole footer, behind every state's panel.
     */
    public void setFooterColor(int color) {
        setBackgroundColor(color);
    }
}
