/*
 * Starts the MSA identifier SDK with this object as its listener, and turns both an immediate init
 * failure and the later support answer into calls on one callback. The caller builds the client
 * with a callback and then calls getDeviceIds; the OAID itself only arrives through OnSupport.
 */
package app.ads.oaid;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bun.miitmdid.core.ErrorCode;
import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;

/**
 * 获取OAID: asks the MSA SDK for the device ids and hands the OAID, or why there is none, to the
 * callback.
 */
public class OaidClient implements IIdentifierListener {

    public interface OaidCallback {
        void OnError(String error);

        void OnIdsAvalid(@NonNull String oAid);
    }

    private final OaidCallback callback;

    public OaidClient(OaidCallback callback) {
        this.callback = callback;
    }

    public void getDeviceIds(Context context) {
        int code = MdidSdkHelper.InitSdk(context, true, this);
        // Zero and INIT_ERROR_RESULT_DELAY both leave the answer to OnSupport. Any other code
        // fails at once, with that code in the message.
        if (code != 0 && code != ErrorCode.INIT_ERROR_RESULT_DELAY) {
            callback.OnError("MdidSdkHelper.InitSdk: " + code);
        }
    }

    @Override
    public void OnSupport(boolean isSupport, IdSupplier supplier) {
        // A missing supplier counts as unsupported, so OnIdsAvalid is only reached with a supplier
        // to read from.
        if (!isSupport || supplier == null) {
            callback.OnError("OAID not supported");
        } else {
            callback.OnIdsAvalid(supplier.getOAID());
        }
    }
}
