/*
 * Callbacks of AddressPresenter: the answer to each of its two requests comes to a success or an
 * error method here, and the error carries only message text.
 */
package lib.leisure.common.mvp.address;

import com.callevex.leisure.bean.EmptyModel;
import com.callevex.leisure.bean.address.AddressBean;

import java.util.List;

/**
 * Screen contract for the address list: loading the user's addresses and removing one.
 */
public interface AddressView {

    void onAddressesLoaded(List<AddressBean> addressBeans);

    void onLoadError(String msg);

    void onDeleteSuccess(EmptyModel emptyModel);

    void onDeleteError(String msg);
}
