/*
 * Lazily created singleton whose pick result is fixed at -1; DispatchManager passes it through
 * unchanged for dispatch mode 2.
 */
package app.ads.dispatch.strategy;

public class DefaultStrategy {

    public static volatile DefaultStrategy instance;

    public static DefaultStrategy getInstance(){
        if (instance==null){
            synchronized (DefaultStrategy.class){
                if (instance==null){
                    instance = new DefaultStrategy();
                }
            }
        }
        return instance;
    }

    /**
     * 始终返回-1
     * */
    public int pick(){
        return -1;
    }

}
