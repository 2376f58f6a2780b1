/*
 * Drives a firmware file transfer over a channel supplied by the listener. start opens the file,
 * records its size and builds an UpdateContext whose callback reads 128-byte chunks, writes
 * packets through listener.writeData, and reports failure or success. Device bytes arrive through
 * onData, which reports progress and feeds them to the current step; that step sends the next
 * packet from inside the call. stop detaches the listener and closes the file, after which sends
 * fail and reports are dropped.
 */
package com.cyroto.gnssserver.sdk.firmwareupdate;

import android.text.TextUtils;

import com.cyroto.gnssserver.app.LogWrapper;
import com.cyroto.gnssserver.gnss.data.radio.RadioUpdateFirmwareOption;
import com.cyroto.gnssserver.util.ByteUtils;
import com.cyroto.gnssserver.sdk.firmware.updater.FirmwareUpdateListener;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

public class FileUpdater {
    /**
     * Template for each chunk, copied before every read, so bytes a short read does not fill keep
     * the 0x46 value and every chunk is 128 bytes long.
     */
    private static byte[] fillBuffer = new byte[128];

    static {
        for (int i = 0; i < fillBuffer.length; i++) {
            fillBuffer[i] = 0x46;
        }
    }

    private FileInputStream stream;
    /**
     * Taken from available() right after opening, and used both as the header's address field and
     * as the denominator of progress.
     */
    private int fileSize = 0;
    private UpdateContext context;
    private RadioUpdateFirmwareOption option;
    private FirmwareUpdateListener listener;
    /**
     * Counts bytes actually returned by reads, not padding, and is reset on each start.
     */
    private int bytesRead = 0;
    private boolean started = false;

    public FileUpdater() {
    }

    public void start(RadioUpdateFirmwareOption option, FirmwareUpdateListener listener) {
        started = true;
        this.option = option;
        bytesRead = 0;
        this.listener = listener;
        // A stream left open by an earlier start is closed before the file is opened again.
        closeFile();
        if (openFile()) {
            startSession();
        }
    }

    private boolean openFile() {
        String filePath = option.getFilePath();

        if (TextUtils.isEmpty(filePath)) {
            reportFailure();
            return false;
        }

        try {
            stream = new FileInputStream(filePath);
            fileSize = stream.available();
            return true;
        } catch (FileNotFoundException e) {
            fail(e);
        } catch (IOException e) {
            fail(e);
        }
        return false;
    }

    private void startSession() {
        // The callback routes the context's reads and writes back to this instance; onComplete
        // closes the file before notifying success.
        context = new UpdateContext(new UpdateCallback() {
            @Override
            public byte[] readChunk() {
                return FileUpdater.this.readChunk();
            }

            @Override
            public boolean writeChunk(byte[] data) {
                return FileUpdater.this.sendChunk(data);
            }

            @Override
            public void onFailure() {
                reportFailure();
            }

            @Override
            public void onComplete() {
                closeFile();
                listener.onSuccess();
            }
        });
        // 头包中携带文件长度
        context.setFileSize(fileSize);
        context.start();
    }

    private void fail(Exception e) {
        reportFailure();
        closeFile();
        LogWrapper.printException(e);
    }

    public void onData(byte[] data) {
        if (started) {
            // The lock is on the class, so onData and stop of every FileUpdater instance exclude
            // each other. The state step that context.feed triggers also runs under this lock.
            synchronized (FileUpdater.class) {
                handleData(data);
            }
        }
    }

    private void handleData(byte[] data) {
        // Progress is reported for every incoming block before the reply is judged, so it reflects
        // bytes already read from the file.
        reportProgress();
        // A false result means the current step saw a mismatch or could not send its next packet.
        if (!context.feed(data)) {
            reportFailure();
        }
    }

    private byte[] readChunk() {
        byte[] buffer = new byte[fillBuffer.length];
        System.arraycopy(fillBuffer, 0, buffer, 0, fillBuffer.length);
        try {
            // The stream is null after stop or a read error, and the chunk step treats a null
            // chunk as failure.
            if (stream == null) {
                return null;
            }
            int r = stream.read(buffer);
            // End of file yields an empty array, which the chunk step takes as the signal to move
            // to EndState.
            if (r <= 0) {
                return new byte[0];
            }
            bytesRead += r;
            return buffer;
        } catch (IOException e) {
            closeFile();
            LogWrapper.printException(e);
            return null;
        }
    }

    public void stop() {
        if (!started) {
            return;
        }
        synchronized (FileUpdater.class) {
            // Clearing the listener makes later sendChunk calls return false and silences progress
            // and failure reports.
            started = false;
            listener = null;
            closeFile();
        }
    }

    /**
     * Does nothing when no stream is open; the field is cleared even if close throws.
     */
    private void closeFile() {
        if (stream != null) {
            try {
                stream.close();
            } catch (IOException e) {
                LogWrapper.printException(e);
            }
            stream = null;
        }
    }

    private boolean sendChunk(byte[] data) {
        if (listener != null) {
            return listener.writeData(data);
        }
        return false;
    }

    private void reportProgress() {
        if (listener != null) {
            try {
                // The result of ByteUtils.ratio is scaled by 100 and truncated. Any
                // IllegalArgumentException it throws is logged and that report skipped.
                listener.onProgress((int) (ByteUtils.ratio(bytesRead, fileSize, 2) * 100));
            } catch (IllegalArgumentException e) {
                LogWrapper.e(e.toString());
            }
        }
    }

    private void reportFailure() {
        if (listener != null) {
            listener.onError();
        }
    }
}
