/*
 * Single callback that carries the outcome of HuaWeiAccountUtil.realName.
 */
package com.elvilia.huaweiaccount;

/**
 * Receives whether the signed-in player is real-named and adult.
 */
public interface RealNameListener {

    void result(boolean isSuccess);
}
