package thread;

import cn.hutool.core.thread.ThreadUtil;

/**
 * Thread helpers: execute(Runnable) runs a task on the shared pool, sleep(millis) pauses the
 * current thread (both from hutool's ThreadUtil).
 */
public class Threads extends ThreadUtil {
}
