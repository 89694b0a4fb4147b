/*
 * Reuses NewProblemFragment, supplying its own tag through getTags.
 */
package com.mivivia.fragment;

/**
 * 等待解答
 */
public class SolveFragment extends NewProblemFragment {
    private String TAG = "WaitSolve";

    @Override
    public String getTags() {
        return TAG;
    }
}
