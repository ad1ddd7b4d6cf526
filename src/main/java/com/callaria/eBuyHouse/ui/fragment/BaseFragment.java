/*
 * Base fragment that logs its lifecycle callbacks under one tag and offers a helper to hide the
 * soft keyboard; subclasses keep this logging only by calling through to these overrides.
 */
package com.callaria.eBuyHouse.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class BaseFragment extends Fragment {
    private final static String TAG = "BaseFragment";
    private String mClassName = "";
    private static final boolean LOG = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Keeps only the text after the last dot, so com.a.FilterFragment becomes FilterFragment;
        // with no dot, lastIndexOf returns -1, so the start is 0 and the whole name is kept.
        String name = getClass().getName();
        mClassName = name.substring(name.lastIndexOf(".") + 1, name.length());

        Log.e(TAG, "onCreate|this=" + this);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Only the debug-level logs are gated by LOG; the error-level logs in onCreate, onDestroy,
        // onPause, onResume and finalize always run.
        if (LOG) {
            Log.d(TAG, "onActivityCreated Debug|");
        }
    }

    @Override
    protected void finalize() throws Throwable {

        super.finalize();

        Log.e(TAG, "finalize|this=" + this);
    }

    @Override
    public void onDestroyView() {
        if (LOG) {
            Log.d(TAG, "onDestroyView Enter|");
        }
        super.onDestroyView();
        if (LOG) {
            Log.d(TAG, "onDestroyView Leave|");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        Log.e(TAG, "onDestroy|this=" + this);
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.e(TAG, "onPause ");
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.e(TAG, "onResume ");
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }
    public void hideSoftKeyboard(View v) {
        // Needs the fragment to be attached, because getActivity supplies the service. The view
        // must be in a window so its token is valid. No hide flags are passed.
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(getActivity().INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }
}
