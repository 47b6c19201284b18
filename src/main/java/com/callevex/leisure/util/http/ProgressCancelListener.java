/*
 * Declares one no-argument callback, onCancelProgress, for reacting to a cancelled progress.
 */
package com.callevex.leisure.util.http;

/**
 * 进度被取消时返回
 */
public interface ProgressCancelListener {
    public void onCancelProgress();
}
