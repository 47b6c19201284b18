/*
 * Cycles through AdConfig.platformIds in list order, returning one id per call and -1 when the
 * lookup throws.
 */
package app.ads.dispatch.strategy;

import app.error.AdConfig;
import cyberen.util.AdLog;

/**
 * 队列轮询算法
 * */
public class RoundRobinStrategy {

    public static volatile RoundRobinStrategy instance;

    /**
     * Shared by every call and only incremented here, so the rotation resumes where the previous
     * call stopped.
     */
    public static int counter=0;

    public static RoundRobinStrategy getInstance(){
        if (instance==null) {
            synchronized (RoundRobinStrategy.class) {
                if (instance == null) {
                    instance = new RoundRobinStrategy();
                }
            }
        }
        return instance;
    }

    /**
     * 队列取模算法
     * */
    public int next(){
        try {
            // With three ids, counter values 0, 1, 2, 3 give indexes 0, 1, 2, 0; an empty list
            // makes the modulo throw, which the catch turns into -1.
            int currentIndex = counter++ % AdConfig.platformIds.size();
            AdLog.logInfo("\u961f\u5217\u5e73\u8861\u7b97\u6cd5\uff1a"+currentIndex);
            return AdConfig.platformIds.get(currentIndex);
        }catch (Exception e){
            AdLog.logInfo("\u961f\u5217\u5e73\u8861\u7b97\u6cd5\u5931\u8d25\uff1a"+e.toString());
            e.printStackTrace();
        }
        return -1;
    }

}
