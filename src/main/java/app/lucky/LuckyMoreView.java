/*
 * Receives the lucky-more bean or the error text from LuckyMorePresenter.
 */
package app.lucky;

import com.callevex.leisure.bean.home.LuckyMoreBean;

public interface LuckyMoreView {
    void showLuckyMore(LuckyMoreBean luckyMoreBean);
    void showError(String errorMsg);
}
