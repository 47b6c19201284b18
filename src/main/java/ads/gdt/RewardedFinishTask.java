package ads.gdt;

import app.ads.util.Md5Util;

/**
 * Grants the reward on finish. onReward always comes before onVideoEnd, and both use the same MD5
 * token.
 */
public class RewardedFinishTask implements Runnable{
    public final RewardedAdListener outer;
    public RewardedFinishTask(RewardedAdListener outer){
        this.outer = outer;
    }
    @Override
    public void run() {
        // 视频播放完成，发放奖励
        outer.callback.onReward(Md5Util.md5(outer.slotId));
        outer.callback.onVideoEnd(Md5Util.md5(outer.slotId));
    }
}
