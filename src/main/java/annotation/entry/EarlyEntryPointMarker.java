/*
 * Class-retained annotation holding one required early entry point name string.
 */
package annotation.entry;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 标记一个早期入口点
 */
@Retention(RetentionPolicy.CLASS)
public @interface EarlyEntryPointMarker {
    String earlyEntryPoint();
}
