package com.telmeno.core.support.functions.coin.bean;

/** The user's coins as the server sends them (parsed with fastjson). */
public class UserCoinInfo {
}
