package com.cyroto.gnssserver.listener;

/**
 * 可激活/停用的回调接口
 */
public interface ActivatableCallback {

    /**
     * 激活回调
     */
    void activate();

    /**
     * 停用回调
     */
    void deactivate();
}
