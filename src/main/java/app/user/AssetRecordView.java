/*
 * Receives a page of asset records, or the message of a failed load.
 */
package app.user;

import com.callevex.leisure.bean.user.AssetRecordBean;

import java.util.List;

public interface AssetRecordView {

    void showAssetRecords(List<AssetRecordBean> records);

    void showAssetRecordError(String msg);
}
