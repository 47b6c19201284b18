/*
 * Picks a platform id for the next ad by handing off to one of four strategy singletons selected
 * by AdConfig.dispatchMode. The mode is read on every call, so a change takes effect on the next
 * pick; -1 means no platform was chosen.
 */
package app.ads.dispatch;

import app.ads.dispatch.strategy.DefaultStrategy;
import app.ads.dispatch.strategy.FixedStrategy;
import app.ads.dispatch.strategy.RoundRobinStrategy;
import app.ads.dispatch.strategy.WeightedRandomStrategy;
import app.error.AdConfig;

/**
 * 广告调度管理类
 */
public class DispatchManager {

    public static volatile DispatchManager instance;

    /**
     * 获取实例
     * */
    public static DispatchManager getInstance(){
        // Double-checked locking: the volatile field lets the unlocked check see a fully built
        // instance, and the second check inside the lock stops two threads from each creating one.
        if (instance==null){
            synchronized (DispatchManager.class){
                if (instance==null){
                    instance = new DispatchManager();
                }
            }
        }
        return instance;
    }

    /**
     * 算法
     * 0 加权随机
     * 1 队列轮询
     * 2、3 暂返回-1
     * 其它 -1
     * */
    public int pickIndex(){
        switch (AdConfig.dispatchMode){
            case 0:
                //加权随机
                return WeightedRandomStrategy.getInstance().pick();
            case 1:
                //队列轮询
                return RoundRobinStrategy.getInstance().next();
            case 2:
                return DefaultStrategy.getInstance().pick();
            case 3:
                return FixedStrategy.getInstance().pick();
            default:
                return -1;
        }
    }

}
