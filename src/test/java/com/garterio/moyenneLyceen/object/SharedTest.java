/*
 * Checks that Shared keeps its settings across instances built on one context. A fresh instance
 * reads the defaults, a second instance reads what the first one wrote, and after clear a third
 * instance sees the defaults again.
 */
package com.garterio.moyenneLyceen.object;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SharedTest {

    /**
     * The defaults are false for each flag and 0 for the last average and the last term.
     */
    private static void assertDefaults(Shared shared) {
        assertFalse(shared.dailyInterstial());
        assertEquals(0, shared.getLastMoyenne());
        assertEquals(0, shared.getLastTrimestre());
        assertFalse(shared.getSwipeShow());
        assertFalse(shared.getSwipeSubjectShow());
        assertFalse(shared.getWhatsNew());
    }

    @Test
    public void settings() {
        Context context = RuntimeEnvironment.getApplication();
        Shared shared = new Shared(context);
        assertDefaults(shared);

        shared.setDailyInterstial(true);
        shared.setLastMoyenne(14);
        shared.setLastTrimestre(2);
        shared.setSwipeShow(true);
        shared.setSwipeSubjectShow(true);
        shared.setWhatsNew(true);

        // A separate instance has to read back every value, which shows that the setters store the
        // values rather than keep them in fields.
        Shared again = new Shared(context);
        assertTrue(again.dailyInterstial());
        assertEquals(14, again.getLastMoyenne());
        assertEquals(2, again.getLastTrimestre());
        assertTrue(again.getSwipeShow());
        assertTrue(again.getSwipeSubjectShow());
        assertTrue(again.getWhatsNew());

        // Cleared through one instance and checked through a new one, so the reset has to reach
        // storage.
        again.clear();
        assertDefaults(new Shared(context));
    }
}
