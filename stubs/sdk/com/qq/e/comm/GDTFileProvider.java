// Stand-in of the GDT ad SDK (com.qq.e): the file provider that it declares for its downloads.
package com.qq.e.comm;

import androidx.core.content.FileProvider;

public class GDTFileProvider extends FileProvider {
}
