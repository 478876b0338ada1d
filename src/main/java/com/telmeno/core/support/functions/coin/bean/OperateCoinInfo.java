package com.telmeno.core.support.functions.coin.bean;

/** The outcome of adding or spending coins, with the amount that was actually booked. */
public class OperateCoinInfo {

    private double actualCoin;

    public double getActualCoin() {
        return actualCoin;
    }

    public void setActualCoin(double actualCoin) {
        this.actualCoin = actualCoin;
    }
}
