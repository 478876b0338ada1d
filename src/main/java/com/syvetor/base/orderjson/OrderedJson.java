package com.syvetor.base.orderjson;

import com.alibaba.fastjson.JSONObject;

/** A JSON object that keeps its keys in the order they were put. */
public class OrderedJson extends JSONObject {

    public OrderedJson() {
        super(true);
    }
}
