package com.midalin.vbn.application;

import com.midalin.vbn.db.util.DbCore;
import com.midalin.vbn.db.util.DbUtil;
import butterknife.internal.DebouncingOnClickListener;

import com.umeng.message.PushAgent;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.squareup.picasso.Picasso;

import java.lang.reflect.Field;

/**
 * Robolectric takes this class for MyApplication (Test + its name, same package). Robolectric keeps
 * static fields from one test to the next, while each test gets a new application: this clears the
 * singletons that the previous test's MyApplication left behind, then runs MyApplication.onCreate.
 */
public class TestMyApplication extends MyApplication {

    @Override
    public void onCreate() {
        clear(Picasso.class, "singleton");
        clear(DbCore.class, "instance");
        clear(DbUtil.class, "searchHistoryService");
        clear(PushAgent.class, "instance");
        // ButterKnife's click guard is static: a test that ends right after a click leaves it shut
        set(DebouncingOnClickListener.class, "enabled", true);
        if (ImageLoader.getInstance().isInited()) {
            ImageLoader.getInstance().destroy();
        }
        super.onCreate();
    }

    private static void clear(Class<?> type, String name) {
        set(type, name, null);
    }

    private static void set(Class<?> type, String name, Object value) {
        try {
            Field field = type.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, value);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
