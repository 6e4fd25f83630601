package com.renridor.qqbx;

/**
 *  This helper class describes the content of the apk.
 **/
public final class R {
  private R() {}
}
