/*
 * Callbacks a host implements to receive feed or custom ad views and their events; the loaders
 * hand it to providers and call onError themselves with S-prefixed codes.
 */
package ad.core;

import android.view.View;

import java.util.List;

/**
 * 
 * 广告信息流或者自定义广告View的监听
 */
public interface AdViewListener {
	/** 信息流 广告的加载监听 **/
	void loadSuccess(List<View> views);

	/**
	 * 发生错误时返回错误码
	 */
	void onError(String code, String message);

	/**
	 * 广告点击时回调
	 */
	void onClick(View view);

	/**
	 * 广告展示出来后触发监听
	 */
	void onShow(View view);

	/**
	 * 关闭时回调
	 */
	void onClose(View view);

	/**
	 * 渲染完成时回调
	 */
	void onAdRendered(View view);

	/**
	 * 曝光时回调
	 */
	void onAdExposed(View view);

	void onAdEvent(View view, String event, String eventData);

	/**
	 * 激励回调
	 */
	void onReward(String code,String message);

	/**
	 * 渲染失败时回调
	 */
	default void onRenderFail(View view) {
	}
}
