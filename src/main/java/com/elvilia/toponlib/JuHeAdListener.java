/*
 * Callbacks the ad helper makes; the tests record them to check their order.
 */
package com.elvilia.toponlib;

/**
 * Receives the outcome of one ad request from the game.
 */
public interface JuHeAdListener {

    void showSuccess();
    void showFailed();
    void close();
}
