/*
 * Single-method callback that hands its implementer a success flag and a text message.
 */
package com.brabevel.sidetool.inteface;

public interface OnBasicListener {
    void result(boolean success, String msg);
}
