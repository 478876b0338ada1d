/*
 * Builds a fastjson object from type and, when param is non-empty, param parsed as JSON. It hands
 * the text to DeepLinkLauncher and finishes immediately. type and param are the fields filled by
 * SenceAdLaunchActivity$$ARouter$$Autowired.
 */
package com.syvetor.business.scenead;

import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.syvetor.business.activity.BaseActivity;

import unnamed.DeepLinkLauncher;

public class SenceAdLaunchActivity extends BaseActivity {
    protected String type;
    protected String param;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        JSONObject object = new JSONObject();
        object.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{
        }), type);
        if(!TextUtils.isEmpty(param)) {
            object.put(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{
            }), JSONObject.parseObject(param));
        }
        DeepLinkLauncher.dispatchAction(getApplicationContext(), object.toString());
        // The activity finishes right after dispatching, so it never stays on the back stack.
        finish();
    }
}
