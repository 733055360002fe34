package com.sigmob.windad.rewardVideo;

/** Part of the Sigmob ad network stand-in: whether a reward is granted. */
public class WindRewardInfo {
    private final boolean reward;

    public WindRewardInfo(boolean reward) {
        this.reward = reward;
    }

    public boolean isReward() {
        return reward;
    }
}
