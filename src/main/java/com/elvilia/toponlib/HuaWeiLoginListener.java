/*
 * Callback for a login attempt: one method for success, one for failure.
 */
package com.elvilia.toponlib;

public interface HuaWeiLoginListener {

    void success();
    void failed();
}
