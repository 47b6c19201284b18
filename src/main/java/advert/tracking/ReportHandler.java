/*
 * Callbacks for an ad's download, install and app-start stages, each given the ad object.
 */
package advert.tracking;

import java.io.Serializable;

/**
 * 数据上报处理接口
 */
public interface ReportHandler<T> extends Serializable {

    void onDownloadStart(T t);

    void onDownloadSuccess(T t);

    void onInstallStart(T t);

    void onInstallSuccess(T t);

    void onAppStart(T t);
}
