/*
 * Receives the Zan rows or an error message from PostZanPresenter.
 */
package app.post;

import com.callevex.leisure.bean.post.PostZanBean;

import java.util.List;

public interface PostZanView {
    void showZans(List<PostZanBean> postZanBeans);

    void showZansFail(String msg);
}
