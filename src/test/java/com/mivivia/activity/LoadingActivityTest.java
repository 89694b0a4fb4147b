/*
 * Starts the loading screen and checks that its image's frame animation is running, that the
 * static isopen flag and instance field point at the live screen, and that pressing back finishes
 * it and clears isopen.
 */
package com.mivivia.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.AnimationDrawable;

import com.mivivia.AppTestBase;
import com.mivivia.R;

import org.junit.Test;

public class LoadingActivityTest extends AppTestBase {

    @Test
    public void showsItsFrameAnimationAndClosesOnBack() {
        LoadingActivity loading = start(LoadingActivity.class);

        AnimationDrawable frames = (AnimationDrawable) loading.findViewById(R.id.image).getBackground();
        assertTrue(frames.isRunning());
        assertTrue(LoadingActivity.isopen);
        assertSame(loading, LoadingActivity.instance);

        loading.onBackPressed();
        assertTrue(loading.isFinishing());
        assertFalse(LoadingActivity.isopen);
    }
}
