/*
 * Schedules HTTP data uploads to a receiver one request at a time. submit turns commands into
 * pages, then either hands them to the single RequestWorker thread or parks them in the priority
 * RequestQueue, which the worker drains through the RequestProvider callbacks. Page acks reach the
 * worker through onPageResponse, matched by request id. Bus events for disconnection and
 * cancellation abort the running request or drop queued ones, each answered with a failure code
 * via ResponseDispatcher. The busy flag, cleared by the worker's onComplete, decides whether a new
 * worker thread is needed.
 */
package com.cyroto.gnssserver.netqueue;

import android.util.Log;

import com.velviro.gnss.sdk.CHC_CMD;
import com.cyroto.gnssserver.GnssService;
import com.cyroto.gnssserver.GnssToolApp;
import com.cyroto.gnssserver.receiver.convert.CmdConverter;
import com.cyroto.gnssserver.comm.receiver.netqueue.item.HttpDataPageResponse;
import com.cyroto.gnssserver.comm.receiver.netqueue.item.RequestItem;
import com.cyroto.gnssserver.data.ByteBuffer;
import com.cyroto.gnssserver.event.ConnectStateEvent;
import com.cyroto.gnssserver.event.request.ReceivedDataEvent;
import com.cyroto.gnssserver.gnss.data.receiver.HttpDataRequest;
import com.cyroto.gnssserver.gnss.data.receiver.HttpDataResultCode;

import java.util.Vector;
import java.util.concurrent.atomic.AtomicBoolean;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HttpDataManager {

    private RequestWorker worker;
    /**
     * True from just before a worker thread starts until that worker calls onComplete after its
     * loop ends; submit reads it to choose between starting a worker and using the live one.
     */
    private AtomicBoolean busy = new AtomicBoolean(false);
    // 请求队列
    private RequestQueue queue = new RequestQueue();

    private HttpDataManager() {
        register();
    }

    public static HttpDataManager getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * Guarded by isRegistered, so calling it again after the constructor's own call has no further
     * effect.
     */
    public void register() {
        if (!GnssToolApp.BUS.isRegistered(this))
            GnssToolApp.BUS.register(this);
    }

    private void startWorker(RequestItem item) {
        this.worker = new RequestWorker(item, new RequestProvider() {
            @Override
            public RequestItem takeNext() {
                return queue.poll();
            }

            @Override
            public void onComplete() {
                busy.set(false);
            }
        });

        // Set before start, so a submit arriving while the thread spins up finds busy true and
        // offers to this worker instead of starting a second one.
        busy.set(true);
        worker.start();
    }

    // 开始数据上传
    public void submit(CHC_CMD[] cmdArray, HttpDataRequest request) {
        // A worker starts only when none is busy; otherwise an idle worker takes the item, a
        // strictly higher level preempts with END_BY_HIGHER_LEVEL, and anything else is queued; one
        // the full queue refuses is answered with CANCEL_HTTP_DATA.
        RequestItem item = buildRequest(cmdArray, request);

        // 数据上传未开始
        if (!busy.get()) {
            startWorker(item);
            return;
        }

        // 唤醒空闲线程
        if (worker.offerIfIdle(item))
            return;

        // 如果比当前任务重要
        if (item.getLevel().levelCompareTo(worker.getLevel()) > 0)
            worker.replaceRequest(item);
        else if (!queue.enqueue(item))
            ResponseDispatcher.sendFailure(HttpDataResultCode.CANCEL_HTTP_DATA, item.getRequestId());
    }

    private RequestItem buildRequest(CHC_CMD[] cmdArray, HttpDataRequest request) {

        RequestItem item = new RequestItem();
        item.setRequestId(request.getHttpData().getRequesId());
        item.setLevel(request.getEnumlevel());

        // Each CHC_CMD becomes one ByteBuffer page in the same order; the worker sends them head
        // first and removes each only after a successful ack.
        Vector<ByteBuffer> commands = new Vector<>();
        for (CHC_CMD cmd : cmdArray)
            commands.add(CmdConverter.convert(cmd));

        item.setCommands(commands);
        return item;
    }

    // 处理回应事件
    public void onPageResponse(HttpDataPageResponse response) {
        // Responses for any other request id, such as one already aborted or replaced, are
        // ignored.
        if (worker != null && worker.getRequestId() == response.getRequestId()) {
            worker.onSendResult(response.isSuccess());
            Log.d("_ReceiverNet", "get page response " + response.isSuccess());
        }
    }


    // 取消请求
    private void cancelRequest(short requestId) {
        // A queued request is answered here and the running one by abort, so each cancel produces
        // a single CANCEL_HTTP_DATA reply; an unknown id gets no reply.
        if (queue.removeByRequestId(requestId))
            ResponseDispatcher.sendFailure(HttpDataResultCode.CANCEL_HTTP_DATA, requestId);

        else if (worker != null && worker.getRequestId() == requestId)
            worker.abort(HttpDataResultCode.CANCEL_HTTP_DATA);
    }

    // 断开事件
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEventBackgroundThread(ConnectStateEvent event) {
        try {
            // On disconnection every queued request and the running one are failed with
            // DEVICE_DISCONNECTION.
            if (!event.isConnected()) {
                queue.clearAll(HttpDataResultCode.DEVICE_DISCONNECTION);
                worker.abort(HttpDataResultCode.DEVICE_DISCONNECTION);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 取消请求事件
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEventBackgroundThread(ReceivedDataEvent event) {
        try {
            cancelRequest(event.getRequestId());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static class InstanceHolder {
        private static final HttpDataManager instance = new HttpDataManager();
    }
}
