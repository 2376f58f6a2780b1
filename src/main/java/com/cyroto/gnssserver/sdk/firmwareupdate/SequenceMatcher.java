/*
 * Finds a fixed byte pattern in a stream delivered in pieces. The count of pattern bytes matched
 * so far is kept between match calls, so a pattern split across reads is still found.
 */
package com.cyroto.gnssserver.sdk.firmwareupdate;

public class SequenceMatcher implements ByteMatcher {
    private byte[] pattern;
    private int patternLength = 0;
    private int matchedCount = 0; // 匹配的长度

    public SequenceMatcher(byte[] pattern) {
        setPattern(pattern);
    }

    public int match(byte[] data) {
        return scan(data);
    }

    public void setPattern(byte[] pattern) {
        this.pattern = pattern;
        patternLength = pattern.length;
    }

    /**
     * 与 pattern 逐字节进行比较
     * <p>
     * 0:未完成匹配
     * 1:已匹配
     * -1:匹配状态异常
     *
     * @param in 需要进行匹配的数据组
     * @return 匹配结果
     */
    private int scan(byte[] in) {
        // An empty read leaves the partial match untouched.
        if (in.length == 0) {
            return UNMATCHED;
        }
        int scanned = 0;
        while (scanned < in.length) {
            if (pattern[matchedCount] == in[scanned]) {
                // 当前字节匹配成功
                if (matchedCount == patternLength - 1) {
                    // The count is reset so the next search starts fresh, and bytes after the
                    // match in this array are not examined. For example, with pattern 40 2C D3 00
                    // 44, reads ending in 40 2C and then D3 00 44 give UNMATCHED with the count at
                    // 2, then MATCHED.
                    matchedCount = 0;
                    return MATCHED;
                }
                matchedCount++;
            } else {
                // The breaking byte may itself open the pattern.
                matchedCount = pattern[0] == in[scanned] ? 1 : 0;
            }
            scanned++;
        }
        return matchedCount < patternLength ? UNMATCHED : -1;
    }
}
