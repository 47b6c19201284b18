// Stand-in of the iFLYTEK ad SDK (com.iflytek.voiceads): the file provider that it declares for its downloads.
package com.iflytek.voiceads.download;

import androidx.core.content.FileProvider;

public class IFlyFileProvider extends FileProvider {
}
