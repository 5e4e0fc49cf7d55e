// Stand-in for Xiaomi push (com.xiaomi.channel.commonutils.logger, not served by any registry): where
// the push SDK writes its log.
package com.xiaomi.channel.commonutils.logger;

public interface LoggerInterface {
    void setTag(String tag);

    void log(String content, Throwable t);

    void log(String content);
}
