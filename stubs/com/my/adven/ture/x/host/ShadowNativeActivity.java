/*
 * Stand-in for NativeActivity's native side under Robolectric, which loads no native library: a
 * plain View stands for the native surface, then Activity.onCreate runs. NativeActivity's other
 * native calls do nothing under Robolectric. Listed in robolectric.properties as a shadow.
 */
package com.my.adven.ture.x.host;

import static org.robolectric.util.reflector.Reflector.reflector;

import android.app.Activity;
import android.app.NativeActivity;
import android.os.Bundle;
import android.view.View;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

@Implements(NativeActivity.class)
public class ShadowNativeActivity extends ShadowActivity {
    @RealObject
    private NativeActivity nativeActivity;

    @Implementation
    protected void onCreate(Bundle savedInstanceState) {
        // Sets a plain View and loads no native library, unlike NativeActivity, which loads its
        // library.
        this.nativeActivity.setContentView(new View(this.nativeActivity));
        reflector(ActivityReflector.class, this.nativeActivity).onCreate(savedInstanceState);
    }

    @ForType(Activity.class)
    interface ActivityReflector {
        @Direct
        void onCreate(Bundle savedInstanceState);
    }
}
