package ads.gdt;

import android.view.View;

import app.ads.util.Logger;

public class ExpressRenderErrorTask implements Runnable{
    private final ExpressInteractionListener loader;
    int code;
    String message;
    View view;
    public ExpressRenderErrorTask(ExpressInteractionListener _loader, int _code, String _message, View _view) {
        loader = _loader;
        code = _code;
        message = _message;
        view = _view;
    }

    @Override
    public void run() {
        Logger.error("showInformationError","code:B"+code+"---message--"+message);
        // A render failure only reaches the view listener. Unlike banner and insert ads, onFailed is
        // not called.
        loader.listener.onRenderFail(view);
    }
}
