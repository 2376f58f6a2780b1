/*
 * Holds waiting requests in three FIFO lists by level and serves high before medium before low.
 * Admitting a higher level evicts lower ones: a high item flushes medium and low, a medium item
 * flushes low, and each evicted item is answered with END_BY_HIGHER_LEVEL. Public methods are
 * synchronized, so the manager's bus threads and the worker's poll see one consistent state.
 */
package com.cyroto.gnssserver.netqueue;

import com.cyroto.gnssserver.comm.receiver.netqueue.item.RequestItem;
import com.cyroto.gnssserver.gnss.data.receiver.HttpDataResultCode;

import java.util.ArrayList;

/**
 * 网络链接请求队列
 */
public class RequestQueue {

    private ArrayList<RequestItem> high = new ArrayList<>();

    private ArrayList<RequestItem> medium = new ArrayList<>();
    private ArrayList<RequestItem> low = new ArrayList<>();

    public synchronized boolean enqueue(RequestItem item) {
        switch (item.getLevel()) {
            case HIGH:
                return enqueueHigh(item);
            case MEDIUM:
                return enqueueMedium(item);
            default:
                return enqueueLow(item);
        }
    }

    public synchronized RequestItem poll() {
        if (!high.isEmpty())
            return high.remove(0);

        if (!medium.isEmpty())
            return medium.remove(0);

        if (!low.isEmpty())
            return low.remove(0);

        return null;
    }

    /**
     * Searches low, then medium, then high, and removes only the first match it finds.
     */
    public synchronized boolean removeByRequestId(short id) {
        if (removeFrom(id, low))
            return true;

        if (removeFrom(id, medium))
            return true;

        return removeFrom(id, high);
    }

    private boolean removeFrom(short id, ArrayList<RequestItem> items) {
        for (int i = 0; i < items.size(); i++)
            if (items.get(i).getRequestId() == id) {
                items.remove(i);
                return true;
            }

        return false;
    }

    /**
     * Used on disconnection so each waiting request receives the given code.
     */
    public synchronized void clearAll(HttpDataResultCode code) {
        flushList(high, code);
        flushList(medium, code);
        flushList(low, code);
    }

    private boolean enqueueHigh(RequestItem item) {
        high.add(item);
        // High is unbounded and always accepted, so enqueue returns false only for a sixth medium
        // item.
        flushList(medium, HttpDataResultCode.END_BY_HIGHER_LEVEL);
        flushList(low, HttpDataResultCode.END_BY_HIGHER_LEVEL);
        return true;
    }

    private boolean enqueueMedium(RequestItem item) {
        // At most five medium items; a sixth is refused with false, for the caller to answer, and
        // only an accepted item flushes low.
        if (medium.size() < 5) {
            medium.add(item);
            flushList(low, HttpDataResultCode.END_BY_HIGHER_LEVEL);
            return true;
        } else
            return false;
    }

    private boolean enqueueLow(RequestItem item) {
        return low.add(item);
    }

    /**
     * Answers every item with the reason before clearing, so no evicted request goes without a
     * reply.
     */
    private void flushList(ArrayList<RequestItem> items, HttpDataResultCode reason) {
        if (items.size() > 0) {
            for (RequestItem item : items)
                ResponseDispatcher.sendFailure(reason, item.getRequestId());
        }

        items.clear();
    }
}
