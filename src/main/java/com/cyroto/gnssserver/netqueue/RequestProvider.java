package com.cyroto.gnssserver.netqueue;

import com.cyroto.gnssserver.comm.receiver.netqueue.item.RequestItem;

/**
 * 网络请求提供者
 */
public interface RequestProvider {

    /* 提供一个请求项 */
    RequestItem takeNext();

    /* 完成所有任务 */
    void onComplete();
}
