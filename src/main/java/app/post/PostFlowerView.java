/*
 * Receives either the flower rows or an error message from PostFlowerPresenter.
 */
package app.post;

import com.callevex.leisure.bean.post.PostFlowerBean;

import java.util.List;

public interface PostFlowerView {
    void showFlowers(List<PostFlowerBean> postFlowerBeans);

    void showFlowersFail(String msg);
}
