package com.cyroto.gnssserver.sdk.c.protocol;

import java.util.ArrayList;
import java.util.List;

/**
 * One worker thread moves queued chunks into the shared cache and parses after each chunk.
 */
public class EchoSounderReader extends Thread {

    private final List<byte[]> pending = new ArrayList<byte[]>();
    private DataCachePool cache = DataCachePool.getInstance();
    private FrameParser parser;

    private EchoSounderReader() {
        parser = new SpaceFramedParser();
    }

    public static EchoSounderReader getInstance() {
        return InstanceHolder.instance;
    }

    public void enqueue(final byte[] data) {
        synchronized (pending) {
            pending.add(data);
        }
    }

    public void setParser(FrameParser parser) {
        this.parser = parser;
    }

    /**
     * The listener is stored on the current parser, so a later setParser drops it.
     */
    public void setListener(EchoSounderListener listener) {
        this.parser.setListener(listener);
    }

    /**
     * Drops the queued chunks too. Under the queue's lock, so no parse is halfway through the cache.
     */
    public void clearCache() {
        synchronized (pending) {
            pending.clear();
            cache.reset();
        }
    }

    @Override
    public void run() {
        // Runs for the life of the process: a started Thread cannot start again, so an interrupt from
        // stop only cuts a wait short.
        while (true) {
            try {
                while (!Thread.currentThread().isInterrupted()) {
                    byte[] data;
                    synchronized (pending) {
                        if (pending.size() <= 0) {
                            // Sleeping inside the lock blocks enqueue for up to 200 ms.
                            Thread.sleep(200);
                            break;
                        }
                        data = pending.remove(0);
                        cache.addByteArray(data);
                        parser.parse();
                    }
                }
                Thread.sleep(100);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private static class InstanceHolder {
        private static final EchoSounderReader instance = new EchoSounderReader();
    }
}
