package com.solrara.util;

/**
 * Callback handed to CommonAction.login.
 */
public interface SolraRaCallBack {
}
