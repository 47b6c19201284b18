/*
 * Lazily created singleton whose pick result is fixed at -1; DispatchManager passes it through
 * unchanged for dispatch mode 3.
 */
package app.ads.dispatch.strategy;

public class FixedStrategy {

    public static volatile FixedStrategy instance;

    public static FixedStrategy getInstance(){
        if (instance==null){
            synchronized (FixedStrategy.class){
                if (instance==null){
                    instance = new FixedStrategy();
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
