// Stand-in for the uni-app runtime (served by no registry): base of a JS module; the host sets mUniSDKInstance.
package io.dcloud.feature.uniapp.common;

import io.dcloud.feature.uniapp.UniSDKInstance;

public abstract class UniModule {
    public UniSDKInstance mUniSDKInstance;
}
