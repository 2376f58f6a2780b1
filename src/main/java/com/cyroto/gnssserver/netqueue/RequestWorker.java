/*
 * Runs one upload request at a time on its own thread. It sends the head page of the current
 * request to ConnectManager when SendThrottle allows and waits for its ack before sending again.
 * Acks arrive on other threads through onSendResult, which removes the head on success; abort
 * clears the page list and sets cancelRequested so waits end early. When the list empties, the
 * worker pulls the next request from the provider or sleeps until offerIfIdle hands it one, and it
 * exits, calling onComplete, after an empty wait.
 */
package com.cyroto.gnssserver.netqueue;

import android.util.Log;

import com.cyroto.gnssserver.comm.receiver.netqueue.item.RequestItem;
import com.cyroto.gnssserver.queue.ConnectManager;
import com.cyroto.gnssserver.data.ByteBuffer;
import com.cyroto.gnssserver.gnss.data.receiver.EnumHttpConnectionLevel;
import com.cyroto.gnssserver.gnss.data.receiver.HttpDataResultCode;

import java.util.Vector;
import java.util.concurrent.atomic.AtomicBoolean;

public class RequestWorker extends Thread {

    private RequestItem currentRequest = new RequestItem();
    private RequestProvider provider;
    /**
     * awaitingAck is raised for each sent page and lowered by onSendResult; cancelRequested is
     * raised by abort and lowered once per loop pass in run.
     */
    private AtomicBoolean awaitingAck = new AtomicBoolean(false);
    private AtomicBoolean cancelRequested = new AtomicBoolean(false);

    // 错误计数
    private int failures = 0;
    // 等待计数
    private int waitTimer = 0;

    // 同步锁
    private final Object wakeupLock = new Object();
    /**
     * True only while waitForNewRequest is waiting; offerIfIdle reads it under wakeupLock to
     * decide whether it may hand over an item.
     */
    private boolean outOfCmd = false;

    RequestWorker(RequestItem item, RequestProvider provider) {
        this.provider = provider;
        setCurrent(item);
    }

    @Override
    public void run() {

        try {
            while (!getQueue().isEmpty()) {
                if (SendThrottle.canSend()) {
                    dispatchHead();
                    Log.d("_ReceiverNet", "send page to cmd queue");
                    waitForAck();

                } else waitForSendRetry();

                // Reset here so a cancel of the previous request doesn't cut short the ack wait of
                // the next one.
                cancelRequested.compareAndSet(true, false);

                if (getQueue().isEmpty()) {
                    RequestItem nextItem = provider.takeNext();

                    if (nextItem != null)
                        setCurrent(nextItem);
                    else
                        waitForNewRequest();
                }
            }
        } catch (Exception e) {
            // 不处理
            e.printStackTrace();
        }

        provider.onComplete();
    }

    private Vector<ByteBuffer> getQueue() {
        return currentRequest.getCommands();
    }

    private void waitForSendRetry() throws InterruptedException {
        // Gives 75 sleeps of 200 ms: at waitTimer 75, 75 * 200 = 15000 is not below 15000, so the
        // request times out with OUT_TIME after about 15 s of throttling.
        if (waitTimer++ * 200 < 15 * 1000)
            sleep(200);
        else {
            waitTimer = 0;
            abort(HttpDataResultCode.OUT_TIME);
            Log.d("_ReceiverNet", "wait add cmd queue out time");
        }
    }

    private void dispatchHead() {
        waitTimer = 0;
        // Under the list's lock, since a cancel on a bus thread may empty it after the loop's check.
        Vector<ByteBuffer> queue = getQueue();
        synchronized (queue) {
            if (!queue.isEmpty())
                ConnectManager.getInstance().enqueue(queue.get(0));
        }
    }

    void replaceRequest(RequestItem item) {
        abort(HttpDataResultCode.END_BY_HIGHER_LEVEL);
        setCurrent(item);
    }

    private void setCurrent(RequestItem item) {
        currentRequest = item;
    }

    void abort(HttpDataResultCode code) {
        ResponseDispatcher.sendFailure(code, currentRequest.getRequestId());
        cancelRequested.set(true);
        getQueue().clear();
    }

    private void waitForAck() throws InterruptedException {
        // 等待5s收发结果
        if (!cancelRequested.get()) {
            awaitingAck.set(true);

            int delay = 0;
            // Polls every 200 ms, up to 25 times; onSendResult clears awaitingAck, and abort sets
            // cancelRequested, to end the wait early.
            while (delay < 5000) {
                sleep(200);
                delay += 200;
                if (!awaitingAck.get() || cancelRequested.get())
                    return;
            }

            Log.d("_ReceiverNet", "wait page ack out time");
            abort(HttpDataResultCode.OUT_TIME);
        }
    }

    private void waitForNewRequest() throws InterruptedException {
        synchronized (wakeupLock) {
            outOfCmd = true;
            // 等待5min新请求
            wakeupLock.wait(5 * 60 * 1000);
            // Also cleared when the wait times out, so no offer is taken by a worker about to exit.
            outOfCmd = false;
        }
    }

    // 线程空闲时唤醒
    boolean offerIfIdle(RequestItem item) {
        synchronized (wakeupLock) {
            if (outOfCmd) {
                setCurrent(item);
                wakeupLock.notifyAll();
                outOfCmd = false;
                return true;
            } else return false;
        }
    }

    // 获取请求优先级
    EnumHttpConnectionLevel getLevel() {
        return currentRequest.getLevel();
    }

    short getRequestId() {
        return currentRequest.getRequestId();
    }

    // 获取收发消息结果
    void onSendResult(boolean result) {
        // Failures climb on each false result; once four have piled up, the next result, whatever
        // its value, aborts the request, ending the ack wait through cancelRequested instead of
        // awaitingAck.
        if (failures > 3) {
            failures = 0;
            abort(HttpDataResultCode.THREE_CONSECUTIVE_FAILURES);

        } else {
            if (result) {
                // A failed page stays at the head, so the next loop pass resends it.
                getQueue().remove(0);
                failures = 0;
            } else failures++;

            awaitingAck.set(false);
        }
    }
}
