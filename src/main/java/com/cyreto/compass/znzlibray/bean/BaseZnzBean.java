package com.cyreto.compass.znzlibray.bean;

import java.io.Serializable;

/**
 * Base of the app's beans: Serializable, so beans travel in a Bundle.
 */
public class BaseZnzBean implements Serializable {
}
