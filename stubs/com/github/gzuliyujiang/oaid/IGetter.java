// Stand-in for the device's OAID service (served by no registry): the answer of DeviceID.getOAID.
package com.github.gzuliyujiang.oaid;

public interface IGetter {
    void onOAIDGetComplete(String result);

    void onOAIDGetError(Exception error);
}
