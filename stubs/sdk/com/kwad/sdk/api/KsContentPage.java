// Stand-in of the Kuaishou ad SDK (com.kwad.sdk.api): the content page, a fragment that shows the placeholder
// and reports its playing while it is resumed.
package com.kwad.sdk.api;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

public class KsContentPage {
    public static class ContentItem {
    }

    public interface VideoListener {
        void onVideoPlayStart(ContentItem item);

        void onVideoPlayPaused(ContentItem item);

        void onVideoPlayResume(ContentItem item);

        void onVideoPlayCompleted(ContentItem item);

        void onVideoPlayError(ContentItem item, int what, int extra);
    }

    public static class PageFragment extends Fragment {
        VideoListener listener;
        private final ContentItem item = new ContentItem();

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            return StandIn.view(inflater.getContext(), new Runnable() {
                @Override
                public void run() {
                }
            });
        }

        @Override
        public void onResume() {
            super.onResume();
            // Start and pause follow the fragment's resume and pause here, and completed or error
            // never come, unlike the real SDK, whose callbacks follow its player.
            if (listener != null) listener.onVideoPlayStart(item);
        }

        @Override
        public void onPause() {
            super.onPause();
            if (listener != null) listener.onVideoPlayPaused(item);
        }
    }

    private final PageFragment fragment = new PageFragment();

    public void setAddSubEnable(boolean enable) {
    }

    public void setVideoListener(VideoListener listener) {
        fragment.listener = listener;
    }

    public Fragment getFragment() {
        return fragment;
    }
}
