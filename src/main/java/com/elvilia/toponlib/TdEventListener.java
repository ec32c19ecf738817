/*
 * Single-method callback that receives ad events by name.
 */
package com.elvilia.toponlib;

/**
 * Receives ad events by name for the game's statistics.
 */
public interface TdEventListener {

    void event(String name);
}
