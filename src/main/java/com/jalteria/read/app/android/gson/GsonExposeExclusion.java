/*
 * Gson exclusion strategy that skips fields and classes whose @Expose annotation sets deserialize
 * to false, and keeps anything without @Expose.
 */
package com.jalteria.read.app.android.gson;

import com.jalteria.read.app.util.Logger;
import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.annotations.Expose;

public class GsonExposeExclusion implements ExclusionStrategy {

    /**
     * 使用 Expose注解 跳过所有被标记为deserialize=false的字段
     */
    @Override
    public boolean shouldSkipField(FieldAttributes fieldAttr) {
        // Defaults to keeping the field; any Throwable from the annotation lookup is logged under
        // a fixed tag and the field is still kept.
        boolean shouldSkip = false;
        try {
            Expose expose = fieldAttr.getAnnotation(Expose.class);
            if (expose != null)
                shouldSkip = !expose.deserialize();
        } catch (Throwable throwable) {
            Logger.logException("WXGsonExclusionStrategyDeserialize", throwable);
        }
        return shouldSkip;
    }

    /**
     * 使用 Expose注解 跳过所有被标记为deserialize=false的类
     */
    @Override
    public boolean shouldSkipClass(Class<?> clazz) {
        boolean shouldSkip = false;
        try {
            // A class without @Expose is never skipped; errors are handled the same way as for
            // fields.
            if (clazz.isAnnotationPresent(Expose.class)) {
                Expose annotation = clazz.getAnnotation(Expose.class);
                shouldSkip = !annotation.deserialize();
            }
        } catch (Throwable throwable) {
            Logger.logException("WXGsonExclusionStrategyDeserialize", throwable);
        }
        return shouldSkip;
    }
}
