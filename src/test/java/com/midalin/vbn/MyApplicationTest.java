/*
 * Checks what application startup leaves behind: the app instance reachable both through its
 * static getter and its static context field, an initialised ImageLoader, the database file on
 * disk, a Picasso singleton already installed, and a working key-value cache.
 */
package com.midalin.vbn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.midalin.vbn.application.MyApplication;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.squareup.picasso.Picasso;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MyApplicationTest {

    @Test
    public void onCreateSetsUpImageLoaderDatabasePicassoAndCache() {
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        assertSame(app, MyApplication.getMyApplication());
        assertSame(app, MyApplication.mContext);
        assertTrue(ImageLoader.getInstance().isInited());
        assertTrue(app.getDatabasePath("vbn.db").exists());
        // Picasso throws IllegalStateException when a singleton is already set, so reaching the
        // fail call means startup never installed one.
        try {
            Picasso.setSingletonInstance(new Picasso.Builder(app).build());
            fail("onCreate set the Picasso singleton already");
        } catch (IllegalStateException expected) {
        }
        // A put followed by a read of the same key shows the cache object returned by getAche
        // accepts and returns string values.
        app.getAche().put("key", "value");
        assertEquals("value", app.getAche().getAsString("key"));
    }
}
