package com.calsator.libs.open;

import java.io.Serializable;

/**
 * 广告参数: handed by the app through the banner and native loaders to the ads; no member of it is read.
 */
public class AdParameter implements Serializable {
}
