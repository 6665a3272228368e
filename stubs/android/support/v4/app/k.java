package android.support.v4.app;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Stand-in for the support library's Fragment, under the shrunk names the app calls: the
 * framework's Fragment, whose a(inflater, container, state) makes the view.
 */
public class k extends android.app.Fragment {

    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return a(inflater, container, savedInstanceState);
    }

    public Context l() {
        return getContext();
    }

    public Resources v() {
        return getResources();
    }

    public void a(Intent intent) {
        startActivity(intent);
    }

    public void m(Bundle args) {
        setArguments(args);
    }

    public Bundle j() {
        return getArguments();
    }
}
