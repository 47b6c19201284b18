/*
 * Receives the two outcomes of AddressEditPresenter.saveAddress: the empty success model or the
 * error text.
 */
package lib.leisure.common.mvp.address;

import com.callevex.leisure.bean.EmptyModel;

/**
 * Screen contract for adding or editing one address.
 */
public interface AddressEditView {

    void onAddressSaved(EmptyModel emptyModel);

    void onSaveError(String msg);
}
