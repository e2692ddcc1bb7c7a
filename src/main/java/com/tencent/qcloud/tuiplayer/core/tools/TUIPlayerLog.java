/*
 * Thin logging front end over LiteavLog, controlled by a single global switch. The plain and
 * Throwable overloads forward to the LiteavLog method of the same level, but only while sEnableLog
 * is true. The module overloads prefix the content with the module name and then call those
 * overloads, so the same switch controls them.
 */
package com.tencent.qcloud.tuiplayer.core.tools;

import com.tencent.liteav.base.util.LiteavLog;

public class TUIPlayerLog {
    /**
     * Public and static, so a single assignment turns logging on or off for every caller in the
     * process.
     */
    public static boolean sEnableLog = true;

    /** region log ***/
    public static void d(String tag, String content) {
        if (sEnableLog) {
            LiteavLog.d(tag, content);
        }
    }

    public static void e(String tag, String content) {
        if (sEnableLog) {
            LiteavLog.e(tag, content);
        }
    }

    public static void i(String tag, String content) {
        if (sEnableLog) {
            LiteavLog.i(tag, content);
        }
    }

    public static void v(String tag, String content) {
        if (sEnableLog) {
            LiteavLog.v(tag, content);
        }
    }

    public static void w(String tag, String content) {
        if (sEnableLog) {
            LiteavLog.w(tag, content);
        }
    }
    /*** endregion ***/


    /** region log with exception ***/
    public static void d(String tag, String content, Throwable msg) {
        if (sEnableLog) {
            LiteavLog.d(tag, content, msg);
        }
    }

    public static void e(String tag, String content, Throwable msg) {
        if (sEnableLog) {
            LiteavLog.e(tag, content, msg);
        }
    }

    public static void i(String tag, String content, Throwable msg) {
        if (sEnableLog) {
            LiteavLog.i(tag, content, msg);
        }
    }

    public static void v(String tag, String content, Throwable msg) {
        if (sEnableLog) {
            LiteavLog.v(tag, content, msg);
        }
    }

    public static void w(String tag, String content, Throwable msg) {
        if (sEnableLog) {
            LiteavLog.w(tag, content, msg);
        }
    }
    /*** endregion ***/

    /** region log for module ***/
    public static void d(String module, String tag, String content) {
        // The module overloads keep the tag separate and wrap only the content. They then reuse
        // the two-argument methods, so the sEnableLog check lives in one place per level.
        String M = buildModuleM(module, content);
        d(tag, M);
    }

    public static void e(String module, String tag, String content) {
        String M = buildModuleM(module, content);
        e(tag, M);
    }

    public static void i(String module, String tag, String content) {
        String M = buildModuleM(module, content);
        i(tag, M);
    }

    public static void v(String module, String tag, String content) {
        String M = buildModuleM(module, content);
        v(tag, M);
    }

    public static void w(String module, String tag, String content) {
        String M = buildModuleM(module, content);
        w(tag, M);
    }

    /**
     * With a Throwable, the module text is built the same way and the exception is passed through
     * unchanged to the three-argument level methods.
     */
    public static void e(String module,String tag, String content, Throwable msg) {
        String M = buildModuleM(module, content);
        e(tag, M, msg);
    }

    public static void w(String module,String tag, String content, Throwable msg) {
        String M = buildModuleM(module, content);
        w(tag, M,msg);
    }

    /*** endregion ***/
    private static String buildModuleM(String module, String content) {
        // Produces "[module]content"; for example, module "Core" with content "start" gives
        // "[Core]start". String.format prints a null module or content as "null".
        return String.format("[%s]%s", module, content);
    }
}
