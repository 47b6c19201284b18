/*
 * Callbacks a video player sends for size, playback state, errors, loading, clicks and progress
 * with seconds.
 */
package com.calsator.libs.video;

public interface OnVideoCallbackListener {


	void onVideoSize(int videoWidth, int videoHeight);
	
	void onStart();

	void onPause();

	void onCompletion();

	void onError(String error);

	void onVideoloadSuccess();

	void onClick();

	void onProgress(int progress, int remainingSecond, int durationSecond);

	;
}
