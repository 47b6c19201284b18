/*
 * Receives one page's record rows or the error text from LuckyRecordPresenter.
 */
package app.lucky;

import com.callevex.leisure.bean.home.LuckyRecordBean;

import java.util.List;

public interface LuckyRecordView {
    void showLuckyRecords(List<LuckyRecordBean> luckyInfo);
    void showError(String errorMsg);
}
