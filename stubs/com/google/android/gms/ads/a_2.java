package com.google.android.gms.ads;

/**
 * Stand-in for the ads SDK's listener (not rebuilt): d() loaded, a(int) failed to load, e()
 * opened, c() left the app, a() closed.
 */
public abstract class a_2 {
    public void a() {
    }

    public void a(int errorCode) {
    }

    public void c() {
    }

    public void d() {
    }

    public void e() {
    }
}
