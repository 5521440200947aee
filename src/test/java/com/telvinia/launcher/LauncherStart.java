package com.telvinia.launcher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The program's start under Robolectric (see README): Android creates the app object from the
 * manifest, and this prints what a user would see. Not part of the test run.
 */
@RunWith(RobolectricTestRunner.class)
public class LauncherStart {

    @Test
    public void start() {
        System.out.println("[start] app object created: " + RuntimeEnvironment.getApplication().getClass().getName()
                + " (" + RuntimeEnvironment.getApplication().getPackageName() + ")");
    }
}
