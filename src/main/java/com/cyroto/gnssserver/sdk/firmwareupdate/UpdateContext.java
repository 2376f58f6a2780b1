/*
 * Holds the current step of the update exchange and links the steps to the caller's callback.
 * Steps switch to the next step with setHandler and send its packet with advance, and replies
 * reach the current step through feed.
 */
package com.cyroto.gnssserver.sdk.firmwareupdate;

public class UpdateContext {
    private int fileSize = 0;
    private UpdateCallback callback;
    /**
     * The current step, null until start; before then feed returns false and advance reports
     * failure.
     */
    private ResponseHandler handler;

    UpdateContext(UpdateCallback callback) {
        this.callback = callback;
    }

    /**
     * 开始升级
     */
    void start(){
        // setFileSize must be called before this, because the file size becomes the header's
        // address field.
        setHandler(new HeaderState(fileSize));
        advance();
    }

    /**
     * The steps call this right after every setHandler, so each new step's packet goes out at
     * once. A send that fails or cannot be made is reported to callback.onFailure, not to the
     * caller.
     */
    void advance() {
        boolean sent = handler != null && handler.sendPacket(this);
        if (!sent && callback != null) {
            callback.onFailure();
        }
    }

    public void setHandler(ResponseHandler handler) {
        this.handler = handler;
    }

    public boolean feed(byte[] data) {
        return handler != null && handler.onData(data, this);
    }

    public byte[] getChunk() {
        if (callback == null) {
            return null;
        }
        return callback.readChunk();
    }

    boolean sendChunk(byte[] data) {
        return callback != null && callback.writeChunk(data);
    }

    void notifyComplete(){
        if (callback != null) {
            callback.onComplete();
        }
    }

    public void setFileSize(int fileSize) {
        this.fileSize = fileSize;
    }
}
