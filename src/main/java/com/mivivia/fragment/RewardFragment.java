/*
 * Reuses NewProblemFragment, changing only the reported tag to HighReward.
 */
package com.mivivia.fragment;

public class RewardFragment extends NewProblemFragment{

    private String TAG = "HighReward";

    @Override
    public String getTags() {
        return TAG;
    }
}
