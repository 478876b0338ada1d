package com.telmeno.core.support.functions.coin.bean;

/** A coin's settings as the server sends them (parsed with fastjson). */
public class CoinConfig {
}
