/*
 * Starts the app's main activity under Robolectric and checks the view tree it builds and what the
 * SDK's onCreate leaves behind. The content root's first child is a RelativeLayout holding the
 * game's GLSurfaceView and then a LinearLayout. The banner's gravity is read from the content
 * root's second child. The SDK's store-state flag, its resume flag and a pending alarm show that
 * the start-up path ran.
 */
package com.telneria.jellyworlds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.opengl.GLSurfaceView;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.teltetec.sdk.SDKUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void startHoldsGameViewAdContainerAndSetsUpSdk() {
        // setup() runs create, start and resume, which is why the resume flag is expected to be
        // set below.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        ViewGroup content = activity.findViewById(android.R.id.content);
        RelativeLayout layout = (RelativeLayout) content.getChildAt(0);
        assertTrue(layout.getChildAt(0) instanceof GLSurfaceView);
        assertTrue(layout.getChildAt(1) instanceof LinearLayout);
        FrameLayout.LayoutParams banner = (FrameLayout.LayoutParams) content.getChildAt(1).getLayoutParams();
        assertEquals(81, banner.gravity);

        // SDKUtil.onCreate ran: the store app is missing here, the push service is scheduled.
        assertEquals(-1, SDKUtil.GP_STATE);
        assertTrue(SDKUtil.isResume());
        AlarmManager alarms = (AlarmManager) activity.getSystemService(Context.ALARM_SERVICE);
        // Only the presence of a pending alarm is checked, not its time or its intent.
        assertNotNull(shadowOf(alarms).getNextScheduledAlarm());
    }
}
