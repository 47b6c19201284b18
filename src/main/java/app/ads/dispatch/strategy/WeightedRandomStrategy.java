/*
 * Chooses a platform tag at random with a chance proportional to its weight in AdConfig.policies.
 * Each policy is expanded into weight copies of its tag, the list is shuffled and one entry is
 * drawn; an empty configuration or any exception yields -1.
 */
package app.ads.dispatch.strategy;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

import app.error.AdConfig;
import cyberen.config.AdConfigSpec;
import cyberen.util.AdLog;

/**
 * 加权随机算法
 */
public class WeightedRandomStrategy {

    public static volatile WeightedRandomStrategy instance;

    public static WeightedRandomStrategy getInstance(){
        if (instance==null){
            synchronized (WeightedRandomStrategy.class){
                if (instance==null){
                    instance = new WeightedRandomStrategy();
                }
            }
        }
        return instance;
    }

    /**
     * 加权随机生成算法
     * */
    public int pick(){
        try {
            // Null or empty policies end the pick early with -1 after logging an error.
            if (AdConfig.policies == null || AdConfig.policies.size() == 0) {
                //如果广告配置为空
                AdLog.logError("\u52a0\u6743\u8f6e\u8be2\u7b97\u6cd5\u5931\u8d25:\u914d\u7f6e\u6587\u4ef6\u9519\u8bef");
                return -1;
            }
            // For weights 3 and 1, this list ends up with four entries, three of them carrying the
            // first tag.
            List<Integer> groups = new ArrayList<>();
            for (int i = 0; i < AdConfig.policies.size(); i++) {
                AdConfigSpec.PlatformConfig platformConfig = AdConfig.policies.get(i);
                if (platformConfig != null) {
                    // A zero weight adds nothing, and a negative weight also adds nothing because
                    // the inner loop never runs.
                    if (platformConfig.weight != 0) {
                        for (int j = 0; j < platformConfig.weight; j++) {
                            groups.add(platformConfig.tag);
                        }
                    }
                }
            }
            // One entry means exactly one policy has weight 1 and the rest add nothing, so its tag
            // is returned without drawing.
            if (groups.size() == 1) {
                //如果是一个广告 不用运算直接使用
                return groups.get(0);
            } else if (groups.size() > 1) {
                //如果有多条权重数据需要运算
                Collections.shuffle(groups);
                int randomIndex = new Random().nextInt(groups.size() - 1);
                AdLog.logInfo("Hit:" + groups.get(randomIndex));
                if (randomIndex < groups.size() - 1) {
                    return groups.get(randomIndex);
                }
            }
        } catch (Exception e) {
            // Any exception is logged and falls through to the final -1.
            AdLog.logError("\u52a0\u6743\u8f6e\u8be2\u7b97\u6cd5\u5931\u8d25:" + e.toString());
            e.printStackTrace();
        }
        return -1;
    }

}
