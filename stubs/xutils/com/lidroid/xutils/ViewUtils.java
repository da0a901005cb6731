/* Stand-in for xUtils (com.lidroid.xutils), written for this project from its callers; not the real library. */
package com.lidroid.xutils;

import android.view.View;
import com.lidroid.xutils.view.annotation.ViewInject;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/** Fills @ViewInject fields of an object with views found under a root view. */
public class ViewUtils {
    /**
     * Every @ViewInject field of the handler's class and its superclasses is set to
     * root.findViewById(id). Fields whose view is not found keep their value.
     */
    public static void inject(Object handler, View root) {
        if (handler == null || root == null) {
            return;
        }
        for (Class<?> c = handler.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                ViewInject inject = field.getAnnotation(ViewInject.class);
                if (inject == null || Modifier.isStatic(field.getModifiers())) {
                    continue;
                }
                View view = root.findViewById(inject.value());
                if (view == null) {
                    continue;
                }
                try {
                    field.setAccessible(true);
                    field.set(handler, view);
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException("cannot inject " + field, e);
                }
            }
        }
    }
}
