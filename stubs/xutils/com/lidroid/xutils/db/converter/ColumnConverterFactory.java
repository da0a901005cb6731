/* Stand-in for xUtils (com.lidroid.xutils), written for this project from its callers; not the real library. */
package com.lidroid.xutils.db.converter;

import java.util.concurrent.ConcurrentHashMap;

/** Converters for field types other than String, int, long, boolean, float, double (and wrappers). */
public class ColumnConverterFactory {
    private static final ConcurrentHashMap<String, ColumnConverter> CONVERTERS =
            new ConcurrentHashMap<String, ColumnConverter>();

    private ColumnConverterFactory() {
    }

    public static void registerColumnConverter(Class columnType, ColumnConverter columnConverter) {
        CONVERTERS.put(columnType.getName(), columnConverter);
    }

    /** Internal: the converter registered for the type, or null. */
    public static ColumnConverter getColumnConverter(Class columnType) {
        return CONVERTERS.get(columnType.getName());
    }
}
